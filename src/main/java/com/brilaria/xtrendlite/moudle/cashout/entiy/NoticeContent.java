/*
 * Holds a notice's title and content text as a serializable pair. Both stay null until set.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy;

import java.io.Serializable;

public class NoticeContent implements Serializable {
	private String content;
	private String title;

	public String getContent() {
		return this.content;
	}

	public String getTitle() {
		return this.title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
