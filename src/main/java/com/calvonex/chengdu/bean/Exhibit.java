/*
 * Models one exhibit as read from a database cursor, together with file paths built from a base
 * path and its columns. cursor2Exhibit is the only shown code that fills the path fields; it reads
 * the first columns by position and the rest by name, then derives media, page and icon paths.
 * getImagePath adds an index and extension on each call, so imagePath holds only a prefix. The
 * other members are plain accessors, and toString prints every field except mp4.
 */
package com.calvonex.chengdu.bean;

import android.database.Cursor;

import com.calvonex.chengdu.Constant;

import java.io.File;
import java.io.Serializable;

public class Exhibit implements Serializable {
	private int autonum;
	private String fileno, filename, filetype;
	private String byname, unittype;
	private String distance, subname, isfastroad;
	private int photonum, isread;
	/**
	 * cursor2Exhibit never sets rssi, so it stays 0 until setRssi is called; filetype likewise
	 * stays null.
	 */
	private int rssi;

	private int floor;
	private double x, y;
	private String neighbor;

	//文件
	private String imglistBig, iconPath, mp3Path, playerMapPath, htmlPath, imagePath, markerPath, mp4;

	public int getAutonum() {
		return autonum;
	}

	public void setAutonum(int autonum) {
		this.autonum = autonum;
	}

	public String getFileno() {
		return fileno;
	}

