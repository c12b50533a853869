package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the chat's list dialog (ListDialog): each item's text, in the platform's one-line row or in
 * the cell layout the dialog sets (its first TextView, or the row itself, shows the text).
 */
public class ListDialogAdapter extends BaseAdapter {
    private final Activity mActivity;
    private final List<Object> mItems = new ArrayList<>();
    private int mItemLayoutRes = android.R.layout.simple_list_item_1;

    public ListDialogAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setItems(List<Object> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addList(List<Object> items) {
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setItemLayoutRes(int layoutRes) {
        mItemLayoutRes = layoutRes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mActivity).inflate(mItemLayoutRes, parent, false);
        TextView text = view instanceof TextView ? (TextView) view : findText(view);
        if (text != null) {
            Object item = mItems.get(position);
            text.setText(item == null ? "" : item.toString());
        }
        return view;
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
