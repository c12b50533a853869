/*
 * Lists files under a directory so the user can pick some and send them. Once permissionGet runs,
 * loadFiles walks the directory tree on an IO thread through collectFiles. It keeps files whose
 * MIME matches acceptMimes, sorts them newest first and inserts section headers around the
 * seven-day mark, and showFiles then hands the list to FileItemAdapter. Tapping a row's select_cb
 * goes through updateSelection, which keeps selectedEntries, each wrapper's selected flag and the
 * send button's enabled state in step. Tapping the title bar toggles SourcePickerView, and the
 * send button passes the selected FileItems to confirmSendFiles.
 */
package com.obdanor.open

import android.annotation.SuppressLint
import com.meltatix.imagebrowse.view.BasePickerView.OnDismissListener
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.ui.util.DensityUtils
import com.obdanor.web.view.HorizontalDividerItemDecoration
import com.meltatix.helper.ImageLoader2
import com.meltatix.utils.CommonUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.comparisons.compareValues

/**
 * 选择文件窗口
 */
class JmFileChooserActivity : JmFileChooser() {

    /**
     * These title-bar views are assigned in onCreate and stay null until then, so every use goes
     * through a safe call.
     */
    private var headerLayout: ConstraintLayout? = null
    private var sendButton: TextView? = null
    private var titleView: TextView? = null
    private var arrowView: ImageView? = null

    /**
     * The list view is created with mSelf on first access through fileListView, whether that
     * happens in getLayoutView or in onCreate.
     */
    private val fileListViewLazy = lazy { RecyclerView(mSelf) }
    private val fileAdapterLazy = lazy { FileItemAdapter(null) }
    /**
     * The picker is built on its first toggle. Any action dismisses it, and action 1 also switches
     * to the system chooser. Every dismissal, including a cancel, animates the title arrow back to
     * 0 degrees.
     */
    private val sourceSelViewLazy = lazy {
        SourcePickerView(mSelf).apply {
            listener = { action: Int ->
                if (action == 1) {
                    this@JmFileChooserActivity.toSysChooser()
                }
                dismiss()
            }
            this.setCancelable(true)
            this.setOnDismissListener(OnDismissListener {
                arrowView?.animate()?.rotation(0f)?.setDuration(150)?.start()
            })
        }
    }

    /**
     * Holds the wrappers the user has ticked, in tick order. In single-select mode it holds at
     * most one entry, and its size decides whether the send button is enabled.
     */
    private var selectedEntries: MutableList<FileItemWrapper> = arrayListOf()

    private val fileAdapter: FileItemAdapter
        get() = fileAdapterLazy.value

    private val fileListView: RecyclerView
        get() = fileListViewLazy.value

    private val sourceSelView: SourcePickerView
        get() = sourceSelViewLazy.value

    /**
     * Orders entries newest first because the arguments are swapped. For times 200 and 100,
     * compareValues(100, 200) is negative, so the 200 entry sorts ahead.
     */
    private class LastModifiedComparator : Comparator<FileItemWrapper> {
        override fun compare(obj1: FileItemWrapper, obj2: FileItemWrapper): Int {
            return compareValues(obj2.file.lastModified, obj1.file.lastModified)
        }
    }

