/*
 * Shows one local file's icon and name, with an Open button that hands the file to another app
 * through JmFileChooser.openByThirdApp. Callers launch the page through start with a path and an
 * optional MIME. onCreate reads them back and closes the page with a toast when the path is
 * missing or the file does not exist. Otherwise it derives a MIME from the extension when none was
 * given.
 */
package com.obdanor.open

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.jd.jmworkstation.jmview.ToastUtils2
import com.meltatix.base.JMSimpleActivity
import java.io.File

/**
 * 文件查看页中转
 */
class JmFileTransitPage : JMSimpleActivity() {
    var filePath: String? = null
    var mime: String? = null
    var fileName: String? = null

    override fun getLayoutID(): Int {
        return R.layout.jmc_page_file_transit
    }

    /**
     * A non-zero resId takes precedence over msg. Finishing is posted to the app bar with a 300 ms
     * delay, so the toast shows before the page closes.
     */
    private fun showToastThenFinish(msg: String = "", resId: Int = 0) {
        if (resId != 0) {
            ToastUtils2.showToastRes(mSelf, resId)
        } else {
            ToastUtils2.showToast(mSelf, msg)
        }
        val view = mNavigationBarDelegate?.appBar
        view?.postDelayed({ finish() }, 300)
    }

    override fun needBackView(): Boolean {
        return true
    }

    companion object {
        private const val FILE_PATH_EXTRA_KEY: String = "EXTRA_FILE_PATH"
        private const val FILE_MIME_EXTRA_KEY: String = "EXTRA_FILE_MIME"

        /**
         * A null context does nothing. A non-Activity context gets FLAG_ACTIVITY_NEW_TASK, which
         * Android requires to start an activity from outside an activity.
         */
        @JvmStatic
        fun start(context: Context?, filePath: String, mime: String? = null) {
            if (context == null) return
            val intent = Intent(context, JmFileTransitPage::class.java)
            intent.putExtra(FILE_PATH_EXTRA_KEY, filePath)
            intent.putExtra(FILE_MIME_EXTRA_KEY, mime)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        filePath = intent.getStringExtra(FILE_PATH_EXTRA_KEY)
        mime = intent.getStringExtra(FILE_MIME_EXTRA_KEY)
        val filePath_s: String? = filePath
        if (filePath_s == null) {
            showToastThenFinish(resId = R.string.file_not_exist)
            return
        }
        val file = File(filePath_s)
        if (!file.exists()) {
            showToastThenFinish(resId = R.string.file_not_exist)
            return
        }

        fileName = file.getName()

        // A null MIME and an empty MIME both fall back to the one derived from the path's
        // extension.
        if (mime == null || mime!!.isEmpty()) {
            val filePath_s: String? = filePath
            if (filePath_s != null) {
                mime = filePath_s.getExtensionAndMime().second
            }
        }

        // The icon is chosen from the final MIME, whether it was passed in or derived.
        findViewById<ImageView>(R.id.file_type_icon).setImageResource(mime.getFileIconRes())
        findViewById<TextView>(R.id.file_name_view).setText(fileName)
        findViewById<TextView>(R.id.btnOpen).setOnClickListener {
            JmFileChooser.openByThirdApp(
                mSelf, filePath, mime
            )
        }
    }
}
