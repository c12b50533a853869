/*
 * Holds one menu entry: title, description, action type, image URL, local icon resource ID and a
 * tag. Only the title, image URL and icon ID have getters, and the adapter reads those three.
 */
package com.talrinor.payment.quanotor.widget.title;

public class CPAction {

    /**
     * 导航项名称
     */
    private String menuTitle = null;
    /**
     * 描述
     */
    private String menuDesc = null;
    /**
     * 操作类型
     */
    private String menuAction = null;
    /**
     * 本项图标URL
     */
    private String menuImage = null;
    /**
     * 本地图标ID
     */
    private int imgResId = 0;

    /**
     * 标记
     */
    private Object tag = null;

    public int getImgResId() {
        return imgResId;
    }

    public String getMenuImage() {
        return menuImage;
    }

    public String getMenuTitle() {
        return menuTitle;
    }
}
