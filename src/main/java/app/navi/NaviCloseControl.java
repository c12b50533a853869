package app.navi;

/**
 * 关闭按钮控制
 */
public interface NaviCloseControl {
    /**
     * 显示关闭按钮
     */
    void showCloseBtn();

    /**
     * 配置按钮
     */
    void configBtnSince610(String config);

}
