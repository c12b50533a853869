package com.jd.jm.workbench.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.entity.LYInfoEntity;
import com.jd.jm.workbench.floor.contract.JmLYContract;
import com.jd.jm.workbench.floor.presenter.JmLYPresenter;
import com.jd.jm.workbench.utils.WorkbenchMmkvCache;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.rxbus.RxBus2;

import java.util.ArrayList;
import java.util.List;

/**
 * The workbench's survey question ("量言") that the home page's notice opens: the question, its
 * options to tick, an optional remark; the answer is submitted, or the user declines to answer.
 * Either way the question is done and the notice leaves the home page.
 */
public class JmLYActivity extends JMBaseActivity<JmLYPresenter> implements JmLYContract.JmLYView {

    public static final String LY_OBJECT = "ly_object";

    private LYInfoEntity lyInfo;
    private final List<CheckBox> options = new ArrayList<>();
    private EditText remarkText;

    @Override
    protected JmLYPresenter setPresenter() {
        return new JmLYPresenter(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_jm_ly;
    }

    @Override
    protected void initView() {
        super.initView();
        lyInfo = getIntent().getParcelableExtra(LY_OBJECT);
        if (lyInfo == null) {
            finish();
            return;
        }
        if (mNavigationBarDelegate != null) {
            mNavigationBarDelegate.setTitle(lyInfo.activeName);
        }
        // A question that pops up by itself does so once.
        lyInfo.havePoped = true;
        WorkbenchMmkvCache.getInstance2().putLyInfo(lyInfo);
        ((TextView) findViewById(R.id.lyQuestionText)).setText(lyInfo.questionName);
        LinearLayout optionLayout = findViewById(R.id.lyOptionLayout);
        if (lyInfo.lyObjects != null) {
            for (LYInfoEntity.LYObject lyObject : lyInfo.lyObjects) {
                CheckBox option = new CheckBox(this);
                option.setText(lyObject.lycontent);
                option.setChecked(lyObject.selected);
                option.setOnCheckedChangeListener((b, checked) -> lyObject.selected = checked);
                optionLayout.addView(option);
                options.add(option);
            }
        }
        remarkText = findViewById(R.id.lyRemarkText);
        remarkText.setVisibility(lyInfo.displayRemark ? View.VISIBLE : View.GONE);
        findViewById(R.id.lySubmitButton).setOnClickListener(v -> submit());
        findViewById(R.id.lyAbstainButton).setOnClickListener(v -> mPresenter.abstainLY(lyInfo.activeId, lyInfo.questionId));
    }

    private void submit() {
        List<String> chosen = new ArrayList<>();
        if (lyInfo.lyObjects != null) {
            for (LYInfoEntity.LYObject lyObject : lyInfo.lyObjects) {
                if (lyObject.selected) {
                    chosen.add(lyObject.lycontent);
                }
            }
        }
        String remark = remarkText.getText().toString().trim();
        if (chosen.isEmpty() && remark.isEmpty()) {
            ToastUtils2.showToast(this, getString(R.string.ly_choose_first));
            return;
        }
        mPresenter.submitLY(lyInfo.activeId, lyInfo.questionId, remark, chosen, null);
    }

    private void done() {
        WorkbenchMmkvCache.getInstance2().putLyInfo(null);
        RxBus2.getDefault().post(false, "RXBUG_TAG_UPDATA_LY");
        finish();
    }

    @Override
    public void onSubmitLYSuc() {
        ToastUtils2.showToast(this, getString(R.string.ly_submit_success));
        done();
    }

    @Override
    public void onSubmitLYFail() {
        ToastUtils2.showToast(this, getString(R.string.ly_submit_fail));
    }

    @Override
    public void onByLYSuc() {
        done();
    }

    @Override
    public void onByLYFail() {
        ToastUtils2.showToast(this, getString(R.string.ly_submit_fail));
    }
}
