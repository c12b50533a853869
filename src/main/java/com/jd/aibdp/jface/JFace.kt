/*
 * Wraps a native face-detection library in one companion object that loads the shared library,
 * initializes the native model and runs RGB or YUV detection. Both public init entry points go
 * through the synchronized initInternal, which loads the library and then initializes either on
 * the calling thread or on a new thread running InitRunnable under the same lock. Asset-based init
 * first copies model files to a device directory and then hands that directory to the native
 * initializer, while path-based init passes the given path straight through. The shared flags
 * initialized and soLoaded gate every later step: detection returns null until init reports the
 * success code, and releaseFace clears the flag.
 */
package com.jd.aibdp.jface

import android.content.Context
import android.text.TextUtils
import com.jd.aibdp.jface.bean.FaceResult
import com.jd.aibdp.jface.utils.AssetUtils
import com.jd.aibdp.jface.utils.LoadSoUtils
import com.jd.aibdp.jface.utils.Logger
import com.jd.aibdp.jface.utils.ResultParser

/**
 * FaceTracker
 */
class JFace {

    /** 算法初始化的回调监听 */
    interface InitializeListener {

        /** 初始化失败 */
        fun onInitializeFailure(errorCode: Int, message: String, e: Throwable)

        /** 初始化成功 */
        fun onInitializeSuccess()
    }

