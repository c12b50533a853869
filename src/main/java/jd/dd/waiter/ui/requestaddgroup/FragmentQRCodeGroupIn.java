/*
 * Parses the QR payload JSON into QRCodeParam, asks the service for that group's info, and shows
 * the avatar, a name-or-gid line with the member count, and a verification field if the group
 * needs one. The apply button sends a join request built from the parsed fields and the entered
 * code. Replies arrive through onServiceReceivedPacket: "group_get_result" fills the views and
 * sets mIsMarketGroup, which onClick later reads, and "group_in" shows the result toast. getParams
 * sends the info request before initView binds the views that dealGroupInfoResult writes to.
 */
package jd.dd.waiter.ui.requestaddgroup;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_group_info;
import jd.dd.network.tcp.protocol.down.down_group_in;
import jd.dd.network.tcp.protocol.down.group_info;
import jd.dd.network.tcp.protocol.up.up_group_in;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v3.utils.ToastUI;

public class FragmentQRCodeGroupIn extends BaseFragment implements View.OnClickListener, BaseHelpInterface {

    private static final String TAG = FragmentQRCodeGroupIn.class.getSimpleName();
    private static final String KEY_MY_PIN = "my_pin";
    private static final String KEY_QR_CODE_PARAM = "qr_code_param";
    private String myPin;
    private String mQRCodeParam;
    private BaseHelper          mBaseHelper;
    private View                mRootView;
    private ImageView mBackIv;
    private ImageView mGroupAvatarIv;
    private TextView mGroupInfoTv;
    private EditText mGroupVerificationEt;
    private Button mApplyBt;

    /**
     * This stays false until the group-info reply sets it, so a click before that reply is not
     * blocked by this check.
     */
    private boolean mIsMarketGroup; // 是否营销群

    /**
     * Gson maps the payload keys gid, encrypt, codeApp and qrV onto these fields, and an absent
     * int key stays 0. For example, {"gid":"g1","qrV":2} gives gid "g1", encrypt null, codeApp 0
     * and qrV 2.
     */
    public static class QRCodeParam implements Serializable {
        @SerializedName("gid")
        @Expose
        public String gid;
        @SerializedName("encrypt")
        @Expose
        public String encrypt;
        @SerializedName("codeApp")
        @Expose
        public int codeApp;
        @SerializedName("qrV")
        @Expose
        public int qrV;
    }

    /**
     * This is null until getParams parses it, and onClick and the request both use its gid.
     */
    private QRCodeParam mParam;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getParams();

