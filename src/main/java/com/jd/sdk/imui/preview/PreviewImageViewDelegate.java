/*
 * Drives the preview screen. It reads the image list and start index from the activity intent,
 * finishes the activity when they are missing or out of range, and connects a ViewPager to
 * PreviewImagePagerAdapter. mCurrentIndex follows the selected page and decides which bean the
 * "original image" label and the download button act on. The label shows the original's size until
 * a cache lookup finds the original. Tapping the label downloads the original and has the adapter
 * rebuild the visible page, while long presses and the download button open one reused
 * OperationImageDialog.
 */
package com.jd.sdk.imui.preview;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imcore.file.FileUtils;
import com.jd.sdk.imlogic.repository.bean.ImageMessageSendBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.ImageLoader;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.widget.dialog.OperationImageDialog;
import com.jd.sdk.libbase.imageloader.strategy.Target2;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;
import com.jd.sdk.libbase.utils.thread.BackgroundTask;

import java.io.File;
import java.util.ArrayList;

public class PreviewImageViewDelegate extends DDBaseAppDelegate implements View.OnClickListener {

    private TextView tvImagePreviewOriginal;
    private ViewPager vpImage;
    private PreviewImagePagerAdapter mPagerAdapter;
    private ArrayList<ImageMessageSendBean> mImages;
    private int mCurrentIndex;
    private OperationImageDialog mOperationImageDialog;
    private ImageView ivPreviewDownload;
    /**
     * The size text last shown on the label, restored when a download fails.
     */
    private String mOriginalDownloadText;
    /**
     * imgUrl of the current page's bean, refreshed with the label and used when the label is
     * tapped.
     */
    private String mOriginalImgUrl;


    @Override
    public int getRootLayoutId() {
        return R.layout.dd_activity_image_preview;
    }


    /**
     * Fills mImages and mCurrentIndex. It returns false when extras are absent, the list is null
     * or empty, or the index is at or past the end; for example, three images with index 3 fail.
     */
    private boolean checkParamsValid() {
        Bundle bundle = getActivity().getIntent().getExtras();
        Intent intent = getActivity().getIntent();
        if (intent == null || bundle == null) {
            return false;
        }
        mImages = (ArrayList<ImageMessageSendBean>) bundle.getSerializable("images");
        if (mImages == null || mImages.isEmpty()) {
            return false;
        }
        mCurrentIndex = bundle.getInt("index");
        final int size = mImages.size();
        return mCurrentIndex < size;
    }

    /**
     * An empty URL does nothing. After a successful download the label is hidden and the adapter
     * rebuilds the visible page so it can pick up the cached original.
     */
    private void downloadOriginalImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.get().download(getActivity(), url, new Target2<File>() {

            @Override
            public void onResourceReady(File resource) {
                // A null file leaves the label showing the downloading text.
                if (resource != null) {
                    tvImagePreviewOriginal.setVisibility(View.GONE);
                    mPagerAdapter.refreshImage();
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                tvImagePreviewOriginal.setText(mOriginalDownloadText);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                tvImagePreviewOriginal.setText(R.string.dd_string_downloading_origin_image);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    /**
     * Parameters are validated before any view is looked up, and the views are fetched before
     * initViewPager and showImagePreviewOriginalView, which both use them.
     */
    @Override
    public void initWidget() {
        setStatusBar(R.color.dd_black);
        if (!checkParamsValid()) {
            finishActivity();
            return;
        }
        ivPreviewDownload = (ImageView) get(R.id.iv_preview_download);
        tvImagePreviewOriginal = (TextView) get(R.id.tv_image_preview_original);
        initViewPager();
        showImagePreviewOriginalView();
        setOnClickListener(this, R.id.iv_preview_download, R.id.tv_image_preview_original);

    }

    /**
     * The page listener is added after setCurrentItem, so the initial jump does not call
     * onPageSelected. initWidget therefore updates the label itself.
     */
    private void initViewPager() {
        vpImage = (ViewPager) get(R.id.vp_image);
        mPagerAdapter = new PreviewImagePagerAdapter(getActivity(), mImages);
        vpImage.setAdapter(mPagerAdapter);
        vpImage.setCurrentItem(mCurrentIndex);
        vpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the index in step with the pager so the label, the download button and
                // onClick act on the visible image.
                mCurrentIndex = position;
                showImagePreviewOriginalView();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
        // A long press opens the same dialog as the download button, for the pressed page's bean.
        mPagerAdapter.setOnPhotoViewLongClickListener(this::showSaveImageDialog);
    }

    /**
     * There are three cases. A local original hides the label; a missing URL hides both the label
     * and the download button; otherwise the cache lookup decides whether the label is shown.
     */
    private void showImagePreviewOriginalView() {
        final ImageMessageSendBean imageMsgBean = mImages.get(mCurrentIndex);
        mOriginalImgUrl = imageMsgBean.imgUrl;
        ivPreviewDownload.setVisibility(View.VISIBLE);
        if (FileManageUtils.isFileExist(imageMsgBean.imgPath)) {
            tvImagePreviewOriginal.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(imageMsgBean.imgUrl)) {
            ivPreviewDownload.setVisibility(View.GONE);
            tvImagePreviewOriginal.setVisibility(View.GONE);
            return;
        }
        // Look up the cached original off the main thread
        ThreadUtils2.execute(new BackgroundTask<String>() {
            @Override
            public String doInBackground() throws Exception {
                return FileUtils.getGlideCacheImagePath(imageMsgBean.imgUrl);
            }

            @Override
            public void onSuccess(String imgPath) {
                // The lookup finishes later, so the result is dropped when the user has moved to a
                // page with a different bean.
                if (imageMsgBean != mImages.get(mCurrentIndex)) {
                    return;
                }
                if (TextUtils.isEmpty(imgPath)) {
                    tvImagePreviewOriginal.setVisibility(View.VISIBLE);
                    // The label gives the original's size, formatted from imgSize.
                    String size = FileManageUtils.formatFileSize(imageMsgBean.imgSize);
                    mOriginalDownloadText = getActivity().getString(R.string.dd_string_original_image_size_content, size);
                    tvImagePreviewOriginal.setText(mOriginalDownloadText);
                } else {
                    tvImagePreviewOriginal.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The download button saves the current image, and the label downloads the original for
        // the URL recorded in mOriginalImgUrl.
        if (v.getId() == R.id.iv_preview_download) {
            showSaveImageDialog(mImages.get(mCurrentIndex));
        } else if (v.getId() == R.id.tv_image_preview_original) {
            downloadOriginalImage(mOriginalImgUrl);
        }
    }

    /**
     * The dialog is created once and reused. Each call shows it and then hands it the bean to act
     * on.
     */
    private void showSaveImageDialog(ImageMessageSendBean imageMessageSendBean) {
        if (mOperationImageDialog == null) {
            mOperationImageDialog = new OperationImageDialog(getActivity());

        }
        mOperationImageDialog.show();
        mOperationImageDialog.setImageMsgBean(imageMessageSendBean);
    }

    /**
     * Dismisses the dialog, if one was created, when the screen is destroyed.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (mOperationImageDialog != null) {
            mOperationImageDialog.dismiss();
        }
    }
}
