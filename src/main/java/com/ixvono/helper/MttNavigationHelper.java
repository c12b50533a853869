package com.ixvono.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdanor.login.db.PinUserCache;
import com.obdanor.protocol.buf.MttResources;
import com.obdanor.web.helper.WebLauncher;

/**
 * Where a tapped content resource leads: an article opens its page in the web screen, a live show
 * its live room (portrait or landscape by the show's screen type).
 */
public final class MttNavigationHelper {

    private MttNavigationHelper() {
    }

    public static void openRichText(Activity activity, MttResources.Resource resource) {
        WebLauncher.openMqDetail(activity, resource.getRichText().getHrefUrl(), resource.getSourceId());
    }

    /** The live room's extras of a live show resource: the viewer, the show and its service number; null when it is no live show. */
    public static Bundle buildLiveBundle(Context context, MttResources.Resource resource) {
        if (resource == null || !resource.hasLiveVideo()) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("pin", PinUserCache.getInstance().getCurrentUserInfo().getPin());
        bundle.putString("nickName", PinUserCache.getInstance().getCurrentUserInfo().getUserName());
        bundle.putString("title", resource.getTitle());
        bundle.putString("liveId", resource.getLiveVideo().getLiveId());
        bundle.putString("jmSnoName", resource.getServicenoName());
        return bundle;
    }

    /** Opens the live room of the extras: screen type 0 the portrait room, else the landscape one. */
    public static void openLiveRoom(Activity activity, Bundle extras) {
        Intent intent = new Intent();
        intent.setClassName(activity, extras.getInt("MTT_KEY_LIVE_SCREEN_TYPE") == 0
                ? "com.ixvono.activity.MttLivePortActivity" : "com.ixvono.activity.MttLiveLandActivity");
        intent.putExtras(extras);
        activity.startActivity(intent);
    }
}
