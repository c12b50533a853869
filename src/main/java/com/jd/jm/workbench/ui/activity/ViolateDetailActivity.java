/*
 * Loads one violation record by the "id" extra and shows its fields, status badge and the actions
 * allowed for its status. `onCreate` binds the views, opens a progress dialog and starts
 * `queryIllegalInfo`. On success that stores the record in `illegalInfo` and calls `updateUI`.
 * `setOperateToolbarState` picks the visible buttons from the record's status. The confirm button
 * opens a dialog whose request, on success, marks the record confirmed locally and refreshes the
 * badge and buttons without fetching the record again.
 */
package com.jd.jm.workbench.ui.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.net.packet.ConfirmIllegalResponse;
import com.jd.jm.workbench.net.packet.IllegalInfoResponse;
import com.jd.jmworkstation.data.entity.IllegalInfo;
import com.jd.jmworkstation.data.entity.LimitFeature;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.push.NetErrorConsumer;
import com.jd.push.IllegalApi;
import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.meltatix.application.AppActivityManager;
import com.meltatix.protocol.http.HttpResponse2;
import com.meltatix.utils.StringUtils2;

import io.reactivex.functions.Consumer;
import toast.ToastUtil2;

import java.util.List;

@DorsaLiaUri(path = "/JmWorkbenchModule/ViolateDetailActivity")
public class ViolateDetailActivity extends ParamBasicActivity implements View.OnClickListener {
    private TextView tv_violate_name;
    private TextView tv_explain_type;
    private TextView tv_violate_id;
    private TextView tv_violate_type;
    private TextView tv_violate_handle;
    private TextView tv_violate_time;
    private TextView tv_explain_end_time;
    private TextView tv_sku_id;
    private TextView tv_order_id;
    private TextView tv_violate_detail;
    private TextView tv_violate_limit;
    private TextView tv_violate_arbitrage;
    private TextView tv_violate_other;
    private View lin_arbitrage;
    /**
     * Null until `queryIllegalInfo` succeeds. `onClick` and `showConfirm` read it without a null
     * check, but the buttons they serve are inside `lin_operate`, which stays hidden until a
     * loaded record makes `setOperateToolbarState` show it.
     */
    private IllegalInfo illegalInfo;
    private View lin_operate;
    private TextView btn_look_rule;
    private TextView btn_confirm;
    private TextView btn_explain;
    private TextView btn_look_explain;

    private ImageView iv_detail_go;
    private View lin_detail;

    @Override
    public int getLayoutID() {
        return R.layout.activity_violate_list_detail;
    }

