/*
 * Routes the app's log calls into a Mars Xlog appender. A Builder fixes which levels are enabled
 * before that appender opens. init reads a public key from the "log_config" asset and returns null
 * when the key is empty. Otherwise it builds a Logger whose directories point at external storage
 * and the app's files folder. Builder.build turns the level lists into static allow flags shared
 * by every instance and opens the appender, after which d, i, w, e, v and log write through
 * logWrite2 whenever the matching write flag is on, and writeNow flushes buffered entries.
 */
package jd.dd.waiter.util;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mars.xlog.Xlog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import jd.dd.DDApp;
import jd.dd.network.file.FileUtils;
import jd.dd.utils.CollectionUtils;

public class Logger implements LogUtils.LoggerInterface {
    public static final String LOG_CLASS_NAME;
    public static final int LEVEL_VERBOSE = 0;

    public static final int LEVEL_DEBUG = 1;

    public static final int LEVEL_INFO = 2;

    public static final int LEVEL_WARNING = 3;

    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;


    /**
     * LEVEL_ALL has the same value (0) as LEVEL_VERBOSE. A level list holding 0 therefore turns on
     * the verbose flags, and the verbose write flag on its own admits every level method.
     */
    public static final int LEVEL_ALL = LEVEL_VERBOSE;
    private static final String NULL_TIPS = "Log with null object";
    private static final String NULL = "null";
    private static final String PARAM = "Param";
    private static final String SUFFIX = ".java";
    public static int level = LEVEL_ALL;
    /**
     * Prefix for each tag built by wrapperContent, so an empty tag becomes just "Log " and "DD"
     * becomes "Log DD".
     */
    private static String TAG_DEFAULT = "Log ";
    /**
     * 最大保存4天
     */
    public static final int EXPIRE_DAYS = 4;
    /**
     * Retention handed to Xlog.setMaxAliveTime, counted in seconds: 3600 * 24 * 4 = 345600.
     */
    private static final long EXPIRE_TIMES = 3600 * 24 * EXPIRE_DAYS;
    /**
     * Index into the current thread's stack trace that wrapperContent reads as the caller's frame.
     * Adding or removing a wrapper call between the caller and wrapperContent shifts which frame
     * is picked.
     */
    private static final int STACK_TRACE_INDEX_LOG = 5;
    /**
     * Static switches that only Builder.setWriteLevelInner and setLogLevelInner assign. Nothing in
     * this class sets them back to false, so once a build enables a level it stays enabled for
     * every Logger instance.
     */
    public static boolean allowEwrite;
    public static boolean allowIwrite;
    public static boolean allowDwrite;
    public static boolean allowVwrite;
    public static boolean allowWwrite;
    public static boolean allowFwrite;
    /**
     * Console-side flags set from the plain level list. The level methods consult them only when
     * the matching write flag is off.
     */
    public static boolean allowV;
    public static boolean allowD;
    public static boolean allowI;
    public static boolean allowW;
    public static boolean allowE;
    public static boolean allowF;

    private static final String DIR_IN_SDCARD = "/DDlog/xlog";
    private String mLogPrefix;
    private static final String PREFIX_LOG = "DD";
    public String mLogDir;
    /**
     * Per-file size cap passed to Xlog.setMaxFileSize: 1024 * 1024 * 2 = 2097152 bytes.
     */
    private static final long FILE_MAX_SIZE = 1024 * 1024 * 2L;
    private static final String CACHED_DIR_IN_APP = "/DDlog/xlog";
    /**
     * Instance handle used for logWrite2 and appenderFlush. The appender it feeds is configured
     * through Xlog's static calls in Builder.build.
     */
    Xlog xlog = new Xlog();
    private static final String CONFIG_FILE_NAME = "log_config";
    private static final String CONFIG_PUB_KEY = "XLOG_PUB_KEY";
    /**
     * Public key that init reads from the asset and that build passes to appenderOpen. It stays
     * null until init runs, so a Builder used without init opens the appender with a null key.
     */
    private static String PUB_KEY;

    static {
        LOG_CLASS_NAME = Logger.class.getName();
    }

    Context mContext;
    private String mName;
    private boolean mIsLog;
    private boolean mWriteToFile;
    private IStorage mStorage;
    private String mCachePath;
    private List<Integer> mLogLevelsForFile;


    private List<Integer> mLogLevels;