    /**
     * 递归获取文件列表
     */
    private fun collectFiles(dir: File, level: Int): MutableList<FileItemWrapper> {
        // Depth is checked after listing. The start directory is level 0, so folders down to level
        // 4 are read and deeper ones yield nothing. A null listing, as for an unreadable path or a
        // plain file, also yields an empty list.
        val files = dir.listFiles()
        if (files == null || level > 4) {
            return java.util.ArrayList()
        }
        val list = java.util.ArrayList<FileItemWrapper>()
        for (subFile in files) {
            // Nested results are appended in listing order, and sorting happens only in loadFiles.
            if (subFile.isDirectory) {
                list.addAll(collectFiles(subFile, level + 1))
            } else {
                val name: String = subFile.getName()
                val pair: Pair<String, String> = name.getExtensionAndMime()
                // Only files whose MIME, derived from the name's extension, matches a filter in
                // acceptMimes are kept; all others are skipped.
                if (acceptMimes.matchesAnyFilter(pair.second)) {
                    // The raw byte count is kept in srcSize for the size limit in updateSelection,
                    // while size holds the formatted text shown in the row.
                    val srcSize: Long = subFile.length()
                    val fileItem = FileItem(name, subFile.absolutePath)
                    fileItem.ext = pair.first
                    fileItem.mimeType = pair.second
                    fileItem.resId = fileItem.mimeType.getFileIconRes()
                    fileItem.srcSize = srcSize
                    fileItem.size = srcSize.formatFileSize()
                    fileItem.lastModified = subFile.lastModified()
                    val lastModified: Long? = fileItem.lastModified
                    if (lastModified != null) {
                        fileItem.date = CommonUtils.formatFriendlyDateTime(CommonUtils.formatDateTimeSeconds(lastModified))
                    }
                    fileItem.uri = Uri.fromFile(subFile).toString()
                    // The false flag marks a file row, just as true marks the section headers that
                    // loadFiles inserts.
                    list.add(FileItemWrapper(false, 0, fileItem))
                }
            }
        }
        return list
    }

    /**
     * 获取文件列表
     */
    private fun loadFiles(path: String): Single<MutableList<FileItemWrapper>> {
        // The disk work runs inside the Single, so it happens on whatever scheduler subscribes to
        // it, which is the IO thread in permissionGet. A missing directory is created first and
        // then simply yields no files.
        return Single.create<MutableList<FileItemWrapper>> { emitter ->
            val curDir = File(path)
            if (!curDir.exists()) {
                curDir.mkdirs()
            }

            val list = collectFiles(curDir, 0)
            if (list.size > 1) {
                list.sortWith(LastModifiedComparator())
            }

            // 处理 Header 标签
            var sevenDayIndex = 0
            if (list.isEmpty()) {
                sevenDayIndex = -1
            }
            // Counts the leading entries changed within the last seven days. Because the list is
            // sorted newest first, the first older entry marks where the older section starts.
            // Example: with five files of which three are recent, idx reaches 3 at the fourth
            // file, so outdateIndex becomes 4. The recent header goes to 0 and the older header to
            // 4, just ahead of that fourth file.
            var idx = 0
            var outdateIndex = -1
            val it = list.iterator()
            while (true) {
                if (!it.hasNext()) {
                    break
                }
                // A missing timestamp counts as 0, so that file falls into the older section.
                val last_s = it.next().file.lastModified ?: 0L
                // 86400 * 7 * 1000 is 604,800,000 ms, seven days, measured back from the current
                // wall clock.
                if (last_s + 86400 * 7 * 1000 >= System.currentTimeMillis()) {
                    idx++
                    continue
                } else if (idx == 0) {
                    // The newest file is already older than seven days, so only the older header
                    // is added, at index 0.
                    sevenDayIndex = -1
                    outdateIndex = 0
                    break
                } else {
                    // 近七天的标题插在最前面，后面的下标要加一
                    outdateIndex = idx + 1
                    break
                }
            }
            // If the loop runs to the end, every file is recent and only the first header is
            // added. An empty list gets no headers at all.
            if (sevenDayIndex > -1) {
                list.add(sevenDayIndex, FileItemWrapper(true, 0, FileItem("近七天的文件", null)))
            }
            if (outdateIndex > -1) {
                list.add(outdateIndex, FileItemWrapper(true, 0, FileItem("超过七天的文件", null)))
            }
            emitter.onSuccess(list)
        }
    }

