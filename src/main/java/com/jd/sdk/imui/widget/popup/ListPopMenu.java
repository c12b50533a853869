/*
 * Popup menu of icon-and-text rows. create builds an OverflowPopup with wrapped size and the
 * PopupMenuAnim animation on the first call, then on each call binds the given adapter to the
 * cached RecyclerView. Each holder gets the adapter's click listener when it is created and
 * reports the bean it last bound, so a tap passes the tapped row's ListPopMenuBean to that
 * listener.
 */
package com.jd.sdk.imui.widget.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDBaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListPopMenu extends AbsBaseOverflowPopup {
    private RecyclerView mRecyclerView;

    public ListPopMenu(Activity context) {
        super(context);
    }

    public void create(ListPopMenuAdapter adapter) {
        if (mOverflowPopup == null) {
            View view = mLayoutInflater.inflate(R.layout.ddim_pop_menu_list, null, false);
            mOverflowPopup = new OverflowPopup(mContext, view, R.style.PopupMenuAnim);
        }

        // Found once and then served from the base class's view cache.
        mRecyclerView = retrieveView(R.id.pop_list_menu_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

    }

    public static class ListPopMenuAdapter extends DDBaseAdapter<Holder> {

        private final List<ListPopMenuBean> mList = new ArrayList<>();
        private OnItemClickListener mOnItemClickListener;

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Does not notify the RecyclerView; rows appear only once the adapter binds or is
         * notified.
         */
        public void setItems(List<ListPopMenuBean> items) {
            mList.clear();
            mList.addAll(items);
        }

        /**
         * Must be set before rows are created: getViewHolder copies the listener into each holder
         * only at creation, so holders made earlier keep the old, possibly null, listener.
         */
        public void setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }

        @Override
        public Holder getViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.ddim_pop_item_menu_list, parent, false);
            Holder holder = new Holder(view);
            holder.setOnItemClickListener(mOnItemClickListener);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final ListPopMenuBean item = mList.get(position);
            holder.onBindViewHolder(item, position);
        }
    }

    private static class Holder extends DDBaseViewHolder {
        /**
         * Replaced on each bind, so the click listener set once in the constructor reports the
         * current row after recycling.
         */
        private ListPopMenuBean mItem;
        private OnItemClickListener mOnItemClickListener;

        public Holder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(v -> {
                // Taps do nothing when no listener was given at creation time.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mItem);
                }
            });
        }

        @Override
        public void onBindViewHolder(Object item, int pos) {
            mItem = (ListPopMenuBean) item;
            setText(R.id.item_pmi_tv, mItem.text);
            setImageResource(R.id.item_pmi_iv, mItem.iconResId);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ListPopMenuBean item);
    }

    public static class ListPopMenuBean implements Serializable {
        @DrawableRes
        public int iconResId;
        public String text;
        /**
         * Carried to the click listener to identify the entry; it is not displayed.
         */
        public int id;

        public ListPopMenuBean(int id, @DrawableRes int iconResId, String text) {
            this.iconResId = iconResId;
            this.text = text;
            this.id = id;
        }
    }

}
