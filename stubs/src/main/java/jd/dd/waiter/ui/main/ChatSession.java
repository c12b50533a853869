package jd.dd.waiter.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chat runtime's session panel (its server cannot be had). Only the members the
 * older chat list calls: a list of the sessions kept by ChatStore (the peer written to last first)
 * under the host's header views, refreshed on start; a session opens its chat through the
 * listener (extra "UID", the peer); the setting pop-up has the rows "消息诊断" (the diagnose
 * listener) and "消息订阅" (the setting listener, with its divider), named by the host's ids
 * layout_messages_subscribe and layout_messages_subscribe_up_line.
 */
public class ChatSession {

    public interface ChatSessionListener {
        void onOpenChat(Intent statisticsIntent);

        void onMainMenuClick();

        void onMainMenuDoubleClick();
    }

    private final List<View> headers = new ArrayList<>();
    private View.OnClickListener settingClickListener;
    private View.OnClickListener diagnoseClickListener;
    private ChatSessionListener listener;
    private DDMainPanelCallback callback;
    private ArrayAdapter<String> adapter;
    private PopupWindow settingPopup;

    public void addHeaderView(View view) {
        headers.add(view);
    }

    public void setSettingClickListener(View.OnClickListener l) {
        settingClickListener = l;
    }

    public void setDiagnoseClickListener(View.OnClickListener l) {
        diagnoseClickListener = l;
    }

    public void setChatSessionListener(ChatSessionListener l) {
        listener = l;
    }

    public void setMainPanelCallback(DDMainPanelCallback c) {
        callback = c;
    }

    public void attach(Activity activity, int containerId) {
        ViewGroup container = activity.findViewById(containerId);
        ListView listView = new ListView(activity);
        for (View header : headers) {
            listView.addHeaderView(header);
        }
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            int index = position - listView.getHeaderViewsCount();
            if (index >= 0 && listener != null) {
                listener.onOpenChat(new Intent().putExtra("UID", adapter.getItem(index)));
            }
        });
        container.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        settingPopup = createSettingPopup(activity);
    }

    private PopupWindow createSettingPopup(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(row(context, "消息诊断", 0, v -> click(diagnoseClickListener, v)));
        View divider = new View(context);
        divider.setId(id(context, "layout_messages_subscribe_up_line"));
        divider.setBackgroundColor(Color.LTGRAY);
        content.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        content.addView(row(context, "消息订阅", id(context, "layout_messages_subscribe"),
                v -> click(settingClickListener, v)));
        return new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    private TextView row(Context context, String text, int id, View.OnClickListener l) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(Color.BLACK);
        row.setPadding(40, 24, 40, 24);
        if (id != 0) {
            row.setId(id);
        }
        row.setOnClickListener(l);
        return row;
    }

    private void click(View.OnClickListener l, View v) {
        settingPopup.dismiss();
        if (l != null) {
            l.onClick(v);
        }
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public void onStart() {
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(ChatStore.sessions());
        }
    }

    public void onStop() {
    }

    public void onDestroy() {
        if (settingPopup != null) {
            settingPopup.dismiss();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The panel's menu button: told to the host. */
    public void showMenu(View anchor) {
        if (listener != null) {
            listener.onMainMenuClick();
        }
    }

    public PopupWindow getSettingPopup() {
        return settingPopup;
    }

    public void showSettingMenu(View anchor) {
        settingPopup.showAsDropDown(anchor);
    }
}
