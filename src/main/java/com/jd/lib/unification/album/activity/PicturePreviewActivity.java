/*
 * Shows a full-screen, swipeable preview of a media list handed over through LocalMediaCache, and
 * lets the user build a selection that appears in a horizontal strip, up to a fixed count with at
 * most one video. From the current page it can open the video editor (request 1004) or the image
 * editor (request 1005). An edited file with a new path is inserted into the pager right after the
 * current page and placed into the selection. The confirm button returns the selection. A
 * drop-down release of the pager returns the selection plus the edited videos and pictures, and
 * puts the current list back into the cache.
 */
package com.jd.lib.unification.album.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.jd.lib.unification.album.adapter.PreviewPictureAdapter;
import com.jd.lib.unification.album.adapter.SelectPictureAdapter;
import com.jd.lib.unification.album.entity.ImageParam;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.lib.unification.album.entity.VideoParam;
import com.jd.lib.unification.album.mInterface.IBack;
import com.jd.lib.unification.album.utils.FileUtil;
import com.jd.lib.unification.album.utils.LocalMediaCache;
import com.jd.lib.unification.album.utils.PictureMimeType;
import com.jd.lib.unification.album.view.DropDownViewPager;
import com.jd.lib.unification.album.view.HorizontalListView;
import com.jd.lib.unification.image.editor.ImageEditorActivity;
import com.jd.lib.unification.video.editor.VideoEditorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Also serves as the delete callback for the selection strip and as the back handler, so strip
 * deletions and both back routes end up in this activity.
 */
public class PicturePreviewActivity extends FragmentActivity implements View.OnClickListener, SelectPictureAdapter.DeletePictureCallBack, IBack {
    // 是否支持视频，默认不支持
    private boolean loadVideo = false;
    // 最小时长 单位s
    private String videoMinDuration = "3";
    // 最大时长 单位s
    private String videoMaxDuration = "10";

    /**
     * Read from "videoEditoAction" only when loadVideo is set. 0 turns video editing off, 1 and 2
     * show the clip button for over-long videos, and 3 shows only the notice text; the editor
     * receives this value minus one.
     */
    private int editorSwitch = 0;
    /**
     * Set from the "needEditorPic" extra. Together with cropShape, it decides whether the
     * picture-edit button is shown and which editor function is requested.
     */
    private boolean canBeautifyPic;
    // shape
    public int cropShape;

    //裁剪-圆形半径
    public float cropCircleRadius;
    //裁剪-矩形x
    public float cropRectX;
    //裁剪-矩形y
    public float cropRectY;

    // 可选择的媒体个数
    private int needSelectCount = 1;
    /**
     * Scroll target passed to the strip after an item is added or a selected page is shown, so the
     * strip moves toward its end.
     */
    private final static int SCROLL_TO_RIGHT = 9999;

    private SelectPictureAdapter mSelectPictureAdapter;
    private PreviewPictureAdapter mPreviewPictureAdapter;
    private ImageView mSelect;
    private TextView mPrompt;
    private TextView tvPicBeautify;
    private ImageView ivBeautifyHint;
    private LinearLayout mBackContainer;
    private LinearLayout mSelectContainer;
    private Button mConfirm;

    private HorizontalListView mListView;
    private DropDownViewPager mViewPager;
    /**
     * Pager contents, taken from LocalMediaCache rather than from the intent. Edited files are
     * inserted into it, and it is put back into the cache on drop-down release.
     */
    private ArrayList<LocalMedia> mCurrentPhotoList;
    /**
     * A selected video is always kept at index 0: it is inserted at the front, and isHaveVideo and
     * removeFirstVideo inspect only that slot.
     */
    private ArrayList<LocalMedia> mSelectedMedia;
    /**
     * Videos returned by the editor under a new path. They are reported back as "editVideos" and
     * removed from the pager list before that list is cached again.
     */
    private final ArrayList<LocalMedia> mEditVideos = new ArrayList<>();
    private RelativeLayout rlTopBlackLayer;
    private RelativeLayout rlBottomBlackLayer;
    private View mRootView;
    /**
     * Index into mCurrentPhotoList for the page on screen. It is updated by page selection and
     * incremented when an edited file is inserted.
     */
    private int mCurrentPosition = 0;

    // 编辑后的本地图片集合
    private ArrayList<LocalMedia> picEditorList = new ArrayList<>();
    // 视频/图片裁剪的实际路径
    private String editorMediaPath = "";