    /**
     * With two or more arguments, each goes on its own line after a leading newline, so ("a",
     * null) yields "\nParam[0] = a\nParam[1] = null\n". With exactly one argument, its toString or
     * "null" is returned. At least one argument is required, because an empty array fails at
     * arguments[0].
     */
    private static String getObjectsString(Object... arguments) {
        String finalString;
        if (arguments.length > 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("\n");
            for (int i = 0; i < arguments.length; i++) {
                Object argument = arguments[i];
                if (argument == null) {
                    sb.append(PARAM).append("[")
                            .append(i).append("]")
                            .append(" = ")
                            .append(NULL)
                            .append("\n");
                } else {
                    sb.append(PARAM).append("[")
                            .append(i).append("]")
                            .append(" = ")
                            .append(argument.toString())
                            .append("\n");
                }
            }
            finalString = sb.toString();
        } else {
            Object object = arguments[0];
            finalString = object != null ? object.toString() : NULL;
        }
        return finalString;
    }


    /**
     * 不允许单独new Logger
     *
     * @param builder
     */
    private Logger(@NonNull Builder builder) {
        // The allow flags are not copied here, because build has already written them into the
        // static fields before calling this constructor.
        mContext = builder.mContext;
        mName = builder.mName;
        mIsLog = builder.mIsLog;
        mWriteToFile = builder.mWriteToFile;
        mLogDir = builder.mLogDir;
        mLogPrefix = builder.mLogPrefix;
        mLogLevelsForFile = builder.logLevelsForFile;
        mLogLevels = builder.mLogLevels;
        mStorage = builder.mStorage;
        mCachePath = builder.mCachePath;
    }

    /**
     * The single-argument forms use the builder's prefix as the tag; it is "DD" unless
     * setLogPrefix changed it.
     */
    @Override
    public void d(String string) {
        d(mLogPrefix, string);
    }

    @Override
    public void e(String string) {
        e(mLogPrefix, string);
    }

    @Override
    public void i(String string) {
        i(mLogPrefix, string);
    }

    @Override
    public void v(String string) {
        v(mLogPrefix, string);
    }

    @Override
    public void w(String string) {
        w(mLogPrefix, string);
    }

    @Override
    public void upLogs(String tipsToUser) {
    }

