/*
 * Path segments registered under the internal host. Each pairs with the same-named code in
 * JMSchemaCode, so renaming one changes which URLs route.
 */
package com.jd.jmworkstation.widget.webview;

/**
 * Uri的Path
 */
public interface JMSchemaPath {

    interface HOME {
        /** 工作Tab*/
        String WORK = "work";
        /** 消息Tab*/
        String MSG = "message";
        /** 买卖Tab*/
        String MQ = "mq";
        /** 我的Tab*/
        String ME = "me";
        /**服务市场*/
        String MARKET = "market";
    }

    interface DETAIL{
        String SERVICE = "service";
        String SYSMESSAGE = "sysmessage";
    }

    interface LIVE{
        String ZB = "zb";
    }
}
