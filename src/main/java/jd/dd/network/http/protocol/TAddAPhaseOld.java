/*
 * Adds a quick-reply phrase by calling /sp/addsp.do on the quick-reply domain, with every field
 * sent as a URL parameter. setParam stores the group id, the content and the optional remark and
 * image URL. putUrlSubjoins appends them after the base parameters, together with the app id,
 * platform, pin and aid. parseData decodes the reply into mData.
 */
package jd.dd.network.http.protocol;

import android.text.TextUtils;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepAddAPhase;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;

/**
 * 息快接速回组信服务
 */

public class TAddAPhaseOld extends TBaseProtocol {
    /**
     * 快响应语句组Id
     */
    private int groupid;
    /**
     * 快响内容
     */
    private String content;
    /**
     * 规则
     */
    private String remark;
    /**
     * 速回应句Img_url
     */
    private String imagesURL;

    public TAddAPhaseOld(String pin) {
        super(pin);
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.DOMAIN_QUICK_REPLAY + "/sp/addsp.do";
    }

    @Override
    public void parseData(String data) {
        mData = BaseGson.instance().gson().fromJson(data, IepAddAPhase.class);       
    }

    @Override
    public void putUrlSubjoins() {
        super.putUrlSubjoins();
        putUrlSubjoin("appid", ConfigCenter.getClientApp(myPin) );
        putUrlSubjoin("clientType", "android");
        putUrlSubjoin("pin", myPin);                    
        putUrlSubjoin("aid", WaiterManager.getInstance().getAidByPin(myPin) );        
        // groupid is sent as the int stored by setParam, or 0 if setParam was never called.
        putUrlSubjoin("groupid", groupid);
        putUrlSubjoin("content", content);
        // Optional fields are skipped when null or empty. For example, setParam(3, "hi") on a new
        // instance sends groupid and content but neither remark nor imagesURL.
        if(!TextUtils.isEmpty(remark)){
            putUrlSubjoin("remark", remark);
        }
        if(!TextUtils.isEmpty(imagesURL)){
            putUrlSubjoin("imagesURL", imagesURL);
        }
    }

    //===================================以下不是重写的==================================
    public IepAddAPhase mData;

    public int getGroupid() {
        return groupid;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }
    
    public String getImagesURL(){
        return imagesURL;
    }

    /**
     * Keeps any remark and imagesURL set earlier on this instance.
     */
    public void setParam(final int groupid_IN, final String content_IN) {
        groupid = groupid_IN;
        content = content_IN;
    }
    
    public void setParam(final int groupid_IN, final String content_IN, final String remark_IN,final String imagesURL_IN) {
        groupid = groupid_IN;
        content = content_IN;
        remark = remark_IN;
        imagesURL = imagesURL_IN;
    }
}
