/*
 * Holds a list of ChatMenuBean entries and shows each one as a row, in either a grid layout or a
 * list layout. The mode flag and the click listener are copied into every holder when
 * getViewHolder creates it. So setGird and setOnItemClickListener must run before rows are first
 * created, or existing rows keep the old values. A click reports the bean most recently bound to
 * that row. In grid mode a row also shows the bean's icon, or hides it when the bean has none.
 */
package com.jd.sdk.imui.chatting.menu;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChatMenuAdapter extends DDBaseAdapter<ChatMenuAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(ChatMenuBean bean);
    }

    /**
     * Backing list read by getItemCount and onBindViewHolder; addItem only appends and issues no
     * change notification, so rows already on screen do not change by themselves.
     */
    private final List<ChatMenuBean> mList = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    /**
     * Read only inside getViewHolder, so it decides the layout of holders created after it is set
     * and has no effect on existing ones.
     */
    private boolean mIsGird;

    public ChatMenuAdapter() {
    }

    public void addItem(ChatMenuBean bean) {
        mList.add(bean);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public boolean isGird() {
        return mIsGird;
    }

    public void setGird(boolean isGird) {
        mIsGird = isGird;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Inflates the grid or list layout with the inherited inflater, not attached to the parent,
     * then hands the holder the current mode and listener.
     */
    @Override
    public Holder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root;
        if (mIsGird) {
            root = mLayoutInflater.inflate(R.layout.item_menu_chatting_base_gird, parent, false);
        } else {
            root = mLayoutInflater.inflate(R.layout.item_menu_chatting_base, parent, false);
        }
        Holder holder = new Holder(root, mIsGird);
        holder.setOnItemClickListener(mOnItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.onBindViewHolder(mList.get(position), position);
    }

    static class Holder extends DDBaseViewHolder {

        private ChatMenuBean mChatMenuBean;
        private OnItemClickListener mOnItemClickListener;

        private final boolean mIsGird;

        public Holder(View itemView, boolean isGird) {
            super(itemView);
            mIsGird = isGird;
        }

        @Override
        protected void initView(View view) {
            // The listener is read at click time, and the bean comes from the latest
            // onBindViewHolder call, so a recycled row reports its current bean, not the first
            // one. With no listener set, clicks do nothing.
            view.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mChatMenuBean);
                }
            });
        }

        @Override
        public void onBindViewHolder(Object data, int position) {
            ChatMenuBean bean = (ChatMenuBean) data;
            mChatMenuBean = bean;

            if (mIsGird) {
                setText(R.id.item_menu_base_text, bean.menuText);

                // A menuIcon of 0 means no drawable: for example removeContactsItem leaves
                // menuIcon at 0, so its row keeps the icon view hidden and shows only the text.
                if (bean.menuIcon != 0) {
                    setInvisible(R.id.item_menu_base_mb_icon, false);
                    setImageDrawable(R.id.item_menu_base_mb_icon, getDrawable(bean.menuIcon));
                } else {
                    setInvisible(R.id.item_menu_base_mb_icon, true);
                }
            } else {
                setText(R.id.item_menu_base_text, bean.menuText);
            }
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }
    }
}
