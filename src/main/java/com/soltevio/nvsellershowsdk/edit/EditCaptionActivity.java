/*
 * Lets the user lay a user caption and an animated sticker over one clip, preview them in a live
 * window, and drag or pinch them while in edit state. onCreate builds the timeline from the shared
 * clip item, applies the theme, sizes the preview and fixes the playback range, then fills the
 * caption and sticker pickers and restores their saved placement. Edit state is held only in the
 * title-bar button's text: gotoEditStatus switches it to save, outlines the caption or sticker
 * with DrawRect and seeks to it, and a second press leaves edit state, saves and replays. The
 * position, scale and anchor fields mirror what has been applied to the timeline objects. saveData
 * copies them, with the chosen asset ids, back into the clip item on back, sure or the back key;
 * cancel closes without saving.
 */
package com.soltevio.nvsellershowsdk.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soltevio.nvsellershowsdk.R;
import com.soltevio.nvsellershowsdk.base.BaseActivity;
import com.soltevio.util.MyTimer;
import com.soltevio.util.PackageAsset;
import com.soltevio.util.PackageAssetManager;
import com.soltevio.util.Util;
import com.soltevio.views.DrawRect;
import com.meicam.sdk.NvsAssetPackageManager;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoTrack;

import java.util.ArrayList;
import java.util.List;

//
//添加字幕、贴纸
//可同时添加字幕和动图，可独自删除
//

public class EditCaptionActivity extends BaseActivity implements View.OnClickListener {

    private EditText caption;
    private RecyclerView captionRecyclerView;
    private ImageButton playBtn;
    private MyTimer myTimer;
    private TextView currentText;
    private TextView totalText;
    private SeekBar seekBar;

    /**
     * Bounds of the range that the seek bar and playback cover. onCreate sets them to the middle
     * clip's in and out points when track 0 holds three clips, and otherwise to 0 and the timeline
     * duration.
     */
    private long start, end;
    private NvsLiveWindow nvsLiveWindow;
    private NvsStreamingContext streamingContext;

    /**
     * Read from the intent extras. It chooses the timeline through Util.getBuildTimeLine, the
     * preview shape, and which reserved asset lists are loaded.
     */
    private int editMode;
    private String themeid;

    private NvsTimeline timeline;
    private NvsVideoTrack nvsVideoTrack;
    private EditCaptionRecyclerAdapter editCaptionRecyclerAdapter;
    private EditStickerRecyclerViewAdapter editStickerRecyclerViewAdapter;
    private List<PackageAsset> mCaptionAssetList;
    private List<PackageAsset> mStickerAssetList;

    private EditClipItem clipItem;

    private PackageAssetManager mPackageAssetManager;
    private PackageAsset mSelectedCaptionAsset;
    private PackageAsset mSelectedStickerAsset;

    /**
     * Running caption placement: the offset summed from drags, the scale multiplied from pinches,
     * and the last pinch centre in canonical coordinates. initCaption loads these from the clip
     * item, resetCaption clears them, and saveData writes them back.
     */
    private float mCaptionPointX, mCaptionPointY, mCaptionScale = 1.0f, mCaptionAnchorX, mCaptionAnchorY;
    /**
     * Running sticker placement, kept the same way as the caption fields. The scale starts at 1
     * and is multiplied by each pinch factor.
     */
    private float mStickerPointX, mStickerPointY, mStikerScale = 1.0f;

    private DrawRect mDrawRect;
    private RecyclerView stickerRecyclerView;
    private Button nextBtn;

    private boolean isPlaying = false;
    /**
     * Mirrors the caption field. While it is empty, updateCaptionCoordinate hides the outline
     * instead of drawing it.
     */
    private String captionText = "";

    private final static int VIEW_MODE_CAPTION = 2;
    private final static int VIEW_MODE_STICKER = 3;
    /**
     * Decides whether drags, pinches and the outline act on the caption or on the sticker. The
     * radio group sets it.
     */
    private int mViewMode = VIEW_MODE_CAPTION;

    private View mPlayControlView;

