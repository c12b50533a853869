/*
 * Adapter that turns a list of control entries into a column of text buttons. Each row shows its
 * entry's button text. A tap reports that same entry back through Callback, and the owning dialog
 * decides the action.
 */
package com.talrinor.payment.quanotor.counter.ui.ctrl.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;

import java.util.List;

public class VerticalButtonListAdapter extends RecyclerView.Adapter<VerticalButtonListAdapter.ItemViewHolder> {
    @NonNull
    private final List<LocalControlInfo.ErrorInfo> btnList;
    @NonNull
    private final VerticalButtonListAdapter.Callback callback;

    public VerticalButtonListAdapter(@NonNull List<LocalControlInfo.ErrorInfo> btnList, @NonNull Callback callback) {
        this.btnList = btnList;
        this.callback = callback;
    }

    public int getItemCount() {
        return this.btnList.size();
    }

    public void onBindViewHolder(@NonNull VerticalButtonListAdapter.ItemViewHolder holder, int position) {
        final LocalControlInfo.ErrorInfo button = (LocalControlInfo.ErrorInfo)this.btnList.get(position);
        // A null entry gives a row with visibility 8 and no new click listener. Entries from
        // VerticalButtonCtrlDialog are filtered beforehand and are never null.
        if (button == null) {
            holder.itemView.setVisibility(8);
        } else {
            // Visibility is reset here because a recycled holder may have been set to 8 for a null
            // entry at another position.
            holder.itemView.setVisibility(0);
            holder.title.setText(button.getBtnText());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    VerticalButtonListAdapter.this.callback.onClick(button);
                }
            });
        }

    }

    @NonNull
    public VerticalButtonListAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131494383, parent, false);
        return new ItemViewHolder(view);
    }

    protected static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;

        ItemViewHolder(@NonNull View view) {
            super(view);
            this.title = (TextView)view.findViewById(2131300534);
        }
    }

    /**
     * Implemented by the owning dialog to receive the tapped entry.
     */
    interface Callback {
        void onClick(@NonNull LocalControlInfo.ErrorInfo info);
    }
}
