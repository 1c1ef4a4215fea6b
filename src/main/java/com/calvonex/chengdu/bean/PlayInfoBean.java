/*
 * Holds per-exhibit playback extras: a liked flag, a share link and nested shop and question
 * beans. The nested beans stay null when never set, so callers check them before reading their
 * flags.
 */
package com.calvonex.chengdu.bean;

public class PlayInfoBean {
	/**
	 * is_liked : 1
	 * shop_info : {}
	 * ------shop_url : 购买网址
	 * ------show_info_flag : 是否显示购买按钮：1显示；0不显示
	 * quesinfo : {}
	 * ------ques_flag : 答题页面是否显示答题按钮1显示；0不显示)
	 * ------ques_url : 答题地址
	 */
	private int is_liked;
	/**
	 * share_url is absent from the field notes above but has its own accessors.
	 */
	private String share_url;
	private ExhibitShopBean shop_info;
	private QuestionBean quesinfo;

	public int getIs_liked() {
		return is_liked;
	}

	public void setIs_liked(int is_liked) {
		this.is_liked = is_liked;
	}

	public QuestionBean getQuesinfo() {
		return quesinfo;
	}

	public void setQuesinfo(QuestionBean quesinfo) {
		this.quesinfo = quesinfo;
	}

	public ExhibitShopBean getShop_info() {
		return shop_info;
	}

	public void setShop_info(ExhibitShopBean shop_info) {
		this.shop_info = shop_info;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
}
