package jd.dd.waiter.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import dd.ddui.databinding.DdActivityWaiterSettingBinding;
import jd.dd.waiter.ui.autoreply.ActivityAutoReplyMessage;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;
import jd.dd.waiter.ui.main.DDUIHelper;

/**
 * The account's reception settings (DDUIHelper.StartActivityWaiterSetting, extra "key_mypin"): the
 * screens that set them, each opened with the account: message settings, the quiet hours, the scene
 * switch and the auto-reply message, whose text (ActivityAutoReplyMessage's result under
 * EXTRA_SHORTCUT) is shown and handed back to it on the next edit.
 */
public class ActivityWaiterSetting extends DDBaseImmersiveActivity {
    private static final int REQUEST_AUTO_REPLY = 1;

    private String mMyPin;
    private String mAutoReply;
    private TextView mAutoReplyRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMyPin = getIntent().getStringExtra("key_mypin");
        DdActivityWaiterSettingBinding binding = DdActivityWaiterSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        row(rows, "消息设置").setOnClickListener(v -> DDUIHelper.StartActivityMessageSetting(this, mMyPin));
        row(rows, "免打扰时段").setOnClickListener(v -> DDUIHelper.openUninterceptSettingActivity(this, mMyPin));
        row(rows, "接待场景").setOnClickListener(v -> DDUIHelper.openSceneSettingActivity(this, mMyPin));
        mAutoReplyRow = row(rows, "自动回复");
        mAutoReplyRow.setOnClickListener(v -> startActivityForResult(
                ActivityAutoReplyMessage.getIntent(this, mAutoReply), REQUEST_AUTO_REPLY));
        binding.contentLayout.addView(rows);
    }

    private TextView row(LinearLayout rows, String title) {
        TextView row = new TextView(this);
        row.setText(title);
        row.setPadding(40, 40, 40, 40);
        rows.addView(row);
        return row;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AUTO_REPLY && resultCode == Activity.RESULT_OK && data != null) {
            mAutoReply = data.getStringExtra(ActivityAutoReplyMessage.EXTRA_SHORTCUT);
            mAutoReplyRow.setText("自动回复  " + mAutoReply);
        }
    }
}
