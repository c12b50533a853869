/*
 * Lets the user pick local images and videos, shown in three MediaListFragment tabs (all, images,
 * videos) inside a ViewPager, with a horizontal strip of selected items and a popup for switching
 * albums. onCreate reads the parameters, builds the views, then checks permissions and either
 * requests them or asks MediaLoader to load. onFoldersLoaded feeds the folders back into the popup
 * and the fragments. The selection lives in mSelectedMedia and is shared by reference with the
 * fragments, the strip adapter and the preview, editor and capture screens, which are opened with
 * request codes 58701 to 58705 and handled in onActivityResult. After any selection change
 * refreshAll re-syncs the counters, the bottom bar, the strip and the current tab. The result goes
 * back to the caller through compressAndFinish and then finishWithResult.
 */
package com.jd.lib.mediamaker.picker.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.jd.lib.mediamaker.JdmmBaseActivity;
import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.base.TransitionAnim;
import com.jd.lib.mediamaker.base.ViewClickListener;
import com.jd.lib.mediamaker.editer.photo.EditPhotoParam;
import com.jd.lib.mediamaker.editer.photo.JdmmPhotoTemplateActivity;
import com.jd.lib.mediamaker.editer.video.view.LinearLayoutManagerWrap;
import com.jd.lib.mediamaker.maker.MediaMaker;
import com.jd.lib.mediamaker.maker.OpenCallbackHolder;
import com.jd.lib.mediamaker.picker.MediaPickerParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.picker.entity.LocalMediaFolder;
import com.jd.lib.mediamaker.picker.view.DropDownViewPager;
import com.jd.lib.mediamaker.pub.LoadingDialogFragment;
import com.jd.lib.mediamaker.pub.MmType;
import com.jd.lib.mediamaker.pub.Size;
import com.jd.lib.mediamaker.utils.BitmapUtils2;
import com.jd.lib.mediamaker.utils.ChangeNotifier;
import com.jd.lib.mediamaker.utils.DimensionUtils;
import com.jd.lib.mediamaker.utils.EventMapUtils;
import com.jd.lib.mediamaker.utils.FlagState;
import com.jd.lib.mediamaker.utils.LogUtils2;
import com.jd.lib.mediamaker.utils.MediaFileUtils;
import com.jd.lib.mediamaker.utils.PickerConfig;
import com.jd.lib.mediamaker.utils.ThreadPoolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutorService;

import analytics.Analytics;
import photo.clip.GiftLauncher;
import editor.launch.PhotoEditLauncher;
import editor.launch.VideoEditLauncher;
import mediaadapter.MediaPagerAdapter;
import mediaadapter.PreviewCallbacks;
import app.picker.check.MediaLimitChecker;
import medialoader.MediaLoader;

import org.json.JSONObject;

import permission.PermissionHelper2;
import album.logging.AppRuntime;
import app.systemalbum.SystemAlbumUtils;
import app.systemalbum.MediaCache;
import app.systemalbum.MediaCheckUtil;
import albumpage.AlbumPageMatUtil;
import widget.AlbumPopupWindow;
import toast.ToastUtil2;

/**
 * 媒体选择页面
 */
public class JdmmMediaPickerActivity extends JdmmBaseActivity implements View.OnClickListener, MediaListFragment.SelectCallback, MediaLoader.LoadCallback {

    /**
     * Page id sent with the page view in onCreate and with the close click in onClick.
     */
    public final String pageName = "pick_media";
    /**
     * Ordered selection. onSelectChanged and addSelectedMedia insert videos at index 0, so element
     * 0 is the item that launchNextStep, updateCountText, isSelectionValid and updateBottomBar
     * inspect. The same list object is handed to the strip adapter, the fragments (through
     * getSelectedMediaDataList) and the preview intent.
     */
    public final ArrayList<LocalMedia> mSelectedMedia = new ArrayList<>();
    /**
     * Static, so it counts onCreate calls across all instances of this activity; the shown code
     * never decrements it.
     */
    public static int createCount;
    /**
     * Set only by onBackPressed, and passed to the loader's onPickerClosed once the release in
     * onDestroy completes.
     */
    public boolean mExiting;
    public TextView mCountText;
    public Button mNextButton;
    public CheckBox mOriginalCheckBox; // 原图选择
    public RadioGroup mTypeGroup;
    public RadioButton mAllRadio;
    public RadioButton mImageRadio;
    public RadioButton mVideoRadio;
    /**
     * 0 = all, 1 = images, 2 = videos. It is also the ViewPager page index, because initViewPager
     * adds the fragments in that order.
     */
    public int mCurrentTab;
    public TextView mBottomHint;
    public ViewPager mViewPager;
    public MediaPagerAdapter mPagerAdapter;
    /**
     * Starts as the "all photos" string from initParams. It is compared by name in onAlbumSelected
     * and findFolderByName to decide which folder's lists to show.
     */
    public String mCurrentAlbumName; // 当前相册名称
    public List<LocalMedia> mAllMedias = new ArrayList<>();
    public MediaListFragment mAllMediaFragment; // 全部
    public List<LocalMedia> mImageMedias = new ArrayList<>(); // 所有照片
    public MediaListFragment mImageFragment;
    public List<LocalMedia> mVideoMedias = new ArrayList<>(); // 所有视频
    public MediaListFragment mVideoFragment;
    /**
     * Identity token bound to the loader in initParams and passed to paged loads and to release,
     * so the loader can tell which picker a request belongs to.
     */
    public Object mLoadTag = new Object();
    public MediaLoader mediaLoader;
    /**
     * Chooses between loadFirst/loadPagedFirst and load/loadPaged. It is cleared by the first
     * non-empty folder callback and set back to true whenever the permission state changes.
     */
    public boolean mFirstLoad = true;
    /**
     * Created during construction on the main thread, so posted runnables run on the UI thread.
     * onDestroy removes everything still queued.
     */
    public Handler handler = new Handler();// 处理UI
    public RecyclerView recyclerView; // 已选列表
    /**
     * Last value returned by checkPermission. 0 triggers a request in onCreate and 1 shows the
     * permission tip. onGranted writes 2 on SDK 33 and below.
     */
    public int permissionState = 0;
    public View mPermissionTip;
    /**
     * True only when singleTapSelect is on and both showVideoEdit and allowOriginal are off. It
     * controls which fragments are checkable and whether the selection is cleared after starting
     * the video editor.
     */
    public boolean mTabsEnabled = true;
    public TextView albumNameText;
    public ImageView closeImage;
    public ImageView arrowImage;
    public View anchorView;
    public AlbumPopupWindow albumPopup;
    public PreviewCallbacks adapter;
    public View selectedContainer, selectBar;
    public View albumSwitch;
    /**
     * Type last passed to switchAlbum. It is used to parse the system picker's result under
     * request 58705.
     */
    public MmType.ALBUM mAlbumType = MmType.ALBUM.IMAGE;
    public MediaPickerParam param;
    public Button submitButton; // 确定按钮
    public LoadingDialogFragment loadingDialog;
    public AlbumPageMatUtil trackHelper;

    /**
     * Stops a second preview or selection from opening while one is pending. It is set just before
     * openPreview and cleared at the top of every onActivityResult.
     */
    public boolean mPreviewOpening = false;
    /**
     * Created lazily by getExecutor and used only for compression in compressAndFinish.
     */
    public ExecutorService executor;


    /**
     * Popup callback. The popup is dismissed before the name check, so choosing the album that is
     * already shown still closes the popup. Choosing a different album replaces all three lists
     * with the ones the popup passed in and pushes each to its fragment.
     */
    private void onAlbumSelected(AlbumPopupWindow popup, String albumName,
                                 List<LocalMedia> images,
                                 List<LocalMedia> videos,
                                 List<LocalMedia> all) {
        if (popup.isShowing()) {
            popup.dismissPopup();
        }
        if (mCurrentAlbumName.equals(albumName)) return;
        mCurrentAlbumName = albumName;
        albumNameText.setText(albumName);
        mAllMedias = all;
        mImageMedias = images;
        mVideoMedias = videos;
        mAllMediaFragment.setData(mAllMedias);
        mImageFragment.setData(mImageMedias);
        mVideoFragment.setData(mVideoMedias);
    }

