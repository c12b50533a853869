/*
 * Lets the user pick one animated sticker for the shared edit timeline, previews the result in a
 * live window and hands the choice back to the caller. onCreate reads the mode, the timeline and
 * the previous choice, then builds the preview and a horizontal picker list and highlights the
 * earlier choice. Each pick removes the timeline's animated stickers, installs or upgrades the
 * picked package when needed, adds it over the whole duration and replays from the start. A
 * MyTimer posts to progressHandler to keep the seek bar and time labels in step, while the
 * streaming context's playback callback flips the play button state.
 */
package com.soltevio.nvsellershowsdk.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soltevio.nvsellershowsdk.R;
import com.soltevio.nvsellershowsdk.base.BaseActivity;
import com.soltevio.util.MyTimer;
import com.soltevio.util.PackageAsset;
import com.soltevio.util.PackageAssetManager;
import com.soltevio.util.Util;
import com.meicam.sdk.NvsAssetPackageManager;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;

import java.util.List;

public class EditStickerActivity extends BaseActivity implements View.OnClickListener {
    private PackageAssetManager mPackageAssetManager;
    private List<PackageAsset> mAssetList;

    private RecyclerView recyclerView;
    private EditStickerRecyclerViewAdapter editStickerRecyclerViewAdapter;

    private NvsStreamingContext streamingContext;
    // 显示预览的liveWindow
    private NvsLiveWindow nvsLiveWindow;
    private NvsTimeline timeline;
    private ImageButton playBtn;
    private boolean isPlaying = false;
    private SeekBar seekBar;
    private TextView currentText, totalText;

    private int editMode;
    private String themeid;

