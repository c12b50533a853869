/*
 * Shows the picked media in a swipeable pager and saves it with the filters recorded per item. On
 * start, a leading video longer than the configured limit opens EditVideoActivity for trimming,
 * and the clip that comes back replaces item 0. filterInfos has one slot per mediaList index, and
 * the shown code only reads it. Saving runs saveEditedMedia on a HandlerThread, then posts lists
 * back to SaveHandler on the main thread, which fills successList and failList and then finishes
 * or shows a failure dialog. The volatile stopped flag lets back, cancel or destroy end a running
 * pass early.
 */
package com.jd.unalbumwidget.album.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.push.EditorHost;
import com.jd.lib.unification.album.utils.BitmapUtil;
import com.jd.lib.unification.album.utils.PictureMimeType;
import com.jd.push.VideoMetadata;
import com.jd.push.FileUtil;
import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.jd.unalbumwidget.R;
import com.jd.unalbumwidget.album.adapter.MediaEditorAdapter;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.unalbumwidget.album.entity.AlbumConfig;
import com.jd.unalbumwidget.album.frag.MediaEditorFragment;
import com.jd.unalbumwidget.album.view.ViewPagerSlide;
import com.jd.unalbumwidget.filter.FilterInfo;
import com.jd.unalbumwidget.filter.FilterType;

import java.io.File;
import java.util.ArrayList;

public class MediaEditorActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, EditorHost {

    private RelativeLayout titleLayout;
    private ViewPagerSlide viewPager;
    private ImageView cancelView;
    private TextView finishText;
    private TextView indexText;
    private MediaEditorAdapter adapter;
    /**
     * Items in pager order; only index 0 is ever replaced, by a trimmed clip, so the size stays
     * equal to filterInfos.length.
     */
    private ArrayList<LocalMedia> mediaList = new ArrayList<>();
    /**
     * A null slot or NO_FILTER means the item is kept under its own path at save time.
     */
    public FilterInfo[] filterInfos;
    private int currentPosition;
    private AlbumConfig mediaInfo;
    /**
     * Trimmed clips returned by the trim screen, handed back in "create_video_list" when the
     * cancel dialog is confirmed.
     */
    private ArrayList<LocalMedia> createdVideos;
    private VideoMetadata editSession;
    private AlertDialog cancelDialog;
    /**
     * Set once a trimmed clip comes back, so leaving asks for confirmation even with no filters
     * chosen.
     */
    private boolean hasEditedVideo;


    public ProgressBar uploadProgress;

    private AlertDialog allFailDialog;
    private AlertDialog someFailDialog;

    /**
     * Runs on backThread and only acts on what 300, which carries the start index in arg1.
     */
    private Handler workHandler;
    private HandlerThread backThread;
    /**
     * Created with the no-argument constructor on the main thread, so its 301 results are handled
     * where views may be touched.
     */
    private SaveHandler resultHandler;