    /**
     * Selection mode 1 means the original box is checked and 0 means unchecked. The 58703 result
     * reads this mode back to restore the box after the preview. The content description is
     * swapped to the opposite action.
     */
    private void onOriginalChanged(CompoundButton buttonView, boolean isChecked) {
        PickerConfig.getInstance().selectionMode = isChecked ? 1 : 0;
        mOriginalCheckBox.setContentDescription(getString(isChecked ? R.string.jdmm_content_desc_button_not_original : R.string.jdmm_content_desc_button_original));
    }

    /**
     * Any id other than photo_radio or video_radio, including all_radio, maps to tab 0. Each
     * branch also picks the exposure event and the page name for the click report.
     * switchToCurrentTab then moves the pager to match.
     */
    private void onTypeChanged(RadioGroup radioGroup, int lastCheckedId) {
        String pageName;
        String eventId;
        if (lastCheckedId == R.id.photo_radio) {
            mCurrentTab = 1;
            pageName = "pick_photo";
            eventId = "album_albumpage_photo_expo";
        } else if (lastCheckedId == R.id.video_radio) {
            mCurrentTab = 2;
            pageName = "pick_video";
            eventId = "album_albumpage_video_expo";
        } else {
            mCurrentTab = 0;
            pageName = "pick_all";
            eventId = "album_albumpage_all_expo";
        }
        trackHelper.sendExposure(eventId);
        Analytics.sendClick(JdmmMediaPickerActivity.this, pageName, "JdmmMediaPickerActivity", "", "pick_media");
        switchToCurrentTab();
    }

    /**
     * Only an ArrayList payload from ChangeNotifier is acted on. It replaces the whole selection
     * and goes straight to compressAndFinish, which ends the activity. Other payloads are ignored,
     * and any exception from the copy or the finish is caught.
     */
    private void onMediaUpdated(Observable o, Object arg) {
        if (arg instanceof ArrayList) {
            try {
                mSelectedMedia.clear();
                mSelectedMedia.addAll(((ArrayList<LocalMedia>) arg));
                compressAndFinish();
            } catch (Exception e) {
            }
        }
    }

