/*
 * Drives the capture screen's bottom controls: the shutter button, the single/continuous mode
 * radio group, the thumbnail strip and the confirm button. Captured items go into the activity's
 * shared selectedMedia list and are mirrored in the adapter's separate list. addMedia and the
 * delete dialog update both lists with item-level notifications, while onMediaListChanged resyncs
 * the whole strip. finishCapture routes the result to an editor, back to the album caller, or to
 * the activity's own handling.
 */
package com.jd.lib.mediamaker.maker

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.jd.lib.mediamaker.R
import com.jd.lib.mediamaker.editer.photo.EditPhotoParam
import com.jd.lib.mediamaker.editer.photo.JdmmPhotoTemplateActivity
import com.jd.lib.mediamaker.editer.video.view.LinearLayoutManagerWrap
import com.jd.lib.mediamaker.maker.view.TakeButton
import com.jd.lib.mediamaker.picker.entity.LocalMedia
import com.jd.lib.mediamaker.pub.DialogFactory2
import com.jd.lib.mediamaker.pub.MmType
import com.jd.lib.mediamaker.utils.MediaFileUtils
import photo.clip.GiftLauncher
import editor.launch.PhotoEditLauncher

/**
 * 拍摄控制面板，管理拍摄按钮、模式切换（单张/连拍）、缩略图列表和确认流程。
 */
class TakeMakerPanel(data: MakerPanelData) : BaseMakerPanel(data) {

    private val takeButton: TakeButton = rootView.findViewById(R.id.mTakeButton)
    private val radioGroup: RadioGroup = rootView.findViewById(R.id.radio_fun)
    private val confirmButton: View = rootView.findViewById(R.id.button_confirm)
    private val recyclerView: RecyclerView = rootView.findViewById(R.id.list_capture)
    private lateinit var adapter: MediaPreviewAdapter

    /**
     * The view properties above are initialised in declaration order before this block, so
     * initViews can use them.
     */
    init {
        takeButton.setTakeEventListener(maker.takeListener)
        initViews()
    }

    // ==================== UI 初始化 ====================

    private fun initViews() {
        // Runs before any listener is set, using the radio group's checked state from the layout.
        updateViewVisibility()

        // 1. 确认按钮
        confirmButton.setOnClickListener { this.onConfirmClick() }

        // 2. 单张/连拍切换
        // 设置默认选中的模式
        radioGroup.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int -> this.onModeChanged(checkedId) }
        // Checking after the listener is set triggers onModeChanged, so visibility is recomputed
        // for continuous mode, which is the default.
        radioGroup.check(R.id.mtp_continuousCaptureRadio)

        // 3. 底部缩略图列表配置
        val layoutManager = LinearLayoutManagerWrap(maker, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        // With no item animator, the inserts and removals below apply instantly.
        recyclerView.itemAnimator = null // 禁用条目变更动画

        // The index passed in is the adapter position, which matches maker.selectedMedia as long
        // as both lists change together.
        adapter = MediaPreviewAdapter { index -> this.onItemDeleteClick(index) }
        val list = maker.selectedMedia
        // The adapter keeps a copy, so from here on both lists must be changed together to keep
        // indices aligned.
        adapter.replaceData(list) // 初始化填充已有列表
        recyclerView.adapter = adapter
    }

    // ==================== 事件回调 ====================

