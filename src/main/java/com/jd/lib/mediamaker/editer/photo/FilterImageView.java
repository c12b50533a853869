/*
 * Shows a bitmap with a lookup-table colour filter applied at a given strength, running the filter
 * on a caller-supplied executor and posting results to the view's thread. currentPath and
 * currentStrength record what is on screen, so a repeated request is skipped. While a job runs, a
 * final request (apply true) is parked in the pending fields, and only the latest one is kept.
 * setImageBitmap stores the unfiltered source and bumps imageGeneration, and each job compares the
 * generation it captured, so a result for a replaced image is neither shown nor recorded.
 */
package com.jd.lib.mediamaker.editer.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.pub.filter.FilterDataManager;

import toast.ToastUtil2;
import com.jd.lib.mediamaker.utils.LogUtils2;

import java.util.concurrent.ExecutorService;

/**
 * 支持滤镜的ImageView 功能：
 * 1. 应用滤镜到指定LUT图和强度
 * 2. 支持滤镜效果预览
 * 3. 提供图片显示组件
 */
public class FilterImageView extends AppCompatImageView {

    /**
     * This holds the unfiltered image last passed to setImageBitmap, and a parked request made
     * after an image change runs against it.
     */
    public Bitmap srcBitmap;
    /**
     * The flag is set when a job is submitted and cleared on each exit of that job before its UI
     * post; while it is set, final requests are parked instead of started.
     */
    public volatile boolean filtering = false; // 是否正在处理滤镜

    public volatile String currentPath = null; // 当前应用的滤镜路径
    public volatile float currentStrength = 0f; // 当前应用的滤镜强度
    public volatile boolean pendingApply = false; // 是否有待处理的滤镜应用请求
    public volatile String pendingPath = ""; // 待处理的滤镜路径
    public volatile float pendingStrength; // 待处理的滤镜强度
    /**
     * Each job captures this value at submission, and a mismatch when the job finishes means the
     * image was replaced.
     */
    private volatile int imageGeneration = 0; // 每次设置新图片时递增

    public FilterImageView(@NonNull Context context) {
        super(context);
    }

    public FilterImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置并应用滤镜到图片
     *
     * @param imageBitmap 原始图片Bitmap
     * @param lutPath     LUT文件路径
     * @param strength    滤镜强度
     * @param apply       是否最终应用
     * @param executor    异步执行器
     */
    public void setLookupFilter(
            final Bitmap imageBitmap,
            final String lutPath,
            float strength,
            boolean apply,
            @NonNull ExecutorService executor
    ) {

        final String safePath = lutPath != null ? lutPath : "";
        try {
            if (apply){
                if (LogUtils2.debugEnabled)
                    LogUtils2.logTagged("LookupFilterHelper", "最终需要应用滤镜:" + strength);
            }
            // 如果正在处理滤镜，保存待处理请求而不是丢弃
            if (filtering && apply) {
                // Only one request is held, so a second final request during the same job
                // overwrites the first and the last gesture's values win. Non-final requests are
                // not parked and go on to start their own job.
                pendingApply = true;
                pendingPath = safePath;
                pendingStrength = strength;
                return;
            }

            // 重置待处理状态
            pendingApply = false;
            pendingPath = "";
            pendingStrength = 1f;
            if (imageBitmap == null || imageBitmap.isRecycled()) return;
            // 检查是否已经应用相同的滤镜和强度
            if (safePath.equals(currentPath) && strength == currentStrength) {
                // Repeating the path and strength already on screen does nothing. After
                // setImageBitmap currentPath is null, so the first request for a new image always
                // passes this check.
                return;
            }
            // An empty path, the literal string null or a strength below 0.1 all mean no filter,
            // so a strength of 0.05 shows the original bitmap, posted to the view's thread.
            if (TextUtils.isEmpty(safePath) || "null".equals(safePath) || strength < 0.1f) {
                // 无滤镜时显示原图
                currentPath = safePath;
                currentStrength = strength;
                if (LogUtils2.debugEnabled)
                    LogUtils2.logDefaultTagged("LookupFilterHelper", "应用原图:" + strength);
                post(new Runnable() {
                    @Override
                    public void run() {
                        showBitmap(imageBitmap, false);
                    }
                });
                return;
            }

            applyFilterAsync(imageBitmap, safePath, strength, executor);
        } catch (Throwable e) {
            // Failures are printed and swallowed, so a bad request does not throw to the caller.
            e.printStackTrace();
        }

    }

