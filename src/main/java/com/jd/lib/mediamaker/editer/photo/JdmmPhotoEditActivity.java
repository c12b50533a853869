/*
 * Hosts the photo editor. It reads an EditPhotoParam from the launching intent, drops media whose
 * files are missing, and shows the rest in a swipeable pager with a thumbnail strip, both kept on
 * the same photo through onMediaSelected. Tool buttons open crop, filter, paint, mosaic, sticker,
 * text and music dialogs, and their callbacks write results onto the current LocalMedia. Crop,
 * paint and mosaic bitmaps are saved on editHelper's executor, and the results are posted back
 * with runOnUiThread. The pagingLocked and pasteSelected flags feed updatePagerScroll, while the
 * paint and mosaic tools turn swiping off directly on the pager. finishEdit ends every session: it
 * promotes cut paths, compresses in the background when needed, writes the music id onto each
 * media and returns the list under KEY_PARAM.
 */
package com.jd.lib.mediamaker.editer.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jd.lib.arvrlib.download.ArDownloadManager;
import com.jd.lib.mediamaker.JdmmBaseActivity;
import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.base.ViewClickListener;
import com.jd.lib.mediamaker.editer.photo.clip.CutImageType;
import com.jd.lib.mediamaker.editer.photo.edit.CutImageDialogFragment;
import com.jd.lib.mediamaker.editer.photo.paint.MosaicDialog;
import com.jd.lib.mediamaker.editer.photo.paint.PaintDialog;
import com.jd.lib.mediamaker.editer.photo.paint.PaintView;
import com.jd.lib.mediamaker.editer.photo.paste.decals.DecalsDialogFragment;
import com.jd.lib.mediamaker.editer.photo.paste.decals.GroupPagerAdapter;
import com.jd.lib.mediamaker.editer.photo.paste.fonts.FontToolBar;
import com.jd.lib.mediamaker.editer.photo.paste.fonts.data.StyleBean;
import com.jd.lib.mediamaker.editer.photo.paste.view.CsViewPager;
import com.jd.lib.mediamaker.editer.photo.paste.view.DecalsView;
import com.jd.lib.mediamaker.editer.photo.paste.view.FontView;
import com.jd.lib.mediamaker.editer.photo.paste.view.PasteLayout;
import com.jd.lib.mediamaker.editer.video.MusicDialogFragmentV2;
import com.jd.lib.mediamaker.editer.video.model.MusicInfo;
import com.jd.lib.mediamaker.editer.video.view.LinearLayoutManagerWrap;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.picker.ui.ImageCompressor;
import com.jd.lib.mediamaker.pub.ConfirmDialog;
import com.jd.lib.mediamaker.pub.DialogFactory2;
import com.jd.lib.mediamaker.pub.LoadingDialogFragment;
import com.jd.lib.mediamaker.pub.MmType;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.filter.FilterDataManager;
import com.jd.lib.mediamaker.pub.filter.FilterDialogFragment;
import com.jd.lib.mediamaker.utils.BitmapUtils2;
import com.jd.lib.mediamaker.utils.LogUtils2;
import com.jd.lib.mediamaker.utils.MediaFileUtils;
import com.jd.lib.mediamaker.utils.ChangeNotifier;

import java.util.ArrayList;
import java.util.HashMap;

import album.AlbumPicker;
import analytics.Analytics;
import editor.EditorCallback;
import editor.MosaicStruct;
import editor.PaintData;
import editor.PaintStruct;
import media.maker.group.ResourceGroupLoader;
import paste.PasteView;
import paste.PasteBean;
import player.MediaPlayerFactory;
import album.logging.AppRuntime;
import toast.ToastUtil2;
import tracker.EventTracker;

/**
 * Serves as the listener for thumbnails, pager item binding, sticker beans, the edit helper and
 * the editor dialogs. Most tool callbacks therefore land back in this one instance and share its
 * fields, above all currentMedia, the bound page views and the two paging flags.
 */
