/*
 * Serializable value pairing a background color string with a face image whose bytes are
 * Base64-encoded once, at construction, so the object holds only strings.
 */
package com.jd.aips.verify.face.bean;

import androidx.annotation.NonNull;

import com.jd.aips.common.utils.Base64Utils;

import java.io.Serializable;

public class ColorfulImage implements Serializable {

	static final long serialVersionUID = 1667964171609811702L;

	/**
	 * 背景色
	 */
	public final String color;
	/**
	 * 人脸图片，Base64 编码
	 */
	public final String base64Image;

	public ColorfulImage(@NonNull String colorStr, @NonNull byte[] image) {
		color = colorStr;
		base64Image = Base64Utils.encodeBytes(image);
	}
}