    /**
     * 更新选中文件列表
     */
    private fun updateSelection(selected: Boolean, entry: FileItemWrapper, position: Int) {
        // The size is read before any change, so the limits are checked against the count before
        // this tick.
        val size: Int = selectedEntries.size
        if (selected) {
            // A rejected tick leaves selected false, and the row is still refreshed below so its
            // checkbox redraws unticked.
            if (entry.file.srcSize >= fileLimitSize) {
                ToastUtils2.showToast(mSelf, "单个文件发送最大为" + fileLimitSize.formatFileSize())
            } else if (allowMultiple) {
                // Multi-select mode caps the selection at 10 entries.
                if (size >= 10) {
                    ToastUtils2.showToast(mSelf, "最多选10个文件")
                } else {
                    selectedEntries.add(entry)
                    entry.selected = true
                }
            } else {
                // Single-select mode swaps out the earlier choice. It clears that entry's flag and
                // refreshes its row through the position stored when it was ticked, so two rows
                // never show a tick.
                if (size > 0) {
                    val pre_entry = selectedEntries[0]
                    pre_entry.selected = false
                    fileAdapter.notifyItemChanged(pre_entry.position)
                    selectedEntries[0] = entry
                } else {
                    selectedEntries.add(entry)
                }
                entry.selected = true
            }
        } else {
            entry.selected = false
            // Removing an entry that is not in the list leaves the list unchanged.
            selectedEntries.remove(entry)
        }
        fileAdapter.notifyItemChanged(position)
        // The send button is enabled exactly while at least one entry is selected.
        sendButton?.isEnabled = selectedEntries.size > 0
    }

    private fun showFiles(it: MutableList<FileItemWrapper>?) {
        // A null or empty result replaces the loading tip with a no-files tip. Otherwise the list
        // becomes the adapter's data.
        if (it == null || it.isEmpty()) {
            val emptyView: View = ImageLoader2.createTipView(mSelf, fileListView, "暂无文件")
            fileAdapter.setEmptyView(emptyView)
        } else {
            fileAdapter.setNewInstance(it)
        }
    }

    private fun toggleSourceSelView() {
        val rotateAngle: Float
        // Showing the picker rotates the arrow by 180. The dismiss branch rotates by 0 because the
        // picker's dismiss listener already animates the arrow back to 0.
        if (sourceSelView.isShowing) {
            sourceSelView.dismiss()
            rotateAngle = 0f
        } else {
            sourceSelView.show()
            rotateAngle = 180f
        }
        arrowView?.animate()?.rotationBy(rotateAngle)?.setDuration(150)?.start()
    }

