/*
 * Runs JavaScript on the V8 engine entirely through reflection: it checks that the engine can be
 * loaded, creates runtimes, evaluates scripts with or without a string result, and registers Java
 * callbacks that scripts can call. A runtime passed as null is created for the call and closed
 * afterwards, while a caller-supplied runtime is left open. Rules parsed into ExecRule are
 * dispatched by their type string. Type 1 scripts get the JSON parameter bound as input and run
 * here, types 2 and 4 go to bridge classes, and execRules gathers the type 1 and 2 results into
 * one JSON object.
 */
package lantato;

import androidx.annotation.NonNull;

import com.eclipsesource.v8.JavaCallback;
import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.common.utils.SecurityUtil;
import com.jd.stat.security.ErrorReportBridge;
import com.jd.stat.security.SecurityConfig;
import com.jd.stat.security.feature.EdgeFeatureBridge;
import com.jd.stat.security.feature.JsInvokeBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  运行脚本
 */
public class V8Runner {
    private static Method registerMethod;
    private static Class v8Class;
    private static volatile boolean v8Available = false;

    private static Class getV8Class() throws Exception {
        // Reads the cache into a local first; at worst two threads both load the class once.
        Class clazz = v8Class;
        if (clazz != null) {
            return clazz;
        }
        clazz = Class.forName("com.eclipsesource.v8.V8");
        v8Class = clazz;
        return clazz;
    }

    /**
     * 检查是否有加到V8环境
     */
    public static boolean isV8Available() {
        // If the first check throws, it is tried once more; the first error is logged and reported
        // only when the retry also throws, and every failure path ends in false.
        try {
            return checkV8();
        } catch (Throwable tr) {
            try {
                if (checkV8()) {
                    return true;
                }
            } catch (Throwable th) {
                JLogUtils.logTaggedThrowableVerbose("JDMob.Security.J2V8", tr);
                ErrorReportBridge.report("JV8Error", "exceptionMessage", SecurityUtil.stackTraceToString(tr));
            }
        }
        return false;
    }

    /**
     * 检查是否添加V8依赖
     * @return
     * @throws Throwable
     */
    public static boolean checkV8() throws Throwable {
        try {
            // Once a runtime has been created successfully the answer is cached, and later calls
            // skip creating a probe runtime.
            if (v8Available) {
                return true;
            }
            // check v8类信息
            Class.forName("com.eclipsesource.v8.V8");
            // check create V8运行时
            Object runtime = createRuntime();
            // The probe runtime only proves the engine works; whether it is actually closed
            // depends on the configuration checked in closeRuntime.
            v8Available = runtime != null;
            //cleanup
            closeRuntime(runtime);
            return v8Available;
        } catch (ClassNotFoundException ignored) {
        } catch (InvocationTargetException e) {
        }
        return false;
    }

    /**
     * 创建V8环境
     *
     * @return
     *      V8 实例
     */
    public static Object createRuntime() throws Exception {
        return getV8Class().getDeclaredMethod("createV8Runtime").invoke(null);
    }

