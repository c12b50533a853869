/*
 * Sends user behavior events to UemsTracker.upload only while the UemsTrackConfig singleton
 * reports tracking as enabled. The two overloads differ only in passing an extra Bundle. Any
 * Throwable from the check or the upload is printed and swallowed, so no exception reaches the
 * caller.
 */
package com.jd.aips.uems;

import android.content.Context;
import android.os.Bundle;

/**
 * 用户行为事件统计
 */
public class UemsTrackManger {

    /**
     * 行为事件统计
     */
    public static void uploadTrack(Context context, String pageId, String pageName, String eventId, String action) {
        try {
            if (!UemsTrackConfig.Holder.INSTANCE.isEnabled())
                return;
            //行为事件统计
            UemsTracker.upload(context, pageId, pageName, eventId, action);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 行为事件统计（附带额外参数）
     */
    public static void uploadTrack(Context context, String pageId, String pageName, String eventId, String action, Bundle bundle) {
        try {
            if (!UemsTrackConfig.Holder.INSTANCE.isEnabled())
                return;
            //行为事件统计
            UemsTracker.upload(context, pageId, pageName, eventId, action, bundle);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}
