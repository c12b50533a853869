package com.jd.jm.workbench.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.constants.TodoCategoryEntity;
import com.jd.jm.workbench.mvp.contract.ShopNotifySettingActivityContract;
import com.jd.jm.workbench.mvp.presenter.ShopNotifySettingActivityPresenter;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.view.SwitchView;
import com.meltatix.base.JMBaseActivity;

import java.util.ArrayList;
import java.util.List;

import floor.FloorItem;

/**
 * The to-do settings screen that the to-do floor's plus entry opens: the floor's own show switch
 * (hidden when the caller asks, KEY_NEED_HIDE_MODULE_SET), the to-dos grouped by category with a
 * switch each (a fixed to-do cannot be turned off; a default developer name shows under its row)
 * and the entry to the to-do sort screen.
 */
@DorsaLiaUri(path = "/JmWorkbenchModule/JMShopNoticeSetActivity")
public class JMShopNoticeSetActivity extends JMBaseActivity<ShopNotifySettingActivityPresenter>
        implements ShopNotifySettingActivityContract.View2 {

    public static int REQ_CODE_SORT = 3003;

    SwitchView swichView;
    RecyclerView todoRecyclervView;
    View viewModuleSet;
    ImageView ivModulePreview;
    LinearLayout todoSortEntry;
    View todoLine;

    private final List<TodoCategoryEntity> todos = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private String floorCode;

    @Override
    protected ShopNotifySettingActivityPresenter setPresenter() {
        return new ShopNotifySettingActivityPresenter(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.jm_shop_notice_set_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        if (mNavigationBarDelegate != null) {
            mNavigationBarDelegate.setTitle(getString(R.string.shop_notice_set_title));
        }
        swichView = findViewById(R.id.swichView);
        todoRecyclervView = findViewById(R.id.todo_recyclerview);
        viewModuleSet = findViewById(R.id.viewModuleSet);
        ivModulePreview = findViewById(R.id.ivModulePreview);
        todoSortEntry = findViewById(R.id.todo_sort_entry);
        todoLine = findViewById(R.id.todo_line);

        floorCode = getIntent().getStringExtra("KEY_FLOOR_CODE");
        boolean hideModuleSet = getIntent().getBooleanExtra("KEY_NEED_HIDE_MODULE_SET", false);
        viewModuleSet.setVisibility(hideModuleSet ? View.GONE : View.VISIBLE);
        swichView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.setOpened(true);
                mPresenter.setTodoVisible(floorCode, true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);
                mPresenter.setTodoVisible(floorCode, false);
            }
        });
        todoSortEntry.setOnClickListener(v -> startActivityForResult(new Intent(this, TodoSortActivity.class), TodoSortActivity.REQ_CODE_SORT));

        todoRecyclervView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return todos.get(position).getItemType();
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                int layout = viewType == TodoCategoryEntity.ITEM_TYPE_CATEGORY_TITLE
                        ? R.layout.jm_shop_notice_set_title_item : R.layout.jm_shop_notice_set_todo_item;
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TodoCategoryEntity todo = todos.get(position);
                ((TextView) holder.itemView.findViewById(R.id.subTitle)).setText(todo.getName());
                if (todo.getItemType() == TodoCategoryEntity.ITEM_TYPE_CATEGORY_TITLE) {
                    return;
                }
                TextView devName = holder.itemView.findViewById(R.id.devName);
                devName.setText(todo.getDefaultDevName());
                devName.setVisibility(todo.isHasChildDefaultDevName() ? View.VISIBLE : View.GONE);
                Switch showSwitch = holder.itemView.findViewById(R.id.showSwitch);
                showSwitch.setOnCheckedChangeListener(null);
                showSwitch.setChecked(todo.isShow());
                showSwitch.setEnabled(!todo.isFixed());
                showSwitch.setOnCheckedChangeListener((CompoundButton b, boolean checked) -> {
                    todo.setShow(checked);
                    mPresenter.addTodo(todo.getId(), checked, todo.getItemType());
                });
            }

            @Override
            public int getItemCount() {
                return todos.size();
            }
        };
        todoRecyclervView.setAdapter(adapter);
        if (!hideModuleSet) {
            mPresenter.removeTodo(floorCode);
        }
        mPresenter.getTodoList();
    }

    @Override
    public void onFloorInfoBack(FloorItem floorItem, String type) {
        if (floorItem != null) {
            swichView.setOpened(floorItem.getRealShow());
        }
    }

    @Override
    public void displayTodo(List<TodoCategoryEntity> categoryEntities) {
        todos.clear();
        todos.addAll(categoryEntities);
        todoLine.setVisibility(todos.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void displayDefaultDevName(List<TodoCategoryEntity> categoryEntities) {
        displayTodo(categoryEntities);
    }

    @Override
    public void removeTodoSuc(String packageName, int todoId) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeTodoFail(String errorMsg) {
        ToastUtils2.showToast(this, errorMsg);
    }

    @Override
    public void addTodoSuc(String packageName, int todoId) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addTodoFail(String errorMsg) {
        ToastUtils2.showToast(this, errorMsg);
    }

    @Override
    public void setMutualResult(String appName, int type, String key, int msgCode) {
        adapter.notifyDataSetChanged();
    }
}