    /**
     * 对于createRuntime的实例到了不用的时候释放
     * @param obj
     */
    public static void closeRuntime(Object obj) {
        if (obj == null) {
            return;
        }
        try {
            // Runtimes are closed only when the security configuration allows it and are otherwise
            // left open; errors from close are logged, never thrown.
            if (!SecurityConfig.getInstance().shouldCloseV8Runtime()) {
                return;
            }
            getV8Class().getDeclaredMethod("close").invoke(obj);
        } catch (Throwable tr) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.J2V8", tr);
        }
    }

    /**
     * Answers every call on the JavaCallback proxy. toString is empty and equals and hashCode use
     * identity. invoke wraps the receiver and the parameter array in handles, with null staying
     * null, and forwards them to the V8Callback. Any other method returns null.
     */
    private static Object dispatch(V8Callback callback, Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        switch (name) {
            case "toString":
                return "";
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "invoke":
                return callback.invoke(V8ObjectHandle.wrap(args[0]), V8ArrayHandle.wrap(args[1]));
            default:
                return null;
        }
    }

    /**
     *  执行脚本
     *
     *  @param script
     *      脚本
     *  @return
     *      返回结果字符串
     */
    public static String evalScript(String script) throws Exception {
        return evalWithRuntime(script, null);
    }

    /**
     * 执行脚本
     *
     * @param script
     *          JS脚本
     * @param runtime
     *          V8环境
     * @return V8脚本运行结果
     * @throws Exception
     *          运行异常
     */
    public static String evalWithRuntime(String script, Object runtime) throws Exception {
        // A null runtime means this call owns one: it is created here and closed in finally even
        // when the script fails.
        boolean handleRuntime = runtime == null;
        try {
            if (handleRuntime) {
                runtime = createRuntime();
            }

            Object returnObject = runtime.getClass().getDeclaredMethod("executeStringScript", String.class).invoke(runtime, script);
            // Any result that is not a String, null included, becomes an exception naming its
            // type.
            if (!(returnObject instanceof String)) {
                throw new Exception("cannot parse rawResult to String. Type is " + (returnObject == null ? "null" : returnObject.getClass().getCanonicalName()));
            }

            return (String) returnObject;
        } finally {
            // 若方法内部创建V8实例，对于用完的V8实例，需要关闭
            if (handleRuntime) {
                closeRuntime(runtime);
            }
        }
    }

    /**
     * 执行脚本
     *
     * @param script
     *          脚本
     * @param runtime
     *          环境实例
     * @throws Exception
     *          执行异常
     */
    public static void runVoidScript(String script, Object runtime) throws Exception  {
        // Same ownership rule as evalWithRuntime, but the script's value is discarded.
        boolean handleRuntime = runtime == null;
        try {
            if (handleRuntime) {
                runtime = createRuntime();
            }

            runtime.getClass().getDeclaredMethod("executeVoidScript",String.class).invoke(runtime, script);
        } finally {
            // 若方法内部创建V8实例，对于用完的V8实例，需要关闭
            if (handleRuntime) {
                closeRuntime(runtime);
            }
        }
    }

    /**
     * 注册V8调用接口
     *
     * @param runtime
     *          V8环境
     * @param callback
     *          回调接口
     * @param key
     *          JS唯一标志
     *
     * @throws Exception
     *          注册异常
     */
    public static void registerCallback(Object runtime, final V8Callback callback, String key) throws Exception {
        // The proxy implements the library's JavaCallback interface and routes each call to
        // dispatch, registered in the runtime under the name key.
        Object proxyCallback = Proxy.newProxyInstance(JavaCallback.class.getClassLoader(), new Class[]{JavaCallback.class},
                (proxy, method, args) -> dispatch(callback, proxy, method, args));

        // The register method is resolved from the first runtime's class and reused for later
        // runtimes.
        if (registerMethod == null) {
            registerMethod = runtime.getClass().getMethod("registerJavaMethod", JavaCallback.class, String.class);
        }
        registerMethod.invoke(runtime, proxyCallback, key);
    }

    /**
     * 执行规则
     *
     * @param rule
     *         命中规则
     * @param param
     *         执行前需要传入的参数(JSON)
     * @return 执行结果
     */
    public static String execRule(ExecRule rule, String param) {
        if (JLogUtils.enabled) {
            JLogUtils.logTaggedMessage("JDMob.Security.J2V8", "exec rule:" + rule.toString() + " param:" + param);
        }
        // Type 1: the parameter is parsed and re-serialised as JSON and prepended as a variable.
        // For example, param {"a":1} with ruleData input.a gives the script var input =
        // {"a":1};input.a, run in a fresh runtime. Any failure, bad JSON included, returns c.
        if ("1".equals(rule.ruleType)) {
            try {
                String input = new JSONObject(param).toString();
                String exec = (new StringBuilder()).append("var input = ").append(input).append(";").append(rule.ruleData).toString();
                return evalScript(exec);
            } catch (Throwable tr) {
                JLogUtils.logTaggedArgsVerbose("JDMob.Security.J2V8", "exec rule failed. Rule ", rule, tr);
                return "c";
            }
        }

        // Type 4 runs only for its side effects and returns an empty string; only a JSON parse
        // error is caught here, so other exceptions reach the caller.
        if ("4".equals(rule.ruleType)) {
            try {
                EdgeFeatureBridge.runFeatureScript(new JSONObject(param), rule.ruleData);
            } catch (JSONException ex) {
                JLogUtils.logTaggedArgsVerbose("JDMob.Security.J2V8", "exec rule failed. Rule ", rule, ex);
            }
            return "";
        }
        // Type 2 returns whatever the invoke bridge produces, or c on any failure.
        if ("2".equals(rule.ruleType)) {
            try {
                JSONObject obj = new JSONObject(param);
                return JsInvokeBridge.runInvokeScript(obj, rule.ruleData);
            } catch (Throwable tr) {
                JLogUtils.logTaggedArgsVerbose("JDMob.Security.J2V8", "exec rule filed. Rule ", rule, tr);
                return "c";
            }
        }
        // Empty or unrecognised types do nothing and give an empty result.
        return "";
    }

    public static String execRules(List<ExecRule> rules, String param) {
        // Results are keyed by execResult, so two rules with the same key leave only the later
        // value; type 4 and unknown types add nothing, and an empty list gives {}.
        JSONObject result = new JSONObject();
        for (ExecRule rule : rules) {
            try {
                String ruleResult = execRule(rule, param);
                if ("1".equals(rule.ruleType) || "2".equals(rule.ruleType)) {
                    result.put(rule.execResult, ruleResult);
                }
            } catch (Throwable e) {
                JLogUtils.logTaggedArgsVerbose("JDMob.Security.J2V8", "execRule failed.",rule, e);
            }
        }
        return result.toString();
    }

    public static class ExecRule {
        /**
         * 规则类型
         */
        public String ruleType;
        /**
         * 脚本执行时机
         */
        public String ruleTiming;
        /**
         * 当前规则的唯一标记
         */
        public String ruleId;
        /**
         * 规则脚本
         */
        public String ruleData;
        /**
         * 脚本执行结果key
         */
        public String execResult;
        /**
         * 版本号
         */
        public String version;
        /**
         * Absent fields default to empty strings, except ruleTiming, which defaults to 1; toString
         * leaves ruleTiming out.
         */
        public ExecRule(JSONObject jo) {
            ruleType = jo.optString("ruleType", "");
            ruleTiming = jo.optString("ruleTiming", "1");
            ruleId = jo.optString("ruleId", "");
            ruleData = jo.optString("ruleData", "");
            execResult = jo.optString("execResult", "");
            version = jo.optString("version", "");
        }

        @NonNull
        @Override
        public String toString() {
            return "Rule{" +
                    "ruleType='" + ruleType + '\'' +
                    ", ruleId='" + ruleId + '\'' +
                    ", ruleData='" + ruleData + '\'' +
                    ", execResult='" + execResult + '\'' +
                    ", version='" + version + '\'' +
                    '}';
        }
    }
}