    /**
     * The steps must run in this order. Window features have to be requested before
     * setContentView, getData must fill editorSwitch before initViews reads it, and the adapters
     * and listeners need the views found by initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 非 Android 8.0 时固定竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_main);
        getData();
        initViews();
        initAdapter();
        registerListener();
    }

    /**
     * Reads all launch options from the intent, except the media list, which comes from the shared
     * cache.
     */
    private void getData() {
        Intent intent = getIntent();
        // popList may yield null. In that case initAdapter returns before building any adapter.
        mCurrentPhotoList = LocalMediaCache.getInstance().popList();
        // The extra key is spelled "selcteMedias" and must match the caller and the result intents
        // in onConfirm and onDropDownRelease. When it is missing, an empty list is used.
        mSelectedMedia = intent.getParcelableArrayListExtra("selcteMedias");
        if (mSelectedMedia == null) {
            mSelectedMedia = new ArrayList<>();
        }
        // The caller's index of the page to open first. It falls back to 0.
        mCurrentPosition = intent.getIntExtra("position", mCurrentPosition);
        loadVideo = intent.getBooleanExtra("loadVideo", false);
        if (loadVideo) {
            videoMinDuration = intent.getStringExtra("videoMinDuration");
            videoMaxDuration = intent.getStringExtra("videoMaxDuration");
            editorSwitch = intent.getIntExtra("videoEditoAction", 0);
            // TextUtils.isEmpty is the blank-string test. Blank durations fall back to 3 and
            // 10 seconds, because setPrompt and goVideoEditorActivity parse these with
            // Long.parseLong.
            if (TextUtils.isEmpty(videoMinDuration)) {
                videoMinDuration = String.valueOf(3L);
            }

            if (TextUtils.isEmpty(videoMaxDuration)) {
                videoMaxDuration = String.valueOf(10L);
            }
        }

        // The crop values below are only passed through to the image editor; here, only cropShape
        // changes behaviour.
        canBeautifyPic = intent.getBooleanExtra("needEditorPic",false);
        cropShape = intent.getIntExtra("cropShape", -1);
        cropCircleRadius = intent.getFloatExtra("cropCircleRadius", 0f);
        cropRectX = intent.getFloatExtra("cropRectX", 0f);
        cropRectY = intent.getFloatExtra("cropRectY", 0f);

        // Upper bound on the selection size, default 1. Both selectPicture and onActivityResult
        // check it.
        needSelectCount = intent.getIntExtra("canSelectedMediaCount", 1);
    }

    /**
     * Binds the views. The confirm button starts disabled until setCompleteProgress sees a
     * non-empty selection.
     */
    private void initViews() {
        mRootView = findViewById(R.id.root_view_album);
        rlTopBlackLayer = findViewById(R.id.rl_album_preview_top);
        rlBottomBlackLayer = findViewById(R.id.rl_album_preview_bottom);
        mBackContainer = findViewById(R.id.ll_album_back_container);
        mSelect = findViewById(R.id.iv_album_select);
        mSelectContainer = findViewById(R.id.ll_album_select_container);
        mViewPager = findViewById(R.id.dvp_album_preview_view_pager);
        mListView = findViewById(R.id.hlv_album_pitcures);
        mPrompt = findViewById(R.id.tv_album_prompt);
        mConfirm = findViewById(R.id.btn_album_confirm);
        mConfirm.setEnabled(false);
        tvPicBeautify = findViewById(R.id.tv_pic_beautify);
        ivBeautifyHint = findViewById(R.id.iv_beautify_hint);

        // With editing off, setPrompt also hides the prompt on every video branch, so it never
        // shows in that mode.
        if(editorSwitch == 0) {
            mPrompt.setVisibility(View.GONE);
        }
        showListView();
    }

    /**
     * Builds the strip adapter over the shared selection list and the pager adapter over the media
     * list, then moves to the start page. Nothing is built when the list is null.
     */
    private void initAdapter() {
        if (mCurrentPhotoList == null) {
            return;
        }

        mSelectPictureAdapter = new SelectPictureAdapter(this, mSelectedMedia);
        mSelectPictureAdapter.setCallBack(this);
        mListView.setAdapter(mSelectPictureAdapter);

        mPreviewPictureAdapter = new PreviewPictureAdapter(getSupportFragmentManager(), mCurrentPhotoList);
        mViewPager.setAdapter(mPreviewPictureAdapter);

        initViewPager();
    }

    /**
     * mCurrentPosition must be a valid index here. An empty list or a negative index leaves the
     * pager on its default page.
     */
    private void initViewPager() {
        if (mCurrentPosition < 0 || mCurrentPhotoList.size() <= 0) {
            return;
        }
        // The checkbox follows the item's own picked flag at start-up. Later page changes follow
        // membership in mSelectedMedia instead.
        LocalMedia photo = mCurrentPhotoList.get(mCurrentPosition);
        setCurrentPosition(photo);
        boolean isPicked = photo.isPicked();
        mSelect.setImageResource(isPicked ? R.drawable.jd_album_checkbox_checked : R.drawable.jd_album_checkbox_unchecked);

        setCompleteProgress();
    }

