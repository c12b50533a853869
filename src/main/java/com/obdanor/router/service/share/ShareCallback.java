package com.obdanor.router.service.share;

/**
 * The outcome of a share through ShareService: cancelled, failed on a channel with a code, or
 * shared on a channel.
 */
public interface ShareCallback {
    void onCancel();

    void onError(int channel, int code);

    void onSuccess(int channel);
}
