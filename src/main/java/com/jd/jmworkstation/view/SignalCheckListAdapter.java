package com.jd.jmworkstation.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jd.jrapp.library.legalpermission.R;

import java.util.List;

/**
 * The single-choice rows of {@link SignalCheckDialog} (absent from the tree, written from its callers: the dialog and
 * the scene page's developer choice): each row shows an icon, a name and, for a plug-in about to expire or expired,
 * how long it has left; a tap makes that row the chosen one.
 */
public class SignalCheckListAdapter extends RecyclerView.Adapter<SignalCheckListAdapter.Holder> {

    /** One choice: icon, shown name and the code handed back when it is chosen. */
    public static class SignalItem {
        public String iconUrl;
        public String name;
        public String code;
        /** 1: expired, 2: expires in remainingDays; 0: no notice. */
        public int expireStatus;
        public int remainingDays;

        public SignalItem(String iconUrl, String name, String code) {
            this.iconUrl = iconUrl;
            this.name = name;
            this.code = code;
        }

        public void setExpireInfo(int expireStatus, int remainingDays, int pluginLabel) {
            this.expireStatus = expireStatus;
            this.remainingDays = remainingDays;
        }
    }

    private final List<SignalItem> items;
    private final Context context;
    private int selection;

    public SignalCheckListAdapter(List<SignalItem> items, int selection, Context context) {
        this.items = items;
        this.selection = selection;
        this.context = context;
    }

    public String getSelectedName() {
        return selection >= 0 && selection < items.size() ? items.get(selection).name : null;
    }

    public String getSelectedId() {
        return selection >= 0 && selection < items.size() ? items.get(selection).code : null;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.signal_check_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SignalItem item = items.get(position);
        holder.name.setText(item.name);
        if (item.expireStatus == 1) {
            holder.expire.setText(R.string.signal_check_expired);
        } else if (item.expireStatus == 2) {
            holder.expire.setText(context.getString(R.string.signal_check_expire_days, item.remainingDays));
        }
        holder.expire.setVisibility(item.expireStatus == 1 || item.expireStatus == 2 ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(item.iconUrl)) {
            Glide.with(context).load(item.iconUrl).placeholder(R.drawable.icon_default_web_icon).into(holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.icon_default_web_icon);
        }
        holder.check.setSelected(position == selection);
        holder.itemView.setOnClickListener(v -> {
            int old = selection;
            selection = holder.getAdapterPosition();
            notifyItemChanged(old);
            notifyItemChanged(selection);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView expire;
        final ImageView check;

        Holder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.signal_check_icon);
            name = itemView.findViewById(R.id.signal_check_name);
            expire = itemView.findViewById(R.id.signal_check_expire);
            check = itemView.findViewById(R.id.signal_check_box);
        }
    }
}
