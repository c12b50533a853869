package com.jd.jmworkstation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.Partner;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the partner list (absent from the tree, written with the members the list calls): a
 * partner's name (its pin when it has none), its last message and time, and its unread count.
 */
public class PartnerAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<Partner> partners = new ArrayList<>();

    public PartnerAdapter(Context context, List<Partner> partners) {
        inflater = LayoutInflater.from(context);
        if (partners != null) {
            this.partners.addAll(partners);
        }
    }

    public void setData(List<Partner> list) {
        partners.clear();
        partners.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        partners.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return partners.size();
    }

    /** The partner of the row, null outside the list. */
    @Override
    public Object getItem(int position) {
        return position >= 0 && position < partners.size() ? partners.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.partner_item, parent, false);
        Partner partner = partners.get(position);
        ((TextView) view.findViewById(R.id.partner_name)).setText(
                TextUtils.isEmpty(partner.name) ? partner.user_pin : partner.name);
        ((TextView) view.findViewById(R.id.partner_summary)).setText(
                TextUtils.isEmpty(partner.msgSummary) ? partner.descr : partner.msgSummary);
        ((TextView) view.findViewById(R.id.partner_time)).setText(partner.msgTime);
        TextView unread = view.findViewById(R.id.partner_unread);
        unread.setText(String.valueOf(partner.unReadCount));
        unread.setVisibility(partner.unReadCount > 0 ? View.VISIBLE : View.GONE);
        return view;
    }
}
