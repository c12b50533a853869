/*
 * Integer codes that the URI matchers return for registered paths and that the schema handler
 * switches on. The values must stay distinct, because one matcher returns them all. Plugin codes
 * double as the last segment of their plugin/<code> path.
 */
package com.jd.jmworkstation.widget.webview;

/**
 * 注册Schema对应的code
 */
public interface JMSchemaCode {
    /* 旧版本聊天界面*/
    /** 电脑登录DD过来的，SchemaHost，对应ID是1 */
    int MATCH_PC_DD = 1;
    /** 从JD app过来的，SchemaHost，对应ID是2 */
    int MATCH_LAUNCH_JD = 2;

    /* 新版本聊天界面 */
    /** 外接插件：相册*/
    int MATCH_CHAT_PLUGIN_IMG = 5003;
    /** 外接插件：拍照*/
    int MATCH_CHAT_PLUGIN_CAMERA = 5004;
    /** 外接插件：邀请扫码*/
    int MATCH_CHAT_PLUGIN_INVITE = 5005;
    /** 外接插件：备忘*/
    int MATCH_CHAT_PLUGIN_SETTING = 5007;
    /** 外接插件：网银/支付宝*/
    int MATCH_CHAT_PLUGIN_TRANSFER = 5006;
    /** 外接插件：H5*/
    int MATCH_CHAT_PLUGIN_H5 = 5008;

    /**
     * Tab codes; the handler maps each one to a tab tag for the navigation host.
     */
    interface HOME {
        /**工作*/
        int WORK = 1001;
        /**消息*/
        int MSG = 1002;
        /**买卖*/
        int MQ = 1003;
        /**我的*/
        int ME = 1004;
        /**服务市场*/
        int MARKET = 1005;

    }

    interface MESSAGE {
        int LIST = 2001;
    }

    interface DETAIL {
        int SERVICE = 9001;
        int SYSMESSAGE = 9002;
    }

    interface LIVE {
        int ZB  = 3001;
    }
}
