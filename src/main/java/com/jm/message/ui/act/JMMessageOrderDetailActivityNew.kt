/*
 * Shows one category of order messages as a paged list, with the unread count in the title.
 * `onCreate` reads the category, message type, list position and unread count from the intent,
 * then wires the adapter, item spacing, click handling and view-model observers, and requests the
 * first page last. Pages come back through `messageListLiveData` into `updateUi`, which replaces
 * or appends rows. Tapping a card opens it via one of four routes, sends tracking and asks the
 * view model to mark it read. The read confirmation then updates the row, the title and the shared
 * `MessageOrderSettingStore`. Marking all as read resets the count and reloads from the first
 * page.
 */
package com.jm.message.ui.act

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jakewharton.rxbinding3.view.clicks
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jm.message.R
import com.jm.message.adapter.JMMessageOrderAdapterNew
import com.jm.message.databinding.JmFragmentMessageOrderDetailNewBinding
import com.jm.message.entity.JMMultiItem
import com.jm.message.entity.MessageOrderListResponse
import com.jm.message.push.PushHelper
import com.jm.message.repository.MessageOrderSettingStore
import com.jm.message.viewmodel.JMMessageOrderViewModelNew
import com.jm.performance.buried.VmpReporter
import com.jm.performance.dao.inner.BuriedBiz
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.view.LoadMoreView
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualReq
import com.obdanor.mutual.MutualRouter
import com.obdanor.redirect.ProtocolResolver
import com.meltatix.utils.CommonUtils
import com.jd.jmworkstation.jmview.ToastUtils2
import io.reactivex.disposables.CompositeDisposable
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject
import tv.sydedex.media.plugin.player.DPIUtil
import java.util.concurrent.TimeUnit

@DorsaLiaUri(path = "/JmMessageModule/JMMessageOrderDetailActivityNew")
class JMMessageOrderDetailActivityNew : JmBaseActivity() {
    /**
     * Intent extra keys shared with the screens that start this activity; `onCreate` reads its
     * values under these names.
     */
    companion object {
        const val KEY_CATEGORY_NEW = "categoryNew"
        const val KEY_CATEGORY_NAME = "categoryName"
        const val KEY_MSG_TYPE = "msgType"
        const val KEY_LIST_FILTER = "listFilter"
        const val KEY_POSITION = "position"
        const val KEY_UNREAD_COUNT = "unreadCount"
    }

    /**
     * Created in `onCreate`; every call goes through `?.`, so calls before then do nothing.
     */
    private var viewModel: JMMessageOrderViewModelNew? = null
    private var categoryNew: String? = null
    private var categoryName: String? = null

    /**
     * Multi-type list adapter; its `data` is cast to `JMMultiItem<MessageInfoData>` wherever rows
     * are read.
     */
    private var adapter: JMMessageOrderAdapterNew? = null

