/*
 * Holds one page of PingLunBean entries with a separate count; toString labels its output
 * PingLunInfo, not the class name, which matters when searching logs.
 */
package com.calvonex.chengdu.bean;

import java.util.List;

public class PingLunParentBean {
	private int count;
	private List<PingLunBean> infolist;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<PingLunBean> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<PingLunBean> infolist) {
		this.infolist = infolist;
	}

	@Override
	public String toString() {
		return "PingLunInfo{" +
				"count=" + count +
				", infolist=" + infolist +
				'}';
	}
}
