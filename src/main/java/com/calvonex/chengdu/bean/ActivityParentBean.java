/*
 * Holds one page of activity results: count is an int kept apart from infolist, so nothing here
 * ties it to the list's size, and infolist stays null until set.
 */
package com.calvonex.chengdu.bean;

import java.util.List;

public class ActivityParentBean {
	private int count;
	private List<ActivityBean> infolist;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<ActivityBean> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<ActivityBean> infolist) {
		this.infolist = infolist;
	}

	@Override
	public String toString() {
		return "ActivityParentBean{" +
				"count=" + count +
				", infolist=" + infolist +
				'}';
	}
}
