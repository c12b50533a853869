package com.jd.jm.cbench.floor.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.jd.jm.cbench.floor.viewmodel.TodoEditViewModel
import com.jd.jm.cbench.floor.viewmodel.WorkStationViewModel
import com.jd.jm.workbench.R
import com.jd.jm.workbench.constants.TodoDateEntity
import com.jd.jm.workbench.databinding.FragmentTodoEditDialogBinding
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.components.JmDialogConfig
import com.jm.ui.components.showConfirmDialog
import com.jm.ui.view.JmBaseBottomSheetDialogFragment
import com.obdanor.databinding.ButtonColorOverride
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.meltatix.utils.CommonUtils
import logging.Logger2
import logging.logError

/**
 * 首页待办数据编辑弹窗（底部 Sheet 形式）。
 *
 */
class TodoEditDialog : JmBaseBottomSheetDialogFragment() {

    /** 弹窗视图绑定 */
    lateinit var binding: FragmentTodoEditDialogBinding

    /**
     * Activity-scoped, so it is shared with the host screen; this dialog only posts dataReady
     * after a successful save.
     */
    private val workStationViewModel: WorkStationViewModel by activityViewModels()

    /**
     * Fragment-scoped; its loading value is read throughout the class to tell edit mode (true)
     * from browse mode.
     */
    private val todoEditViewModel: TodoEditViewModel by viewModels()

    /**
     * Built with 0 and otherAdapter with 1 in initView, which must run before initListener and
     * observeData touch them.
     */
    private lateinit var fixAdapter: TodoEditAdapter
    private lateinit var otherAdapter: TodoEditAdapter
    /**
     * Attached only to rcFix, so only the first grid supports dragging.
     */
    private lateinit var _touchHelper: ItemTouchHelper
    /**
     * Reassigned on every call to setCancelableAndDraggable.
     */
    private var _sheetBehavior: BottomSheetBehavior<View>? = null


