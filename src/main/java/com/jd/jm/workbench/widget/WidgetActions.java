/*
 * Static helpers for widget providers: building click broadcasts back to a provider, starting
 * activities from non-activity contexts, and pushing RemoteViews to every instance of a provider.
 */
package com.jd.jm.workbench.widget;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.IdRes;

public class WidgetActions {

    /**
     * 设置点击事件
     */
    public static void setClickIntent(Context context, String action, @IdRes int viewId
            , RemoteViews remoteViews, Class<? extends AppWidgetProvider> widget
            , String paramApi, String paramParam, String paramItemId) {
        // 设置点击事件
        Intent intent = new Intent(action);
        intent.putExtra("api", paramApi);
        intent.putExtra("param", paramParam);
        intent.putExtra("itemId", paramItemId);
        // The explicit component sends the broadcast to the given provider class, whose onReceive
        // then switches on the action.
        intent.setComponent(new ComponentName(context, widget));
        // The view id serves as the request code. PendingIntents that differ only in extras would
        // otherwise match, and FLAG_UPDATE_CURRENT would give every view the last extras.
        // FLAG_MUTABLE supplies the mutability flag that newer Android versions require.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, viewId, intent
                , PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        remoteViews.setOnClickPendingIntent(viewId, pendingIntent);
    }

    /**
     * 以新任务方式打开一个Activity
     */
    public static void startActivityNewTask(Context context, Class<? extends Activity> clazz) {
        Intent intent = new Intent(context, clazz);
        // NEW_TASK lets a non-activity context, such as a receiver, start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 更新widget内容
     */
    public static void updateWidget(Context context, RemoteViews remoteViews, Class<? extends AppWidgetProvider> widget) {
        ComponentName componentName = new ComponentName(context, widget);
        // The same RemoteViews replaces the content of every instance of the provider.
        AppWidgetManager.getInstance(context).updateAppWidget(componentName, remoteViews);
    }
}
