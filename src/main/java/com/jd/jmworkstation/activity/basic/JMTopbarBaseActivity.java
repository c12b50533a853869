package com.jd.jmworkstation.activity.basic;

import android.content.Intent;
import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.net.event.NetEvent;
import com.meltatix.base.JMBaseActivity;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import com.meltatix.base.IPresenter;

/**
 * The older app's screens with the app's navigation bar on top (absent from the tree, written with
 * the members they call): JMBaseActivity's bar, layout and progress dialogs, with no presenter,
 * and the older screens' way of opening the next one. Their views and clicks are bound by their
 * ButterKnife bindings (Class_ViewBinding) once the layout is in place. While the screen lives, the
 * answers of the older requests (App net events whose packet is a NetResponse.Request) reach
 * handleAsycData(Map), any other net event to handleAsycData(NetEvent).
 */
public abstract class JMTopbarBaseActivity extends JMBaseActivity<IPresenter> {

    /** The pull-to-refresh of the screens that have one (they set it once the layout is in place). */
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    /** The screen's parameter in the app's page reports (getPageParam). */
    protected String page_param;

    /** Hands the answers of the older requests (NetResponse) to handleAsycData. */
    private final App.NetEventListener netEventListener = event -> {
        if (isFinishing()) {
            return false;
        }
        if (!(event.data instanceof NetResponse.Request)) {
            return handleAsycData(event);
        }
        Map<String, Object> map = new HashMap<>();
        map.put(NetConstants.RESPONSE_KEY, ((NetResponse.Request) event.data).getResponse());
        return handleAsycData(map);
    };

    @Override
    protected IPresenter setPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        App.getInstance().registerNetEvents(netEventListener);
    }

    /** An answer of the older requests; the map holds the NetResponse under NetConstants.RESPONSE_KEY. */
    public boolean handleAsycData(Map<String, Object> data) {
        return false;
    }

    /** A net event that is no answer of the older requests. */
    public boolean handleAsycData(NetEvent event) {
        return false;
    }

    @Override
    public String getPageParam() {
        return page_param;
    }

    /** Opens the given screen; extras, when given, go along. */
    public void moveNextActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void moveNextActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        App.getInstance().unregisterNetEvents(netEventListener);
        super.onDestroy();
    }
}
