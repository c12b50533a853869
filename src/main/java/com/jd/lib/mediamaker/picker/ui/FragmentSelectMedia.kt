/*
 * Shows the current selection as a horizontal strip and drives the confirm, preview/edit,
 * easy-clip and original-image controls from it. The selected list lives in a SelectMediaViewModel
 * scoped to the host activity, so the fragment and activity read and change the same list. All
 * lateinit fields are set in onViewCreated, so no other method may run before it. After any
 * selection change, refreshAll recomputes the confirm highlight, the count text and easy-clip
 * visibility. updateSelection adds a full adapter redraw. Clicks launch the video, gift or photo
 * editor, the easy-clip flow, or finish with the selected list as result.
 */
package com.jd.lib.mediamaker.picker.ui

import toast.ToastUtil2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jd.lib.mediamaker.R
import com.jd.lib.mediamaker.editer.video.view.LinearLayoutManagerWrap
import com.jd.lib.mediamaker.picker.MediaPickerParam
import com.jd.lib.mediamaker.picker.entity.LocalMedia
import com.jd.lib.mediamaker.pub.MmType
import com.jd.lib.mediamaker.utils.ActivityStack
import com.jd.lib.mediamaker.utils.PickerConfig
import editor.launch.PhotoEditLauncher
import editor.launch.VideoEditLauncher
import photo.clip.GiftLauncher
import albumpage.AlbumPageMatUtil
import mediaadapter.PreviewCallbacks
import viewmodel.SelectMediaViewModel
import app.systemalbum.MediaCheckUtil

/**
 * 选中媒体列表Fragment
 */
class FragmentSelectMedia : Fragment() {
    /**
     * Fetched with the activity as owner, so selectedMedia is the activity's list. Removals here
     * mutate it in place.
     */
    private lateinit var selectMediaViewModel: SelectMediaViewModel
    private lateinit var tvClipDesc: View
    private lateinit var mEasyClipBtn: View
    private lateinit var textSelectInfo: TextView
    private lateinit var selectMediaAdapter: PreviewCallbacks
    private lateinit var btnConfirm: Button
    private lateinit var param: MediaPickerParam
    private lateinit var albumPageMatUtil: AlbumPageMatUtil

    /**
     * Only isSelected changes, so the button stays clickable. The click handler then shows the
     * duration toast for an invalid selection. Resetting to false first keeps a null list
     * unhighlighted.
     */
    private fun updateConfirmState() {
        btnConfirm.isSelected = false
        selectMediaViewModel.selectedMedia.value?.apply {
            if (isSelectionValid(this)) {
                btnConfirm.isSelected = true
            }
        }
    }

    private fun updateSelectInfo() {
        val selectMediaList = selectMediaViewModel.selectedMedia.value
        // The count is shown only when the first item is edited, e.g. 2 edited items with
        // maxSelectCount 9 format as 2 and 9. An empty list clears the text.
        if (selectMediaList.isNullOrEmpty() || !selectMediaList.first().isEdited) {
            textSelectInfo.setText("")
        } else {
            val info = getString(R.string.jmm_selected_x_media_info, selectMediaList.size, param.maxSelectCount)
            textSelectInfo.setText(info)
        }
    }

    private fun refreshAll() {
        updateConfirmState()
        updateSelectInfo()
        updateEasyClipState()
    }

    /**
     * Image-only album types never show easy clip, whatever showEasyClip says.
     */
    private fun updateEasyClipState() {
        if (!param.showEasyClip ||
            param.albumType == MmType.ALBUM.IMAGE ||
            param.albumType == MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO
        ) {
            tvClipDesc.visibility = View.GONE
            mEasyClipBtn.visibility = View.GONE
            return
        }
        val mediaList = selectMediaViewModel.selectedMedia.value
        val media = mediaList?.getOrNull(0)
        // Hidden when nothing is selected or the first item was already edited. Only the first
        // item is checked.
        if (media == null || media.isEdited) {
            tvClipDesc.visibility = View.GONE
            mEasyClipBtn.visibility = View.GONE
            return
        }
        tvClipDesc.visibility = View.VISIBLE
        mEasyClipBtn.visibility = View.VISIBLE
        val duration = media.duration
        // media.duration is in milliseconds here. Easy clip is enabled only from
        // 3000 through 15999, so 3 s up to just under 16 s.
        if (duration in 3000..15999) {
            mEasyClipBtn.setEnabled(true)
        } else {
            mEasyClipBtn.setEnabled(false)
        }
    }