    /**
     * Starts from the intent extra. A read confirmation lowers it by one, floored at 0, and
     * marking all as read sets it to 0. `updateUi` raises it when the first page holds more unread
     * rows.
     */
    private var unreadCount: Int = 0
    /**
     * Set in `getLayoutView` and cleared in `onDestroy`, so UI code reaches it only through `?.`.
     */
    private var binding: JmFragmentMessageOrderDetailNewBinding? = null
    /**
     * Null only when there is no intent. In that case `msgType.toString()` sends the text "null"
     * to the view model.
     */
    private var msgType: Int? = null
    /**
     * Index handed in by the caller, not a row in this list; it is only forwarded to
     * `MessageOrderSettingStore` after a read.
     */
    private var position: Int? = null
    /**
     * Holds the click subscription so `onDestroy` can cancel it.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    override fun getLayoutView(): View {
        binding = JmFragmentMessageOrderDetailNewBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun initUiController(): JmUiController {
        val uiController = super.initUiController()
        // -1 is opaque white as an ARGB colour int.
        uiController.setBackgroundColor(-1)
        return uiController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryNew = intent?.getStringExtra(KEY_CATEGORY_NEW)
        categoryName = intent?.getStringExtra(KEY_CATEGORY_NAME)
        // `getIntExtra` already defaults to 0; the elvis operator covers a null intent.
        unreadCount = intent?.getIntExtra(KEY_UNREAD_COUNT, 0) ?: 0
        msgType = intent?.getIntExtra(KEY_MSG_TYPE, 0)
        position = intent?.getIntExtra(KEY_POSITION, 0)
        // For example, name "订单" with 3 unread gives "订单(3)". With 0 unread the title is just the
        // name, and "消息" is used when there is no name.
        uiController.setTitle(if (unreadCount > 0) "${categoryName ?: "消息"}($unreadCount)" else categoryName?:"消息")
        viewModel = ViewModelProvider(this).get(JMMessageOrderViewModelNew::class.java)
        binding?.statusText?.let {
            // `throttleFirst` lets the first tap through and drops further taps for 2 seconds, so
            // one burst sends one mark-all request.
            val disposable = it.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
                JdmaTracker.sendEventWithJson(this, "allread_click", null, pageID, null, null, null)
                // Scoped only by the message type, or 0 when it is missing. The result arrives
                // through `allReadLiveData`.
                viewModel?.markAllRead(
                    "",
                    0,
                    listOf(msgType ?: 0),
                )
            }
            compositeDisposable.add(disposable)
        }
        adapter = JMMessageOrderAdapterNew(true)
        binding?.orderList?.adapter = adapter
        adapter?.loadMoreModule?.loadMoreView = LoadMoreView()
        // Uses the last loaded message id as the paging cursor; see `getMsdId`.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            viewModel?.loadMore(getMsdId(), categoryNew, msgType.toString())
        }
        // Shown by the adapter when its list is empty.
        adapter?.setEmptyView(loadNoData(this, binding?.orderList))
        addItemDecoration()
        itemClick()
        observeViewModel()
        // Runs after the adapter, listeners and observers are set, so the first page has somewhere
        // to go.
        viewModel?.loadMessages(categoryNew, msgType.toString())
    }

    private fun addItemDecoration() {
        // 12dp converted to pixels for this screen's density.
        val itemSpacing: Int = DPIUtil.dip2px(this, 12.0f)
        // Spacing between message cards
        binding?.orderList?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Only the top offset is set, so the first card is also pushed down by the gap.
                outRect.top = itemSpacing
            }
        })
    }

    /**
     * Returns "-1" when the list is empty. Otherwise it returns the `msgId` of the last row, or
     * null if that row has no `itemObj`.
     */
    private fun getMsdId(): String? {
        return if (adapter?.itemCount == 0) {
            "-1"
        } else {
            (adapter?.data?.lastOrNull() as JMMultiItem<MessageOrderListResponse.MessageInfoData>?)?.itemObj?.msgId
        }
    }

