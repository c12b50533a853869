/*
 * Shows an upgrade offer screen built from one BtUpgradeAllowInfo: a background, title texts, an
 * optional coupon, optional occupation and income pickers, an optional ID-photo upload row, a
 * nine-element description, an upgrade button and a decline link. Rows whose data is empty are
 * hidden rather than left blank. The fragment only renders and forwards clicks, and each action
 * goes to the presenter that startNew attaches before start(). While the upload row is visible,
 * the upgrade button stays disabled until updateIdentification(true) runs after a successful
 * upload, and the presenter can disable it again after a failed submit.
 */
package com.talrinor.payment.quanotor.counter.ui.btbrandsplit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BtMakeupInfo;
import com.talrinor.payment.quanotor.bury.BtUpgradeInfo;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.widget.clip.BackgroundImageView;
import com.talrinor.payment.quanotor.widget.clip.CouponView;

import java.util.ArrayList;

public class BtBrandSplitFragment extends CPFragment implements BtBrandSplitContract.View {

    /**
     * Screen content, read for every row in onViewCreated and again on each upgrade click, so a
     * click submits whatever selections this object holds at that moment.
     */
    @NonNull
    private final LocalPayResponse.BtUpgradeAllowInfo btUpgradeAllowInfo;
    /**
     * Passed unchanged to the presenter on the upgrade click and from there into the submit
     * request; it may be null.
     */
    @Nullable
    private final String token;
    /**
     * Set by startNew before start(). Every use checks for null, so a fragment without a presenter
     * ignores clicks and back presses instead of crashing.
     */
    @Nullable
    private BtBrandSplitContract.Presenter presenter;

    /**
     * Upload row, upload status label and upgrade button are assigned in onViewCreated and read by
     * updateIdentification, so updateIdentification must not run before the view is created.
     */
    private View identificationLayout;
    private View okBtn;
    private TextView identification;

    /**
     * Private, so instances come only from startNew, which also wires the presenter.
     */
    private BtBrandSplitFragment(int recordKey,
                                 @NonNull BaseActivity activity,
                                 @Nullable String token,
                                 @NonNull LocalPayResponse.BtUpgradeAllowInfo btUpgradeAllowInfo) {
        super(recordKey, activity, true, true);
        this.token = token;
        this.btUpgradeAllowInfo = btUpgradeAllowInfo;
    }

    /**
     * Hides the label when the text is null or empty instead of leaving an empty line. Otherwise
     * it makes the label visible again and fills it.
     */
    private void displayText(@NonNull TextView textView, @Nullable String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Builds the fragment and its presenter so that each holds the other. The presenter is
     * attached before start(), so the first click or back press already has one. The callback goes
     * to the presenter, which reports the screen's outcome through it.
     */
    public static void startNew(int recordKey,
                                @NonNull BaseActivity activity,
                                @Nullable String token,
                                LocalPayResponse.BtUpgradeAllowInfo btUpgradeAllowInfo,
                                @NonNull Callback callback) {
        BtBrandSplitFragment fragment = new BtBrandSplitFragment(recordKey, activity, token, btUpgradeAllowInfo);
        fragment.setPresenter(new BtBrandSplitPresenter(recordKey, fragment, callback));

        fragment.start();
    }

    //================================================================
    // Override CPFragment
    //================================================================
    @Override
    @CallSuper
    @MainThread
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);

        // The page event carries the coupon amount, or null when there is no coupon, together with
        // the title and subtitle.
        String couponMoney = null;
        final LocalPayResponse.Coupon coupon = btUpgradeAllowInfo.getNineFlowCoupon();//为null时表示没有优惠券
        if (null != coupon) {
            couponMoney = coupon.getAmount();
        }

