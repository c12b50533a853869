/*
 * Prepares the makeup SDK's native side and keeps one process-wide instance for it. init first
 * checks OpenGL ES 3 support. It then checks that the model, MakeupResource and, when needed, so
 * folders exist in the SDK folder, and picks the arm64-v8a or armeabi-v7a library folder. Next it
 * loads the native libraries in one of three modes chosen by the inner-library and copy flags,
 * then starts face tracing and reports the outcome through OnFinishListener. The configuration
 * setters only take effect if they run before init. register and unRegister track users by hash
 * code; the last unRegister drops the JNI error listener and fires that user's callback.
 */
package com.jd.lib.makeup;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jd.aibdp.jface.JFace;
import com.jd.aibdp.jface.JFaceTracing;
import com.jd.lib.makeup.utils.FileGuider;
import com.jd.lib.makeup.utils.GLTools;
import com.jd.lib.makeup.utils.Logger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * sdk初始化，资源校验类
 */
public class InitHelper {

    private static final String TAG = "InitHelper";

    /**
     * Failure codes passed to OnFinishListener.onFail: 0 when ES 3 is unsupported, 1 when a
     * required folder is missing, 2 when a library copy or load fails, 3 when face tracing
     * initialization fails.
     */
    public static final int ERROR_UN_SUPPORT = 0;
    public static final int ERROR_FILE_MISSING = 1;
    public static final int ERROR_LOAD = 2;
    public static final int ERROR_TRACK = 3;

    /**
     * Static, so this flag and the frostfire flag are shared by all callers and read when init
     * runs; the debug value is forwarded to the tracker in init.
     */
    private static boolean isDebug = false;
    // 是否加载frostfire
    private static boolean isLoadFrostfireLib = true;

    private Context mContext;
    /**
     * Read only by init: when true the libraries are loaded by name from the app, and the so
     * folder check is skipped.
     */
    private boolean isLoadInnerLib;
    // 是否需要拷贝so文件
    private boolean copySoFile;

    /**
     * Set once by newInstance; getInstance returns null until then.
     */
    private static InitHelper INSTANCE;

    /**
     * Users added through register, keyed by the object's hashCode; a non-empty map is what inited
     * reports as initialized.
     */
    private HashMap<Integer, OnUnregisterListener> mHashMap = new HashMap<>();
    /**
     * Written by init; getDisplayInfo returns it afterwards.
     */
    private DisplayInfo mDisplayInfo;
    /**
     * Written by init and read by onCallJniMethodError; unRegister sets it to null when the last
     * user leaves.
     */
    private CallJniMethodErrorListener mCallJniMethodErrorListener;


    public interface OnFinishListener {
        /**
         * 资源加载失败
         *
         * @param errroCode 错误码 见 ERROR_UN_SUPPORT 等
         */
        void onFail(int errroCode);

        /**
         * 成功
         */
        void onSuccess();
    }

    private InitHelper(Context context) {
        // Holds the application context, which lives as long as the process, instead of the
        // context that was passed in.
        mContext = context.getApplicationContext();
    }

    public static InitHelper getInstance() {
        return INSTANCE;
    }

    public static InitHelper newInstance(Context context) {
        // Only the first call creates the instance; later calls return it and ignore their context
        // argument.
        if (INSTANCE == null) {
            INSTANCE = new InitHelper(context);
        }
        return INSTANCE;
    }

    /**
     * 加载native库
     *
     * @param listener 状态回调
     * @param errorListener 调用jiface接口报错回调
     */
    public void init(OnFinishListener listener, CallJniMethodErrorListener errorListener) {
         // Delegates with no display info, so getDisplayInfo returns null afterwards.
         init(null,listener,errorListener);
    }

    /**
     * 加载native库
     * @param displayInfo  渲染view的大小和位置
     * @param listener 状态回调
     * @param errorListener 调用jiface接口报错回调
     */

