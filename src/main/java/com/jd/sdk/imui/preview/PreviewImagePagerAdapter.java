/*
 * Builds one zoomable page per image bean for a ViewPager. Each page picks a source in order:
 * local original, cached original, local thumbnail, web thumbnail URL, then the original URL. It
 * sizes the request to the screen, loads the image as a drawable, and rotates bitmaps tagged 90 or
 * 270 degrees before showing them. setPrimaryItem remembers the visible page so refreshImage can
 * tag it "changed"; getItemPosition then answers POSITION_NONE and the pager rebuilds that page. A
 * long press is passed to a registered listener, and a tap finishes the hosting activity.
 */
package com.jd.sdk.imui.preview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imcore.file.FileUtils;
import com.jd.sdk.imlogic.repository.bean.ImageMessageSendBean;
import com.jd.sdk.imlogic.utils.LogicImageUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.ImageLoader;
import com.jd.sdk.imuiwidget.photoview.PhotoView;
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions;
import com.jd.sdk.libbase.imageloader.strategy.Target2;

import java.util.ArrayList;

/**
 * 预览图片的分页适配器
 */
public class PreviewImagePagerAdapter extends PagerAdapter {
    /**
     * Position last recorded by setPrimaryItem; -1 means no page has been recorded yet.
     */
    private int mLastPosition = -1;
    private final Context mContext;
    private final ArrayList<ImageMessageSendBean> mImageList;
    private OnPhotoViewLongClickListener mOnPhotoViewLongClickListener;
    /**
     * The visible page view. setPrimaryItem sets it and refreshImage tags it.
     */
    private View mPrimaryView;


    public PreviewImagePagerAdapter(Context context, ArrayList<ImageMessageSendBean> imageList) {
        mImageList = imageList;
        mContext = context;
    }

