package com.jd.jmworkstation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.ProtocolServiceNo;
import com.jd.jmworkstation.utils.StringUtils2;
import com.jd.jmworkstation.utils.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The rows of the service-number list screen (absent from the tree, written from its calls): each
 * number's logo, name, latest message ("暂无内容" without one) with its time, and its unread badge.
 */
public class ServiceNOAdapter extends BaseAdapter {
    private final Context context;
    private List<ProtocolServiceNo> data;

    public ServiceNOAdapter(Context context, List<ProtocolServiceNo> data) {
        this.context = context;
        this.data = data;
    }

    public List<ProtocolServiceNo> getData() {
        return data;
    }

    public void setData(List<ProtocolServiceNo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.serviceno_list_item, parent, false);
        ProtocolServiceNo sno = data.get(position);
        ((TextView) view.findViewById(R.id.text_name)).setText(sno.name);
        ((TextView) view.findViewById(R.id.text_msg)).setText(TextUtils.isEmpty(sno.lastTitle) ? "暂无内容" : sno.lastTitle);
        ((TextView) view.findViewById(R.id.text_time)).setText(ViewUtils.formatDisplayTime(StringUtils2.toDateString(sno.lastTime)));
        ViewUtils.setBadgeCount((TextView) view.findViewById(R.id.msg_count_tv), sno.unread);
        ImageLoader.getInstance().displayImage(sno.logo, (ImageView) view.findViewById(R.id.image_icon));
        return view;
    }
}
