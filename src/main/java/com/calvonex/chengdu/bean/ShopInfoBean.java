/*
 * Holds the shop page data: banner entries and product entries, each with its own count field,
 * plus a toString labelled ShopInfo.
 */
package com.calvonex.chengdu.bean;

import java.util.List;

public class ShopInfoBean {
	/**
	 * banner_info :
	 * banner_count :
	 * list_count :
	 * list_info :
	 * -----recommend_list_big : 推荐文创大图
	 * -----recommend_list_small : 推荐文创小图
	 */
	private List<BannerBean> banner_info;
	/**
	 * banner_count and list_count are plain ints set apart from the lists, so they default to 0
	 * and need not equal the lists' sizes.
	 */
	private int banner_count;
	private int list_count;
	private List<ShopBean> list_info;

	public List<BannerBean> getBanner_info() {
		return banner_info;
	}

	public void setBanner_info(List<BannerBean> banner_info) {
		this.banner_info = banner_info;
	}

	public int getBanner_count() {
		return banner_count;
	}

	public void setBanner_count(int banner_count) {
		this.banner_count = banner_count;
	}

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

	@Override
	public String toString() {
		// The label ShopInfo differs from the class name, so log searches must use it.
		return "ShopInfo{" +
				"banner_info=" + banner_info +
				", banner_count=" + banner_count +
				", list_count=" + list_count +
				", list_info=" + list_info +
				'}';
	}
}
