package protocol;

import callback.BaseCallback;

import com.jd.network.protocol.model.Request;

/**
 * 请求回调接口。
 */
public interface RequestCallback extends BaseCallback {

    /**
     * 当收到请求时，会调用该方法。
     *
     * @param request 请求对象。
     */
    void onRequest(Request request);
}
