/*
 * Static facade over the performance reporting SDK. Every send and strategy query first checks
 * CallbackRegistry's closed-reporting switch. Strategies are looked up by type id and channel id,
 * and one whose ret is "1" means the data should be reported. reportCustomData builds on this with
 * type "24" and the business id as channel, then hands the map to sendData. The remaining setters
 * store callbacks, ids and proxies in CallbackRegistry or IconSizeProvider for the SDK to use
 * later.
 */
package performance.jd.jdreportperformance;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.weltetia.wireless.libs.jdperformancesdk.reporter.PerformanceReporter;
import com.weltetia.wireless.libs.jdperformancesdk.common.CallbackRegistry;
import com.weltetia.wireless.libs.jdperformancesdk.common.ContextHolder;
import com.weltetia.wireless.libs.jdperformancesdk.common.Logger2;
import com.weltetia.wireless.libs.jdperformancesdk.common.IconSizeProvider;
import com.weltetia.wireless.libs.jdperformancesdk.strategy.CookieReporter;
import com.weltetia.wireless.libs.jdperformancesdk.strategy.LaunchIdHolder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import performance.jd.jdreportperformance.bizmonitor.BizMonitorParam;
import performance.jd.jdreportperformance.entity.StategyEntity;
import performance.jd.jdreportperformance.minterface.InitInformation;
import performance.jd.jdreportperformance.proxycallback.IAccountCallback;
import performance.jd.jdreportperformance.proxycallback.IDraBridgeLogger;
import performance.jd.jdreportperformance.proxycallback.IExceptionReport;
import performance.jd.jdreportperformance.proxycallback.IExtInfoProxy;
import performance.jd.jdreportperformance.proxycallback.ILanguageEnvProxy;
import performance.jd.jdreportperformance.proxycallback.IPerMobileConfig;
import performance.jd.jdreportperformance.proxycallback.IProcessSwitchCallback;
import performance.jd.jdreportperformance.proxycallback.IReportProcessCallback;
import performance.jd.jdreportperformance.proxycallback.IReportSwitchCallback;

public class JDReportInterface {

    /**
     * Returns null when reporting is closed or either id is empty, so callers treat null as "do
     * not report".
     */
    public static StategyEntity getEntity(Context context, String typeId, String chId) {
        if (CallbackRegistry.isCloseReporting()) {
            return null;
        }
        if (TextUtils.isEmpty(typeId) || TextUtils.isEmpty(chId)) {
            return null;
        }
        // The reporter is handed the context on every query, not only through init.
        PerformanceReporter.getInstance().initContext(context);
        return CookieReporter.getInstance().queryStrategy(typeId, chId);
    }

