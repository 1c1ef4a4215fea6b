/*
 * Describes one guide map: its name, numeric id and the exhibits placed on it.
 */
package com.calvonex.chengdu.bean;

import java.util.List;

/**
 * 展馆导览Bean
 */
public class NavigationBean {
	/**
	 * map_name : 一楼地图
	 * map_id : 1
	 */
	private String map_name;
	private int map_id;

	private List<NavigationExhibitBean> exhibit_list;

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

	/**
	 * The exhibit list is exposed as getExhibit_info and setExhibit_info although the field is
	 * exhibit_list, so code using the accessors sees the _info name.
	 */
	public List<NavigationExhibitBean> getExhibit_info() {
		return exhibit_list;
	}

	public void setExhibit_info(List<NavigationExhibitBean> exhibit_list) {
		this.exhibit_list = exhibit_list;
	}

	@Override
	public String toString() {
		return "NavigationBean{" +
				"map_name='" + map_name + '\'' +
				", map_id=" + map_id +
				", exhibit_list=" + exhibit_list +
				'}';
	}
}
