/*
 * Lists area entries as rows of a name and a check image, highlighting the row whose id equals
 * selectedId. setData replaces the rows. A tap reports the row's position to the
 * OnItemClickListener, records that row's id as selected and rebinds every row so the highlight
 * moves. Callers can also read or preset the selected id.
 */
package com.talrinor.payment.quanotor.widget.areapicker;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.net.bean.response.impl.AddressQueryResultData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    /**
     * setData rebuilds this copy-on-write list from the caller's list, and reads during binding
     * see a fixed snapshot.
     */
    private final List<AddressQueryResultData.AreaVo> mDataList = new CopyOnWriteArrayList<>();
    private OnItemClickListener mListener;
    private Context mContext;
    private String selectedId = ""; // 当前被选中的 item id
    private Resources resource;
    private Resources.Theme theme;

    RecyclerAdapter(Context context) {
        this.mContext = context;
        resource = mContext.getResources();
        theme = mContext.getTheme();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = View.inflate(mContext, R.layout.jdpay_item_city_list, null);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AddressQueryResultData.AreaVo vo = mDataList.get(position);
        if (vo == null || mContext == null) {
            return;
        }
        holder.cityName.setText(vo.getName());
        // 当前被选中的地址高亮显示，选中按钮设为可见
        if (vo.getId().equals(selectedId)) {
            holder.cityName.setTextColor(ResourcesCompat.getColor(resource, R.color.jp_text_color_red_fa2c19, theme));
            holder.selectedImg.setVisibility(View.VISIBLE);
        } else {
            holder.cityName.setTextColor(ResourcesCompat.getColor(resource, R.color.jp_pay_normal_text_color, theme));
            holder.selectedImg.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a listener a tap does nothing, not even move the highlight. position is
                // the one captured at bind time, kept current because every data or selection
                // change rebinds all rows.
                if (mListener != null) {
                    mListener.onItemClick(position);
                    selectedId = vo.getId();
                    // notify改变后，所有的ViewHolder重新执行onBindViewHolder中的方法。
                    notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    String getSelectedId() {
        return selectedId;
    }

    public void setData(List<AddressQueryResultData.AreaVo> list) {
        mDataList.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    void setSelectedId(String id) {
        // Does not rebind; the new highlight appears at the next bind, such as after setData.
        selectedId = id;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView cityName;
        private ImageView selectedImg;

        public ViewHolder(@NonNull View view) {
            super(view);
            cityName = view.findViewById(R.id.areaName);
            selectedImg = view.findViewById(R.id.selectedImg);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