public class JdmmPhotoEditActivity extends JdmmBaseActivity
        implements ThumbnailAdapter.ThumbnailListener, PhotoPagerAdapter.OnItemBoundListener,
        GroupPagerAdapter.BeanListener, PhotoEditHelper.PhotoEditHelperListener, EditorCallback {

    /**
     * Used as the log tag and as the source argument of most Analytics calls made here.
     */
    public static String logTag = "JdmmPhotoEditActivity";

    /**
     * Pager of full-size photos. The tools switch its scrolling on and off so that a swipe cannot
     * move to another photo while an edit is open.
     */
    CsViewPager photoViewPager;

    /**
     * Fed the same list as the pager. onPageSelected moves its selection to the page the user
     * swiped to.
     */
    private ThumbnailAdapter thumbnailAdapter;

    /**
     * Horizontal strip scrolled to the selected position on every page change and after the picker
     * returns.
     */
    private RecyclerView thumbnailList;

    /**
     * Paint overlay of the page bound by bindEditViews. It is replaced whenever another page is
     * bound, and it is null until the first page is bound.
     */
    private PaintView paintView;

    private View addMediaView;

    /**
     * Media that the tool callbacks write to, set in onMediaSelected. Background work copies it
     * into a local first (targetMedia, CropSaveTask.media), so a later selection does not redirect
     * a result that is still being saved.
     */
    private volatile LocalMedia currentMedia;

    /**
     * Launch parameters read from the intent. onCreate finishes before any view is built when this
     * is null, which is why the view code reads it without null checks.
     */
    public EditPhotoParam editParam;

    /**
     * Working list shown by the pager and the thumbnails. Entries with missing files are removed
     * in place in onCreate, onActivityResult and finishEdit, and this list is the one put into the
     * result intent.
     */
    private ArrayList<LocalMedia> mediaList;

    /**
     * Request code for the album picker started by openAlbumPicker. onActivityResult ignores
     * results for any other code.
     */
    private final int requestCode = 20002;

    private RelativeLayout contentLayout;
    /**
     * Handed to editHelper.prepareSave together with the pager and the paint view when the user
     * taps complete.
     */
    private PasteLayout pasteContainer;
    private TextView confirmButton;
    /**
     * Music bar views. They only become visible when newMusicStyle is on, and they switch between
     * the entry state and the playing state.
     */
    private ImageView musicIconView;
    private TextView musicTextView;
    private ImageView musicPauseView;
    private LinearLayout musicLayout;
    private RelativeLayout musicEntryLayout;
    private RelativeLayout musicPlayingLayout;

    /**
     * Pager position whose page is bound for editing. onItemBound binds a page only when its
     * position equals this index.
     */
    private int selectedIndex = 0;

    /**
     * Sticker and text layer of the bound page. Until a page is bound it is null, and then
     * addFontView and onBeanSelected show the limit toast instead of adding anything.
     */
    private PasteLayout editPasteLayout = null;

    /**
     * Image view of the bound page. It provides the source bitmap for mosaic and merge work and
     * shows filter previews.
     */
    public FilterImageView filterImageView = null;

    /**
     * Becomes "1" once a mosaic with at least one stroke is applied. It is passed to
     * tracker.trackComplete when the user taps complete.
     */
    private String editFlag = "0";

    // 是否有编辑
    private boolean hasChanges = false;

    /**
     * Created in setupPhotoPager and null until then, which is why every use of it here is
     * guarded.
     */
    private PhotoPagerAdapter photoPagerAdapter;

    /**
     * Text editing bar. While it is visible, back hides it instead of leaving the editor, and
     * isEditable reports true.
     */
    private FontToolBar fontToolBar;

    /**
     * Held loading sheet. showLoading creates it only when none is held, and dismissLoading drops
     * the reference.
     */
    private LoadingDialogFragment loadingDialog;

    /**
     * Page name passed to the page view event and to every Analytics click sent from this class.
     */
    final private String editPageName = "picture_edit";

    /**
     * Owns the executor used for background saves and the renderers used for filter previews. It
     * is built with this activity as its listener.
     */
    final private PhotoEditHelper editHelper = new PhotoEditHelper(this);

    /**
     * Filter groups are loaded in onCreate and handed to each filter dialog.
     */
    private final FilterDataManager filterHelper = new FilterDataManager();
    /**
     * Sticker groups are loaded in onCreate and handed to each decals dialog.
     */
    private final ResourceGroupLoader pasteHelper = new ResourceGroupLoader();

    /**
     * Created in onCreate once editParam is known, and used for the add-media and complete events.
     */
    EventTracker tracker;

    /**
     * Single dispatcher for the top bar buttons and every tool button. showToolButton attaches it
     * to each tool view, whether that tool is shown or hidden.
     */
    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.btn_cut) { // 裁剪
                openCropDialog();
            } else if (viewId == R.id.btn_filter) { // 滤镜
                openFilterDialog();
            } else if (viewId == R.id.btn_paint) { // 画笔
                openPaintDialog();
            } else if (viewId == R.id.btn_mosaic) { // 马赛克
                openMosaicDialog();
            } else if (viewId == R.id.btn_decals) { // 贴纸
                // The sticker sheet is only added while the activity is not finishing.
                if(isFinishing()){
                    return;
                }
                try {
                    // A new fragment is built on each tap. The isAdded check and the tag lookup
                    // stop a second copy from being added while one is already attached under that
                    // tag.
                    decalsDialog = DecalsDialogFragment.newInstance(editParam.jRtfParams, pasteHelper, JdmmPhotoEditActivity.this);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    if(!decalsDialog.isAdded() && fragmentManager.findFragmentByTag("DecalsDialogFragment") ==null) {
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(decalsDialog, "DecalsDialogFragment");
                        // commitAllowingStateLoss lets the add go through even after the activity
                        // state has been saved, at the price of losing that add if the state is
                        // restored.
                        fragmentTransaction.commitAllowingStateLoss();
                        if(photoViewPager != null) {
                            photoViewPager.setScrollEnabled(false);
                        }
                        // Paging stays locked until onAddRequested clears the flag. This keeps
                        // swipes from moving to another photo while stickers are being placed.
                        pagingLocked = true;
                        updatePagerScroll();
                    }
                    // Sent on every tap of the sticker button, including when the sheet was
                    // already open.
                    Analytics.sendClick(JdmmPhotoEditActivity.this, "picture_paster", logTag, "", editPageName);
                } catch (Exception ex) {

                }
            } else if (viewId == R.id.btn_text) { // 文字
                addFontView();
            } else if (viewId == R.id.text_complete) {// 完成
                // Completing first closes an open paint dialog and copies its stroke list onto the
                // current media's undoStack, so the strokes stay with that media.
                if (paintDialog != null && paintDialog.isAdded()) {
                    try {
                        paintDialog.dismissAllowingStateLoss();
                    } catch (Exception ex) {

                    }
                    if (paintStruct != null && currentMedia != null) {
                        currentMedia.undoStack = paintStruct.paths;
                    }
                }
                // The same step for the mosaic tool, whose strokes go to the media's redoStack.
                if (mosaicDialog != null && mosaicDialog.isAdded()) {
                    try {
                        mosaicDialog.dismissAllowingStateLoss();
                    } catch (Exception ex) {

                    }
                    if (mosaicStruct != null && currentMedia != null) {
                        currentMedia.redoStack = mosaicStruct.paths;
                    }
                }
                // Every page's paste state is stored first. The helper is then prepared with the
                // pager, paste container, adapter, paint view, list and compress format, and only
                // after that started; prepareSave always runs before startSave here.
                if (photoPagerAdapter != null) {
                    photoPagerAdapter.saveAllPasteStates(false);
                }
                editHelper.prepareSave(JdmmPhotoEditActivity.this, photoViewPager, pasteContainer,
                        photoPagerAdapter, paintView,
                        mediaList, editParam.compressFormat);
                editHelper.startSave();

                // The label is "1" when any tool changed a photo during the session, and "0"
                // otherwise.
                Analytics.sendClick(JdmmPhotoEditActivity.this, "picture_complete", logTag, hasChanges ? "1" : "0", editPageName);
                tracker.trackComplete(mediaList, editFlag);

            } else if (viewId == R.id.icon_back) {// 返回
                // Tapping back behaves the same as the system back key.
                exitEditor();

            } else if (viewId == R.id.top_add_media) {
                tracker.trackClick("album_photoedit_add_click");
                // Paste states are stored before the picker opens, because onActivityResult
                // replaces the list the adapter shows.
                if (photoPagerAdapter != null) {
                    photoPagerAdapter.saveAllPasteStates(false);
                }
                openAlbumPicker();
            }
        }
    };

    /**
     * Fills the max-count string with the limit. For example, a limit of 9 puts 9 into its
     * placeholder.
     */
    private void showCountToast(int maxCount) {
        ToastUtil2.show(JdmmPhotoEditActivity.this, String.format(getResources().getString(R.string.mm_media_common_toast_maxcount), maxCount));
    }

    /**
     * Adds a blank text item to the bound page and opens the text bar. The limit is
     * getMaxSelectCount compared with the layer's child count, which includes stickers. With a
     * limit of 3 and 3 items already placed, only the toast shows.
     */
    private void addFontView() {
        hasChanges = true;
        if (getEditPasteLayout() == null || getEditPasteLayout().getChildCount() >= editParam.getMaxSelectCount()) {
            showCountToast(editParam.getMaxSelectCount());
            return;
        }
        // Inflated without a parent. addPasteView attaches it to the page's layer.
        FontView fontView = (FontView) LayoutInflater.from(this).inflate(R.layout.mm_media_layout_paste_font_item, null);
        getEditPasteLayout().addPasteView(fontView);
        resetFontToolBar();

    }
    /**
     * Shows the text bar if it exists. The true argument is passed through as is.
     */
    private void resetFontToolBar() {
        if(fontToolBar != null){
            fontToolBar.show(true);
        }
    }



    /**
     * Filter chosen with apply-to-all in confirmFilter. onActivityResult gives it to newly added
     * photos that have no filter of their own.
     */
    private ReBean defaultFilter = null;
    /**
     * Strength paired with defaultFilter. It goes back to 1 when a confirm does not apply to all
     * photos.
     */
    private float defaultFilterStrength = 1.0f;
    /**
     * True after the last filter confirm chose apply-to-all. It is also passed into the next
     * filter dialog.
     */
    private boolean applyDefaultFilter = false;
    /**
     * Decoded source of the current photo, reused for each filter preview. Confirm clears it, and
     * a preview reloads it when it is missing or recycled.
     */
    private Bitmap cachedBitmap = null;

    /**
     * Merges the picker's result into the editor. The picker returns the whole selection, so
     * earlier edits are carried over by matching paths: each old media's cut path, extras, edited
     * path, filter, paste items, scale, group, copy and cut type are copied onto the new entry
     * with the same path. If the list grew, the last item is selected. For example, going from 3
     * photos to 5 selects index 4; otherwise index 0 is selected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            // Only a successful result that carries the KEY_PARAM list is handled. Cancelling the
            // picker leaves everything as it was.
            if (resultCode == RESULT_OK && data != null && data.hasExtra("KEY_PARAM")) {
                ArrayList<LocalMedia> picturesAll = data.getParcelableArrayListExtra("KEY_PARAM");
                if (picturesAll != null && picturesAll.size() > 0) {
                    //判断返回的数据源是否完整
                    int count = picturesAll.size();
                    // Missing entries are removed in place, and i advances only when nothing was
                    // removed, because remove shifts the next item into slot i. For example, [a,
                    // missing, b] removes index 1 and then checks b at index 1.
                    int errorCount = 0;
                    int i = 0;
                    while (i < picturesAll.size()) {
                        LocalMedia localMedia = picturesAll.get(i);
                        if (localMedia == null || !MediaFileUtils.isLocalMediaExists(localMedia)) {
                            errorCount++;
                            picturesAll.remove(i);
                        } else {
                            i++;
                        }
                    }
                    // Status 5011 reports picker results with missing files, giving the original
                    // count and the number dropped.
                    if (errorCount > 0) {
                        reportError(5011, count, errorCount);
                    }
                    // If every returned file is missing, a toast shows and the current list and
                    // selection are kept.
                    if (picturesAll.size() <= 0) {
                        ToastUtil2.show(this, getString(R.string.mm_media_error));
                        return;
                    }
                    // Keyed by path. If two returned entries share a path, the later one is the
                    // one that receives the old edits.
                    HashMap<String, LocalMedia> cacheLocalMedia = new HashMap<>();
                    for (LocalMedia localMedia : picturesAll) {
                        // New entries get the remembered filter only when apply-to-all is on and
                        // they have no filter yet. Entries that match old media are overwritten by
                        // the copy loop below anyway.
                        if (applyDefaultFilter && localMedia.reBean == null) {
                            localMedia.reBean = defaultFilter;
                            localMedia.scale = defaultFilterStrength;
                        }
                        cacheLocalMedia.put(localMedia.getPath(), localMedia);
                    }
                    int selectedPosition = 0;
                    // With no previous list there is nothing to carry over, and the selection
                    // stays at index 0.
                    if (mediaList != null && mediaList.size() > 0) {
                        for (LocalMedia localMedia : mediaList) {
                            LocalMedia cacheMedia = cacheLocalMedia.get(localMedia.getPath());
                            if (cacheMedia != null) {
                                cacheMedia.setCutPath(localMedia.getCutPath());
                                cacheMedia.setExtraMap(localMedia.getExtraMap());
                                cacheMedia.setEditedPath(localMedia.getEditedPath());
                                cacheMedia.reBean = localMedia.reBean;
                                cacheMedia.itemList = localMedia.itemList;
                                cacheMedia.scale = localMedia.scale;
                                cacheMedia.reGroup = localMedia.reGroup;
                                cacheMedia.reBeanCopy = localMedia.reBeanCopy;
                                cacheMedia.cutImageType = localMedia.cutImageType;
                            }
                        }
                        // Growth is judged by size alone. A swap that keeps the count the same
                        // selects index 0.
                        if (picturesAll.size() > mediaList.size()) {
                            selectedPosition = picturesAll.size() - 1;
                        }
                    }
                    // The picker's list replaces the old one, so media deselected in the picker
                    // disappear together with their edits.
                    mediaList = picturesAll;
                    if (photoPagerAdapter != null) {
                        photoPagerAdapter.setItems(picturesAll);
                    }
                    // The add button is re-evaluated because the list size changed.
                    updateAddButtonVisibility();
                    if (thumbnailAdapter != null) {
                        // selectedPosition is within range here because picturesAll was checked to
                        // be non-empty above.
                        thumbnailAdapter.setData(mediaList, mediaList.get(selectedPosition));
                    }
                    if (thumbnailList != null) {
                        thumbnailList.scrollToPosition(selectedPosition);
                    }
                }
            }
        }
    }

    /**
     * Builds the editor only when the intent carries a usable EditPhotoParam with at least one
     * existing file. Every other path finishes the activity, with a toast except when the extra is
     * missing entirely.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        immersiveEnabled = false;
        super.onCreate(savedInstanceState);
        boolean success = false;
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("KEY_PARAM")) {
            editParam = intent.getParcelableExtra("KEY_PARAM");

            if (editParam != null) {
                tracker = new EventTracker(this, "picture_edit", editParam);
                int count = 0;
                int errorCount = 0;
                // The new music UI needs both the param flag and a remote config value of "1". Any
                // other value, including null, turns it off.
                newMusicStyle = editParam.musicNewStyle;
                String musicNewStyle = AppRuntime.getCallbacks().getJDMobileConfig("unification", "mediamaker", "isMusicNewStyle");
                LogUtils2.logTagged("unification", "video------isMusicNewStyle------- = " + musicNewStyle + " mIsNewMusicStyle = " + newMusicStyle);

                if (!"1".equals(musicNewStyle)) {
                    newMusicStyle = false;
                }

                // The player is obtained whether or not the new music style is on. onDestroy
                // releases it.
                bgmPlayer = MediaPlayerFactory.obtain();
                // The param's own list is used and pruned in place. Entries are removed with the
                // same index-holding loop as in onActivityResult.
                mediaList = editParam.mediaList;
                if (mediaList != null && mediaList.size() > 0) {
                    count = mediaList.size();
                    int i = 0;
                    while (i < mediaList.size()) {
                        LocalMedia localMedia = mediaList.get(i);
                        if (localMedia == null || !MediaFileUtils.isLocalMediaExists(localMedia)) {
                            mediaList.remove(i);
                            errorCount++;
                        } else {
                            i++;
                        }
                    }
                    // Status 5002 reports launch files that are missing. The partial-missing toast
                    // shows only when some files remain; the empty case is handled just below.
                    if (errorCount > 0) {
                        reportError(5002, count, errorCount);
                        if (mediaList.size() > 0) {
                            ToastUtil2.show(this, getString(R.string.mm_media_edit_partial_missing));
                        }
                    }
                    if (mediaList.size() <= 0) {
                        ToastUtil2.show(this, getString(R.string.mm_media_edit_empty));
                        finish();
                        return;
                    }
                } else {
                    ToastUtil2.show(this, getString(R.string.mm_media_param_error));
                    reportError(5001, 0, 0);
                    finish();
                    return;
                }
                // The layout is inflated only after the list has been validated, because initViews
                // hands mediaList to the thumbnail adapter.
                setContentView(R.layout.mm_media_activity_photo_edit);
                initViews();

                Analytics.sendPageView(this, logTag, editPageName);

                success = true;
                // Runs only on the success path, after the views exist.
                applyStatusBarStyle();

                // Both loaders get the same jRtfParams that the filter and decals dialogs receive
                // later.
                filterHelper.loadGroups(editParam.jRtfParams);
                pasteHelper.loadGroupData(editParam.jRtfParams);
            } else {
                ToastUtil2.show(this, getString(R.string.mm_media_param_error));
            }
        }
        // Covers a missing extra and a null param. The list failure paths have already finished
        // and returned.
        if (!success) {
            finish();
        }
    }

    /**
     * Refreshes the pager adapter before teardown and releases the music player. It then resets
     * the static PhotoEditHelper.saving flag, which outlives this instance.
     */
    @Override
    public void onDestroy() {
        notifyPagerChanged();
        super.onDestroy();

        // A failure while releasing the player is printed and does not stop destruction.
        try {
            if (bgmPlayer != null) {
                bgmPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PhotoEditHelper.saving = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Music pauses only in the new music style. Errors from the player's state are printed,
        // not thrown.
        if (newMusicStyle && bgmPlayer != null) {
            try {
                if (bgmPlayer.isPlaying()) {
                    bgmPlayer.pause();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Restarts only when a track is chosen, that is when musicId is non-empty, so a reset
            // player with no source is not started.
            if (newMusicStyle && bgmPlayer != null && !TextUtils.isEmpty(musicId) && !bgmPlayer.isPlaying()) {
                bgmPlayer.start();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onBackPressed() {
        exitEditor();
    }

    public PaintView getPaintView() {
        return paintView;
    }

    /**
     * True until the first onMediaSelected. That first call waits for the pager's next layout
     * change before moving to the page.
     */
    private boolean firstLoad = true;

    private PasteLayout getEditPasteLayout() {
        return editPasteLayout;
    }

    private void notifyPagerChanged() {
        if (photoPagerAdapter != null) {
            photoPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Back is handled in steps. A visible text bar is hidden and nothing else happens. Otherwise,
     * with changes, a dialog asks before discarding them, and without changes the editor closes at
     * once. Closing goes through finishEdit(false, false), which returns result code 1 rather than
     * RESULT_OK.
     */
    private void exitEditor() {
        if (fontToolBar != null && fontToolBar.getVisibility() == View.VISIBLE) {
            fontToolBar.hide();
            return;
        }
        Analytics.sendClick(this, "picture_return", logTag, "", editPageName);
        if (hasChanges) {
            ConfirmDialog dialog = DialogFactory2.createConfirmDialog(this, getResources().getString(R.string.mm_media_edit_exit_title),
                    getResources().getString(R.string.mm_media_edit_exit_content), getResources().getString(R.string.mm_media_common_cancel));
            // When the factory returns no dialog, nothing happens and the editor stays open.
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
                        // The right button discards the edits and leaves; the left button only
                        // closes the dialog.
                        finishEdit(false, false);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else {
            finishEdit(false, false);
        }
    }

    /**
     * The picker's maximum is getMinSelectCount. The current list is passed as the preselection,
     * and the picker shows images only, without its camera.
     */
    private void openAlbumPicker() {
        AlbumPicker.builder()
                .copyFrom(editParam)
                .setMaxCount(editParam.getMinSelectCount())
                .setSelectedMedia(mediaList)
                .setAlbumType(MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO)
                .setFromType(MmType.FROM_TYPE.EDITOR)
                .start(this, requestCode);
    }

    /**
     * Finds and wires every view. It must run after setContentView, and it reads newMusicStyle,
     * mediaList and editParam, all of which onCreate sets before calling it.
     */
    private void initViews() {
        pasteContainer = findViewById(R.id.paste_layout);
        contentLayout = findViewById(R.id.content_layout);
        // A one-shot layout listener that removes itself on its first callback.
        contentLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                contentLayout.removeOnLayoutChangeListener(this);
            }
        });
        musicLayout = findViewById(R.id.music_layout);
        musicEntryLayout = findViewById(R.id.music_entry_layout);
        musicPlayingLayout = findViewById(R.id.music_playing_layout);
        musicIconView = findViewById(R.id.music_icon);
        musicTextView = findViewById(R.id.music_text);
        musicPauseView = findViewById(R.id.music_pause);
        if(newMusicStyle){
            // The music bar starts in its entry state, with the playing row hidden until a track
            // is chosen.
            if(musicLayout != null && musicEntryLayout != null && musicPlayingLayout != null) {
                musicLayout.setVisibility(View.VISIBLE);
                musicEntryLayout.setVisibility(View.VISIBLE);
                musicPlayingLayout.setVisibility(View.GONE);
            }
            // The add icon is animated when its drawable is an AnimationDrawable. Errors here are
            // swallowed, so the click listeners below are still attached.
            try {
                musicIconView.setImageResource(R.drawable.jdmm_anime_playing_music_add_new);
                Drawable drawable1 = musicIconView.getDrawable();
                if (drawable1 != null && drawable1 instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable1).start();
                }
                musicTextView.setSelected(true);
            }catch (Throwable e){

            }
            if(musicEntryLayout != null && musicPlayingLayout != null && musicPauseView != null) {
                // Both the entry row and the playing row open the same music sheet.
                musicEntryLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMusicDialog();
                    }
                });
                musicPlayingLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMusicDialog();
                    }
                });
                musicPauseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pause control clears the open sheet's selection, then drops the
                        // track and resets the player, which brings the bar back to its entry
                        // state.
                        try {
                            if (musicDialog != null && musicDialog.isVisible()) {
                                musicDialog.clearSelection();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        resetMusicState();
                    }
                });
            }
        }else {
            if(musicLayout != null) {
                musicLayout.setVisibility(View.GONE);
            }
        }
        ImageView backView = findViewById(R.id.icon_back);
        backView.setOnClickListener(clickListener);

        confirmButton = findViewById(R.id.text_complete);
        // The complete button's background depends on the host's alternate theme setting.
        confirmButton.setBackgroundResource(AppRuntime.getCallbacks().isAlternateTheme() ? R.drawable.jdmm_edit_complete_bg02 : R.drawable.jdmm_edit_complete_bg);
        confirmButton.setOnClickListener(clickListener);

        photoViewPager = findViewById(R.id.view_pager);
        // One page on each side of the current page is kept alive.
        photoViewPager.setOffscreenPageLimit(1);
        photoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (thumbnailAdapter != null) {
                    thumbnailAdapter.setSelectedPosition(position);
                }
                if (thumbnailList != null) {
                    thumbnailList.smoothScrollToPosition(position);
                }
                onMediaSelected(mediaList.get(position), position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        LinearLayoutManagerWrap manager = new LinearLayoutManagerWrap(this, RecyclerView.HORIZONTAL, false);

        thumbnailList = findViewById(R.id.list_thumbnail);
        thumbnailList.setLayoutManager(manager);
        thumbnailAdapter = new ThumbnailAdapter(this, this);
        thumbnailList.setAdapter(thumbnailAdapter);
        // currentMedia has not been set yet at this point. onMediaSelected later moves the
        // selection to a real item.
        thumbnailAdapter.setData(mediaList, currentMedia);

        addMediaView = findViewById(R.id.top_add_media);
        // Hidden first. updateAddButtonVisibility then decides from the param and the list size.
        addMediaView.setVisibility(View.GONE);
        addMediaView.setOnClickListener(clickListener);
        updateAddButtonVisibility();

        // Sets up the tool row before the text bar is configured.
        updateToolVisibility();
        fontToolBar = findViewById(R.id.font_data_view);
        fontToolBar.loadData(editParam.jRtfParams);
        // Text bar callbacks go to the bound page's paste layout, and each one is skipped when no
        // page is bound.
        fontToolBar.setListener(new FontToolBar.Listener() {
            @Override
            public void onTextChanged2(String text) {
                if(getEditPasteLayout() != null) {
                    getEditPasteLayout().updateText(text);
                }
            }

            @Override
            public void onFontSelected(ReBean reBean) {
                if(getEditPasteLayout() != null) {
                    getEditPasteLayout().applyReBean(reBean);
                }
            }

            @Override
            public void onStyleSelected(StyleBean styleBean) {
                if(getEditPasteLayout() != null) {
                    getEditPasteLayout().applyStyle(styleBean);
                }

            }

            @Override
            public void onShow() {
                pagingLocked = true;
                updatePagerScroll();
            }

            @Override
            public void onClear() {
                addFontView();
            }

            @Override
            public void onHide() {
                pagingLocked = false;
                updatePagerScroll();
            }
        });
    }

    /**
     * The add button shows only when the param allows it and the list is below getMinSelectCount.
     * For example, with 9 as that count, 9 photos hide the button and 8 show it. A null list
     * counts as room to add.
     */
    private void updateAddButtonVisibility() {
        if (addMediaView == null) {
            return;
        }
        boolean needShow = editParam.showAddButton && (mediaList == null || mediaList.size() < editParam.getMinSelectCount());
        addMediaView.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemBound(View itemView, LocalMedia localMedia, int position) {
        if (selectedIndex == position) {
            bindEditViews(itemView, localMedia);
        }
    }

    /**
     * Points the edit fields at the views inside one pager page and rebuilds the paint and mosaic
     * state for it. The paint view's layout-param size is recorded on currentMedia. A paint struct
     * is made when the media has an undoStack, and cleared otherwise. A mosaic struct is built
     * from the source bitmap when the media has a redoStack, and cleared otherwise.
     */
    private void bindEditViews(View itemView, LocalMedia localMedia) {
        if (itemView == null) {
            return;
        }
        filterImageView = itemView.findViewById(R.id.jdmm_image_display);
        paintView = itemView.findViewById(R.id.paint_view);
        editPasteLayout = itemView.findViewById(R.id.jdmm_ppl_paste);
        if (localMedia != null && paintView != null) {
            ViewGroup.LayoutParams layoutParams = paintView.getLayoutParams();
            if (currentMedia != null && layoutParams != null) {
                currentMedia.viewWidth = layoutParams.width;
                currentMedia.viewHeight = layoutParams.height;
            }
            if (localMedia.undoStack != null) {
                paintStruct = new PaintStruct();
                paintView.setPaintStruct(paintStruct);
                paintView.invalidate();
            } else {
                paintStruct = null;
            }
            if (localMedia.redoStack != null && filterImageView != null && layoutParams != null) {
                Bitmap srcBitmap = filterImageView.getSrcBitmap();
                if (srcBitmap != null && !srcBitmap.isRecycled()) {
                    // Scaled to the paint view's layout-param size, so the mosaic source lines up
                    // with the overlay.
                    Bitmap bitmap = Bitmap.createScaledBitmap(srcBitmap, layoutParams.width, layoutParams.height, true);
                    mosaicStruct = new MosaicStruct(bitmap);
                    paintView.setMosaicStruct(mosaicStruct);
                    paintView.invalidate();
                }
                return;
            }
            mosaicStruct = null;
        }
    }

    /**
     * Current crop dialog. CutImageCallback sets it back to null on both confirm and cancel, which
     * lets the next tap create a fresh one.
     */
    private CutImageDialogFragment cropDialog;

    /**
     * 打开裁剪
     */
    private void openCropDialog() {
        if (isFinishing()) {
            return;
        }
        // Uses the display path. An empty path, because there is no current media or no file,
        // shows the missing-file toast.
        String path = "";
        if (currentMedia != null) {
            path = currentMedia.getDisplayPath();
        }
        if (TextUtils.isEmpty(path)) {
            ToastUtil2.show(this, getString(R.string.mm_media_edit_file_missing));
            return;
        }
        // The media's last cut type is handed to the new dialog.
        CutImageType cutImageType = currentMedia != null ? currentMedia.cutImageType : null;
        // A new dialog is built only if none is held, or if the held one is detached and no
        // fragment holds the tag. Otherwise the tap does nothing, and no analytics event is sent.
        if (cropDialog == null || (!cropDialog.isAdded() && getSupportFragmentManager().findFragmentByTag("CutImageDialogFragment") == null)) {
            cropDialog = CutImageDialogFragment.newInstance(null, path, new CutImageCallback(this));
            cropDialog.setShowRatio(editParam.cutShowRatio);
            cropDialog.setCustomImageRate(editParam.customImageRate);
            cropDialog.setShowRotate(editParam.cutShowRotate);
            cropDialog.setShowMirror(editParam.cutShowMirror);
            cropDialog.setCutType(cutImageType);
            cropDialog.setMinImageSize(editParam.minImageSize);
            cropDialog.show(getSupportFragmentManager(), "CutImageDialogFragment");

            Analytics.sendClick(this, "picture_cut", logTag, "", editPageName);
        }
    }


    /**
     * 打开滤镜弹层
     */
    private void openFilterDialog() {
        // Shows the filter sheet, hides the complete button and locks paging while the sheet is
        // open. confirmFilter restores both.
        if (isFinishing()) {
            return;
        }
        cachedBitmap = BitmapUtils2.loadBitmapSafely(this, currentMedia.getDisplayPath());

        // Apply-to-all is offered only when there are two or more photos.
        boolean canApplyFilter2All = mediaList != null && mediaList.size() > 1;
        ReBean selectFilter = (currentMedia == null ? null : currentMedia.reBean);
        // With no current media, the slider starts at strength 1 with no filter selected.
        float scale = (currentMedia == null ? 1 : currentMedia.scale);

        FilterDialogFragment.newInstance(filterHelper, selectFilter, true,
                        canApplyFilter2All, applyDefaultFilter, scale, new FilterDialogFragment.FilterListener() {

                    @Override
                    public void confirmFilter(ReBean selectFilter, float scale, boolean applyAll) {
                        cachedBitmap = null;
                        applyDefaultFilter = applyAll;
                        setConfirmButtonVisible(true);
                        pagingLocked = false;
                        updatePagerScroll();

                        if (applyAll) {
                            defaultFilter = selectFilter;
                            defaultFilterStrength = scale;
                            if (mediaList != null) {
                                for (LocalMedia localMedia : mediaList) {
                                    localMedia.reBean = selectFilter;
                                    localMedia.scale = scale;
                                }
                            }
                            if (photoPagerAdapter != null) {
                                String filterId = selectFilter != null ? selectFilter.getLocalPath() : "";
                                photoPagerAdapter.applyFilter(filterId, scale, selectedIndex);
                            }
                        } else {
                            defaultFilter = null;
                            defaultFilterStrength = 1;
                        }
                        String subTitle = selectFilter != null ? selectFilter.subtitle : "";
                        Analytics.sendClick(JdmmPhotoEditActivity.this, "Filter_confirm_1", this.getClass().getSimpleName(), subTitle, editPageName);
                    }

                    @Override
                    public void selectedFilter(ReBean filterBean, float scale, boolean userOperation, boolean isSureEdit) {
                        if (currentMedia != null) {
                            currentMedia.reBean = filterBean;
                            currentMedia.scale = scale;
                        }
                        if (filterBean != null) {
                            hasChanges = true;
                        }
                        if (userOperation) {
                            Analytics.sendClick(JdmmPhotoEditActivity.this, "picture_Filter_1", this.getClass().getSimpleName(), filterBean == null ? "" : filterBean.subtitle, editPageName);
                        }
                        String filterId = filterBean != null ? filterBean.getLocalPath() : "";
                        if (getFilterImageView() != null){

                            // Reloaded when confirm cleared the cache or the bitmap was recycled,
                            // so a pick after a confirm still has a source.
                            if (cachedBitmap == null || cachedBitmap.isRecycled()) {
                                cachedBitmap = BitmapUtils2.loadBitmapSafely(JdmmPhotoEditActivity.this, currentMedia.getDisplayPath());
                            }
                            getFilterImageView().setLookupFilter(cachedBitmap, filterId, scale, isSureEdit, editHelper.getPreviewRenderer());
                        }
                    }
                }).show(getSupportFragmentManager(), "FilterDialogFragment");

        // These three steps run right after show is requested, not when the sheet reports back.
        setConfirmButtonVisible(false);
        pagingLocked = true;
        updatePagerScroll();
        Analytics.sendClick(this, "picture_Filter", logTag, "", editPageName);
    }

    /**
     * Complete is hidden while the filter sheet is open, so a save cannot start in the middle of a
     * filter choice.
     */
    private void setConfirmButtonVisible(boolean visible) {
        if (confirmButton != null) {
            confirmButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Latest decals sheet. It is dismissed when a text item is added or updated.
     */
    private DecalsDialogFragment decalsDialog;


    /**
     * 打开背景音乐
     */
    private void openMusicDialog() {
        // musicDialogShowing blocks a second sheet until onConfirm clears it.
        if (musicDialogShowing) {
            return;
        }
        // Any running AR download is stopped before the music sheet opens.
        stopArvrDownload();
        if (isFinishing()) {
            return;
        }
        // The sheet is given the current track, clip range and clipped flag.
        musicDialog = MusicDialogFragmentV2.newInstance(musicEnabled, musicName, musicId, musicStartTime, musicEndTime, musicClipped, false);
        musicDialog.setListener(new MusicDialogFragmentV2.MusicSelectListener() {
            @Override
            public void onMusicSelected(String name, MusicInfo musicInfo, String filePath, float starTime, float ClipTime) {
                playMusic(name, musicInfo, filePath, true);
                setMusicRange(starTime, ClipTime);
                LogUtils2.logTagged(logTag, "-----------onClickItem--------------");
                if(musicEntryLayout != null && musicPlayingLayout != null && musicTextView != null) {
                    musicEntryLayout.setVisibility(View.GONE);
                    musicPlayingLayout.setVisibility(View.VISIBLE);
                    if (musicInfo != null) {
                        musicTextView.setText(musicInfo.musicName + " " + musicInfo.artistsName);
                    }
                }
            }

            @Override
            public void onClipChanged(float starTime, float ClipTime) {
                setMusicRange(starTime, ClipTime);
                if (!musicClipped && ClipTime > 0) {
                    musicClipped = true;
                }
            }

            @Override
            public void onClear() {
                // Clearing in the sheet behaves like the pause control: the track is dropped and
                // the bar returns to its entry state.
                resetMusicState();
                LogUtils2.logTagged(logTag, "-----------onClear--------------");
            }

            @Override
            public void onConfirm() {
                musicDialogShowing = false;
                LogUtils2.logTagged(logTag, "-----------onConfirm--------------");
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The sheet is shown only if no fragment holds the tag, and the showing flag is set only
        // when it is actually shown.
        if (!musicDialog.isAdded() && fragmentManager.findFragmentByTag("MusicDialogFragment") == null) {
            musicDialog.show(fragmentManager, "MusicDialogFragment");
            musicDialogShowing = true;
        }
        // Sent on every open attempt that gets past the guards above.
        Analytics.sendClick(this, "video_music", logTag, "", editPageName);
    }

    private PaintDialog paintDialog;

    /**
     * Strokes of the paint tool, returned by getPaintStruct. It is kept across openings of the
     * paint tool.
     */
    private PaintStruct paintStruct;

    /**
     * Mosaic source and strokes, returned by getMosaicStruct. It is rebuilt each time the mosaic
     * tool opens.
     */
    private MosaicStruct mosaicStruct;
    private MosaicDialog mosaicDialog;

    /**
     * 打开画笔
     */
    private void openPaintDialog() {
        // Opens the paint tool once; a second tap while it is attached returns early. An existing
        // struct is reused, so earlier strokes stay. It is attached to the paint view and enabled,
        // and swiping is turned off directly on the pager. Errors are swallowed.
        if (isFinishing()) {
            return;
        }
        try {
            if (paintDialog != null && paintDialog.isAdded()) {
                return;
            }
            paintDialog = PaintDialog.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(paintDialog, "paintDialog");
            transaction.commitAllowingStateLoss();
            if (paintStruct == null) {
                paintStruct = new PaintStruct();
            }
            if (paintView != null) {
                paintView.setPaintStruct(paintStruct);
            }
            paintStruct.setEnabled(true);
            if (photoViewPager != null) {
                photoViewPager.setScrollEnabled(false);
            }
        } catch (Exception e) {

        }
    }
    /**
     * Stops the shared AR download manager only when it reports a download in progress.
     */
    private void stopArvrDownload() {
        ArDownloadManager downloadManager = ArDownloadManager.getInstance();
        if (downloadManager.isDownloading()) {
            downloadManager.stopDownload();
        }
    }

    /**
     * 打开马赛克
     */
    private void openMosaicDialog() {
        // Opens the mosaic tool once. Unlike the paint tool, it builds a new struct from the
        // current source bitmap each time, scaled to the paint view's on-screen size, so this
        // struct replaces any earlier one.
        if (isFinishing()) {
            return;
        }
        try {
            if (mosaicDialog != null && mosaicDialog.isAdded()) {
                return;
            }
            mosaicDialog = MosaicDialog.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(mosaicDialog, "mosaicDialog");
            transaction.commitAllowingStateLoss();
            if (paintView != null) {
                Bitmap bitmap = filterImageView.getSrcBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, paintView.getWidth(), paintView.getHeight(), true);
                    mosaicStruct = new MosaicStruct(newBitmap);
                    paintView.setMosaicStruct(mosaicStruct);
                    mosaicStruct.setEnabled(true);
                }
            }
            if (photoViewPager != null) {
                photoViewPager.setScrollEnabled(false);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public MosaicStruct getMosaicStruct() {
        return mosaicStruct;
    }

    @Override
    public PaintStruct getPaintStruct() {
        return paintStruct;
    }

    @Override
    public void refreshState() {
        // Redraws the paint overlay. showBitmapSafely also calls it after a merged bitmap is
        // shown.
        if (paintView != null) {
            paintView.invalidate();
        }
    }

    /**
     * Set while the sticker sheet, the filter sheet or the text bar holds the pager, and cleared
     * when they release it or another photo is selected.
     */
    private boolean pagingLocked = false;
    /**
     * True while a paste item shows its controls, as reported by onItemUpdated.
     */
    private boolean pasteSelected = false;

    /**
     * Swiping is allowed only when neither flag is set. For example, closing the text bar while a
     * sticker still shows its controls keeps the pager locked.
     */
    private void updatePagerScroll() {
        if (photoViewPager != null) {
            boolean enable = !pagingLocked && !pasteSelected;
            photoViewPager.setScrollEnabled(enable);
        }
    }

    @Override
    public void onItemAdded(PasteView pasteView, ReBean reBean, StyleBean styleBean) {
        // When a text item is added, the decals sheet closes if it is showing, and the text bar
        // loads that item's text, font and style.
        if (pasteView instanceof FontView && fontToolBar != null) {
            if (decalsDialog != null && decalsDialog.isVisible()) {
                decalsDialog.dismissAllowingStateLoss();
            }
            fontToolBar.applySelection(((FontView) pasteView).getText(), reBean, styleBean, true, true);
        }
    }

    @Override
    public void onItemUpdated(PasteView pasteView, ReBean reBean, StyleBean styleBean) {
        // Recomputes the paste flag from whether the item shows its controls, then updates the
        // pager.
        pasteSelected = pasteView != null && pasteView.isControlVisible();
        updatePagerScroll();
        if (pasteView != null) {
            // A text item syncs the bar without forcing it open, and it closes the decals sheet. A
            // sticker hides the text bar instead.
            if (pasteView instanceof FontView) {
                if (fontToolBar != null) {
                    fontToolBar.applySelection(((FontView) pasteView).getText(), reBean, styleBean, false, fontToolBar.getVisibility() == View.VISIBLE);
                }
                if (decalsDialog != null && decalsDialog.isVisible()) {
                    decalsDialog.dismissAllowingStateLoss();
                }
            } else if (pasteView instanceof DecalsView) {
                if (fontToolBar != null && fontToolBar.getVisibility() == View.VISIBLE) {
                    fontToolBar.hide();
                }
            }
        }
    }

    @Override
    public void onItemSelected(PasteView pasteView) {
        // Clears the paste flag, so paging is unlocked unless pagingLocked is still set.
        pasteSelected = false;
        updatePagerScroll();
        if (pasteView != null) {
            // A sticker sends its id with the delete event. For a text item, the bar is hidden
            // only once no text item remains on the page.
            if (pasteView instanceof DecalsView) {
                Analytics.sendClick(JdmmPhotoEditActivity.this, "picture_paster_delete", logTag, pasteView.getID(), editPageName);
            } else if (pasteView instanceof FontView) {
                if (getEditPasteLayout() != null && !getEditPasteLayout().hasFontView()) {
                    if (fontToolBar != null) {
                        fontToolBar.hide();
                    }
                }
            }
        }
    }

    @Override
    public void onBeanSelected(ReBean reBean) {
        // Marks changes and sends the add event before the limit check, so both happen even when
        // the sticker is not added.
        hasChanges = true;

        Analytics.sendClick(this, "picture_paster_add", this.getClass().getSimpleName(), reBean.title, editPageName);
        // The same limit as text items, counted over all items on the bound page.
        if (getEditPasteLayout() == null || getEditPasteLayout().getChildCount() >= editParam.getMaxSelectCount()) {
            showCountToast(editParam.getMaxSelectCount());
            return;
        }
        final String localPath = reBean.getLocalPath();
        // The sticker is added only when the bean's file exists locally; otherwise nothing else
        // happens.
        if (MediaFileUtils.isPathExists(localPath) && getEditPasteLayout() != null) {
            DecalsView decalsView = (DecalsView) LayoutInflater.from(this).inflate(R.layout.mm_media_layout_paste_decals_item, null);
            // Inflated without a parent. bindBean receives the page's paste layout together with
            // the new PasteBean.
            decalsView.bindBean(new PasteBean(ReBean.TYPE.DECALS, reBean, null), getEditPasteLayout());
        }
    }

    @Override
    public void applyMosaic() {
        // editFlag becomes "1" only when the mosaic has strokes. The strokes are then merged into
        // a saved bitmap in the background.
        PaintData paintData = this.mosaicStruct;
        if (paintData != null && !paintData.paths.isEmpty()) {
            this.editFlag = "1";
        }
        saveEditsAsync(paintData);
    }

    @Override
    public void refreshPages() {
        // Refreshes the pages and then stores every page's paste state with the true argument.
        if (photoPagerAdapter != null) {
            photoPagerAdapter.notifyDataSetChanged();
            photoPagerAdapter.saveAllPasteStates(true);
        }
    }

    @Override
    public void onAddRequested() {
        // Releases the lock that the sticker button set.
        pagingLocked = false;
        updatePagerScroll();

        Analytics.sendClick(this, "picture_paster_confirm", logTag, "", editPageName);
    }

    @Override
    public void onToolClosed() {
        // Turns swiping back on directly on the pager, without looking at the two flags.
        if(photoViewPager != null) {
            photoViewPager.setScrollEnabled(true);
        }
    }

    @Override
    public boolean isEditable() {
        // True exactly while the text bar is visible.
        return fontToolBar != null && fontToolBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void applyPaint() {
        // Merges the paint strokes the same way as applyMosaic, but leaves editFlag unchanged.
        saveEditsAsync(this.paintStruct);
    }

    @Override
    public void onDeleteMedia() {
        // A confirmed delete clears the whole list and returns it empty with result code 1.
        // Without a dialog, the delete happens at once.
        ConfirmDialog dialog = DialogFactory2.createConfirmDialog(JdmmPhotoEditActivity.this, getString(R.string.mm_media_edit_del),
                getResources().getString(R.string.mm_media_common_delet), getResources().getString(R.string.mm_media_common_cancel));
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
                    finishEdit(false, true);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            finishEdit(false, true);
        }
    }

    /**
     * Single exit path. success means the edits are kept: every media with an existing cut path
     * has it promoted to its main path, and usage is reported for each one. delete empties the
     * list; otherwise missing files are dropped again. The list then either goes through
     * background compression or is returned straight away, and both routes set the same result.
     */
    @Override
    public void finishEdit(boolean success, boolean delete) {
        // 编辑页面exit
        if (mediaList != null) {
            if (success) {
                for (LocalMedia localMedia : mediaList) {
                    if (localMedia == null) {
                        continue;
                    }
                    // Promotion copies the file to the album when configured, then clears the cut
                    // path and uri, so the media points only at the edited file.
                    if (MediaFileUtils.isPathExists(localMedia.getCutPath())) {
                        if (editParam.saveToAlbum) {
                            MediaFileUtils.insertToAlbum(JdmmPhotoEditActivity.this, localMedia.getCutPath(), false);
                        }
                        localMedia.setPath(localMedia.getCutPath());
                        localMedia.setCutPath(null);
                        localMedia.setUri(null);
                    }
                    // Reported for every non-null media on success, including those without a
                    // crop.
                    reportMediaUsage(localMedia);
                }
            }
        }
        if (mediaList != null) {
            if (delete) {
                mediaList.clear();
                notifyPagerChanged();
            } else {
                int countFile = mediaList.size();
                int errorCount = 0;
                int i = 0;
                // The same index-holding removal loop used in onCreate, applied to the list being
                // returned.
                while (i < mediaList.size()) {
                    LocalMedia localMedia = mediaList.get(i);
                    if (localMedia == null || !MediaFileUtils.isLocalMediaExists(localMedia)) {
                        mediaList.remove(i);
                        errorCount++;
                    } else {
                        i++;
                    }
                }
                // Status 5008 is reported only for a confirmed edit that lost files.
                if (success && errorCount > 0) {
                    notifyPagerChanged();
                    reportError(5008, countFile, errorCount);
                }
                // When nothing is left after a confirmed edit, the activity closes with a toast
                // and without setting a result.
                if (success && mediaList.size() <= 0) {
                    ToastUtil2.show(this, getString(R.string.mm_media_common_files_missing));

                    finish();
                    return;
                }
            }
        }
        // maxImageSizeMb of 0 or below disables compression. The limit is in bytes, for example 5 MB
        // gives 5 * 1024 * 1024 = 5242880.
        final int maxSize = editParam.maxImageSizeMb;
        // Compression runs only on success, and only if at least one picture is over the limit.
        // The loop stops at the first picture found.
        boolean zip = false;
        if (maxSize > 0 && success) {
            int size = maxSize * 1024 * 1024;
            for (LocalMedia picture : mediaList) {
                if (ImageCompressor.needsCompression(size, picture)) {
                    zip = true;
                    break;
                }
            }
            if (zip) {
                showLoading(R.string.mm_media_save_local);
                // MediaSaveTask finishes the activity itself, so this call returns with the
                // activity still open while the loading sheet shows.
                editHelper.getExecutor().execute(new MediaSaveTask(this, size, success));
            }
        }
        if (!zip) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("KEY_PARAM", mediaList);
            // Every media gets the chosen music id as its source path, or null when no track is
            // chosen.
            applyMusicToMedia();
            // RESULT_OK means confirmed edits; 1 covers leaving without saving and deleting.
            setResult(success ? RESULT_OK : 1, intent);
            finish();
            if (success) {
                // Observers are told about the list only for confirmed edits, after finish has
                // been requested.
                ChangeNotifier.getInstance().notifyObservers(mediaList);
            }
        }
    }

    /**
     * Writes musicId onto each media as its source path. Nothing happens for a null or empty list.
     */
    public void applyMusicToMedia() {
        if (mediaList != null && mediaList.size() > 0) {
            for (LocalMedia media : mediaList) {
                media.setSourcePath(musicId);
            }
        }
    }

    /**
     * Replaces the adapter with a new one over mediaList, starting at position, and refreshes
     * before and after the swap.
     */
    private void setupPhotoPager(int position) {
        notifyPagerChanged();
        photoPagerAdapter = new PhotoPagerAdapter(this, mediaList, editHelper, this);
        photoPagerAdapter.setCurrentPosition(position);
        photoViewPager.setAdapter(photoPagerAdapter);
        notifyPagerChanged();
    }

    /**
     * Selecting a photo clears both locks and makes it the current media. The first call defers
     * moving the pager until its next layout change and leaves binding to onItemBound. Later calls
     * move at once and rebind the edit views of the page now current. showAnim true rebuilds the
     * adapter first.
     */
    @Override
    public void onMediaSelected(LocalMedia localMedia, int selectIndex, final boolean showAnim) {
        pagingLocked = false;
        pasteSelected = false;
        updatePagerScroll();
        currentMedia = localMedia;

        if (this.firstLoad) {
            View rootView = photoViewPager;
            if (rootView != null) {
                rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    // Runs once: the listener removes itself after moving the pager.
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        if (showAnim) {
                            setupPhotoPager(selectIndex);
                        }
                        selectedIndex = selectIndex;
                        if (photoPagerAdapter != null) {
                            photoPagerAdapter.setCurrentPosition(selectIndex);
                        }
                        photoViewPager.setCurrentItem(selectIndex, false);
                        // 取消监听器
                        v.removeOnLayoutChangeListener(this);
                    }
                });
            }
        } else {
            if (showAnim) {
                setupPhotoPager(selectIndex);
            }
            selectedIndex = selectIndex;
            if (photoPagerAdapter != null) {
                photoPagerAdapter.setCurrentPosition(selectIndex);
            }
            photoViewPager.setCurrentItem(selectIndex, false);
            if (photoPagerAdapter != null) {
                // getView returns the page held for this index, and bindEditViews skips a null
                // view.
                View itemView = photoPagerAdapter.getView(selectedIndex);
                bindEditViews(itemView, localMedia);
            }
        }
        this.firstLoad = false;
        // Re-checked on every selection, so the add button follows the current list size.
        updateAddButtonVisibility();

    }

    /**
     * Shows the loading sheet only when none is held. dismissLoading drops the held instance, so
     * the next call builds a new one with the new message.
     */
    @Override
    public void showLoading(int msgStrId) {
        if (!isFinishing()) {
            if (loadingDialog == null) {
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialogFragment.newInstance(getResources().getString(msgStrId));
                }
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (!loadingDialog.isAdded() && fragmentManager.findFragmentByTag("LoadingDialogFragment") == null) {
                    try {
                        loadingDialog.show(fragmentManager, "LoadingDialogFragment");
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public void dismissLoading() {
        // The reference is cleared only when the sheet is not hidden and nothing was thrown while
        // dismissing it.
        if (loadingDialog != null) {
            if (!loadingDialog.isHidden()) {
                try {
                    if (loadingDialog.getFragmentManager() != null) {
                        loadingDialog.dismissAllowingStateLoss();
                    }
                    loadingDialog = null;
                } catch (Exception e) {

                }
            }
        }
    }

    // 滤镜+编辑图片拼接模块
    private void saveEditsAsync(final PaintData paintData) {
        // Merges a stroke set into the source bitmap on the helper's executor and scales the
        // result to the paint view's size. The strokes are then cleared, the result is shown and
        // saved, and the saved file becomes the target media's cut path. Nothing runs for empty
        // strokes. Any exception ends the task silently.
        if (currentMedia != null && paintData != null && !paintData.paths.isEmpty() && editHelper != null) {
            hasChanges = true;
            final LocalMedia targetMedia = currentMedia;
            editHelper.getExecutor().execute(() -> {
                try {
                    Bitmap bitmap = filterImageView.getSrcBitmap();
                    Bitmap paintBitmap = editHelper.mergePaintData(bitmap, paintData);
                    // If the merge yields nothing, the strokes are kept and nothing is shown.
                    if (paintBitmap == null || paintBitmap.isRecycled()) {
                        return;
                    }
                    Bitmap bitmapTag = Bitmap.createScaledBitmap(paintBitmap, paintView.getWidth(), paintView.getHeight(), true);
                    // The strokes are cleared after the merge, before the merged bitmap is shown.
                    paintData.paths.clear();
                    if (bitmapTag != null && !bitmapTag.isRecycled()) {
                        // The preview updates on the UI thread while the same bitmap is saved. A
                        // successful save becomes the edited media's cut path.
                        runOnUiThread(() -> showBitmapSafely(bitmapTag));
                        String path = MediaFileUtils.saveBitmap(bitmapTag, null, editParam.compressFormat);
                        // A failed write leaves the media's previous cut path in place, although
                        // the preview already shows the merge.
                        if (!MediaFileUtils.isPathExists(path)) {
                            return;
                        }
                        targetMedia.setCutPath(path);
                    }
                } catch (Exception e) {
                }
            });
        }
    }
    // 显示图片
    private void showBitmapSafely(Bitmap bitmap) {
        // Skips null or recycled bitmaps and swallows any exception from display, so a late post
        // after teardown does nothing.
        if (bitmap == null || bitmap.isRecycled()) return;

        try {
            showBitmap(bitmap);
            refreshState();
        } catch (Exception ignore) {}
    }
    /**
     * Displays the bitmap and applies the media's filter again with the filter renderer when it is
     * not already applied at that strength. It then lays out the image, paste and paint views to
     * the bitmap's width and height.
     */
    private void showBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            FilterImageView filterImageView = getFilterImageView();
            if (filterImageView != null) {
                filterImageView.setImageBitmap(bitmap);
                if (currentMedia != null && !filterImageView.isFilterApplied(currentMedia.getBeanPath(), currentMedia.scale)) {
                    filterImageView.setLookupFilter(bitmap, currentMedia.getBeanPath(), currentMedia.scale, false, editHelper.getFilterRenderer());
                }
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            PhotoEditHelper.layoutEditViews(photoViewPager, getFilterImageView(), getEditPasteLayout(), getPaintView(), width, height);
        }
    }
    /**
     * Receives crop results. It records the cut type and an ImageIsCrop extra of "1" or "0" on the
     * current media, marks changes only for a real cut and saves the bitmap in the background.
     * Both confirm and cancel clear cropDialog.
     */
    private static class CutImageCallback implements CutImageDialogFragment.CutImageListener {
        private final JdmmPhotoEditActivity activity;


        CutImageCallback(JdmmPhotoEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCutImage(Bitmap bitmap, CutImageType cutImageType, boolean isCut) {
            if (activity.currentMedia != null) {
                if (isCut) {
                    activity.hasChanges = true;
                }
                activity.currentMedia.cutImageType = cutImageType;
                activity.currentMedia.putExtra("ImageIsCrop", isCut ? "1" : "0");
                // Queued even when the crop was not changed, so the returned bitmap is always
                // saved and shown.
                activity.editHelper.getExecutor().execute(new CropSaveTask(this, bitmap));
            }
            activity.cropDialog = null;
        }

        @Override
        public void cancel() {
            activity.cropDialog = null;
        }
    }

    /**
     * Saves the cropped bitmap in the chosen compress format. A missing bitmap is error 5004, and a failed write is
     * 5003; both show the save-error toast.
     */
    private static class CropSaveTask implements Runnable {
        /**
         * Links back to the activity through the callback, which every error path and success path
         * uses.
         */
        final CutImageCallback callback;
        final Bitmap bitmap;
        final LocalMedia media;

        CropSaveTask(CutImageCallback callback, Bitmap bitmap) {
            this.callback = callback;
            this.bitmap = bitmap;
            // Captured in the constructor, which runs on the UI thread in onCutImage before the
            // task is queued.
            this.media = callback.activity.currentMedia;
        }

        @Override
        public void run() {
            // Both errors report the list size with an error count of zero.
            if (bitmap == null || bitmap.isRecycled()) {
                callback.activity.reportError(5004, callback.activity.mediaList.size(), 0);
                callback.activity.runOnUiThread(new CropEmptyToast(this));
                return;
            }
            String path = MediaFileUtils.saveBitmap(bitmap, null, callback.activity.editParam.compressFormat);
            if (!MediaFileUtils.isPathExists(path)) {
                callback.activity.reportError(5003, callback.activity.mediaList.size(), 0);
                callback.activity.runOnUiThread(new CropErrorToast(this));
                return;
            }
            // The cut path goes to the media that was current when the crop was confirmed.
            media.setCutPath(path);
            callback.activity.runOnUiThread(new CropResultUpdater(this));
        }
    }

    /**
     * Shown on the UI thread when the crop produced no usable bitmap.
     */
    private static class CropEmptyToast implements Runnable {
        final CropSaveTask task;

        CropEmptyToast(CropSaveTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            ToastUtil2.show(task.callback.activity, task.callback.activity.getString(R.string.mm_media_edit_save_error));
        }
    }

    /**
     * Shown on the UI thread when the cropped bitmap could not be written.
     */
    private static class CropErrorToast implements Runnable {
        final CropSaveTask task;

        CropErrorToast(CropSaveTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            ToastUtil2.show(task.callback.activity, task.callback.activity.getString(R.string.mm_media_edit_save_error));
        }
    }

    /**
     * Shows the cropped bitmap on the UI thread after its file has been written.
     */
    private static class CropResultUpdater implements Runnable {
        final CropSaveTask task;

        CropResultUpdater(CropSaveTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.callback.activity.showBitmap(task.bitmap);
        }
    }

    /**
     * Background half of finishEdit's compression route. It compresses the whole list against
     * maxBytes and prints any failure, then always posts SaveFinishRunnable, so the activity
     * finishes either way.
     */
    private static class MediaSaveTask implements Runnable {
        final JdmmPhotoEditActivity activity;
        final int maxBytes;
        final boolean confirmed;

        MediaSaveTask(JdmmPhotoEditActivity activity, int maxBytes, boolean confirmed) {
            this.activity = activity;
            this.maxBytes = maxBytes;
            this.confirmed = confirmed;
        }

        @Override
        public void run() {
            try {
                ImageCompressor.compressMediaList(activity, activity.mediaList, maxBytes);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            activity.runOnUiThread(new SaveFinishRunnable(this));
        }
    }

    /**
     * Repeats the steps of finishEdit's direct route after dismissing the loading sheet, using the
     * confirmed flag taken from the task.
     */
    private static class SaveFinishRunnable implements Runnable {
        final MediaSaveTask task;

        SaveFinishRunnable(MediaSaveTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.activity.dismissLoading();
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("KEY_PARAM", task.activity.mediaList);
            task.activity.applyMusicToMedia();
            task.activity.setResult(task.confirmed ? RESULT_OK : 1, intent);
            task.activity.finish();
            if (task.confirmed) {
                ChangeNotifier.getInstance().notifyObservers(task.activity.mediaList);
            }
        }
    }

    /**
     * Set when the music sheet is shown and cleared by its onConfirm. It stops openMusicDialog
     * from opening a second sheet.
     */
    private boolean musicDialogShowing;
    /**
     * 背景音乐
     */
    private MediaPlayer bgmPlayer;
    /**
     * Selected track id. Null or empty means no music, which onResume and getMusicIdOrDefault both
     * check.
     */
    private String musicId;

    /**
     * Final music style decision made in onCreate from the param and the remote config.
     */
    private boolean newMusicStyle;

    /**
     * Clip range handed to the music sheet, starting at 0 and 1 until the sheet reports a range.
     */
    private float musicStartTime = 0.0f, musicEndTime = 1f;
    private boolean musicClipped = false;
    /**
     * Not changed in this class; it is passed to the music sheet as is.
     */
    private boolean musicEnabled = true;

    /**
     * Latest music sheet. The pause control clears its selection when it is visible.
     */
    private MusicDialogFragmentV2 musicDialog;

    private String musicName;

    /**
     * Forgets the track and resets the player, which leaves it with no data source until playMusic
     * sets one again.
     */
    void resetMusicState() {
        musicId = null;
        musicName = null;
        if(musicEntryLayout != null && musicPlayingLayout != null) {
            musicEntryLayout.setVisibility(View.VISIBLE);
            musicPlayingLayout.setVisibility(View.GONE);
        }
        try {
            if (bgmPlayer != null) {
                bgmPlayer.reset();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the track, marks changes and restarts the player on the new file, looping from the
     * start. The resume flag is only logged. Player errors are swallowed, and the new id and name
     * stay recorded either way.
     */
    private void playMusic(String name, MusicInfo musicInfo, String path, final boolean resume) {
        if (isFinishing()) {
            return;
        }
        if (musicInfo == null) {
            this.musicId = null;
        } else {
            this.musicId = musicInfo.musicId;
        }
        hasChanges = true;
        this.musicName = name;
        LogUtils2.logTagged(logTag, "playBackGroundMusic---------setBackgroundMusic----isRestart---- = " + resume + " path = " + path);
        try {
            if (bgmPlayer != null) {
                bgmPlayer.reset();
                bgmPlayer.setDataSource(path);
                bgmPlayer.prepare();
                bgmPlayer.setLooping(true);
                bgmPlayer.start();
            }
        } catch (Exception ex) {

        }

        Analytics.sendClick(this, "music_choice", logTag, getMusicIdOrDefault(), editPageName);
    }

    /**
     * Gives "0" for no track in the music_choice event.
     */
    private String getMusicIdOrDefault() {
        return TextUtils.isEmpty(musicId) ? "0" : musicId;
    }

    /**
     * Stores the range reported by the sheet for the next time it opens.
     */
    private void setMusicRange(float starTime, float clipTime) {
        musicStartTime = starTime;
        musicEndTime = clipTime;
    }

    /**
     * Sets each tool button from its flag in editParam and hides the whole tool row when none is
     * visible. A button missing from the layout counts as hidden.
     */
    private void updateToolVisibility() {
        SparseBooleanArray showVisible = new SparseBooleanArray();
        showVisible.put(R.id.btn_filter, editParam.filterEnable); // 滤镜
        showVisible.put(R.id.btn_decals, editParam.stickerEnable); // 贴纸
        showVisible.put(R.id.btn_text, editParam.textEnable); // 字体
        showVisible.put(R.id.btn_cut, editParam.cutEnable); // 裁剪
        showVisible.put(R.id.btn_paint, editParam.paintEnabled); // 画笔
        showVisible.put(R.id.btn_mosaic, editParam.mosaicEnabled); // 马赛克
        boolean allHide = true;
        for (int i = 0; i < showVisible.size(); i++) {
            int key = showVisible.keyAt(i);
            boolean visible = showVisible.get(key);
            if (showToolButton(key, visible)) {
                allHide = false;
            }
        }
        View flowLayout = findViewById(R.id.flow_layout);
        flowLayout.setVisibility(allHide ? View.GONE : View.VISIBLE);
    }

    /**
     * Attaches the shared click listener even to hidden buttons, and returns the flag only when
     * the view exists.
     */
    private boolean showToolButton(int viewId, boolean visible) {
        View view = findViewById(viewId);
        if (view == null) {
            return false;
        }
        view.setOnClickListener(clickListener);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return visible;
    }

    public FilterImageView getFilterImageView() {
        return filterImageView;
    }

    /**
     * Sends one content_use event for the filter and one event for each sticker or text item.
     * Afterwards it nulls reBean and itemList, so a second call sends nothing more for them. Each
     * failure is printed, and the other group is still reported.
     */
    private void reportMediaUsage(LocalMedia localMedia) {
        if (localMedia != null) {
            //选择滤镜统计
            try {
                ReBean reBeanSelect = localMedia.reBean; //选择滤镜统计
                if (reBeanSelect != null) {
                    // The label joins the title, a fixed type word, the group name, the extra info
                    // and a fixed page word with "_", and writes NULL for each missing part.
                    StringBuffer label = new StringBuffer();
                    label.append(reBeanSelect.title)
                            .append("_")
                            .append("\u6ee4\u955c")
                            .append("_")
                            .append(reBeanSelect.group == null ? "NULL" : reBeanSelect.group.name)
                            .append("_")
                            .append(TextUtils.isEmpty(reBeanSelect.extraInfo) ? "NULL" : reBeanSelect.extraInfo)
                            .append("_")
                            .append("\u56fe\u7247\u7f16\u8f91\u9875");
                    Analytics.sendClick(JdmmPhotoEditActivity.this, "content_use", logTag, label.toString(), editPageName);
                    localMedia.reBean = null;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

            //选择贴纸，文字统计
            try {
                ArrayList<PasteBean> itemList = localMedia.itemList; //贴纸字体统计
                if (itemList != null && itemList.size() > 0) {
                    for (PasteBean pasteBean : itemList) {
                        if(pasteBean.type == ReBean.TYPE.DECALS && pasteBean.reBean != null) {
                            StringBuffer label = new StringBuffer();
                            label.append(pasteBean.reBean.title)
                                    .append("_")
                                    .append("\u8d34\u7eb8")
                                    .append("_")
                                    .append(pasteBean.reBean.group == null ? "NULL" : pasteBean.reBean.group.name)
                                    .append("_")
                                    .append(TextUtils.isEmpty(pasteBean.reBean.extraInfo) ? "NULL" : pasteBean.reBean.extraInfo)
                                    .append("_")
                                    .append("\u56fe\u7247\u7f16\u8f91\u9875");
                            Analytics.sendClick(JdmmPhotoEditActivity.this, "content_use", logTag, label.toString(), editPageName);
                        }else if(pasteBean.type == ReBean.TYPE.FONT){
                            // Text items are labelled with the font title and the style's font
                            // name, each NULL when missing.
                            StringBuffer label = new StringBuffer();
                            label.append(pasteBean.reBean == null ? "NULL" : pasteBean.reBean.title)
                                    .append("_")
                                    .append(pasteBean.styleBean == null ? "NULL" : pasteBean.styleBean.fontName);
                            Analytics.sendClick(JdmmPhotoEditActivity.this, "text_use", logTag, label.toString(), editPageName);
                        }
                    }
                    localMedia.itemList = null;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * 失败
     *
     * @param status
     * @param dataCount
     * @param errorCount
     */
    @Override
    public void reportError(int status, int dataCount, int errorCount) {

        // For example, status 5011 with 4 items and 1 missing gives
        // error_code:5011_dataCount:4_errorCount:1, which is logged and sent as the
        // mm_picture_error click label.
        String debugInfo = "error_code:" + status + "_dataCount:" + dataCount + "_errorCount:" + errorCount;
        LogUtils2.logDefaultTagged(logTag, debugInfo);
        Analytics.sendClick(this, "mm_picture_error", logTag, debugInfo, editPageName);
    }

    /**
     * 启动方式
     *
     * @param param
     * @param requestCode 请求code
     */
    public static void launch(@NonNull final Activity activity, EditPhotoParam param, final int requestCode) {
        // Starts the editor for a result only when the param has media. Otherwise nothing is
        // started and no result will arrive.
        if (param != null && param.hasMedia()) {
            Intent intent = new Intent(activity, JdmmPhotoEditActivity.class);
            intent.putExtra("KEY_PARAM", param);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
