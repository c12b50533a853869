package com.jd.aibdp.jface.utils

import com.jd.aibdp.jface.JFaceConfig

class LoadSoUtils {

companion object {

    val TAG = JFaceConfig.logTag
    /**
     * 加载外部存储中的so库
     */
    fun loadExternalStorageSo(soFullPath: String) = runLoad {
        System.load(soFullPath)
        Logger2.instance.info(TAG,"loadExternalStorageSo finished! soFullPath = $soFullPath")
    }

    /**
     * 按名称加载so库
     */
    fun loadLibrarySo(soName: String) = runLoad {
        System.loadLibrary(soName)
        Logger2.instance.info(TAG,"loadLibrarySo finished! soName = $soName")
    }

    private fun runLoad(block: () -> Unit): Boolean {
        var result = false
        try {
            block()
            result = true
        } catch (e: UnsatisfiedLinkError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
}
