package jd.dd.waiter.ui.setting;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * The account's quiet hours (ActivityMessageSetting through DDUIHelper.openUninterceptSettingActivity,
 * extra "key_mypin", request 1016): whether they are on and their start and end (22:00 and 08:00 when
 * none are kept), edited on the waiter's TbMySetting as the message settings do and saved when the
 * screen closes; the message settings read the times back on the result.
 */
public class ActivityUninterceptSetting extends DDBaseImmersiveActivity {
    private String mMyPin;
    private TbMySetting mSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMyPin = getIntent().getStringExtra("key_mypin");
        mSettings = settingsOf(mMyPin);
        if (mSettings == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        CheckBox enable = new CheckBox(this);
        enable.setText("免打扰时段");
        enable.setChecked(mSettings.uninterceptTimeEnable);
        enable.setOnCheckedChangeListener((button, checked) -> mSettings.uninterceptTimeEnable = checked);
        root.addView(enable);
        final TextView start = new TextView(this);
        final TextView end = new TextView(this);
        start.setText("开始 " + startTime(mSettings));
        end.setText("结束 " + endTime(mSettings));
        start.setOnClickListener(v -> pick(startTime(mSettings), time -> {
            mSettings.uninterceptStartTime = time;
            start.setText("开始 " + time);
        }));
        end.setOnClickListener(v -> pick(endTime(mSettings), time -> {
            mSettings.uninterceptEndTime = time;
            end.setText("结束 " + time);
        }));
        root.addView(start);
        root.addView(end);
        setContentView(root);
        setResult(Activity.RESULT_OK);
    }

    static TbMySetting settingsOf(String myPin) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter == null) {
            return null;
        }
        if (waiter.getMySetting() == null) {
            waiter.setMySetting(SettingDbHelper.getMySetting(myPin));
        }
        return waiter.getMySetting();
    }

    static String startTime(TbMySetting s) {
        return TextUtils.isEmpty(s.uninterceptStartTime) ? "22:00" : s.uninterceptStartTime;
    }

    static String endTime(TbMySetting s) {
        return TextUtils.isEmpty(s.uninterceptEndTime) ? "08:00" : s.uninterceptEndTime;
    }

    interface OnTime {
        void onTime(String time);
    }

    private void pick(String current, OnTime onTime) {
        String[] parts = current.split(":");
        new TimePickerDialog(this, (view, hour, minute) ->
                onTime.onTime(String.format(Locale.US, "%02d:%02d", hour, minute)),
                Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), true).show();
    }

    @Override
    protected void onDestroy() {
        final TbMySetting settings = mSettings;
        if (settings != null) {
            DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(
                    () -> SettingDbHelper.saveMySetting(mMyPin, settings));
        }
        super.onDestroy();
    }
}