    /**
     * Receives the handler passed to MyTimer in onCreate and refreshes the progress display on
     * message 1. Example: start 2,000,000, end 12,000,000, position 7,000,000 gives progress 50
     * and a current label built from 5000.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                long currentPosition = streamingContext.getTimelineCurrentPosition(timeline);
                // The progress is a percentage of the range, not of the whole timeline. It matches
                // the 0–100 mapping used by the seek listener and rePlay.
                seekBar.setProgress((int) (100.0 * (currentPosition - start) / (end - start)));
                currentText.setText(Util.formatTimeStrWithMs((int)(currentPosition - start) / 1000));
                totalText.setText(Util.formatTimeStrWithMs((int)(end - start) / 1000));
            }
        }
    };

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Every keystroke rewrites the user caption (theme role 0) in place. A caption is only created once
            // the field holds text, so an empty field never adds an empty caption.
            captionText = charSequence.toString();
            // Looks for the user caption by theme role 0, so captions that the theme adds with
            // other roles are never overwritten.
            NvsTimelineCaption userCaption = timeline.getFirstCaption();
            while (userCaption != null && userCaption.getRoleInTheme() != 0)
                userCaption = timeline.getNextCaption(userCaption);
            if (userCaption != null) {
                userCaption.setText(captionText);
                // During initCaption, nextBtn and mDrawRect do not exist yet, so gotoEditStatus
                // returns at once. Loading the saved text therefore changes the caption without
                // entering edit state.
                gotoEditStatus();
            } else{
                if (captionText == null || captionText.isEmpty()){
                }else{
                    // The new caption spans the clip from its in point to its out point and uses
                    // the currently selected style asset id.
                    timeline.addCaption(captionText, clipItem.nvsClip.getInPoint(),
                            clipItem.nvsClip.getOutPoint() - clipItem.nvsClip.getInPoint(), mSelectedCaptionAsset.assetId);
                    gotoEditStatus();
                }
            }
        }
        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Only logs install and upgrade results. installCurrentPackage's callers go on to add the
     * caption or sticker without waiting for it.
     */
    private NvsAssetPackageManager.AssetPackageManagerCallback assetPackageManagerCallback = new NvsAssetPackageManager.AssetPackageManagerCallback() {
        @Override
        public void onFinishAssetPackageInstallation(String packageId, String filePath, int err, int state) {
            Log.d("AppCopatActivity", "finish assetPackage install: " + packageId + " " + filePath);
        }

        @Override
        public void onFinishAssetPackageUpgrading(String packageId, String filePath, int err, int state) {
            Log.d("AppCopatActivity", "finish assetPackage upgrading: " + packageId + " " + filePath);
        }
    };

    /**
     * Switching to a different style first removes the user caption and clears its placement, then
     * adds a new caption in that style. Entry 0 is the "theme" item that initCaption puts first,
     * and its caption is added even when the text is empty. Every other style installs its package
     * first, and its caption is added only when there is text.
     */
    private EditCaptionRecyclerAdapter.EditCaptionRecyclerViewHolderClickListener editCaptionRecyclerViewHolderClickListener = new EditCaptionRecyclerAdapter.EditCaptionRecyclerViewHolderClickListener() {
        @Override
        public void editCaptionRecyclerViewHolderClick(PackageAsset packageAsset, int position) {
            Log.i(TAG, "editCaptionRecyclerViewHolderClick: " + position);

            // Picking the entry that is already selected changes nothing on the timeline. It still
            // replays when not in edit state.
            if (!packageAsset.assetId.equals(mSelectedCaptionAsset.assetId)) {
                resetCaption();

                mSelectedCaptionAsset = packageAsset;
                if (position == 0) {
                    timeline.addCaption(captionText, clipItem.nvsClip.getInPoint(),
                            clipItem.nvsClip.getOutPoint() - clipItem.nvsClip.getInPoint(), packageAsset.assetId);//add theme style caption
                } else {
                    installCurrentPackage(packageAsset.assetId, packageAsset, NvsAssetPackageManager.ASSET_PACKAGE_TYPE_CAPTIONSTYLE);
                    if (captionText != null && captionText.length() != 0)
                        timeline.addCaption(captionText, clipItem.nvsClip.getInPoint(),
                                clipItem.nvsClip.getOutPoint() - clipItem.nvsClip.getInPoint(), packageAsset.assetId);
                }
                // resetCaption has just set the offset to zero and the scale to 1, so this only
                // refreshes the outline and the seek for the new caption.
                if (isEditStatus()) {
                    updateCaptionTranslate();
                    gotoEditStatus();
                }
            }
            if (!isEditStatus()) {
                seekBar.setProgress(0);
                rePlay();
            }
        }
    };

    /**
     * Entry 0 is the "none" item with an empty id, so choosing it only removes the current sticker
     * and hides the outline. Any other entry installs its package and adds a sticker from 0 to the
     * end of the timeline. The position refers to the filtered list shown in the picker.
     */
    private EditStickerRecyclerViewAdapter.EditStickerRecyclerViewHolderClickListener editStickerRecyclerViewHolderClickListener = new EditStickerRecyclerViewAdapter.EditStickerRecyclerViewHolderClickListener() {
        @Override
        public void editStickerRecyclerViewHolderClick(PackageAsset packageAsset, int position) {
            Log.i(TAG, "editStickerRecyclerViewHolderClick: " + position);

            if (!packageAsset.assetId.equals(mSelectedStickerAsset.assetId)) {
                resetSticker();

                mSelectedStickerAsset = packageAsset;
                if (position == 0) {
                    if (mDrawRect != null)
                        mDrawRect.setVisibility(View.GONE);
                } else {
                    installCurrentPackage(packageAsset.assetId, packageAsset, NvsAssetPackageManager.ASSET_PACKAGE_TYPE_ANIMATEDSTICKER);
                    timeline.addAnimatedSticker(0, timeline.getDuration(), packageAsset.assetId);
                }
                if (isEditStatus()) {
                    updateStickerTranslate();
                    gotoEditStatus();
                }
            }
            if (!isEditStatus()) {
                seekBar.setProgress(0);
                rePlay();
            }
        }
    };

