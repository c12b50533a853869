/*
 * Shows a list of shop details that ShopInfoViewModel loads, and lets the user copy fields, follow
 * linked actions, edit the shop name and introduction, and change the shop logo. onCreate copies
 * intent extras into the view model and sets the title, then wires the adapter listeners and
 * LiveData observers and starts the first load; onResume reloads the details every time the screen
 * returns. A logo change takes one of two paths. One is the AvatarPickerService fetched during
 * construction, which reports back through its listener and onActivityResult. The other is an
 * in-app dialog that chains the gallery or camera launcher into the crop launcher and then into
 * viewModel.uploadPictures. The two nested contracts store the file locations they pick in
 * createIntent, so parseResult can return them later.
 */
package com.melredor.activity.shopinfo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.router.Router
import com.jd.jmworkstation.helper.DialogHelper
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jd.jmworkstation.jmview.utils.ClipboardUtils
import com.jm.memodule.R
import com.jm.memodule.databinding.JmAccountInfoActivityBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.databinding.DialogDoubleOrSingleButtonViewBinding
import com.obdanor.ability.AbilityRegistry
import com.obdanor.ability.ImageAbility2
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRouter
import com.obdanor.router.service.AvatarPickerService
import com.obdanor.web.helper.WebLauncher
import com.meltatix.account.AccountHelper
import com.meltatix.application.ApplicationHolder as AppLike
import com.meltatix.helper.PhotoFileUtils
import com.meltatix.imagebrowse.entity.ImageContent
import com.meltatix.imagebrowse.helper.ImageBrowseLauncher
import com.meltatix.utils.JumpAgreement2 as ConfirmDialogUtils
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.NetworkUtils
import com.melredor.MyEventReporter
import com.melredor.adapter.ShopInfoParentAdapter
import com.melredor.entity.BelongUserInfoReq
import com.melredor.entity.Item
import com.melredor.fragment.AvatarDialogFragment
import com.melredor.fragment.ShopNameDialogFragment
import com.melredor.fragment.ShopOfIntroductionFragment
import logging.Logger2
import logging.Logger3
import imagepreview.ImagePreviewItem
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class JmShopInfoActivity : JmBaseActivity() {

    /**
     * Scoped to this activity. The same instance is handed to the introduction, avatar and
     * shop-name dialogs, so their saves and uploads reach the observers set up in
     * observeViewModel.
     */
    private val viewModel by viewModels<ShopInfoViewModel>()
    private val adapter by lazy { ShopInfoParentAdapter(this) }
    /**
     * Read once from the user cache when the activity is constructed, not from the intent. The
     * intent's KEY_MANAGEMENT flag goes to viewModel.pendingFlag instead, and several checks below
     * combine the two values.
     */
    private val isManagement = PinUserCache.getInstance().isShowShopInfo
    /**
     * Declared nullable, but the init block either assigns it or throws, so it is non-null once
     * construction finishes.
     */
    val service: AvatarPickerService?
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only a successful pick that carries a content Uri moves on to cropping. A cancelled
        // pick, or one with no data, ends here with no message.
        if (it.resultCode == RESULT_OK && it.data != null) {
            val data = it.data?.data
            if (data != null) {
                launchSafely(cropLauncher, data)
            }
        }
    }
    /**
     * All three launchers are property initializers, so they are registered during construction,
     * before the activity is started, which registerForActivityResult requires. A null File means
     * the crop was cancelled or parseResult found nothing; otherwise the cropped file's path is
     * uploaded under the fixed name "111.jpg".
     */
    private val cropLauncher = registerForActivityResult(CropImageResultContract()) { path ->
        if (path != null) {
            viewModel.uploadPictures("111.jpg", path.path)
        }
    }
    /**
     * The camera contract returns its own output Uri on RESULT_OK and null otherwise, so only a
     * completed capture is passed on to cropping.
     */
    private val captureLauncher = registerForActivityResult(
        CaptureImageResultContract()
    ) { uri ->
        if (uri != null) {
            launchSafely(cropLauncher, uri)
        }
    }

    /**
     * Assigned only in getLayoutView. initViews and observeViewModel both read it, so they depend
     * on getLayoutView having run first.
     */
    private lateinit var binding: JmAccountInfoActivityBinding

    /**
     * Runs during construction, before onCreate. The cast throws if the router returns no
     * AvatarPickerService, so the activity cannot be created without that service. The
     * listener is attached once here and serves every avatar upload for this instance.
     */
    init {
        val instance =
            Router.getServiceByUri(
                AvatarPickerService::class.java,
                "/DDModule/DDAvatarInterface"
            ) as AvatarPickerService
        // If there is no user info, the service is initialised with an empty pin.
        instance.init(this, AccountHelper.getUserInfoService()?.pin ?: "")
        instance.setOnAvatarResultListener(object : AvatarPickerService.AvatarResultListener {
            override fun onUpdated(imageUrl: String?) {
                // Closes the "正在上传" progress dialog, or any other open dialog, before the toast,
                // and then writes the new URL into the logo rows.
                uiController.dismissDialogs()
                ToastUtils2.showToast(this@JmShopInfoActivity, R.drawable.jmui_success, "上传成功")
                updateShopLogo(imageUrl)
            }

            override fun onFailed(code: Int, msg: String?) {
                // For code -2 the toast shows the service's own message; every other code shows
                // the generic failure text. A null msg becomes the text "null" through toString.
                if (code == -2) {
                    ToastUtils2.showToast(
                        this@JmShopInfoActivity,
                        R.drawable.jmui_fail,
                        msg.toString()
                    )
                } else {
                    ToastUtils2.showToast(
                        this@JmShopInfoActivity,
                        R.drawable.jmui_fail,
                        "上传失败"
                    )
                }
                uiController.dismissDialogs()
            }
        })
        service = instance
    }

    /**
     * Created on the first showIntroduction call and reused afterwards, with only its profile text
     * replaced. The introduceSaved observer dismisses it.
     */
    private var introductionFragment: ShopOfIntroductionFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These values are stored before the title and observers are set up, so getPageID,
        // setupTitle and the click listeners see them. pendingFlag defaults to true when the extra
        // is missing.
        val isFusionPop = intent.getBooleanExtra(KEY_IS_FUSION_POP, false)
        viewModel.setFusionMode(isFusionPop)
        viewModel.pendingFlag.value = intent.getBooleanExtra(KEY_MANAGEMENT, true)
        setupTitle()
        // Sets the companion flag that the first shopNameItem emission consumes to open the name
        // flow automatically.
        shopNameModify = intent.getBooleanExtra(KEY_MODIFY_SHOP_NAME, false)
        initViews()
        observeViewModel(binding)
        initData()
    }

    /**
     * The progress dialog appears only when rows are already shown; on an empty list the swipe
     * spinner is the only indicator. The loading and shopItems observers clear both.
     */
    private fun refreshData() {
        if (adapter.itemCount > 0) uiController.showProgress(
            resId = R.string.loading
        )
        viewModel.reloadShopInfo()
    }

    /**
     * A pinEnabled with no value yet counts as not shown.
     */
    private fun isFusionPopShown() = viewModel.pinEnabled.value ?: false

    /**
     * Reached from showNameEditor when availableUpdateTimes is zero or less. Only the right button
     * is visible, and both it and the close icon just dismiss the dialog.
     */
    private fun showNameLimitDialog() {
        val dialogViewBinding = DialogDoubleOrSingleButtonViewBinding.inflate(layoutInflater)
        val holder = BaseViewHolder(dialogViewBinding.root)
        holder.setText(R.id.tv_title, "您本年度已修改6次店铺名称，暂无法修改")
        holder.setVisible(R.id.tv_content, false)
        holder.setVisible(R.id.btn_left, false)
        holder.setVisible(R.id.btn_right, true)
        holder.setText(R.id.btn_right, "我知道了")
        val alertDialog = ConfirmDialogUtils.showSizedDialog(
            this,
            dialogViewBinding.root,
            Gravity.CENTER,
            0f,
            0f,
            0.8f,
            1f
        )
        // The dialog is shown before the click listeners are attached. Both listeners dismiss the
        // same dialog instance.
        alertDialog?.show()
        dialogViewBinding.closeButton.setOnClickListener {
            dismissDialog(alertDialog, it)
        }
        holder.getView<View>(R.id.btn_right).setOnClickListener {
            dismissDialog(alertDialog, it)
        }
    }

    private fun dismissDialog(dialog: AlertDialog?, view: View) {
        dialog?.dismiss()
    }

    /**
     * The loading dialog stays up until the loading or shopItems observer dismisses it.
     * Modification counts are fetched unless the fusion pop is shown for a non-management user. At
     * this point pinEnabled may still be empty, which counts as not shown, so the request goes
     * out.
     */
    private fun initData() {
        uiController.showLoading(msgResId = R.string.loading)
        if (!isFusionPopShown() || isManagement) {
            viewModel.requestModificationNum()
        }
    }

    private fun initViews() {
        // Pull-to-refresh goes through refreshData. The observers turn off the refreshing spinner
        // when data or a failure arrives.
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.color_f23030)
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshData()
        }
        binding.recyclerBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerBinding.recyclerView.adapter = adapter
        //ClipboardManager
        adapter.setChildClickListener { tag, mtId ->
            ClipboardUtils.copyText(this@JmShopInfoActivity, tag)
            // The tapped text is always copied. A tracking event is sent only when mtId is not
            // blank, and belongType is read from a freshly created BelongUserInfoReq each time.
            ToastUtils2.showToast(this@JmShopInfoActivity, R.drawable.jmui_success, "复制成功")
            if (!FormatUtils.isNullOrBlank(mtId)) {
                JdmaTracker.sendEventWithPageParams(
                    this,
                    mtId,
                    JdmaTracker.toParamArray(
                        TrackParam.of(
                            "venderid",
                            PinUserCache.getInstance().currentUserInfo?.belongBizId ?: ""
                        ),
                        TrackParam.of(
                            "businessFieldCode",
                            BelongUserInfoReq().belongType
                        ),
                        TrackParam.of(
                            "shopPlatform",
                            "App"
                        )
                    ),
                    "jmapp_cshophomepage",
                    null
                )
            }
        }

        // Row actions are sent to MutualRouter, with the row's click id and the current page id
        // recorded.
        adapter.setApiListener { api, param, mtId ->
            MutualRouter.openWithParams(
                this, api, param, MutualRecord.newBuilder().setClickId(mtId)
                    .setPageId(pageID)
                    .build()
            )
        }

        adapter.setImageListener { view, mtId ->
            if (isFusionPopShown() || (!isManagement && viewModel.pendingFlag.value == false)) {
                Logger2.logDebug("FusionMeModule", "从dd获取头像 唤起修改店铺logo选择框")
                service?.showAvatarPicker()
            } else {
                Logger2.logDebug("FusionMeModule", "展示接口返回头像 唤起修改店铺logo选择框")
                showAvatarDialog(view)
            }
            // Tracked after either path, whether or not a picker actually opened.
            JdmaTracker.sendEventWithPage(this, mtId, pageID)
        }

        // The name editor first runs its own network and update-count checks, but the click is
        // tracked in any case.
        adapter.setNameListener { shopName, mtId ->
            showNameEditor(shopName)
            JdmaTracker.sendEventWithPage(this, mtId, pageID)
        }

        adapter.setShopBriefListener { briefIntro, mtid ->
            showIntroduction(briefIntro)
            JdmaTracker.sendEventWithPage(this@JmShopInfoActivity, mtid, pageID)
        }

    }

    private fun initAdapter() {

    }


    /**
     * If no installed app can handle ACTION_PICK on external images, nothing is launched and the
     * user sees nothing.
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun pickImageFromGallery() {
        // 直接创建一个 ACTION_PICK 的Intent
        val intent =
            Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

        // 检查是否存在可以处理此请求的Activity
        if (intent.resolveActivity(packageManager) != null) {
            launchSafely(pickImageLauncher, intent)
        }
    }

    /**
     * launch can throw, for example when no app resolves the intent. The exception is reported and
     * logged here, so the logo flow stops quietly instead of crashing the activity.
     */
    private fun <I> launchSafely(launcher: ActivityResultLauncher<I>, input: I) {
        try {
            launcher.launch(input)
        } catch (e: Exception) {
            MyEventReporter.reportEventWithCode(
                "activity_launch_fail",
                "JmShopInfoActivity",
                "-1",
                e.message ?: ""
            )
            Logger3.logError(e)
        }
    }

    /**
     * Every row whose view type is 4 has the value of each of its sub-items replaced by the new
     * URL. A null or empty URL leaves the list unchanged. The whole list is redrawn because rows
     * of that type can be anywhere.
     */
    private fun updateShopLogo(imageUrl: String?) {
        if (imageUrl.isNullOrEmpty() == true) return
        for (i in 0 until adapter.data.size) {
            if (adapter.getItemViewType(i) == 4) {
                (adapter.data[i] as Item).itemList?.forEach { logo ->
                    logo?.value = imageUrl
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 展示标题
     */
    private fun setupTitle() {
        // For belongType "02", "03" or "32" the title follows pinEnabled and changes whenever it
        // emits. For any other type it is fixed once from isManagement; for example, isManagement
        // true gives "店铺信息".
        val belongType = BelongUserInfoReq().belongType
        Logger2.logDebug("FusionMeModule", "isShowShopInfo$isManagement")
        Logger2.logDebug("FusionMeModule", "belongType: $belongType")
        if (belongType == "02" || belongType == "03" || belongType == "32") {
            viewModel.pinEnabled.observe(this) {
                if (it == true) {
                    uiController.setNavTitle(titleRes = R.string.fusion_me_store_info)
                } else {
                    uiController.setNavTitle("店铺信息")
                }
            }
        } else {
            if (isManagement) {
                uiController.setNavTitle("店铺信息")
            } else {
                uiController.setNavTitle(titleRes = R.string.fusion_me_store_info)
            }
        }

    }

    /**
     * Offline, a toast is shown and no fragment opens. Otherwise the cached fragment gets the
     * latest text before it is shown again.
     */
    private fun showIntroduction(origin: String) {
        if (!NetworkUtils.isAnyNetworkConnected(this)) {
            ToastUtils2.showToast(
                this,
                R.drawable.jmui_fail,
                getString(R.string.meltatix_no_net_request_tips)
            )
            return
        }
        if (introductionFragment == null) {
            introductionFragment = ShopOfIntroductionFragment(origin, viewModel)
        } else {
            introductionFragment?.profile = origin
        }
        introductionFragment?.show(
            supportFragmentManager,
            "ShopOfIntroductionFragment"
        )
    }

    private fun showAvatarDialog(view: View) {
        // The in-app dialog is blocked only when the view model's last logo check returned code
        // "SHOP_LOGO_NOT_MAIN_ACCOUNT". A missing check result lets the dialog open.
        if (viewModel.logoUpdateCheck.value != null &&
            viewModel.logoUpdateCheck.value?.code == "SHOP_LOGO_NOT_MAIN_ACCOUNT"
        ) {
            ToastUtils2.showToast(
                this, R.drawable.jmui_fail,
                "子账号不能修改店铺信息，请登录主账号进行操作"
            )
        } else {
            // Judged by the code, onPrepare opens the gallery, onComplete previews the current
            // logo and onFailure opens the camera. Each first calls the interface's default
            // implementation.
            val avatarDialog = AvatarDialogFragment(object : ShopInfoCallback {

                override fun onPrepare() {
                    super.onPrepare()
                    pickImageFromGallery()
                }

                override fun onComplete() {
                    super.onComplete()
                    val avatarUrl = PinUserCache.getInstance().currentRoleUserInfo?.shopLogo
                    // On API 26 and above, the preview uses the registered ImageAbility2; if none
                    // is registered, nothing is shown. Older versions open ImageBrowseLauncher. In
                    // both branches an empty cached logo falls back to the default store avatar
                    // drawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AbilityRegistry.getAbility(ImageAbility2::class)?.showImage(
                            view,
                            if (avatarUrl.isNullOrEmpty()) ImagePreviewItem(
                                0L,
                                com.jmui.R.drawable.mc_default_store_avatar
                            ) else ImagePreviewItem(0L, avatarUrl)
                        )
                    } else {
                        ImageBrowseLauncher.launchFromView(
                            this@JmShopInfoActivity, if (avatarUrl.isNullOrEmpty())
                                ImageContent(com.jmui.R.drawable.mc_default_store_avatar)
                            else
                                ImageContent(avatarUrl, ImageContent.MODE_LIST), view
                        )
                    }
                }

                override fun onFailure() {
                    super.onFailure()
                    // The camera contract takes no input, so Unit is passed. Its result goes
                    // through captureLauncher and then into cropping.
                    launchSafely(captureLauncher, Unit)
                }
            }, viewModel)
            avatarDialog.show(supportFragmentManager, "AvatarBottomSheetDialogFragment")
        }
    }

    /**
     * 店铺名称修改提示框
     */
    internal fun showNameRuleDialog() {
        // The confirm button opens the naming rules page in the web launcher. The cancel button
        // has no action besides closing the dialog.
        DialogHelper.showConfirmDialog(
            this,
            true,
            "",
            "仅允许主账号修改店铺名称，详情请查看店铺命名规则",
            "查看规则",
            getString(R.string.btn_cancel),
            {
                WebLauncher.openWeb(this, "https://rules.example/knowledge/rule/detail?ruleId=2598")
            },
            null
        )
    }

    /**
     * 店铺名称修改弹窗
     */
    internal fun showNameEditor(shopName: String) {
        // Offline, the method returns before any dialog opens and before the survey request below.
        if (!NetworkUtils.isAnyNetworkConnected(this)) {
            ToastUtils2.showToast(
                this,
                R.drawable.jmui_fail,
                getString(R.string.meltatix_no_net_request_tips)
            )
            return
        }
        // With no update state loaded yet, no dialog opens. invalid == false blocks editing and
        // also skips the survey. Otherwise a non-null, non-zero totalUpdateTimes is required: for
        // example, total 6 with available 2 opens the editor, total 6 with available 0 opens the
        // limit dialog, and total 0 opens nothing.
        viewModel.shopNameUpdateState.value?.let { info ->
            if (info.invalid == false) {
                ToastUtils2.showToast(
                    this,
                    R.drawable.jmui_fail,
                    "命名规则变动，若需修改店铺名称，请移步更高版本"
                )
                return
            } else {
                if (info.totalUpdateTimes != null && info.totalUpdateTimes != 0) {
                    if ((info.availableUpdateTimes ?: 0) > 0) {
                        ShopNameDialogFragment(viewModel, shopName).show(
                            supportFragmentManager,
                            "ShopNameBottomSheetDialogFragment"
                        )

                    } else {
                        showNameLimitDialog()
                    }
                }
            }
        }
        // Runs after the checks above whenever they did not return early, including when no dialog
        // opened. A failure is reported with the exception message, which may be null.
        try {
            val functionId = "requestNPS"
            val jumpInfo =
                "{\"nodeLevel1\": \"CJ_LISTEN_JM_DPGL\", \"nodeLevel2\": \"CJ_LISTEN_JM_DPGL_2\"}"
            MutualRouter.openWithParam(this, functionId, jumpInfo)
        } catch (e: Exception) {
            MyEventReporter.reportEventWithCode(
                "call_nps_fail",
                "JmShopInfoActivity",
                "-1",
                e.message
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel(binding: JmAccountInfoActivityBinding) {
        viewModel.shopNameItem.observe(this) {
            // The flag is cleared before anything is done, so later emissions, such as those from
            // onResume reloads, do not open the flow again. A modifiable item with no api opens
            // the editor, api "openUrl" is routed through MutualRouter, and anything else shows
            // the rules dialog.
            if (shopNameModify) {
                shopNameModify = false
                viewModel.shopNameItem.value?.let { nameData ->
                    if (nameData.modifiable == true && nameData.api.isNullOrEmpty()) {
                        nameData.value?.let {
                            showNameEditor(it)
                        }
                    } else if (nameData.api == "openUrl") {
                        MutualRouter.openWithParam(
                            this, nameData.api, nameData.param
                        )
                    } else {
                        showNameRuleDialog()
                    }
                }
            }
        }
        viewModel.shopNameTips.observe(this) {
            // The adapter's shopId field is filled from shopNameTips.
            adapter.shopId = it
        }
        viewModel.uploadResult.observe(this) {
            if (it.result) {
                ToastUtils2.showToast(this, R.drawable.jmui_success, it.msg)
                // After a successful upload, counts and details are refetched only for a
                // management user with pendingFlag not false and no fusion pop. Other cases rely
                // on the service listener or the next onResume.
                if (!isFusionPopShown() && isManagement && viewModel.pendingFlag.value != false) {
                    viewModel.requestModificationNum()
                    viewModel.reloadShopInfo()
                }
            } else
                ToastUtils2.showToast(this, R.drawable.jmui_fail, it.msg)
        }
        viewModel.uploading.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                value?.let {
                    if (it) {
                        // Each time an upload starts, the modification count is requested again
                        // along with showing the progress dialog. The false value closes that
                        // dialog.
                        viewModel.requestModificationNum()
                        uiController.showProgress("正在上传")
                    } else {
                        uiController.dismissDialogs()
                    }
                }
            }
        })
        viewModel.loading.observe(this@JmShopInfoActivity, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                // Every emission ends the refresh indicators. In the code, true shows the empty
                // layout with the load-failure text and false hides it.
                uiController.dismissDialogs()
                binding.swipeRefreshLayout.isRefreshing = false
                value?.let {
                    if (it) {
                        binding.listEmptyBinding.root.visibility = View.VISIBLE
                        binding.listEmptyBinding.emptyLayout.tipText.text = "加载失败，请下拉刷新重试"
                    } else {
                        binding.listEmptyBinding.root.visibility = View.GONE
                    }
                }
            }
        })
        viewModel.shopItems.observe(this@JmShopInfoActivity) {//基础店铺资料
            uiController.dismissDialogs()
            binding.swipeRefreshLayout.isRefreshing = false
            // The empty layout appears only when both the new list and the adapter are empty. An
            // empty result while rows are shown goes to setNewInstance, which replaces the rows
            // with the empty list.
            if (it.isEmpty() && adapter.itemCount <= 0) {
                binding.listEmptyBinding.root.visibility = View.VISIBLE
                binding.listEmptyBinding.emptyLayout.tipText.text = "暂无数据"
            } else {
                adapter.setNewInstance(it.toMutableList())
            }
        }
        viewModel.introduceSaved.observe(this) {
            // On success the introduction sheet closes. On failure a toast appears only when the
            // view model holds a non-empty message.
            if (it) {
                introductionFragment?.dismiss()
                ToastUtils2.showToast(this, R.drawable.jmui_success, "修改成功")
            } else {
                viewModel.introduceMessage.value?.let { message ->
                    if (message.isNotEmpty()) {
                        viewModel.introduceMessage.value?.let {
                            ToastUtils2.showToast(this, R.drawable.jmui_fail, it)
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutView(): View {
        // The binding is created here, and the returned root is the content view the base activity
        // shows.
        binding = JmAccountInfoActivityBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(Bundle())
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume too, so the opening load and every return from the gallery,
        // camera, crop or another screen trigger a fresh fetch.
        viewModel.reloadShopInfo()
    }

    override fun getPageID(): String {
        // For example, isManagement true with pendingFlag true or null gives "mapp_me_info";
        // isManagement false, or pendingFlag false, gives "MyAccount".
        return if (isManagement && viewModel.pendingFlag.value != false) {
            "mapp_me_info"
        } else {
            "MyAccount"
        }
    }

    override fun initUiController(): JmUiController {
        return super.initUiController().apply {
            setStatusBarColor(Color.WHITE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for requests started through the avatar service come back to this activity,
        // which the service received in init, so they are forwarded to it after the normal
        // handling.
        service?.bindActivityResult(requestCode, resultCode, data)
    }

    companion object {

        /**
         * Private, so within this code only start can set it; onCreate copies it into pendingFlag.
         */
        private const val KEY_MANAGEMENT = "KEY_MANAGEMENT"
        const val KEY_IS_FUSION_POP = "KEY_IS_FUSION_POP"
        const val KEY_MODIFY_SHOP_NAME = "KEY_MODIFY_SHOP_NAME"

        /**
         * @param management true 管理店铺信息 false 展示店铺信息
         */
        fun start(
            context: Context,
            management: Boolean = true,
            modifyShopName: Boolean = false,
            isFusionPop: Boolean? = false,
        ) {
            // All three extras are always written. isFusionPop is nullable and is passed to
            // putExtra as given.
            val intent = Intent(context, JmShopInfoActivity::class.java)
            intent.putExtra(KEY_MANAGEMENT, management)
            intent.putExtra(KEY_IS_FUSION_POP, isFusionPop)
            intent.putExtra(KEY_MODIFY_SHOP_NAME, modifyShopName)
            context.startActivity(intent)
        }

        /**
         * Lives in the companion object, so one value is shared by every instance of this activity
         * in the process until an observer resets it.
         */
        var shopNameModify = false

    }

    /**
     * createIntent copies the source image into an app-owned file and builds a crop intent that
     * writes to photoFile. parseResult returns that file on RESULT_OK. The lateinit fields are set
     * only by createIntent, so the contract instance keeps the locations from its most recent
     * launch.
     */
    class CropImageResultContract : ActivityResultContract<Uri, File?>() {

        lateinit var resultProvider: Uri
        lateinit var photoFile: File
        lateinit var intermediateProvider: Uri
        private val photoName = "capture_result2.jpg"
        private val imageName = "capture_result1.jpg"
        val cropDirName = "crop"

        override fun createIntent(context: Context, input: Uri): Intent {
            var intent: Intent
            // The source is decoded, re-encoded as JPEG at quality 100 and written to
            // capture_result1.jpg, so the crop app reads an app-owned copy rather than the
            // original Uri. If this fails, it is reported, and the intent is still built pointing
            // at that file.
            val intermediate = getCropFile(imageName)

            input?.let {
                try {
                    val bitmap = PhotoFileUtils.decodeSampledBitmap(
                        AppLike.currentApplication(), it
                    )
                    val out: OutputStream = FileOutputStream(intermediate)
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    MyEventReporter.reportEventWithCode(
                        "copy_image_fail",
                        "JmShopInfoActivity",
                        "-1",
                        e.message ?: ""
                    )
                }
            }
            // From API 24 on, file URIs cannot be passed to other apps, so both files are exposed
            // through FileProvider using the app's packageName + ".fileprovider" authority.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val app = AppLike.currentApplication()
                intermediateProvider = FileProvider.getUriForFile(
                    app,
                    app.packageName + ".fileprovider", intermediate
                )
                intent = Intent("com.android.camera.action.CROP")
                intent.setDataAndType(intermediateProvider, "image/*")
                // 关键的flag设置：
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                intent.putExtra("crop", "true")
                // aspectX aspectY 是宽高的比例
                intent.putExtra("scale", true)
                // A square 1:1 crop, with the output scaled to 300 by 300 pixels.
                intent.putExtra("aspectX", 1)
                intent.putExtra("aspectY", 1)
                // outputX outputY 是裁剪图片宽高
                intent.putExtra("outputX", 300)
                intent.putExtra("outputY", 300)

                photoFile = getCropFile(photoName)
                resultProvider =
                    FileProvider.getUriForFile(app, app.packageName + ".fileprovider", photoFile)

                // With return-data false and EXTRA_OUTPUT set, the crop app writes the result into
                // photoFile through resultProvider instead of returning a bitmap in the intent.
                intent.putExtra("return-data", false)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, resultProvider)
                intent.putExtra(
                    "outputFormat",
                    Bitmap.CompressFormat.JPEG.toString()
                )

                // The copy becomes the launched intent. Every app that can handle the crop action
                // is granted read and write on the output Uri, and the copy is then pinned to the
                // single resolved activity.
                val crop = Intent(intent)
                // 关键的flag设置：
                crop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                crop.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                val activeApp: List<ResolveInfo>? = app.packageManager.queryIntentActivities(intent, 0)
                val size = activeApp?.size ?: 0
                try {
                    if (size > 0) {
                        activeApp?.forEach { info ->
                            app.grantUriPermission(
                                info.activityInfo.packageName, resultProvider,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )
                        }
                        crop.component = crop.resolveActivity(app.packageManager)
                    } else {
                        // If no crop app is found, the event is reported and the intent is still
                        // returned; launching it then throws, and launchSafely catches the
                        // exception.
                        MyEventReporter.reportEventWithCode(
                            "crop_Image_fail",
                            "JmShopInfoActivity",
                            "-1",
                            "No crop app available"
                        )
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    MyEventReporter.reportEventWithCode(
                        "crop_Image_fail",
                        "JmShopInfoActivity",
                        "-1",
                        e.message ?: ""
                    )
                }
                intent = crop
            } else {
                // Before API 24, plain file URIs are used for both the input copy and the output
                // file.
                val crop = getCropFile(photoName)
                photoFile = crop
                resultProvider = Uri.fromFile(crop)
                intermediateProvider = Uri.fromFile(intermediate)
                intent = Intent("com.android.camera.action.CROP")
                intent.putExtra(MediaStore.EXTRA_OUTPUT, intermediateProvider)
                intent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                intent.setDataAndType(intermediateProvider, "image/*")
                intent.putExtra("crop", "true")
                intent.putExtra("scale", true)
                intent.putExtra(
                    "outputFormat",
                    Bitmap.CompressFormat.JPEG.toString()
                )
                // No crop-app check stops the flow on older versions either. A missing resolver is
                // only reported.
                intent.putExtra("noFaceDetection", true)
                intent.putExtra("return-data", false)
                intent.putExtra("aspectX", 1)
                intent.putExtra("aspectY", 1)
                intent.putExtra("outputX", 300)
                intent.putExtra("outputY", 300)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, resultProvider)
                try {
                    val resolve =
                        intent.resolveActivity(AppLike.currentApplication().packageManager)
                    if (resolve == null) {
                        MyEventReporter.reportEventWithCode(
                            "crop_Image_fail",
                            "JmShopInfoActivity",
                            "-1",
                            "No crop app available on low version"
                        )
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    MyEventReporter.reportEventWithCode(
                        "crop_Image_fail",
                        "JmShopInfoActivity",
                        "-1",
                        e.message ?: ""
                    )
                }
            }

            return intent
        }

        /**
         * Files go under a "crop" folder inside the app-specific external files directory, and the
         * folder is created when missing. The same two names are reused, so each crop overwrites
         * the previous files.
         */
        private fun getCropFile(imageName: String): File {
            val storage = File(
                AppLike.currentApplication().getExternalFilesDir(
                    ""
                ), cropDirName
            )
            if (!storage.exists()) {
                storage.mkdirs()
            }
            return File(storage.path + File.separator + imageName)
        }

        /**
         * Returns photoFile on RESULT_OK whenever createIntent has set it. The code does not check
         * whether the crop app actually wrote the file.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): File? {
            if (resultCode != Activity.RESULT_OK) {
                return null
            }
            if (this::photoFile.isInitialized) {
                return photoFile
            }
            return null
        }

    }

    /**
     * Each capture is written to the same capture_image.jpg in the cache directory, and the Uri is
     * kept in a field so parseResult can return it.
     */
    class CaptureImageResultContract : ActivityResultContract<Unit, Uri?>() {

        private lateinit var imageContentUri: Uri

        private val imageFile =
            File(
                PhotoFileUtils.getCacheDirectoryPath(AppLike.currentApplication()),
                "capture_image.jpg"
            )

        override fun createIntent(context: Context, input: Unit): Intent {
            val captureImageIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            captureImageIntent.putExtra("orientation", 0)
            // A content Uri from FileProvider on API 24 and above, and a file Uri below, matching
            // the crop contract's rule for passing files to other apps.
            imageContentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    context, context.applicationContext.packageName + ".fileprovider", imageFile
                )
            } else {
                Uri.fromFile(imageFile)
            }
            captureImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageContentUri)
            return captureImageIntent
        }

        /**
         * The camera returns no data Uri when EXTRA_OUTPUT is used, so on RESULT_OK the Uri set in
         * createIntent is returned; any other result code gives null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            if (resultCode != Activity.RESULT_OK) {
                return null
            }
            return imageContentUri
        }
    }
}