    /**
     * Same lookup as getEntity plus a warning log of rt, ret and param; any exception from the
     * lookup or the logging gives false.
     */
    public static boolean getIsNeedReport(Context context, String typeId, String chId) {
        try {
            StategyEntity entity = getEntity(context, typeId, chId);
            if (entity != null) {
                Logger2.logWarn("JDPInterface", "requestStrategy: rt:" + entity.rt + ", ret:" + entity.ret + ", param:" + entity.param);
            } else {
                Logger2.logWarn("JDPInterface", "requestStrategy: null");
            }
            boolean isNeedReport = false;
            if (entity != null && "1".equals(entity.ret)) {
                isNeedReport = true;
            }
            return isNeedReport;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 初始化通道
     *
     * @param context 初始化上下文
     * @param init    基础信息
     */
    public static void init(Context context, InitInformation init) {
        try {
            // The context is stored before the closed check, so ContextHolder holds it even when
            // reporting is off and the reporter is not initialised.
            ContextHolder.setContext(context);
            if (CallbackRegistry.isCloseReporting()) {
                return;
            }
            PerformanceReporter.getInstance().init(context, init);
        } catch (Exception e) {
            // Init failures do not propagate; they are passed on as an "init_fail" exception
            // report carrying the message.
            CallbackRegistry.reportException("init_fail", e.getLocalizedMessage());
        }
    }

    public static String getLaunchId(){
        return LaunchIdHolder.getLaunchId();
    }

    /**
     * 发送性能数据
     *
     * @param context 上下文
     * @param data    上报数据
     */
    public static void sendData(Context context, HashMap<String, String> data) {
        // Unlike the InitInformation overloads below, this and the list variant also refresh
        // ContextHolder and return nothing.
        if (CallbackRegistry.isCloseReporting()) {
            return;
        }
        ContextHolder.setContext(context);
        PerformanceReporter.getInstance().reportMap(context, data);
    }

    /**
     * 发送性能数据
     *
     * @param context 上下文
     * @param data    输入参数
     */
    public static void sendData(Context context, ArrayList<HashMap<String, String>> data) {
        if (CallbackRegistry.isCloseReporting()) {
            return;
        }
        ContextHolder.setContext(context);
        PerformanceReporter.getInstance().reportList(context, data);
    }

    /**
     * 发送Map类型性能数据
     */
    public static boolean sendData(Context context, InitInformation InitInformation, HashMap<String, String> map) {
        if (CallbackRegistry.isCloseReporting()) {
            return false;
        }
        // The InitInformation goes with every call; false is returned at once while reporting is
        // closed.
        return PerformanceReporter.getInstance().initAndReportMap(context, InitInformation, map);
    }

    /**
     * 发送List类型性能数据
     */
    public static boolean sendData(Context paramContext, InitInformation InitInformation, ArrayList<HashMap<String, String>> list) {
        if (CallbackRegistry.isCloseReporting()) {
            return false;
        }
        return PerformanceReporter.getInstance().initAndReportList(paramContext, InitInformation, list);
    }

    /**
     * 上报自定义埋点数据
     */
    public static void reportCustomData(Context context, BizMonitorParam param, HashMap<String, String> data) {
        // A null context, a null param or an empty bizId ends quietly without sending anything.
        if (context == null) {
            return;
        }
        try {
            if (param != null && !TextUtils.isEmpty(param.bizId)) {

                // Extra debug logging happens only for bizIds that CallbackRegistry says it
                // contains; the data map is printed as JSON.
                if (CallbackRegistry.containsBizId(param.bizId)) {
                    Logger2.logInfo("Custom", "param.bizId = " + param.bizId);

                    String dataString = "";
                    if (data != null) {
                        dataString += (new JSONObject(data));
                    }
                    IconSizeProvider.log(3, "JDPerM-Perf-Custom", "param.bizId = " + param.bizId + " ,data = " + dataString);
                }
                // Custom data is gated by the strategy for type "24" with the bizId as channel;
                // without ret "1" nothing is sent.
                if (!getIsNeedReport(context, "24", param.bizId)) {
                    if (CallbackRegistry.containsBizId(param.bizId)) {
                        IconSizeProvider.log(3, "JDPerM-Perf-Custom", param.bizId + " not need report");
                        Logger2.logInfo("Custom", param.bizId + " not need report");
                    }
                    return;
                }
                // A copy is filled so the caller's map is not changed. The fixed keys are put
                // after putAll, so they override same-named caller keys; for example, a caller's
                // typeId "7" becomes "24".
                HashMap<String, String> map = new HashMap<String, String>();
                if (data != null) {
                    map.putAll(data);
                }
                map.put("typeId", "24");
                map.put("chId", param.bizId);
                map.put("bizMonitor_eventName", param.eventName);
                map.put("bizMonitor_page", param.page);
                map.put("occurTime", param.getOccurTime());
                sendData(context, map);
            }
        } catch (Exception e) {
            // Exceptions from logging, the strategy check or sending are caught and printed rather
            // than thrown to the caller.
            e.printStackTrace();
            Log.getStackTraceString(e);
        }
    }
    /**
     * 上报自定义埋点数据
     */
    public static void reportCustomData(Context context, InitInformation initInformation, BizMonitorParam param, HashMap<String, String> data) {
        // Same flow as the overload above, but the final map is sent with the given
        // InitInformation, which does not refresh ContextHolder.
        if (context == null) {
            return;
        }
        try {
            if (param != null && !TextUtils.isEmpty(param.bizId)) {

                if (CallbackRegistry.containsBizId(param.bizId)) {
                    Logger2.logInfo("Custom", "param.bizId = " + param.bizId);

                    String dataString = "";
                    if (data != null) {
                        dataString += (new JSONObject(data));
                    }
                    IconSizeProvider.log(3, "JDPerM-Perf-Custom", "param.bizId = " + param.bizId + " ,data = " + dataString);
                }
                if (!getIsNeedReport(context, "24", param.bizId)) {
                    if (CallbackRegistry.containsBizId(param.bizId)) {
                        IconSizeProvider.log(3, "JDPerM-Perf-Custom", param.bizId + " not need report");
                        Logger2.logInfo("Custom", param.bizId + " not need report");
                    }
                    return;
                }
                HashMap<String, String> map = new HashMap<String, String>();
                if (data != null) {
                    map.putAll(data);
                }
                map.put("typeId", "24");
                map.put("chId", param.bizId);
                map.put("bizMonitor_eventName", param.eventName);
                map.put("bizMonitor_page", param.page);
                map.put("occurTime", param.getOccurTime());
                sendData(context, initInformation, map);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.getStackTraceString(e);
        }
    }


    public static void setPkgType(int type) {
        // The package type is stored as the scene id.
        CallbackRegistry.setSceneId(type);
    }

    /**
     * 初始化XLog
     *
     * @param ids 对应通道配置的ids的id组合
     */
    public static void initXlog(String ids) {
        // The id string is handed to CallbackRegistry as is; it is not parsed here.
        CallbackRegistry.setBizIds(ids);
    }

    /**
     * 设置扩展字段代理
     */
    public static void setExtInfoProxy(IExtInfoProxy callback) {
        CallbackRegistry.setExtInfoProxy(callback);
    }
    /**
     * 设置PerMobileConfig类接口
     */
    public static void setMobileConfig(IPerMobileConfig iPerMobileConfig) {
        CallbackRegistry.setPerMobileConfig(iPerMobileConfig);
    }

    /**
     * 设置主进程回调函数
     */
    public static void setMainProcessSwitchCallback(IProcessSwitchCallback callback) {
        CallbackRegistry.setProcessSwitchCallback(callback);
    }

    /**
     * 设置上报进程回调函数
     */
    public static void setReportProcessSwitchCallback(IReportProcessCallback callback) {
        CallbackRegistry.setReportProcessCallback(callback);
    }

    /**
     * 设置异常上报回调函数
     */
    public static void setExceptionReport(IExceptionReport callback) {
        CallbackRegistry.setExceptionReport(callback);
    }

    /**
     * 添加账号回调
     */
    public static void setAccountCallback(IAccountCallback iAccountCallback){
        CallbackRegistry.setAccountCallback(iAccountCallback);
    }

    /**
     * 添加外部上报开关控制
     */
    public static void setReportSwitchCallback(IReportSwitchCallback callback) {
        CallbackRegistry.setReportSwitchCallback(callback);
    }

    public static void destroy() {
    }

    /**
     * 设置X线
     */
    public static void setLoggerX(IDraBridgeLogger loggerX) {
        // The logger goes to IconSizeProvider, the same class whose log calls reportCustomData
        // uses for its debug output.
        IconSizeProvider.setLogger(loggerX);
    }

    // 设置语言环境回调
    public static void setLanguage(ILanguageEnvProxy languageEnvProxy) {
        CallbackRegistry.setLanguageEnvProxy(languageEnvProxy);
    }
}
