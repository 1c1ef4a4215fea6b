package com.calvonex.chengdu.service;

import java.util.Comparator;

import org.altbeacon.beacon.Beacon;

public class ComparatorBeacon implements Comparator<Beacon> {
    @Override
    public int compare(Beacon o1, Beacon o2) {
        // Nearest first; at the same distance the stronger RSSI comes first. A null o1 gives -1.
        int i = -1;
        if (o1 != null) {
            if (o2 == null) {
                i = 1;
            } else if (o1 == o2) {
                i = 0;
            } else if (o1.getDistance() > o2.getDistance() || o1.getDistance() == o2.getDistance() && o1.getRssi() < o2.getRssi()) {
                i = 1;
            } else if (o2.getDistance() == o1.getDistance() && o2.getRssi() == o1.getRssi()) {
                i = 0;
            }
        }
        return i;
    }
}
