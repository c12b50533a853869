/*
 * Runs a single-screen editor for a list of clips, where each clip is a video or a picture, on top
 * of the streaming SDK's timeline, live window and asset package manager. onCreate gets the clip
 * list either from the intent or from a draft JSON, sets up the adapters, installs the caption and
 * sticker packages, and builds a preview timeline that holds only the selected clip
 * (initPlayData). Other rebuilds reuse the same mTimeline and its tracks: playWithTrans shows two
 * adjacent clips joined by a transition, and allClipPlay lays out every clip with its transitions,
 * the ending clip and the music. Edits live in each ClipItem and in a few working fields chosen by
 * mViewMode; each rebuild applies them again. A timer posts progress ticks to the main-thread
 * handler while playback runs, and the next button turns the clips into draft JSON before opening
 * the publish screen.
 */
package com.soltevio.nvsellershowsdk.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.soltevio.nvsellershowsdk.base.BaseActivity;
import com.soltevio.nvsellershowsdk.R;
import com.soltevio.nvsellershowsdk.adapter.CaptionRecyclerAdapter;
import com.soltevio.nvsellershowsdk.adapter.ClipRecyclerAdapter;
import com.soltevio.nvsellershowsdk.adapter.MenuRecyclerAdapter;
import com.soltevio.nvsellershowsdk.adapter.StickerRecyclerAdapter;
import com.soltevio.nvsellershowsdk.adapter.TransRecyclerAdapter;
import com.soltevio.nvsellershowsdk.adapter.VideoEditAdapter;
import com.soltevio.nvsellershowsdk.adapter.WatermarkRecyclerAdapter;
import com.soltevio.nvsellershowsdk.bean.CaptionBean;
import com.soltevio.nvsellershowsdk.bean.ClipAdapterBean;
import com.soltevio.nvsellershowsdk.bean.ClipItem;
import com.soltevio.nvsellershowsdk.bean.MenuClipBean;
import com.soltevio.nvsellershowsdk.bean.MusicBean;
import com.soltevio.util.PackageAsset;
import com.soltevio.nvsellershowsdk.bean.StickerBean;
import com.soltevio.nvsellershowsdk.bean.WatermarkBean;
import com.soltevio.nvsellershowsdk.jm.ITMNotifier;
import com.soltevio.nvsellershowsdk.jm.TmApp;
import com.soltevio.util.EditSpacingItemDecoration;
import com.soltevio.util.EditUtils;
import com.soltevio.util.ExtractFrameWorkThread;
import com.soltevio.util.LiteOrmInstance;
import com.soltevio.util.PackageUtils;
import com.soltevio.util.PictureUtils;
import com.soltevio.util.SharedPreferencesUtils;
import com.soltevio.util.UIUtil;
import com.soltevio.util.Util;
import com.soltevio.util.VideoEditInfo;
import com.soltevio.util.dialog.FxDialogUtil;
import com.soltevio.util.dialog.TimeDialogUtil;
import com.soltevio.util.dialog.VideoSpeedDialogUtil;
import com.soltevio.util.dialog.VoiceDialogUtil;
import com.soltevio.util.dialog.WatermarkDialogUtil;
import com.soltevio.views.DrawRect;
import com.soltevio.views.NoScrollRecyclerView;
import com.soltevio.views.RangeSeekBar;
import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.meicam.sdk.NvsAssetPackageManager;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsColor;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoTrack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the click listener for its own top-level buttons. onClick tells them apart
 * by view id, and every branch of it reads the clip at selectClipPos first.
 */
