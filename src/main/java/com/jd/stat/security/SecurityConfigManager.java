/*
 * Keeps one merged JSON configuration built from three sources and answers feature-flag queries
 * from it. Each setter stores its source and rebuilds the merge from scratch in a fixed order. The
 * CCF object is copied as is. Then mPaas entries whose keys contain "ccf-" and hold a JSON string
 * are laid over it, and the server config is laid over both, so the later source wins on a shared
 * key. The flag getters read the result through getMergedConfig and treat a missing key as 0,
 * meaning off.
 */
package com.jd.stat.security;

import android.text.TextUtils;

import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.common.utils.CollectionUtils2;

import java.util.Iterator;

import org.json.JSONObject;

public class SecurityConfigManager {
    private final static String TAG = "JDMob.Security.QC";
    //原始配置
    //CCF host config
    private JSONObject ccfConfig;
    //mPaas config
    private JSONObject mPaasConfig;
    //服务端config
    private JSONObject getConfig;
    //合并配置
    private JSONObject mergedConfig;
    /**
     * Created on first use by getInstance and shared by every caller.
     */
    private static SecurityConfigManager instance;

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static SecurityConfigManager getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (SecurityConfigManager.class) {
            if (instance == null) {
                instance = new SecurityConfigManager();
            }
            return instance;
        }
    }

    /**
     * Builds a new object instead of editing mergedConfig, and assigns it only at the end. An
     * exception that reaches the outer catch therefore leaves the previous merge in place. sour is
     * used only in log text.
     */
    private void mergeConfigData(String  sour){
        try{
            JLogUtils.d(TAG,"mergeConfigData source="+sour);
            // Rebuilt from all three stored sources on every call, so the result depends only on
            // the current fields and not on the order the setters ran.
            JSONObject newAllConfigObj = new JSONObject();
            if (ccfConfig!=null){
                JLogUtils.d(TAG,"mergeConfigData ccfConfigObj size="+ccfConfig.length());
                Iterator<String> it = ccfConfig.keys();
                while (it.hasNext()){
                    String key = it.next();
                    newAllConfigObj.put(key,ccfConfig.get(key));
                }
                JLogUtils.d(TAG,"mergeConfigData after ccf merger,newAllConfigObj size="+newAllConfigObj.length());
            }
            if (mPaasConfig!=null){
                JLogUtils.d(TAG,"mergeConfigData mpaasConfigObj size="+mPaasConfig.length());
                Iterator<String> it = mPaasConfig.keys();
                while (it.hasNext()){
                    String key = it.next();
                    //mPaas中包含ccf-的key，其值为JSON配置字符串
                    if (key.contains("ccf-")) {
                        JLogUtils.d(TAG,"mergeConfigData mpaasConfigObj ccf_key="+key);
                        String ccfValStr = mPaasConfig.optString(key,"");
                        JLogUtils.d(TAG,"mergeConfigData mpaasConfigObj ccf_key value="+ccfValStr);
                        if (!TextUtils.isEmpty(ccfValStr)){
                            // Text that is not valid JSON throws here, outside the per-key try,
                            // which ends the whole merge rather than skipping one key.
                            JSONObject mPassConfigRealObj = new JSONObject(ccfValStr);
                            Iterator<String> it2 = mPassConfigRealObj.keys();
                            while (it2.hasNext()){
                                String realKey = it2.next();
                                JLogUtils.d(TAG,"mergeConfigData mpaasConfigObj realKey="+realKey);
                                String valueStr = mPassConfigRealObj.optString(realKey,"");
                                JLogUtils.d(TAG,"mergeConfigData mpaasConfigObj realKey value="+valueStr);
                                try {
                                // An existing key keeps the type it already had, and the new
                                // string is converted to match. Example: ccf gives openTee as
                                // Integer 0 and this string is "1", so openTee becomes Integer 1.
                                // An existing value of any other type, such as Boolean or Double,
                                // is left unchanged.
                                if (newAllConfigObj.has(realKey)){
                                    JLogUtils.d(TAG,"mergeConfigData newAllConfigObj update realKey="+realKey);
                                    Object obj = newAllConfigObj.opt(realKey);
                                    if (obj instanceof Integer){
                                        // If a value fails to parse, only that key is skipped
                                        // and it keeps its earlier value; the rest of the merge
                                        // goes on.
                                        int tmp = Integer.parseInt(valueStr);
                                        newAllConfigObj.put(realKey,tmp);
                                    }
                                    if (obj instanceof Long){
                                        long tmp = Long.parseLong(valueStr);
                                        newAllConfigObj.put(realKey,tmp);
                                    }
                                    if (obj instanceof String){
                                        newAllConfigObj.put(realKey,valueStr);
                                    }
                                    if (obj instanceof JSONObject){
                                        newAllConfigObj.put(realKey,new JSONObject(valueStr));
                                    }
                                } else {
                                    // A key that no earlier source had is stored as a string.
                                    // optInt in the flag getters still reads a numeric string such
                                    // as "1" as 1.
                                    JLogUtils.d(TAG,"mergeConfigData newAllConfigObj add realKey="+realKey+" valueStr="+valueStr);
                                    //如果新的config中没有此值，进行追加
                                    newAllConfigObj.put(realKey,valueStr);
                                }
                                } catch (Throwable e) {
                                    JLogUtils.error(TAG,"mergeConfigData skip realKey="+realKey+" Exception="+e);
                                }
                                JLogUtils.d(TAG,"mergeConfigData newAllConfigObj after refresh realKey="+realKey+" valueStr="+newAllConfigObj.optString(realKey,""));
                            }
                        }
                    }
                }
                JLogUtils.d(TAG,"mergeConfigData after mPaas merger,newAllConfigObj size="+newAllConfigObj.length());
            }

            // Server values are laid over with the same type-matching rule as the mPaas step. Here
            // each key is used directly, with no "ccf-" unwrapping.
            if (getConfig!=null){
                JLogUtils.d(TAG,"mergeConfigData getConfigObj size="+getConfig.length());
                Iterator<String> it = getConfig.keys();
                while (it.hasNext()){
                    String key = it.next();
                    String valueStr = getConfig.optString(key,"");
                    // optString turns a non-string value into its text, and empty values are
                    // skipped. An empty server value therefore leaves the earlier value in place
                    // instead of clearing it.
                    if (!TextUtils.isEmpty(valueStr)){
                        try {
                        if (newAllConfigObj.has(key)) {
                            Object obj = newAllConfigObj.opt(key);
                            if (obj instanceof Integer){
                                int tmp = Integer.parseInt(valueStr);
                                newAllConfigObj.put(key,tmp);
                            }
                            if (obj instanceof Long){
                                long tmp = Long.parseLong(valueStr);
                                newAllConfigObj.put(key,tmp);
                            }
                            if (obj instanceof String){
                                newAllConfigObj.put(key,valueStr);
                            }
                            if (obj instanceof JSONObject){
                                newAllConfigObj.put(key,new JSONObject(valueStr));
                            }
                        } else {
                            newAllConfigObj.put(key,valueStr);
                        }
                        } catch (Throwable e) {
                            JLogUtils.error(TAG,"mergeConfigData skip key="+key+" Exception="+e);
                        }
                    }
                }
                JLogUtils.d(TAG,"mergeConfigData after getConfig merger,newAllConfigObj size="+newAllConfigObj.length());
            }
            JLogUtils.d(TAG,"mergeConfigData replace allConfigObj,newAllConfigObj size="+newAllConfigObj.length());
            // Swaps in a new object and does not change the old one.
            mergedConfig = newAllConfigObj;
            JLogUtils.d(TAG,"mergeConfigData finish allConfigObj size="+mergedConfig.length()+" data="+mergedConfig);
        } catch (Throwable e) {
            JLogUtils.error(TAG,"mergerConfigData Exception="+e);

        }
    }

    /**
     * Passing null drops this source from the merge, while sources set earlier still apply.
     */
    public void setCcfConfig(JSONObject ccfConfig) {
        JLogUtils.d(TAG,"setCCFConfigObj");
        this.ccfConfig = ccfConfig;
        mergeConfigData("ccf");
    }

    /**
     * Keeps the whole mPaas object, but the merge reads only its "ccf-" entries.
     */
    public void setMPaasConfig(JSONObject mPaasConfig) {
        JLogUtils.d(TAG,"setMPaasConfigObj");
        this.mPaasConfig = mPaasConfig;
        mergeConfigData("mPass");
    }

    /**
     * Server values are merged last, so they override CCF and mPaas on any key they share.
     */
    public void setGetConfig(JSONObject getConfig){
        JLogUtils.d(TAG,"setGetConfigObj");
        this.getConfig = getConfig;
        mergeConfigData("getConfig");
    }

    /**
     * Any non-zero value means on. A missing key, or a value optInt cannot read as a number, gives
     * 0 and so false.
     */
    public boolean isOpenTee(){
        int result = getMergedConfig().optInt("openTee",0);
        return result != 0;
    }

    /**
     * Uses the same rule as isOpenTee: any non-zero value of openBizReport means on.
     */
    public boolean isOpenBizReport(){
        int result = getMergedConfig().optInt("openBizReport",0);
        return result != 0;
    }
    public boolean isOpenUseEdge(){
        int result = getMergedConfig().optInt("openUseEdge",0);
        return result != 0;
    }

    public boolean isEndAIOpen(){
        int result = getMergedConfig().optInt("endAIOpen",0);
        return result != 0;
    }

    public boolean isOpenRecordDisplay(){
        int result = getMergedConfig().optInt("openRecordDisplay",0);
        return result != 0;
    }

    /**
     * Returns true only when biz equals one comma-separated entry of bizReportBlackList exactly. A
     * missing list or any exception while splitting gives false.
     */
    public boolean isBizReportBlocked(String biz){
        try{
            String str = getMergedConfig().optString("bizReportBlackList","");
            String[] strs = CollectionUtils2.split(str,",");
            for(String s :strs){
                if (s.equals(biz)){
                    return true;
                }
            }
        } catch (Throwable e) {

        }
        return false;
    }

    /**
     * Creates an empty object if no merge has finished yet, so callers never get null and every
     * flag reads as off.
     */
    public JSONObject getMergedConfig(){
        if (mergedConfig==null){
            mergedConfig = new JSONObject();
        }
        return mergedConfig;
    }
}
