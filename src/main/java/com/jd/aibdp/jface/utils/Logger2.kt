package com.jd.aibdp.jface.utils

import com.jd.aibdp.jface.JFaceConfig

object Logger2 {
    val instance =  LogPrinter()
    class LogPrinter(){
        fun info(tag: String, message: String) {
            JFaceConfig.debugEnabled
        }

        fun warn(tag: String, message: String) {
        }

        fun debug(tag: String, message: String) {
        }
    }
}