    private void animateArrow(boolean showPopup) {
        // 设置支点为自身中心
        arrowImage.setPivotX(arrowImage.getWidth() / 2f);
        arrowImage.setPivotY(arrowImage.getHeight() / 2f);
        // Opening rotates 0 to 180 degrees and closing rotates 180 to 360, so the arrow ends
        // upright each time. fillAfter keeps the final angle after the animation ends.
        RotateAnimation rotateAnimation = new RotateAnimation(showPopup ? 0 : 180, showPopup ? 180 : 360, arrowImage.getWidth() / 2f, arrowImage.getHeight() / 2f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(300);
        arrowImage.startAnimation(rotateAnimation);
        // animateAlpha with true goes from 1 to 0, so the close icon fades out while the popup is
        // open and fades back in when it closes.
        animateAlpha(closeImage, showPopup, 300);
    }


    @NonNull
    public final List<String> getPermissions() {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        } else {
            permissions.add("android.permission.READ_MEDIA_IMAGES");
            permissions.add("android.permission.READ_MEDIA_VIDEO");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { // 34
                permissions.add("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
            }
        }
        return permissions;
    }

    /**
     * 请求权限
     */
    public void requestPermission() {
        // 检查所需权限
        Bundle extras = new Bundle();
        extras.putString("methodName", "getPermission");
        extras.putString("className", "JdmmMediaPickerActivity");
        extras.putString("moduleName", "mediaPicker");
        // Names and tips are built as parallel lists, one pair per group: a single storage pair
        // below API 33, otherwise an image pair and a video pair.
        final List<String> permissionsName = new ArrayList<>();
        final List<String> permissionsTip = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionsName.add(getString(R.string.jdmm_permission_name_storage));
            permissionsTip.add(getString(R.string.jdmm_permission_tip_storage));
        } else {
            permissionsName.add(getString(R.string.jdmm_permission_name_image));
            permissionsTip.add(getString(R.string.jdmm_permission_tip_image));
            permissionsName.add(getString(R.string.jdmm_permission_name_video));
            permissionsTip.add(getString(R.string.jdmm_permission_tip_video));
        }
        extras.putStringArray("permissionNames", permissionsName.toArray(new String[permissionsName.size()]));
        extras.putStringArray("permissionTips", permissionsTip.toArray(new String[permissionsTip.size()]));
        extras.putBoolean("isInitiative", true);
        PermissionHelper2.requestPermission2(JdmmMediaPickerActivity.this, extras, getPermissions(), new PermissionHelper2.PermissionCallback() {

            @Override
            public void onCancelled() {
                super.onCancelled();
                System.out.println("mediaPickerActivity::onCanceled()");
            }

            @Override
            public void onDenied() {
                super.onDenied();
                System.out.println("mediaPickerActivity::onDenied()");
            }

            // Only SDK above 33 (34 and up) re-reads the real state. change is true when the state
            // moved or is 1; for example, 0 to 2 reloads, and 1 to 1 also reloads. SDK 33 falls
            // into the else branch because the test is strictly greater than.
            @Override
            public void onGranted() {
                super.onGranted();
                boolean change;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    final int resultPermission = checkPermission();
                    change = permissionState != resultPermission || resultPermission == 1;
                    permissionState = resultPermission;
                    refreshPermissionTip(permissionState);
                    // Forces loadMediaFromLoader to take the first-load path again.
                    mFirstLoad = true; // 重置是否首次加载
                } else {
                    // On SDK 33 and below the state is set to 2 without re-checking, and the load
                    // runs with change false.
                    permissionState = 2;
                    change = false;
                }
                System.out.println("mediaPickerActivity::onGranted()sdk=" + Build.VERSION.SDK_INT + ";resultPermission=" + permissionState);
                // 加载媒体数据
                loadMediaFromLoader(change);
            }

            @Override
            public void onDismissed() {
                super.onDismissed();
                System.out.println("mediaPickerActivity::onIgnored()");
            }

            @Override
            public void onRationaleShown() {
                super.onRationaleShown();
                System.out.println("mediaPickerActivity::onOpenSetting()");
            }
        }, permissionsName, permissionsTip);

    }

    /**
     * Reports the entry event with bizSource and subSource; a missing subSource is sent as an
     * empty string. Any exception is printed and does not affect startup.
     */
    public final void reportEntry() {
        try {
            HashMap<String, String> extras = new HashMap<String, String>();
            extras.put("bizSource", param.bizSource);
            extras.put("subSource", TextUtils.isEmpty(param.subSource) ? "" : param.subSource);
            AppRuntime.getCallbacks().trackEvent("164", extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept in a field so that onDestroy can remove the same instance from ChangeNotifier.
     */
    public final Observer mediaObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            onMediaUpdated(o, arg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        immersiveEnabled = false;
        super.onCreate(savedInstanceState);
        // restoreState must run before initViews, so that initViewPager reuses restored fragments
        // instead of creating new ones. initParams then replaces the restored param whenever the
        // intent carries one.
        restoreState(savedInstanceState);
        initParams();
        setContentView(R.layout.jdmm_activity_media_picker);
        initViews();
        createCount++;
        Analytics.sendPageView(this, "JdmmMediaPickerActivity", pageName);
        applyStatusBarStyle();// 状态栏
        // The first state is stored here, so the first onResume sees no change and does not load
        // twice. State 0 requests permission; any other state loads at once.
        int resultPermission = checkPermission();
        this.permissionState = resultPermission;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            refreshPermissionTip(permissionState);
        }
        if (permissionState == 0) {
            this.requestPermission();
        } else {
            loadMediaFromLoader(false);
        }
        System.out.println("mediaPickerActivity::onCreate()resultPermission=" + resultPermission);
        LogUtils2.logInfo("JdmmMediaPickerActivity::onCreate(2025-03-20 13:40:49)");
        // 添加数据源变化监听
        ChangeNotifier.getInstance().addObserver(mediaObserver);
        // The enter animation is only for the slide transition in picker mode; finish applies the
        // matching exit animation under the same test.
        if (param != null && param.transitionAnim == TransitionAnim.SLIDE_BOTTOM_TOP && isPickerMode()) {
            applyEnterAnim();
        }

        reportEntry();
        trackHelper.sendExposure("album_albumpage_expo");
    }


    /**
     * 初始化状态
     */
    public final void restoreState(Bundle savedInstanceState) {
        // All three fragments are taken only when all three were restored. If even one is missing,
        // all three fields stay null and initViewPager creates a new set.
        if (savedInstanceState != null) {
            if (savedInstanceState.getParcelable("KEY_PARAM") instanceof MediaPickerParam) {
                param = savedInstanceState.getParcelable("KEY_PARAM");
            }
            Fragment frgImage = getSupportFragmentManager().getFragment(savedInstanceState, "key_image_fragment");
            Fragment frgVideo = getSupportFragmentManager().getFragment(savedInstanceState, "key_video_fragment");
            Fragment frgAll = getSupportFragmentManager().getFragment(savedInstanceState, "key_all_media_fragment");
            if (frgImage instanceof MediaListFragment && frgVideo instanceof MediaListFragment && frgAll instanceof MediaListFragment) {
                mImageFragment = (MediaListFragment) frgImage;
                mVideoFragment = (MediaListFragment) frgVideo;
                mAllMediaFragment = (MediaListFragment) frgAll;
            }

        }
    }

    /**
     * 初始化参数
     */
    public final void initParams() {
        Intent intent = getIntent();
        // A param in the intent wins over one restored from the bundle. A default MediaPickerParam
        // is used when neither exists, so later code can read param without a null check.
        if (intent != null && intent.getParcelableExtra("KEY_PARAM") instanceof MediaPickerParam) {
            param = getIntent().getParcelableExtra("KEY_PARAM");
        }
        if (param == null) {
            param = new MediaPickerParam();
        }
        trackHelper = new AlbumPageMatUtil(this, "pick_media", param, "0");
        mTabsEnabled = param.singleTapSelect && !param.showVideoEdit && !param.allowOriginal;
        MediaCheckUtil.setSizeLimit(param.sizeLimitMin, param.sizeLimitMax);
        MediaCheckUtil.setDurationLimit(param.durationLimitMin, param.durationLimitMax);
        // With a BOTH album, the current type becomes BOTH when the All tab is shown. When the All
        // tab is hidden, a current type of BOTH falls back to IMAGE.
        if ((param.albumType == MmType.ALBUM.BOTH)) {
            if (SystemAlbumUtils.isShowAllTab()) {
                param.currentAlbumType = MmType.ALBUM.BOTH;
            } else if ((param.currentAlbumType == MmType.ALBUM.BOTH)) {
                param.currentAlbumType = MmType.ALBUM.IMAGE;
            }
        }
        // The tab is first taken from the current type and then overridden by the album type. For
        // example, albumType VIDEO with currentAlbumType IMAGE ends on tab 2.
        if (param.currentAlbumType == MmType.ALBUM.VIDEO) {
            mCurrentTab = 2;
        } else if (param.currentAlbumType == MmType.ALBUM.IMAGE) {
            mCurrentTab = 1;
        } else {
            mCurrentTab = 0;
        }
        if (param.albumType == MmType.ALBUM.IMAGE || param.albumType == MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO) {
            mCurrentTab = 1;
        } else if (param.albumType == MmType.ALBUM.VIDEO || param.albumType == MmType.ALBUM.VIDEO_ONLY_HIDE_IMAGE) {
            mCurrentTab = 2;
        }
        // Pre-selected media from the caller seed the selection before any view reads it.
        if (param.selectedMedia != null) {
            mSelectedMedia.clear();
            mSelectedMedia.addAll(param.selectedMedia);
        }

        this.mCurrentAlbumName = this.getApplicationContext().getString(R.string.jdmm_all_photos);
        LogUtils2.logTagged("JdmmMediaPickerActivity", "initData: mCurrentAlbumName=" + this.mCurrentAlbumName);

        // 设置loader加载媒体
        mediaLoader = MediaLoader.getInstance(this.getApplicationContext());
        mediaLoader.bindTag(mLoadTag);
        mediaLoader.setLoaderConfig(param);
        // Mode 0 starts the original box unchecked when originals are allowed; -1 is used when
        // they are not.
        if (param.allowOriginal) {// 允许发原图
            PickerConfig.getInstance().selectionMode = 0;
        } else {
            PickerConfig.getInstance().selectionMode = -1;
        }
    }

    /**
     * 根据不同条件，控制各个控件的显示
     */
    public final void initViews() {
        //标题
        anchorView = findViewById(R.id.mediaPickerForm);
        closeImage = findViewById(R.id.mediaPickerFormClose);
        albumNameText = findViewById(R.id.mediaPickerFormTitle);
        albumSwitch = findViewById(R.id.mediaPickerFormSwitch);
        arrowImage = findViewById(R.id.photo_select_down_button);
        // With the system album the title switch does nothing (see onClick), so the arrow is
        // hidden.
        if (param.useSystemAlbum) {
            arrowImage.setVisibility(View.GONE);
        }
        //底部
        selectBar = findViewById(R.id.mediaPickerSelectBar);

        // 添加权限提示View
        mPermissionTip = findViewById(R.id.photo_man_pick_permission_tip);
        mPermissionTip.setVisibility(View.GONE);
        mPermissionTip.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                requestPermission();
            }
        });
        /**
         * 底部按钮更新
         */
        submitButton = findViewById(R.id.mediaPickerConfirm);
        submitButton.setOnClickListener(this);
        View backButton = findViewById(R.id.back_fore_button);
        backButton.setOnClickListener(this);
        // Under flag 4, a picker opened from the editor hides the back button and labels the
        // submit button as "next". Other sources show the back button only when editAfterPick is
        // set. Without the flag the back button is always hidden.
        if (FlagState.hasFlag(4)) {
            if (MmType.FROM_TYPE.EDITOR == param.fromType) {
                backButton.setVisibility(View.GONE);
                submitButton.setText(R.string.jdmm_edit_next);
            } else {
                if (param.editAfterPick) {
                    backButton.setVisibility(View.VISIBLE);
                } else {
                    backButton.setVisibility(View.GONE);
                }
                submitButton.setText(R.string.jdmm_text_ok);
            }
        } else {
            submitButton.setText(R.string.jdmm_text_ok);
            backButton.setVisibility(View.GONE);
        }


        /**
         * 根据来源选择显示隐藏控件
         */
        int photoVisibility = View.VISIBLE;
        int videoVisibility = View.VISIBLE;
        if (this.param.albumType == MmType.ALBUM.VIDEO || this.param.albumType == MmType.ALBUM.VIDEO_ONLY_HIDE_IMAGE) {
            photoVisibility = View.GONE;
        }
        if (this.param.albumType == MmType.ALBUM.IMAGE || this.param.albumType == MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO) {
            videoVisibility = View.GONE;
        }
        // 拍摄
        View jdmmLayoutTake = findViewById(R.id.jdmmLayoutTake);
        View jdmmLayoutRecord = findViewById(R.id.jdmmLayoutRecord);
        jdmmLayoutTake.setVisibility(photoVisibility);
        jdmmLayoutTake.setOnClickListener(this);
        jdmmLayoutRecord.setVisibility(videoVisibility);
        jdmmLayoutRecord.setOnClickListener(this);

        View view = findViewById(R.id.pick_all_msg);
        view.setSelected(true);
        /**
         * 底部数量更新
         */
        mCountText = findViewById(R.id.photo_pick_count_text);
        mBottomHint = findViewById(R.id.photo_book_tip);
        mNextButton = findViewById(R.id.photo_next_button);
        mNextButton.setOnClickListener(this);
        mOriginalCheckBox = findViewById(R.id.photo_real_select_button);
        mOriginalCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onOriginalChanged(buttonView, isChecked));
        mOriginalCheckBox.setContentDescription(getString(R.string.jdmm_content_desc_button_original));
        // The select bar is shown only when materialIndex is not 0.
        selectBar.setVisibility(param.materialIndex != 0 ? View.VISIBLE : View.GONE);

        // Runs here so that pre-selected items from initParams are counted before the first frame.
        updateCountText();

        // Must be found before initRecyclerView, which sets its visibility.
        selectedContainer = findViewById(R.id.mediaPickerSelectedContainer);

        // Popup
        albumPopup = createAlbumPopup();
        // Title
        initTypeRadios();
        // ViewPager
        initViewPager();
        // 已选列表
        initRecyclerView();

        closeImage.setOnClickListener(this);
        albumSwitch.setOnClickListener(this);
    }


    @Override
    public int getSelectedIndex(@NonNull LocalMedia media) {
        return mSelectedMedia.indexOf(media);
    }

    @Override
    public List<LocalMedia> getSelectedMediaDataList() {
        return mSelectedMedia;
    }

    @Override
    public void onSelectChanged(@NonNull LocalMedia media) {
        int index = mSelectedMedia.indexOf(media);
        if (index >= 0) {
            mSelectedMedia.remove(media);
        } else {
            boolean isVideo = MediaCheckUtil.isVideo(media.getPath(), media.getMimeType(), false);
            if (isVideo) {
                mSelectedMedia.add(0, media); // 视频插入到首
            } else {
                mSelectedMedia.add(media);
            }
        }
        refreshAll(true);
    }

    /**
     * Re-syncs every view that depends on the selection. Only the fragment of the current tab is
     * refreshed, and only when the strip adapter exists.
     */
    public final void refreshAll(boolean ignoreResume) {
        this.updateCountText();
        this.updateBottomBar();
        this.updateNextButtonState();
        this.updateRecyclerPadding();
        if (selectedContainer != null) {
            selectedContainer.setVisibility(mSelectedMedia.size() == 0 ? View.GONE : View.VISIBLE);
        }
        if (adapter != null) {
            adapter.setMediaList(mSelectedMedia); // 刷新已选列表
            // true schedules a smooth scroll to the last strip item after 200 ms, so the newest
            // appended item comes into view. onMediaRemoved passes false to skip this scroll.
            if (ignoreResume) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter.getItemCount() > 0) {
                            recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                        }
                    }
                }, 200);
            }
            // 根据页面刷新
            if (mImageFragment != null && mVideoFragment != null && mAllMediaFragment != null) {
                if (mCurrentTab == 1) {
                    mImageFragment.refreshData();
                } else if (mCurrentTab == 2) {
                    mVideoFragment.refreshData();
                } else {
                    mAllMediaFragment.refreshData();
                }
            }
        }
    }

    public final boolean isCaptureFrom() {
        return param.fromType == MmType.FROM_TYPE.TAKE_PHOTO || param.fromType == MmType.FROM_TYPE.RECORD_VIDEO;
    }

    /**
     * True as soon as any selected item is a video by MediaCheckUtil.isVideo. PreviewClickAction
     * uses it to block the preview.
     */
    public final boolean containsSpecialMedia() {
        if (mSelectedMedia == null) {
            return false;
        }

        if (mSelectedMedia.size() == 0) {
            return false;
        }
        for (LocalMedia media : mSelectedMedia) {
            boolean isVideo = MediaCheckUtil.isVideo(media.getPath(), media.getMimeType(), false);
            if (isVideo) {
                return true;
            }
        }
        return false;
    }


    @Override
    public synchronized void onFoldersLoaded(List<LocalMediaFolder> folders) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (folders != null && folders.size() > 0) {
                    mFirstLoad = false;
                    refreshMedias(folders);
                    LocalMediaFolder folder = findFolderByName(mCurrentAlbumName, folders);
                    // 刷新当前相册数据
                    if (folder != null) {
                        mAllMedias = folder.getAllMedias();
                        mImageMedias = folder.getPhotoList();
                        mVideoMedias = folder.getVideoList();
                        mAllMediaFragment.setData(mAllMedias);
                        mImageFragment.setData(mImageMedias);
                        mVideoFragment.setData(mVideoMedias);
                    }
                }
            }
        });
    }

    /**
     * The active tab gets a bold face and the bottom indicator drawable; the other two lose both.
     */
    public final void highlightTab(RadioButton activeTab, RadioButton other, RadioButton another) {
        activeTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(this, R.drawable.radius_top_17dp_4dp));
        activeTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        other.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        other.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        another.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        another.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Starts the easy clip flow under 58701 and then reports it. typeCode ORs 1 for each edited
     * item and 2 for each unedited one, and stops at 3 once both kinds are seen. For example,
     * [edited, raw] gives 1 and then 3; an empty selection reports "0".
     */
    public final void submitSelection() {
        VideoEditLauncher.VideoEditBuilder builder = (VideoEditLauncher.VideoEditBuilder) VideoEditLauncher.create().copyFrom(param);
        builder.setMediaList(mSelectedMedia).startEasyClip(this, 58701);
        JSONObject params = new JSONObject();
        try {
            int typeCode = 0;
            for (LocalMedia media : mSelectedMedia) {
                if (media.isEdited()) {
                    typeCode |= 0x1;
                } else {
                    typeCode |= 0x2;
                }
                if (typeCode == 3) break;
            }

            params.put("material_type", typeCode + "");
            params.put("material_num", mSelectedMedia.size() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Analytics.sendClickWithJson(this, "CommentsShare_PublishOneStepDone", "JdmmMediaPickerActivity", null, null, "pick_media", params.toString());
    }


    @Override
    public void onItemClick(ArrayList<LocalMedia> selectedMedia, int clickedPosition, View sharedView, boolean isSelected) {
        // The checks run in order: preview pending, fast click, empty list, position out of range.
        // The list passed in is the tapped list that clickedPosition indexes, and it is also what
        // the preview receives through MediaCache.
        if (mPreviewOpening) return;
        if (SystemAlbumUtils.isFastClick()) return;
        if (selectedMedia == null || selectedMedia.size() <= 0) return;
        if (clickedPosition >= selectedMedia.size()) return;
        LocalMedia media = selectedMedia.get(clickedPosition);
        if (!MediaFileUtils.isLocalMediaExists(media)) {

            ToastUtil2.show(JdmmMediaPickerActivity.this, getString(R.string.jdmm_media_load_errorText));
            return;
        }
        boolean isVideo = MediaCheckUtil.isVideo(media.getPath(), media.getMimeType(), false);
        if (isVideo) {
            String videoMessage = MediaLimitChecker.getVideoErrorMessage(media, this.param);
            if (!TextUtils.isEmpty(videoMessage)) {
                ToastUtil2.show(JdmmMediaPickerActivity.this, videoMessage);
                return;
            }
            // 如果是单点模式
            if (param.maxSelectCount == 1 && !isSelected) {
                mSelectedMedia.clear();
                mSelectedMedia.add(selectedMedia.get(clickedPosition));
                this.onConfirm();
                return;
            }

        } else {
            String imageMessage = MediaLimitChecker.getImageErrorMessage(media, this.param);
            if (!TextUtils.isEmpty(imageMessage)) {
                ToastUtil2.show(JdmmMediaPickerActivity.this, imageMessage);
                return;
            }
            // 如果是照片单点模式
            if (param.singleTapSelect && param.maxSelectCount == 1) {
                Size imageSize = param.minPxLimitSize;
                if (imageSize != null && !BitmapUtils2.isMediaLargeEnough(this, media, imageSize.width, imageSize.height)) {
                    ToastUtil2.show(JdmmMediaPickerActivity.this, getString(R.string.jdmm_size_limit, imageSize.width, imageSize.height));
                    return;
                }
                mSelectedMedia.clear();
                mSelectedMedia.add(selectedMedia.get(clickedPosition));
                this.onConfirm();
                return;
            }
        }
        // Set before opening so that rapid taps cannot start a second preview; onActivityResult
        // clears it.
        mPreviewOpening = true;
        MediaCache.getInstance().setMediaList(selectedMedia);
        openPreview(clickedPosition, sharedView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every request code, so any returning screen re-enables item taps.
        mPreviewOpening = false;
        switch (requestCode) {
            // Video editor or easy clip. RESULT_OK returns the edited list to the caller
            // immediately with back_finish. Result code 1 puts the first edited item at the front
            // of the video list and refreshes.
            case 58701:
                if (data != null) {
                    ArrayList<LocalMedia> editMedias = data.getParcelableArrayListExtra("KEY_PARAM");
                    if (editMedias == null) {
                        editMedias = new ArrayList<>();
                    }
                    if (resultCode == RESULT_OK) {
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("KEY_PARAM", editMedias);
                        intent.putExtra("back_finish", true);
                        // Stays null when originals are not allowed; it is only set to the box's
                        // state when they are.
                        Boolean selectOriginal = null;
                        if (param.allowOriginal) {
                            if (mOriginalCheckBox != null) {
                                intent.putExtra("KEY_ORIGINAL", mOriginalCheckBox.isChecked());
                                selectOriginal = mOriginalCheckBox.isChecked();
                            }
                        }
                        if (MmType.FROM_TYPE.ALBUM == param.fromType) {
                            sendEvent(EventMapUtils.buildSelectMediaEvent(editMedias, selectOriginal));
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    }
                    if (resultCode == 1) {
                        if (editMedias.size() > 0) {
                            mVideoMedias.add(0, editMedias.get(0));
                        }
                        refreshAll(true);
                    }
                }
                break;
            // Capture flow. RESULT_OK without back_finish goes to handleEditorResult for single
            // selection and to handleRecordResult otherwise. With back_finish, a non-empty
            // returned list replaces the selection before finishing. Whenever the case is not left
            // early, the loader is refreshed afterwards, even when data is null.
            case 58702:
                if (data != null) {
                    if (resultCode == RESULT_OK) {
                        if (!data.getBooleanExtra("back_finish", false)) {
                            if (param.maxSelectCount == 1) {
                                handleEditorResult(data);
                            } else {
                                handleRecordResult(data);
                            }
                        } else {
                            ArrayList<LocalMedia> selectMedias = data.getParcelableArrayListExtra("KEY_PARAM");
                            if (selectMedias != null && selectMedias.size() > 0) {
                                mSelectedMedia.clear();
                                mSelectedMedia.addAll(selectMedias);
                            }
                            this.compressAndFinish();
                        }
                    } else {
                        if (resultCode == 1 && isContinuousExit(data)) {
                            finish();
                            return;
                        }
                        ArrayList<LocalMedia> selectMedias = data.getParcelableArrayListExtra("KEY_PARAM");
                        // Only with keepSelection and a non-empty returned list is the selection
                        // rebuilt. Result code 1 under single selection leaves it cleared.
                        if (selectMedias != null && selectMedias.size() > 0 && param.keepSelection) {
                            mSelectedMedia.clear();
                            if (resultCode != 1 || param.maxSelectCount > 1) {
                                mSelectedMedia.addAll(selectMedias);
                            }
                        }
                        refreshAll(true);
                    }
                }
                mediaLoader.refresh();
                break;
            // Preview result. The original box is restored from the selection mode even on cancel.
            // RESULT_OK replaces the selection with the returned list, which may leave it empty,
            // and finishes when back_finish is true.
            case 58703:
                mOriginalCheckBox.setChecked(PickerConfig.getInstance().selectionMode == 1);
                if (data == null || resultCode != RESULT_OK) {
                    return;
                }
                ArrayList<LocalMedia> selectMedias = data.getParcelableArrayListExtra("selectMedias");
                mSelectedMedia.clear();
                if (selectMedias != null && selectMedias.size() > 0) {
                    mSelectedMedia.addAll(selectMedias);
                }
                refreshAll(true);
                if (data.hasExtra("back_finish") && data.getBooleanExtra("back_finish", false)) {
                    this.compressAndFinish();
                }
                break;
            // Photo editor, template or gift result. Any non-null data clears the selection; it is
            // refilled unless the code is 1 under single selection. RESULT_OK finishes, 1
            // refreshes, and 0 (cancel) also drops a lone selected item when the limit is one.
            case 58704:
                if (null != data) {
                    selectMedias = data.getParcelableArrayListExtra("KEY_PARAM");
                    mSelectedMedia.clear();
                    if (selectMedias != null && selectMedias.size() > 0) {
                        if (resultCode != 1 || param.maxSelectCount > 1) {
                            mSelectedMedia.addAll(selectMedias);
                        }
                    }
                }
                if (resultCode == RESULT_OK) {
                    this.compressAndFinish();
                } else if (resultCode == 1) {
                    refreshAll(true);
                } else if (resultCode == 0) {
                    if (param.maxSelectCount == 1 && mSelectedMedia.size() == 1) {
                        mSelectedMedia.clear();
                    }
                    refreshAll(true);
                }
                break;
            // System picker result, parsed with the type stored by switchAlbum and handed to the
            // loader, which calls back through onFoldersLoaded.
            case 58705:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<LocalMedia> mediaList = SystemAlbumUtils.getMediaListFromIntent(data, mAlbumType);
                    if (mediaList != null) {
                        mediaLoader.loadSystemMedias(mediaList, mAlbumType, this);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * With editAfterPick the editors decide the final result; otherwise the selection is returned
     * as it is.
     */
    public final void onConfirm() {
        if (param.editAfterPick) {
            this.launchNextStep();
        } else {
            this.compressAndFinish();
        }
    }

    /**
     * 按需压缩后返回选择结果
     */
    public final void compressAndFinish() {
        boolean needProgress = false;
        int maxLimit = 0;
        if (param.compressSizeMb > 0 && !param.skipCompress) {
            maxLimit = param.compressSizeMb * 1024 * 1024;
            for (LocalMedia media : mSelectedMedia) {
                if (ImageCompressor.needsCompression(maxLimit, media)) {
                    needProgress = true;
                    break;
                }
            }
        }
        if (needProgress) {
            showLoading();
            final int sizeLimit = maxLimit;
            // The list is compressed on a worker thread while the loading dialog shows. A thrown
            // error is printed and the activity still finishes, back on the UI thread.
            getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        ImageCompressor.compressMediaList(JdmmMediaPickerActivity.this, mSelectedMedia, sizeLimit);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            finishWithResult();
                        }
                    });
                }
            });
        } else {
            finishWithResult();
        }
    }

    public void showLoading() {
        // Nothing is shown while finishing. Both isAdded and the tag lookup are checked, so a
        // dialog that is already attached is not shown a second time.
        if (isFinishing()) return;
        if (null == loadingDialog) {
            loadingDialog = LoadingDialogFragment.newInstance(getResources().getString(R.string.jdmm_loading));
        }
        if (!loadingDialog.isAdded() && getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment") == null) {
            loadingDialog.show(getSupportFragmentManager(), "LoadingDialogFragment");
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && !loadingDialog.isHidden()) {
            if (loadingDialog.getFragmentManager() != null) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
                // state has been saved. The reference is dropped so that the next showLoading
                // builds a fresh dialog.
                loadingDialog.dismissAllowingStateLoss();
            }
            loadingDialog = null;
        }
    }

    /**
     * 将选择的照片数据回调给调用方
     */
    public final void finishWithResult() {
        if (param.restoreMedia) {
            MediaFileUtils.restoreMediaFiles(mSelectedMedia);
        }
        Intent intent = new Intent();
        intent.putExtra("back_finish", true);
        Boolean selectOriginal = null;
        if (param.allowOriginal) {
            if (mOriginalCheckBox != null) {
                intent.putExtra("KEY_ORIGINAL", mOriginalCheckBox.isChecked());
                selectOriginal = mOriginalCheckBox.isChecked();
            }
        }
        intent.putParcelableArrayListExtra("KEY_PARAM", mSelectedMedia);
        try {
            intent.putExtra("KEY_PARAM_JSON", MediaLoader.toJson(mSelectedMedia));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (MmType.FROM_TYPE.ALBUM == param.fromType) {
            sendEvent(EventMapUtils.buildSelectMediaEvent(mSelectedMedia, selectOriginal));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        // exitFromCapture is set before super.finish when the picker was opened from a capture
        // screen.
        if (isCaptureFrom()) {
            exitFromCapture = true;
        }
        super.finish();
        // The exit animation is applied right after super.finish, under the same test onCreate
        // used for the enter animation.
        if (param != null && param.transitionAnim == TransitionAnim.SLIDE_BOTTOM_TOP && isPickerMode()) {
            applyExitAnim();
        }
    }

    /**
     * Does nothing on an empty selection. Element 0 decides the editor: a video opens the video
     * editor under 58701. When mTabsEnabled is true, the selection is cleared right after that
     * launch.
     */
    public final void launchNextStep() {
        if (mSelectedMedia == null || mSelectedMedia.size() == 0) {
            return;
        }
        trackHelper.sendNextClick();
        // 视频需要单独处理
        LocalMedia media = mSelectedMedia.get(0);
        if (media == null) return;
        boolean isVideo = MediaCheckUtil.isVideo(media.getPath(), media.getMimeType(), false);
        if (isVideo) {
            VideoEditLauncher.VideoEditBuilder builder = (VideoEditLauncher.VideoEditBuilder) VideoEditLauncher.create().copyFrom(param);
            builder.setMediaList(mSelectedMedia).startVideoEdit(this, 58701);
            if (mTabsEnabled) {
                mSelectedMedia.clear();
            }
            return;
        }
        // 进入照片编辑
        // 模板编辑
        if (param.useTemplate && param.maxSelectCount == 1) {
            Intent intent = new Intent(this, JdmmPhotoTemplateActivity.class);
            EditPhotoParam editPhotoParam = (EditPhotoParam) PhotoEditLauncher.create().copyFrom(param).setMaxCount(param.maxSelectCount).setMediaList(mSelectedMedia).setFromType(MmType.FROM_TYPE.ALBUM).build();
            intent.putExtra("KEY_PARAM", editPhotoParam);
            startActivityForResult(intent, 58704);
        } else if (param.maxSelectCount == 1 && param.useGift) {
            GiftLauncher.newBuilder().copyFrom(param).setSelectedMedia(mSelectedMedia).setFromType(MmType.FROM_TYPE.ALBUM).start(this, 58704);
        } else { // 默认照片编辑入口
            PhotoEditLauncher.create().copyFrom(param).setMaxCount(param.maxSelectCount).setMediaList(mSelectedMedia).setFromType(MmType.FROM_TYPE.ALBUM).start(this, 58704);
        }
    }

    /**
     * 更新底部数量
     */
    public final void updateCountText() {
        if (mSelectedMedia.isEmpty()) {
            mCountText.setText("");
            return;
        }
        if (mSelectedMedia.get(0).isEdited()) {
            String hint = getString(R.string.jdmm_group_pic_video_hint, mSelectedMedia.size(), param.maxSelectCount);
            mCountText.setText(hint);
            submitButton.setSelected(true);
            return;
        }
        if (FlagState.hasFlag(4)) {
            mCountText.setText("");
            boolean sub = isSelectionValid(mSelectedMedia);
            submitButton.setSelected(sub);
        } else {
            submitButton.setSelected(true);
        }
    }

    /**
     * 更新编辑下一步按钮显示
     */
    public final void updateNextButtonState() {
        if (mSelectedMedia.size() == 1) {
            LocalMedia media = mSelectedMedia.get(0);
            if (media.isEdited()) {
                mNextButton.setEnabled(false);
                return;
            }
            if (media.getDuration() < 16000L
                    && media.getDuration() >= 3000L) {
                mNextButton.setEnabled(true);
            } else {
                mNextButton.setEnabled(false);
            }
        } else {
            mNextButton.setEnabled(false);
        }
    }

    /**
     * Only element 0 is inspected. It passes when the list is empty or the item is edited;
     * otherwise the duration must be below (maxVideoSeconds + 1) * 1000. For example, a limit of
     * 15 accepts anything under 16000, so 15.9 s passes.
     */
    public final boolean isSelectionValid(ArrayList<LocalMedia> selectedMedia) {
        if (selectedMedia.isEmpty()) return true;
        LocalMedia media = selectedMedia.get(0);
        if (media.isEdited()) {
            return true;
        }
        return media.getDuration() < (param.maxVideoSeconds + 1L) * 1000L;
    }

    /**
     * 更新底部展示
     */
    public final void updateBottomBar() {
        if (param.showVideoEdit && param.albumType != MmType.ALBUM.IMAGE && param.albumType != MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO && !mSelectedMedia.isEmpty()) {
            LocalMedia media = mSelectedMedia.get(0);
            if (media == null || media.isEdited()) {
                mBottomHint.setVisibility(View.GONE);
                mNextButton.setVisibility(View.GONE);
                return;
            }
            mBottomHint.setVisibility(View.VISIBLE);
            mNextButton.setVisibility(View.VISIBLE);
        } else {
            mBottomHint.setVisibility(View.GONE);
            mNextButton.setVisibility(View.GONE);
        }
    }


    /**
     * Style, page and bottom bar are updated together; mViewPager must already be set, which
     * initViewPager does before it checks a radio.
     */
    public final void switchToCurrentTab() {
        updateTabStyle();
        mViewPager.setCurrentItem(mCurrentTab);
        updateBottomBar();

    }

    public final void updateTabStyle() {
        if (mCurrentTab == 1) {
            highlightTab(mImageRadio, mVideoRadio, mAllRadio);
        } else if (mCurrentTab == 2) {
            highlightTab(mVideoRadio, mImageRadio, mAllRadio);
        } else {
            highlightTab(mAllRadio, mImageRadio, mVideoRadio);
        }
    }

    /**
     * Builds the popup if needed. It returns early while finishing or before any folders have
     * arrived through refreshMedias, so an empty popup is never shown.
     */
    public final void toggleAlbumPopup() {
        if (albumPopup == null) {
            albumPopup = createAlbumPopup();
        }
        if (isFinishing() || albumPopup.getFolders().isEmpty()) return;
        if (albumPopup.isShowing()) {
            albumPopup.dismissPopup();
        } else {
            albumPopup.showAsDropDown(anchorView);
            albumPopup.notifyToggle(true);
        }
    }

    /**
     * true animates alpha from 1 to 0 and false from 0 to 1, over the given duration in
     * milliseconds.
     */
    public final void animateAlpha(View view, boolean fadeIn, long duration) {
        float start = fadeIn ? 1f : 0f;
        float end = fadeIn ? 0f : 1f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", start, end);
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    public void onBackPressed() {
        // 添加统计
        Analytics.sendParamClick(this, "pick_media", "photo_album_close", param);
        if (albumPopup != null && albumPopup.isShowing()) {
            albumPopup.dismissPopup();
            return;
        }
        mExiting = true;
        if (isCaptureFrom()) {
            setContinuousExitResult();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The fast-click guard covers every button handled below.
        if (SystemAlbumUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.mediaPickerFormClose) {
            // 添加统计
            Analytics.sendParamClick(this, pageName, "photo_album_close", param);
            if (isCaptureFrom()) {
                setContinuousExitResult();
            }
            finish();
        } else if (id == R.id.mediaPickerFormSwitch) {
            if (!param.useSystemAlbum) {
                toggleAlbumPopup();
            }
        } else if (id == R.id.mediaPickerConfirm) {
            // Under flag 4, confirm checks the duration rule and returns directly through
            // compressAndFinish, skipping editAfterPick. Without the flag it goes through
            // onConfirm.
            if (FlagState.hasFlag(4)) {
                trackHelper.onConfirmClick(mSelectedMedia);
                boolean isTime = isSelectionValid(mSelectedMedia);
                if (!isTime) {
                    ToastUtil2.show(this, getString(R.string.jdmm_limit_video_time, param.maxVideoSeconds));
                    return;
                }
                this.compressAndFinish();
            } else {
                onConfirm();
            }
        } else if (id == R.id.back_fore_button) {
            this.launchNextStep();
        } else if (id == R.id.all_radio) {
            // Checking a radio here fires the group listener, so onTypeChanged does the switching.
            mAllRadio.setChecked(true);
        } else if (id == R.id.photo_radio) {
            mImageRadio.setChecked(true);
        } else if (id == R.id.video_radio) {
            mVideoRadio.setChecked(true);
        } else if (id == R.id.jdmmLayoutTake) {
            openCapture(MmType.OPEN.TAKE_PHOTO);
        } else if (id == R.id.jdmmLayoutRecord) {
            openCapture(MmType.OPEN.RECORD_VIDEO);
        } else if (id == R.id.photo_next_button) {
            this.submitSelection();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is removed first so that no ChangeNotifier update reaches this activity
        // after destroy.
        ChangeNotifier.getInstance().deleteObserver(mediaObserver);
        // 页面退出统计
        if (MmType.FROM_TYPE.ALBUM == param.fromType) {
            sendEvent(EventMapUtils.buildCancelAlbumEvent());
        }
        if (albumPopup != null && albumPopup.isShowing()) {
            albumPopup.dismissPopup();
        }
        // Clears the list that onItemClick and PreviewClickAction stored for the preview.
        MediaCache.getInstance().clear();
        if (mediaLoader != null) {
            // The selection and mExiting are reported through a fresh loader instance only after
            // the release for this tag has finished.
            mediaLoader.release(mLoadTag, param.useSystemAlbum, new MediaLoader.ReleaseCallback() {
                @Override
                public void onReleased() {
                    MediaLoader loader = MediaLoader.getInstance(getApplicationContext());
                    loader.onPickerClosed(mSelectedMedia, mExiting);
                }
            });
        }
        if (handler != null) {
            // Drops the pending delayed scroll from refreshAll.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int resultPermission = checkPermission();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            refreshPermissionTip(resultPermission);
        }
        if (permissionState != resultPermission) {
            mFirstLoad = true; // 重置是否首次加载
            loadMediaFromLoader(true);
        }
        permissionState = resultPermission;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Each fragment is saved only if the manager still holds it. restoreState needs all three
        // keys to reuse any of them.
        super.onSaveInstanceState(outState);
        FragmentManager mgr = this.getSupportFragmentManager();
        if (mgr == null) return;
        // 保存数据
        outState.putParcelable("KEY_PARAM", param);
        // 分别保存三个Fragment
        if (mImageFragment != null && mgr.getFragments().contains(mImageFragment)) {
            mgr.putFragment(outState, "key_image_fragment", mImageFragment);
        }
        if (mVideoFragment != null && mgr.getFragments().contains(mVideoFragment)) {
            mgr.putFragment(outState, "key_video_fragment", mVideoFragment);
        }
        if (mAllMediaFragment != null && mgr.getFragments().contains(mAllMediaFragment)) {
            mgr.putFragment(outState, "key_all_media_fragment", mAllMediaFragment);
        }
    }

    /**
     * True for every source except the editor and the two capture sources; false when param is
     * null.
     */
    public final boolean isPickerMode() {
        if (param == null) return false;
        MmType.FROM_TYPE fromType = param.fromType;
        return fromType != MmType.FROM_TYPE.EDITOR
                && fromType != MmType.FROM_TYPE.TAKE_PHOTO
                && fromType != MmType.FROM_TYPE.RECORD_VIDEO;
    }

    public int checkPermission() {
        List<String> permissions = getPermissions();
        return PermissionHelper2.checkPermissions2(this, permissions.toArray(new String[permissions.size()]));
    }


    /**
     * 加载本地资源
     */
    public final void loadMediaFromLoader(boolean ignoreResume) {
        if (mediaLoader == null) return;
        if (param.useSystemAlbum) { // 外部直接打开系统相册
            mediaLoader.loadSystemMedias(null, param.currentAlbumType, this);
            return;
        }
        if (mFirstLoad) { // 首次加载
            if (param.pagedLoad) {
                mediaLoader.loadPagedFirst(this, param.albumType, ignoreResume, mLoadTag, this);
            } else {
                mediaLoader.loadFirst(param.albumType, this);
            }
        } else {
            if (param.pagedLoad) {
                mediaLoader.loadPaged(this, param.albumType, mLoadTag, this);
            } else {
                mediaLoader.load(param.albumType, this);
            }
        }
    }

    public final void initRecyclerView() {
        recyclerView = this.findViewById(R.id.jdmm_recycler_view);
        // The adapter receives mSelectedMedia itself; refreshAll later passes the same list again
        // through setMediaList.
        adapter = new PreviewCallbacks(this, mSelectedMedia, false);
        selectedContainer.setVisibility(mSelectedMedia.size() == 0 ? View.GONE : View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManagerWrap(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Turning off change animations keeps rebound strip items from cross-fading on every
        // refresh.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter.setPreviewCallback(new MediaItemListener(this));
    }

    /**
     * The popup is captured in the selection lambda so that onAlbumSelected can dismiss it.
     */
    public final AlbumPopupWindow createAlbumPopup() {
        AlbumPopupWindow popup = new AlbumPopupWindow(this);
        popup.setOnToggleListener(this::animateArrow);
        popup.setOnAlbumSelectedListener((albumName, images, videos, all) -> onAlbumSelected(popup, albumName, images, videos, all));
        return popup;
    }

    /**
     * Returns null for an empty name. Otherwise it scans a copy of the list and returns the first
     * folder whose name matches exactly; if nothing matches or an exception occurs, it returns
     * null.
     */
    public final LocalMediaFolder findFolderByName(String albumName, List<LocalMediaFolder> folders) {
        if (TextUtils.isEmpty(albumName)) return null;
        if (folders != null && folders.size() >= 0) {
            try {
                ArrayList<LocalMediaFolder> folderList = new ArrayList<>();
                folderList.addAll(folders);
                for (int i = 0; i < folderList.size(); i++) {
                    LocalMediaFolder temp = folderList.get(i);
                    if (albumName.equals(temp.getName())) {
                        return temp;
                    }
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    public final void refreshMedias(List<LocalMediaFolder> folders) {
        if (albumPopup != null) {
            albumPopup.setFolders(folders);
        }
    }

    public final void refreshPermissionTip(int permissionState) {
        if (mPermissionTip != null) {
            // The tip shows only for state 1; any other value hides it.
            mPermissionTip.setVisibility(permissionState == 1 ? View.VISIBLE : View.GONE);
        }
    }


    public static void start(Activity context, int requestCode, MediaPickerParam param, Bundle extras) {
        // KEY_PARAM is put after the extras are copied, so it replaces any value under that key in
        // extras.
        Intent intent = new Intent(context, JdmmMediaPickerActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("KEY_PARAM", param);
        context.startActivityForResult(intent, requestCode);
    }

    public ExecutorService getExecutor() {
        if (executor == null) {
            executor = ThreadPoolUtils.newThreadPool(1, 2);
        }
        return executor;
    }

    public final void openCapture(MmType.OPEN type) {
        // The open type is written into the shared param, so later copies of param carry it.
        this.param.openType = type;
        String eventId = "photo_video";
        if (type == MmType.OPEN.TAKE_PHOTO) {
            eventId = "photo_photo";
        }
        Analytics.sendClick(this, eventId, "JdmmMediaPickerActivity", "", "pick_media");

        // A picker opened from a capture screen tells the holder which mode to open and closes.
        // Otherwise MediaMaker is started under 58702 as an album-origin capture, limited to the
        // types this album allows.
        if (isCaptureFrom()) {
            OpenCallbackHolder.getInstance().notifyOpen(type);
            finish();
        } else {
            Bundle extras = new Bundle();
            extras.putBoolean("disposableUdnableAnim", true);
            MediaMaker.builder()
                    .copyFrom(param)
                    .setMaxCount(param.maxSelectCount)
                    .setOpenType(param.openType)
                    .setFromType(MmType.FROM_TYPE.ALBUM)
                    .setAllowTakeType(MmType.allowTakeTypeFromAlbum(param.albumType))
                    .startWithBundle(this, 58702, extras);
        }

    }

    /**
     * The preview receives the current selection, the tapped position, the limit and the minimum
     * pixel size. The shared view's info comes from DropDownViewPager; the strip passes null here.
     * overridePendingTransition(0, 0) turns off the default window animation.
     */
    public final void openPreview(int clickedPosition, View sharedView) {
        Intent intent = new Intent(this, JdmmPicturePreviewActivity.class);
        intent.putExtra("KEY_PARAM", param);// 参数
        intent.putParcelableArrayListExtra("selectMedias", mSelectedMedia);
        intent.putExtra("selectMediaPosition", clickedPosition);  //图片位置
        intent.putExtra("canSelectedMediaCount", param.maxSelectCount);
        intent.putExtra("EXTRA_VIEW_INFO", DropDownViewPager.getViewInfo(sharedView));
        intent.putExtra("MIN_PX_LIMIT_SIZE", param.minPxLimitSize);
        startActivityForResult(intent, 58703);
        overridePendingTransition(0, 0);
    }

    public final void initTypeRadios() {
        mTypeGroup = findViewById(R.id.type_radio);
        mAllRadio = findViewById(R.id.all_radio);
        mImageRadio = findViewById(R.id.photo_radio);
        mVideoRadio = findViewById(R.id.video_radio);
        // When the All tab is hidden, the image radio gets a 45 dp left margin; when it is shown,
        // the margin is 0.
        if (SystemAlbumUtils.isShowAllTab()) {
            mAllRadio.setVisibility(View.VISIBLE);
            ((RadioGroup.LayoutParams) mImageRadio.getLayoutParams()).leftMargin = DimensionUtils.dpToPx(this, 0.0F);
        } else {
            mAllRadio.setVisibility(View.GONE);
            ((RadioGroup.LayoutParams) mImageRadio.getLayoutParams()).leftMargin = DimensionUtils.dpToPx(this, 45.0F);
        }

        // The whole group is hidden for the two single-type album variants whose names end in
        // HIDE, because there is nothing to switch to.
        mTypeGroup.setVisibility((param.albumType == MmType.ALBUM.VIDEO_ONLY_HIDE_IMAGE || param.albumType == MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO) ? View.GONE : View.VISIBLE);
        mTypeGroup.setOnCheckedChangeListener((group, checkedId) -> onTypeChanged(group, checkedId));
    }

    public final void initViewPager() {
        mViewPager = this.findViewById(R.id.viewpager);
        // Fragments are added in the order all, images, videos, to match mCurrentTab. Restored
        // instances are reused and only receive a new param and callback.
        List<MediaListFragment> fragmentList = new ArrayList<>();
        if (mAllMediaFragment == null) {
            mAllMediaFragment = MediaListFragment.newInstance(MmType.ALBUM.BOTH);
        }
        mAllMediaFragment.setParam(param);
        mAllMediaFragment.setCallback(this);
        // The all and image lists are checkable when mTabsEnabled is off or more than one item may
        // be picked. The video list is checkable only when mTabsEnabled is off, and only the all
        // list receives setTabsEnabled.
        mAllMediaFragment.setCheckable(!mTabsEnabled || param.maxSelectCount > 1);
        mAllMediaFragment.setTabsEnabled(mTabsEnabled);
        fragmentList.add(mAllMediaFragment);
        // 所有图片
        if (null == mImageFragment) {
            mImageFragment = MediaListFragment.newInstance(MmType.ALBUM.IMAGE);
        }
        mImageFragment.setParam(param);
        mImageFragment.setCallback(this);
        mImageFragment.setCheckable(!mTabsEnabled || param.maxSelectCount > 1);
        fragmentList.add(mImageFragment);
        // 所有视频
        if (null == mVideoFragment) {
            mVideoFragment = MediaListFragment.newInstance(MmType.ALBUM.VIDEO);
        }
        mVideoFragment.setParam(param);
        mVideoFragment.setCallback(this);
        mVideoFragment.setCheckable(!mTabsEnabled);
        fragmentList.add(mVideoFragment);
        mPagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mPagerAdapter);
        try {
            // Checking the radio fires onTypeChanged, which moves the pager to mCurrentTab; any
            // exception from this step is ignored.
            if (mCurrentTab == 1) {
                mImageRadio.setChecked(true);
            } else if (mCurrentTab == 2) {
                mVideoRadio.setChecked(true);
            } else {
                mAllRadio.setChecked(true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void switchAlbum(MmType.ALBUM type) {
        mAlbumType = type;
        if (this.param.useSystemAlbum) {
            SystemAlbumUtils.startSystemPicker(this, type);
        } else {
            openCapture(MmType.openFromAlbum(type));
        }
    }

    public final void updateRecyclerPadding() {
        if (mOriginalCheckBox == null || adapter == null || recyclerView == null)
            return;
        // The original box shows only when originals are allowed and the strip has items. It then
        // takes a right padding of 48 dp; otherwise the right padding is set equal to the left,
        // for example 12 px and 12 px.
        boolean adapterCount = param.allowOriginal && adapter.getItemCount() > 0;
        mOriginalCheckBox.setVisibility(adapterCount ? View.VISIBLE : View.GONE);
        int padding = DimensionUtils.dpToPx(JdmmMediaPickerActivity.this, 48);
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), adapterCount ? padding : recyclerView.getPaddingLeft(), recyclerView.getPaddingBottom());
    }

    /**
     * 编辑结果处理
     */
    public final void handleEditorResult(Intent data) {
        // 单选处理
        if ((param.maxSelectCount == 1) && mSelectedMedia != null) {
            mSelectedMedia.clear();
            if (data.hasExtra("KEY_PARAM")) {
                ArrayList<LocalMedia> selectMedias = data.getParcelableArrayListExtra("KEY_PARAM");
                if (selectMedias != null){
                    mSelectedMedia.addAll(selectMedias);
                }else {
                    LocalMedia newMedia = data.getParcelableExtra("KEY_PARAM");
                    mSelectedMedia.add(newMedia);
                }
                this.compressAndFinish();
            }
        }
    }

    /**
     * 录制结果处理
     */
    public final void handleRecordResult(Intent data) {
        // 视频、照片录制
        int takeState = data.getIntExtra("videoRecordReturnState", 0);
        // State 100 is a recorded video. It is ignored if it has no path or its file is missing. A
        // video already at index 0 is removed so that only one video stays selected, and the new
        // one is put at the front of the lists.
        if (takeState == 100) {
            if (data.hasExtra("KEY_PARAM")) {
                LocalMedia newMedia = data.getParcelableExtra("KEY_PARAM");
                if (newMedia == null || TextUtils.isEmpty(newMedia.getPath())) {
                    return;
                }
                if (!MediaFileUtils.isLocalMediaExists(newMedia)) { // 文件不存在
                    return;
                }
                // 只留一个
                if (mSelectedMedia != null && mSelectedMedia.size() > 0) {
                    LocalMedia selectedMedia = mSelectedMedia.get(0);
                    if (MediaCheckUtil.isVideo(selectedMedia.getPath(), selectedMedia.getMimeType(), false)) {
                        mSelectedMedia.remove(0);
                    }
                }
                this.addSelectedMedia(newMedia);
                mVideoFragment.setData(mVideoMedias);
                if (mAllMediaFragment != null) {
                    mAllMediaFragment.setData(mAllMedias);
                }
                refreshAll(true);
            }
        } else if (takeState == 101) {
            // 获得拍照结果
            if (data.hasExtra("KEY_PARAM")) {
                ArrayList<LocalMedia> newMedias = data.getParcelableArrayListExtra("KEY_PARAM");
                if (newMedias != null) {
                    for (LocalMedia media : newMedias) {
                        // 文件不存在
                        if (!MediaFileUtils.isLocalMediaExists(media)) {
                            continue;
                        }
                        if (mSelectedMedia != null && mSelectedMedia.size() == param.maxSelectCount) {
                            ToastUtil2.show(JdmmMediaPickerActivity.this, getString(R.string.jdmm_db_children_count_error4, param.maxSelectCount));
                            break;
                        }
                        media.setChecked(true);
                        mImageMedias.add(0, media);
                        mAllMedias.add(0, media);
                        if (mSelectedMedia != null) {
                            mSelectedMedia.add(media);
                        }
                        if (mAllMediaFragment != null) {
                            mAllMediaFragment.setData(mAllMedias);
                        }
                        mImageFragment.setData(mImageMedias);
                    }
                    refreshAll(true);
                }
            }
        }
    }

    /**
     * The size is read from the file so the new video carries a real size. It is marked checked
     * and unedited before going to the front of the video list, the all list and the selection.
     */
    public final void addSelectedMedia(LocalMedia newMedia) {
        //获取视频大小
        long fileSize = SystemAlbumUtils.getFileSize(newMedia.getUriOrPath());
        newMedia.setChecked(true);
        newMedia.setSize(fileSize);
        newMedia.setEdited(false);
        mVideoMedias.add(0, newMedia);
        mAllMedias.add(0, newMedia);
        mSelectedMedia.add(0, newMedia);
    }

    /**
     * 未选择时，按倒序自动选中有效媒体
     */
    @Override
    public void autoSelectMedias(List<LocalMedia> list) {
        if (list != null && list.size() > 0) {
            if (mSelectedMedia.size() > 0) {
                return;
            }
            int remain = param.maxSelectCount - mSelectedMedia.size();
            if (remain <= 0) {
                return;
            }
            if (remain < list.size()) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    LocalMedia media = list.get(i);
                    if (MediaCheckUtil.isPathValid(media.getPath()) && MediaCheckUtil.isMimeTypeValid(media.getMimeType())) {
                        mSelectedMedia.add(list.get(i));
                    }
                    if (mSelectedMedia.size() >= param.maxSelectCount) {
                        break;
                    }
                }
            } else {
                for (int i = list.size() - 1; i >= 0; i--) {
                    LocalMedia media = list.get(i);
                    if (MediaCheckUtil.isPathValid(media.getPath()) && MediaCheckUtil.isMimeTypeValid(media.getMimeType())) {
                        mSelectedMedia.add(list.get(i));
                    }
                }
            }
            refreshAll(true);
        }
    }

}
