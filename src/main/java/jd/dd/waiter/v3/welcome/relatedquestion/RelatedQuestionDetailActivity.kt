/*
 * Screen for viewing, adding or editing one related question: its question text, answer text and
 * an optional answer image. onCreate reads the intent extras first, then initView fills the fields
 * and shows or hides controls for the chosen mode. Picking an image goes from openGallery through
 * onActivityResult to uploadImage, which compresses and uploads the image on a pool thread and
 * leaves the result in imageInfo. Save, edit and delete each build a RelationQuestionRequest with
 * an operation code (2 add, 4 update, 3 delete), show a toast for the outcome and finish the page.
 * imageInfo is shared by the upload callbacks, the delete-image click and addOrUpdateQuestion.
 */
package jd.dd.waiter.v3.welcome.relatedquestion

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import com.google.gson.Gson
import com.jd.lib.mediamaker.pub.MmType
import com.jd.sdk.imcore.utils.ToastUtils
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions
import java.util.Locale
import jd.dd.network.http.BaseUploadProgress
import jd.dd.network.http.color.request.RelationQuestionRequest
import jd.dd.network.http.entity.RelationQuestionEntity
import jd.dd.network.http.upload.BitmapUploader
import jd.dd.network.http.upload.FileUpLoader
import jd.dd.utils.CollectionUtils
import jd.dd.waiter.NoDoubleClickListener
import jd.dd.waiter.R
import jd.dd.waiter.dependency.PhotoHelper
import jd.dd.waiter.ui.base.AbstractActivity
import jd.dd.waiter.ui.main.DDUIHelper
import jd.dd.waiter.util.FileTools
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.util.concurrent.DDThreadFactory
import jd.dd.waiter.v2.utils.DisplayUtils
import org.json.JSONObject

/**
 * One activity serves all three modes; the mode comes from the KEY_GO_DETAIL_TYPE extra and is
 * fixed once initArguments has run.
 */
@SuppressLint("SetTextI18n", "NonConstantResourceId")
class RelatedQuestionDetailActivity : AbstractActivity(), View.OnClickListener {

