/*
 * Binds RowItemBean entries into a list of index rows. Each row shows a name, a value with its
 * unit appended, and an optional change indicator whose colour and arrow depend on the uptick
 * string. A tap on a row is ignored if DialogUtil.isFastDoubleClick reports it, and otherwise
 * rebinds the whole list.
 */
package com.weltetia.jdma.widget.floorsource;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.jdma.bean.widget.MaterialPosition.RowItemBean;
import com.weltetia.jdma.widget.util.DialogUtil;

import java.util.List;

@Keep
public class TotalIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns only this value, and onCreateViewHolder builds a holder only for it.
     */
    public static final int ViewHolder_Text = 0; // 文本行
    private Context mContext;
    private List<RowItemBean> mDataList;
    private TotalItemClickListener mOnItemClickListener;
    private LayoutInflater mLayoutInflater;

    public TotalIndexAdapter(Context context, List<RowItemBean> rowItemBeanList) {
        mContext = context;
        mDataList = rowItemBeanList;
        // With a null context the inflater stays null, so a non-null context is needed before any
        // holder is created.
        if (context != null) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }
    }

    /* 防止暴力点击 */
    private void doClick(RecyclerView.ViewHolder holder, final int position) {
        TotalViewHolder viewHolder = (TotalViewHolder) holder;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured at bind time, so it is checked again against the list
                // as it is when the tap happens.
                if (position >= mDataList.size() || mDataList.get(position) == null) {
                    return;
                }
                // A tap that DialogUtil reports as coming too soon after the previous one is
                // dropped.
                if (DialogUtil.isFastDoubleClick()) {
                    return;
                }
                notifyDataSetChanged();
            }
        });
    }

    /*  初始化页面布局 */
    private void initItemView(RecyclerView.ViewHolder holder, final int position) {
        // A null list, an out-of-range position or a null row leaves the holder showing its
        // previous content.
        if (mDataList == null || position >= mDataList.size() || mDataList.get(position) == null) {
            return;
        }
        // Any exception from a getter or setter is logged, and views set before the failure keep
        // their new values.
        try {
            TotalViewHolder viewHolder = (TotalViewHolder) holder;
            viewHolder.indexNameText.setText(mDataList.get(position).getIndexName());
            // The value and unit are joined with no separator, so "12" and "%" give "12%". Java
            // string concatenation turns a null part into the text "null".
            String indexValue = mDataList.get(position).getIndexValue() + mDataList.get(position).getUnit();
            viewHolder.indexValueText.setText(indexValue);

            // An empty uptick hides the indicator. A lone "-" means no change and is shown in grey
            // with no arrow. A value containing "-" is treated as a decline: the first
            // character is dropped, so "-3%" is shown as "3%", with the down arrow. Anything else
            // is shown as a rise with the up arrow.
            String upTick = mDataList.get(position).getUptick();
            if (!TextUtils.isEmpty(upTick)) {
                viewHolder.upticktContainer.setVisibility(View.VISIBLE);
                // In the grey case the arrow image is cleared, so a recycled holder does not keep
                // the arrow of the row it showed before.
                if ("-".equals(upTick)) {
                    viewHolder.upticktText.setText(upTick);
                    viewHolder.upticktText.setTextColor(Color.parseColor("#888B94"));
                    viewHolder.upArrowImage.setImageDrawable(null);
                } else {
                    // contains matches a "-" anywhere, but substring(1) always removes only the
                    // first character.
                    if (upTick.contains("-")) {
                        viewHolder.upticktText.setText(upTick.substring(1));
                        viewHolder.upticktText.setTextColor(Color.parseColor("#ED0E46"));
                        viewHolder.upArrowImage.setImageResource(R.drawable.jdma_icon_zy_jiangxu);
                    } else {
                        viewHolder.upticktText.setText(upTick);
                        viewHolder.upticktText.setTextColor(Color.parseColor("#009E6F"));
                        viewHolder.upArrowImage.setImageResource(R.drawable.jdma_icon_zy_shengjia);
                    }
                }
            } else {
                viewHolder.upticktContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An empty list binds nothing, and getItemCount already reports zero for a null list.
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        if (holder instanceof TotalViewHolder) {
            initItemView(holder, position);
            doClick(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than ViewHolder_Text would leave this null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case ViewHolder_Text:
                viewHolder = new TotalViewHolder(mLayoutInflater
                        .inflate(R.layout.jdma_layout_index_time_item, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return ViewHolder_Text;
    }

    protected class TotalViewHolder extends RecyclerView.ViewHolder {

        private TextView indexNameText;
        private TextView indexValueText;
        private TextView upticktText;
        private ImageView upArrowImage;
        private LinearLayout upticktContainer;

        /**
         * Each view is looked up once, when the item layout is inflated, and reused on every
         * rebind of this holder.
         */
        TotalViewHolder(View itemView) {
            super(itemView);
            indexNameText = itemView.findViewById(R.id.title_tv);
            indexValueText = itemView.findViewById(R.id.value_tv);
            upticktText = itemView.findViewById(R.id.compare_value_text);
            upArrowImage = itemView.findViewById(R.id.down_img);
            upticktContainer = itemView.findViewById(R.id.uptick_container);
        }
    }

    public interface TotalItemClickListener {
    }

    public void setOnItemClickListener(TotalItemClickListener onItemClickListener) {
    }
}
