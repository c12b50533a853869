/*
 * Shows one album type's local media in a three-column grid and turns the user's taps into
 * selection changes or preview requests. The album type comes from the fragment arguments, and
 * `MediaPickerParam` supplies the limits. The selection list belongs to the `SelectCallback`
 * owner: this class re-reads it into `selectedMedia` before it judges a tap or sets the adapter's
 * selectable flag. A list given to `setData` reaches the adapter only after the view exists and,
 * for later calls, while the page is visible. When the fragment is destroyed while visible, it
 * reports the visible items that fail the media limits as a tracking event.
 */
package com.jd.lib.mediamaker.picker.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.picker.MediaPickerParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.picker.view.GridLayoutManagerWrap;
import com.jd.lib.mediamaker.pub.MmType;
import com.jd.lib.mediamaker.utils.BitmapUtils2;
import com.jd.lib.mediamaker.utils.DimensionUtils;
import com.jd.lib.mediamaker.utils.LogUtils2;
import com.jd.lib.mediamaker.utils.MediaFileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import adapter.GridSpacingItemDecoration;
import adapter.MediaAdapter;
import app.picker.check.MediaLimitChecker;
import app.systemalbum.MediaCheckUtil;
import album.logging.AppRuntime;
import com.jd.lib.un.utils.ScreenUtils;
import toast.ToastUtil2;

/**
 * 媒体列表页
 */
public class MediaListFragment extends Fragment implements MediaAdapter.SelectionListener, MediaAdapter.ClickListener {
    protected static final String TAG = MediaListFragment.class.getSimpleName();
    public static final String KEY_MEDIA_TYPE = "mediaType";

    /**
     * Together with `uiVisible`, this gates `setData`; `onViewCreated` pushes the stored list
     * once, whatever the visibility.
     */
    private boolean viewCreated;
    /**
     * Changed only by `setUserVisibleHint`, and also read by `reportInvalidMedia` so that it
     * reports only for a visible page.
     */
    private boolean uiVisible;
    protected Context context;
    private GridLayoutManagerWrap layoutManager;
    /**
     * `setData` replaces this reference without copying, so later changes to the caller's list
     * appear on the next adapter update.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * A cached reference to the owner's selection, refreshed in `updateSelectState` and
     * `onSelectClick`; `isFirstSelectedUnsupported` and `canAddMedia` read whatever was last
     * cached.
     */
    private List<LocalMedia> selectedMedia;
    /**
     * The type this page shows, which differs from `param.albumType`, the type of the whole
     * picker; `onCreate` overwrites the default from the arguments.
     */
    private MmType.ALBUM albumType = MmType.ALBUM.IMAGE;
    private MediaAdapter adapter;
    /**
     * This flag and `lazyLoad` reach the adapter only in `initView`, so they must be set before
     * the view is created.
     */
    private boolean checkable = true;
    private boolean lazyLoad = false;
    private boolean tabsEnabled = true;
    private View emptyView;
    protected RecyclerView recyclerView;
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * `initView` and `initHeaderView` read this, so `setParam` has to run before `onCreateView`.
     */
    protected MediaPickerParam param = new MediaPickerParam();

    protected SelectCallback selectCallback;

    /**
     * The album type travels as its ordinal, which `onCreate` maps back through
     * `MmType.albumFromOrdinal`.
     */
    public static MediaListFragment newInstance(MmType.ALBUM type) {
        MediaListFragment fragment = new MediaListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MEDIA_TYPE, type.ordinal());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets the selectable state before handing over the data, then updates the empty view, which
     * depends on the adapter's item count; it does nothing until `initView` has built the adapter.
     */
    private void updateData() {
        if (adapter != null) {
            updateSelectState();
            adapter.setData(mediaList);
            updateEmptyView();
        }
    }

