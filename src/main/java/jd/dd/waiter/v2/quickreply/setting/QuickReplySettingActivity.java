package jd.dd.waiter.v2.quickreply.setting;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.ui.main.DDUIHelper;

/**
 * The account's quick-reply settings (DDUIHelper.openEditQuickReplayActivity, extra key_mypin), written from
 * its presenter: the phrase groups and their phrases; a tap on a phrase opens its editor, a long press deletes it,
 * 新建分组 adds a group. The list reloads when the phrases change (its model hears the local "refresh_quick_reply" notice).
 */
public class QuickReplySettingActivity extends AbstractActivity implements QuickReplySettingContract.View {

    private QuickReplySettingPresenter mPresenter;
    private String mMyPin;
    private final List<Object> mRows = new ArrayList<>();
    private RowAdapter mAdapter;
    private TextView mEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_quick_reply_setting);
        mMyPin = getIntent().getStringExtra("key_mypin");
        mEmpty = findViewById(R.id.quick_reply_setting_empty);
        findViewById(R.id.quick_reply_setting_back).setOnClickListener(v -> finish());
        findViewById(R.id.quick_reply_setting_add_group).setOnClickListener(v -> askGroupName());
        RecyclerView list = findViewById(R.id.quick_reply_setting_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RowAdapter();
        list.setAdapter(mAdapter);
        mPresenter = new QuickReplySettingPresenter(this, mMyPin);
        mPresenter.loadData();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.release();
            mPresenter.onDestroy(this);
        }
        super.onDestroy();
    }

    private void askGroupName() {
        EditText input = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.dd_quick_reply_setting_new_group)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    String name = input.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        showMsg(getString(R.string.dd_quick_reply_setting_group_empty));
                        return;
                    }
                    mPresenter.addNewGroup(name);
                })
                .show();
    }

    private void askDelete(DDMallShortCutsChild child) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.dd_quick_reply_setting_delete)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> mPresenter.deletePhase(child.groupId, child.phaseid))
                .show();
    }

    @Override
    public void onDataReady(List<DDMallShortCutsGroup> groups, boolean refreshOrLoadMore) {
        mRows.clear();
        if (groups != null) {
            for (DDMallShortCutsGroup group : groups) {
                if (group == null || group.isDeleted()) {
                    continue;
                }
                mRows.add(group);
                if (group.sps != null) {
                    mRows.addAll(group.sps);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        mEmpty.setVisibility(mRows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadFailed(String errorText) {
        showError(errorText);
    }

    private DDMallShortCutsGroup groupOf(int position) {
        for (int i = position; i >= 0; i--) {
            if (mRows.get(i) instanceof DDMallShortCutsGroup) {
                return (DDMallShortCutsGroup) mRows.get(i);
            }
        }
        return null;
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return mRows.get(position) instanceof DDMallShortCutsGroup ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            int pad = (int) (parent.getResources().getDisplayMetrics().density * (viewType == 0 ? 12 : 16));
            view.setPadding(pad, pad / 2, pad, pad / 2);
            view.setTextSize(viewType == 0 ? 13 : 15);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            Object row = mRows.get(position);
            if (row instanceof DDMallShortCutsGroup) {
                view.setText(((DDMallShortCutsGroup) row).groupName);
                view.setOnClickListener(null);
                view.setOnLongClickListener(null);
                return;
            }
            DDMallShortCutsChild child = (DDMallShortCutsChild) row;
            view.setText(child.content);
            view.setOnClickListener(v -> DDUIHelper.openAddQuickReplayActivity(QuickReplySettingActivity.this, mMyPin,
                    groupOf(holder.getBindingAdapterPosition()), child));
            view.setOnLongClickListener(v -> {
                askDelete(child);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return this;
    }

    @Override
    public void hideBlankLayout() {
        mEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showBlankLayout() {
        mEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        showMsg(TextUtils.isEmpty(message) ? getString(R.string.dd_quick_reply_setting_load_failed) : message);
    }

    @Override
    public void showLoading() {
        showRequestDialog();
    }

    @Override
    public void hideLoading() {
        dismissRequestDialog();
    }
}
