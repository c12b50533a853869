/*
 * Carries an unsigned plugin request made of a ready URL plus an encoded parameter string, and
 * keeps the raw reply text together with the JavaScript call id.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 插件内部数据包
 *
 */
public class PluginInnerDP extends DataPackage {

    /**
     * 请求地址
     */
    private String url;
    /**
     * JavaScript调用ID
     */
    private String javaScriptId;

    private String param;

    private String rsp;

    public PluginInnerDP(int method, String url, String param, String jsId) {
        super(method);
        this.url = url;
        try {
            // A null param is treated as empty, so packParams yields the url alone.
            this.param = param == null ? "" : encode(param);
        } catch (Exception e) {

        }
        this.javaScriptId = jsId;
    }

    @Override
    public String packParams() {
        // The param is appended directly, with no separator added between it and the url.
        return url + param;
    }

    @Override
    public String getSign() {
        // No signature is made for this package.
        return null;
    }

    @Override
    public void parseDetailData(String paramString) {
        LogUtils.d("jos-result", "jos result=" + paramString);
    }

    @Override
    public void parseResponse(String paramString) {
        // Stores the raw reply string as it is, with no parsing.
        rsp = paramString;
    }


    public String getJavaScriptId() {
        return javaScriptId;
    }

    public String getRsp() {
        return rsp;
    }
    /**
     * 对url后的字符串进行编码
     * @param param  url后的字符串(保证为原始字符串，如有需要，需解码后进行处理)
     * @return 编码后的字符串
     */
    public static String encode(String param) {
        // Only spaces, plus signs and Chinese characters are encoded; other characters, such as &
        // or %, pass through unchanged.
        String temp = param;//初始值
        try {
            //替换掉空格
            temp = param.replace(" ", "%20");
            //替换掉+号
            temp = temp.replace("+", "%2B");
            //匹配所有中文
            Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
            Matcher matcher = pattern.matcher(temp);

            // The matcher reads the string as it was before the loop, and each Chinese character
            // found is replaced everywhere, so later repeats have nothing left to change. Example:
            // a b+中 becomes a%20b%2B%E4%B8%AD.
            while (matcher.find()) {
                String s = matcher.group();
                temp = temp.replaceAll(s, URLEncoder.encode(s, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {

        }
        return temp;
    }
}
