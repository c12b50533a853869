package jd.dd.waiter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.jd.jmworkstation.dd.DDChatActivity;
import com.obdanor.login.db.PinUserCache;

import java.io.File;

import jd.dd.waiter.ui.main.DDUIHelper;

/**
 * Opens the chatting screen (DDChatActivity) for a customer or a group, with the extras its chatting
 * fragment reads: myPin, UID or GID, APP, isworkmate, the vendor and an optional first message or order.
 */
public class UIHelper {

    public static void showChatActivity(Context context, String userPin, String app, boolean isWorkmate) {
        showChatActivity(context, PinUserCache.getInstance5().getCurrentPinKey(), userPin, app, null, isWorkmate);
    }

    public static void showChatActivity(Context context, String myPin, String userPin, String app,
                                        String venderId, boolean isWorkmate) {
        showChatActivity(context, myPin, userPin, app, venderId, null, isWorkmate, null);
    }

    /**
     * Opens the chat with a message already typed (the order detail's "send to customer").
     */
    public static void showChatActivity(Context context, String myPin, String userPin, String app,
                                        boolean isWorkmate, String pendingMessage) {
        Bundle extras = new Bundle();
        extras.putString("pendingMessage", pendingMessage);
        show(context, myPin, userPin, app, null, null, isWorkmate, extras);
    }

    /**
     * The extras are the chatting screen's start parameters (a found message and its keyword, report mode),
     * which it reads from the nested bundle "start_chatting_param_bundle".
     */
    public static void showChatActivity(Context context, String myPin, String userPin, String app,
                                        String venderId, String vendorName, boolean isWorkmate, Bundle extras) {
        Bundle bundle = new Bundle();
        bundle.putBundle("start_chatting_param_bundle", extras);
        show(context, myPin, userPin, app, venderId, vendorName, isWorkmate, bundle);
    }

    private static void show(Context context, String myPin, String userPin, String app,
                             String venderId, String vendorName, boolean isWorkmate, Bundle extras) {
        Bundle bundle = extras == null ? new Bundle() : new Bundle(extras);
        bundle.putString("myPin", myPin);
        bundle.putString("UID", userPin);
        bundle.putString("APP", app);
        bundle.putBoolean("isworkmate", isWorkmate);
        if (!TextUtils.isEmpty(venderId)) {
            bundle.putString("VENDER", venderId);
        }
        if (!TextUtils.isEmpty(vendorName)) {
            bundle.putString("vendor_name", vendorName);
        }
        start(context, bundle);
    }

    public static void showGroupChatActivity(Context context, String myPin, String gid, String groupName,
                                             String app, boolean isWorkmate) {
        Bundle bundle = new Bundle();
        bundle.putString("myPin", myPin);
        bundle.putString("GID", gid);
        bundle.putString("group_name", groupName);
        bundle.putString("APP", app);
        bundle.putBoolean("isworkmate", isWorkmate);
        start(context, bundle);
    }

    /**
     * Opens the chat from the report screen: the order it is about and the page it comes from.
     */
    public static void onlyShowChatActivity(Activity activity, String myPin, String customPin, String customApp,
                                            String orderId, boolean isWorkmate, int from, Bundle extras) {
        Bundle bundle = extras == null ? new Bundle() : new Bundle(extras);
        bundle.putString("orderId", orderId);
        bundle.putInt("from", from);
        showChatActivity(activity, myPin, customPin, customApp, null, null, isWorkmate, bundle);
    }

    /**
     * The camera writes its picture to the given path; the result comes back with the request code.
     */
    public static void showCamera(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openSafeWebViewActivity(Context context, String title, String url) {
        DDUIHelper.openSafeWebViewActivity(context, title, url, PinUserCache.getInstance5().getCurrentPinKey());
    }

    private static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DDChatActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