public class EditActivity extends BaseActivity implements View.OnClickListener {
    private NvsLiveWindow nvsLiveWindow;
    private DrawRect drawRectView;//绘制编辑框
    private FrameLayout rootView;
    private LinearLayout previewLLayout;//预览布局
    private TextView nextBtn, cancelBtn, sureBtn, editTitle, bottomTitle, durLabel, curLabel, addWatermark;
    private RecyclerView clipRecycler, stickerRecycler, captionRecycler;
    private NoScrollRecyclerView transRecycler, editRecycler, watermarkRecycler;
    private RelativeLayout stickerRLayout, captionRLayout, watermarkRLayout;
    private LinearLayout menuLayout, bottomLayout, watermarkLLayout;
    private ClipRecyclerAdapter clipRecyclerAdapter;
    private TransRecyclerAdapter transRecyclerAdapter;
    private MenuRecyclerAdapter menuRecyclerAdapter;
    private StickerRecyclerAdapter stickerRecyclerAdapter;
    private CaptionRecyclerAdapter captionRecyclerAdapter;
    private WatermarkRecyclerAdapter watermarkRecyclerAdapter;
    private EditUtils editUtils;
    private FxDialogUtil fxDialogUtil;
    private PackageUtils packageUtils;
    private TimeDialogUtil timeDialogUtil;
    private ImageButton playBtn;//播放按钮
    private SeekBar progressSeekBar;
    private SeekBar transparencySeekBar;
    private TextView transparencyTv;
    private ImageView finishImg;
    private String subscribeId, userId;
    /**
     * Message code that the timer task sends to handler on each 100 ms tick while playback is
     * running.
     */
    private final int UPDATE_CURLABEL = 0;//更新进度
    /**
     * Request codes for startActivityForResult. onActivityResult compares against them to decide
     * which result it is handling.
     */
    private int REQUEST_ADD_CLIP = 1;//添加视频
    private int REQUEST_ADD_MUSIC = 2;//编辑音乐
    private int REQUEST_ADD_WATERMARK = 3;//添加水印
    /**
     * Mirrors the playback state of the streaming context. doPlayAndStop flips it, the
     * playback-stopped callback and user seeking clear it, and the timer task reads it on the
     * timer thread.
     */
    private boolean isPlaying;
    /**
     * Chooses what the draw rect, the sure button and the cancel button act on: 2 for the caption,
     * 3 for the sticker, 4 for the text watermark and 5 for the picture watermark.
     */
    int mViewMode;
    /**
     * Aspect mode. initData sizes the live window by it: 0 is square, 1 is wide 16:9 and 2 is tall
     * 9:16. allClipPlay also uses it to choose the ending clip file.
     */
    private int mEditMode;
    private NvsStreamingContext mStreamingContext;
    /**
     * initPlayData or playWithTrans creates the timeline and its tracks on first use through
     * Util.getBuildTimeLine. Later rebuilds clear and refill the same track objects.
     */
    private NvsTimeline mTimeline = null;
    private NvsVideoTrack mVideoTrack = null;
    private NvsAudioTrack mAudioTrack = null;
    /**
     * An empty musicPath means no background music. applyMusic checks the length before it adds a
     * music track.
     */
    private String musicPath = "", musicName = "";
    private ITMNotifier itmNotifier;
    private int screenWidth;
    /**
     * Payload sent with every notifier event. It carries only tianMaType, which is 2 in official
     * mode and 1 otherwise.
     */
    private JSONObject normalObject;
    private Boolean bFromDaft;
    /**
     * Read from Util and then reset there, so the flag affects only this editing session. It is
     * handed on to the publish screen.
     */
    private boolean isFreedom;
    /**
     * mJsonSavePath is filled by generateDraftJson and passed to the publish screen together with
     * the JSON.
     */
    private String mDraftPath, mDraftName, mJsonSavePath;
    // Time
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * The handler is created while the activity is being constructed, so its messages run on the
     * main thread. That makes it safe for it to touch the seek bar and the labels for the timer
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_CURLABEL) {
                // The timeline position is in microseconds and the seek bar works in milliseconds.
                // For example, 3,500,000 µs becomes a progress of 3500.
                progressSeekBar.setProgress((int) (mStreamingContext.getTimelineCurrentPosition(mTimeline) / 1000));
                curLabel.setText(Util.formatTimeStrWithUs(mStreamingContext.getTimelineCurrentPosition(mTimeline)));
            }
        }
    };
    /**
     * The model list, with one ClipItem per segment. clipAdapterBeen runs parallel to it with one
     * extra trailing entry, the add button, so index i means the same clip in both lists.
     */
    private List<ClipItem> clipItems;
    private LiteOrmInstance liteOrmInstance;
    private PackageAsset packageAsset;
    /**
     * Last caption text confirmed with the sure button. Switching caption style reuses it. An
     * empty string means the user has not typed any text yet.
     */
    private String falseCaption = "";
    /**
     * In normal flow this list is one longer than clipItems. Its last bean has an empty cover and
     * acts as the add-clip button.
     */
    private List<ClipAdapterBean> clipAdapterBeen = new ArrayList<>();
    /**
     * Receives the thumbnails produced by ExtractFrameWorkThread. It holds the activity only
     * through a weak reference.
     */
    private MainHandler mUIHandler = new MainHandler(this);
    ExtractFrameWorkThread mExtractFrameWorkThread;
    VideoEditAdapter videoEditAdapter;
    private RangeSeekBar seekBar;
    /**
     * Length in milliseconds of the video open in the trim dialog. It is the divisor for the trim
     * dialog's normalized seek-bar values and label offsets.
     */
    private long duration;
    private int lastScrollX;
    /**
     * scrollPos is added to the range-bar values when leftProgress and rightProgress are computed.
     * The scroll listener sets it to 0.
     */
    private long scrollPos = 0L;
    /**
     * Index in clipItems of the clip being edited. initPlayData previews this clip, and the menu
     * dialogs read and write it.
     */
    private int selectClipPos;// 选中每个分段位置
    /**
     * Working caption transform in the canonical coordinates of the live window. It is accumulated
     * by gestures and copied into the ClipItem on confirm.
     */
    private float mCaptionPointX, mCaptionPointY, mCaptionAnchorX, mCaptionAnchorY, mCaptionRotate;//字幕属性
    /**
     * Trim edges in milliseconds shown by the trim dialog's labels.
     */
    private long leftProgress, rightProgress;
    /**
     * -1 means no caption style is chosen. On confirm, -1 clears the clip's caption fields.
     */
    private int selectCaptionPos = -1;
    private float mCaptionScale = 1f;
    private List<CaptionBean> captionBeanList;
    private List<StickerBean> stickerBeenList;
    private int selectStickerPos = -1;
    private float mStickerScale = 1f;
    private float mStickerPointX, mStickerPointY, mStickerRotate;//贴纸属性
    String outPutFileDirPath;//裁切文件保存路径
    /**
     * Scroll distance, in pixels, below which the thumbnail list's scroll listener ignores a move.
     */
    private int mScaledTouchSlop;//控件拖动不改变seekTimeline当前时间
    /**
     * Canonical target for the text watermark. The caption's left edge is moved to mWaterPointX
     * and the caption is shifted by mWaterPointY. initData sets both per aspect mode.
     */
    private float mWaterPointX, mWaterPointY;//水印坐标
    VoiceDialogUtil voiceDialogUtil;
    /**
     * Attached to the trim dialog's thumbnail list. Moves smaller than the touch slop are dropped.
     * Both branches set scrollPos to 0, so leftProgress and rightProgress end up equal to the
     * range bar's selected values.
     */
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int scrollX = getScrollXDistance(recyclerView);
            if (Math.abs(lastScrollX - scrollX) < mScaledTouchSlop) {
                return;
            }
            // dip2px of 0 is 0, so this compares the scroll offset with zero.
            if (scrollX == -UIUtil.dip2px(EditActivity.this, 0)) {
                scrollPos = 0;
            } else {
                scrollPos = 0;
                leftProgress = seekBar.getSelectedMinValue() + scrollPos;
                rightProgress = seekBar.getSelectedMaxValue() + scrollPos;
            }
            lastScrollX = scrollX;
        }
    };
    /**
     * -1 means the volume is unset. Wherever a volume is applied, -1 is replaced by 1.
     */
    private float mMusicVolume = -1f, mRecordVolume = -1f;
    private VideoSpeedDialogUtil videoSpeedDialogUtil;
    private WatermarkDialogUtil watermarkDialogUtil;
    private List<WatermarkBean> watermarkBeans = new ArrayList<>();
    /**
     * Current watermark choices. waterContext saves them to the watermark file, and initWaterData
     * or readDraft restore them.
     */
    private WatermarkBean selectTxtWatermark, selectPicWatermark;//选中水印
    /**
     * Positions in watermarkBeans. -1 means nothing was picked in the list since the selection was
     * last cleared.
     */
    private int selectPicWaterPos = -1, selectTxtWaterPos = -1;//选中水印图片
    /**
     * Character limit taken from the selected caption package's captionLength. It is passed to the
     * text editor and used to cut the reused caption text down.
     */
    private int maxLen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Records the start of onCreate for start-up tracing before any other work is done.
        StartUpTrace.recordActivityOnCreateStart("com.soltevio.nvsellershowsdk.activity.EditActivity");
        // The SDK must be initialized before NvsStreamingContext.getInstance is called below.
        NvsStreamingContext.init(this, "assets:/license-placeholder.lic", 1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Takes the freedom flag and clears it straight away, so a later editing session starts
        // from false.
        isFreedom = Util.isFreedom();
        Util.setFreedom(false);
        subscribeId = SharedPreferencesUtils.getParam(this, "SubscribeID", "").toString();
        userId = SharedPreferencesUtils.getParam(this, "userID", "").toString();
        // The notifier is optional. Every pullData call below checks it for null first.
        if (TmApp.getInstance() != null && TmApp.getInstance().getTmNotifier() != null) {
            itmNotifier = TmApp.getInstance().getTmNotifier();
        }
        screenWidth = UIUtil.getScreenWidth(this);
        editUtils = new EditUtils();
        liteOrmInstance = LiteOrmInstance.getLiteOrmInstance(this);
        packageUtils = new PackageUtils(this);
        mStreamingContext = NvsStreamingContext.getInstance();
        // The extras are required. The bundle is used without a null check.
        Bundle bundle = getIntent().getExtras();
        // Draft branch. packageAsset must be set before readDraft runs, because readDraft writes
        // packageAsset.musicVolume. readDraft also fills clipItems, the music fields, the
        // watermarks and mEditMode.
        if (bundle.containsKey("drafts")) {
            bFromDaft = true;
            String strJson = bundle.getString("drafts");
            mDraftPath = bundle.getString("draftPath");
            mEditMode = bundle.getInt("editMode");
            packageAsset = packageUtils.parsePackageAssetPath(false, Util.getFilePath("theme", subscribeId, userId, true) + "/" + bundle.getString("themeid"));
            readDraft(strJson);
            // Stores the draft's edit mode as the locked mode, and sets the locking flag that
            // onDestroy clears.
            Util.setLocking(true);
            Util.setEditModeLock(mEditMode);
        } else {
            bFromDaft = false;
            packageAsset = Util.getPackageAsset();
            // New-edit branch. The clip list comes straight from the intent, and the aspect mode
            // comes from the lock held in Util.
            clipItems = (List<ClipItem>) bundle.get("clipList");
            mEditMode = Util.getEditModeLock();
        }
        // Order matters here. Views are bound first, initData sizes them for mEditMode, and
        // initClipData needs clipItems, which is already filled.
        initView();
        initData();
        initClipData();
        // Official mode gets a shorter menu. initMenuAdapter maps the menu positions differently
        // in each mode.
        if (Util.isIsOfficial()) {
            initMenuAdapter(editUtils.initOfficeMenuData());
        } else {
            initMenuAdapter(editUtils.initMenuData());
        }
        // The caption and sticker packages are installed before any preview, so captions and
        // stickers added by id can render.
        initCaptionData();
        initStickerData();
        initDrawRect();
        // Builds the first timeline, showing clip 0. connectTimelineWithLiveWindow, updateProgress
        // and seekTimeline below all depend on mTimeline, so this call has to come first.
        initPlayData(0, null);
        initTimerTask();// 控制 CurLabel
        mStreamingContext.connectTimelineWithLiveWindow(mTimeline, nvsLiveWindow);
        //监听播放
        mStreamingContext.setPlaybackCallback(new NvsStreamingContext.PlaybackCallback() {
            @Override
            public void onPlaybackStopped(NvsTimeline nvsTimeline) {
                isPlaying = false;
                updatePlayBtnState();
            }

            @Override
            public void onPlaybackEOF(NvsTimeline nvsTimeline) {
                progressSeekBar.setProgress(progressSeekBar.getMax());
                curLabel.setText(Util.formatTimeStrWithUs(mTimeline.getDuration()));
            }

            @Override
            public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {

            }
        });
        // Sets the seek bar range to the new timeline's duration and shows frame 0.
        updateProgress();
        seekTimeline();
    }

    /**
     * Binds every view used by the screen and sends all top-level clicks to onClick.
     */
    private void initView() {
        nvsLiveWindow = (NvsLiveWindow) findView(R.id.nvsLiveWindow);
        drawRectView = (DrawRect) findView(R.id.draw_rect_view);
        rootView = (FrameLayout) findView(R.id.root_view);
        previewLLayout = (LinearLayout) findView(R.id.preview_L_Layout);
        previewLLayout.setOnClickListener(this);
        nextBtn = (TextView) findView(R.id.next_btn);
        nextBtn.setOnClickListener(this);
        clipRecycler = (RecyclerView) findView(R.id.clip_recycler);
        editRecycler = (NoScrollRecyclerView) findView(R.id.edit_recycler);
        transRecycler = (NoScrollRecyclerView) findView(R.id.trans_recycler);
        menuLayout = (LinearLayout) findView(R.id.menu_layout);
        cancelBtn = (TextView) findView(R.id.cancel_btn);
        cancelBtn.setOnClickListener(this);
        bottomTitle = (TextView) findView(R.id.bottom_title);
        sureBtn = (TextView) findView(R.id.sure_btn);
        sureBtn.setOnClickListener(this);
        editTitle = (TextView) findView(R.id.edit_title);
        stickerRecycler = (RecyclerView) findView(R.id.sticker_recycler);
        stickerRLayout = (RelativeLayout) findView(R.id.sticker_R_layout);
        captionRecycler = (RecyclerView) findView(R.id.caption_recycler);
        captionRLayout = (RelativeLayout) findView(R.id.caption_R_layout);
        bottomLayout = (LinearLayout) findView(R.id.bottom_layout);
        playBtn = (ImageButton) findView(R.id.play_btn);
        curLabel = (TextView) findView(R.id.curLabel);
        durLabel = (TextView) findView(R.id.durLabel);
        progressSeekBar = (SeekBar) findView(R.id.progress_seekBar);
        playBtn.setOnClickListener(this);
        finishImg = (ImageView) findView(R.id.finish_img);
        finishImg.setOnClickListener(this);
        watermarkRLayout = (RelativeLayout) findView(R.id.watermark_R_layout);
        watermarkRecycler = (NoScrollRecyclerView) findView(R.id.watermark_recycler);
        addWatermark = (TextView) findView(R.id.add_watermark);
        addWatermark.setOnClickListener(this);
        watermarkLLayout = (LinearLayout) findView(R.id.watermark_L_layout);
        transparencySeekBar = (SeekBar) findView(R.id.transparency_seekBar);
        transparencyTv = (TextView) findView(R.id.transparency_tv);
    }

    /**
     * Sizes the preview area as a square the width of the screen. The live window and the draw
     * rect inside it get the aspect of mEditMode. For example, on a 1080-px screen mode 2 gives
     * 607x1080, since 1080*9/16 = 607.5 is truncated, and mode 1 gives 1080x607. onRestart calls
     * this again.
     */
    private void initData() {
        //设置预览窗口大小
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        params.height = screenWidth;
        params.width = screenWidth;
        rootView.setLayoutParams(params);
        FrameLayout.LayoutParams liveWindowParams = (FrameLayout.LayoutParams) nvsLiveWindow.getLayoutParams();
        if (mEditMode == 0) {
            liveWindowParams.width = screenWidth;
            liveWindowParams.height = screenWidth;
            // Canonical watermark targets for each aspect. Text watermark code uses them as the
            // left-edge x and the y shift.
            mWaterPointX = -275f;
            mWaterPointY = -306f;
        } else if (mEditMode == 2) {
            liveWindowParams.width = screenWidth * 9 / 16;
            liveWindowParams.height = screenWidth;
            mWaterPointX = -250f;
            mWaterPointY = -540f;
        } else if (mEditMode == 1) {
            liveWindowParams.width = screenWidth;
            liveWindowParams.height = screenWidth * 9 / 16;
            mWaterPointX = -536f;
            mWaterPointY = -284f;
        }
        nvsLiveWindow.setLayoutParams(liveWindowParams);
        // The draw rect shares the live window's layout params. That keeps the points from
        // mapCanonicalToView lined up with the rect that is drawn.
        drawRectView.setLayoutParams(liveWindowParams);

        // A user drag clears the playing flag, updates the icon and seeks the timeline to the bar
        // position, converted from ms to µs. A progress of 2500, for example, seeks to 2,500,000
        // µs. Progress changes made by code are ignored.
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    if (isPlaying) {
                        isPlaying = false;
                        updatePlayBtnState();
                    }
                    mStreamingContext.seekTimeline(mTimeline, progress * 1000L, 1, 0);
                    curLabel.setText(Util.formatTimeStrWithUs(mStreamingContext.getTimelineCurrentPosition(mTimeline)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Built once here and sent with every analytics event of this screen.
        try {
            normalObject = new JSONObject();
            normalObject.put("tianMaType", Util.isIsOfficial() ? 2 : 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initWaterData();
    }

    /**
     * Restores the watermark choice persisted for this subscriber. A text watermark is restored
     * only when its text still matches a database row; non-matching rows set it to null until a
     * match breaks the loop. A picture watermark is restored only when its file still exists.
     */
    private void initWaterData() {
        String json = Util.readDraftFile(Util.waterPath(subscribeId));
        if (!json.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("watermarkTxtContent")) {
                    for (WatermarkBean bean : liteOrmInstance.queryDB(subscribeId)) {
                        if (bean.getWatermarkContent().equals(jsonObject.getString("watermarkTxtContent"))) {
                            selectTxtWatermark = new WatermarkBean()
                                    .setWatermarkType(4)
                                    .setWatermarkContent(jsonObject.getString("watermarkTxtContent"))
                                    .setEdit(false)
                                    .setWatermarkA(jsonObject.getInt("watermarkTxtA"));
                            break;
                        } else {
                            selectTxtWatermark = null;
                        }
                    }
                }
                if (jsonObject.has("watermarkPicContent")) {
                    if (!new File(jsonObject.getString("watermarkPicContent")).exists()) {
                        selectPicWatermark = null;
                    } else {
                        selectPicWatermark = new WatermarkBean()
                                .setWatermarkType(5)
                                .setWatermarkContent(jsonObject.getString("watermarkPicContent"))
                                .setEdit(false)
                                .setWatermarkA(jsonObject.getInt("watermarkPicA"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置SeekBar时间
     */
    private void seekTimeline() {
        // Shows the frame at the seek bar's position, converting ms to µs. It is called after
        // rebuilds that reset the bar to 0, so it then shows the start.
        mStreamingContext.seekTimeline(mTimeline, progressSeekBar.getProgress() * 1000L, 1, 0);
    }

    /**
     * 分段数据初始化
     */
    private void initClipData() {
        // Builds one adapter bean per clip, holding its transition icon and its video or image
        // cover. A clip with no transition id gets the "none" icon. A stored id gets a bean only
        // if it matches an entry of getTransIds, so the list stays aligned with clipItems only
        // while every stored id is in that table.
        clipRecyclerAdapter = new ClipRecyclerAdapter(this);
        for (ClipItem item : clipItems) {
            if (item.transitionId == null || item.transitionId.isEmpty()) {
                clipAdapterBeen.add(new ClipAdapterBean()
                        .setId(R.mipmap.icon_none_gray)
                        .setCoverImg(item.clipType == 0 ? item.coverVideo : item.coverImage)
                );
            } else {
                // Turns lowercase "none" into "None" so that it matches the id table.
                if (item.transitionId.equals("none")) {
                    item.transitionId = "None";
                }
                for (int i = 0; i < editUtils.getTransIds().length; i++) {
                    if (editUtils.getTransIds()[i].equals(item.transitionId)) {
                        clipAdapterBeen.add(new ClipAdapterBean()
                                .setId(editUtils.getTransImgs()[i])
                                .setCoverImg(item.clipType == 0 ? item.coverVideo : item.coverImage)
                        );
                    }
                }
            }
        }
        // Trailing entry with an empty cover. coverClick treats the last index as the add-clip
        // button.
        clipAdapterBeen.add(new ClipAdapterBean()
                .setId(R.mipmap.icon_none_gray)
                .setCoverImg("")
        );
        clipRecyclerAdapter.setClipAdapterBeen(clipAdapterBeen);
        // Starts with clip 0 selected and transition 0 highlighted, matching selectClipPos and the
        // first preview.
        clipRecyclerAdapter.setSelectTrans(0);
        clipRecyclerAdapter.setSelectCover(0);
        LinearLayoutManager linearManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        clipRecycler.setLayoutManager(linearManager);
        clipRecycler.setAdapter(clipRecyclerAdapter);
        clipRecyclerAdapter.setOnItemClick(new ClipRecyclerAdapter.OnItemClick() {
            @Override
            public void coverClick(int currentPos) {
                if (currentPos == clipAdapterBeen.size() - 1) {//点击最后一项(添加按钮)
                    // Clears the watermark flag so the shot screen opens for a normal clip rather
                    // than a watermark image.
                    Util.setWatermark(false);
                    startActivityForResult(ShotActivity.class, REQUEST_ADD_CLIP);
                } else {
                    selectClipPos = currentPos;
                    nextBtn.setText("下一步");
                    editTitle.setText("分段编辑");
                    previewLLayout.setVisibility(View.VISIBLE);
                    transRecycler.setVisibility(View.INVISIBLE);
                    editRecycler.setVisibility(View.VISIBLE);
                    clipRecyclerAdapter.setSelectCover(currentPos);
                    // Tells the menu whether the clip is a video or a picture, because some menu
                    // actions depend on the type.
                    menuRecyclerAdapter.setClipType(clipItems.get(currentPos).clipType);
                    initPlayData(0, null);
                    curLabel.setText(getString(R.string.fake_time_label));
                    updateProgress();
                    seekTimeline();
                    doPlayAndStop();
                }
            }

            @Override
            public void transitionClick(int currentPos) {
                if (currentPos != clipAdapterBeen.size() - 1) {
                    selectClipPos = currentPos;
                    nextBtn.setText("确认添加");
                    editTitle.setText("转场编辑");
                    previewLLayout.setVisibility(View.INVISIBLE);
                    transRecycler.setVisibility(View.VISIBLE);
                    editRecycler.setVisibility(View.INVISIBLE);
                    playWithTrans(currentPos);
                    curLabel.setText(getString(R.string.fake_time_label));
                    updateProgress();
                    doPlayAndStop();// Play the transition
                    openTransDialog(currentPos);
                    clipRecyclerAdapter.setSelectTrans(currentPos);
                }
            }
        });
    }

    /**
     * 编辑分段菜单
     */
    private void initMenuAdapter(List<MenuClipBean> editClipBeen) {
        // The meaning of a position depends on the mode. In official mode: 0 trim, 1 caption, 2
        // music, 3 volume, 4 delete. Otherwise: 0 trim, 1 sticker, 2 speed or duration, 3 music, 4
        // filter, 5 volume, 6 caption, 7 delete, 8 watermark.
        menuRecyclerAdapter = new MenuRecyclerAdapter(this, Util.isIsOfficial())
                .setOnEditClipRecyclerItemClick(new MenuRecyclerAdapter.OnMenuRecyclerItemClick() {
                    @Override
                    public void openMenu(int position) {
                        // Takes the clip from the cover the adapter has selected, so the dialogs
                        // below edit the clip the user is looking at.
                        selectClipPos = clipRecyclerAdapter.getSelectCover();
                        if (position == 0) {//剪切
                            // Only videos (clipType 0) can be trimmed. Pictures get a toast
                            // instead.
                            if (clipItems.get(selectClipPos).clipType == 0) {
                                openEditDialog();
                            } else {
                                Toast.makeText(EditActivity.this, "图片不能剪辑", Toast.LENGTH_SHORT).show();
                            }
                        } else if (position == 1) {//字幕或贴纸
                            if (Util.isIsOfficial()) {
                                // mViewMode is set before the dialog opens, because
                                // gotoEditStatus, the drag callbacks and the sure and cancel
                                // buttons all branch on it.
                                mViewMode = 2;
                                bottomLayout.setVisibility(View.VISIBLE);
                                menuLayout.setVisibility(View.GONE);
                                captionRLayout.setVisibility(View.VISIBLE);
                                stickerRLayout.setVisibility(View.GONE);
                                watermarkRLayout.setVisibility(View.GONE);
                                bottomTitle.setText("字幕");
                                openCaptionDialog();
                            } else {
                                mViewMode = 3;
                                bottomLayout.setVisibility(View.VISIBLE);
                                menuLayout.setVisibility(View.GONE);
                                stickerRLayout.setVisibility(View.VISIBLE);
                                captionRLayout.setVisibility(View.GONE);
                                watermarkRLayout.setVisibility(View.GONE);
                                bottomTitle.setText("贴纸");
                                openStickerDialog();
                            }
                        } else if (position == 2) {//背景音乐或变速/时长
                            if (Util.isIsOfficial()) {
                                startActivityForResult(MusicActivity.class, REQUEST_ADD_MUSIC);
                                if (itmNotifier != null) {
                                    itmNotifier.pullData("TMAllEditerPage", "musicSureEvent", normalObject);
                                }
                            } else {
                                // A video clip gets the speed dialog. A picture clip gets the
                                // display-duration dialog.
                                if (clipItems.get(selectClipPos).clipType == 0) {
                                    openSpeedDialog();
                                } else {
                                    openTimeDialog();
                                }
                            }
                        } else if (position == 3) {//音量或背景音乐
                            if (Util.isIsOfficial()) {
                                openVoiceDialog();
                                if (itmNotifier != null) {
                                    itmNotifier.pullData("TMAllEditerPage", "voiceSureEvent", normalObject);
                                }
                            } else {
                                startActivityForResult(MusicActivity.class, REQUEST_ADD_MUSIC);
                                if (itmNotifier != null) {
                                    itmNotifier.pullData("TMAllEditerPage", "musicSureEvent", normalObject);
                                }
                            }
                        } else if (position == 4) {//删除或滤镜
                            if (Util.isIsOfficial()) {
                                // At least one clip has to remain, because the preview and the
                                // model always read the clip at selectClipPos.
                                if (clipItems.size() == 1) {
                                    Toast.makeText(EditActivity.this, "不能删除", Toast.LENGTH_SHORT).show();
                                } else {
                                    deleteClip();
                                }
                            } else {
                                openVideoFxDialog();
                            }
                        } else if (position == 5) {//音量
                            openVoiceDialog();
                            if (itmNotifier != null) {
                                itmNotifier.pullData("TMAllEditerPage", "voiceSureEvent", normalObject);
                            }
                        } else if (position == 6) {//字幕
                            mViewMode = 2;
                            bottomLayout.setVisibility(View.VISIBLE);
                            menuLayout.setVisibility(View.GONE);
                            captionRLayout.setVisibility(View.VISIBLE);
                            stickerRLayout.setVisibility(View.GONE);
                            watermarkRLayout.setVisibility(View.GONE);
                            bottomTitle.setText("字幕");
                            openCaptionDialog();
                        } else if (position == 7) {//删除
                            if (clipItems.size() == 1) {
                                Toast.makeText(EditActivity.this, "不能删除", Toast.LENGTH_SHORT).show();
                            } else {
                                deleteClip();
                            }
                        } else if (position == 8) {//水印
                            // The watermark chooser sends text to mode 4 and a logo picture to
                            // mode 5. Watermarks are not dragged, so the draw rect is hidden in
                            // both cases.
                            watermarkDialogUtil = new WatermarkDialogUtil(EditActivity.this)
                                    .setDialogClick(new WatermarkDialogUtil.DialogClick() {
                                        @Override
                                        public void textClick() {//文字
                                            mViewMode = 4;
                                            bottomLayout.setVisibility(View.VISIBLE);
                                            menuLayout.setVisibility(View.GONE);
                                            captionRLayout.setVisibility(View.GONE);
                                            stickerRLayout.setVisibility(View.GONE);
                                            watermarkRLayout.setVisibility(View.VISIBLE);
                                            bottomTitle.setText("设置水印");
                                            if (drawRectView != null) {
                                                drawRectView.setVisibility(View.GONE);
                                            }
                                            openWatermarkDialog(4);
                                        }

                                        @Override
                                        public void pictureClick() {//图片
                                            mViewMode = 5;
                                            bottomLayout.setVisibility(View.VISIBLE);
                                            menuLayout.setVisibility(View.GONE);
                                            captionRLayout.setVisibility(View.GONE);
                                            stickerRLayout.setVisibility(View.GONE);
                                            watermarkRLayout.setVisibility(View.VISIBLE);
                                            bottomTitle.setText("店铺logo");
                                            if (drawRectView != null) {
                                                drawRectView.setVisibility(View.GONE);
                                            }
                                            openWatermarkDialog(5);
                                        }
                                    });
                            watermarkDialogUtil.showDialog();
                        }
                    }
                });
        menuRecyclerAdapter.setEditClipBeen(editClipBeen);
        // The menu starts out matching clip 0, which is the clip selected first.
        menuRecyclerAdapter.setClipType(clipItems.get(0).clipType);
        LinearLayoutManager linearManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        // In non-official mode the nine menu items are laid out in a horizontal grid of two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false);
        if (Util.isIsOfficial()) {
            editRecycler.setLayoutManager(linearManager);
        } else {
            editRecycler.setLayoutManager(gridLayoutManager);
        }
        editRecycler.setAdapter(menuRecyclerAdapter);
    }

    private void initDrawRect() {
        // A drag maps the previous and current view points to canonical space. The difference
        // moves the first caption (mode 2) or the first sticker (mode 3) and is also added to the
        // working offset, so a confirm stores the total offset since the last reset.
        drawRectView.SetOnTouchListener(new DrawRect.OnTouchListener() {
            @Override
            public void onDrag(PointF prePointF, PointF pt) {
                PointF prePointF_TL = nvsLiveWindow.mapViewToCanonical(prePointF);
                PointF pt_TL = nvsLiveWindow.mapViewToCanonical(pt);
                PointF translate = new PointF(pt_TL.x - prePointF_TL.x, pt_TL.y - prePointF_TL.y);
                if (mViewMode == 2) {
                    mCaptionPointX += translate.x;
                    mCaptionPointY += translate.y;
                    NvsTimelineCaption caption = mTimeline.getFirstCaption();
                    if (caption != null) {
                        caption.translateCaption(translate);
                        updateCaptionCoordinate(caption);
                    }
                } else if (mViewMode == 3) {
                    mStickerPointX += translate.x;
                    mStickerPointY += translate.y;
                    NvsTimelineAnimatedSticker animatedSticker = mTimeline.getFirstAnimatedSticker();
                    if (animatedSticker != null) {
                        animatedSticker.translateAnimatedSticker(translate);
                        updateStickerOriCoordinate(animatedSticker);
                    }
                }
                // Seeking to the current position renders the frame again, so the moved overlay
                // appears while paused.
                mStreamingContext.seekTimeline(mTimeline, mStreamingContext.getTimelineCurrentPosition(mTimeline), 1, 0);
            }

            @Override
            public void onScaleAndRotate(float scale, PointF point, float rotate) {
                if (mViewMode == 2) {
                    NvsTimelineCaption caption = mTimeline.getFirstCaption();
                    mCaptionScale *= scale;
                    mCaptionRotate += rotate;
                    PointF anchorPointF = nvsLiveWindow.mapViewToCanonical(point);
                    mCaptionAnchorX = anchorPointF.x;
                    mCaptionAnchorY = anchorPointF.y;
                    caption.scaleCaption(scale, anchorPointF);
                    caption.rotateCaption(rotate, anchorPointF);
                    updateCaptionCoordinate(caption);
                } else if (mViewMode == 3) {
                    mStickerScale *= scale;
                    mStickerRotate += rotate;
                    NvsTimelineAnimatedSticker animatedSticker = mTimeline.getFirstAnimatedSticker();
                    animatedSticker.scaleAnimatedSticker(scale, nvsLiveWindow.mapViewToCanonical(point));
                    animatedSticker.rotateAnimatedSticker(rotate, nvsLiveWindow.mapViewToCanonical(point));
                    updateStickerOriCoordinate(animatedSticker);
                }
                mStreamingContext.seekTimeline(mTimeline, mStreamingContext.getTimelineCurrentPosition(mTimeline), 2, 0);
            }
        });

        drawRectView.SetOnDeleteListener(new DrawRect.OnDeleteListener() {
            // Deleting in caption mode resets the working transform and removes the first caption.
            // Deleting in sticker mode removes every sticker through resetSticker. Either way
            // nothing is written to the ClipItem until sure is pressed.
            @Override
            public void OnDelete() {
                if (mViewMode == 2) {//文字删除
                    if (captionRecyclerAdapter != null) {
                        if (drawRectView != null) {
                            drawRectView.setVisibility(View.GONE);
                        }
                        mCaptionPointX = 0;
                        mCaptionPointY = 0;
                        mCaptionAnchorX = 0;
                        mCaptionAnchorY = 0;
                        mCaptionScale = 1f;
                        mCaptionRotate = 0;
                        selectCaptionPos = -1;
                        if (mTimeline.getFirstCaption() != null) {
                            mTimeline.removeCaption(mTimeline.getFirstCaption());
                        }
                        mStreamingContext.seekTimeline(mTimeline, mStreamingContext.getTimelineCurrentPosition(mTimeline), 1, 0);
                    }
                } else if (mViewMode == 3) {//贴纸删除
                    if (stickerRecyclerAdapter != null) {
                        resetSticker();
                        if (drawRectView != null) {
                            drawRectView.setVisibility(View.GONE);
                        }
                        updateStickerTranslate();
                        gotoEditStatus();
                    }
                }
            }

            @Override
            public void OnClick() {
                if (mViewMode == 2) {
                    String str = "";
                    if (falseCaption != null && !falseCaption.isEmpty()) {
                        str = falseCaption;
                    } else {
                        if (mTimeline.getFirstCaption() != null) {
                            str = mTimeline.getFirstCaption().getText();
                        }
                    }
                    openEdtLayout(2, str);
                }
            }
        });
    }

    /**
     * 打开转场对话框
     */
    private void openTransDialog(int transCurPos) {
        // Builds the transition grid and preselects the clip's current transition by matching its
        // id. Index i is shared by getTransIds, getTransImgs and both transition data lists. In
        // official mode the selected entry swaps in its icon from the white list.
        transRecyclerAdapter = new TransRecyclerAdapter(this);
        if (Util.isIsOfficial()) {
            transRecyclerAdapter.setEditClipBeen(editUtils.initOfficeTransData());
        } else {
            transRecyclerAdapter.setEditClipBeen(editUtils.initTransData());
        }
        if (clipItems.get(transCurPos).transitionId == null || clipItems.get(transCurPos).transitionId.isEmpty()) {
            if (Util.isIsOfficial()) {
                List<MenuClipBean> list = editUtils.initOfficeTransData();
                list.get(0).setResId(editUtils.initOfficeWhiteTransData().get(0).getResId());
                transRecyclerAdapter.setEditClipBeen(list);
            }
            transRecyclerAdapter.setSelected(0);
        } else {
            for (int i = 0; i < editUtils.getTransIds().length; i++) {
                if (clipItems.get(transCurPos).transitionId.equals(editUtils.getTransIds()[i])) {
                    if (Util.isIsOfficial()) {
                        List<MenuClipBean> list = editUtils.initOfficeTransData();
                        list.get(i).setResId(editUtils.initOfficeWhiteTransData().get(i).getResId());
                        transRecyclerAdapter.setEditClipBeen(list);
                    }
                    transRecyclerAdapter.setSelected(i);
                    break;
                }
            }
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        transRecycler.setLayoutManager(gridLayoutManager);
        transRecycler.setAdapter(transRecyclerAdapter);
        transRecyclerAdapter.setOnTransItemClick(new TransRecyclerAdapter.OnTransItemClick() {
            @Override
            public void selectTrans(int pos) {
                clipAdapterBeen.get(transCurPos).setId(editUtils.getTransImgs()[pos]);
                clipItems.get(transCurPos).transitionId = editUtils.getTransIds()[pos];
                clipRecyclerAdapter.notifyDataSetChanged();
                if (Util.isIsOfficial()) {
                    List<MenuClipBean> list = editUtils.initOfficeTransData();
                    list.get(pos).setResId(editUtils.initOfficeWhiteTransData().get(pos).getResId());
                    transRecyclerAdapter.setEditClipBeen(list);
                }
                transRecyclerAdapter.setSelected(pos);
                playWithTrans(transCurPos);
                updatePlayBtnState();
                curLabel.setText(getString(R.string.fake_time_label));
                updateProgress();
                doPlayAndStop();
            }
        });
    }

    //剪切dialog
    private void openEditDialog() {
        // Trim dialog for the selected video. The range bar works in milliseconds over the whole
        // file, while ClipItem.trimIn and trimOut are in microseconds.
        ClipItem item = clipItems.get(selectClipPos);
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.bottom_dialog_edit, null);
        TextView durLabel = (TextView) layout.findViewById(R.id.clip_duration);
        TextView timeLeft = (TextView) layout.findViewById(R.id.time_left);
        TextView timeRight = (TextView) layout.findViewById(R.id.time_right);
        TextView cancelView = (TextView) layout.findViewById(R.id.cancel_btn);
        TextView sureView = (TextView) layout.findViewById(R.id.sure_btn);
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.video_recycler);
        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.range_seek);
        dialog.setContentView(layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Ten thumbnails fill the screen width less 80 dp.
        int thumbnailViewWidth = (UIUtil.getScreenWidth(this) - UIUtil.dip2px(this, 80)) / 10;
        videoEditAdapter = new VideoEditAdapter(this, thumbnailViewWidth);
        recyclerView.setPadding(UIUtil.dip2px(this, 20), 0, 0, 0);
        recyclerView.setAdapter(videoEditAdapter);
        recyclerView.addOnScrollListener(mScrollListener);
        // getRingDuring returns the file length in milliseconds. If the file is missing it
        // finishes the activity instead.
        duration = getRingDuring(item.coverVideo);// millisecond
        //recyclerView滑动到阈值
        mScaledTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        long pos = duration;
        //recyclerview边距
        recyclerView.addItemDecoration(new EditSpacingItemDecoration(UIUtil.dip2px(this, 20), 10));
        seekBar = new RangeSeekBar(this, 0L, pos);
        seekBar.setSelectedMinValue(0L);
        seekBar.setSelectedMaxValue(pos);
        // Stored trims are turned into fractions of the file. For a 10,000 ms file with trimIn
        // 2,000,000 µs, (2,000,000 / 1000) / 10,000 gives 0.2.
        seekBar.setNormalizedMinValue((item.trimIn / 1000.0) / duration);
        seekBar.setNormalizedMaxValue((item.trimOut / 1000.0) / duration);
        seekBar.setMin_cut_time(1000);
        seekBar.setNotifyWhileDragging(true);
        //自定义进度条
        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
                // Touching down stops playback. Each move refreshes the labels and seeks the
                // preview to the edge being dragged, so the frame shown follows the thumb.
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mStreamingContext.stop();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //左右thumb拖动
                        //leftProgress，rightProgress在滑动时实时更新
                        leftProgress = minValue + scrollPos;
                        rightProgress = maxValue + scrollPos;
                        timeLeft.setText(timeParse(leftProgress));
                        timeRight.setText(timeParse(rightProgress));
                        durLabel.setText(timeParse(rightProgress - leftProgress));
                        // The left label is moved across the track width (screen less 40 dp) in
                        // proportion to the trim start. With a 1000 px track, a start of 2000 ms
                        // in a 10,000 ms file moves it 200 px.
                        timeLeft.setTranslationX((screenWidth - dp2px(EditActivity.this, 40)) * leftProgress / duration);
                        // The right label is moved left by the share of the file cut from the end.
                        timeRight.setTranslationX(-(screenWidth - dp2px(EditActivity.this, 40)) * (duration - rightProgress) / duration);
                        if (pressedThumb == RangeSeekBar.Thumb.MIN) {
                            mStreamingContext.seekTimeline(mTimeline, seekBar.getSelectedMinValue() * 1000, 1, 0);
                        } else {
                            mStreamingContext.seekTimeline(mTimeline, seekBar.getSelectedMaxValue() * 1000, 1, 0);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
            }
        });
        linearLayout.addView(seekBar);
        //加载裁切视频缩略图片
        int thumbnailWidth = (UIUtil.getScreenWidth(this) - UIUtil.dip2px(this, 40)) / 10;
        int thumbnailHeight = UIUtil.dip2px(this, 55);
        outPutFileDirPath = PictureUtils.getSaveEditThumbnailDir(this);
        // Extracts ten frames across the whole file in the background. Each one is posted with
        // code 0 to mUIHandler, and MainHandler adds it to videoEditAdapter.
        mExtractFrameWorkThread = new ExtractFrameWorkThread(thumbnailWidth, thumbnailHeight, mUIHandler, item.coverVideo, outPutFileDirPath, 0, pos, 10);
        mExtractFrameWorkThread.start();
        // The initial labels come from the stored trim, converted to ms and clamped to 0 and the
        // file length.
        leftProgress = Math.max(0, item.trimIn / 1000);
        rightProgress = Math.min(item.trimOut / 1000, duration);
        timeLeft.setText(timeParse(leftProgress));
        timeRight.setText(timeParse(rightProgress));
        durLabel.setText(timeParse(rightProgress - leftProgress));
        timeLeft.setTranslationX((screenWidth - dp2px(EditActivity.this, 40)) * leftProgress / duration);
        timeRight.setTranslationX(-(screenWidth - dp2px(EditActivity.this, 40)) * (duration - rightProgress) / duration);
        mStreamingContext.seekTimeline(mTimeline, seekBar.getSelectedMinValue() * 1000, 1, 0);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming saves the range back to the clip in microseconds, then rebuilds the
                // preview, resets the progress and plays.
                item.trimIn = seekBar.getSelectedMinValue() * 1000;
                item.trimOut = seekBar.getSelectedMaxValue() * 1000;
                initPlayData(0, null);
                updatePlayBtnState();
                curLabel.setText(getString(R.string.fake_time_label));
                updateProgress();
                doPlayAndStop();
                dialog.dismiss();
                if (itmNotifier != null) {
                    itmNotifier.pullData("TMAllEditerPage", "clipSureEvent", normalObject);
                }
            }
        });
        // The dialog sits at the bottom and stretches across the full display width.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
        dialog.show();
    }

    //变速dialog
    private void openSpeedDialog() {
        // Moving the slider previews the new speed by passing it to initPlayData without saving
        // it. Sure stores it on the clip, and cancel rebuilds with the stored speed. Passing 0
        // tells initPlayData to use item.videoSpeed.
        ClipItem item = clipItems.get(selectClipPos);
        videoSpeedDialogUtil = new VideoSpeedDialogUtil(this, item)
                .setVideoSpeedListener(new VideoSpeedDialogUtil.VideoSpeedListener() {
                    @Override
                    public void seekBarListener(double speed) {
                        initPlayData(speed, null);
                        updatePlayBtnState();
                        curLabel.setText(getString(R.string.fake_time_label));
                        updateProgress();
                        doPlayAndStop();
                    }

                    @Override
                    public void sureClick(double speed) {
                        item.videoSpeed = speed;
                        initPlayData(0, null);
                        updatePlayBtnState();
                        curLabel.setText(getString(R.string.fake_time_label));
                        updateProgress();
                        doPlayAndStop();
                        videoSpeedDialogUtil.dismiss();
                        if (itmNotifier != null) {
                            itmNotifier.pullData("TMAllEditerPage", "speedSureEvent", normalObject);
                        }
                    }

                    @Override
                    public void cancelClick() {
                        initPlayData(0, null);
                        updatePlayBtnState();
                        curLabel.setText(getString(R.string.fake_time_label));
                        updateProgress();
                        doPlayAndStop();
                        videoSpeedDialogUtil.dismiss();
                    }
                });
        videoSpeedDialogUtil.show();
    }

    //时长dialog
    private void openTimeDialog() {
        // The picture duration is stored in seconds. initPlayData multiplies it by 1,000,000, so
        // 3.5 becomes a 3,500,000 µs clip.
        ClipItem item = clipItems.get(selectClipPos);
        timeDialogUtil = new TimeDialogUtil(this, item)
                .setClick(new TimeDialogUtil.sureClick() {
                    @Override
                    public void click(double imageDuration) {
                        item.imageDuration = imageDuration;
                        initPlayData(0, null);
                        updatePlayBtnState();
                        curLabel.setText(getString(R.string.fake_time_label));
                        updateProgress();
                        doPlayAndStop();
                        timeDialogUtil.dismiss();
                        if (itmNotifier != null) {
                            itmNotifier.pullData("TMAllEditerPage", "timeSureEvent", normalObject);
                        }
                    }
                });
        timeDialogUtil.show();
    }

    //滤镜dialog
    private void openVideoFxDialog() {
        // Previewing passes the filter name straight to initPlayData without saving it. Sure
        // stores it on the clip, and cancel rebuilds from the stored filter.
        ClipItem item = clipItems.get(selectClipPos);
        fxDialogUtil = new FxDialogUtil(this, item)
                .setListener(new FxDialogUtil.FxDialogListener() {
                    @Override
                    public void sureClick(String filter) {
                        item.filter = filter;
                        initPlayData(0, null);
                        fxDialogUtil.dismiss();
                        doPlayAndStop();
                        if (itmNotifier != null) {
                            itmNotifier.pullData("TMAllEditerPage", "filterSureEvent", normalObject);
                        }
                    }

                    @Override
                    public void cancelClick() {
                        mStreamingContext.removeAllCaptureVideoFx();
                        initPlayData(0, null);
                        fxDialogUtil.dismiss();
                        doPlayAndStop();
                    }

                    @Override
                    public void previewClick(String filter) {
                        initPlayData(0, filter);
                        doPlayAndStop();
                    }
                });
        fxDialogUtil.show();
    }

    /**
     * 初始化字幕数据
     */
    private void initCaptionData() {
        // Each caption package directory holds an info.json, which is read line by line into one
        // string and then parsed. The JSON's cover, preview and license paths are appended to the
        // directory path with no separator in between, so one of the two must supply it.
        captionRecyclerAdapter = new CaptionRecyclerAdapter(this);
        captionBeanList = new ArrayList<>();
        if (packageAsset != null && packageAsset.captionList != null) {
            for (String path : packageAsset.captionList) {
                CaptionBean captionBean;
                FileInputStream inputStream = null;
                InputStreamReader inputStreamReader = null;
                BufferedReader bufferedReader = null;
                StringBuilder builder = new StringBuilder();
                try {
                    inputStream = new FileInputStream(path + "/info.json");
                    inputStreamReader = new InputStreamReader(inputStream);
                    bufferedReader = new BufferedReader(inputStreamReader);
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        builder.append(line);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    JSONObject object = new JSONObject(builder.toString());
                    captionBean = new CaptionBean();
                    captionBean.uuid = object.getString("uuid");
                    captionBean.fontId = object.getString("fontId");
                    captionBean.displayname = object.getString("displayname");
                    captionBean.version = object.getInt("version");
                    captionBean.cover = path + object.getString("cover");
                    captionBean.preview = path + object.getString("preview");
                    captionBean.captionLength = object.getString("captionLength");
                    captionBean.captionText = object.getString("captionText");
                    captionBean.licensePath = path + object.getString("licensePath");
                    captionBean.path = path;
                } catch (JSONException e) {
                    e.printStackTrace();
                    captionBean = null;
                }
                captionBeanList.add(captionBean);
            }
        }
        for (CaptionBean bean : captionBeanList) {
            // 2: caption style package
            installCurrentPackage(bean.uuid, bean.path + bean.uuid + ".captionstyle", bean.licensePath, bean.version, 2);
        }
        captionRecyclerAdapter.setCaptionBeen(captionBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        captionRecycler.setAdapter(captionRecyclerAdapter);
        captionRecycler.setLayoutManager(linearLayoutManager);
    }

    /**
     * 打开字幕dialog
     */
    private void openCaptionDialog() {
        // Restores the clip's caption style by uuid and falls back to index 0. The stored
        // transform is copied into the working fields, and maxLen comes from the style's
        // captionLength, which must be a decimal integer.
        ClipItem item = clipItems.get(selectClipPos);
        if (item.captionId != null && !item.captionId.isEmpty()) {
            for (int i = 0; i < captionBeanList.size(); i++) {
                if (item.captionId.equals(captionBeanList.get(i).getUuid())) {
                    captionRecyclerAdapter.setSelectPos(i);
                    selectCaptionPos = i;
                    break;
                }
            }
        }
        // selectCaptionPos is not reset on entry, so without a stored id it keeps the earlier
        // value, or becomes 0 when that value was -1.
        selectCaptionPos = selectCaptionPos == -1 ? 0 : selectCaptionPos;
        captionRecycler.scrollToPosition(selectCaptionPos);
        mCaptionScale = item.captionScale;
        mCaptionRotate = item.captionRotate;
        mCaptionPointX = item.captionPointX;
        mCaptionPointY = item.captionPointY;
        maxLen = Integer.parseInt(captionBeanList.get(selectCaptionPos == -1 ? 0 : selectCaptionPos).captionLength);
        captionRecyclerAdapter.setOnCaptionItemClick(new CaptionRecyclerAdapter.OnCaptionItemClick() {
            @Override
            public void selectCaption(int pos) {
                doPlayAndStop();
                captionRecyclerAdapter.setSelectPos(pos);
                NvsTimelineCaption caption = mTimeline.getFirstCaption();
                while (caption != null) {
                    // 0: ordinary caption, not part of the theme
                    if (caption.getRoleInTheme() == 0) {
                        break;
                    }
                    caption = mTimeline.getNextCaption(caption);
                }
                if (caption != null) {
                    mTimeline.removeCaption(caption);
                }
                selectCaptionPos = pos;
                maxLen = Integer.parseInt(captionBeanList.get(selectCaptionPos).captionLength);
                if (mTimeline.getFirstCaption() != null) {
                    mTimeline.removeCaption(mTimeline.getFirstCaption());
                }
                if (item.nvsClip != null) {
                    String text;
                    if (falseCaption.isEmpty()) {
                        if (!(item.caption == null || item.caption.isEmpty())) {
                            text = item.caption;
                        } else {
                            text = captionBeanList.get(pos).captionText;
                        }
                    } else {
                        if (falseCaption.length() <= maxLen / 2) {
                            text = falseCaption;
                        } else {
                            text = falseCaption.substring(0, maxLen / 2);
                        }
                    }
                    NvsTimelineCaption nvsCaption = mTimeline.addCaption(text, item.nvsClip.getInPoint(), item.nvsClip.getOutPoint() - item.nvsClip.getInPoint(), captionBeanList.get(pos).uuid);
                    if (captionBeanList.get(pos) != null && captionBeanList.get(pos).fontId != null && !captionBeanList.get(pos).fontId.isEmpty()) {
                        // The font file is looked up by fontId, trying the .TTF extension first
                        // and then .ttf.
                        String upperPath = Util.getFilePath("font", subscribeId, userId, true) + "/" + captionBeanList.get(selectCaptionPos == -1 ? 0 : selectCaptionPos).fontId + ".TTF";
                        String lowerPath = Util.getFilePath("font", subscribeId, userId, true) + "/" + captionBeanList.get(selectCaptionPos == -1 ? 0 : selectCaptionPos).fontId + ".ttf";
                        String path = new File(upperPath).exists() ? upperPath : lowerPath;
                        nvsCaption.setFontByFilePath(path);
                    }
                }
                gotoEditStatus();
                seekTimeline();
            }
        });
        // A clip with no caption gets style 0 added right away, so the user sees a caption to
        // edit.
        if (item.captionId == null || item.captionId.isEmpty()) {
            doPlayAndStop();
            captionRecyclerAdapter.setSelectPos(0);
            resetCaption();
            selectCaptionPos = 0;
            maxLen = Integer.parseInt(captionBeanList.get(0).captionLength);
            if (mTimeline.getFirstCaption() != null) {
                mTimeline.removeCaption(mTimeline.getFirstCaption());
            }
            if (item.nvsClip != null) {
                mTimeline.addCaption(falseCaption.isEmpty() ? captionBeanList.get(0).captionText : falseCaption, item.nvsClip.getInPoint(), item.nvsClip.getOutPoint() - item.nvsClip.getInPoint(), captionBeanList.get(0).uuid);
                String upperPath = Util.getFilePath("font", subscribeId, userId, true) + "/" + captionBeanList.get(selectCaptionPos == -1 ? 0 : selectCaptionPos).fontId + ".TTF";
                String lowerPath = Util.getFilePath("font", subscribeId, userId, true) + "/" + captionBeanList.get(selectCaptionPos == -1 ? 0 : selectCaptionPos).fontId + ".ttf";
                String path = new File(upperPath).exists() ? upperPath : lowerPath;
                // Assumes the caption just added is the first one on the timeline.
                mTimeline.getFirstCaption().setFontByFilePath(path);
            }
            updateCaptionTranslate();
            gotoEditStatus();
        }
    }

    /**
     * 字幕初始化值
     */
    private void resetCaption() {
        // Clears the working transform and removes the first ordinary caption (role 0), leaving
        // captions that belong to the theme in place.
        mCaptionPointX = 0;
        mCaptionPointY = 0;
        mCaptionAnchorX = 0;
        mCaptionAnchorY = 0;
        mCaptionScale = 1f;
        mCaptionRotate = 0;
        selectCaptionPos = -1;
        NvsTimelineCaption caption = mTimeline.getFirstCaption();
        while (caption != null) {
            if (caption.getRoleInTheme() == 0) {
                break;
            }
            caption = mTimeline.getNextCaption(caption);
        }
        if (caption != null) {
            mTimeline.removeCaption(caption);
        }
    }

    /**
     * Applies the working transform to the first caption. Scale and rotation are done about its
     * bounding-box center, then the offset is applied, and scale and rotation are skipped when the
     * scale is 0.
     */
    private void updateCaptionTranslate() {
        PointF pointF = new PointF(mCaptionPointX, mCaptionPointY);
        NvsTimelineCaption caption = mTimeline.getFirstCaption();
        if (caption != null) {
            if (mCaptionScale != 0) {
                PointF center = getCaptionCenterPoint(caption);
                caption.scaleCaption(mCaptionScale, center);
                caption.rotateCaption(mCaptionRotate, center);
            }
            caption.translateCaption(pointF);
        }
        mStreamingContext.seekTimeline(mTimeline, mStreamingContext.getTimelineCurrentPosition(mTimeline), 1, 0);
    }

    /**
     * Treats vertices 0 and 2 as opposite corners and returns their midpoint. Corners (-100, 50)
     * and (100, -50) give (0, 0).
     */
    private PointF getCaptionCenterPoint(NvsTimelineCaption caption) {
        List<PointF> pointFList = caption.getBoundingRectangleVertices();
        PointF ptLeftTop = pointFList.get(0);
        PointF ptRightBottom = pointFList.get(2);
        float centerX = (ptRightBottom.x + ptLeftTop.x) / 2;
        float centerY = (ptLeftTop.y + ptRightBottom.y) / 2;
        return new PointF(centerX, centerY);
    }

    /**
     * 初始化贴纸数据
     */
    private void initStickerData() {
        // Builds the sticker list from the package utility's assets and installs each one as type
        // 3. installCurrentPackage replaces the path with one in the bundled assets.
        stickerRecyclerAdapter = new StickerRecyclerAdapter(this);
        stickerBeenList = new ArrayList<>();
        for (PackageAsset asset : packageUtils.getStickerList()) {
            stickerBeenList.add(new StickerBean()
                    .setUuid(asset.assetId)
                    .setAssetPath(asset.assetPath)
                    .setCoverImagePath(asset.coverImagePath)
                    .setDisplayName(asset.displayName)
                    .setLicensePath(asset.licensePath)
                    .setStickerPath(asset.packagePath)
                    .setVersion(asset.version)
            );
        }
        for (StickerBean bean : stickerBeenList) {
            // 3: animated sticker package
            installCurrentPackage(bean.getUuid(), bean.getStickerPath(), bean.getLicensePath(), bean.getVersion(), 3);
        }
        stickerRecyclerAdapter.setStickerBeen(stickerBeenList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        stickerRecycler.setAdapter(stickerRecyclerAdapter);
        stickerRecycler.setLayoutManager(linearLayoutManager);
    }

    /**
     * 打开贴纸的dialog
     */
    private void openStickerDialog() {
        // Restores the clip's sticker by uuid and falls back to index 0. If the timeline has no
        // sticker, the selected one is added across the whole timeline so there is something to
        // drag.
        ClipItem item = clipItems.get(selectClipPos);
        if (item.stickerId != null && !item.stickerId.isEmpty()) {
            for (int i = 0; i < stickerBeenList.size(); i++) {
                if (item.stickerId.equals(stickerBeenList.get(i).getUuid())) {
                    stickerRecyclerAdapter.setSelectPos(i);
                    selectStickerPos = i;
                    break;
                }
            }
        }
        selectStickerPos = selectStickerPos == -1 ? 0 : selectStickerPos;
        stickerRecycler.scrollToPosition(selectStickerPos);
        if (mTimeline.getLastAnimatedSticker() == null) {
            mTimeline.addAnimatedSticker(0, mTimeline.getDuration(), stickerBeenList.get(selectStickerPos).getUuid());
        }
        gotoEditStatus();
        stickerRecyclerAdapter.setOnStickerItemClick(new StickerRecyclerAdapter.OnStickerItemClick() {
            //适配贴纸点击
            @Override
            public void selectSticker(int pos) {
                stickerRecyclerAdapter.setSelectPos(pos);
                if (selectStickerPos != pos) {
                    resetSticker();
                    selectStickerPos = pos;
                    if (mTimeline.getLastAnimatedSticker() != null) {
                        mTimeline.removeAnimatedSticker(mTimeline.getLastAnimatedSticker());
                    }
                    mTimeline.addAnimatedSticker(0, mTimeline.getDuration(), stickerBeenList.get(pos).getUuid());
                    updateStickerTranslate();
                    gotoEditStatus();
                    doPlayAndStop();
                }
            }
        });
    }

    /**
     * Clears the working sticker transform and walks the timeline's sticker list, removing
     * stickers.
     */
    private void resetSticker() {
        mStickerPointX = 0;
        mStickerPointY = 0;
        mStickerScale = 1f;
        mStickerRotate = 0;
        selectStickerPos = -1;
        NvsTimelineAnimatedSticker animatedSticker = mTimeline.getFirstAnimatedSticker();
        while (animatedSticker != null) {
            mTimeline.removeAnimatedSticker(animatedSticker);
            animatedSticker = mTimeline.getNextAnimatedSticker(animatedSticker);
        }
    }

    /**
     * Applies the working offset, the absolute scale and the rotation to the first sticker. A
     * scale or rotation of 0 is skipped.
     */
    private void updateStickerTranslate() {
        PointF translation = new PointF(mStickerPointX, mStickerPointY);
        NvsTimelineAnimatedSticker animatedSticker = mTimeline.getFirstAnimatedSticker();
        if (animatedSticker != null) {
            animatedSticker.translateAnimatedSticker(translation);
            if (mStickerScale != 0) {
                animatedSticker.setScale(mStickerScale);
            }
            if (mStickerRotate != 0) {
                animatedSticker.rotateAnimatedSticker(mStickerRotate);
            }
            mStreamingContext.seekTimeline(mTimeline, mStreamingContext.getTimelineCurrentPosition(mTimeline), 1, 0);
        }
    }

    /**
     * 编辑贴纸或字幕
     */
    private void gotoEditStatus() {
        // Caption mode outlines the first caption and seeks to the middle of its span: in
        // 2,000,000 and out 6,000,000 gives 4,000,000. Otherwise the last sticker is outlined and
        // the seek uses the seek bar's raw progress value.
        if (drawRectView != null) {
            if (mViewMode == 2) {
                updateCaptionCoordinate(mTimeline.getFirstCaption());
                if (mTimeline.getFirstCaption() != null) {
                    mStreamingContext.seekTimeline(mTimeline, (mTimeline.getFirstCaption().getOutPoint() + mTimeline.getFirstCaption().getInPoint()) / 2, 1, 0);
                }
            } else {
                updateStickerOriCoordinate(mTimeline.getLastAnimatedSticker());
                mStreamingContext.seekTimeline(mTimeline, progressSeekBar.getProgress(), 1, 0);
            }
        }
    }

    /**
     * 更新编辑文字的宽高
     */
    private void updateCaptionCoordinate(NvsTimelineCaption caption) {
        // Maps the caption's canonical corners to view pixels for the draw rect, with kind 2.
        // seekTimeline runs even when the caption is null.
        if (caption != null) {
            if (drawRectView != null) {
                List<PointF> ptVertices = caption.getBoundingRectangleVertices();
                List<PointF> listVec = new ArrayList<>();
                for (int i = 0; i < ptVertices.size(); i++) {
                    PointF vetcPtF = nvsLiveWindow.mapCanonicalToView(ptVertices.get(i));
                    listVec.add(vetcPtF);
                }
                drawRectView.setVisibility(View.VISIBLE);
                drawRectView.SetDrawRect(listVec, 2);
            }
        }
        seekTimeline();
    }

    /**
     * 更新贴纸宽高
     */
    private void updateStickerOriCoordinate(NvsTimelineAnimatedSticker animatedSticker) {
        // Same as the caption outline but with kind 3, and without a seek.
        if (drawRectView != null) {
            if (animatedSticker != null) {
                List<PointF> ptVertices = animatedSticker.getBoundingRectangleVertices();
                List<PointF> listVec = new ArrayList<>();
                for (int i = 0; i < ptVertices.size(); i++) {
                    PointF vetcPtF = nvsLiveWindow.mapCanonicalToView(ptVertices.get(i));
                    listVec.add(vetcPtF);
                }
                drawRectView.setVisibility(View.VISIBLE);
                drawRectView.SetDrawRect(listVec, 3);
            }
        }
    }

    /**
     * Estimates the horizontal scroll offset by assuming all items are as wide as the first
     * visible one. Position 3, width 100 and left -40 give 340.
     */
    private int getScrollXDistance(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        return (position) * itemWidth - firstVisibleChildView.getLeft();
    }

    //时间精确到2位小数点
    public String timeParse(long duration) {
        // Turns milliseconds into seconds with two decimals: 1500 gives "1.50" and 0 gives "0.00".
        return "" + new DecimalFormat("######0.00").format(duration / 1000.000);
    }

    /**
     * 打开编辑音量的dialog
     */
    private void openVoiceDialog() {
        // The music volume belongs to the theme (packageAsset) and the recorded-sound volume
        // belongs to the clip. -1 means unset. Confirming writes both back and rebuilds the
        // preview.
        mMusicVolume = packageAsset.musicVolume;
        mRecordVolume = clipItems.get(selectClipPos).soundVolume;
        voiceDialogUtil = new VoiceDialogUtil(this, mMusicVolume, mRecordVolume)
                .setClick(new VoiceDialogUtil.sureClick() {
                    @Override
                    public void click(float music, float sound) {
                        packageAsset.musicVolume = music;
                        clipItems.get(selectClipPos).soundVolume = sound;
                        voiceDialogUtil.dismiss();
                        initPlayData(0, null);
                    }
                });
        voiceDialogUtil.show();
    }

    /**
     * 删除分段
     */
    private void deleteClip() {
        // Removes the clip from both parallel lists at the same index. The selection moves to the
        // previous clip unless the first one was removed, in which case index 0 now points to the
        // next clip. The preview and the menu then follow the new selection.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否删除这段视频?")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clipAdapterBeen.remove(selectClipPos);
                        clipItems.remove(selectClipPos);
                        if (selectClipPos != 0) {
                            selectClipPos = selectClipPos - 1;
                            clipRecyclerAdapter.setSelectCover(selectClipPos);
                        }
                        menuRecyclerAdapter.setClipType(clipItems.get(selectClipPos).clipType);
                        initPlayData(0, null);
                        seekTimeline();
                        clipRecyclerAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Button colors are set after show(), because getButton returns the buttons only once the
        // dialog has been created.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#3F80FF"));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#3F80FF"));
    }

    @Override
    public void onClick(View v) {
        ClipItem item = clipItems.get(selectClipPos);
        int id = v.getId();
        // Sure copies the working state of the current mode into the ClipItem or the watermark
        // fields, then rebuilds the single-clip preview from the stored values and returns to the
        // menu.
        if (id == R.id.sure_btn) {//确认编辑
            if (mViewMode == 3) {
                // No sticker chosen clears the clip's sticker fields to defaults: scale 1, zero
                // offset and zero rotation.
                if (selectStickerPos == -1) {//未选择
                    item.stickerId = "";
                    item.stickerPointX = 0;
                    item.stickerPointY = 0;
                    item.stickerScale = 1;
                    item.stickerRotate = 0;
                } else {
                    item.stickerId = stickerBeenList.get(selectStickerPos).getUuid();
                    item.stickerPointX = mStickerPointX;
                    item.stickerPointY = mStickerPointY;
                    item.stickerScale = mStickerScale;
                    item.stickerRotate = mStickerRotate;
                }
                if (itmNotifier != null) {
                    itmNotifier.pullData("TMAllEditerPage", "stickerSureEvent", normalObject);
                }
            } else if (mViewMode == 5) {
                // A picture choice with no list position is dropped. Otherwise the transparency
                // bar's value is stored as the watermark's alpha.
                if (selectPicWatermark != null && selectPicWaterPos == -1) {
                    selectPicWatermark = null;
                } else {
                    if (selectPicWatermark != null) {
                        selectPicWatermark.setWatermarkA(transparencySeekBar.getProgress());
                    }
                }
                // waterContext yields at least "{}", so the file is rewritten on every confirm.
                // With no selection it holds {}, and initWaterData then restores nothing.
                if (!waterContext().isEmpty()) {
                    try {
                        Util.writeDraftFile(Util.waterPath(subscribeId), waterContext());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (itmNotifier != null) {
                    itmNotifier.pullData("TMAllEditerPage", "watermarkSureEvent", normalObject);
                }
            } else if (mViewMode == 4) {
                if (selectTxtWatermark != null && selectTxtWaterPos == -1) {
                    selectTxtWatermark = null;
                } else {
                    if (selectTxtWatermark != null) {
                        selectTxtWatermark.setWatermarkA(transparencySeekBar.getProgress());
                    }
                }
                if (!waterContext().isEmpty()) {
                    try {
                        Util.writeDraftFile(Util.waterPath(subscribeId), waterContext());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (itmNotifier != null) {
                    itmNotifier.pullData("TMAllEditerPage", "watermarkSureEvent", normalObject);
                }
            } else if (mViewMode == 2) {
                if (selectCaptionPos == -1) {
                    item.captionId = "";
                    item.caption = "";
                    item.captionPointX = 0;
                    item.captionPointY = 0;
                    item.captionScale = 1;
                    item.captionRotate = 0;
                    item.captionAnchorX = 0;
                    item.captionAnchorY = 0;
                } else {
                    if (mTimeline.getFirstCaption() != null) {
                        // The confirmed text is kept in falseCaption as well, so a later style
                        // change in any clip reuses it.
                        falseCaption = mTimeline.getFirstCaption().getText();
                        item.caption = mTimeline.getFirstCaption().getText();
                    } else {
                        item.caption = "";
                        falseCaption = "";
                    }
                    item.captionId = captionBeanList.get(selectCaptionPos).getUuid();
                    item.captionPointX = mCaptionPointX;
                    item.captionPointY = mCaptionPointY;
                    item.captionScale = mCaptionScale;
                    item.captionRotate = mCaptionRotate;
                    item.captionAnchorX = mCaptionAnchorX;
                    item.captionAnchorY = mCaptionAnchorY;
                }
                if (itmNotifier != null) {
                    itmNotifier.pullData("TMAllEditerPage", "captionSureEvent", normalObject);
                }
            }
            initPlayData(0, null);
            curLabel.setText(getString(R.string.fake_time_label));
            updateProgress();
            doPlayAndStop();
            menuLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            if (drawRectView != null) {
                drawRectView.setVisibility(View.GONE);
            }
        } else if (id == R.id.cancel_btn) {//取消编辑
            // Cancel throws away the working state. The sticker or caption is rebuilt from the
            // values stored on the ClipItem before the preview is rebuilt.
            if (drawRectView != null) {
                drawRectView.setVisibility(View.GONE);
            }
            if (mViewMode == 3) {
                resetSticker();
                mTimeline.addAnimatedSticker(0, mTimeline.getDuration(), item.stickerId);
                mStickerPointX = item.stickerPointX;
                mStickerPointY = item.stickerPointY;
                mStickerScale = item.stickerScale;
                mStickerRotate = item.stickerRotate;
                updateStickerTranslate();
            } else if (mViewMode == 2) {
                resetCaption();
                if (item.nvsClip != null) {
                    mTimeline.addCaption(item.caption, item.nvsClip.getInPoint(), item.nvsClip.getOutPoint() - item.nvsClip.getInPoint(), item.captionId);
                }
                mCaptionPointX = item.captionPointX;
                mCaptionPointY = item.captionPointY;
                mCaptionScale = item.captionScale;
                mCaptionRotate = item.captionRotate;
                mCaptionAnchorX = item.captionAnchorX;
                mCaptionAnchorY = item.captionAnchorY;
                updateCaptionTranslate();
            } else if (mViewMode == 4) {
            } else if (mViewMode == 5) {
                seekTimeline();
            }
            initPlayData(0, null);
            updatePlayBtnState();
            curLabel.setText(getString(R.string.fake_time_label));
            updateProgress();
            doPlayAndStop();
            menuLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        } else if (id == R.id.play_btn) {
            doPlayAndStop();
        } else if (id == R.id.next_btn) {
            //预览，排列，导出
            if (nextBtn.getText().toString().trim().equals("下一步")) {
                // Builds the full timeline first, because the duration check and the publish
                // screen need it, ending clip included.
                allClipPlay();
                // The duration is in µs, so this requires 12 to 90 seconds in total.
                if (mTimeline.getDuration() >= 12000000 && mTimeline.getDuration() <= 90000000) {
                    Util.init(this).setEditTimeLine(mTimeline);
                    // generateDraftJson sets mJsonSavePath, so it has to run before the bundle
                    // reads that field.
                    String editJson = generateDraftJson();
                    Intent intent = new Intent(this, PublishActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("editMode", mEditMode);
                    bundle.putString("themeid", packageAsset.assetId);
                    bundle.putString("name", mDraftName);
                    bundle.putString("draftJson", editJson);
                    bundle.putString("draftPath", mJsonSavePath);
                    bundle.putBoolean("isFreedom", isFreedom);
                    bundle.putBoolean("isDraft", bFromDaft);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(EditActivity.this);
                    builder.setTitle(R.string.tip)
                            .setMessage("视频长度需在12-90s内");
                    builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#3F80FF"));
                }
            } else {
                nextBtn.setText("下一步");
                previewLLayout.setVisibility(View.VISIBLE);
                transRecycler.setVisibility(View.GONE);
                editRecycler.setVisibility(View.VISIBLE);
                if (itmNotifier != null) {
                    itmNotifier.pullData("TMAllEditerPage", "transitionSureEvent", normalObject);
                }
            }
        } else if (id == R.id.preview_L_Layout) {
            // Preview lays out all clips, then resets progress and toggles playback from 0.
            allClipPlay();
            updatePlayBtnState();
            curLabel.setText(getString(R.string.fake_time_label));
            updateProgress();
            doPlayAndStop();
        } else if (id == R.id.finish_img) {
            backDialog();
        } else if (id == R.id.add_watermark) {//添加水印
            addWatermark();
        }
    }

    /**
     * 编辑水印
     *
     * @param type 4文字 5图片
     */
    private void openWatermarkDialog(int type) {
        // Fills the watermark list with blank beans at index 0 and at the end around the real
        // entries, so the searches below start at 1. Deleting an entry can empty the whole list,
        // which shows the add button instead.
        watermarkBeans.clear();
        watermarkRecyclerAdapter = new WatermarkRecyclerAdapter(this)
                .setWatermarkClickListener(new WatermarkRecyclerAdapter.WatermarkClickListener() {
                    @Override
                    public void deleteWater(int pos) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(EditActivity.this);
                        builder.setTitle("警告")
                                .setMessage("是否删除水印?")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // A picture watermark is removed from the timeline only
                                        // when it is the one in use. The image file is deleted
                                        // either way.
                                        if (mViewMode == 5) {//图片
                                            File file = new File(watermarkBeans.get(pos).getWatermarkContent());
                                            if (file.exists()) {
                                                if (selectPicWatermark != null && watermarkBeans.get(pos).getWatermarkContent().equals(selectPicWatermark.getWatermarkContent())) {
                                                    mTimeline.deleteWatermark();
                                                    selectPicWatermark = null;
                                                    selectPicWaterPos = -1;
                                                    mStreamingContext.seekTimeline(mTimeline, mStreamingContext.getTimelineCurrentPosition(mTimeline), 1, 0);
                                                }
                                                file.delete();
                                            }
                                        } else if (mViewMode == 4) {//文字
                                            // A text watermark matches by both content and
                                            // database id. Its caption is taken off the end of the
                                            // timeline before the row is deleted.
                                            if (selectTxtWatermark != null && watermarkBeans.get(pos).getWatermarkContent().equals(selectTxtWatermark.getWatermarkContent()) && watermarkBeans.get(pos).getId() == selectTxtWatermark.getId()) {
                                                if (mTimeline.getLastCaption() != null) {
                                                    mTimeline.removeCaption(mTimeline.getLastCaption());
                                                    selectTxtWatermark = null;
                                                    selectTxtWaterPos = -1;
                                                    mStreamingContext.seekTimeline(mTimeline, mStreamingContext.getTimelineCurrentPosition(mTimeline), 1, 0);
                                                }
                                            }
                                            liteOrmInstance.deleteDB(watermarkBeans.get(pos));
                                        }
                                        watermarkBeans.remove(pos);
                                        watermarkRecyclerAdapter.notifyDataSetChanged();
                                        // Only the two blank frame beans remain, as in [blank, A,
                                        // blank] after A is removed, so the list is emptied and
                                        // the add button comes back.
                                        if (watermarkBeans.size() == 2) {
                                            watermarkBeans.clear();
                                        }
                                        dialog.dismiss();
                                        watermarkLLayout.setVisibility(watermarkBeans.size() == 0 ? View.INVISIBLE : View.VISIBLE);
                                        addWatermark.setVisibility(watermarkBeans.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                                    }
                                })
                                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#3F80FF"));
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#3F80FF"));
                    }

                    @Override
                    public void useWater(int pos, WatermarkBean watermarkBean) {
                        if (mViewMode == 5) {
                            selectPicWatermark = watermarkBean;
                            selectPicWaterPos = pos;
                        } else if (mViewMode == 4) {
                            selectTxtWatermark = watermarkBean;
                            selectTxtWaterPos = pos;
                        }
                        watermarkRecyclerAdapter.setSelectPos(pos);
                        watermarkRecyclerAdapter.notifyItemChanged(pos);
                        useWatermark();
                    }

                    @Override
                    public void addWater() {
                        addWatermark();
                    }

                    @Override
                    public void cancelWater() {
                        if (mViewMode == 5) {
                            mTimeline.deleteWatermark();
                            selectPicWatermark = null;
                            selectPicWaterPos = -1;
                        } else if (mViewMode == 4) {
                            if (mTimeline.getLastCaption() != null && selectTxtWatermark != null) {
                                mTimeline.removeCaption(mTimeline.getLastCaption());
                                selectTxtWatermark = null;
                                selectTxtWaterPos = -1;
                            }
                        }
                        mStreamingContext.seekTimeline(mTimeline, mStreamingContext.getTimelineCurrentPosition(mTimeline), 1, 0);
                    }
                });
        if (type == 4) {//文字水印
            // When the database has text watermarks they are framed by blanks. The choice is found
            // again by content; when nothing matches, the choice falls to index 0, which is the
            // blank bean.
            watermarkBeans = liteOrmInstance.queryDB(subscribeId);
            if (watermarkBeans.size() != 0) {
                watermarkBeans.clear();
                watermarkBeans.add(new WatermarkBean());
                watermarkBeans.addAll(liteOrmInstance.queryDB(subscribeId));
                watermarkBeans.add(new WatermarkBean());
            }
            if (watermarkBeans.size() != 0) {
                if (selectTxtWatermark != null && selectTxtWatermark.getWatermarkContent() != null && !selectTxtWatermark.getWatermarkContent().isEmpty()) {
                    transparencyTv.setText(selectTxtWatermark.getWatermarkA() + " %");
                    transparencySeekBar.setProgress(selectTxtWatermark.getWatermarkA());
                    for (int i = 1; i < watermarkBeans.size(); i++) {
                        if (watermarkBeans.get(i).getWatermarkContent().equals(selectTxtWatermark.getWatermarkContent())) {
                            watermarkRecyclerAdapter.setSelectPos(i);
                            selectTxtWaterPos = i;
                            break;
                        }
                    }
                } else {
                    transparencySeekBar.setProgress(100);
                }
                selectTxtWaterPos = selectTxtWaterPos == -1 ? 0 : selectTxtWaterPos;
                selectTxtWatermark = watermarkBeans.get(selectTxtWaterPos);
            }
        } else if (type == 5) {//店铺logo
            // Logo files in the watermark directory are framed and matched in the same way as the
            // text entries.
            if (getPicWatermark().size() != 0) {
                watermarkBeans.clear();
                watermarkBeans.add(new WatermarkBean());
                watermarkBeans.addAll(getPicWatermark());
                watermarkBeans.add(new WatermarkBean());
            }
            if (watermarkBeans.size() != 0) {
                if (selectPicWatermark != null && selectPicWatermark.getWatermarkContent() != null && !selectPicWatermark.getWatermarkContent().isEmpty()) {
                    transparencyTv.setText(selectPicWatermark.getWatermarkA() + " %");
                    transparencySeekBar.setProgress(selectPicWatermark.getWatermarkA());
                    for (int i = 1; i < watermarkBeans.size(); i++) {
                        if (watermarkBeans.get(i).getWatermarkContent().equals(selectPicWatermark.getWatermarkContent())) {
                            watermarkRecyclerAdapter.setSelectPos(i);
                            selectPicWaterPos = i;
                            break;
                        }
                    }
                } else {
                    transparencySeekBar.setProgress(100);
                }
                selectPicWaterPos = selectPicWaterPos == -1 ? 0 : selectPicWaterPos;
                selectPicWatermark = watermarkBeans.get(selectPicWaterPos);
            }
        }
        watermarkRecyclerAdapter.setWatermarkBeans(watermarkBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        watermarkRecycler.setAdapter(watermarkRecyclerAdapter);
        watermarkRecycler.setLayoutManager(layoutManager);
        watermarkRecycler.scrollToPosition(0);
        if ((selectTxtWatermark != null && selectTxtWaterPos != -1)) {
            watermarkRecycler.scrollToPosition(selectTxtWaterPos);
        } else if (selectPicWatermark != null && selectPicWaterPos != -1) {
            watermarkRecycler.scrollToPosition(selectPicWaterPos);
        }
        watermarkLLayout.setVisibility(watermarkBeans.size() == 0 ? View.INVISIBLE : View.VISIBLE);
        addWatermark.setVisibility(watermarkBeans.size() == 0 ? View.VISIBLE : View.INVISIBLE);
        transparencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                transparencyTv.setText(progress + " %");
                if (mViewMode == 5) {
                    mTimeline.deleteWatermark();
                    if (selectPicWatermark != null && selectPicWatermark.getWatermarkContent() != null && !selectPicWatermark.getWatermarkContent().isEmpty()) {
                        // The short side is set to 35 dp and the long side scaled to keep the
                        // aspect. At 3x density a 400x200 bitmap gets height 105 and width
                        // 400*105/200 = 210.
                        Bitmap bitmap = BitmapFactory.decodeFile(selectPicWatermark.getWatermarkContent());
                        int width = 0, height = 0;
                        if (bitmap.getWidth() > bitmap.getHeight()) {
                            height = dp2px(EditActivity.this, 35);
                            width = bitmap.getWidth() * height / bitmap.getHeight();
                        } else if (bitmap.getWidth() < bitmap.getHeight()) {
                            width = dp2px(EditActivity.this, 35);
                            height = bitmap.getHeight() * width / bitmap.getWidth();
                        } else if (bitmap.getWidth() == bitmap.getHeight()) {
                            width = dp2px(EditActivity.this, 35);
                            height = dp2px(EditActivity.this, 35);
                        }
                        mTimeline.addWatermark(selectPicWatermark.getWatermarkContent(), width, height, (float) seekBar.getProgress() / 100,
                                2, dp2px(EditActivity.this, 4), dp2px(EditActivity.this, 4));
                    }
                    mStreamingContext.seekTimeline(mTimeline, mStreamingContext.getTimelineCurrentPosition(mTimeline), 1, 0);
                } else {
                    if (selectTxtWatermark != null) {
                        mTimeline.getLastCaption().setTextColor(new NvsColor(1, 1, 1, (float) seekBar.getProgress() / 100));
                        mTimeline.getLastCaption().setShadowColor(new NvsColor(0, 0, 0, seekBar.getProgress() / 100 * 0.5f));
                        mStreamingContext.seekTimeline(mTimeline, mStreamingContext.getTimelineCurrentPosition(mTimeline), 1, 0);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void useWatermark() {
        // Only one watermark kind is applied at a time. Choosing text removes the picture,
        // replaces the trailing caption when a text choice exists, and adds a 35-point caption
        // across the whole timeline with an empty style id.
        if (mViewMode == 4) {
            if (selectPicWatermark != null) {
                selectPicWatermark = null;
                selectPicWaterPos = -1;
                mTimeline.deleteWatermark();
                seekTimeline();
            }
            NvsTimelineCaption nvsTimelineCaption = mTimeline.getLastCaption();
            if (nvsTimelineCaption != null) {
                if (selectTxtWatermark != null) {
                    mTimeline.removeCaption(nvsTimelineCaption);
                }
            }
            nvsTimelineCaption = mTimeline.addCaption(selectTxtWatermark.getWatermarkContent(), 0, mTimeline.getDuration(), "");
            if (nvsTimelineCaption != null) {
                nvsTimelineCaption.setFontSize(35);
                List<PointF> pointFList = nvsTimelineCaption.getBoundingRectangleVertices();
                // Shifts the caption so that its left edge lands on mWaterPointX. With the left
                // edge at -100 and a target of -275, x moves by -175.
                nvsTimelineCaption.translateCaption(new PointF(mWaterPointX - pointFList.get(0).x, mWaterPointY));
                nvsTimelineCaption.setDrawShadow(true);
                nvsTimelineCaption.setShadowOffset(new PointF(1.7f, -1.7f));
                nvsTimelineCaption.setShadowColor(new NvsColor(0, 0, 0, selectTxtWatermark.getWatermarkA() / 100 * 0.5f));
            }
            transparencySeekBar.setProgress(100);
            doPlayAndStop();
        } else if (mViewMode == 5) {
            // Choosing a picture removes any text-watermark caption and its choice, then adds the
            // logo at full opacity and resets the bar to 100.
            mTimeline.deleteWatermark();
            if (selectTxtWatermark != null) {
                if (mTimeline.getLastCaption() != null) {
                    mTimeline.removeCaption(mTimeline.getLastCaption());
                    selectTxtWatermark = null;
                    selectTxtWaterPos = -1;
                    if (drawRectView != null) {
                        if (drawRectView.getVisibility() == View.VISIBLE) {
                            drawRectView.setVisibility(View.GONE);
                        }
                    }
                    seekTimeline();
                }
            }
            if (selectPicWatermark != null && selectPicWatermark.getWatermarkContent() != null && !selectPicWatermark.getWatermarkContent().isEmpty()) {
                Bitmap bitmap = BitmapFactory.decodeFile(selectPicWatermark.getWatermarkContent());
                int width = 0, height = 0;
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    height = dp2px(this, 35);
                    width = bitmap.getWidth() * height / bitmap.getHeight();
                } else if (bitmap.getWidth() < bitmap.getHeight()) {
                    width = dp2px(this, 35);
                    height = bitmap.getHeight() * width / bitmap.getWidth();
                } else if (bitmap.getWidth() == bitmap.getHeight()) {
                    width = dp2px(this, 35);
                    height = dp2px(this, 35);
                }
                transparencySeekBar.setProgress(100);
                mTimeline.addWatermark(selectPicWatermark.getWatermarkContent(), width, height, 1.0f, 2, dp2px(this, 4), dp2px(this, 4));
            }
            doPlayAndStop();
            seekTimeline();
        }
    }

    private void addWatermark() {
        // Text mode opens the editor with type 1. Picture mode marks the picker as a watermark
        // pick and opens the media screen, and onActivityResult adds the returned path.
        if (mViewMode == 4) { //文字
            openEdtLayout(1, null);
        } else if (mViewMode == 5) { //图片
            Util.setWatermark(true);
            startActivityForResult(MediaActivity.class, REQUEST_ADD_WATERMARK);
        }
    }

    /**
     * 编辑字幕
     */
    private void openEdtLayout(int type, String str) {
        // Starts the float editor and registers a static callback. submit saves a new text
        // watermark, and edtChange edits the caption live.
        startActivity(new Intent(EditActivity.this, FloatEditorActivity.class)
                .putExtra("editType", type)
                .putExtra("editContent", str)
                .putExtra("maxLen", maxLen));
        FloatEditorActivity.setEditCallBack(new FloatEditorActivity.EditCallBack() {
            @Override
            public void submit(String str) {
                // A non-empty text is saved to the database and put into the framed list: the
                // trailing blank is replaced and a new blank appended, so [blank, A, blank]
                // becomes [blank, A, new, blank]. An empty list becomes [blank, new, blank].
                if (!str.isEmpty()) {
                    if (mViewMode == 4) {
                        liteOrmInstance.insertDB(new WatermarkBean()
                                .setWatermarkContent(str)
                                .setEdit(false)
                                .setWatermarkA(100)
                                .setWatermarkType(4)
                                .setSubscribeId(subscribeId)
                        );
                        if (watermarkBeans.size() == 0) {
                            watermarkBeans.add(new WatermarkBean());
                            watermarkBeans.add(new WatermarkBean()
                                    .setEdit(false)
                                    .setWatermarkContent(str)
                                    .setWatermarkType(4)
                                    .setSubscribeId(subscribeId)
                            );
                        } else {
                            watermarkBeans.set(watermarkBeans.size() - 1, new WatermarkBean()
                                    .setEdit(false)
                                    .setWatermarkContent(str)
                                    .setWatermarkType(4)
                                    .setSubscribeId(subscribeId)
                            );
                        }
                        watermarkBeans.add(new WatermarkBean());
                        watermarkRecyclerAdapter.notifyDataSetChanged();
                        watermarkLLayout.setVisibility(watermarkBeans.size() == 0 ? View.INVISIBLE : View.VISIBLE);
                        addWatermark.setVisibility(watermarkBeans.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            }

            @Override
            public void edtChange(String str) {
                // Live text changes go to the first caption. If there is none, a caption with the
                // selected style is added across the clip's span.
                if (mTimeline.getFirstCaption() != null) {
                    mTimeline.getFirstCaption().setText(str);
                    gotoEditStatus();
                } else {
                    if (!str.isEmpty()) {
                        mTimeline.addCaption(str,
                                clipItems.get(selectClipPos).nvsClip.getInPoint(),
                                clipItems.get(selectClipPos).nvsClip.getOutPoint() - clipItems.get(selectClipPos).nvsClip.getInPoint(),
                                captionBeanList.get(selectCaptionPos == -1 ? 0 : selectCaptionPos).uuid);
                        gotoEditStatus();
                    }
                }
            }
        });
    }

    /**
     * Lists the subscriber's watermark directory, oldest first, keeping only image files.
     * Arrays.asList wraps the array, so the sort reorders listFiles itself.
     */
    private List<WatermarkBean> getPicWatermark() {
        List<WatermarkBean> list = new ArrayList<>();
        String data = Util.getFilePath("watermark", subscribeId, userId, true);
        File file = new File(data);
        File[] listFiles = file.listFiles();
        FileComparator fileComparator = new FileComparator();
        Collections.sort(Arrays.asList(listFiles), fileComparator);
        for (File value : listFiles) {
            if (checkIsImageFile(value.getPath())) {
                list.add(new WatermarkBean()
                        .setWatermarkContent(value.getPath())
                        .setEdit(false)
                        .setWatermarkType(5)
                );
            }
        }
        return list;
    }

    /**
     * Orders files by last-modified time, earlier first.
     */
    public class FileComparator implements Comparator<File> {
        @Override
        public int compare(File o1, File o2) {
            if (o1.lastModified() < o2.lastModified()) {
                return -1;
            }
            return 1;
        }
    }

    /**
     * 判断是否图片
     */
    private boolean checkIsImageFile(String imgUrl) {
        // Takes the text after the last dot and lowercases it, so "a/b.PNG" gives "png". A path
        // with no dot compares its whole lowercased text.
        String fileEnd = imgUrl.substring(imgUrl.lastIndexOf(".") + 1, imgUrl.length()).toLowerCase();
        boolean isImg;
        if (fileEnd.equals("jpg") || fileEnd.equals("png") || fileEnd.equals("jpeg")) {
            isImg = true;
        } else {
            isImg = false;
        }
        return isImg;
    }

    /**
     * Toggles playback and refreshes the icon. It is the only place here that starts playback, and
     * it also starts a new progress timer.
     */
    private void doPlayAndStop() {
        initTimerTask();
        if (isPlaying) {
            isPlaying = false;
            mStreamingContext.stop();
        } else {
            isPlaying = true;
            // Within 0.5 s of the end, playback starts over from 0. With a 10,000,000 µs timeline
            // and progress 9,700 ms, 300,000 remains, so it rewinds.
            if ((mTimeline.getDuration() - progressSeekBar.getProgress() * 1000L) < 500000) {
                progressSeekBar.setProgress(0);
            }
            // Plays from the seek bar position, in ms converted to µs, to the end of the timeline.
            mStreamingContext.playbackTimeline(mTimeline, progressSeekBar.getProgress() * 1000L, mTimeline.getDuration(), 1, true, 0);
        }
        updatePlayBtnState();
    }

    //修改按钮状态
    private void updatePlayBtnState() {
        // Shows the stop icon while playing and the play icon otherwise.
        int imageId = isPlaying ? R.mipmap.switch_stop : R.mipmap.switch_play;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageId);
        playBtn.setImageBitmap(bitmap);
    }

    private void updateProgress() {
        progressSeekBar.setProgress(0);
        // The cast applies before the division, so the µs duration must fit in an int, about 35
        // minutes. The bar's range is in milliseconds.
        progressSeekBar.setMax((int) mTimeline.getDuration() / 1000);
        durLabel.setText(Util.formatTimeStrWithUs(mTimeline.getDuration()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backDialog();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks for confirmation and finishes the activity if the user agrees.
     */
    private void backDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(EditActivity.this);
        builder.setTitle("警告")
                .setMessage("返回会丢失当前页面")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#3F80FF"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#3F80FF"));
    }

    /**
     * Rebuilds the preview so it holds only the selected clip. The first call creates the timeline
     * and the audio and video tracks, and later calls clear the video track. The clip's filter,
     * speed and volume, its caption and sticker, and the chosen watermarks are all applied again.
     */
    private void initPlayData(double speed, String powerFilter) {
        ClipItem item = clipItems.get(selectClipPos);
        checkFile(item);
        NvsClip clip;
        if (mTimeline != null) {
            if (mVideoTrack != null) {
                mVideoTrack.removeAllClips();
            } else {
                mVideoTrack = mTimeline.appendVideoTrack();
            }
            //截取视频
            if (item.clipType == 0) {
                // A trim of 0 and 0 means the whole file. Otherwise trimIn and trimOut are µs
                // positions within the file.
                if (item.trimIn == 0 && item.trimOut == 0) {
                    clip = mVideoTrack.appendClip(item.coverVideo);
                } else {
                    clip = mVideoTrack.appendClip(item.coverVideo, item.trimIn, item.trimOut);
                }
            } else {
                if (item.imageDuration == 0) {
                    clip = mVideoTrack.appendClip(item.coverImage);
                } else {
                    // Picture length in seconds turned into µs: 2.5 gives 2,500,000.
                    clip = mVideoTrack.appendClip(item.coverImage, 0, (long) (item.imageDuration * 1000000));
                }
            }
            mAudioTrack.appendClip(item.coverVideo);
        } else {
            mTimeline = Util.getBuildTimeLine(mEditMode);
            // With no timeline from Util, nothing is built and the method returns before any clip
            // code runs.
            if (mTimeline == null) {
                return;
            }
            mAudioTrack = mTimeline.appendAudioTrack();
            mAudioTrack.appendClip(item.coverVideo);
            mVideoTrack = mTimeline.appendVideoTrack();
            if (item.clipType == 0) {
                if (item.trimIn == 0 && item.trimOut == 0) {
                    clip = mVideoTrack.appendClip(item.coverVideo);
                } else {
                    clip = mVideoTrack.appendClip(item.coverVideo, item.trimIn, item.trimOut);
                }
            } else {
                if (item.imageDuration == 0) {
                    clip = mVideoTrack.appendClip(item.coverImage);
                } else {
                    clip = mVideoTrack.appendClip(item.coverImage, 0, (long) (item.imageDuration * 1000000));
                }
            }
        }
        if (clip != null) {
            try {
                NvsVideoClip videoClip = (NvsVideoClip) clip;
                videoClip.setPanAndScan(item.pan, item.scan);
                if (videoClip != null) {
                    videoClip.removeAllFx();
                }
                // A preview filter overrides the stored one. "None" means no effect.
                if (powerFilter == null) {
                    if (!item.filter.equals("None")) {
                        videoClip.appendBuiltinFx(item.filter);
                    }
                } else {
                    if (!powerFilter.equals("None")) {
                        videoClip.appendBuiltinFx(powerFilter);
                    }
                }
                // A speed of 0 means use the stored clip speed. The speed dialog passes a non-zero
                // value only while previewing.
                if (speed == 0) {
                    videoClip.changeSpeed(item.videoSpeed);
                } else {
                    videoClip.changeSpeed(speed);
                }
                mRecordVolume = item.soundVolume;
                // A clip volume of -1 (unset) is played at 1.
                if (mRecordVolume == -1) {
                    mRecordVolume = 1;
                }
                clip.setVolumeGain(mRecordVolume, mRecordVolume);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //设置caption
        if (clip != null && item.captionId != null && !item.captionId.isEmpty()) {
            for (int i = 0; i < captionBeanList.size(); i++) {
                if (item.captionId.equals(captionBeanList.get(i).uuid)) {
                    if (item.caption == null || item.caption.isEmpty()) {
                        item.caption = captionBeanList.get(i).getCaptionText();
                    }
                    break;
                }
            }
            NvsTimelineCaption nvsCaption = mTimeline.addCaption(item.caption, clip.getInPoint(), clip.getOutPoint() - clip.getInPoint(), item.captionId);
            if (nvsCaption != null) {
                nvsCaption.translateCaption(new PointF(item.captionPointX, item.captionPointY));
                if (item.captionScale != 0) {
                    nvsCaption.scaleCaption(item.captionScale, getCaptionCenterPoint(nvsCaption));
                }
                if (item.captionRotate != 0) {
                    nvsCaption.rotateCaption(item.captionRotate, getCaptionCenterPoint(nvsCaption));
                }
                if (captionBeanList != null && !captionBeanList.isEmpty() && captionBeanList.get(selectCaptionPos == -1 ? 0 : selectCaptionPos) != null && captionBeanList.get(selectCaptionPos == -1 ? 0 : selectCaptionPos).fontId != null && !captionBeanList.get(selectCaptionPos == -1 ? 0 : selectCaptionPos).fontId.isEmpty()) {
                    String upperPath = Util.getFilePath("font", subscribeId, userId, true) + "/" + captionBeanList.get(selectCaptionPos == -1 ? 0 : selectCaptionPos).fontId + ".TTF";
                    String lowerpath = Util.getFilePath("font", subscribeId, userId, true) + "/" + captionBeanList.get(selectCaptionPos == -1 ? 0 : selectCaptionPos).fontId + ".ttf";
                    String path = new File(upperPath).exists() ? upperPath : lowerpath;
                    nvsCaption.setFontByFilePath(path);
                }
            }
        }
        //设置text水印
        if (selectTxtWatermark != null && selectTxtWatermark.getWatermarkContent() != null && !selectTxtWatermark.getWatermarkContent().isEmpty()) {
            NvsTimelineCaption nvsTimelineCaption = mTimeline.addCaption(selectTxtWatermark.getWatermarkContent(), 0, mTimeline.getDuration(), null);
            if (nvsTimelineCaption != null) {
                nvsTimelineCaption.setFontSize(35);
                List<PointF> pointFList = nvsTimelineCaption.getBoundingRectangleVertices();
                nvsTimelineCaption.translateCaption(new PointF(mWaterPointX - pointFList.get(0).x, mWaterPointY));
                nvsTimelineCaption.setDrawShadow(true);
                nvsTimelineCaption.setShadowOffset(new PointF(1.7f, -1.7f));
                nvsTimelineCaption.setShadowColor(new NvsColor(0f, 0f, 0f, selectTxtWatermark.getWatermarkA() / 100 * 0.5f));
                nvsTimelineCaption.setTextColor(new NvsColor(1f, 1f, 1f, selectTxtWatermark.getWatermarkA() / 100f));
            }
        }
        //设置sticker
        if (!(item.stickerId == null || item.stickerId.isEmpty())) {
            NvsTimelineAnimatedSticker sticker = mTimeline.addAnimatedSticker(clip.getInPoint(), clip.getOutPoint() - clip.getInPoint(), item.stickerId);
            if (sticker != null) {
                sticker.translateAnimatedSticker(new PointF(item.stickerPointX, item.stickerPointY));
                sticker.setScale(item.stickerScale);
                sticker.setRotationZ(item.stickerRotate);
            }
        }
        if (clip != null) {
            // The clip is kept so that the caption dialogs and edtChange can read its in and out
            // points.
            item.nvsClip = clip;
        }
        //设置图片水印
        if (selectPicWatermark != null && selectPicWatermark.getWatermarkContent() != null && !selectPicWatermark.getWatermarkContent().isEmpty()) {
            // Any earlier picture watermark is removed before the resized logo is added at its
            // stored alpha.
            mTimeline.deleteWatermark();
            Bitmap bitmap = BitmapFactory.decodeFile(selectPicWatermark.getWatermarkContent());
            int width = 0, height = 0;
            if (bitmap.getWidth() > bitmap.getHeight()) {
                height = dp2px(this, 35);
                width = bitmap.getWidth() * height / bitmap.getHeight();
            } else if (bitmap.getWidth() < bitmap.getHeight()) {
                width = dp2px(this, 35);
                height = bitmap.getHeight() * width / bitmap.getWidth();
            } else if (bitmap.getWidth() == bitmap.getHeight()) {
                width = dp2px(this, 35);
                height = dp2px(this, 35);
            }
            mTimeline.addWatermark(selectPicWatermark.getWatermarkContent(), width, height, (float) selectPicWatermark.getWatermarkA() / 100, 2, dp2px(this, 4), dp2px(this, 4));
            mStreamingContext.seekTimeline(mTimeline, mStreamingContext.getTimelineCurrentPosition(mTimeline), 1, 0);
        }
        // Mode 1 mutes the background music while a single clip is previewed.
        applyMusic(1);
    }

    /**
     * Builds a two-clip preview: the last second of clip currentPos-1 (or all of it when no longer
     * than 1 s) and the first second of clip currentPos. Track transition 0 is then set to the
     * second clip's id. An 8,000 ms video becomes 7,000,000 to 8,000,000 µs. A picture uses
     * 3,000,000 to 4,000,000 as the first clip and 0 to 1,000,000 as the second. currentPos must
     * be at least 1.
     */
    private void playWithTrans(int currentPos) {
        ClipItem clipItem1 = clipItems.get(currentPos - 1);
        ClipItem clipItem2 = clipItems.get(currentPos);
        List<ClipItem> itemList = new ArrayList<>();
        itemList.add(clipItem1);
        itemList.add(clipItem2);
        List<NvsVideoClip> nvsVideoClipList = new ArrayList<>();
        for (ClipItem item : itemList) {
            checkFile(item);
        }
        if (mTimeline != null) {
            if (mVideoTrack != null) {
                mVideoTrack.removeAllClips();
            } else {
                mVideoTrack = mTimeline.appendVideoTrack();
            }
            // mVideoTrack is non-null at this point, so the existing audio track is cleared.
            if (mVideoTrack != null) {
                mAudioTrack.removeAllClips();
            } else {
                mAudioTrack = mTimeline.appendAudioTrack();
            }
            if (clipItem1.clipType == 0) {
                nvsVideoClipList.add(mVideoTrack.appendClip(clipItem1.coverVideo, getRingDuring(clipItem1.coverVideo) > 1000 ? (getRingDuring(clipItem1.coverVideo) - 1000) * 1000 : 0, getRingDuring(clipItem1.coverVideo) * 1000));
            } else {
                nvsVideoClipList.add(mVideoTrack.appendClip(clipItem1.coverImage, 3000000, 4000000));
            }
            if (clipItem2.clipType == 0) {
                nvsVideoClipList.add(mVideoTrack.appendClip(clipItem2.coverVideo, 0, getRingDuring(clipItem2.coverVideo) < 1000 ? getRingDuring(clipItem2.coverVideo) * 1000 : 1000000));
            } else {
                nvsVideoClipList.add(mVideoTrack.appendClip(clipItem2.coverImage, 0, 1000000));
            }
            mAudioTrack.appendClip(clipItem1.coverVideo);
            mAudioTrack.appendClip(clipItem2.coverVideo);
        } else {
            mTimeline = Util.getBuildTimeLine(mEditMode);
            if (mTimeline == null) {
                return;
            }
            mAudioTrack = mTimeline.appendAudioTrack();
            mVideoTrack = mTimeline.appendVideoTrack();
            mAudioTrack.appendClip(clipItem1.coverVideo);
            mAudioTrack.appendClip(clipItem2.coverVideo);
            if (clipItem1.clipType == 0) {
                nvsVideoClipList.add(mVideoTrack.appendClip(clipItem1.coverVideo, getRingDuring(clipItem1.coverVideo) > 1000 ? (getRingDuring(clipItem1.coverVideo) - 1000) * 1000 : 0, getRingDuring(clipItem1.coverVideo) * 1000));
            } else {
                nvsVideoClipList.add(mVideoTrack.appendClip(clipItem1.coverImage, 3000000, 4000000));
            }
            if (clipItem2.clipType == 0) {
                nvsVideoClipList.add(mVideoTrack.appendClip(clipItem2.coverVideo, 0, getRingDuring(clipItem2.coverVideo) < 1000 ? getRingDuring(clipItem2.coverVideo) * 1000 : 1000000));
            } else {
                nvsVideoClipList.add(mVideoTrack.appendClip(clipItem2.coverImage, 0, 1000000));
            }
        }
        mAudioTrack.appendClip(clipItem1.coverVideo);
        mAudioTrack.appendClip(clipItem2.coverVideo);
        // Filters are applied to both clips again, skipping empty names and "None".
        for (int i = 0; i < itemList.size(); i++) {
            mVideoTrack.getClipByIndex(i).removeAllFx();
            if (mVideoTrack.getClipByIndex(i) != null) {
                if (itemList.get(i).filter != null && !itemList.get(i).filter.isEmpty() && !itemList.get(i).filter.equalsIgnoreCase("None")) {
                    mVideoTrack.getClipByIndex(i).appendBuiltinFx(itemList.get(i).filter);
                }
            }
        }
        // Transition index 0 sits between the two preview clips.
        mVideoTrack.setBuiltinTransition(0, clipItem2.transitionId);
        for (int i = 0; i < itemList.size(); i++) {
            ClipItem item = itemList.get(i);
            NvsVideoClip nvsClip = nvsVideoClipList.get(i);
            try {
                // Pan and scan failures are logged so the rest of the preview still gets built.
                nvsClip.setPanAndScan(item.pan, item.scan);
            } catch (Exception e) {
                e.printStackTrace();
            }
            item.nvsClip = nvsVideoClipList.get(i);
            if (item.captionId != null && !item.captionId.isEmpty()) {
                for (int m = 0; m < captionBeanList.size(); m++) {
                    if (item.captionId.equals(captionBeanList.get(m).uuid)) {
                        if (item.caption == null || item.caption.isEmpty()) {
                            item.caption = captionBeanList.get(m).getCaptionText();
                        }
                        break;
                    }
                }
                NvsTimelineCaption nvsCaption = mTimeline.addCaption(item.caption, item.nvsClip.getInPoint(), item.nvsClip.getOutPoint() - item.nvsClip.getInPoint(), item.captionId);
                if (nvsCaption != null) {
                    nvsCaption.translateCaption(new PointF(item.captionPointX, item.captionPointY));
                    if (item.captionScale != 0) {
                        nvsCaption.scaleCaption(item.captionScale, getCaptionCenterPoint(nvsCaption));
                    }
                    if (item.captionRotate != 0) {
                        nvsCaption.rotateCaption(item.captionRotate, getCaptionCenterPoint(nvsCaption));
                    }
                    if (captionBeanList != null && !captionBeanList.isEmpty() && captionBeanList.get(selectCaptionPos == -1 ? 0 : selectCaptionPos) != null && captionBeanList.get(selectCaptionPos == -1 ? 0 : selectCaptionPos).fontId != null && !captionBeanList.get(selectCaptionPos == -1 ? 0 : selectCaptionPos).fontId.isEmpty()) {
                        String upPath = Util.getFilePath("font", subscribeId, userId, true) + "/" + captionBeanList.get(selectCaptionPos == -1 ? 0 : selectCaptionPos).fontId + ".TTF";
                        String lowerPath = Util.getFilePath("font", subscribeId, userId, true) + "/" + captionBeanList.get(selectCaptionPos == -1 ? 0 : selectCaptionPos).fontId + ".ttf";
                        String path = new File(upPath).exists() ? upPath : lowerPath;
                        nvsCaption.setFontByFilePath(path);
                    }
                }
            }
            if (!(item.stickerId == null || item.stickerId.isEmpty())) {
                NvsTimelineAnimatedSticker sticker = mTimeline.addAnimatedSticker(item.nvsClip.getInPoint(), item.nvsClip.getOutPoint() - item.nvsClip.getInPoint(), item.stickerId);
                if (sticker != null) {
                    sticker.translateAnimatedSticker(new PointF(item.stickerPointX, item.stickerPointY));
                    sticker.setScale(item.stickerScale);
                    sticker.rotateAnimatedSticker(item.stickerRotate);
                }
            }
            //字幕水印
            if (selectTxtWatermark != null && selectTxtWatermark.getWatermarkContent() != null && !selectTxtWatermark.getWatermarkContent().isEmpty()) {
                NvsTimelineCaption nvsTimelineCaption = mTimeline.addCaption(selectTxtWatermark.getWatermarkContent(), 0, mTimeline.getDuration(), null);
                if (nvsTimelineCaption != null) {
                    nvsTimelineCaption.setFontSize(35);
                    List<PointF> pointFList = nvsTimelineCaption.getBoundingRectangleVertices();
                    nvsTimelineCaption.translateCaption(new PointF(mWaterPointX - pointFList.get(0).x, mWaterPointY));
                    nvsTimelineCaption.setShadowOffset(new PointF(1.7f, -1.7f));
                    nvsTimelineCaption.setShadowColor(new NvsColor(0f, 0f, 0f, selectTxtWatermark.getWatermarkA() / 100 * 0.5f));
                    nvsTimelineCaption.setTextColor(new NvsColor(1f, 1f, 1f, selectTxtWatermark.getWatermarkA() / 100f));
                }
            }
            mRecordVolume = item.soundVolume;
            if (mRecordVolume == -1) {
                mRecordVolume = 1;
            }
        }
        applyMusic(1);
    }

    /**
     * Builds the full timeline. First every clip with its trim, pan and scan, volume, filter and
     * speed. Then captions and stickers on each clip's final span, transitions, the text
     * watermark, the ending clip and audible music.
     */
    private void allClipPlay() {
        if (drawRectView != null) {
            drawRectView.setVisibility(View.GONE);
        }
        if (mTimeline.videoTrackCount() == 0) {
            mVideoTrack = mTimeline.appendVideoTrack();
        }
        mVideoTrack.removeAllClips();
        boolean vjudgeEmpty = false;
        for (int i = 0; i < clipItems.size(); i++) {
            ClipItem item = clipItems.get(i);
            checkFile(item);
            if (clipItems.get(i).clipType == 0) {
                // A clip is appended only when its video or image path is non-empty.
                vjudgeEmpty = item.coverVideo.length() == 0 ? false : true;
            } else {
                vjudgeEmpty = item.coverImage.length() == 0 ? false : true;
            }
            if (vjudgeEmpty) {
                if (item.clipType == 0) {
                    if (item.trimIn == 0 && item.trimOut == 0) {
                        item.nvsClip = mVideoTrack.appendClip(item.coverVideo);
                    } else {
                        item.nvsClip = mVideoTrack.appendClip(item.coverVideo, item.trimIn, item.trimOut);
                    }
                    NvsVideoClip nvsVideoClip = (NvsVideoClip) item.nvsClip;
                    if (nvsVideoClip != null) {
                        nvsVideoClip.setPanAndScan(item.pan, item.scan);
                    }
                } else {
                    if (item.imageDuration == 0) {
                        item.nvsClip = mVideoTrack.appendClip(item.coverImage);
                    } else {
                        item.nvsClip = mVideoTrack.appendClip(item.coverImage, 0, (long) (item.imageDuration * 1000000));
                    }
                }
                if (item.nvsClip != null && item.soundVolume >= 0) {
                    if (item.nvsClip != null) {
                        item.nvsClip.setVolumeGain(item.soundVolume, item.soundVolume);
                    }
                }
                //添加滤镜
                boolean vFilter = mVideoTrack.getClipByIndex(i) != null;
                if (vFilter) {
                    mVideoTrack.getClipByIndex(i).removeAllFx();
                    if (item.filter != null && !item.filter.isEmpty() && !item.filter.equalsIgnoreCase("None")) {
                        mVideoTrack.getClipByIndex(i).appendBuiltinFx(item.filter);
                    }
                }
                //变速
                if (item.videoSpeed != 1 && item.videoSpeed != 0) {
                    item.nvsClip.changeSpeed(item.videoSpeed);
                }
            }
        }
        //字幕
        for (ClipItem item : clipItems) {
            if (item.clipType == 0) {
                vjudgeEmpty = item.coverVideo.length() == 0 || item.nvsClip == null ? false : true;
            } else {
                vjudgeEmpty = item.coverImage.length() == 0 || item.nvsClip == null ? false : true;
            }
            if (vjudgeEmpty) {
                if (item.captionId != null && !item.captionId.isEmpty()) {
                    for (int i = 0; i < captionBeanList.size(); i++) {
                        if (item.captionId.equals(captionBeanList.get(i).uuid)) {
                            if (item.caption == null || item.caption.isEmpty()) {
                                item.caption = captionBeanList.get(i).getCaptionText();
                            }
                            break;
                        }
                    }
                    NvsTimelineCaption nvsCaption = mTimeline.addCaption(item.caption, item.nvsClip.getInPoint(), item.nvsClip.getOutPoint() - item.nvsClip.getInPoint(), item.captionId);
                    if (nvsCaption != null) {
                        nvsCaption.translateCaption(new PointF(item.captionPointX, item.captionPointY));
                        if (item.captionScale != 0) {
                            nvsCaption.scaleCaption(item.captionScale, getCaptionCenterPoint(nvsCaption));
                        }
                        if (item.captionRotate != 0) {
                            nvsCaption.rotateCaption(item.captionRotate, getCaptionCenterPoint(nvsCaption));
                        }
                        if (captionBeanList.get(selectCaptionPos == -1 ? 0 : selectCaptionPos) != null && captionBeanList.get(selectCaptionPos == -1 ? 0 : selectCaptionPos).fontId != null && !captionBeanList.get(selectCaptionPos == -1 ? 0 : selectCaptionPos).fontId.isEmpty()) {
                            String upPath = Util.getFilePath("font", subscribeId, userId, true) + "/" + captionBeanList.get(selectCaptionPos == -1 ? 0 : selectCaptionPos).fontId + ".TTF";
                            String lowerPath = Util.getFilePath("font", subscribeId, userId, true) + "/" + captionBeanList.get(selectCaptionPos == -1 ? 0 : selectCaptionPos).fontId + ".ttf";
                            String path = new File(upPath).exists() ? upPath : lowerPath;
                            nvsCaption.setFontByFilePath(path);
                        }
                    }
                }
                //添加sticker
                if (!(item.stickerId == null || item.stickerId.isEmpty())) {
                    NvsTimelineAnimatedSticker sticker = mTimeline.addAnimatedSticker(item.nvsClip.getInPoint(), item.nvsClip.getOutPoint() - item.nvsClip.getInPoint(), item.stickerId);
                    if (sticker != null) {
                        sticker.translateAnimatedSticker(new PointF(item.stickerPointX, item.stickerPointY));
                        sticker.setScale(item.stickerScale);
                        sticker.rotateAnimatedSticker(item.stickerRotate);
                    }
                }
                mRecordVolume = item.soundVolume;
                if (mRecordVolume == -1) {
                    mRecordVolume = 1;
                }
                item.nvsClip.setVolumeGain(mRecordVolume, mRecordVolume);
            }
        }
        // Clip i's transition goes at track index i-1, between clip i-1 and clip i. The last clip
        // gets "Dip To White" into the ending clip appended below. With three clips: clip 1 uses
        // index 0, clip 2 index 1, and index 2 dips to white.
        for (int i = 0; i < clipItems.size(); i++) {
            ClipItem item = clipItems.get(i);
            if (!(item.transitionId == null || item.transitionId.isEmpty() || item.transitionId.equalsIgnoreCase("none") || i == 0)) {
                mVideoTrack.setBuiltinTransition(i - 1, item.transitionId);
            }
            if (i == clipItems.size() - 1) {
                mVideoTrack.setBuiltinTransition(i, "Dip To White");
            }
        }
        if (selectTxtWatermark != null && selectTxtWatermark.getWatermarkContent() != null && !selectTxtWatermark.getWatermarkContent().isEmpty()) {
            NvsTimelineCaption nvsTimelineCaption = mTimeline.addCaption(selectTxtWatermark.getWatermarkContent(), 0, mTimeline.getDuration(), null);
            if (nvsTimelineCaption != null) {
                nvsTimelineCaption.setFontSize(35);
                List<PointF> pointFList = nvsTimelineCaption.getBoundingRectangleVertices();
                nvsTimelineCaption.translateCaption(new PointF(mWaterPointX - pointFList.get(0).x, mWaterPointY));
                nvsTimelineCaption.setDrawShadow(true);
                nvsTimelineCaption.setShadowOffset(new PointF(1.7f, -1.7f));
                nvsTimelineCaption.setShadowColor(new NvsColor(0f, 0f, 0f, selectTxtWatermark.getWatermarkA() / 100 * 0.5f));
                nvsTimelineCaption.setTextColor(new NvsColor(1f, 1f, 1f, selectTxtWatermark.getWatermarkA() / 100f));
            }
        }
        // The ending file name comes from the aspect: mode 0 gives "1v1ending.mp4", mode 2
        // "9v16ending.mp4", and any other mode "16v9ending.mp4", all in the theme's asset
        // directory.
        String v_1v1 = mEditMode == 0 ? "1v1" : (mEditMode == 2 ? "9v16" : "16v9");
        mVideoTrack.appendClip(packageAsset.assetPath + "/" + v_1v1 + "ending.mp4");
        applyMusic(2);
    }

    /**
     * Drops audio track 0 and, if music is set, adds a new track filled by looping the music up to
     * 2 s before the timeline ends. A 30,000,000 µs timeline with 8,000 ms music appends three
     * full loops (24,000,000), then a 0 to 4,000,000 piece. Mode 1 mutes it, other modes use the
     * theme volume.
     */
    private void applyMusic(int videoSate) {
        int trackCount = mTimeline.audioTrackCount();
        if (trackCount > 0) {
            mTimeline.removeAudioTrack(0);
        }
        if (musicPath != null && musicPath.length() != 0) {
            NvsAudioTrack audioTrack = mTimeline.appendAudioTrack();
            long left = mTimeline.getDuration() - 2000000;
            final MediaPlayer player = new MediaPlayer();
            int duration = 0;
            try {
                player.setDataSource(musicPath);
                player.prepare();
                // MediaPlayer reports milliseconds, and the loop below compares it in µs by
                // multiplying by 1000. If prepare fails, duration stays 0 and the remaining time
                // is appended once.
                duration = player.getDuration();
            } catch (IOException e) {
                e.printStackTrace();
                player.stop();
            }
            //添加音乐
            while (duration > 0 && left > 1000 * duration) {
                audioTrack.appendClip(musicPath, 0, 1000 * duration);
                left -= 1000 * duration;
            }
            audioTrack.appendClip(musicPath, 0, left);
            mMusicVolume = packageAsset.musicVolume;
            if (mMusicVolume == -1) {
                mMusicVolume = 1;
            }
            if (videoSate == 1) {
                audioTrack.setVolumeGain(0, 0);
            } else {
                audioTrack.setVolumeGain(mMusicVolume, mMusicVolume);
            }
            // The theme's own music is silenced in both branches, so only the appended track can
            // be heard.
            mTimeline.setThemeMusicVolumeGain(0, 0);
        } else {
            mTimeline.setThemeMusicVolumeGain(0, 0);
        }
    }

    private void stopPlay() {
        if (mStreamingContext != null) {
            mStreamingContext.stop();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
        initPlayData(0, null);
        updatePlayBtnState();
        curLabel.setText(getString(R.string.fake_time_label));
        updateProgress();
        initTimerTask();
        mStreamingContext.connectTimelineWithLiveWindow(mTimeline, nvsLiveWindow);
        //监听播放
        mStreamingContext.setPlaybackCallback(new NvsStreamingContext.PlaybackCallback() {
            @Override
            public void onPlaybackStopped(NvsTimeline nvsTimeline) {
                isPlaying = false;
                updatePlayBtnState();
            }

            @Override
            public void onPlaybackEOF(NvsTimeline nvsTimeline) {
                progressSeekBar.setProgress(progressSeekBar.getMax());
                curLabel.setText(Util.formatTimeStrWithUs(mTimeline.getDuration()));
            }

            @Override
            public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {

            }
        });
        seekTimeline();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback and the progress timer stop whenever the screen leaves the foreground.
        stopPlay();
        stopTimerTask();
        // The shared streaming context lets go of this screen when it closes.
        if (isFinishing() && mStreamingContext != null) {
            mStreamingContext.setPlaybackCallback(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the locking and watermark flags set during this session, and deletes the trim
        // thumbnails written to outPutFileDirPath.
        super.onDestroy();
        Util.setLocking(false);
        Util.setWatermark(false);
        if (!TextUtils.isEmpty(outPutFileDirPath)) {
            PictureUtils.deleteFile(new File(outPutFileDirPath));
        }
    }

    //记录播放时间
    private void initTimerTask() {
        // Every 100 ms the timer thread posts UPDATE_CURLABEL while playing. The handler then
        // touches the views on the main thread.
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (isPlaying) {
                    handler.sendEmptyMessage(UPDATE_CURLABEL);
                }
            }
        };
        mTimer.schedule(mTimerTask, 0, 100);
    }

    private void stopTimerTask() {
        // Cancels the task and the timer and purges cancelled tasks. onRestart creates new ones
        // through initTimerTask.
        mTimerTask.cancel();
        mTimer.cancel();
        mTimer.purge();
    }

    //获取音乐时长
    public Long getRingDuring(String mUri) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        File file = new File(mUri);
        if (file.exists()) {
            try {
                mediaPlayer.setDataSource(mUri);
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
            int duration = mediaPlayer.getDuration();
            mediaPlayer.release();
            // The round trip through a string gives the same value as widening the int.
            String title = duration + "";
            return Long.parseLong(title);
        } else {
            Toast.makeText(this, "视频文件无法使用", Toast.LENGTH_SHORT).show();
            finish();
        }
        return null;
    }

    /**
     * 验证路径是否存在
     */
    private void checkFile(ClipItem item) {
        if (item.clipType == 0) {
            if (item.coverVideo != null && !new File(item.coverVideo).exists()) {
                Toast.makeText(EditActivity.this, "文件不存在", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            if (item.coverImage != null && !new File(item.coverImage).exists()) {
                Toast.makeText(EditActivity.this, "文件不存在", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    //安装贴纸或字幕素材包 (type 3: 贴纸, 2: 字幕)
    private void installCurrentPackage(String uuid, String packagePath, String packageId, int packageVersion, int packageType) {
        // Asks the manager for the package status by uuid and type. Stickers (3) are redirected to
        // paths in the bundled assets, captions (2) keep their given path, and other types get
        // null paths. A package is installed when it is missing, and upgraded when the installed
        // version is older: installed 1 with package 2 upgrades.
        NvsAssetPackageManager assetPackageManager = mStreamingContext.getAssetPackageManager();

        assetPackageManager.setCallbackInterface(new NvsAssetPackageManager.AssetPackageManagerCallback() {
            @Override
            public void onFinishAssetPackageInstallation(String info, String s1, int assetPackageId, int assetPackageType) {
            }

            @Override
            public void onFinishAssetPackageUpgrading(String info, String s1, int i, int i1) {
            }
        });
        int ret = assetPackageManager.getAssetPackageStatus(uuid, packageType);
        StringBuilder outPackageId = new StringBuilder();
        if (packageType == 3) {
            packagePath = "assets:/reservedanimatedsticker/" + uuid + "/" + uuid + ".animatedsticker";
        } else if (packageType != 2) {
            packagePath = null;
        }
        if (packageId == null || packageId.isEmpty()) {
            packageId = null;
        } else if (packageType == 3) {
            packageId = "assets:/" + packageId;
        } else if (packageType != 2) {
            packageId = null;
        }
        // status 0: not installed, 2: installed
        if (ret == 0) {
            assetPackageManager.installAssetPackage(packagePath, packageId, packageType, true, outPackageId);
        } else if (ret == 2) {
            int version = assetPackageManager.getAssetPackageVersion(uuid, packageType);
            if (version < packageVersion) {
                assetPackageManager.upgradeAssetPackage(packagePath, packageId, packageType, true, outPackageId);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new clip is a picture when the type is 1 and a video otherwise. Only videos carry pan,
        // scan and trim extras; pictures keep pan 0, scan 1 and no trim.
        if (requestCode == REQUEST_ADD_CLIP) {
            if (resultCode == RESULT_OK) {
                ClipItem item = new ClipItem();
                int type = data.getIntExtra("type", 0);
                item.clipType = type;
                if (type == 1) {//照片类型
                    item.coverImage = data.getStringExtra("takeVideo");
                } else {//视频类型
                    item.coverVideo = data.getStringExtra("takeVideo");
                }
                item.filter = data.getStringExtra("filter");
                item.captionId = "";
                float pan = 0;
                float scan = 1;
                long trimIn = 0;
                long trimOut = 0;
                if (type == 0) {
                    pan = data.getFloatExtra("pan", 0);
                    scan = data.getFloatExtra("scan", 1);
                    trimIn = data.getLongExtra("timeIn", 0);
                    trimOut = data.getLongExtra("timeOut", 0);
                }
                item.pan = pan;
                item.scan = scan;
                item.trimIn = trimIn;
                item.trimOut = trimOut;
                clipItems.add(item);
                if (item.clipType == 0) {//视频
                    // The trailing add entry is replaced by the new cover and a new add entry is
                    // appended, so clipAdapterBeen stays one longer than clipItems.
                    clipAdapterBeen.set(clipAdapterBeen.size() - 1, new ClipAdapterBean()//新添加视频放在clipAdapterBeen倒数第二
                            .setId(R.mipmap.icon_none_gray)
                            .setCoverImg(item.coverVideo));
                } else {//照片
                    clipAdapterBeen.set(clipAdapterBeen.size() - 1, new ClipAdapterBean()//新添加视频放在clipAdapterBeen倒数第二
                            .setId(R.mipmap.icon_none_gray)
                            .setCoverImg(item.coverImage));
                }
                clipAdapterBeen.add(new ClipAdapterBean()//添加最后一项
                        .setId(R.mipmap.icon_none_gray)
                        .setCoverImg(""));
                clipRecyclerAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_ADD_MUSIC) {
            if (resultCode == RESULT_OK) {
                // RESULT_OK sets the chosen music, and result code 1 clears it. applyMusic uses
                // the change on the next rebuild, which onRestart performs.
                MusicBean musicBean = (MusicBean) data.getExtras().get("music");
                musicPath = musicBean.getUrl();
                musicName = musicBean.getName();
            } else if (resultCode == 1) {
                musicPath = "";
                musicName = "";
            }
        } else if (requestCode == REQUEST_ADD_WATERMARK) {
            if (resultCode == RESULT_OK) {
                if (mViewMode == 5) {
                    // Keeps the same blank-framed list as openEdtLayout's submit: the trailing
                    // blank is replaced with the new path and a blank appended again.
                    if (watermarkBeans.size() == 0) {
                        watermarkBeans.add(new WatermarkBean());
                        watermarkBeans.add(new WatermarkBean()
                                .setEdit(false)
                                .setWatermarkContent(data.getStringExtra("path"))
                                .setWatermarkType(5)
                        );
                    } else {
                        watermarkBeans.set(watermarkBeans.size() - 1, new WatermarkBean()
                                .setEdit(false)
                                .setWatermarkContent(data.getStringExtra("path"))
                                .setWatermarkType(5)
                        );
                    }
                    watermarkBeans.add(new WatermarkBean());
                    watermarkRecyclerAdapter.notifyDataSetChanged();
                    watermarkLLayout.setVisibility(watermarkBeans.size() == 0 ? View.INVISIBLE : View.VISIBLE);
                    addWatermark.setVisibility(watermarkBeans.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 生成草稿JSON
     */
    private String generateDraftJson() {
        // Reuses the draft's path and name when editing a draft. Otherwise it makes a new path in
        // the draft directory from a random time string. The JSON records the aspect, music,
        // watermarks, each clip's JSON and the first non-empty clip path as the cover.
        String path;
        String name;
        if (bFromDaft) {
            path = mDraftPath;
            name = mDraftName;
        } else {
            path = Util.getFilePath("draft", subscribeId, userId, false) + File.separator + Util.getRandomTimeStr() + ".draft";
            name = Util.getRandomTimeStr();
        }
        // Set here so that onClick can pass the save path to the publish screen.
        mJsonSavePath = path;
        JSONObject jsontl = new JSONObject();
        try {
            jsontl.put("name", name);
            jsontl.put("createdTime", System.currentTimeMillis());
            jsontl.put("editMode", mEditMode);
            jsontl.put("musicName", musicName);
            jsontl.put("musicPath", musicPath);
            jsontl.put("musicVolume", packageAsset.musicVolume);
            if (selectPicWatermark != null) {
                jsontl.put("picWatermark", selectPicWatermark.getWatermarkContent());
                jsontl.put("picWatermarkA", selectPicWatermark.getWatermarkA());
            }
            if (selectTxtWatermark != null) {
                jsontl.put("txtWatermark", selectTxtWatermark.getWatermarkContent());
                jsontl.put("txtWatermarkA", selectTxtWatermark.getWatermarkA());
            }
            JSONArray clipItemArray = new JSONArray();
            String selectPic = null;
            for (ClipItem item : clipItems) {
                clipItemArray.put(item.toJSONObject());
                if (item.clipType == 0) {
                    if (selectPic == null || selectPic.isEmpty()) {
                        if (item.coverVideo.length() > 0) {
                            selectPic = item.coverVideo;
                        }
                    }
                } else {
                    if (selectPic == null || selectPic.isEmpty()) {
                        if (item.coverImage.length() > 0) {
                            selectPic = item.coverImage;
                        }
                    }
                }
            }
            jsontl.put("coverClipPath", selectPic);
            jsontl.put("clipItems", clipItemArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, jsontl.toString());
        return jsontl.toString();
    }

    /**
     * Reverses generateDraftJson. name, editMode, musicVolume and clipItems are required keys, and
     * a missing one throws, keeping whatever was read before it. A text watermark is restored only
     * if its text still exists in the database. Clips are kept only when they have a non-empty
     * video or image path.
     */
    private void readDraft(String strJson) {
        if (strJson != null && strJson.length() != 0) {
            try {
                JSONObject jsontl = new JSONObject(strJson);
                mDraftName = jsontl.getString("name");
                mEditMode = jsontl.getInt("editMode");
                if (jsontl.has("musicName")) {
                    musicName = jsontl.getString("musicName");
                }
                if (jsontl.has("musicPath")) {
                    musicPath = jsontl.getString("musicPath");
                }
                // Written into the theme asset that onCreate resolved just before calling this
                // method.
                packageAsset.musicVolume = (float) jsontl.getDouble("musicVolume");
                if (jsontl.has("picWatermark")) {
                    selectPicWatermark = new WatermarkBean()
                            .setEdit(false)
                            .setWatermarkContent(jsontl.getString("picWatermark"))
                            .setWatermarkType(5)
                            .setWatermarkA(jsontl.getInt("picWatermarkA"));
                }
                if (jsontl.has("txtWatermark")) {
                    watermarkBeans = liteOrmInstance.queryDB(subscribeId);
                    for (WatermarkBean bean : watermarkBeans) {
                        if (bean.getWatermarkContent().equals(jsontl.getString("txtWatermark"))) {
                            selectTxtWatermark = new WatermarkBean()
                                    .setEdit(false)
                                    .setWatermarkContent(jsontl.getString("txtWatermark"))
                                    .setWatermarkType(4)
                                    .setSubscribeId(subscribeId)
                                    .setWatermarkA(jsontl.getInt("txtWatermarkA"));
                            break;
                        } else {
                            selectTxtWatermark = null;
                        }
                    }

                }
                JSONArray clipItemArray = jsontl.getJSONArray("clipItems");
                clipItems = new ArrayList<>();
                for (int i = 0; i < clipItemArray.length(); i++) {
                    JSONObject clipItemObject = clipItemArray.getJSONObject(i);
                    ClipItem clipItem = new ClipItem(clipItemObject);
                    if (clipItem.coverVideo != null || clipItem.coverImage != null) {
                        if (clipItem.coverImage == null && clipItem.coverVideo != null) {
                            if (!clipItem.coverVideo.isEmpty()) {
                                clipItems.add(clipItem);
                            }
                        } else if (clipItem.coverImage != null && clipItem.coverVideo == null) {
                            if (!clipItem.coverImage.isEmpty()) {
                                clipItems.add(clipItem);
                            }
                        } else if (clipItem.coverImage != null && clipItem.coverVideo != null) {
                            if (!clipItem.coverVideo.isEmpty() || !clipItem.coverImage.isEmpty()) {
                                clipItems.add(clipItem);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles thumbnail messages from ExtractFrameWorkThread. Code 0 carries a VideoEditInfo that
     * is added to the trim dialog's adapter. The weak reference lets it drop messages once the
     * activity is gone.
     */
    public static class MainHandler extends Handler {
        private final WeakReference<EditActivity> mActivity;

        MainHandler(EditActivity activity) {
            mActivity = new WeakReference<EditActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            EditActivity activity = mActivity.get();
            if (activity != null) {
                if (msg.what == 0) {
                    if (activity.videoEditAdapter != null) {
                        VideoEditInfo info = (VideoEditInfo) msg.obj;
                        activity.videoEditAdapter.addItemVideoInfo(info);
                    }
                }
            }
        }
    }

    //水印数据
    private String waterContext() {
        JSONObject object = new JSONObject();
        try {
            if (selectTxtWatermark != null) {
                object.put("watermarkTxtA", selectTxtWatermark.getWatermarkA());
                object.put("watermarkTxtContent", selectTxtWatermark.getWatermarkContent());
            }
            if (selectPicWatermark != null) {
                object.put("watermarkPicA", selectPicWatermark.getWatermarkA());
                object.put("watermarkPicContent", selectPicWatermark.getWatermarkContent());
            }
        } catch (JSONException e) {

        }
        return object.toString();
    }
}
