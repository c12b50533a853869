/*
 * Shows the outcome of grabbing a red packet as a DialogFragment. The nested serializable payload
 * is built by one of three converters from network event beans, each setting a fixed result code;
 * newInstance stores it and the user pin in the arguments, onCreate reads them back, onCreateView
 * finds the views and onViewCreated fills them. An expired packet shows the failed layout and
 * every other code shows the amount. The close button dismisses the dialog, and the history link
 * dismisses it and then opens the history page for the stored pin.
 */
package jd.dd.waiter.v2.gui.dialogs;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.down.TcpDownEvent;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.R;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;

/**
 * 红包弹框
 */
public class RedPacketDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Used as the log tag when the history page is opened.
     */
    private static final String TAG = RedPacketDialog.class.getSimpleName();

    /**
     * Stays null when the fragment has no arguments; onViewCreated then fills nothing and sets no
     * click listeners.
     */
    private RedPacketPojo mData;
    private String mMyPin;

    /**
     * Serializable so newInstance can put it in the argument Bundle, which the fragment reads back
     * in onCreate.
     */
    public static class RedPacketPojo implements Serializable {
        public String wishing;//祝福语
        public String sendUserId;//谁发送的红包 昵称
        public String amount;//金额
        public String imageUrl;//头像 url
        /**
         * In the shown code only the three converters below set this, to "0", "2" or "3".
         */
        public String resultCode;//结果码 = 0 成功 = 2 领过了 = 3 过期领不了

        // 已经过期的红包信息
        public static RedPacketPojo convertExpired(TcpDownEvent.ResultDataBean data) {
            // Each converter turns a null bean into a null payload; all three copy the same four
            // fields and differ only in the bean type and the result code.
            if (data == null) {
                return null;
            }

            RedPacketPojo pojo = new RedPacketPojo();
            pojo.wishing = data.wishing;
            pojo.sendUserId = data.sendUserId;
            // The amount is copied even for an expired packet, though the expired layout does not
            // show it.
            pojo.amount = data.grabRedPackAmount;
            pojo.imageUrl = data.imageUrl;
            pojo.resultCode = "3";
            return pojo;
        }

        // 已领取的红包信息
        public static RedPacketPojo convertReceived(TcpDownEvent.ResultDataBean data) {
            if (data == null) {
                return null;
            }

            RedPacketPojo pojo = new RedPacketPojo();
            pojo.wishing = data.wishing;
            pojo.sendUserId = data.sendUserId;
            pojo.amount = data.grabRedPackAmount;
            pojo.imageUrl = data.imageUrl;
            pojo.resultCode = "2";
            return pojo;
        }

        // 成功领取的红包信息
        public static RedPacketPojo convertSucceed(TcpDownEvent.RedPackDataBean data) {
            if (data == null) {
                return null;
            }

            RedPacketPojo pojo = new RedPacketPojo();
            pojo.wishing = data.wishing;
            pojo.sendUserId = data.sendUserId;
            pojo.amount = data.grabRedPackAmount;
            pojo.imageUrl = data.imageUrl;
            pojo.resultCode = "0";
            return pojo;
        }
    }

    private FrameLayout mCloseLayout;

    // 抢到的布局
    private View mSucceedLayout;
    private ImageView mUserAvatar;// 头像
    private TextView mUserName;// 昵称
    private TextView mAmountTextView;// 金额

    // 没抢到的布局
    private View mFailedLayout;
    private TextView mFailedTextView;

    // 查看历史记录
    private TextView mHistoryTextView;
    private TextView mRedPacketTitle;

    /**
     * The "data" and "myPin" keys must match the keys read back in onCreate.
     */
    public static RedPacketDialog newInstance(RedPacketPojo pojo, String myPin) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", pojo);
        bundle.putString("myPin", myPin);
        RedPacketDialog dialog = new RedPacketDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; onViewCreated registers this fragment as the listener on both
        // views.
        if (v.getId() == R.id.dialog_bottom_close) {
            closeDialog();
        } else if (v.getId() == R.id.red_packet_view_history) {
            clickHistory();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The dialog theme is set before the superclass call, ahead of the dialog being built
        // later in the lifecycle.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.red_packet_dialog);
        super.onCreate(savedInstanceState);

        // Arguments are null only when the fragment was not made through newInstance; both fields
        // then stay null.
        if (getArguments() != null) {
            mData = (RedPacketPojo) getArguments().getSerializable("data");
            mMyPin = getArguments().getString("myPin");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment machinery adds the returned view.
        View view = inflater.inflate(R.layout.layout_red_packet_dialog, container, false);
        // 抢到的布局
        mSucceedLayout = view.findViewById(R.id.receive_succeed_layout);

        // 没抢到的布局
        mFailedLayout = view.findViewById(R.id.receive_failed_layout);

        // 头像
        mUserAvatar = view.findViewById(R.id.red_packet_user_avatar_image_view);
        // 用户名
        mUserName = view.findViewById(R.id.red_packet_user_name_text_view);
        // 金额
        mAmountTextView = view.findViewById(R.id.red_packet_amount_title);
        // 没抢到的文字
        mFailedTextView = view.findViewById(R.id.red_packet_failed_title);
        // 关闭按钮
        mCloseLayout = view.findViewById(R.id.dialog_bottom_close);
        // 红包标题
        mRedPacketTitle = view.findViewById(R.id.send_red_packet_title);
        // 查看历史
        mHistoryTextView = view.findViewById(R.id.red_packet_view_history);

        // The null checks inside skip the animation when no dialog or window exists at this point.
        initAnim();
        return view;
    }

    private void initAnim() {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // The same style resource set in onCreate also supplies the window animations.
                window.getAttributes().windowAnimations = R.style.red_packet_dialog;
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (mData == null) {
            return;
        }

        // 只有过期的红包展示没抢到的布局，其余结果码都展示金额
        switch (mData.resultCode) {
            // Only "3" shows the failed layout, whose text is left as the layout defines it; "0",
            // "2" and any other code take the default branch and show the amount.
            case "3":// 过期了
                mSucceedLayout.setVisibility(View.GONE);
                mFailedLayout.setVisibility(View.VISIBLE);
                break;

            default:
                mSucceedLayout.setVisibility(View.VISIBLE);
                mFailedLayout.setVisibility(View.GONE);
                String amount = mData.amount;
                // formatAmount returns null when the amount is null or empty.
                ViewUtils.setText(mAmountTextView, formatAmount(amount));
                break;
        }

        String wishing = mData.wishing;
        String sendUserId = mData.sendUserId;
        String imageUrl = mData.imageUrl;

        // The title shows the wishing text; the name line below formats sendUserId, which the
        // payload describes as the sender's nickname, into a string resource.
        ViewUtils.setText(mRedPacketTitle, wishing);

        // 昵称
        ViewUtils.setText(mUserName, getString(R.string.jm_red_packet_title, sendUserId));

        // The avatar is drawn as a circle, and the default chat icon is passed as the fallback
        // image.
        ImageLoader.getInstance().displayCircleImage(mUserAvatar, imageUrl, R.drawable.jm_chat_default_icon);

        // Listeners are set only after the data check above has passed.
        mCloseLayout.setOnClickListener(this);
        mHistoryTextView.setOnClickListener(this);
    }

    /**
     * Any exception from dismiss is swallowed, so neither click path can crash on it.
     */
    private void closeDialog() {
        try {
            dismiss();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * The dialog is dismissed before navigating; if the context provider is null, the click just
     * closes the dialog.
     */
    private void clickHistory() {
        // 先关闭页面
        closeDialog();
        // 然后跳转到红包历史
        IJMContextProvider contextProvider = DDUniversalUI.getInstance().getContextProvider();
        if (contextProvider != null) {
            contextProvider.startRedPacketHistory(getActivity(), mMyPin);
            LogUtils.i(TAG, "打开红包历史页面，pin: " + mMyPin);
        }
    }

    /**
     * The enlarged span covers characters from 0 up to the amount's length, so it enlarges the
     * amount only when the string resource puts it first. For example, "8.88" makes the first four
     * characters 3.1 times larger.
     */
    private SpannableString formatAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return null;
        }

        String success = getString(R.string.red_packet_success, amount);

        SpannableString span = new SpannableString(success);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(3.1F);
        span.setSpan(relativeSizeSpan, 0, amount.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }
}
