package com.jd.aibdp.jface.utils

import com.jd.aibdp.jface.JFaceConfig
import com.jd.aibdp.jface.bean.FaceInfo
import com.jd.aibdp.jface.bean.FaceResult

/**
 * 解析算法返回的人脸检测结果数据
 */
class ResultParser {
    companion object {
        private const val TAG = "ResultParser"
        private const val headerSize = 16
        private const val stateCodeOffset = 0
        private const val faceInfoOffset = 4
        private const val faceNumberOffset = 8
        private const val algorithmTimeOffset = 12

        private const val xOffset = 0
        private const val yOffset = 4
        private const val widthOffset = 8
        private const val heightOffset = 12
        private const val pchOffset = 16
        private const val yawOffset = 20
        private const val rollOffset = 24
        private const val scallOffset = 28
        private const val pointCountOffset = 32
        private const val fieldCount = 9  //字段数量(非数组)
        private const val minFaceLength = headerSize + fieldCount * 4

        private fun readInt(data: ByteArray, offset: Int): Int {
            var result = 0x00
            for (i in offset + 3 downTo offset) {
                result = result shl 8
                result = result or (data[i].toInt() and 0xFF)
            }
            return result
        }

        private fun readFloat(bs: ByteArray, index: Int): Float {
            var l = (0xFF and bs[index].toInt()).toLong()
            l = l or (0xFF shl 8 and (bs[index + 1].toInt() shl 8)).toLong()
            l = l or (0xFF shl 16 and (bs[index + 2].toInt() shl 16)).toLong()
            l = l or (0xFF shl 24 and (bs[index + 3].toInt() shl 24)).toLong()
            return java.lang.Float.intBitsToFloat(l.toInt())
        }

        private fun hasValidHeader(data: ByteArray): Boolean {
            return data.size >= headerSize && getStateCode(data) == 0
        }

        private fun getStateCode(data: ByteArray): Int { //非法返回-1
            return if (data.size >= headerSize) readInt(data, stateCodeOffset) else -1
        }

        private fun getFace(data: ByteArray, infoOffset: Int): FaceInfo? {
            if (data.size <= minFaceLength) return null //长度必须大于minFaceLength
            val x = readInt(data, infoOffset + xOffset)
            val y = readInt(data, infoOffset + yOffset)
            val width = readInt(data, infoOffset + widthOffset)
            val height = readInt(data, infoOffset + heightOffset)
            val pch = readFloat(data, infoOffset + pchOffset)
            val yaw = readFloat(data, infoOffset + yawOffset)
            val roll = readFloat(data, infoOffset + rollOffset)
            val scall = readFloat(data, infoOffset + scallOffset)
            val pointNum = readInt(data, infoOffset + pointCountOffset)

            val pointLen = 2 * pointNum
            val infoLen = 4 * (fieldCount + pointLen)

            val pointOffset = infoOffset + (fieldCount) * 4
            val point = FloatArray(pointLen)
            for (i in 0 until pointNum) {
                point[2 * i] = readFloat(data, 8 * i + pointOffset)
                point[2 * i + 1] = readFloat(data, 8 * i + 4 + pointOffset)
            }

            return FaceInfo(x, y, width, height, point, pch, yaw, roll, scall, infoOffset + infoLen)
        }

        /**
         * 结果解析
         *
         * @param data
         * @return
         */
        fun parse(data: ByteArray): FaceResult? {
            if (!hasValidHeader(data)) return FaceResult(getStateCode(data), 0)
            var infoOffset = readInt(data, faceInfoOffset)
            val faceNumber = readInt(data, faceNumberOffset)
            val algorithmTime = readInt(data, algorithmTimeOffset)
            Logger2.instance.info(JFaceConfig.logTag,"faceNumber:$faceNumber")
            var info: MutableList<FaceInfo>? = null
            if (faceNumber > 0) {
                info = ArrayList()
                for (i in 0 until faceNumber) {
                    Logger2.instance.info(JFaceConfig.logTag,"parse face：" + i + ",offset:" + infoOffset)
                    val faceInfo = getFace(data, infoOffset)
                    if (faceInfo != null) {
                        info.add(faceInfo)
                        infoOffset = faceInfo.offset
                        Logger2.instance.info(JFaceConfig.logTag,"face：" + i + "," + info[i].toString())
                    }
                }
            }
            return FaceResult(getStateCode(data), faceNumber, info, null, 0)
        }
    }
}
