/*
 * Shows a list of template texts in a RecyclerView, one TextView row per item, and reports a tap
 * on a row to a listener by its position. The list given to the constructor is used directly as
 * the backing data, so its size and contents drive getItemCount and each bind. setClickListener
 * has to be called before rows are bound for those rows to report clicks.
 */
package jd.dd.waiter.autoreplysetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jd.dd.network.http.color.request.WelcomeWordRequest;
import jd.dd.waiter.R;

public class TemplateWordAdapter extends RecyclerView.Adapter {

    private List<WelcomeWordRequest.TemplateContent> mData = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mListener;

    public TemplateWordAdapter(Context context, List<WelcomeWordRequest.TemplateContent> data) {
        // Precondition: data must be non-null, because getItemCount calls size on it.
        mData = data;
        mContext = context;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.templateWordTv.setText(mData.get(position).getContent());
        // The listener is read at bind time, so rows bound while it is null get no click handler,
        // and each handler reports the position captured in this bind.
        if (mListener != null) {
            viewHolder.templateWordTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_auto_reply_template_word, parent, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView templateWordTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            templateWordTv = itemView.findViewById(R.id.title);
        }
    }

    public void setClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
