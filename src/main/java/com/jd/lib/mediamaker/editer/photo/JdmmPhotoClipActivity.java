/*
 * Crops one image. The screen reads a parcelled CutPhotoParam from the launching intent, checks
 * the first media item, builds the list of allowed crop ratios, and wires a CutImageView to the
 * ratio, rotate, reset, cancel and save controls. The bitmap is decoded on a worker thread once
 * the view has been laid out. Saving writes the clipped bitmap on a worker thread and stores it as
 * the media's cut path; finishClip then makes that file the media's main path and returns the list
 * under "KEY_PARAM". Cancel and back delete any cut file and return an empty list.
 */
package com.jd.lib.mediamaker.editer.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.lib.mediamaker.JdmmBaseActivity;
import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.base.ViewClickListener;
import com.jd.lib.mediamaker.editer.photo.clip.CutImageType;
import com.jd.lib.mediamaker.editer.photo.clip.CutImageView;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.utils.BitmapUtils2;
import com.jd.lib.mediamaker.utils.MediaFileUtils;
import com.jd.lib.mediamaker.utils.ThreadPoolUtils;
import com.jd.lib.un.utils.ScreenUtils;
import toast.ToastUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片裁剪界面
 */
public class JdmmPhotoClipActivity extends JdmmBaseActivity {
    /**
     * The first entry of the parameter's media list; only this one item is cropped and returned.
     */
    public LocalMedia media;// 要处理的媒体
    public CutPhotoParam photoParam;// 裁剪参数
    public List<CutImageType> cutTypes;// 支持的类型
    /**
     * The ratio currently applied; onCreate sets it to the first allowed type, and saveImage
     * writes it onto the media.
     */
    public CutImageType selectedCutType = null;