        initView();
    }

    private void getParams() {
        if (getArguments() == null) {
            mHostActivity.finish();
        }
        myPin = getArguments().getString(KEY_MY_PIN);
        mQRCodeParam = getArguments().getString(KEY_QR_CODE_PARAM);

        Gson gson = new Gson();
        try {
            // Malformed JSON throws and the host is finished here, while a null string makes Gson
            // return null, which isValidParam then rejects.
            mParam = gson.fromJson(mQRCodeParam, QRCodeParam.class);
        } catch (Exception e) {
            LogUtils.d(TAG, "param: " + mQRCodeParam + "exception: " + e);
            mHostActivity.finish();
            return;
        }
        if (!isValidParam(myPin, mParam)) {
            mHostActivity.finish();
            return;
        }

        // The request holds exactly this one gid, which is why dealGroupInfoResult reads only the
        // first group of the reply.
        List<String> gids = new ArrayList<>();
        gids.add(mParam.gid);
        ServiceManager.getInstance().sendGetGroupInfoMessage(myPin, gids, 3L);

    }

    /**
     * Only the pin and gid are required. encrypt, codeApp and qrV are optional and are copied into
     * the request only when set.
     */
    private boolean isValidParam(String myPin, QRCodeParam param) {
        if (TextUtils.isEmpty(myPin))
            return false;

        if (param == null)
            return false;

        if (TextUtils.isEmpty(param.gid))
            return false;

        return true;
    }

    /**
     * The checks run in order: a marketing group shows a failure toast; then a visible
     * verification field left empty shows another failure toast; only then is the join request
     * built and sent.
     */
    @Override
    public void onClick(View v) {
        if (mHostActivity == null) {
            return;
        }
        int viewId = v.getId();

        // apply button
        if (viewId == 2131298450) {
            if (mIsMarketGroup) {
                ToastUI.showFailure(StringUtils.string(getActivity(), 2131823515));
                return;
            }
            boolean needsVerify = false;
            // When the field is hidden, its current text still goes into sCode.
            String verification = mGroupVerificationEt.getText().toString();
            if (mGroupVerificationEt.getVisibility() == View.VISIBLE && TextUtils.isEmpty(verification)) {
                needsVerify = true;
            }
            if (needsVerify) {
                ToastUI.showFailure(StringUtils.string(getActivity(), 2131822253));
                return;
            }

            up_group_in.Body body = new up_group_in.Body();
            body.gid = mParam.gid;
            body.nickName = null;
            body.sCode = verification;
            body.reason = null;
            body.labelId = null;
            body.notice = null;
            // Empty or zero QR fields are skipped, which leaves the body's own values for them
            // untouched; with qrV 0, for example, body.qrV is never assigned.
            if (!TextUtils.isEmpty(mParam.encrypt))
                body.encrypt = mParam.encrypt;
            if (mParam.codeApp != 0)
                body.codeApp = mParam.codeApp;
            if (mParam.qrV != 0)
                body.qrV = mParam.qrV;

            // The gid is passed both as an argument and inside the body, and the client app value
            // is looked up for this pin.
            ServiceManager.getInstance().sendGroupIn(myPin, ConfigCenter.getClientApp(myPin), mParam.gid, body);
        } else if (viewId == 2131298452) { // back button
            mHostActivity.finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView =  inflater.inflate(2131493686, container, false);
        mBaseHelper = new BaseHelper(mHostActivity, this);
        return mRootView;
    }

    private void initView() {
        mBackIv = (ImageView) mRootView.findViewById(2131298452);
        mBackIv.setOnClickListener(this);
        mGroupAvatarIv = (ImageView) mRootView.findViewById(2131298451);
        mGroupInfoTv = (TextView) mRootView.findViewById(2131298453);
        mGroupVerificationEt = (EditText) mRootView.findViewById(2131298454);

        mApplyBt = (Button) mRootView.findViewById(2131298450);
        mApplyBt.setOnClickListener(this);
    }

    /**
     * The packet is dispatched on its type string after the base class has handled it.
     */
    @Override
    public void onServiceReceivedPacket(BaseMessage message) {
        super.onServiceReceivedPacket(message);
        switch (message.type) {
            case "group_get_result":
                dealGroupInfoResult(message);
                break;
            case "group_in":
                // dealGroupInResult shows the toast for any group_in packet that has a body, and
                // the check below tests the code on its own to decide about the broadcast.
                dealGroupInResult(message);
                // The success broadcast and finish() run only when the packet carries code 1.
                if (message instanceof down_group_in && ((down_group_in) message).body != null
                        && 1 == ((down_group_in) message).body.code) {
                    BCLocaLightweight.notifyGroupInSuccess();
                    mHostActivity.finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any reply failing isValidGroupInfo closes the host. Otherwise the first group fills the
     * views, and the verification field is shown only when that group's sCode is non-empty.
     */
    private void dealGroupInfoResult(BaseMessage message) {
        if (!isValidGroupInfo(message)) {
            mHostActivity.finish();
            return;
        }
        down_get_group_info down = (down_get_group_info) message;
        group_info info = down.body.groups.get(0);
        String avatarId = info.avatar;
        String name = info.name;
        String gid = info.gid;
        // For example, a rosterSize of 12 becomes "12" for the format string.
        String count = String.valueOf(info.rosterSize);
        mIsMarketGroup = info.marketGroupFlag;

        ImageLoader.getInstance().displayCircleImage(mGroupAvatarIv, avatarId, 2131232843);
        String groupInfo = getGroupInfo(name, gid, count);
        mGroupInfoTv.setText(groupInfo);
        if (TextUtils.isEmpty(info.sCode)) {
            mGroupVerificationEt.setVisibility(View.GONE);
        } else {
            mGroupVerificationEt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取群信息
     */
    private String getGroupInfo(String gname, String gid, String rosterSize) {
        Resources resources = mHostActivity.getResources();
        String basicInfo;
        if (!TextUtils.isEmpty(gname)) {
            basicInfo = String.format(resources.getString(2131822077),
                    gname, rosterSize);
        } else {
            basicInfo = String.format(resources.getString(2131822077),
                    gid, rosterSize);
        }

        return basicInfo;
    }


    /**
     * Returns false for null, for a packet of another type, for a null body, or for a group list
     * that CollectionUtils.isListEmpty reports as empty.
     */
    private boolean isValidGroupInfo(BaseMessage message) {
        if (message == null)
            return false;

        down_get_group_info down = null;

        if (message instanceof down_get_group_info)
            down = (down_get_group_info) message;

        if (down == null)
            return false;

        if (down.body == null)
            return false;

        if (CollectionUtils.isListEmpty(down.body.groups))
            return false;

        return true;
    }

    /**
     * With code 1, the server's text is replaced by a local string; any other code shows the
     * server's msg as it is. A null body shows no toast.
     */
    private void dealGroupInResult(BaseMessage message) {
        down_group_in msg = (down_group_in) message;

        if (msg.body == null)
            return;

        String str = msg.body.msg;
        if (1 == msg.body.code) {
            str = StringUtils.string(2131822076);
        }
        ToastUI.showToast(str);
    }

    /**
     * These argument keys match the activity's extra keys by value but are separate constants.
     */
    public static FragmentQRCodeGroupIn newInstance(String myPin, String qrCodeParam) {

        Bundle args = new Bundle();
        args.putString(KEY_MY_PIN, myPin);
        args.putString(KEY_QR_CODE_PARAM, qrCodeParam);

        FragmentQRCodeGroupIn fragment = new FragmentQRCodeGroupIn();
        fragment.setArguments(args);
        return fragment;
    }
}
