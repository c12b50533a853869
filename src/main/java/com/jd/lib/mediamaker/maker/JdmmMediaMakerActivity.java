/*
 * Runs the full-screen camera page that takes photos or records segmented videos with optional
 * filter, beauty and prop effects, then passes the result on to an editor, the album picker or
 * straight back to the caller. onCreate reads the parameters, builds the views and asks for camera
 * permission; initCamera then sets up the record view and, once it has a real size, lays out the
 * preview. Record clicks drive recordState, and each finished segment adds to segmentPaths and
 * recordedTime; finishRecord either uses a single segment as is or joins several on joinExecutor
 * before onVideoRecorded builds the LocalMedia. Photos flow through takeListener into savePicture,
 * and results from the picker and editors return through onActivityResult, which updates
 * selectedMedia and usually ends in finishWithResult. Many helpers wrap their work in
 * runOnUiThread because recording and network callbacks may report from other threads.
 */
package com.jd.lib.mediamaker.maker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import album.AlbumPicker;

import music2.MusicApi;
import music2.MusicApiCallback;

import com.jd.lib.mediamaker.arvr.ArvrSdkManager;

import camera2.CameraDrawer;

import click.NoDoubleClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.mediamaker.JdmmBaseActivity;
import com.jd.lib.mediamaker.arvr.ArvrFilter;
import com.jd.lib.mediamaker.base.BaseParam;
import com.jd.lib.mediamaker.maker.follow.FollowVideo;
import com.jd.lib.mediamaker.maker.record.EncodeInfo;
import com.jd.lib.mediamaker.maker.follow.FollowVideoDialogFragment;
import com.jd.lib.mediamaker.maker.follow.FollowVideoPageData;
import com.jd.lib.mediamaker.maker.prop.PropDialogFragment;
import com.jd.lib.mediamaker.maker.prop.WearFloatDialogFragment;
import com.jd.lib.mediamaker.maker.prop.data.PropFrameBean;
import com.jd.lib.mediamaker.maker.view.CameraView;
import com.jd.lib.mediamaker.maker.view.ColorButtom;
import com.jd.lib.mediamaker.maker.view.HorizontalWheelView;
import com.jd.lib.mediamaker.maker.view.RecordButton;
import com.jd.lib.mediamaker.maker.view.TakeButton;
import com.jd.lib.mediamaker.maker.view.VideoRecordView;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.LoadingDialogFragment;
import com.jd.lib.mediamaker.pub.MmType;
import com.jd.lib.mediamaker.pub.Size;
import com.jd.lib.mediamaker.pub.beauty.BeautyDialogFragment;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.data.ReGroup;
import com.jd.lib.mediamaker.pub.filter.FilterDialogFragment;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;

import com.jd.lib.mediamaker.utils.MediaFileUtils;
import common.MakerState;

import com.jd.lib.mediamaker.picker.ui.ImageCompressor;

import photo.clip.GiftLauncher;

import com.jd.lib.mediamaker.pub.ConfirmDialog;
import com.jd.lib.mediamaker.pub.DialogFactory2;

import editor.launch.PhotoEditLauncher;
import editor.launch.VideoEditLauncher;

import beauty.FaceBeautyProfile2;
import beauty.EyeParams;


import com.jd.lib.mediamaker.pub.filter.FilterDataManager;
import com.jd.lib.mediamaker.maker.prop.PropListener;
import com.jd.lib.mediamaker.maker.prop.PropManager;

import image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import mediadata.MediaDataManager;

import mp4.VideoJoiner;

import app.systemalbum.MediaCheckUtil;

import org.json.JSONException;
import org.json.JSONObject;

import media.maker.parser.MediaJsonParser;

import permission.PermissionHelper2;

import album.logging.ExceptionReporter;

import toast.ToastUtil2;

import analytics.Analytics;
import tracking.TrackPrefs;

import com.jd.lib.mediamaker.utils.ThreadPoolUtils;
import com.jd.lib.mediamaker.utils.LogUtils2;
import com.jd.lib.mediamaker.utils.DimensionUtils;
import com.jd.lib.mediamaker.utils.EventMapUtils;

/**
 * Also acts as the VideoRecordView.VideoRecordListener passed to videoRecordView.init, so camera
 * opening, prop frame wearing, ARVR setup and model loading are reported to the overrides near the
 * end of this class.
 */
public class JdmmMediaMakerActivity extends JdmmBaseActivity implements VideoRecordView.VideoRecordListener {

    /**
     * Used as the class name in every analytics call through sendEvent and Analytics, and as the
     * log tag for the recording logs.
     */
    public static String TAG = "JdmmMediaMakerActivity";

    /**
     * Static, so every instance of this page shares the one PropManager; its beautyEnabled,
     * filterEnabled and tagEnabled flags gate the matching buttons, and initFeatureConfig fills it
     * once the ARVR engine reports in.
     */
    public static final PropManager featureConfig = PropManager.getInstance();

    public VideoRecordView videoRecordView;
    public ViewGroup contentLayout;
    public View headLayout;
    public ImageView flipCameraButton;
    public ImageView flashButton;
    public ImageView closeButton;
    public ImageView ratioButton;
    public ImageView beautyButton;

    public ColorButtom filterButton;
    public ColorButtom albumButton;
    public ColorButtom propButton;
    public RecordButton recordButton;

    public View bottomPanel;
    public View guideView;
    public TakeButton takeButton;
    public ColorButtom finishButton;
    public ColorButtom deleteButton;
    public View recordTipView;
    public ImageView timeIcon;
    public TextView timeText;
    public AnimationDrawable loadingAnimation;

    public View extraView;

    public HorizontalWheelView modeWheel;

    /**
     * Only setRecordState writes it: onRecordClick sets 0 to start and 1 or 4 to stop,
     * onRecordSegmentFinished sets 4 once the time limit is reached, and clearRecord and
     * deleteLastSegment return it to -1; refreshRecordUi redraws the controls for each value.
     */
    public int recordState = -1; //-1：未录制 0：录制中，1：暂停 2：结束 4：录制完成
    /**
     * Single-purpose pool built in initViews; finishRecord runs the joining of several segments on
     * it so the UI thread is not blocked.
     */
    public ExecutorService joinExecutor;
    /**
     * Created lazily by getCompressExecutor and used only for the compression task started in
     * compressAndFinish.
     */
    public ExecutorService mediaExecutor;
    /**
     * The media list that is finally handed back to the caller; it is seeded from the parameters
     * in initData and replaced by whatever the album picker or an editor returns.
     */
    public ArrayList<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Read from the launching intent in initData, or a default instance when absent, so code after
     * initData can use it without a null check.
     */
    public MediaMakerParam makerParam;

    /**
     * Plain token registered with MediaDataManager in initData and passed again to release in
     * onDestroy, so the manager can tell this page's registration apart.
     */
    public Object lock = new Object();

    /**
     * Filled from the video editor's KEY_EDIT_VIDEO result and passed to clearRecord in onDestroy
     * to decide whether the recorded files are deleted with the page.
     */
    public boolean editVideo = true;

    /**
     * Guards initCamera, which can be reached both from onCreate when the permission is already
     * held and from the permission callback's onGranted.
     */
    public boolean cameraInited = false;

    /**
     * Target of the joined video when more than one segment was recorded; each segment itself goes
     * to its own file chosen in startRecord.
     */
    public String recordFilePath;
    /**
     * Set and cleared on the join worker thread; finishRecord checks it so a second finish tap
     * during a join does not start another join.
     */
    public boolean isJoining;
    /**
     * Each entry is one recorded segment file in recording order; entries are added through
     * addSegmentPath on the UI thread and removed by deleteLastSegment or clearRecord.
     */
    public ArrayList<String> segmentPaths = new ArrayList<>();
    /**
     * Total duration in milliseconds of all finished segments; recordSegment adds each segment's
     * length and the time limit checks compare it with maxTime.
     */
    public long recordedTime = 0L;

    /**
     * Length in milliseconds of the segment being recorded; reset in startRecord and read
     * repeatedly in the recordSegment loop, so it is volatile to make writes from other threads
     * visible there.
     */
    public volatile long segmentDuration;
    /**
     * Upper limit of the total video length in milliseconds; applyParam replaces it with
     * videoMaxDuration × 1000.
     */
    public long maxTime = 15000L;
    /**
     * Compared with getAvailableSpaceMb before each recording starts; with less free space the
     * recording is refused with a toast.
     */
    public final long minStorageSize = 50L;

    /**
     * Set by onBackPressed and handed to MediaDataManager.saveMedia in onDestroy, so the saved
     * media can record whether the page was left with the back key.
     */
    public boolean backPressed;

    /**
     * Held so dismissLoading can remove the dialog shown by showLoadingDialog; it is reset to null
     * after each dismissal so the next show builds a new one.
     */
    public LoadingDialogFragment loadingFragment;
    public MediaDataManager mediaManager;

    /**
     * Which capture modes the mode wheel offers; replaced by applyParam and used by initWheelItems
     * and openAlbum.
     */
    public MmType.ALLOW_TAKE_TYPE allowTakeType = MmType.ALLOW_TAKE_TYPE.ALL;

    /**
     * Mode the page is in now; isTakePhoto and getRateDescription read it, and wheelListener and
     * applyParam change it.
     */
    public MmType.OPEN currentOpenType = MmType.OPEN.RECORD_VIDEO;
    /**
     * Mode selected in the wheel after the first layout; applyParam sets it to the parameters'
     * open type.
     */
    public MmType.OPEN defaultOpenType = MmType.OPEN.TAKE_PHOTO;

    /**
     * Switches the page mode when the user or the code settles the wheel on an item whose data is
     * an MmType.OPEN value.
     */
    public HorizontalWheelView.OnWheelViewListener wheelListener = new HorizontalWheelView.OnWheelViewListener() {
        @Override
        public void onItemSelected(HorizontalWheelView.WheelItem item, boolean isFromUser) {
            // Items carrying any other data are ignored, so only the two mode items built in
            // initWheelItems can change the mode.
            if (item != null && item.getData() instanceof MmType.OPEN) {
                currentOpenType = (MmType.OPEN) (item.getData());
                onOpenTypeChanged();
            }
        }

        @Override
        public void onItemScrolled(HorizontalWheelView.WheelItem item, float positionOffset) {

        }
    };