    /**
     * Empty lists and edited first items always pass. Otherwise, the first item's duration in ms
     * must be under (videoMaxDuration + 1) * 1000. With a limit of 15, 15999 ms passes and 16000
     * fails.
     */
    private fun isSelectionValid(mediaList:ArrayList<LocalMedia>): Boolean {
        if (mediaList.isNullOrEmpty()){
            return true
        }
        val media = mediaList[0]
        if (media.isEdited) {
            return true
        }
        val duration = media.duration
        return duration < (param.videoMaxDuration + 1L) * 1000
    }

    /**
     * The editor is chosen from the first item only. A video goes to the video editor. Otherwise,
     * single-select with useSingleEditor uses GiftLauncher, and anything else uses the photo
     * editor capped at maxSelectCount. The whole list is passed, and launches go through the
     * activity, so results return there.
     */
    private fun openEditor() {
        val mediaList = selectMediaViewModel.selectedMedia.value
        val media = mediaList?.getOrNull(0)
        if (mediaList == null || media == null) {
            return
        }

        if (MediaCheckUtil.isVideo(media.path, media.mimeType, false)) {
            (VideoEditLauncher.create().copyFrom(param) as VideoEditLauncher.VideoEditBuilder)
                .setMediaList(mediaList)
                .startVideoEdit(activity, 58701)
            return
        }
        if (param.maxSelectCount == 1 && param.useSingleEditor) {
            GiftLauncher.newBuilder().copyFrom(param)
                .setSelectedMedia(mediaList)
                .setFromType(MmType.FROM_TYPE.ALBUM)
                .start(activity, 58704)
            return
        }
        (PhotoEditLauncher.create().copyFrom(param) as PhotoEditLauncher.PhotoEditBuilder)
            .setRequestLimit(param.maxSelectCount)
            .setMediaList(mediaList)
            .setFromType(MmType.FROM_TYPE.ALBUM)
            .start(activity, 58704)
    }


