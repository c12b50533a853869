/*
 * Starts one card read for a detected NFC tag. It derives an encrypted hardware id from the tag
 * UID and the app id. It then either reports a not-ready failure on the UI thread or hands the tag
 * to the SDK engine with a callback that carries that id.
 */
package app.readcard2;

import android.app.Activity;
import android.nfc.Tag;

import app.util.Utils2;
import app.util2.AesUtils;

import com.drarato.identity.readcard.bean.HardwareInfo;

/**
 * 读卡
 */

public class ReadCardTask implements Runnable {
    public final SdkContainer reader;
    public final Activity activity;
    public final Tag tag;

    public ReadCardTask(SdkContainer reader, final Activity activity, final Tag tag) {
        this.reader = reader;
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void run() {
        final String appId = reader.initParam.getAppId();
        String uid;
        try {
            // If reading the UID fails, uid becomes empty and encryptAes returns an empty id, as
            // it also does for an app id shorter than 16 characters.
            uid = Utils2.bytesToUpperHex(tag.getId());
        } catch (Throwable ignore) {
            uid = "";
        }

        final String id = AesUtils.encryptAes(appId, uid);

        HardwareInfo info = new HardwareInfo();
        info.setHardWareId(id);

        if (!reader.sdkReady) {
            if (reader.listener != null && reader.activity != null && !reader.activity.isFinishing()) {
                reader.activity.runOnUiThread(new ResultFailRunnable(reader, -60000, info));
            }
            return;
        }

        if (reader.velteFenSE != null) {
            reader.velteFenSE.readIDCard(activity, tag, new VeltefenCallback(reader, info));
        }
    }
}
