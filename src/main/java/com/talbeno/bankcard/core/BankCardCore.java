/*
 * Declares the native entry points of the card detection engine: setup from a model path,
 * per-frame detection, frame queries, configuration with a result callback, version info and
 * teardown.
 */
package com.talbeno.bankcard.core;

import com.talbeno.bankcard.core.bean.FrameInfo;
import com.talbeno.bankcard.core.bean.OcrConfig;

/**
 * Package-private, so code outside this package reaches these natives only through the servlet.
 */
class BankCardCore {

    // 初始化检查引擎
    protected static native void init(String filePath);

    // 检测
    protected static native void detect(byte[] data, int width, int height);

    // 查询检测过程的中间推理帧信息
    protected static native FrameInfo getFrameInfo();

    // 设置sdk配置
    protected static native void setSdkConfig(OcrConfig ocrConfig, DetectCallback detectCallback);

    // 获取版本号等信息
    protected static native String getSdkInfo();

    // 销毁核心
    protected static native void release();

}
