/*
 * Shows the user's partners in a pull-to-refresh list. A fetch is sent at start and on each pull.
 * Replies come back as app events: 55, 57 and 58 carry a partner list, and 56 carries an error. A
 * non-empty list is saved through AccountDao and shown. An empty or missing list makes the screen
 * read the partners stored for the current pin on a worker thread, which hands them to a
 * main-thread Handler for display. Tapping a partner opens MyPartnerSessionActivity and marks that
 * partner read.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.adapter.PartnerAdapter;
import com.jd.jmworkstation.constants.ActionConstants;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.data.db.AccountDao;
import com.jd.jmworkstation.data.entity.Partner;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshBase;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshListView;
import com.jd.jmworkstation.utils.ToastUtil;
import com.obdanor.login.db.PinUserCache;

import java.util.List;

/**
 * 合作伙伴列表
 */
public class MyPartnerListActivity extends SystemBasicActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView> {
    private View backButton;
    private PartnerAdapter adapter;
    private ListView listView;
    private PullToRefreshListView refreshListView;

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.toptext)).setText(getString(R.string.my_partner));
        backButton = findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);
        refreshListView = (PullToRefreshListView) findViewById(R.id.prlsit);
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(this);
        adapter = new PartnerAdapter(MyPartnerListActivity.this, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The first fetch runs as soon as the views are ready.
        requestPartners();
    }

    private void requestPartners() {
        sendRequest(new Intent(ActionConstants.ACTION_GET_PARTNERS));
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_partner_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                goBack();
                break;
        }
    }

    @Override
    public void stopRefreshing() {
        super.stopRefreshing();
        refreshListView.onRefreshComplete();
    }

    @Override
    protected void handleEvent(int eventId, Bundle data) {
        switch (eventId) {
            case 55:
            case 57:
            case 58:
                handlePartners(data);
                break;
            case 56:
                showLoadError(data);
                break;
            default:
                break;
        }
    }

    private void handlePartners(Bundle data) {
        // Reads the list stored under "partners". A null or empty list falls back to the stored
        // partners instead of clearing the screen.
        List<Partner> partners = (List<Partner>) data.getSerializable("partners");
        if (partners != null && partners.size() > 0) {
            // Saves the fresh list so a later empty reply can fall back to it.
            AccountDao.savePartners(partners);
            adapter.setData(partners);
        } else {
            loadLocalPartners();
        }
        hideLoading();
    }

    private void loadLocalPartners() {
        loadPartnersInBackground();
        // Loading is hidden before the stored list arrives, and hideLoading runs again in
        // partnerHandler.
        hideLoading();
    }

    private void loadPartnersInBackground() {
        // A new thread is started per call, keeping the database read off the main thread.
        new Thread(loadPartnersTask).start();
    }

    private Runnable loadPartnersTask = new Runnable() {
        @Override
        public void run() {
            List<Partner> partners = null;
            // Stored partners are looked up by the current user's pin.
            String pin = PinUserCache.getInstance().getCurrentUserPin();
            partners = AccountDao.getPartners(pin);
            Message message = Message.obtain();
            // what = 1 is the only value partnerHandler acts on.
            message.what = 1;
            message.obj = partners;
            partnerHandler.sendMessage(message);
        }
    };

    /**
     * Created with no Looper argument while the activity is built on the main thread, so
     * handleMessage runs on the main thread and may touch the adapter.
     */
    private Handler partnerHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (1 == msg.what) {
                if (msg.obj != null) {
                    List<Partner> partners = (List<Partner>) msg.obj;
                    if (partners != null && partners.size() > 0) {
                        adapter.setData(partners);
                    } else {
                        // A null or empty stored list clears the adapter.
                        adapter.clear();
                    }
                } else {
                    adapter.clear();
                }
                hideLoading();
            }
        }
    };

    private void showLoadError(Bundle data) {
        hideLoading();
        String errorMessage;
        if (data != null) {
            errorMessage = data.getString(BundleKeys.ERROR_MESSAGE);
            // An empty or missing error text falls back to the generic load-error string.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = getString(R.string.load_error);
            }
        } else {
            errorMessage = getString(R.string.load_error);
        }
        ToastUtil.show(this, errorMessage, Toast.LENGTH_SHORT, false);
    }

    @Override
    protected void registerEvents() {
        // Ties event ids 55, 57, 58 and 56 to handleEvent.
        App.getInstance().register(this, 55, 57, 58, 56);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        requestPartners();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The list's header rows (none in the app's pull-to-refresh list) come before the partners.
        Partner partner = (Partner) adapter.getItem(position - listView.getHeaderViewsCount());
        if (partner != null) {
            bundle.putSerializable("sno", partner);
            intent.putExtras(bundle);
            intent.setClass(MyPartnerListActivity.this, MyPartnerSessionActivity.class);
            startActivity(intent);
            // The partner is marked read after the session screen is started.
            AccountDao.markPartnerRead(partner.user_pin);
        }
    }
}