    /**
     * Looks up the index by path, not by object; if several items share a path, the last one wins.
     * It then syncs the adapter and jumps the pager there without animation.
     */
    private void setCurrentPosition(LocalMedia photo) {
        for (int i = 0; i < mCurrentPhotoList.size(); i++) {
            LocalMedia p = mCurrentPhotoList.get(i);
            if (photo.getPath().equals(p.getPath())) {
                mCurrentPosition = i;
            }
        }
        mPreviewPictureAdapter.setCurrentPosition(mCurrentPosition);
        mViewPager.setCurrentItem(mCurrentPosition, false);

        setPrompt(photo, true);
    }

    /**
     * The two black layers get this listener, but onClick has no branch for their ids. Their
     * clicks are therefore taken here and do nothing.
     */
    private void registerListener() {
        rlTopBlackLayer.setOnClickListener(this);
        rlBottomBlackLayer.setOnClickListener(this);
        mBackContainer.setOnClickListener(this);
        mSelectContainer.setOnClickListener(this);
        mPrompt.setOnClickListener(this);
        tvPicBeautify.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mViewPager.setDropViewPagerListener(dropViewPagerListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.ll_album_back_container) {

            // Back goes through the pager's closing animation with code "1"; the system back key
            // passes "4".
            onCooActivityBack("1");

        } else if (id == R.id.ll_album_select_container) {

            clickSelectButton();

        } else if (id == R.id.tv_album_prompt) { // 裁剪
            // The prompt acts only on a video page, and only while both duration strings are
            // non-empty.
            LocalMedia currentPicture = mCurrentPhotoList.get(mCurrentPosition);

            if (PictureMimeType.isVideo(currentPicture.getPictureType())) {
                // 时长参数有效时才进入剪辑
                if (TextUtils.isEmpty(videoMinDuration) || TextUtils.isEmpty(videoMaxDuration)) {
                    return;
                }
                goVideoEditorActivity(currentPicture);
            }
        } else if (id == R.id.tv_pic_beautify) {
            // The beautify button is shown only on picture pages, when cropping or beautifying is
            // enabled.
            LocalMedia currentPicture = mCurrentPhotoList.get(mCurrentPosition);
            goPicEditorActivity(currentPicture);
        }  else if (id == R.id.btn_album_confirm) {

            onConfirm();

        }
    }

    /**
     * Does nothing for an empty path or when editing is off. The limits go out in milliseconds:
     * "3" and "10" become 3000 and 10000. With editorSwitch 2, editorFunctionControl is 1.
     */
    private void goVideoEditorActivity(LocalMedia currentPicture) {
        if (TextUtils.isEmpty(currentPicture.getPath())) {
            return;
        }

        if (editorSwitch != 0) {
            // Remembered before launching, so that the result can be matched against the source
            // file.
            editorMediaPath = currentPicture.getPath();
            Intent intentVideoEditor = new Intent(this, VideoEditorActivity.class);
            VideoParam videoParam = new VideoParam();
            videoParam.editorVideoPath = currentPicture.getPath();
            videoParam.cutMaxTime = Long.parseLong(videoMaxDuration) * 1000;
            videoParam.cutMinTime = Long.parseLong(videoMinDuration) * 1000;
            videoParam.editorFunctionControl = editorSwitch - 1;
            intentVideoEditor.putExtra("videoParam", videoParam);
            startActivityForResult(intentVideoEditor, 1004);
        }
    }

    /**
     * Chooses the editor function from the options. Crop shape 0 or 1 with beautify gives 0, crop
     * alone gives 1, beautify alone gives 2, and neither gives -1. For example, cropShape 1 with
     * canBeautifyPic false sends 1.
     */
    private void goPicEditorActivity(LocalMedia currentPicture) {
        Intent intentPicEditor = new Intent(this, ImageEditorActivity.class);
        editorMediaPath = currentPicture.getPath();
        ImageParam imageParam = new ImageParam();
        imageParam.editorImagePath = currentPicture.getPath();
        int editorFunction = -1;
        if ((cropShape == 0 || cropShape == 1) && canBeautifyPic) {
            editorFunction = 0;
        } else if (cropShape == 0 || cropShape == 1) {
            editorFunction = 1;
        } else if (canBeautifyPic) {
            editorFunction = 2;
        }
        imageParam.editorFunction = editorFunction;
        imageParam.cropShape = cropShape;
        imageParam.cropCircleRadius = cropCircleRadius;
        imageParam.cropRectX = cropRectX;
        imageParam.cropRectY = cropRectY;
        intentPicEditor.putExtra("imageParam", imageParam);
        startActivityForResult(intentPicEditor, 1005);
    }

