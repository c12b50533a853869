package com.weltetia.jdma.widget;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltetia.jdma.aes.AESUtil;
import com.weltetia.jdma.bean.widget.MaterialPosition.MaterialBean;
import com.weltetia.jdma.bean.widget.MaterialPosition.MaterialPositionBean;
import com.weltetia.jdma.bean.widget.MaterialPosition.PositionDetailListBean;
import com.weltetia.jdma.bean.widget.MaterialPosition.RowBean;
import com.weltetia.jdma.bean.widget.MaterialPosition.RowItemBean;
import com.weltetia.jdma.bean.widget.MaterialPosition.TotalBean;
import com.weltetia.jdma.bean.widget.bubble.BubbleListBean;
import com.weltetia.jdma.bean.widget.bubble.BubbleListItemBean;
import com.weltetia.jdma.bean.widget.bubble.BubbleListRowBean;
import com.weltetia.jdma.bean.widget.bubble.CornerInfoBean;
import com.weltetia.jdma.bean.widget.bubble.IndexBean;
import com.weltetia.jdma.channel.DragonChannel;
import com.weltetia.jdma.common.utils.DragonUtil;
import com.weltetia.jdma.common.utils.LogUtil;
import com.weltetia.jdma.config.AppEnvironment;
import com.weltetia.jdma.config.DeviceUtil;
import com.weltetia.jdma.config.StringUtil2;
import com.weltetia.jdma.config.SwitchConfig;
import com.weltetia.jdma.encrypt.EncryptUtil;
import com.weltetia.jdma.iml.JDMAImpl;
import com.weltetia.jdma.minterface.DragonBean;
import com.weltetia.jdma.request.HttpConfig;
import com.weltetia.jdma.widget.setting.SettingPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class PopDataManager {
    private static PopDataManager instance;
    private static final String TAG = "JDMA_PopDataManager";

    /**
     * 流量云正式环境地址
     */
    public static final String ONLINE_ADDRESS = "";
    /**
     * 流量云测试地址
     */
    public static final String TEST_ADDRESS = "https://test-host.example";
    /**
     * 请求的base地址
     */
    public static String BASE_ADDRESS = "";

    private PopDataManager() {
    }

    public static PopDataManager getInstance() {
        if (instance == null) {
            synchronized (PopDataManager.class) {
                if (instance == null) {
                    instance = new PopDataManager();
                }
            }
        }
        return instance;
    }

    public interface RequestCallback {

        void onStart();

        void onSuccess(String code, String msg);

        void onFail(String code, String msg, String Data);
    }

    public void request(HttpConfig requestBean, final RequestCallback callback) {
        if (requestBean == null) {
            LogUtil.w(TAG, "requestBean null");
            return;
        }

        if (callback != null) {
            LogUtil.w(TAG, "callback not null");
            callback.onStart();
        }

        Thread thread = new Thread(new PopDataRunnable(requestBean) {
            @Override
            public void requestSuccess(String code, String msg) {
                handleRequestSuccess(msg, callback);
            }

            @Override
            public void requestFail(String code, String msg, String data) {
                if (callback != null) {
                    callback.onFail(code, msg, data);
                }
            }
        });
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    /**
     * 处理返回结果
     */
    private void handleRequestSuccess(String result, RequestCallback callback) {
        String code = "";
        String msg = "";
        String reDecryptStr = "";

        try {
            if (TextUtils.isEmpty(result)) {
                if (callback != null) {
                    callback.onFail("", "", "");
                }
                return;
            }

            String value;
            JSONObject jo = new JSONObject(result);
            code = jo.optString("code");
            String body = jo.optString("body");
            msg = "未获取到数据";
            if (!TextUtils.isEmpty(jo.optString("msg"))) {
                msg = jo.optString("msg");
            }

            if ("0".equals(code) && !TextUtils.isEmpty(body)) {
                if (SwitchConfig.getInstance().isAESEnable()) {
                    reDecryptStr = AESUtil.decrypt(body, "");
                } else {
                    byte[] _body = EncryptUtil.decode(body);
                    if (_body != null) {
                        byte[] re = EncryptUtil.decrypt(_body);
                        if (re != null) {
                            reDecryptStr = new String(re);
                        } else {
                            if (callback != null) {
                                callback.onFail(code, msg, "");
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail(code, msg, "");
                        }
                    }
                }
                if (LogUtil.isDebug()) {
                    LogUtil.logDebug(TAG, "str: " + reDecryptStr);
                }
                try {
                    JSONObject jo1 = new JSONObject(reDecryptStr);
                    value = jo1.optString("status");
                    if (!TextUtils.isEmpty(jo1.optString("err_msg"))) {
                        msg = jo1.optString("err_msg");
                    }
                    if ("1".equals(value)) {
                        if (callback != null) {
                            callback.onSuccess(code, reDecryptStr);
                        }
                        return;
                    } else {
                        if (callback != null) {
                            callback.onFail(code, msg, reDecryptStr);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFail(code, msg, reDecryptStr);
                    }
                }

            } else {
                if (callback != null) {
                    callback.onFail(code, msg, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(code, msg, reDecryptStr);
            }
        }
    }

    /**
     * 获取气泡key列表
     */
    public static HttpConfig getBubbleListRequestBean(String aspect, String indexKeyStr, String date,
                                                      List<IndexBean> selectedIndexBeanList,
                                                      String categoryKey, String categoryType,
                                                      HashMap<String, String> typeHashMap) {
        if (MtaPopUtil.isTestData) {
            if ("jdtrafficmap__JDservice_SecondStore".equals(aspect)) {//二层
                aspect = "jdtrafficmap__Productdetail_MainPage";//详情页
            } else {
                aspect = "jdtrafficmap__Home_Main";//首页
            }
        }
        HttpConfig requestBean = new HttpConfig();
        requestBean.setReadTimeout(10000);
        requestBean.setTimeout(10000);
        if (SettingPage.isModeEvent) {
            requestBean.setHost(BASE_ADDRESS + "/jdapp/trafficmap/v2/getBubbleList");
        } else {
            requestBean.setHost(BASE_ADDRESS + "/jdapp/trafficmap/spm/v1/getSPMBubbleList");
        }
        requestBean.setUserAgent("POST");
        requestBean.setEnabled(false);

        HashMap<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        String cookie = "" + MtaPopUtil.sFlowMapA2;
        if (JDMAImpl.sMaInitCommonInfo != null) {
            cookie = "wskey=" + JDMAImpl.sMaInitCommonInfo.getA2();
        }
        header.put("Cookie", cookie);
        header.put("JD-TRAFFICMAP-E-TYPE", SwitchConfig.getInstance().isAESEnable() ? "1" : "0");
        requestBean.setHeaders(header);

        try {
            String index = "";
            if (selectedIndexBeanList != null && selectedIndexBeanList.size() != 0) {
                //获取选中的index
                if (selectedIndexBeanList.get(0) != null) {
                    index = selectedIndexBeanList.get(0).getKey();
                }
                if (selectedIndexBeanList.size() > 1 && selectedIndexBeanList.get(1) != null) {
                    index = index + "," + selectedIndexBeanList.get(1).getKey();
                }
            }

            JSONObject request = getBaseRequestJSONObject();

            try {
                DragonBean bean = new DragonBean();
                bean.event_id = "flowMap_request_start_time";
                if (aspect != null) {
                    bean.page_id = aspect.replace("jdtrafficmap__", "");
                }
                bean.request_id = request.optString("request_id");
                bean.url = requestBean.getHost();
                bean.last_time = String.valueOf(DragonUtil.registerMtaPopUtilTime);
                DragonUtil.requestStartTime = System.currentTimeMillis();
                bean.cur_time = String.valueOf(DragonUtil.requestStartTime);
                DragonUtil.sendDragonData(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }

            request.put("", indexKeyStr);
            request.put("cur_aspect", aspect);
            request.put("cur_date", date);
            request.put("cur_index", index);
            request.put("category_key", categoryKey);
            request.put("category_type", categoryType);
            if (MtaPopUtil.sPermissionBean != null && !TextUtils.isEmpty(MtaPopUtil.sPermissionBean.getAccessToken())) {
                request.put("access_token", MtaPopUtil.sPermissionBean.getAccessToken());
            }

            //添加filtermap
            JSONObject filterMapJO = new JSONObject();
            if (typeHashMap != null && typeHashMap.size() != 0) {
                for (Map.Entry<String, String> entry : typeHashMap.entrySet()) {
                    try {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            filterMapJO.put(key, value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            request.put("cur_filter_map", filterMapJO.toString());

            String str = String.valueOf(request);
            if (LogUtil.isDebug()) {
                LogUtil.w(TAG, "getBubbleListRequestBean request data: " + str);
            }
            String re;
            if (SwitchConfig.getInstance().isAESEnable()) {
                re = AESUtil.encrypt(str, "");
            } else {
                re = EncryptUtil.encode(EncryptUtil.encrypt(str.getBytes()));
            }
            requestBean.setCookie(String.valueOf(re));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestBean;
    }

    /**
     * 获取公共请求
     */
    public static JSONObject getBaseRequestJSONObject() {
        JSONObject ret = new JSONObject();
        try {
            ret.put("uniq_id", DragonChannel.getInstance().getUniqueId());
            ret.put("os_plant", "ANDROID");
            ret.put("net_type", AppEnvironment.netType);
            ret.put("language", AppEnvironment.language);
            ret.put("device_brand", DeviceUtil.getDeviceBrand());
            ret.put("device_model", DeviceUtil.getDeviceModel());
            ret.put("timestamp", System.currentTimeMillis() + "");
            ret.put("version", AppEnvironment.version);
            ret.put("request_id", UUID.randomUUID() + "");
            ret.put("area_code", AppEnvironment.areaCode);
            ret.put("ma_area_code", AppEnvironment.maAreaCode);
            if (JDMAImpl.sMaInitCommonInfo != null) {
                ret.put("installation_id", JDMAImpl.sMaInitCommonInfo.installationId);
                if (JDMAImpl.sMaInitCommonInfo.getJDMABaseInfo() != null) {
                    ret.put("android_id", JDMAImpl.sMaInitCommonInfo.getJDMABaseInfo().getAndroidId());
                }
            }
            ret.put("oaid", StringUtil2.nullToEmpty(AppEnvironment.oaid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取指定气泡key的图表数据
     */
    public static HttpConfig getChartRequestBean(String aspect, String date, String indexKeyStr,
                                                 String categoryKey, String categoryType,
                                                 String positionId, String extFloorId,
                                                 String materialKey, String materialName, String curCategorys) {
        LogUtil.w(TAG, "indexKey:" + indexKeyStr + ",floorId:" + positionId + ",positionId:" + materialKey +
                ",materialName:" + materialName + ",extfloorId:" + extFloorId);
        HttpConfig requestBean = new HttpConfig();
        requestBean.setReadTimeout(10000);
        requestBean.setTimeout(10000);
        requestBean.setHost(BASE_ADDRESS + "/jdapp/trafficmap/v1/getLine");
        requestBean.setUserAgent("POST");
        requestBean.setEnabled(false);

        HashMap<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        String defaultCookie = "wskey=" + MtaPopUtil.sFlowMapA2;
        String cookie = defaultCookie;
        if (JDMAImpl.sMaInitCommonInfo != null) {
            cookie = "wskey=" + JDMAImpl.sMaInitCommonInfo.getA2();
        }
        header.put("Cookie", cookie);
        requestBean.setHeaders(header);

        try {
            JSONObject request = getBaseRequestJSONObject();
            request.put("cur_aspect", aspect);
            request.put("cur_index", indexKeyStr);
            request.put("cur_date", date);
            request.put("category_key", categoryKey);
            request.put("category_type", categoryType);
            request.put("cur_categorys", curCategorys);
            request.put("graph_tab", "");

            if (MtaPopUtil.sPermissionBean != null && !TextUtils.isEmpty(MtaPopUtil.sPermissionBean.getAccessToken())) {
                request.put("access_token", MtaPopUtil.sPermissionBean.getAccessToken());
            }

            //添加filtermap 点位楼层
            JSONObject filterMapJO = new JSONObject();
            String newPositionId = "";
            if (!TextUtils.isEmpty(extFloorId)) {
                newPositionId += positionId + "*" + extFloorId;
            } else {
                newPositionId = positionId;
            }
            filterMapJO.put("traffic_floor_id", newPositionId);
            request.put("cur_filter_map", filterMapJO.toString());

            String str = String.valueOf(request);
            if (LogUtil.isDebug()) {
                LogUtil.w(TAG, "getChartRequestBean request data: " + str);
            }
            String re = EncryptUtil.encode(EncryptUtil.encrypt(str.getBytes()));
            requestBean.setCookie(String.valueOf(re));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestBean;
    }

    /**
     * 获取所有 位置和素材 数据
     */
    public static HttpConfig getFloorSourceRequestBean(String aspect, String date, List<IndexBean> selectedIndexBeanList,
                                                       String categoryKey, String categoryType,
                                                       String positionId, String extFloorId,
                                                       String materialKeyStr, String materialKey, String curCategorys) {
        HttpConfig requestBean = new HttpConfig();
        requestBean.setReadTimeout(10000);
        requestBean.setTimeout(10000);
        requestBean.setHost(BASE_ADDRESS + "/jdapp/trafficmap/v1/getPositionAndMaterialList");
        requestBean.setUserAgent("POST");
        requestBean.setEnabled(false);

        HashMap<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        String defaultCookie = "wskey=" + MtaPopUtil.sFlowMapA2;
        String cookie = defaultCookie;
        if (JDMAImpl.sMaInitCommonInfo != null) {
            cookie = "wskey=" + JDMAImpl.sMaInitCommonInfo.getA2();
        }
        header.put("Cookie", cookie);
        requestBean.setHeaders(header);

        try {
            JSONObject request = getBaseRequestJSONObject();
            request.put("cur_aspect", aspect);
            request.put("cur_date", date);
            request.put("category_key", categoryKey);
            request.put("category_type", categoryType);
            request.put("cur_categorys", curCategorys);

            if (MtaPopUtil.sPermissionBean != null && !TextUtils.isEmpty(MtaPopUtil.sPermissionBean.getAccessToken())) {
                request.put("access_token", MtaPopUtil.sPermissionBean.getAccessToken());
            }

            //添加filtermap 点位楼层
            JSONObject filterMapJO = new JSONObject();
            String newPositionId = "";
            if (!TextUtils.isEmpty(extFloorId)) {
                newPositionId += positionId + "*" + extFloorId;
            } else {
                newPositionId = positionId;
            }
            filterMapJO.put("traffic_floor_id", newPositionId);
            request.put("cur_filter_map", filterMapJO.toString());

            String str = String.valueOf(request);
            if (LogUtil.isDebug()) {
                LogUtil.w(TAG, "getFloorSourceRequestBean request data: " + str);
            }
            String re = EncryptUtil.encode(EncryptUtil.encrypt(str.getBytes()));
            requestBean.setCookie(String.valueOf(re));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestBean;
    }

    /**
     * 获取位置明细
     */
    public static HttpConfig getPositionDetailBean(String aspect, String date, String indexKey,
                                                   String categoryKey, String categoryType,
                                                   String positionId, String extFloorId,
                                                   String rowId, String positionIdExt, String curCategorys) {
        HttpConfig requestBean = new HttpConfig();
        requestBean.setReadTimeout(10000);
        requestBean.setTimeout(10000);
        requestBean.setHost(BASE_ADDRESS + "/jdapp/trafficmap/v1/getPositionDetailList");
        requestBean.setUserAgent("POST");
        requestBean.setEnabled(false);

        HashMap<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        String defaultCookie = "wskey=" + MtaPopUtil.sFlowMapA2;
        String cookie = defaultCookie;
        if (JDMAImpl.sMaInitCommonInfo != null) {
            cookie = "wskey=" + JDMAImpl.sMaInitCommonInfo.getA2();
        }
        header.put("Cookie", cookie);
        requestBean.setHeaders(header);

        try {
            JSONObject request = getBaseRequestJSONObject();
            request.put("cur_aspect", aspect);
            request.put("cur_index", indexKey);
            request.put("category_key", categoryKey);
            request.put("category_type", categoryType);
            request.put("cur_date", date);
            request.put("cur_cateogorys", curCategorys);

            if (MtaPopUtil.sPermissionBean != null && !TextUtils.isEmpty(MtaPopUtil.sPermissionBean.getAccessToken())) {
                request.put("access_token", MtaPopUtil.sPermissionBean.getAccessToken());
            }

            //添加filtermap 点位楼层
            JSONObject filterMapJO = new JSONObject();
            String newPositionId = "";
            if (!TextUtils.isEmpty(extFloorId)) {
                newPositionId += positionId + "*" + extFloorId;
            } else {
                newPositionId = positionId;
            }
            filterMapJO.put("traffic_floor_id", newPositionId);
            request.put("cur_filter_map", filterMapJO.toString());

            String str = String.valueOf(request);

            String re;
            re = EncryptUtil.encode(EncryptUtil.encrypt(str.getBytes()));
            requestBean.setCookie(String.valueOf(re));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestBean;
    }

    /**
     * 解析气泡key列表数据
     */
    public static BubbleListBean parseBubbleListBean(String str) {
        BubbleListBean bubbleListBean = new BubbleListBean();
        List<BubbleListItemBean> beanList = new ArrayList<>();//气泡列表
        List<IndexBean> indexBeanList = new ArrayList<>();
        Map<String, CornerInfoBean> cornerInfoBeanMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            String isAb = jsonObject.optString("");
            bubbleListBean.setIsAb(isAb);
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                    if (jsonObject2 != null) {
                        BubbleListItemBean bubbleListItemBean = new BubbleListItemBean();
                        bubbleListItemBean.setID(jsonObject2.optString(""));
                        bubbleListItemBean.setName(jsonObject2.optString("name"));
                        bubbleListItemBean.setIsAB(jsonObject2.optString(""));

                        JSONArray rowArray = jsonObject2.optJSONArray("rows");
                        if (rowArray != null) {
                            List<BubbleListRowBean> rowBeanList = new ArrayList<>();
                            for (int j = 0; j < rowArray.length(); j++) {
                                BubbleListRowBean bubbleListRowBean = new BubbleListRowBean();
                                JSONObject rowJsonObject = rowArray.optJSONObject(j);
                                if (rowJsonObject != null) {
                                    bubbleListRowBean.setCurIndex(rowJsonObject.optString("cur_index"));
                                    bubbleListRowBean.setCurIndexName(rowJsonObject.optString("cur_index_name"));
                                    bubbleListRowBean.setUnit(rowJsonObject.optString("unit_name"));
                                    bubbleListRowBean.setColor(rowJsonObject.optString("color"));
                                    bubbleListRowBean.setValue(rowJsonObject.optString("value"));
                                    bubbleListRowBean.setUptick(rowJsonObject.optString("uptick"));
                                    bubbleListRowBean.setContrast(rowJsonObject.optString("contrast"));
                                    rowBeanList.add(bubbleListRowBean);
                                    LogUtil.isDebug();
                                }
                            }
                            bubbleListItemBean.setRowList(rowBeanList);
                        }
                        beanList.add(bubbleListItemBean);
                    }
                }
            }

            JSONArray indexArray = jsonObject.optJSONArray("supportIndexList");
            if (indexArray != null) {
                for (int i = 0; i < indexArray.length(); i++) {
                    JSONObject indexJO = indexArray.optJSONObject(i);
                    if (indexJO != null) {
                        IndexBean indexBean = new IndexBean();
                        indexBean.setKey(indexJO.optString("key"));
                        indexBean.setName(indexJO.optString("name"));
                        indexBean.setSelect(indexJO.optString("select"));
                        JSONArray cornerArray = indexJO.optJSONArray("cornerKeys");
                        if (cornerArray != null && cornerArray.length() > 0) {
                            //只取数组第一个元素
                            indexBean.setCorner(cornerArray.optString(0));
                        }
                        indexBean.setSupportOffline(indexJO.optString("supportOffline"));
                        indexBean.setSupportRealTime(indexJO.optString("supportRealTime"));
                        indexBean.setSupportEvent(indexJO.optString("supportEvent"));
                        indexBean.setSupportSPM(indexJO.optString("supportSPM"));
                        indexBeanList.add(indexBean);
                    }
                }
            }

            JSONArray cornerInfoArray = jsonObject.optJSONArray("cornerInfoList");
            if (cornerInfoArray != null) {
                for (int i = 0; i < cornerInfoArray.length(); i++) {
                    JSONObject cornerInfoJO = cornerInfoArray.optJSONObject(i);
                    if (cornerInfoJO != null) {
                        CornerInfoBean cornerInfoBean = new CornerInfoBean();
                        cornerInfoBean.setKey(cornerInfoJO.optString("key"));
                        cornerInfoBean.setName(cornerInfoJO.optString("name"));
                        cornerInfoBean.setTextColor(cornerInfoJO.optString("textColor"));
                        cornerInfoBean.setBgColor(cornerInfoJO.optString("bgColor"));
                        cornerInfoBeanMap.put(cornerInfoJO.optString("key"), cornerInfoBean);
                    }
                }
            }
            bubbleListBean.setItemBeanList(beanList);
            bubbleListBean.setIndexBeanList(indexBeanList);
            bubbleListBean.setCornerInfoMap(cornerInfoBeanMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bubbleListBean;
    }


    /**
     * 解析位置、素材数据
     */
    public static MaterialPositionBean parseFloorSourceBean(String str) {
        MaterialPositionBean materialPositionBean = new MaterialPositionBean();
        try {
            JSONObject jsonObject = new JSONObject(str);
            String status = jsonObject.optString("status");
            String errMsg = "";
            if (!TextUtils.isEmpty(jsonObject.optString("err_msg"))) {
                errMsg = jsonObject.optString("err_msg");
            }
            materialPositionBean.setStatus(status);
            materialPositionBean.setErrMsg(errMsg);

            JSONObject data = jsonObject.optJSONObject("data");

            if (data != null) {

                //含 floor 楼层
                TotalBean totalBean = new TotalBean();
                JSONObject totalData = data.optJSONObject("totalData");
                if (totalData != null) {
                    totalBean.setName(totalData.optString("name"));
                    totalBean.setFloorName(totalData.optString("floor_name"));
                    totalBean.setCategoryKey(totalData.optString("category_key"));
                    totalBean.setCategoryType(totalData.optString("category_type"));
                    totalBean.setFloorDesc(totalData.optString("floor_desc"));
                    totalBean.setLabelName(totalData.optString("label_name"));
                    totalBean.setIsShowMaterial(totalData.optString("is_show_material"));
                    totalBean.setIsShowPosition(totalData.optString("is_show_position"));

                    //totalData rows
                    JSONArray rowsArray = totalData.optJSONArray("rows");
                    List<RowItemBean> itemBeanList = new ArrayList<>();
                    if (rowsArray != null) {
                        for (int i = 0; i < rowsArray.length(); i++) {
                            RowItemBean itemBean = new RowItemBean();
                            JSONObject rowJO = rowsArray.optJSONObject(i);
                            if (rowJO != null) {
                                itemBean.setIndexName(rowJO.optString("cur_index_name"));
                                itemBean.setIndexValue(rowJO.optString("value"));
                                itemBean.setIndexKey(rowJO.optString("cur_index"));
                                itemBean.setUnit(rowJO.optString("unit_name"));
                                itemBean.setUptick(rowJO.optString("uptick"));
                                itemBeanList.add(itemBean);
                            }
                        }
                        totalBean.setItemBeanList(itemBeanList);
                    }
                }
                materialPositionBean.setTotalBean(totalBean);

                //含素材排名
                JSONObject materialData = data.optJSONObject("materialData");
                if (materialData != null) {
                    MaterialBean materialBean = new MaterialBean();
                    materialBean.setKey(materialData.optString(""));
                    materialBean.setName(materialData.optString("name"));
                    List<RowBean> rowsBeanList = new ArrayList<>();
                    JSONArray rowsArray = materialData.optJSONArray("rows");
                    if (rowsArray != null) {
                        for (int i = 0; i < rowsArray.length(); i++) {
                            JSONObject rowJO = rowsArray.optJSONObject(i);
                            if (rowJO != null) {
                                RowBean rowBean = new RowBean();
                                rowBean.setId(rowJO.optString(""));
                                JSONArray rowDataRows = rowJO.optJSONArray("dataRows");
                                if (rowDataRows != null) {
                                    List<RowItemBean> rowItemBeanList = new ArrayList<>();
                                    for (int j = 0; j < rowDataRows.length(); j++) {
                                        RowItemBean rowItemBean = new RowItemBean();
                                        JSONObject rowItemJO = rowDataRows.optJSONObject(j);
                                        if (rowItemJO != null) {
                                            rowItemBean.setIndexName(rowItemJO.optString("cur_index_name"));
                                            rowItemBean.setIndexValue(rowItemJO.optString("value"));
                                            rowItemBean.setIndexKey(rowItemJO.optString("cur_index"));
                                            rowItemBean.setUnit(rowItemJO.optString("unit_name"));
                                            rowItemBean.setUptick(rowItemJO.optString("uptick"));
                                        }
                                        rowItemBeanList.add(rowItemBean);
                                    }
                                    rowBean.setRowItemBeanList(rowItemBeanList);
                                }
                                rowsBeanList.add(rowBean);
                            }
                        }
                        materialBean.setRowBeanList(rowsBeanList);
                    }
                    materialPositionBean.setMaterialBean(materialBean);
                }

                //含位置排名
                JSONObject positionData = data.optJSONObject("positionData");
                if (positionData != null) {
                    MaterialBean materialBean = new MaterialBean();
                    materialBean.setKey(positionData.optString(""));
                    materialBean.setName(positionData.optString("name"));
                    List<RowBean> rowsBeanList = new ArrayList<>();
                    JSONArray rowsArray = positionData.optJSONArray("rows");
                    if (rowsArray != null) {
                        for (int i = 0; i < rowsArray.length(); i++) {
                            JSONObject rowJO = rowsArray.optJSONObject(i);
                            if (rowJO != null) {
                                RowBean rowBean = new RowBean();
                                rowBean.setId(rowJO.optString(""));
                                rowBean.setPositionId(rowJO.optString("positionId"));
                                rowBean.setCategoryValue(rowJO.optString("category_value"));
                                JSONArray rowDataRows = rowJO.optJSONArray("dataRows");
                                if (rowDataRows != null) {
                                    List<RowItemBean> rowItemBeanList = new ArrayList<>();
                                    for (int j = 0; j < rowDataRows.length(); j++) {
                                        RowItemBean rowItemBean = new RowItemBean();
                                        JSONObject rowItemJO = rowDataRows.optJSONObject(j);
                                        if (rowItemJO != null) {
                                            rowItemBean.setIndexName(rowItemJO.optString("cur_index_name"));
                                            rowItemBean.setIndexValue(rowItemJO.optString("value"));
                                            rowItemBean.setIndexKey(rowItemJO.optString("cur_index"));
                                            rowItemBean.setUnit(rowItemJO.optString("unit_name"));
                                            rowItemBean.setUptick(rowItemJO.optString("uptick"));
                                        }
                                        rowItemBeanList.add(rowItemBean);
                                    }
                                    rowBean.setRowItemBeanList(rowItemBeanList);
                                }
                                rowsBeanList.add(rowBean);
                            }
                        }
                        materialBean.setRowBeanList(rowsBeanList);
                    }
                    materialPositionBean.setMaterialBean(materialBean);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return materialPositionBean;
    }


    /**
     * 解析位置明细数据
     */
    public static PositionDetailListBean parsePositionDetailListBean(String str) {
        PositionDetailListBean positionDetailListBean = new PositionDetailListBean();
        try {
            JSONObject jsonObject = new JSONObject(str);

            String status = jsonObject.optString("status");
            String errMsg = "";
            if (!TextUtils.isEmpty(jsonObject.optString("err_msg"))) {
                errMsg = jsonObject.optString("err_msg");
            }
            positionDetailListBean.setStatus(status);
            positionDetailListBean.setErrMsg(errMsg);

            JSONObject data = jsonObject.getJSONObject("data");

            PositionDetailListBean.DetailBean detailListBean = new PositionDetailListBean.DetailBean();
            detailListBean.setCurIndexName(data.optString("cur_index_name"));
            detailListBean.setCurIndex(data.optString("cur_index"));
            if (data.has("dataRows")) {
                JSONArray dataRows = data.getJSONArray("dataRows");
                if (dataRows.length() > 0) {
                    List<PositionDetailListBean.DetailBean.DataRow> rowLists = new ArrayList<>();
                    for (int i = 0; i < dataRows.length(); i++) {
                        JSONObject rowJSONObject = dataRows.getJSONObject(i);
                        PositionDetailListBean.DetailBean.DataRow dataRow = new PositionDetailListBean.DetailBean.DataRow();

                        dataRow.setName(rowJSONObject.optString("name"));
                        dataRow.setUnitName(rowJSONObject.optString("unit_name"));
                        dataRow.setValue(rowJSONObject.optString("value"));
                        dataRow.setFormatValue(rowJSONObject.optString("formatValue"));
                        rowLists.add(dataRow);
                    }
                    detailListBean.setDataRows(rowLists);
                }
                positionDetailListBean.setData(detailListBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return positionDetailListBean;
    }

    /**
     * 解析设置中的indexBeanList
     */
    public static List<IndexBean> parseSettingIndexBeanList(String str) {
        List<IndexBean> indexBeanList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONArray indexArray = jsonObject.optJSONArray("supportIndexList");
            if (indexArray != null) {
                for (int i = 0; i < indexArray.length(); i++) {
                    JSONObject indexJO = indexArray.optJSONObject(i);
                    if (indexJO != null) {
                        IndexBean indexBean = new IndexBean();
                        indexBean.setKey(indexJO.optString("key"));
                        indexBean.setName(indexJO.optString("name"));
                        indexBean.setSelect(indexJO.optString("select"));
                        JSONArray cornerArray = indexJO.optJSONArray("cornerKeys");
                        if (cornerArray != null && cornerArray.length() > 0) {
                            //只取数组第一个元素
                            indexBean.setCorner(cornerArray.optString(0));
                        }
                        indexBean.setSupportOffline(indexJO.optString("supportOffline"));
                        indexBean.setSupportRealTime(indexJO.optString("supportRealTime"));
                        indexBean.setSupportEvent(indexJO.optString("supportEvent"));
                        indexBean.setSupportSPM(indexJO.optString("supportSPM"));
                        indexBeanList.add(indexBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return indexBeanList;
    }

}
