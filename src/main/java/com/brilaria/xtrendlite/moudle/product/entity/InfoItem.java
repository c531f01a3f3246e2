/*
 * An item made of an int type code, a title and a detail string, all given in the one constructor
 * and changeable later through setters. TYPE_0, TYPE_1 and TYPE_2 are int constants 0, 1 and 2
 * declared for itemType.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import java.io.Serializable;

public class InfoItem implements Serializable {
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	private int itemType;
	private String title;
	private String detail;

	public InfoItem(int itemType, String title, String detail) {
		this.itemType = itemType;
		this.title = title;
		this.detail = detail;
	}

	public String getDetail() {
		return this.detail;
	}

	public int getItemType() {
		return this.itemType;
	}

	public String getTitle() {
		return this.title;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
