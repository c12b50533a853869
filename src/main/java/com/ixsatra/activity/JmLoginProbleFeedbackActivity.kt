/*
 * Shows a form for reporting a login problem, lets the user attach up to five images, and posts
 * the filled form as a feedback entry. onCreate sets the title, then initData builds a horizontal
 * image strip whose adapter list ends with an add-button entry until five images are attached, and
 * initListener wires the submit button and the description counter. Images chosen through
 * JmMediaChooser come back in chooseResultListener, which edits the adapter's list in place.
 * Submission reads that list through imageItems, checks the fields, sends a FeedBackEntity through
 * FeedBackRepository, and closes the page on a 200 code.
 */
package com.ixsatra.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.router.Router
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.feedback.R
import com.jm.feedback.databinding.JmLoginfeedbackLayoutBinding
import com.jm.ui.util.DensityUtils
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.obdanor.open.JmMediaChooser
import com.obdanor.protocol.entity.UploadImageResponse
import com.obdanor.router.service.WebViewService
import com.obdanor.web.view.VerticalDividerItemDecoration
import com.ixsatra.adapter.JMFBImagesAdapter
import com.ixsatra.entity.AdditionalFile
import com.ixsatra.entity.FeedBackEntity
import com.ixsatra.entity.IxsaTraImageEntity
import com.ixsatra.repository.FeedBackRepository
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.security.AesUtils
import com.meltatix.utils.AppUtils
import com.meltatix.utils.CollectionUtils2
import com.meltatix.utils.CommonUtils
import com.meltatix.utils.NetworkUtils
import com.meltatix.utils.PreferenceUtils
import io.reactivex.functions.Consumer
import com.meltatix.utils.StringUtils2
import com.meltatix.net.dsm.ApiManager
import java.io.File
import java.util.ArrayList

/**
 * @Description 手机端登录问题的反馈填写页面
 */
@DorsaLiaUri(path = "/feedback/JmLoginProblemFeedbackActivity")
class JmLoginProbleFeedbackActivity : JmBaseActivity() {

    /**
     * Assigned in initData; the chooser callback and the click handlers reach the list through
     * this field, so initData must run before either can fire.
     */
    private lateinit var jmfbImagesAdapter: JMFBImagesAdapter

    /**
     * Receives upload results from JmMediaChooser, both for the add button and for paths passed in
     * the intent; code 0 means success, and any other code shows a toast.
     */
    private var chooseResultListener: JmMediaChooser.ListResultCallback<UploadImageResponse.ResultBean> =
        object : JmMediaChooser.ListResultCallback<UploadImageResponse.ResultBean> {
            override fun onResult(
                code: Int,
                results: List<UploadImageResponse.ResultBean>
            ) {
                // Dismisses whatever dialog is showing, including the upload dialog opened by the
                // add click; for the intent path no dialog was opened, but the call is made
                // anyway.
                getUiController().dismissDialogs()
                if (code == 0) {
                    try {
                        val images: MutableList<UploadImageResponse.ResultBean> =
                            ArrayList(results)
                        val adapter: JMFBImagesAdapter = jmfbImagesAdapter
                        val list = adapter.data
                        // The last list entry is taken to be the add button, so list.size - 1 is
                        // the number of attached images. Example: three images plus the button
                        // (size 4) and two new ones give 4 - 1 + 2 = 5, so the button is dropped
                        // and both images are appended, leaving five images and no button.
                        if (list.size - 1 + images.size == 5) {
                            list.removeAt(list.size - 1)
                            for (image in images) {
                                list.add(IxsaTraImageEntity(image.url))
                            }
                        } else {
                            val addImages: MutableList<IxsaTraImageEntity> = ArrayList()
                            for (image in images) {
                                addImages.add(IxsaTraImageEntity(image.url))
                            }
                            // Below five, new images go in front of the last entry so the add
                            // button stays at the end; a list holding only the button (size 1)
                            // gets them at index 0, and an empty list also gets them at index 0.
                            list.addAll(if (list.isNotEmpty()) list.size - 1 else 0, addImages)
                        }

                        jmfbImagesAdapter.notifyDataSetChanged()
                        // Scrolls to the end so the newest entry, or the add button, is in view.
                        viewBinding.rvImages.smoothScrollToPosition(jmfbImagesAdapter.itemCount - 1)
                    } catch (e: Exception) {

                    }
                } else {
                    var des = "文件上传失败"
                    // Codes 1, 3, 5 and 6 get specific messages; every other non-zero code keeps
                    // the generic upload-failure text.
                    des = when (code) {
                        1 -> "您未选择任何图片"
                        3 -> "最多选择5张"
                        5 -> "文件读取失败"
                        6 -> "文件过大，请重新选择"
                        else -> des
                    }
                    ToastUtils2.showIconToast(this@JmLoginProbleFeedbackActivity, R.drawable.icon_alert, des)
                }
            }
        }
    private lateinit var viewBinding: JmLoginfeedbackLayoutBinding

