package com.jd.aibdp.jface.bean

/**
 * 人脸识别结果
 */
data class FaceResult(var stateCode: Int, var faceNumber: Int,var faceInfo: List<FaceInfo>? = null, var faceImg: ByteArray? = null, var algorithmRunTime: Long = 0) {
    override fun toString(): String {
        return "FaceResult(stateCode=$stateCode, faceNumber=$faceNumber, faceInfo=$faceInfo" +
                ",algorithmRunTime=$algorithmRunTime" +
                ",faceImage =$faceImg" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        return if (this===other){
            true
        }else if(other is FaceResult){
            stateCode == other.stateCode
                    && faceNumber == other.faceNumber
                    && faceInfo == other.faceInfo
                    && faceImg == other.faceImg
                    && algorithmRunTime == other.algorithmRunTime
        }else
            false
    }

    override fun hashCode(): Int {
        var result = stateCode
        result = 31 * result + faceNumber
        result = 31 * result + (faceInfo?.hashCode() ?: 0)
        result = 31 * result + (faceImg?.contentHashCode() ?: 0)
        result = 31 * result + algorithmRunTime.hashCode()
        return result
    }
}
