package com.jd.aibdp.jface.bean

/**
 * 人脸坐标及关键点信息
 */
class FaceInfo(var x: Int, var y: Int, var width: Int, var height: Int, var point: FloatArray, var pch: Float, var yaw: Float, var roll: Float, var scall: Float, var offset: Int) {
        override fun toString(): String {
                return "FaceInfo(x=$x" +
                        "$y" +
                        ", width=$width" +
                        ", height=$height" +
                        ", point=${point.contentToString()}"+
                        "$pch" +
                        "$yaw" +
                        ", roll=$roll" +
                        ", scall=$scall" +
                        ", offset=$offset" +
                        ")"
        }
}
