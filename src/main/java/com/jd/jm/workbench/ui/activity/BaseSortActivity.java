package com.jd.jm.workbench.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.data.bean.SortBean;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A sort page: the rows of {@link SortBean} in a list where the movable rows (TYPE_ITEM) are
 * dragged into a new order, and a confirm button that hands the order on. Each step of a drag
 * swaps two neighbouring rows and reports their positions in the page's own data (originalPos)
 * through {@link #swapOriginalData}.
 */
public abstract class BaseSortActivity<P extends IPresenter> extends JMBaseActivity<P> {

    RecyclerView rvSort;
    TextView tvConfirm;
    View divider;
    View ll_bottom;
    protected SortAdapter adapter;

    abstract String getTitleText();

    /** The rows in their shown order, title rows left out. */
    abstract void confirmClick(ArrayList<SortBean> data);

    /** Rows at positions from and to of the page's data change places. */
    abstract void swapOriginalData(int from, int to);

    @Override
    protected int getLayoutID() {
        return R.layout.activity_work_sort;
    }

    @Override
    protected void initView() {
        super.initView();
        rvSort = findViewById(R.id.rv_sort);
        tvConfirm = findViewById(R.id.btn_confirm);
        divider = findViewById(R.id.divider);
        ll_bottom = findViewById(R.id.ll_bottom);
        if (mNavigationBarDelegate != null) {
            mNavigationBarDelegate.setTitle(getTitleText());
        }
        adapter = new SortAdapter();
        rvSort.setLayoutManager(new LinearLayoutManager(this));
        rvSort.setAdapter(adapter);
        new ItemTouchHelper(new DragCallback()).attachToRecyclerView(rvSort);
        tvConfirm.setOnClickListener(v -> {
            ArrayList<SortBean> rows = new ArrayList<>();
            for (SortBean bean : adapter.getData()) {
                if (bean.getItemType() != SortBean.TYPE_TITLE) {
                    rows.add(bean);
                }
            }
            confirmClick(rows);
        });
    }

    /** Shows the rows; a list in the order already shown leaves the list as it is (mid-drag). */
    public void setData(List<SortBean> data) {
        if (sameOrder(data, adapter.getData())) {
            return;
        }
        adapter.setList(new ArrayList<>(data));
    }

    /** Takes the rows rebuilt after a swap, which the list already shows in this order. */
    protected void updateData(List<SortBean> data) {
        adapter.getData().clear();
        adapter.getData().addAll(data);
    }

    protected <T> void swapData(int from, int to, List<T> list) {
        if (from < 0 || to < 0 || from >= list.size() || to >= list.size()) {
            return;
        }
        Collections.swap(list, from, to);
    }

    private static boolean sameOrder(List<SortBean> a, List<SortBean> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            String x = a.get(i).getId(), y = b.get(i).getId();
            if (x == null ? y != null : !x.equals(y) || a.get(i).getItemType() != b.get(i).getItemType()) {
                return false;
            }
        }
        return true;
    }

    private class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
            if (holder.getItemViewType() != SortBean.TYPE_ITEM) {
                return 0;
            }
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder,
                              @NonNull RecyclerView.ViewHolder target) {
            if (target.getItemViewType() != SortBean.TYPE_ITEM) {
                return false;
            }
            int fromPos = holder.getBindingAdapterPosition();
            int toPos = target.getBindingAdapterPosition();
            List<SortBean> rows = adapter.getData();
            int from = rows.get(fromPos).getOriginalPos();
            int to = rows.get(toPos).getOriginalPos();
            Collections.swap(rows, fromPos, toPos);
            adapter.notifyItemMoved(fromPos, toPos);
            swapOriginalData(from, to);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
        }
    }

    static class SortAdapter extends BaseMultiItemQuickAdapter<SortBean, BaseViewHolder> {
        SortAdapter() {
            super(null);
            addItemType(SortBean.TYPE_ITEM, R.layout.item_work_sort);
            addItemType(SortBean.TYPE_FIX, R.layout.item_work_sort);
            addItemType(SortBean.TYPE_TITLE, R.layout.item_work_sort_title);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, SortBean item) {
            holder.setText(R.id.tv_sort_name, item.getName());
            if (item.getItemType() != SortBean.TYPE_TITLE) {
                holder.setVisible(R.id.iv_sort_drag, item.getItemType() == SortBean.TYPE_ITEM);
            }
        }
    }
}
