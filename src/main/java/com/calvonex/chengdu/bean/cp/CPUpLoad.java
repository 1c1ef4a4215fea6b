/*
 * Collects one upload payload: hardware identity strings, a calibration position, the current map
 * and coordinates, scan metadata, motion values, and two lists of scan results (CPWifi and
 * CPIBeacon entries). Callers fill it through setters. Numeric fields default to 0 and lists to
 * null until set. No toString is defined, so printing it shows only the class name and hash code.
 */
package com.calvonex.chengdu.bean.cp;

import java.util.List;

public class CPUpLoad {
	private String HWType;
	private String HWId;
	private String Version;
	private String Vendor;
	private String Model;
	/**
	 * CalMapId, CalLocationId, CalX and CalY form a position separate from MapId, X, Y and Z
	 * below. The class keeps both and never copies one into the other.
	 */
	private int CalMapId;
	private int CalLocationId;
	private int CalX;
	private int CalY;
	private int MapId;
	private String Map;
	/**
	 * X is a double while Y and Z are ints, so a computed double for Y must be cast and loses its
	 * fraction; e.g. 3.7 is stored as 3.
	 */
	private double X;
	private int Y;
	private int Z;
	private String Location;
	private String Message;
	private String ScanTime;
	/**
	 * ScanCount is set on its own and is not computed from the size of ScanData.
	 */
	private int ScanCount;
	private int Moving;
	private int StepCount;
	private double Degree;
	/**
	 * Both lists are stored by reference, so adding entries to a list after setScanData or
	 * setIBeacon changes what this object holds.
	 */
	private List<CPWifi> ScanData;
	private List<CPIBeacon> IBeacon;

	public String getHWType() {
		return HWType;
	}

	public void setHWType(String HWType) {
		this.HWType = HWType;
	}

	public String getHWId() {
		return HWId;
	}

	public void setHWId(String HWId) {
		this.HWId = HWId;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String Version) {
		this.Version = Version;
	}

	public String getVendor() {
		return Vendor;
	}

	public void setVendor(String Vendor) {
		this.Vendor = Vendor;
	}

	public String getModel() {
		return Model;
	}

	public void setModel(String Model) {
		this.Model = Model;
	}

	public int getCalMapId() {
		return CalMapId;
	}

	public void setCalMapId(int CalMapId) {
		this.CalMapId = CalMapId;
	}

	public int getCalLocationId() {
		return CalLocationId;
	}

	public void setCalLocationId(int CalLocationId) {
		this.CalLocationId = CalLocationId;
	}

	public int getCalX() {
		return CalX;
	}

	public void setCalX(int CalX) {
		this.CalX = CalX;
	}

	public int getCalY() {
		return CalY;
	}

	public void setCalY(int CalY) {
		this.CalY = CalY;
	}

	public int getMapId() {
		return MapId;
	}

	public void setMapId(int MapId) {
		this.MapId = MapId;
	}

	public String getMap() {
		return Map;
	}

	public void setMap(String Map) {
		this.Map = Map;
	}

	public double getX() {
		return X;
	}

	public void setX(double X) {
		this.X = X;
	}

	public int getY() {
		return Y;
	}

	public void setY(int Y) {
		this.Y = Y;
	}

	public int getZ() {
		return Z;
	}

	public void setZ(int Z) {
		this.Z = Z;
	}

	public String getLocation() {
		return Location;
	}

	public void setLocation(String Location) {
		this.Location = Location;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public String getScanTime() {
		return ScanTime;
	}

	public void setScanTime(String ScanTime) {
		this.ScanTime = ScanTime;
	}

	public int getScanCount() {
		return ScanCount;
	}

	public void setScanCount(int ScanCount) {
		this.ScanCount = ScanCount;
	}

	public int getMoving() {
		return Moving;
	}

	public void setMoving(int Moving) {
		this.Moving = Moving;
	}

	public int getStepCount() {
		return StepCount;
	}

	public void setStepCount(int StepCount) {
		this.StepCount = StepCount;
	}

	public double getDegree() {
		return Degree;
	}

	public void setDegree(double Degree) {
		this.Degree = Degree;
	}

	public List<CPWifi> getScanData() {
		return ScanData;
	}

	public void setScanData(List<CPWifi> ScanData) {
		this.ScanData = ScanData;
	}

	public List<CPIBeacon> getIBeacon() {
		return IBeacon;
	}

	public void setIBeacon(List<CPIBeacon> IBeacon) {
		this.IBeacon = IBeacon;
	}

}
