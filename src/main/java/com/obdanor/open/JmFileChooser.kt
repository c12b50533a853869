/*
 * Lets the user pick one file with the system document picker and returns it to the calling screen
 * as a JSON array string in the "files" extra. onCreate stores the launch extras in fields, then
 * permissionGet opens the picker through toSysChooser. onActivityResult turns the returned URI
 * into a FileItem on an IO thread, checks the size limit, then shows a confirm dialog on the main
 * thread that sets the result. The companion builds the launch intents and also opens a file in
 * another app. On cancel or failure the JmFileChooserActivity subclass is left open, while this
 * class finishes itself.
 */
package com.obdanor.open

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import com.alibaba.fastjson.JSONArray
import com.jd.jmworkstation.helper.DialogHelper
import com.jd.jmworkstation.jmview.ToastUtils2
import com.meltatix.base.JMSimpleActivity
import com.meltatix.helper.FilePathResolver
import com.meltatix.utils.CommonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import logging.Logger2

/**
 * desc   : 文件选择协议   ->  实现
 */

open class JmFileChooser : JMSimpleActivity() {

    companion object {

        /**
         * Extra keys set by the companion launchers and read back in onCreate.
         */
        const val EXTRA_FILE_PATH = "EXTRA_FILE_PATH"
        const val EXTRA_REQUEST_CODE = "EXTRA_REQUEST_CODE"
        const val EXTRA_FILE_LIMIT_SIZE = "EXTRA_FILE_LIMIT_SIZE"

        const val MULTIPLE_LIMIT_COUNT = 10
        const val SEVEN_DAY_LEN = (7 * 24 * 60 * 60 * 1000).toInt()
        /**
         * 800 * 1024 * 1024 = 838,860,800 bytes. The product fits in an Int before toLong.
         * createFileItem compares with >=, so a file of exactly this size is rejected.
         */
        const val DEFAULT_FILE_LIMIT_SIZE = (800 * 1024 * 1024).toLong()


        /*
        * 通过 JmFileChooserActivity 选择文件
        * */
        @JvmStatic
        fun chooseFileForResult(
                activity: Activity,
                filePath: String,
                allowMultiple: Boolean,
                requestCode: Int,
                fileLimitSize: Long = DEFAULT_FILE_LIMIT_SIZE,
                vararg accepts: String = arrayOf("*/*")
        ) {
            // Targets the JmFileChooserActivity subclass. chooseSysFileForResult puts the same
            // extras but targets this class.
            val intent = Intent(activity, JmFileChooserActivity::class.java)
            intent.putExtra(EXTRA_FILE_PATH, filePath)
            intent.putExtra(EXTRA_REQUEST_CODE, requestCode)
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
            intent.putExtra(EXTRA_FILE_LIMIT_SIZE, fileLimitSize)
            val acceptMimes = if (accepts.isEmpty()) { //默认类型任意匹配
                arrayOf("*/*")
            } else {
                accepts.filter { it.isNotEmpty() }.toTypedArray()
            }
            intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptMimes)
            // The request code also travels in an extra, so the chooser reuses it for its own
            // picker request.
            activity.startActivityForResult(intent, requestCode)
        }

