package app.push.connect;

import org.json.JSONObject;

/**
 * 协议返回结果处理
 */
public interface ResultCallback {
    /***
     * 协议成功时
     */
    void onSuccess(JSONObject jsonResult);

    /***
     * 协议失败时
     */
    void onFailure(int errorCode, JSONObject jsonError);

    /***
     *发生异常时
     */
    void onException(Throwable t);

}
