// Stand-in for the share kit's listener that ignores the result (the app's share SDK, absent from the tree).
package com.jd.jm.share;

public class DefaultShareListener implements ShareListener {
    @Override
    public void onCancel() {
    }

    @Override
    public void onError(int channel, int code) {
    }

    @Override
    public void onSuccess(int channel) {
    }
}