    /**
     * Keeps a "current/limit" counter label in step with an EditText. It only updates the label
     * and never cuts or blocks input.
     */
    private class LimitWatcher(
        private val mTextView: TextView,
        private val mLimit: Int
    ) :
        TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {}

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // A null sequence counts as length 0, so an empty field reads "0/20".
            val currentLength = s?.length ?: 0
            // For example, typing 7 characters into the question field with a limit of 20 sets the
            // label to "7/20".
            val limit = String
                .format(
                    Locale.getDefault(),
                    "%d/%d",
                    currentLength,
                    mLimit
                )
            mTextView.text = limit
        }
    }

    private lateinit var mEditQuestionView: EditText
    private lateinit var mEditContentView: EditText
    private lateinit var mEditImageView: ImageView
    private lateinit var mEditImageDeleteBtn: ImageView

    private var tvTitle: TextView? = null
    private var tvSave: TextView? = null
    private var tvConfirm: TextView? = null
    private var tvDelete: TextView? = null
    private var tvNoImage: TextView? = null
    private var ivAddImage: ImageView? = null
    private var tvTips: TextView? = null
    private var tvQuestionsTitle: TextView? = null
    private var tvAnswerTitle: TextView? = null

    private var space: Space? = null

    private var myPin: String? = null

    // 列表传递过来的数据
    // 如果不为空,则是“详情”或“编辑”;
    // 如果为空，则是“新增”
    private var mTargetQuestionData: RelationQuestionEntity? = null

    /**
     * Holds one of TYPE_SEE, TYPE_ADD or TYPE_UPDATE and decides which controls initView shows.
     */
    private var type = 0

    /**
     * Null until an upload finishes or after the image is deleted. After a successful upload its
     * url holds the address returned by the uploader, and addOrUpdateQuestion serializes the whole
     * object with Gson.
     */
    var imageInfo: FileTools.ImageInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.jdme_activity_related_question_detail)

        initArguments()
        initView()
    }

    private fun initArguments() {
        val pin = intent.getStringExtra(KEY_PIN)
        myPin = pin
        val serializableExtra = intent.getSerializableExtra(KEY_DATA)
        // Any extra that is missing or of another type is treated as null, which means add mode.
        mTargetQuestionData = if (serializableExtra is RelationQuestionEntity) serializableExtra else null
        // With no type extra the page opens read-only, as TYPE_SEE.
        type = intent.getIntExtra(KEY_GO_DETAIL_TYPE, TYPE_SEE)
    }

    private fun initView() {
        space = findViewById(R.id.space)
        tvSave = findViewById(R.id.tv_save)
        tvNoImage = findViewById(R.id.tv_no_image)
        ivAddImage = findViewById(R.id.image_add)
        tvTips = findViewById(R.id.tv_tips)
        tvQuestionsTitle = findViewById(R.id.tv_questions_title)
        tvAnswerTitle = findViewById(R.id.tv_answer_title)
        // 返回
        findViewById<View>(R.id.iv_go_back).setOnClickListener(this)
        // 标题
        tvTitle = findViewById<TextView>(R.id.tv_title).apply {
            // Every mode other than TYPE_SEE, editing included, gets the create title.
            text = if (type == TYPE_SEE) getString(R.string.jdme_question_detail) else getString(R.string.jdme_question_create)
        }
        // 问题
        mEditQuestionView = findViewById(R.id.edit_question)
        val questionLimitTv = findViewById<TextView>(R.id.edit_question_count_tv)
        // The watchers are added before the stored text is set further down, so the prefilled text
        // updates the counters straight away.
        mEditQuestionView.addTextChangedListener(LimitWatcher(questionLimitTv, 20))
        // 答案
        mEditContentView = findViewById(R.id.edit_content)
        val contentLimitTv = findViewById<TextView>(R.id.edit_content_count_tv)
        mEditContentView.addTextChangedListener(LimitWatcher(contentLimitTv, 400))
        // 答案图片
        mEditImageView = findViewById(R.id.edit_image_iv)
        // 答案图片删除
        mEditImageDeleteBtn = findViewById(R.id.edit_image_delete_iv)
        mEditImageDeleteBtn.setOnClickListener(this)

        // 编辑|删除按钮
        tvConfirm = findViewById(R.id.btn_edit)
        tvDelete = findViewById(R.id.btn_delete)

        tvConfirm?.setOnClickListener(this)
        tvDelete?.setOnClickListener(this)
        tvSave?.setOnClickListener(this)

    // The layout that holds the edit, delete and save buttons. It is hidden only in read-only
    // mode.
    val line: View = findViewById(R.id.btn_layout)
        // Prefills the fields in any mode when an entity was passed. The stored image is a JSON
        // string, and only its "url" field is shown.
        if (mTargetQuestionData != null) {
            mEditQuestionView.setText(mTargetQuestionData!!.question)
            mEditContentView.setText(mTargetQuestionData!!.answer)
            bindImage(getImageUrl(mTargetQuestionData!!.image))
        }
        // Read-only mode turns off focus so the fields show the text but can't be edited, and it
        // hides the image delete button.
        if (type == TYPE_SEE) {
            mEditQuestionView.isFocusable = false
            mEditQuestionView.isFocusableInTouchMode = false
            mEditContentView.isFocusable = false
            mEditContentView.isFocusableInTouchMode = false
            mEditImageDeleteBtn.visibility = View.GONE
            line.visibility = View.GONE
        }
        when (type) {
            TYPE_SEE -> {
                ViewUtils.setViewVisible(tvTips, true)
                ViewUtils.setTextColor(mEditQuestionView, resources.getColor(R.color.jdme_common_black))
                ViewUtils.setTextColor(mEditContentView, resources.getColor(R.color.jdme_common_black))
                // Read-only mode never shows the add-image control. The "no image" label appears
                // only when the entity has no image string.
                if (TextUtils.isEmpty(mTargetQuestionData?.image)) {
                    ViewUtils.setViewVisible(tvNoImage, true)
                    ViewUtils.setViewVisible(ivAddImage, false)
                } else {
                    ViewUtils.setViewVisible(tvNoImage, false)
                    ViewUtils.setViewVisible(ivAddImage, false)
                }
            }
            // Add mode keeps only the save button, since there is nothing yet to edit or delete.
            TYPE_ADD -> {
                handleUpdateView()
                ViewUtils.setViewVisible(tvConfirm, false)
                ViewUtils.setViewVisible(tvDelete, false)

                ViewUtils.setViewVisible(tvSave, true)
            }
            // Edit mode keeps the edit and delete buttons from the layout and adds the edit tip
            // text.
            TYPE_UPDATE -> {
                handleUpdateView()
                ViewUtils.setViewVisible(tvTips, true)
                ViewUtils.setText(tvTips, R.string.jdme_question_tip)
            }
        }
    }

    private fun handleUpdateView() {
        // In add and edit mode only, tapping the upload area opens the gallery.
        // NoDoubleClickListener filters out repeated taps.
        findViewById<View>(R.id.layout_upload).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                openGallery()
            }
        })
        addRedAsterisk(tvQuestionsTitle)
        addRedAsterisk(tvAnswerTitle)
    }

    private fun addRedAsterisk(textView: TextView?) {
        if (textView == null) {
            return
        }
        var title = textView.text?.toString()
        if (title == null) {
            return
        }
        // For example, "问题" becomes "问题 *". The span covers only the last character, so only the
        // asterisk turns red and the space keeps the normal colour.
        val spannableString = SpannableStringBuilder(title)
        spannableString.append(" *")
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_FE2972)),
            spannableString.length - 1, spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
    }

    fun bindImage(url: String?) {
        // A null or empty URL leaves the image view and its delete button in their layout-default
        // state. That is the case when getImageUrl finds no "url" key or fails to parse.
        if (url.isNullOrEmpty()) {
            return
        }
        ViewUtils.setViewVisible(mEditImageView, true)
        ViewUtils.setViewVisible(mEditImageDeleteBtn, true)
        ViewUtils.setViewVisible(mEditImageDeleteBtn, true)
        val requestOptions = RequestOptions().apply {
            setPriority(DisplayUtils.dp2px(4f))
        }
        ImageLoader.getInstance().displayImage(mEditImageView, url, requestOptions)
    }

    private fun deleteQuestion() {
        if (mTargetQuestionData == null) {
            return
        }
        showRequestDialog()
        // Operation code 3 is delete. showRequestResultToast gets the same code so it picks the
        // matching word for the toast.
        val request = RelationQuestionRequest(this, myPin, 3)
        request.setParams(mTargetQuestionData!!.id)
        addAutoFinishTasker(request) // 自动加入任务队列，页面退出自动clear缓存数据
        // The page finishes whatever isSuccess reports. The user learns the outcome only from the
        // toast.
        request.setOnEventListener {
            dismissRequestDialog()
            showRequestResultToast(request, 3)
            finish()
        }
        request.execute()
    }

    private fun addOrUpdateQuestion() {
        showRequestDialog()
        val question = mEditQuestionView.text.toString()
        val answer = mEditContentView.text.toString()
        // Gson serializes a null imageInfo as the JSON literal null, so a deleted or never-picked
        // image is still sent as a string; an edit whose stored image is still shown keeps it.
        val keptImage = if (imageInfo == null && mEditImageView.visibility == View.VISIBLE) mTargetQuestionData?.image else null
        val imageStr = keptImage ?: Gson().toJson(imageInfo)

        val request: RelationQuestionRequest
        // With no entity passed in, the request is an add (code 2) with id -1. Otherwise it is an
        // update (code 4) that carries the stored id.
        if (mTargetQuestionData == null) {
            request = RelationQuestionRequest(this, myPin, 2)
            request.setParams(-1, question, answer, imageStr)
        } else {
            request = RelationQuestionRequest(this, myPin, 4)
            request.setParams(mTargetQuestionData!!.id, question, answer, imageStr)
        }
        addAutoFinishTasker(request) // 自动加入任务队列，页面退出自动clear缓存数据
        // The callback reads mTargetQuestionData again, which still gives the same code as the
        // branch above because nothing on this page sets that field after initArguments.
        request.setOnEventListener {
            showRequestResultToast(request, if (mTargetQuestionData == null) 2 else 4)
            dismissRequestDialog()
            finish()
        }
        request.execute()
    }

    private fun openGallery() {
        // Request code 1004 must match the check in onActivityResult, or the picked image is never
        // uploaded.
        DDUIHelper.showPictureAndVideoGallery(this, 1004, myPin, MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO, 1)
    }

    private fun uploadImage(intent: Intent?) {
        if (intent == null) {
            return
        }
        // Only the first picked item is used.
        val mediaInfos = PhotoHelper.dealPhotoResult(intent)
        if (CollectionUtils.isListEmpty(mediaInfos)) {
            return
        }
        showRequestDialog()
        // Compression and the upload call run off the main thread. UI changes in the upload
        // callbacks go back through runOnUiThread.
        DDThreadFactory.obtainThreadDispatcher().threadPoolExecutor.execute {
            // imageInfo is assigned before the upload finishes, so a save pressed in the meantime
            // serializes the object before its url has been replaced.
            imageInfo = FileTools.getCompressImage(mediaInfos[0].path)
            if (imageInfo == null) {
                dismissRequestDialog()
                return@execute
            }
            val uploadFile: FileUpLoader = BitmapUploader()
            uploadFile.post(myPin, imageInfo?.url, object : BaseUploadProgress() {
                override fun onStart(id: String?, total: Long) {}
                // The view is bound to the url value that was uploaded. That field is then
                // overwritten with the url from the upload callback, so a later save sends that
                // address.
                override fun onCompleted(id: String?, url: String?, extra: String?) {
                    runOnUiThread {
                        dismissRequestDialog()
                        bindImage(imageInfo?.url)
                        imageInfo?.url = url
                        ToastUtils.showToast(R.string.jdme_upload_success)
                    }
                }

                override fun onError(id: String?, errorMsg: String?) {
                    runOnUiThread {
                        dismissRequestDialog()
                        ToastUtils.showToast(R.string.jdme_upload_error)
                    }
                }

            })
        }
    }

    private fun getImageUrl(imgStr: String?): String? {
        return try {
            // For example, {"url":"a.jpg"} gives "a.jpg" and {} gives "". Text that isn't JSON
            // throws, which is logged and gives null.
            val obj = if (imgStr != null) JSONObject(imgStr) else null
            obj?.optString("url", "")
        } catch (e: Exception) {
            LogUtils.e(TAG, "getImageUrl error", e)
            null
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showRequestResultToast(request: RelationQuestionRequest?, type: Int) {
        if (request == null) {
            return
        }
        // The codes match the ones passed to RelationQuestionRequest: 2 for add, 3 for delete and
        // 4 for update. Any other code shows no toast.
        var msg: String ?= null
        var typeStr: String?= null
        when (type) {
            // 新增
            2 -> {
                typeStr = "添加"
            }
            // 删除
            3 -> {
                typeStr = "删除"
            }
            // 更新
            4 -> {
                typeStr = "更新"
            }
        }
        if (typeStr == null || typeStr.isEmpty()) {
            return
        }
        // On failure the server message is preferred. For example, with code 4 and an empty msg
        // the toast reads "更新失败".
        msg = if (request.isSuccess) {
            "${typeStr}成功"
        } else {
            val requestMsg = request.msg
            if (requestMsg.isNullOrEmpty()) {
                "${typeStr}失败"
            } else {
                requestMsg
            }
        }
        ToastUtils.showToast(msg)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_go_back -> {
                // 返回
                finish()
            }
            // Clearing imageInfo and hiding the image view both count. With the view gone,
            // addOrUpdateQuestion no longer keeps the stored image.
            R.id.edit_image_delete_iv -> {
                // 删除图片
                imageInfo = null
                mEditImageView.visibility = View.GONE
                mEditImageDeleteBtn.visibility = View.GONE
            }
            R.id.btn_delete -> {
                // 删除
                deleteQuestion()
            }
            // The edit and save buttons share one handler. addOrUpdateQuestion tells add from
            // update by whether an entity was passed in, not by type.
            R.id.btn_edit,
            R.id.tv_save -> {
                // 确认编辑
                addOrUpdateQuestion()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. A cancelled pick normally returns no data or no media, and
        // uploadImage then returns early.
        if (requestCode == 1004) {
            uploadImage(data)
        }
    }

    companion object {
        // 关联详情打开入口类型，有“新增”“编辑”“详情”
        const val KEY_GO_DETAIL_TYPE = "key_type"

        // “详情”打开
        const val TYPE_SEE = 0

        // “新增”打开
        const val TYPE_ADD = 1

        // “编辑”打开
        const val TYPE_UPDATE = 2

        /**
         * Intent extra for the pin. It is passed unchanged to every request, the gallery and the
         * uploader.
         */
        const val KEY_PIN = "myPin"

        // 传入的问题数据
        const val KEY_DATA = "data"
    }
}
