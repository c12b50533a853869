/*
 * Per-module logger used across the plugin. Static maps cache one JDFLogger per module name and
 * one debug flag per module; getLogger creates missing entries with debug on. A global switch and
 * the module's flag gate each output method. The message is cut into 3072-character pieces, and
 * for each piece a tag naming the root tag, the module, and the calling file, line and method is
 * built from the current stack. formatJson indents JSON text for jsonPrint. The static block fills
 * moduellist, which the plugin passes to initBaseModuleLogger.
 */
package com.belneza.jdf_container_plugin.assistant;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JDFLogger {
    public static final String JDFChannel = "JDFChannel";
    public static final String JDFCrashReporter = "JDFCrashReporter";
    public static final String JDFDevice = "JDFDevice";
    public static final String JDFEncDec = "JDFEncDec";
    public static final String JDFFramework = "JDFFramework";
    public static final String JDFJumpping = "JDFJumpping";
    public static final String JDFLogin = "JDFLogin";
    public static final String JDFMta = "JDFMta";
    public static final String JDFNetwork = "JDFNetwork";
    public static final String JDFPerfMonitor = "JDFPerfMoni";
    public static final String JDFRouter = "JDFRouter";
    public static final String JDFScan = "JDFScan";
    public static final String JDFShare = "JDFShare";
    public static final String JDFToast = "JDFToast";
    /**
     * Chunk size used by splitStr; a message longer than this is divided into several parts.
     */
    private static final int MAX_LENGTH = 3072;
    private static final String TAG = "native:" + JDFLogger.class.getSimpleName();
    /**
     * Cache of one logger per module name; getLogger fills it lazily, and initBaseModuleLogger and
     * newLoggerInstance overwrite entries.
     */
    private static volatile HashMap<String, JDFLogger> _loggerMap = new HashMap();
    /**
     * Per-module debug switch read by isDebugMode; a module name absent from this map counts as
     * not in debug mode.
     */
    private static volatile Map<String, Boolean> _debugMap = new HashMap();
    static boolean isDebugForLog = false;
    /**
     * Global switch checked before the module's flag by every output method; disableAllLogcat
     * clears it, and only initializeLogger can set it again.
     */
    private static boolean _islogAvaliable = true;
    /**
     * Appears as the first bracketed part of every tag built by getTAG until initializeLogger
     * replaces it.
     */
    private static String _rootTag = "AppName";
    public static List<String> moduellist;
    private String _moduleName;

    public JDFLogger(String module) {
        this._moduleName = module;
    }


    /**
     * Appends one tab per indent level; a zero or negative level appends nothing.
     */
    private static void addIndentBlank(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; ++i) {
            sb.append('\t');
        }

    }

    /**
     * Turns off every logger at once, whatever the per-module debug flags say.
     */
    public static void disableAllLogcat() {
        _islogAvaliable = false;
    }

    /**
     * Indents JSON text character by character without parsing it. Outside string literals it
     * breaks the line after ',' and after an opening bracket, and before a closing bracket,
     * tracking depth in number. Example with title T and input {"a":1,"b":[2]}: the header "\t\nT:
     * \n\n" comes first, then "{", then lines "\t\"a\":1," and "\t\"b\":[", then "\t\t2", "\t]",
     * "}", and a trailing "\n\t". A null or empty input gives "".
     */
    private static String formatJson(String title, String json) {
        if (json != null && !"".equals(json)) {
            StringBuilder result = new StringBuilder();
            int length = json.length();
            int number = 0;
            char last = 0;
            boolean inQuotes = false;

            for (int i = 0; i < length; ++i) {
                char key = json.charAt(i);
                switch (key) {
                    case '"':
                        // an escaped quote does not open or close a string
                        if (last != '\\') {
                            inQuotes = !inQuotes;
                        }

                        result.append(key);
                        break;
                    case ',':
                        result.append(key);
                        if (last != '\\' && !inQuotes) {
                            result.append('\n');
                            addIndentBlank(result, number);
                        }
                        break;
                    case '[':
                    case '{':
                        if (i == 0) {
                            result.append("\t\n");
                            result.append(title);
                            result.append(": \n\n");
                        }

                        result.append(key);
                        if (!inQuotes) {
                            result.append('\n');
                            ++number;
                            addIndentBlank(result, number);
                        }
                        break;
                    case '\\':
                    default:
                        result.append(key);
                        break;
                    case ']':
                    case '}':
                        if (!inQuotes) {
                            result.append('\n');
                            --number;
                            addIndentBlank(result, number);
                        }

                        result.append(key);
                        if (i == length - 1) {
                            result.append("\n\t");
                        }
                }
                // A backslash that follows another backslash resets last, so in "x\\" the closing
                // quote still counts as closing the string.
                last = (last == '\\' && key == '\\') ? 0 : key;
            }

            return result.toString();
        } else {
            return "";
        }
    }

    public static JDFLogger getChannelLoggger() {
        return getLogger("JDFChannel");
    }

    public static JDFLogger getJDFLogger() {
        return getLogger("JDFFramework");
    }

    /**
     * A module seen for the first time gets a logger with debug on, which is how names outside
     * moduellist, such as JDFLogin or JDFEncDec, obtain one.
     */
    public static JDFLogger getLogger(String moduleName) {
        return _loggerMap.containsKey(moduleName) ? _loggerMap.get(moduleName) : newLoggerInstance(moduleName, true);
    }

    public static JDFLogger getNetworkLogger() {
        return getLogger("JDFNetwork");
    }

    public static JDFLogger getRouterLogger() {
        return getLogger("JDFRouter");
    }

    /**
     * Synchronized on the logger instance. It walks the current stack and takes the first frame
     * that is not native and does not belong to Thread or this class, which is the code that
     * called the logger.
     */
    private synchronized String getTAG(String... msg) {
        StringBuilder logInfo = new StringBuilder();
        String customTag = "";
        String className = "";
        String methodName = "";
        int lineNumber = 0;
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        StackTraceElement[] trace = elements;
        int count = elements.length;

        // the first frame outside Thread and this logger is the caller
        for (int index = 0; index < count; ++index) {
            StackTraceElement stackTrace = trace[index];
            if (!stackTrace.isNativeMethod() && !stackTrace.getClassName().equals(Thread.class.getName()) && !stackTrace.getClassName().equals(JDFLogger.class.getName())) {
                if (isDebugForLog) {
                    new StringBuilder().append("stackTrace.getFileName()=").append(stackTrace.getFileName())
                            .append(" stackTrace.getLineNumber()=").append(stackTrace.getLineNumber())
                            .append(" stackTrace.getMethodName()").append(stackTrace.getMethodName());
                }

                className = stackTrace.getFileName();
                methodName = stackTrace.getMethodName();
                lineNumber = stackTrace.getLineNumber();
                break;
            }
        }

        if (msg != null && msg.length > 0) {
            customTag = String.format("%s ", msg[0]);
        }

        if (isDebugForLog) {
            new StringBuilder().append("customTag=").append(customTag).append(" className=").append(className)
                    .append(" methodName=").append(methodName).append(" lineNumbe=").append(lineNumber);
        }

        logInfo.append("native:[" + _rootTag + "]");
        logInfo.append("[" + this._moduleName + "]");
        logInfo.append("(").append(className).append(":").append(lineNumber).append(")");
        logInfo.append("[" + methodName + "]");
        return logInfo.toString();
    }

    /**
     * Replaces both the flag and the logger instance for every listed module; the list must be
     * non-null.
     */
    public static void initBaseModuleLogger(List<String> moduleList, boolean debugMode) {
        for (int i = 0; i < moduleList.size(); ++i) {
            String module = (String) moduleList.get(i);
            _debugMap.put(module, debugMode);
            _loggerMap.put(module, new JDFLogger(module));
        }

    }

    /**
     * Sets both the prefix used by every tag and the global on/off switch in one call.
     */
    public static void initializeLogger(String rootTag, boolean available) {
        _rootTag = rootTag;
        _islogAvaliable = available;
    }

    /**
     * Returns false for an unknown module rather than creating one; only getLogger and
     * newLoggerInstance add entries.
     */
    public static boolean isDebugMode(String moduleName) {
        if (!_debugMap.containsKey(moduleName)) {
            return false;
        } else {
            if (isDebugForLog) {
                new StringBuilder().append(moduleName).append(" debugMode is ").append(_debugMap.get(moduleName));
            }

            return (Boolean) _debugMap.get(moduleName);
        }
    }

    /**
     * Overwrites any existing logger and flag for the name, then returns the new instance from the
     * map.
     */
    public static JDFLogger newLoggerInstance(String moduleName, boolean isDebug) {
        _debugMap.put(moduleName, isDebug);
        _loggerMap.put(moduleName, new JDFLogger(moduleName));
        if (isDebugForLog) {
            new StringBuilder().append("init logcat debugMap is ").append(_debugMap.toString())
                    .append(" and logManagerMap is ").append(_loggerMap.toString());
        }

        return (JDFLogger) _loggerMap.get(moduleName);
    }

    public static void setDebugMode(String moduleName, boolean isDebug) {
        _debugMap.put(moduleName, isDebug);
        if (isDebugForLog) {
            new StringBuilder().append("set ").append(moduleName).append(" debugMode=").append(isDebug);
        }

    }

    public static void setLoggerModuleDebug(boolean bDebug) {
        isDebugForLog = bDebug;
    }


    /**
     * Always returns length / 3072 + 1 parts. Length 7000 gives three parts, [0,3072), [3072,6144)
     * and [6144,7000). Length 3072 gives two parts, the second one empty, and an empty string
     * gives one empty part.
     */
    private static String[] splitStr(String str) {
        int length = str.length();
        int size = length / MAX_LENGTH + 1;
        String[] subs = new String[size];
        int begin = 0;

        for (int i = 0; i < size; ++i) {
            int end = begin + MAX_LENGTH;
            if (end < length) {
                subs[i] = str.substring(begin, end);
                begin = end;
            } else {
                subs[i] = str.substring(begin, length);
                begin = length;
            }
        }


        return subs;
    }

    /**
     * Works only when both the global switch and this module's debug flag are on. It then builds
     * one caller tag per 3072-character piece of the message. e, i and v below follow the same
     * steps.
     */
    public synchronized void d(String tag) {
        if (_islogAvaliable) {
            if (isDebugMode(this._moduleName)) {
                String[] parts = splitStr(tag);
                int count = parts.length;

                for (int index = 0; index < count; ++index) {
                    String tmpStr = parts[index];
                    String fmtLog = this.getTAG();
                }
            }

        }
    }

    public synchronized void e(String tag) {
        if (_islogAvaliable) {
            if (isDebugMode(this._moduleName)) {
                String[] parts = splitStr(tag);
                int count = parts.length;

                for (int index = 0; index < count; ++index) {
                    String tmpStr = parts[index];
                    String fmtLog = this.getTAG();
                }
            }

        }
    }

    public synchronized void i(String tag) {
        if (_islogAvaliable) {
            if (isDebugMode(this._moduleName)) {
                String[] parts = splitStr(tag);
                int count = parts.length;

                for (int index = 0; index < count; ++index) {
                    String tmpStr = parts[index];
                    String fmtLog = this.getTAG();
                }
            }

        }
    }

    /**
     * Builds the caller tag, formats the JSON under the title, then splits it like a plain
     * message. Any exception raised while formatting is caught and its stack trace printed, so a
     * malformed input does not reach the caller.
     */
    public synchronized void jsonPrint(String title, String mjson) {
        if (_islogAvaliable) {
            if (isDebugMode(this._moduleName)) {
                String logStr = this.getTAG();

                try {
                    String jsonStr = formatJson(title, mjson);
                    String[] parts = splitStr(jsonStr);
                    int count = parts.length;

                    for (int index = 0; index < count; ++index) {
                        String tmpStr = parts[index];
                        logStr = this.getTAG();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ex.toString();
                }
            }

        }
    }

    /**
     * Unlike the other output methods, this is gated only by the global switch; the module's debug
     * flag is read but does not decide whether the tag is built.
     */
    public void l(boolean isState) {
        if (_islogAvaliable) {
            String fmtLog = this.getTAG();
            boolean isDebugMode = isDebugMode(this._moduleName);
        }
    }

    public synchronized void v(String tag) {
        if (_islogAvaliable) {
            if (isDebugMode(this._moduleName)) {
                String[] parts = splitStr(tag);
                int count = parts.length;

                for (int index = 0; index < count; ++index) {
                    String tmpStr = parts[index];
                    String fmtLog = this.getTAG();
                }
            }

        }
    }

    static {
        // Twelve module names; the string values match the constants above, including
        // "JDFPerfMoni" for JDFPerfMonitor.
        moduellist = Arrays.asList("JDFFramework", "JDFRouter", "JDFChannel", "JDFNetwork", "JDFMta", "JDFCrashReporter", "JDFScan", "JDFShare", "JDFDevice", "JDFJumpping", "JDFPerfMoni", "JDFToast");
    }
}
