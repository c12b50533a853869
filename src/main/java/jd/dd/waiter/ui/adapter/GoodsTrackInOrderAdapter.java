package jd.dd.waiter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jd.dd.network.http.entities.IepOrderTrack;

/**
 * An order's delivery track on its detail screen (OrderPickController): each step's time and text; a
 * long press copies a step there.
 */
public class GoodsTrackInOrderAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<IepOrderTrack> mItems = new ArrayList<>();

    public GoodsTrackInOrderAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<IepOrderTrack> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        IepOrderTrack track = mItems.get(position);
        view.setText(track.time + "\n" + track.content);
        return view;
    }
}
