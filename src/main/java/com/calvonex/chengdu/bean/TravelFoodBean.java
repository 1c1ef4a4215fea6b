/*
 * Holds one pairing of a travel spot and a restaurant, each with title, image, address, point and
 * map image, plus links and coordinates; it implements Serializable. Every field is a String, so
 * values such as point, longitude and latitude reach callers as text.
 */
package com.calvonex.chengdu.bean;

import java.io.Serializable;

public class TravelFoodBean implements Serializable {

	/**
	 * tra_title : 昙华林
	 * tra_image : 图片地址
	 * tra_address : 1-11-1
	 * tra_point : 25.8743
	 * tra_mapimage : 地图图片地址
	 * rest_title : 水井坊
	 * rest_image : 图片地址
	 * rest_address : 13-10-2
	 * rest_point : 121.365457
	 * rest_mapimage : 地图图片地址
	 * url : http://www.baidu.com
	 */

	private String tra_title;
	private String tra_image;
	private String tra_address;
	/**
	 * tra_point is kept as text; a caller needing a number must parse it, and parsing fails on
	 * null, empty or malformed values.
	 */
	private String tra_point;
	private String tra_mapimage;
	private String rest_title;
	private String rest_image;
	private String rest_address;
	/**
	 * rest_point mirrors tra_point for the restaurant side and needs the same parsing.
	 */
	private String rest_point;
	private String rest_mapimage;
	private String url;
	/**
	 * info_url, longitude and latitude are not in the field notes above; they start null and
	 * change only through their setters.
	 */
	private String info_url;
	/**
	 * longitude and latitude are separate strings, so a caller building a coordinate must parse
	 * both and handle either one missing.
	 */
	private String longitude;
	private String latitude;

	public String getTra_title() {
		return tra_title;
	}

	public void setTra_title(String tra_title) {
		this.tra_title = tra_title;
	}

	public String getTra_image() {
		return tra_image;
	}

	public void setTra_image(String tra_image) {
		this.tra_image = tra_image;
	}

	public String getTra_address() {
		return tra_address;
	}

	public void setTra_address(String tra_address) {
		this.tra_address = tra_address;
	}

	public String getTra_point() {
		return tra_point;
	}

	public void setTra_point(String tra_point) {
		this.tra_point = tra_point;
	}

	public String getTra_mapimage() {
		return tra_mapimage;
	}

	public void setTra_mapimage(String tra_mapimage) {
		this.tra_mapimage = tra_mapimage;
	}

	public String getRest_title() {
		return rest_title;
	}

	public void setRest_title(String rest_title) {
		this.rest_title = rest_title;
	}

	public String getRest_image() {
		return rest_image;
	}

	public void setRest_image(String rest_image) {
		this.rest_image = rest_image;
	}

	public String getRest_address() {
		return rest_address;
	}

	public void setRest_address(String rest_address) {
		this.rest_address = rest_address;
	}

	public String getRest_point() {
		return rest_point;
	}

	public void setRest_point(String rest_point) {
		this.rest_point = rest_point;
	}

	public String getRest_mapimage() {
		return rest_mapimage;
	}

	public void setRest_mapimage(String rest_mapimage) {
		this.rest_mapimage = rest_mapimage;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getInfo_url() {
		return info_url;
	}

	public void setInfo_url(String info_url) {
		this.info_url = info_url;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
}
