/*
 * Carries the reporter, event and attempt number of one send. It turns the outcome into a
 * FlushTask on success or an IntervalTask on error, each run inline or posted through runOrPost.
 */
package ellaria;

import androidx.annotation.Nullable;

public class RetryCallback implements HttpUploader.UploadCallback {

    public final BuryReporter reporter;
    public final BuryEvent event;
    public final int retryCount;

    public RetryCallback(final BuryReporter reporter, final BuryEvent event, final int retryCount) {
        this.reporter = reporter;
        this.event = event;
        this.retryCount = retryCount;
    }

    @Override
    public void onSuccess(@Nullable final ButtonColorOverride.Data result) {
        BuryReporter.runOrPost(new FlushTask(this));
    }

    @Override
    public void onError() {
        BuryReporter.runOrPost(new IntervalTask(this));
    }

}
