package jdpay.sdk.support;

/**
 * 可关闭的对象
 */
public interface Dismissible {

    /**
     * 关闭
     */
    void dismiss();

}
