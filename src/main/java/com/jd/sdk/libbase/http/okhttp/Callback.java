package com.jd.sdk.libbase.http.okhttp;

import java.io.IOException;

public interface Callback {
    /** Called when the request could not be executed due to cancellation, a connectivity problem or
     * timeout. Because networks can fail during an exchange, it is possible that the remote server
     * accepted the request before the failure.
     * 由于网络问题或连接超时，请求无法执行时调用。因为网络会在交换过程中出现故障，
     * 所以它有可能在远程服务器接收请求之前出现故障*/
    void onFailure(Call call, IOException e);

    /** Called when the HTTP response was successfully returned by the remote server. The callback may
     * proceed to read the response body with {@link Response#body}. The response is still live until
     * its response body is {@linkplain ResponseBody closed}. The recipient of the callback may
     * consume the response body on another thread.
     *远程服务器成功返回响应时调用。回调函数可以继续读取返回的the response body。
     * 当返回的body被关闭前，response将持续生效。
     * 回调函数的接收方可以在另一个线程中消费返回的body
     *
     * <p>Note that transport-layer success (receiving a HTTP response code, headers and body) does
     * not necessarily indicate application-layer success: {@code response} may still indicate an
     * unhappy HTTP response code like 404 or 500.
     * 传输层成功并不意味着应用层也成功：
     * 返回的response，http code也许代表失败的结果
     */
    void onResponse(Call call, Response response) throws IOException;
}