        BtUpgradeInfo btUpgradeInfo = new BtUpgradeInfo(btUpgradeAllowInfo.getTitle(), btUpgradeAllowInfo.getSubTitle(), couponMoney);
        BuryManager.getEllaRia().onPage("JDPAYBT_UPGRADE_LOADED", btUpgradeInfo, BtBrandSplitFragment.class,true);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void viewModel) {
        // The layout is inflated without attaching it to the container; all binding happens in
        // onViewCreated.
        return inflater.inflate(R.layout.jdpay_ct_fragment_bt_brand_split, container, false);
    }

    @Override
    protected void onFinalBackPressed() {
        // Back handling is delegated to the presenter, which reports a user action and then
        // cancels through the callback.
        if (null != presenter) {
            presenter.onBackPressed();
        }
    }

    //================================================================
    // Implements View
    //================================================================
    @Override
    public void setPresenter(BtBrandSplitContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @MainThread
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        //=========================
        // background image
        //=========================
        BackgroundImageView backgroundImageView = view.findViewById(R.id.jdpay_ct_background);
        String backgroundUrl = btUpgradeAllowInfo.getBackgroundUrl();
        // Without a URL the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(backgroundUrl)) {
            backgroundImageView.setImageUrl(backgroundUrl);
        }

        //=========================
        // close button
        //=========================
        view.findViewById(R.id.jdpay_ct_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressBack();
            }
        });

        //=========================
        // title
        //=========================
        final TextView title = view.findViewById(R.id.jdpay_ct_title);
        String titleText = btUpgradeAllowInfo.getTitle();
        // Unlike the subtitle and the message, an empty title is not hidden; the layout's own text
        // stays.
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }

        final TextView subTitle = view.findViewById(R.id.jdpay_ct_sub_title);
        displayText(subTitle, btUpgradeAllowInfo.getSubTitle());

        final TextView message = view.findViewById(R.id.jdpay_ct_message);
        displayText(message, btUpgradeAllowInfo.getInfo());

        //=========================
        // coupon
        //=========================
        final CouponView couponView = view.findViewById(R.id.jdpay_ct_coupon);
        final LocalPayResponse.Coupon coupon = btUpgradeAllowInfo.getNineFlowCoupon();
        // The coupon card is shown only when a coupon object exists. The third text slot is always
        // passed as null.
        if (null != coupon) {
            couponView.setVisibility(View.VISIBLE);

            CouponView.TextData data = new CouponView.TextData(coupon.getCornerMark(),
                    coupon.getAmount(),
                    null,
                    coupon.getTitle(),
                    coupon.getDesc1(),
                    coupon.getDesc2()
            );

            couponView.updateText(data);
        } else {
            couponView.setVisibility(View.GONE);
        }

        //=========================
        // 职业类型
        //=========================
        final View vocation = view.findViewById(R.id.jdpay_ct_vocation);
        final TextView vocationResult = view.findViewById(R.id.jdpay_ct_vocation_result);
        final ArrayList<LocalPayConfig.JDPTypeOptionItem> vocationOptions = btUpgradeAllowInfo.getVocationOptions();
        if (vocationOptions.isEmpty()) {//没有职业类型选择列表，该控件不显示，也不必显示选择的结果
            vocation.setVisibility(View.GONE);
        } else {
            vocation.setVisibility(View.VISIBLE);
            // The label starts from the preselected name held in btUpgradeAllowInfo.
            vocationResult.setText(btUpgradeAllowInfo.getSelectVocationName());
            vocation.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The click event is logged and the list opened only when a presenter is
                    // attached.
                    if (null != presenter) {
                        BuryManager.getEllaRia().onClick("JDPAYBT_UPGRADE_OCCUPATION", BtBrandSplitFragment.class);
                        // This callback only changes the label. The value the upgrade click
                        // submits is read from btUpgradeAllowInfo.getSelectVocation(), not taken
                        // from data here. Cancelling leaves the label as it was.
                        presenter.onVocationClick(vocationOptions, new BtBrandMakeupListFragment.Callback() {
                            @Override
                            public void onSelect(@NonNull LocalPayConfig.JDPTypeOptionItem data) {
                                vocationResult.setText(data.getText());
                            }

                            @Override
                            public void onCancel() {
                                //do nothing
                            }
                        });
                    }
                }
            });
        }

        //=========================
        // 收入来源
        //=========================
        final View incomeSource = view.findViewById(R.id.jdpay_ct_income_source);
        final TextView incomeSourceResult = view.findViewById(R.id.jdpay_ct_income_source_result);
        final ArrayList<LocalPayConfig.JDPTypeOptionItem> incomeOptions = btUpgradeAllowInfo.getIncomeOptions();
        if (incomeOptions.isEmpty()) {//没有收入来源选择列表，该控件不显示，也不必显示选择的结果
            incomeSource.setVisibility(View.GONE);
        } else {
            incomeSource.setVisibility(View.VISIBLE);

            incomeSourceResult.setText(btUpgradeAllowInfo.getSelectIncomeName());
            incomeSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != presenter) {
                        BuryManager.getEllaRia().onClick("JDPAYBT_UPGRADE_INCOME", BtBrandSplitFragment.class);
                        // As with the occupation row, only the label changes here. The submitted
                        // choice is read from btUpgradeAllowInfo.getSelectIncome() at upgrade
                        // time.
                        presenter.onIncomeClick(incomeOptions, new BtBrandMakeupListFragment.Callback() {
                            @Override
                            public void onSelect(@NonNull LocalPayConfig.JDPTypeOptionItem data) {
                                incomeSourceResult.setText(data.getText());
                            }

                            @Override
                            public void onCancel() {
                                //do nothing
                            }
                        });
                    }
                }
            });
        }

        //=========================
        // 上传证件照
        //=========================
        identificationLayout = view.findViewById(R.id.jdpay_ct_identification);
        identification = view.findViewById(R.id.jdpay_ct_identification_state);
        final String uploadCompleteUrl = btUpgradeAllowInfo.getUploadCompleteUrl();
        // The upload row exists only when an upload completion URL is given, and that URL is what
        // the presenter opens. The row's visibility also decides, in updateIdentification, whether
        // the upgrade button has to wait for an upload.
        if (TextUtils.isEmpty(uploadCompleteUrl)) {
            identificationLayout.setVisibility(View.GONE);
        } else {
            identificationLayout.setVisibility(View.VISIBLE);
            identificationLayout.setOnClickListener(new View.OnClickListener() {

                // Each listener has its own guard, so rapid taps here do not block the upgrade
                // button, or the other way round. A tap that isDuplicate flags is dropped before
                // anything is logged.
                private final DuplicateUtil duplicateUtil = new DuplicateUtil();

                @Override
                public void onClick(View v) {
                    if (duplicateUtil.isDuplicate()) {
                        return;
                    }

                    if (null != presenter) {
                        BuryManager.getEllaRia().onClick("JDPAYBT_UPGRADE_IDCARD", BtBrandSplitFragment.class);
                        presenter.onIdentificationClick(uploadCompleteUrl, new Runnable() {

                            @Override
                            public void run() {//证照上传成功回调
                                // The success result is not applied at once. It is handed to
                                // postOnNextShow, and only then does it clear the status text and
                                // enable the upgrade button.
                                postOnNextShow(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateIdentification(true);
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }

        //===========================
        // 九要素描述
        //===========================
        final View nineElement = view.findViewById(R.id.jdpay_ct_nine_element);
        final TextView nineElementResult = view.findViewById(R.id.jdpay_ct_nine_element_result);
        String nineElementResultText = btUpgradeAllowInfo.getNineElementDesc();
        // The description row and its result text are shown or hidden together.
        if (TextUtils.isEmpty(nineElementResultText)) {
            nineElement.setVisibility(View.GONE);
            nineElementResult.setVisibility(View.GONE);
        } else {
            nineElement.setVisibility(View.VISIBLE);
            nineElementResult.setVisibility(View.VISIBLE);
            nineElementResult.setText(nineElementResultText);
        }

        //=========================
        // 升级按钮
        //=========================
        okBtn = view.findViewById(R.id.jdpay_ct_ok_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {

            // This guard is separate from the upload row's, so a tap on one does not throttle the
            // other.
            private final DuplicateUtil duplicateUtil = new DuplicateUtil();

            @Override
            public void onClick(View v) {
                if (duplicateUtil.isDuplicate()) {
                    return;
                }

                if (null != presenter) {
                    // Selections are read at click time, and either may be null when nothing was
                    // chosen.
                    LocalPayConfig.JDPTypeOptionItem vocationRes = btUpgradeAllowInfo.getSelectVocation();
                    LocalPayConfig.JDPTypeOptionItem incomeRes = btUpgradeAllowInfo.getSelectIncome();

                    String vocation = null;
                    if (vocationRes != null) {
                        vocation = vocationRes.getText();
                    }
                    String income = null;
                    if (incomeRes != null) {
                        income = incomeRes.getText();
                    }
                    // Only the display texts go into the click event; the presenter submits the
                    // items' values.
                    BuryManager.getEllaRia().onClick("JDPAYBT_UPGRADE_UPGRADE", new BtMakeupInfo(vocation, income), BtBrandSplitFragment.class);

                    // The presenter decides whether the protocol page comes first and whether
                    // disabled choices stop the submit.
                    presenter.onOkBtnClick(btUpgradeAllowInfo.getProtocolUrl(), token, vocationRes, incomeRes);
                }
            }
        });

        final TextView notSet = view.findViewById(R.id.jdpay_ct_not_set);
        String rejectDesc = btUpgradeAllowInfo.getRejectDesc();
        // An empty reject text keeps the layout's default label.
        if (!TextUtils.isEmpty(rejectDesc)) {
            notSet.setText(rejectDesc);
        }
        notSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining only logs and asks the presenter. The presenter leaves through the
                // view's back handling and does not call the callback directly.
                if (null != presenter) {
                    BuryManager.getEllaRia().onClick("JDPAYBT_UPGRADE_NOTUPGRADE", BtBrandSplitFragment.class);
                    presenter.onNotSetClick();
                }
            }
        });

        // Runs last, so identificationLayout and okBtn are already assigned. With the upload row
        // visible, this shows the status string and leaves the upgrade button disabled until an
        // upload succeeds. With the row hidden, it simply enables the button.
        updateIdentification(false);
    }

    @Override
    public void updateIdentification(boolean isOk) {
        // Without an upload row no upload can be required, so the button is enabled whatever isOk
        // says. For example, when the presenter calls this with false after a failed submit, the
        // button stays enabled if the row is hidden.
        if (identificationLayout.getVisibility() != View.VISIBLE) {
            okBtn.setEnabled(true);
            return;
        }

        // Success clears the status label, and failure shows the status string resource again; the
        // button's enabled state follows isOk.
        if (isOk) {
            identification.setText(null);
        } else {
            identification.setText(R.string.jdpay_ct_app_need);
        }

        okBtn.setEnabled(isOk);
    }

    /**
     * Reports how the screen ended, and it is called only by the presenter. onNext fires after a
     * submit succeeds or throws, and after any failure except the one that sends the user back to
     * the upload row. onCancel fires on back press.
     */
    public interface Callback {
        void onNext();
        void onCancel();
    }
}