    /**
     * 点击选择按钮
     */
    private void clickSelectButton() {
        // Toggles the current page. It does nothing when the list is missing, empty, or the index
        // is negative.
        if (mCurrentPhotoList == null || mCurrentPosition < 0 || mCurrentPhotoList.size() <= 0) {
            return;
        }

        LocalMedia picture = mCurrentPhotoList.get(mCurrentPosition);
        boolean isPicked = picture.isPicked();

        setPickState(isPicked, picture);

    }

    /**
     * 设置选择状态
     */
    private void setPickState(boolean isPicked, LocalMedia picture) {

        // Both branches end by refreshing the strip's visibility and the confirm button, so the
        // counter matches the new selection.
        if (isPicked) {
            cancelSelectedPicture(picture);
        } else {
            selectPicture(picture);
        }

        showListView();
        setCompleteProgress();
    }

    /**
     * 取消选择图片
     */
    private void cancelSelectedPicture(LocalMedia picture) {
        // Removes every selected entry whose path equals the picture's path, not just the same
        // object. This keeps the selection consistent when equal files are held as different
        // objects.
        if (mSelectedMedia == null || mSelectedMedia.size() <= 0) {
            return;
        }

        picture.setPicked(false);
        mSelect.setImageResource(R.drawable.jd_album_checkbox_unchecked);

        Iterator<LocalMedia> iterator = mSelectedMedia.iterator();
        while (iterator.hasNext()) {
            LocalMedia p = iterator.next();

            String selectedPath = p.getPath();
            String path = picture.getPath();

            if (selectedPath.equals(path)) {
                iterator.remove();
            }
        }
        mSelectPictureAdapter.notifyDataSetChanged();
    }