    /**
     * Starts the screen only when param is non-null and reports media; otherwise nothing is
     * launched and the caller never receives a result for requestCode.
     */
    public static void start(@NonNull Activity activity, CutPhotoParam param, int requestCode) {
        if (param != null && param.hasMedia()) {
            Intent intent = new Intent(activity, JdmmPhotoClipActivity.class);
            intent.putExtra("KEY_PARAM", param);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        immersiveEnabled = false;
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without the parcel there is nothing to crop, so the screen closes before any view is
        // built.
        if (intent == null || !intent.hasExtra("KEY_PARAM")) {
            finish();
            return;
        }
        photoParam = intent.getParcelableExtra("KEY_PARAM");
        ArrayList<LocalMedia> list = photoParam.mediaList;
        if (list == null || (list.size() <= 0)) {
            ToastUtil2.show(this, getString(2131824762));
            finish();
            return;
        }
        media = list.get(0);
        // A null item or a file that no longer exists ends the screen with a toast, the same as an
        // empty list.
        if (media == null || !MediaFileUtils.isLocalMediaExists(media)) {
            ToastUtil2.show(this, getString(2131824762));
            finish();
            return;
        }
        cutTypes = photoParam.cutImageTypes;
        // When the caller supplies no ratios, all four are offered with FREE first, so FREE
        // becomes the default selection.
        if (cutTypes == null || cutTypes.size() <= 0) {
            cutTypes = new ArrayList<>();
            cutTypes.add(CutImageType.FREE);
            cutTypes.add(CutImageType.C4_3);
            cutTypes.add(CutImageType.C1_1);
            cutTypes.add(CutImageType.C3_4);
        }
        // On a fresh start selectedCutType is null, so this picks the first allowed type, e.g.
        // C1_1 for a list of [C1_1, C3_4].
        if (cutTypes.size() >= 1 && selectedCutType == null) {
            selectedCutType = cutTypes.get(0);
        }
        // initViews looks up views from this layout, so it must run after setContentView.
        setContentView(2131494851);
        applyStatusBarStyle();
        initViews();
    }

    @Override
    public void onBackPressed() {
        // Back is handled as cancel, which also deletes any cut file already written.
        finishClip(false);
    }

    public final void initViews() {
        TextView tvCancel = findViewById(R.id.jdmm_top_tv_cancel);
        TextView tvSave = findViewById(R.id.jdmm_top_tv_save);
        TextView tvReset = findViewById(R.id.jdmm_top_tv_reset);
        boolean isShowReset = photoParam.showReset;
        tvReset.setVisibility(isShowReset ? View.VISIBLE : View.GONE);
        LinearLayout llRotate = findViewById(R.id.jdmm_bottom_ll_rotate);
        llRotate.setVisibility(photoParam.showRotate ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llRotate.getLayoutParams();
        // The rotate button takes weight 2.74 when more than one ratio shares the bottom bar, and
        // weight 1 otherwise.
        lp.weight = cutTypes != null && cutTypes.size() > 1 ? 2.74f : 1f;
        View rotateSplit = findViewById(R.id.jdmm_bottom_rotate_split);
        // The divider appears only when the rotate button and at least one ratio button are both
        // shown.
        rotateSplit.setVisibility(photoParam.showRotate && cutTypes != null && cutTypes.size() > 0 ? View.VISIBLE : View.GONE);
        CutImageView imageView = findViewById(R.id.jdmm_cut_image_view);
        imageView.setCutTypeInit(selectedCutType);
        imageView.setImageCutRectDrag(photoParam.cutRectDrag);
        imageView.setMinImageSize(photoParam.minImageSize);
        imageView.setCustomImageRate(photoParam.customImageRate);
        // Loading waits for the first layout so the view already has its size; the listener
        // removes itself so the decode runs only once.
        imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                loadBitmap(imageView, media.getDisplayPath());
                imageView.removeOnLayoutChangeListener(this);
            }
        });
        LinearLayout llType = findViewById(R.id.jdmm_bottom_ll_type);
        llType.setVisibility(cutTypes.size() >= 1 ? View.VISIBLE : View.GONE);
        View vType_free = findViewById(R.id.jdmm_bottom_type_free);
        vType_free.setVisibility(cutTypes.contains(CutImageType.FREE) ? View.VISIBLE : View.GONE);
        // Each ratio button is shown only if its type is allowed. defaultSelectedView becomes the
        // button matching selectedCutType, checked in the order FREE, C4_3, C1_1, C3_4; with
        // [C1_1, C3_4] it ends as vType_1_1.
        View defaultSelectedView = selectedCutType == CutImageType.FREE ? vType_free : null;
        View vType_1_4 = findViewById(R.id.jdmm_bottom_type_1_4);
        vType_1_4.setVisibility(cutTypes.contains(CutImageType.C4_3) ? View.VISIBLE : View.GONE);
        defaultSelectedView = (defaultSelectedView == null && selectedCutType == CutImageType.C4_3) ? vType_1_4 : defaultSelectedView;
        View vType_1_1 = findViewById(R.id.jdmm_bottom_type_1_1);
        vType_1_1.setVisibility(cutTypes.contains(CutImageType.C1_1) ? View.VISIBLE : View.GONE);
        defaultSelectedView = (defaultSelectedView == null && selectedCutType == CutImageType.C1_1) ? vType_1_1 : defaultSelectedView;
        View vType_3_4 = findViewById(R.id.jdmm_bottom_type_3_4);
        vType_3_4.setVisibility(cutTypes.contains(CutImageType.C3_4) ? View.VISIBLE : View.GONE);
        defaultSelectedView = (defaultSelectedView == null && selectedCutType == CutImageType.C3_4) ? vType_3_4 : defaultSelectedView;
        // Highlights the starting ratio; a null view would clear every visible button.
        updateSelection(llType, defaultSelectedView);
        final ViewClickListener typeClickListener = new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (imageView == null) {
                    return;
                }
                CutImageType cutType = null;
                if (view.getId() == R.id.jdmm_bottom_type_free) {
                    cutType = CutImageType.FREE;
                } else if (view.getId() == R.id.jdmm_bottom_type_1_4) {
                    cutType = CutImageType.C4_3;
                } else if (view.getId() == R.id.jdmm_bottom_type_1_1) {
                    cutType = CutImageType.C1_1;
                } else if (view.getId() == R.id.jdmm_bottom_type_3_4) {
                    cutType = CutImageType.C3_4;
                }
                // A result of 1 commits the ratio and moves the highlight; 2 shows a toast naming
                // the minimum size; any other result leaves the selection unchanged.
                int cutResult = imageView.setCutType(cutType);
                if (cutResult == 1) {
                    selectedCutType = cutType;
                    updateSelection(llType, view);
                } else if (cutResult == 2) {
                    if (photoParam.minImageSize == null) {
                        return;
                    }
                    String minSize = getString(2131824792);
                    // The size text keeps the resource string unless both dimensions are positive;
                    // width 300 and height 200 give "300*200".
                    if (photoParam.minImageSize.width > 0 && photoParam.minImageSize.height > 0) {
                        minSize = photoParam.minImageSize.width + "*" + photoParam.minImageSize.height;
                    }
                    ToastUtil2.show(JdmmPhotoClipActivity.this, getString(2131823766, minSize));
                }
            }
        };
        vType_free.setOnClickListener(typeClickListener);
        vType_1_4.setOnClickListener(typeClickListener);
        vType_1_1.setOnClickListener(typeClickListener);
        vType_3_4.setOnClickListener(typeClickListener);
        // Captured once so Reset restores the highlight of the starting ratio, not the last one
        // tapped.
        final View resetSelectedView = defaultSelectedView;
        ViewClickListener clickListener = new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (v.getId() == R.id.jdmm_top_tv_cancel) {
                    finishClip(false);
                } else if (v.getId() == R.id.jdmm_top_tv_save) {
                    // Taps are ignored while the view is not idle, so a save never captures a crop
                    // that is still being changed.
                    if (imageView != null && imageView.isIdle()) {
                        Bitmap bitmap = imageView.getClippedImage();
                        saveImage(bitmap, imageView.isCropChanged());
                    }
                } else if (v.getId() == R.id.jdmm_top_tv_reset) {
                    // Reset moves the highlight back to the starting ratio button and then resets
                    // the view.
                    updateSelection(llType, resetSelectedView);
                    imageView.reset();
                } else if (v.getId() == R.id.jdmm_bottom_ll_rotate) {
                    // Each tap rotates by 90 degrees; a result of 2 produces the same minimum-size
                    // toast with a different message string.
                    if (imageView.rotate(90) == 2) {
                        if (photoParam.minImageSize == null) {
                            return;
                        }
                        String minSize = getString(2131824792);
                        if (photoParam.minImageSize.width > 0 && photoParam.minImageSize.height > 0) {
                            minSize = photoParam.minImageSize.width + "*" + photoParam.minImageSize.height;
                        }
                        ToastUtil2.show(JdmmPhotoClipActivity.this, getString(2131823771, minSize));
                    }
                }
            }
        };
        tvCancel.setOnClickListener(clickListener);
        tvSave.setOnClickListener(clickListener);
        tvReset.setOnClickListener(clickListener);
        llRotate.setOnClickListener(clickListener);
    }

    /**
     * 保存图片
     */
    public final void saveImage(Bitmap bitmap, boolean isCropChanged) {
        if (media == null) {
            return;
        }
        media.cutImageType = selectedCutType;
        media.putExtra("ImageIsCrop", isCropChanged ? "1" : "0");
        ThreadPoolUtils.newThreadPool(1, 1).execute(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null || bitmap.isRecycled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil2.show(JdmmPhotoClipActivity.this, getString(2131824819));
                        }
                    });
                    return;
                }
                // Written in the parameter's compress format; on success any earlier cut file is
                // deleted, so only the newest cut file remains.
                String savePath = MediaFileUtils.saveBitmap(bitmap, null, photoParam.compressFormat);
                if (MediaFileUtils.isPathExists(savePath)){
                    if (!TextUtils.isEmpty(media.getCutPath())) {
                        MediaFileUtils.deleteFile(media.getCutPath());
                    }
                    // finishClip is posted to the UI thread because it touches views and finishes
                    // the activity.
                    media.setCutPath(savePath);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finishClip(true);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil2.show(JdmmPhotoClipActivity.this, getString(2131824819));
                        }
                    });
                }
            }
        });
    }

    /**
     * 加载bitmap
     */
    public final void loadBitmap(final CutImageView imageView, final String path) {
        ThreadPoolUtils.newThreadPool(1, 1).execute(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {// 页面销毁不再进行后续操作
                    return;
                }
                int w = ScreenUtils.getScreenWidth(JdmmPhotoClipActivity.this);
                int h = ScreenUtils.getScreenHeight(JdmmPhotoClipActivity.this);
                final Bitmap bitmap = BitmapUtils2.decodeBitmapFromPath(JdmmPhotoClipActivity.this, path, w * 2, h * 2);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        if (imageView != null) {
                            imageView.setBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Only visible children change state; hidden buttons keep whatever selection they had.
     */
    public final void updateSelection(ViewGroup container, View view) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                if (view == child) {
                    child.setSelected(true);
                } else {
                    child.setSelected(false);
                }
            }
        }
    }

    /**
     * 完成选择
     */
    public void finishClip(boolean isOk) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        if (isOk) {
            if (media == null || !MediaFileUtils.isPathExists(media.getCutPath())) {
                // 不处理
            } else {
                if (photoParam.saveToAlbum) {
                    // 保存到相册
                    MediaFileUtils.insertToAlbum(this, media.getCutPath(), false);
                }
                media.setPath(media.getCutPath());
                media.setCutPath(null);
                result.add(media);
            }
        } else {
            if (TextUtils.isEmpty(media.getCutPath())) {
                // 无需删除
            } else {
                // 删除文件
                File file = new File(media.getCutPath());
                MediaFileUtils.deleteRecursively(file);
                media.setCutPath(null);
            }
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra("KEY_PARAM", result);
        // RESULT_FIRST_USER marks a cancelled crop.
        setResult(isOk ? RESULT_OK : RESULT_FIRST_USER, data);
        finish();
    }
}
