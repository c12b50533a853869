/*
 * Shows a full-screen, swipeable preview of the media list held by PreviewMediaHolder, starting at
 * the page index passed in the intent. The user can toggle each page into or out of the shared
 * AlbumConfig.selectedMedias list. A horizontal strip below mirrors that list, and removals made
 * in the strip come back through onMediaRemoved. The continue button opens MediaEditorActivity for
 * a result; videos it returns are inserted into the preview at the current page and collected in
 * createdVideos. Back, the back arrow and a drag-down all hand off to the pager's exit(), and the
 * listener's onExit writes the list back to the holder, sets the result and finishes.
 */
package com.jd.unalbumwidget.album.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.lib.un.utils.PreferenceUtils;
import com.jd.push.MediaEditorSupport;
import com.jd.lib.unification.album.utils.PictureMimeType;
import com.jd.push.PreviewGuideUtils;
import com.jd.push.PreviewMediaHolder;
import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.jd.unalbumwidget.R;
import com.jd.unalbumwidget.album.adapter.PreviewAdapter;
import com.jd.unalbumwidget.album.adapter.SelectedMediaAdapter;
import com.jd.unalbumwidget.album.entity.AlbumConfig;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.unalbumwidget.album.view.DropDownViewGuide;
import com.jd.unalbumwidget.album.view.DropDownViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PreviewActivity extends FragmentActivity implements View.OnClickListener, SelectedMediaAdapter.MediaRemovedListener {
    private ImageView backButton;
    private ImageView selectButton;
    private DropDownViewPager viewPager;
    private PreviewAdapter adapter;
    private DropDownViewGuide guide;
    private LinearLayout titleBar;
    private RecyclerView selectedList;
    private SelectedMediaAdapter selectedAdapter;
    /**
     * Pages of the pager, taken from the holder singleton and replaced by an empty list when null,
     * so later code can index it. Editor results are inserted into this same object, so page
     * indexes can shift.
     */
    private ArrayList<LocalMedia> mediaList;
    private AlbumConfig selectConfig;
    private View rootView;
    private TextView continueButton;
    /**
     * Accumulates every list the editor returns, across repeated visits to it; onExit hands it
     * back as create_video_list.
     */
    private final ArrayList<LocalMedia> createdVideos = new ArrayList<>();
    /**
     * Page being shown. It starts at the preview_page_index extra (default 0) and then follows
     * onPageSelected.
     */
    private int currentIndex = 0;
    /**
     * Set in onDestroy so that the delayed guide message does nothing once the activity is gone.
     */
    private boolean isDestroyed = false;
    /**
     * Copied from maxSelectCount; selectMedia refuses a new item once the selection already holds
     * this many.
     */
    private int maxCount = 1;
    /**
     * True when videoEditorFunction is 1 or 2. In that case, choosing a video longer than
     * videoMaxTime plus one second shows a warning toast, but the video is still selected.
     */
    private boolean longVideoLimited = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Marks the start of creation for start-up tracing before anything else runs.
        StartUpTrace.recordActivityOnCreateStart("com.jd.unalbumwidget.album.activity.PreviewActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_sdk_activity_preview);
        // initData must run before initUi, because the adapters and the guide check read
        // mediaList, selectConfig and currentIndex.
        initData();
        initUi();
    }

    private void initData() {
        Intent intent = getIntent();
        mediaList = PreviewMediaHolder.getInstance().getMediaList();
        selectConfig = AlbumConfig.getInstance();
        currentIndex = intent.getIntExtra("preview_page_index", currentIndex);
        maxCount = selectConfig.maxSelectCount;
        if(1 == selectConfig.videoEditorFunction || 2 == selectConfig.videoEditorFunction){
            longVideoLimited = true;
        }
        if (null == mediaList) {
            mediaList = new ArrayList<>();
        }
    }

    private void initUi() {
        findViews();
        setupAdapters();
        bindListeners();
    }

    private void findViews() {
        rootView = findViewById(R.id.lib_ec_album_preview_root);
        titleBar = (LinearLayout) findViewById(R.id.lib_ec_album_preview_title_bar);
        continueButton = (TextView) findViewById(R.id.tv_continue);
        backButton = (ImageView) findViewById(R.id.lib_ec_album_preview_back);
        selectButton = (ImageView)findViewById(R.id.lib_ec_album_preview_select);
        viewPager = (DropDownViewPager) findViewById(R.id.lib_ec_album_preview_viewpager);
        guide = (DropDownViewGuide) findViewById(R.id.lib_ec_album_preview_dropDown);
        selectedList = (RecyclerView) findViewById(R.id.rv_selected);
    }

    private void setupAdapters() {
        if (null == mediaList) {
            return;
        }
        // The adapter gets the same list object, so inserts into mediaList show up after
        // notifyDataSetChanged.
        adapter = new PreviewAdapter(getSupportFragmentManager(), mediaList);
        viewPager.setAdapter(adapter);
        // Must follow setAdapter: it jumps the pager to currentIndex and sets the select icon from
        // that item's checked flag.
        showCurrentMedia();
        selectedAdapter = new SelectedMediaAdapter(this);
        selectedAdapter.setMediaList(selectConfig.selectedMedias);
        selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedList.setAdapter(selectedAdapter);
        // With nothing selected yet, this hides the strip and disables continue.
        updateSelectedBar();
        // The drop-down guide is shown only once
        if (!PreferenceUtils.getBoolean8(this, "drop_down_layer_v6.6.5", false)
                && !PreviewGuideUtils.shouldSkipGuide(mediaList, currentIndex)) {
            // The flag is saved before the delayed show, so closing the page within the 300 ms
            // still counts as shown. Message 1 reaches handler, which calls guide.show().
            PreferenceUtils.putBoolean5(this, "drop_down_layer_v6.6.5", true);
            handler.sendEmptyMessageDelayed(1, 300);
        }
    }

    private void showCurrentMedia() {
        // There is nothing to show for a negative index or an empty list.
        if (currentIndex < 0 || 0 >= mediaList.size()) {
            return;
        }
        LocalMedia media = mediaList.get(currentIndex);
        adapter.setCurrentPosition(currentIndex);
        // Passing false turns off the scroll animation, so the start page appears directly.
        viewPager.setCurrentItem(currentIndex, false);
        boolean isSelected = media.isChecked();
        selectButton.setImageResource(isSelected ? R.drawable.lib_sdk_album_image_select_icon : R.drawable.lib_sdk_album_image_not_select_icon);
    }

    private void bindListeners() {
        titleBar.setOnClickListener(this);
        backButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        // The pager reports drags, page changes and exit through dropDownListener.
        viewPager.setDropViewPagerListener(dropDownListener);
        selectedAdapter.setOnMediaRemovedListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back arrow passes event "1" and the system back key passes "4"; the string is only
        // forwarded to viewPager.exit.
        if(id == R.id.lib_ec_album_preview_back){// back
            exitPreview("1");
        }else if(id == R.id.tv_continue){
            // With an empty selection, continue does nothing; updateSelectedBar also disables the
            // button then.
            if(null == selectConfig.selectedMedias || selectConfig.selectedMedias.size() <= 0){
                return;
            }
            // When MediaEditorSupport reports no support, the shared config is changed before the
            // editor opens: videoEditorFunction is forced to 2 and picture editing is turned off.
            // Every screen reading AlbumConfig sees these values afterwards.
            if (!MediaEditorSupport.isSupported()) {
                selectConfig.videoEditorFunction = 2;
                selectConfig.editPic = false;
            }
            openEditor();
        }else if(id == R.id.lib_ec_album_preview_select){
            toggleCurrentSelection();
        }else if(id == R.id.lib_ec_album_preview_title_bar) {
            // title bar: nothing to do
        }
    }

    private void toggleCurrentSelection(){
        if(null == mediaList || currentIndex < 0 || 0 >= mediaList.size()){
            return;
        }
        LocalMedia media   = mediaList.get(currentIndex);
        boolean isSelected = media.isChecked();
        // Passes the current checked state, so updateSelection flips it.
        updateSelection(isSelected, media);
    }

    private void updateSelection(boolean isSelected, LocalMedia media) {
        if(isSelected) {
            deselectMedia(media);
        } else {
            selectMedia(media);
        }
        // Runs after either branch, including when selectMedia refused the item, so the strip and
        // counter always match selectedMedias.
        updateSelectedBar();
    }

    private void selectMedia(LocalMedia media){
        // A full selection is refused. When the first selected item is a video, the toast shows
        // maxCount - 1; for example, maxCount 9 with a video first shows 8.
        if (selectConfig.selectedMedias.size() == maxCount) {
            if (isFirstVideoSelected()) {
                Toast.makeText(this,String.format(getResources().getString(R.string.uni_album_select_video_picture_limit),(maxCount - 1)),Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this,String.format(getResources().getString(R.string.uni_album_select_max_toast),maxCount), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Only one video may be in the selection. selectMedia puts videos at index 0, so checking
        // the first item is enough.
        boolean firstVideo = this.isFirstVideoSelected();
        boolean isVideo = PictureMimeType.isVideo(media.getMimeType());
        if (firstVideo && isVideo) {
            Toast.makeText(this, this.getString(R.string.uni_album_one_video_at_most), Toast.LENGTH_SHORT).show();
            return;
        }
        // This toast is only a warning; the method goes on and selects the video. For example,
        // with videoMaxTime 10000 ms, an 11500 ms video exceeds 11000 and warns, while a 10800 ms
        // one does not.
        if(isVideo && media.getDuration() > selectConfig.videoMaxTime + 1000L && longVideoLimited){
            Toast.makeText(this, "仅支持上传10秒短视频，需后续裁剪", Toast.LENGTH_SHORT).show();
        }
        selectButton.setImageResource(R.drawable.lib_sdk_album_image_select_icon);
        media.setChecked(true);
        // Videos go to the front of the selection. Pictures go to the end, and the strip scrolls
        // to the new last entry.
        if (isVideo){
            selectConfig.selectedMedias.add(0, media);
        } else {
            selectConfig.selectedMedias.add(media);
            selectedList.smoothScrollToPosition(selectConfig.selectedMedias.size() - 1);
        }
    }

    private void deselectMedia(LocalMedia media){
        if(null == selectConfig.selectedMedias || selectConfig.selectedMedias.size() <= 0){
            return;
        }
        media.setChecked(false);
        selectButton.setImageResource(R.drawable.lib_sdk_album_image_not_select_icon);
        // Matches by path rather than by object, so every entry with the same path is removed,
        // duplicates included.
        for (Iterator iterator = selectConfig.selectedMedias.iterator(); iterator.hasNext();) {
            if (((LocalMedia) iterator.next()).getPath().equals(media.getPath())) {
                iterator.remove();
            }
        }
    }

    private void openEditor() {
        // No extras are attached; request code 2000 routes the editor's result to
        // onActivityResult.
        Intent editorIntent = new Intent(this, MediaEditorActivity.class);
        startActivityForResult(editorIntent, 2000);
    }

    @Override
    public void onBackPressed() {
        // Overrides the default without calling super, so the activity is not finished here; the
        // pager's exit() with event "4" takes over.
        exitPreview("4");
    }

    /**
     *  第一个选中的是视频
     * */
    private boolean isFirstVideoSelected() {
        // True only when the selection is non-empty and its first item has a non-empty video MIME
        // type; an empty MIME type counts as not a video.
        ArrayList<LocalMedia> arrayList = selectConfig.selectedMedias;
        boolean result = false;
        if (null != arrayList && 0 != selectConfig.selectedMedias.size()) {
            String mimeType = selectConfig.selectedMedias.get(0).getMimeType();
            if (TextUtils.isEmpty(mimeType) || !PictureMimeType.isVideo(mimeType)) {
                return result;
            }
            result = true;
            return result;
        } else {
            return false;
        }
    }

    private void updateSelectedBar() {
        // Empty or null selection: the strip is GONE, and continue is disabled, grey and shows the
        // plain label.
        if (null == selectConfig.selectedMedias || selectConfig.selectedMedias.size() <= 0) {
            selectedList.setVisibility(View.GONE);
            continueButton.setEnabled(false);
            continueButton.setText(getString(R.string.uni_album_continue));
            continueButton.setTextColor(getResources().getColor(R.color.c_c0c0c0));
        } else {
            selectedList.setVisibility(View.VISIBLE);
            selectedAdapter.setMediaList(selectConfig.selectedMedias);
            selectedAdapter.notifyDataSetChanged();
            continueButton.setEnabled(true);
            // The label gets the count in brackets; for example, three selected items give the
            // continue text, the left bracket string, 3 and the right bracket string.
            continueButton.setText(getString(R.string.uni_album_continue) + getString(R.string.uni_album_left_bracket) + selectConfig.selectedMedias.size() + getString(R.string.uni_album_right_bracket));
            continueButton.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Read by handler so that a guide message arriving after destruction is ignored.
        isDestroyed = true;
    }

    public void exitPreview(String event) {
        if(null != viewPager){
            viewPager.exit(event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data is handled; a cancelled editor leaves the preview unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 2000) {
            // The editor asked to end the whole album flow. Its selection is passed up under the
            // same keys together with the flag, and this activity finishes.
            if (data.getBooleanExtra("back_and_finish_album", false)) {
                ArrayList<LocalMedia> selectedMedias = data.getParcelableArrayListExtra("selcte_medias");
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("selcte_medias", selectedMedias);
                intent.putExtra("back_and_finish_album", true);
                setResult(RESULT_OK, intent);
                finish();
            }
            List<LocalMedia> editorList = data.getParcelableArrayListExtra("create_video_list");
            if (editorList == null
                    || editorList.isEmpty()) {
                return;
            }
            selectedAdapter.notifyDataSetChanged();
            // Created videos are inserted at the current page, which moves the previous item one
            // page to the right. They are also added to createdVideos.
            createdVideos.addAll(editorList);
            // Example: with currentIndex 2 and two videos returned, they take pages 2 and 3, and
            // the item formerly at 2 moves to page 4.
            mediaList.addAll(currentIndex, editorList);
            adapter.notifyDataSetChanged();
            // Called after notifyDataSetChanged, so page currentIndex now shows the first inserted
            // video.
            viewPager.setCurrentItem(currentIndex);
        }
    }

    /**
     * Handles only message 1, sent 300 ms after setup, to show the drop-down guide. Returning
     * false lets Handler also run its own handleMessage.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isDestroyed) {
                return false;
            }
            if (msg.what == 1
                    && null != guide) {
                guide.show();
            }
            return false;
        }
    });

    /**
     * Links the pager to this activity. It answers queries about the host intent and the current
     * fragment's path, view and drop-down ability, and it reacts to drag start, restore, exit and
     * page changes. Each query returns null or false when there is no current fragment.
     */
    private DropDownViewPager.DropViewPagerListener dropDownListener = new DropDownViewPager.DropViewPagerListener() {
        @Override
        public Intent getHostIntent() {
            return PreviewActivity.this.getIntent();
        }

        @Override
        @Nullable
        public String getCurrentMediaPath() {
            if (null == adapter || null == adapter.getCurrentFragment()) {
                return null;
            }
            return adapter.getCurrentFragment().getMediaPath();
        }

        @Override
        @Nullable
        public View getCurrentView() {
            if (null == adapter || null == adapter.getCurrentFragment()) {
                return null;
            }
            return adapter.getCurrentFragment().getView();
        }

        @Override
        public boolean canDropDown() {
            if (null == adapter || null == adapter.getCurrentFragment()) {
                return false;
            }
            // Dragging down is allowed only when the current fragment reports isPlayable().
            return adapter.getCurrentFragment().isPlayable();
        }

        @Override
        public void onDragStart(boolean startFromGuide) {
            // Drag start clears the background and hides the chrome with INVISIBLE, which keeps
            // layout sizes. Restore only shows views that are INVISIBLE, so a strip that was GONE
            // because nothing was selected stays gone.
            if (null != rootView) {
                rootView.setBackgroundColor(Color.TRANSPARENT);
            }
            if (null != adapter
                    && adapter.getCurrentFragment() != null) {
                adapter.getCurrentFragment().onDragStart();
            }
            if (null != titleBar && titleBar.getVisibility() == View.VISIBLE) {
                titleBar.setVisibility(View.INVISIBLE);
            }
            if (null != selectButton && selectButton.getVisibility() == View.VISIBLE) {
                selectButton.setVisibility(View.INVISIBLE);
            }
            if (null != selectedList && selectedList.getVisibility() == View.VISIBLE) {
                selectedList.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onDragRestore(boolean startFromGuide) {
            if (null != rootView) {
                // The black background comes back before the fragment's own restore runs.
                rootView.setBackgroundColor(Color.BLACK);
            }
            if (null != titleBar && titleBar.getVisibility() == View.INVISIBLE) {
                titleBar.setVisibility(View.VISIBLE);
            }
            if (null != selectButton && selectButton.getVisibility() == View.INVISIBLE) {
                selectButton.setVisibility(View.VISIBLE);
            }
            if (null != selectedList && selectedList.getVisibility() == View.INVISIBLE) {
                selectedList.setVisibility(View.VISIBLE);
            }
            // The fragment's own restore runs for every drag.
            if (adapter != null
                    && adapter.getCurrentFragment() != null) {
                adapter.getCurrentFragment().onDragRestore();
            }
        }

        @Override
        public void onExit(String when, boolean isBaseVideo) {
            // Sets the result and finishes. createdVideos goes under create_video_list, and the
            // possibly grown mediaList is written back to the holder for the caller.
            Intent intent = new Intent();
            // createdVideos holds the videos returned from the editor.
            intent.putParcelableArrayListExtra("create_video_list", createdVideos);
            PreviewMediaHolder.getInstance().setMediaList(mediaList);
            setResult(RESULT_OK, intent);
            finish();
            if (isBaseVideo) {
                // Called after finish(), it removes the default closing window animation for
                // video-based exits.
                overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // currentIndex is stored before the range check, so even an out-of-range position
            // becomes the current index.
            currentIndex = position;
            if(currentIndex < 0|| currentIndex >= mediaList.size()){
                return;
            }
            LocalMedia media = mediaList.get(currentIndex);
            // Re-syncs the checked flag from membership in selectedMedias, which uses equals. This
            // is needed because a removal from the strip only clears the flag of the page shown at
            // that moment.
            if (null != selectConfig.selectedMedias && selectConfig.selectedMedias.size() > 0) {
                if (selectConfig.selectedMedias.contains(media)) {
                    selectButton.setImageResource(R.drawable.lib_sdk_album_image_select_icon);
                    media.setChecked(true);
                } else {
                    media.setChecked(false);
                    selectButton.setImageResource(R.drawable.lib_sdk_album_image_not_select_icon);
                }
            } else {
                media.setChecked(false);
                selectButton.setImageResource(R.drawable.lib_sdk_album_image_not_select_icon);
            }
            mediaList.set(currentIndex, media);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onMediaRemoved(LocalMedia media) {
        // Called by the strip adapter when an item is removed there. It removes the item by
        // equals, refreshes the strip and counter, and clears the select icon only if the removed
        // item has the current page's path; other pages are corrected later in onPageSelected.
        if (selectConfig.selectedMedias == null) {
            return;
        }
        selectConfig.selectedMedias.remove(media);
        selectedAdapter.setMediaList(selectConfig.selectedMedias);
        selectedAdapter.notifyDataSetChanged();
        updateSelectedBar();
        LocalMedia currentMedia = mediaList.get(currentIndex);
        if(TextUtils.equals(media.getPath(),currentMedia.getPath())){
            currentMedia.setChecked(false);
            selectButton.setImageResource(R.drawable.lib_sdk_album_image_not_select_icon);
        }
    }
}
