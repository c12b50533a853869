package jd.dd.waiter.ui.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;

/**
 * The report's receipt (ReportHelper.startReportSuccessActivity: extras order_num, user_pin, user_app,
 * report_time, waiter_pin): the report's number, the reported customer and the time; 完成 closes it. A
 * report with none of them (the blocked-report path) shows only that it was sent.
 */
public class ReportSuccessActivity extends DDBaseImmersiveActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("举报已提交");
        root.addView(title);
        line(root, "举报编号：", getIntent().getStringExtra("order_num"));
        line(root, "被举报用户：", getIntent().getStringExtra("user_pin"));
        line(root, "举报时间：", getIntent().getStringExtra("report_time"));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> finish());
        root.addView(done);
        setContentView(root);
    }

    private void line(LinearLayout root, String label, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        TextView text = new TextView(this);
        text.setText(label + value);
        root.addView(text);
    }
}
