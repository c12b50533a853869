/*
 * Records timing and status for an image load into one shared ImageEventLogger and hands it to an
 * ImageEventSink. Each callback reads the monotonic clock once and stamps that time on
 * eventsLogger, along with the controller id or other details. It then calls logStatus with a
 * numeric code, so the sink sees the values written just before. b, c and e also call
 * recordSuccessEnd or recordFailureEnd, which set the success flag and an end time and then call
 * logResult. Every callback mutates the same eventsLogger instance rather than building its own
 * record.
 */
package image.logging;

import android.graphics.drawable.Animatable;

import com.facebook.common.internal.VisibleForTesting;
import com.facebook.drawee.controller.b_2;
import com.facebook.imagepipeline.image.f_2;

import time.MonotonicClock;
import perf.ImageEventLogger;
import perf.ImageEventSink;
import loading.ImageIntermediateInfo;
import loading.ImageLoadListener;

import javax.annotation.Nullable;

public class ImageLoadEventLogger extends b_2<f_2> implements ImageLoadListener<f_2> {
    private final MonotonicClock clock;
    private final ImageEventLogger eventsLogger;
    private final ImageEventSink pipelineLogger;

    public ImageLoadEventLogger(
            MonotonicClock clock,
            ImageEventLogger eventsLogger,
            ImageEventSink pipelineLogger) {
        this.clock = clock;
        this.eventsLogger = eventsLogger;
        this.pipelineLogger = pipelineLogger;
    }

    /**
     * Writes the release time, the id and status 4 only when getStatus is not 3, 5 or 6. Those are
     * the codes that f, e and onImageLoaded pass to logStatus. The failure result is logged in
     * either case.
     */
    @Override
    public void b(String id) {
        super.b(id);
        final long now = this.clock.now();
        int state = this.eventsLogger.getStatus();
        if (state != 3 && state != 5 && state != 6) {
            this.eventsLogger.setReleaseTime(now);
            this.eventsLogger.setControllerId(id);
            this.pipelineLogger.logStatus(this.eventsLogger, 4);
        }
        recordFailureEnd(now);
    }

    /**
     * Starts a record. It stores the submit time, the id and the caller context, then logs status
     * 0.
     */
    @Override
    public void c(String id, Object callerContext) {
        final long now = this.clock.now();
        // Runs before the setters, so whatever reset changes cannot include the values written on
        // the following lines.
        this.eventsLogger.reset();
        this.eventsLogger.setSubmitTime(now);
        this.eventsLogger.setControllerId(id);
        this.eventsLogger.setCallerContext(callerContext);
        this.pipelineLogger.logStatus(this.eventsLogger, 0);
        recordSuccessEnd(now);
    }

    /**
     * Reads the clock once, so the failure time and the failure end time passed to
     * recordFailureEnd are the same value.
     */
    @Override
    public void e(String id, Throwable throwable) {
        final long now = this.clock.now();
        this.eventsLogger.setFailureTime(now);
        this.eventsLogger.setControllerId(id);
        this.eventsLogger.setError(throwable);
        this.pipelineLogger.logStatus(this.eventsLogger, 5);
        recordFailureEnd(now);
    }

    /**
     * The final image time and the request end time come from one clock reading, so the two are
     * always equal. imageInfo and animatable may be null.
     */
    @Override
    public void f(String id, @Nullable f_2 imageInfo, @Nullable Animatable animatable) {
        final long now = this.clock.now();
        this.eventsLogger.setFinalImageSetTime(now);
        this.eventsLogger.setRequestEndTime(now);
        this.eventsLogger.setControllerId(id);
        this.eventsLogger.setImageInfo(imageInfo);
        this.pipelineLogger.logStatus(this.eventsLogger, 3);

    }

    /**
     * Does not set the controller id, so logStatus sees whatever id an earlier callback wrote. The
     * image argument is not used.
     */
    @Override
    public void onImageLoaded(String id, f_2 ignored, ImageIntermediateInfo info) {
        this.eventsLogger.setImageLoadedTime(this.clock.now());
        this.eventsLogger.setIntermediateInfo(info);
        this.pipelineLogger.logStatus(this.eventsLogger, 6);
    }

    /**
     * Stores the intermediate image time and image info, which may be null, then logs status 2.
     */
    @Override
    public void d(String id, @Nullable f_2 imageInfo) {
        final long now = this.clock.now();
        this.eventsLogger.setIntermediateImageSetTime(now);
        this.eventsLogger.setControllerId(id);
        this.eventsLogger.setImageInfo(imageInfo);
        this.pipelineLogger.logStatus(this.eventsLogger, 2);
    }

    /**
     * Sets success to true and stores the given time as the success end time, then calls logResult
     * with code 1.
     */
    @VisibleForTesting
    public void recordSuccessEnd(long submitTime) {
        this.eventsLogger.setSuccess(true);
        this.eventsLogger.setSuccessEndTime(submitTime);
        this.pipelineLogger.logResult(this.eventsLogger, 1);
    }

    /**
     * Mirrors recordSuccessEnd. It sets success to false, stores the failure end time and calls
     * logResult with code 2.
     */
    @VisibleForTesting
    private void recordFailureEnd(long submitTime) {
        this.eventsLogger.setSuccess(false);
        this.eventsLogger.setFailureEndTime(submitTime);
        this.pipelineLogger.logResult(this.eventsLogger, 2);
    }
}