    @SuppressLint("CheckResult")
    override fun permissionGet() {
        // Runs loadFiles on the IO scheduler with bindDestroy applied to the chain and delivers
        // the result to showFiles on the main thread. filePath must be non-null here, or the !!
        // throws.
        loadFiles(filePath!!).subscribeOn(Schedulers.io())
            .compose(bindDestroy()).observeOn(AndroidSchedulers.mainThread()).subscribe { it: MutableList<FileItemWrapper>? ->
                showFiles(it)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        headerLayout = mNavigationBarDelegate.setTitleLayout(R.layout.jmc_view_bar_file_chooser) as ConstraintLayout?
        titleView = headerLayout?.findViewById(R.id.mTitleView)
        arrowView = headerLayout?.findViewById(R.id.mTitleIconView)
        // The send button starts disabled and is enabled only by updateSelection once something is
        // selected.
        sendButton = mNavigationBarDelegate.addRightTextView(R.id.title_bar_right_tv, "发送", 0)
        sendButton?.apply {
            setBackgroundResource(R.drawable.jmc_weidgt_orange_selector_cir2)
            setTextColor(resources.getColor(R.color.orange_2))
            val lp: LinearLayout.LayoutParams = layoutParams as LinearLayout.LayoutParams
            val margin: Int = DensityUtils.dip2px(mSelf, 15f)
            lp.rightMargin = margin
            val hpadding: Int = DensityUtils.dip2px(mSelf, 12f)
            val vpadding: Int = DensityUtils.dip2px(mSelf, 5f)
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setPadding(hpadding, vpadding, hpadding, vpadding)
            lp.gravity = 16
            textSize = 12f
            isEnabled = false
        }
        // The whole custom title area acts as the toggle for the source picker.
        headerLayout?.setOnClickListener(View.OnClickListener {
            toggleSourceSelView()
        })

        val lm = LinearLayoutManager(mSelf)
        fileListView.layoutManager = lm
        lm.orientation = RecyclerView.VERTICAL
        fileListView.adapter = fileAdapter
        // The visibility provider returns true for a position before the last one that is a
        // header, or for one whose next row is a header that also lies before the last position.
        // The last position never qualifies.
        fileListView.addItemDecoration(
            HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(this)
                .setSizePxRange(DensityUtils.dip2px(mSelf, 48f), 0)
                .color(Color.LTGRAY)
                .visibilityProvider { position: Int, _: RecyclerView? ->
                    val maxPosition: Int = fileAdapter.itemCount - 1
                    (position < maxPosition && fileAdapter.getItem(position).isHeader
                            || (position + 1 < maxPosition && fileAdapter.getItem(position + 1)
                        .isHeader))
                }.build()
        )

        // The loading tip stays shown until showFiles swaps in the data or the no-files tip.
        fileAdapter.setEmptyView(ImageLoader2.createTipView(mSelf, fileListView, "加载中..."))
        // Tapping a file row opens that file, while taps on header rows are ignored.
        fileAdapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
            val entry: FileItemWrapper = fileAdapter.getItem(position)
            if (!entry.isHeader) {
                ComponentRouteHelper.openFile(mSelf, entry.file.filePath)
            }
        })
        // Only select_cb taps arrive here, as registered in the adapter's init. The position is
        // saved on the entry so that a later single-select swap can refresh this row.
        fileAdapter.setOnItemChildClickListener(OnItemChildClickListener { _, view, position ->
            if (view.id == R.id.select_cb) {
                val entry: FileItemWrapper = fileAdapter.getItem(position)
                entry.position = position
                updateSelection(!entry.selected, entry, position)
            }
        })
        // The selected files are sent in the order they were ticked.
        sendButton?.setOnClickListener {
            confirmSendFiles(
                selectedEntries.map { it.file }
            )
        }
    }

    override fun needNavgationBar(): Boolean {
        return true
    }

    override fun needBackView(): Boolean {
        return true
    }

    /**
     * Builds a white FrameLayout root whose only child is the file list, filling it in both
     * directions.
     */
    override fun getLayoutView(): View {
        val rootView = FrameLayout(mSelf)
        rootView.setBackgroundResource(R.color.bg_ffffff)
        val rootLp = CoordinatorLayout.LayoutParams(
            CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT
        )
        rootView.layoutParams = rootLp
        val listLp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        rootView.addView(fileListView, listLp)
        return rootView
    }

    /**
     * A section adapter in which header wrappers use the header layout and show only their title,
     * while file wrappers use the item layout.
     */
    class FileItemAdapter(data: MutableList<FileItemWrapper>?) :
        BaseSectionQuickAdapter<FileItemWrapper, BaseViewHolder>(
            R.layout.jmc_item_file_list_header,
            R.layout.jmc_item_file_list,
            data
        ) {
        init {
            // Registers select_cb so that taps on it reach the child click listener set in
            // onCreate.
            addChildClickViewIds(R.id.select_cb)
        }

        override fun convert(helper: BaseViewHolder, item: FileItemWrapper) {
            helper.setImageResource(R.id.file_type_icon, item.file.resId)
            helper.setText(R.id.file_title_view, item.file.fileName)
            helper.setText(R.id.file_size_view, item.file.size)
            helper.setText(R.id.file_date_view, item.file.date)
            // The checkbox look is drawn from the wrapper's selected flag, so every
            // notifyItemChanged redraws the current state.
            helper.getView<ImageView>(R.id.select_cb).setSelected(item.selected)
        }

        override fun convertHeader(helper: BaseViewHolder, item: FileItemWrapper) {
            helper.setText(R.id.section_title_view, item.file.fileName)
        }
    }
}
