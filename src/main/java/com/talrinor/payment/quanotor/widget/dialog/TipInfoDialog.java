/*
 * Shows a tip dialog with an optional medium-weight title and a vertical RecyclerView of
 * label/description rows built from GoodsInfo entries, plus a button that records a click and
 * dismisses the dialog. Each piece appears only when its data is present. An empty title keeps the
 * layout's default title state, and a null or empty list leaves the list view with no adapter.
 */
package com.talrinor.payment.quanotor.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.util.FontUtil;

import java.util.List;

/**
 * 提示弹框（呈现指定提示信息）
 */
public class TipInfoDialog extends CPCustomDialog {
    /**
     * Shown only when it is non-empty.
     */
    private final String title;
    /**
     * Kept by reference and shown row by row through TipInfoAdapter. Null entries stay in the list
     * and are bound as hidden rows.
     */
    private final List<LocalPayConfig.GoodsInfo> goodsInfos;

    public TipInfoDialog(@NonNull final BaseActivity activity, final String title,
                         final List<LocalPayConfig.GoodsInfo> goodsInfos) {
        super(activity);
        this.title = title;
        this.goodsInfos = goodsInfos;
    }

    @Override
    protected void initLayout(final View view) {
        // An empty or null title skips the lookup, so the title view keeps whatever visibility the
        // layout defines.
        if (!TextUtils.isEmpty(title)) {
            final TextView titleView = (TextView) view.findViewById(2131304963);
            FontUtil.applyMedium(titleView);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        // A null or empty list is never handed to the adapter, which declares its list @NonNull
        // and calls size() on it.
        if (goodsInfos != null && goodsInfos.size() > 0) {
            final RecyclerView tipInfoList = (RecyclerView) view.findViewById(2131300049);
            // Rows are stacked top to bottom and inflated with the host activity as their context.
            tipInfoList.setLayoutManager(new LinearLayoutManager(getBaseActivity(), RecyclerView.VERTICAL, false));
            tipInfoList.setAdapter(new TipInfoAdapter(getBaseActivity(), goodsInfos));
        }
        final TextView button = (TextView) view.findViewById(2131300464);
        FontUtil.applyMedium(button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                BuryManager.getEllaRia().onClick("TIP_INFO_DIALOG_OK_CLICK_C", TipInfoDialog.class);
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 2131494320;
    }

    /**
     * Caches the label and description views of one row so that binding does not repeat the
     * findViewById lookups.
     */
    private static class TipItemHolder extends RecyclerView.ViewHolder {
        public TextView labelView;
        public TextView descView;

        public TipItemHolder(@NonNull final View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(2131300048);
            descView = (TextView) itemView.findViewById(2131300047);
        }
    }

    /**
     * Adapts the GoodsInfo list one row per entry. It depends on the list being non-null, and it
     * reads the list on each call instead of copying it.
     */
    private static class TipInfoAdapter extends RecyclerView.Adapter<TipItemHolder> {
        @NonNull
        private final Activity activity;
        @NonNull
        private final List<LocalPayConfig.GoodsInfo> goodsInfos;

        public TipInfoAdapter(@NonNull final Activity activity,
                              @NonNull final List<LocalPayConfig.GoodsInfo> goodsInfos) {
            this.activity = activity;
            this.goodsInfos = goodsInfos;
        }

        @Override
        public int getItemCount() {
            // Counts null entries too, so every position maps to one list index.
            return goodsInfos.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final TipItemHolder holder, final int position) {
            final LocalPayConfig.GoodsInfo goodsInfo = goodsInfos.get(position);
            // A null entry still occupies a position but is hidden. The visibility is reset to
            // VISIBLE for non-null entries because recycled holders may have been hidden earlier.
            if (goodsInfo == null) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.labelView.setText(goodsInfo.getLabel());
                holder.descView.setText(goodsInfo.getDesc());
            }
        }

        @NonNull
        @Override
        public TipItemHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            // Inflates with the parent but without attaching, as RecyclerView requires, so the row
            // takes the parent's layout parameters.
            final View view = LayoutInflater.from(activity)
                    .inflate(2131494315, parent, false);
            return new TipItemHolder(view);
        }
    }
}