    private fun itemClick() {
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            // Kept per listener instance. Taps less than 500 ms after the last accepted one are
            // ignored; for example, taps at 1000 and 1300 ms keep only the first.
            private var lastClickTime: Long = 0
            override fun onItemClick(
                quickAdapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int,
            ) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < 500) {
                    return
                }
                lastClickTime = currentTime
                // `getOrNull` skips positions that are no longer in the data.
                adapter?.data?.getOrNull(position)?.let {
                    val data = it as JMMultiItem<MessageOrderListResponse.MessageInfoData>
                    var jumpDispatched = false
                    // Routes are tried in order, and only the first that applies is used: the
                    // Flutter protocol, then `api` with `param`, then `mutualLinkId` with
                    // `mutualLinkAppParam`. `protocolId` is used below only if none of these
                    // fired.
                    data.itemObj?.let { itemObjModel ->
                        val flutterRequest = PushHelper.parseFlutterProtocol(itemObjModel.flutterProtocal)
                        if (flutterRequest != null) {
                            MutualRouter.dispatch(
                                this@JMMessageOrderDetailActivityNew,
                                flutterRequest,
                                MutualRecord.newBuilder()
                                    .setClickId("Dongdong_MessageDetail_Card")
                                    .setClickParams(
                                        TrackParam.of("category", itemObjModel.msgcategory),
                                        TrackParam.of("itemType", data.itemType.toString()),
                                        TrackParam.of("msgId", itemObjModel.msgId.toString()),
                                    ).setPageId(pageID)
                                    .build(),
                            )
                            jumpDispatched = true
                        } else if (!TextUtils.isEmpty(itemObjModel.api)) {
                            val intent = MutualReq.newBuilder()
                                .setApi(itemObjModel.api)
                                .setParam(itemObjModel.param)
                                .build()
                            MutualRouter.dispatch(
                                this@JMMessageOrderDetailActivityNew,
                                intent,
                                MutualRecord.newBuilder()
                                    .setClickId("Dongdong_MessageDetail_Card")
                                    .setClickParams(
                                        TrackParam.of("category", itemObjModel.msgcategory),
                                        TrackParam.of("itemType", data.itemType.toString()),
                                        TrackParam.of("msgId", itemObjModel.msgId.toString()),
                                    ).setPageId(pageID)
                                    .build(),
                            )
                            jumpDispatched = true
                        } else if (!TextUtils.isEmpty(itemObjModel.mutualLinkId)) {
                            val intent = MutualReq.newBuilder()
                                .setApi(itemObjModel.mutualLinkId)
                                .setParam(itemObjModel.mutualLinkAppParam)
                                .build()
                            MutualRouter.dispatch(
                                this@JMMessageOrderDetailActivityNew,
                                intent,
                                MutualRecord.newBuilder()
                                    .setClickId("Dongdong_MessageDetail_Card")
                                    .setClickParams(
                                        TrackParam.of("category", itemObjModel.msgcategory),
                                        TrackParam.of("itemType", data.itemType.toString()),
                                        TrackParam.of("msgId", itemObjModel.msgId.toString()),
                                    ).setPageId(pageID)
                                    .build(),
                            )
                            jumpDispatched = true
                        }
                        // After a routed jump, the optional `messageMonitor` object inside the
                        // JSON in `pcProtocolid` is reported. `optString` gives "" for missing
                        // keys, so a report is sent only when all three fields are present and
                        // non-empty.
                        if (jumpDispatched) {
                            itemObjModel.pcProtocolid
                                ?.takeIf { protocol -> protocol.isNotEmpty() }
                                ?.let { protocol ->
                                    try {
                                        val messageMonitor = JSONObject(protocol).optJSONObject("messageMonitor")
                                        if (messageMonitor != null) {
                                            val msgVender = messageMonitor.optString("msgIdVender")
                                            val msgTypeId = messageMonitor.optString("msgType")
                                            val jumpMsgId = messageMonitor.optString("msgId")
                                            if (!TextUtils.isEmpty(msgVender) &&
                                                !TextUtils.isEmpty(msgTypeId) &&
                                                !TextUtils.isEmpty(jumpMsgId)
                                            ) {
                                                val buriedBiz = BuriedBiz("msgJump")
                                                buriedBiz.extend1 = msgVender
                                                buriedBiz.extend2 = jumpMsgId
                                                buriedBiz.extend3 = msgTypeId
                                                VmpReporter.submitBuried(this@JMMessageOrderDetailActivityNew, buriedBiz)
                                            }
                                        }
                                    } catch (e: JSONException) {
                                        // Bad JSON is only logged; the jump has already happened
                                        // and the click handling goes on.
                                        Logger2.logInfo("JMMessageOrderDetailActivityNew", "parse messageMonitor", e)
                                    }
                                }
                        }
                        // Fallback route. Without a network it shows a toast, and `return@let`
                        // leaves only the `itemObj` block, so tracking and `markRead` below still
                        // run.
                        if (!jumpDispatched && !TextUtils.isEmpty(itemObjModel.protocolId)) {
                            if (!CommonUtils.isNetworkAvailable(this@JMMessageOrderDetailActivityNew)) {
                                ToastUtils2.show(this@JMMessageOrderDetailActivityNew, getString(R.string.meltatix_network_no))
                                return@let
                            }
                            ProtocolResolver.newInstance()
                                .resolve(
                                    this@JMMessageOrderDetailActivityNew,
                                    itemObjModel.protocolId,
                                    0,
                                    "Dongdong_MessageDetail_Card",
                                    pageID,
                                    "${categoryNew}_${data.itemType}_${itemObjModel.msgId}",
                                    "MessageDetail",
                                )
                        }
                    }
                    // Sent for every accepted tap on an existing row, whether or not any route
                    // fired.
                    JdmaTracker.sendEventWithPageParams(this@JMMessageOrderDetailActivityNew, "messagedetail_click",
                        JdmaTracker.toParamArray(
                            TrackParam.of("Msg_Pinid", data.itemObj?.msgType),
                            TrackParam.of("msgid", data.itemObj?.msgId),
                            TrackParam.of("jm_xiaoxihezi_msg_new_lv1_type", categoryNew),
                            TrackParam.of("jm_xiaoxihezi_Msg_Time", System.currentTimeMillis()),
                            TrackParam.of("bizData", data.itemObj?.bizData),
                        ), pageID, null)
                    // Passes the adapter position so the view model can send it back on
                    // `readPositionLiveData` once the read is confirmed.
                    viewModel?.markRead(
                        data.itemObj?.msgType.toString(),
                        data.itemObj?.msgcategory,
                        data.itemObj?.msgId,
                        data.itemObj?.venderMsgId,
                        position,
                    )
                }
            }
        })
    }

    private fun loadNoData(context: Context, parent: ViewGroup?): View {
        // Inflated against the list for its layout params, but not attached; the adapter places it
        // itself.
        val view = LayoutInflater.from(context).inflate(R.layout.jm_message_empty_view, parent, false)
        view.findViewById<TextView>(R.id.text_error).text = getString(R.string.jm_message_type_list_error_empty)
        view.findViewById<ImageView>(R.id.img_error).setBackgroundResource(R.drawable.jm_message_icon_list_empty)
        return view
    }

    private fun observeViewModel() {
        // Each emission carries the rows and whether they are a further page rather than the
        // first.
        viewModel?.messageListLiveData()?.observe(this, Observer { pair: Pair<List<JMMultiItem<MessageOrderListResponse.MessageInfoData>>, Boolean> ->
            val (item, isLoadMore) = pair
            updateUi(item, isLoadMore)
        })
        viewModel?.readPositionLiveData()?.observe(
            this,
            Observer { position: Int? ->
                try {
                    val data = adapter?.data
                    // Drops positions that are null or outside the current rows, which can happen
                    // if the list was replaced before the confirmation arrived.
                    if (data.isNullOrEmpty() || position == null) {
                        return@Observer
                    } else {
                        if (position != null && position < 0) {
                            return@Observer
                        }
                        if (position != null && position >= data.size) {
                            return@Observer
                        }
                    }
                    val item = data.getOrNull(position) as? JMMultiItem<MessageOrderListResponse.MessageInfoData>
                    // Rows already marked read were counted before, so they change nothing here.
                    val isHasRead = item?.itemObj?.read == 1
                    // item不是空，已读  -点击过的Item，就不在做更多的处理了
                    if (!isHasRead) {
                        // 消息已读状态要对列表也做反馈
                        if (!(adapter == null || adapter?.data == null)) {
                            // Uses the index from the intent, not the tapped row. Posting it and
                            // bumping the setting code lets other observers of the store react to
                            // the read.
                            this.position?.toInt()?.let { nonNullPosition ->
                                MessageOrderSettingStore.let {
                                    it.setSettingText(categoryNew ?: "")
                                    it.getCodeLiveData().postValue(nonNullPosition)
                                    it.setOrderSettingCode(it.getOrderSettingCode() + 1)
                                }
                            }
                        }

                        if (item != null) {
                            // Flips the local flag and redraws just that row instead of reloading
                            // the page.
                            item.itemObj?.read = 1
                            adapter?.notifyItemChanged(position)
                        }
                        // One confirmed read lowers the count by one and never goes below 0.
                        unreadCount = (unreadCount - 1).coerceAtLeast(0)
                        if (unreadCount > -1) {
                            uiController.setTitle(if (unreadCount > 0) "${categoryName ?: "消息"}($unreadCount)" else categoryName?:"消息")
                        }
                    }
                } catch (e: Exception) {
                }
            },
        )
        viewModel?.allReadLiveData()?.observe(this, Observer { _: Unit ->
            unreadCount = 0
            uiController.setTitle(categoryName ?: "消息")
            // Reloads from the first page so every row shows its new read state.
            viewModel?.loadMessages(
                categoryNew,
                msgType.toString(),
            )
        })
    }

    private fun updateUi(
        item: List<JMMultiItem<MessageOrderListResponse.MessageInfoData>>,
        loadMore: Boolean,
    ) {
        // Called on every emission, even an empty one, so the adapter always has the current name
        // and count.
        adapter?.setFilterKeyAndType(categoryName, unreadCount)
        // An empty page ends paging. On the first page this also leaves the previously shown rows
        // in place.
        if (item.isEmpty()) {
            adapter?.loadMoreModule?.loadMoreEnd()
            return
        }
        if (loadMore) {
            // A further page is appended and paging stays open for the next request.
            adapter?.addData(item)
            adapter?.loadMoreModule?.loadMoreComplete()
        } else {
            // 加载第一页表示刷新数据
            adapter?.loadMoreModule?.loadMoreComplete()
            // The count only goes up. For example, an intent count of 2 with 5 unread rows becomes
            // 5, while a page with 1 unread row keeps 2.
            val count = item.count { it.itemObj?.read == 0 }
            if (count > unreadCount) {
                unreadCount = item.count { it.itemObj?.read == 0 }
            }
            // Replaces all rows, then scrolls back to the top for the refreshed list.
            adapter?.setList(item)
            (binding?.orderList?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
        }
        // Same title rule as in `onCreate`, using the possibly updated count.
        uiController.setTitle(if (unreadCount > 0) "${categoryName ?: "消息"}($unreadCount)" else categoryName?:"消息")
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Cancels the throttled click stream before the binding that owns the tapped view is
        // released.
        compositeDisposable.dispose()
        binding = null
        super.onDestroy()
    }

    override fun getPageID(): String {
        // Page id attached to every tracking event and route record sent from this screen.
        return "MessageOrderDetailNew"
    }
}
