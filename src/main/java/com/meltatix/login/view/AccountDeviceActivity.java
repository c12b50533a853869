package com.meltatix.login.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.sdk.login.R;
import com.jm.sdk.login.databinding.AccountDeviceListViewBinding;
import com.jm.sdk.login.databinding.ActivityAccountDeviceBinding;
import com.meltatix.login.contract.JMMDContract;
import com.meltatix.login.contract.ModifyDeviceContract;
import com.meltatix.login.entity.MenuItemEntity;
import com.meltatix.login.presenter.JMDeviceListPresenter;
import com.meltatix.login.presenter.ModifyDeviceNamePresenter;
import com.obdanor.arch.base.JmBaseActivity;
import com.obdanor.arch.base.JmUiController;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备管理: the devices that signed in to the account, from the device list presenter. A device's row offers
 * 修改名称 (the rename presenter) and 删除 (the list presenter's remove request); the list loads again after each.
 */
@DorsaLiaUri(path = "/LoginModule/AccountDeviceActivity")
public class AccountDeviceActivity extends JmBaseActivity implements JMMDContract.DeviceListView,
        ModifyDeviceContract.ModifyDeviceView {
    private ActivityAccountDeviceBinding binding;
    private JMDeviceListPresenter presenter;
    private ModifyDeviceNamePresenter modifyPresenter;
    private final List<MenuItemEntity> items = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(AccountDeviceListViewBinding.inflate(getLayoutInflater(), parent, false).getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MenuItemEntity item = items.get(position);
            AccountDeviceListViewBinding row = AccountDeviceListViewBinding.bind(holder.itemView);
            boolean device = item.itemType == MenuItemEntity.TYPE_SPECIAL;
            row.image.setVisibility(device ? View.VISIBLE : View.GONE);
            row.image.setImageResource(item.iconRes);
            row.primaryText.setText(device ? item.action : item.title);
            row.secondaryText.setText(device ? item.extra : item.content);
            if (device) {
                holder.itemView.setOnClickListener(v -> showDeviceActions(item));
            } else {
                holder.itemView.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    @Override
    public View getLayoutView() {
        binding = ActivityAccountDeviceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public JmUiController initUiController() {
        JmUiController uiController = new JmUiController(this);
        uiController.setTitle(null, R.string.jm_device_manage);
        uiController.setShowBackButton(true);
        return uiController;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new JMDeviceListPresenter(this);
        modifyPresenter = new ModifyDeviceNamePresenter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(presenter::loadDeviceList);
        binding.refreshLayout.setRefreshing(true);
        presenter.loadDeviceList();
    }

    @Override
    public String getPageID() {
        return "DeviceManagement";
    }

    private void showDeviceActions(MenuItemEntity item) {
        new AlertDialog.Builder(this)
                .setTitle(item.action)
                .setItems(new String[]{getString(R.string.jm_device_rename), getString(R.string.jm_qrdevice_unfreeze_btn)},
                        (dialog, which) -> {
                            if (which == 0) {
                                showRename(item);
                            } else {
                                presenter.sendDeviceRequest(item.tag, "", true);
                            }
                        })
                .show();
    }

    private void showRename(MenuItemEntity item) {
        EditText input = new EditText(this);
        input.setText(item.route);
        new AlertDialog.Builder(this)
                .setTitle(R.string.jm_device_rename)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        modifyPresenter.modifyDeviceName(item.tag, input.getText().toString().trim(), ""))
                .show();
    }

    @Override
    public void onGetDeviceInfosS(List<MenuItemEntity> groups) {
        binding.refreshLayout.setRefreshing(false);
        items.clear();
        if (groups != null) {
            items.addAll(groups);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetDeviceInfoF(String errMsg) {
        binding.refreshLayout.setRefreshing(false);
        ToastUtils2.show(this, errMsg);
    }

    @Override
    public void onDeleteDeviceS() {
        presenter.loadDeviceList();
    }

    @Override
    public void onDeleteDeviceF(String errMsg) {
        ToastUtils2.show(this, TextUtils.isEmpty(errMsg) ? getString(R.string.jm_device_delete_failed) : errMsg);
    }

    @Override
    public void onModifyDeviceNameS() {
        presenter.loadDeviceList();
    }

    @Override
    public void onModifyDeviceNameF(String errMsg) {
        ToastUtils2.show(this, errMsg);
    }
}
