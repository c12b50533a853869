package jd.dd.waiter.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import jd.dd.waiter.ui.chat.ChattingFragment;
import jd.dd.waiter.v2.gui.fragments.ChatGroupFragment;

/**
 * Stand-in for the chat runtime's chat panel (its server cannot be had). Only the members the
 * older chat screen calls: the messages ChatStore keeps for the peer of the screen's extra "UID",
 * an input box and a send button; a sent text is kept for the peer and shown; an empty one is not
 * sent. Touches go on to the screen's views. A chat opened with the account's "myPin" (as the chat's
 * openers, DDHelper and UIHelper, open it) is the chatting screen, ChattingFragment, in the container, or for a group
 * (a "GID" and no "UID", as UIHelper.showGroupChatActivity opens it) the group chat page, ChatGroupFragment; the
 * results of the screens it opens for a result (the coupon screen's coupon, ...) go on to it.
 */
public class ChatManager {
    private ArrayAdapter<String> adapter;
    private String peer;
    private Fragment chatting;

    public void attach(Activity activity, int containerId) {
        peer = activity.getIntent().getStringExtra("UID");
        if (activity instanceof FragmentActivity && activity.getIntent().getStringExtra("myPin") != null) {
            boolean group = peer == null && activity.getIntent().getStringExtra("GID") != null;
            chatting = group ? new ChatGroupFragment() : new ChattingFragment();
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .replace(containerId, chatting).commitNow();
            return;
        }
        ViewGroup container = activity.findViewById(containerId);
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        ListView messages = new ListView(activity);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, ChatStore.messages(peer));
        messages.setAdapter(adapter);
        panel.addView(messages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(activity);
        EditText input = new EditText(activity);
        Button send = new Button(activity);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty() && peer != null) {
                ChatStore.add(peer, text);
                adapter.add(text);
                input.setText("");
            }
        });
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(send);
        panel.addView(inputBar);
        container.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (chatting != null) {
            chatting.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }
}