    private fun initOriginCheckBox(view: View) {
        // 原图
        val checkBox = view.findViewById<CheckBox>(R.id.origin_check_box);
        // When hidden, the listener is never attached, so originStatus and PickerConfig keep their
        // values.
        if (!param.showOrigin) {
            checkBox.visibility = View.GONE
        } else {
            checkBox.visibility = View.VISIBLE
            selectMediaViewModel.originStatus.apply {
                // Comparing with true makes a null LiveData value show as unchecked.
                checkBox?.isChecked = value == true
            }
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                selectMediaViewModel.originStatus.postValue(isChecked)
                PickerConfig.getInstance().origin = if (isChecked) 1 else 0
            }
        }
    }

    /**
     * Starts easy clip with the whole list, then reports a tracking event when the host is the
     * preview activity. A null list does nothing.
     */
    private fun openPreview() {
        val selectMediaList = selectMediaViewModel.selectedMedia.value ?: return
        val act = requireActivity()
        (VideoEditLauncher.create().copyFrom(param) as VideoEditLauncher.VideoEditBuilder)
            .setMediaList(selectMediaList)
            .startEasyClip(act, 58701)

        if (act is JdmmPicturePreviewActivity) {
            // 位标记：1 表示含已编辑项，2 表示含其他项，3 表示两者都有
            var materialType = 0
            for (localMedia in selectMediaList) {
                // Bits are ORed per item: one edited plus one unedited gives 1 | 2 = 3, which ends
                // the loop early. An empty list leaves 0.
                materialType = materialType or (if (localMedia.isEdited) 1 else 2)
                if (materialType == 3) {
                    break
                }
            }
            val jsonObject: MutableMap<String, String> = HashMap()
            jsonObject["material_type"] = materialType.toString()
            jsonObject["material_num"] = selectMediaList.size.toString()
            (act as JdmmPicturePreviewActivity)
                .albumPageMatUtil.trackEvent("CommentsShare_PublishOneStepDone", jsonObject)
        }
    }

    /**
     * Matches by equals. The loop does not stop, so with duplicates the last index wins. A null
     * list or no match passes -1 to the adapter.
     */
    fun selectMediaItem(media: LocalMedia?) {
        val mediaList = selectMediaViewModel.selectedMedia.value
        var position = -1
        mediaList?.forEachIndexed { index, localMedia ->
            if (localMedia == media) {
                position = index
            }
        }
        selectMediaAdapter.setSelectedPosition(position)
    }

    /**
     * 选中状态刷新
     */
    fun updateSelection() {
        refreshAll()
        // Redraws every item, since the caller does not say which entries changed.
        selectMediaAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.jmm_fragment_selected_media, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // activity!! throws if the fragment is detached. That cannot happen inside onViewCreated.
        selectMediaViewModel = ViewModelProvider(activity!!).get(SelectMediaViewModel::class.java)

        // The "param" argument is required. Without it, !! throws before any view is wired.
        param = arguments?.getParcelable("param")!!
        albumPageMatUtil = AlbumPageMatUtil(requireActivity(), "pick_media", param, "1")

        tvClipDesc = view.findViewById(R.id.tv_clip_desc)
        mEasyClipBtn = view.findViewById<View>(R.id.btn_easy_clip).apply {
            setOnClickListener { openPreview() }
        }
        textSelectInfo = view.findViewById(R.id.tv_select_info)

        val listMediaSelected = view.findViewById<RecyclerView>(R.id.rv_media_select_list)
        // 此处禁用特效动画
        listMediaSelected.itemAnimator = null
        // The adapter is built from the list value held at this moment. Removals below mutate that
        // list, and refreshAll only updates the other controls.
        selectMediaAdapter = PreviewCallbacks(view.context, selectMediaViewModel.selectedMedia.value, true).apply {
            setPreviewCallback(object : PreviewCallbacks.PreviewCallback2 {
                override fun onMediaClicked(media: LocalMedia) {
                    val initiator = activity
                    // Clicks are forwarded only when the host activity implements
                    // PreviewCallback2. Otherwise they are ignored.
                    if (initiator is PreviewCallbacks.PreviewCallback2) {
                        initiator.onMediaClicked(media)
                    }
                }

                override fun onMediaRemoved(localMedia: LocalMedia) {
                    val mediaList = selectMediaViewModel.selectedMedia.value
                    // remove returns false for an item not in the list, so a repeated removal does
                    // nothing. The item is unchecked and the controls refreshed before the
                    // activity is told.
                    if (mediaList?.remove(localMedia) == true) {
                        localMedia.setChecked(false)
                        refreshAll()
                        val initiator = activity
                        if (initiator is PreviewCallbacks.PreviewCallback2) {
                            initiator.onMediaRemoved(localMedia)
                        }
                    }
                }
            })
        }
        listMediaSelected.layoutManager = LinearLayoutManagerWrap(view.context).apply { setOrientation(LinearLayoutManager.HORIZONTAL) }
        listMediaSelected.setAdapter(selectMediaAdapter)
        // 此处禁用特效动画
        val itemAnimator = listMediaSelected.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        // The preview button records its tracking event, then opens the editor, not a read-only
        // preview.
        view.findViewById<Button>(R.id.btn_media_preview).setOnClickListener {
            albumPageMatUtil.onPreviewClick()
            openEditor()
        }
        btnConfirm = view.findViewById<Button>(R.id.btn_confirm)
        btnConfirm.setOnClickListener {
            val mediaList = selectMediaViewModel.selectedMedia.value
            // The tracking event fires before validation, so rejected confirms are also recorded.
            // A null list skips validation and just finishes.
            if (mediaList != null) {
                albumPageMatUtil.onConfirmClick(mediaList)
                if (!isSelectionValid(mediaList)) {
                    ToastUtil2.showToast(
                        activity,
                        getString(R.string.jmm_video_duration_limit, param.videoMaxDuration)
                    )
                    return@setOnClickListener
                }
            }
            // The activity is finished first, then the selected list is handed to ActivityStack.
            // With a null list, no result is handed over.
            activity?.finish()
            selectMediaViewModel.selectedMedia.value?.let {
                ActivityStack.finishWithResult(it)
            }
        }


        initOriginCheckBox(view)


        // Initial state: refresh the controls, then highlight the optional "currentMedia"
        // argument, or -1 when it is absent.
        refreshAll()
        val currentMedia = arguments?.getParcelable<LocalMedia>("currentMedia")
        selectMediaItem(currentMedia)
    }
}
