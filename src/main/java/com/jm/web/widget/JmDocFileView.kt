/*
 * A RelativeLayout that shows a document through an embedded TbsReaderView and reports scrolls and
 * taps to a listener. The reader view is created and added at full size during construction.
 * openDocument checks the file's extension with preOpen before opening the file, and release stops
 * the reader when the host is done. Touch events pass through a GestureDetector on their way down,
 * so callBack hears about gestures without taking them from the reader.
 */
package com.jm.web.widget

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.tencent.smtt.sdk.TbsReaderView

/**
 * 文档阅读控件
 */
class JmDocFileView @JvmOverloads constructor(
    private val context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), TbsReaderView.ReaderCallback {

    var callBack: FileViewCallback? = null

    var mReaderView: TbsReaderView? = null

    private val gestureDetector: GestureDetector

    init {
        gestureDetector = GestureDetector(context, GestureListener())
        mReaderView = TbsReaderView(context, this)
        addView(
            mReaderView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Returns true only when preOpen accepts the extension; for example "a/report.pdf" is checked
     * as "pdf". If preOpen returns false or the reader is null, nothing is opened. filePath and
     * cacheDir reach the reader under the keys filePath and tempPath.
     */
    fun openDocument(context: Context?, filePath: String, cacheDir: String): Boolean {
        val bundle = Bundle()
        bundle.putString("filePath", filePath)
        bundle.putString("tempPath", cacheDir)
        if (mReaderView == null) {
            mReaderView = TbsReaderView(context, this)
        }
        val canBeOpened = mReaderView?.preOpen(fileExtension(filePath), false)
        return if (canBeOpened != null && canBeOpened) {
            mReaderView?.openFile(bundle)
            true
        } else false
    }

    fun release() {
        val readerView = this.mReaderView
        if (readerView != null) {
            readerView.onStop()
            readerView.destroyDrawingCache()
        }
    }

    /**
     * Takes the text after the last dot: "a.b.docx" gives "docx", while "readme", an empty path
     * and "file." all give "".
     */
    private fun fileExtension(filePath: String?): String {
        var tmpFilePath = filePath
        if (TextUtils.isEmpty(tmpFilePath)) {
            return ""
        }
        val dotPosition = tmpFilePath?.lastIndexOf(".")
        if (dotPosition != null && dotPosition <= -1) {
            return ""
        }
        if (dotPosition != null) {
            tmpFilePath = tmpFilePath?.substring(dotPosition + 1)
        }
        return tmpFilePath.toString()
    }

    /**
     * The detector only observes events; the return value still comes from normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCallBackAction(action: Int?, args: Any?, result: Any?) {

    }

    interface FileViewCallback {

        /**
         * 文档滚动
         */
        fun onDocScroll()

        /**
         * 文档单击
         */
        fun onDocTap()

    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            callBack?.onDocScroll()
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            callBack?.onDocTap()
            return super.onSingleTapUp(e)
        }
    }

}
