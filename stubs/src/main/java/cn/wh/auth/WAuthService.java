package cn.wh.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.wh.auth.bean.WParams;

/**
 * Stand-in for the network identity ("网证") authentication SDK (not served), a sign-in service:
 * getAuthFromIntent hands the request to the identity app through its link; when no app on the
 * device takes the link (as here) nothing happens and no result comes back.
 */
public class WAuthService {
    private final Activity activity;
    private final WParams params;

    public WAuthService(Activity activity, WParams params) {
        this.activity = activity;
        this.params = params;
    }

    public void getAuthFromIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wauth://auth?orgId=" + params.orgId
                + "&appId=" + params.appId + "&bizSeq=" + params.bizSeq + "&mode=" + params.mode));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, 3003);
        }
    }
}
