package com.jd.feedback.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.feedback.R;

import java.util.List;

/** The feedback types as a grid of chips; one is selected at a time (none at first). */
public class ImageTypeAdapter extends BaseAdapter {
    public interface OnTypeSelectedListener {
        void onTypeSelected(int position);
    }

    private final Context context;
    private final List<String> types;
    private int selectedIndex = -1;
    private OnTypeSelectedListener listener;

    public ImageTypeAdapter(Context context, List<String> types) {
        this.context = context;
        this.types = types;
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** The selected type, or "" when none is. */
    public String getSelectedType() {
        return selectedIndex >= 0 && selectedIndex < types.size() ? types.get(selectedIndex) : "";
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(8, 16, 8, 16);
        view.setText(types.get(position));
        boolean selected = position == selectedIndex;
        view.setSelected(selected);
        view.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        view.setBackgroundResource(selected ? R.color.feedback_type_selected : R.color.feedback_type_normal);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = position;
                if (listener != null) {
                    listener.onTypeSelected(position);
                }
            }
        });
        return view;
    }
}
