/*
 * Carries navigation results: the exhibits on the route, a list of tracks where each track is
 * itself a list of RoadBean entries, and a separate track count.
 */
package com.calvonex.chengdu.bean;

import java.util.List;

/**
 * 展馆导览Bean
 */
public class NavigationRoadBean {
	private List<NavigationExhibitBean> exhibit_list;
	private List<List<RoadBean>> gj_info;
	/**
	 * gj_num is stored apart from gj_info, so nothing here keeps it equal to gj_info's size.
	 */
	private int gj_num;

	public List<NavigationExhibitBean> getExhibit_info() {
		return exhibit_list;
	}

	public void setExhibit_info(List<NavigationExhibitBean> exhibit_list) {
		this.exhibit_list = exhibit_list;
	}

	public int getGj_num() {
		return gj_num;
	}

	public void setGj_num(int gj_num) {
		this.gj_num = gj_num;
	}

	public List<List<RoadBean>> getGj_info() {
		return gj_info;
	}

	public void setGj_info(List<List<RoadBean>> gj_info) {
		this.gj_info = gj_info;
	}

	@Override
	public String toString() {
		return "NavigationRoadBean{" +
				"exhibit_list=" + exhibit_list +
				", gj_num=" + gj_num +
				", gj_info=" + gj_info +
				'}';
	}
}
