/*
 * Holds one interception outcome: the matched URL, the URL actually launched, a result code, and a
 * PTKey flag that starts true.
 */
package app.push.intercept;

/**
 * 拦截结果对象
 */
public class JmInterceptResult {

    /**
     * 匹配到的url
     */
    public String matchUrl;
    /**
     * 实际调起的url
     */
    public String targetUrl;
    /**
     * 对应url的code
     */
    public int code;
    /** 是否开启PTKey */
    public boolean isPTKey = true;

    /**
     * Null URLs print as 'null'.
     */
    @Override
    public String toString() {
        return "JmInterceptResult{" +
                "matchUrl='" + matchUrl + '\'' +
                ", targetUrl='" + targetUrl + '\'' +
                ", code=" + code +
                ", isPTKey=" + isPTKey +
                '}';
    }
}