    /**
     * 异步应用滤镜
     */
    public final void applyFilterAsync(
            final Bitmap imageBitmap,
            String lutPath,
            final float strength,
            @NonNull final ExecutorService executor
    ) {
        final String safePath = lutPath == null ? "" : lutPath;
        // The flag is set before submission, so a final request arriving while the task still
        // waits in the executor is already parked.
        filtering = true;
        final int generation = imageGeneration;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (imageBitmap == null || imageBitmap.isRecycled()) {
                        filtering = false;
                        return;
                    }

                    // 再次检查是否需要应用滤镜
                    if (safePath.equals(currentPath) && strength == currentStrength) {
                        // Another job may have reached the same state since this one was
                        // submitted; this job then stops, but still hands off any parked request
                        // on the view's thread.
                        filtering = false;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (pendingApply) {
                                    pendingApply = false;
                                    // A request made after a new image was set runs on that image.
                                    applyFilterAsync(generation == imageGeneration ? imageBitmap : srcBitmap,
                                            pendingPath, pendingStrength, executor);
                                }
                            }
                        });
                        return;
                    }

                    if (TextUtils.isEmpty(safePath) || "null".equals(safePath) || strength < 0.1f) {
                        // 无滤镜时显示原图
                        if (generation == imageGeneration) {
                            currentPath = safePath;
                            currentStrength = strength;
                        }
                        if (LogUtils2.debugEnabled)
                            LogUtils2.logDefaultTagged("LookupFilterHelper", "应用原图:" + strength);
                        filtering = false;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (generation == imageGeneration) {
                                    showBitmap(imageBitmap, false);
                                }
                            }
                        });
                        return;
                    }
                    // 应用滤镜
                    final Bitmap filteredBitmap = FilterDataManager.applyLookupFilter(
                            getContext(),
                            imageBitmap,
                            safePath,
                            strength
                    );
                    if (LogUtils2.debugEnabled)
                        LogUtils2.logDefaultTagged("LookupFilterHelper", "应用滤镜:" + strength);
                    // 更新当前应用状态
                    if (generation == imageGeneration) {
                        currentPath = safePath;
                        currentStrength = strength;
                    }

                    // 更新UI
                    filtering = false;

                    // filtering is cleared before this post, so a final request that arrives
                    // before the UI step starts its own job instead of being parked.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (generation != imageGeneration) {
                                // A request queued for the image set since runs on that image.
                                if (pendingApply) {
                                    pendingApply = false;
                                    applyFilterAsync(srcBitmap, pendingPath, pendingStrength, executor);
                                }
                                return;
                            }
                            // A null or recycled result falls back to the unfiltered bitmap and
                            // shows the lookup-failed toast.
                            if (filteredBitmap == null || filteredBitmap.isRecycled()) {
                                showBitmap(imageBitmap, false);
                                ToastUtil2.showToast(getContext(), getContext() != null ? getContext().getString(R.string.ppsdk_easyclip_fetch_lut_failed) : "");
                            } else {
                                showBitmap(filteredBitmap, true);
                            }

                            // 检查是否有待处理的应用请求
                            if (pendingApply) {
                                // The parked request runs on the same source bitmap after the
                                // preview result is on screen, so the final strength replaces the
                                // preview.
                                pendingApply = false;

                                if (LogUtils2.debugEnabled)
                                    LogUtils2.logDefaultTagged("LookupFilterHelper", "需要处理手势离开:" + pendingStrength);
                                applyFilterAsync(imageBitmap, pendingPath, pendingStrength, executor);
                            }
                        }
                    });
                } catch (Throwable e) {
                    // Clearing the flag on failure keeps later final requests from being parked
                    // with no running job to release them.
                    filtering = false;
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 检查是否已经应用了指定滤镜和强度
     */
    public boolean isFilterApplied(String lutPath, float strength) {
        // An empty path counts as applied when nothing is recorded, including the null that
        // setImageBitmap leaves.
        if (TextUtils.isEmpty(lutPath)) {
            return TextUtils.isEmpty(currentPath);
        }
        return lutPath.equals(currentPath) && currentStrength == strength;
    }

    public void showBitmap(Bitmap bitmap, boolean usedFilter) {
        // This calls the superclass directly, so srcBitmap, the generation and the recorded filter
        // state stay as they are; going through the override would make the filtered result the
        // new source.
        super.setImageBitmap(bitmap);
        invalidate();
    }

    public Bitmap getSrcBitmap() {
        return srcBitmap;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.srcBitmap = bm;
        // 重置滤镜状态
        this.imageGeneration++;
        // Incrementing the generation makes a job still running discard its result. The pending
        // values are cleared here, while filtering stays as the running job left it.
        this.pendingApply = false;
        this.pendingPath = "";
        // A null currentPath with strength 1 matches no request, so the next filter call for this
        // image always runs.
        this.currentPath = null;
        this.currentStrength = 1f;
        this.pendingStrength = 1f;
    }

}
