/*
 * Lets the user pick local images and videos from a four-column grid, switch folders through a
 * drop-down, preview, capture new media and edit, then return the picks to the caller. onCreate
 * reads an AlbumParam, builds the views and adapter, and asks for storage permission. Once it is
 * granted, images and/or videos load asynchronously, merge into mMedias and mMediaFolders, gain a
 * leading "all" folder and go to the adapter. The shared selection list mSelectImages is replaced
 * from adapter callbacks and from child-activity results under request codes 1001, 1002, 1003 and
 * 1005. onConfirm returns the selection as "selcteMedias" and finishes, and LocalMediaCache
 * carries the grid list to the preview screen.
 */
package com.jd.lib.unification.album.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import android.text.TextUtils;
import com.jd.lib.unification.album.adapter.PictureAlbumAdapter;
import com.jd.lib.unification.album.adapter.SelectAlbumAdapter;
import com.jd.lib.unification.album.entity.AlbumParam;
import com.jd.lib.unification.album.entity.ImageParam;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.lib.unification.album.entity.LocalMediaFolder;
import com.jd.lib.unification.album.entity.VideoParam;
import com.jd.lib.unification.album.mInterface.IDialogListener;
import com.jd.lib.unification.album.utils.AlbumUtils;
import com.jd.lib.unification.album.utils.DialogUtils;
import com.jd.lib.unification.album.utils.FileUtil;
import adapter.GridSpacingItemDecoration;
import com.jd.lib.unification.album.utils.LocalMediaCache;
import com.jd.lib.unification.album.utils.LocalMediaUtil;
import com.jd.lib.unification.album.utils.PictureMimeType;
import com.jd.sdk.libbase.utils.permission.annotation.PermissionFail;
import com.jd.sdk.libbase.utils.permission.annotation.PermissionSuccess;
import com.jd.sdk.libbase.utils.permission.core.PermissionHelper2;
import com.jd.lib.unification.album.view.DropDownViewPager;
import com.jd.lib.unification.album.view.FolderPopWindow;
import com.jd.lib.unification.image.editor.ImageEditorActivity;
import com.jd.lib.unification.video.recorder.VideoRecorderActivity;
import com.weltetia.common.DpiUtil;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as the listener for its own buttons, for the grid adapter's item clicks, selection changes
 * and camera/video tiles, and for the folder popup's item clicks and dismissal.
 */
