/*
 * Shows a bottom sheet with a grid of share targets and passes the tapped target's id to a
 * listener. initView builds a fixed list of four ShareListBean entries and gives it to the private
 * adapter. It then attaches a click handler that finds the tapped bean by its position in that
 * same list. The listener is read at click time, so it can be set before or after the view is
 * built; with no listener set, taps do nothing. The cancel view closes the dialog.
 */
package com.jd.sdk.imui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;
import com.jd.sdk.imui.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends DDBaseDialog {
    private OnShareItemClickListener mOnShareItemClickListener;
    private ShareListAdapter mShareListAdapter;

    public ShareDialog(@NonNull Context context) {
        super(context);
    }





    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();

        findViewById(R.id.tvCancel).setOnClickListener(v -> {
            dismiss();
        });

    }

    private void initRecyclerView() {
        // The grid shows the entries in the order they are added here. The id reported on a tap is
        // each bean's first constructor argument.
        List<ShareListBean> temp = new ArrayList<>();
        ShareListBean shareYDBean = new ShareListBean(ShareListBean.SHARE_TO_YD ,R.drawable.ic_share_app, R.string.ddui_consult_diannao);
        ShareListBean shareWeChatBean = new ShareListBean(ShareListBean.SHARE_TO_QQ,R.drawable.ic_share_wechat, R.string.ddui_wechat);
        ShareListBean shareWcBean = new ShareListBean(ShareListBean.SHARE_TO_WECHAT,R.drawable.ic_share_wc, R.string.ddui_pyw);
        ShareListBean shareQEBean = new ShareListBean(ShareListBean.SHARE_TO_PYQ,R.drawable.ic_share_qq, R.string.ddui_qq);
        temp.add(shareYDBean);
        temp.add(shareWeChatBean);
        temp.add(shareWcBean);
        temp.add(shareQEBean);
        RecyclerView recyclerView = findViewById(R.id.recycler);
        // With five columns, the four entries fill one row and leave one cell empty.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),5));
        mShareListAdapter = new ShareListAdapter(temp);
        recyclerView.setAdapter(mShareListAdapter);

        // position indexes the adapter's list, which is the same list built above, so a row's
        // position maps straight to its bean.
        RecyclerViewUtils.setOnItemClickListener(recyclerView, (itemView, position) -> {
            if (mOnShareItemClickListener != null) {
                ShareListBean shareListBean = mShareListAdapter.getData().get(position);
                mOnShareItemClickListener.onShareItemClick(shareListBean.id);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ddui_dialog_share;
    }

    @Override
    public boolean isBottomDialog() {
        return true;
    }

    /**
     * Receives the tapped bean's id, which is one of the SHARE_TO_* constants in this dialog's
     * list.
     */
    public interface OnShareItemClickListener{
        void onShareItemClick(int id);
    }

    public void setOnShareItemClickListener(OnShareItemClickListener listener) {
        mOnShareItemClickListener = listener;
    }

    /**
     * Binds each bean's icon and text into the popup-list row layout. getData returns the list the
     * adapter holds, not a copy.
     */
    private static class ShareListAdapter extends DDBaseAdapter<DDDefaultViewHolder> {
        private final List<ShareListBean> mList;

        public ShareListAdapter(List<ShareListBean> list) {
            super();
            mList = list;
        }

        public List<ShareListBean> getData() {
            return mList;
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty grid instead of an exception.
            return mList != null ? mList.size() : 0;
        }

        @Override
        public DDDefaultViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.ddui_item_popup_list, parent,false);
            return new DDDefaultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DDDefaultViewHolder viewHolder, int position) {
            ShareListBean bean = mList.get(position);
            viewHolder.setImageResource(R.id.ivIcon, bean.iconResId);
            viewHolder.setText(R.id.tvDesc, bean.decsResId);
        }
    }

    /**
     * Pairs the id sent to the listener with the drawable and string resource shown in the grid
     * cell.
     */
    public static class ShareListBean {

        /**
         * 分享到微信
         */
        public static final int SHARE_TO_WECHAT = 1;
        /**
         * 分享到朋友圈
         */
        public static final int SHARE_TO_PYQ = 2;
        /**
         * 分享到QQ
         */
        public static final int SHARE_TO_QQ = 3;

        /**
         * 分享到云端
         */
        public static final int SHARE_TO_YD = 4;

        /**
         * The value handed to OnShareItemClickListener when this cell is tapped.
         */
        public int id;
        @DrawableRes
        public int iconResId;
        @StringRes
        public int decsResId;

        public ShareListBean(int id,int iconResId, int decsResId) {
            this.id = id;
            this.iconResId = iconResId;
            this.decsResId = decsResId;
        }
    }
}
