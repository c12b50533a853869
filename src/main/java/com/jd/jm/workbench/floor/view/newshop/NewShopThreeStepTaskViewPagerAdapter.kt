/*
 * Binds each TaskListEntity to a card with three parts: a horizontally paged banner of tasks (a
 * ViewPager2 driven by TaskBannerAdapter, plus a page indicator), an HTML-rendered description,
 * and a vertical task list driven by TaskRecyclerViewAdapter. Clicks inside the nested adapters
 * travel up through listener lambdas. Banner buttons reach bannerClickListener, list custom
 * buttons reach customClickListener, and share buttons open a share dialog whose option clicks go
 * to the routed share service. Two maps, pageCallbacks and bgTargets, are keyed by reused views so
 * that a recycled view drops its previous callback or image load before it is bound again. The
 * activity field must be set before a share tap, otherwise the tap shows nothing.
 */
package com.jd.jm.workbench.floor.view.newshop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.router.JmRouter
import com.jd.jm.workbench.entity.NewShopTaskBtnOperationType
import com.jd.jm.workbench.entity.TaskEntity
import com.jd.jm.workbench.entity.TaskListEntity
import com.jd.jmworkstation.jmview.JmToast
import com.jd.jmworkstation.jmview.utils.ClipboardUtil
import com.jm.ui.indicator.JmIndicator
import com.obdanor.databinding.ShapeBackgroundAdapter.setShapeBackground
import com.obdanor.mutual.JumpHelper
import com.obdanor.router.service.share.ShareData
import com.obdanor.router.service.share.ShareService
import com.obdanor.util.TextViewUtil
import com.obdanor.view.ShareDialog
import com.obdanor.web.view.HorizontalDividerItemDecoration
import com.meltatix.utils.TextUtil
import logging.LogUtil

/**
 * Each bind creates both nested adapters again from the item, so no nested page or list state
 * carries over from one bind to the next.
 */
class NewShopThreeStepTaskViewPagerAdapter(list: MutableList<TaskListEntity>?) : BaseQuickAdapter<TaskListEntity, BaseViewHolder>(R.layout.item_new_shop_three_step_task_view_pager_layout,list) {
    /**
     * 页面停留回调
     */
    var pageSelectListener: ((TaskEntity) -> Unit)? = null
    /**
     * Receives the rightId and rightStatus of a banner whose button has the CUSTOM operation type,
     * and only when both values are present on that banner.
     */
    var bannerClickListener:((Long, Int) ->Unit)? = null

    /**
     * 自定义按钮点击回调
     */
    var customClickListener: (() -> Unit)? = null

    /**
     * 用于展示分享弹窗的Activity
     */
    var activity: Activity?= null

    /**
     * Maps each pager to the page callback currently registered on it. On a rebind, convert
     * removes and unregisters that entry before it decides whether to register a new callback.
     * Without this, a recycled pager would keep callbacks from earlier items, and they would
     * report pages of banners it no longer shows.
     */
    private val pageCallbacks = HashMap<ViewPager2, ViewPager2.OnPageChangeCallback>()

