/*
 * Gson model of a version-check reply: target version number, update text and date, patch and
 * external links, feature images, file size and flags. The CODE_ constants name four update modes,
 * 0 to 3, running from forced update to no update.
 */
package jd.dd.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class IepVersionControl implements Serializable {

	/**
	 * 不更新.
	 */
	public static final int CODE_NO_UPDATE=3;

	//码0: 强制更新: 每次登陆都弹框提示用户更新 终端无法进入内层界面 必须更新到指定版本
	public final static int CODE_FORCE_UPDATE = 0;
	//码1: 登录更新: 每次登陆都弹框提示用户更新 也可以进入内层界面
	public final static int CODE_LOGIN_UPDATE = 1;
	//码2: 使用过程中更新: 终端在使用过程中由后端判定弹框提示用户更新, 也可以进入内层界面
	public final static int CODE_USE_UPDATE = 2;

	@Expose
	@SerializedName("versionNum")
	public String versionNum;

	@Expose
	@SerializedName("updateInfo")
	public String updateInfo;

	@Expose
	@SerializedName("updateDate")
	public String updateDate;

	/**
	 * isObsolete is an int flag while quiet is a boolean; they default to 0 and false when the
	 * reply omits them.
	 */
	@Expose
	@SerializedName("isObsolete")
	public int isObsolete;

	@Expose
	@SerializedName("patchUrl")
	public String patchUrl;

	@Expose
	@SerializedName("outLink")
	public String outLink;

	@Expose
	@SerializedName("featurePictures")
	public ArrayList<String> featurePictures;


	@Expose
	@SerializedName("fileSize")
	public String fileSize;

	@Expose
	@SerializedName("quiet")
	public boolean quiet;

}
