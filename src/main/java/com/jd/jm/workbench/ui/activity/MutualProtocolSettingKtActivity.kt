/*
 * Lists plugins by category and lets the user pick the default plugin for a category. onCreate
 * reads the intent extras, sets up the list and banner, then asks the presenter for categories.
 * setList turns them into one row per developer, narrowed to the category given in the intent when
 * one matches. A tap saves the choice through the presenter and then, depending on the from extra,
 * opens the plugin and closes or hands the chosen name back to the caller. refresh moves a
 * category's stored default so the radio buttons follow it, and disposables the presenter adds are
 * cleared on destroy.
 */
package com.jd.jm.workbench.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.router.Router
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.ActivityMutualProtocolSettingBinding
import com.jd.jm.workbench.databinding.ItemBcMutualProtocolSettingBinding
import com.jd.jm.workbench.databinding.ItemDefaultPluginBannerBinding
import com.jd.jm.workbench.mvp.contract.MutualProtocolSettingContract
import com.jd.jm.workbench.mvp.presenter.MutualProtocolSettingPresenter
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.buried.VmpReporter
import com.jm.ui.util.DensityUtils
import com.obdanor.entity.IPluginKitCallback
import com.obdanor.entity.JmPlugin
import com.obdanor.router.service.PluginService
import com.obdanor.web.view.FlexibleDividerDecoration
import com.meltatix.base.JMBaseActivity
import com.trello.rxlifecycle3.LifecycleTransformer
import com.meltatix.helper.getEmptyView
import com.meltatix.utils.CommonUtils
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnPageChangeListener
import app.model.CategoryInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.Serializable

/**
 * 设置默认插件
 */
@DorsaLiaUri(
        path = "/JmWorkbenchModule/MutualProtocolSettingActivity",
)
/**
 * The presenter reports back through the View2 callbacks below (setList, refresh, showMsg,
 * addDispose).
 */
