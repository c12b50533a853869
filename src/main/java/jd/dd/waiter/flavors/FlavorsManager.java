/*
 * Gives the app one shared entry point to the build-specific hooks. It is a lazily created
 * singleton that binds a FlavorImpl at construction and forwards almost every call to it
 * unchanged. Only isCNFlavor and isJSLFlavor answer on their own, by comparing fixed strings.
 */
package jd.dd.waiter.flavors;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import jd.dd.config.EnvConfig;
import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.FlavorImpl;

public class FlavorsManager {

	private static final String TAG = "FlavorsManager";
	/**
	 * Volatile so the double-checked creation in getInstance publishes a fully built instance to
	 * other threads.
	 */
	private static volatile FlavorsManager mInstance;
	private IFlavors mFlavors;

	public static FlavorsManager getInstance() {
		// The outer check skips locking once the instance exists. The inner one, under the class
		// lock, keeps two racing threads from each building an instance.
		if(mInstance == null){
			synchronized (FlavorsManager.class){
				if(mInstance == null){
					mInstance = new FlavorsManager();
				}
			}
		}
		return mInstance;
	}

	private FlavorsManager() {
		// Bound once here and never replaced, so every delegate below reaches the same
		// implementation.
		mFlavors = new FlavorImpl();
	}

	public void requestSwitch(String userPin) {
		mFlavors.requestSwitch(userPin);
	}
	/**
	 * 版本号
	 */
	public String getVer() {
		return mFlavors.getVer();
	}
	/**
	 * 是否中文
	 */
	public boolean isCNFlavor() {
		// Compares two equal literals, so this always returns true.
		return TextUtils.equals("CN", "CN");
	}

	public boolean isJSLFlavor() {
		// Compares two different literals, so this always returns false.
		return TextUtils.equals("CN", "JSL");
	}

	/**
	 * @return shopId 对应的额外参数
	 */
	public Map<String, String> addBigSmilyUrlSubjoin(Map<String, String> urlSubjoin, String shopId) {
		return mFlavors.addBigSmilyUrlSubjoin(urlSubjoin, shopId);
	}

	/**
	 * 处理时间
	 * @param mWaiterId String
	 * @param format String
	 * @return String
	 */
	public String getFormartDateTime(String mWaiterId, String format) {
		// Forwards the first argument as the timestamp; the default in FlavorAdapter returns it
		// unchanged.
		return mFlavors.formartDateTime(mWaiterId, format);
	}

	public boolean isOrderCard(int actionType) {
		return mFlavors.isOrderCard(actionType);
	}

	/**
	 * Flavors实现
	 * @return EnvConfig
	 */
	public EnvConfig createEnv() {
		return mFlavors.createEnv();
	}

    public void handleLoginWaiterStatus(String userPin) {
		mFlavors.handleLoginWaiterStatus(userPin);
    }

	public void execAfterLogin(String userPin) {
		mFlavors.execAfterLogin(userPin);
	}

	public void getOrganization(Context context,String pin) {
		mFlavors.getOrganization(context,pin);
	}

	public void pullChatSessionLog(Context context, String myPin) {
		mFlavors.pullChatSessionLog(context,myPin);
	}

	public Toast getToast(Context context, CharSequence text, int duration) {
		// The default in FlavorAdapter wraps Toast.makeText, so the toast is created but not shown
		// here.
		return mFlavors.getToastInstance(context, text, duration);
	}

	public boolean supportGroupMessage() {
		return mFlavors.supportGroupMessage();
	}

	public String splitThumbnailUrl(String originalUrl, int width, int height, String pin) {
		return mFlavors.splitThumbnailUrl(originalUrl, width, height, pin);
	}

	public Map<String, String> addUrlInfoParams(String urlInfo, Map<String, String> params, String SysType) {
		return mFlavors.addUrlInfoParams(urlInfo, params, SysType);
	}

	public UidTempPojo pickUidFromPacket(BaseMessage packetResponse) {
		return mFlavors.pickUidFromPacket(packetResponse);
	}

	public void updateChatMessageFailContent(BaseMessage chatMsgResp) {
		mFlavors.updateChatMessageFailContent(chatMsgResp);
	}
	public boolean isSkuUrl(String url) {
		return mFlavors.isSkuUrl(url);
	}

	public List<Pattern> getUrlSku() {
		return mFlavors.getUrlSku();
	}
}
