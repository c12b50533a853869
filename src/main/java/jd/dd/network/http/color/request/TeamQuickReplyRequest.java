/*
 * Fetches the vendor's groups of quick-reply phrases for the loaded waiter, through queryVenderQR.
 * postParams sends the waiter's mall id as venderId along with its pin. parseData decodes the JSON
 * array into a list of DDMallShortCutsGroup, which getData returns. onFinished reports a
 * monitoring event under the sub-business phrase_list.
 */
package jd.dd.network.http.color.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * 获取快捷回复语组列表
 */
public class TeamQuickReplyRequest extends ColorGatewayPost {

    /**
     * Null until a reply is parsed; an empty reply turns it into an empty list.
     */
    private List<DDMallShortCutsGroup> mData;

    public TeamQuickReplyRequest(String userPin) {
        super(userPin);
        // TAG is replaced with this class's simple name, so its log lines are tagged
        // TeamQuickReplyRequest.
        TAG = TeamQuickReplyRequest.class.getSimpleName();
    }

    public List<DDMallShortCutsGroup> getData() {
        return mData;
    }

    @Override
    protected void onFinished(ColorGatewayPost post) {
        super.onFinished(post);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createQuickPhrase(baseMonitor())
                    .subBiz("phrase_list")
                    .eventName("queryVenderQR")
                    .build()
            );
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

    }

    @Override
    protected void parseData(int errorCode, String errorMessage, String result) throws Exception {
        // A null or empty reply gives an empty list rather than null, so callers of getData can
        // iterate without a null check in that case.
        if (TextUtils.isEmpty(result)) {
            mData = new ArrayList<>();
            return;
        }
        Type type = new TypeToken<List<DDMallShortCutsGroup>>() {
        }.getType();
        mData = getGson().fromJson(result, type);
    }


    @Override
    protected Map<String, Object> postParams() {
        Waiter waiter = getWaiter();
        // With no loaded waiter, an empty body is returned and the error is logged.
        if (waiter == null) {
            LogUtils.e(TAG, "ERROR:waiter is null");
            return new HashMap<>();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("venderId", waiter.getMallId());
        map.put("pin", waiter.getMyPin());
        return map;
    }


    @Override
    protected String getFunctionId() {
        return "queryVenderQR";
    }

}
