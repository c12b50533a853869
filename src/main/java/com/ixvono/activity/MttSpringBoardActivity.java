package com.ixvono.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvono.R;
import com.ixvono.contract.MttSpringBoardContract;
import com.ixvono.presenter.MttSpringBoardPresenter;
import com.ixvono.protocolbuf.MqService;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.meltatix.base.JMBaseActivity;

/**
 * The spring board that a show's or a service number's link passes through (the window service's
 * openLiveDetail): with extra "liveId" it asks the show's summary and opens the show's room, portrait or
 * landscape as the summary says, with the summary's extras; with extra "snoId" (a long) it asks the number's
 * card and opens its chat. It shows nothing itself and closes once it has opened the screen, or on a failure
 * with a toast.
 */
public class MttSpringBoardActivity extends JMBaseActivity<MttSpringBoardPresenter> implements MttSpringBoardContract.View {

    @Override
    protected MttSpringBoardPresenter setPresenter() {
        return new MttSpringBoardPresenter(this);
    }

    @Override
    protected boolean needNavgationBar() {
        return false;
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String liveId = extras.getString("liveId");
        if (!TextUtils.isEmpty(liveId)) {
            mPresenter.openLiveRoom(liveId, true);
        } else if (extras.getLong("snoId", -1L) > 0) {
            mPresenter.loadServiceDetailForChat(extras.getLong("snoId"));
        } else {
            openFail();
        }
    }

    @Override
    public void moveToMttSnoChatActivity(MqService.Serviceno serviceno) {
        Intent intent = new Intent(this, JMMqSnoChatActivity.class);
        intent.putExtra("id", (int) serviceno.getServicenoId());
        intent.putExtra("NAME", serviceno.getServicenoName());
        startActivity(intent);
        finish();
    }

    @Override
    public void getServiceDetailsFail() {
        openFail();
    }

    @Override
    public void openFail() {
        ToastUtils2.showToast(getApplicationContext(), R.drawable.icon_toast_failed, getString(R.string.data_error));
        finish();
    }
}