    /**
     * Both stop and end of stream reset the play button through stopPlay. At the end, playback
     * also seeks back to start so the first frame of the range is shown.
     */
    private NvsStreamingContext.PlaybackCallback playbackCallback = new NvsStreamingContext.PlaybackCallback() {
        @Override
        public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {
        }

        @Override
        public void onPlaybackStopped(NvsTimeline nvsTimeline) {
            stopPlay();
        }

        @Override
        public void onPlaybackEOF(NvsTimeline nvsTimeline) {
            stopPlay();
            streamingContext.seekTimeline(nvsTimeline, start, 1, 0);
        }
    };

    /**
     * Only user drags seek, so progress set by the handler does not loop back into a seek.
     * Example: progress 25 over 0 to 8,000,000 seeks to 2,000,000.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser)
                streamingContext.seekTimeline(timeline, (long) (start + (double) progress / 100 * (end - start)), 1, 0);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the pan mode, the window pans when the keyboard opens for the caption field, so the
        // square preview is not resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_edit_caption);

        Bundle bundle = this.getIntent().getExtras();
        editMode = bundle.getInt("editMode");
        themeid = bundle.getString("themeid");

        // The timeline and the clip item come from Util. saveData writes into this same clip item,
        // which is what the screen returns.
        timeline = Util.getBuildTimeLine(editMode);
        clipItem = Util.instance().getClipItem();


        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);

        caption = findViewById(R.id.caption);
        playBtn = findViewById(R.id.playBtn);
        currentText = findViewById(R.id.current_text);
        seekBar = findViewById(R.id.seekBar);
        totalText = findViewById(R.id.total_text);
        mPlayControlView = findViewById(R.id.playControlLinearLayout);

        playBtn.setOnClickListener(this);
        caption.addTextChangedListener(watcher);
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);

        nvsLiveWindow = findViewById(R.id.caption_nvsLiveWindow);
        streamingContext = NvsStreamingContext.getInstance();
        // The live window is connected before any clip is appended. It shows whatever the timeline
        // holds once it is seeked.
        streamingContext.connectTimelineWithLiveWindow(timeline, nvsLiveWindow);
        streamingContext.setPlaybackCallback(playbackCallback);

        // Without a clip item the rest of setup is skipped, including the pickers, the play range
        // and the timer.
        if (clipItem == null)
            return;

        nvsVideoTrack = timeline.appendVideoTrack();
        if (clipItem.clipPath.length() != 0) {
            NvsVideoClip clip;
            // clipType 0 is appended with its trim points, and trimIn and trimOut both 0 take the
            // whole file. Any other type is appended with imageDuration seconds times 1,000,000,
            // so 3 gives 3,000,000. A duration of 0 uses the default length.
            if (clipItem.clipType == 0) {
                if (clipItem.trimIn == 0 && clipItem.trimOut == 0)
                    clip = nvsVideoTrack.appendClip(clipItem.clipPath);
                else
                    clip = nvsVideoTrack.appendClip(clipItem.clipPath, clipItem.trimIn, clipItem.trimOut);
                if (editMode == 0)
                    clip.setPanAndScan(0, 1);
            } else {
                if (clipItem.imageDuration == 0)
                    clip = nvsVideoTrack.appendClip(clipItem.clipPath);
                else
                    clip = nvsVideoTrack.appendClip(clipItem.clipPath, 0, clipItem.imageDuration * 1000000);
            }
            clipItem.nvsClip = clip;
            // A negative soundVolume leaves the clip's gain as appended.
            if (clipItem.nvsClip != null && clipItem.soundVolume >= 0)
                clipItem.nvsClip.setVolumeGain(clipItem.soundVolume, clipItem.soundVolume);
        }
        timeline.applyTheme(themeid);

        mPackageAssetManager = new PackageAssetManager(this);

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();

        RelativeLayout relativeLayout = findViewById(R.id.edit_preview);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        // The preview container is made square at screen width. The live window inside it then
        // takes the mode's shape.
        layoutParams.height = screenWidth;
        layoutParams = (RelativeLayout.LayoutParams) nvsLiveWindow.getLayoutParams();
        // Mode 0 is square. Mode 1 is full width with height × 0.5625, so 1080 gives 607. Mode 2
        // is 607 wide and 1080 high. Any other mode keeps the layout's own size.
        if (editMode == 0) {
            layoutParams.height = screenWidth;
        } else if (editMode == 1) {
            layoutParams.height = (int) (screenWidth * 0.5625);
        } else if (editMode == 2) {
            layoutParams.width = (int) (screenWidth * 0.5625);
            layoutParams.height = screenWidth;
        }
        nvsLiveWindow.setLayoutParams(layoutParams);

        NvsVideoTrack videoTrack = timeline.getVideoTrackByIndex(0);
        if (videoTrack.getClipCount() == 3) {
            NvsVideoClip nvsVideoClip = videoTrack.getClipByIndex(1);
            start = nvsVideoClip.getInPoint();
            end = nvsVideoClip.getOutPoint();
        } else{
            start = 0;
            end = timeline.getDuration();
        }

        // The pickers run before initTitleBar and initDrawRect. While saved captions and stickers
        // are re-added, the edit-state and outline calls see null views and do nothing.
        initCaption();
        initSticker();
        initTitleBar();

        // Shows the frame at the start of the range before anything plays.
        streamingContext.seekTimeline(timeline, start, 1, 0);

        myTimer = new MyTimer(progressHandler, 1, 0, 100);

        initRadioGroup();
        initDrawRect();
    }

    //没有字幕就自动增加一个
   private void initData(){
       captionText = "商品字幕";
       if (timeline.getFirstCaption() != null) {
           timeline.getFirstCaption().setText(captionText);
           gotoEditStatus();
       } else{
           if (captionText == null || captionText.isEmpty()){
           }else{
               timeline.addCaption(captionText, clipItem.nvsClip.getInPoint(),
                       clipItem.nvsClip.getOutPoint() - clipItem.nvsClip.getInPoint(), mSelectedCaptionAsset.assetId);
               gotoEditStatus();
           }
       }
   }

    /**
     * Switching tabs while in edit state runs gotoEditStatus again, so the outline and the seek
     * follow the new target.
     */
    private void initRadioGroup() {
        RadioGroup radioGroup = findViewById(R.id.edit_radiogroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                if (i == R.id.caption_rb) {
                    mViewMode = VIEW_MODE_CAPTION;

                    captionRecyclerView.setVisibility(View.VISIBLE);
                    stickerRecyclerView.setVisibility(View.INVISIBLE);

                    // The caption text field is visible only on the caption tab.
                    findViewById(R.id.caption_text).setVisibility(View.VISIBLE);
                } else if (i == R.id.sticker_rb) {
                    mViewMode = VIEW_MODE_STICKER;

                    captionRecyclerView.setVisibility(View.INVISIBLE);
                    stickerRecyclerView.setVisibility(View.VISIBLE);

                    findViewById(R.id.caption_text).setVisibility(View.INVISIBLE);
                }
                if (isEditStatus()) {
                    gotoEditStatus();
                }
            }
        });
    }

    private void initTitleBar() {
        ImageButton backBtn = findViewById(R.id.left_back);
        TextView title = findViewById(R.id.left_title);
        nextBtn = findViewById(R.id.right_edit);
        nextBtn.setVisibility(View.VISIBLE);
        nextBtn.setText(R.string.edit);
        title.setText(R.string.title_caption);

        backBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first press stops playback and enters edit state. gotoEditStatus relabels
                // this button, and that new label is what marks the state.
                if (!isEditStatus()) {
                    stopPlay();
                    gotoEditStatus();
                    return;
                } else {
                    // Restoring the edit label leaves edit state. The placement is then saved to
                    // the clip item and playback restarts from progress 0, which is start.
                    nextBtn.setText(R.string.edit);
                    mDrawRect.setVisibility(View.GONE);
                    mPlayControlView.setVisibility(View.VISIBLE);
                    streamingContext.seekTimeline(timeline, start, 1, 0);

                    saveData();
                    seekBar.setProgress(0);
                    rePlay();
                    return;
                }
            }
        });
    }

    private boolean isEditStatus() {
        // The button label is the only edit-state flag. Any label other than the edit string
        // counts as editing, and the state is false until the title bar exists.
        return nextBtn != null && !nextBtn.getText().equals(getString(R.string.edit));
    }

    /**
     * Needs both the button and the outline view, so it does nothing during onCreate's loading
     * phase.
     */
    private void gotoEditStatus() {
        if (nextBtn == null || mDrawRect == null)
            return;
        nextBtn.setText(R.string.save);
        mPlayControlView.setVisibility(View.GONE);

        if (mViewMode == VIEW_MODE_CAPTION) {
            updateCaptionCoordinate(timeline.getFirstCaption());
            if (timeline.getFirstCaption() != null) {
                // Seeks to the caption's midpoint so it is on screen while outlined. An in point
                // of 2,000,000 and an out point of 6,000,000 seek to 4,000,000.
                streamingContext.seekTimeline(timeline, (timeline.getFirstCaption().getOutPoint() + timeline.getFirstCaption().getInPoint()) / 2, 1, 0);
            }
        } else {
            updateStickerOriCoordinate(timeline.getFirstAnimatedSticker());
            // The sticker runs from 0 to the timeline end, so the start of the range is enough to
            // show it.
            streamingContext.seekTimeline(timeline, start, 1, 0);
        }
    }

    /**
     * Re-applies the saved placement to the first caption. It scales about the caption's current
     * centre by the stored total, then translates by the stored offset, then seeks to the same
     * time to redraw. The drag handler passes deltas to these calls, so the totals reproduce the
     * placement only on a caption that has not been moved yet.
     */
    private void updateCaptionTranslate() {
        PointF translation = new PointF(mCaptionPointX, mCaptionPointY);
        NvsTimelineCaption nvsTimelineCaption = timeline.getFirstCaption();
        if (nvsTimelineCaption != null) {
            // A scale of 0 is skipped so the caption is not collapsed.
            if (mCaptionScale != 0) {
                PointF centerPoint = getCaptionCenterPoint(nvsTimelineCaption);
                nvsTimelineCaption.scaleCaption(mCaptionScale, centerPoint);
            }
            nvsTimelineCaption.translateCaption(translation);
            streamingContext.seekTimeline(timeline, streamingContext.getTimelineCurrentPosition(timeline), 1, 0);
        }
    }

    private void updateStickerTranslate() {
        PointF translation = new PointF(mStickerPointX, mStickerPointY);
        NvsTimelineAnimatedSticker nvsTimelineAnimatedSticker = timeline.getFirstAnimatedSticker();
        if (nvsTimelineAnimatedSticker != null) {
            // The offset is applied as a translation. The stored total scale is set directly, not
            // multiplied.
            nvsTimelineAnimatedSticker.translateAnimatedSticker(translation);
            if (mStikerScale != 0)
                nvsTimelineAnimatedSticker.setScale(mStikerScale);
            streamingContext.seekTimeline(timeline, streamingContext.getTimelineCurrentPosition(timeline), 1, 0);
        }
    }

    private void initCaption() {
        captionRecyclerView = findViewById(R.id.caption_rv);
        // The reserved caption styles for this editMode come from the app's assets. A "theme"
        // entry is then put first and selected by default.
        mCaptionAssetList = mPackageAssetManager.getReservedPackageAssetListFromAssets(NvsAssetPackageManager.ASSET_PACKAGE_TYPE_CAPTIONSTYLE, editMode);

        PackageAsset packageAsset = new PackageAsset();
        packageAsset.assetId = "theme";
        packageAsset.displayName = "默认";
        packageAsset.coverImagePath = "";
        mCaptionAssetList.add(0, packageAsset);

        mSelectedCaptionAsset = packageAsset;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        captionRecyclerView.setLayoutManager(layoutManager);
        editCaptionRecyclerAdapter = new EditCaptionRecyclerAdapter(this, mCaptionAssetList);
        editCaptionRecyclerAdapter.setEditCaptionRecyclerViewHolderClickListener(editCaptionRecyclerViewHolderClickListener);
        captionRecyclerView.setAdapter(editCaptionRecyclerAdapter);
        editCaptionRecyclerAdapter.notifyDataSetChanged();

        // The saved style decides what is added here. An empty style adds no caption yet, a named
        // package style is installed and added with the saved text, and "theme" adds a caption in
        // the theme style.
        if (clipItem.captionStyle.length() == 0) {//没有选择caption style
            editCaptionRecyclerAdapter.setSelectedPostion(0);
        } else {
            if (!clipItem.captionStyle.equalsIgnoreCase("theme")) {
                // The selection becomes a new object built from the clip item, not the list entry.
                // Later code compares it only by assetId.
                PackageAsset asset = new PackageAsset();
                asset.assetId = clipItem.captionStyle;
                asset.displayName = clipItem.title;
                asset.coverImagePath = clipItem.clipPath;
                mSelectedCaptionAsset = asset;

                installCurrentPackage(asset.assetId, asset, NvsAssetPackageManager.ASSET_PACKAGE_TYPE_CAPTIONSTYLE);
                timeline.addCaption(clipItem.caption, clipItem.nvsClip.getInPoint(),
                        clipItem.nvsClip.getOutPoint() - clipItem.nvsClip.getInPoint(), clipItem.captionStyle);
                // Finds the list entry whose id matches the saved style, ignoring case. It falls
                // back to 0 when none matches.
                int selectedPos = 0;
                for (int i = 0; i < mCaptionAssetList.size(); i++) {
                    PackageAsset asset1 = mCaptionAssetList.get(i);
                    if (asset1.assetId.equalsIgnoreCase(mSelectedCaptionAsset.assetId)) {
                        selectedPos = i;
                        break;
                    }
                }

                editCaptionRecyclerAdapter.setSelectedPostion(selectedPos);
                captionRecyclerView.smoothScrollToPosition(selectedPos);
            } else {
                editCaptionRecyclerAdapter.setSelectedPostion(0);
                timeline.addCaption(clipItem.caption, clipItem.nvsClip.getInPoint(),
                        clipItem.nvsClip.getOutPoint() - clipItem.nvsClip.getInPoint(), clipItem.captionStyle);
            }
        }

        // Setting the field fires the watcher, which puts the text into the role-0 caption or adds
        // one when none exists. An empty saved caption leaves the field and the timeline as they
        // are.
        if (clipItem.caption.length() != 0) {
            caption.setText(clipItem.caption);
        }
        mCaptionPointX = clipItem.captionPointX;
        mCaptionPointY = clipItem.captionPointY;
        mCaptionScale = clipItem.captionScale;
        mCaptionAnchorX = clipItem.captionAnchorX;
        mCaptionAnchorY = clipItem.captionAnchorY;
        // Applies the restored offset and scale once to the caption just created.
        updateCaptionTranslate();
    }

    private void initSticker() {
        stickerRecyclerView = findViewById(R.id.sticker_rv);
        mStickerAssetList = mPackageAssetManager.getReservedPackageAssetListFromAssets(NvsAssetPackageManager.ASSET_PACKAGE_TYPE_ANIMATEDSTICKER, editMode);

        PackageAsset packageAsset = new PackageAsset();
        // The empty id marks "no sticker". updateStickerOriCoordinate hides the outline for it,
        // and no sticker is added for it.
        packageAsset.assetId = "";
        packageAsset.displayName = "无";
        packageAsset.coverImagePath = "";
        mStickerAssetList.add(0, packageAsset);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        stickerRecyclerView.setLayoutManager(layoutManager);

        List<PackageAsset> list = new ArrayList<>();
        // These display names are left out of the shown list. mStickerAssetList keeps them; the
        // selected position is looked up in the shown list.
        for (PackageAsset asset:mStickerAssetList){
            if (asset.displayName.equals("摆脱单身"))
                continue;
            if (asset.displayName.equals("降到底"))
                continue;
            if (asset.displayName.equals("满立减"))
                continue;
            list.add(asset);
        }

        editStickerRecyclerViewAdapter = new EditStickerRecyclerViewAdapter(this, list);
        editStickerRecyclerViewAdapter.setEditStickerRecyclerViewHolderClickListener(editStickerRecyclerViewHolderClickListener);
        stickerRecyclerView.setAdapter(editStickerRecyclerViewAdapter);
        editStickerRecyclerViewAdapter.notifyDataSetChanged();

        mSelectedStickerAsset = packageAsset;

        int selectedStickerPos = 0;
        // The saved id is searched in the full list but placed by its index in the shown list. An
        // asset that was filtered out gives -1, so the picker highlights entry 0 while that asset
        // stays selected. An empty saved id matches the "none" entry at index 0.
        for (int i = 0; i < mStickerAssetList.size(); i++) {
            PackageAsset stickerAsset = mStickerAssetList.get(i);
            if (stickerAsset.assetId.equalsIgnoreCase(clipItem.stickerId)) {
                mSelectedStickerAsset = stickerAsset;
                selectedStickerPos = Math.max(0, list.indexOf(stickerAsset));
                break;
            }
        }
        editStickerRecyclerViewAdapter.setSelectedPostion(selectedStickerPos);
        stickerRecyclerView.smoothScrollToPosition(selectedStickerPos);

        // Only a real sticker id adds a sticker, spanning from 0 to the timeline duration.
        if (mSelectedStickerAsset != null && mSelectedStickerAsset.assetId != null && !mSelectedStickerAsset.assetId.isEmpty())
            timeline.addAnimatedSticker(0, timeline.getDuration(), clipItem.stickerId);
        mStickerPointX = clipItem.stickerPointX;
        mStickerPointY = clipItem.stickerPointY;
        // The loaded offset and scale are applied by updateStickerTranslate on the line below.
        mStikerScale = clipItem.stickerScale;

        updateStickerTranslate();
    }

    private void initDrawRect() {
        mDrawRect = findViewById(R.id.draw_rect_view);
        mDrawRect.SetOnTouchListener(new DrawRect.OnTouchListener() {
            @Override
            public void onDrag(PointF startPos, PointF endPos) {
                // Both touch points are mapped to canonical coordinates, and only their difference
                // is used. Canonical (-40, 20) to (10, 5) gives a delta of (50, -15).
                PointF startPosAfterTransform = nvsLiveWindow.mapViewToCanonical(startPos);
                PointF endPosAfterTransform = nvsLiveWindow.mapViewToCanonical(endPos);
                PointF pointF = new PointF(endPosAfterTransform.x - startPosAfterTransform.x, endPosAfterTransform.y - startPosAfterTransform.y);

                if (mViewMode == VIEW_MODE_CAPTION) {
                    NvsTimelineCaption nvsTimelineCaption = timeline.getFirstCaption();
                    if (nvsTimelineCaption != null) {
                        nvsTimelineCaption.translateCaption(pointF);
                        updateCaptionCoordinate(nvsTimelineCaption);
                    }

                    // The totals grow even when no caption exists, so saveData keeps the drag.
                    mCaptionPointX += pointF.x;
                    mCaptionPointY += pointF.y;
                } else if (mViewMode == VIEW_MODE_STICKER) {
                    mStickerPointX += pointF.x;
                    mStickerPointY += pointF.y;
                    NvsTimelineAnimatedSticker sticker = timeline.getFirstAnimatedSticker();
                    if (sticker != null) {
                        sticker.translateAnimatedSticker(pointF);
                        updateStickerOriCoordinate(sticker);
                    }
                }
                // Seeking to the current time re-renders the frame with the moved object.
                streamingContext.seekTimeline(timeline,
                        streamingContext.getTimelineCurrentPosition(timeline),
                        1,
                        0);
            }

            @Override
            public void onScaleAndRotate(float range, PointF centerPos, float rotation) {
                if (mViewMode == VIEW_MODE_CAPTION) {
                    NvsTimelineCaption nvsTimelineCaption = timeline.getFirstCaption();
                    if (nvsTimelineCaption == null)
                        return;
                    // The pinch factors multiply into the total and rotation is not used: 1.0
                    // after pinches of 1.2 and 1.5 becomes 1.8. The anchor keeps the latest pinch
                    // centre in canonical coordinates.
                    mCaptionScale *= range;
                    PointF pointF = nvsLiveWindow.mapViewToCanonical(centerPos);
                    mCaptionAnchorX = pointF.x;
                    mCaptionAnchorY = pointF.y;
                    // A caption exists here; with none the pinch was ignored above.
                    nvsTimelineCaption.scaleCaption(range, pointF);
                    updateCaptionCoordinate(nvsTimelineCaption);
                } else if (mViewMode == VIEW_MODE_STICKER) {
                    NvsTimelineAnimatedSticker sticker = timeline.getFirstAnimatedSticker();
                    mStikerScale *= range;
                    sticker.scaleAnimatedSticker(range, nvsLiveWindow.mapViewToCanonical(centerPos));
                    updateStickerOriCoordinate(sticker);
                }

                streamingContext.seekTimeline(timeline,
                        streamingContext.getTimelineCurrentPosition(timeline),
                        2,
                        0);
            }
        });
    }

    /**
     * Only the first role-0 caption is removed, and theme captions with other roles stay. The
     * placement returns to the origin at scale 1.
     */
    private void resetCaption() {
        mCaptionPointX = 0;
        mCaptionPointY = 0;
        mCaptionAnchorX = 0;
        mCaptionAnchorY = 0;
        mCaptionScale = 1;

        NvsTimelineCaption caption = timeline.getFirstCaption();
        while (caption != null){
            if (caption.getRoleInTheme() == 0) break;
            caption = timeline.getNextCaption(caption);
        }
        if (caption != null)
            timeline.removeCaption(caption);
    }

    /**
     * Installs a package from the app's assets, or upgrades it, according to its status. Status 0
     * installs it. Status 2 upgrades it only when the installed version is lower than
     * asset.version. Other statuses do nothing. The result is only logged, and it keeps its
     * initial value when neither call runs.
     */
    private void installCurrentPackage(String packageId, PackageAsset asset, int type) {
        NvsAssetPackageManager packageManager = streamingContext.getAssetPackageManager();
        packageManager.setCallbackInterface(assetPackageManagerCallback);

        int status = packageManager.getAssetPackageStatus(packageId, type);
        StringBuilder severVersion = new StringBuilder();
        int errorCode = 4;
        String packagePath = "assets:/" + asset.packagePath;
        String licensePath = null;
        // A license path is passed only when the asset names one; otherwise it stays null.
        if (asset.licensePath != null && !asset.licensePath.isEmpty())
            licensePath = "assets:/" + asset.licensePath;

        switch (status) {
            case 0:
                errorCode = packageManager.installAssetPackage(packagePath, licensePath, type, true, severVersion);
                break;
            case 2:
                int localVersion = packageManager.getAssetPackageVersion(packageId, type);
                if (localVersion < asset.version)
                    errorCode = packageManager.upgradeAssetPackage(packagePath, licensePath, type, true, severVersion);
                break;
            default:
                break;
        }
        Log.d("AppCopatActivity", "installing package id: " + packageId + " errCode: " + errorCode);
    }

    @Override
    public void onClick(View view) {
        // Back and sure save and return RESULT_OK with an empty intent. Cancel closes without
        // writing to the clip item.
        if (view.getId() == R.id.left_back) {
            Intent intent = new Intent();

            saveData();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }else if (view.getId() == R.id.cancel) {
            finish();
        }else if (view.getId() == R.id.sure) {
            Intent intent = new Intent();

            saveData();
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (view.getId() == R.id.playBtn) {
            if (!isPlaying)
                rePlay();
            else
                stopPlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops on every pause, not only when the screen is closing.
        streamingContext.stop();
        // The shared streaming context lets go of this screen when it closes. This is done here,
        // not in onDestroy, because the screen below sets its own callback as it comes back,
        // before this one is destroyed.
        if (isFinishing())
            streamingContext.setPlaybackCallback(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myTimer != null)
            myTimer.stopTimer();
    }

    /**
     * Playback runs from the seek bar's position to end. Progress 40 over 0 to 10,000,000 starts
     * at 4,000,000.
     */
    private void rePlay() {
        playBtn.setImageResource(R.mipmap.switch_stop);
        streamingContext.playbackTimeline(timeline, (long) (start + seekBar.getProgress() * (end - start) / 100.0), end, 1, true, 0);
        isPlaying = true;
    }

    private void stopPlay() {
        playBtn.setImageResource(R.mipmap.switch_play);
        streamingContext.stop();
        isPlaying = false;
    }

    private void saveData() {
        // A null text is stored as empty. The ids and placement go into the clip item that
        // initCaption and initSticker read, so reopening the screen restores them.
        clipItem.caption = captionText != null ? captionText : "";
        clipItem.captionStyle = mSelectedCaptionAsset.assetId;
        clipItem.captionPointX = mCaptionPointX;
        clipItem.captionPointY = mCaptionPointY;
        clipItem.captionScale = mCaptionScale;
        clipItem.captionAnchorX = mCaptionAnchorX;
        clipItem.captionAnchorY = mCaptionAnchorY;

        // "No sticker" is saved as the empty id, which initSticker matches back to entry 0.
        clipItem.stickerId = mSelectedStickerAsset.assetId;
        clipItem.stickerPointX = mStickerPointX;
        clipItem.stickerPointY = mStickerPointY;
        clipItem.stickerScale = mStikerScale;
    }

    private boolean isCaptionInandOut() {
        NvsTimelineCaption caption = timeline.getFirstCaption();
        if (caption == null)
            return false;
        if (streamingContext.getTimelineCurrentPosition(timeline) < caption.getInPoint() || streamingContext.getTimelineCurrentPosition(timeline) > caption.getOutPoint())
            return false;
        return true;
    }

    private boolean isStickerInandOut() {
        NvsTimelineAnimatedSticker sticker = timeline.getFirstAnimatedSticker();
        if (sticker == null)
            return false;
        if (streamingContext.getTimelineCurrentPosition(timeline) < sticker.getInPoint() || streamingContext.getTimelineCurrentPosition(timeline) > sticker.getOutPoint())
            return false;
        return true;
    }

    private void updateCaptionCoordinate(NvsTimelineCaption nvsTimelineCaption) {
        // There is nothing to outline without a caption or an outline view, and an empty caption
        // text hides the outline.
        if (nvsTimelineCaption == null || mDrawRect == null)
            return;

        if (captionText == null || captionText.isEmpty()) {
            mDrawRect.setVisibility(View.GONE);
            return;
        }

        // The caption's vertices are in canonical coordinates and are mapped into live-window
        // pixels for DrawRect. The mode tag is passed with the vertices.
        List<PointF> captionBoundingRect = nvsTimelineCaption.getBoundingRectangleVertices();
        List<PointF> boundingRectInVew = new ArrayList<>();

        for (int i = 0; i < captionBoundingRect.size(); i++)
            boundingRectInVew.add(nvsLiveWindow.mapCanonicalToView(captionBoundingRect.get(i)));
        mDrawRect.setVisibility(View.VISIBLE);
        mDrawRect.SetDrawRect(boundingRectInVew, VIEW_MODE_CAPTION);
    }

    private void updateStickerOriCoordinate(NvsTimelineAnimatedSticker nvsTimelineAnimatedSticker) {
        if (mDrawRect == null)
            return;
        // When the "none" entry is selected, the outline is hidden before the sticker is even
        // checked.
        if (mSelectedStickerAsset.assetId == null || mSelectedStickerAsset.assetId.isEmpty()) {
            mDrawRect.setVisibility(View.GONE);
            return;
        }

        if (nvsTimelineAnimatedSticker == null)
            return;

        List<PointF> stickerBoundingRect = nvsTimelineAnimatedSticker.getBoundingRectangleVertices();
        List<PointF> boundingRectInVew = new ArrayList<>();

        for (int i = 0; i < stickerBoundingRect.size(); i++)
            boundingRectInVew.add(nvsLiveWindow.mapCanonicalToView(stickerBoundingRect.get(i)));

        mDrawRect.setVisibility(View.VISIBLE);
        mDrawRect.SetDrawRect(boundingRectInVew, VIEW_MODE_STICKER);
    }

    private void enterEditCaptionMode() {
        NvsTimelineCaption nvsTimelineCaption = timeline.getFirstCaption();
        updateCaptionCoordinate(nvsTimelineCaption);

        if (!isCaptionInandOut()) {
            mDrawRect.setVisibility(View.INVISIBLE);
        } else{
            mDrawRect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The sticker placement returns to the origin at scale 1, and stickers are then removed
     * starting from the first.
     */
    private void resetSticker() {
        mStickerPointX = 0;
        mStickerPointY = 0;
        mStikerScale = 1;

        NvsTimelineAnimatedSticker nvsTimelineAnimatedSticker = timeline.getFirstAnimatedSticker();
        while (nvsTimelineAnimatedSticker != null) {
            timeline.removeAnimatedSticker(nvsTimelineAnimatedSticker);
            nvsTimelineAnimatedSticker = timeline.getNextAnimatedSticker(nvsTimelineAnimatedSticker);
        }
    }

    /**
     * Averages vertices 0 and 2, taken as opposite corners. (-100, -20) and (100, 20) give (0, 0).
     * At least three vertices must be returned.
     */
    private PointF getCaptionCenterPoint(NvsTimelineCaption nvsTimelineCaption) {
        List<PointF> boundingRectangleVertices = nvsTimelineCaption.getBoundingRectangleVertices();
        PointF pointLD = boundingRectangleVertices.get(0);
        PointF pointRT = boundingRectangleVertices.get(2);
        float x = (pointRT.x + pointLD.x) / 2;
        float y = (pointLD.y + pointRT.y) / 2;
        return new PointF(x, y);
    }//获取字幕中心点

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key saves and returns RESULT_OK like the title-bar back button. It returns
        // false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();

            saveData();
            setResult(Activity.RESULT_OK, intent);
            finish();
            return false;
        } else return super.onKeyDown(keyCode, event);
    }
}
