/*
 * Holds the time-limited new product list: ShopBean entries and a list_count set on its own, so
 * the count defaults to 0 and need not match the list size.
 */
package com.calvonex.chengdu.bean;

import java.util.List;

/**
 * Description：限时上新版文创bean
 */
public class TemporaryShopInfoBean {
	/**
	 * list_count :
	 * list_info :
	 * -----recommend_list_big : 限时上新文创大图
	 * -----recommend_list_small : 限时上新文创小图
	 */
	private int list_count;
	private List<ShopBean> list_info;

	public int getList_count() {
		return list_count;
	}

	public void setList_count(int list_count) {
		this.list_count = list_count;
	}

	public List<ShopBean> getList_info() {
		return list_info;
	}

	public void setList_info(List<ShopBean> list_info) {
		this.list_info = list_info;
	}
}