    /**
     * Reads viewBinding, so getLayoutView must already have assigned it.
     */
    private fun initData() {
        viewBinding.tvProblemType.text = "京麦客户端/京麦登录问题"
        val list: MutableList<IxsaTraImageEntity> = ArrayList()
        // Seeds the list with the add-button entry (icon type 0, no URL), so the strip starts with
        // only the button.
        list.add(IxsaTraImageEntity(0, null))
        viewBinding.rvImages.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        jmfbImagesAdapter = JMFBImagesAdapter(list, this)
        viewBinding.rvImages.adapter = jmfbImagesAdapter
        viewBinding.rvImages.addItemDecoration(
            VerticalDividerItemDecoration.DividerBuilder(this)
                .setDividerWidth(DensityUtils.dpToPx(this, 5f))
                .build()
        )
        jmfbImagesAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_delete -> {
                    val item: IxsaTraImageEntity? =
                        adapter.getItem(position) as IxsaTraImageEntity?
                    if (item != null) {
                        val data: MutableList<IxsaTraImageEntity> = jmfbImagesAdapter.data
                        try {
                            data.remove(item)
                        } catch (e: Exception) {
                        }

                        //删除添加按钮时需要添加按钮
                        val imageItems: MutableList<IxsaTraImageEntity>? =
                            jmfbImagesAdapter.imageItems
                        // With five images the button had been removed, so once a delete leaves
                        // four, the button is appended again; with fewer images the button is
                        // still present and nothing is added.
                        if (imageItems != null && imageItems.size == 4) {
                            data.add(IxsaTraImageEntity(0, null))
                        }
                        jmfbImagesAdapter.notifyDataSetChanged()
                        viewBinding.rvImages.smoothScrollToPosition(jmfbImagesAdapter.itemCount - 1)
                    }
                }

                R.id.iv_add -> {
                    val clickItem: IxsaTraImageEntity? =
                        adapter.getItem(position) as IxsaTraImageEntity?
                    if (clickItem != null && clickItem.iconType == 0) {
                        val imageItems: MutableList<IxsaTraImageEntity> =
                            jmfbImagesAdapter.imageItems ?: ArrayList<IxsaTraImageEntity>()
                        // Limits the chooser to the remaining slots; with two images attached it
                        // may return at most three.
                        val maxSize = 5 - imageItems.size
                        // This dialog is dismissed in chooseResultListener when the chooser
                        // reports back.
                        getUiController().showSquareDialog("上传中", 0, false)
                        JmMediaChooser(this).setMaxCount(maxSize)
                            .start(chooseResultListener)
                    }
                }

                else -> {}
            }
        }
        jmfbImagesAdapter.notifyDataSetChanged()

        //添加图片
        val imagesToAdd: String? = intent?.getStringExtra("imagesToAdd")
        if (imagesToAdd != null && !TextUtils.isEmpty(imagesToAdd)) {
            JmMediaChooser(this).withFilePaths(imagesToAdd).start(chooseResultListener)
        }
    }

    /**
     * 判断手机是否有root权限
     */
    private fun isDeviceRoot(): Boolean {
        // Returns true as soon as any of these eight directories holds a file named su; the result
        // is sent as one of the feedback fields.
        val paths = arrayOf(
            "/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/",
            "/data/local/xbin/", "/data/local/bin/", "/data/local/"
        )
        for (path in paths) {
            if (File(path + "su").exists()) {
                return true
            }
        }
        return false
    }

    /**
     * Assigns viewBinding; initData and initListener depend on this having run.
     */
    override fun getLayoutView(): View? {
        viewBinding = JmLoginfeedbackLayoutBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    @SuppressLint("CheckResult")
    fun initListener() {
        //提交
        viewBinding.btnSubmit.setOnClickListener(View.OnClickListener {
            // The checks run in this order and stop at the first failure, each with its own toast:
            // description of at least 8 characters, a phone number accepted by
            // StringUtils2.isPhoneNumber, a non-empty login account, and then a network
            // connection.
            if (viewBinding.etDescription.text.toString().length < 8) {
                ToastUtils2.showIconToast(
                    this,
                    R.drawable.icon_alert,
                    "描述不要小于8个字符"
                )
                return@OnClickListener
            }
            if (!StringUtils2.isPhoneNumber(viewBinding.etPhone.text.toString())) {
                ToastUtils2.showIconToast(this, R.drawable.icon_alert, "请填写正确的联系电话")
                return@OnClickListener
            }
            if (viewBinding.etLoginAccount.text.toString().isEmpty()) {
                ToastUtils2.showIconToast(
                    this,
                    R.drawable.icon_alert,
                    "请填写店铺登录账号，便于我们与您联系"
                )
                return@OnClickListener
            }
            if (NetworkUtils.isAnyNetworkConnected(this)
            ) {
                getUiController().showProgressDialog("")
                val jmadditionalFile: MutableList<AdditionalFile> = ArrayList()
                // Attachments are numbered from "1" in list order; null entries are skipped
                // without using a number, so three non-null images are named "1", "2" and "3".
                var numCount = 1
                val imageItems = jmfbImagesAdapter.imageItems
                //构建图片数组
                if (!CollectionUtils2.isListEmpty(imageItems)) {
                    for (image in imageItems) {
                        if (image != null) {
                            jmadditionalFile.add(
                                AdditionalFile(
                                    image.imageUrl.orEmpty(),
                                    (numCount++).toString() + ""
                                )
                            )
                        }
                    }
                }
                // Fields are passed positionally, so their order must match FeedBackEntity's
                // constructor; the login account is encrypted with AesUtils before sending, while
                // the phone and description go as typed.
                val feedBackEntity = FeedBackEntity(
                    1907,
                    "京麦客户端",
                    1908,
                    "京麦登录问题",
                    "",
                    AesUtils.encrypt("YOUR_AES_KEY_16B", viewBinding.etLoginAccount.text.toString()),
                    viewBinding.etPhone.text.toString(),
                    "",
                    viewBinding.etDescription.text.toString(),
                    jmadditionalFile,
                    ApiManager.getApiConfig()?.appId,
                    CommonUtils.getVersionName() + "-" + CommonUtils.getVersionCode(this),
                    1,
                    "android",
                    Build.VERSION.RELEASE,
                    Build.BRAND,
                    "x5打开与否:" + Router.getServiceByUri(WebViewService::class.java, "/JmWebview/WebviewService")
                        ?.x5IsEnable(),
                    NetworkUtils.getOperatorName(this),
                    CommonUtils.getOrCreateDeviceId(),
                    isDeviceRoot(),
                    CommonUtils.getWebChannel(this),
                    PreferenceUtils.getDataString(this, "CLIENT_IP_KEY", ""),
                    "3",
                    ""
                )

                // Success is judged only by code 200; any other code or a null response shows a
                // failure toast and keeps the page open, and the error consumer does the same
                // after an exception. The progress dialog shown above is dismissed on every path.
                FeedBackRepository.postFeedback(feedBackEntity)
                    .subscribe(Consumer { response: ApiResponse<String?>? ->
                        getUiController().dismissDialogs()
                        if (response?.code == 200) {
                            ToastUtils2.showIconToast(
                                this,
                                R.drawable.icon_appeal_success,
                                "提交成功"
                            )
                            finish()
                        } else {
                            ToastUtils2.showIconToast(
                                this,
                                R.drawable.icon_load_failed,
                                "提交失败"
                            )
                        }
                    }, Consumer<Throwable> {
                        getUiController().dismissDialogs()
                        ToastUtils2.showIconToast(
                            this,
                            R.drawable.icon_load_failed,
                            "提交失败"
                        )
                    })
            } else {
                ToastUtils2.showIconToast(
                    this, R.drawable.icon_load_failed,
                    getString(R.string.no_net)
                )
            }
        })

        //问题描述
        viewBinding.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Updates the counter on every change, showing the current length out of 150.
                viewBinding.tvWordCount.text = s?.length.toString() + "/150"
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Keeps the base controller and only sets its status bar color to white.
     */
    override fun initUiController(): JmUiController {
        val jmUiController: JmUiController = super.initUiController()
        jmUiController.statusBarColor = Color.WHITE
        return jmUiController
    }

    /**
     * initData must run before initListener, because the submit handler reads the adapter that
     * initData creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getUiController().setTitle("问题反馈")
        initData()
        initListener()
    }
}
