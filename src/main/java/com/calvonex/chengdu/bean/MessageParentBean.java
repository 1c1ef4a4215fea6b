/*
 * Holds one page of messages: a count and the MessageBean list, each set on its own, so count need
 * not match infolist's size, and infolist is null until set.
 */
package com.calvonex.chengdu.bean;

import java.util.List;

public class MessageParentBean {
	private int count;
	private List<MessageBean> infolist;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<MessageBean> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<MessageBean> infolist) {
		this.infolist = infolist;
	}

	@Override
	public String toString() {
		return "MessageParentBean{" +
				"count=" + count +
				", infolist=" + infolist +
				'}';
	}
}
