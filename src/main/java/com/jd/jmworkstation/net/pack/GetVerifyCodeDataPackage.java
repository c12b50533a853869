/*
 * Builds the form-encoded request that fetches a verification code, and holds the image bytes and
 * error text that are handed back afterwards. packParams stores a fresh uuid and a JSON body taken
 * from the SecurityVerifyInfo in fields. It then appends getSign, which reads those same fields,
 * so getSign gives a usable result only after packParams has set them. setResponseByte is the only
 * place that fills the bytes returned by getImg_byte.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.CommonUtil;
import com.jd.jmworkstation.util.LogUtil;
import com.jd.jmworkstation.data.entity.SecurityVerifyInfo;
import com.weltetia.app.Sign;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取验证码
 */
public class GetVerifyCodeDataPackage extends DataPackage {
    private static final long serialVersionUID = 1L;

    public static final String REQUEST_FREQUENTLY_ERROR_CODE = "481";
    public static final String REQUEST_OTHER_ERROR_CODE = "482";
    //session 失效的errorCode
    public static final String SESSION_TIMES_OUT_ERROR_CODE = "480";

    private static final String ERROR_DESC = "您的验证码已失效，需要重新登录哦";

    /**
     * Supplies funcId, type, bsid and the gateway function id. If it is null, packParams catches
     * the exception and returns an empty string.
     */
    private SecurityVerifyInfo m_secVerInfo;
    String uuid;
    String body;
    
    private byte[] responseByte;
    

    public GetVerifyCodeDataPackage(int reqType,SecurityVerifyInfo secVerInfo) {
        super(reqType);
        this.m_secVerInfo = secVerInfo;
    }

    @Override
    public String packParams() {
        StringBuffer sb = new StringBuffer();
        try {
            // 获取uuid
            uuid = CommonUtil.getUuid();
            // Example: funcId "a", type "b" and bsid "c" give
            // {"funcId":"a","type":"b","bsid":"c"}. The values are inserted as they are, with no
            // JSON escaping.
            body = "{\"funcId\":"+ "\""+m_secVerInfo.getFuncId() +"\",\"type\":"+ "\""+ m_secVerInfo.getType() +"\",\"bsid\":"+ "\""+ m_secVerInfo.getBsid() +"\"}";
            String bodyValue = URLEncoder.encode(body, "utf-8");
            
            sb.append("functionId=").append(m_secVerInfo.getGwfuncId()).append("&");
            sb.append("body=").append(bodyValue).append("&");
            sb.append("clientVersion=").append(CommonUtil.CLIENT_VERSION).append("&");
            // No "&" follows this value because the result of getSign already starts with one.
            sb.append("client=").append("jmandroid");// 操作系统参数，Android系统参数值为jmandroid.
            sb.append(getSign());

        } catch (Exception e) {
            LogUtil.e("GetVerifyCodeDP", e.toString());
        }
        return sb.toString();
    }

    @Override
    public void parseDetailData(String bodyData) {
    }
    @Override
    public String getSign() {
        Map<String, String> params=new HashMap<String, String>();
        params.put("functionId","login");
        params.put("body", body);
        params.put("uuid",uuid);
        List<String> secretApiParaKeys = new ArrayList<String>(5);
        secretApiParaKeys.add("functionId");
        secretApiParaKeys.add("body");
        secretApiParaKeys.add("uuid");

        String sign = null;
        try {
            sign = Sign.getSignMap(params, secretApiParaKeys).toString();
            // Example: "{functionId=login, body=x, uuid=y}" has each ", " turned into "&", loses
            // its last and first characters, and gains a leading "&", giving
            // "&functionId=login&body=x&uuid=y".
            sign = sign.replaceAll(", ", "&");
            sign = sign.substring(0, sign.length()-1);
            sign = sign.substring(1, sign.length());
            sign = "&" + sign;

        } catch (Exception e) {
            LogUtil.e("GetVerifyCodeDP", e.toString());
        }
        return sign;
    }

    public void setM_secVerInfo(SecurityVerifyInfo m_secVerInfo) {
        this.m_secVerInfo = m_secVerInfo;
    }

    public byte[] getImg_byte() {
		return responseByte;
	}


	/**
	 * Stores the status code and builds the description from the expired-code message followed by
	 * the code in parentheses. For example, code "480" gives the message ending in "(480)".
	 */
	public void setResponseByte(String responseCode, byte[] responseByte) {
		this.r_code = responseCode;
		this.r_zh_desc = ERROR_DESC+"("+r_code+")";
		this.responseByte = responseByte;
	}

   
}
