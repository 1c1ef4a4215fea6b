package com.calvonex.chengdu.bean.cp;

/**
 * One iBeacon entry within an upload's IBeacon list (field names are the upload's JSON keys).
 */
public class CPIBeacon {

	/**
	 * Field names are capitalised to match the upload's JSON keys, so renaming them changes the
	 * output.
	 */
	private String UUID;
	private int Rssi;
	private String Major;
	private String Minor;
	private int Battery;

	public void setUUID(String UUID) {
		this.UUID = UUID;
	}

	/**
	 * Only Rssi has a getter; the other fields can be set but not read here.
	 */
	public int getRssi() {
		return Rssi;
	}

	public void setRssi(int Rssi) {
		this.Rssi = Rssi;
	}

	public void setMajor(String Major) {
		this.Major = Major;
	}

	public void setMinor(String Minor) {
		this.Minor = Minor;
	}

	public void setBattery(int Battery) {
		this.Battery = Battery;
	}

}