    public void init(DisplayInfo displayInfo,OnFinishListener listener,CallJniMethodErrorListener errorListener) {
        Logger.d(TAG + ":init() displayInfo:" + displayInfo);
        // Stored before the listener check, so even a call with a null listener replaces any
        // earlier display info and error listener.
        getInstance().mDisplayInfo = displayInfo;
        getInstance().mCallJniMethodErrorListener = errorListener;
        if (listener == null) {
            Logger.d("listener = null");
            return;
        }
        // sdk运行时支持
        boolean supportEs3 = GLTools.supportsEs3(mContext);
        if (!supportEs3) {
            Logger.d("init onFail::supportsEs3 不支持");
            listener.onFail(ERROR_UN_SUPPORT);
            return;
        }
        // 资源文件校验
        boolean isModel = checkResource("model");
        if (!isModel) {
            Logger.d("init onFail::model文件丢失");
            listener.onFail(ERROR_FILE_MISSING);
            return;
        }
        boolean isMakeupResource = checkResource("MakeupResource");
        if (!isMakeupResource) {
            Logger.d("init onFail::resource文件丢失");
            listener.onFail(ERROR_FILE_MISSING);
            return;
        }
        // The so folder is needed only when libraries are not taken from the app itself; with
        // isLoadInnerLib true this check is skipped.
        if (!isLoadInnerLib && !checkResource("so")) {
            Logger.d("init" + "onFail::so文件丢失");
            listener.onFail(ERROR_FILE_MISSING);
            return;
        }
        // 获取对应的so文件路径
        String soParentPath = "";
        // The folder follows the runtime's bitness, so a 32-bit process on a 64-bit device uses
        // armeabi-v7a.
        if (is64BitImpl()) {
            soParentPath = FileGuider.getSoParentPath("arm64-v8a");
        } else {
            soParentPath = FileGuider.getSoParentPath("armeabi-v7a");
        }
        // Computed before loading because the external mode also hands this path to JFaceTracing.
        String jFaceSoPath = spliceSoFilePath(soParentPath, "JFace");
        // 加载so文件
        try {
            Logger.d("isLoadFrostfireLib: " + isLoadFrostfireLib);
            // When the flag is set, frostfire is loaded by name first in every mode; the extension
            // library further down is loaded only in that case.
            if (isLoadFrostfireLib) {
                System.loadLibrary("frostfire");
            }
            Logger.d("isLoadInnerLib: " + isLoadInnerLib);
            if (isLoadInnerLib) {
                loadInnerLibs();
            } else if (copySoFile) { // 外置化so
                // Copy mode installs each library through reflection and then loads them by name,
                // as the inner mode does; a failed copy ends init with ERROR_LOAD before anything
                // is loaded.
                Logger.d("copySoFile: " + copySoFile);
                // copy so文件
                boolean copy = copySoFile(soParentPath);
                if (!copy) {
                    listener.onFail(ERROR_LOAD);
                    Logger.d("copy so file error! ");
                    return;
                }
                loadInnerLibs();
            } else {
                // External mode loads by absolute path in the same order as loadInnerLibs
                // (JdArMakeup, JdArMakeupExtension, JFace); only this mode sets the JFace path on
                // the tracer.
                System.load(spliceSoFilePath(soParentPath, "JdArMakeup"));
                if (isLoadFrostfireLib) {
                    System.load(spliceSoFilePath(soParentPath, "JdArMakeupExtension"));
                }
                System.load(jFaceSoPath);
                // 设置JFace库路径
                JFaceTracing.getInstance().setSoPath(jFaceSoPath);
            }
        } catch (UnsatisfiedLinkError e) {
            // Only UnsatisfiedLinkError is caught; it maps to ERROR_LOAD and stops init before
            // tracing starts.
            e.printStackTrace();
            listener.onFail(ERROR_LOAD);
            Logger.e("so load error:" + e.getMessage());
            return;
        }

        // JFace 模型目录
        String modelPath = FileGuider.getSdkInternalFolder() + "model";
        JFaceTracing faceTracing = JFaceTracing.getInstance();
        faceTracing.setDebug(isDebug);
        // onSuccess is reported only from this callback; any tracker failure code is logged and
        // mapped to ERROR_TRACK.
        faceTracing.init(modelPath, new JFace.InitializeListener() {
            @Override
            public void onInitializeFailure(int errroCode, String desc, Throwable throwable) {
                listener.onFail(ERROR_TRACK);
                Logger.d("JFaceTracing onInitializeFailure()::errroCode=" + errroCode);
            }

            @Override
            public void onInitializeSuccess() {
                listener.onSuccess();
                Logger.d("JFaceTracing onInitializeSuccess()");
            }
        });
    }

