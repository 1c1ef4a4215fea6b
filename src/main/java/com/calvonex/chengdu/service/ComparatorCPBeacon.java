/*
 * Orders CPIBeacon entries so IBeaconService can keep the five strongest signals.
 */
package com.calvonex.chengdu.service;

import com.calvonex.chengdu.bean.cp.CPIBeacon;

import java.util.Comparator;

public class ComparatorCPBeacon implements Comparator<CPIBeacon> {
    @Override
    public int compare(CPIBeacon o1, CPIBeacon o2) {

        // Strongest RSSI first; equal RSSI gives 0 and a null o1 gives -1.
        int i = -1;
        if (o1 != null) {
            // A null o2 sorts before any beacon.
            if (o2 == null) {
                i = 1;
            } else if (o1 == o2) {
                i = 0;
            } else if (o1.getRssi() < o2.getRssi()) {
                // Weaker o1, such as -80 against -60, returns 1 and sorts later.
                i = 1;
            } else if (o1.getRssi() == o2.getRssi()) {
                i = 0;
            }
        }

        return i;
    }
}