    /** 监听 BottomSheet 状态，展开或拖拽后进入 SETTLING 时直接关闭弹窗 */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Starting at COLLAPSED means a SETTLING that follows any other state, such as COLLAPSED
        // or HIDDEN, does not close the sheet.
        private var lastState = BottomSheetBehavior.STATE_COLLAPSED

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // 仅当之前是展开/拖拽中，并且进入 SETTLING 时，立即关闭
            if ((lastState == BottomSheetBehavior.STATE_EXPANDED || lastState == BottomSheetBehavior.STATE_DRAGGING)
                && newState == BottomSheetBehavior.STATE_SETTLING
            ) {
                dismissAllowingStateLoss()
            }
            lastState = newState
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }


    private fun observeData() {
        // The fetch starts before the observers attach; LiveData hands its latest value to a new
        // observer, so an early result is still delivered.
        todoEditViewModel.getAllData()

        // Runs only when displayItems emits; hiddenItems is read as a snapshot and is not
        // observed, so a change to it alone does not refresh the grids.
        todoEditViewModel.displayItems.observe(this) { items ->
            val cacheDateList = ArrayList<TodoDateEntity>()
            // confirmText appears only when the first grid is empty.
            binding.confirmText.visibility =
                if (items.size == 0) View.VISIBLE else View.GONE
            cacheDateList.addAll(items)
            // If hiddenItems has no value yet, dateText keeps its visibility and the exposure list
            // holds only the displayed items.
            todoEditViewModel.hiddenItems.value?.let {
                binding.dateText.visibility =
                    if (it.size == 0) View.VISIBLE else View.GONE
                cacheDateList.addAll(it)
            }
            // Tracks every entry in one event, displayed entries first, then hidden ones.
            trackExposure(cacheDateList)
            fixAdapter.setNewInstance(items as MutableList<TodoDateEntity>)
            binding.rcFix.setHasFixedSize(true)
            otherAdapter.setNewInstance(todoEditViewModel.hiddenItems.value as MutableList<TodoDateEntity>?)
            binding.rcOther.setHasFixedSize(true)
        }
        // Switching loading toggles both adapters' editMode and the texts, and locks the sheet
        // while editing, e.g. true → the button reads 完成 and the sheet is neither cancelable nor
        // draggable.
        todoEditViewModel.loading.observe(this) { loading ->
            fixAdapter.editMode = loading
            otherAdapter.editMode = loading
            binding.hintText.text = if (loading) "完成" else "编辑"
            binding.tvTitle.text = if (loading) "管理待办" else "全部待办"
            binding.titleText.text = if (loading) "拖拽可调整数据位置" else "点击数据可进入页面"
            binding.confirmText.text = if (loading) "点击添加下方数据到首页" else "点击编辑添加下方数据到首页"
            setCancelableAndDraggable(!loading)
        }

        // first is the success flag and second the message; the toast is shown on failure as well,
        // and only success closes the dialog.
        todoEditViewModel.saveResult.observe(this) { pair ->
            ToastUtils2.showToast(context, pair.second)
            if (pair.first) {
                workStationViewModel.dataReady.postValue(true)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Without a network the icon toast is shown and nothing is saved; when called from the confirm
     * dialog, edit mode is kept.
     */
    private fun saveChanges() {
        // 检查网络
        if (!CommonUtils.isNetworkAvailable(context)) {
            ToastUtils2.showIconToast(
                context,
                2131232868,
                requireActivity().getString(2131823062)
            )
            return
        } else {
            // Sends the adapters' current lists, so the first list's order reflects any drags
            // made.
            todoEditViewModel.saveData(
                fixAdapter.data,
                otherAdapter.data
            )
        }
    }

    private fun initListener() {
        binding.hintText.setOnClickListener {
            onSaveClick(it)
        }
        fixAdapter.setOnItemLongClickListener { adapter, view, position ->
            onFixItemLongClick(adapter, view, position)
        }
        otherAdapter.setOnItemLongClickListener { adapter, view, position ->
            onOtherItemLongClick(adapter, view, position)
        }
        fixAdapter.setOnItemClickListener { adapter, view, position ->
            onFixItemClick(adapter, view, position)
        }
        otherAdapter.setOnItemClickListener { adapter, view, position ->
            onOtherItemClick(adapter, view, position)
        }
        binding.iconImage.setOnClickListener {
            onCancelClick(it)
        }
        // The callback reads loading each time a drag starts, so it needs no re-creation when the
        // mode changes.
        _touchHelper = ItemTouchHelper(touchCallback())
        _touchHelper.attachToRecyclerView(binding.rcFix)
    }

    private fun initView() {
        binding.tvTitle.setTextStroke(1.2f)
        // Both adapters start in the mode that onCreateView has just written into loading.
        fixAdapter = TodoEditAdapter(0, todoEditViewModel.loading.value ?: false)
        otherAdapter = TodoEditAdapter(1, todoEditViewModel.loading.value ?: false)
        binding.rcFix.adapter = fixAdapter
        binding.rcFix.layoutManager = GridLayoutManager(context, 3)
        binding.rcOther.adapter = otherAdapter
        binding.rcOther.layoutManager = GridLayoutManager(context, 3)
        initListener()
    }

    /**
     * Called from the loading observer, with false in edit mode and true otherwise.
     */
    private fun setCancelableAndDraggable(isCancelable: Boolean) {
        dialog?.let {
            it.setCanceledOnTouchOutside(isCancelable)
            _sheetBehavior = BottomSheetBehavior.from(view?.parent as View).apply {
                setDraggable(isCancelable)
            }
            // The swipe-to-close callback is attached only outside edit mode, so dragging cannot
            // close the sheet during editing.
            if (isCancelable) {
                _sheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
            } else {
                _sheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
            }
            // Replaced on every call; it handles the back key on ACTION_UP only. With unsaved
            // edits it asks first, otherwise it closes. ACTION_DOWN returns false.
            it.setOnKeyListener { _, keyCode, event ->
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.action == android.view.KeyEvent.ACTION_UP) {
                    if (todoEditViewModel.loading.value == true && todoEditViewModel.syncing.value == true) {
                        showSavaDialog()
                    } else {
                        dismissAllowingStateLoss()
                    }
                    return@setOnKeyListener true
                }
                false
            }
        }
    }

    /**
     * Confirm runs saveChanges, and the dialog then stays open until saveResult reports success;
     * cancel discards the edits by closing.
     */
    private fun showSavaDialog() {
        showConfirmDialog(
            requireContext(),
            JmDialogConfig(
                "是否保存已编辑内容",
                "",
                confirmText = getString(R.string.app_center_sava),
                cancelText = getString(R.string.component_cancel),
                cancelable = false,
                canceledOnTouchOutside = false,
            ),
            {
                saveChanges()
            },
            {
                dismissAllowingStateLoss()
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTodoEditDialogBinding.inflate(inflater, container, false)
        // Missing arguments, e.g. when shown via show() instead of showEdit, fall back to browse
        // mode.
        val isEdit = arguments?.getBoolean("isEdit", false) ?: false
        // Set synchronously, not posted, so that initView reads it when it creates the adapters.
        todoEditViewModel.loading.value = isEdit
        initView()
        observeData()
        // 设置列表圆角与按压背景色
        with(ButtonColorOverride) {
            binding.rcFix.buttonColorOverride(
                radius = 2131165668,
                pressBlackGroundColor = 2131101951
            )
            binding.rcOther.buttonColorOverride(
                radius = 2131165668,
                pressBlackGroundColor = 2131101951
            )
        }
        return binding.root
    }

    /**
     * The arguments must be in place before show so that onCreateView can read isEdit.
     */
    fun showEdit(manager: FragmentManager, tag: String?, isEdit: Boolean) {
        // 通过 arguments 传入是否进入编辑模式
        val bundle = Bundle()
        bundle.putBoolean("isEdit", isEdit)
        arguments = bundle
        super.show(manager, tag)
    }

    private fun touchCallback(): ItemTouchHelper.Callback = object : ItemTouchHelper.Callback() {
            // No swipe flags are ever set, so onSwiped stays empty; in edit mode an item can be
            // dragged in all four directions.
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // 仅编辑模式允许上下左右拖拽
                if (todoEditViewModel.loading.value ==true) {
                    return makeMovementFlags(
                        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                        0
                    )
                }else{
                    return makeMovementFlags(0, 0)
                }
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Any move marks the list as changed, so cancel or back asks before discarding.
                todoEditViewModel.syncing.postValue(true)
                val adapter = recyclerView.adapter
                if (adapter is TodoEditAdapter) {
                    // Both positions come from the same adapter, since the helper is attached to
                    // rcFix only.
                    adapter.onItemMove(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
                }
                return true
            }

            override fun onSwiped(
                viewHolder: RecyclerView.ViewHolder,
                direction: Int
            ) {
            }
        }

    /**
     * ids and types are index-aligned, e.g. two items give
     * {"jm_homepage_vc_dptxId":[id1,id2],"jm_homepage_vc_dptxType":[v1,v2]}; any exception is only
     * logged, so tracking cannot break the observer.
     */
    private fun trackExposure(items: List<TodoDateEntity>) {
        try {
            val ids = ArrayList<Any?>(items.size)
            val types = ArrayList<String>(items.size)
            for (item in items) {
                ids.add(item.getId())
                types.add(item.getValue())
            }
            val gson = Gson()
            val map = HashMap<String, Any>()
            map["jm_homepage_vc_dptxId"] = ids
            map["jm_homepage_vc_dptxType"] = types
            JdmaTracker.sendClick(
                requireContext(),
                "jmapp_cshophomepage_remindDrawer_storeremindExposure",
                gson.toJson(map),
                "jmapp_cshophomepage",
                null,
                "jmapp_cshophomepage",
                null
            )
        } catch (e: Exception) {
            Logger2.logInfo(e.message)
        }
    }

    /**
     * targetAdapter 0 means the tap came from the first grid and 1 from the second; without a
     * network, neither navigation nor moving happens.
     */
    private fun itemClick(adapter: BaseQuickAdapter<*, *>, position: Int, targetAdapter: Int) {
        // 检查网络
        if (!CommonUtils.isNetworkAvailable(context)) {
            ToastUtils2.showIconToast(
                context,
                2131232868,
                requireActivity().getString(2131823062)
            )
            return
        }
        try {
            val item = adapter.data[position] as TodoDateEntity
            // Outside edit mode a tap opens the entry's route with its click-tracking record; in
            // edit mode it moves the entry instead.
            if (todoEditViewModel.loading.value == false) {
                MutualRouter.openWithParams(context, item.getAPI(), item.getParam(),
                    MutualRecord.newBuilder().setClickId("jmapp_cshophomepage_remindDrawer_storeremindclick").setClickParams(
                        TrackParam.of("jm_homepage_RemindID", item.getId()),
                        TrackParam.of("jm_homepage_Remind_Number", item.getValue())
                    ).setPageId(
                        "jmapp_cshophomepage"
                    ).setIdentification("Workstation_Remind").build()
                )
            } else {
                todoEditViewModel.syncing.postValue(true)
                // E.g. in edit mode, tapping an entry in the first grid removes it there and
                // appends it to the end of the second grid.
                if (targetAdapter == 0) {
                    fixAdapter.remove(item)
                    otherAdapter.addData(item)
                } else {
                    otherAdapter.remove(item)
                    fixAdapter.addData(item)
                }
                // Recomputed here because these local moves do not pass through the displayItems
                // observer.
                val confirmVisibility =  if (fixAdapter.itemCount == 0) View.VISIBLE else View.GONE
                binding.confirmText.visibility = confirmVisibility
                binding.dateText.visibility = if(otherAdapter.itemCount == 0) View.VISIBLE else View.GONE
                binding.rcFix.requestLayout()
                binding.rcOther.requestLayout()
            }
        }catch (e:Exception){
            logError { Log.getStackTraceString(e) }
        }

    }

    /**
     * In edit mode an offline tap only warns and stays in edit mode; online, it clears syncing,
     * leaves edit mode and saves. In browse mode it enters edit mode. postValue applies later, so
     * the observers run afterwards.
     */
    private fun onSaveClick(it: View) {
        if (todoEditViewModel.loading.value == true) {
            // 检查网络
            if (!CommonUtils.isNetworkAvailable(context)) {
                ToastUtils2.showIconToast(
                    context,
                    2131232868,
                    requireActivity().getString(2131823062)
                )
                return
            }
            todoEditViewModel.syncing.postValue(false)
            todoEditViewModel.loading.postValue(false)
            saveChanges()
        } else {
            todoEditViewModel.loading.postValue(true)
        }
    }

    /**
     * Without unsaved changes, or outside edit mode, it closes immediately.
     */
    private fun onCancelClick(it: View) {
        if (todoEditViewModel.loading.value == true) {
            // 如果没有做过修改，则直接关闭弹窗；否则询问是否保存
            if (todoEditViewModel.syncing.value == true) {
                showSavaDialog()
                return
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * A long press only enters edit mode; returning true consumes it so no click follows.
     */
    private fun onFixItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        if (todoEditViewModel.loading.value == false) {
            todoEditViewModel.loading.postValue(true)
        }
        return true
    }

    private fun onOtherItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        if (todoEditViewModel.loading.value == false) {
            todoEditViewModel.loading.postValue(true)
        }
        return true
    }

    /**
     * Index 0 marks the first grid for itemClick.
     */
    private fun onFixItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        itemClick(adapter, position, 0)
    }

    private fun onOtherItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        itemClick(adapter, position, 1)
    }
}
