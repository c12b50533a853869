/*
 * Displays template phrases in a RecyclerView, one TextView per row showing each TemplatePhase's
 * content.
 */
package jd.dd.waiter.v2.quickreply.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jd.dd.network.http.entities.TemplatePhase;
import jd.dd.waiter.R;

public class QuickReplyTemplateAdapter extends RecyclerView.Adapter<QuickReplyTemplateAdapter.TemplateViewHolder> {
    private List<TemplatePhase> mData;
    private Context mContext;

    public QuickReplyTemplateAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return (mData == null) ? 0 : mData.size();
    }

    /**
     * Keeps the given list by reference and does not notify, so the caller must trigger a redraw
     * after setting data; a null list shows no rows.
     */
    public void setData(List<TemplatePhase> data) {
        mData = data;
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
        TemplatePhase phase = mData.get(position);
        holder.content.setText(phase.content);
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout parameters set on the item's root view are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.qr_template_item, null, false);
        return new TemplateViewHolder(view);
    }

    public static class TemplateViewHolder extends RecyclerView.ViewHolder {
        public TextView content;

        public TemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
        }
    }
}
