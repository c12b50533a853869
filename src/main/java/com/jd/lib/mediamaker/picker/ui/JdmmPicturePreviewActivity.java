/*
 * Shows the cached album media list in a swipeable full-screen pager and lets the user select or
 * unselect the page on screen. When the user leaves, it returns the selected list to the caller.
 * The selected list lives in the SelectMediaViewModel LiveData and is changed in place, while the
 * checked flags live on the LocalMedia objects that the pager shares with MediaCache. onCreate
 * must run initParams before the views are built, because refreshAllViews reads param and the view
 * model. The close button and the back key pass a reason code to the pager's exit method, and the
 * drop-down listener's onExit finishes the activity with a result.
 */
package com.jd.lib.mediamaker.picker.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.jd.lib.mediamaker.JdmmBaseActivity;
import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.picker.MediaPickerParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.picker.view.DropDownViewPager;
import com.jd.lib.mediamaker.pub.MmType;
import com.jd.lib.mediamaker.pub.Size;
import com.jd.lib.mediamaker.utils.BitmapUtils2;
import com.jd.lib.mediamaker.utils.FlagState;
import com.jd.lib.mediamaker.utils.MediaFileUtils;
import com.jd.lib.mediamaker.utils.PickerConfig;

import toast.ToastUtil2;

import app.picker.check.MediaLimitChecker;
import app.systemalbum.MediaCache;
import app.systemalbum.MediaCheckUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import analytics.Analytics;

import albumpage.AlbumPageMatUtil;

import preview.MediaPagerAdapter;
import mediaadapter.PreviewCallbacks;

import viewmodel.SelectMediaViewModel;

public class JdmmPicturePreviewActivity extends JdmmBaseActivity implements View.OnClickListener, PreviewCallbacks.PreviewCallback2 {
    /**
     * Sent as the page name with the page-view analytics event in onCreate.
     */
    public static String TAG = "JdmmPicturePreviewActivity";

    public DropDownViewPager viewPager;

    public View selectFragmentContainer;

    /**
     * Shallow copy of the MediaCache list, so the LocalMedia objects and their checked flags are
     * shared with the cache. It stays null when the cache holds no list, and then no pager adapter
     * is created.
     */
    public ArrayList<LocalMedia> mediaList;
    public MediaPagerAdapter pagerAdapter;
    /**
     * Index into mediaList of the page on screen. It starts from the intent extra and follows the
     * pager's page selections.
     */
    public int currentIndex = 0;


    public LinearLayout closeLayout;
    public TextView selectIndexView;
    public TextView limitHintView;
    public LinearLayout confirmLayout;
    public View selectContainer;
    public RelativeLayout bottomBar;

    public MediaPickerParam param;
    // 最大可选数量
    public int maxSelectCount = 1;
    /**
     * Minimum pixel size for selectable images. When it is null, the size check is skipped.
     */
    public Size sizeLimit;
    public AlbumPageMatUtil albumPageMatUtil;

    /**
     * Holds the selected-media LiveData shared with the selected-list fragment, plus the
     * single-select flag.
     */
    public SelectMediaViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Portrait is requested on every SDK level except Android 8.0 (API 26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        }
        orientationLocked = false;
        super.onCreate(savedInstanceState);
        // Must run before initViews, because refreshAllViews reads param and viewModel.
        initParams();
        setContentView(R.layout.jdmm_activity_picture_preview);
        initViews();
        // Runs after initViews, because restoring the position writes to selectIndexView and
        // limitHintView.
        initPagerAdapter();
        bindListeners();
        Analytics.sendPageView(this, TAG, "photo_review");