    /**
     * Reads the asset "log_config". A missing or unreadable asset is only printed, and an empty
     * Properties is returned. The stream is closed before returning.
     */
    public static Properties getProperties(Context context) {
        Properties properties = new Properties();
        try (InputStream inputStream = context.getAssets().open(CONFIG_FILE_NAME)) {
            properties.load(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return properties;
    }

    /**
     * Returns null when the asset has no non-empty XLOG_PUB_KEY. In that case no appender is
     * opened, so callers must check the result before use.
     */
    public static Logger init(boolean isLog) {
        // PUB_KEY has to be set before build runs, because build reads it when opening the
        // appender.
        PUB_KEY = Logger.getProperties(DDApp.getApplication()).getProperty(CONFIG_PUB_KEY);
        if (TextUtils.isEmpty(PUB_KEY)){
            return  null;
        }
        String dir = FileUtils.getSDCardFileDir().getAbsolutePath() + DIR_IN_SDCARD;
        String cacheDir = DDApp.getApplication().getFilesDir() + CACHED_DIR_IN_APP;
        // A single 0 (LEVEL_ALL) serves as both lists, so build sets allowV and allowVwrite and
        // every level method writes to the file. The same list object backs both settings.
        ArrayList<Integer> types = new ArrayList<>();
        types.add(0);
        return Builder.newBuilder(DDApp.getApplication(), PREFIX_LOG)
                .setIsLog(isLog)
                .setLogDir(dir)
                .setCachePath(cacheDir)
                .setLogLevels(types)
                .setLogLevelsForFile(types)
                .build();
    }

    private static String[] wrapperContent(String tag, Object... objects) {
        final StackTraceElement targetElement = Thread.currentThread().getStackTrace()[STACK_TRACE_INDEX_LOG];
        String className = targetElement.getClassName();
        String[] classNameInfo = className.split("\\.");
        if (classNameInfo.length > 0) {
            className = classNameInfo[classNameInfo.length - 1] + SUFFIX;
        }
        String methodName = targetElement.getMethodName();
        int lineNumber = targetElement.getLineNumber();
        // StackTraceElement reports a negative line number when it is unknown or the frame is
        // native, so the value is clamped to 0 in the position text.
        if (lineNumber < 0) {
            lineNumber = 0;
        }
        String methodNameShort = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);
        tag = (tag == null ? className : tag);
        // Only a null varargs array yields NULL_TIPS. A single null String arrives as a
        // one-element array and becomes "null".
        String content = objects == null ? NULL_TIPS : getObjectsString(objects);
        String position = "[ (" + className + ":" + lineNumber + ")# ] ";
//        内容格式化
        String tmpTag = TextUtils.isEmpty(tag) ? TAG_DEFAULT : TAG_DEFAULT + tag;
        return new String[]{tmpTag, content, position};
    }

    @Override
    public void d(String tag, String string) {
        // Either the verbose or the debug write flag sends the entry to the appender at debug
        // level. mLogDir, an empty string, 0 and the process, thread and main-thread ids fill
        // logWrite2's remaining arguments.
        if (allowVwrite || allowDwrite) {
            xlog.logWrite2(Xlog.LEVEL_DEBUG, tag, mLogDir, "", 0, android.os.Process.myPid(), android.os.Process.myTid(), Looper.getMainLooper().getThread().getId(), string);
        } else if (allowV || allowD) {
            String[] contents = wrapperContent(tag, string);
            tag = contents[0];
            String msg = contents[1];
            String headString = contents[2];
        }
    }

    @Override
    public void e(String tag, String string) {
        // Same routing as d, at error level, using allowEwrite and allowE.
        if (allowVwrite || allowEwrite) {
            xlog.logWrite2(Xlog.LEVEL_ERROR, tag, mLogDir, "", 0, android.os.Process.myPid(), android.os.Process.myTid(), Looper.getMainLooper().getThread().getId(), string);
        } else if (allowV || allowE) {
            String[] contents = wrapperContent(tag, string);
            tag = contents[0];
            String msg = contents[1];
            String headString = contents[2];
        }
    }

    @Override
    public String getAPPFileDir() {
        return mCachePath;
    }

    @Override
    public String getSDFileDir() {
        return mLogDir;
    }


    @Override
    public void i(String tag, String string) {
        // Same routing as d, at info level, using allowIwrite and allowI.
        if (allowVwrite || allowIwrite) {
            xlog.logWrite2(Xlog.LEVEL_INFO, tag, mLogDir, "", 0, android.os.Process.myPid(), android.os.Process.myTid(), Looper.getMainLooper().getThread().getId(), string);
        } else if (allowV || allowI) {
            String[] contents = wrapperContent(tag, string);
            tag = contents[0];
            String msg = contents[1];
            String headString = contents[2];
        }
    }

    @Override
    public void log(String string) {
        // Works like i, but the file entry gets an empty tag and the console path uses
        // TAG_DEFAULT.
        if (allowVwrite || allowIwrite) {
            xlog.logWrite2(Xlog.LEVEL_INFO, "", mLogDir, "", 0, android.os.Process.myPid(), android.os.Process.myTid(), Looper.getMainLooper().getThread().getId(), string);
        } else if (allowV || allowI) {
            String[] contents = wrapperContent(TAG_DEFAULT, string);
            String tag = contents[0];
            String msg = contents[1];
            String headString = contents[2];
        }
    }


    /**
     * Only stores the list. The allow flags are derived in Builder.build, so calling this
     * afterwards leaves the enabled levels unchanged.
     */
    public void setmLogLevels(List<Integer> mLogLevels) {
        this.mLogLevels = mLogLevels;
    }

    /**
     * Like setmLogLevels, this stores the file-level list without touching the already-set write
     * flags.
     */
    public void setmLogLevelsForFile(List<Integer> mLogLevelsForFile) {
        this.mLogLevelsForFile = mLogLevelsForFile;
    }


    @Override
    public void v(String tag, String string) {
        // Only the verbose flags apply here, whereas the other levels also accept their own flag.
        if (allowVwrite) {
            xlog.logWrite2(Xlog.LEVEL_VERBOSE, tag, mLogDir, "", 0, android.os.Process.myPid(), android.os.Process.myTid(), Looper.getMainLooper().getThread().getId(), string);
        } else if (allowV) {
            String[] contents = wrapperContent(tag, string);
            tag = contents[0];
            String msg = contents[1];
            String headString = contents[2];
        }
    }


    @Override
    public void w(String tag, String string) {
        if (allowVwrite || allowWwrite) {
            xlog.logWrite2(Xlog.LEVEL_WARNING, tag, mLogDir, "", 0, android.os.Process.myPid(), android.os.Process.myTid(), Looper.getMainLooper().getThread().getId(), string);
        } else if (allowV || allowW) {
            String[] contents = wrapperContent(tag, string);
            tag = contents[0];
            String msg = contents[1];
            String headString = contents[2];
        }
    }


    @Override
    public void writeNow() {
        // Passing true makes the flush synchronous, so entries buffered by the async appender
        // reach storage before this returns.
        if (xlog != null) {
            xlog.appenderFlush(true);
        }
    }


    /**
     * Collects the settings for one Logger. build must be the last call, because it derives the
     * static flags and opens the appender from the values collected here.
     */
    public static class Builder {
        private final Context mContext;
        private String mName;
        private boolean mIsLog;
        private boolean mWriteToFile;
        private String mLogDir;
        private String mLogPrefix;
        private List<Integer> logLevelsForFile;
        private List<Integer> mLogLevels;
        private IStorage mStorage;
        private String mCachePath;


        /**
         * By default console logging is on and both level lists hold just 0, so a Builder that
         * never calls setLogLevels still enables every level. mCachePath stays null until
         * setCachePath is called.
         */
        private Builder(Context context, String name) {
            mContext = context;
            mName = name;
            mIsLog = true;
            mWriteToFile = false;
            mLogDir = "DDlog";
            mLogPrefix = "DD";
            logLevelsForFile = new ArrayList<>();
            logLevelsForFile.add(0);
            mLogLevels = new ArrayList<>();
            mLogLevels.add(0);
        }

        public static Builder newBuilder(@NonNull Context context, @NonNull String name) {
            // Stores the application context rather than the caller's context, so the Logger does
            // not keep an Activity alive.
            return new Builder(context.getApplicationContext(), name);
        }

        /**
         * Null or empty lists are skipped and leave the flags as they were. Values outside 0..5
         * hit the default case and change nothing.
         */
        private void setLevel(List<Integer> levels, List<Integer> levelsForFile) {
            if (!CollectionUtils.isListEmpty(levels)) {
                for (Integer integer : levels) {
                    setLogLevelInner(integer);
                }
            }
            if (!CollectionUtils.isListEmpty(levelsForFile)) {
                for (Integer integer : levelsForFile) {
                    setWriteLevelInner(integer);
                }
            }
        }

        /**
         * Case LEVEL_ALL is 0, the same value as LEVEL_VERBOSE, so a 0 in the file list sets
         * allowVwrite.
         */
        private void setWriteLevelInner(int level) {
            switch (level) {
                case LEVEL_ALL:
                    allowVwrite = true;
                    break;
                case LEVEL_DEBUG:
                    allowDwrite = true;
                    break;
                case LEVEL_INFO:
                    allowIwrite = true;
                    break;
                case LEVEL_ERROR:
                    allowEwrite = true;
                    break;
                case LEVEL_FATAL:
                    allowFwrite = true;
                    break;
                case LEVEL_WARNING:
                    allowWwrite = true;
                    break;
                default:
                    break;
            }
        }

        private void setLogLevelInner(int level) {
            switch (level) {
                case LEVEL_ALL:
                    allowV = true;
                    break;
                case LEVEL_DEBUG:
                    allowD = true;
                    break;
                case LEVEL_INFO:
                    allowI = true;
                    break;
                case LEVEL_ERROR:
                    allowE = true;
                    break;
                case LEVEL_FATAL:
                    allowF = true;
                    break;
                case LEVEL_WARNING:
                    allowW = true;
                    break;
                default:
                    break;
            }
        }

        /**
         * The order matters. The flags are set first, then console output, file size and
         * retention. appenderOpen comes last, with debug level, async mode, the cache dir, log
         * dir, prefix, 0 and PUB_KEY.
         */
        public Logger build() {
            setLevel(mLogLevels, logLevelsForFile);
            final Logger logger = new Logger(this);
            Xlog.setConsoleLogOpen(mIsLog);
            Xlog.setMaxFileSize(FILE_MAX_SIZE);
            Xlog.setMaxAliveTime(EXPIRE_TIMES);
            Xlog.appenderOpen(Xlog.LEVEL_DEBUG, Xlog.AppednerModeAsync, mCachePath, mLogDir, mLogPrefix, 0, PUB_KEY);

            return logger;
        }

        public Builder setCachePath(@NonNull String cachePath) {
            mCachePath = cachePath;
            return this;
        }

        public Builder setIsLog(boolean isLog) {
            mIsLog = isLog;
            return this;
        }

        public Builder setLogDir(@NonNull String logDir) {
            mLogDir = logDir;
            return this;
        }

        public Builder setLogLevels(@NonNull List<Integer> levels) {
            mLogLevels = levels;
            return this;
        }

        public Builder setLogLevelsForFile(@NonNull List<Integer> levels) {
            logLevelsForFile = levels;
            return this;
        }

        public Builder setLogPrefix(String logPrefix) {
            mLogPrefix = logPrefix;
            return this;
        }


        public Builder setStorage(IStorage storage) {
            mStorage = storage;
            return this;
        }

        public Builder setWriteToFile(boolean writeToFile) {
            mWriteToFile = writeToFile;
            return this;
        }
    }
}