    private void notifyAdapterChanged() {
        if (recyclerView != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws the rows against the current selection without replacing the list; both branches end
     * in `notifyDataSetChanged`, and the second also needs a `recyclerView`.
     */
    public void refreshData() {
        if (adapter != null) {
            updateSelectState();
            if (adapter.getItemCount() == 0) {
                adapter.notifyDataSetChanged();
            } else {
                notifyAdapterChanged();
            }
        }
    }

    /**
     * With no param both kinds are allowed; for example, `param.albumType` VIDEO gives false here
     * and true from `allowsVideo`.
     */
    private boolean allowsImage() {
        if (param == null) {
            return true;
        }

        // 媒体类型不匹配时，不允许添加图片资源
        return param.albumType != MmType.ALBUM.VIDEO && param.albumType != MmType.ALBUM.VIDEO_ONLY_HIDE_IMAGE;
    }

    private boolean allowsVideo() {
        if (param == null) {
            return true;
        }

        // 媒体类型不匹配时，不允许添加视频资源
        return param.albumType != MmType.ALBUM.IMAGE && param.albumType != MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO;
    }

    /**
     * Only reports while the page is visible. Items up to and including the last visible position
     * are checked. If nothing is visible, findLastVisibleItemPosition gives -1, the loop runs zero
     * times and visibleIndex is reported as "0".
     */
    private void reportInvalidMedia() {
        if (!uiVisible) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("bizSource", param.bizSource);
        map.put("subSource", TextUtils.isEmpty(param.subSource) ? "" : param.subSource);
        // This is the last visible position, not a count; if position 11 is last, visibleIndex
        // becomes "12" and items 0 to 11 are checked.
        int visibleCount = layoutManager.findLastVisibleItemPosition();
        map.put("visibleIndex", String.valueOf(visibleCount + 1));
        JSONArray array = new JSONArray();
        try {
            // The loop starts at 0, not at the first visible row, so rows already scrolled past
            // are checked too.
            for (int i = 0; i <= visibleCount; i++) {
                LocalMedia media = adapter.getItem(i);
                if (media == null) {
                    continue;
                }
                String errorMessage;
                // The media type picks which checker runs: the video checker for videos,
                // the image checker for all others.
                if (MediaCheckUtil.isVideo(media.getPath(), media.getMimeType(), false)) {
                    errorMessage = MediaLimitChecker.getVideoErrorMessage(media, param);
                } else {
                    errorMessage = MediaLimitChecker.getImageErrorMessage(media, param);
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    // If building one item's JSON fails, only that item is dropped from the
                    // report.
                    try {
                        JSONObject object = new JSONObject();
                        object.put("reason", errorMessage);
                        object.put("id", media.getUri() == null ? media.getPath() : media.getUri().toString());
                        object.put("mimeType", media.getMimeType());
                        object.put("duration", media.getDuration());
                        object.put("size", media.getSize());
                        object.put("width", media.getWidth());
                        object.put("height", media.getHeight());
                        array.put(object);
                    } catch (Exception ignored) {

                    }
                }
            }
            map.put("invalidCount", String.valueOf(array.length()));
            map.put("invalidAssets", array.toString());
            AppRuntime.getCallbacks().trackEvent("146", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置资源列表
     */
    public void setData(List<LocalMedia> mediaList) {
        LogUtils2.logTagged(TAG, "setData  isViewCreated:" + viewCreated
                + " isUIVisible:" + uiVisible + " " + getAlbumName() + " class:" + this);
        // The list is stored even when it is not shown, so `onViewCreated` or a later visible hint
        // can push it.
        this.mediaList = mediaList;
        if (viewCreated && uiVisible) {
            updateData();
        }
    }

    public void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    /**
     * 更新Item大小
     */
    private void updateItemSize() {
        // Three columns have four 2dp gaps: two edges and two inner gaps. For example, at 3px per
        // dp on a 1080px screen, the gaps take 24px and each item is (1080 - 24) / 3 = 352px.
        int spanCount = 3;  // 网格最多3列
        int itemDecoration = DimensionUtils.dpToPx(context, 2f) * 4;
        int itemSize = (ScreenUtils.getScreenWidth(getContext()) - itemDecoration) / spanCount;
        if (adapter != null) {
            adapter.setItemSize(itemSize);
        }
    }

    public void setParam(MediaPickerParam param) {
        this.param = param;
    }

    public void setCallback(SelectCallback callback) {
        this.selectCallback = callback;
    }

    /**
     * Ignores the tapped media and asks the owner to switch to this page's album type.
     */
    @Override
    public void onCameraClick(LocalMedia media) {
        if (selectCallback != null) {
            selectCallback.switchAlbum(albumType);
        }
    }

    /**
     * Has no effect before `initView`, and the next `updateSelectState` overwrites it.
     */
    public void setSelectable(boolean selectable) {
        if (adapter != null) {
            adapter.setSelectable(selectable);
        }
    }

    public void setTabsEnabled(boolean tabsEnabled) {
        this.tabsEnabled = tabsEnabled;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * Returns -1 when no owner is set, as the owner does for unselected media.
     */
    @Override
    public int getSelectedIndex(LocalMedia media) {
        if (selectCallback != null) {
            return selectCallback.getSelectedIndex(media);
        }
        return -1;
    }

    @Override
    public List<LocalMedia> getSelectedMediaDataList() {
        if (selectCallback != null) {
            return selectCallback.getSelectedMediaDataList();
        }
        return null;
    }

    /**
     * Needs the adapter, so it is valid only after `initView`.
     */
    public int getMediaCount() {
        return adapter.getItemCount();
    }

    /**
     * `initHeaderView` must run first because it sets `emptyView`, which `updateEmptyView` uses at
     * the end; `updateItemSize` runs after the adapter exists so that the size reaches it.
     */
    public void initView(@NonNull View view) {
        initHeaderView(view);
        recyclerView = view.findViewById(R.id.mediaPickerListView);
        // The column count and 2dp spacing match the layout manager and `updateItemSize`; the true
        // flag adds the edge gaps counted there.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimensionUtils.dpToPx(getContext(), 2f), true));
        layoutManager = new GridLayoutManagerWrap(view.getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // Turns off change animations so that `notifyDataSetChanged` and item changes redraw rows
        // without the change animation.
        if (recyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = new MediaAdapter(context, param, albumType);
        adapter.setSelectListener(this);
        adapter.setCheckable(checkable);
        adapter.setLazyLoad(lazyLoad);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // This initial flag lasts only until `updateData` calls `updateSelectState`.
        adapter.setSelectable(!isSingleTypeLocked());
        adapter.setAllowsImage(allowsImage());
        adapter.setAllowsVideo(allowsVideo());

        updateItemSize();
        updateEmptyView();
    }

    /**
     * Used only for logging; any type other than these three, such as the hide variants, gives
     * "unknown".
     */
    public String getAlbumName() {
        String name = "unknown";
        if (albumType == MmType.ALBUM.IMAGE) {
            name = "Image";
        } else if (albumType == MmType.ALBUM.VIDEO) {
            name = "Video";
        } else if (albumType == MmType.ALBUM.BOTH) {
            name = "AllMedia";
        }
        return name;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // `context` is kept from attach to detach, and the toast calls below use it, so they
        // expect the fragment to be attached.
        this.context = context;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen width changes on rotation, so item size is recomputed and every row rebound.
        updateItemSize();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without the key the default ordinal maps to IMAGE, the same as the field's default.
            albumType = MmType.albumFromOrdinal(bundle.getInt(KEY_MEDIA_TYPE, MmType.ALBUM.IMAGE.ordinal()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.picker_fragment_media_list_layout, container, false);
        initView(root);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs while `layoutManager` and `adapter` still exist, and does nothing unless the page
        // was last marked visible.
        reportInvalidMedia();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // Pushes any list stored by an earlier `setData`, whatever the visibility.
        updateData();
    }

    /**
     * `emptyView` is the header view; exactly one of it and the list is shown, chosen by the
     * adapter's item count.
     */
    private void updateEmptyView() {
        if (getMediaCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSelectClick(boolean selected, LocalMedia media) {
        // A missing or deleted file stops the tap before any toggle.
        if (media == null || !MediaFileUtils.isLocalMediaExists(media)) {
            ToastUtil2.show(context, getString(R.string.picker_file_invalid));
            return;
        }

        // When the adapter reports the item as not selectable, the only response is a toast from
        // `MediaFileUtils`.
        if (!selected) {
            MediaFileUtils.showToast(context, media, true);
            return;
        }

        // `select` is the state after the toggle; only a toggle to checked meets the count and
        // limit rules below, while unchecking goes straight to the update.
        boolean select = !media.isChecked();
        boolean firstSelectedUnsupported = isFirstSelectedUnsupported();
        boolean isVideo = MediaCheckUtil.isVideo(media.getPath(), media.getMimeType(), false);
        // The minimum size check runs before the direction is known, so a too-small image can't be
        // unchecked either.
        if (!isVideo && param.minSize != null && !BitmapUtils2.isMediaLargeEnough(getContext(), media, param.minSize.width, param.minSize.height)) {
            ToastUtil2.show(getContext(), getString(R.string.picker_unable_add_tip, param.minSize.width, param.minSize.height));
            return;
        }

        int max = param.maxSelectCount;
        if (selectCallback != null) {
            selectedMedia = selectCallback.getSelectedMediaDataList();
        }
        // With no selection list available, the tap is ignored.
        if (selectedMedia == null) {
            return;
        }
        if (select) {
            if (param.mixSelect) {
                // In mixed mode `canAddMedia` decides; true means it refused and has already shown
                // the reason.
                if (canAddMedia(media, max, firstSelectedUnsupported, isVideo)) {
                    return;
                }
            } else {
                // At the limit, the toast depends on the picker type. For example, with max 9, 9
                // selected, picker BOTH and a video first, the tip shows 8. Video pickers show a
                // tip only for a video when a video is first, and every branch returns.
                if (selectedMedia.size() >= max) {
                    if (param.albumType == MmType.ALBUM.BOTH) {
                        if (firstSelectedUnsupported) {
                            ToastUtil2.show(context, context.getString(R.string.picker_max_select_tip_both, param.maxSelectCount - 1));
                        } else {
                            ToastUtil2.show(context, context.getString(R.string.picker_max_select_tip, param.maxSelectCount));
                        }
                    } else if (param.albumType == MmType.ALBUM.VIDEO || param.albumType == MmType.ALBUM.VIDEO_ONLY_HIDE_IMAGE) {
                        if (firstSelectedUnsupported && isVideo) {
                            ToastUtil2.show(context, context.getString(R.string.picker_video_unable_select_tip));
                        }
                    } else {
                        ToastUtil2.show(context, context.getString(R.string.picker_max_select_tip, param.maxSelectCount));
                    }
                    return;
                } else {
                    // Below the limit, a selected video blocks any addition, and a video can't
                    // join a non-empty selection, so a video is only ever selected alone.
                    if (firstSelectedUnsupported && isVideo) {
                        ToastUtil2.show(context, context.getString(R.string.picker_video_unable_select_tip));
                        return;
                    }

                    if (firstSelectedUnsupported && !isVideo) {
                        ToastUtil2.show(context, context.getString(R.string.picker_unable_add_tip2));
                        return;
                    }

                    if (!selectedMedia.isEmpty() && isVideo) {
                        ToastUtil2.show(context, context.getString(R.string.picker_unable_add_tip2));
                        return;
                    }
                }
            }

            // Per-file limits are checked last, only for a new check, with the video or image
            // checker chosen by type.
            if (isVideo) {
                String errorMessage = MediaLimitChecker.getVideoErrorMessage(media, param);
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtil2.show(getContext(), errorMessage);
                    return;
                }
            } else {
                String errorMessage = MediaLimitChecker.getImageErrorMessage(media, param);
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtil2.show(getContext(), errorMessage);
                    return;
                }
            }
        }
        // The flag is set on the media before the owner is told, so the owner sees the new state
        // in `onSelectChanged`.
        media.setChecked(select);
        if (selectCallback != null) {
            selectCallback.onSelectChanged(media);
        }
    }

    /**
     * Becoming visible pushes the stored data; `updateData` does nothing if the view isn't built
     * yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            uiVisible = true;
            updateData();
        } else {
            uiVisible = false;
        }
    }

    /**
     * This helper and `isVideoAlbum` give false when param is null, unlike `allowsImage` and
     * `allowsVideo`.
     */
    private boolean isImageAlbum() {
        return param != null && (param.albumType == MmType.ALBUM.IMAGE || param.albumType == MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO);
    }

    private boolean isVideoAlbum() {
        return param != null && (param.albumType == MmType.ALBUM.VIDEO || param.albumType == MmType.ALBUM.VIDEO_ONLY_HIDE_IMAGE);
    }

    /**
     * Always true with no param or for any page type other than IMAGE and VIDEO. For example, an
     * IMAGE page in a BOTH picker gives true, so `initView` starts the adapter with selectable
     * false.
     */
    private boolean isSingleTypeLocked() {
        return  param == null
                || (albumType == MmType.ALBUM.IMAGE && !(param.albumType == MmType.ALBUM.VIDEO || param.albumType == MmType.ALBUM.VIDEO_ONLY_HIDE_IMAGE))
                || (albumType == MmType.ALBUM.VIDEO && !(param.albumType == MmType.ALBUM.IMAGE || param.albumType == MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO))
                || (albumType != MmType.ALBUM.IMAGE && albumType != MmType.ALBUM.VIDEO);
    }

    /**
     * Reads the cached `selectedMedia`, so the answer reflects the last refresh from the owner; an
     * empty or missing list gives false.
     */
    private boolean isFirstSelectedUnsupported() {
        if (selectedMedia == null) {
            return false;
        }
        if (selectedMedia.size() == 0) {
            return false;
        }
        LocalMedia firstSelectedMedia = selectedMedia.get(0);
        return MediaCheckUtil.isVideo(firstSelectedMedia.getPath(), firstSelectedMedia.getMimeType(), false);
    }

    /**
     * Returns true when the addition is refused, after showing the reason; null media returns
     * false and passes. It reads `selectedMedia` directly, so callers refresh it first.
     */
    private boolean canAddMedia(LocalMedia addMedia, int max, boolean firstSelectedUnsupported, boolean isVideo) {
        if (addMedia == null) {
            return false;
        }

        // On the IMAGE page, an unchecked item is refused at the limit, and any item is refused
        // when a video is first in the selection.
        if (albumType == MmType.ALBUM.IMAGE) {
            if (selectedMedia.size() >= max && !addMedia.isChecked()) {
                ToastUtil2.show(context, context.getString(R.string.picker_max_select_tip, param.maxSelectCount));
                return true;
            }
            if (firstSelectedUnsupported) {
                ToastUtil2.show(context, context.getString(R.string.picker_unable_add_tip2));
                return true;
            }
        } else if (albumType == MmType.ALBUM.VIDEO) {
            if (firstSelectedUnsupported && !addMedia.isChecked()) {
                ToastUtil2.show(context, context.getString(R.string.picker_max_select_tip_video));
                return true;
            }

            if (!firstSelectedUnsupported && !selectedMedia.isEmpty()) {
                ToastUtil2.show(context, context.getString(R.string.picker_unable_add_tip2));
                return true;
            }
        } else {
            // On other pages, the same rules apply by the item's own type: videos follow the VIDEO
            // page rules and images the IMAGE page rules, with the order of the two image checks
            // swapped.
            if (isVideo) {
                if (firstSelectedUnsupported && !addMedia.isChecked()) {
                    ToastUtil2.show(context, context.getString(R.string.picker_max_select_tip_video));
                    return true;
                }

                if (!firstSelectedUnsupported && !selectedMedia.isEmpty()) {
                    ToastUtil2.show(context, context.getString(R.string.picker_unable_add_tip2));
                    return true;
                }
            } else {
                if (firstSelectedUnsupported) {
                    ToastUtil2.show(context, context.getString(R.string.picker_unable_add_tip2));
                    return true;
                }

                if (selectedMedia.size() >= max && !addMedia.isChecked()) {
                    ToastUtil2.show(context, context.getString(R.string.picker_max_select_tip, param.maxSelectCount));
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Checks run in order: bounds and file existence, then unselectable videos, then
     * `canAddMedia`, then video limits for close-only taps, then the select-mode rules, and only
     * then the forward to the owner.
     */
    @Override
    public void onItemClick(boolean selected, ArrayList<LocalMedia> list, int position, View view, boolean closeOnly, boolean showFullPreview) {
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }

        LocalMedia media = list.get(position);
        if (!MediaFileUtils.isLocalMediaExists(media)) {
            ToastUtil2.show(context, getString(R.string.picker_file_invalid));
            return;
        }

        boolean isVideo = MediaCheckUtil.isVideo(media.getPath(), media.getMimeType(), false);
        // A video the adapter marks as not selectable can't be previewed and only shows a tip.
        if (!selected && isVideo) {
            ToastUtil2.show(getContext(), getString(R.string.picker_share_video_preview_tip));
            return;
        }

        boolean firstSelectedUnsupported = isFirstSelectedUnsupported();
        // This uses the cached `selectedMedia` from the last refresh, not a fresh read from the
        // owner.
        if (canAddMedia(media, param.maxSelectCount, firstSelectedUnsupported, isVideo)) {
            return;
        }

        // Close-only video taps must also pass the video limits before anything else happens.
        if (isVideo && closeOnly) {
            String errorMessage = MediaLimitChecker.getVideoErrorMessage(media, param);
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtil2.show(getContext(), errorMessage);
                return;
            }
        }

        // In select mode, videos are blocked from the editor source and in image pickers. Without
        // full preview they are also blocked behind an existing selection, with a different tip
        // when the first item was edited; unchecked images stop here silently.
        if (adapter != null && adapter.isSelectMode()) {   // 选择模式
            if (isVideo) {
                if (param != null) {
                    if (param.fromType == MmType.FROM_TYPE.EDITOR) {
                        ToastUtil2.show(context, context.getString(R.string.picker_max_select_tip_editor));
                        return;
                    }
                    if (param.albumType == MmType.ALBUM.IMAGE || param.albumType == MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO) {
                        ToastUtil2.show(context, context.getString(R.string.picker_video_unable_select_tip));
                        return;
                    }
                    if (!showFullPreview && !selectedMedia.isEmpty()) {
                        LocalMedia firstSelectedMedia = selectedMedia.get(0);
                        if (firstSelectedMedia != null && firstSelectedMedia.isEdited()) {
                            ToastUtil2.show(context, context.getString(R.string.picker_unable_add_tip2));
                            return;
                        }
                        ToastUtil2.show(context, context.getString(R.string.picker_video_unable_select_tip));
                        return;
                    }
                }
            } else {
                if (!media.isChecked()) {
                    return;
                }
            }
        }

        // A close-only tap never opens anything; the checks above only gate it.
        if (selectCallback != null && !closeOnly) {
            selectCallback.onItemClick(list, position, view, showFullPreview);
        }
    }

    /**
     * Implemented by the owner of the selection, which this fragment queries on each decision and
     * notifies after each toggle.
     */
    public interface SelectCallback {
        void switchAlbum(MmType.ALBUM album);

        void onItemClick(ArrayList<LocalMedia> list, int position, View view, boolean showFullPreview);

        void onSelectChanged(LocalMedia media);

        int getSelectedIndex(LocalMedia media);

        List<LocalMedia> getSelectedMediaDataList();
    }

    private void initHeaderView(@NonNull View rootView) {
        // The header doubles as the empty view that `updateEmptyView` shows when there are no
        // items.
        emptyView = rootView.findViewById(R.id.header);
        // 标题
        TextView tvAlbumName = rootView.findViewById(R.id.tvAlbumName);
        String format = rootView.getResources().getString(R.string.picker_mediaType);
        // IMAGE and BOTH pages fill the format with one string resource and every other page type
        // with another.
        tvAlbumName.setText(String.format(format, getString((albumType == MmType.ALBUM.IMAGE || albumType == MmType.ALBUM.BOTH) ? R.string.picker_video_count_zero : R.string.picker_video)));
        TextView tvSwitchType = rootView.findViewById(R.id.tvSwitchType);
        // With `hideSwitch` only the text changes and visibility stays as the layout sets it.
        // Otherwise the switch shows only for single selection when the picker isn't the opposite
        // type; for example, `selectLimit` 1 on an IMAGE page in a BOTH picker shows it.
        if (param.hideSwitch) {
            tvSwitchType.setText(getString((albumType == MmType.ALBUM.IMAGE || albumType == MmType.ALBUM.BOTH) ? R.string.picker_album_name_photo : R.string.picker_image));
        } else {
            boolean isSingleSelect = param.selectLimit == 1;
            boolean hasOppSideMedia = albumType == MmType.ALBUM.IMAGE ? isVideoAlbum() : isImageAlbum();
            tvSwitchType.setVisibility(!isSingleSelect || hasOppSideMedia ? View.GONE : View.VISIBLE);
            tvSwitchType.setText(getString((albumType == MmType.ALBUM.IMAGE || albumType == MmType.ALBUM.BOTH) ? R.string.picker_album_name_video : R.string.picker_photo));
        }
        tvSwitchType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCallback != null) {
                    // A BOTH page asks to switch to IMAGE, and any other page passes its own type.
                    if (getAlbumType(MediaListFragment.this) == MmType.ALBUM.BOTH) {
                        selectCallback.switchAlbum(MmType.ALBUM.IMAGE);
                    } else {
                        selectCallback.switchAlbum(getAlbumType(MediaListFragment.this));
                    }
                }
            }
        });
    }

    /**
     * A static accessor for the album type, so the click listener above reads it through the
     * fragment instance.
     */
    public static MmType.ALBUM getAlbumType(MediaListFragment fragment) {
        return fragment.albumType;
    }

    /**
     * Recomputes the adapter's selectable flag from the owner's selection; it needs a non-null
     * adapter, which every caller checks.
     */
    private void updateSelectState() {
        if (selectCallback != null) {
            selectedMedia = selectCallback.getSelectedMediaDataList();
        }
        if (selectedMedia == null) {
            return;
        }

        int maxSize = param.maxSelectCount;
        // Mixed mode example: IMAGE page, max 9, picker BOTH and 3 images selected gives false; 9
        // selected, a video first, or a video picker gives true. The VIDEO page gives true once
        // anything is selected.
        if (param.mixSelect) {
            if (albumType == MmType.ALBUM.IMAGE) {
                if (selectedMedia.size() >= maxSize || isFirstSelectedUnsupported() || isVideoAlbum()) {
                    adapter.setSelectable(true);
                } else {
                    adapter.setSelectable(false);
                }
            } else if (albumType == MmType.ALBUM.VIDEO) {
                if (selectedMedia.size() >= 1 || isImageAlbum()) {
                    adapter.setSelectable(true);
                } else {
                    adapter.setSelectable(false);
                }
            } else {
                if (selectedMedia.size() >= maxSize || isFirstSelectedUnsupported()) {
                    adapter.setSelectable(true);
                } else {
                    adapter.setSelectable(false);
                }
            }
        } else {
            // Outside mixed mode, the VIDEO page needs exactly max items or an image picker for
            // true, and otherwise follows whether a video is first.
            if (albumType == MmType.ALBUM.IMAGE) {
                if (selectedMedia.size() >= maxSize || isVideoAlbum()) {
                    adapter.setSelectable(true);
                } else {
                    adapter.setSelectable(false);
                }
            } else if (albumType == MmType.ALBUM.VIDEO) {
                if (selectedMedia.size() == maxSize || isImageAlbum()) {
                    adapter.setSelectable(true);
                } else {
                    adapter.setSelectable(isFirstSelectedUnsupported());
                }
            } else {
                if (selectedMedia.size() >= maxSize || isFirstSelectedUnsupported()) {
                    adapter.setSelectable(true);
                } else {
                    adapter.setSelectable(false);
                }
            }
        }
    }
}