    /**
     * Steps run in this order on every bind: pager and indicator, then the page callback, then the
     * description text, then banner visibility, then the task list.
     */
    override fun convert(holder: BaseViewHolder, item: TaskListEntity) {
        //更新ViewPager2高度
        val viewPager2 = holder.getView<ViewPager2>(R.id.vp_task_body)
        ViewPager2ViewHeightAnimator().bind(viewPager2)
        //根据自定义背景
        holder.getView<View>(R.id.task_band_content).setShapeBackground(2131165680, bgColor = 2131100382)
        viewPager2.setShapeBackground(2131165680, bgColor = 2131100382)
        //banner嵌套滑动指示器渲染
        val taskBodyAdapter = TaskBannerAdapter(item.banner)
        viewPager2.adapter = taskBodyAdapter
        // The indicator gets one dot per banner entry and is set to position 0, matching the
        // adapter that was just attached.
        holder.getView<JmIndicator>(R.id.jm_indicator).setup(item.banner.size,0)
        //多页面适配滑动事件
        pageCallbacks.remove(viewPager2)?.let { viewPager2.unregisterOnPageChangeCallback(it) }
        // With zero or one banner no callback is registered, so the indicator stays at 0 and
        // pageSelectListener is never called for that card.
        if(item.banner.size>1){
            viewPager2.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    holder.getView<JmIndicator>(R.id.jm_indicator).setCurrent(position)
                    // The position indexes item.banner, because that list backs the pager. For
                    // example, swiping to the second of three banners calls setCurrent(1) and
                    // reports item.banner[1].
                    pageSelectListener?.invoke(item.banner[position])
                }
            }.also { pageCallbacks[viewPager2] = it })
        }
        // The outer listener is read at click time rather than bind time, so assigning
        // bannerClickListener after binding still takes effect.
        taskBodyAdapter.bannerClickListener = { rightId, rightStatus->
            bannerClickListener?.invoke(rightId,rightStatus)
       }
        //任务文案适配
        holder.setText(R.id.tv_task_info_text,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Uses the legacy HTML mode on API 24 and above, and the one-argument form
                    // below that. A null detail renders as empty text.
                    Html.fromHtml(item.detail ?:"", Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(item.detail ?:"")
                })
        TextViewUtil.setBoldStroke(holder.getView(R.id.tv_task_info_text),1.2f)
        //Banner
        if(item.banner.isEmpty()){ //如果没有任务banner 直接隐藏
            // An empty banner list only hides the pager; it still has an adapter attached, and the
            // indicator is set up with zero dots.
            viewPager2.setVisibility(View.GONE)
        }else{
            viewPager2.setVisibility(View.VISIBLE)
        }
        //任务详情
        val taskRecyclerView  = holder.getView<RecyclerView>(R.id.rv_task_list)
        // A new layout manager and adapter are set on every bind, so the rows always reflect
        // item.list.
        taskRecyclerView.setLayoutManager(LinearLayoutManager(holder.itemView.context,RecyclerView.VERTICAL,false))
        val taskBodyListAdapter = TaskRecyclerViewAdapter(item.list)
        // The share payload is dropped when activity is null, so no dialog appears.
        taskBodyListAdapter.shareClickListener = { shareIconUrl: String, shareTitle: String, shareContent: String, shareUrl: String ->
            activity?.let { showShareDialog(it,shareIconUrl,shareTitle, shareContent,  shareUrl)
            }
        }
      taskBodyListAdapter.customClickListener = {  customClickListener?.invoke()
        }
        taskRecyclerView.adapter = taskBodyListAdapter
        // Checking the count keeps a recycled RecyclerView from gaining one more divider on each
        // bind. The divider is built from a color and two sizes (5dp and 1dp) converted to pixels.
        if (taskRecyclerView.itemDecorationCount == 0) taskRecyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                .k(context.getColor(R.color.color_E9E9E9))
                .B(com.jm.ui.util.DensityUtil.dp2px(context,5f))
                .u(com.jm.ui.util.DensityUtil.dp2px(context,1f)).build())
    }

    /**
     * The dialog can be dismissed with the back key or by touching outside it. The listener,
     * attached after show, receives the id of the tapped option view and passes it on together
     * with the share payload.
     */
    private fun showShareDialog(activity: Activity, shareIconUrl: String, shareTitle: String, shareContent: String, shareUrl: String) {
        ShareDialog.Builder(activity).setCancelable(true).setStyle(0).setTitle(shareTitle).setIconUrl(shareIconUrl)
                .setContent(shareContent).setCanceledOnTouchOutside(true).show().setOnItemClickListener { viewId: Int ->
                    onShareOptionClicked(activity,shareUrl,this, shareTitle, shareIconUrl, shareContent,viewId )
                }
    }

    /**
     * If the router returns no service for this route, the click ends without any effect. Inside
     * apply, the share-type lookups, shareChannel and share all resolve on that service instance.
     * The adapter parameter is used only as the context for the confirmation string.
     */
    private fun onShareOptionClicked(
        activity: Activity,
        shareUrl: String,
        adapter: NewShopThreeStepTaskViewPagerAdapter,
        shareTitle: String, shareIconUrl: String, shareContent: String, viewId: Int
    ) {
        (JmRouter.getService(ShareService::class.java,"/JmShareModule/ShareEngine")?:return).apply {
            // Stays -1 when the clicked view matches none of the listed share options, and share
            // is still called afterwards with that value; the copy-link branch returns before it.
            var shareType = -1
            // Each option id maps to the share type the service reports for that option. Only mTC
            // differs: it copies the URL instead of sharing.
            if (viewId == R.id.mPYQ) {
                shareType = momentsShareType()
            } else if (viewId == R.id.mQQQ) {
                shareType= qqShareType()
            } else if (viewId == R.id.mWBO) {
                shareType = weiboShareType()
            } else if (viewId == R.id.mWXF) {
                shareType = wechatShareType()
            } else if (viewId == R.id.mTC) {
                ClipboardUtil.copy(activity, shareUrl)
                val copySuccessText = adapter.context.getString(R.string.copy_success)
                // Confirms the copy with a short toast.
                JmToast.show(activity, copySuccessText, 0)
                return
            }
            // The share channel also comes from the service, so only title, URL, icon and content
            // come from the tapped task.
            share(activity, ShareData()
                .setShareType(shareType)
                .setTitle(shareTitle)
                .setUrl(shareUrl)
                .setIconUrl(shareIconUrl)
                .setContent(shareContent)
                .setShareChannel(shareChannel()), null)
        }
    }

     /**
      * Renders each TaskEntity as one banner page. The layout can be replaced through layoutId,
      * but convert still looks up the same view ids.
      */
     class TaskBannerAdapter(list: MutableList<TaskEntity>, @LayoutRes private val layoutId: Int = R.layout.item_new_shop_task_band_layout)
        : BaseQuickAdapter<TaskEntity, BaseViewHolder>(layoutId, list) {
        var bannerClickListener:((Long, Int) ->Unit)? = null
        /**
         * Keyed by a page's background layout, this holds the Glide target of its latest load. A
         * rebind clears that target first, so a slow earlier load cannot land on a page that now
         * shows a different task.
         */
        private val bgTargets = HashMap<View, CustomTarget<Bitmap>>()
        override fun convert(holder: BaseViewHolder, item: TaskEntity) {
            /**
             * 设置背景图片
             */
            val constraintLayout= holder.getView<ConstraintLayout>(R.id.task_band_layout)
            // Clearing the old target runs its onLoadCleared, which resets the background before
            // the new one is set.
            bgTargets.remove(constraintLayout)?.let { Glide.with(constraintLayout.context).clear(it) }
            // A null or empty taskBg gets the default rounded shape, and no image load is started.
            if(TextUtil.isEmpty(item.taskBg)) {
                //默认圆角背景
                constraintLayout.setShapeBackground(2131165674, strokeWidth = 2131165670, strokeColor = 2131101022)
            }else{
                //使用网络图片
                Glide.with(constraintLayout.context).asBitmap().load(item.taskBg).into( object :
                    CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Wrapping the bitmap with the view's resources gives the drawable the
                        // display density.
                        constraintLayout.resources?.let {
                            constraintLayout.background = BitmapDrawable(it,resource)
                        }
                    }

                    // Drops the bitmap from the background once the load is cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        constraintLayout.background = placeholder
                    }
                }).also { bgTargets[constraintLayout] = it }
            }
            /**图标位置渲染：链接展示图片，否则展示文案**/
            val iconContent = holder.getView<TextView>(R.id.task_band_icon_content)
            val iconImageView = holder.getView<ImageView>(R.id.task_band_icon)
             val leftIconQuote = holder.getView<TextView>(R.id.left_icon_fy)
            // There are three outcomes. An empty value hides both the icon and the text. A value
            // starting with "http" (which also covers "https") is loaded as an image. Any other
            // value is shown as text.
            if(TextUtil.isEmpty(item.iconContent)){
                updateIconVisibility(iconImageView,iconContent,leftIconQuote,isIconVisible = false,isTextVisible = false)
            }else{
                if(item.iconContent?.startsWith("http") == true){
                    //加载远程图片
                    Glide.with(holder.itemView.context).load(item.iconContent).x0(R.drawable.icon_default_default_new).into(iconImageView)
                    updateIconVisibility(iconImageView,iconContent,leftIconQuote,isIconVisible = true,isTextVisible = false)
                }else{
                    iconContent.text = item.iconContent
                    //非链接时只展示文案
                    updateIconVisibility(iconImageView,iconContent,leftIconQuote,isIconVisible = false,isTextVisible = true)
                }
            }
            //标题
            val taskTitle = holder.getView<TextView>(R.id.task_band_title)
            taskTitle.text = item.title
            TextViewUtil.setBoldStroke(taskTitle,1.1f)
            //内容
            holder.setText(R.id.task_band_content,item.content)
            //操作按钮
            holder.getView<View>(R.id.item_btn_layout).setOnClickListener {
                // Passes this banner adapter so the click handler can use its context.
                onBannerButtonClick(item, this, it)
            }

            /**
             * 按钮
             */
            val itemButton = holder.getView<TextView>(R.id.item_btn)
            // In this adapter, a true posButtonWhiteBg gives the gradient background with white
            // text. False gives a solid background with red text.
            if(item.posButtonWhiteBg) {
                itemButton.applyBackground(
                    cornerRadius = 2131165674,
                    bgColorEndColor = R.color.linear_gradient_end_c,
                    gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT,
                    bgColorStartColor = R.color.linear_gradient_start_c
                )
                itemButton.setTextColor(Color.WHITE)
            }else{
                itemButton.applyBackground(cornerRadius = 2131165670,bgColor = R.color.CT_2)
                itemButton.setTextColor(Color.parseColor("#FFFF1532"))

            }
            // A null btnContent shows as empty text.
            itemButton.text = item.btnContent ?:""
        }

        /**
         * banner按钮点击事件
         */
        private fun onBannerButtonClick(
            item: TaskEntity,
            adapter: BaseQuickAdapter<TaskEntity, BaseViewHolder>, itemView: View
        ) {
            // CUSTOM buttons are forwarded to the listener only when rightId and rightStatus are
            // both set, and are logged otherwise. Every other operation type opens item.url. The
            // click event below is reported in all cases, with rightId as a string or empty.
            if (item.btnOperationType == NewShopTaskBtnOperationType.CUSTOM) {
               if(item.rightId != null && item.rightStatus !=null){
                   // Both values were checked for null just above, so the fallback 0 values are
                   // only there to satisfy nullable types.
                   this.bannerClickListener?.invoke(item.rightId ?:0, item.rightStatus ?:0)
               }else{
                   LogUtil.log("newshopthreestep","","banner 点击，rightId:${item.rightId} rightStatus:${item.rightStatus},datas:$item" )
               }
            }else{
                JumpHelper.openUrl(adapter.context, item.url, true,true)
            }
            /**
             * 按钮点击埋点
             */
            com.jm.performance.zwx.ZwxReporter.sendClickEvent(adapter.context,"JM_shouye_newseller3bufa_rightid_btn_click", com.jm.performance.zwx.ZwxReporter.buildParams(
                com.jm.performance.zwx.ZwxParam.of("button_name",   item.btnContent ?: ""),
                com.jm.performance.zwx.ZwxParam.of("rightid",   item.rightId?.toString() ?: "")
               ), "NewShopThreeStepFloor", null)
        }

        /**
         * 更新图片展示策略
         */
        private fun updateIconVisibility(
            iconImageView: ImageView,
            iconReferenceContent: TextView,
            iconQuote:TextView,
            isIconVisible: Boolean,
            isTextVisible: Boolean
        ) {
            // The quote view copies the text's visibility, so it appears only when the icon slot
            // shows text.
            iconImageView.visibility = if (isIconVisible) View.VISIBLE else View.GONE
            iconReferenceContent.visibility = if (isTextVisible) View.VISIBLE else View.GONE
            iconQuote.visibility =  iconReferenceContent.visibility
        }
    }


    /**
     * Renders the vertical task rows. Its share and custom clicks are forwarded to the outer
     * adapter through the two listener fields.
     */
    class TaskRecyclerViewAdapter(list: MutableList<TaskEntity>, @LayoutRes private val layoutId: Int = R.layout.item_new_shop_task_list_layout)
        : BaseQuickAdapter<TaskEntity, BaseViewHolder>(layoutId, list) {

        /**
         * 自定义按钮点击回调
         */
        var customClickListener: (() -> Unit)? = null

        /**
         * 分享按钮点击回调
         */
        var shareClickListener: ((shareIconUrl: String, shareTitle: String, shareContent: String, shareUrl: String) -> Unit)? = null


        override fun convert(holder: BaseViewHolder, item: TaskEntity) {
            val taskIcon = holder.getView<ImageView>(R.id.task_band_icon)
            // An empty iconContent hides the icon. Otherwise iconContent is loaded as an image
            // with no "http" check, unlike the banner adapter.
            if(TextUtil.isEmpty(item.iconContent)){
                taskIcon.visibility = View.GONE
            }else{
                taskIcon.visibility = View.VISIBLE
                Glide.with(holder.itemView.context).load(item.iconContent).x0(
                    R.drawable.icon_default_default_new).into(holder.getView<ImageView>(R.id.task_band_icon))
            }

            val taskTitle =holder.getView<TextView>(R.id.task_band_title)
            TextViewUtil.setBoldStroke(taskTitle,1.2f)
            // The title is parsed as HTML with the same API-level split as the outer description,
            // and a null title becomes empty.
            taskTitle.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(item.title ?:"", Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(item.title ?:"")
                }
            holder.setText(R.id.task_band_content,item.content ?:"")
            holder.getView<View>(R.id.task_item_btn_layout).setOnClickListener {
                onItemButtonClick(item, this, it)
            }
            //按钮样式刷新
              val itemButton = holder.getView<TextView>(R.id.task_item_btn)
            itemButton.text = item.btnContent
            // In this adapter, a true posButtonWhiteBg gives the solid background with red text.
            // False gives the gradient background with white text.
            if(item.posButtonWhiteBg) {
                itemButton.setShapeBackground(2131165670, bgColor = R.color.CT_2)
                itemButton.setTextColor(Color.parseColor("#FFFF1532"))
            } else {
                itemButton.setShapeBackground(
                    2131165674,
                    bgColorStartColor = R.color.linear_gradient_start_c,
                    bgColorEndColor = R.color.linear_gradient_end_c,
                    gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
                itemButton.setTextColor(Color.WHITE)
            }
            TextViewUtil.setBoldStroke(itemButton,1.2f)
        }

        private fun onItemButtonClick(item: TaskEntity, adapter: BaseQuickAdapter<TaskEntity, BaseViewHolder>, view: View) {
            // Dispatches on the operation type. SHARE passes iconContent as the share icon URL,
            // with empty strings in place of nulls. A type that matches none of the three branches
            // triggers only the report below.
            when(item.btnOperationType){
                NewShopTaskBtnOperationType.CUSTOM ->{ customClickListener?.invoke() }
                NewShopTaskBtnOperationType.SHARE ->{ shareClickListener?.invoke(
                        item.iconContent ?:"",
                    item.shareTitle ?:"",
                    item.shareContent ?:"",
                    item.shareTarageUrl ?:""
                )}
                NewShopTaskBtnOperationType.LINK ->{JumpHelper.openUrl(adapter.context, item.url, true,true)
                }
            }
            //任务链接点击，相关埋点
            com.jm.performance.zwx.ZwxReporter.sendClickEvent(adapter.context,"JM_shouye_newseller3bufa_Strategy_click", com.jm.performance.zwx.ZwxReporter.buildParams(
                com.jm.performance.zwx.ZwxParam.of("grow_task_id",  item?.taskId?.toInt() ?: 0),
                com.jm.performance.zwx.ZwxParam.of("grow_task_name", item.title),
                com.jm.performance.zwx.ZwxParam.of("jm_app_chengzhang_strategyStatus", if(item.status == true) "完成" else "未完成"),
                com.jm.performance.zwx.ZwxParam.of("button_name", item.btnContent),
                com.jm.performance.zwx.ZwxParam.of("jm_czYuanSuOrder", getItemPosition(item).toString())
            ), "NewShopThreeStepFloor", null)
        }

    }
}
