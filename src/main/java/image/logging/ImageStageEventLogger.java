/*
 * Forwards each producer stage to the shared logger. It stores the stage number and name, then
 * asks the sink to log status 1. The id and success arguments are not recorded.
 */
package image.logging;

import perf.ImageEventLogger;
import perf.ImageEventSink;
import perf.ImageProducerListener;

public class ImageStageEventLogger implements ImageProducerListener {
    private final ImageEventLogger logger;
    private final ImageEventSink sink;

    public ImageStageEventLogger(ImageEventLogger logger, ImageEventSink sink) {
        this.logger = logger;
        this.sink = sink;
    }

    @Override
    public void onStage(String id, int stage, boolean success, String stageName) {
        this.logger.setStage(stage);
        this.logger.setStageName(stageName);
        this.sink.logStatus(this.logger, 1);
    }
}