	public void setFileno(String fileno) {
		this.fileno = fileno;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getFiletype() {
		return filetype;
	}

	public void setFiletype(String filetype) {
		this.filetype = filetype;
	}

	public String getByname() {
		return byname;
	}

	public void setByname(String byname) {
		this.byname = byname;
	}

	public String getUnittype() {
		return unittype;
	}

	public void setUnittype(String unittype) {
		this.unittype = unittype;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getSubname() {
		return subname;
	}

	public void setSubname(String subname) {
		this.subname = subname;
	}

	public String getIsfastroad() {
		return isfastroad;
	}

	public void setIsfastroad(String isfastroad) {
		this.isfastroad = isfastroad;
	}

	public int getPhotonum() {
		return photonum;
	}

	public void setPhotonum(int photonum) {
		this.photonum = photonum;
	}

	public int getIsread() {
		return isread;
	}

	public void setIsread(int isread) {
		this.isread = isread;
	}

	public int getRssi() {
		return rssi;
	}

	public void setRssi(int rssi) {
		this.rssi = rssi;
	}

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public String getNeighbor() {
		return neighbor;
	}

	public void setNeighbor(String neighbor) {
		this.neighbor = neighbor;
	}

	public String getImglistBig() {
		return imglistBig;
	}

	public void setImglistBig(String imglistBig) {
		this.imglistBig = imglistBig;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconpath(String icon) {
		this.iconPath = icon;
	}

	public String getMp3Path() {
		return mp3Path;
	}

	public void setMp3Path(String mp3Path) {
		this.mp3Path = mp3Path;
	}

	public String getPlayerMapPath() {
		return playerMapPath;
	}

	public void setPlayerMapPath(String playerMapPath) {
		this.playerMapPath = playerMapPath;
	}

	public String getHtmlPath() {
		return htmlPath;
	}

	public void setHtmlPath(String htmlPath) {
		this.htmlPath = htmlPath;
	}

	/**
	 * Builds the path of the i-th full image by appending i and .jpg to the stored prefix: with
	 * prefix P/icon_full_ and i = 3 it returns P/icon_full_3.jpg. Before setImagePath runs, the
	 * prefix is null and the result starts with the text null.
	 */
	public String getImagePath(int i) {
		return imagePath  + i + ".jpg";
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getMarkerPath() {
		return markerPath;
	}

	public void setMarkerPath(String markerPath) {
		this.markerPath = markerPath;
	}

	public String getMp4() {
		return mp4;
	}

	public void setMp4(String mp4) {
		this.mp4 = mp4;
	}

	/**
	 * Reads the columns by name: the temporary exhibit table (TEMPORARY_CHINESE_BEAN) has TEMPORARY_ID after UNITTYPE
	 * and no MP4, so fixed indexes of the main table would read its later columns shifted by one. filetype and rssi
	 * stay unset.
	 */
	public static Exhibit cursor2Exhibit(Cursor c) {
		Exhibit e = new Exhibit();
		// Columns 0, 1, 2, 4 and 5 are read by position, and column 3 below as the audio
		// extension, so any query passed here must keep those columns at these indexes.
		e.setAutonum(c.getInt(0));
		e.setFileno(c.getString(1));
		e.setFilename(c.getString(2));
		e.setByname(c.getString(4));
		e.setUnittype(c.getString(5));
		e.setDistance(c.getString(c.getColumnIndex("DISTANCE")));
		e.setSubname(c.getString(c.getColumnIndex("SUBNAME")));
		e.setIsfastroad(c.getString(c.getColumnIndex("ISFASTROAD")));
		e.setPhotonum(c.getInt(c.getColumnIndex("PHOTONUM")));
		e.setIsread(c.getInt(c.getColumnIndex("ISREAD")));
		e.setFloor(c.getInt(c.getColumnIndex("FLOOR")));
		e.setX(c.getDouble(c.getColumnIndex("X")));
		e.setY(c.getDouble(c.getColumnIndex("Y")));
		e.setNeighbor(c.getString(c.getColumnIndex("NEIGHBOR")));
		// getColumnIndex returns -1 when the column is absent, so mp4 stays null for result sets
		// without MP4 instead of reading a bad index.
		if (c.getColumnIndex("MP4") >= 0)
			e.setMp4(c.getString(c.getColumnIndex("MP4")));
		// Column 2 names the folder, column 1 the file and column 3 the extension: base B, folder
		// a, file 1011 and extension mp3 give B followed by a/1011.mp3, and the HTML page sits
		// beside it as a/1011.html.
		e.setMp3Path(Constant.getBasePath() + c.getString(2) + File.separator + c.getString(1) + "." + c.getString(3));
		e.setHtmlPath(Constant.getBasePath() + c.getString(2) + File.separator + c.getString(1) + ".html");

		// Icons live under base plus icon/ plus fileno, with fixed file names for list, map marker
		// and large list images; these paths use a literal slash rather than File.separator.
		e.setIconpath(Constant.getBasePath() + "icon/" + c.getString(1) + "/icon_list_1.png");
		e.setMarkerPath(Constant.getBasePath() + "icon/" + c.getString(1) + "/icon_map_1.png");
		e.setImglistBig(Constant.getBasePath() + "icon/" + c.getString(1) + "/icon_list.jpg");
		// The player map and full images use the folder from column 2, not the fileno; imagePath
		// gets only the icon_full_ prefix, completed later by getImagePath.
		e.setPlayerMapPath(Constant.getBasePath() + c.getString(2) + File.separator + "icon_map_0.jpg");
		e.setImagePath(Constant.getBasePath() + c.getString(2) + File.separator + "icon_full_");
		return e;
	}

	@Override
	public String toString() {
		return "Exhibit{" +
				"unittype='" + unittype + '\'' +
				", autonum=" + autonum +
				", fileno='" + fileno + '\'' +
				", filename='" + filename + '\'' +
				", filetype='" + filetype + '\'' +
				", byname='" + byname + '\'' +
				", distance='" + distance + '\'' +
				", subname='" + subname + '\'' +
				", isfastroad='" + isfastroad + '\'' +
				", photonum=" + photonum +
				", isread=" + isread +
				", rssi=" + rssi +
				", floor=" + floor +
				", x=" + x +
				", y=" + y +
				", neighbor='" + neighbor + '\'' +
				", imglistBig='" + imglistBig + '\'' +
				", iconPath='" + iconPath + '\'' +
				", mp3Path='" + mp3Path + '\'' +
				", playerMapPath='" + playerMapPath + '\'' +
				", htmlPath='" + htmlPath + '\'' +
				", imagePath='" + imagePath + '\'' +
				", markerPath='" + markerPath + '\'' +
				'}';
	}
}
