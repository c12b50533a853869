/*
 * Implements the app-router interface with almost no behaviour of its own. The jump and popup
 * methods defer to the interface's default implementations. showDialog returns null, and the
 * toast, logout, login, H5, link and router methods do nothing. isHasLogin always returns true,
 * and the callbacks passed to login or routing are never invoked.
 */
package jd.dd.jdbimtaronativeadapter.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.jd.taronative.api.interfaces.ITNAppRouter;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class TNAppRouter implements ITNAppRouter {



    @Override
    public void execJump(@NonNull Context currentContext, @NonNull JSONObject params) {
        // Uses the interface's default jump handling unchanged.
        ITNAppRouter.super.execJump(currentContext, params);
    }

    @Override
    public PopupWindow showPopView(@NonNull Context activity, @NonNull PopViewConfig config) {
        return ITNAppRouter.super.showPopView(activity, config);
    }

    @Override
    public PopupWindow showPopupWindow(@NonNull WeakReference<Activity> currentActivity, @NonNull PopViewConfig config) {
        return ITNAppRouter.super.showPopupWindow(currentActivity, config);
    }

    @Override
    public Dialog showDialog(@NonNull Context activity, @NonNull DialogConfig config) {
        // No dialog is built, so callers always receive null.
        return null;
    }

    @Override
    public void showCustomToast(Context context, JSONObject params) {

    }


    @Override
    public void logout(Context context) {

    }


    @Override
    public void startLoginActivity(Context context, JSONObject params, ICancelLogin iCancelLogin, String loginPromptTipInfo) {

    }

    @Override
    public boolean isHasLogin() {
        // Always reports a logged-in user.
        return true;
    }

    @Override
    public void jumpToH5(Context context, String h5Url) {

    }


    @Override
    public void jumpWithParams(Context activity, JSONObject params) {

    }


    @Override
    public void jumpWithUrl(Context activity, String link) {

    }

    @Override
    public void openJDRouter(Context context, String router, final IRouterCallBackListener iRouterCallBackListener) {

    }
}
