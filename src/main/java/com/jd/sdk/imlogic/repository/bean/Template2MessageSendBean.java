package com.jd.sdk.imlogic.repository.bean;

import java.util.List;

/**
 * Fields for sending a template (card) message. The common send fields come from BaseSendBean.
 */
public class Template2MessageSendBean extends BaseSendBean {
    // 模板本地标识
    public String tNativeId;
    // 模板编码
    public String tCode;
    // 模板链接
    public String tUrl;
    // 模板数据
    public List<Object> data;
}
