/*
 * Displays a large image in a zoomable subsampling view: the image is fetched as a File through a
 * blocking Glide request inside an Observable, and the file is set as the image source when it
 * arrives on the main thread. Any load error hides the progress bar and puts a cached fail icon in
 * the view's background. The scale getters round the current and minimum scale to two decimal
 * places.
 */
package com.meltatix.imagebrowse.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.meltatix.imagebrowse.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;

import browse.BrowseImageView;

public class JMBigImageView extends SubsamplingScaleImageView implements BrowseImageView {
    Activity activity;
    private LayerDrawable failDrawable;

    public JMBigImageView(Context context) {
        super(context);
        // Both constructors set activity and zoom limits.
        activity = (Activity) context;
        // Zoom goes up to 10x, a double tap jumps to 5x, and SCALE_TYPE_CUSTOM makes the lowest
        // zoom follow the min scale setting instead of a fit rule.
        setMaxScale(10f);
        setDoubleTapZoomScale(5f);
        setMinimumScaleType(SCALE_TYPE_CUSTOM);
    }

    public JMBigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        setMaxScale(10f);
        setDoubleTapZoomScale(5f);
        setMinimumScaleType(SCALE_TYPE_CUSTOM);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void loadUrl(final String imgUrl, final ProgressBar progressBar) {
        // Glide's get() blocks until the file is ready and throws if the load fails; a throw
        // inside subscribe reaches onError, so the progress bar is hidden on both paths, but the
        // image is set only in onNext.
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                // Integer.MIN_VALUE 表示按原始尺寸加载
                File file = (File) Glide.with(activity)
                        .load(imgUrl)
                        .E1(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
                emitter.onNext(file);
                emitter.onComplete();
            }
        }).H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(File file) {
                        progressBar.setVisibility(View.GONE);
                        // Uri.fromFile yields a file URI, which the subsampling view decodes in
                        // tiles rather than as one bitmap.
                        setImage(ImageSource.uri(Uri.fromFile(file)));
                    }

                    @Override
                    public void onError(Throwable e) {
                        showFailState(progressBar);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Same flow as loadUrl, except the Glide request is built from the resource id through h
     * instead of load.
     */
    @Override
    public void loadResource(int resId, final ProgressBar progressBar) {
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                File file = (File) Glide.with(activity)
                        .h(resId)
                        .E1(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
                emitter.onNext(file);
                emitter.onComplete();
            }
        }).H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(File file) {
                        progressBar.setVisibility(View.GONE);
                        setImage(ImageSource.uri(Uri.fromFile(file)));
                    }

                    @Override
                    public void onError(Throwable e) {
                        showFailState(progressBar);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /***
     * 获取，当前view的最小缩放比例
     */
    @Override
    public float getViewMinScale() {
        // Rounds half up to two decimals, e.g. 0.34567 becomes 0.35; a NaN or infinite scale makes
        // BigDecimal throw NumberFormatException, which returns 0 here.
        float scale = getMinScale();
        try {
            BigDecimal b1 = new BigDecimal(scale);
            return b1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (NumberFormatException nume) {
            return 0.0f;
        }
    }

    @Override
    public float getViewScale() {
        // Same two-decimal rounding, e.g. 1.2349 gives 1.23 and 1.996 gives 2.0.
        float scale = getScale();
        BigDecimal b1 = new BigDecimal(scale);
        return b1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    private Drawable getFailDrawable() {
        // Built on the first failure and reused; its one layer has zero insets, so the icon is
        // stretched to the view's full bounds.
        if (failDrawable == null) {
            Drawable[] array = new Drawable[1];
            array[0] = getResources().getDrawable(R.drawable.ic_load_fail);
            failDrawable = new LayerDrawable(array);//icon 资源
            failDrawable.setLayerInset(0, 0, 0, 0, 0);
        }

        return failDrawable;
    }


    private void showFailState(ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        // The icon is set as the background, drawn behind any image, not as the image source.
        setBackground(getFailDrawable());
    }

}