        applyStatusBarStyle();
    }

    public final void initParams() {
        Intent intent = getIntent();
        // Only a copy is taken here. The activity's list is written back to the cache in
        // finishWithResult.
        ArrayList<LocalMedia> cache = MediaCache.getInstance().getMediaList();
        if (cache != null) {
            mediaList = new ArrayList<>(cache);
        }
        viewModel = new ViewModelProvider(this).get(SelectMediaViewModel.class);
        ArrayList<LocalMedia> selectedList = intent.getParcelableArrayListExtra("selectMedias");
        // The extra may be absent, which leaves the LiveData value null. Most selection code then
        // returns early.
        viewModel.getSelectedMedia().setValue(selectedList); // 全局选中的图片列表
        // Single-select mode is set when the picker selection mode equals 1.
        viewModel.getSingleSelect().setValue(PickerConfig.getInstance().selectionMode == 1); // 单选标识
        currentIndex = intent.getIntExtra("selectMediaPosition", currentIndex); // 当前选中的图片位置
        maxSelectCount = intent.getIntExtra("canSelectedMediaCount", 1); //最大可选数量
        sizeLimit = intent.getParcelableExtra("MIN_PX_LIMIT_SIZE");

        param = intent.getParcelableExtra("KEY_PARAM");
        // A default param replaces a missing extra, so later reads of param fields need no null
        // check.
        if (param == null) {
            param = new MediaPickerParam();
        }
        albumPageMatUtil = new AlbumPageMatUtil(this, "pick_media", param, "1");
        // Sent once per creation.
        albumPageMatUtil.sendExposure("album_previewpage_expo");
    }

    public final void initViews() {
        selectContainer = findViewById(R.id.select_container);
        bottomBar = findViewById(R.id.rl_bottom_bar);
        closeLayout = findViewById(R.id.ll_close_btn);
        selectIndexView = findViewById(R.id.tv_select_index);
        limitHintView = findViewById(R.id.tv_limit_hint);
        confirmLayout = findViewById(R.id.ll_confirm_btn);
        viewPager = findViewById(R.id.vp_media_pager);
        selectFragmentContainer = findViewById(R.id.select_media_fragment_container);

        refreshAllViews();
    }

    /**
     * Shows or refreshes the selected-media strip when the param enables it or the flag is set. A
     * null or empty selection removes the strip instead. When neither condition holds, the strip
     * is left as it is.
     */
    public final void refreshAllViews() {
        if (param.showSelectedList || FlagState.hasFlag(4)) {
            ArrayList<LocalMedia> selectedList = viewModel.getSelectedMedia().getValue();
            if (selectedList == null || selectedList.isEmpty()) {
                removeSelectFragment();
                return;
            }
            showSelectFragment();
        }
    }

    public final void bindListeners() {
        // The bottom bar's id matches neither branch in onClick, so its clicks have no effect
        // there.
        bottomBar.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);

        viewPager.setDropViewPagerListener(dropDownListener);
    }

    /**
     * Connects the drop-down pager to the current page fragment and to this activity's selection
     * views. Every page query returns null or false while no adapter or current fragment exists.
     */
    public final DropDownViewPager.DropDownListener dropDownListener = new DropDownViewPager.DropDownListener() {
        @Nullable
        @Override
        public String getPageTag() {
            if (pagerAdapter != null && pagerAdapter.getCurrentFragment() != null) {
                return pagerAdapter.getCurrentFragment().getMediaPath();
            }
            return null;
        }

        @Override
        public boolean isPageLoaded() {
            if (pagerAdapter != null && pagerAdapter.getCurrentFragment() != null) {
                return pagerAdapter.getCurrentFragment().isImageViewReady();
            }
            return false;
        }

        @Nullable
        @Override
        public View getPageView() {
            if (pagerAdapter != null && pagerAdapter.getCurrentFragment() != null) {
                return pagerAdapter.getCurrentFragment().getView();
            }
            return null;
        }

        @Override
        public Intent getIntent() {
            return JdmmPicturePreviewActivity.this.getIntent();
        }

        // The reason string is not used here. Passing 0, 0 right after finish suppresses the
        // default window transition.
        @Override
        public void onExit(String reason, boolean exitWithAnim) {
            finishWithResult();
            if (exitWithAnim) {
                overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Must be set first, because getCurrentMedia reads currentIndex.
            currentIndex = position;
            LocalMedia media = getCurrentMedia();
            if (media == null) {
                return;
            }
            if (media.isChecked()) {
                showSelectedIndex(media);
            } else {
                clearSelectionIndex();
            }
            updateSelectionHint(media);

            // A video page forces the bottom bar visible, even if a collapse had hidden it.
            if (MediaCheckUtil.isVideo(media.getPath(), media.getMimeType(), false)) {
                bottomBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        // The collapsed state shows a transparent background with no bottom bar and no selected
        // strip.
        @Override
        public void onCollapsed(boolean needLoad) {
            if (selectContainer != null) {
                selectContainer.setBackgroundColor(Color.TRANSPARENT); // 透明
            }
            if (bottomBar != null && bottomBar.getVisibility() == View.VISIBLE) {
                bottomBar.setVisibility(View.INVISIBLE); // 底部菜单
            }
            // 已选中的图片列表
            removeSelectFragment();
        }

        @Override
        public void onExpanded(boolean needLoad) {
            if (selectContainer != null) {
                selectContainer.setBackgroundColor(0XFF000000); // 黑色
            }
            // Only an INVISIBLE bar is restored, so a bar set to GONE elsewhere stays gone.
            if (bottomBar != null && bottomBar.getVisibility() == View.INVISIBLE) {
                bottomBar.setVisibility(View.VISIBLE); // 底部菜单
            }
            // 已选中的图片列表
            refreshAllViews();
        }
    };


    /**
     * 传出选中的数据
     */
    public void finishWithResult() {
        // A null selected list is put as a null extra. The checked flags changed here reach the
        // cache through the shared objects in mediaList.
        Intent intent = new Intent();
        ArrayList<LocalMedia> list = viewModel.getSelectedMedia().getValue();
        intent.putParcelableArrayListExtra("selectMedias", list);
        // 缓存结果
        MediaCache.getInstance().setMediaList(mediaList);
        // 返回
        setResult(RESULT_OK, intent);
        finish();
    }

    // 点击返回按钮
    @Override
    public void onBackPressed() {
        // Goes through the same pager exit path as the close button, with reason "4" instead of
        // "1".
        closeWithReason("4");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_close_btn) {
            // 关闭原因
            closeWithReason("1");
        } else if (id == R.id.ll_confirm_btn) {
            // 确认勾选选中的图片
            toggleSelection();
        }
    }

    public void closeWithReason(String reason) {
        // When there is no pager, the close request does nothing and the activity stays open.
        if (viewPager != null) {
            viewPager.exit(reason);
        }
    }

    /**
     * 切换选与不选
     */
    public final void toggleSelection() {
        // Checks run in this order: local file exists, then video limits or image path, MIME type
        // and size. Any failed check shows a toast and leaves both the flag and the list
        // unchanged.
        LocalMedia media = getCurrentMedia();
        if (media == null) {
            return;
        }

        if (!MediaFileUtils.isLocalMediaExists(media)) {
            ToastUtil2.show(this, getString(R.string.jdmm_media_not_from_local_album));
            return;
        }
        // 原先的状态
        final boolean currentStatus = media.isChecked();
        // 校验媒体是否可选
        boolean flag;
        if (MediaCheckUtil.isVideo(media.getPath(), media.getMimeType(), false)) {
            // A non-empty message blocks both selecting and unselecting a video.
            String msg = MediaLimitChecker.getVideoErrorMessage(media, param);
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil2.show(this, msg);
                return;
            }
        } else {
            flag = MediaCheckUtil.isPathValid(media.getPath()) && MediaCheckUtil.isMimeTypeValid(media.getMimeType());
            // An invalid path or MIME type blocks only new selections, so an already-checked
            // invalid image can still be unselected.
            if (!currentStatus && !flag) {
                MediaFileUtils.showToast(this, media, true);
                return;
            }
            // The size check applies in both directions when a limit was passed.
            if (sizeLimit != null && !BitmapUtils2.isMediaLargeEnough(this, media, sizeLimit.width, sizeLimit.height)) {
                ToastUtil2.show(this, getString(R.string.jdmm_picker_error_select_image_size, sizeLimit.width, sizeLimit.height));
                return;
            }
        }

        // The flag is flipped before the list is updated. The limit branch below reverts it.
        media.setChecked(!currentStatus);

        List<LocalMedia> selectedList = viewModel.getSelectedMedia().getValue(); // 全局选中的图片
        if (selectedList == null) {
            return;
        }

        if (currentStatus) {
            // 取消选中
            clearSelectionIndex();
            // Compares by path and removes every entry with that path, not only the first.
            for (Iterator<LocalMedia> iterator = selectedList.iterator(); iterator.hasNext(); ) {
                LocalMedia next = iterator.next();
                if (next.getPath().equals(media.getPath())) {
                    iterator.remove();
                }
            }
            refreshAllViews();
        } else {
            // Example: with maxSelectCount 3 and three entries selected, the flag is reset to
            // false and the toast shows 3.
            if (selectedList.size() == maxSelectCount) {
                media.setChecked(false);
                ToastUtil2.show(this, getString(R.string.jdmm_picker_over_select_image_count, maxSelectCount));
                return;
            }
            // 选中
            selectedList.add(media);
            // The strip is refreshed before the index is shown. Example: after adding to a list of
            // 2, the index view reads "3".
            refreshAllViews();
            showSelectedIndex(media);
        }
    }

    /**
     * Also resets the confirm button's accessibility text to the unchecked wording.
     */
    public final void clearSelectionIndex() {
        selectIndexView.setText("");
        selectIndexView.setSelected(false);
        setSelectDescription(false);
    }

    /**
     * 移除已选列表
     */
    public final void removeSelectFragment() {
        if (selectFragmentContainer != null) {
            // The container is hidden even when no fragment is attached.
            selectFragmentContainer.setVisibility(View.INVISIBLE);
        }
        Fragment fragment = findSelectFragment();
        if (fragment != null && fragment.isAdded()) {
            try {
                // commit can throw once the activity state is saved. Such failures are only
                // printed.
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示已选列表
     */
    public final void showSelectFragment() {
        // An attached strip is refreshed in place and its item for the current page is
        // highlighted. Otherwise a new strip is created with param and the current media as
        // arguments.
        Fragment fragment = findSelectFragment();
        if (fragment != null) {
            if (fragment instanceof FragmentSelectMedia) {
                FragmentSelectMedia selectFragment = (FragmentSelectMedia) fragment;
                selectFragment.updateSelection(); // 更新已选列表
                selectFragment.selectMediaItem(getCurrentMedia()); // 选中当前项
            }
            // The method also returns when a fragment of another type holds the tag, so no new
            // strip is added then.
            return;
        }
        fragment = new FragmentSelectMedia();
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", param);
        bundle.putParcelable("currentMedia", getCurrentMedia()); // 选中当前项
        fragment.setArguments(bundle);

        if (selectFragmentContainer != null) {
            selectFragmentContainer.setVisibility(View.VISIBLE);
        }
        try {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.select_media_fragment_container, fragment, "selectMedia")
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Fragment findSelectFragment() {
        Fragment selectFragment = getSupportFragmentManager().findFragmentByTag("selectMedia");
        // A fragment that is found but not added is treated as absent.
        if (selectFragment == null || !selectFragment.isAdded()) {
            return null;
        }
        return selectFragment;
    }

    @Nullable
    public final LocalMedia getCurrentMedia() {
        // Returns null for a missing or empty list and for an index outside 0..size-1.
        if (mediaList == null || mediaList.isEmpty()) {
            return null;
        }
        if (currentIndex >= 0 && currentIndex < mediaList.size()) {
            return mediaList.get(currentIndex);
        }
        return null;
    }

    public final void initPagerAdapter() {
        if (mediaList == null) {
            // Returning here also keeps restoreCurrentPosition from reading a null list.
            return;
        }
        pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), mediaList, albumPageMatUtil);
        viewPager.setAdapter(pagerAdapter);
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (pagerAdapter != null) {
                        // Lets the adapter react to the page change, then moves the strip's
                        // highlight to the media at currentIndex.
                        pagerAdapter.onPageChanged();
                    }
                    Fragment fragment = findSelectFragment();
                    if (fragment != null && fragment.isAdded()) {
                        if (fragment instanceof FragmentSelectMedia) {
                            ((FragmentSelectMedia) fragment).selectMediaItem(getCurrentMedia());
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // Applies the start index without animation and sets the index and hint views for that
        // first page directly.
        restoreCurrentPosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        super.onDestroy();
    }

    public final void restoreCurrentPosition() {
        // Called only after mediaList was checked for null. An out-of-range start index leaves the
        // pager on its first page with the views as built.
        if (currentIndex >= 0 && currentIndex < mediaList.size() && mediaList.size() > 0) {
            viewPager.setCurrentItem(currentIndex, false);
            LocalMedia media = mediaList.get(currentIndex);
            if (media.isChecked()) {
                showSelectedIndex(media);
            } else {
                clearSelectionIndex();
            }
            updateSelectionHint(media);
        }
    }

    @Override
    public void onMediaClicked(LocalMedia media) {
        // Falls back to page 0 when the clicked media is not found by equals in mediaList.
        int realIndex = 0;
        for (int i = 0; i < mediaList.size(); i++) {
            LocalMedia e = mediaList.get(i);
            if (e.equals(media)) {
                realIndex = i;
                break;
            }
        }
        viewPager.setCurrentItem(realIndex, false);
    }

    /**
     * Shows the media's 1-based position in the selected list, found by equals. Example: indexOf 0
     * shows "1". When the media is absent, the view keeps its previous text.
     */
    public final void showSelectedIndex(LocalMedia media) {
        if (viewModel == null || selectIndexView == null) {
            return;
        }
        List<LocalMedia> selectedList = viewModel.getSelectedMedia().getValue();
        if (selectedList == null) {
            return;
        }
        int index = selectedList.indexOf(media);
        if (index == -1) {
            return;
        }
        selectIndexView.setText(String.valueOf(index + 1));
        selectIndexView.setSelected(true);
        setSelectDescription(true);
    }

    /**
     * 更新选择提示
     */
    public final void updateSelectionHint(LocalMedia media) {
        if (media == null) {
            return;
        }
        if (viewModel == null) {
            return;
        }
        if (param == null) {
            return;
        }
        List<LocalMedia> selectedList = viewModel.getSelectedMedia().getValue(); // 全局选中的图片
        if (selectedList == null) {
            return;
        }
        // 图片或者视频
        boolean hasImage = false;
        boolean hasVideo = false;
        boolean contains = false;
        for (LocalMedia selected : selectedList) {
            // Null entries are skipped, so they count as neither image nor video.
            if (selected == null) {
                continue;
            }
            if (MediaCheckUtil.isVideo(selected.getPath(), selected.getMimeType(), false)) {
                hasVideo = true;
            } else {
                hasImage = true;
            }
            if (media.getPath() != null && media.getPath().equals(selected.getPath())) {
                contains = true;
            }
        }

        selectIndexView.setVisibility(View.VISIBLE);
        limitHintView.setVisibility(View.GONE);

        if (contains) {
            selectIndexView.setVisibility(View.VISIBLE);
            limitHintView.setVisibility(View.GONE);
            return;
        }
        if (MediaCheckUtil.isVideo(media.getPath(), media.getMimeType(), false)) {
            // In image-only album types, any unselected video gets the video hint, whatever is
            // selected.
            if (param.albumType == MmType.ALBUM.IMAGE
                    || param.albumType == MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO) {
                // 仅图片模式时
                selectIndexView.setVisibility(View.GONE);
                limitHintView.setVisibility(View.VISIBLE);
                limitHintView.setText(getString(R.string.jdmm_picker_select_video_hint));
            } else {
                // Images take precedence: if both kinds are selected, the image-count hint is
                // shown.
                if (hasImage) {
                    selectIndexView.setVisibility(View.GONE);
                    limitHintView.setVisibility(View.VISIBLE);
                    limitHintView.setText(getString(R.string.jdmm_picker_already_selected_image_count));
                } else if (hasVideo) {
                    selectIndexView.setVisibility(View.GONE);
                    limitHintView.setVisibility(View.VISIBLE);
                    limitHintView.setText(getString(R.string.jdmm_picker_select_video_hint));
                }
            }
        } else {
            // 最大可选数量限制
            if (selectedList.size() == maxSelectCount) {
                selectIndexView.setVisibility(View.GONE);
                limitHintView.setVisibility(View.VISIBLE);
                limitHintView.setText(getString(R.string.jdmm_picker_select_last_hint, maxSelectCount));
            } else if (hasVideo) {
                selectIndexView.setVisibility(View.GONE);
                limitHintView.setVisibility(View.VISIBLE);
                limitHintView.setText(getString(R.string.jdmm_picker_already_selected_image_count));
            }
        }
    }

    @Override
    public void onMediaRemoved(LocalMedia media) {
        LocalMedia current = getCurrentMedia();
        if (current == null) {
            return;
        }
        ArrayList<LocalMedia> selectedList = viewModel.getSelectedMedia().getValue();

        // 未做选中,移除已选列表
        if (selectedList == null || selectedList.isEmpty()) {
            removeSelectFragment();
        }

        // The current page is unchecked only when it is the unchecked media.
        if (current.equals(media)) {
            // In this branch the limit hint is left as it was.
            current.setChecked(false);
            clearSelectionIndex();
        } else {
            // Only the first match in the local list is cleared. The hint is then refreshed for
            // the current page.
            for (int i = 0; i < mediaList.size(); i++) {
                LocalMedia localMedia = mediaList.get(i);
                if (localMedia.equals(media)) {
                    localMedia.setChecked(false);
                    break;
                }
            }
            // The current page may have moved in the selected order, so its index and hint are
            // recomputed.
            showSelectedIndex(current);
            updateSelectionHint(current);
        }
    }

    public final void setSelectDescription(boolean isSelect) {
        // Builds the confirm button's accessibility text from the back label plus the checked or
        // unchecked label, and clears the index view's own description. Any exception is ignored.
        try {
            StringBuilder content = new StringBuilder();
            content.append(getString(R.string.jdmm_pickers_desc_back));
            content.append(getString(isSelect ? R.string.jdmm_pickers_desc_checked : R.string.jdmm_pickers_desc_uncheck));
            confirmLayout.setContentDescription(content.toString());
            selectIndexView.setContentDescription("");
        } catch (Exception e) {

        }
    }

    public void trackEvent(String eventCode) {
        // Sends a click event with the given code. Nothing is sent while albumPageMatUtil is null.
        if (albumPageMatUtil != null) {
            albumPageMatUtil.sendClick(eventCode);
        }
    }


}