public class PhotoAlbumActivity extends AlbumBaseActivity implements View.OnClickListener
        , PictureAlbumAdapter.OnItemClickListener, PictureAlbumAdapter.ClickPictureCallBack, SelectAlbumAdapter.OnItemClickListener, FolderPopWindow.OnDismissCallBack {

    private ImageView mBack;
    private TextView albumTitle;
    private TextView previewButton;
    private Button mConfirm;
    private FolderPopWindow popWindow;
    private PictureAlbumAdapter pictureAlbumAdapter;

    /**
     * Current selection. onCreate sets it, copying albumParam.selectedMedia when given. It is
     * later reassigned from onSelectChange, item clicks and preview results, and it is passed to
     * the adapter with every setData call.
     */
    private ArrayList<LocalMedia> mSelectImages;
    /**
     * Every loaded image and video merged into one list; it becomes the content of the synthetic
     * "all" folder that fillData builds.
     */
    private final ArrayList<LocalMedia> mMedias = new ArrayList<>();
    /**
     * List shown in the grid. It switches with the chosen folder, and captured or edited items are
     * inserted at index 0 so they appear first.
     */
    private ArrayList<LocalMedia> mCurrentMediaList = new ArrayList<>();
    /**
     * Folders behind the popup, passed to FolderPopWindow by reference so later additions show
     * there. After fillData, index 0 is the "all" folder.
     */
    private final ArrayList<LocalMediaFolder> mMediaFolders = new ArrayList<>();

    /**
     * Values 1 and 3 make openMediaCenter set up video recording; any other value sets up photo
     * capture. Also handed to the adapter.
     */
    private int cameraOrVideoAction = 0;

    private String source;

    // 小视频只有拍摄功能 时  录制时长最小值
    private String videoMinDuration = "3";

    // 小视频只有拍摄功能 时  录制时长最大值
    private String videoMaxDuration = "10";

    // 展示本地相册中的媒体类型  0 - 图片和视频 1 - 图片 2 - 视频
    private int loadCameraOrVideo = 0;

    // 视频编辑功能是否开启
    private int videoEditorAction = 0;

    // 是否需要进入编辑图片界面
    private boolean picEditor = false;

    // 是否展示 动态图片
    private boolean showAnimatePic = false;

    // 图片需要裁剪的类型 0 或 1 - 裁剪 其他值 - 不裁剪
    public int cropShape;

    // 图片需要裁剪的圆形的半径大小
    public float cropCircleRadius;

    // 图片需要裁剪的矩形的X坐标
    public float cropRectX;

    // 图片需要裁剪的矩形的Y坐标
    public float cropRectY;
    // 最多选择几个媒体
    private int needSelectCount = 2;

    private RelativeLayout rlBottom;
    private RelativeLayout albumTitleLayout;

    private AlbumParam albumParam;

    /**
     * Guard each load callback so its result is merged only once; they are read and set on the UI
     * thread inside runOnUiThread.
     */
    private boolean isImageLoaded, isVideoLoaded;

    /**
     * Set while an item-click preview is launching so a second tap is ignored; onActivityResult
     * clears it.
     */
    private boolean isStartPreviewActivity;

    /**
     * Anchor for the folder popup; its height is set in initViews.
     */
    private View titleBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131494568);
        Intent intent = getIntent();
        // instanceof rejects both a missing extra and one of the wrong type, so albumParam stays
        // null and the defaults apply.
        if (intent != null && intent.getParcelableExtra("albumParam") instanceof AlbumParam) {
            albumParam = (AlbumParam) intent.getParcelableExtra("albumParam");

            if (albumParam != null) {
                this.source = albumParam.source;
                this.cameraOrVideoAction = albumParam.cameraOrVideoAction;
                this.loadCameraOrVideo = albumParam.loadCameraOrVideo;
                // Video limits are read only when videos are listed (mode 0 or 2). Blank values
                // fall back to "3" and "10" seconds; other code multiplies these by 1000 to get
                // milliseconds.
                if (loadCameraOrVideo == 0
                  || loadCameraOrVideo == 2) {
                    videoMinDuration = albumParam.videoMinTime;
                    videoMaxDuration = albumParam.videoMaxTime;
                    videoEditorAction = albumParam.videoEditorAction;
                    if (TextUtils.isEmpty(videoMinDuration)) {
                        videoMinDuration = String.valueOf(3);
                    }
                    if (TextUtils.isEmpty(videoMaxDuration)) {
                        videoMaxDuration = String.valueOf(10);
                    }
                }

                // Copies the preselected items into a fresh list so the adapter and later results
                // work on this activity's own list.
                if (albumParam.selectedMedia != null && !albumParam.selectedMedia.isEmpty()) {
                    mSelectImages = new ArrayList<>();
                    mSelectImages.addAll(albumParam.selectedMedia);
                }
                this.picEditor = albumParam.needEditorPic;
                this.cropShape = albumParam.cropShape;
                this.cropCircleRadius = albumParam.cropCircleRadius;
                this.cropRectX = albumParam.cropRectX;
                this.cropRectY = albumParam.cropRectY;
                // Without an albumParam, needSelectCount keeps its initial 2; with one, a
                // non-positive canSelectMediaCount becomes 9.
                this.showAnimatePic = albumParam.showAnimatePic;
                // 限制图片、视频 总个数的
                needSelectCount = albumParam.canSelectMediaCount > 0 ? albumParam.canSelectMediaCount : 9;
            }
        }
        // Guarantees a non-null selection for the adapter and setBottomStatusBar when no
        // parameters or preselection arrive.
        if (mSelectImages == null) {
            mSelectImages = new ArrayList<>();
        }
        // The order matters: views and the adapter must exist before the permission request,
        // because a grant loads data straight into the adapter.
        initViews();
        registerListener();

        applyPermission();
    }

    /**
     * Requests storage access under code 200. The annotated onSucess and onFail methods receive
     * the outcome through PermissionHelper2.
     */
    private void applyPermission() {
        String[] permises;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            permises = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            permises = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        PermissionHelper2.with(this).setPermissions(permises).setRequestCode(200).setTargets(this).request();
    }


    /**
     * Storage granted: start loading media in the configured mode.
     */
    @PermissionSuccess(requestCode = 200)
    public void onSucess() {
        loadMediaData();
    }

    /**
     * Storage denied: close without setting a result.
     */
    @PermissionFail(requestCode = 200)
    public void onFail() {
        finish();
    }


    /**
     * Camera permission under code 400 (from openCamera) opens the recorder with action "1". Code
     * 300 (from openVideo) opens it with "0". Either denial closes the whole picker.
     */
    @PermissionSuccess(requestCode = 400)
    public void onSucessOpenCamera() {
        openMediaCenter("1");
    }

    @PermissionFail(requestCode = 400)
    public void onFailOpenCamera() {
        finish();
    }

    @PermissionSuccess(requestCode = 300)
    public void onSucessOpenVideo() {
        openMediaCenter("0");
    }

    @PermissionFail(requestCode = 300)
    public void onFailOpenVideo() {
        finish();
    }


    /**
     * Builds a four-column grid with 4dp gaps, the folder popup, the adapter and the bottom bar,
     * then sizes the title bar for the status bar.
     */
    private void initViews() {
        titleBarView = findViewById(R.id.title_bar_layout);
        mBack = findViewById(R.id.iv_photo_left_back);
        albumTitle = findViewById(R.id.album_photo_title);
        RecyclerView recyclerView = findViewById(R.id.picture_recycle_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DpiUtil.dip2px(this, 4), false));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // 取消 item 变化动画
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        rlBottom = findViewById(R.id.rl_bottom);

        previewButton = findViewById(R.id.preview_tv);
        mConfirm = findViewById(R.id.confirm_tv);
        // In image-only mode with a single pick, the bottom bar is hidden because a tap on an item
        // confirms or edits at once (see onPictureItemClick).
        if (loadCameraOrVideo == 1) {
            rlBottom.setVisibility(needSelectCount == 1 ? View.GONE : View.VISIBLE);
        }

        // The popup shares mMediaFolders, which is still empty here and filled later by the load
        // callbacks.
        popWindow = new FolderPopWindow(this, mMediaFolders);
        popWindow.setOnItemClickListener(this);
        popWindow.setOnDismissCallBack(this);
        // The adapter starts with the empty current list; fillData supplies real data after
        // loading.
        if (pictureAlbumAdapter == null) {
            pictureAlbumAdapter = new PictureAlbumAdapter(this, cameraOrVideoAction, source,
              videoMinDuration, videoMaxDuration, mCurrentMediaList, mSelectImages, needSelectCount);
        }
        recyclerView.setAdapter(pictureAlbumAdapter);
        pictureAlbumAdapter.setCallBack(this);
        // Sets the preview and confirm buttons for any preselected items before media has loaded.
        setBottomStatusBar(mSelectImages);

        // The title bar is 49dp, plus the status bar height when tinting is enabled. If switching
        // the status bar to light mode fails, a default background is applied instead.
        RelativeLayout.LayoutParams titleBarParams = (RelativeLayout.LayoutParams) titleBarView.getLayoutParams();
        if (UnStatusBarTintUtil.isEnable(this)) {
            titleBarParams.height = UnStatusBarTintUtil.getStatusBarHeight(this) + DpiUtil.dip2px(this, 49);
            if (!UnStatusBarTintUtil.setStatusBarLightMode(this)) {
                UnStatusBarTintUtil.setDefaultBg(this, false);
            }
        } else {
            titleBarParams.height = DpiUtil.dip2px(this, 49);
        }
        titleBarView.setLayoutParams(titleBarParams);

    }

    private void registerListener() {
        mBack.setOnClickListener(this);
        albumTitle.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    /**
     * Back clears the shared media cache and finishes without a result. A tap on the title is
     * ignored until at least one folder exists.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_photo_left_back) {
            LocalMediaCache.getInstance().clear();
            finish();
        } else if (id == R.id.album_photo_title) {
            if (mMediaFolders == null || mMediaFolders.size() == 0) {
                return;
            }
            showPopUpWindow();
        } else if (id == R.id.preview_tv) {
            goPreviewActivity();
        } else if (id == R.id.confirm_tv) {
            onConfirm();
        }
    }

    /**
     * Previews only the current selection, starting at position 0, with the result under 1003. The
     * list goes both into LocalMediaCache and into the intent. Unlike the item-click path, no crop
     * extras are sent.
     */
    private void goPreviewActivity() {
        if (AlbumUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, PicturePreviewActivity.class);
        LocalMediaCache.getInstance().putList(mSelectImages);
        intent.putExtra("source", source);
        intent.putParcelableArrayListExtra("selcteMedias", mSelectImages);
        intent.putExtra("position",0);
        if (loadCameraOrVideo == 0
          || loadCameraOrVideo == 2) {
            intent.putExtra("loadVideo", true);
            intent.putExtra("videoMinDuration", videoMinDuration);
            intent.putExtra("videoMaxDuration", videoMaxDuration);
            intent.putExtra("videoEditoAction", videoEditorAction);
        }
        intent.putExtra("needEditorPic", picEditor);
        intent.putExtra("picBeautifyAnimateSwitch", showAnimatePic);
        intent.putExtra("canSelectedMediaCount", needSelectCount);
        startActivityForResult(intent, 1003);
    }

    /**
     * Mode 0 loads images and then videos, mode 1 loads images only, and any other value loads
     * videos only.
     */
    private void loadMediaData() {
        if (loadCameraOrVideo == 0) {
            loadLocalMedia(true);
        } else if (loadCameraOrVideo == 1) {
            loadLocalMedia(false);
        } else {
            loadLocalVideo();
        }
    }

    /**
     * Queries images (type 1, no duration limits) and posts the result to the UI thread. The first
     * returned folder is treated as the aggregate list and feeds mMedias; folders from index 1 on
     * are added as real folders. Afterwards it either chains to the video query or fills the grid.
     */
    private void loadLocalMedia(final boolean loadAllMedia) {
        LocalMediaUtil.localMedia(1, 0, 0, false, this, new LocalMediaUtil.LocalMediaLoadListener() {
            @Override
            public void loadComplete(final ArrayList<LocalMediaFolder> images) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isImageLoaded) {
                            return;
                        }
                        isImageLoaded = true;
                        if (images != null && images.size() > 0) {
                            ArrayList<LocalMedia> imageList = images.get(0).getImages();
                            mMedias.addAll(imageList);

                            for (int i = 1; i < images.size(); i++) {
                                mMediaFolders.add(images.get(i));
                            }
                        }
                        if (loadAllMedia) {
                            loadLocalVideo();
                        } else {
                            fillData();
                        }
                    }
                });
            }
        });
    }

    /**
     * Queries videos (type 2), passing the minimum and maximum durations in seconds and an editor
     * flag that is true when videoEditorAction is 1 or 2.
     */
    private void loadLocalVideo() {
        // 是否需要对视频进行编辑
        boolean editor = videoEditorAction == 1 || videoEditorAction == 2;
        LocalMediaUtil.localMedia(2, !TextUtils.isEmpty(videoMinDuration) ? Long.parseLong(videoMinDuration) : 3,
          !TextUtils.isEmpty(videoMaxDuration) ? Long.parseLong(videoMaxDuration) : 10, editor, this, new LocalMediaUtil.LocalMediaLoadListener() {
            @Override
            public void loadComplete(final ArrayList<LocalMediaFolder> images) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isVideoLoaded) {
                            return;
                        }
                        isVideoLoaded = true;
                        // A null result ends loading, but in mixed mode the images already
                        // gathered are still shown.
                        if (images == null) {
                            fillData();
                            return;
                        }
                        // The first folder's videos join mMedias. The remaining video folders are
                        // merged by name into the image folders, so a folder holding both kinds
                        // appears once.
                        if (images.size() > 0) {
                            ArrayList<LocalMedia> imageList = images.get(0).getImages();
                            mMedias.addAll(imageList);
                            filterDuplicateAlbum(images, mMediaFolders);
                        }
                        // With neither images nor videos found, nothing is filled: no "all" folder
                        // is added and the grid stays empty.
                        if (mMedias.size() == 0) {
                            return;
                        }
                        // Sorting by date interleaves the images and videos collected from both
                        // queries.
                        LocalMediaUtil.sortMediaByDate(mMedias);
                        fillData();
                    }
                });
            }
        });
    }

    /**
     * The guard is required because setFirstFolder reads the first item's path. After the "all"
     * folder is inserted at index 0, the grid opens on all media.
     */
    private void fillData() {
        if (mMedias.isEmpty()) {
            return;
        }
        setFirstFolder(mMedias);
        mCurrentMediaList = mMediaFolders.get(0).getImages();

        if (pictureAlbumAdapter != null) {
            pictureAlbumAdapter.setData(mCurrentMediaList, mSelectImages);
            pictureAlbumAdapter.setOnItemClickListener(PhotoAlbumActivity.this);
        }
    }

    /**
     * Builds the "all" folder from the merged list. Its cover is the first item's path, its count
     * is the list size, and its name comes from a string resource. It is placed ahead of every
     * real folder.
     */
    private void setFirstFolder(ArrayList<LocalMedia> images) {
        LocalMediaFolder imageAllFolder = new LocalMediaFolder();
        String firstImagePath = images.get(0).getPath();
        imageAllFolder.setFirstImagePath(firstImagePath);
        String folderName = getString(2131824570);
        imageAllFolder.setImageNum(images.size());
        imageAllFolder.setName(folderName);
        imageAllFolder.setImages(images);
        mMediaFolders.add(0, imageAllFolder);
    }

    /**
     * Toggles the popup under the title bar. While it is open, the back button is hidden and the
     * title arrow drawable is swapped.
     */
    private void showPopUpWindow() {
        if (popWindow == null) {
            return;
        }
        if (popWindow.isShowing()) {
            popWindow.dismiss();
            mBack.setVisibility(View.VISIBLE);
        } else {
            Drawable drawableTop = ContextCompat.getDrawable(this, 2131233895);
            albumTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableTop, null);
            popWindow.showAsDropDown(titleBarView);
            mBack.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every dismissal, including the one after a folder is chosen, and restores the title
     * arrow and the back button.
     */
    @Override
    public void onDismissCallBack() {
        Drawable drawableTop = ContextCompat.getDrawable(this, 2131233893);
        albumTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableTop, null);
        mBack.setVisibility(View.VISIBLE);
    }

    /**
     * The flag is cleared before the result check, so even a cancelled preview unblocks item taps.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        isStartPreviewActivity = false;
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // From the recorder. A single-pick album returns the captured file at once; otherwise
            // the capture is added to the grid and the selection.
            case 1001:
                if (data != null) {
                    if (needSelectCount == 1) {
                        returnPathAndFinish(data);
                        break;
                    }
                    showMedia(data);
                }
                break;
            // From the image editor. Only a result marked editorReturn counts; the edited file
            // replaces the whole selection and is returned at once.
            case 1005:
                Intent returnIntent = data;
                boolean isEditorReturn = returnIntent.getBooleanExtra("editorReturn", false);
                if (!isEditorReturn) {
                    break;
                }
                String imagePath = returnIntent.getStringExtra("imageEditorReturnPath");
                LocalMedia localMedia = new LocalMedia(imagePath, true, true);
                if (mSelectImages != null) {
                    mSelectImages.clear();
                } else {
                    mSelectImages = new ArrayList<>();
                }
                mSelectImages.add(localMedia);
                onConfirm();
                break;
            // From an item-click preview. The grid list is restored from the cache filled before
            // launch, and each edited video is inserted at index 0 in turn, so returned [a, b]
            // ends up as b, a, then the old items.
            case 1002:
                if (data != null) {
                    mSelectImages = data.getParcelableArrayListExtra("selcteMedias");
                    ArrayList<LocalMedia> editorLocalVideo = data.getParcelableArrayListExtra("editVideos");
                    mCurrentMediaList = LocalMediaCache.getInstance().popList();
                    if (editorLocalVideo != null && editorLocalVideo.size() > 0) {
                        for (int i = 0; i < editorLocalVideo.size(); i++) {
                            if (mCurrentMediaList == null) {
                                mCurrentMediaList = new ArrayList<>();
                            }
                            mCurrentMediaList.add(0, editorLocalVideo.get(i));
                        }
                    }
                    // 判断是否直接结束选择
                    if (data.getBooleanExtra("back_finish", false)) {
                        // The preview asked to finish, so the returned selection goes straight
                        // back to the caller.
                        onConfirm();
                        return;
                    }
                    pictureAlbumAdapter.setData(mCurrentMediaList, mSelectImages);
                    setBottomStatusBar(mSelectImages);
                }
                break;
            // From the selection preview. The grid list is kept, and edited photos and then edited
            // videos are each inserted at the front, so the videos end up ahead of the photos.
            case 1003:
                if (data != null) {
                    mSelectImages = data.getParcelableArrayListExtra("selcteMedias");

                    // 返回可能编辑的图片数据
                    ArrayList<LocalMedia> editorLocalPhotos = data.getParcelableArrayListExtra("editPics");
                    if (editorLocalPhotos != null && editorLocalPhotos.size() > 0) {
                        // 遍历图片
                        for (int i = 0; i < editorLocalPhotos.size(); i++) {
                            if (mCurrentMediaList == null) {
                                mCurrentMediaList = new ArrayList<>();
                            }
                            mCurrentMediaList.add(0, editorLocalPhotos.get(i));
                        }
                    }
                    // 返回可能编辑完的视频数据
                    ArrayList<LocalMedia> editorLocalVideo = data.getParcelableArrayListExtra("editVideos");
                    if (editorLocalVideo != null && editorLocalVideo.size() > 0) {
                        // 遍历视频
                        for (int i = 0; i < editorLocalVideo.size(); i++) {
                            if (mCurrentMediaList == null) {
                                mCurrentMediaList = new ArrayList<>();
                            }
                            mCurrentMediaList.add(0, editorLocalVideo.get(i));
                        }
                    }
                    // 判断是否直接结束选择
                    if (data.getBooleanExtra("back_finish", false)) {
                        onConfirm();
                        return;
                    }
                    pictureAlbumAdapter.setData(mCurrentMediaList, mSelectImages);
                    setBottomStatusBar(mSelectImages);
                }
                break;
        }
    }

    /**
     * Handles a capture in multi-pick mode: state 100 is a video and 101 a photo. An empty or
     * missing file is ignored.
     */
    private void showMedia(Intent returnIntent) {
        int videoRecordReturnState = returnIntent.getIntExtra("videoRecordReturnState", 0);
        if (videoRecordReturnState == 100) {
            String videoPath = returnIntent.getStringExtra("videoPath");
            if (TextUtils.isEmpty(videoPath)) {
                return;
            }
            if (!new File(videoPath).exists()) {
                return;
            }
            // When the first selected item is already a video, the new video replaces it. A dialog
            // confirms this unless the stored reminder preference is set, in which case it is
            // replaced silently.
            if (mSelectImages != null && mSelectImages.size() > 0) {
                if (PictureMimeType.isVideo(mSelectImages.get(0).getPictureType())) {
                    // 检测视频替换的提醒
                    if (!AlbumUtils.getVideoReplaceReminders(this)) {
                        DialogUtils.getInstance().showReplaceVideoDialog(this, getString(2131824566), new IDialogListener() {
                            @Override
                            public void onRightClick() {
                                // Right button: drop the old first video and add the new one. Left
                                // button does nothing, so the recording is not added.
                                mSelectImages.remove(0);
                                addVideo(videoPath);
                            }

                            @Override
                            public void onLeftClick() {

                            }

                            @Override
                            public void onCheckClick(boolean isChecked) {
                                AlbumUtils.setVideoReplaceReminders(PhotoAlbumActivity.this, isChecked);
                            }
                        });
                    } else {
                        mSelectImages.remove(0);
                        addVideo(videoPath);
                    }
                } else {
                    addVideo(videoPath);
                }
            } else {
                addVideo(videoPath);
            }
        } else if (videoRecordReturnState == 101) {
            String photoPath = returnIntent.getStringExtra("photoPath");
            if (TextUtils.isEmpty(photoPath)) {
                return;
            }
            if (!new File(photoPath).exists()) {
                return;
            }
            // A photo is refused with a toast when the selection is exactly at the limit, e.g. 9
            // of 9. Otherwise it goes to the front of the grid and the end of the selection.
            if (mSelectImages != null && mSelectImages.size() == needSelectCount) {
                Toast.makeText(this, getString(2131824568, needSelectCount), Toast.LENGTH_SHORT).show();
                return;
            }
            LocalMedia localMedia = new LocalMedia(photoPath, true, true);
            mCurrentMediaList.add(0, localMedia);
            if (mSelectImages == null) {
                mSelectImages = new ArrayList<>();
            }
            mSelectImages.add(localMedia);
            pictureAlbumAdapter.setData(mCurrentMediaList, mSelectImages);
            setBottomStatusBar(mSelectImages);
        }
    }

    /**
     * Single-pick capture: the new file replaces the selection and is returned at once. The photo
     * path reuses the videoPath variable, and isPicture is cleared only for state 100.
     */
    private void returnPathAndFinish(Intent intent) {
        int videoRecordReturnState = intent.getIntExtra("videoRecordReturnState", 0);
        if (needSelectCount != 1) {
            return;
        }
        if (mSelectImages == null) {
            return;
        }
        mSelectImages.clear();
        String videoPath = "";
        boolean isPicture = true;
        if (videoRecordReturnState == 100) {
            videoPath = intent.getStringExtra("videoPath");
            isPicture = false;
        } else if (videoRecordReturnState == 101) {
            videoPath = intent.getStringExtra("photoPath");
        }
        LocalMedia localMedia = new LocalMedia(videoPath, false, isPicture);

        mSelectImages.add(localMedia);
        onConfirm();
    }

    /**
     * Builds a video entry with a MIME type derived from the path and a duration read from the
     * file. It is inserted at the front of both the grid and the selection, then the adapter and
     * bottom bar are refreshed.
     */
    private void addVideo(String path) {
        String pictureType = PictureMimeType.createVideoType(path);
        long duration = FileUtil.getVideoDuration(path);
        LocalMedia localMedia = new LocalMedia(path, duration, true, pictureType);
        localMedia.setPicture(false);
        mCurrentMediaList.add(0, localMedia);
        mSelectImages.add(0, localMedia);

        pictureAlbumAdapter.setData(mCurrentMediaList, mSelectImages);
        setBottomStatusBar(mSelectImages);
    }

    /**
     * The first argument is the video query's folder list, whose index 0 (the aggregate) is
     * skipped; the second receives the merge. Example: Camera(5) in the target and [all,
     * Camera(2), Movies(1)] incoming gives Camera(7) plus a new Movies(1).
     */
    private void filterDuplicateAlbum(ArrayList<LocalMediaFolder> allMediaFolders, ArrayList<LocalMediaFolder> images) {
        for (int i = 1; i < allMediaFolders.size(); i++) {
            LocalMediaFolder videoFolder = allMediaFolders.get(i);
            boolean isAdd = false;

            for (int j = 0; j < images.size(); j++) {
                LocalMediaFolder imageFolder = images.get(j);
                if (videoFolder.getName().equals(imageFolder.getName())) {
                    imageFolder.getImages().addAll(videoFolder.getImages());
                    imageFolder.setImageNum(imageFolder.getImages().size());
                    isAdd = true;
                    break;
                }
            }
            if (!isAdd) {
                images.add(videoFolder);
            }
        }
    }

    /**
     * With no selection, preview and confirm are disabled and the confirm label is plain.
     * Otherwise the label is the confirm text, a space, the count, a second string and the limit,
     * built for 2 picked out of 9.
     */
    private void setBottomStatusBar(ArrayList<LocalMedia> selectPictures) {
        if (selectPictures == null) {
            return;
        }
        int selectSize = selectPictures.size();
        if (selectSize == 0) {
            previewButton.setEnabled(false);
            mConfirm.setEnabled(false);
            mConfirm.setText(getString(2131824550));
        } else {
            previewButton.setEnabled(true);
            mConfirm.setEnabled(true);
            mConfirm.setText(getString(2131824550)
              + " " + selectPictures.size() + getString(2131824569) + needSelectCount);
        }
    }

    // 相机回调接口
    @Override
    public void openCamera() {
        // Camera plus storage under code 400; a grant reaches onSucessOpenCamera.
        String[] photoPermission = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionHelper2.with(this).setPermissions(photoPermission).setRequestCode(400).setTargets(this).request();
    }

    // 录像回调
    @Override
    public void openVideo() {
        // Same permissions under code 300; a grant reaches onSucessOpenVideo.
        String[] videoPermission = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionHelper2.with(this).setPermissions(videoPermission).setRequestCode(300).setTargets(this).request();
    }

    /**
     * Configures the recorder and starts it under 1001. cameraOrVideoAction 1 gives
     * recordFunctionControl 0 and 3 gives 1, both with parsed integer duration limits; any other
     * value gives 2, photo capture.
     */
    private void openMediaCenter(String action) {
        Intent intent = new Intent(this, VideoRecorderActivity.class);
        VideoParam videoParam = new VideoParam();
        //执行录像
        if (cameraOrVideoAction == 1 || cameraOrVideoAction == 3) {
            videoParam.recordMaxTime = Integer.parseInt(videoMaxDuration);
            videoParam.recordMinTime = Integer.parseInt(videoMinDuration);
            if (cameraOrVideoAction == 1) {
                videoParam.recordFunctionControl = 0;
            } else {
                videoParam.recordFunctionControl = 1;
            }
            // 判断是否需要打开编辑界面
            if (videoEditorAction != 0) {
                videoParam.editorFunctionControl = videoEditorAction - 1;
                videoParam.needEditor = true;
                videoParam.cutMaxTime = Long.parseLong(videoMaxDuration) * 1000;
                videoParam.cutMinTime = Long.parseLong(videoMinDuration) * 1000;
            } else {
                videoParam.needEditor = false;
            }

        } else {
            // 执行拍照
            videoParam.recordFunctionControl = 2;
        }

        videoParam.needEditorPic = picEditor;
        // Action "1" comes from the camera callback and "0" from the video callback; they set the
        // recorder's starting state.
        if (action.equals("1")) {
            videoParam.recordCurrentState = 1;
        } else if (action.equals("0")) {
            videoParam.recordCurrentState = 0;
        }

        // 裁剪类型
        videoParam.cropShape = cropShape;
        // 圆形半径
        videoParam.cropCircleRadius = cropCircleRadius;
        // 开始自由裁剪的X坐标
        videoParam.cropRectX = cropRectX;
        // 开始自由裁剪的Y坐标
        videoParam.cropRectY = cropRectY;
        // Cover image and camera options pass through only when parameters were supplied.
        if (albumParam != null) {
            videoParam.coverImagePath = albumParam.coverImagePath;
            videoParam.isCoverImageBg = albumParam.isCoverImageBg;
            videoParam.cameraSupport = albumParam.cameraSupport;
        }
        intent.putExtra("videoParam", videoParam);
        startActivityForResult(intent, 1001);
    }

    /**
     * A folder was picked: the grid switches to its list and the title to its name, while the
     * selection is kept.
     */
    @Override
    public void onItemClick(String folderName, ArrayList<LocalMedia> images) {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        mCurrentMediaList = images;
        albumTitle.setText(folderName);
        pictureAlbumAdapter.setData(mCurrentMediaList, mSelectImages);
    }

    /**
     * An item was tapped. The flag and the double-click check block repeated launches.
     */
    @Override
    public void onPictureItemClick(ArrayList<LocalMedia> imageList, ArrayList<LocalMedia> selectList,
                                   int selectPosition, View itemView) {
        if (isStartPreviewActivity) {
            return;
        }
        if (AlbumUtils.isFastDoubleClick()) {
            return;
        }

        LocalMedia currentMedia = imageList.get(selectPosition);
        // Single pick: open the editor when editing or a crop shape of 0 or 1 is configured;
        // otherwise return the tapped item at once.
        if (needSelectCount == 1) {
            if (currentMedia != null) {
                if (picEditor || cropShape == 0 || cropShape == 1) {
                    toImageEditorActivity(imageList.get(selectPosition).getPath());
                } else {
                    mSelectImages.clear();
                    mSelectImages.add(imageList.get(selectPosition));
                    onConfirm();
                }
            }
            return;
        }
        boolean isVideo = PictureMimeType.isVideo(currentMedia.getPictureType());
        long duration = currentMedia.getDuration();
        // 长视频上限为10分钟
        if (isVideo && duration > 10 * 60 * 1000) {
            Toast.makeText(this, getString(2131824555), Toast.LENGTH_SHORT).show();
        } else if (isVideo && duration < Long.parseLong(videoMinDuration) * 1000) {
            Toast.makeText(this, getString(2131824553, videoMinDuration), Toast.LENGTH_SHORT).show();
        } else {
            isStartPreviewActivity = true;
            // Adopts the adapter's selection list and previews the whole current grid list from
            // the tapped position. The list travels through LocalMediaCache, and the result comes
            // back under 1002.
            mSelectImages = selectList;
            Intent intent = new Intent(this, PicturePreviewActivity.class);
            LocalMediaCache.getInstance().putList(imageList);
            intent.putExtra("source", source);
            intent.putParcelableArrayListExtra("selcteMedias", mSelectImages);
            intent.putExtra("position", selectPosition);
            if (loadCameraOrVideo == 0
              || loadCameraOrVideo == 2) {
                intent.putExtra("loadVideo", true);
                intent.putExtra("videoMinDuration", videoMinDuration);
                intent.putExtra("videoMaxDuration", videoMaxDuration);
                intent.putExtra("videoEditoAction", videoEditorAction);
            }
            intent.putExtra("needEditorPic", picEditor);
            intent.putExtra("picBeautifyAnimateSwitch", showAnimatePic);
            intent.putExtra("cropShape", cropShape);
            intent.putExtra("cropCircleRadius", cropCircleRadius);
            intent.putExtra("cropRectX", cropRectX);
            intent.putExtra("cropRectY", cropRectY);
            intent.putExtra("canSelectedMediaCount", needSelectCount);

            startActivityForResult(this, intent, 1002, itemView);
        }
    }

    /**
     * Records the tapped view's bounds for the preview's drop-down animation and turns off the
     * default transition. It returns silently when any argument is null.
     */
    public void startActivityForResult(FragmentActivity activity, Intent intent, int requestCode, View transition ) {
        if (activity == null || intent == null || transition == null) {
            return;
        }
        intent.putExtra("EXTRA_VIEW_INFO", DropDownViewPager.captureValues(transition));
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * The adapter reports a changed selection; this adopts its list and refreshes the bottom bar.
     */
    @Override
    public void onSelectChange(ArrayList<LocalMedia> selectPictures) {
        mSelectImages = selectPictures;
        setBottomStatusBar(selectPictures);
    }

    /**
     * Returns the selection with back_finish set, clears the shared cache and finishes.
     */
    private void onConfirm() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selcteMedias", mSelectImages);
        LocalMediaCache.getInstance().clear();
        intent.putExtra("back_finish", true);
        PhotoAlbumActivity.this.setResult(RESULT_OK, intent);
        PhotoAlbumActivity.this.finish();
    }

    /**
     * Picks the editor mode: 0 for crop plus edit, 1 for crop only, 2 for edit only and -1 for
     * neither. The only caller runs it only when editing or cropping is on, so -1 is not reached
     * from there. The result comes back under 1005.
     */
    private void toImageEditorActivity(String path) {
        Intent intent = new Intent(this, ImageEditorActivity.class);
        ImageParam imageParam = new ImageParam();
        imageParam.editorImagePath = path;
        int function;
        if ((cropShape == 0 || cropShape == 1) && picEditor) {
            function = 0;
        } else if (cropShape == 0 || cropShape == 1) {
            function = 1;
        } else {
            if (picEditor) {
                function = 2;
            } else {
                function = -1;
            }
        }
        imageParam.editorFunction = function;
        imageParam.cropShape = cropShape;
        imageParam.cropCircleRadius = cropCircleRadius;
        imageParam.cropRectX = cropRectX;
        imageParam.cropRectY = cropRectY;
        intent.putExtra("imageParam", imageParam);
        startActivityForResult(intent, 1005);
    }

    @Override
    public int statusBarHint() {
        return 1;
    }

    /**
     * Dismisses a still-open popup so its window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popWindow != null && popWindow.isShowing()){
            popWindow.dismiss();
        }
    }
}
