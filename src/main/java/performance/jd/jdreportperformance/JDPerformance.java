/*
 * Sets up the performance, exception and diagnostic reporting SDKs from one InitInformation and an
 * optional SentryConfig, and keeps the shared state they call back into. init must run first: it
 * stores the Application and info, copies the process and exception switches, builds the
 * exception-report info, registers callbacks with JDReportInterface, then starts PerfMonitor and
 * JdDTSdk. The registered callbacks read the static fields when invoked. Exception reports go out
 * through sendExceptionData with the cached InitCommonInfo.
 */
package performance.jd.jdreportperformance;

import android.app.Application;
import android.content.Context;

import com.jd.sentry.SentryConfig;
import com.weltetia.jdexreport.JDExReportInterface;
import com.weltetia.jdexreport.broadcast.UserChangedListener;
import com.weltetia.jdexreport.einterface.InitCommonInfo;
import com.weltetia.jdexreport.einterface.OnPermissionCheckListener;
import com.weltetia.sdk.dialingtest.JdDTSdk;
import com.weltetia.sdk.dialingtest.common.ma.IReporterFactory;
import com.weltetia.sdk.perfmonitor.PerfMonitor;

import java.util.HashMap;
import java.util.Locale;

import performance.jd.jdreportperformance.entity.StategyEntity;
import performance.jd.jdreportperformance.minterface.InitInformation;
import performance.jd.jdreportperformance.proxycallback.IAccountCallback;
import performance.jd.jdreportperformance.proxycallback.IExceptionReport;
import performance.jd.jdreportperformance.proxycallback.IProcessSwitchCallback;
import performance.jd.jdreportperformance.proxycallback.IReportProcessCallback;

/**
 * 性能总类
 */
public class JDPerformance {
    /**
     * Converts milliseconds to seconds with six decimals, e.g. 1234 becomes "1.234000"; Locale.US
     * keeps the decimal separator a dot whatever the device locale.
     */
    public static String formatMillis(long millis) {
        return String.format(Locale.US, "%.6f", ( millis / 1000.0 ) );
    }
    public static Application getApplication() {
        return JDPerformance.application;
    }
    /**
     * Gives the current time in seconds with six decimals, though the clock itself has only
     * millisecond resolution.
     */
    public static String getCurrentMicrosecond() {
        return formatMillis( System.currentTimeMillis() );
    }
    /**
     * Set by init and null until then, so getApplication and the senders that use it get null
     * before init.
     */
    public static Application application = null;
    private static InitInformation info = null;
    /**
     * Defaults kept when init gets no SentryConfig: rules and reports in the main process only,
     * and no exception reporting.
     */
    private static boolean getRuleOnlyMainProcess = true;
    private static boolean reportOnlyMainProcess = true;
    private static boolean reportException = false;
    /**
     * Built once by getExInitInfo and reused by sendExceptionData, which passes null to the SDK if
     * it was never built.
     */
    static InitCommonInfo initCommonInfo = null;

    /**
     * Builds the info lazily under the class lock. Later calls return the same object and ignore
     * their arguments, so a second init with different values keeps the first app version, keys
     * and guid.
     */
    public synchronized static InitCommonInfo getExInitInfo(InitInformation initInformation, final SentryConfig sentryConfig) {
        if (initCommonInfo == null) {
            initCommonInfo = new InitCommonInfo();
            initCommonInfo.appv = initInformation.appVersion;
            initCommonInfo.hmv = initInformation.harmonyVersion;
            initCommonInfo.cpuModel = initInformation.cpuModel;
            initCommonInfo.build = initInformation.build;
            initCommonInfo.appKey = initInformation.appKey;
            initCommonInfo.appId = initInformation.appId;
            initCommonInfo.guid = initInformation.guid;
            initCommonInfo.setCheckListener(new OnPermissionCheckListener() {
                @Override
                public String updateGuid() {
                    // The guid is refreshed on request from the config's pin, or is an empty
                    // string when there is no config.
                    if (sentryConfig != null) {
                        return sentryConfig.getPin();
                    }
                    return "";
                }
            });
            initCommonInfo.zipFlag = 1;
        }
        return initCommonInfo;
    }

