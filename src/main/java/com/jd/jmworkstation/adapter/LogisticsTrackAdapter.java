package com.jd.jmworkstation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.LogisticsTrace;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * An order's delivery traces, newest first as the answer gives them (absent from the tree, written
 * with the members its screen calls): each row shows what happened and when; a JD express trace
 * has its time as the trace date, a third-party carrier's as the process date.
 */
public class LogisticsTrackAdapter extends BaseAdapter {
    private final Context context;
    private final List<LogisticsTrace> traces = new ArrayList<>();
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private boolean jdExpress;

    public LogisticsTrackAdapter(Context context) {
        this.context = context;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setData(List data, boolean jdExpress) {
        this.jdExpress = jdExpress;
        traces.clear();
        if (data != null) {
            traces.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return traces.size();
    }

    @Override
    public Object getItem(int position) {
        return traces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.logistics_track_item, parent, false);
        LogisticsTrace trace = traces.get(position);
        long time = jdExpress ? trace.getTraceDate() : trace.getProcessDate();
        ((TextView) view.findViewById(R.id.trace_info)).setText(trace.getProcessInfo());
        ((TextView) view.findViewById(R.id.trace_time)).setText(time > 0 ? format.format(new Date(time)) : "");
        return view;
    }
}