    /**
     * 检查文件
     *
     * @param filePath
     * @return
     */
    private boolean checkResource(String filePath) {
        // True for either a file or a directory of that name in the SDK folder; its contents are
        // not checked.
        File file = new File(getSdkFolder(), filePath);
        return file.exists();
    }

    /**
     * 加载sdk内部库
     */
    private void loadInnerLibs() {
        // Order matters only in that the extension comes after JdArMakeup and JFace comes last,
        // matching the external and copy paths.
        System.loadLibrary("JdArMakeup");
        if (isLoadFrostfireLib) {
            System.loadLibrary("JdArMakeupExtension");
        }
        System.loadLibrary("JFace");
    }

    public boolean inited() {
        // True once at least one user is registered; unRegister of the last user makes it false
        // again.
        return null != mHashMap && mHashMap.size() > 0;
    }

    public void register(Object object, OnUnregisterListener listener) {
        Logger.d(TAG + ":register(): listener:" + listener);
        // Objects with equal hash codes share one entry, so a second register with the same code
        // keeps the first listener.
        int code = object.hashCode();
        if (null != mHashMap && !mHashMap.containsKey(code)) {
            mHashMap.put(code, listener);
        }
    }

    public void unRegister(Object object) {
        Logger.d(TAG + ":unRegister() ");
        int code = object.hashCode();
        if (null != mHashMap && mHashMap.containsKey(code)) {
            OnUnregisterListener listener = mHashMap.get(code);
            mHashMap.remove(code);
            // Only the removal that empties the map clears the error listener and calls the
            // removed object's listener; earlier removals call nothing.
            if (mHashMap.size() == 0) {
                getInstance().mCallJniMethodErrorListener = null;
                if (null != listener) {
                    listener.unregister();
                }
            }
        }
    }

    /**
     * 拷贝so文件
     *
     * @param soParentPath 要拷贝的so文件父目录
     */
    private boolean copySoFile(String soParentPath) {
        String bundleName = getBundleName();
        // A null or empty bundle name fails before any copy. After that, it returns false at the
        // first library that fails, so later libraries are not copied.
        if (TextUtils.isEmpty(bundleName)) {
            return false;
        }
        if (!copySoFile(bundleName, spliceSoFilePath(soParentPath, "JdArMakeup"))) {
            return false;
        }
        if (isLoadFrostfireLib && !copySoFile(bundleName, spliceSoFilePath(soParentPath, "JdArMakeupExtension"))) {
            return false;
        }
        if (!copySoFile(bundleName, spliceSoFilePath(soParentPath, "JFace"))) {
            return false;
        }
        return true;
    }

