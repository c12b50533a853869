package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * The chat screens' list adapter base: a row's view is made once (createItemView) with its holder
 * (createViewHolder, which finds the row's views in setupViewItem) and filled per item
 * (fillViewItem). Both makers get the row's position, so a subclass can choose by its view type.
 */
public abstract class VHAdapter extends BaseAdapter {

    public abstract class VH {
        public abstract void setupViewItem(View view, int position);

        public abstract void fillViewItem(Object item, int position);
    }

    protected final Activity mContext;
    @SuppressWarnings("rawtypes")
    protected ArrayList mData = new ArrayList();

    public VHAdapter(Activity activity) {
        mContext = activity;
    }

    protected abstract View createItemView(int position, ViewGroup parent);

    protected abstract VH createViewHolder(int position);

    @SuppressWarnings("unchecked")
    public void setItems(ArrayList<Object> items) {
        mData.clear();
        if (items != null) {
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null || !(convertView.getTag() instanceof VHAdapter.VH)) {
            convertView = createItemView(position, parent);
            holder = createViewHolder(position);
            holder.setupViewItem(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        holder.fillViewItem(getItem(position), position);
        return convertView;
    }
}
