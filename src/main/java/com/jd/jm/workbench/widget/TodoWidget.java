/*
 * Home-screen widget that shows four to-do entries for the logged-in user, or a login prompt when
 * no valid user is cached. System updates and the widget's own click broadcasts arrive in
 * onReceive, which routes them to refreshWidget or to an activity launch in the host package.
 * bindLoginState picks the branch. When logged in, loadTodoItems requests the list from the
 * server, and bindTodoItems fills the slots, attaches click broadcasts through WidgetActions and
 * pushes the views. Icons load asynchronously through WidgetBitmapTarget, which pushes each bitmap
 * when it arrives.
 */
package com.jd.jm.workbench.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.widget.entity.TodoItemEntity;
import com.jm.performance.analytics.JdmaTracker;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiObserver;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;
import com.meltatix.utils.ResourceUtils;
import logging.Logger2;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待办事项桌面小组件
 */
public class TodoWidget extends AppWidgetProvider {

    /**
     * Actions carried by the click broadcasts that WidgetActions.setClickIntent builds; onReceive
     * switches on them.
     */
    static final String ACTION_START_ACTIVITY = "action_start_activity";
    static final String ACTION_START_LOGIN = "action_start_login";

    /**
     * Glide target that puts a bitmap into one ImageView of the RemoteViews and pushes it to the
     * given widget ids.
     */
    private class WidgetBitmapTarget extends AppWidgetTarget {
        public WidgetBitmapTarget(Context context, int viewId, RemoteViews remoteViews, int... appWidgetIds) {
            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the bitmap loads at its source size.
            this(context, Integer.MIN_VALUE, Integer.MIN_VALUE, viewId, remoteViews, appWidgetIds);
        }

        public WidgetBitmapTarget(Context context, int width, int height, int viewId, RemoteViews remoteViews, int... appWidgetIds) {
            super(context, width, height, viewId, remoteViews, appWidgetIds);
        }