    /**
     * 点击删除特定的拍摄项目，需要弹出二次确认
     */
    private fun onItemDeleteClick(index: Int) {
        // Any exception during dialog creation or display is printed and swallowed, so a failed
        // delete leaves both lists unchanged.
        try {
            val dialog = DialogFactory2.createConfirmDialog(
                maker,
                maker.getString(R.string.jdmm_confirm_take_delete_title),
                maker.getString(R.string.jdmm_dialog_cancel),
                maker.getString(R.string.jdmm_dialog_confirm)
            )
            // If no dialog is created, the tap does nothing.
            if (dialog != null) {
                dialog.setLeftClickListener { v: View -> dialog.dismiss() }
                dialog.setRightClickListener { v: View ->
                    maker.sendEvent("album_shootpage_delete", "")

                    // 从列表中移除
                    val deletedItem = maker.selectedMedia[index]
                    removeItem(deletedItem)
                    adapter.localMediaList.remove(deletedItem)
                    // 通知 RecyclerView 删除对应项
                    adapter.notifyItemRemoved(index)

                    // 更新界面元素的显隐状态
                    updateViewVisibility()
                    dialog.dismiss()
                }
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 点击确认后完成拍摄流程
     */
    private fun onConfirmClick() {
        finishCapture()
    }

    /**
     * 模式切换后刷新界面元素的显隐状态
     */
    private fun onModeChanged(checkedId: Int) {
        // Only visibility depends on the mode, and it is read again through isSingleMode.
        updateViewVisibility()
    }

    override fun onMediaListChanged(localMediaList: ArrayList<LocalMedia>) {
        // Replaces the adapter's whole copy, which realigns it with the activity's list.
        adapter.replaceData(localMediaList)
        updateViewVisibility()
    }

    /**
     * 拍摄完成的回调，将其加入数据；如果选择了单张模式则拍完立刻确认，如果是连拍则停留以多次拍摄。
     */
    fun addMedia(localMedia: LocalMedia) {
        // Items are marked checked only when an editing step follows.
        localMedia.isChecked = param.needEdit
        // 保存到相册
        if (!param.needEdit && param.saveToAlbum
            && (param.fromType == MmType.FROM_TYPE.ALBUM || param.fromType == MmType.FROM_TYPE.OTHER)
        ) {
            // Reached only when no edit follows, saveToAlbum is set, and the screen was opened
            // from the album or other sources.
            MediaFileUtils.insertToAlbum(maker, localMedia.path, false)
        }

        // Added before the mode check, so finishCapture in single mode already sees the new item.
        maker.selectedMedia.add(localMedia)
        val isSingleMode = isSingleMode

        // 上报模式
        if (param.isHasModeSwitch) {
            // Mode events are sent only when the mode switch exists.
            val eventId =
                if (isSingleMode) "album_shootpage_singleshooting" else "album_shootpage_continuousshooting"
            maker.sendEvent(eventId, "")
        }

        // 单拍模式则直接完成拍摄
        if (isSingleMode) {
            finishCapture()
            return
        }

        // 如果是连拍模式，则显示缩略图，隐藏拍摄按钮旁选项，允许继续拍摄。
        updateViewVisibility()
        // The new item's index is the last position. With two earlier items it is 2, which matches
        // the adapter list only while both lists hold the same items.
        val index = maker.selectedMedia.size - 1
        adapter.localMediaList.add(localMedia)
        adapter.notifyItemInserted(index)
        recyclerView.smoothScrollToPosition(index)
    }

    // ==================== 核心业务 ====================

    /**
     * 连拍模式下是否已有拍摄的图片或视频。
     */
    fun hasCapturedMedia(): Boolean {
        // True only in continuous mode with at least one item. isSingleMode is true when there is
        // no mode switch or the single radio is checked.
        return !isSingleMode && !maker.selectedMedia.isEmpty()
    }

    /**
     * 如果没有检测到连拍/单拍切换项的模式或是单张模式，返回 true。
     */
    val isSingleMode: Boolean
        get() = !param.isHasModeSwitch || radioGroup.checkedRadioButtonId == R.id.mtp_singleCaptureRadio

    /**
     * 拍完成之后的出口：界面拉起下一步 Activity 或者返回给调用者结果封包。
     */
    fun finishCapture() {
        // 直接编辑模式，进入编辑流程
        if (param.needEdit) {
            // When needEdit is set, every capture flows to navigateToEditor, whatever fromType is.
            navigateToEditor()
            return
        }

        // The selected list is written onto the activity's launching intent and returned as its
        // result.
        if (param.fromType == MmType.FROM_TYPE.ALBUM) {
            // 从相册进入，将结果返回给相册
            val intent = maker.intent
            intent.putExtra("videoRecordReturnState", 101)
            intent.putExtra("KEY_PARAM", maker.selectedMedia)
            maker.setResult(Activity.RESULT_OK, intent)
            maker.finish()
        } else {
            // 常规处理
            maker.handleSelectedMedia()
        }
    }

    /**
     * 跳入编辑流程或返回结果。
     */
    private fun navigateToEditor() {
        // The same list object that the panel edits is passed to each launch path.
        val localMediaList = maker.selectedMedia

        // A caller that came from the editor gets the list straight back, with no editor opened.
        if (param.fromType == MmType.FROM_TYPE.EDITOR) {
            // 从编辑器进入，直接返回 media list。
            val intent = Intent()
            intent.putParcelableArrayListExtra("KEY_PARAM", localMediaList)
            maker.setResult(Activity.RESULT_OK, intent)
            maker.finish()
            return
        }

        // The template editor is checked first, so if both isOpenTemplateEditor and giftMode are
        // set with a maxCount of 1, the template editor wins. All three launches use the same
        // request code.
        if (param.isOpenTemplateEditor && param.maxCount == 1) {
            // 单张跳转 templateEditor
            val intent = Intent(maker, JdmmPhotoTemplateActivity::class.java)
            val editPhotoParam = PhotoEditLauncher.create()
                .copyFrom(param)
                .setMaxCount(param.maxCount)
                .setMediaList(localMediaList)
                .setFromType(MmType.FROM_TYPE.TAKE_PHOTO)
                .build() as EditPhotoParam
            intent.putExtra("KEY_PARAM", editPhotoParam)
            maker.startActivityForResult(intent, 58704)
        } else if (param.maxCount == 1 && param.giftMode) {
            // 单张进gift
            GiftLauncher.newBuilder().copyFrom(param)
                .setSelectedMedia(localMediaList)
                .setFromType(MmType.FROM_TYPE.ALBUM)
                .start(maker, 58704)
        } else {
            // 其他情况进入图片编辑
            PhotoEditLauncher.create()
                .copyFrom(param)
                .setMaxCount(param.maxCount)
                .setMediaList(localMediaList)
                .setFromType(MmType.FROM_TYPE.TAKE_PHOTO)
                .start(maker, 58704)
        }
    }

    /**
     * 根据模式和已拍摄列表切换模式选择、底部缩略图列表和“确认”按钮的显隐。
     */
    private fun updateViewVisibility() {
        // Without a mode switch, all three controls stay hidden, and the take/confirm enabled
        // state is left untouched.
        if (!param.isHasModeSwitch) {
            radioGroup.visibility = View.GONE
            confirmButton.visibility = View.GONE
            recyclerView.visibility = View.GONE
            return
        }

        val isSingleMode = isSingleMode
        val localMediaList = maker.selectedMedia
        // For example, continuous mode with one item takes the else branch: the strip and confirm
        // button show, the mode options hide, and take and confirm are set disabled.
        if (isSingleMode || localMediaList == null || localMediaList.isEmpty()) {
            radioGroup.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            confirmButton.visibility = View.GONE

            maker.setTakeEnabled(true)
            maker.setConfirmEnabled(true)
        } else {
            radioGroup.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            confirmButton.visibility = View.VISIBLE

            maker.setTakeEnabled(false)
            maker.setConfirmEnabled(false)
        }
    }
}
