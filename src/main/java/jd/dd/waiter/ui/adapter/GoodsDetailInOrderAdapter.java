package jd.dd.waiter.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jd.dd.entities.IepProduct;

/**
 * The goods of an order on its detail screen (OrderPickController; the shop's venderId is not needed to draw them): each good's name,
 * number and price; in pick mode each row has a check, a tap on the row toggles it, and getPickContent
 * gives the picked goods as the text the chat opens with (a good a line: its name and its link).
 */
public class GoodsDetailInOrderAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<IepProduct> mItems = new ArrayList<>();
    private final List<IepProduct> mPicked = new ArrayList<>();
    private boolean mPickMode;

    public GoodsDetailInOrderAdapter(Context context, String venderId) {
        mContext = context;
    }

    public void setItems(List<IepProduct> items) {
        mItems.clear();
        mItems.addAll(items);
        mPicked.retainAll(mItems);
        notifyDataSetChanged();
    }

    /** Leaving pick mode forgets what was picked. */
    public void togglePickMode(boolean pickMode) {
        mPickMode = pickMode;
        if (!pickMode) {
            mPicked.clear();
        }
        notifyDataSetChanged();
    }

    public void toggleItemPicked(int position) {
        if (!mPickMode || position < 0 || position >= mItems.size()) {
            return;
        }
        IepProduct item = mItems.get(position);
        if (!mPicked.remove(item)) {
            mPicked.add(item);
        }
        notifyDataSetChanged();
    }

    /** The picked goods in the list's order, one a line; empty when none is picked. */
    public String getPickContent() {
        StringBuilder sb = new StringBuilder();
        for (IepProduct item : mItems) {
            if (!mPicked.contains(item)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(item.name == null ? "" : item.name);
            if (!TextUtils.isEmpty(item.url)) {
                sb.append(' ').append(item.url);
            }
        }
        return sb.toString();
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
        LinearLayout row = new LinearLayout(mContext);
        IepProduct item = mItems.get(position);
        if (mPickMode) {
            CheckBox check = new CheckBox(mContext);
            check.setChecked(mPicked.contains(item));
            check.setClickable(false);
            check.setFocusable(false);
            row.addView(check);
        }
        TextView text = new TextView(mContext);
        text.setText((item.name == null ? "" : item.name) + "  x" + item.num
                + (TextUtils.isEmpty(item.price) ? "" : "  ¥" + item.price));
        row.addView(text);
        return row;
    }
}
