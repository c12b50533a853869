package com.jd.jmworkstation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.WareBasicActivity;

/**
 * A ware of the ware list (absent from the tree, written from its caller, WareListActivity, which
 * opens it with the ware's id and stock): shows both.
 */
public class WareDetailActivity extends WareBasicActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.ware_detail;
    }

    @Override
    public void initData() {
        super.initData();
        ((TextView) findViewById(R.id.toptext)).setText(R.string.ware_detail);
        ((TextView) findViewById(R.id.ware_detail_id)).setText(getString(R.string.ware_detail_id,
                getIntent().getLongExtra("wareId", 0)));
        ((TextView) findViewById(R.id.ware_detail_stock)).setText(getString(R.string.ware_stock,
                getIntent().getIntExtra("stockNum", 0)));
    }

    @Override
    protected void initBeforeView() {
    }

    @Override
    protected void onUiTask(int action, Bundle bundle) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            finish();
        }
    }
}
