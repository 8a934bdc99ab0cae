/*
 * Data record for one game entry, holding the game's id, name, icon, image, video and package
 * download address as plain strings. HttpUtil.parseGameInfo fills it from JSON with Gson, matching
 * JSON keys to these field names. DownloadService reads it back as a Serializable intent extra
 * named "gameInfo" and passes it to DownloadThread.
 */
package com.welretia.sdk.moregame.bean;

import android.os.Parcel;

import java.io.Serializable;

/**
 * gameInfo实体类
 */
public class GameInfo implements Serializable {
	private String gameId;
	private String gameName;
	private String icon;
	private String iconInfo;
	private String img;
	private String imgInfo;
	private String video;
	private String apk;

	/**
	 * Reads eight strings in the same order as the fields are declared, so whatever writes the
	 * parcel must write them in exactly this order.
	 */
	protected GameInfo(Parcel in) {
		gameId = in.readString();
		gameName = in.readString();
		icon = in.readString();
		iconInfo = in.readString();
		img = in.readString();
		imgInfo = in.readString();
		video = in.readString();
		apk = in.readString();
	}

	/**
	 * Address of the package file: DownloadThread downloads from it, and DownloadService compares
	 * it with the stored "url" to skip a repeated download.
	 */
	public String getApk() {
		return apk;
	}

	public String getGameId() {
		return gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public String getIcon() {
		return icon;
	}

	public String getIconInfo() {
		return iconInfo;
	}

	public String getImg() {
		return img;
	}

	public String getImgInfo() {
		return imgInfo;
	}

	public String getVideo() {
		return video;
	}

	public void setApk(String apk) {
		this.apk = apk;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIconInfo(String iconInfo) {
		this.iconInfo = iconInfo;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setImgInfo(String imgInfo) {
		this.imgInfo = imgInfo;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	@Override
	public String toString() {
		return "GameInfo [GameId=" + gameId + ", gameName=" + gameName + ", icon=" + icon + ", iconInfo=" + iconInfo
				+ ", img=" + img + ", imgInfo=" + imgInfo + ", video=" + video + ", apk=" + apk + "]";
	}
}