    /**
     * Adds the inflated page to the container itself, since the pager only receives the returned
     * view. The page is tagged with its position so getItemPosition can tell it apart from a page
     * tagged "changed".
     */
    private View initImagePage(final ViewGroup container, int position, final ImageMessageSendBean imageMsgBean) {
        View viewImg = LayoutInflater.from(container.getContext()).inflate(R.layout.dd_item_preview_image, container, false);
        viewImg.setTag(position);
        container.addView(viewImg);
        final ProgressBar pbImageLoad = viewImg.findViewById(R.id.pb_image_load);
        final PhotoView photoView = viewImg.findViewById(R.id.image);
        // Returning false leaves the long press unconsumed after the listener has been told which
        // bean was pressed.
        photoView.setOnLongClickListener(v -> {
            if (mOnPhotoViewLongClickListener != null) {
                mOnPhotoViewLongClickListener.onPhotoViewLongClick(imageMsgBean);
            }
            return false;
        });
        // A single tap closes the preview, but only when the adapter was built with an Activity
        // context.
        photoView.setOnPhotoTapListener((view, x, y) -> {
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }

        });
        // Pages always start at scale 1.0; showImage also stores this scale as the image view's
        // tag.
        showImage(imageMsgBean, photoView, pbImageLoad, 1.0f);
        return viewImg;
    }

    private void showImage(ImageMessageSendBean bean, ImageView imageView, ProgressBar
            progressBar, float scale) {
        boolean isOriginal = true;
        String imgPath;
        // The local original file is preferred. Otherwise the loader's disk cache is asked for a
        // copy of imgUrl.
        if (FileManageUtils.isFileExist(bean.imgPath)) {
            imgPath = bean.imgPath;
        } else {
            isOriginal = false;
            imgPath = FileUtils.getGlideCacheImagePath(bean.imgUrl);
        }
        // An empty path means neither the local file nor the cache produced an original.
        if (TextUtils.isEmpty(imgPath)) {
            if (FileManageUtils.isFileExist(bean.thumbPath)) {
                imgPath = bean.thumbPath;
            } else {
                if (TextUtils.isEmpty(bean.thumbUrl)) {
                    isOriginal = true;
                    imgPath = bean.imgUrl;
                } else {
                    // A thumbnail URL is used only when it looks like a web address; anything else
                    // falls back to the original URL.
                    if (bean.thumbUrl.startsWith("http") || bean.thumbUrl.startsWith("https")) {
                        imgPath = bean.thumbUrl;
                    } else {
                        isOriginal = true;
                        imgPath = bean.imgUrl;
                    }
                }
            }
        } else {
            // A path was found, so a cached original also counts as original here, undoing the
            // false set just above.
            isOriginal = true;
        }
        // Index 0 is the requested width and index 1 the height, as used in setWidth/setHeight
        // below.
        int[] widthHeight;
        if (!isOriginal) {
            widthHeight = LogicImageUtils.formatSizeToScreen(bean.imgWidth, bean.imgHeight, scale);
        } else {
            widthHeight = LogicImageUtils.formatSizeToScreen(bean.showWidth, bean.showHeight, scale);
        }
        // Effectively-final copies are needed because the anonymous callback reads them.
        final String finalImgPath = imgPath;
        final boolean finalIsOriginal = isOriginal;
        final RequestOptions option = new RequestOptions();
        option.setPlaceholderId(R.mipmap.dd_default_image_cli2);
        option.setErrorId(R.mipmap.dd_default_image_cli1);
        option.setWidth(widthHeight[0]).setHeight(widthHeight[1]);
        imageView.setTag(scale);
        ImageLoader.get().loadAsDrawable(mContext, imgPath, option, new Target2<Drawable>() {

            @Override
            public void onResourceReady(Drawable resource) {
                progressBar.setVisibility(View.GONE);
                // Only a BitmapDrawable can be copied and rotated. Any other drawable is loaded
                // straight into the view from the path.
                if (!(resource instanceof BitmapDrawable)) {
                    ImageLoader.get().loadInto(finalImgPath, imageView, option);
                    return;
                }
                Bitmap resultBitmap = Bitmap.createBitmap(((BitmapDrawable)
                        resource).getBitmap());
                // Rotation is read from the file at the chosen path. Only 90 and 270 trigger
                // processing; 0 and 180 are shown unchanged.
                int degree = LogicImageUtils.getBitmapDegree(finalImgPath);
                boolean isNeedRotated = false;
                if (degree == 90 || degree == 270) {
                    isNeedRotated = true;
                }
                if (isNeedRotated) {
                    if (!finalIsOriginal) {
                        resultBitmap = LogicImageUtils.processRotateBitmap(resultBitmap, degree,
                                bean.imgWidth, bean.imgHeight);
                    } else {
                        resultBitmap = LogicImageUtils.processRotateBitmap(resultBitmap, degree,
                                bean.showWidth, bean.showHeight);
                    }
                }
                // If rotation processing yields null, the page reloads from the path instead.
                if (resultBitmap != null) {
                    ImageLoader.get().loadInto(resultBitmap, imageView, option);
                } else {
                    ImageLoader.get().loadInto(finalImgPath, imageView, option);
                }
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onLoadFailed(Exception e) {
                progressBar.setVisibility(View.GONE);
                // An errorResId of 0 means the bean has no error drawable of its own, so the view
                // is left as the loader set it.
                if (bean.errorResId == 0) {
                    return;
                }
                Drawable drawable = mContext.getResources().getDrawable(bean.errorResId);
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                }

            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                // The spinner is shown only while a load is in progress; the ready, failed and
                // cleared callbacks all hide it.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The object is the view returned by instantiateItem, so removing it undoes the addView in
     * initImagePage.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so instantiateItem is never asked for an item.
        if (mImageList == null) {
            return 0;
        }
        return mImageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so the key and the view are compared by
        // identity.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Only the page refreshImage tagged "changed" is dropped and re-instantiated on
        // notifyDataSetChanged, which reruns showImage for it. All other pages keep the default
        // answer and stay in place.
        if ("changed".equals(((View) object).getTag())) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (mImageList == null) {
            return null;
        }
        // The pager only asks for positions below getCount.
        ImageMessageSendBean image = mImageList.get(position);
        return initImagePage(container, position, image);
    }

    /**
     * Relies on setPrimaryItem having already recorded the visible page. The "changed" tag makes
     * getItemPosition rebuild just that page.
     */
    public void refreshImage() {
        mPrimaryView.setTag("changed");
        notifyDataSetChanged();
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnPhotoViewLongClickListener(OnPhotoViewLongClickListener listener) {

        mOnPhotoViewLongClickListener = listener;
    }


    /**
     * The pager calls this repeatedly while scrolling. The visible page is recorded here for
     * refreshImage.
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Re-tags the view only when the primary position or view changes, so a "changed" tag set
        // by refreshImage survives repeated calls for the same page.
        if (mLastPosition != position || mPrimaryView != object) {
            mPrimaryView = (View) object;
            mPrimaryView.setTag(position);
            mLastPosition = position;
        }
    }

    /**
     * 照片长按事件监听接口
     */
    public interface OnPhotoViewLongClickListener {
        /**
         * Receives the bean behind the page that was long-pressed.
         */
        void onPhotoViewLongClick(ImageMessageSendBean messageSendBean);

    }


}