    /**
     * All engine state lives here, and both initInternal and InitRunnable lock this same instance,
     * so sync and async initialization never overlap.
     */
    companion object FaceEngine {

        /**
         * When null, the library is loaded by soName; otherwise it is loaded from this file path.
         */
        private var customSoPath: String? = null
        private val logTag = JFaceConfig.logTag
        /**
         * Serves both as the external-files subfolder for copied models and as the default assets
         * folder to copy.
         */
        private var faceDirName = "facetrace"
        /**
         * Native init results are compared against initSuccessCode (1); any other value counts as
         * failure.
         */
        private val initFailureCode = 0
        private var initSuccessCode = 1
        /**
         * Volatile because the detect methods read it without taking the lock while an init thread
         * may write it.
         */
        @Volatile
        private var initialized = false
        /**
         * Read and written only inside the FaceEngine lock.
         */
        private var soLoaded = false
        private var soName = "JFace"

        /**
         * 释放人脸算法资源
         */
        @JvmStatic
        private external fun destroyFace()

        /**
         * RGB数据获取人脸位置信息
         * @param data - 人脸的bitmap图像
         * @param width - bitmap的宽
         * @param height - bitmap的高
         * @return 人脸算法检测的结果数据
         */
        @JvmStatic
        private external fun detectFaceRGBNative(data: ByteArray, width: Int, height: Int): ByteArray

        /**
         * YUV数据获取人脸位置信息
         * @param data - YUV数据
         * @param width - YUV宽
         * @param height - YUV高
         * @param angle - yuv角度
         * @param isFlip - 是否翻转
         * @return 人脸算法检测的结果数据
         */
        @JvmStatic
        private external fun detectFaceYUVNative(data: ByteArray, width: Int, height: Int, angle: Int, isFlip: Int): ByteArray

        /**
         * 初始化 jface 算法
         * @param allModelPath - 资源文件夹路径 （包含算法需要的所有资源文件：配置文件、模型文件、算法so库
         * @param debug - 是否调试
         * @return 算法初始化结果
         */
        @JvmStatic
        private external fun initializationNative(allModelPath: String, debug: Int): Int

        /**
         * Repeated calls do nothing once the flag is cleared; soLoaded stays true, so a later init
         * skips reloading the library.
         */
        fun releaseFace() {
            if (initialized) {
                destroyFace()
                initialized = false
            }
        }

        /**
         * 根据模型文件夹路径初始化算法
         *
         * @param path 模型文件夹路径
         */
        private fun initFromPathChecked(path: String?): Int {
            // TextUtils.isEmpty treats both null and "" as empty, so the native initializer is
            // never called without a path.
            if (TextUtils.isEmpty(path)) {
                Logger.error(logTag, "JFace model file empty.please check it~")
                return initFailureCode
            }
            return initAllModelPath(path!!)
        }

        /**
         * 初始化jface算法配置
         *
         * @param context              - [Context]
         * @param assetsPath           assets下面的目录
         * @param copyTargetSavePath   模型拷贝目标目录
         */
        private fun initFromAssetsPath(context: Context?, assetsPath: String?, copyTargetSavePath: String?): Int {
            // An explicit target wins; otherwise the app's external files subfolder is used, which
            // is null if context is null or that storage is unavailable.
            val modelSavePath = copyTargetSavePath ?: context?.getExternalFilesDir(faceDirName)?.absolutePath

            val copyAssetsStatus =
                    if (!TextUtils.isEmpty(modelSavePath)) {
                        // With no assetsPath, the assets folder named faceDirName is copied.
                        val modelName = assetsPath ?: faceDirName
                        AssetUtils.copyAssets(context!!, modelName, modelSavePath!!)
                    } else -1

            // Only -1 stops here, whether from a missing target directory or from the copy itself;
            // any other copy status goes on to native init.
            if (copyAssetsStatus == -1) {// 算法模型文件拷贝到手机本机失败全部为初始化失败
                return initFailureCode
            }
            return initAllModelPath(modelSavePath!!)
        }

        private fun initAllModelPath(allModelPath: String): Int {
            // The debug flag is read at each init, so changing it later has no effect on an
            // already initialized engine.
            val isDebug = if (JFaceConfig.debugEnabled) 1 else 0
            return initializationNative(allModelPath, isDebug)
        }

        /**
         * Locks the companion instance, the same monitor InitRunnable uses.
         */
        @Synchronized
        private fun initInternal(
            isFromAssets: Boolean,
            context: Context?,
            assetsPath: String?,
            copyTargetSavePath: String?,
            modelPath: String?,
            initializeListener: InitializeListener?
        ): Int {
            // Runs on the caller's thread for both modes, and retries on each call until a load
            // succeeds.
            loadSoLibrary()
            if (initializeListener == null) {// 以同步方式进行初始化
                if (initialized) return initSuccessCode
                if (!soLoaded) return initFailureCode
                // Calls with isFromAssets true come only from startInitFromAssets, whose context
                // parameter is non-null.
                val initResult = if (isFromAssets) initFromAssetsPath(context!!, assetsPath, copyTargetSavePath)
                else initFromPathChecked(modelPath)
                if (initResult == initSuccessCode) {
                    initialized = true
                    Logger.info(logTag, "JFace init succeed.")
                } else {
                    Logger.info(logTag, "JFace init failed , code：$initResult")
                }
                return initResult
            } else {
                // The new thread blocks on the lock until this method returns, then repeats the
                // initialized and soLoaded checks itself.
                Thread(InitRunnable(initializeListener,isFromAssets,context,assetsPath,copyTargetSavePath,modelPath)).start()
                // 0 equals initFailureCode, so async callers must rely on the listener for the
                // real outcome.
                return 0// 该结果已无意义，算法未初始化成功前，内部会进行拦截
            }
        }

        private fun loadSoLibrary() {
            if (soLoaded) return
            val soPath = getCustomSoPath()
            // Once this is true, setSoPath no longer changes which library is used.
            soLoaded = if (soPath != null) LoadSoUtils.loadExternalStorageSo(soPath)
            else LoadSoUtils.loadLibrarySo(soName)
        }

        /**
         * 获取自定义so文件的路径
         */
        fun getCustomSoPath(): String? = customSoPath

        /**
         * detect a RGB image from byte array.
         *
         * @param data   - RGBA image byte array.
         * @param width  - image width.
         * @param height - image height.
         * @return [FaceResult] a FaceResult object that contains data.
         */
        fun detectFaceResultRgb(data: ByteArray, width: Int, height: Int): FaceResult? {
            // Before a successful init this returns null instead of calling native code.
            if (initialized) {
                val startTime = System.currentTimeMillis()
                val detectResult = detectFaceRGBNative(data, width, height)
                // The parser can yield null, in which case both assignments are skipped and null
                // is returned.
                val faceResult = ResultParser.parse(detectResult)
                faceResult?.faceImg = data
                // Measured in milliseconds and covers both the native call and parsing.
                faceResult?.algorithmRunTime = System.currentTimeMillis() - startTime
                return faceResult
            }
            return null
        }


        /**
         * detect a YUV(NV21) image from byte array.
         *
         * @param data   - YUV(NV21) image byte  array.
         * @param width  - image width.
         * @param height - image height.
         * @return [FaceResult] a FaceResult object that contains data.
         */
        fun detectFaceResultYuv(data: ByteArray, width: Int, height: Int, angle: Int, isFlip: Int): FaceResult? {
            // Same gating and timing as the RGB path; angle and isFlip go to native code
            // unchanged.
            if (initialized) {
                val startTime = System.currentTimeMillis()
                val detectResult = detectFaceYUVNative(data, width, height, angle, isFlip)
                val faceResult = ResultParser.parse(detectResult)
                faceResult?.faceImg = data
                faceResult?.algorithmRunTime = System.currentTimeMillis() - startTime
                return faceResult
            }
            return null
        }

        /**
         * 初始化jface算法配置
         *
         * @param context              - [Context]
         * @param assetsPath           assets下面的目录
         * @param modelSavePath        模型拷贝目标目录
         * @param initializeListener   算法初始化结果回调，传入null则为同步初始化，有值，就是异步初始化
         */
        fun startInitFromAssets(
            context: Context,
            assetsPath: String? = null,
            modelSavePath: String? = null,
            initializeListener: InitializeListener? = null
        ): Int {
            // modelPath is passed as null because this path derives the model directory from the
            // asset copy.
            return initInternal(true, context, assetsPath, modelSavePath, null, initializeListener)
        }

        /**
         * 初始化jface算法配置
         *
         * @param modelPath           assets拷贝之后的目录或外部指定的模型文件夹路径
         * @param initializeListener  算法初始化结果回调，传入null则为同步初始化，有值，就是异步初始化
         */
        fun startInitFromModel(modelPath: String, initializeListener: InitializeListener? = null):Int=
            initInternal(false, null, null, null, modelPath, initializeListener)

        /**
         * 设置自定义SO文件的路径，必须在[startInitFromAssets]前调用或者[startInitFromModel]前调用
         * @param soPath - so路径
         */
        fun setSoPath(soPath: String?) {
            // Takes effect only if no library load has succeeded yet.
            customSoPath = soPath
        }

        // 异步初始化，结果通过listener回调
        private class InitRunnable(private val listener: InitializeListener,
                                   private val isFromAssets: Boolean,
                                   private val context: Context?,
                                   private val assetsPath: String?,
                                   private val copyTargetSavePath: String?,
                                   private val modelPath: String?) : Runnable {
            override fun run(): Unit = synchronized(FaceEngine) {
                if (initialized) {
                    listener.onInitializeSuccess()
                    return
                }
                // Checked here because initInternal starts this thread even when the library
                // failed to load.
                if (!soLoaded) {
                    listener.onInitializeFailure(initFailureCode, "人脸关键点so加载失败~", java.lang.Exception())
                    return
                }
                val initResult = if (isFromAssets) initFromAssetsPath(context!!, assetsPath, copyTargetSavePath)
                else initFromPathChecked(modelPath)
                if (initResult == initSuccessCode) {
                    initialized = true
                    Logger.info(logTag, "JFace init succeed.")
                    listener.onInitializeSuccess()
                } else {
                    Logger.info(logTag, "JFace init failed , code：$initResult")
                    // The listener always receives initFailureCode; the native result code appears
                    // only in the log line above.
                    listener.onInitializeFailure(initFailureCode, "人脸关键点模型加载失败~", java.lang.Exception())
                }
            }
        }
    }
}
