/*
 * Holds the three filter lists offered for search, time, era and hall, each a list of SearchBean
 * entries that stays null until set, with toString for logging.
 */
package com.calvonex.chengdu.bean;

import java.util.List;

public class SearchParentBean {
	private List<SearchBean> time_list;//时间列表
	private List<SearchBean> class_list;//时代列表
	private List<SearchBean> hall_list;//展馆列表

	/**
	 * Each getter returns the stored list itself, so edits made through it change this bean.
	 */
	public List<SearchBean> getTime_list() {
		return time_list;
	}

	public void setTime_list(List<SearchBean> time_list) {
		this.time_list = time_list;
	}

	public List<SearchBean> getClass_list() {
		return class_list;
	}

	public void setClass_list(List<SearchBean> class_list) {
		this.class_list = class_list;
	}

	public List<SearchBean> getHall_list() {
		return hall_list;
	}

	public void setHall_list(List<SearchBean> hall_list) {
		this.hall_list = hall_list;
	}

	@Override
	public String toString() {
		return "SearchParentBean{" +
				"time_list=" + time_list +
				", class_list=" + class_list +
				", hall_list=" + hall_list +
				'}';
	}
}