    @Override
    public String getPageID() {
        return null;
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StartUpTrace.recordActivityOnCreateStart("com.jd.jm.workbench.ui.activity.ViolateDetailActivity");
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate.setTitleResource(R.string.violate_detail);
        // Falls back to 0 when there are no extras. `getLong` also returns 0 when the "id" key is
        // absent.
        long id = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getLong("id");
        }
        tv_violate_name = findViewById(R.id.tv_violate_name);
        tv_explain_type = findViewById(R.id.tv_explain_type);
        tv_violate_id = findViewById(R.id.tv_violate_id);
        tv_violate_type = findViewById(R.id.tv_violate_type);
        tv_violate_handle = findViewById(R.id.tv_violate_handle);
        tv_violate_time = findViewById(R.id.tv_violate_time);
        tv_explain_end_time = findViewById(R.id.tv_explain_end_time);
        tv_sku_id = findViewById(R.id.tv_sku_id);
        tv_order_id = findViewById(R.id.tv_order_id);
        tv_violate_detail = findViewById(R.id.tv_violate_detail);
        tv_violate_limit = findViewById(R.id.tv_violate_limit);
        tv_violate_other = findViewById(R.id.tv_violate_other);
        lin_operate = findViewById(R.id.lin_operate);
        btn_look_rule = findViewById(R.id.btn_look_rule);
        btn_look_rule.setText(getString(R.string.look_all_rules));
        btn_confirm = findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        btn_explain = findViewById(R.id.btn_explain);
        btn_explain.setOnClickListener(this);
        btn_look_explain = findViewById(R.id.btn_look_explain);
        btn_look_explain.setOnClickListener(this);
        // The action bar stays hidden until the record's status decides which buttons apply.
        lin_operate.setVisibility(View.GONE);
        iv_detail_go = findViewById(R.id.iv_detail_go);
        lin_detail = findViewById(R.id.lin_detail);
        // INVISIBLE rather than GONE keeps the badge laid out, so `getWidth` gives a real width
        // when the slide-in animation starts.
        tv_explain_type.setVisibility(View.INVISIBLE);
        lin_arbitrage = findViewById(R.id.lin_arbitrage);
        tv_violate_arbitrage = findViewById(R.id.tv_violate_arbitrage);
        // The progress dialog opened here is dismissed once queryIllegalInfo gets a response.
        showProgressDialog("", true);
        queryIllegalInfo(id);
    }

    @SuppressLint("CheckResult")
    private void queryIllegalInfo(long id) {
        IllegalApi.queryIllegalInfo(id, pluginToken, pluginAppKey, pluginSecret).compose(this.<HttpResponse2>bindDestroy())
                .subscribe(new Consumer<HttpResponse2>() {
                    @Override
                    public void accept(HttpResponse2 httpResponse) throws Exception {
                        // Dismissed before branching, so the dialog closes for both the success
                        // and the failure response.
                        dismissProgressDialog();
                        IllegalInfoResponse illegalInfoResponse = (IllegalInfoResponse) httpResponse.packet;
                        if (illegalInfoResponse.success && illegalInfoResponse.getIllegalInfo() != null) {
                            illegalInfo = illegalInfoResponse.getIllegalInfo();
                            if (illegalInfo != null) {
                                updateUI();
                            }
                        } else {
                            // Uses the server's message when it has one, otherwise a generic retry
                            // text.
                            if (!StringUtils2.isEmpty(httpResponse.message)) {
                                ToastUtil2.show(mSelf, httpResponse.message);
                            } else {
                                ToastUtil2.show(mSelf, getString(R.string.failed_slip_try_again_later));
                            }
                        }
                    }

                }, new NetErrorConsumer(this));
    }

    private void updateUI() {
        // Hidden again first, so a reload never leaves buttons from a previous state visible
        // before `setOperateToolbarState` runs.
        lin_operate.setVisibility(View.GONE);
        if (illegalInfo == null) {
            return;
        }
        setOperateToolbarState();
        tv_explain_type.setText(illegalInfo.getCheckAndAppealStatusDesc());
        // After 300 ms the badge is shifted right by its own width and animated back to 0 over 300
        // ms. A 120 px badge slides in from 120 px to the right.
        tv_explain_type.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_explain_type.setVisibility(View.VISIBLE);
                tv_explain_type.setTranslationX(tv_explain_type.getWidth());
                tv_explain_type.animate().translationX(0).setDuration(300).start();
            }
        }, 300);
        // Statuses 1, 2 and 5 get the red badge and all others get the gray one. The confirm path
        // later forces gray for status 4.
        if (illegalInfo.getCheckAndAppealStatus() == 1 || illegalInfo.getCheckAndAppealStatus() == 5 || illegalInfo.getCheckAndAppealStatus() == 2) {
            //红底
            tv_explain_type.setBackgroundResource(R.drawable.shape_red_left_round_selector);
        } else {
            //灰底
            tv_explain_type.setBackgroundResource(R.drawable.shape_gray_flag_left_round_selector);
        }
        tv_violate_name.setText(illegalInfo.getBusTypeName());
        // Concatenating with "" turns the numeric id into text, since `setText` with an int would
        // be read as a resource id.
        tv_violate_id.setText(illegalInfo.getId() + "");
        tv_violate_type.setText(illegalInfo.getIllegalTypeDesc());
        tv_violate_handle.setText(illegalInfo.getProcess());
        // The arbitrage row is shown only for a positive amount. Otherwise it keeps whatever
        // visibility the layout gives it.
        if (illegalInfo.getArbitrageMoney() > 0) {
            lin_arbitrage.setVisibility(View.VISIBLE);
            tv_violate_arbitrage.setText(illegalInfo.getArbitrageMoney() + " " + getString(R.string.yuan));
        }
        tv_violate_time.setText(StringUtils2.formatDate(illegalInfo.getRealPenaltyDate()));
        tv_explain_end_time.setText(StringUtils2.formatDate(illegalInfo.getAppealEndTime()));
        tv_sku_id.setText(illegalInfo.getSkuIds());
        tv_order_id.setText(illegalInfo.getOrderIds());
        tv_violate_detail.setText(illegalInfo.getContent());
        // Only when the record has content images does the detail row get the arrow and a click
        // handler. The handler passes the whole record, serialized under "illegalInfo", to the
        // content detail link.
        if (illegalInfo.getContentImgs() != null && !illegalInfo.getContentImgs().isEmpty()) {
            iv_detail_go.setVisibility(View.VISIBLE);
            lin_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("illegalInfo", illegalInfo);
                    startActivity("DeepLink://com.jd.jm.workbench/contentDetail", bundle);
                }
            });
        } else {
            iv_detail_go.setVisibility(View.GONE);
        }

        List<LimitFeature> limitFeatures = illegalInfo.getLimitFeatures();
        // Joins the feature descriptions with newlines and adds none after the last, so three
        // features give "a\nb\nc". With no features the limit text keeps its layout default.
        if (limitFeatures != null && limitFeatures.size() > 0) {
            StringBuilder limit = new StringBuilder();
            for (int i = 0; i < illegalInfo.getLimitFeatures().size(); i++) {
                if (i != illegalInfo.getLimitFeatures().size() - 1) {
                    limit.append(limitFeatures.get(i).getDesc() + "\n");
                } else {
                    limit.append(limitFeatures.get(i).getDesc());
                }
            }
            tv_violate_limit.setText(limit.toString());
        }
    }

    private void setOperateToolbarState() {
        // Statuses 1, 3, 4 and 6 hide the whole action bar. Status 2 offers confirm and explain.
        // Any other status, such as 5, shows only the button to view the explanation.
        if (illegalInfo.getCheckAndAppealStatus() == 1 || illegalInfo.getCheckAndAppealStatus() == 3
                || illegalInfo.getCheckAndAppealStatus() == 4 || illegalInfo.getCheckAndAppealStatus() == 6) {
            lin_operate.setVisibility(View.GONE);
        } else {
            lin_operate.setVisibility(View.VISIBLE);
            if (illegalInfo.getCheckAndAppealStatus() == 2) {
                btn_confirm.setVisibility(View.VISIBLE);
                btn_explain.setVisibility(View.VISIBLE);
                btn_look_explain.setVisibility(View.GONE);
            } else {
                btn_confirm.setVisibility(View.GONE);
                btn_explain.setVisibility(View.GONE);
                btn_look_explain.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only confirm and the two explanation buttons are dispatched here. `btn_look_rule` gets
        // text in `onCreate` but no listener.
        if (viewId == R.id.btn_confirm) {
            showConfirm(getString(R.string.if_ok_click_confirm));
        } else if (viewId == R.id.btn_look_explain || viewId == R.id.btn_explain) {
            // Both explanation buttons open the appeal detail screen with the record's id, content
            // and current status.
            String url = Uri.parse("/JmWorkbenchModule/AppealDetailActivity").buildUpon().toString();
            Bundle bundle = new Bundle();
            bundle.putLong("id", illegalInfo.getId());
            bundle.putString("content", illegalInfo.getContent());
            bundle.putInt("status", illegalInfo.getCheckAndAppealStatus());
            startActivity(url, bundle);
        }
    }

    private void showConfirm(String message) {
        // The first listener sends the confirmation when the dialog's confirm button is chosen.
        // Cancel passes null, so it does nothing beyond closing the dialog.
        DialogHelper.showConfirmDialog(mSelf, false, getString(R.string.loginmodule_dialog_title01), message, getString(R.string.loginmodule_confirm),
                getString(R.string.loginmodule_cancel), view -> {
                    showProgressDialog("", true);
                    IllegalApi.confirmIllegal(illegalInfo.getId(), pluginToken, pluginAppKey, pluginSecret).compose(this.<HttpResponse2>bindDestroy()).subscribe(httpResponse -> {
                        ConfirmIllegalResponse response = (ConfirmIllegalResponse) httpResponse.packet;
                        if (response.success) {
                            // The record is updated only if the response's id matches the shown
                            // record. Setting status 4 locally puts it in the hidden set of
                            // `setOperateToolbarState`, so the action bar disappears without
                            // another fetch.
                            if (illegalInfo != null && illegalInfo.getId() == response.getId()) {
                                illegalInfo.setCheckAndAppealStatus(4);
                                illegalInfo.setCheckAndAppealStatusDesc(getString(R.string.businessmen_have_confirmed));
                                setOperateToolbarState();
                                tv_explain_type.setText(illegalInfo.getCheckAndAppealStatusDesc());
                                tv_explain_type.setBackgroundResource(R.drawable.shape_gray_flag_left_round_selector);
                            }
                        } else {
                            // The failure toast is shown only while this screen is still the
                            // current activity.
                            if (AppActivityManager.getInstance().getCurrentActivity() instanceof ViolateDetailActivity) {
                                if (!StringUtils2.isEmpty(httpResponse.message)) {
                                    ToastUtil2.show(mSelf, httpResponse.message);
                                } else {
                                    ToastUtil2.show(mSelf, getString(R.string.request_failed_please_try_again_later));
                                }
                            }
                        }
                        // Reached after both the success and the failure branches. Errors handled
                        // by `NetErrorConsumer` do not pass through here.
                        dismissProgressDialog();
                    }, new NetErrorConsumer(this));
                }, null);

    }

}
