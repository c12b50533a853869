/*
 * Stand-in for the NFC ID card reader SDK (com.drarato.identity, not in the tree and not served).
 * The host has no NFC reader: the read view takes the stand-in card as soon as it opens and hands
 * its request id (a new one each read) to the listener on the main thread. The result view is a
 * dialog with the card's name and number whose 确认 hands over the card's pictures (the portrait
 * from the card's Base64 picture, a plain emblem side); the failure dialog's 重新读卡 reads again.
 */
package com.drarato.identity.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.drarato.identity.compoundcard.entity.IdentityCard;
import com.drarato.identity.compoundcard.listener.CompoundListener;
import com.drarato.identity.listener.OnReadCardViewEventListener;
import com.drarato.identity.listener.OnResultViewEventListener;
import com.drarato.identity.readcard.bean.IdentityImageData;
import com.drarato.identity.readcard.bean.IdentityNFCData;
import com.drarato.identity.readcard.bean.UIConfig;

import java.util.UUID;

public class ReadCardUIService {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UIConfig uiConfig = new UIConfig();
    private int readOutTime;
    private int repetitionCount;
    private Activity activity;
    private OnReadCardViewEventListener listener;
    private AlertDialog dialog;

    public UIConfig getUIConfig() {
        return uiConfig;
    }

    public void setReadOutTime(int seconds) {
        readOutTime = seconds;
    }

    public void setRepetitionCount(int count) {
        repetitionCount = count;
    }

    public void showReadCardView(Activity activity, UIConfig config, OnReadCardViewEventListener listener) {
        this.activity = activity;
        this.listener = listener;
        readCard();
    }

    private void readCard() {
        final OnReadCardViewEventListener reader = listener;
        final IdentityNFCData data = new IdentityNFCData(UUID.randomUUID().toString());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (reader != null && reader == listener) {
                    reader.onReadCardSuccess(data);
                }
            }
        });
    }

    public void showResultView(final IdentityCard card, final OnResultViewEventListener resultListener) {
        if (activity == null) {
            return;
        }
        dismiss();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(uiConfig.resultMainTitle)
                .setMessage(card.name + "\n" + card.idNum)
                .setCancelable(false)
                .setPositiveButton("确认", (d, which) -> resultListener.onConfirmMessageClick(images(card)))
                .show();
    }

    /** Makes the card's pictures at once (as the result view's 确认 does) and hands them to the listener. */
    public void startCompoundPic(Activity activity, IdentityCard card, CompoundListener compoundListener) {
        compoundListener.onStart();
        try {
            compoundListener.onSuccess(images(card));
        } catch (RuntimeException e) {
            compoundListener.onFailed(e);
        }
    }

    public void showReadCardFailedDialog(String tipInfo) {
        if (activity == null) {
            return;
        }
        dismiss();
        dialog = new AlertDialog.Builder(activity)
                .setMessage(tipInfo)
                .setCancelable(false)
                .setPositiveButton("重新读卡", (d, which) -> readCard())
                .show();
    }

    public void closeReadCardView() {
        dismiss();
        activity = null;
        listener = null;
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private static IdentityImageData images(IdentityCard card) {
        Bitmap portrait = null;
        if (card.picture != null && !card.picture.isEmpty()) {
            byte[] bytes = Base64.decode(card.picture, Base64.DEFAULT);
            portrait = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        Bitmap emblem = Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888);
        emblem.eraseColor(Color.rgb(200, 40, 40));
        return new IdentityImageData(portrait, emblem, null);
    }
}
