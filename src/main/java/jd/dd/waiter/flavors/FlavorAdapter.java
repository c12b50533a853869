/*
 * Supplies default behaviour for the per-build hooks declared by IFlavors, leaving only createEnv
 * for a subclass to supply. Most defaults are passive: they return null, false or the input
 * unchanged, or do nothing. The rest forward to the waiter registry, the service layer, Toast, or
 * the thumbnail and URL helpers. FlavorsManager holds one implementation and routes its calls to
 * it.
 */
package jd.dd.waiter.flavors;

import android.content.Context;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import jd.dd.config.EnvConfig;
import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.network.http.utils.GenerateThumbnailUrl;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.StringUtils;

/**
 * 基础Flavors适配类
 */
public abstract class FlavorAdapter implements IFlavors {

	@Override
	public void handleLoginWaiterStatus(String userPin) {
		// Adds the pin only when the registry does not hold it yet, so repeated logins for one
		// account leave a single entry.
		if (!WaiterManager.getInstance().contains(userPin)) {
			WaiterManager.getInstance().addWaiter(userPin);
		}
	}

	@Override
	public abstract EnvConfig createEnv();

	@Override
	public String getVer() {
		return "4.1";
	}

	@Override
	public void pullChatSessionLog(Context context, String mMyPin) {//获取会话列表
		// The context is not used; only the pin and a fixed true flag reach the service layer.
		ServiceManager.getInstance().sendChatSessionLog(mMyPin, true);
	}

	@Override
	public void getOrganization(Context context,String pin) {//获取用户所有部门
		ServiceManager.getInstance().sendOrgNewRequest("1","ById","ByIdAsc",pin);
	}

	@Override
	public Map<String, String> addBigSmilyUrlSubjoin(Map<String, String> params, String shopId) {
		return null;
	}

	@Override
	public void requestSwitch(String userPin) {
	}

	@Override
	public String formartDateTime(String timestamp, String source) {
		// Returns the timestamp untouched; the second argument is ignored.
		return timestamp;
	}

	@Override
	public boolean isOrderCard(int actionType) {
		return false;
	}

	@Override
	public void execAfterLogin(String userPin) {
	}

	@Override
	public Toast getToastInstance(Context context, CharSequence text, int duration) {
		return Toast.makeText(context, text, duration);
	}

	@Override
	public boolean supportGroupMessage() {//是否支持群聊消息
		return true;
	}

	@Override
	public String splitThumbnailUrl(String originalUrl, int width, int height, String pin) {//分割缩略图
		return GenerateThumbnailUrl.splitUrl(originalUrl, width, height, pin);
	}

	@Override
	public Map<String, String> addUrlInfoParams(String title, Map<String, String> params, String SysType) {
		return null;
	}

	@Override
	public UidTempPojo pickUidFromPacket(BaseMessage packetResponse) {
		return null;
	}

	@Override
	public boolean isSkuUrl(String url) {
		// Only URLs that pass the general HTTP check are tested. For those, find() matches a
		// pattern anywhere in the string, and the first hit returns true.
		if(StringUtils.isGeneralHttp(url)) {
			for(Pattern p : StringUtils.URL_SKU) {
				if(p.matcher(url).find()) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public List<Pattern> getUrlSku() {
		// Compiles two patterns on each call and returns them as a fixed-size list. The first
		// takes http or https, one of three host paths, digits and an optional .html or .htm. The
		// second takes an alphanumeric subdomain and digits after item/view?sku=.
		return Arrays.asList(
				Pattern.compile("(https|http)://(item\\.jd\\.com/|item\\.m\\.jd\\.com/product/|item\\.jd\\.co\\.th/)([\\d]+)(\\.html|\\.htm)?"),
				Pattern.compile("http[s]?://([0-9a-zA-Z]+).jingxi.com/item/view\\?sku=([0-9]+)"));
	}

	@Override
	public void updateChatMessageFailContent(BaseMessage chatMsgResp) {

	}

}
