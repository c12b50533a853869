/*
 * Shows a bottom sheet with a header text that holds a meeting count and a RecyclerView backed by
 * MeetingListAdapter. The views are looked up in initView during onCreate, so setMeetingCount
 * works only after the dialog has been created. The adapter inflates a contact-row layout for each
 * position and reports a fixed count of two.
 */
package com.jd.sdk.imui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;
import com.jd.sdk.imui.utils.RecyclerViewUtils;

public class MeetingListDialog extends DDBaseDialog {

    private TextView tvMeetingTips;
    private MeetingListAdapter mMeetingListAdapter;
    private OnItemClickListener mItemClickListener;


    public MeetingListDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView, so the bottom-sheet window setup is already applied.
        // setMeetingCount writes into this view.
        tvMeetingTips = findViewById(2131304337);

        initRecyclerView();

    }

    @Override
    public int getLayoutResId() {
        return R.layout.imui_dialog_list_meeting;
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(2131302697);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMeetingListAdapter = new MeetingListAdapter();
        recyclerView.setAdapter(mMeetingListAdapter);
        RecyclerViewUtils.setOnItemClickListener(recyclerView, (v, position) -> {
        });
    }


    public void setMeetingCount(int count) {
        // Formats the string resource with the given count, for example 3 for three meetings.
        tvMeetingTips.setText(getContext().getString(R.string.im_dialog_meeting_list_title, count));
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        // Stored for callers; this class itself never reads it.
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public boolean isBottomDialog() {
        return true;
    }


    public static class MeetingListAdapter extends DDBaseAdapter<DDDefaultViewHolder> {

        @Override
        public DDDefaultViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false, since the RecyclerView attaches each row itself.
            View v = mLayoutInflater.inflate(R.layout.imui_item_contacts_base_contacts, parent, false);
            return new DDDefaultViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull DDDefaultViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // The row count is fixed at two, whatever data exists.
            return 2;
        }
    }

    public interface OnItemClickListener {
        void onItemClick();
    }

}
