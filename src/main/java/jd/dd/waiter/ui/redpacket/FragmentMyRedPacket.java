/*
 * Shows the details of one red packet the current user sent, loaded through a server round trip.
 * onViewCreated first reads the arguments and looks up the Waiter for myPin in getParams. If that
 * succeeds, it binds the views and sends a redPack/query event carrying the packet id. The answer
 * comes back through onServiceReceivedPacket as an event_message and is filtered by isValidPacket.
 * setView then fills the header (avatar, sender, wishing) and the detail part (amount, status,
 * first receiver), both posted to the UI thread with runOnUiThread.
 */
package jd.dd.waiter.ui.redpacket;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.TcpDownEvent;
import jd.dd.network.tcp.protocol.up.TcpUpEvent;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

public class FragmentMyRedPacket extends BaseFragment implements View.OnClickListener {

    private static final String TAG = FragmentMyRedPacket.class.getSimpleName();
    /**
     * Root view inflated in onCreateView; initView looks up every child view in it, so it has to
     * be set before onViewCreated runs.
     */
    private View mView;
    /**
     * Built with the host activity and this fragment in onCreateView, and released in onDestroy.
     */
    private BaseHelper mBaseHelper;

    private ImageView mBackIv;
    private ImageView mHelpIv;
    private ImageView mTopAvatarIv;
    private ImageView mBottomAvatarIv;
    private TextView mSendFromTv;
    private TextView mTitleTv;
    private TextView mSummaryTv;
    private TextView mReceiverTv;
    private TextView mReceiveTimeTv;
    private TextView mReceiveAmountTv;
    private RelativeLayout mReceiverContentRl;
    private TextView mCheckTv;

    /**
     * Account for myPin, found in getParams; initRequest reads its mall id from it, so it must be
     * non-null before a request is sent.
     */
    private Waiter mWaiter;
    private String myPin;
    private String mUserPin;
    private String mUserApp;
    private String mRedPacketId;