        /*
        * 调用系统选择文件
        * */
        @JvmStatic
        fun chooseSysFileForResult(
                activity: Activity,
                filePath: String,
                allowMultiple: Boolean,
                requestCode: Int,
                fileLimitSize: Long = DEFAULT_FILE_LIMIT_SIZE,
                vararg accepts: String = arrayOf("*/*")
        ) {
            val intent = Intent(activity, JmFileChooser::class.java)
            intent.putExtra(EXTRA_FILE_PATH, filePath)
            intent.putExtra(EXTRA_REQUEST_CODE, requestCode)
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
            intent.putExtra(EXTRA_FILE_LIMIT_SIZE, fileLimitSize)
            val acceptMimes = if (accepts.isEmpty()) { //默认类型任意匹配
                arrayOf("*/*")
            } else {
                accepts.filter { it.isNotEmpty() }.toTypedArray()
            }
            intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptMimes)
            activity.startActivityForResult(intent, requestCode)
        }

        /*
        * 使用第三方应用打开文件
        * */
        @JvmStatic
        fun openByThirdApp(context: Context?, filePath: String?, mimeType: String? = null) {
            // A null context returns silently, without a toast.
            if (context == null) return

            if (filePath.isNullOrEmpty()) {
                ToastUtils2.showToastRes(context, R.string.tip_get_file_path_err)
                return
            }

            // An explicit mimeType wins. Otherwise the MIME type is the second element of the pair
            // built from the path's extension.
            val mime = if (mimeType.isNullOrEmpty()) {
                filePath.getExtensionAndMime().second
            } else mimeType


            if (mime.isNullOrEmpty()) {
                ToastUtils2.showToastRes(context, R.string.tip_file_type_match_err)
                return
            }
            // 使用隐士意图逻辑
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            val fileUri = if (Build.VERSION.SDK_INT >= 24) {
                FileProvider.getUriForFile(
                        context,
                        context.applicationContext.packageName + ".fileprovider",
                        File(filePath)
                )
                        .also {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
            } else {
                Uri.fromFile(File(filePath))
            }
            // Needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(fileUri, mime)
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // MIME type. That case becomes a toast.
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                ToastUtils2.showToastRes(context, R.string.tip_not_find_third_app)
            }
        }
    }

    /**
     * These are filled from the launch intent in onCreate. toSysChooser and createFileItem read
     * them later.
     */
    var requestCode = 0
    var allowMultiple = false
    var filePath: String? = null
    var acceptMimes: Array<String> ? = null
    var fileLimitSize = DEFAULT_FILE_LIMIT_SIZE
    /*
    * 确认发送文件消息
    * */
    fun confirmSendFiles(files: List<FileItem>) {
        // With an empty list nothing happens, and the activity stays open.
        if (files.isEmpty()) {
            return
        }

        // Confirm sets RESULT_OK with the files and finishes. Cancel finishes without setResult,
        // so the caller receives RESULT_CANCELED.
        val dialog = DialogHelper.showConfirmDialog(mSelf,
                true,
                getString(R.string.app_tip),
                "确认发送选择文件",
                getString(R.string.jmui_send),
                getString(R.string.cancel),
                { view ->
                    val intent = Intent()
                    val array = JSONArray()
                    array.addAll(files)
                    // The caller parses this extra as a JSON array. The result path here always
                    // sends a one-element list.
                    intent.putExtra("files", array.toJSONString())
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
        ) { view ->
            finish()
        }

        // Any dismissal, such as the back key or an outside touch, also closes the activity.
        dialog.setOnDismissListener {
            finish()
        }
        dialog.show()
    }

    override fun getLayoutView(): View {

        // A transparent full-screen root keeps the caller visible behind the picker and dialog.
        // Tapping it closes the chooser.
        val frameLayout = FrameLayout(mSelf)
        frameLayout.setBackgroundResource(R.color.transparent)
        frameLayout.layoutParams = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        frameLayout.setOnClickListener {
            finish()
        }
        return frameLayout
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // A single pick arrives in data. A multi-select arrives in clipData, and only its
            // first item is used, even when multiple selection was allowed.
            val uri = data?.data
                    ?: data?.clipData?.getItemAt(0)?.uri
            // The picker was cancelled or returned nothing.
            if (uri == null) {
                if (this !is JmFileChooserActivity)
                    finish()
                return
            }
            // doFinally dismisses this dialog after either success or error.
            showProgressDialog("加载中...", true)
            createFileItem(uri)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { dismissProgressDialog() }
                    .subscribe({
                        it?.run {
                            Logger2.logDebug(this.toString())
                            confirmSendFiles(arrayListOf(it))
                        }
                    }, {
                        // Only ChooseException messages reach the user. Other errors are just
                        // logged, and the activity stays open.
                        if (it is ChooseException) {
                            ToastUtils2.showToast(mSelf, it.message)
                            if (this !is JmFileChooserActivity) {
                                finish()
                            }
                        } else {
                            Logger2.logInfo("FileChooser", Log.getStackTraceString(it))
                        }
                    })

        } catch (e: Exception) {
            Logger2.logInfo("FileChooser", Log.getStackTraceString(e))
            if (this !is JmFileChooserActivity)
                finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The directory passed to FilePathResolver together with the picked URI.
        filePath = intent.getStringExtra(EXTRA_FILE_PATH)
        requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, 0)
        acceptMimes = intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)

        // Without a path the picker never opens. The user sees a toast, then a delayed cancel.
        if (filePath == null) {
            finishWithTip(i = R.string.tip_get_file_path_err)
            return
        }
        allowMultiple = intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)

        fileLimitSize = intent.getLongExtra(EXTRA_FILE_LIMIT_SIZE, DEFAULT_FILE_LIMIT_SIZE)

        // An open hook that runs before the picker. The base class opens the picker directly.
        permissionGet()
    }

    open fun permissionGet() {
        toSysChooser()
    }

    /*
    * 打开系统文件选择器
    * */
    fun toSysChooser() {
        val intent = Intent()
        // OPEN_DOCUMENT with CATEGORY_OPENABLE asks for URIs that can be opened as streams.
        intent.action = "android.intent.action.OPEN_DOCUMENT"
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        // A type must be set for the picker to resolve. EXTRA_MIME_TYPES then narrows the list
        // only when acceptMimes has entries.
        intent.type = "*/*"
        acceptMimes.let {
            if (!it.isNullOrEmpty()) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, it)
            }
        }
        // If no picker app exists, a toast is shown and the transparent screen stays until it is
        // tapped.
        try {
            startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            Logger2.logError("JmFileChooser-Exception:", e)
            ToastUtils2.showToast(mSelf, "未能找到文件处理程序")

        }
    }

    override fun needBackView() = false

    override fun needNavgationBar() = false

    /**
     * The body runs on the subscribing scheduler, which is Schedulers.io() in onActivityResult.
     * Every failure is emitted as a ChooseException so the UI can show its message.
     */
    private fun createFileItem(uri: Uri): Single<FileItem> {
        // When filePath is empty or the path cannot be resolved, the emitter reports a
        // ChooseException, so the error callback runs.
        val observable: Single<FileItem> = Single.create<FileItem> {
            if (filePath.isNullOrEmpty()) {
                it.onError(ChooseException("文件选择失败"))
                return@create
            }

            // The target directory is created on demand. The result of mkdirs is ignored, so
            // failures surface later as an unresolved path.
            val fileP = File(filePath)
            if (!fileP.exists()) {
                fileP.mkdirs()
            }

            val file = FilePathResolver.getFilePath(mSelf, uri, filePath)
            if (file.isNullOrEmpty()) {
                it.onError(ChooseException("文件选择失败"))
                return@create
            }

            val srcFile = File(file)
            // File.length() returns 0 for a missing file. The exists check below rejects that case
            // before the length is used.
            val length = srcFile.length()
            if (!srcFile.exists()) {
                it.onError(ChooseException("文件选择失败"))
                return@create
            }

            // With the default limit, a 900 MiB file fails here, and the message shows the
            // formatted 800 MiB limit.
            if (srcFile.length() >= fileLimitSize) {
                it.onError(ChooseException("单个文件发送最大为${fileLimitSize.formatFileSize()}"))
                return@create
            }
            val fileName = srcFile.name
            // The pair gives the extension and the MIME type. The MIME type also chooses the icon
            // resource below.
            val (fileExt, mimeType) = fileName.getExtensionAndMime()

            val result = FileItem(fileName, file)
            result.ext = fileExt
            result.mimeType = mimeType
            result.resId = result.mimeType.getFileIconRes()
            result.srcSize = length
            result.size = length.formatFileSize()
            result.lastModified = srcFile.lastModified()
            // lastModified is in milliseconds. It is turned into a friendly date label for
            // display.
            result.lastModified?.let {
                result.date = CommonUtils.formatFriendlyDateTime(CommonUtils.formatDateTimeSeconds(it))
            }
            result.uri = Uri.fromFile(File(file)).toString()
            it.onSuccess(result)
        }
        return observable
    }


    /**
     * A nonzero resource id takes precedence over the text tip.
     */
    private fun finishWithTip(tip: String = "", i: Int = 0) {
        if (i != 0) {
            ToastUtils2.showToastRes(mSelf, i)
        } else {
            ToastUtils2.showToast(mSelf, tip)
        }
        // The 300 ms delay lets the toast appear before the activity finishes with
        // RESULT_CANCELED.
        uiHandler.postDelayed({
            setResult(Activity.RESULT_CANCELED)
            finish()
        }, 300)
    }
}
