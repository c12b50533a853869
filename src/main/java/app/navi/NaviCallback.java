/*
 * Navigation callbacks a page exposes for closing, title visibility, right button, back icon and
 * opening URLs; STYLE_PRIMARY and STYLE_SECONDARY are style values for setRightButton.
 */
package app.navi;

public interface NaviCallback {

    /**
     * 主要按钮样式
     */
    int STYLE_PRIMARY = 1;
    /**
     * 次要按钮样式
     */
    int STYLE_SECONDARY = 2;
    /**
     * 分享按钮
     */
    String SHARE_ACTION = "SHARE";

    /**
     * finishPage
     */
    void finishPage();

    /**
     * 设置标题是否可见
     */
    void setTitleVisible(int visible);

    /**
     * 设置右按钮
     */
    void setRightButton(String action, int style);

    /**
     * 设置左按钮图标
     */
    void setBackIcon(int backIconId);

    void openUrl(String url);

}
