/*
 * Carries a count and a list of ZanBean items. The setter keeps the caller's list reference, so
 * later edits to that list show up through getInfolist and toString.
 */
package com.calvonex.chengdu.bean;

import java.util.List;

public class ZanParentBean {
	
	private int count;
	private List<ZanBean> infolist;
	
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public List<ZanBean> getInfolist() {
		return infolist;
	}
	public void setInfolist(List<ZanBean> infolist) {
		this.infolist = infolist;
	}
	@Override
	public String toString() {
		return "ZanParentBean{" +
				"count=" + count +
				", infolist=" + infolist +
				'}';
	}
}
