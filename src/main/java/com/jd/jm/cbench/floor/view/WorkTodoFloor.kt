package com.jd.jm.cbench.floor.view

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.jd.jm.cbench.adapter.WorkToDoAdapter
import com.jd.jm.cbench.floor.viewmodel.WorkStationViewModel
import com.jd.jm.cbench.floor.viewmodel.WorkTodoViewModel
import com.jd.jm.workbench.R
import com.jd.jm.workbench.constants.TodoDateEntity
import com.jd.jm.workbench.databinding.FloorCWorkTodoBinding
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.DensityUtils
import com.jm.ui.view.page.PagerGridLayoutManager
import com.jm.ui.view.page.PagerGridSnapHelper
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRouter
import com.meltatix.rxbus.RxBus2
import com.meltatix.utils.AccessibilityChecker
import com.meltatix.utils.CollectionUtils2
import com.meltatix.utils.CommonUtils
import kotlin.math.min
import logging.Logger2
import logging.Logger3

class WorkTodoFloor : FloorBaseView<PageFloorBasePresenter<*, *>>(),
    PagerGridLayoutManager.OnPageChangeListener2 {
    companion object {
        const val ARG_COLUMN_COUNT = "column_count"
        const val DEFAULT_COLUMN_COUNT = 5
        const val DEFAULT_ROW_COUNT = 3
    }

    /**
     * Fragment-scoped, so it is private to this floor; stationViewModel is activity-scoped and
     * shared with other floors of the same activity.
     */
    private val todoViewModel: WorkTodoViewModel by viewModels()
    private val stationViewModel: WorkStationViewModel by activityViewModels()

    private var columnCount = DEFAULT_COLUMN_COUNT
    var adapter: WorkToDoAdapter? = null
    private lateinit var binding: FloorCWorkTodoBinding
    var currentPage = 0

    override fun getLayoutView(container: ViewGroup?): View {
        binding = FloorCWorkTodoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initView() {
        super.initView()
        todoViewModel.getTodo()
        // Read after the first getTodo call but before any result is rendered, so the page size
        // always uses the argument or the default of 5.
        columnCount = arguments?.getInt(ARG_COLUMN_COUNT, DEFAULT_COLUMN_COUNT) ?: DEFAULT_COLUMN_COUNT
        // Loads again each time the shared station data reports ready; a false value is ignored.
        stationViewModel.dataReady.observe(this) {
            if (it) {
                todoViewModel.getTodo()
            }
        }
        adapter = WorkToDoAdapter(mContext)
        bindItemClick()
        // monitor todo refresh msg.
        RxBus2.getInstance().subscribe(this, "RXBUG_TAG_REFRESH_TODO", object : RxBus2.RxBusConsumer<Boolean>() {
            override fun onEvent(event: Boolean?) {
                todoViewModel.getTodo()
            }
        })
        //数据更新
        todoViewModel.todoList.observe(this) {
            storePage(todoViewModel.countLiveData.value ?: 0)
            renderTodos(it.second, it.first)
        }
    }

    /**
     * Only toggles the red dot on the plus card; the list itself is not reloaded.
     */
    fun setLoadingState(needToShow: Boolean) {
        adapter?.setPlusRedDot(needToShow)
    }

    override fun refresh() {
        super.refresh()
        todoViewModel.getTodo()
    }

    /**
     * 更新页面指链器
     * @param totalPage 总页数
     */
    override fun onPageSizeChanged(totalPage: Int, currentPage: Int) {
        // The indicator is reset to the first page whenever the page count changes.
        binding.indicator.initIndicator(totalPage, 0)
        if ( totalPage > 1 ){
            // Posted so that the indicator reset runs after the current layout pass.
            binding.indicator.post { resetPageIndicator() }
        }else{
            binding.indicator.visibility = View.GONE
        }
    }
    private fun resetPageIndicator(){
        try {
            binding.indicator.visibility = View.VISIBLE
            // Stepping to 1 and back to 0 leaves the indicator on the first page; any failure is
            // only logged.
            binding.indicator.setCurrent(1)
            binding.indicator.setCurrent(0)
        }catch ( e : Exception ){
            Logger3.logError(msg = {e.message.toString()})
        }
    }
    private fun showEditDialog(needShowEdit: Boolean) {
        TodoEditDialog().apply {
            showEdit(this@WorkTodoFloor.childFragmentManager, "todoDialog", needShowEdit)
        }
    }

    /**
     * Checks run in order: no network shows a toast, an enabled accessibility check drops the
     * click silently, the plus card opens the dialog in edit mode, and other entries route only
     * when their api is non-empty.
     */
    private fun bindItemClick() {
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // check network
                if (!CommonUtils.isNetworkAvailable(_mActivity)) {
                    ToastUtils2.showToast(_mActivity, R.drawable.new_toast_fail, _mActivity.getString(R.string.jmui_no_net))
                    return
                }
                if (AccessibilityChecker.isEnabled()) return
                val item = this@WorkTodoFloor.adapter?.getItem(position) as TodoDateEntity? ?: return
                if (item.itemType == TodoDateEntity.ITEM_TYPE_PLUS) {
                    showEditDialog(true)
                    return
                }
                val api = item.api
                val schema = item.param
                if (!TextUtils.isEmpty(api)) {
                    MutualRouter.openWithParams(mContext, api, schema, MutualRecord
                        .newBuilder()
                        .setClickId("jmapp_cshophomepage_storeremindclick")
                        .setClickParams(TrackParam.of("jm_homepage_RemindID", item.id), TrackParam.of("businessFieldCode", PinUserCache.getInstance().getCurrentRoleUserInfo().shopId))
                        .setPageId("jmapp_cshophomepage")
                        .setIdentification("Workstation_Remind")
                        .build())
                }
            }
        })
    }

    // UI states: 102 loaded, 103 empty, 104 failed
    private fun renderTodos(data: List<TodoDateEntity>, UIState: Int) {
        // Once the loaded state has been shown, later empty or failed results are dropped, so a
        // failed refresh does not replace data already on screen.
        if (102 == currentUIState && 102 != UIState) return
        // Drops any plus entries from the input, because plus cards are added again below, one per
        // page.
        val realData = MutableList(data.count()) { index ->
            if (data[index].itemType != TodoDateEntity.ITEM_TYPE_PLUS) {
                data[index]
            } else null
        }.filterNotNull()
        val RecyclerViewFlOORPageCount = 2
        // One slot per two-row page is kept for the plus card: with 5 columns, 9 entries fit on a
        // page.
        val allShowTodoCount = (columnCount * RecyclerViewFlOORPageCount - 1)
        // Ceiling division: 20 entries give (20 + 8) / 9 = 3 pages; an empty list still gives 1
        // page holding only a plus card.
        val count = if (realData.isEmpty()) 1 else ((realData.size + allShowTodoCount - 1) / allShowTodoCount)
        val results = arrayListOf<TodoDateEntity>()
        // Each chunk is followed by a plus card: 20 entries become 9+1, 9+1 and 2+1, which is 23
        // cards.
        for (i in 0 until count) {
            val fromIndex = i * allShowTodoCount
            val toIndex = min(fromIndex + allShowTodoCount, realData.size)
            val subList = realData.subList(fromIndex, toIndex)
            results.addAll(subList)
            //最后一个位置的是加号
            val last = TodoDateEntity()
            last.setItemType(TodoDateEntity.ITEM_TYPE_PLUS)
            results.add(last)
        }

        val params = binding.list.layoutParams as ConstraintLayout.LayoutParams
        val cardCount = results.size
        binding.list.adapter = adapter
        // Paging starts only when the cards exceed two full rows: with 5 columns, 10 cards still
        // use the plain grid and 11 cards use pages.
        if (cardCount > (RecyclerViewFlOORPageCount * columnCount)) {//大于一页时显示分页 小于或者等于时不显示
            binding.indicator.visibility = View.VISIBLE
            val pagerGridLayoutManager = PagerGridLayoutManager(
                RecyclerViewFlOORPageCount,
                columnCount,
                1
            )
            binding.list.layoutManager = pagerGridLayoutManager
            pagerGridLayoutManager.setPageListener(this)
            val pagerGridSnapHelper = PagerGridSnapHelper()
            pagerGridSnapHelper.attachToRecyclerView(binding.list)
            //指定RecyclerView高度
            params.height = DensityUtils.dp2px(context, 106f)
        } else {
            binding.indicator.visibility = View.GONE
            val layoutManager = GridLayoutManager(context, columnCount)
            binding.list.layoutManager = layoutManager
            // Rows are the ceiling of cards over columns: 7 cards in 5 columns give 2 rows, so 2 *
            // 53 = 106 dp.
            val rowItemCount = (cardCount + columnCount - 1) / columnCount
            val height = rowItemCount * 53
            params.height = DensityUtils.dp2px(context, height.toFloat())
        }
        binding.list.layoutParams = params
        adapter?.setNewInstance(results)
        trackExposure(results)
        // The state code picks the UI; under 102, results always holds at least one plus card
        // here.
        if (102 == UIState) {
            if (!CollectionUtils2.isListEmpty(results)) {
                onNormalUI()
            } else {
                onEmptyUI()
            }
        } else if (103 == UIState) {
            onEmptyUI()
        } else if (104 == UIState) {
            onErrorUI()
        }
        // Saved after rendering so that the guard at the top can compare against the next result.
        this.currentUIState = UIState
    }

    /**
     * The id and value lists match positions, and they include the plus placeholders; a failure
     * while building or sending is only logged.
     */
    private fun trackExposure(data: List<TodoDateEntity>) {
        try {
            val remindIDList: MutableList<Any> = ArrayList(data.size)
            val remindNumberList: MutableList<Any> = ArrayList(data.size)
            for (i in data.indices) {
                val todo = data[i]
                remindIDList.add(todo.id)
                remindNumberList.add(todo.value)
            }
            val gson = Gson()
            val remindIDMap = HashMap<String, Any>()
            remindIDMap["jm_homepage_RemindID"] = remindIDList
            remindIDMap["jm_homepage_Remind_Number"] = remindNumberList
            // The two lists go out as one JSON object under the remind ID and remind number keys.
            JdmaTracker.sendClick(requireContext(), "jmapp_cshophomepage_storeremindExposure", gson.toJson(remindIDMap),
                "jmapp_cshophomepage", null, pageID, null)
        } catch (e: Exception) {
            Logger2.logInfo(e.message)
        }
    }

    private fun storePage(page: Int) {
        // Stores the current count value from the view model, not the page shown by the pager.
        currentPage = page
    }

    override fun needhandleUnnormal(): Boolean {
        return false
    }


    override fun onPageSelect(page: Int, count: Int) {
        // Keeps the indicator on the page the pager has snapped to.
        binding.indicator.setCurrent(page)
    }
}
