package jd.dd.waiter.ui.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import jd.dd.network.http.okhttp.IReportResponse;
import jd.dd.network.http.protocol.ReportDescRequest;
import jd.dd.network.http.protocol.ReportSubmitRequest;
import jd.dd.network.http.protocol.ReportTypeRequest;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;

/**
 * Reports a customer of a chat (ReportHelper.startReportInfoActivity: extras myPin, UID, APP, MSGID, SID,
 * BUSINESSTYPE, VENDERID): the customer, the notice (queryRiskReportInfo: {title, content}), a reason of the
 * report types (queryRiskReportBusinessList: [{businessCode, businessName}]), a description and a phone to call back.
 * 提交 sends submitRiskReport with the chosen type's code and the picked messages (ReportHelper's selection, else the
 * message the report started from) and hands the answer to ReportHelper.parseResult, which opens the success page;
 * without a reason or description it only says so.
 */
public class ReportInfoActivity extends DDBaseImmersiveActivity {
    private final List<String> mCodes = new ArrayList<>();
    private String mMyPin;
    private String mUid;
    private String mApp;
    private String mMsgId;
    private int mBusinessType;
    private RadioGroup mReasons;
    private EditText mRemark;
    private EditText mTel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMyPin = getIntent().getStringExtra("myPin");
        mUid = getIntent().getStringExtra("UID");
        mApp = getIntent().getStringExtra("APP");
        mMsgId = getIntent().getStringExtra("MSGID");
        mBusinessType = getIntent().getIntExtra("BUSINESSTYPE", -1);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView who = new TextView(this);
        who.setText("举报用户：" + mUid);
        root.addView(who);
        TextView notice = new TextView(this);
        root.addView(notice);
        mReasons = new RadioGroup(this);
        root.addView(mReasons);
        mRemark = new EditText(this);
        mRemark.setHint("请描述举报原因");
        root.addView(mRemark);
        mTel = new EditText(this);
        mTel.setHint("联系电话（选填）");
        root.addView(mTel);
        Button submit = new Button(this);
        submit.setText("提交");
        submit.setOnClickListener(v -> submit());
        root.addView(submit);
        setContentView(root);
        new ReportTypeRequest(mMyPin, answer(data -> {
            JSONArray types = data.optJSONArray("data");
            for (int i = 0; types != null && i < types.length(); i++) {
                RadioButton reason = new RadioButton(this);
                reason.setId(i + 1);
                reason.setText(types.getJSONObject(i).optString("businessName"));
                mCodes.add(types.getJSONObject(i).optString("businessCode"));
                mReasons.addView(reason);
            }
        })).execute();
        new ReportDescRequest(mMyPin, answer(data -> {
            JSONObject desc = data.optJSONObject("data");
            if (desc != null) {
                notice.setText(desc.optString("title") + "\n" + desc.optString("content"));
            }
        })).execute();
    }

    private interface Reader {
        void read(JSONObject answer) throws Exception;
    }

    /** The gateway's answer (code "0") to READER on the main thread; nothing on a failure. */
    private IReportResponse answer(Reader reader) {
        return new IReportResponse() {
            @Override
            public void result(String result) {
                runOnUiThread(() -> {
                    try {
                        JSONObject answer = new JSONObject(result);
                        if ("0".equals(answer.optString("code"))) {
                            reader.read(answer);
                        }
                    } catch (Exception e) {
                        showMsg("举报信息读取失败");
                    }
                });
            }

            @Override
            public void error() {
            }
        };
    }

    private void submit() {
        int checked = mReasons.getCheckedRadioButtonId();
        String remark = mRemark.getText().toString().trim();
        if (checked < 1 || checked > mCodes.size()) {
            showMsg("请选择举报原因");
            return;
        }
        if (TextUtils.isEmpty(remark)) {
            showMsg("请描述举报原因");
            return;
        }
        List<String> msgIds = new ArrayList<>(ReportHelper.getInstance().getSelectMsgIds());
        if (msgIds.isEmpty() && !TextUtils.isEmpty(mMsgId)) {
            msgIds.add(mMsgId);
        }
        showRequestDialog();
        ReportSubmitRequest request = new ReportSubmitRequest(mMyPin, new IReportResponse() {
            @Override
            public void result(String result) {
                runOnUiThread(() -> {
                    dismissRequestDialog();
                    ReportHelper.getInstance().parseResult(ReportInfoActivity.this, result, mMyPin);
                });
            }

            @Override
            public void error() {
                runOnUiThread(() -> {
                    dismissRequestDialog();
                    showMsg("举报失败，请稍后重试");
                });
            }
        });
        request.setParams(mUid, mApp, mCodes.get(checked - 1), remark, mTel.getText().toString().trim(), null,
                mBusinessType, msgIds);
        request.execute();
    }
}
