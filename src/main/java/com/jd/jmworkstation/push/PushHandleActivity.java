package com.jd.jmworkstation.push;

import android.app.Activity;
import android.os.Bundle;

import com.jm.message.push.PushHelper;
import com.jm.message.utils.PushEntityCodec;
import com.obdanor.router.service.push.JmPushEntity;

/**
 * Opened by a click on a push notice: it hands the push that the intent carries under
 * "PUSU_ENTITY" to {@link PushHelper#launchMainWithEntity}, which keeps it for the home screen
 * and brings the app to the front, and closes. No view of its own.
 */
public class PushHandleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JmPushEntity entity = PushEntityCodec.decode(getIntent().getStringExtra("PUSU_ENTITY"));
        if (entity != null) {
            PushHelper.launchMainWithEntity(this, entity);
        }
        finish();
    }
}
