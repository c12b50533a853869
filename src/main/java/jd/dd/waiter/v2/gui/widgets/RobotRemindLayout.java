/*
 * Shows a prompt about the robot with a button that opens RobotSettingActivity for the logged-in
 * account and records a click statistic. bindData supplies the account, the on/off flag and the
 * prompt text; it must run before the button is tapped, or the account sent is null.
 */
package jd.dd.waiter.v2.gui.widgets;

import jd.dd.waiter.R;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jd.dd.monitor.KfBizStatistic;
import jd.dd.waiter.v2.gui.activities.RobotSettingActivity;

/**
 * 机器人开启关闭提示
 */
public class RobotRemindLayout extends LinearLayout {
    private TextView promptView;
    private TextView openBtn;
    //当前登录账号
    private String myPin;

    public  RobotRemindLayout(Context context) {
        this(context, null);
    }
    public RobotRemindLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    private boolean isOpen;
    public RobotRemindLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(R.layout.dd_chatlist_robot_remind_layout, this, false);
        promptView = root.findViewById(R.id.tv_robot_prompt);
        openBtn = root.findViewById(R.id.btn_robotstatus_go_hd);
        // Passes the account under the "mypin" extra and sends the same account with the click
        // event.
        openBtn.setOnClickListener(v -> {
            Intent intent = new Intent(context, RobotSettingActivity.class);
            intent.putExtra("mypin", myPin);
            context.startActivity(intent);
            KfBizStatistic.clickEvent("Dongdong_RobotStatus_Set", myPin);

        });
        addView(root);
    }

    public void bindData(String myPin, boolean isOpen, String pormpt) {
        this.myPin = myPin;
        this.isOpen = isOpen;
        // The button shows one of two fixed labels, depending on whether the robot is already on.
        if(isOpen){
            openBtn.setText("去设置");
        }else{
            openBtn.setText("立即启用");
        }
        promptView.setText(pormpt);
    }
}
