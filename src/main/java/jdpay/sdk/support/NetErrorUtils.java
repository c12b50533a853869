/*
 * Turns a network failure into a Chinese user-facing message, and reads an OkHttp request body
 * back as a UTF-8 string.
 */
package jdpay.sdk.support;

import android.util.MalformedJsonException;

import androidx.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.branorio.net.JPNetworkException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Request;

import org.json.JSONException;

public class NetErrorUtils {

    public static final Charset utf8Charset = Charset.forName("UTF-8");

    public static String getErrorMessage(Throwable e) {
        // The generic network message covers null, socket errors, interrupted I/O and any type not
        // listed.
        final String errorMessage = "网络异常，请检查您的网络";
        // Branch order matters: the SSL test precedes SocketException because ConnectException is
        // a SocketException, and SocketTimeoutException precedes its superclass
        // InterruptedIOException.
        if (e == null) {
            return errorMessage;
        } else if (e instanceof ConnectException && (e.getCause() != null && e.getCause() instanceof SSLHandshakeException)
                || (e instanceof SSLHandshakeException)) {//证书校验失败
            // A ConnectException counts as a certificate failure only when its cause is an
            // SSLHandshakeException; otherwise it falls to the socket branch.
            return "证书校验失败，请换一个可信任的网络重试";
        } else if (e instanceof UnknownHostException) {//网络无连接
            return "服务器繁忙，请稍后再试";
        } else if (e instanceof SocketTimeoutException) {//网络请求超时
            return "网络超时，请检查您的网络";
        } else if (e instanceof SocketException) {//网络未连接
            return errorMessage;
        } else if (e instanceof InterruptedIOException) {//网络i/o被中断
            return errorMessage;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof MalformedJsonException
                || e instanceof com.branorio.sdk.net.exception.ParseException) {
            // Gson, org.json, java.text, Android JSON and the SDK's own parse exceptions all share
            // the data-parsing message.
            return "网络数据解析异常";
        } else if (e instanceof JPNetworkException) {
            return "网络超时，请检查您的网络";
        } else {
            return errorMessage;
        }
    }

    public static String readRequestBody(@NonNull Request request) {
        // The body is serialised into an in-memory okio Buffer and decoded as UTF-8; on
        // IOException the trace is printed and an empty string returned.
        okio.Buffer buffer = new okio.Buffer();
        try {
            request.body().writeTo(buffer);
            return buffer.readString(utf8Charset);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

}
