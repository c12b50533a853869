/*
 * Shows a modal sheet with an optional title, a list of text items and a cancel button. The static
 * show methods build the internal dialog, fill a fresh adapter with the items, hide the title and
 * its divider when the title is empty, and show the dialog. Tapping an item first dismisses the
 * dialog and then passes the item's adapter position to the listener; the cancel button only
 * dismisses. Back presses and outside touches do not close the sheet.
 */
package com.jd.sdk.imui.group.settings.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.R;

import java.util.ArrayList;
import java.util.List;

public class BottomActionSheet {

    private BottomActionSheet() {
        // Prevent construct
    }

    /**
     * Uses a light status bar.
     */
    public static void show(Context context, CharSequence title, List<CharSequence> items, Listener listener) {
        show(context, title, items, listener, true);
    }

    /**
     * The empty title makes setTitleVisible hide both the title and its divider.
     */
    public static void showNoTitle(Context context, List<CharSequence> items, Listener listener) {
        show(context, "", items, listener, true);
    }

    /**
     * setTitleVisible is given the same title as setData, so an empty or null title leaves no
     * title row.
     */
    public static void show(Context context, CharSequence title, List<CharSequence> items, Listener listener, boolean lightStatusBar) {
        BottomActionSheetInternal dialog = new BottomActionSheetInternal(context, lightStatusBar);
        dialog.setData(title, items, listener);
        dialog.setTitleVisible(title);
        dialog.show();
    }

    public interface Listener {
        /**
         * position is the index of the tapped entry in the items list passed to show.
         */
        void onItemSelected(int position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTitleLabel;
        ItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.dd_g_dialog_bottom_action_sheet_item, parent, false));
            mTitleLabel = itemView.findViewById(R.id.title);
        }

        void bind(CharSequence title) {
            mTitleLabel.setText(title);
        }
    }

    static class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        /**
         * Holds its own copy of the items, so later changes to the caller's list do not reach the
         * adapter.
         */
        private final List<CharSequence> mItems = new ArrayList<>();
        private final BottomActionSheetInternal mDialog;
        private final Listener mListener;

        ItemAdapter(BottomActionSheetInternal dialog, Listener listener) {
            mDialog = dialog;
            mListener = listener;
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        void setItems(List<CharSequence> items) {
            mItems.clear();
            mItems.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            holder.bind(mItems.get(position));
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ItemViewHolder holder = new ItemViewHolder(inflater, parent);
            // One click listener per holder; the position is read when the tap happens, so a
            // recycled holder reports the item it currently shows.
            holder.itemView.setOnClickListener(view -> {
                // Dismissed before the callback, so the listener can open another dialog without
                // this one still showing.
                mDialog.dismiss();
                if (mListener != null) {
                    mListener.onItemSelected(holder.getAdapterPosition());
                }
            });
            return holder;
        }
    }

    static class BottomActionSheetInternal extends AppCompatDialog implements View.OnClickListener {

        private final TextView mTitleLabel;
        private final View mTitleLabelDivider;
        private final RecyclerView mListView;
        private final TextView mCancelButton;
        private final boolean mLightStatusBar;

        public BottomActionSheetInternal(Context context, boolean lightStatusBar) {
            super(context, R.style.DdAppTheme_Dialog_BottomAction);
            // Only the cancel button or an item tap closes the sheet.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            setContentView(R.layout.dd_g_dialog_bottom_action_sheet);

            mTitleLabel = findViewById(R.id.title);
            mTitleLabelDivider = findViewById(R.id.title_divider);
            mListView = findViewById(R.id.options);
            mListView.setHasFixedSize(false);
            mListView.setLayoutManager(new LinearLayoutManager(context));
            mCancelButton = findViewById(R.id.cancel);
            mCancelButton.setOnClickListener(this);
            mLightStatusBar = lightStatusBar;
        }

        @Override
        public void onClick(View v) {
            if (v == mCancelButton) {
                dismiss();
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The status-bar flag is kept from the constructor and applied here, when the dialog
            // is first created.
            WindowUtil.immersive(getWindow(), mLightStatusBar);
        }

        /**
         * Each call installs a new adapter bound to this dialog, so a tap dismisses this dialog
         * and reports to the given listener.
         */
        void setData(CharSequence title, List<CharSequence> items, Listener listener) {
            mTitleLabel.setText(title);

            ItemAdapter adapter = new ItemAdapter(this, listener);
            adapter.setItems(items);

            mListView.setAdapter(adapter);
        }

        /**
         * Title and divider are shown or hidden together.
         */
        void setTitleVisible(CharSequence title) {
            mTitleLabel.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            mTitleLabelDivider.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }
}
