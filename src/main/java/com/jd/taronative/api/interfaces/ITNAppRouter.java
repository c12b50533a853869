package com.jd.taronative.api.interfaces;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.jd.silk.api.ITNPageContainer;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * The host's navigation for the Taro templates (the basic config's app router): jumps by parameters, link, H5
 * page or router path, pop views and dialogs, toasts, and the sign-in state.
 */
public interface ITNAppRouter {

    /** A template's jump: by default the jump with its parameters. */
    default void execJump(@NonNull Context currentContext, @NonNull JSONObject params) {
        jumpWithParams(currentContext, params);
    }

    /** A pop view over the page; none by default. */
    default PopupWindow showPopView(@NonNull Context activity, @NonNull PopViewConfig config) {
        return null;
    }

    /** A pop view over the activity while it lives. */
    default PopupWindow showPopupWindow(@NonNull WeakReference<Activity> currentActivity, @NonNull PopViewConfig config) {
        Activity activity = currentActivity.get();
        return activity == null ? null : showPopView(activity, config);
    }

    Dialog showDialog(@NonNull Context activity, @NonNull DialogConfig config);

    void showCustomToast(Context context, JSONObject params);

    void logout(Context context);

    void startLoginActivity(Context context, JSONObject params, ICancelLogin iCancelLogin, String loginPromptTipInfo);

    boolean isHasLogin();

    void jumpToH5(Context context, String h5Url);

    void jumpWithParams(Context activity, JSONObject params);

    void jumpWithUrl(Context activity, String link);

    void openJDRouter(Context context, String router, IRouterCallBackListener iRouterCallBackListener);

    /** What a template asks to pop over the page: where, which template with its data, and whom to tell. */
    class PopViewConfig {
        public View tnRootView;
        public ITNPageContainer pageContainer;
        public ViewGroup viewGroup;
        public double screenX;
        public double screenY;
        public String moduleName;
        public String templateId;
        public String fileUrl;
        public String fileMd5;
        public String templateData;
        public boolean outsideTouchable = true;
        public IBridgeProcessor.IBridgeCallback bridgeCallback;
    }

    /** What a template asks to show as a dialog: its texts, how it may be left, and its buttons' actions. */
    class DialogConfig {
        public String title;
        public String content;
        public String confirmText;
        public String cancelText;
        public boolean canCanceledOnBack;
        public boolean isAutoDarkMode;
        public boolean canCanceledOnTouchOutside;
        public View.OnClickListener onConfirmClick;
        public View.OnClickListener onCancelClick;
        public DialogInterface.OnDismissListener dismissCallback;
    }

    /** Told when the user leaves the sign-in that a template started, or signs in. */
    interface ICancelLogin {
        void onCancel(String data);

        void onSuccess(String data);
    }

    /** Told of the outcome of a router jump. */
    interface IRouterCallBackListener {
        void onResult(Object result);
    }
}
