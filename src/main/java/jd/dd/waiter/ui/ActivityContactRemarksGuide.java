package jd.dd.waiter.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import dd.ddui.databinding.ActivityContactRemarksGuideBinding;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;

/**
 * After a customer is added to the contacts from the chat's menu (or its remark is to be changed):
 * the contact's name, and a row that sets its remark (sent to the chat server as the contact's
 * note); 完成 closes the screen.
 */
public class ActivityContactRemarksGuide extends DDBaseImmersiveActivity {

    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_GID = "gid";
    private static final String EXTRA_APP = "app";
    private static final String EXTRA_IS_ADD = "isAdd";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_MY_PIN = "myPin";

    public static void startActivity(Activity activity, String uid, String gid, String app, boolean isAdd,
                                     String name, String myPin) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ActivityContactRemarksGuide.class);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_GID, gid);
        intent.putExtra(EXTRA_APP, app);
        intent.putExtra(EXTRA_IS_ADD, isAdd);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_MY_PIN, myPin);
        activity.startActivity(intent);
    }

    private ActivityContactRemarksGuideBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityContactRemarksGuideBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        final Intent intent = getIntent();
        final String name = intent.getStringExtra(EXTRA_NAME);
        mBinding.firstText.setText(intent.getBooleanExtra(EXTRA_IS_ADD, false) ? "已添加为联系人" : "联系人备注");
        mBinding.secondText.setText(TextUtils.isEmpty(name) ? intent.getStringExtra(EXTRA_UID) : name);
        mBinding.thirdText.setText("设置备注");
        mBinding.fifthText.setText("完成");
        mBinding.firstRow.setOnClickListener(v -> editRemark(intent));
        mBinding.secondRow.setOnClickListener(v -> finish());
    }

    private void editRemark(final Intent intent) {
        final EditText input = new EditText(this);
        input.setText(mBinding.fourthText.getText());
        new AlertDialog.Builder(this)
                .setTitle("设置备注")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String note = input.getText().toString().trim();
                    ServiceManager.getInstance().sendModifyRemark(intent.getStringExtra(EXTRA_MY_PIN),
                            intent.getStringExtra(EXTRA_UID), intent.getStringExtra(EXTRA_APP), note);
                    mBinding.fourthText.setText(note);
                })
                .show();
    }
}
