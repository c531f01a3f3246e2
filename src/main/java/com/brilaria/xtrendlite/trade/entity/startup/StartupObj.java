/*
 * Carries the launch-screen advertisement settings as a serializable bean with a getter and setter
 * per field and no logic of its own. It holds show flags, an image, a link and a title, the host
 * fields ip, k and port, and two further URLs.
 */
package com.brilaria.xtrendlite.trade.entity.startup;

import java.io.Serializable;

/**广告启动页信息*/
public class StartupObj implements Serializable {
	/**
	 * Both booleans read false until set.
	 */
	private boolean show;
	private boolean showImage;
	private String image;
	private String link;
	private String ip;
	private String k;
	/**
	 * A primitive int, so it reads 0 when never set, and callers cannot tell a missing port from
	 * port 0.
	 */
	private int port;
	private String title;
	private String gameUrl;
	private String recommendAppUrl;

	public String getGameUrl() {
		return gameUrl;
	}

	public void setGameUrl(String gameUrl) {
		this.gameUrl = gameUrl;
	}

	public String getRecommendAppUrl() {
		return recommendAppUrl;
	}

	public void setRecommendAppUrl(String recommendAppUrl) {
		this.recommendAppUrl = recommendAppUrl;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public boolean isShowImage() {
		return showImage;
	}

	public void setShowImage(boolean showImage) {
		this.showImage = showImage;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getK() {
		return k;
	}

	public void setK(String k) {
		this.k = k;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