    /**
     * 选择图片
     */
    private void selectPicture(LocalMedia picture) {
        // The list is full when its size equals the limit. The message is chosen by whether index
        // 0 holds a video.
        if (mSelectedMedia.size() == needSelectCount) {
            if (isHaveVideo()) {
                Toast.makeText(this, getString(R.string.jd_can_not_add_picture), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.jd_can_not_add_video, needSelectCount), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        boolean isHaveVideo = isHaveVideo();
        boolean isVideo = PictureMimeType.isVideo(picture.getPictureType());

        // Only one video may be selected, since the one at index 0 is the only video slot.
        if (isHaveVideo && isVideo) {
            Toast.makeText(PicturePreviewActivity.this, getString(R.string.jd_video_only_one), Toast.LENGTH_SHORT).show();
            return;
        }

        mSelect.setImageResource(R.drawable.jd_album_checkbox_checked);
        picture.setPicked(true);
        // A video goes to the front to keep the index-0 rule; pictures are appended in the order
        // picked.
        if(isVideo){
            mSelectedMedia.add(0, picture);
        } else {
            mSelectedMedia.add(picture);
        }
        mSelectPictureAdapter.notifyDataSetChanged();
        mListView.scrollTo(SCROLL_TO_RIGHT);
    }

    /**
     * Checks only the first entry, relying on the rule that a selected video sits at index 0.
     */
    private boolean isHaveVideo() {
        if (mSelectedMedia == null || mSelectedMedia.size() == 0) {
            return false;
        }

        String pictureType = mSelectedMedia.get(0).getPictureType();
        // 已经有选中
        return !TextUtils.isEmpty(pictureType) && PictureMimeType.isVideo(pictureType);
    }

    /**
     * Returns only the selection under the same "selcteMedias" key used on input, with back_finish
     * set to true.
     */
    private void onConfirm() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("selcteMedias", mSelectedMedia);
        data.putExtra("back_finish", true);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 设置完成按钮状态
     */
    private void setCompleteProgress() {
        // Hides the strip and disables confirm when nothing is selected. Otherwise it shows the
        // count against the limit; for example, 2 of 9 reads as the finish text followed by "
        // 2/9".
        if (mSelectedMedia == null || mSelectedMedia.size() <= 0) {
            mConfirm.setEnabled(false);
            mListView.setVisibility(View.GONE);
            mConfirm.setText(getString(R.string.jd_album_activity_menu_finish_button_text));
        } else {
            mListView.setVisibility(View.VISIBLE);
            mConfirm.setEnabled(true);
            mConfirm.setText(getString(R.string.jd_album_activity_menu_finish_button_text) + " " + mSelectedMedia.size() + "/" + needSelectCount);
        }
    }

    /**
     * 设置提示
     */
    private void setPrompt(LocalMedia photo, boolean isInit) {
        // For a video, the seconds are compared with the limits. Durations arrive in milliseconds:
        // with limits 3 and 10, 12500 ms gives 12 (too long), 7500 gives 7 (in range), and 2900
        // gives 2 (too short). Pictures always keep the checkbox and hide the prompt.
        if (PictureMimeType.isVideo(photo.getPictureType())) {
            // 是视频：裁剪按钮可见，与其他按钮无法同时出现
            mPrompt.setVisibility(View.VISIBLE);
            tvPicBeautify.setVisibility(View.GONE);
            ivBeautifyHint.setVisibility(View.GONE);
            long videoDuration = (long) Math.floor(photo.getDuration() / 1000);
            // These parse the limits even when loadVideo is false; then the field defaults "3" and
            // "10" apply.
            long minVideoDuration = Long.parseLong(videoMinDuration);
            long maxVideoDuration = Long.parseLong(videoMaxDuration);

            if (videoDuration > maxVideoDuration) {
                // 大于最大限度，裁剪按钮可见【裁剪】，复选框不可见
                if(editorSwitch == 1 || editorSwitch == 2) {
                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.jd_template_icon_clip);
                    mPrompt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    mPrompt.setTextColor(getResources().getColor(R.color.jd_template_prompt_text_color));
                    mPrompt.setTextSize(12);
                    mPrompt.setText(getString(R.string.jd_album_preview_trim_cut_video));
                } else if(editorSwitch == 3){
                    // 无需剪辑，但裁剪提示可见【裁剪提示】，文字居中，复选框不可见
                    mPrompt.setTextSize(15);
                    mPrompt.setText(getString(R.string.jd_video_illegal));
                    mPrompt.setTextColor(Color.WHITE);
                    mPrompt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    // 无需剪辑，且无需提示，裁剪按钮不可见，复选框不可见
                    mPrompt.setVisibility(View.GONE);
                }

                // An over-long video cannot be selected directly; it can be added only after the
                // editor returns a trimmed result.
                mSelectContainer.setVisibility(View.GONE);
            } else if (videoDuration >= minVideoDuration && videoDuration <= maxVideoDuration) {
                // 大于最小限度，小于最大限度，复选框可见
                if(editorSwitch != 0) {
                    mPrompt.setTextColor(Color.WHITE);
                    mPrompt.setTextSize(15);
                    mPrompt.setText(getString(R.string.jd_video_illegal));
                    mPrompt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    // 裁剪按钮不可见
                    mPrompt.setVisibility(View.GONE);
                }

                mSelectContainer.setVisibility(View.VISIBLE);
            } else {
                // 小于最小限度，裁剪按钮不可见，复选框不可见
                mPrompt.setVisibility(View.GONE);
                // A too-short video has no clip option and no checkbox.
                mSelectContainer.setVisibility(View.GONE);
            }
        } else {
            // 是图片：裁剪按钮不可见
            mPrompt.setVisibility(View.GONE);
            mSelectContainer.setVisibility(View.VISIBLE);
            // 判断是否有美化按钮
            if(canBeautifyPic || cropShape == 1 || cropShape == 0){
                tvPicBeautify.setVisibility(View.VISIBLE);
            } else {
                tvPicBeautify.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Frees the single video slot before an edited video is placed there. It removes index 0 only
     * when that entry is a video.
     */
    private void removeFirstVideo() {
        if (mSelectedMedia == null || mSelectedMedia.size() <= 0) {
            return;
        }

        String pictureType = mSelectedMedia.get(0).getPictureType();
        boolean isVideo = PictureMimeType.isVideo(pictureType);

        if (isVideo){
            mSelectedMedia.remove(0);
        }
    }

    /**
     * Marks the video picked and puts it in the front slot, then pushes the list to the strip.
     */
    private void addSelectedVideo(LocalMedia newMedia) {
        newMedia.setPicked(true);
        mSelectedMedia.add(0, newMedia);
        notifySelectPictureAdapter();
    }

    /**
     * 列表显示
     */
    private void showListView() {
        if (mSelectedMedia == null || mSelectedMedia.size() <= 0) {
            mListView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from the strip. The entry is removed with remove(), which uses equals. If the deleted
     * item is on screen, matched by path, the page's checkbox is cleared too.
     */
    @Override
    public void onDelete(LocalMedia photo) {
        if (mSelectedMedia == null || mSelectedMedia.size() <= 0) {
            return;
        }

        photo.setPicked(false);
        mSelectedMedia.remove(photo);
        mSelectPictureAdapter.notifyDataSetChanged();

        if (mCurrentPhotoList == null || mCurrentPosition < 0 || mCurrentPhotoList.size() <= 0) {
            return;
        }

        // 如果当前位置的图片正好是取消掉的图片
        LocalMedia picture = mCurrentPhotoList.get(mCurrentPosition);
        if (picture.getPath().equals(photo.getPath())) {
            picture.setPicked(false);
            mSelect.setImageResource(R.drawable.jd_album_checkbox_unchecked);
        }

        showListView();
        setCompleteProgress();

    }

    /**
     * Both request codes ignore results that are not RESULT_OK and stop when the selection is
     * already at its limit.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1004: // 视频
                // For example, a limit of 1 with one item already selected drops the edited video;
                // nothing is added or replaced.
                if (mSelectedMedia != null && mSelectedMedia.size() >= needSelectCount) {
                    return;
                }

                if (data == null) {
                    return;
                }

                // The result is kept only when the output path is non-empty, the file exists, and
                // a video type can be derived from it.
                String path = data.getStringExtra("videoEditorOutPath");

                if (TextUtils.isEmpty(path)) {
                    return;
                }

                File file = new File(path);

                if (!file.exists()) {
                    return;
                }

                long videoDuration = FileUtil.getVideoDuration(path);

                String pictureType = PictureMimeType.createVideoType(path);

                if (TextUtils.isEmpty(pictureType)) {
                    return;
                }

                // Same path as the source: the edit is in place, so the current item is selected.
                // If it was already picked, nothing changes.
                if (TextUtils.equals(editorMediaPath, path)) {
                    LocalMedia currentPicture = mCurrentPhotoList.get(mCurrentPosition);
                    boolean isChecked = currentPicture.isPicked();

                    if (!isChecked) {
                        currentPicture.setPicked(true);
                        mCurrentPhotoList.set(mCurrentPosition, currentPicture);
                        // 不是选中状态
                        mPreviewPictureAdapter.notifyDataSetChanged();

                        // 删除已选中列表中的第一个视频
                        removeFirstVideo();

                        // 往已选中列表中添加第一个图
                        if (mSelectedMedia != null) {
                            addSelectedVideo(currentPicture);
                        }
                    }
                } else {
                    // 用新的视频替换笫一个，当前项取消选中，且在当前照片列表里添加新视频
                    LocalMedia newMedia = new LocalMedia(path, videoDuration, true, pictureType);

                    LocalMedia currentPicture = mCurrentPhotoList.get(mCurrentPosition);
                    currentPicture.setPicked(false);
                    setNewMediaPosition(newMedia);
                    // 设置视频编辑列表
                    mEditVideos.add(newMedia);
                    removeFirstVideo();
                    addSelectedVideo(newMedia);
                }

                showListView();
                setCompleteProgress();
                break;
            // The image result is used only when the editor sets "editorReturn" and the returned
            // file exists.
            case 1005:
                // 已经达到选择最大值
                if (mSelectedMedia != null && mSelectedMedia.size() >= needSelectCount) {
                    return;
                }
                if (data != null) {
                    boolean isEditorReturn = data.getBooleanExtra("editorReturn", false);

                    if (isEditorReturn) {
                        String imagePath = data.getStringExtra("imageEditorReturnPath");
                        if (TextUtils.isEmpty(imagePath)) {
                            return;
                        }
                        File pictureFile = new File(imagePath);
                        if (!pictureFile.exists()) {
                            return;
                        }

                        // Same path: the current picture is added to the selection unless it is
                        // already there, found with contains(), which uses equals.
                        if (TextUtils.equals(editorMediaPath, imagePath)) {
                            LocalMedia currentPicture = mCurrentPhotoList.get(mCurrentPosition);
                            // 不是选中状态
                            boolean isChecked = currentPicture.isPicked();
                            if (!isChecked) {
                                currentPicture.setPicked(true);
                                mCurrentPhotoList.set(mCurrentPosition, currentPicture);
                                mPreviewPictureAdapter.notifyDataSetChanged();

                                // 往已选中列表中添加该图
                                if (mSelectedMedia != null && !mSelectedMedia.contains(currentPicture)) {
                                    currentPicture.setPicked(true);
                                    mSelectedMedia.add(currentPicture);
                                    notifySelectPictureAdapter();
                                }
                            }

                        } else {
                            // 用新的图片来添加，当前项取消选中，且在当前照片列表里添加新图片
                            LocalMedia newPicLocalMedia = new LocalMedia(imagePath, true, true);
                            LocalMedia currentPicture = mCurrentPhotoList.get(mCurrentPosition);
                            currentPicture.setPicked(false);

                            // 设置当前的图片列表
                            setNewMediaPosition(newPicLocalMedia);

                            // 设置图片编辑列表
                            picEditorList.add(newPicLocalMedia);

                            if (mSelectedMedia != null) {
                                // If the source was selected, the new picture takes its index, so
                                // the selection order is kept. Otherwise it is appended.
                                if (mSelectedMedia.contains(currentPicture)) {
                                    // 用新图片替换已选中的原图
                                    int index = mSelectedMedia.indexOf(currentPicture);
                                    newPicLocalMedia.setPicked(true);
                                    mSelectedMedia.set(index, newPicLocalMedia);
                                    notifySelectPictureAdapter();
                                } else {
                                    // 往已选中列表中添加新图片
                                    newPicLocalMedia.setPicked(true);
                                    mSelectedMedia.add(newPicLocalMedia);
                                    notifySelectPictureAdapter();
                                }
                            }
                        }
                        showListView();
                        setCompleteProgress();
                    }
                }
                break;
        }
    }

    /**
     * Pushes the list into the strip and marks the checkbox as checked. Each caller has just
     * selected the item now on screen: either the current item or the new one at mCurrentPosition.
     */
    private void notifySelectPictureAdapter() {
        mSelectPictureAdapter.setSelectedMedias(mSelectedMedia);
        mSelect.setImageResource(R.drawable.jd_album_checkbox_checked);
        mSelect.setVisibility(View.VISIBLE);
    }

    // 从当前列表中删除与新生成的剪辑视频路径相同的项
    private void removeNewEditVideo() {
        Iterator<LocalMedia> iterator = mCurrentPhotoList.iterator();
        while (iterator.hasNext()) {
            String path = iterator.next().getPath();

            if (TextUtils.isEmpty(path)) {
                continue;
            }

            for (LocalMedia mEditVideo : mEditVideos) {
                if (TextUtils.equals(path, mEditVideo.getPath())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 设置新的图片或视频的位置和地址
     *
     * @param newPicLocalMedia 新的地址
     */
    private void setNewMediaPosition(LocalMedia newPicLocalMedia) {
        // Inserts right after the current page and moves the pager there. For example, from
        // position 2 the new item lands at 3 and becomes current.
        mCurrentPosition = mCurrentPosition + 1;
        mCurrentPhotoList.add(mCurrentPosition, newPicLocalMedia);
        mPreviewPictureAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(mCurrentPosition);
    }


    /**
     * Connects the drop-down pager to the fragment currently shown and to this activity's overlays
     * and result. Each query returns false or null when no fragment is current yet.
     */
    private DropDownViewPager.DropViewPagerListener dropViewPagerListener = new DropDownViewPager.DropViewPagerListener() {

        @Override
        public boolean canDropDown() {
            if (null != mPreviewPictureAdapter && null != mPreviewPictureAdapter.getCurrentFragment()) {
                return mPreviewPictureAdapter.getCurrentFragment().canDropDown();
            }
            return false;
        }

        @Nullable
        @Override
        public View getCurrentView() {
            if (null != mPreviewPictureAdapter && null != mPreviewPictureAdapter.getCurrentFragment()) {
                return mPreviewPictureAdapter.getCurrentFragment().getView();
            }
            return null;
        }

        @Nullable
        @Override
        public String getUniqueIdentifier() {
            if (null != mPreviewPictureAdapter && null != mPreviewPictureAdapter.getCurrentFragment()) {
                return mPreviewPictureAdapter.getCurrentFragment().getUri();
            }
            return null;
        }

        @Override
        public Intent getIntent() {
            return PicturePreviewActivity.this.getIntent();
        }


        // Overlays are set to INVISIBLE rather than GONE. onDropDownRecovered can then restore
        // exactly what the drag hid, leaving an already-GONE strip hidden.
        @Override
        public void onDropDownStart(boolean isItemView) {
            if (null != mRootView) {
                mRootView.setBackgroundColor(Color.TRANSPARENT);
            }
            if (null != mPreviewPictureAdapter && null != mPreviewPictureAdapter.getCurrentFragment()) {
                mPreviewPictureAdapter.getCurrentFragment().pauseVideo();
            }
            if (null != rlTopBlackLayer && rlTopBlackLayer.getVisibility() == View.VISIBLE) {
                rlTopBlackLayer.setVisibility(View.INVISIBLE);
            }
            if (null != rlBottomBlackLayer && rlBottomBlackLayer.getVisibility() == View.VISIBLE) {
                rlBottomBlackLayer.setVisibility(View.INVISIBLE);
            }
            if (null != mListView && mListView.getVisibility() == View.VISIBLE) {
                mListView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onDropDownRecovered(boolean isItemView) {
            if (null != mRootView) {
                mRootView.setBackgroundColor(Color.BLACK);
            }
            if (null != rlTopBlackLayer && rlTopBlackLayer.getVisibility() == View.INVISIBLE) {
                rlTopBlackLayer.setVisibility(View.VISIBLE);
            }
            if (null != rlBottomBlackLayer && rlBottomBlackLayer.getVisibility() == View.INVISIBLE) {
                rlBottomBlackLayer.setVisibility(View.VISIBLE);
            }
            if (null != mListView && mListView.getVisibility() == View.INVISIBLE) {
                mListView.setVisibility(View.VISIBLE);
            }
            // Playback resumes only when the drag was on an item view.
            if (isItemView) {
                if (null != mPreviewPictureAdapter && null != mPreviewPictureAdapter.getCurrentFragment()) {
                    mPreviewPictureAdapter.getCurrentFragment().startVideoAfterInitAnimationEnd();
                }
            }
        }

        // Builds the full result and finishes. Edited videos are removed from the list first and
        // get their picked flags reset. The list itself travels back through LocalMediaCache,
        // while the intent carries the selection and the edited files.
        @Override
        public void onDropDownRelease(String startUri, boolean isItemView) {
            if (mEditVideos.size() > 0) {
                // 去掉重复的视频
                removeNewEditVideo();
                // 防止编辑的图片覆盖，这里此时的视频已经是选中状态，返回的时候必须需要剪辑视频的选中
                initSelectedStatus(mEditVideos);
            }
            Intent data = new Intent();
            data.putParcelableArrayListExtra("selcteMedias", mSelectedMedia);
            data.putParcelableArrayListExtra("editVideos", mEditVideos);
            data.putParcelableArrayListExtra("editPics", picEditorList);
            // 当前列表通过缓存传递
            LocalMediaCache.getInstance().putList(mCurrentPhotoList);
            setResult(RESULT_OK, data);
            finish();
            if (isItemView) {
                // Called after finish() so that the default exit transition is replaced with none
                // for item-view drags.
                overridePendingTransition(0, 0);
            }
        }

        // The checkbox and the item's picked flag are rebuilt from membership in mSelectedMedia,
        // so items not in the selection show unchecked. An out-of-range index leaves the views as
        // they were.
        @Override
        public void onPageSelected(int position) {
            mCurrentPosition = position;
            if (mCurrentPosition < 0 || mCurrentPosition >= mCurrentPhotoList.size()) {
                return;
            }
            LocalMedia photo = mCurrentPhotoList.get(mCurrentPosition);
            if (mSelectedMedia != null && mSelectedMedia.size() > 0) {
                if (mSelectedMedia.contains(photo)) {
                    mSelect.setImageResource(R.drawable.jd_album_checkbox_checked);
                    photo.setPicked(true);
                    mListView.scrollTo(SCROLL_TO_RIGHT);
                } else {
                    photo.setPicked(false);
                    mSelect.setImageResource(R.drawable.jd_album_checkbox_unchecked);
                }
            } else {
                photo.setPicked(false);
                mSelect.setImageResource(R.drawable.jd_album_checkbox_unchecked);
            }
            mCurrentPhotoList.set(mCurrentPosition, photo);
            setPrompt(photo, false);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

    };

    /**
     * Routes the system back key through the pager's closing animation instead of finishing at
     * once.
     */
    @Override
    public void onBackPressed() {
        onCooActivityBack("4");
    }

    /**
     * Finishing is left to the pager; if the pager was never found, back does nothing.
     */
    @Override
    public void onCooActivityBack(String how) {
        if (mViewPager != null) {
            mViewPager.finishWithAnimation(how);
        }
    }

    /**
     * Marks an edited video as picked only if its path equals the path of the first selected
     * entry, the video slot; all others are unpicked. Nothing changes when the selection is empty.
     */
    private void initSelectedStatus(ArrayList<LocalMedia> medias) {
        if (mSelectedMedia == null || mSelectedMedia.size() <= 0) {
            return;
        }

        String selectedMedia = mSelectedMedia.get(0).getPath();


        for(LocalMedia media : medias) {
            if(!TextUtils.isEmpty(selectedMedia) && selectedMedia.equals(media.getPath())){
                media.setPicked(true);
            } else {
                media.setPicked(false);
            }
        }
    }

    /**
     * Only calls through to the superclass; no cleanup happens here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
