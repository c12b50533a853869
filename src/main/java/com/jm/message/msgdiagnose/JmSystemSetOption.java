/*
 * Serializable holder for one system-setting guide entry: display texts and a button label, plus
 * package, class, action, categories, uri and params fields.
 */
package com.jm.message.msgdiagnose;

import java.io.Serializable;
import java.util.List;

public class JmSystemSetOption implements Serializable {
    public String packageName; //包名
    public String key;
    public String title; //标题
    public String subTitle; //副标题
    public String desc; //引导语
    public String buttonName;
    public String action;
    public List<String> categories;
    public String className;
    public String uri;
    public String gifPath;
    public String params;
}
