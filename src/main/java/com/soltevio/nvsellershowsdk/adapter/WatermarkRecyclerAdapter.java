package com.soltevio.nvsellershowsdk.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltevio.nvsellershowsdk.bean.WatermarkBean;
import com.soltevio.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's watermarks: the first entry takes the watermark off ("无"), the last adds one ("+");
 * between them each text or picture is used on a tap and offered for deletion on a long press.
 */
public class WatermarkRecyclerAdapter extends RecyclerView.Adapter<WatermarkRecyclerAdapter.Holder> {
    public interface WatermarkClickListener {
        void deleteWater(int pos);

        void useWater(int pos, WatermarkBean watermarkBean);

        void addWater();

        void cancelWater();
    }

    private final Context context;
    private List<WatermarkBean> watermarkBeans = new ArrayList<>();
    private int selectPos = -1;
    private WatermarkClickListener listener;

    public WatermarkRecyclerAdapter(Context context) {
        this.context = context;
    }

    public WatermarkRecyclerAdapter setWatermarkClickListener(WatermarkClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void setWatermarkBeans(List<WatermarkBean> list) {
        watermarkBeans = list;
        notifyDataSetChanged();
    }

    public void setSelectPos(int pos) {
        selectPos = pos;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView item = new TextView(context);
        item.setGravity(Gravity.CENTER);
        int size = UIUtil.dip2px(context, 64);
        item.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Holder(item);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TextView item = (TextView) holder.itemView;
        WatermarkBean bean = watermarkBeans.get(position);
        boolean first = position == 0, last = position == watermarkBeans.size() - 1;
        item.setBackground(null);
        if (first) {
            item.setText("无");
        } else if (last) {
            item.setText("+");
        } else if (bean.getWatermarkType() == 5) {
            item.setText("");
            item.setBackground(new android.graphics.drawable.BitmapDrawable(context.getResources(),
                    BitmapFactory.decodeFile(bean.getWatermarkContent())));
        } else {
            item.setText(bean.getWatermarkContent());
        }
        item.setTextColor(position == selectPos && !first && !last ? Color.parseColor("#3F80FF") : Color.WHITE);
        item.setOnClickListener(v -> {
            if (listener == null) return;
            int pos = holder.getAdapterPosition();
            if (pos == 0) {
                selectPos = 0;
                notifyDataSetChanged();
                listener.cancelWater();
            } else if (pos == watermarkBeans.size() - 1) {
                listener.addWater();
            } else {
                int old = selectPos;
                listener.useWater(pos, watermarkBeans.get(pos));
                if (old >= 0 && old < getItemCount()) notifyItemChanged(old);
            }
        });
        item.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener == null || pos == 0 || pos == watermarkBeans.size() - 1) return false;
            listener.deleteWater(pos);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return watermarkBeans.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView item) {
            super(item);
        }
    }
}
