/*
 * Shows the header floor of the shop management page: the shop avatar and name, a star-rating row,
 * a shop-status badge, a shop-home entry and several navigation icons. createContentView inflates
 * the binding and passes it to the click-binding and observer helpers, registers two event-bus
 * listeners, and then requests the header data. The view model's live data emits a pair of header
 * response and shop-home URL, and each emission restyles the whole floor, including its theme
 * colours. The same fetch is triggered again by onRefresh and by both bus events, and the bus
 * registrations are removed in onDestroyView.
 */
package com.melredor.shopManagement.floors

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.jd.jm.router.Router
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.memodule.R
import com.jm.memodule.databinding.FloorShopMgtHeadBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.DensityUtils
import com.jm.ui.util.click
import com.jm.ui.util.clickWithTrigger
import com.obdanor.databinding.BindingAdapter
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRouter
import com.obdanor.theme.ThemeManager
import com.obdanor.web.helper.WebLauncher
import com.meltatix.rxbus.RxBus2
import com.meltatix.utils.FormatUtils
import com.melredor.shopManagement.viewModel.JmShopInfoHeaderVM
import com.melredor.shopManagement.viewModel.ShopDataItem
import com.melredor.shopManagement.viewModel.ShopHeaderInfo
import com.melredor.shopManagement.viewModel.ShopHeaderInfoResp

import support.HelpFeedback

import io.reactivex.android.schedulers.AndroidSchedulers

import org.json.JSONException
import org.json.JSONObject

class JmShopMgtHeadFloor : JmShopMgtBase() {

    /**
     * Fragment-scoped view model, created lazily on first access; every fetch and observation in
     * this class goes through this one instance.
     */
    private val viewModel: JmShopInfoHeaderVM by viewModels()


    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept only as a local and handed to each helper, so the click and observer
        // lambdas capture it instead of a field.
        val binding: FloorShopMgtHeadBinding =
            FloorShopMgtHeadBinding.inflate(inflater, container, false)

        // Listeners, the observer and the bus subscriptions are all set up before the first fetch,
        // so the first result already has an observer to receive it.
        bindClickEvents(binding)

        observeViewModel(binding)

        registerRxBusEvents()

        viewModel.fetchHeadInfo()

