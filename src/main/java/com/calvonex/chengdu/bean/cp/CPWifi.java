/*
 * Pairs an int Rssi with an APMac string; CPUpLoad keeps a list of these as ScanData.
 */
package com.calvonex.chengdu.bean.cp;

public class CPWifi {

	private int Rssi;
	private String APMac;

	public int getRssi() {
		return Rssi;
	}

	public void setRssi(int Rssi) {
		this.Rssi = Rssi;
	}

	public String getAPMac() {
		return APMac;
	}

	public void setAPMac(String APMac) {
		this.APMac = APMac;
	}

}
