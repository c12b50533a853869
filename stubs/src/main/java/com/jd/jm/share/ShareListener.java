// Stand-in for the share kit's result listener (the app's share SDK, absent from the tree).
package com.jd.jm.share;

public interface ShareListener {
    void onCancel();

    void onError(int channel, int code);

    void onSuccess(int channel);
}
