/*
 * One authorization entry listed in the dialog, selected by default.
 */
package com.weltetia.manto.authorize;

/**
 * 授权信息列表项
 */
public class AuthorizeItem {
    public String id;
    // 显示的标题
    public String name;
    // 描述信息
    public String description;
    // 列表项是否选中
    public boolean selected = true;
}
