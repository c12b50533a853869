/*
 * Lets the view framework create, configure, size, command and destroy Lottie views. parseData
 * builds a LottieViewProperty from node JSON, updateProperties rebinds it on every update whatever
 * forceReset is, and destroy releases the view.
 */
package com.jd.silk.view.lottie;

import androidx.annotation.NonNull;

import com.jd.silk.base.manager.TNViewManager;
import com.jd.silk.view.lottie.attribute.LottieViewProperty;
import com.jd.taronative.base.TNContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class TNLottieViewManager extends TNViewManager<TNLottieView, LottieViewProperty> {

    @Override
    public void updateProperties(TNContext mContext, TNLottieView mTarget, LottieViewProperty newProperty, boolean forceReset) {
        mTarget.bindProperties(mContext, newProperty);
    }


    @Override
    public TNLottieView createViewInstance(@NonNull TNContext mContext, LottieViewProperty styleProperty) {
        return new TNLottieView(mContext);
    }

    @Override
    public LottieViewProperty parseData(TNContext mContext, JSONObject originProperty) {
        LottieViewProperty property = new LottieViewProperty(originProperty);
        property.parseProperty(mContext);
        return property;
    }


    /**
     * Arguments arrive as width, height, x, y and are reordered to the view's x, y, width, height
     * order.
     */
    @Override
    protected void updateSize(TNContext mContext, TNLottieView mTarget, int width, int height, int x, int y, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        mTarget.updateSize(x, y, width, height, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public int getCode() {
        return 9;
    }

    /**
     * Each command id maps to the bridge method of the same name; a null or unknown id does
     * nothing. optInt(0) returns 0 when the first argument is absent or not a number, so
     * pauseWithFrame then pauses at frame 0.
     */
    @Override
    public void receiveCommand(TNLottieView target, String commandId, TNContext context, JSONArray args) {
        if (commandId == null) return;
        switch (commandId) {
            case "pauseWithFrame": {
                target.pauseWithFrame(args.optInt(0));
                break;
            }
            case "play": {
                target.play();
                break;
            }
            case "stop": {
                target.stop();
                break;
            }
            case "pause": {
                target.pause();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void destroy(TNLottieView view) {
        view.release();
    }
}
