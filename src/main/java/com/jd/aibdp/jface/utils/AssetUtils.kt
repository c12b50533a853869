package com.jd.aibdp.jface.utils

import android.content.Context
import com.jd.aibdp.jface.JFaceConfig
import java.io.File
import java.io.FileOutputStream

class AssetUtils {
companion object {
    private val TAG = JFaceConfig.logTag

    /**
     * 复制asset文件到指定目录
     * oldPath asset下的路径
     * newPath 目标路径
     */
    fun copyAssets(context: Context, oldPath: String, newPath: String): Int {
        try {
            val fileNames = context.assets.list(oldPath)//获取oldPath下的所有文件
            if (fileNames!!.isNotEmpty()) {//如果是目录
                // directory
                val file = File(newPath)
                file.mkdir()//创建目标文件夹
                for (fileName in fileNames) {
                    copyAssets(context, "$oldPath$fileName", "$newPath$fileName")
                }
            } else {
                // file
                val inputStream = context.assets.open(oldPath)
                val file = File(newPath)
                if (file.exists() && file.length() != 0L) {
                    Logger2.instance.info(getTag(),"文件文件存在，复制跳过~")
                    return 1
                }
                val fos = FileOutputStream(file)
                val buffer = ByteArray(1024)
                var byteCount = inputStream.read(buffer)
                while (byteCount != -1) {//循环从输入流读取 buffer字节
                    fos.write(buffer, 0, byteCount)//将读取的输入流写入到输出流
                    byteCount = inputStream.read(buffer)
                }
                fos.flush()//刷新缓冲区
                inputStream.close()
                fos.close()
                Logger2.instance.info(getTag(),"文件复制完毕")
            }
            return 1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    fun getTag(): String {
        return TAG
    }
}

}
