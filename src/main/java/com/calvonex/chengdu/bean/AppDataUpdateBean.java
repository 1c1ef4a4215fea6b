/*
 * Carries the result of an app data update check: two status strings, one per resource kind, and
 * the list of ChineseBean rows that the language update brings.
 */
package com.calvonex.chengdu.bean;

import com.calvonex.chengdu.db.bean.ChineseBean;

import java.util.List;

/**
 *  app资源数据更新bean
 */
public class AppDataUpdateBean {
	//列表更新状态
	private String list_states;
	//语言包更新状态
	private String language_states;
	/**
	 * Stays null until setLanguage_info runs, and the getter hands back this same list rather than
	 * a copy.
	 */
	private List<ChineseBean> language_info;

	public String getList_states() {
		return list_states;
	}

	public void setList_states(String list_states) {
		this.list_states = list_states;
	}

	public String getLanguage_states() {
		return language_states;
	}

	public void setLanguage_states(String language_states) {
		this.language_states = language_states;
	}

	public List<ChineseBean> getLanguage_info() {
		return language_info;
	}

	public void setLanguage_info(List<ChineseBean> language_info) {
		this.language_info = language_info;
	}
}