    public static void init(Application application, boolean dpcIsReady, InitInformation initInformation, SentryConfig sentryConfig) {
        // Without InitInformation nothing is set up, and every field keeps its previous value.
        if (initInformation == null) {
            return;
        }
        JDPerformance.application = application;
        info = initInformation;
        // With no config the three switches keep their current values, which are the defaults on
        // the first call.
        if (sentryConfig != null) {
            getRuleOnlyMainProcess = sentryConfig.isGetRuleOnlyMainProcess();
            reportOnlyMainProcess = sentryConfig.isReportOnlyMainProcess();
            reportException = sentryConfig.isReportException();
        }
        // Any non-zero logLevel turns on the exception SDK's log output; 0 turns it off.
        boolean isDebug = initInformation.logLevel == 0 ? false : true;
        JDExReportInterface.setShowLog(isDebug);
        JDExReportInterface.setPin(initInformation.pin);
        JDExReportInterface.init(JDPerformance.application, getExInitInfo(initInformation, sentryConfig));
        JDExReportInterface.setUseChangedListener(new UserChangedListener() {
            @Override
            public String onUserChanged() {
                if (sentryConfig != null) {
                    return sentryConfig.getPin();
                }
                return "";
            }
        });
        // Callbacks are registered before JDReportInterface.init, so they are in place when the
        // performance channel starts.
        JDReportInterface.setMainProcessSwitchCallback(processSwitchCallback);
        JDReportInterface.setReportProcessSwitchCallback(reportProcessCallback);
        JDReportInterface.setExceptionReport(iExceptionReport);
        JDReportInterface.setAccountCallback(new IAccountCallback() {
            @Override
            public String getAccountId() {
                if (sentryConfig != null) {
                    return sentryConfig.getPin();
                }
                return "";
            }
        });

        // 监控通道初始化
        JDReportInterface.init(JDPerformance.application, initInformation);
        PerfMonitor.setLoggle(initInformation.logLevel != 0);
        PerfMonitor.getInstance().install(JDPerformance.application, dpcIsReady);
        // JdDTSdk logging follows the config's debug flag, not the logLevel used above.
        boolean logFlag = false;
        if (sentryConfig != null) {
            logFlag = sentryConfig.isDebug();
        }
        //诊断sdk初始化
        JdDTSdk.init(JDPerformance.application, logFlag, sReporter);
    }

    /**
     * These callbacks read the static switches each time they are called, so they reflect whatever
     * the latest init set.
     */
    static IProcessSwitchCallback processSwitchCallback = new IProcessSwitchCallback() {
        @Override
        public boolean isOpenMainProcess() {
            return getRuleOnlyMainProcess;
        }
    };

    static IReportProcessCallback reportProcessCallback = new IReportProcessCallback() {
        @Override
        public boolean reportOnlyProcess() {
            return reportOnlyMainProcess;
        }
    };

    static IExceptionReport iExceptionReport = new IExceptionReport() {
        @Override
        public void reportException(String function, String errMsg) {
            // The report is dropped unless the config enabled exception reporting.
            if (reportException) {
                reportDraFail(function, errMsg);
            }
        }
    };

    /**
     * Packs the failing function and message into the fixed map shape of the exception channel.
     * The errCode key is required, since sendExceptionData skips maps without it. Any Throwable is
     * swallowed, so reporting does not throw into the caller.
     */
    public static void reportDraFail(String function, String errMsg) {
        try {
            HashMap<String, String> exData = new HashMap<String, String>();
            exData.put("errCode", "836");
            exData.put("errMsg", function);
            exData.put("errType", "2");
            exData.put("function", "dra_channel_exception");
            exData.put("exception", errMsg);
            exData.put("occurTime", getCurrentMicrosecond());
            JDPerformance.sendExceptionData(JDPerformance.application, exData);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Bridges JdDTSdk to the performance channel: the report decision and parameters come from the
     * strategy for the given type and channel ids, and data is sent with the stored info.
     */
    private static final IReporterFactory sReporter = new IReporterFactory() {
        @Override
        public boolean getIsNeedReport(Context context, String typeId, String chId) {
            StategyEntity entity = JDReportInterface.getEntity(context, typeId, chId);
            boolean isNeedReport = false;
            // Only a strategy whose ret is "1" enables reporting; a missing strategy, including
            // the null returned while reporting is closed, means no report.
            if (entity != null && "1".equals(entity.ret)) {
                isNeedReport = true;
            }
            return isNeedReport;
        }

        @Override
        public String getParam(Context context, String typeId, String chId) {
            StategyEntity entity = JDReportInterface.getEntity(context, typeId, chId);
            String param = "";
            if (entity != null) {
                // May still be null if the strategy carries no param; only a missing strategy
                // gives the empty string.
                param = entity.param;
            }
            return param;
        }

        @Override
        public void reportData(HashMap<String, String> map) {
            try {
                // Uses the info stored by init, so before init it passes null.
                JDReportInterface.sendData(getApplication(), info, map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static void sendExceptionData(Context context, HashMap<String, String> data) {
        try {
            // Null maps and maps without errCode are skipped without any error.
            if (data != null && data.containsKey("errCode")) {
                JDExReportInterface.sendData(context, initCommonInfo, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
