/*
 * Describes one custom route area: its name, numeric id and the exhibits shown on it, with
 * toString for logging.
 */
package com.calvonex.chengdu.bean;

import java.util.List;

/**
 * 个性路线数据
 */
public class CustomRoadBean {
	/**
	 * map_name : 个性化路线展区1
	 * map_id : 1
	 */
	private String map_name;
	private int map_id;

	private List<CustomRoadExhibitBean> exhibit_list;

	public String getMap_name() {
		return map_name;
	}

	public void setMap_name(String map_name) {
		this.map_name = map_name;
	}

	public int getMap_id() {
		return map_id;
	}

	public void setMap_id(int map_id) {
		this.map_id = map_id;
	}

	public List<CustomRoadExhibitBean> getExhibit_list() {
		return exhibit_list;
	}

	public void setExhibit_list(List<CustomRoadExhibitBean> exhibit_list) {
		this.exhibit_list = exhibit_list;
	}

	@Override
	public String toString() {
		// map_id is an int but is printed between quotes like the string field, so log lines show
		// map_id='1' for id 1.
		return "CustomRoadBean{" +
				"map_name='" + map_name + '\'' +
				", map_id='" + map_id + '\'' +
				", exhibit_list=" + exhibit_list +
				'}';
	}
}
