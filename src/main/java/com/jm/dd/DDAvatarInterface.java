/*
 * Registered with the router as the AvatarPickerService implementation at a fixed path. init
 * creates one controller on first use and sets it up again on each call. Every other method
 * forwards to that controller, so calls made before init are silently ignored.
 */
package com.jm.dd;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.jd.jm.router.annotation.DorsaLiaService;
import com.jd.sdk.imui.personalcard.avatar.AbstractAvatarController;
import com.jm.dd.utils.AvatarControllerEx;
import com.obdanor.router.service.AvatarPickerService;

@DorsaLiaService(interfaces = AvatarPickerService.class, path = "/DDModule/DDAvatarInterface")
public class DDAvatarInterface implements AvatarPickerService {
    /**
     * Created lazily by init and kept after release, so a later init reuses it.
     */
    private AbstractAvatarController mController;

    @Override
    public void init(Activity activity, String pin) {
        if (mController == null) {
            mController = new AvatarControllerEx();
        }
        // Runs on every call, so calling init again sets up the same controller with the new
        // activity and pin.
        mController.init(activity, pin, "im.waiter");
    }

    @Override
    public void setOnAvatarResultListener(AvatarResultListener listener) {
        // A listener set before init is dropped rather than stored for later.
        if (mController!=null) {
            // Adapts the controller's callbacks to the caller's listener, and a null listener
            // simply receives nothing.
            mController.setResultListener(new AbstractAvatarController.OnListener() {
                @Override
                public void onFailed(int code, @NonNull String msg) {
                    if (listener!=null) {
                        listener.onFailed(code, msg);
                    }
                }

                @Override
                public void onUpdated(@NonNull String avatarLink) {
                    if (listener!=null) {
                        listener.onUpdated(avatarLink);
                    }
                }

                @Override
                public void onStart() {

                }
            });
        }
    }

    @Override
    public void showAvatarPicker() {
        if (mController != null) {
            mController.showPick();
        }
    }

    @Override
    public void bindActivityResult(int requestCode, int resultCode, Intent data) {
        if (mController != null) {
            mController.bindActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void release() {
        if (mController!=null) {
            // The reference is not cleared, so the released controller is the one that init sets
            // up again.
            mController.release();
        }
    }
}