        @Override
        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
            // Exceptions raised while pushing the bitmap are printed instead of propagating into
            // Glide's callback.
            try {
                super.onResourceReady(bitmap, transition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        // onEnabled runs when the first instance is placed, so the exposure event fires per
        // enable, not per instance.
        JdmaTracker.sendExposure(context, "widget_toDo_exposure", null);
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            Logger2.logDebug("onReceive action = " + action);
            // super dispatches standard widget broadcasts to onUpdate and the other callbacks
            // before the switch runs. An update broadcast is therefore handled both by onUpdate
            // and by refreshWidget.
            super.onReceive(context, intent);
            switch (action) {
                case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
                    refreshWidget(context);
                    break;
                case ACTION_START_ACTIVITY:
                    // Every item click refreshes the widget first. It then opens the host's push
                    // handler with the api, param and itemId copied from the click intent.
                    refreshWidget(context);
                    String api = intent.getStringExtra("api");
                    String param = intent.getStringExtra("param");
                    String itemId = intent.getStringExtra("itemId");
                    try {
                        Intent intent1 = new Intent();
                        intent1.setClassName("com.jd.jmworkstation", "com.jd.jmworkstation.push.PushHandleActivity");
                        // NEW_TASK is needed because a receiver context has no activity task to
                        // join.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("key_source_type", -997);
                        intent1.putExtra("api", api);
                        intent1.putExtra("param", param);
                        intent1.putExtra("itemId", itemId);
                        context.startActivity(intent1);
                    } catch (Exception e) {
                        Logger2.logInfo(e.getMessage());
                    }
                    break;
                case ACTION_START_LOGIN:
                    try {
                        Intent intent1 = new Intent();
                        // The login activity class name is resolved at runtime and launched inside
                        // the host package.
                        intent1.setClassName("com.jd.jmworkstation", ResourceUtils.getLoginActivityClassName(context));
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    } catch (Exception e) {
                        Logger2.logInfo(e.getMessage());
                    }
                    break;
            }
        } catch (Exception e) {
            // Failures are only logged, so the receiver does not throw back to the system.
            Logger2.logInfo(e.getMessage());
        }
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // A fresh RemoteViews is pushed with the layout defaults plus what bindLoginState sets.
        // When logged in, this push shows the empty container, and the items follow once the
        // request succeeds.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_todo);
        bindLoginState(views, context);
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    /**
     * Nothing is pushed here directly: bindLoginState pushes in the logged-out branch, and
     * bindTodoItems pushes after a successful load.
     */
    private void refreshWidget(Context context) {
        bindLoginState(new RemoteViews(context.getPackageName(), R.layout.widget_todo), context);
    }

    private void bindLoginState(RemoteViews views, Context context) {
        if (!PinUserCache.getInstance5().isCurrentUserValid()) {
            views.setViewVisibility(R.id.noLogin, View.VISIBLE);
            views.setViewVisibility(R.id.todo_container, View.GONE);
            // Empty extras, since the login action reads none of them.
            WidgetActions.setClickIntent(context, ACTION_START_LOGIN, R.id.to_login
                    , views, TodoWidget.class, "", "", "");
            WidgetActions.updateWidget(context, views, TodoWidget.class);
        } else {
            views.setViewVisibility(R.id.noLogin, View.GONE);
            views.setViewVisibility(R.id.todo_container, View.VISIBLE);
            loadTodoItems(views, context);
        }
    }

    private void loadTodoItems(RemoteViews views, Context context) {
        PinUserInfo info = PinUserCache.getInstance5().getCurrentUserInfo();
        // A valid session without stored user info leaves the widget as it is.
        if (info == null) {
            return;
        }
        String belongBizId = info.getBelongBizId();
        String belongType = info.getBelongType();
        // 加载事项列表
        ApiRequest<List<TodoItemEntity>> request = new ApiRequest<List<TodoItemEntity>>() {
            @NotNull
            @Override
            public Type getType() {
                // The TypeToken keeps the generic envelope type, so the response deserializes to
                // an ApiResponse holding a list.
                return new TypeToken<ApiResponse<List<TodoItemEntity>>>() {
                }.getType();
            }

            @Override
            public String getApi() {
                return "dsm.jmapp.data.TodoItemsProvider.getTodoItems";
            }

            @Override
            public String getBody() {
                // Builds a body of the form {"param":{"belongBizId":...,"belongType":...}}.
                JSONObject paramObj = new JSONObject();
                JSONObject body = new JSONObject();
                try {
                    paramObj.put("belongBizId", belongBizId);
                    paramObj.put("belongType", belongType);
                    body.put("param", paramObj);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                return body.toString();
            }
        };
        // Success goes to bindTodoItems with the captured views; errors go to onTodoLoadError.
        ApiManager.requestObservable(request).subscribe(new ApiObserver<>(request, todoItemList -> bindTodoItems(context, views, todoItemList), (errCode, errMsg) -> onTodoLoadError(errCode, errMsg)));
    }

    /**
     * Needs more than three entries. With four or more, the first four fill slots 1 to 4 and the
     * rest are ignored; a null or shorter list leaves the widget unchanged. Returns null as Unit
     * because it serves as a Kotlin callback.
     */
    private Unit bindTodoItems(Context context, RemoteViews views, List<TodoItemEntity> list) {
        try {
            if (list != null && list.size() > 3) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                ComponentName componentName =
                        new ComponentName(context, TodoWidget.class);
                // Ids of every instance, so each icon target updates all of them.
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
                TodoItemEntity item1 = list.get(0);
                views.setTextViewText(R.id.todo_name_1, item1.getName());
                views.setTextViewText(R.id.todo_value_1, item1.getValue());
                WidgetBitmapTarget target1 =
                        new WidgetBitmapTarget(context, R.id.todo_icon_1, views, appWidgetIds);
                // The placeholder shows until the bitmap arrives and the target pushes it.
                Glide.with(context).asBitmap().load(item1.getIcon()).placeholder(com.jd.jm.workbench.R.drawable.small_default).into(target1);
                // Each slot's view id also becomes the PendingIntent request code, so the four
                // click intents keep separate extras.
                WidgetActions.setClickIntent(context, ACTION_START_ACTIVITY, R.id.todo_1
                        , views, TodoWidget.class, item1.getApi(), item1.getParam(), item1.getItemId());
                TodoItemEntity item2 = list.get(1);
                views.setTextViewText(R.id.todo_name_2, item2.getName());
                views.setTextViewText(R.id.todo_value_2, item2.getValue());
                WidgetBitmapTarget target2 =
                        new WidgetBitmapTarget(context, R.id.todo_icon_2, views, appWidgetIds);
                Glide.with(context).asBitmap().load(item2.getIcon()).placeholder(com.jd.jm.workbench.R.drawable.small_default).into(target2);
                WidgetActions.setClickIntent(context, ACTION_START_ACTIVITY, R.id.todo_2
                        , views, TodoWidget.class, item2.getApi(), item2.getParam(), item2.getItemId());

                TodoItemEntity item3 = list.get(2);
                views.setTextViewText(R.id.todo_name_3, item3.getName());
                views.setTextViewText(R.id.todo_value_3, item3.getValue());
                WidgetBitmapTarget target3 =
                        new WidgetBitmapTarget(context, R.id.todo_icon_3, views, appWidgetIds);
                Glide.with(context).asBitmap().load(item3.getIcon()).placeholder(com.jd.jm.workbench.R.drawable.small_default).into(target3);
                WidgetActions.setClickIntent(context, ACTION_START_ACTIVITY, R.id.todo_3
                        , views, TodoWidget.class, item3.getApi(), item3.getParam(), item3.getItemId());

                TodoItemEntity item4 = list.get(3);
                views.setTextViewText(R.id.todo_name_4, item4.getName());
                views.setTextViewText(R.id.todo_value_4, item4.getValue());
                WidgetBitmapTarget target4 =
                        new WidgetBitmapTarget(context, R.id.todo_icon_4, views, appWidgetIds);
                Glide.with(context).asBitmap().load(item4.getIcon()).placeholder(com.jd.jm.workbench.R.drawable.small_default).into(target4);
                WidgetActions.setClickIntent(context, ACTION_START_ACTIVITY, R.id.todo_4
                        , views, TodoWidget.class, item4.getApi(), item4.getParam(), item4.getItemId());
                // Pushes names, values and click intents to every instance; icons arrive later
                // through their targets.
                WidgetActions.updateWidget(context, views, TodoWidget.class);
            }
        } catch (Exception e) {
            Logger2.logInfo(e.getMessage());
        }
        return null;
    }

    /**
     * Errors are ignored, leaving the last pushed content on screen.
     */
    private static Unit onTodoLoadError(Integer errCode, String errMsg) {
        return null;
    }


}