    /**
     * Filled on the main thread only, by startSave (a leading video) and SaveHandler;
     * finishWithResult hands this list back.
     */
    private ArrayList<LocalMedia> successList = new ArrayList<>();
    private ArrayList<LocalMedia> failList = new ArrayList<>();
    /**
     * Written on the main thread and read by the worker loop, hence volatile.
     */
    private volatile boolean stopped = false;
    /**
     * Once true, tryFinish finishes at once without the cancel dialog.
     */
    private boolean saveDone = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StartUpTrace.recordActivityOnCreateStart("com.jd.unalbumwidget.album.activity.MediaEditorActivity");
        super.onCreate(savedInstanceState);
        initEditor();
    }

    private void initEditor() {
        mediaInfo = AlbumConfig.getInstance();
        // With no config, nothing else is set up, not even the layout.
        if (null == mediaInfo) {
            return;
        }
        if (null == mediaInfo.selectedMedias || mediaInfo.selectedMedias.size() <= 0) {
            Toast.makeText(MediaEditorActivity.this, "没有要编辑的文件", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Only the first item's duration is checked.
        if (!mediaInfo.selectedMedias.get(0).isImage()) {
            VideoMetadata videoInfo = new VideoMetadata();
            videoInfo.setDataSource(mediaInfo.selectedMedias.get(0).getPath());
            long videoTime;
            // The finally block releases the metadata reader even if parsing throws.
            try {
                videoTime = Long.parseLong(videoInfo.getDuration());
            } finally {
                videoInfo.release();
            }
            // Example: with videoMaxTime 15000, a duration of 15800 is not above 16000, so no trim
            // screen opens; 16500 opens it.
            if (videoTime > mediaInfo.videoMaxTime + 1000) {
                Intent intent = new Intent(MediaEditorActivity.this, EditVideoActivity.class);
                // Setup goes on below, so the pager is ready when the result for request 1003
                // arrives in onActivityResult.
                startActivityForResult(intent, 1003);
            }
        }
        // Copies references into a fresh list, so setting index 0 later leaves the config's list
        // alone until selectedMedias is reassigned.
        mediaList.addAll(mediaInfo.selectedMedias);
        // initViews must run before initAdapter, which uses viewPager and indexText; the back
        // thread must exist before any save.
        initViews();
        initAdapter();
        initCancelDialog();
        initAllFailDialog();
        initSomeFailDialog();
        initBackThread();
        bindListeners();
    }

    private void initViews() {
        setContentView(R.layout.lib_sdk_activity_media_editor);
        titleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
        viewPager = (ViewPagerSlide) findViewById(R.id.vp);
        finishText = (TextView) findViewById(R.id.finishTv);
        indexText = (TextView) findViewById(R.id.tv_index);
        cancelView = (ImageView) findViewById(R.id.cancelTv);
        uploadProgress = (ProgressBar) findViewById(R.id.pb_upload);
    }

    private void initAdapter() {
        adapter = new MediaEditorAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        adapter.setConfig(mediaInfo);
        // Sized once; mediaList's size never changes afterwards, so indices stay aligned.
        filterInfos = new FilterInfo[mediaList.size()];
        createdVideos = new ArrayList<>();
        indexText.setText("1/" + mediaList.size());
        editSession = new VideoMetadata();
    }

    private void bindListeners() {
        viewPager.setOnPageChangeListener(this);
        finishText.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * Guards against a call made when initEditor returned before initViews.
     */
    public void setTitleVisible(boolean visible) {
        if (null == titleLayout) {
            return;
        }
        titleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.finishTv) {
            MediaEditorFragment frag = adapter.getCurrentFragment();
            // Hides the current page's controls before saving if they are showing.
            if (frag != null && !frag.isControlsHidden()) {
                frag.toggleControls();
            }
            // false: nothing from an earlier pass is deleted.
            startSave(false);
        } else if (viewId == R.id.cancelTv) {
            tryFinish();
        }
    }

    private void startSave(boolean isPartyFailed) {
        // Set before the work starts, so back or cancel during a save stops the worker and
        // finishes without a prompt.
        saveDone = true;
        // A retry after partial failure first deletes the generated files gathered in successList
        // on the previous pass; original media paths are kept.
        if (isPartyFailed) {
            // Paths equal to an original item, such as unfiltered entries and the leading video,
            // are kept; only files written by the last pass are deleted.
            if (successList.size() > 0) {
                for (LocalMedia localMedia : successList) {
                    boolean original = false;
                    for (LocalMedia media : mediaList) {
                        if (TextUtils.equals(media.getPath(), localMedia.getPath())) {
                            original = true;
                            break;
                        }
                    }
                    if (!original) {
                        FileUtil.deleteFile(localMedia.getPath());
                    }
                }
            }
        }
        // Cleared because SaveHandler appends to these lists on every pass.
        successList.clear();
        failList.clear();
        uploadProgress.setVisibility(View.VISIBLE);

        // a leading video is kept as it is; filters are applied from the next item on
        int startIndex;
        // When item 0 is a video it goes straight to successList and the worker starts at 1; e.g.
        // [video, img, img] has items 1 and 2 processed. Every other case starts at 0.
        if (mediaList.size() == 1 && PictureMimeType.isVideo(mediaList.get(0).getMediaType())) {
            startIndex = 1;
            successList.add(mediaList.get(0));
        } else if (mediaList.size() > 1 && PictureMimeType.isVideo(mediaList.get(0).getMediaType())) {
            startIndex = 1;
            successList.add(mediaList.get(0));
        } else {
            if (mediaList.size() >= 1 && PictureMimeType.isVideo(mediaList.get(0).getMediaType())) {
                startIndex = 0;
            } else {
                startIndex = 0;
            }
        }

        Message message = Message.obtain();
        message.what = 300;
        message.arg1 = startIndex;
        workHandler.sendMessage(message);
    }

    /**
     * Runs on backThread and fills local lists that shadow the fields; they travel in a Bundle so
     * the fields are touched only on the main thread. If stopped is seen, it returns without
     * posting, so no dialog or finish follows.
     */
    private void saveEditedMedia(int startIndex) {
        ArrayList<LocalMedia> successList = new ArrayList<>();
        ArrayList<LocalMedia> failList = new ArrayList<>();
        for (int i = startIndex; i < mediaList.size(); i++) {
            if (stopped) {
                return;
            }
            LocalMedia localMedia = mediaList.get(i);
            if (filterInfos[i] == null || filterInfos[i].filterType == FilterType.NO_FILTER) {
                // Unfiltered items keep their original path.
                successList.add(new LocalMedia(localMedia.getPath(), true, true, mediaList.get(i).getMediaType()));
            } else {
                // The filter is applied to the slot's source, not to the media path; both bitmaps
                // are recycled once the result is saved or has failed.
                Bitmap preBmp = BitmapUtil.getFitSampleBitmap(this, filterInfos[i].source);
                Bitmap filterBmp = mediaInfo.filterProcessor.applyFilter(preBmp, filterInfos[i].filterType);
                String saveFilterPath = mediaInfo.filterProcessor.saveFiltered(filterBmp, filterInfos[i].filterType);
                if (preBmp != null && !preBmp.isRecycled()) preBmp.recycle();
                if (filterBmp != null && !filterBmp.isRecycled()) filterBmp.recycle();
                // An empty saved path counts as a failure; the fail entry keeps that empty path
                // and is used only for counting.
                if (TextUtils.isEmpty(saveFilterPath)) {
                    failList.add(new LocalMedia(saveFilterPath, true, true, mediaList.get(i).getMediaType()));
                } else {
                    successList.add(new LocalMedia(saveFilterPath, true, true, mediaList.get(i).getMediaType()));
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("success_list", successList);
        bundle.putParcelableArrayList("fail_list", failList);

        Message message = Message.obtain();
        message.setData(bundle);
        message.what = 301;
        resultHandler.sendMessage(message);
    }

    private void initBackThread() {
        resultHandler = new SaveHandler();
        // The thread must be started before getLooper can return its looper.
        backThread = new HandlerThread("back_thread");
        backThread.start();
        workHandler = new Handler(backThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 300) {
                    saveEditedMedia(msg.arg1);
                }
            }
        };
    }

    class SaveHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 301) {
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    saveDone = true;
                    uploadProgress.setVisibility(View.GONE);
                    ArrayList<LocalMedia> success = bundle.getParcelableArrayList("success_list");
                    ArrayList<LocalMedia> fail = bundle.getParcelableArrayList("fail_list");
                    if (success != null) {
                        for (LocalMedia localMedia : success) {
                            // Each success is passed to scanFile, originals included, before it is
                            // added to the field list.
                            FileUtil.scanFile(MediaEditorActivity.this, new File(localMedia.getPath()));
                            successList.add(localMedia);
                        }
                    }
                    if (fail != null && fail.size() > 0) {
                        failList.addAll(fail);
                    }
                    if (failList.size() > 0) {
                        // Example: three images all failing gives 3 == 3 and the all-fail dialog;
                        // with a leading video already in successList at most n-1 can fail, so the
                        // some-fail dialog shows.
                        if (failList.size() == mediaList.size()) {
                            allFailDialog.show();
                        } else {
                            someFailDialog.show();
                        }
                    } else {
                        finishWithResult();
                    }
                }
            }
        }
    }

    private void finishWithResult() {
        // The config's selection becomes the saved results, and "back_and_finish_album" is set in
        // the result.
        mediaInfo.selectedMedias = successList;
        Intent intent = new Intent();
        intent.putExtra("back_and_finish_album", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
        System.gc();
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        // State 1 is ViewPager's dragging state; the filter panel is hidden while controls are
        // shown.
        if (position == 1) {//手势正在拖动
            MediaEditorFragment frag = adapter.getCurrentFragment();
            if (frag != null && !frag.isControlsHidden()) {
                frag.setFilterVisible(false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored only; the label below is 1-based.
        currentPosition = position;
        indexText.setText((position + 1) + "/" + mediaList.size());
    }

    private void initCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.uni_video_editor_cancel_tip));
        builder.setNegativeButton(getString(R.string.uni_video_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.uni_video_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the last trimmed clip is marked checked; e.g. two trims give false, then
                // true.
                if (createdVideos != null && !createdVideos.isEmpty()) {
                    for (int i = 0; i < createdVideos.size(); i++) {
                        if (i == createdVideos.size() - 1) {
                            createdVideos.get(i).setChecked(true);
                        } else {
                            createdVideos.get(i).setChecked(false);
                        }
                    }
                }
                Intent intent = new Intent();
                // Hands back the current items, including a trimmed clip at index 0, not any
                // filtered output.
                mediaInfo.selectedMedias = mediaList;
                intent.putParcelableArrayListExtra("create_video_list", createdVideos);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        cancelDialog = builder.create();
    }

    private void initAllFailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.uni_all_edit_fail));
        builder.setNegativeButton(getString(R.string.uni_all_edit_fail_negative), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // saveDone is already true here, so tryFinish finishes without the cancel dialog.
                tryFinish();
            }
        });
        builder.setPositiveButton(getString(R.string.uni_all_edit_fail_positive), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retries the whole pass with no cleanup.
                startSave(false);
            }
        });
        allFailDialog = builder.create();
    }

    private void initSomeFailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.uni_some_edit_fail));
        builder.setNegativeButton(getString(R.string.uni_some_edit_fail_negative), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Returns the partial successes.
                finishWithResult();
            }
        });
        builder.setPositiveButton(getString(R.string.uni_some_edit_fail_positive), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // true: files generated on the last pass are deleted before retrying.
                startSave(true);
            }
        });
        someFailDialog = builder.create();
    }

    @Override
    public void onBackPressed() {
        tryFinish();
    }

    private void tryFinish() {
        // After a save has started, this falls through to stop and finish.
        if (saveDone) {

        } else if (hasEditedVideo) {
            cancelDialog.show();
            return;
        } else {
            // Any slot with a real filter asks before discarding edits.
            for (FilterInfo filterInfo : filterInfos) {
                if (filterInfo != null && filterInfo.filterType != FilterType.NO_FILTER) {
                    cancelDialog.show();
                    return;
                }
            }
        }
        // Lets a running worker loop exit before it posts results.
        stopped = true;
        MediaEditorActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        if (editSession != null) {
            editSession.release();
        }
        stopped = true;
        if (backThread != null) {
            // quitSafely, from API 18, stops the looper once messages already due are handled;
            // older versions drop them at once.
            if (Build.VERSION.SDK_INT >= 18) {
                backThread.quitSafely();
            } else {
                backThread.quit();
            }
        }
        // Removing queued messages keeps a late 300 or 301 from reaching the finishing activity.
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
        }
        if (resultHandler != null) {
            resultHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, including a cancelled trim, leave the untrimmed clip at index 0.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        MediaEditorFragment frag;
        switch (requestCode) {
            case 1003: {//裁剪
                // A timeout flag from the trim screen closes the editor as well.
                if (data.getBooleanExtra("is_timeout_video", false)) {//超时
                    finish();
                    return;
                }
                LocalMedia lo = data.getParcelableExtra("video_after_edit");
                if (lo == null) {
                    return;
                }
                hasEditedVideo = true;
                createdVideos.add(lo);
                // Replaces the first item, then resets the config on the adapter and reloads the
                // current page.
                mediaList.set(0, lo);
                mediaInfo.selectedMedias = mediaList;
                adapter.setConfig(mediaInfo);
                frag = adapter.getCurrentFragment();
                if (frag != null) {
                    frag.loadMedia(lo);
                }
                break;
            }
        }
    }
}
