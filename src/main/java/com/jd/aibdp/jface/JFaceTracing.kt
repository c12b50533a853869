package com.jd.aibdp.jface

import android.content.Context
import com.jd.aibdp.jface.bean.FaceResult
import com.jd.aibdp.jface.face.FaceResultCallback
import com.jd.aibdp.jface.task.FaceTaskExecutor

/**
 * 人脸检测的类
 */
class JFaceTracing private constructor() {

    private var mFaceTaskExecutor: FaceTaskExecutor? = null

    /**
     * Every new instance starts its own executor, so one is running as soon as getInstance first
     * returns.
     */
    init {
        initFaceTask()
    }

    private fun initFaceTask() {
        mFaceTaskExecutor = FaceTaskExecutor()
        mFaceTaskExecutor?.start()
    }

    /**
     * YUV数据检测人脸位置信息
     * @param data    图片数据，必须设置为NV21 或YUV的格式
     * @param width   图片的宽
     * @param height  图片的高
     */
    fun getJFaceTrace(data: ByteArray, width: Int = 0, height: Int = 0, angle: Int = 0, isFlip: Int = 0) {
        // Each call sets the YUV mode before queuing, so mixing YUV and RGB calls switches the
        // mode for the shared executor.
        mFaceTaskExecutor?.setUseYuv(true)
        mFaceTaskExecutor?.detect(data, width, height, angle, isFlip)
    }

    /**
     * RGB数据获取人脸位置信息
     * @param data    图片数据
     * @param width   图片的宽
     * @param height  图片的高
     */
    fun getJFaceTrace(data: ByteArray, width: Int = 0, height: Int = 0) {
        mFaceTaskExecutor?.setUseYuv(false)
        mFaceTaskExecutor?.detect(data, width, height)
    }


    /**
     * YUV数据检测人脸位置信息
     * @param data    是人脸的bitmap图像或者YUV数据
     * @param angle   设置yuv的角度
     *  @param isFlip 是否翻转
     *  @return 人脸算法检测的结果数据
     */
    fun getJFaceTracker(data: ByteArray, width: Int = 0, height: Int = 0, angle: Int = 0,isFlip: Int = 0): FaceResult? =
        JFace.detectFaceResultYuv(data, width, height, angle, isFlip)

    /**
     * 初始化jface算法配置
     * @param context - [Context]
     */
    fun init(context: Context) {
        // With no listener this initializes synchronously, copying the assets on the calling
        // thread.
        JFace.startInitFromAssets(context)
    }

    /**
     * 初始化jface算法配置
     * @param context            - [Context]
     * @param initializeListener 算法初始化结果回调
     * @param modelSavePath      模型拷贝目标目录
     */
    fun init(context: Context, modelSavePath: String, initializeListener: JFace.InitializeListener) {
        JFace.startInitFromAssets(context, null, modelSavePath, initializeListener)
    }

    /**
     * 初始化jface算法配置
     * @param initializeListener 算法初始化结果回调
     * @param modelPath assets拷贝之后的目录或外部指定的模型文件夹路径
     */
    fun init(modelPath: String, initializeListener: JFace.InitializeListener) {
        JFace.startInitFromModel(modelPath, initializeListener)
    }

    /**
     * 释放人脸算法资源
     */
    fun release() {
        mFaceTaskExecutor?.stop()
        // Clearing the singleton makes the next getInstance build a fresh instance with a new
        // executor; an old reference held elsewhere keeps a stopped executor.
        mInstance = null
        // The executor is stopped before the native engine is freed, so no queued detection
        // reaches a destroyed engine through it.
        JFace.releaseFace()
    }

    /**
     * 开启debug模式，默认为true
     * @param debug 是否启用debug
     */
    fun setDebug(debug: Boolean) {
        JFaceConfig.debugEnabled = debug
    }

    /**
     *  @param faceResultCallback 人脸检测结果回调
     */
    fun setFaceResultCallBack(faceResultCallback: FaceResultCallback?) {
        mFaceTaskExecutor?.setCallback(faceResultCallback)
    }

    /**
     * 设置是否为YUV类型的图像数据
     */
    fun setIsYUVData(isYUVData: Boolean) {
        mFaceTaskExecutor?.setUseYuv(isYUVData)
    }

    /**
     * 设置自定义so的路径
     * @param soPath - 自定filePath
     */
    fun setSoPath(soPath: String) {
        JFace.setSoPath(soPath)
    }

    companion object {
        private var mInstance: JFaceTracing? = null

        /**
         * Synchronized so that concurrent first calls cannot create two instances and two
         * executors.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): JFaceTracing {
            if (mInstance == null) {
                mInstance = JFaceTracing()
            }
            return mInstance!!
        }
    }
}
