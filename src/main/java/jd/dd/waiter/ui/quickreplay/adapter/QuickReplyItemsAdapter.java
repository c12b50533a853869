/*
 * RecyclerView adapter that lists the replies of one quick-reply group as one text row per
 * DDMallShortCutsChild. Each row's text is built from the reply's remark, content and image URL. A
 * click passes the row's item and its current adapter position to the registered listener.
 */
package jd.dd.waiter.ui.quickreplay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;

/**
 * DD 快捷回复的分组item适配器
 */
public class QuickReplyItemsAdapter   extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The reply list of the last non-null group passed to setDDMallShortCutsGroup. It is null
     * until then, which makes getItemCount return 0.
     */
    private List<DDMallShortCutsChild> group;
    private LayoutInflater mInflater;

    public QuickReplyItemsAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is looked up by the holder's adapter position rather than by the position
        // argument.
        final DDMallShortCutsChild item = group.get(holder.getAdapterPosition());
        String remark= item.remark;
        String textContent = item.content;
        String imgate = item.imagesURL;
        // A non-empty remark is wrapped in 【】 and placed before the content, so remark "A" with
        // content "hi" becomes "【A】hi".
        if(!TextUtils.isEmpty(remark)) {
            remark = "【" + remark + "】";
            textContent = String.format("%s%s", remark, textContent);
        }
        // The image marker is appended only when an image URL exists and the text does not already
        // end with it. For example, "hi" with an image becomes "hi【图片】", and "hi【图片】" stays
        // unchanged.
        if (!TextUtils.isEmpty(imgate) && !textContent.endsWith("【图片】")) {
            textContent += "【图片】"; //说明是图片
        }

        ((ViewHolder) holder).itemName.setText(textContent);
        // Both the listener and the adapter position are read when the click happens, so a
        // listener set after binding still receives clicks, with the row's current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, item, holder.getAdapterPosition());
                }
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(jd.dd.waiter.R.layout.dd_quick_reply_items_row, null);

        return new ViewHolder(view);
    }


    /**
     * A null group keeps the previous list, but the list is still refreshed.
     */
    public void setDDMallShortCutsGroup(DDMallShortCutsGroup group) {
        if (group != null) {
            this.group = group.sps;
        }
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return group == null ? 0 : group.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView itemName;
        public ViewHolder(View itemView) {
            super(itemView);
            itemName = (TextView)itemView.findViewById(jd.dd.waiter.R.id.dd_quick_reply_item_name);


        }
    }


    /**
     * 分组话术回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View v, DDMallShortCutsChild data, int position);
    }
    private OnItemClickListener onItemClickListener = null;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

}
