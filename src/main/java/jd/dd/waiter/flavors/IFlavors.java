/*
 * Declares the hooks each build variant fills in: version, environment config, login follow-up,
 * session and organization requests, URL and thumbnail shaping, toast creation and SKU link
 * matching. FlavorAdapter gives defaults, and FlavorsManager forwards to one implementation.
 */
package jd.dd.waiter.flavors;

import android.content.Context;
import android.widget.Toast;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import jd.dd.config.EnvConfig;
import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.network.tcp.protocol.BaseMessage;

public interface IFlavors {

	/**
	 * FlavorAdapter leaves this empty, so it does nothing unless an implementation overrides it.
	 */
	public void requestSwitch(String userPin);

	/**
	 * 版本号
	 */
	public String getVer();

	/**
	 * @return shopId 对应的额外参数
	 */
	public Map<String, String> addBigSmilyUrlSubjoin(Map<String, String> urlSubjoin, String shopId);

	/**
	 * Flavors实现
	 */
	public EnvConfig createEnv();


	void pullChatSessionLog(Context context,String mMyPin);

	/**
	 * 获取用户所有部门
	 *
	 */
	void getOrganization(Context context,String pin);

	/**
	 * 处理时间
	 */
	String formartDateTime(String mWaiterId, String source);

	/**
	 * 处理自定义消息
	 */
	boolean isOrderCard(int actionType);

	/**
	 * 登陆成功后需要处理的事情
	 */
	void execAfterLogin(String userPin);

	Toast getToastInstance(Context context, CharSequence text, int duration);

	/**
	 * 处理客户端登录时候的模糊账户的处理
	 *
	 * @param pin String
	 */
	void handleLoginWaiterStatus(String pin);

	/**
	 * 是否支持群聊。<br/>
	 * 
	 * true 支持 false 不支持
	 * 
	 */
	boolean supportGroupMessage();

	/**
	 * 缩略图url
	 *
	 * @param originalUrl  原图地址
	 * @param width        缩略图宽
	 * @param height       缩略图高
	 */
	String splitThumbnailUrl(String originalUrl, int width, int height, String Key);

	/**
	 * The FlavorAdapter default returns null, not the passed map.
	 */
	Map<String, String> addUrlInfoParams(String url, Map<String, String> params, String SysType);

	/**
	 * 客户端主动请求会话转移需要的参数
	 */
	UidTempPojo pickUidFromPacket(BaseMessage packetResponse);

	/**
	 * FlavorAdapter leaves this empty, so by default the message is not touched.
	 */
	void updateChatMessageFailContent(BaseMessage chatMsgResp);

	/**
	 * 识别sku
	 */
	boolean isSkuUrl(String url);

    /**
     * 规则同上
     */
	List<Pattern> getUrlSku();
}
