/*
 * Lists the message categories handed over in the "data" extra so their remind flags can be
 * switched. toggleRemind flips a flag at once, redraws, and sends the change through
 * AuthorityManager.updateMessageRemind. handleResponse handles the request type 2004 reply. If
 * that reply fails, showError toasts and flips the same row back. Pull-to-refresh is turned off,
 * and both the refresh and row-click callbacks do nothing.
 */
package com.jd.jmworkstation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.adapter.MessageOrderAdapter;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.entity.SMessageCategory;
import com.jd.jmworkstation.data.protocolbuf.SysMessageBuf;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshBase;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshListView;
import com.jd.jmworkstation.utils.ToastUtil;
import com.meltatix.utils.StringUtils2;

import java.util.ArrayList;
import java.util.Map;

/**
 * 消息提醒设置
 */
public class MessageOrderListActivity extends SystemBasicActivity implements
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    private ListView listView;
    private PullToRefreshListView refreshListView;
    private MessageOrderAdapter adapter;

    private View backButton;
    /**
     * The same list object backs the adapter, so changing an entry and calling setData redraws it.
     */
    private ArrayList<SMessageCategory> orderCategories;

    /**
     * Row of the latest toggle, used to undo it on failure; -1 means no toggle yet. Only the most
     * recent toggle is remembered.
     */
    private int selectedPosition = -1;

    @Override
    public void initView() {
        backButton = findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.toptext)).setText(getString(R.string.msgorder_str));
        refreshListView = (PullToRefreshListView) findViewById(R.id.prlsit);
        // With the mode DISABLED, no pull gesture starts a refresh; stopRefreshing still completes
        // any refresh state.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        // Null when MessageActivity had no categories loaded.
        orderCategories = getIntent().getParcelableArrayListExtra("data");
        adapter = new MessageOrderAdapter(MessageOrderListActivity.this, orderCategories);
        listView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.messageorderlist;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            goBack();
        }
    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void handleEvent(int eventId, Bundle bundle) {

    }

    @Override
    public void stopRefreshing() {
        super.stopRefreshing();
        refreshListView.onRefreshComplete();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Positions index straight into the adapter's data, which is orderCategories.
     */
    public void toggleRemind(int position) {
        Object item = adapter.getItem(position);
        if (item != null) {
            SMessageCategory order = (SMessageCategory) item;
            // The system security category cannot be switched off
            if (!"xitonganquan".equalsIgnoreCase(order.categoryCode)) {
                selectedPosition = position;
                // The flag is flipped before the request is answered, so the switch changes at
                // once and is reverted only if the reply fails.
                order.remind = !order.remind;
                adapter.setData(orderCategories);
                AuthorityManager.getInstance().updateMessageRemind(order.categoryCode, order.remind);
            }
        }
    }

    @Override
    public boolean handleResponse(Map<String, Object> response) {
        super.handleResponse(response);
        stopRefreshing();
        if (response != null) {
            NetResponse netResponse = (NetResponse) response.get(NetConstants.RESPONSE_KEY);
            switch (netResponse.request.getType()) {
                case 2004:
                    switch (netResponse.code) {
                        case 1001:
                            // A reply whose data is missing or of another type leaves the flipped
                            // flag as is.
                            if (netResponse.data == null || !(netResponse.data instanceof SysMessageBuf.SmessageRemindResp)) {
                                break;
                            }
                            SysMessageBuf.SmessageRemindResp resp = (SysMessageBuf.SmessageRemindResp) netResponse.data;
                            // An answer code other than 1 counts as failure and triggers the
                            // revert.
                            if (resp.getCode() != 1) {
                                showError(resp.getDesc());
                            }
                            break;
                        default:
                            showError(netResponse.msg);
                            break;
                    }

                default:
                    break;
            }
        }
        return super.handleResponse(response);
    }

    private void showError(String errorMsg) {

        // Falls back to a generic "setting failed" text when the reply has no message.
        if (!StringUtils2.isEmpty(errorMsg)) {
            ToastUtil.show(MessageOrderListActivity.this, errorMsg);
        } else {
            ToastUtil.show(this, "设置失败");
        }

        // Revert the remind flag that was switched before the request failed
        if (selectedPosition != -1 && orderCategories != null) {
            // selectedPosition came from the adapter over this same list, so it indexes the same
            // entry that was flipped.
            SMessageCategory category = orderCategories.get(selectedPosition);
            category.remind = !category.remind;
            adapter.setData(orderCategories);
        }
    }

}
