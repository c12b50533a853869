/*
 * Upload callback for an install result: on success it stores the given int under the given
 * preference key and deletes the patch result file. Failure leaves both untouched, so the same
 * result can be sent again.
 */
package app.hotfix.report;

import com.tencent.tinker.loader.shareutil.ShareFileUtil;

import hotfix.ReportCallback;
import util.Logger2;
import util.PreferenceStore;

public final class PatchResultCallback implements ReportCallback {

    public final String key;
    public final int patchVersion;

    public PatchResultCallback(String hasKey, int ver) {
        key = hasKey;
        patchVersion = ver;
    }

    @Override
    public void onSuccess() {
        Logger2.logger.s("report patchResult success");

        PreferenceStore.getPreferences()
                .edit()
                .putInt(key, patchVersion)
                .apply();

        ShareFileUtil.delete(PatchResultFile.getPatchResultFile());
    }

    @Override
    public void onFailure() {
    }
}
