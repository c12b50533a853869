/*
 * Reports a failed launch in two ways: it shows the error screen through the error activity's
 * presenter, then sends the error code under the key errorType to the main process as a
 * mantoOnOpenError message for that app. launch only forwards to MantoLauncher.
 */
package com.weltetia.manto.launch;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.manto.app.MantoAppInfo;
import com.weltetia.manto.entry.MantoLauncher;
import com.weltetia.manto.mainproc.MainProcessMessenger;
import com.weltetia.manto.message.MantoAcrossMessage;
import com.weltetia.manto.ui.MantoOpenErrorActivity;

public final class LaunchErrorNotifier {
    public static void launch(Context context, MantoAppInfo appInfo) {
        MantoLauncher.launch(context, appInfo);
    }

    public static void notifyError(MantoPreLaunchProcess.LaunchError launchError) {
        MantoOpenErrorActivity.ErrorPresenter.show(launchError);
        Bundle bundle = new Bundle(1);
        bundle.putInt("errorType", launchError.errorCode);
        MainProcessMessenger.getInstance().send(
                launchError.appId,
                "mantoOnOpenError", new MantoAcrossMessage(), bundle);
    }
}