    /**
     * Drives photo capture for the take button; onTakeComplete needs no work because the capture
     * callback does all the saving.
     */
    public TakeButton.TakeEventListener takeListener = new TakeButton.TakeEventListener() {

        @Override
        public void onStart() {

            // The capture callback is registered anew before each takePicture call, so every shot
            // uses the filter, prop and beauty state current at that moment.
            videoRecordView.setTakePictureListener(new CameraDrawer.CaptureCallback() {

                @Override
                public void onCapture(final Bitmap bitmap, final boolean isSuccess) {
                    // The capture result may arrive off the UI thread, so saving and toasts are
                    // posted to the record view's thread.
                    videoRecordView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isSuccess && bitmap != null) {
                                // Reports the shot with the current aspect ratio before
                                // savePicture, which also records the beauty, prop and filter ids
                                // on the new media item.
                                sendEvent("photo_picture", CameraRateEnum.getStringWithSize(cameraRate));
                                savePicture(bitmap, getBeautyInfo(), getPropId(), getFilterId());
                            } else {
                                ToastUtil2.showToast(getApplicationContext(), "拍照失败，请重试");
                            }
                        }
                    });

                }
            });
            // Starts the capture; the callback registered just above receives the bitmap and
            // success flag.
            videoRecordView.takePicture();
        }

        @Override
        public void onTakeComplete() {
        }
    };

    /**
     * Preview aspect ratio; switchCameraRate steps through the enum values, and onPropFrameWear
     * can impose a ratio required by a prop.
     */
    public CameraRateEnum cameraRate = CameraRateEnum.MODE_PRO_3_4;
    /**
     * Filter currently applied to the preview, or null for none; it is attached to each new photo
     * or video and reported by reportContentUse.
     */
    public ReBean selectedFilter = null;
    /**
     * Entries shown in the mode wheel; getWheelIndex searches this list to map a mode to a wheel
     * position.
     */
    public List<HorizontalWheelView.WheelItem> wheelItems = new ArrayList<>();

    /**
     * Filter data handed to FilterDialogFragment; initData scopes it to the parameters' cate3Id
     * through setGroupId.
     */
    public final FilterDataManager cameraSettings = new FilterDataManager();
    public final String storeCameraIdKey = "storeCameraID";
    /**
     * Camera id saved in onSaveInstanceState; initCamera passes storedCameraId == 0 as a flag to
     * videoRecordView.init, so a restored page reopens the same camera.
     */
    public int storedCameraId = 0;

    /**
     * One listener for all buttons, built with an argument of 1000; each branch matches a view id
     * that initViews binds to a field, such as flipCameraButton or recordButton.
     */
    public NoDoubleClickListener clickListener = new NoDoubleClickListener(1000) {
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            // Flash is switched off and deselected before the camera changes, and the listener set
            // here shows the flash button only when the new camera reports that flash is
            // available.
            if (id == 2131300797) {   //切换摄像头
                sendEvent(isTakePhoto() ? "picture_revolve" : "video_revolve", "");
                videoRecordView.turnOffFlash();
                flashButton.setSelected(false);
                videoRecordView.setFrameListener(new CameraView.CameraSwitchListener() {
                    @Override
                    public void onCameraSwitched(final boolean cameraFlashAvailable) {
                        videoRecordView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (flashButton != null) {
                                    flashButton.setVisibility(cameraFlashAvailable ? View.VISIBLE : View.GONE);
                                    updateFlashButton();
                                }
                            }
                        });
                    }
                });
            } else if (id == 2131300839) { //录制按钮
                // propPanelOpen starts true, so the first record tap checks audio permission; if
                // it is not already granted the flag is cleared and that tap is dropped, and later
                // taps skip this check.
                if (propPanelOpen && !requestAudioPermission()) {
                    propPanelOpen = false;
                    return;
                }
                // getAllTime of zero or less means nothing has been recorded yet, so this event is
                // sent only for the first segment.
                if (recordButton.getAllTime() <= 0L) {
                    sendEvent("photo_video_a", CameraRateEnum.getStringWithSize(cameraRate));
                }
                onRecordClick();
            } else if (id == 2131300800) {
                onDeleteClick();
            } else if (id == 2131296697) {
                sendEvent(isTakePhoto() ? "picture_close" : "video_close", "");
                onCloseClick();
            } else if (id == 2131300803) {
                sendEvent(isTakePhoto() ? "picture_lamp" : "video_lamp", "");
                // switchFlash returns the new on state, and the button's selected state mirrors it
                // before updateFlashButton picks the icon and tint.
                if (videoRecordView.switchFlash()) {
                    flashButton.setSelected(true);
                } else {
                    flashButton.setSelected(false);
                }
                updateFlashButton();
            } else if (id == 2131300809) {
                switchCameraRate();
            } else if (id == 2131300802) {
                sendEvent(isTakePhoto() ? "picture_Filter" : "video_Filter", "");
                // A finishing activity cannot show a dialog, so the filter sheet is skipped then.
                if (!isFinishing()) {
                    FilterDialogFragment filterDialogFragment = FilterDialogFragment
                            .newInstance(cameraSettings, selectedFilter, false, false, false, 1.0f, new FilterDialogFragment.FilterListener() {
                                @Override
                                public void confirmFilter(ReBean bean, float profile, boolean fromUser) {
                                    // Confirming the filter re-enables the beauty button, which
                                    // was disabled when the filter sheet opened.
                                    setBeautyButtonEnabled(true, true);
                                    if (selectedFilter != null) {
                                        Analytics.sendClick(JdmmMediaMakerActivity.this, isTakePhoto() ?
                                                "Filter_confirm_4" :
                                                "Filter_confirm_3", TAG, selectedFilter.resourceName, "maker_media");
                                    }
                                }

                                @Override
                                public void selectedFilter(ReBean bean, float profile, boolean fromUser, boolean isConfirm) {
                                    selectedFilter = bean;
                                    // A null filter clears the preview filter by passing an empty
                                    // path.
                                    videoRecordView.setFilterPath(selectedFilter == null ? "" : selectedFilter.getLocalPath(), true);

                                    if (selectedFilter != null && fromUser) {
                                        Analytics.sendClick(JdmmMediaMakerActivity.this, isTakePhoto() ? "picture_Filter_2" : "video_Filter_2",
                                                TAG, selectedFilter.resourceName, "maker_media");
                                    }
                                }
                            });
                    // Both checks keep a second filter sheet from stacking on a fast repeat tap;
                    // the beauty button is disabled and dimmed while the sheet is open.
                    if (!filterDialogFragment.isAdded() && getSupportFragmentManager().findFragmentByTag("FilterDialogFragment") == null) {
                        filterDialogFragment.show(getSupportFragmentManager(), "FilterDialogFragment");
                        setBeautyButtonEnabled(false, true);
                    }
                }
            } else if (id == 2131300798) {
                // The finish button asks finishRecord to validate the length and produce the final
                // video.
                finishRecord();
            } else if (id == 2131300795) {
                sendEvent(isTakePhoto() ? "picture_photo" : "photo_photo_a", "");
                openAlbum(currentOpenType);
            } else if (id == 2131300808) {
                sendEvent(isTakePhoto() ? "daoju_1" : "daoju_2", "");
                // The prop sheet is told whether the ARVR engine finished setting up, as reported
                // by onArvrInited.
                showPropDialog(arvrInited);
            } else if (id == 2131298105) {
                // Tapping the small wear preview container opens the enlarged guide image in
                // showWearFloat.
                showWearFloat();
            } else if (id == 2131299150) {
                // The close tip button hides the whole wear preview container.
                propContainer.setVisibility(View.GONE);
            } else if (id == 2131300804) {
                showFollowVideoFragment();
                sendEvent("genwopai", "");
            } else if (id == 2131300796) {
                sendEvent("myicon", getPageType());
                // The beauty sheet receives the current beauty and reshape profiles from the
                // record view, or null when that view is absent.
                if (!isFinishing()) {
                    try {
                        Fragment beautyDialogFragment = BeautyDialogFragment.newInstance(beautyType,
                                videoRecordView == null ? null :
                                        videoRecordView.getFaceBeautyProfile(),
                                videoRecordView == null ? null :
                                        videoRecordView.getFaceReshapeProfile(),
                                new BeautyDialogFragment.BeautyChangeListener() {
                                    @Override
                                    public void onBeautyChanged(ArvrFilter.ENUM_BEAUTY_TYPE type,
                                                                float profile, boolean fromUser) {
                                        if (videoRecordView != null) {
                                            videoRecordView.setBeautyLevel(type, profile);
                                        }
                                        beautyType = type;
                                        if (fromUser) {
                                            String key = "myqk";
                                            String items = "";
                                            // NONE maps to the "myqk" event, and every other type
                                            // to "mybw" with a readable item name for buffing,
                                            // whitening and eye thinning; other types send only
                                            // the page type.
                                            if (type == ArvrFilter.ENUM_BEAUTY_TYPE.NONE) {
                                                key = "myqk";
                                            } else {
                                                key = "mybw";
                                                if (type == ArvrFilter.ENUM_BEAUTY_TYPE.BUFFING) {
                                                    items = "磨皮";
                                                } else if (type == ArvrFilter.ENUM_BEAUTY_TYPE.WHITE) {
                                                    items = "美白";
                                                } else if (type == ArvrFilter.ENUM_BEAUTY_TYPE.EYE_THIN) {
                                                    items = "修容";
                                                }
                                            }
                                            // Event parameter is the page type alone, or the page
                                            // type and item joined by an underscore, for example
                                            // "0_美白" in photo mode.
                                            sendEvent(key, TextUtils.isEmpty(items) ? getPageType() :
                                                    getPageType() + "_" + items);
                                        }
                                    }

                                    @Override
                                    public void onBeautyConfirmed(ArvrFilter.ENUM_BEAUTY_TYPE type, String items) {
                                        // Unlike the filter sheet, the beauty sheet changes only
                                        // the enabled state of the button, not its alpha.
                                        setBeautyButtonEnabled(true, false);
                                        sendEvent("mywc", getPageType() + "_" + items);

                                    }
                                });
                        // The fragment is added through a transaction with
                        // commitAllowingStateLoss, so the commit does not throw if the activity
                        // state was already saved.
                        if (!beautyDialogFragment.isAdded() && getSupportFragmentManager().findFragmentByTag("FilterDialogFragment") == null) {
                            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                            trans.add(beautyDialogFragment, "BeautyDialogFragment");
                            trans.commitAllowingStateLoss();
                            setBeautyButtonEnabled(false, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (id == 2131303349 && makerParam.canJumpEvaluate()) {
                // This branch runs only when the parameters allow jumping to evaluation; the page
                // returns RESULT_OK with an empty intent and closes.
                reportEvaluateJump();
                Intent resultIntent = new Intent();
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        }
    };

    /**
     * File URL of the prop's guide image, set in onPropFrameWear and passed to the enlarged view
     * opened by showWearFloat.
     */
    public String wearImageUrl = "";

    /**
     * Result of the ARVR engine setup as reported by onArvrInited; beauty button visibility, the
     * prop sheet and getBeautyInfo depend on it.
     */
    public boolean arvrInited = false;
    /**
     * Last beauty type chosen in the beauty sheet; NONE makes getBeautyInfo report "0".
     */
    public ArvrFilter.ENUM_BEAUTY_TYPE beautyType = ArvrFilter.ENUM_BEAUTY_TYPE.BUFFING;

    /**
     * Currently applied prop and its group, kept together by the prop sheet callback and cleared
     * when a prop model fails to load.
     */
    public ReBean selectedProp;
    public ReGroup selectedPropGroup;
    /**
     * Kept so onArvrModelLoad can tell the open prop sheet how a model load ended.
     */
    public PropDialogFragment propFragment;
    public ImageView wearPreviewImage;
    public FrameLayout propContainer;
    public CardView previewCard;
    public SimpleDraweeView previewImage;
    public ImageView closeTipButton;
    public ColorButtom wopaiButton;
    /**
     * Follow video the user chose; its id is passed to the video editor from onVideoRecorded.
     */
    public FollowVideo selectedFollowVideo;
    // 为 true 时，点击录制前先检查录音权限
    public boolean propPanelOpen = true;
    /**
     * Parsed follow video list from loadFollowVideos; hasFollowVideos checks it before the follow
     * button is shown.
     */
    public FollowVideoPageData followPageData;
    public FollowVideoDialogFragment followFragment;
    /**
     * Guide popup shown once by showTipPopup and removed by dismissTipPopup.
     */
    public PopupWindow tipPopup;
    /**
     * Set by adjustContentLayout when the preview leaves room above and below; adjustPreviewLayout
     * then measures the header from its on-screen position.
     */
    public boolean hasExtraTopSpace = false;

    /**
     * Launches this page for a result; the caller's extras are copied first so KEY_PARAM is always
     * the passed parameter object.
     */
    public static void start(Activity activity, int requestCode, MediaMakerParam param, Bundle extras) {
        Intent intent = new Intent(activity, JdmmMediaMakerActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("KEY_PARAM", param);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // These flags must be set before super.onCreate so the base activity applies the
        // immersive, light-text status bar.
        immersiveEnabled = true;
        statusBarDarkFont = false;
        super.onCreate(savedInstanceState);


        // Restores the camera chosen before the activity was recreated; a fresh start keeps the
        // default of 0.
        if (savedInstanceState != null) {
            storedCameraId = savedInstanceState.getInt(storeCameraIdKey, 0);
        }
        setContentView(2131494671);
        // initData must run before initViews because view setup reads makerParam, such as
        // showAlbum.
        initData();

        // The engine is set up only when beauty, props or filters are enabled, and MakerState
        // records the choice for other parts of the program.
        boolean isTakePhoto = needArvr();
        MakerState.getInstance().setArvrEnabled(isTakePhoto);
        if (isTakePhoto) {
            // An engine failure is caught and reported so the page still opens for plain capture.
            try {
                ArvrSdkManager.getInstance().initSdk(null);
            } catch (Throwable e) {
                e.printStackTrace();
                ExceptionReporter.report(e, "MediaMaker_4");
            }
        }

        Analytics.sendPageView(this, TAG, "maker_media");
        initViews();
        // When the permission is already held the camera starts here; otherwise the permission
        // callback starts it or closes the page.
        boolean result = requestCameraPermission();

        if (result) {
            initCamera();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album picker result: a video goes to the video editor unless the picker asked to finish
        // directly; an image goes to the photo editor, to compression or straight back, depending
        // on the source and needEdit.
        if (requestCode == 10010) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Without KEY_PARAM there is nothing selected, so the current selection is kept.
                if (!data.hasExtra("KEY_PARAM")) {
                    return;
                }
                selectedMedia = data.getParcelableArrayListExtra("KEY_PARAM");
                if (selectedMedia != null && selectedMedia.size() != 0) {
                    // back_finish means the picker already completed the flow, so the selection is
                    // returned as it is.
                    boolean backFinish = data.hasExtra("back_finish") && data.getBooleanExtra("back_finish", false);
                    LocalMedia media = selectedMedia.get(0);
                    if (media != null) {
                        // Only the first selected item decides between the video and image paths.
                        if (MediaCheckUtil.isVideo(media.getPath(), media.getMimeType(), false)) {
                            if (backFinish) {
                                finishWithResult(data);
                            } else {
                                // The video editor gets the parameters and the picked list, and
                                // reports back under request code 58701.
                                VideoEditLauncher.create().copyFrom(makerParam)
                                        .setMediaList(selectedMedia)
                                        .startVideoEdit(this, 58701);
                            }
                        } else if (makerParam.fromType != MmType.FROM_TYPE.EDITOR && !backFinish) {
                            // Pictures opened from any source other than the editor go to the
                            // photo editor when editing is required, or else through
                            // handleSelectedMedia, which may compress them first.
                            if (makerParam.needEdit) {
                                PhotoEditLauncher.create().copyFrom(makerParam).setMaxCount(makerParam.maxCount)
                                        .setMediaList(selectedMedia).setFromType(MmType.FROM_TYPE.TAKE_PHOTO)
                                        .start(this, 58704);
                            } else {
                                handleSelectedMedia();
                            }
                        } else {
                            // Pictures picked from an editor source, or with back_finish set, are
                            // returned unchanged.
                            finishWithResult(data);
                        }
                    }
                }
            }
        } else if (requestCode == 58701) {
            // Video editor result: the returned list replaces the selection even when cancelled,
            // so a cancelled edit keeps the list the editor handed back.
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("KEY_PARAM");
                // Defaults to true, so without this extra onDestroy deletes the recorded files.
                editVideo = data.getBooleanExtra("KEY_EDIT_VIDEO", true);
                if (selectedMedia == null) {
                    selectedMedia = new ArrayList<>();
                }
                // Only an OK result completes the selection; otherwise the page stays open.
                if (resultCode == Activity.RESULT_OK) {
                    completeSelection();
                }
            }
        } else if (requestCode == 58704 && data != null) {
            // Photo editor or single-image tool result, handled the same way as the video editor
            // result.
            selectedMedia = data.getParcelableArrayListExtra("KEY_PARAM");
            if (selectedMedia == null) {
                selectedMedia = new ArrayList<>();
            }
            if (resultCode == Activity.RESULT_OK) {
                completeSelection();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoRecordView != null) {
            // Pause and resume follow the activity so the preview stops while the page is hidden;
            // the camera itself is released only in onStop.
            videoRecordView.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoRecordView != null) {
            videoRecordView.releaseCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoRecordView != null) {
            videoRecordView.resume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (videoRecordView != null) {
            // The active camera id is stored so onCreate can restore it after recreation.
            outState.putInt(storeCameraIdKey, videoRecordView.getCameraID());
        }
    }

    @Override
    public void onDestroy() {
        if (videoRecordView != null) {
            videoRecordView.destroy();
            // Recorded files are removed according to editVideo, and the guide popup is dismissed
            // so it does not outlive the window.
            clearRecord(editVideo);
            dismissTipPopup();
        }
        super.onDestroy();

        // Releasing with the same lock object as in initData; once released, the current selection
        // is saved together with the back-press flag.
        if (mediaManager != null) {
            mediaManager.release(lock, makerParam.cacheKey, new MediaDataManager.ReleaseCallback() {
                @Override
                public void onReleased() {
                    MediaDataManager.getInstance(getApplicationContext()).saveMedia(selectedMedia, backPressed);
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        // onCloseClick may finish the page, and backPressed is set afterwards but before onDestroy
        // reads it.
        onCloseClick();
        backPressed = true;
    }

    /**
     * 页面数据和变量初始化
     */
    public final void initData() {
        // Missing or null parameters fall back to a default MediaMakerParam, so later code can
        // read makerParam freely.
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("KEY_PARAM")) {
            makerParam = intent.getParcelableExtra("KEY_PARAM");
        }
        if (makerParam == null) {
            makerParam = new MediaMakerParam();
        }

        // Media already chosen by the caller become the starting selection, so the album picker
        // opens with them.
        if (makerParam.selectedMedia != null) {
            selectedMedia = makerParam.selectedMedia;
        }

        mediaManager = MediaDataManager.getInstance(getApplicationContext());
        // Registers lock so onDestroy can release the same registration.
        mediaManager.register(lock);

        String recordDirName = "record";
        // The joined video path is fixed once per page from the current time, for example a name
        // like jd_<millis>.mp4 in the record directory.
        recordFilePath = MediaFileUtils.getPathInDir(recordDirName, "jd_" + System.currentTimeMillis() + ".mp4");

        // Filter data is grouped by the parameters' cate3Id.
        cameraSettings.setGroupId(makerParam.cate3Id);
    }

    /**
     * Analytics code for the mode: "0" for photo and "1" for video.
     */
    public final String getPageType() {
        return isTakePhoto() ? "0" : "1";
    }

    /**
     * Returns buffing, whitening and eye-thin levels as whole percentages joined by underscores,
     * or "0" when no view, no engine, type NONE or all three levels are zero.
     */
    public final String getBeautyInfo() {
        if (videoRecordView == null) {
            return "0";
        }
        if (!arvrInited) {
            return "0";
        }
        if (beautyType == ArvrFilter.ENUM_BEAUTY_TYPE.NONE) {
            return "0";
        }
        FaceBeautyProfile2 beautyProfile = videoRecordView.getFaceBeautyProfile();
        EyeParams reshapeProfile = videoRecordView.getFaceReshapeProfile();
        // Levels are scaled by 100 and truncated; levels 0.5, 0.3 and 0 give "50_30_0".
        int smooth = beautyProfile == null ? 0 : (int) (beautyProfile.getBuffingLevel() * 100.0F);
        int white = beautyProfile == null ? 0 : (int) (beautyProfile.getWhiteningLevel() * 100.0F);
        int thin = reshapeProfile == null ? 0 : (int) (reshapeProfile.getEyeThinLevel() * 100.0F);
        if (smooth == 0 && white == 0 && thin == 0) {
            return "0";
        }
        return smooth + "_" + white + "_" + thin;
    }

    public final String getFilterId() {
        // "0" stands for no filter in the photo and video extras.
        return selectedFilter == null ? "0" : selectedFilter.resourceName;
    }

    public final String getPropId() {
        // "0" is returned for no prop and also for a prop without a resource name.
        return selectedProp != null && !TextUtils.isEmpty(selectedProp.resourceName) ? selectedProp.resourceName : "0";
    }

    public final void hideRatioButton() {
        ratioButton.setVisibility(View.GONE);
    }

    public final void hideFollowButton() {
        // Posted to the UI thread because loadFollowVideos calls it from network callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wopaiButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs at most once per page; applyParam must come first because it sets the mode, time limit
     * and wheel items that init and the layout listener use.
     */
    public final void initCamera() {
        if (!cameraInited) {
            cameraInited = true;
            applyParam(makerParam);
            // storedCameraId == 0 is passed as the camera flag, so the restored id selects which
            // camera opens.
            videoRecordView.init(storedCameraId == 0, cameraRate, null, null, this);
            // The layout pass that first gives the record view a positive width and height sizes
            // the content area and selects the default mode; after that the listener removes
            // itself.
            videoRecordView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int width = right - left;
                    if (width > 0) {
                        int height = bottom - top;
                        if (height > 0) {
                            adjustContentLayout(width, height);
                            if (modeWheel != null) {
                                modeWheel.setSeletion(getWheelIndex(defaultOpenType));
                            }
                            view.removeOnLayoutChangeListener(this);
                        }
                    }
                    // Content descriptions are refreshed on every layout callback until the
                    // listener is removed.
                    updateContentDescriptions();
                }
            });
            updateContentDescriptions();
        }
    }

    /**
     * Accessibility labels follow the current ratio, camera and flash state; the camera labels are
     * skipped while the camera view does not exist yet.
     */
    public final void updateContentDescriptions() {
        if (ratioButton != null) {
            ratioButton.setContentDescription(getRateDescription(cameraRate));
        }
        CameraView cameraView = videoRecordView.getCameraView();
        if (cameraView == null) {
            return;
        }
        if (flipCameraButton != null) {
            // isFrontCamera answers true for the back camera (see CameraView).
            boolean isBack = cameraView.isFrontCamera();
            flipCameraButton.setContentDescription(isBack ? "切换为前置摄像头" : "切换为后置摄像头");
        }
        if (flashButton != null) {
            flashButton.setContentDescription(cameraView.flashOn ? "闪光关闭" : "闪光打开");
        }
    }

    /**
     * Fetches the follow video list for the channel and cate3Id, showing the follow button when
     * videos exist and, when showFollowVideo is set, a loading dialog and then the follow sheet or
     * a retry dialog.
     */
    public final void loadFollowVideos() {
        if (makerParam == null) {
            return;
        }

        if (!makerParam.followEnabled) {
            //如果没有传这个参数就不需要获取数据
            return;
        }

        if (TextUtils.isEmpty(makerParam.channel) || TextUtils.isEmpty(makerParam.cate3Id)) {
            //缺少参数时无法获取跟拍视频列表
            return;
        }

        if (hasFollowVideos()) {
            //显示我也去视频录制入口
            showFollowButton();
            return;
        }

        // The loading dialog appears only when the follow sheet should open automatically;
        // otherwise the fetch runs silently.
        if (shouldShowFollowVideo()) {
            showLoadingDialog(getResources().getString(2131823540), false);
        }
        // Request for follow videos of the category and channel with arguments 10 and 1; the
        // callbacks below handle error, success and malformed JSON.
        MusicApi.getInstance().getFollowVideoByCate3Id(makerParam.cate3Id, makerParam.channel, 10, 1, new MusicApiCallback() {
            @Override
            public void onError(String error) {
                LogUtils2.logInfo("getFollowVideoByCate3Id api error! error=" + error);
                // On error the button is hidden, and the retry dialog appears only in the
                // auto-open case.
                hideFollowButton();
                if (shouldShowFollowVideo()) {
                    dismissLoading();
                    showLoadFailedDialog();
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // The parsed page replaces any earlier one, so a retry overwrites stale data.
                    followPageData = MediaJsonParser.parseFollowVideoPage(obj);
                    if (hasFollowVideos()) {
                        showFollowButton();
                        if (shouldShowFollowVideo()) {
                            dismissLoading();
                            showFollowVideoFragment();
                        }
                    } else {
                        hideFollowButton();
                        if (shouldShowFollowVideo()) {
                            dismissLoading();
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is treated like a network error.
                    e.printStackTrace();
                    hideFollowButton();
                    if (shouldShowFollowVideo()) {
                        dismissLoading();
                        showLoadFailedDialog();
                    }
                }
            }
        });
    }

    /**
     * Binds every view, attaches the shared click listener and hides the buttons whose visibility
     * later depends on parameters, engine state or recording state.
     */
    public final void initViews() {
        // Created before the views because finishRecord uses it for joining.
        joinExecutor = ThreadPoolUtils.newThreadPool(1, 2);
        videoRecordView = findViewById(2131301865);
        contentLayout = findViewById(2131297431);
        headLayout = findViewById(2131300818);

        flipCameraButton = findViewById(2131300797);
        flashButton = findViewById(2131300803);
        closeButton = findViewById(2131296697);
        ratioButton = findViewById(2131300809);

        filterButton = findViewById(2131300802);
        // Filter, beauty and prop buttons start hidden; updateFilterButton, updateBeautyButton and
        // updatePropButton show them once their conditions hold.
        filterButton.setVisibility(View.GONE);
        beautyButton = findViewById(2131300796);
        beautyButton.setVisibility(View.GONE);

        albumButton = findViewById(2131300795);
        // The album button follows the showAlbum parameter, so initData must have run.
        albumButton.setVisibility(makerParam.showAlbum ? View.VISIBLE : View.GONE);

        propButton = findViewById(2131300808);
        propButton.setVisibility(View.GONE);
        recordButton = findViewById(2131300839);
        bottomPanel = findViewById(2131300811);
        guideView = findViewById(2131300817);

        takeButton = findViewById(2131300844);
        takeButton.setTakeEventListener(takeListener);

        finishButton = findViewById(2131300798);
        deleteButton = findViewById(2131300800);
        deleteButton.setOnClickListener(clickListener);
        recordTipView = findViewById(2131300853);
        timeIcon = findViewById(2131300851);
        timeText = findViewById(2131300848);

        // The timer icon animates only when its drawable is an AnimationDrawable; otherwise
        // loadingAnimation stays null and start and stop do nothing.
        if (timeIcon != null && timeIcon.getDrawable() instanceof AnimationDrawable) {
            loadingAnimation = (AnimationDrawable) timeIcon.getDrawable();
        }

        modeWheel = findViewById(2131300823);
        modeWheel.setOnWheelViewListener(wheelListener);
        flipCameraButton.setOnClickListener(clickListener);
        recordButton.setOnClickListener(clickListener);
        flashButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        ratioButton.setOnClickListener(clickListener);
        beautyButton.setOnClickListener(clickListener);
        filterButton.setOnClickListener(clickListener);
        albumButton.setOnClickListener(clickListener);
        propButton.setOnClickListener(clickListener);
        finishButton.setOnClickListener(clickListener);

        wearPreviewImage = findViewById(2131299152);
        wearPreviewImage.setVisibility(View.GONE);
        propContainer = findViewById(2131298105);
        propContainer.setOnClickListener(clickListener);
        propContainer.setVisibility(View.GONE);
        previewCard = findViewById(2131297555);
        previewImage = findViewById(2131299151);
        closeTipButton = findViewById(2131299150);
        closeTipButton.setOnClickListener(clickListener);
        wopaiButton = findViewById(2131300804);
        wopaiButton.setOnClickListener(clickListener);
        wopaiButton.setVisibility(View.GONE);
        // The evaluation jump view may not exist in the layout, so its listener is attached only
        // when found.
        extraView = findViewById(2131303349);
        if (extraView != null) {
            extraView.setOnClickListener(clickListener);
        }

    }

    public final boolean shouldShowFollowVideo() {
        if (makerParam != null) {
            return makerParam.showFollowVideo;
        }
        return false;
    }

    public final boolean isFollowFragmentVisible() {
        return followFragment != null && followFragment.isVisible();
    }

    /**
     * True only when parsed data contains at least one video.
     */
    public final boolean hasFollowVideos() {
        return followPageData != null && followPageData.videos != null
                && followPageData.videos.size() > 0;
    }

    public final boolean isTakePhoto() {
        return currentOpenType == MmType.OPEN.TAKE_PHOTO;

    }

    /**
     * Any of beauty, props or filters requires the ARVR engine.
     */
    public final boolean needArvr() {
        if (makerParam == null) {
            return false;
        }
        return makerParam.beautyEnable || makerParam.propEnabled || makerParam.filterEnable;
    }

    /**
     * Maps the open type to "0" for photo, "1" for video and "2" for anything else in the
     * evaluation jump event.
     */
    public final void reportEvaluateJump() {
        String from = "0";
        switch (makerParam.openType) {
            case TAKE_PHOTO:
                from = "0";
                break;
            case RECORD_VIDEO:
                from = "1";
                break;
            default:
                from = "2";
                break;
        }
        Analytics.sendClick(this, "Jump_evaluate", TAG, from, "maker_media");

    }

    /**
     * Returns the current selection with result code 1 when it is non-empty; otherwise no result
     * is set, so the caller sees RESULT_CANCELED.
     */
    public void closePage() {
        if (selectedMedia != null && selectedMedia.size() > 0) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("KEY_PARAM", selectedMedia);
            setResult(1, intent);
        }
        finish();
    }

    /**
     * 关闭按钮点击事件
     */
    public final void onCloseClick() {
        // Closing during a recording is refused so a segment is never left half written.
        if (recordState == 0) { //正在录制中，关闭按钮不可用
            ToastUtil2.showToast(this, "请先停止拍摄");
            return;
        }
        // With recorded segments the user must confirm, since closing discards them; without any
        // the page closes at once.
        if (segmentPaths.size() > 0) {
            final ConfirmDialog dialog = DialogFactory2.createConfirmDialog(this,
                    getResources().getString(2131823556),
                    getResources().getString(2131823438),
                    getResources().getString(2131823440));
            if (dialog != null) {
                dialog.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming closes the page, returning any earlier selection.
                        closePage();

                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else {
            closePage();
        }
    }

    /**
     * Updates the controls after a segment ends; runs on the UI thread because segments end on the
     * recording thread.
     */
    public final void onRecordSegmentFinished() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hitting the limit marks the recording complete and finishes it; finishRecord
                // runs inline here because runOnUiThread executes immediately on the UI thread.
                if (recordedTime >= maxTime) {
                    setRecordState(4);
                    refreshRecordUi();
                    finishRecord();
                }

                // After any segment the finish, delete and close buttons become usable again.
                finishButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                updateBeautyButton();
            }
        });

    }

    /**
     * 录制按钮点击事件
     */
    public final void onRecordClick() {
        // While recording (0) or after completion (4), a tap stops: it finishes the video when the
        // limit is reached or pauses as state 1.
        if (recordState == 0 || recordState == 4) {
            // For example, with maxTime 15000 and recordedTime 15000 the tap finishes instead of
            // pausing.
            if (recordedTime >= maxTime) {
                LogUtils2.logTagged(TAG, "------RECORD_FINISH");
                setRecordState(4);
                finishRecord();
                LogUtils2.logTagged(TAG, "timeAllCount：" + recordedTime);
            } else {
                setRecordState(1);
                LogUtils2.logTagged(TAG, "RECORD_STOP");
            }

        } else {

            // The int based size query is used here; a failed query returns -1, which is below the
            // limit and also refuses recording.
            if (getAvailableSpaceMb(false) < minStorageSize) {
                ToastUtil2.showToast(this, "手机空间不足，请清理后再拍摄");
                return;
            }

            // State must be 0 before startRecord, because the recordSegment loop runs only while
            // the state stays 0.
            setRecordState(0);
            startRecord();

            LogUtils2.logTagged(TAG, "RECORD_START");

        }

        refreshRecordUi();
    }

    /**
     * 设置美颜按钮状态
     */
    public final void updateBeautyButton() {
        // Shown only when the parameters enable beauty, nothing is recorded yet, the shared config
        // allows it and the ARVR engine is ready.
        if (beautyButton != null) {
            beautyButton.setVisibility(makerParam.beautyEnable && recordState == -1
                    && featureConfig.beautyEnabled && arvrInited ? View.VISIBLE : View.GONE);
        }
    }

    public final void updateFilterButton() {
        if (filterButton != null) {
            // Filter button shows only before recording and when both the shared config and the
            // parameters allow filters.
            filterButton.setVisibility(recordState == -1 && featureConfig.filterEnabled
                    && makerParam.filterEnable ? View.VISIBLE : View.GONE);
        }
    }

    public final void showRatioButton() {
        ratioButton.setVisibility(View.VISIBLE);
    }

    /**
     * 跟拍视频加载失败弹窗
     */
    public final void showLoadFailedDialog() {
        // Built on the UI thread because it is called from network callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ConfirmDialog dialog = DialogFactory2.createConfirmDialog(JdmmMediaMakerActivity.this,
                        getResources().getString(2131823543), getResources().getString(2131823437),
                        getResources().getString(2131823441));
                if (dialog != null) {
                    dialog.setLeftClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Giving up closes the page through the normal close flow, which may
                            // ask for confirmation if segments exist.
                            onCloseClick();
                        }
                    });
                    dialog.setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Retrying repeats the whole fetch, including the loading dialog.
                            loadFollowVideos();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    public final void showFollowButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The follow button stays hidden while the follow sheet is visible or a prop is
                // applied.
                if (!isFollowFragmentVisible() && selectedProp == null) {
                    wopaiButton.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    public final void showFollowVideoFragment() {
        if (!isFinishing()) {
            // An existing fragment with the same tag is reused, so repeated calls do not create
            // several follow sheets.
            followFragment = (FollowVideoDialogFragment) getSupportFragmentManager()
                    .findFragmentByTag("FollowVideoFragment");
            if (followFragment == null) {
                followFragment = FollowVideoDialogFragment.newInstance(followPageData, new FollowVideoDialogFragment.OnFollowVideoCallback() {
                    @Override
                    public Rect getAnchorRect() {
                        // Anchor and content rectangles are the record and close buttons'
                        // positions from DimensionUtils plus their sizes.
                        return new Rect(DimensionUtils.getViewX(recordButton), DimensionUtils.getViewY(recordButton),
                                DimensionUtils.getViewX(recordButton) + recordButton.getWidth(),
                                DimensionUtils.getViewY(recordButton) + recordButton.getHeight());
                    }

                    @Override
                    public Rect getContentRect() {
                        return new Rect(DimensionUtils.getViewX(closeButton), DimensionUtils.getViewY(closeButton),
                                DimensionUtils.getViewX(closeButton) + closeButton.getWidth(),
                                DimensionUtils.getViewY(closeButton) + closeButton.getHeight());
                    }

                    @Override
                    public boolean interceptExpand() {
                        return recordState != -1 || segmentPaths == null && segmentPaths.size() > 0;
                    }

                    @Override
                    public void onDismissClick() {
                        // Dismissing the sheet restores the bottom panel, the prop button and the
                        // follow button.
                        setBottomPanelVisible(true);
                        updatePropButton();
                        showFollowButton();
                    }

                    @Override
                    public void onCloseClick() {
                        updatePropButton();
                        // Mode wheel and follow button return only when nothing is recorded;
                        // closing the sheet always clears the chosen follow video.
                        if (recordState == -1 && (segmentPaths == null || segmentPaths.size() <= 0)) {
                            if (modeWheel != null) {
                                modeWheel.setVisibility(View.VISIBLE);
                            }
                            showFollowButton();
                        }
                        selectedFollowVideo = null;
                    }

                    @Override
                    public void onAnimationReady() {
                        // While the follow sheet expands, the bottom controls, follow button and
                        // tip are hidden, and any open filter or prop sheet is closed.
                        setBottomPanelVisible(false);
                        wopaiButton.setVisibility(View.GONE);

                        dismissTipPopup();

                        if (!isFinishing()) {
                            FilterDialogFragment filterFragment = (FilterDialogFragment)
                                    getSupportFragmentManager()
                                            .findFragmentByTag("FilterDialogFragment");
                            PropDialogFragment propDialog = (PropDialogFragment)
                                    getSupportFragmentManager()
                                            .findFragmentByTag("PropDialogFragment");
                            if (filterFragment != null && filterFragment.isVisible()) {
                                filterFragment.dismissAllowingStateLoss();
                            }
                            if (propDialog != null && propDialog.isVisible()) {
                                propDialog.dismissAllowingStateLoss();
                            }
                        }

                    }

                    @Override
                    public void onExitVideo(FollowVideo followVideo) {
                        // Choosing a follow video locks the page into video recording by hiding
                        // the mode wheel, prop and follow buttons.
                        if (followVideo != null) {
                            selectedFollowVideo = followVideo;
                            wopaiButton.setVisibility(View.GONE);
                            setBottomPanelVisible(true);
                            propButton.setVisibility(View.GONE);
                            setModeWheelVisible(false);
                        }
                    }
                });
            }

            // Parameters are set on both new and reused fragments before showing.
            followFragment.setParam(makerParam);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            // The fragment replaces whatever is in the follow container, and the commit tolerates
            // a saved activity state.
            fragmentTransaction.replace(2131300820,
                    followFragment, "FollowVideoFragment").commitAllowingStateLoss();

        }

    }

    public final void showJoinLoading() {
        // Loading dialog with an empty message that cannot be dismissed with back, shown while
        // segments are joined.
        showLoadingDialog("", false);
    }

    public final void showTipPopup() {

        // Posted so the guide view is laid out and its width is known when the popup is placed.
        videoRecordView.post(new Runnable() {
            @Override
            public void run() {
                // The stored flag limits the guide popup to a single showing across page openings.
                if (TrackPrefs.getBoolean("KEY_POP_IS_SHOW", false)) {
                    return;
                }
                if (tipPopup != null && tipPopup.isShowing()) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                tipPopup = new PopupWindow(JdmmMediaMakerActivity.this);
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes to its content.
                tipPopup.setWidth(-2);
                tipPopup.setHeight(-2);
                tipPopup.setFocusable(false);
                View contentView = LayoutInflater.from(JdmmMediaMakerActivity.this).inflate(2131494705, null);
                tipPopup.setContentView(contentView);
                tipPopup.setBackgroundDrawable(new ColorDrawable(0));//如果要想点击外部使其消失就要设置这个东西
                tipPopup.setTouchable(true);  //设置可以点击
                tipPopup.setOutsideTouchable(false);  //是否可以在外点击使其消失
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // Horizontal offset puts the popup's left edge 15dp left of the guide view's
                // centre; it sits 5dp below it.
                int offsetX = guideView.getWidth() / 2 - DimensionUtils.dpToPx(JdmmMediaMakerActivity.this, 15);
                int offsetY = DimensionUtils.dpToPx(JdmmMediaMakerActivity.this, 5);
                tipPopup.showAsDropDown(guideView, offsetX, offsetY);
                contentView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismissTipPopup();
                    }
                });
                // The flag is saved right after showing, so the popup never appears again even if
                // dismissed at once.
                TrackPrefs.putBoolean("KEY_POP_IS_SHOW", true);
            }
        });

    }

    /**
     * 刷新道具、美颜、滤镜按钮状态
     */
    public final void updatePropButton() {

        // Can only make the prop button visible; hiding it is left to setRecordingUi,
        // refreshRecordUi and the follow sheet callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The prop button needs an idle recorder with no segments, tagEnabled in the
                // shared config, no visible follow sheet and props enabled in the parameters.
                if (recordState == -1
                        && (segmentPaths == null || segmentPaths.size() <= 0)
                        && featureConfig.tagEnabled && !isFollowFragmentVisible() && makerParam.propEnabled
                        && propButton != null) {
                    propButton.setVisibility(View.VISIBLE);
                }
                updateBeautyButton();
                updateFilterButton();
            }
        });
    }

    public final void setBottomPanelVisible(boolean visible) {
        if (bottomPanel != null) {
            // INVISIBLE keeps the panel's space, so the preview layout measured against its
            // position stays the same.
            bottomPanel.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        if (extraView != null && makerParam != null) {
            // The evaluation view is shown only with the panel, when jumping is allowed and the
            // page was opened from OTHER.
            extraView.setVisibility(visible && makerParam.canJumpEvaluate()
                    && makerParam.fromType == MmType.FROM_TYPE.OTHER ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns whether audio permission is already granted; when it is not, PermissionHelper2
     * starts its own request and this returns false.
     */
    public final boolean requestAudioPermission() {
        if (isFinishing()) {
            return false;
        }
        // The bundle names the permission and its explanation for the helper's prompt; its keys
        // are the ones the helper reads.
        Bundle bundle = new Bundle();
        bundle.putString("methodName", "getPermission");
        bundle.putString("className", TAG);
        bundle.putString("moduleName", "mediaPicker");
        bundle.putStringArray("permissionNames", new String[]{
                getString(2131823943)
        });
        bundle.putStringArray("permissionTips", new String[]{
                getString(2131823944)
        });
        bundle.putBoolean("isInitiative", true);
        // Only the opening-settings step closes the page; denial, cancel, grant and dismissal fall
        // back to the base callback.
        return PermissionHelper2.hasGrantedPermissions2(this, bundle, new String[]{
                Manifest.permission.RECORD_AUDIO
        }, true, new PermissionHelper2.PermissionCallback() {
            @Override
            public void onDenied() {
                super.onDenied();
            }

            @Override
            public void onCancelled() {
                super.onCancelled();
            }

            @Override
            public void onGranted() {
                super.onGranted();
            }

            @Override
            public void onDismissed() {
                super.onDismissed();
            }

            // No outcome of the host's callback type: the host's settings step reports onDismissed.
            public void onOpenSetting() {
                finish();
            }
        });
    }

    /**
     * Like requestAudioPermission, but any outcome other than a grant closes the page, since it
     * cannot work without the camera.
     */
    public boolean requestCameraPermission() {
        final Bundle bundle = new Bundle();
        bundle.putString("methodName", "getPermission");
        bundle.putString("className", TAG);
        bundle.putString("moduleName", "mediaPicker");
        bundle.putStringArray("permissionNames", new String[]{
                getString(2131823945)
        });
        bundle.putStringArray("permissionTips", new String[]{
                getString(2131823946)
        });
        bundle.putBoolean("isInitiative", true);
        return PermissionHelper2.hasGrantedPermissions2(this, bundle, new String[]{Manifest.permission.CAMERA}, true, new PermissionHelper2.PermissionCallback() {
            @Override
            public void onDenied() {
                super.onDenied();
                finish();
            }

            @Override
            public void onCancelled() {
                super.onCancelled();
                finish();
            }

            @Override
            public void onGranted() {
                super.onGranted();
                // A late grant starts the camera here; the cameraInited guard prevents a second
                // setup.
                initCamera();
            }

            @Override
            public void onDismissed() {
                super.onDismissed();
                finish();
            }

            // No outcome of the host's callback type: the host's settings step reports onDismissed.
            public void onOpenSetting() {
                finish();
            }
        });
    }

    /**
     * Returns the selection as a parcel list and as JSON, copies the KEY_ORIGINAL flag from the
     * source intent, marks back_finish and ends with RESULT_OK.
     */
    public void finishWithResult(Intent from) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("KEY_PARAM", selectedMedia);
        try {
            if (from != null) {
                // The original-image choice made in the picker is passed on only when the source
                // intent carried it.
                if (from.hasExtra("KEY_ORIGINAL")) {
                    intent.putExtra("KEY_ORIGINAL", from.getBooleanExtra("KEY_ORIGINAL", false));
                }
            }
            // Serialization errors are caught so the parcel list is still returned without the
            // JSON copy.
            String json = MediaDataManager.toJson(selectedMedia);
            intent.putExtra("KEY_PARAM_JSON", json);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        intent.putExtra("back_finish", true);
        // -1 equals Activity.RESULT_OK, so this always reports a media selection event.
        reportMediaResult(-1, selectedMedia);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    /**
     * The host hears of the maker's result as of an album selection (EventMapUtils).
     */
    public void reportMediaResult(int resultCode, ArrayList<LocalMedia> media) {
        sendEvent(resultCode == Activity.RESULT_OK ? EventMapUtils.buildSelectMediaEvent(media, null)
                : EventMapUtils.buildCancelAlbumEvent());
    }

    /**
     * Completes without a source intent, so no KEY_ORIGINAL flag is copied.
     */
    public void completeSelection() {
        finishWithResult((Intent) null);
    }

    /**
     * 图片超过大小限制时先压缩，再返回结果
     *
     * @param to 来源页面返回的数据
     */
    public void compressAndFinish(Intent to) {
        // Compression is considered only when a size limit is set and keepOriginal is off; the
        // loop stops at the first item needsCompression accepts.
        boolean hasImage = false;
        int sizeMax = makerParam.maxImageSizeMb;
        boolean isOpen = makerParam.keepOriginal;
        int sizeKB = 0;
        if (sizeMax > 0 && !isOpen) {
            // The limit in megabytes is multiplied by 1024 twice before use; for example a limit
            // of 2 becomes 2,097,152.
            sizeKB = sizeMax * 1024 * 1024;
            for (LocalMedia media : selectedMedia) {
                hasImage = ImageCompressor.needsCompression(sizeKB, media);
                if (hasImage) {
                    break;
                }
            }
        }

        // When any item needs it, a loading dialog is shown and the compression task runs on the
        // media executor with the limit and source intent; otherwise the selection returns at
        // once.
        if (hasImage) {
            showLoadingDialog(getResources().getString(2131823578), false);
            int finalSizeKB = sizeKB;
            getCompressExecutor().execute(new JdmmMediaMakerActivity$CompressRunnable(this, finalSizeKB, to));
        } else {
            finishWithResult(to);
        }

    }

    /**
     * Opens the enlarged guide image for the worn prop, animating from the small preview card and
     * anchored near the close button.
     */
    public final void showWearFloat() {

        if (!isFinishing()) {

            // Both rectangles are shifted up by the status bar height before being handed to the
            // dialog.
            int statusBarHeight = UnStatusBarTintUtil.getStatusBarHeight(JdmmMediaMakerActivity.this);
            Rect previewP = new Rect(DimensionUtils.getViewX(previewCard),
                    DimensionUtils.getViewY(previewCard) - statusBarHeight,
                    DimensionUtils.getViewX(previewCard) + previewCard.getWidth(),
                    DimensionUtils.getViewY(previewCard) + previewCard.getHeight() - statusBarHeight);
            Rect closeBtn = new Rect(DimensionUtils.getViewX(closeButton),
                    DimensionUtils.getViewY(closeButton) - statusBarHeight,
                    DimensionUtils.getViewX(closeButton) + closeButton.getWidth(),
                    DimensionUtils.getViewY(closeButton) + closeButton.getHeight() - statusBarHeight);
            WearFloatDialogFragment mWearFloatDialogFragment
                    = WearFloatDialogFragment
                    .newInstance(wearImageUrl, closeBtn, previewP, new WearFloatDialogFragment.Dismisser() {
                        @Override
                        public void dismiss() {
                            propContainer.setVisibility(View.VISIBLE);
                        }
                    });

            // Only one enlarged view is shown at a time; the small container is hidden while it is
            // open and restored by the dismiss callback.
            if (!mWearFloatDialogFragment.isAdded() && getSupportFragmentManager()
                    .findFragmentByTag("WearFloatDialogFragment") == null) {
                mWearFloatDialogFragment.show(getSupportFragmentManager(), "WearFloatDialogFragment");
                propContainer.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Applies the same contrast choice to every bottom ColorButtom, based on whether the buttons
     * sit outside the preview.
     */
    public final void setButtonsDeepColor(boolean needEnabled) {
        albumButton.setDeepColor(needEnabled);
        deleteButton.setDeepColor(needEnabled);
        finishButton.setDeepColor(needEnabled);
        propButton.setDeepColor(needEnabled);
        filterButton.setDeepColor(needEnabled);
        wopaiButton.setDeepColor(needEnabled);
    }

    /**
     * Each segment is written to a new file named from the current time, distinct from the joined
     * output in the recordFilePath field.
     */
    public final void startRecord() {
        segmentDuration = 0L;
        String recordDirName = "record";
        String recordFilePath = MediaFileUtils.getPathInDir(recordDirName, "jd_" + System.currentTimeMillis() + ".mp4");

        // The callback object receives this activity and the segment path for the recording that
        // starts here.
        videoRecordView.startRecording(recordFilePath, new EncodeInfo(), new JdmmMediaMakerActivity$RecordCallback(this, recordFilePath));
    }

    public void setRecordButtonDeepColor(boolean needEnabled) {
        if (recordButton != null) {
            recordButton.setDeepColor(needEnabled);
        }
    }

    public void startTimeAnimation() {
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
    }

    /**
     * Deep colour gives black text with no shadow; otherwise white text gets a 3px shadow in
     * 0x99000000, a semi-transparent black.
     */
    public void setTimeTextDeepColor(boolean needDeepColor) {
        timeText.setTextColor(needDeepColor ? Color.BLACK : Color.WHITE);
        timeText.setShadowLayer(3, 0, 0, needDeepColor ? 0 : 0x99000000);
    }

    public void stopTimeAnimation() {
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }

    public final void switchCameraRate() {
        // Steps to the next enum value and wraps to the first after the last; the new ratio is
        // applied to the camera and relayout is triggered.
        int nextIndex = cameraRate.ordinal() + 1;
        if (nextIndex >= CameraRateEnum.values().length) {
            nextIndex = 0;
        }

        CameraRateEnum rateMode = CameraRateEnum.values()[nextIndex];
        cameraRate = rateMode;
        applyCameraRate(rateMode);
        ratioButton.setContentDescription(getRateDescription(rateMode));
    }

    /**
     * Photo mode shows the shutter, drops any recorded segments and hides follow entry points;
     * video mode shows the record button, the one-time tip, the time limit and loads follow
     * videos.
     */
    public final void onOpenTypeChanged() {
        if (currentOpenType == MmType.OPEN.TAKE_PHOTO) {
            takeButton.setVisibility(View.VISIBLE);
            recordButton.setVisibility(View.GONE);
            // Switching to photo discards recorded segments; with needEdit the joined file goes
            // too, as clearRecord(true) decides.
            clearRecord(true);
            hideFollowButton();
            dismissTipPopup();
        } else {
            takeButton.setVisibility(View.GONE);
            recordButton.setVisibility(View.VISIBLE);
            showTipPopup();
            recordButton.setMaxTime(maxTime);
            loadFollowVideos();
        }
        // Every mode change reapplies the ratio, which also refreshes layout and the ratio
        // description's prefix.
        applyCameraRate(cameraRate);
    }

    /**
     * The icon follows the selected state; the contrast tint is taken from the tag stored by
     * updateTopButtons and applies only while flash is off.
     */
    public final void updateFlashButton() {
        boolean needDeepColor = false;
        boolean tagValue;
        try {
            // Before updateTopButtons has stored a tag, the cast fails and the catch falls back to
            // false.
            tagValue = (Boolean) (flashButton.getTag());
        } catch (Exception e) {
            e.printStackTrace();
            tagValue = false;
        }
        if (flashButton.isSelected()) {
            flashButton.setImageResource(2131234202);
        } else {
            flashButton.setImageResource(2131234201);
            needDeepColor = tagValue;
        }
        flashButton.setColorFilter(ColorButtom.getColorFilter(needDeepColor));
    }

    /**
     * Turns the recorded segments into one video and hands it to onVideoRecorded; it runs on the
     * UI thread because it is also called from segment callbacks.
     */
    public final void finishRecord() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Finishing is blocked while a segment is still recording, since that segment is
                // not yet in segmentPaths.
                if (recordState == 0) {     //录制中不能点击
                    return;
                }

                if (makerParam == null) {
                    return;
                }

                // The minimum is given in seconds; with minVideoDuration 3 and recordedTime 2500
                // the user is told the video is too short.
                if ((recordedTime < makerParam.minVideoDuration * 1000)) {
                    ToastUtil2.showToast(JdmmMediaMakerActivity.this, getString(2131823592, makerParam.minVideoDuration));
                } else {
                    if (segmentPaths != null && segmentPaths.size() > 0) {
                        videoRecordView.turnOffFlash();
                        flashButton.setSelected(false);
                        // A single segment is already a complete file, so it is used directly
                        // without joining.
                        if (segmentPaths.size() == 1) {
                            onVideoRecorded(segmentPaths.get(0), getBeautyInfo(), getPropId(), getFilterId());
                        } else {
                            // Several segments need an output path to join into; without one
                            // nothing happens.
                            if (TextUtils.isEmpty(recordFilePath)) { //没录制
                                return;
                            }

                            if (isJoining) {
                                return;
                            }
                            showJoinLoading();
                            // Joining runs on joinExecutor behind a loading dialog, and each
                            // outcome returns to the UI thread to dismiss it.
                            joinExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    isJoining = true;
                                    // Any earlier joined file is removed first so the joiner
                                    // writes a fresh output.
                                    MediaFileUtils.deleteFile(recordFilePath);
                                    try {
                                        VideoJoiner joinVideo = new VideoJoiner(segmentPaths, recordFilePath);
                                        long start = System.currentTimeMillis();
                                        boolean success = joinVideo.join();
                                        LogUtils2.logTagged(TAG, "joinVideo time:" +
                                                (System.currentTimeMillis() - start));
                                        // The flag is cleared before results are posted, so a
                                        // retry after a failure is possible.
                                        isJoining = false;
                                        if (success) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    onVideoRecorded(recordFilePath, getBeautyInfo(),
                                                            getPropId(), getFilterId());
                                                    dismissLoading();
                                                }
                                            });
                                        } else {

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dismissLoading();
                                                    ToastUtil2.showToast(JdmmMediaMakerActivity.this, getString(2131823547));
                                                }
                                            });
                                        }
                                    } catch (Throwable e) {
                                        // Any error during joining is logged, reported with code
                                        // 3201 and shown as the same failure toast as a failed
                                        // join.
                                        e.printStackTrace();
                                        isJoining = false;
                                        ExceptionReporter.report(e, "MM_VM_3201");
                                        sendEvent("error_report_recrod", "3201_" + e.toString());
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissLoading();
                                                ToastUtil2.showToast(JdmmMediaMakerActivity.this, getString(2131823547));
                                            }
                                        });
                                    }

                                }
                            });
                        }
                    }
                }
            }
        });
    }


    /**
     * Created on first use, so pages that never compress do not start the pool.
     */
    public ExecutorService getCompressExecutor() {
        if (mediaExecutor == null) {
            mediaExecutor = ThreadPoolUtils.newThreadPool(1, 2);
        }
        return mediaExecutor;
    }

    /**
     * 取消录制，即是删除最后一个分段录制的视频
     */
    public final void deleteLastSegment() {
        // Removes the newest segment's file and its entry; recordedTime then takes the total that
        // removeLastSection returns from the record button.
        if (segmentPaths.size() > 0) {

            MediaFileUtils.deleteFile(segmentPaths.get(segmentPaths.size() - 1));
            segmentPaths.remove(segmentPaths.size() - 1);
        }
        recordedTime = recordButton.removeLastSection();
        updateTimeText(recordedTime);

        // When nothing is left the page returns to the idle state, hides finish and delete, and
        // deletes any joined video.
        if (recordedTime <= 0) {
            setRecordState(-1);
            stopTimeAnimation();
            setRecordingUi(false);
            deleteButton.setVisibility(View.GONE);
            finishButton.setVisibility(View.GONE);

            recordedTime = 0;

            if (!TextUtils.isEmpty(recordFilePath) && MediaFileUtils.deleteFile(recordFilePath)) {
                LogUtils2.logTagged(TAG, "delete Composite  video success. file:" + recordFilePath);
            }

        }

    }

    /**
     * 删除按钮点击事件
     */
    public final void onDeleteClick() {
        // Deleting the only segment resets the recording, so that case needs confirmation; with
        // more segments the last one goes without asking.
        if (segmentPaths.size() == 1) {
            final ConfirmDialog dialog =
                    DialogFactory2.createConfirmDialog(this, getResources()
                                    .getString(2131823559),
                            getResources().getString(2131823438),
                            getResources().getString(2131823440));
            if (dialog != null) {
                dialog.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteLastSegment();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else {
            deleteLastSegment();
        }


    }

    /**
     * The reference is cleared only after dismissing a showing popup; a popup that is not showing
     * stays referenced.
     */
    public void dismissTipPopup() {
        if (tipPopup == null) {
            return;
        }
        if (tipPopup.isShowing()) {
            tipPopup.dismiss();
            tipPopup = null;
        }
    }

    public final void setRecordState(int state) {
        recordState = state;
    }

    /**
     * 刷新时间显示
     *
     * @param alltime 已录制总时长
     */
    public final void updateTimeText(final long alltime) {
        // Posted because recordSegment calls it from the recording thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                timeText.setText(formatTime(alltime));
            }
        });
    }

    public final String formatTime(long time) {
        // Hours are dropped: 75,500 ms gives "01:15", and 3,700,000 ms gives "01:40".
        long min = (time % 3600000L) / 60000L;
        long s = (time % 60000L) / 1000L;
        String strMin = String.format("%02d", min);
        String strS = String.format("%02d", s);

        return strMin + ":" + strS;
    }

    /**
     * Opens the prop sheet with the shared config and current selection; its callbacks apply
     * props, track events and adjust controls when the sheet shows or hides.
     */
    public final void showPropDialog(boolean arvrInited) {
        if (isFinishing()) {
            return;
        }
        propFragment = PropDialogFragment.newInstance(featureConfig, selectedPropGroup, selectedProp,
                arvrInited, new PropDialogFragment.PropCallback() {
                    @Override
                    public void onGroupChosen(ReGroup group,
                                               boolean isSelected, ReBean propItem, String jsonStr) {
                        // The selected prop and group are kept together, and both are cleared when
                        // a prop is deselected.
                        if (isSelected) {
                            selectedProp = propItem;
                            selectedPropGroup = group;
                        } else {
                            selectedProp = null;
                            selectedPropGroup = null;
                        }
                        applyProp(group, isSelected, jsonStr);
                        String groupId = "-1";
                        String propId = propItem == null ? "-1" : propItem.resourceName;
                        if (group != null) {
                            groupId = group.id;
                        }

                        // A null group means the prop was removed; otherwise the event names the
                        // page, group and prop, using "-1" for a missing prop.
                        if (group == null) {
                            sendEvent("djkk", getPageType());
                        } else {
                            String eventId = isSelected ? "djsc" : "djfsc";
                            sendEvent(eventId, getPageType() + "_" + groupId + "_" + propId);
                        }

                    }

                    @Override
                    public void onGroupFocused(String items) {
                        sendEvent("djcd", getPageType() + "_" + items);
                    }

                    @Override
                    public void onShownChanged(boolean fromUser) {
                        // fromUser true here disables the beauty button and hides the bottom
                        // panel; false restores both.
                        setBeautyButtonEnabled(!fromUser, true);
                        setBottomPanelVisible(!fromUser);
                        // Hiding the sheet returns the follow button, but only when follow videos
                        // exist and no prop is applied.
                        if (hasFollowVideos() && !fromUser) {
                            if (wopaiButton != null) {
                                wopaiButton.setVisibility(selectedProp == null
                                        ? View.VISIBLE : View.GONE);
                            }
                        }
                        if (!fromUser) {
                            String groupId = selectedPropGroup == null
                                    ? "-1" : selectedPropGroup.id;
                            String propId = selectedProp == null ? "-1" : selectedProp.resourceName;
                            sendEvent("djwc", getPageType() + "_" + groupId + "_" + propId);

                        }
                        // Posted relayout lets the record view resize after the sheet changes the
                        // visible area.
                        headLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                if (videoRecordView != null) {
                                    videoRecordView.requestLayout();
                                }
                            }
                        });

                    }
                });

        // The same guard as the other sheets prevents duplicates; the follow button is hidden
        // while the prop sheet is open.
        if (!propFragment.isAdded() && getSupportFragmentManager()
                .findFragmentByTag("PropDialogFragment") == null) {
            propFragment.show(getSupportFragmentManager(), "PropDialogFragment");
            if (wopaiButton != null) {
                wopaiButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 切换录制中/未录制时的界面状态
     */
    public final void setRecordingUi(boolean recording) {
        // During recording, controls that would change the capture are hidden and the timer shown;
        // afterwards they return, subject to parameters, props and the follow sheet.
        if (recording) {
            albumButton.setVisibility(View.GONE);
            filterButton.setVisibility(View.GONE);
            propButton.setVisibility(View.GONE);
            flipCameraButton.setVisibility(View.GONE);
            hideRatioButton();
            setModeWheelVisible(false);
            recordTipView.setVisibility(View.VISIBLE);
            hideFollowButton();
        } else {
            // Album visibility follows showAlbum again, and updatePropButton reapplies the prop,
            // beauty and filter rules.
            albumButton.setVisibility(makerParam.showAlbum ? View.VISIBLE : View.GONE);
            flipCameraButton.setVisibility(View.VISIBLE);
            updatePropButton();
            showRatioButton();
            setModeWheelVisible(true);
            recordTipView.setVisibility(View.INVISIBLE);
            // With a visible follow sheet the mode wheel is hidden again, since the sheet covers
            // that area.
            if (hasFollowVideos()) {
                showFollowButton();
                if (isFollowFragmentVisible()) {
                    setModeWheelVisible(false);
                }
            }
        }
    }

    /**
     * Dismissing tolerates a saved state, and the reference is cleared so the next
     * showLoadingDialog builds a new fragment.
     */
    public final void dismissLoading() {
        if (loadingFragment != null && !loadingFragment.isHidden()) {
            loadingFragment.dismissAllowingStateLoss();
            loadingFragment = null;
        }
    }

    /**
     * Sends the picture error code, such as 5101 or 5102 from savePicture, as an analytics click.
     */
    public final void reportPictureError(int errorCode) {
        StringBuffer sb = new StringBuffer().append("error_code:").append(errorCode);
        Analytics.sendClick(this, "mm_picture_error", TAG, sb.toString(), "maker_media");
    }

    /**
     * 录制片段开始时设置进度起点
     *
     * @param durationTime2 片段时长
     */
    public final void startSegmentProgress(final long durationTime2) {
        // Posted to the UI thread, since recordSegment runs on the recording thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recordButton.startRecording(durationTime2);
            }
        });
    }

    /**
     * 录制一个分段，直到到达最长时长或停止录制
     */
    public final void recordSegment(String segmentPath) {
        // Runs on the recording thread; segmentDuration is 0 at this point because startRecord
        // reset it.
        startSegmentProgress(segmentDuration);
        // Loops while the total stays within maxTime and the state stays 0; with recordedTime 9000
        // and maxTime 15000, recording continues until segmentDuration passes 6000.
        while (recordedTime + segmentDuration <= maxTime && recordState == 0) {
            // While the record view reports waiting, no progress or time is pushed.
            if (videoRecordView.isWaiting()) {
                continue;
            }
            // Progress and time text are refreshed about every 50 ms while recording.
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            updateRecordProgress(segmentDuration);
            updateTimeText(recordedTime + segmentDuration);
        }
        // Segment time is added only after the loop, so recordedTime always holds whole finished
        // segments.
        recordedTime += segmentDuration;
        LogUtils2.logTagged(TAG, "timeAllCount：" + recordedTime + " timeCount:" + segmentDuration);
        LogUtils2.logTagged(TAG, "mRecordState = " + recordState);
        videoRecordView.finishRecording();
        // The path is added on the UI thread, so segmentPaths is only changed there.
        addSegmentPath(segmentPath);
        addSegmentProgress(segmentDuration);
    }

    /**
     * Marks the end of the segment on the record button's progress bar.
     */
    public final void addSegmentProgress(final long progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recordButton.pauseRecording(progress);
            }
        });
    }

    public final void addSegmentPath(final String segmentPath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                segmentPaths.add(segmentPath);
            }
        });
    }

    /**
     * Progress is applied only while still recording, since a queued update may arrive after the
     * user stopped.
     */
    public final void updateRecordProgress(final long progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (recordState == 0) {
                    recordButton.resumeRecording(progress);
                }
            }
        });
    }

    /**
     * Free space of the data partition in megabytes, or -1 if the query throws; the long API is
     * used only when asked and the platform supports it.
     */
    public long getAvailableSpaceMb(boolean useLongApi) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long result;
        try {
            long blockSize;
            long availableBlocks;
            if (useLongApi && Build.VERSION.SDK_INT >= 18) {
                blockSize = statFs.getBlockSizeLong();
                availableBlocks = statFs.getAvailableBlocksLong();
            } else {
                blockSize = statFs.getBlockSize();
                availableBlocks = statFs.getAvailableBlocks();
            }
            // Traced for block size 4096 and 1,000,000 free blocks: 4096×2/1024 = 8, ×1,000,000 =
            // 8,000,000, /2 = 4,000,000, /1024 = 3906.
            result = blockSize * 2L / 1024L * availableBlocks / 2L / 1024L;
        } catch (Throwable e) {
            LogUtils2.logThrowable("FileUtils", e);
            result = -1L;
        }
        return result;
    }

    /**
     * changeAlpha false keeps the current alpha, as the beauty sheet's callbacks do.
     */
    public final void setBeautyButtonEnabled(boolean enabled, boolean changeAlpha) {
        if (beautyButton != null) {
            beautyButton.setEnabled(enabled);
            if (changeAlpha) {
                beautyButton.setAlpha(enabled ? 1.0F : 0.5F);
            }
        }
    }

    /**
     * The photo panel locks the photo/video switch while continuous shots wait for confirmation
     * (switching would drop them); taking more shots stays possible.
     */
    public void setTakeEnabled(boolean enabled) {
        if (modeWheel != null) {
            modeWheel.setEnabled(enabled);
        }
    }

    public void setConfirmEnabled(boolean enabled) {
        if (finishButton != null) {
            finishButton.setEnabled(enabled);
        }
    }

    /**
     * INVISIBLE keeps the wheel's space so other controls do not shift.
     */
    public void setModeWheelVisible(boolean state) {
        modeWheel.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Redraws controls for recordState on the UI thread: idle restores everything, recording hides
     * all but the record controls, pausing stops the timer, and completion keeps only finish,
     * delete and close.
     */
    public final void refreshRecordUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (recordState) {
                    case -1:
                        stopTimeAnimation();
                        setRecordingUi(false);
                        finishButton.setVisibility(View.GONE);
                        deleteButton.setVisibility(View.GONE);
                        closeButton.setVisibility(View.VISIBLE);
                        updateBeautyButton();
                        break;
                    // Entering the recording state also removes the guide popup so it does not
                    // cover the controls.
                    case 0:
                        startTimeAnimation();
                        recordButton.startRecording(0L);
                        setRecordingUi(true);
                        finishButton.setVisibility(View.GONE);
                        deleteButton.setVisibility(View.GONE);
                        closeButton.setVisibility(View.GONE);
                        updateBeautyButton();
                        dismissTipPopup();
                        break;
                    case 1:
                        stopTimeAnimation();
                        break;
                    case 2:
                        stopTimeAnimation();
                        break;
                    // Completion hides album, filter and prop entries because the video can no
                    // longer change.
                    case 4:
                        stopTimeAnimation();
                        albumButton.setVisibility(View.GONE);
                        filterButton.setVisibility(View.GONE);
                        propButton.setVisibility(View.GONE);
                        finishButton.setVisibility(View.VISIBLE);
                        deleteButton.setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }

    /**
     * Unknown values fall back to "1:1".
     */
    public static String getRateText(CameraRateEnum cameraRate) {
        String result = "1:1";
        switch (cameraRate) {
            case MODE_PRO_3_4:
                result = "3:4";
                break;
            case MODE_POR_9_16:
                result = "9:16";
                break;
            case MODE_POR_16_9:
                result = "16:9";
                break;
            case MODE_POR_1_1:
            default:
                result = "1:1";
                break;
        }
        return result;
    }

    /**
     * Builds a label such as "录像比例9:16" in video mode, so it must be refreshed when the mode
     * changes.
     */
    public final String getRateDescription(CameraRateEnum cameraRate) {
        String prefix = currentOpenType == MmType.OPEN.RECORD_VIDEO ? "录像" : "拍照";
        String suffix = getRateText(cameraRate);

        return prefix + "比例" + suffix;
    }

    /**
     * Every click event from this page goes out with the class name and the same page id.
     */
    public void sendEvent(String eventName, String eventParam) {
        Analytics.sendClick(this, eventName, TAG, eventParam, "maker_media");
    }

    /**
     * 单张视频
     */
    public void onVideoRecorded(String recordFilePath, String isMakup,
                                String propId, String filterId) {
        // Turns a finished video file into a LocalMedia with capture details, then sends it to the
        // video editor or returns it directly; an empty path is ignored.
        if (TextUtils.isEmpty(recordFilePath)) {
            return;
        }
        LocalMedia media = new LocalMedia();
        media.setPath(recordFilePath);
        // Media type 2 marks video here, while savePicture uses 1 for images.
        media.setMediaType(2);
        media.setMimeType(MediaCheckUtil.getVideoMimeType(recordFilePath));
        media.putExtra("TakeRate", CameraRateEnum.getStringWithSize(cameraRate));
        media.putExtra("VideoRecordIsMakup", isMakup);
        media.putExtra("VideoPropId", propId);
        media.putExtra("VideoRecordFilterId", filterId);
        media.putExtra("FromType", "2");
        // Filter and prop are attached for reportContentUse, which reports and clears them.
        media.reBean = selectedFilter;
        media.prop = selectedProp;
        media.propGroup = selectedPropGroup;
        if (videoRecordView != null) {
            Size size = videoRecordView.getVideoSize();
            if (size != null) {
                media.setWidth(size.width);
                media.setHeight(size.height);
                // Orientation is 0 for landscape or square and 1 for portrait; a 1080×1920 video
                // gives 1.
                media.setOrientation((byte) (media.getWidth() >= media.getHeight() ? 0 : 1));
            }
            try {
                File file = new File(recordFilePath);
                // File size is stored as an int, and a failure to read it leaves the size unset.
                media.setSize((int) file.length());
            } catch (Exception e) {
            }
        }

        media.setDate(System.currentTimeMillis());
        // Reported after all fields are set, since this call clears the filter and prop objects
        // from the media.
        reportContentUse(media, true);

        if (makerParam.needEdit) {
            ArrayList<LocalMedia> selected = new ArrayList<>();
            media.setChecked(false);
            selected.add(media);
            String selectedId = "";
            // The follow video id goes to the editor only when one was chosen; otherwise it is
            // empty.
            if (videoRecordView != null && selectedFollowVideo != null) {
                selectedId = selectedFollowVideo.id;
            }

            VideoEditLauncher.create().copyFrom(makerParam)
                    .setMediaList(selected)
                    .setFollowVideoId(selectedId).setFromRecord(true)
                    .startVideoEdit(this, 58701);
        } else {     //不走编辑界面
            // Without editing, the video is copied into the system album only when saveToAlbum is
            // set.
            if (makerParam.saveToAlbum) {  //是否保存到相册
                MediaFileUtils.insertToAlbum(this, recordFilePath, true);
            }
            if (!TextUtils.isEmpty(recordFilePath)) {
                // An album source gets the single media and return state 100 on its own intent;
                // other sources receive it as the new selection.
                if (makerParam.fromType == MmType.FROM_TYPE.ALBUM) {
                    Intent intent = getIntent();
                    intent.putExtra("videoRecordReturnState", 100);
                    intent.putExtra("KEY_PARAM", media);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    selectedMedia = new ArrayList<>();
                    media.setChecked(true);
                    selectedMedia.add(media);
                    completeSelection();
                }
            }
        }

    }

    /**
     * Sends one content_use event for the filter and one for the prop on the media, then clears
     * them so a later call does not report them again.
     */
    public final void reportContentUse(LocalMedia media, boolean isVideoPage) {
        if (media == null) {
            return;
        }
        try {
            // The string joins resource name, a type label, group id or "NULL", title or "NULL"
            // and the page kind, for example "f1_滤镜_NULL_NULL_拍照页".
            if (media.reBean != null) {
                StringBuffer sb = new StringBuffer();
                sb.append(media.reBean.resourceName).append("_").append("滤镜").append("_");
                String groupId = media.reBean.group == null ? "NULL" :
                        media.reBean.group.id;
                sb.append(groupId).append("_");
                String propId = TextUtils.isEmpty(media.reBean.title) ? "NULL" : media.reBean.title;
                sb.append(propId).append("_").append(isVideoPage ? "拍视频页" : "拍照页");
                Analytics.sendClick(this, "content_use", TAG, sb.toString(), "maker_media");
                media.reBean = null;
            }
        } catch (Throwable e) {

        }

        // Caught separately, so a failure in the filter report does not stop the prop report.
        try {
            if (media.prop != null) {
                StringBuffer sb = new StringBuffer();
                sb.append(media.prop.resourceName).append("_").append("道具").append("_");
                String groupId = media.propGroup == null ? "NULL" :
                        media.propGroup.id;
                sb.append(groupId).append("_");
                String propId = TextUtils.isEmpty(media.prop.title) ? "NULL" : media.prop.title;
                sb.append(propId).append("_").append(isVideoPage ? "拍视频页" : "拍照页");
                Analytics.sendClick(this, "content_use", TAG, sb.toString(), "maker_media");
                media.prop = null;
                media.propGroup = null;
            }
        } catch (Throwable e) {

        }
    }

    /**
     * 保存拍照结果
     *
     * @param bitmap   拍到的图片
     * @param isMakup  美颜参数
     * @param propId   道具id
     * @param filterId 滤镜id
     */
    public void savePicture(Bitmap bitmap, String isMakup, String propId, String filterId) {
        // Saves the captured bitmap as a JPEG, builds its LocalMedia, and either opens an editor
        // or returns the picture, depending on needEdit and the source.
        if (bitmap == null || bitmap.isRecycled()) {
            reportPictureError(5102);
            return;
        }

        // File names come from the current time in milliseconds, so shots in the same millisecond
        // would share a name.
        String fileName = System.currentTimeMillis() + ".jpg";
        String makeDirName = "make";
        String path = MediaFileUtils.saveBitmap(bitmap, MediaFileUtils.getPathInDir(makeDirName, fileName), Bitmap.CompressFormat.JPEG);

        // A missing file after saving is reported with code 5101 and a toast; a missing or
        // recycled bitmap was reported as 5102 above.
        if (!MediaFileUtils.isPathExists(path)) {
            reportPictureError(5101);
            ToastUtil2.showToast(getApplicationContext(), "拍照失败，请重试");
            return;
        }

        LocalMedia item = new LocalMedia();
        item.setPath(path);
        item.setSourcePath(path);
        item.setMimeType(MediaCheckUtil.getImageMimeType(path));
        item.setMediaType(1);
        item.setWidth(bitmap.getWidth());
        item.setHeight(bitmap.getHeight());
        item.setOrientation((byte) (item.getWidth() >= item.getHeight() ? 0 : 1));
        try {
            File file = new File(path);
            item.setSize((int) file.length());
        } catch (Exception e) {
        }

        item.setDate(System.currentTimeMillis());
        item.putExtra("TakeRate", CameraRateEnum.getStringWithSize(cameraRate));
        item.putExtra("ImageTakePhotoIsMakup", isMakup);
        item.putExtra("ImagePropId", propId);
        item.putExtra("ImageTakePhotoFilterId", filterId);
        item.putExtra("FromType", "2");

        item.reBean = selectedFilter;
        item.prop = selectedProp;
        item.propGroup = selectedPropGroup;

        // The manager gets every saved picture so it can later store it with the session.
        if (mediaManager != null) {
            mediaManager.addMedia(item);
        }
        reportContentUse(item, false);

        // With editing required, an editor source gets the earlier selection plus the new picture
        // back at once; other sources open an editor with only the new picture.
        if (makerParam.needEdit) {
            item.setChecked(true);
            ArrayList<LocalMedia> selected = new ArrayList<>();
            if (makerParam.fromType == MmType.FROM_TYPE.EDITOR) {
                if (selectedMedia.size() > 0) {
                    selected.addAll(selectedMedia);
                }
                selected.add(item);
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("KEY_PARAM", selected);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                selected.add(item);
                // A single-picture limit with singleEdit uses the single-image tool; otherwise the
                // photo editor opens, and both report under 58704.
                if (makerParam.maxCount == 1 && makerParam.singleEdit) {
                    GiftLauncher.newBuilder().copyFrom(makerParam)
                            .setSelectedMedia(selected)
                            .setFromType(MmType.FROM_TYPE.ALBUM)
                            .start(this, 58704);
                } else {
                    PhotoEditLauncher.create().copyFrom(makerParam).setMaxCount(
                            makerParam.maxCount).setMediaList(
                            selected).setFromType(
                            MmType.FROM_TYPE.TAKE_PHOTO).start(
                            this, 58704);
                }
            }
            // Return prevents the non-editing steps below from also running.
            return;
        }

        //不走编辑页面的处理
        if (makerParam.saveToAlbum) {   //是否保存到相册

            // Without editing, the picture is copied into the system album only for ALBUM and
            // OTHER sources.
            if (makerParam.fromType == MmType.FROM_TYPE.ALBUM
                    || makerParam.fromType == MmType.FROM_TYPE.OTHER) {
                MediaFileUtils.insertToAlbum(this, path, false);
            }
        }

        if (selectedMedia == null) {
            selectedMedia = new ArrayList<>();
        }
        item.setChecked(false);
        selectedMedia.add(item);
        // An album source gets the picture with return state 101 on its own intent; other sources
        // add it to the selection and go through possible compression.
        if (makerParam.fromType == MmType.FROM_TYPE.ALBUM) {
            Intent intent = getIntent();
            intent.putExtra("videoRecordReturnState", 101);
            intent.putExtra("KEY_PARAM", item);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            handleSelectedMedia();
        }

    }

    /**
     * Runs the compression check with no source intent, so no KEY_ORIGINAL flag is copied.
     */
    public void handleSelectedMedia() {
        compressAndFinish((Intent) null);
    }

    /**
     * Builds the wheel entries for the allowed modes: one entry for photo only or video only, and
     * both, photo first, for any other value.
     */
    public final void initWheelItems(final MmType.ALLOW_TAKE_TYPE allowType) {
        wheelItems.clear();
        if (allowType == MmType.ALLOW_TAKE_TYPE.TAKE_PHOTO) {
            wheelItems.add(
                    new HorizontalWheelView.WheelItem(getResources().getString(2131823550),
                            MmType.OPEN.TAKE_PHOTO));
        } else if (allowType == MmType.ALLOW_TAKE_TYPE.RECORD_VIDEO) {

            wheelItems.add(
                    new HorizontalWheelView.WheelItem(getResources().getString(2131823551),
                            MmType.OPEN.RECORD_VIDEO));
        } else {

            wheelItems.add(
                    new HorizontalWheelView.WheelItem(getResources().getString(2131823550),
                            MmType.OPEN.TAKE_PHOTO));
            wheelItems.add(
                    new HorizontalWheelView.WheelItem(getResources().getString(2131823551),
                            MmType.OPEN.RECORD_VIDEO));
        }

        modeWheel.setItems(wheelItems);

    }

    /**
     * Copies open type, time limit and allowed modes from the parameters and rebuilds the wheel; a
     * null argument changes nothing.
     */
    public void applyParam(MediaMakerParam mediaParam) {
        if (mediaParam == null) {
            return;
        }
        currentOpenType = mediaParam.openType;
        // Duration is given in seconds; 15 becomes 15000 ms.
        maxTime = mediaParam.videoMaxDuration * 1000L;
        allowTakeType = mediaParam.allowTakeType;
        // The starting mode becomes the default that the first layout selects in the wheel.
        defaultOpenType = currentOpenType;
        initWheelItems(allowTakeType);
    }

    /**
     * Returns the position of the first item holding the mode, or 0 when none matches.
     */
    public final int getWheelIndex(MmType.OPEN type) {
        int selectedIndex = 0;
        for (int i = 0; i < wheelItems.size(); ++i) {
            Object item = wheelItems.get(i).getData();
            if (item instanceof MmType.OPEN) {
                if ((MmType.OPEN) item == type) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        return selectedIndex;
    }

    /**
     * ARVR groups apply through the sticker path, and other groups through loadProp; a null group
     * clears both.
     */
    public final void applyProp(ReGroup group, boolean isSelected, String jsonStr) {
        if (group != null && group.isArvr()) {
            if (videoRecordView != null) {
                videoRecordView.setStickerPath(isSelected ? jsonStr : "", group.tagType, false);
            }
        } else {
            if (videoRecordView != null) {
                videoRecordView.setStickerPath("", "", false);
            }
        }
        float alpha = 1.0F;
        // A non-ARVR prop locks the ratio button while selected, since such props fix the frame.
        if (group != null && !group.isArvr()) {
            videoRecordView.loadProp(jsonStr, isSelected);
            if (ratioButton != null) {
                ratioButton.setEnabled(!isSelected);
                ratioButton.setAlpha(isSelected ? 0.5F : alpha);
            }
        } else {
            videoRecordView.loadProp(null, isSelected);
            if (ratioButton != null) {
                ratioButton.setEnabled(true);
                ratioButton.setAlpha(1.0F);
            }
        }
    }

    /**
     * Sets the top icons for the ratio, with isWearAble choosing the tint for the ratio, beauty,
     * flip and close buttons.
     */
    public final void updateTopButtons(final CameraRateEnum cameraRate, boolean isWearAble) {
        closeButton.setImageResource(2131234196);
        closeButton.setColorFilter(ColorButtom.getColorFilter(isWearAble));
        int ratioResId;
        switch (cameraRate) {
            case MODE_POR_16_9:
                ratioResId = 2131234206;
                break;
            case MODE_POR_9_16:
                ratioResId = 2131234212;
                break;
            case MODE_POR_1_1:
                ratioResId = 2131234208;
                break;
            default:
                ratioResId = 2131234210;
                break;
        }
        ratioButton.setImageResource(ratioResId);
        ratioButton.setColorFilter(ColorButtom.getColorFilter(isWearAble));
        beautyButton.setImageResource(2131234195);
        beautyButton.setColorFilter(ColorButtom.getColorFilter(isWearAble));
        flipCameraButton.setImageResource(2131234219);
        flipCameraButton.setColorFilter(ColorButtom.getColorFilter(isWearAble));
        // The tag carries the tint choice to updateFlashButton, which also runs after later flash
        // changes.
        flashButton.setTag(isWearAble);
        updateFlashButton();

    }

    /**
     * Opens the album picker for the current mode under request code 10010; when the page itself
     * was opened from the album, it returns there instead.
     */
    public void openAlbum(MmType.OPEN type) {
        if (type == MmType.OPEN.TAKE_PHOTO) {
            // Photo mode keeps the current selection in the picker and hides videos when opened
            // from the editor.
            if (makerParam.fromType != MmType.FROM_TYPE.ALBUM) {
                AlbumPicker.builder().copyFrom(makerParam).setMaxCount(makerParam.maxCount).setSelectedMedia(selectedMedia).setAlbumType(
                        makerParam.fromType == MmType.FROM_TYPE.EDITOR ?
                                MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO
                                : MmType.ALBUM.BOTH).setFromType(MmType.FROM_TYPE.TAKE_PHOTO).setStartIndex(
                        0).start(this, 10010);
            } else {
                // From the album, photo mode returns the current selection through closePage.
                closePage();
            }
        } else {
            if (makerParam.fromType != MmType.FROM_TYPE.ALBUM) {
                // Opened from the editor, video mode allows a single video; otherwise the album
                // type follows the allowed modes.
                AlbumPicker.builder().copyFrom(makerParam).setMaxCount((makerParam.fromType == MmType.FROM_TYPE.EDITOR) ? 1 : makerParam.maxCount
                ).setAlbumType(makerParam.fromType == MmType.FROM_TYPE.EDITOR ?
                        MmType.ALBUM.VIDEO
                        : MmType.toAlbum(makerParam.allowTakeType))
                        .setFromType(MmType.FROM_TYPE.RECORD_VIDEO)
                        .setStartIndex(0).start(this, 10010);
            } else {
                // From the album, video mode finishes without setting a result.
                finish();
            }
        }
    }

    /**
     * Sizes the content area to a 9:16 frame within the view and the bottom panel to 4/9 of that
     * width, then positions the preview.
     */
    public final void adjustContentLayout(int width, int height) {
        float cameraViewWidth = width;
        float cameraViewHeight = height;
        int statusBarHeight = UnStatusBarTintUtil.getStatusBarHeight(this);
        int n = 0;

        ViewGroup.LayoutParams cll = contentLayout.getLayoutParams();
        //9：16的比例显示 全屏显示
        if (cameraViewHeight / cameraViewWidth <= 16f / 9f) {
            // Screens no taller than 16:9 keep the height and narrow the width; 1080×1920 stays
            // 1080 wide.
            cameraViewWidth = cameraViewHeight / (16f / 9f);

        } else {
            // Taller screens keep the width; 1080×2340 gives a height of 1920.
            cameraViewHeight = cameraViewWidth * (16f / 9f);

            int margin = (int) getResources().getDimension(2131166171);
            // With a 72px status bar, 1920 + 72 = 1992 leaves 348px, at least one status bar more,
            // so a bottom margin is added.
            if (cameraViewHeight + statusBarHeight < height
                    && height - (cameraViewHeight + statusBarHeight) >= statusBarHeight) {
                //上下都有空余，底部留出边距
                hasExtraTopSpace = true;
                n = margin;
            }

        }
        cll.width = (int) cameraViewWidth;
        cll.height = (int) cameraViewHeight + n;
        bottomPanel.getLayoutParams().width = cll.width;
        // For a 1080 width the bottom panel becomes 480px tall.
        bottomPanel.getLayoutParams().height = cll.width * 4 / 9;

        // Passes the new content width, so the preview is sized from the layout rather than from
        // the camera view.
        adjustPreviewLayout(cameraRate, cll.width);

    }

    /**
     * After layout, fits the preview for the ratio between header and bottom panel, sets its
     * margins and size, and chooses contrast and status bar styling from where the preview ends.
     */
    public final void adjustPreviewLayout(final CameraRateEnum cameraRate, final int width) {
        headLayout.post(new Runnable() {
            @Override
            public void run() {
                LogUtils2.logTagged(TAG, "--------------------------");
                float titleBottom;
                // With extra top space the header's on-screen bottom is used; otherwise only its
                // height.
                if (hasExtraTopSpace) {
                    int headLayoutY1 = DimensionUtils.getViewY(headLayout);
                    titleBottom = headLayoutY1 + headLayout.getHeight();
                    LogUtils2.logTagged(TAG, "headLayoutY1:" + headLayoutY1 + " titleBottom1:" + titleBottom);
                } else {
                    titleBottom = headLayout.getHeight();
                    LogUtils2.logTagged(TAG, "titleBottom2:" + titleBottom);
                }
                int bottom = DimensionUtils.getViewY(bottomPanel);

                LogUtils2.logTagged(TAG, "clBottomY:" + bottom);
                // dreamH is the free height between header and bottom panel.
                float dreamH = bottom - titleBottom;//顶部比例控件到底部控件间空一块可用控件区域高度
                float cameraViewHeight = 0;
                LogUtils2.logTagged(TAG, "dreamH:" + dreamH);


                // The preview height is the width times this ratio; a width of 1080 and ratio 4/3
                // give 1440.
                float rate = CameraRateEnum.getHwRateWithSizeMode(cameraRate);
                int displayW = width <= 0 ? videoRecordView.getCameraViewWidth() : width;
                int displayH = (int) (displayW * rate);
                // When the preview fits, its top margin centres it in the free area; with
                // titleBottom 200, header at 0 and dreamH 1500, a 1440 preview gets a margin of
                // 230.
                if (dreamH > displayH) {
                    //可用区域足够，预览区域在可用区域内居中
                    int headLayoutY2 = DimensionUtils.getViewY(headLayout);
                    LogUtils2.logTagged(TAG, "headLayoutY2:" + headLayoutY2);
                    cameraViewHeight = titleBottom - headLayoutY2 + (dreamH - displayH) / 2f;
                } else {
                    // When it does not fit, the preview starts below the header with extra space,
                    // or at the top otherwise.
                    if (hasExtraTopSpace) {
                        cameraViewHeight = headLayout.getHeight();
                    }
                }

                int contentY = DimensionUtils.getViewY(contentLayout);
                // finalY is the preview's bottom on screen, used to judge which controls lie over
                // the preview.
                int finalY = (int) (DimensionUtils.getViewY(contentLayout) + cameraViewHeight + displayH);

                LogUtils2.logTagged(TAG, "finalY:" + cameraViewHeight);
                LogUtils2.logTagged(TAG, "displayW:" + displayW + " displayH:" + displayH);

                ConstraintLayout.LayoutParams cls = (ConstraintLayout.LayoutParams) videoRecordView.getLayoutParams();
                ConstraintLayout.LayoutParams cll = (ConstraintLayout.LayoutParams) wearPreviewImage.getLayoutParams();

                //设置全局控件适应 预览区域大小
                cls.topMargin = cll.topMargin = (int) cameraViewHeight;
                // The wear preview image is kept at the same size and position as the camera
                // preview.
                cll.width = cls.width = displayW;
                cll.height = cls.height = displayH;

                // Each flag is true when the control lies below the preview's bottom edge, or for
                // the top buttons when the header sits above the preview's top.
                modeWheel.setDeepColor(DimensionUtils.getViewY(modeWheel) > finalY);

                updateTopButtons(cameraRate, DimensionUtils.getViewY(headLayout) < finalY - displayH);
                setButtonsDeepColor(finalY < DimensionUtils.getViewY(albumButton));
                setTimeTextDeepColor(finalY < DimensionUtils.getViewY(timeText));
                if (recordButton != null) {
                    setRecordButtonDeepColor(finalY < DimensionUtils.getViewY(recordButton));
                }

                int statusBarH = UnStatusBarTintUtil.getStatusBarHeight(JdmmMediaMakerActivity.this);
                // If the preview reaches into the status bar, the header is padded clear of it and
                // the status bar is restyled.
                if (cameraViewHeight <= statusBarH) {
                    headLayout.setPadding(0, statusBarH - contentY, 0, 0);
                    if (!UnStatusBarTintUtil.setStatusBarDarkMode(JdmmMediaMakerActivity.this)) {
                        UnStatusBarTintUtil.setStatusBarLightMode(JdmmMediaMakerActivity.this);
                    }
                    UnStatusBarTintUtil.setBackgroundColor(JdmmMediaMakerActivity.this, getResources().getColor(2131100686));
                } else {
                    if (!UnStatusBarTintUtil.setStatusBarLightMode(JdmmMediaMakerActivity.this)) {
                        UnStatusBarTintUtil.setBackgroundColor(JdmmMediaMakerActivity.this, JdmmMediaMakerActivity.this.getResources().getColor(2131100686));
                    }
                }
                headLayout.setVisibility(View.VISIBLE);
                setBottomPanelVisible(true);
                contentLayout.requestLayout();

            }
        });

    }

    /**
     * Reuses an existing loading fragment, adding it with a state-loss tolerant commit; errors are
     * caught and no dialog is shown.
     */
    public final void showLoadingDialog(String message, boolean cancelable) {
        if (!isFinishing()) {
            try {
                if (loadingFragment == null) {
                    loadingFragment = LoadingDialogFragment.newInstance(message);
                }
                loadingFragment.setDismissOnBack(cancelable);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(loadingFragment, "LoadingDialogFragment");
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCameraOpened(boolean isSuccess, int w, int h) {
    }

    /**
     * Applies a prop's ratio if it requires one, and shows or hides the wear preview and guide
     * image for props that include them.
     */
    @Override
    public void onPropFrameWear(CameraRateEnum cameraRate, String modeId, String modelId, PropFrameBean propFrameBean) {
        if (cameraRate != null) {
            //当前图片大小比例需要切换情况处理
            JdmmMediaMakerActivity.this.cameraRate = cameraRate;
            applyCameraRate(cameraRate);
            ratioButton.setContentDescription(getRateDescription(cameraRate));
        }
        if (propFrameBean != null && propFrameBean.wear != null) {
            if (wearPreviewImage != null) {
                wearPreviewImage.setVisibility(View.VISIBLE);
                String wearPreviewFile =
                        "file://" + modeId +
                                File.separator + modelId + File.separator +
                                propFrameBean.wear.previewFileName;
                ImageLoader.displayImage((wearPreviewFile), wearPreviewImage,
                        2131234157, false);
            }

            if (propContainer != null) {
                propContainer.setVisibility(View.VISIBLE);
            }
            if (previewImage != null) {
                wearImageUrl = "file://" + modeId + File.separator + modelId
                        + File.separator + propFrameBean.wear.guide.fileName;
                ImageLoader.displayImageWithListener(wearImageUrl, previewImage,
                        2131234157, false, new ImageLoader.LoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, final Bitmap bmp) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The container gets a fixed width and a height keeping
                                        // the guide's aspect; a width of 200 and a 300×450 bitmap
                                        // give 300.
                                        int divW = getResources().getDimensionPixelSize(2131166165);
                                        int divH = bmp.getHeight() * divW
                                                / bmp.getWidth();
                                        propContainer.getLayoutParams().width = divW;
                                        propContainer.getLayoutParams().height = divH;
                                        propContainer.requestLayout();
                                    }
                                });
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, ImageLoader.FailReason failReason) {

                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });
            }
        } else {

            // Props without wear data hide both the preview image and its container.
            if (wearPreviewImage != null) {
                wearPreviewImage.setVisibility(View.GONE);
            }
            if (propContainer != null) {
                propContainer.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Stores the engine state and loads prop data that depends on it before refreshing the beauty
     * button.
     */
    @Override
    public void onArvrInited(boolean arvrInited) {
        this.arvrInited = arvrInited;
        //道具数据的初始化也在这里
        initFeatureConfig(this.arvrInited);
        updateBeautyButton();
    }

    @Override
    public void onArvrModelLoad(String modelName, String modelId, final boolean isSuccessed, boolean isFromProp) {
        // A failed load of the selected prop clears the selection, so later captures do not report
        // a prop that is not applied.
        if (!isSuccessed && selectedProp != null && modelId.equals(selectedProp.getLocalPath())) {
            //道具加载失败时清除当前选中的道具
            selectedProp = null;
            selectedPropGroup = null;
        }

        // Only loads started from the prop sheet update its selection state; other loads show a
        // toast instead.
        if (propFragment != null && isFromProp) {
            propFragment.updateGroupSelection(modelId, modelName, isSuccessed);
        }

        if (!isFromProp) {
            videoRecordView.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil2.showToast(getApplicationContext(), isSuccessed ? "加载失败，请重试" : "卸载失败，请重试");
                }
            });
        }
    }

    /**
     * Passing -1 as width makes adjustPreviewLayout take the camera view's width.
     */
    public final void applyCameraRate(CameraRateEnum cameraRate) {
        videoRecordView.setCameraRate(cameraRate);
        adjustPreviewLayout(cameraRate, -1);
    }

    /**
     * 录制结束后清理分段文件
     */
    public void clearRecord(boolean deleteAll) {
        // Resets the time and state; with deleteAll and needEdit every segment file and the joined
        // file are deleted.
        recordedTime = 0L;
        int i = 0;
        if (deleteAll && makerParam.needEdit) {
            for (; i < segmentPaths.size(); i++) {
                MediaFileUtils.deleteFile(segmentPaths.get(i));
            }
        } else if (segmentPaths.size() != 1) {
            // Otherwise segment files are deleted unless there is exactly one, because
            // finishRecord returns that single segment as the video itself.
            for (; i < segmentPaths.size(); i++) {
                MediaFileUtils.deleteFile(segmentPaths.get(i));
            }
        }
        if (!TextUtils.isEmpty(recordFilePath) && makerParam.needEdit && deleteAll) {
            MediaFileUtils.deleteFile(recordFilePath);
        }
        // The list is cleared in every case, so kept files are no longer tracked.
        segmentPaths.clear();
        setRecordState(-1);
    }

    /**
     * Loads prop groups for the channel and the category's prop status; once the status load
     * completes, the prop, beauty and filter buttons are refreshed.
     */
    public final void initFeatureConfig(boolean arvrInited) {
        if (featureConfig != null) {
            featureConfig.loadGroups(makerParam.channel, arvrInited, null);
            featureConfig.loadStatus(makerParam.channel, makerParam.cate3Id, new PropListener.OnCompleteListener() {
                @Override
                public void onComplete() {
                    updatePropButton();
                }
            });
        }


    }

}