        return binding.root
    }




    private fun bindClickEvents(binding: FloorShopMgtHeadBinding) {
        binding.rowLayout.clickWithTrigger {

            HelpFeedback.getInstance().openHelp(context)

            // Click events here are tagged with the vendor id through trackClick, while the other
            // handlers send plain or page-coded events.
            trackClick("me_help")
        }
        binding.columnLayout.clickWithTrigger {

            Router.buildPostcard(requireContext(), "/setting/openSettings").navigation()

            trackClick("me_setup")
        }

        binding.startBinding.root.clickWithTrigger {
            WebLauncher.openWeb(it.context, "https://mostar.shop.example/")
            JdmaTracker.sendEvent(it.context, "me_level")
        }

        // 店铺状态
        binding.countView.clickWithTrigger {
            Router.buildPostcard(requireContext(), "/melredor/JmShopStatusActivity").navigation()
            // pageCode comes from the base class and ties this click to the current page in
            // analytics.
            JdmaTracker.sendEventWithPage(requireContext(), "me_status", pageCode)
        }

        binding.iconView.clickWithTrigger {
            // Uses the latest header value already delivered to the observer; before any response
            // arrives the value is null and the tap does nothing.
            viewModel.getHeaderLiveData().value?.first?.let { head ->
                head.headerInfo?.let { info: ShopHeaderInfo ->
                    if (info.api == "shopInfo") {
                        try {
                            // For "shopInfo" the raw param string is passed through unparsed.
                            MutualRouter.openWithParam(
                                context,
                                info.api,
                                info.param
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    } else if (info.api == "openUrl") {
                        try {
                            // For "openUrl" the param must be JSON with a "url" key: getString
                            // throws JSONException when the key is missing, which the catch below
                            // absorbs, and a blank URL is skipped. Any other api value leaves the
                            // tap without effect.
                            info.param?.let {
                                val param = JSONObject(it)
                                val url = param.getString("url")
                                if (!FormatUtils.isNullOrBlank(url)) {
                                    MutualRouter.resolve(this@JmShopMgtHeadFloor.context, url, false, true)
                                }
                            }

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }

            }
        }
    }

    /**
     * 注册事件总线监听
     * 处理角色信息加载成功和刷新请求
     */
    private fun registerRxBusEvents() {
        // Registered with registerSticky; the Int payload is ignored, and any delivery of the
        // role-info success event triggers a refetch.
        RxBus2.getDefault().registerSticky(
            this,
            "RXBUS_TAG_GET_ROLEINFOS_SUCCESS",
            AndroidSchedulers.mainThread(),
            object :
                RxBus2.RxBusConsumer<Int>() {
                override fun onEvent(integer: Int?) {
                    viewModel.fetchHeadInfo()
                }
            }
        )
        RxBus2.getDefault().register(
            this,
            "RXBUG_TAG_REFRESH_SHOP_INFO",
            object : RxBus2.RxBusConsumer<Boolean?>() {
                override fun onEvent(aBoolean: Boolean?) {
                    // Only an explicit true refreshes; false or a null payload is ignored.
                    if (aBoolean == true) {
                        viewModel.fetchHeadInfo()
                    }
                }
            }
        )
    }

    /**
     * Sends the click id with a "venderid" parameter taken from the current user's belongBizId,
     * which may be null when no user info is cached, under the fixed page id "mapp_me_homepage".
     */
    private fun trackClick(da: String) {
        JdmaTracker.sendEventWithPageParams(
            requireContext(), da, arrayOf(
                TrackParam.of(
                    "venderid",
                    PinUserCache.getInstance5().currentUserInfo?.belongBizId
                )
            ), "mapp_me_homepage", null
        )
    }

    private fun observeViewModel(binding: FloorShopMgtHeadBinding) {
        viewModel.getHeaderLiveData()
            .observe(viewLifecycleOwner) { pair ->
                val headResp: ShopHeaderInfoResp? = pair.first
                val shopHomeUrl: String = pair.second
                // When the response is null the shop-specific views keep their previous state and
                // only the shop-home section below is updated.
                headResp?.let { resp ->

                    if (resp.clickArea == true) {
                        // Only an explicit false shows the toast; a null authResult falls through
                        // to the branch that makes the avatar and name clickable. When clickArea
                        // is not true, no listeners are attached here.
                        if (resp.authResult == false) {
                            ToastUtils2.show(
                                context, "当前账号未授权该模块，如有查看或编辑需求请更换账号或联系主账号授权"
                            )
                        } else {
                            binding.ivShopAvatar.click {
                                openShopInfo("me_logo")
                            }
                            binding.priceView.click {
                                openShopInfo("me_name")
                            }
                        }
                    }


                    // 头像图片
                    var currentLogoUrl = resp.logo?.logoUrl
                    if (currentLogoUrl.isNullOrEmpty()) {
                        currentLogoUrl = PinUserCache.getInstance5().currentRoleUserInfo?.nickName
                    }
                    // A null or false isMaster keeps the unknown-user avatar as the default image.
                    var defImg = R.drawable.default_unkonwn_avatar
                    var isMaster = PinUserCache.getInstance5().currentRoleUserInfo?.isMaster
                    if(isMaster == true){
                        defImg = R.drawable.default_batman_avatar
                    }
                    loadAvatarImage(currentLogoUrl, binding.ivShopAvatar, defImg)

                    // Flattens every section's itemList into one list, skipping null sections; the
                    // list stays null when headerInfo or data is missing, which hides both the
                    // star and status rows below.
                    var list: ArrayList<ShopDataItem?>? = null
                    resp.headerInfo?.let { info ->
                        info.data?.let { sections ->
                            list = ArrayList()
                            for (data in sections) {
                                data?.itemList?.let { item ->
                                    list?.addAll(item)
                                }

                            }
                        }
                    }

                    // runCatching returns a non-null Result even when toFloat throws, so the row
                    // is visible whenever a "shopStar" item exists and hidden only when none does.
                    // A value of "4.5" sets the bar and text to 4.5; "0" or a null value leaves
                    // star at 0, which hides the bar and value and shows the tip.
                    binding.startBinding.root.visibility = if (list?.firstOrNull {
                            it?.code == "shopStar"
                        }?.let { shopStar: ShopDataItem ->
                            runCatching {
                                var star = 0f
                                shopStar.value?.let { value ->
                                    star = value.toFloat()
                                }

                                if (star > 0f) {
                                    binding.startBinding.ratingBar.rating = star
                                    binding.startBinding.tvStarValue.text = "${star}"
                                } else {
                                    binding.startBinding.ratingBar.visibility = View.GONE
                                    binding.startBinding.tvStarValue.visibility = View.GONE
                                    binding.startBinding.tvStarTip.visibility = View.VISIBLE
                                }
                                binding.startBinding.tvStarTip.text =
                                    if (star > 0f) "" else "暂无星级"
                            }
                        } != null) View.VISIBLE else View.GONE

                    // 店铺状态
                    binding.countView.visibility = if (list?.firstOrNull {
                            it?.code == "shopStatus"
                        }?.let {
                            // The when block yields Unit for every branch, so the badge is visible
                            // whenever a "shopStatus" item exists. Styles 3 and 4 pick a
                            // background and text; any other style leaves the previous background
                            // and text unchanged.
                            when (it.displayStyle) {
                                3 -> {
                                    binding.countView.setBackgroundResource(R.drawable.shape_shop_status_1)
                                    binding.countView.text = it.value
                                }

                                4 -> {
                                    binding.countView.setBackgroundResource(R.drawable.shape_shop_status_2)
                                    binding.countView.text = it.value
                                }

                                else -> {  }
                            }
                        } != null) View.VISIBLE else View.GONE

                    if (resp.headerInfo != null) {
                        val shopName = resp.headerInfo?.shopName
                        // A null or empty name leaves whatever text the name view already shows.
                        if (shopName != null && shopName.isNotEmpty()) {
                            binding.priceView.text = shopName
                        }
                    }

                    // Runs after the status styling, so in the dark theme the badge background
                    // chosen for style 3 or 4 is replaced by the theme's count background.
                    applyTheme(binding, ThemeManager.isLightThemeForRouting())

                    if (FormatUtils.isNullOrBlank(resp.headerInfo?.api)) {
                        binding.iconView.visibility = View.GONE
                    } else {
                        binding.iconView.visibility = View.VISIBLE
                    }

                }

                // shopHomeUrl is a non-null String; an empty value hides the entry, and a fresh
                // click listener is attached on every emission that carries a URL.
                if (shopHomeUrl.isNotEmpty()) {
                    binding.viewShopHome.root.clickWithTrigger {
                        WebLauncher.openWeb(requireContext(), shopHomeUrl)

                        JdmaTracker.sendEventWithPage(requireContext(), "me_shophome", pageCode)
                    }
                    binding.viewShopHome.root.visibility = View.VISIBLE
                } else {
                    binding.viewShopHome.root.visibility = View.GONE
                }

                // The divider is shown only when both the shop-home entry and the star row are
                // visible.
                binding.dividerView.visibility =
                    if (binding.viewShopHome.root.visibility == View.GONE || binding.startBinding.root.visibility == View.GONE) View.GONE else View.VISIBLE

                // The action row hides only when both of its children are hidden.
                binding.actionLayout.visibility =
                    if (binding.startBinding.root.visibility == View.GONE && binding.viewShopHome.root.visibility == View.GONE) View.GONE else View.VISIBLE

            }
    }

    /**
     * Opens the shop-info route without a param and records which element was tapped together with
     * the page code.
     */
    private fun openShopInfo(da: String) {
        MutualRouter.openWithParams(
            context, "shopInfo", null,
            MutualRecord
                .newBuilder()
                .setClickId(da)
                .setPageId(pageCode)
                .build()
        )
    }

    /**
     * 加载头像图片，url为空时显示默认头像，否则使用Glide加载并通过RoundAvatarTarget绘制成圆形头像
     * @param url 头像URL
     * @param targetView 绘制圆形头像的目标ImageView
     * @param defImg 默认头像
     */
    private fun loadAvatarImage(url: String?, targetView: ImageView, defImg: Int) {
        // An empty or null URL skips Glide entirely and shows the default image directly.
        if (url.isNullOrEmpty()) {
            targetView.setImageResource(defImg)
            return
        }
            // The same 52dp pixel size is used for Glide's override and for the target bitmap, so
            // the decoded image and the drawing canvas match.
            val size = DensityUtils.dp2px(targetView.context, 52f)

            // 构建头像请求
            val roundAvatarRequest =
                Glide.with(targetView.context)
                    .asBitmap()
                    .load(url)
                    .placeholder(defImg)
                    .error(defImg)
                    .override(size)

            roundAvatarRequest.into(RoundAvatarTarget(targetView, size))
    }

    /**
     * fragment 主题切换
     */
    @SuppressLint("ResourceAsColor")
    private fun applyTheme(binding: FloorShopMgtHeadBinding, isLightTheme: Boolean) {
        // 头像和logo
        binding.logoView.setImageResource(
            if (isLightTheme) R.drawable.ic_logo_black_float else R.drawable.ic_logo_white
        )
        binding.avatarView.setImageResource(
            if (isLightTheme) R.drawable.ic_avatar_black else R.drawable.ic_avatar_white_gradient
        )

        // Only the dark theme changes colours; the light theme keeps the layout's defaults, so
        // nothing here resets colours already switched to white.
        if (!isLightTheme) {
            binding.priceView.setTextColor(Color.WHITE)
            binding.titleView.setTextColor(Color.WHITE)
            binding.subtitleView.setTextColor(Color.WHITE)
            binding.viewShopHome.tvShopHome.setTextColor(Color.WHITE)
            binding.countView.setBackgroundResource(R.drawable.shop_mgt_head_floor_count_bg)
            binding.startBinding.tvStarTip.setTextColor(Color.WHITE)
            binding.dividerView.setBackgroundColor(Color.WHITE)
            BindingAdapter.run { binding.viewShopHome.ivShopHome.setTintColor(R.color.white) }
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // Pull-to-refresh triggers the same fetch as the initial load and the bus events.
        viewModel.fetchHeadInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes both bus subscriptions registered for this fragment, so later events no longer
        // reach a destroyed view.
        RxBus2.getDefault().unregister(this)
    }

    /**
     * Bitmap实现圆形
     */
    private class RoundAvatarTarget(var targetView: ImageView, private val size: Int) : ImageViewTarget<Bitmap>(
        targetView
    ) {

        /**
         * A null bitmap returns early and leaves the placeholder in place. Otherwise the image is
         * drawn as a circle into a new size-by-size bitmap and then outlined with a thin ring.
         */
        override fun setResource(resource: Bitmap?) {
            resource ?: return
            val targetBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(targetBitmap)
            val basePaint = Paint()
            val rectF = Rect(0, 0, size, size)

            // 将bitmap圆角化之后绘制到画布上
            val planeDrawable = RoundedBitmapDrawableFactory.create(
                targetView.resources, resource
            )
            planeDrawable.isCircular = true
            planeDrawable.setAntiAlias(true)
            // Bounds span the whole square, so the decoded bitmap is scaled into it before being
            // clipped to a circle.
            planeDrawable.bounds = rectF
            planeDrawable.draw(canvas)
            basePaint.isAntiAlias = true
            basePaint.color = Color.parseColor("#0Dffffff")
            basePaint.style = Paint.Style.STROKE
            // The 1dp stroke is centred on a circle of radius size/2, so half of its width falls
            // outside the bitmap and is clipped. At 156 px, the centre is at (78, 78) and the
            // radius is 78.
            basePaint.strokeWidth = DensityUtils.dp2px(targetView.context, 1f).toFloat()
            // 用刚才设置的画笔绘制一圈边框
            canvas.drawCircle(
                size.toFloat() / 2,
                size.toFloat() / 2,
                size.toFloat() / 2,
                basePaint
            )
            targetView.setImageBitmap(targetBitmap)
        }
    }
}
