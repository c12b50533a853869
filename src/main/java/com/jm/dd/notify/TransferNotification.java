/*
 * Routes an incoming alert to one of the notification classes when AppUtils.isNeedTransfer holds,
 * and does nothing otherwise. A device matching none of the four AppUtils device checks goes to
 * JMNotification. Matching devices go to DDNotificationNew when channelType is 1 and to
 * ZSNotificationNew for any other value. The isHarmony case with a major version of 3 or more is
 * the exception and also goes to JMNotification. Every exception is caught and logged, so the
 * caller never sees a failure.
 */
package com.jm.dd.notify;

import logging.Logger2;

import android.content.Context;

import com.jm.dd.app.DDHelper;
import com.meltatix.utils.AppUtils;

import jd.dd.waiter.util.LogUtils;

public class TransferNotification {

    /**
     * Context handed to each notification class created in tryNotify.
     */
    Context context;

    private TransferNotification(Context context){
        this.context = context;
    }

    public static TransferNotification newInstance(Context context)
    {
        return new TransferNotification(context);
    }

    /**
     * channelType only matters on the DDNotificationNew/ZSNotificationNew paths; ZSNotification
     * calls this with 2, which selects ZSNotificationNew.
     */
    public void tryNotify(String title, int id, String content, long date, String entityJson, int channelType) {
        Logger2.logDebug("DDNotifier TransferNotification.tryNotify ");
        DDHelper.printLog(2,"JMDDMSG", "zg==== TransferNotification");
        try {
            if (AppUtils.isNeedTransfer()) {
                if(AppUtils.isXiaomi() || AppUtils.isOppo() || AppUtils.isVivo() || AppUtils.isHarmony()){
                    if (AppUtils.isHarmony()) {
                        Logger2.logDebug("DDNotifier isHarmonyOS");
                        String version = AppUtils.getHarmonyVersion();
                        Logger2.logDebug("DDNotifier isHarmonyOS version="+version);
                        // Only the first character of the version string is parsed: "3.0" gives 3
                        // and goes to JMNotification, while "2.1" gives 2 and goes to the
                        // channelType choice. A null, empty or non-numeric version throws, and the
                        // catch below turns that into a log line with no alert shown.
                        int v = Integer.parseInt(version.substring(0, 1));
                        Logger2.logDebug("DDNotifier isHarmonyOS  v="+ v);
                        if (v >= 3) { // harmony3.0 不用转发
                            Logger2.logDebug("DDNotifier JMNotification.newInstance 1");
                            JMNotification.newInstance(context).tryNotify(title, id, content, date, entityJson);
                            Logger2.logDebug("DDNotifier JMNotification.newInstance 2");
                        } else {
                            if (channelType == 1) {
                                Logger2.logDebug("DDNotifier DDNotificationNew.newInstance 1");
                                DDNotificationNew.newInstance(context).tryNotify(title, id, content, date, entityJson);
                                Logger2.logDebug("DDNotifier DDNotificationNew.newInstance 2");
                            } else {
                                Logger2.logDebug("DDNotifier ZSNotificationNew.newInstance 1");
                                ZSNotificationNew.newInstance(context).tryNotify(title, id, content, date, entityJson);
                                Logger2.logDebug("DDNotifier ZSNotificationNew.newInstance 2");
                            }
                        }
                    } else {
                        if (channelType == 1) {
                            Logger2.logDebug("DDNotifier DDNotificationNew.newInstance 1");
                            DDNotificationNew.newInstance(context).tryNotify(title, id, content, date, entityJson);
                            Logger2.logDebug("DDNotifier DDNotificationNew.newInstance 2");
                        } else {
                            Logger2.logDebug("DDNotifier ZSNotificationNew.newInstance 1");
                            ZSNotificationNew.newInstance(context).tryNotify(title, id, content, date, entityJson);
                            Logger2.logDebug("DDNotifier ZSNotificationNew.newInstance 2");
                        }

                    }
                } else {
                    Logger2.logDebug("DDNotifier JMNotification.newInstance 1");
                    JMNotification.newInstance(context).tryNotify(title, id, content, date, entityJson);
                    Logger2.logDebug("DDNotifier JMNotification.newInstance 2");
                }

            }

        } catch (Exception e) {
            // Swallows failures from routing and from the chosen tryNotify alike, so a failed
            // alert only leaves a log entry.
            LogUtils.e("e", e.toString());
            Logger2.logDebug("DDNotifier Exception"+ e.toString());
        }
    }
}
