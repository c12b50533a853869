/*
 * Shows a full-width popup at the top of the window listing history entries in a four-column grid,
 * each with a name, an optional badge and a logo loaded through the IImageLoader service.
 * setEntries builds the adapter, so setItemListener only has effect after it. showAsDropDown picks
 * the light or dark background from DeepModeManager each time the popup opens. Tapping an item or
 * the dismiss area closes the popup, and an item tap then notifies the listener.
 */
package com.weltetia.manto.history;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.Manto;
import com.weltetia.manto.R;
import com.weltetia.manto.parcel.DeepModeManager;
import com.weltetia.manto.pkg.db.entity.PkgHistoryEntity;
import com.weltetia.manto.sdk.api.IImageLoader;

import java.util.List;

public class HistoryPopup extends PopupWindow {

    private View contentView;
    private RecyclerView recyclerView;
    protected Activity activity;
    private HistoryAdapter adapter;
    private List<PkgHistoryEntity> entries;
    private RelativeLayout dismissArea;
    private RelativeLayout backgroundLayout;

    public HistoryPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        initViews(activity);
        setupWindow();
    }

    /**
     * Inflated without a parent because the PopupWindow hosts the view; a tap on the dismiss area
     * closes the popup.
     */
    private void initViews(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.mantoapp_history_popup, null);
        backgroundLayout = contentView.findViewById(R.id.manto_history_popup_container);
        recyclerView = contentView.findViewById(R.id.manto_history_popup_entries);
        dismissArea = (RelativeLayout) contentView.findViewById(R.id.manto_history_popup_dismiss_area);
        dismissArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Focusable and outside-touchable with a non-null background let a tap outside or the back key
     * dismiss the popup; disabled clipping lets it extend past the screen edges.
     */
    @SuppressLint("InlinedApi")
    private void setupWindow() {
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.manto_history_popup_animation);
        setBackgroundDrawable(new BitmapDrawable());

        setOutsideTouchable(true);
        setClippingEnabled(false);
    }

    /**
     * Returns this so a style can be chained before showing.
     */
    public HistoryPopup setDarkStyle() {
        backgroundLayout.setBackgroundResource(R.drawable.manto_flat_background_dialog);
        return this;
    }

    /**
     * Ignored when the listener is null or when setEntries has not yet built the adapter; a later
     * call replaces the listener.
     */
    public void setItemListener(ItemClickListener listener) {
        if (listener == null) return;
        if (adapter == null) return;

        adapter.setItemListener(listener);
    }

    private boolean darkMode = false;

    /**
     * Each call builds a new adapter, so a listener set earlier is lost and must be set again
     * afterwards.
     */
    public void setEntries(List<PkgHistoryEntity> entries) {
        this.entries = entries;

        adapter = new HistoryAdapter(activity, entries);
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContentView().getContext(), 4));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Mode 1 counts as dark; the mode is read again on every call, so a change between openings or
     * binds is picked up.
     */
    public boolean isDarkMode() {
        darkMode = DeepModeManager.getInstance().getMode() == 1;
        return darkMode;
    }

    public HistoryPopup setLightStyle() {
        backgroundLayout.setBackgroundResource(R.drawable.manto_flat_background);
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Despite its name, this places the popup at the top centre of the anchor's window with no
     * offset rather than below the anchor; the anchor only supplies the window.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (isDarkMode()) setDarkStyle();
        else setLightStyle();

        showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView badgeText;
        ImageView logoView;

        HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.manto_history_popup_entry_name);
            badgeText = itemView.findViewById(R.id.manto_history_popup_entry_version);
            logoView = itemView.findViewById(R.id.manto_history_popup_entry_logo);
        }
    }

    public interface ItemClickListener {
        void onItemClick(PkgHistoryEntity entry, int position);
    }

    /**
     * Uses the list given to setEntries as is; a null list shows no rows.
     */
    private class HistoryAdapter extends RecyclerView.Adapter<HistoryViewHolder> {

        private Context context;
        private List<PkgHistoryEntity> items;
        private ItemClickListener itemListener;

        public HistoryAdapter(Context context, List<PkgHistoryEntity> entries) {
            this.context = context;
            items = entries;
        }

        @NonNull
        @Override
        public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.mantoapp_history_entry, parent, false);
            return new HistoryViewHolder(view);
        }

        public void setItemListener(ItemClickListener listener) {
            this.itemListener = listener;
        }

        @Override
        public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
            final PkgHistoryEntity entry = items.get(position);

            if (holder.nameText != null) {
                holder.nameText.setText(entry.name);
                // White text on the dark background, black on the light one.
                if (isDarkMode()) {
                    holder.nameText.setTextColor(activity.getResources().getColor(R.color.manto_white));
                } else {
                    holder.nameText.setTextColor(activity.getResources().getColor(R.color.manto_black));
                }
            }

            if (holder.badgeText != null) {
                // Type "2" shows the badge; INVISIBLE keeps its space so rows line up.
                if (TextUtils.equals("2", entry.type)) {
                    holder.badgeText.setText(activity.getString(R.string.manto_badage));
                    holder.badgeText.setVisibility(View.VISIBLE);
                } else {
                    holder.badgeText.setVisibility(View.INVISIBLE);
                }
            }

            // No logo is loaded when no IImageLoader service is registered.
            if (holder.logoView != null) {
                IImageLoader imageLoader = Manto.getService(IImageLoader.class);
                if (imageLoader != null) {
                    imageLoader.loadImage(holder.logoView, entry.logo);
                }
            }

            if (holder.itemView != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (itemListener != null) {
                        itemListener.onItemClick(entry, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            if (items == null) return 0;
            return items.size();
        }
    }
}
