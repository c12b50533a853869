package com.jd.live.videoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The landscape room's comment list. A message is its type digit (2 follow, 3 viewer, 4 anchor,
 * 7 welcome), "\r\r\n", then the text; a viewer's name and words are parted by " \r\r\n".
 */
public class CommentView extends ListView {

    private static final String SEPARATOR = "\r\r\n";
    private final ArrayAdapter<String> adapter;

    public CommentView(Context context, boolean portrait) {
        super(context);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView line = (TextView) super.getView(position, convertView, parent);
                line.setTextColor(Color.WHITE);
                return line;
            }
        };
        setAdapter(adapter);
        setDivider(null);
    }

    public void addMessage(String message) {
        int start = message.indexOf(SEPARATOR);
        String text = start < 0 ? message : message.substring(start + SEPARATOR.length());
        adapter.add(text.replace(" " + SEPARATOR, "：").replace(SEPARATOR, " "));
        setSelection(adapter.getCount() - 1);
    }
}
