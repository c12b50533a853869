package com.jd.aibdp.jface.face

import com.jd.aibdp.jface.bean.FaceResult

/**
 * 人脸检测结果回调
 */
interface FaceResultCallback {
    fun onRecognized(result: FaceResult?)
}
