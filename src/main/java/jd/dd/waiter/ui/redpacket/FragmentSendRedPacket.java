/*
 * Lets the user enter an amount, title and remark for a red packet to another user, then sends it.
 * The fragment is built by newInstance with two pins, which onViewCreated reads back before it
 * binds the views and installs a watcher on the amount field. Each edit of the amount is cut to at
 * most two decimals and stripped of a leading zero. It is then mirrored into a display view,
 * checked against the 100 limit for the warning and colours, and used to enable or disable the
 * send button. Sending reads the mirrored amount and converts it to whole hundredths; on success
 * it returns a RedPacketData to the host activity as its result and finishes it.
 */
package jd.dd.waiter.ui.redpacket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.http.okhttp.ColorNetCallBack;
import jd.dd.network.tcp.protocol.bodybean.RedPacketData;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v3.utils.ToastUI;

public class FragmentSendRedPacket extends BaseFragment implements View.OnClickListener {

    private static final String TAG = FragmentSendRedPacket.class.getSimpleName();
    private String myPin;
    private String mUserPin;
    private ImageView mBackIv;
    private ImageView mHelpIv;
    private EditText mRedAmountEt;
    /**
     * Shows the normalised amount text; dealSendRedPacket parses the value to send from this view
     * rather than from the edit field.
     */
    private TextView mRedAmountTv;
    private EditText mRedTitleEt;
    private EditText mRedRemarkEt;
    private Button mSendRedBtn;
    private TextView mWarnTv;
    private View mView;
    private TextView mEditAmountUnit;
    private TextView mEditAmountTitle;
    /**
     * Inclusive upper bound on the amount: 100 passes, while 100.01 shows the warning and disables
     * sending.
     */
    private static final double MAX_AMOUNT = 100;
    /**
     * Digits kept after the decimal point; onTextChanged cuts off any beyond this.
     */
    private static final int DECIMAL_DIGITS = 2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in mView because initView looks up every child view through it.
        mView = inflater.inflate(R.layout.fragment_dd_send_red_packet, container, false);
        return mView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read first because initListener builds its preference key from mUserPin
        // and needs the views that initView binds.
        getParams();
        initView();
        initListener();
    }


    private void getParams() {
        if (getArguments() == null) {
            // Without arguments there are no pins to send with, so the host activity is closed.
            mHostActivity.finish();
            return;
        }
        myPin = getArguments().getString("myPin");
        mUserPin = getArguments().getString("userPin");
    }

    private void initView() {
        mBackIv = (ImageView) mView.findViewById(R.id.iv_back);
        mBackIv.setOnClickListener(this);
        mHelpIv = (ImageView) mView.findViewById(R.id.iv_help);
        mHelpIv.setOnClickListener(this);
        mRedAmountEt = (EditText) mView.findViewById(R.id.et_red_amount);
        mRedAmountTv = (TextView) mView.findViewById(R.id.tv_red_amount);
        mRedTitleEt = (EditText) mView.findViewById(R.id.et_red_title);
        mRedRemarkEt = (EditText) mView.findViewById(R.id.et_red_remark);
        mSendRedBtn = (Button) mView.findViewById(R.id.btn_send_red);
        mSendRedBtn.setOnClickListener(this);
        mWarnTv = (TextView) mView.findViewById(R.id.tv_warn);
        mEditAmountUnit = (TextView) mView.findViewById(R.id.tv_red_amount_unit);
        mEditAmountTitle = (TextView) mView.findViewById(R.id.tv_red_amount_title);
    }

    private void initListener() {
        // Accepts digits and a decimal point but no sign, so a negative amount cannot be typed.
        mRedAmountEt.setKeyListener(new DigitsKeyListener(false, true));
        mRedAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each correcting branch calls setText, which fires this watcher again with the
                // corrected text, and then returns. Any exception thrown here is logged, and the
                // field is left as typed.
                try {
                    if (s.toString().contains(".")) {
                        // Example: "12.345" has its point at index 2 and 6 - 1 - 2 = 3 digits
                        // after it, so it is cut to its first 2 + 2 + 1 = 5 characters, "12.34",
                        // with the cursor moved to the end.
                        if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                            mRedAmountEt.setText(s);
                            mRedAmountEt.setSelection(s.length());
                            setRedPacketAmount(s.toString());
                            setWarnAboutAmount(s.toString());
                            setSendButtonStatus(s.toString());
                            return;
                        }
                    }
                    // A lone point becomes "0.", and the cursor is placed after the point at index
                    // 2.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        mRedAmountEt.setText(s);
                        mRedAmountEt.setSelection(2);
                        setRedPacketAmount(s.toString());
                        setWarnAboutAmount(s.toString());
                        setSendButtonStatus(s.toString());
                        return;
                    }
                    // A leading zero followed by anything other than a point is reduced to "0";
                    // for example "05" becomes "0", so whole amounts cannot start with zero.
                    if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            mRedAmountEt.setText(s.subSequence(0, 1));
                            mRedAmountEt.setSelection(1);
                            setRedPacketAmount(s.subSequence(0, 1).toString());
                            setWarnAboutAmount(s.subSequence(0, 1).toString());
                            setSendButtonStatus(s.subSequence(0, 1).toString());
                            return;
                        }
                    }
                    // Text that needed no correction updates the mirror, the warning and the
                    // button directly.
                    setRedPacketAmount(s.toString());
                    setWarnAboutAmount(s.toString());
                    setSendButtonStatus(s.toString());
                } catch (Exception e) {
                    LogUtils.d(TAG, "double parse error:" + s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // If an order id is stored for this user under a key built from the formatted pin, the
        // remark is prefilled with it through a format string.
        String orderIdKey = "chatting_user_consult_order_id_" + LogicUtils.getFormattedMyPin(mUserPin);
        String orderId = AppPreference.getString(mHostActivity, orderIdKey);
        if (!TextUtils.isEmpty(orderId)) {
            String redRemark = String.format(StringUtils.string(R.string.chatting_send_red_remark), orderId);
            mRedRemarkEt.setText(redRemark);
        }
    }

    private void setWarnAboutAmount(String amount) {
        try {
            // Unparsable text, such as an empty field, falls into the empty catch and leaves the
            // warning and colours as they were.
            Double redAmount = Double.valueOf(Double.parseDouble(amount));
            if (redAmount <= MAX_AMOUNT) {
                setWarn("", false);
                setAmountColor(Color.BLACK);
            } else {
                setWarn(StringUtils.string(R.string.red_amount_exceed_warn), true);
                setAmountColor(Color.RED);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Applies one colour to the amount label, unit and input, so all three turn red together when
     * the limit is passed.
     */
    private void setAmountColor(int color) {
        mEditAmountTitle.setTextColor(color);
        mEditAmountUnit.setTextColor(color);
        mRedAmountEt.setTextColor(color);
    }

    /**
     * Enables sending only for 0 < amount <= 100. For example, 0 and 100.5 disable it, 0.01 and
     * 100 enable it, and empty or unparsable text disables it through the catch.
     */
    private void setSendButtonStatus(String amount) {
        try {
            double redAmount = Double.parseDouble(amount);
            if (redAmount > MAX_AMOUNT) {
                mSendRedBtn.setEnabled(false);
            } else if (redAmount <= 0) {
                mSendRedBtn.setEnabled(false);
            } else {
                mSendRedBtn.setEnabled(true);
            }
        } catch (Exception e) {
            mSendRedBtn.setEnabled(false);
        }
    }


    private void setRedPacketAmount(String amount) {
        mRedAmountTv.setText(amount);
    }

    /**
     * The bundle keys match the ones getParams reads back.
     */
    public static FragmentSendRedPacket newInstance(String myPin, String userPin) {
        Bundle bundle = new Bundle();
        bundle.putString("myPin", myPin);
        bundle.putString("userPin", userPin);
        FragmentSendRedPacket fragmentSendRedPacket = new FragmentSendRedPacket();
        fragmentSendRedPacket.setArguments(bundle);
        return fragmentSendRedPacket;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            mHostActivity.finish();
        } else if (viewId == R.id.iv_help) {
            // The help page opens only when a context provider is registered; otherwise the tap
            // does nothing.
            IJMContextProvider provider = DDUniversalUI.getInstance().getContextProvider();
            if (provider != null) {
                provider.openRedpackAssistPage(mHostActivity);
            }
        } else if (viewId == R.id.btn_send_red) {
            dealSendRedPacket();

        }
    }

    private void dealSendRedPacket() {
        try {
            // Sending is refused with a failure toast while this account's waiter is not online.
            if (!WaiterManager.getInstance().getWaiter(myPin).getState().isOnline()) {
                ToastUI.showFailure(R.string.waiter_state_cs_offline_msg);
                return;
            }
            String title = mRedTitleEt.getEditableText().toString();
            String remark = mRedRemarkEt.getEditableText().toString();
            String redAmount = mRedAmountTv.getText().toString();
            double amount = Double.parseDouble(redAmount);
            // amount is entered in yuan, the request takes fen
            long realAmount = Math.round(amount * 100);
            if (TextUtils.isEmpty(title)) {
                // An empty title falls back to a default string, and finalTitle holds the result
                // so the callback can put it into the success result.
                title = StringUtils.string(R.string.send_red_default_title);
            }
            final String finalTitle = title;
            // Disabled before the request so a second tap cannot start another send. On failure it
            // stays disabled until the next amount edit runs setSendButtonStatus again.
            mSendRedBtn.setEnabled(false);
            UiFlavorsManager.getInstance().sendRedPacket(myPin, mUserPin, realAmount, finalTitle, remark, new ColorNetCallBack<String>() {
                @Override
                public void fail(int i, String s) {
                    // The message from the failed call, when present, is shown in the warning
                    // line.
                    if (!TextUtils.isEmpty(s)) {
                        setWarn(s, true);
                    }
                    setSendRedBtnStatus(false);
                }

                @Override
                public void success(String redpacketId) {
                    // Builds the result from the new packet id, the sender's pin and client app,
                    // the title and state 0. It then hands the result to the host activity under
                    // the activity_result_send_red_packet extra and closes the activity.
                    RedPacketData redPacketData = new RedPacketData();
                    RedPacketData.RedpacketBean redpacketBean = new RedPacketData.RedpacketBean();
                    RedPacketData.RedpacketBean.SenderBean senderBean = new RedPacketData.RedpacketBean.SenderBean();
                    senderBean.setPin(myPin);
                    senderBean.setApp(ConfigCenter.getClientApp(myPin));
                    redpacketBean.setSender(senderBean);
                    redpacketBean.setId(redpacketId);
                    redpacketBean.setState(0);
                    redpacketBean.setTitle(finalTitle);
                    redPacketData.setRedpacket(redpacketBean);
                    Intent intent = new Intent();
                    intent.putExtra("activity_result_send_red_packet", redPacketData);
                    mHostActivity.setResult(Activity.RESULT_OK, intent);
                    mHostActivity.finish();
                }
            });

        } catch (Exception e) {
            // Catches failures such as amount text that does not parse; nothing is shown to the
            // user.
            LogUtils.d(TAG, "send red packet error: " + e);
        }
    }


    /**
     * Posts the update to the UI thread so callers on any thread can use it, and does nothing when
     * mHostActivity is null.
     */
    private void setWarn(final String warnMsg, final boolean visible) {
        if (mHostActivity == null) {
            return;
        }
        mHostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWarnTv.setText(warnMsg);
                if (visible) {
                    mWarnTv.setVisibility(View.VISIBLE);
                } else {
                    mWarnTv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Uses the same UI-thread posting and null guard as setWarn; the failure callback calls it.
     */
    private void setSendRedBtnStatus(final boolean enable) {
        if (mHostActivity == null) {
            return;
        }
        mHostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSendRedBtn.setEnabled(enable);
            }
        });
    }

}
