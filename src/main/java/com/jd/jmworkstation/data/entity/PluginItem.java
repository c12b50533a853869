/*
 * Holds the metadata of one plugin as a serializable, cloneable bean: identity and category,
 * provider details, development type, URLs, keys and tokens, flags and timestamps. Every instance
 * field has a plain getter and setter that store the value as given, with no checks or conversion.
 * The int constants name development types and a few fixed plugin ids, and each _TAG constant
 * spells one field's name exactly. clone() gives a field-by-field copy, and toStringDebug()
 * renders a chosen subset of fields on one line.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

public class PluginItem implements Serializable, Cloneable {

	public static final int LOCAL_PLUGIN_OPEN_FLAG = 1;
	
	public static final int OFFICIAL_FALG = 1;
	
	/**
	 * A fixed version id means adding or removing fields does not by itself stop older serialized
	 * instances from loading; fields missing from the stream come back with their default values.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 原生（本地）插件
	 */
	public static final int DEVTYPE_NATIVE = 0;
	/**
	 * 网站插件
	 */
	public static final int DEVTYPE_WEB = 1;
	/**
	 * 本地插件
	 */
	public static final int DEVTYPE_LOCAL = 2;
	/**
	 * 打包插件
	 */
	public static final int DEVTYPE_BOUNDLE = 3;

	/**
	 * Fixed plugin ids are kept as int, the same type as the id field.
	 */
	public static final int DIANPUT_TIXING_PLUGIN_ID = 48;	
	/**
	 * 交易订单
	 */
	public static final int JIAOYIMOBILE_LOCAL_ORDER_ID = 42;
	/**
	 * 营销
	 */
	public static final int JIAOYIMOBILE_LOCAL_PROMOTION_ID = 64;

    /**
     * Field names keep the underscore spelling used by the _TAG key strings, and the getters and
     * setters mirror it, as in getIcon_url and setIcon_url.
     */
    private String name;
    private String icon_url;
    private String sp_id;
    private String sp_nick;
    private String sp_mobile;
    /**
     * This is a plain int with no range check in setDev_type, so any value is stored, including
     * ones outside the DEVTYPE_ values 0 to 3.
     */
    private int dev_type;
    private String download_url;
    private String call_back_url;
    private String app_key;
    private String app_secret_key;
    private String plugin_token;
    private String authCallbackUrl;
    /**
     * Stored as an int rather than a boolean, like can_order and official_plugin below.
     */
    private int sso_enabled;
    private int category_id;
    private String category_name;
    private int id;
    private String plugin_version;
    private String describe;
    private String introduce;
    private int sort_index;
    /**
     * Written by two setters, setISVTestPlugin and setIsISVTestPlugin, which have the same effect.
     */
    private boolean isISVTestPlugin;
    private boolean nplogin_flag;
    private String iwpStr;
    /**
     * type is separate from dev_type, and both appear in toStringDebug.
     */
    private int type;
    
    private int can_order;
    private boolean isDesktop;
    
    /**
     * created and modified are long values stored as given; nothing here converts or compares
     * them.
     */
    private long created;
    private boolean is_expire;
    private String jos_call_back_url;
    private long modified;
    private int official_plugin;
    private String order_title;
    private String order_url;
    private String plugin_code;
    private String show_type;
    private int status;
    
    /**
     * Read through isSubscribe(), the usual getter form for a boolean.
     */
    private boolean subscribe;
    
    /**
     * Each tag equals the spelling of the field it names: ICON_URL_TAG is "icon_url" for icon_url,
     * and AUTHCALLBACKURL_TAG keeps the camel case of authCallbackUrl. Renaming a field without
     * its tag breaks that match.
     */
    public static final String NAME_TAG = "name";
	public static final String ICON_URL_TAG = "icon_url";
	public static final String SP_ID_TAG = "sp_id";
	public static final String SP_NICK_TAG = "sp_nick";
	public static final String SP_MOBILE_TAG = "sp_mobile";
	public static final String DEV_TYPE_TAG = "dev_type";
	public static final String DOWNLOAD_URL_TAG = "download_url";
	public static final String CALL_BACK_URL_TAG = "call_back_url";
	public static final String APP_KEY_TAG = "app_key";
	public static final String APP_SECRET_KEY_TAG= "app_secret_key";
	public static final String PLUGIN_TOKEN_TAG = "plugin_token";
	public static final String AUTHCALLBACKURL_TAG = "authCallbackUrl";
	public static final String SSO_ENABLED_TAG = "sso_enabled";
	public static final String ISISVTESTPLUGIN_TAG = "isISVTestPlugin";
	public static final String CATEGORY_NAME_TAG = "category_name";
	public static final String CATEGORY_ID_TAG = "category_id";
	public static final String ID_TAG = "id";
	public static final String NPLOGIN_FLAG_TAG = "nplogin_flag";
	public static final String PLUGIN_VERSION_TAG = "plugin_version";
	public static final String DESCRIBE_TAG = "describe";
	public static final String INTRODUCE_TAG = "introduce";
	public static final String SORT_INDEX_TAG = "sort_index";
	
    /**
     * Appends a fixed subset of fields in a set order, and null Strings print as "null". With
     * category_name unset, name "Orders" and dev_type 1, the result begins "PluginItem
     * [Category=null, Name=Orders" and shows DevType=1 further on.
     */
    public String toStringDebug() {
        StringBuilder info = new StringBuilder();
        info.append("PluginItem [")
            .append("Category=").append(category_name)
            .append(", Name=").append(name)
            .append(", IconUrl=").append(icon_url)
            .append(", SPNick=").append(sp_nick)
            .append(", DevType=").append(dev_type)
            .append(", DownloadUrl=").append(download_url)
            .append(", CallbackUrl=").append(call_back_url)
            .append(", AppKey=").append(app_key)
            .append(", AppSecret=").append(app_secret_key)
            .append(", AuthCallbackUrl=").append(authCallbackUrl)
            .append(", iwpStr=").append(iwpStr)
            .append(", type=").append(type)
            .append("]");
        return info.toString();
    }
    
	/**
	 * Relies on Object.clone, which works only because the class implements Cloneable. Every field
	 * is a primitive or an immutable String, so changing a field on the copy never changes the
	 * original.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	public String getApp_key() {
		return app_key;
	}
	public void setApp_key(String app_key) {
		this.app_key = app_key;
	}
	public String getApp_secret_key() {
		return app_secret_key;
	}
	public void setApp_secret_key(String app_secret_key) {
		this.app_secret_key = app_secret_key;
	}
	public String getCall_back_url() {
		return call_back_url;
	}
	public void setCall_back_url(String call_back_url) {
		this.call_back_url = call_back_url;
	}
	public int getCategory_id() {
		return category_id;
	}
	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}
	public String getDescribe() {
		return describe;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public int getDev_type() {
		return dev_type;
	}
	public void setDev_type(int dev_type) {
		this.dev_type = dev_type;
	}
	public String getDownload_url() {
		return download_url;
	}
	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}
	public String getIcon_url() {
		return icon_url;
	}
	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPlugin_version() {
		return plugin_version;
	}
	public void setPlugin_version(String plugin_version) {
		this.plugin_version = plugin_version;
	}
	public int getSort_index() {
		return sort_index;
	}
	public void setSort_index(int sort_index) {
		this.sort_index = sort_index;
	}
	public String getSp_id() {
		return sp_id;
	}
	public void setSp_id(String sp_id) {
		this.sp_id = sp_id;
	}
	public String getSp_mobile() {
		return sp_mobile;
	}
	public void setSp_mobile(String sp_mobile) {
		this.sp_mobile = sp_mobile;
	}
	public String getSp_nick() {
		return sp_nick;
	}
	public void setSp_nick(String sp_nick) {
		this.sp_nick = sp_nick;
	}
	public int getSso_enabled() {
		return sso_enabled;
	}
	public void setSso_enabled(int sso_enabled) {
		this.sso_enabled = sso_enabled;
	}
	
	public boolean isISVTestPlugin() {
		return isISVTestPlugin;
	}

	public void setISVTestPlugin(boolean isISVTestPlugin) {
		this.isISVTestPlugin = isISVTestPlugin;
	}

	public String getAuthCallbackUrl() {
		return authCallbackUrl;
	}
	public void setAuthCallbackUrl(String authCallbackUrl) {
		this.authCallbackUrl = authCallbackUrl;
	}
	public String getCategory_name() {
		return category_name;
	}
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
	public boolean isNplogin_flag() {
		return nplogin_flag;
	}
	public void setNplogin_flag(boolean nplogin_flag) {
		this.nplogin_flag = nplogin_flag;
	}
	public String getPlugin_token() {
		return plugin_token;
	}
	public void setPlugin_token(String plugin_token) {
		this.plugin_token = plugin_token;
	}
    public String getIwpStr() {
        return iwpStr;
    }
    public void setIwpStr(String iwpStr) {
        this.iwpStr = iwpStr;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

	public int getCan_order() {
		return can_order;
	}

	public void setCan_order(int can_order) {
		this.can_order = can_order;
	}

	/**
	 * Same effect as setISVTestPlugin; either name may be called.
	 */
	public void setIsISVTestPlugin(boolean isISVTestPlugin) {
		this.isISVTestPlugin = isISVTestPlugin;
	}

	public long getCreated() {
		return created;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public boolean is_expire() {
		return is_expire;
	}

	public void setIs_expire(boolean isExpire) {
		this.is_expire = isExpire;
	}

	public String getJos_call_back_url() {
		return jos_call_back_url;
	}

	public void setJos_call_back_url(String josCallBackUrl) {
		this.jos_call_back_url = josCallBackUrl;
	}

	public long getModified() {
		return modified;
	}

	public void setModified(long modified) {
		this.modified = modified;
	}

	public int getOfficial_plugin() {
		return official_plugin;
	}

	public void setOfficial_plugin(int officialPlugin) {
		this.official_plugin = officialPlugin;
	}

	public String getOrder_title() {
		return order_title;
	}

	public void setOrder_title(String orderTitle) {
		this.order_title = orderTitle;
	}

	public String getOrder_url() {
		return order_url;
	}

	public void setOrder_url(String orderUrl) {
		this.order_url = orderUrl;
	}

	public String getPlugin_code() {
		return plugin_code;
	}

	public void setPlugin_code(String pluginCode) {
		this.plugin_code = pluginCode;
	}
	

	public String getShow_type() {
		return show_type;
	}

	public void setShow_type(String showType) {
		this.show_type = showType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * These accessors come before the field's declaration at the end of the class, which Java
	 * allows for instance fields used inside methods.
	 */
	public void setNp_login_token(String np_login_token) {
		this.np_login_token = np_login_token;
	}

	public String getNp_login_token() {
		return np_login_token;
	}

	/**
	 * Declared last but serialized and cloned like any other field.
	 */
	private String np_login_token;


	public boolean isSubscribe() {
		return subscribe;
	}

	public void setSubscribe(boolean subscribe) {
		this.subscribe = subscribe;
	}
}