    private MyTimer myTimer;
    private PackageAsset selectedPackageAsset;
    /**
     * Turns the current playback position into a 0–100 seek bar value; for example position
     * 2,000,000 on a timeline of 8,000,000 gives 25. Both times are divided by 1000 before
     * formatting. The no-argument Handler binds to the looper of the thread that builds the
     * activity.
     */
    private Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                long currentTime = streamingContext.getTimelineCurrentPosition(timeline);
                seekBar.setProgress((int) (currentTime * 100.0 / timeline.getDuration()));
                currentText.setText(Util.formatTimeStrWithMs((int) currentTime / 1000));
                totalText.setText(Util.formatTimeStrWithMs((int) timeline.getDuration() / 1000));
            }
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sticker);

        initBundleData();

        initView();
        // The timer is given the same message code 1 that handleMessage checks, and onDestroy
        // stops it.
        myTimer = new MyTimer(progressHandler, 1, 0, 100);
    }

    /**
     * Reads extras without a null check, so the launching intent must carry a bundle. The timeline
     * and the last confirmed sticker come from the Util singleton, not the intent; a null sticker
     * is treated by initView as the "none" entry.
     */
    private void initBundleData() {
        Bundle bundle = getIntent().getExtras();
        editMode = bundle.getInt("editMode");
        themeid = bundle.getString("themeid");
        timeline = Util.instance().getEditTimeLine();
        selectedPackageAsset = Util.instance().getSelectedPackageAsset();

    }


    @Override
    protected void onPause() {
        super.onPause();
        streamingContext.stop();
        // The shared streaming context lets go of this screen when it closes, before the screen
        // below sets its own callback again.
        if (isFinishing()) {
            streamingContext.setPlaybackCallback(null);
        }
    }

    private void initView() {
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);
        playBtn = findViewById(R.id.playBtn);
        currentText = findViewById(R.id.current_text);
        seekBar = findViewById(R.id.seekBar);
        totalText = findViewById(R.id.total_text);
        playBtn.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        nvsLiveWindow = findViewById(R.id.sticker_nvsLiveWindow);
        //初始化视频播放相关
        streamingContext = NvsStreamingContext.getInstance();
        streamingContext.connectTimelineWithLiveWindow(timeline, nvsLiveWindow);
        streamingContext.setPlaybackCallback(playbackCallback);

        // 根据不同的视频模式，设置显示画面的大小
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        int sWidth = wm.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nvsLiveWindow.getLayoutParams();

        // Sizes the preview from the screen width; with a width of 1080, mode 0 gives 1080 by
        // 1080, mode 1 a height of 607, and mode 2 a width of 607 and a height of 1080. Any other
        // mode keeps the layout's own size.
        if (editMode == 0) {
            layoutParams.height = sWidth;
        } else if (editMode == 1) {
            layoutParams.height = (int) (sWidth * 9f / 16);
        } else if (editMode == 2) {
            layoutParams.width = (int) (sWidth * 9f / 16);
            layoutParams.height = sWidth;
        }

        nvsLiveWindow.setLayoutParams(layoutParams);
        //触发画面，显示视频第一帧图片
        streamingContext.seekTimeline(timeline, 1, 1, 0);


        mPackageAssetManager = new PackageAssetManager(this);

        // The same type code 3 is used later for status, install and upgrade calls, so all of them
        // refer to the same kind of package.
        mAssetList = mPackageAssetManager.getReservedPackageAssetListFromAssets(3, editMode);
        // A placeholder with an empty asset id is put at index 0; both the click handler and the
        // adapter treat position 0 as "no sticker", so it must stay first.
        PackageAsset packageAsset = new PackageAsset();
        packageAsset.assetId = "";
        packageAsset.displayName = "无";
        packageAsset.coverImagePath = "";
        mAssetList.add(0, packageAsset);

        recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        editStickerRecyclerViewAdapter = new EditStickerRecyclerViewAdapter(this, mAssetList);
        editStickerRecyclerViewAdapter.setEditStickerRecyclerViewHolderClickListener(editStickerRecyclerViewHolderClickListener);
        recyclerView.setAdapter(editStickerRecyclerViewAdapter);
        editStickerRecyclerViewAdapter.notifyDataSetChanged();

        // 找到上一次选中的位置, 默认选中第一个 “无”
        if (selectedPackageAsset == null) {
            selectedPackageAsset = packageAsset;
            editStickerRecyclerViewAdapter.setSelectedPostion(0);
        } else {
            // Compares ids without case; if several entries match, the last one wins, and if none
            // match the highlight falls back to 0.
            int index = 0;
            for (int i = 0; i < mAssetList.size(); i++) {
                if (mAssetList.get(i).assetId.equalsIgnoreCase(selectedPackageAsset.assetId)) {
                    index = i;
                }
            }

            editStickerRecyclerViewAdapter.setSelectedPostion(index);
        }
    }

    /**
     * Runs after the adapter has already moved its highlight. Clearing first means at most one
     * sticker from this screen sits on the timeline.
     */
    private EditStickerRecyclerViewAdapter.EditStickerRecyclerViewHolderClickListener editStickerRecyclerViewHolderClickListener = new EditStickerRecyclerViewAdapter.EditStickerRecyclerViewHolderClickListener() {
        @Override
        public void editStickerRecyclerViewHolderClick(PackageAsset packageAsset, int position) {
            Log.i(TAG, "editStickerRecyclerViewHolderClick: " + position);
            selectedPackageAsset = packageAsset;
            resetSticker();

            // Position 0 is the placeholder, so it only clears stickers. Any other position
            // installs the package, then adds its sticker from time 0 to the end right after that
            // call returns.
            if (position != 0) {
                installCurrentPackage(packageAsset.assetId, packageAsset);
                timeline.addAnimatedSticker(0, timeline.getDuration(), packageAsset.assetId);
            }


            // Resets the bar so rePlay, which starts from the bar's percentage, plays the new
            // sticker from the beginning.
            seekBar.setProgress(0);
            rePlay();
        }
    };

    // 移除时间线上的所有动态贴纸
    private void resetSticker() {
        // Walks the timeline's animated stickers from the first and removes each one.
        NvsTimelineAnimatedSticker tmpAniSticker = timeline.getFirstAnimatedSticker();
        while (tmpAniSticker != null) {
            timeline.removeAnimatedSticker(tmpAniSticker);
            tmpAniSticker = timeline.getNextAnimatedSticker(tmpAniSticker);
        }
    }

    /**
     * Checks the package's status under type 3; status 0 installs it, status 2 upgrades only when
     * the bundled version is newer. Other statuses do nothing here. The callback set below only
     * logs the results.
     */
    private void installCurrentPackage(String packageId, PackageAsset packageAsset) {

        NvsAssetPackageManager assetPackageManager = streamingContext.getAssetPackageManager();
        assetPackageManager.setCallbackInterface(assetPackageManagerCallback);
        int assetPackageStatus = assetPackageManager.getAssetPackageStatus(packageId, 3);

        StringBuilder outverion = new StringBuilder();
        // Stays 4 and is logged as such when no install or upgrade was attempted.
        int errCode = 4;
        // Paths get the "assets:/" prefix so the SDK reads them from the app's assets; the license
        // path stays null when the asset has none.
        String packagePath = "assets:/" + packageAsset.packagePath;
        String licensePath = null;
        if (packageAsset.licensePath != null && !packageAsset.licensePath.isEmpty()) {
            licensePath = "assets:/" + packageAsset.licensePath;
        }

        switch (assetPackageStatus) {
            case 0:
                // 如果没安装,进行安装
                errCode = assetPackageManager.installAssetPackage(packagePath, licensePath, 3, true, outverion);
                break;
            case 2:
                // 如果已安装了，则判断本地版本与当前版本的大小
                int assetPackageVersion = assetPackageManager.getAssetPackageVersion(packageId, 3);
                // An installed version equal to or newer than the bundled one is kept as is.
                if (assetPackageVersion < packageAsset.version) {
                    errCode = assetPackageManager.upgradeAssetPackage(packagePath, licensePath, 3, true, outverion);
                }
                break;
        }

        Log.d(TAG, "installing package id: " + packageId + " errCode: " + errCode);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            finish();
        } else if (v.getId() == R.id.sure) {
            Intent returnIntent = new Intent();
            // Only confirming stores the choice in the singleton, which initBundleData reads to
            // restore the highlight next time.
            Util.instance().setSelectedPackageAsset(selectedPackageAsset);
            setResult(RESULT_OK, returnIntent);
            finish();
        } else if (v.getId() == R.id.playBtn) {
            if (isPlaying == false) {
                rePlay();
            } else {
                stopPlay();
            }
        }

    }

    private void rePlay() {
        // Plays from the bar's percentage to the end; for example progress 40 on a duration of
        // 10,000,000 starts at 4,000,000.
        streamingContext.playbackTimeline(timeline, (long) (seekBar.getProgress() * timeline.getDuration() / 100.0), timeline.getDuration(), 1, true, 0);
        playBtn.setImageResource(R.mipmap.switch_stop);
        isPlaying = true;
    }

    private void stopPlay() {
        streamingContext.stop();
        playBtn.setImageResource(R.mipmap.switch_play);
        isPlaying = false;
    }

    private NvsStreamingContext.PlaybackCallback playbackCallback = new NvsStreamingContext.PlaybackCallback() {
        @Override
        public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {

        }

        @Override
        public void onPlaybackStopped(NvsTimeline nvsTimeline) {
            stopPlay();
        }

        @Override
        public void onPlaybackEOF(final NvsTimeline nvsTimeline) {
            // After the end, seeks back to 0 so the preview shows the first frame again.
            stopPlay();
            streamingContext.seekTimeline(nvsTimeline, 0, 1, 0);
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser == true) {
                // Only drags by the user seek; the timer's own setProgress calls arrive with
                // fromUser false, so playback is not interrupted by them. Progress 40 on a
                // duration of 10,000,000 seeks to 4,000,000.
                streamingContext.seekTimeline(timeline, (long) (1.0 * progress / 100 * timeline.getDuration()), 1, 0);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Only logs the package id and the second string when an install or upgrade finishes.
     */
    private NvsAssetPackageManager.AssetPackageManagerCallback assetPackageManagerCallback = new NvsAssetPackageManager.AssetPackageManagerCallback() {
        @Override
        public void onFinishAssetPackageInstallation(String s, String s1, int i, int i1) {
            Log.d(TAG, "finish assetPackage install: " + s + " " + s1);
        }

        @Override
        public void onFinishAssetPackageUpgrading(String s, String s1, int i, int i1) {
            Log.d(TAG, "finish assetPackage upgrading: " + s + " " + s1);
        }



    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer posts to progressHandler after the activity is gone.
        myTimer.stopTimer();
    }
}
