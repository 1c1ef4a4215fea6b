/*
 * Describes one exhibit on a custom route, with its name, file number, image, like count and a set
 * flag.
 */
package com.calvonex.chengdu.bean;

/**
 * 个性化路线Bean
 */
public class CustomRoadExhibitBean {
	/**
	 * exhibit_name : 素丝衫
	 * fileno : 1011
	 * img : 图片地址
	 * like_num : 50
	 * is_set : 1
	 */
	private String exhibit_name;
	private String fileno;
	private String img;
	/**
	 * like_num is kept as a String, so any arithmetic on it needs parsing by the caller, which
	 * fails on null or non-numeric text.
	 */
	private String like_num;
	/**
	 * is_set is an int that defaults to 0 until set; toString prints it and like_num without
	 * quotes.
	 */
	private int is_set;

	public String getExhibit_name() {
		return exhibit_name;
	}

	public void setExhibit_name(String exhibit_name) {
		this.exhibit_name = exhibit_name;
	}

	public String getFileno() {
		return fileno;
	}

	public void setFileno(String fileno) {
		this.fileno = fileno;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getLike_num() {
		return like_num;
	}

	public void setLike_num(String like_num) {
		this.like_num = like_num;
	}

	public int getIs_set() {
		return is_set;
	}

	public void setIs_set(int is_set) {
		this.is_set = is_set;
	}

	@Override
	public String toString() {
		return "CustomRoadExhibitBean{" +
				"exhibit_name='" + exhibit_name + '\'' +
				", fileno='" + fileno + '\'' +
				", img='" + img + '\'' +
				", like_num=" + like_num +
				", is_set=" + is_set +
				'}';
	}
}