class MutualProtocolSettingKtActivity : JMBaseActivity<MutualProtocolSettingContract.IPresenter>(),
        MutualProtocolSettingContract.View2 {

    /** The screen's own lifetime ends what its presenter binds (the base activity and the view both offer it). */
    override fun <T> bindDestroy(): LifecycleTransformer<T> = super<JMBaseActivity>.bindDestroy()

    /**
     * Assigned in getLayoutView; initRecyclerView and initBanner read it, so it must be set before
     * they run in onCreate.
     */
    lateinit var viewBinding: ActivityMutualProtocolSettingBinding
    private lateinit var mAdapter: PluginAdapter

    /**
     * Category code from the intent; when empty, every category is listed.
     */
    private lateinit var category: String

    /**
     * Holds one of the FROM_ constants; a missing extra gives 0, which matches neither, so a tap
     * then only saves the choice.
     */
    private var from: Int = 0

    /**
     * The api extra; a tap opens the plugin only when from is FROM_MUTUAL_SELECT and api is not
     * empty. Both api and param are handed to the plugin service.
     */
    private lateinit var api: String
    private lateinit var param: String

    private val disposables = CompositeDisposable()

    /**
     * Values expected in the from extra; they pick what a tap does after saving.
     */
    companion object {
        const val FROM_MUTUAL_SELECT = 1//默认在使用互联互通插件配置来源
        const val FROM_NOTICE_SELECT = 2//默认在使用通知中心插件配置来源
    }

    override fun getLayoutView(): View {
        viewBinding = ActivityMutualProtocolSettingBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mNavigationBarDelegate.setTitleResource(R.string.mutual_default_title)
        // orEmpty() on a missing extra (a String?) gives an empty string, so category,
        // api and param are empty when the extra is absent.
        category = (intent.getStringExtra("categoryCode") as String?).orEmpty()
        from = intent.getIntExtra("from", 0)
        api = (intent.getStringExtra("api") as String?).orEmpty()
        param = (intent.getStringExtra("param") as String?).orEmpty()

        // The list and banner are set up before the presenter is asked for data, because setList
        // and refresh use mAdapter, which is lateinit.
        initRecyclerView()
        initBanner()
        showProgressDialogAsSquare(getString(R.string.mutual_default_loading), false)
        mPresenter.getCategoryList()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refresh(categoryId: String?, developer: String?) {
        // A blank id or developer changes no data and only redraws the rows.
        if (categoryId.isNullOrBlank() || developer.isNullOrBlank()) {
            mAdapter.notifyDataSetChanged()
            return
        }
        // Every row of the category gets the new default. For example, with rows x and y in
        // category A, refresh("A", "y") sets both rows' defaultDeveloper to "y", so only row y is
        // checked.
        mAdapter.data.forEach {
            if (it.categoryId == categoryId) {
                it.defaultDeveloper = developer
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun setList(list: List<CategoryInfo>?) {
        // A null or empty list turns on the empty view and returns early, leaving any rows already
        // shown as they are.
        if (list == null || list.isEmpty()) {
            mAdapter.isUseEmpty = true
            return
        }
        // Hides the empty layout before real rows are set.
        mAdapter.emptyLayout?.isVisible = false
        mAdapter.setList(selectCategoryIfNeed(list, category.isNotEmpty()) as MutableList<Item>)
    }

    private fun selectCategoryIfNeed(
        list: List<CategoryInfo>,
        needSelectDefault: Boolean
    ): List<Item> {
        // needSelectDefault is true only when category is given; if the search below finds no
        // match, it falls back to listing every category.
        return if (needSelectDefault) {
            // The category code is matched case-insensitively, and the first match wins.
            val target =
                list.firstOrNull { category.equals(it.categoryId, ignoreCase = true) }
            if (target != null) {
                listItemsByCategory(target)
            } else {
                selectCategoryIfNeed(list, needSelectDefault = false)
            }
        } else {
            val result = ArrayList<Item>()
            for (categoryInfo in list)
                result.addAll(listItemsByCategory(categoryInfo))
            result
        }
    }

    /**
     * Makes one row per developer and copies the category's id, name and current default into each
     * row. A category with no developers adds no rows.
     */
    private fun listItemsByCategory(categoryInfo: CategoryInfo): List<Item> =
        categoryInfo.developers.map {
            Item(
                    categoryId = categoryInfo.categoryId,
                    categoryName = categoryInfo.categoryName,
                    defaultDeveloper = categoryInfo.defaultDeveloper,
                    serviceCode = it.serviceCode,
                    serviceName = it.serviceName,
                    serviceSimpleName = it.serviceSimpleName,
                    iconUrl = it.iconUrl,
                    routing = it.routing,
                    expireStatus = it.expireStatus,
                    remainingDays = it.remainingDays,
                    pluginLabel = it.pluginLabel,
            )
        }

    override fun showMsg(@DrawableRes iconRes: Int, msg: String?) {
        // Null or empty messages show no toast.
        if (msg.isNullOrEmpty()) return
        ToastUtils2.showToast(this, iconRes, msg)
    }

    /**
     * Disposables collected here are cleared in onDestroy before the base class tears down.
     */
    override fun addDispose(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun setPresenter(): MutualProtocolSettingContract.IPresenter {
        return MutualProtocolSettingPresenter(this)
    }

    override fun needBackView(): Boolean = true

    /**
     * Each row is one developer. Rows that share a categoryId form a visual group whose first row
     * shows the header and top divider, with rounded corners at the group's ends.
     */
    private inner class PluginAdapter : BaseQuickAdapter<Item, PluginAdapter.ViewHolder>(
            R.layout.item_bc_mutual_protocol_setting
    ), FlexibleDividerDecoration.HideDividerRule {

        override fun convert(holder: ViewHolder, item: Item) {
            val binding = ItemBcMutualProtocolSettingBinding.bind(holder.itemView)
            // The group is rebuilt from the whole data list on each bind. The row's place in its
            // group is found by serviceCode, so if two rows in a category share a serviceCode, the
            // first one's index is used for both.
            val groupCategoryId = data.groupBy { it.categoryId }
            val categoryIdList = groupCategoryId[item.categoryId]
            if (categoryIdList != null) {
                val index = categoryIdList.indexOfFirst {
                    val serviceCode1 = item.serviceCode
                    val serviceCode2 = it.serviceCode
                    serviceCode1 == serviceCode2
                }
                // Example: a group of three gives index 0 the top-rounded background, index 1 the
                // square middle background and index 2 the bottom-rounded one. A group of one
                // takes the fully rounded background from the first when branch.
                val isFirst = index == 0
                val isLast = index == categoryIdList.size - 1
                val isMiddle = !isFirst && !isLast
                binding.footerLayout.isVisible = isFirst
                binding.topDivider.isVisible = isFirst
                when {
                    categoryIdList.size == 1 -> binding.contentLayout.setBackgroundResource(R.drawable.shape_bg_corner_small_white)
                    categoryIdList.size >= 2 -> binding.contentLayout.setBackgroundResource(
                            when {
                                isFirst -> R.drawable.shape_bg_corner_small_white_top
                                isMiddle -> R.drawable.bg_factory_white
                                isLast -> R.drawable.shape_bg_corner_small_white_bottom
                                else -> R.drawable.shape_bg_corner_small_white
                            }
                    )
                }
            }
            binding.descriptionText.text = item.categoryName
            binding.titleText.text = item.serviceSimpleName
            // The icon is drawn with 2dp rounded corners, converted to pixels for the current
            // screen.
            Glide.with(holder.itemView.context)
                    .load(item.iconUrl)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(DensityUtils.dp2px(context, 2.0f))))
                    .into(binding.icon)
            binding.label.setPluginLabel(item.pluginLabel, item.expireStatus, item.remainingDays, false)
            // Empty strings never count as a match, so a row whose serviceCode and default are
            // both empty stays unchecked.
            binding.radioButton.isChecked = item.defaultDeveloper.isNotEmpty() &&
                item.serviceCode.isNotEmpty() &&
                item.serviceCode == item.defaultDeveloper
        }

        /**
         * No row hides its divider.
         */
        override fun shouldHideDivider(position: Int, parent: RecyclerView): Boolean = false

        inner class ViewHolder(view: View) : BaseViewHolder(view)
    }

    private fun initRecyclerView() {
        // The empty view is attached to the adapter and stays hidden until setList gets a null or
        // empty list.
        mAdapter = PluginAdapter()
        //空视图
        val view = getEmptyView(
                this,
                null, getString(R.string.workbench_empty_data)
        )
        mAdapter.setEmptyView(view)
        viewBinding.run {
            protocolRecycler.setHasFixedSize(true)
            //layoutManager
            val mLayoutManager = LinearLayoutManager(mSelf)
            mLayoutManager.orientation = RecyclerView.VERTICAL
            protocolRecycler.layoutManager = mLayoutManager
            //adapter
            protocolRecycler.adapter = mAdapter
            mAdapter.setOnItemClickListener(RecyclerViewItemListener())
        }
    }

    private inner class RecyclerViewItemListener : OnItemClickListener {
        @SuppressLint("NotifyDataSetChanged")
        override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
        ) {
            val data1 = adapter.getItem(position)
            // Taps on anything other than an Item are ignored.
            val data = if (data1 is MutualProtocolSettingKtActivity.Item) data1 else return
            val isNetworkAvailable = CommonUtils.isNetworkAvailable(view.context)
            if (!isNetworkAvailable) {
                ToastUtils2.showToast(application, R.drawable.icon_failed, getString(R.string.no_net_tip))
                // With no network nothing is saved, and the rows are redrawn from their unchanged
                // data.
                mAdapter.notifyDataSetChanged()
                return
            }
            val defaultDeveloper = data.defaultDeveloper
            val serviceCode = data.serviceCode
            // Tapping the row that is already the default does nothing.
            if (defaultDeveloper.isNotEmpty() &&
                serviceCode.isNotEmpty() &&
                serviceCode == defaultDeveloper
            ) {
                return
            }
            // The save is started before the branch below, so it is requested for every from
            // value, including ones that match no branch.
            mPresenter.saveMutualProtocol(data.categoryId, data.serviceCode)
            when (from) {
                FROM_MUTUAL_SELECT -> {
                    if (api.isNotEmpty()) {
                        val service =
                                Router.getServiceByUri(
                                        PluginService::class.java,
                                        "/JmWorkbenchModule/PluginKit"
                                )
                        // If no plugin service is found, nothing is opened, but the startup is
                        // still reported and the screen still closes.
                        if (service != null) {
                            showProgressDialogAsSquare("", true)
                            service.openPluginByMutual(
                                    mSelf, data.serviceCode, api, param, category,
                                    object : IPluginKitCallback {
                                        // Both callbacks only close the progress dialog. The
                                        // screen has already called finish() by the time either
                                        // one runs.
                                        override fun onSuccess(jmPlugin: JmPlugin?) = dismissProgressDialog()
                                        override fun onFail(jmPlugin: JmPlugin?, errorCode: Int) = dismissProgressDialog()
                                    })
                        }
                        VmpReporter.reportPluginStartup(mSelf, data.serviceCode, "MutualSetting")
                        finish()
                    }
                }
                // Returns the chosen plugin's short name (not its serviceCode) under "developer"
                // with RESULT_OK, then closes.
                FROM_NOTICE_SELECT -> {
                    val intent = Intent()
                    intent.putExtra("developer", data.serviceSimpleName)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    /**
     * Rows are mutable so that refresh can change defaultDeveloper in place. Every field defaults
     * to an empty string or 0.
     */
    data class Item(
            var categoryId: String = "",
            var categoryName: String = "",
            var defaultDeveloper: String = "",
            var serviceCode: String = "",
            var serviceName: String = "",
            var serviceSimpleName: String = "",
            var iconUrl: String = "",
            var routing: String = "",
            var expireStatus: Int = 0,
            var remainingDays: Int = 0,
            var pluginLabel: Int = 0,
    ) : Serializable

    private fun initBanner() {
        val bannerDataList = listOf(R.drawable.default_plugin_banner01, R.drawable.default_plugin_banner02)
        // The indicator is sized to the two banner images and starts on the first one. Auto-loop
        // is off, so pages change only when swiped.
        viewBinding.indicator.initIndicator(bannerDataList.size, 0)
        viewBinding.banner.isAutoLoop(false)
        viewBinding.banner.setAdapter(ImageBannerAdapter(bannerDataList.map { ImageBanner(it) }.toMutableList()))
        viewBinding.banner.addOnPageChangeListener(BannerPageChangeListener(viewBinding))
    }

    private class BannerPageChangeListener(
            private val viewBinding: ActivityMutualProtocolSettingBinding
    ) : OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * Keeps the indicator on the selected page and asks the banner to lay itself out again.
         */
        override fun onPageSelected(position: Int) {
            viewBinding.banner.requestLayout()
            viewBinding.indicator.setCurrent(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    private inner class ImageBannerAdapter(datas: List<ImageBanner>) :
            BannerAdapter<ImageBanner, BannerImageHolder>(datas) {

        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerImageHolder {
            // The inflate call passes no parent, so the root's XML layout params are dropped. The
            // lines below set match_parent in both directions instead.
            val viewBinding = ItemDefaultPluginBannerBinding.inflate(this@MutualProtocolSettingKtActivity.layoutInflater)
            viewBinding.root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
            )
            return BannerImageHolder(viewBinding)
        }

        override fun onBindView(
                holder: BannerImageHolder,
                data: ImageBanner?,
                position: Int,
                size: Int
        ) {
            // A null data item leaves the holder's image as it was.
            data?.run {
                Glide.with(holder.itemView).load(imageResources).into(holder.imageView)
            }
        }

    }

    /**
     * Wraps one drawable resource id shown as a banner page.
     */
    data class ImageBanner(
            @DrawableRes var imageResources: Int = 0
    ) : Serializable

    private inner class BannerImageHolder(viewBinding: ItemDefaultPluginBannerBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * The image view that onBindView loads the banner drawable into.
         */
        var imageView: ImageView = viewBinding.ivBannerHost
    }
}
