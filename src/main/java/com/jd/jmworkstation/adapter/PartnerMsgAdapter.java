package com.jd.jmworkstation.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.PartnerMsgContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a partner session (absent from the tree, written with the members the session
 * calls): each row shows the text and time, on the right when this account sent it (with "发送中"
 * or "发送失败" while it is not through), on the left when it came in. In select mode each row
 * has a box; the ticked rows' message ids are getSelectedIds. A row carries its message id under
 * the tag R.id.notice_layout.
 */
public class PartnerMsgAdapter extends BaseAdapter {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SELECT = 1;

    private final LayoutInflater inflater;
    private final List<PartnerMsgContent> messages = new ArrayList<>();
    private final List<Long> selected = new ArrayList<>();
    private int mode = MODE_NORMAL;

    public PartnerMsgAdapter(Context context, List<PartnerMsgContent> messages, ListView listView, String partnerPin) {
        inflater = LayoutInflater.from(context);
        if (messages != null) {
            this.messages.addAll(messages);
        }
    }

    public void setData(List<PartnerMsgContent> list) {
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
        selected.clear();
        notifyDataSetChanged();
    }

    public List<Long> getSelectedIds() {
        return new ArrayList<>(selected);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return messages.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.partner_msg_item, parent, false);
        final PartnerMsgContent msg = messages.get(position);
        boolean mine = msg.chatType == PartnerMsgContent.CHATTYPE_UP_TEXT;
        ((LinearLayout) view.findViewById(R.id.msg_bubble)).setGravity(mine ? Gravity.END : Gravity.START);
        ((TextView) view.findViewById(R.id.msg_text)).setText(msg.text);
        ((TextView) view.findViewById(R.id.msg_time)).setText(msg.msgTime);
        TextView state = view.findViewById(R.id.msg_state);
        state.setText(msg.sendSuccess == PartnerMsgContent.SEND_FAIL ? "发送失败" : "发送中");
        state.setVisibility(mine && msg.sendSuccess != PartnerMsgContent.SEND_SUCCESS ? View.VISIBLE : View.GONE);
        CheckBox box = view.findViewById(R.id.msg_check);
        box.setVisibility(mode == MODE_SELECT ? View.VISIBLE : View.GONE);
        box.setOnCheckedChangeListener(null);
        box.setChecked(selected.contains(msg.id));
        box.setOnCheckedChangeListener((button, checked) -> {
            selected.remove(msg.id);
            if (checked) {
                selected.add(msg.id);
            }
        });
        view.setTag(R.id.notice_layout, msg.id);
        return view;
    }
}