    /**
     * 获取bundle名称
     *
     * @return bundle名称
     */
    private static String getBundleName() {
        try {
            Class<?> myClass = Class.forName("com.weltetia.jdsdk.auraSetting.AuraBundleInfos");
            // Reads a static int field of the class and passes it to the class's static lookup
            // method; any reflection or invocation exception yields null.
            return myClass.getMethod("getBundleNameFromBundleId", int.class).invoke(null, myClass.getField("BUNDLE_ID_FROSTFIRE").get(null)).toString();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG + ":getBundleName() Exception()");
            return null;
        }
    }

    /**
     * 拼接 so文件全路径
     *
     * @param libParentPath so文件所在父目录
     * @param soFileName    要拼接的 so 文件名
     * @return so文件全路径
     */
    private String spliceSoFilePath(String libParentPath, String soFileName) {
        // No separator is added, so the parent path must end with one. For example, a parent "P/"
        // and the name "JFace" give "P/libJFace.so".
        return libParentPath + "lib" + soFileName + ".so";
    }

    /**
     * 拷贝so文件
     *
     * @param bundleName  bundle名称
     * @param soFilePath  要拷贝的so文件路径
     */
    private static boolean copySoFile(String bundleName, String soFilePath) {
        try {
            Class<?> AuraBundleConfig_class = Class.forName("com.weltetia.jdsdk.auraSetting.AuraBundleConfig");
            // Gets the class's singleton via getInstance and calls installBundleNative with the
            // bundle name and the target file; any exception, including one thrown inside the
            // invoked method, returns false.
            Object mAuraBundleConfig = AuraBundleConfig_class.getMethod("getInstance").invoke(null);
            AuraBundleConfig_class.getMethod("installBundleNative", String.class, File.class).invoke(mAuraBundleConfig, bundleName, new File(soFilePath));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG + ":copySoFile() Exception bundleName:" + bundleName + " soFilePath:" + soFilePath);
            return false;
        }
        return true;
    }

    /**
     * 获取版本号
     *
     * @return 当前SDK版本号
     */
    public static String getVersionCode() {
        return "1.0.7";
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static boolean isLoadFrostfireLib() {
        return isLoadFrostfireLib;
    }

    public void setLoadFrostfireLib(boolean loadFrostfireLib) {
        // Instance setter for a static field, so it changes the flag for every later init,
        // loadInnerLibs and copySoFile call.
        isLoadFrostfireLib = loadFrostfireLib;
    }

    /**
     * 是否自带ArSdk So文件
     *
     * @param loadInnerLib true 不管当前so文件夹中有没有so文件，都使用自带ArSdk so文件；false 使用当前so文件夹下的so文件
     */
    public void setLoadInnerLib(boolean loadInnerLib) {
        isLoadInnerLib = loadInnerLib;
    }

    /**
     * 是否需要先拷贝so文件再加载
     *
     * @param copySoFile
     */
    public void setCopySoFile(boolean copySoFile) {
        this.copySoFile = copySoFile;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 判断当前运行时是否为64位
     *
     * @return 是否为64位运行时
     */
    public static boolean is64BitImpl() {
        Logger.d(TAG + "is64BitImpl()");
        // Below API 21 the runtime counts as 32-bit. From 21 on, VMRuntime.getRuntime().is64Bit()
        // is called by reflection and its result is read through toString. Any exception gives
        // false, which selects armeabi-v7a.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Class<?> cl = Class.forName("dalvik.system.VMRuntime");
                Method getRuntimeMethod = cl.getDeclaredMethod("getRuntime");
                if (getRuntimeMethod == null) {
                    return false;
                }

                Object vmRuntime = getRuntimeMethod.invoke(null);
                if (vmRuntime == null) {
                    return false;
                }

                Method method = cl.getDeclaredMethod("is64Bit");
                if (method == null) {
                    return false;
                }
                Object result = method.invoke(vmRuntime);
                return Boolean.parseBoolean(result.toString());
            } catch (Exception e) {
                Logger.e(e);
                return false;
            }
        } else {
            Logger.d("is64BitImpl() Android API 21之前不支持64位CPU");
            return false;
        }
    }

    public String getSdkFolder() {
        return FileGuider.getSdkInternalFolder();
    }

    public DisplayInfo getDisplayInfo() {
        return mDisplayInfo;
    }

    /**
     * 调用jFace接口报错回调
     * @param error 报错信息
     * @param className 报错类名
     * @param methodName 报错方法名
     */
    static void onCallJniMethodError(UnsatisfiedLinkError error, String className, String methodName){
        Logger.d(TAG + ":onCallJniMethodError(): className=" + className+ " methodName="+methodName);
        // No-op before newInstance, or once unRegister has cleared the listener.
        if (null == getInstance()) {
            return;
        }
        CallJniMethodErrorListener callJniMethodErrorListener = getInstance().mCallJniMethodErrorListener;
        if (null != callJniMethodErrorListener) {
            // The detail string is the class name and method name joined by a hyphen, for example
            // Foo-bar.
            callJniMethodErrorListener.onError(error,className+"-"+methodName);
        }
    }

    /**
     * 调用jFace接口报错回调
     */
    public interface CallJniMethodErrorListener  {

        /**
         * 方法调用报错回调
         * @param error 错误信息
         * @param detail 错误详情，格式是 类名-方法名
         */
         void onError(UnsatisfiedLinkError error,String detail) ;
    }
}
