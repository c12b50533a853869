package shake;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.jd.jmworkstation.jmview.ToastUtils2;

import java.io.File;

import shakeurl.ShakeUrlProvider;

/**
 * The shake menu's share entries: the screenshot goes to the system's share sheet, the share
 * page's address to the clipboard.
 */
public class ShakeShareManager {
    private static final ShakeShareManager INSTANCE = new ShakeShareManager();

    public static ShakeShareManager getInstance() {
        return INSTANCE;
    }

    /** Shares the screenshot at imagePath; without one there is nothing to share. */
    public void shareChannel(Context context, String imagePath) {
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            ToastUtils2.showToast(context, "没有可分享的截图");
            return;
        }
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(imagePath));
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("image/jpeg");
            send.putExtra(Intent.EXTRA_STREAM, uri);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(send, null);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (IllegalArgumentException e) {
            ToastUtils2.showToast(context, "没有可分享的截图");
        }
    }

    /** Puts the share page's address on the clipboard. */
    public void copyShareText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("share", ShakeUrlProvider.getUrl()));
            ToastUtils2.showToast(context, "已复制");
        }
    }
}
