package jd.dd.waiter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jd.dd.network.http.entities.IepOrderTrack;
import jd.dd.waiter.R;

/**
 * The order's delivery steps in the order detail (written from its caller, OrderPickController): each step's text and
 * time, as the answer lists them.
 */
public class GoodsTrackInOrderAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<IepOrderTrack> mItems = new ArrayList<>();

    public GoodsTrackInOrderAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<IepOrderTrack> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dd_item_order_track, parent, false);
        }
        IepOrderTrack track = mItems.get(position);
        ((TextView) convertView.findViewById(R.id.dd_order_track_content)).setText(track.content);
        ((TextView) convertView.findViewById(R.id.dd_order_track_time)).setText(track.time);
        return convertView;
    }
}
