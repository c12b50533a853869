/*
 * Supplies the parts of a system notification that BaseNotifier asks for when an IM message
 * arrives. Title, ticker and body text come from the message Bundle under "sender_pin" and
 * "msg_content". The tap action comes from "gid" and "conversation_type" plus the peer id, and
 * opens the chatting screen. The remaining getters return a fixed channel, icons and a sound, with
 * the sound given both as a raw resource id and as a resource URI.
 */
package com.jd.sdk.imui.notifier;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.jd.sdk.imlogic.notifier.BaseNotifier;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.UIHelper;

public class UINotifier extends BaseNotifier {
    public UINotifier(Context context) {
        super(context);
    }

    @Override
    protected String getTitle(String myKey, String peerId, Bundle bundle) {
        String senderPin = bundle.getString("sender_pin");

        // If "sender_pin" is absent, getString yields null and String.format prints it as the text
        // "null" inside the title.
        return String.format("商企[来自%s的消息]", senderPin);
    }

    @Override
    protected String getTicker(String myKey, String peerId, Bundle bundle) {
        String senderPin = bundle.getString("sender_pin");
        String content = bundle.getString("msg_content");
        String title = String.format("商企[来自%s的消息]", senderPin);

        // The ticker is the same title joined to the content by a colon, e.g. title T and content
        // "hi" give "T:hi".
        return String.format("%s:%s", title, content);
    }

    @Override
    protected PendingIntent getPendingIntent(Context context, String myKey, String peerId, Bundle bundle) {
        String groupId = bundle.getString("gid");
        int convType = bundle.getInt("conversation_type");

        Intent intent = UIHelper.createChattingIntent(context, myKey, null, null, peerId, null, null, groupId, convType);

        int flag;
        // From Android 12 (S) on, a PendingIntent must declare FLAG_MUTABLE or FLAG_IMMUTABLE or
        // creation throws, so the mutable flag is added only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // With the fixed request code 0 and FLAG_UPDATE_CURRENT, an existing matching
        // PendingIntent keeps its identity but has its extras replaced by this intent's.
        return PendingIntent.getActivity(context, 0, intent, flag);
    }

    @Override
    protected CharSequence getContent(String myKey, String peerId, Bundle bundle) {
        // getCharSequence is used rather than getString, so any styled text stored under the key
        // is kept.
        return bundle.getCharSequence("msg_content");
    }

    @Override
    protected String getChannelId() {
        return "oa_im_sdk_notify";
    }

    @Override
    protected String getChannelName() {
        return "商企即时消息";
    }

    @Override
    protected int getSmallIcon() {
        return R.drawable.im_icon_jdlogo;
    }

    @Override
    protected int getLargeIcon() {
        return R.drawable.im_logo;
    }

    @Override
    protected int getSoundResId() {
        return R.raw.dongdong;
    }

    @Override
    protected Uri getSoundUri() {
        // Resolves to the same raw "dongdong" resource as getSoundResId, addressed by package name
        // and resource name instead of by id.
        return Uri.parse("android.resource://" + context.getPackageName() + "/raw/dongdong");
    }
}