    /**
     * Stores the values under ActivityMyRedPacket's extra keys, and getParams reads them back with
     * the same keys.
     */
    public static FragmentMyRedPacket newInstance(String myPin, String userPin, String userApp, String redPacketId) {
        Bundle args = new Bundle();
        args.putString(ActivityMyRedPacket.KEY_MY_PIN, myPin);
        args.putString(ActivityMyRedPacket.KEY_USER_PIN, userPin);
        args.putString(ActivityMyRedPacket.KEY_USER_APP, userApp);
        args.putString(ActivityMyRedPacket.KEY_RED_PACKET_ID, redPacketId);
        FragmentMyRedPacket fragment = new FragmentMyRedPacket();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only TcpDownEvent messages are cast; anything else, or a packet that fails isValidPacket, is
     * dropped without touching the views.
     */
    private void dealEventMsg(BaseMessage message) {
        if (!(message instanceof TcpDownEvent)) {
            return;
        }
        TcpDownEvent downEvent = (TcpDownEvent) message;
        if (!isValidPacket(downEvent)) {
            return;
        }
        setView(downEvent.body.resultData);
    }

    /**
     * Returns null when either part is null or empty. Otherwise it joins
     * LogicUtils.getFormattedMyPin(myPin), an underscore and the app; for app "x", the result is
     * the formatted pin followed by "_x".
     */
    private String formatAppPin(String myPin, String app) {
        if (TextUtils.isEmpty(myPin) || TextUtils.isEmpty(app)) {
            return null;
        }
        return LogicUtils.getFormattedMyPin(myPin) + "_" + app;
    }

    /**
     * Returns true only when arguments exist and WaiterManager has a Waiter for myPin. In both
     * failing cases it finishes the host activity and returns false, so onViewCreated skips view
     * binding and the request.
     */
    private boolean getParams() {
        if (getArguments() == null) {
            mHostActivity.finish();
            return false;
        }
        myPin = getArguments().getString(ActivityMyRedPacket.KEY_MY_PIN);
        mUserPin = getArguments().getString(ActivityMyRedPacket.KEY_USER_PIN);
        mUserApp = getArguments().getString(ActivityMyRedPacket.KEY_USER_APP);
        mRedPacketId = getArguments().getString(ActivityMyRedPacket.KEY_RED_PACKET_ID);
        mWaiter = WaiterManager.getInstance().getWaiter(myPin);
        if (mWaiter == null) {
            LogUtils.d(TAG, "param error,myPin:" + myPin
                    + ";mUserPin:" + mUserPin
                    + ";mUserApp:" + mUserApp
                    + "mRedPacketId" + mRedPacketId);
            mHostActivity.finish();
            return false;
        }
        return true;
    }

    // Asks the server for the details of the red packet
    private void initRequest() {
        String mallId = mWaiter.getMallId();

        BaseMessage.Uid uid = new BaseMessage.Uid();
        // The client app and the packet raiser's pin both come from myPin.
        uid.app = ConfigCenter.getClientApp(myPin);
        uid.pin = myPin;
        uid.clientType = "android";

        TcpUpEvent.Body body = new TcpUpEvent.Body();
        // type "redPack" with subType "query" forms the request, while isValidPacket recognises
        // the reply by the single type "redPack_query".
        body.type = "redPack";
        body.subType = "query";
        body.vendorId = mallId;
        body.data = new HashMap<>();
        body.data.put("packId", mRedPacketId);
        body.data.put("packRaiser", uid);

        // Sent from myPin to the peer mUserPin/mUserApp. The reply is not returned here; it
        // arrives later through onServiceReceivedPacket.
        ServiceManager.getInstance().sendEventMessage(myPin, mUserPin, mUserApp, body);
    }

    /**
     * Only the back, help and history views get this fragment as click listener, and their ids are
     * the cases handled in onClick.
     */
    private void initView() {
        mBackIv = mView.findViewById(2131301770);
        mBackIv.setOnClickListener(this);
        mHelpIv = mView.findViewById(2131301774);
        mHelpIv.setOnClickListener(this);
        mTopAvatarIv = mView.findViewById(2131301782);
        mSendFromTv = mView.findViewById(2131301778);
        mTitleTv = mView.findViewById(2131301781);
        mSummaryTv = mView.findViewById(2131301779);
        mReceiverContentRl = mView.findViewById(2131301777);
        mBottomAvatarIv = mView.findViewById(2131301771);
        mReceiverTv = mView.findViewById(2131301776);
        mReceiveTimeTv = mView.findViewById(2131301775);
        mReceiveAmountTv = mView.findViewById(2131301769);
        mCheckTv = mView.findViewById(2131301772);
        mCheckTv.setOnClickListener(this);
    }

    /**
     * A reply is accepted only if it has a body, its type is exactly "redPack_query", resultCode
     * is the string "0" and resultData is present. A reply with resultCode "1" is rejected, so the
     * views keep whatever the inflated layout shows.
     */
    private boolean isValidPacket(TcpDownEvent packet) {
        if (packet.body == null) {
            return false;
        }
        if (!TextUtils.equals(packet.body.type, "redPack_query")) {
            return false;
        }
        if (!TextUtils.equals(packet.body.resultCode, "0")) {
            return false;
        }
        if (packet.body.resultData == null) {
            return false;
        }
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mView = inflater.inflate(2131493208, container, false);
        mBaseHelper = new BaseHelper(mHostActivity, this);

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
        }
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage message) {
        super.onServiceReceivedPacket(message);
        // Only event_message packets are handled here; every other type reaches default and is
        // ignored once the base class has seen it.
        switch (message.type) {
            case "event_message":
                dealEventMsg(message);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView and initRequest run only when getParams succeeds, because initRequest needs
        // mWaiter and the reply handlers write to the bound views.
        if (getParams()) {
            initView();
            initRequest();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131301770: // back
                mHostActivity.finish();
                break;
            case 2131301774: // help
                // The context provider can be null, and then the click does nothing.
                IJMContextProvider contextProvider = DDUniversalUI.getInstance().getContextProvider();
                if (contextProvider != null) {
                    contextProvider.openRedpackAssistPage(mHostActivity);
                }
                break;
            case 2131301772: // red packet history
                contextProvider = DDUniversalUI.getInstance().getContextProvider();
                if (contextProvider != null) {
                    contextProvider.startRedPacketHistory(mHostActivity, myPin);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns without posting when there is no host or initView has not bound mTopAvatarIv;
     * otherwise the update runs on the UI thread.
     */
    private void setMyRedTitle(final String avatar, final String sendFrom, final String wishing) {
        if (mHostActivity == null || mTopAvatarIv == null) {
            return;
        }
        mHostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageLoader.getInstance().displayCircleImage(mTopAvatarIv, avatar, 2131232843);
                mSendFromTv.setText(String.format(StringUtils.string(2131824031), sendFrom));
                // A null or empty wishing falls back to a fixed string resource.
                if (!TextUtils.isEmpty(wishing)) {
                    mTitleTv.setText(wishing);
                } else {
                    mTitleTv.setText(StringUtils.string(2131824463));
                }
            }
        });
    }

    /**
     * The sender text is always myPin. Only the avatar comes from the stored user, and it is
     * passed as null when no user was found.
     */
    private void setMyRedTitle(UserEntity userEntity, String wishing) {
        if (userEntity == null) {
            setMyRedTitle(null, myPin, wishing);
        } else {
            setMyRedTitle(userEntity.getAvatar(), myPin, wishing);
        }
    }

    /**
     * Three states decide the summary. Expired hides the receiver row whatever isReceived says.
     * Not expired and not received shows the unreceived text with the row hidden. Received shows
     * the row filled with the receiver's avatar, name and time plus the same amount. For example,
     * isExpire false, isReceived true and amount "5" formats the summary from "5" and the past
     * text and makes the row visible.
     */
    private void setMyRedDetail(final boolean isExpire, final boolean isReceived, final String receiverAvater, final String receiverName, final String receiverTime, final String amount) {
        if (mHostActivity == null) {
            return;
        }
        mHostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String past = StringUtils.string(2131824032);
                String unreceived = StringUtils.string(2131824034);
                String expire = StringUtils.string(2131824033);
                if (isExpire) {
                    mReceiverContentRl.setVisibility(View.GONE);
                    mSummaryTv.setText(String.format(StringUtils.string(2131824030), amount, expire));
                } else {
                    if (!isReceived) {
                        mSummaryTv.setText(String.format(StringUtils.string(2131824030), amount, unreceived));
                        mReceiverContentRl.setVisibility(View.GONE);
                    } else {
                        mSummaryTv.setText(String.format(StringUtils.string(2131824030), amount, past));
                        mReceiverContentRl.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayCircleImage(mBottomAvatarIv, receiverAvater, 2131232843);
                        mReceiverTv.setText(receiverName);
                        mReceiveTimeTv.setText(receiverTime);
                        mReceiveAmountTv.setText(amount);
                    }
                }
            }
        });
    }

    // Only the first receiver of the packet is shown
    private void setMyRedDetail(final boolean isExpire, final String amount, final List<TcpDownEvent.RedPackDataBean.GrabRedPackInfoListBean> receivers) {
        // An empty list counts as not received, and the receiver fields are passed as nulls.
        if (CollectionUtils.isListEmpty(receivers)) {
            setMyRedDetail(isExpire, false, null, null, null, amount);
        } else {
            TcpDownEvent.RedPackDataBean.GrabRedPackInfoListBean receiver = receivers.get(0);
            // grabUserId is what appears as the receiver's name.
            setMyRedDetail(isExpire, true, receiver.imageUrl, receiver.grabUserId, receiver.successTime, amount);
        }
    }

    /**
     * Looks up the current user's stored entity by myPin and the app pin from formatAppPin. It
     * then passes wishing to the header, and expired, amount and the receiver list to the detail
     * part.
     */
    private void setView(TcpDownEvent.ResultDataBean resultDataBean) {
        String appPin = formatAppPin(myPin, ConfigCenter.getClientApp(myPin));
        UserEntity user = UserService.queryByAppPin(mHostActivity, myPin, appPin);
        String wishing = resultDataBean.wishing;
        boolean isExpire = resultDataBean.expired;
        String sendRedPackAmount = resultDataBean.sendRedPackAmount;
        setMyRedTitle(user, wishing);
        setMyRedDetail(isExpire, sendRedPackAmount, resultDataBean.grabRedPackInfoList);
    }
}
