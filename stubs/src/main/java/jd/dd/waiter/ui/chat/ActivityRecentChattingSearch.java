package jd.dd.waiter.ui.chat;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.ui.main.ChatStore;

/**
 * Stand-in for the chat runtime's search of recent chats (the tree's screen of that name stands on
 * the runtime's held base and flavours): the sessions ChatStore keeps whose peer contains the
 * typed text.
 */
public class ActivityRecentChattingSearch extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(this);
        search.setHint("搜索");
        ListView results = new ListView(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                ChatStore.sessions());
        results.setAdapter(adapter);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                List<String> found = new ArrayList<>();
                for (String peer : ChatStore.sessions()) {
                    if (peer.contains(s.toString().trim())) {
                        found.add(peer);
                    }
                }
                adapter.clear();
                adapter.addAll(found);
            }
        });
        root.addView(search);
        root.addView(results);
        setContentView(root);
    }
}
