/*
 * Copies request lifecycle data into a shared ImageEventLogger: start and end times from the
 * monotonic clock, the request, its id, its priority and the caller context. It never calls a sink
 * itself, so these values stay on the logger until other code passes it on.
 */
package image.logging;

import com.facebook.imagepipeline.request.ImageRequest;

import time.MonotonicClock;
import perf.ImageEventLogger;
import request.BaseRequestListener;

public class RequestEventLogger extends BaseRequestListener {
    private final MonotonicClock clock;
    private final ImageEventLogger logger;

    public RequestEventLogger(MonotonicClock clock, ImageEventLogger logger) {
        this.clock = clock;
        this.logger = logger;
    }

    /**
     * Both success and failure set the end time from a single clock reading.
     */
    @Override
    public void onRequestSuccess(ImageRequest request, String id, boolean priority) {
        final long now = this.clock.now();
        this.logger.setRequestEndTime(now);
        this.logger.setImageRequest(request);
        this.logger.setRequestId(id);
        this.logger.setPriority(priority);
    }

    @Override
    public void onRequestStart(ImageRequest request, Object callerContext, String id, boolean priority) {
        final long now = this.clock.now();
        this.logger.setRequestStartTime(now);
        this.logger.setImageRequest(request);
        this.logger.setCallerContext(callerContext);
        this.logger.setRequestId(id);
        this.logger.setPriority(priority);
    }

    /**
     * A cancellation has no request or priority to record, so only the end time and the id change.
     */
    @Override
    public void onRequestCancellation(String id) {
        this.logger.setRequestEndTime(this.clock.now());
        this.logger.setRequestId(id);
    }

    /**
     * Writes the same fields as onRequestSuccess. The throwable is not stored.
     */
    @Override
    public void onRequestFailure(ImageRequest request, String id, Throwable throwable, boolean priority) {
        final long now = this.clock.now();
        this.logger.setRequestEndTime(now);
        this.logger.setImageRequest(request);
        this.logger.setRequestId(id);
        this.logger.setPriority(priority);
    }
}
