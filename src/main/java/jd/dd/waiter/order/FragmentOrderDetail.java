/*
 * Shows the details of one customer order to a chat agent and lets the agent act on it. The
 * fragment reads the agent pin, customer pin, customer app id and order id from its arguments and
 * starts an order-detail request. When the result lands in mData, it fills the header, contact,
 * remark and payment views and hands the products and tracking entries to an OrderPickController,
 * which renders the product and track lists. The click and tab handlers return early until mData
 * is set. Separate requests decrypt the name and address, fetch a phone number to show and save an
 * edited agent remark, while a background lookup decides whether the customer pin is displayed
 * masked.
 */
package jd.dd.waiter.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jd.dd.AppId;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.entities.IepProduct;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.color.request.OrderDetailDecryptRequest;
import jd.dd.network.http.color.request.OrderDetailRequest;
import jd.dd.network.http.color.request.OrderPhoneDecryptRequest;
import jd.dd.network.http.color.response.VirtualPhoneResponse;
import jd.dd.network.http.entities.IepOrderTrack;
import jd.dd.network.http.entities.OrderDetailParamIn;
import jd.dd.network.http.entities.TOrderDetailColor;
import jd.dd.network.http.protocol.TEditOrderRemark;
import jd.dd.repository.ViolationPinRepo;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.NameUtils;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.R;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.controller.IOrderPickListener;
import jd.dd.waiter.ui.controller.OrderPickController;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TextViewUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.utils.DisplayUtils;
import jd.dd.waiter.v3.dialog.DialogTools;
import jd.dd.waiter.v3.dialog.VirtualPhoneDialog;
import jd.dd.waiter.v3.utils.ChatUIUtils;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * Serves as the click listener for its own buttons, as the listener for the product/track radio
 * group, and as the IOrderPickListener that the picker calls back when the agent finishes picking
 * goods.
 */
public class FragmentOrderDetail extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, IOrderPickListener {
    private static final String TAG = FragmentOrderDetail.class.getSimpleName();
    private View mView;
    private OrderPickController mOrderPicker;

    /**
     * myPin is the agent pin, used for every request and for chat navigation; mUserPin and
     * mUserApp identify the customer and its app, and mOrderId is the order the screen was opened
     * for.
     */
    private String myPin;
    private String mUserPin;
    private String mUserApp;
    private String mOrderId;
    private OrderDetailParamIn mParam;
    /**
     * Stays null until the detail request returns a result; onClick and onCheckedChanged check it
     * before doing anything.
     */
    private TOrderDetailColor mData;  // 整个订单数据
    /**
     * Filled by reqDecryptInfo from the decrypt response, matched by the encrypt keys held in
     * mData, and null until a decrypt succeeds; mRealName and mRealAddress feed the name and
     * address views and the text sent to chat.
     */
    private String mRealName;
    private String mRealPhone;
    private String mRealAddress;

    private ImageView mBackIv;
    private TextView mPin;                  // 显示用户名
    private ImageView mCAppIdIcon;          // CAppId平台图标
    private TextView mOrderNumber;          // 显示订单号
    private View mOrderNumberCopy;          // 复制订单号按钮
    private TextView mOrderStatus;          // 显示订单状态
    private TextView mOrderAmount;          // 显示订单简要金额，应付金额
    private TextView mOrderTime;            // 显示下单时间
    private TextView mRemark;               // 顾客留言
    private TextView mRemarkVender;         // 客服备注

    private TextView mName;                 // 顾客名字
    private TextView mPhone;                // 顾客电话
    private TextView mAddress;              // 顾客地址
    private TextView mPay;                  // 支付类型
    private View mEmptyTrace;               // 无订单轨迹
    private ImageView mDecryptButton;       // 解密显示
    private ImageView mShowPhoneButton; //显示电话
    private TextView mVirtualButton;   //虚拟号
    private TextView mSendCustomer;     //转人工
    private TextView mOrderTips;
    /**
     * False until the loadPinNeedDesen lookup answers, so the first render uses false and the
     * lookup callback redraws the pin once the real answer is known.
     */
    private boolean mPinNeedDesen = false;

    /**
     * Packs the four ids under the same keys that getParams reads back, so the key strings in both
     * methods must stay in step.
     */
    public static FragmentOrderDetail newInstance(String myPin, String customAccount, String aid, String orderId) {
        Bundle args = new Bundle();
        args.putString("my_pin", myPin);
        args.putString("user_pin", customAccount);
        args.putString("user_app", aid);
        args.putString("order_id", orderId);

        FragmentOrderDetail fragment = new FragmentOrderDetail();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in mView because initView, initClick and dealDataAccessed look up every child view
        // through it after this method returns.
        mView = inflater.inflate(R.layout.fragment_order_detail, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments must be read first: the picker in initView needs myPin, and the lookup and
        // the request both use the pins and the order id.
        getParams();
        initView();
        initClick();
        loadPinNeedDesen();
        initRequest();
    }

    /**
     * Copies the launch arguments into fields; when there are none, it asks the host activity to
     * finish.
     */
    private void getParams() {
        if (getArguments() == null) {
            LogUtils.d(TAG, "bundle is null");
            requireActivity().finish();
        }
        Bundle bundle = getArguments();

        myPin = bundle.getString("my_pin");
        mUserPin = bundle.getString("user_pin");
        mUserApp = bundle.getString("user_app");
        mOrderId = bundle.getString("order_id");
    }

    private void initRequest() {
        // The built parameters are kept in mParam as well as being handed to the request.
        mParam = getRequestParam();

        final OrderDetailRequest request = new OrderDetailRequest(myPin, mParam);
        addAutoFinishTasker(request);
        request.setOnEventListener(msg -> {
            if (request != null) {
                mData = request.getResult();
            }
            // If the response arrives after the fragment has been detached, or carries no result,
            // no views are touched and the same failure toast as for a missing order is shown.
            if (isAdded() && mData != null) {
                dealDataAccessed();
            } else {
                ToastUI.showFailure(R.string.dd_obtain_order_information_faild);
            }
        });
        request.execute();
    }

    /**
     * Builds the detail query for this customer, agent and order with fixed values for the
     * language, source, encryption flag and auth type.
     */
    private OrderDetailParamIn getRequestParam() {
        OrderDetailParamIn requestParam = new OrderDetailParamIn();
        requestParam.customer = mUserPin;
        requestParam.waiter = myPin;
        requestParam.orderId = mOrderId;
        requestParam.lang = "zh_CN";
        requestParam.source = "CN";
        requestParam.encryptNew = "true";
        requestParam.authType = 4;

        return requestParam;
    }

    private void initView() {
        mPin = (TextView) mView.findViewById(R.id.dd_order_detail_pin_tv);
        mCAppIdIcon = (ImageView) mView.findViewById(R.id.dd_order_detail_cappid_icon);
        mOrderNumber = (TextView) mView.findViewById(R.id.dd_order_detail_id_tv);
        mOrderStatus = (TextView) mView.findViewById(R.id.dd_order_detail_status_tv);
        mOrderNumberCopy = mView.findViewById(R.id.dd_order_detail_id_copy_btn);
        mOrderNumberCopy.setOnClickListener(this);
        mOrderAmount = (TextView) mView.findViewById(R.id.dd_order_detail_amount_tv);
        mOrderTime = (TextView) mView.findViewById(R.id.dd_order_detail_time_tv);
        mRemark = (TextView) mView.findViewById(R.id.dd_order_remark);
        mRemarkVender = (TextView) mView.findViewById(R.id.dd_order_remark_vender);
        mName = (TextView) mView.findViewById(R.id.dd_order_name);
        mPhone = (TextView) mView.findViewById(R.id.dd_order_phone);
        mAddress = (TextView) mView.findViewById(R.id.dd_order_address);
        mPay = (TextView) mView.findViewById(R.id.dd_order_pay_tv);
        mEmptyTrace = mView.findViewById(R.id.dd_order_trace_empty);
        // The picker controller is bound to the host activity and takes this fragment as its
        // listener, so product/track switching and onFinishPick go through it.
        mOrderPicker = OrderPickController.geteControllerAtView(requireActivity(), this, myPin);
        mBackIv = (ImageView) mView.findViewById(R.id.dd_order_detail_back_iamge);
        mBackIv.setOnClickListener(this);
        mDecryptButton = (ImageView) mView.findViewById(R.id.dd_order_user_decrypt);
        mDecryptButton.setOnClickListener(this);
        mShowPhoneButton = (ImageView) mView.findViewById(R.id.dd_order_user_show_phone);
        mShowPhoneButton.setOnClickListener(this);
        mVirtualButton = (TextView) mView.findViewById(R.id.dd_order_user_why_virtual_phone);
        mVirtualButton.setOnClickListener(this);
        mSendCustomer = (TextView) mView.findViewById(R.id.dd_order_send_customer);
        mSendCustomer.setOnClickListener(this);
        mOrderTips = (TextView) mView.findViewById(R.id.dd_order_tips_tv);
        View divider = mView.findViewById(R.id.dd_order_tips_divider);

        // The same switch decides in dealDataAccessed whether the gift-order tips are applied:
        // when it is on, the divider shows and that gift branch is skipped entirely.
        if (FallbackSwitch.withJM6310("DDGiftOrderSendPay")) {
            // 新版展示
            divider.setVisibility(View.VISIBLE);
        } else {
            // 老版展示
            divider.setVisibility(View.GONE);
        }
    }


    /**
     * The copy button was already wired in initView; setting its listener again replaces the same
     * one, because a view holds a single click listener. This method also wires resend, both
     * remark views and the product/track tab group.
     */
    private void initClick() {
        mView.findViewById(R.id.dd_order_detail_id_copy_btn).setOnClickListener(this);
        mView.findViewById(R.id.dd_order_resend).setOnClickListener(this);
        mView.findViewById(R.id.dd_order_remark).setOnClickListener(this);
        mView.findViewById(R.id.dd_order_remark_vender).setOnClickListener(this);

        RadioGroup group = (RadioGroup) mView.findViewById(R.id.dd_order_detail_radiogroup);
        group.setOnCheckedChangeListener(this);
    }

    // 加载用户 PIN 是否需要脱敏（用于订单详情展示）
    private void loadPinNeedDesen() {
        // 仅 ImCustomer 用户需要查询脱敏状态
        if (!AppId.ImCustomer.match(mUserApp)) return;

        // The lookup runs in the coroutine scope of the view lifecycle, so it is cancelled when
        // the view is destroyed; its callback receives a map from pin to a masking flag.
        ViolationPinRepo.queryViolationStatusAsync(
                LifecycleKt.getCoroutineScope(getViewLifecycleOwner().getLifecycle()),
                myPin,
                Collections.singletonList(mUserPin),
                map -> {
                    Boolean need = map.get(mUserPin);
                    // A missing entry or a null value counts as false, so a pin the map does not
                    // mention is treated as not needing masking.
                    mPinNeedDesen = Boolean.TRUE.equals(need);

                    LogUtils.d(TAG, "loadPinNeedDesen: mUserPin=" + mUserPin + " pinNeedDesen=" + mPinNeedDesen);

                    // 如果 mData 已加载，重新渲染 PIN
                    if (mData != null) {
                        // The detail request and this lookup run independently: if the details
                        // arrived first, the pin is redrawn here; otherwise dealDataAccessed reads
                        // the flag updated above when it renders.
                        String pin = NameUtils.INSTANCE.getDisplayName(
                                mUserApp, null, null, null, mUserPin, null, myPin, mPinNeedDesen);
                        mPin.setText(pin);
                        LogUtils.d(TAG, "PIN 重渲染(订单详情DB回调): " + mUserPin + " → " + pin);
                    }
                    return null;
                }
        );
    }

    /**
     * Renders mData into every view. An exception thrown part-way, such as a non-numeric item
     * count in getProductList, is logged and reported with the same toast as a failed fetch, and
     * the views set before it keep their values.
     */
    private void dealDataAccessed() {
        try {
            // JM6310开关
            if (!FallbackSwitch.withJM6310("DDGiftOrderSendPay")) {
                // With the switch off, a gift giver's order shows the tip that the address is
                // hidden, removes the divider above the phone and hides the send-to-chat button.
                boolean isSendGiftOrder = ChatUIUtils.isGiftGiverOrder(mData.sendPayLabInfos);
                if (isSendGiftOrder) {
                    // 送礼人订单
                    mOrderTips.setText("此订单是礼物订单，由收礼人填写收货地址，此地址无法透露给送礼人");
                    mOrderTips.setVisibility(View.VISIBLE);
                    View dividerView = mView.findViewById(R.id.dd_order_divider_above_phone);
                    if (dividerView != null) {
                        dividerView.setVisibility(View.GONE);
                    }
                    mSendCustomer.setVisibility(View.GONE);
                } else {
                    boolean isReceiveGiftOrder = ChatUIUtils.isGiftReceiverOrder(mData.sendPayLabInfos);
                    boolean isSurpriseGift = TextUtils.equals(mData.giftGivingSecrecy, "1");
                    // The tip shows only when a picker exists, the order is a received gift,
                    // giftGivingSecrecy is "1" and statusCode is not 3; the picker is then
                    // switched to the track list and the product tab is hidden. For example, a
                    // secrecy value of "0" leaves the products visible.
                    if (!(mOrderPicker == null || !isReceiveGiftOrder || !isSurpriseGift) && mData.statusCode != 3) {
                        mOrderTips.setText("此送礼订单中的商品是惊喜盲盒，订单完成前无法查看商品信息");
                        mOrderTips.setVisibility(View.VISIBLE);
                        mOrderPicker.toggleAdapter(false);
                        View productTab = mView.findViewById(R.id.dd_order_detail_product);
                        if (productTab != null) {
                            productTab.setVisibility(View.GONE);
                        }
                    }
                }
            }

            mOrderNumber.setText(getString(R.string.dd_order_detail_number_content, mData.orderId));
            mOrderNumberCopy.setVisibility(View.VISIBLE);
            mOrderStatus.setText(mData.status);
            // Uses the masking flag as it stands at this moment; loadPinNeedDesen redraws the pin
            // if its answer comes later.
            String displayName = NameUtils.INSTANCE.getDisplayName(mUserApp, null, null, null, mUserPin, null, myPin, mPinNeedDesen);
            mPin.setText(displayName);
            // 判断是否为企业顾客,显示企业专享价
            if (LogicUtils.isGneCustomer(mUserApp, myPin)) {
                mOrderAmount.setText("企业专享价");
            } else {
                mOrderAmount.setText(mData.orderPrice);
            }
            // The platform icon size is 16 dp converted to pixels for the current screen density.
            ChatUIUtils.setCAppIdIcon(mCAppIdIcon, myPin, mUserApp, DisplayUtils.dp2px(requireContext(), 16));
            mRemark.setText(mData.leaveWords);
            mRemarkVender.setText(mData.remark);
            mName.setText(mData.customer);
            mPhone.setText(mData.tel);
            mAddress.setText(mData.address);
            mOrderTime.setText(mData.time);
            mPay.setText(mData.payType);
            // 设置订单商品和轨迹
            if (mOrderPicker != null) {
                // Either list is null when the order has no entries, and the picker receives that
                // null as is.
                List<IepProduct> products = getProductList(mData);
                mOrderPicker.onReceivedGoods(products);
                List<IepOrderTrack> tracks = getTrackList(mData);
                mOrderPicker.onReceivedTracks(tracks);
            }

            //判断是否为是否解密
            ViewUtils.setViewVisible(mDecryptButton, !isDecrypt());
            //设置显示电话号码按钮是否可见
            ViewUtils.setViewVisible(mShowPhoneButton, !TextUtils.isEmpty(mData.telEncryptKey));

        } catch (Exception e) {
            // Reached for any exception raised while rendering; no retry is made.
            LogUtils.e(TAG, e.getMessage());
            ToastUI.showFailure(R.string.dd_obtain_order_information_faild);
        }
    }

    /**
     * Converts server product entries into picker items and returns null rather than an empty list
     * when there are none. itemNum goes through Integer.parseInt, so a null or non-numeric count
     * throws NumberFormatException up to dealDataAccessed.
     */
    private List<IepProduct> getProductList(TOrderDetailColor data) {
        if (CollectionUtils.isListEmpty(data.orderProductDtos)) return null;
        List<IepProduct> list = new ArrayList<>();
        for (TOrderDetailColor.ProductVO p : data.orderProductDtos) {
            IepProduct product = new IepProduct();
            product.num = Integer.parseInt(p.itemNum);
            product.name = p.name;
            // 判断是否为企业顾客,显示企业专享价
            if (LogicUtils.isGneCustomer(mUserApp, myPin)) {
                product.price = "企业专享价";
            } else {
                // Enterprise customers get a fixed label for every item, matching the order
                // amount; other customers get price3 minus its currency sign, so "¥12.50" becomes
                // "12.50" and an empty price3 gives null.
                product.price = getPriceStr(p.price3);
            }
            product.imgurl = p.imgurl;
            product.url = p.url;
            product.pid = p.pid;
            // The color line is added only when a color is present; otherwise desc is left unset.
            if (!TextUtils.isEmpty(p.color)) {
                product.desc = getString(R.string.dd_order_product_item_color, p.color);
            }
            list.add(product);
        }
        return list;
    }

    /**
     * Maps each track entry's content and dt into a picker item in the order the server sent them,
     * and returns null when trackDto is missing or its info list is empty.
     */
    private List<IepOrderTrack> getTrackList(TOrderDetailColor data) {
        if (data.trackDto == null) return null;
        if (CollectionUtils.isListEmpty(data.trackDto.info)) return null;
        List<IepOrderTrack> list = new ArrayList<>();
        for (TOrderDetailColor.TrackDetailVO p : data.trackDto.info) {
            IepOrderTrack track = new IepOrderTrack();
            track.content = p.content;
            track.time = p.dt;
            list.add(track);
        }
        return list;
    }

    /**
     * Removes one leading ¥ only, so "¥¥5" becomes "¥5", while a price without the sign is
     * returned unchanged.
     */
    private String getPriceStr(String price) {
        if (TextUtils.isEmpty(price)) return null;
        //去掉人民币字符串前面的符号
        if (price.startsWith("¥")) return price.substring(1);
        return price;
    }

    /**
     * Ignores every click until details have loaded. The back branch finishes the host activity
     * without returning, so the later id checks still run but match none of them.
     */
    @Override
    public void onClick(View v) {
        if (mData == null) return;

        int id = v.getId();
        if (id == R.id.dd_order_detail_back_iamge) {
            mHostActivity.finish();
        }

        if (id == R.id.dd_order_detail_id_copy_btn) {// 复制订单号
            if (mData != null) {
                // 系统copy操作
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the raw order id, not the formatted label shown in mOrderNumber, as plain
                // text with an empty clip label.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", mData.orderId));
                ToastUI.showSuccess(R.string.dd_copy_success);
            } else {
                ToastUI.showFailure(R.string.dd_copy_failure);
            }
            return;
        }

        if (id == R.id.dd_order_send_customer) {
            sendCustomer();
            return;
        }

        if (id == R.id.dd_order_resend) {
            //重新聊天
            UIHelper.showChatActivity(getContext(), myPin, mUserPin, mUserApp, null, false);
            return;
        }

        if (id == R.id.dd_order_remark) {
            // The customer message opens read-only in a dialog, and only when there is text to
            // show.
            if (TextUtils.isEmpty(mData.leaveWords)) return;
            DialogUtil.showDialogOnlyOk(getContext(), StringUtils.string(R.string.dd_order_remark_customer), mData.leaveWords, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            });
            return;
        }

        if (id == R.id.dd_order_remark_vender) {
            // Status codes 4 and 5 make the agent remark read-only, shown only when it is
            // non-empty; any other status opens the editor.
            if ((mData.statusCode == 4) || (mData.statusCode == 5)) {  // 状态为4或5的订单不能编辑
                if (TextUtils.isEmpty(mData.remark)) return;

                DialogUtil.showDialogOnlyOk(getContext(), StringUtils.string(R.string.dd_order_remark_vender), mData.remark, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            dialog.dismiss();
                        } catch (Exception ignored) {
                        }
                    }
                });
            } else {
                showModifyRemarkDialog();
            }
            return;
        }

        if (id == R.id.dd_order_user_decrypt) {
            showRealInfo();
            return;
        }

        if (id == R.id.dd_order_user_show_phone) {
            reqPhoneNumber();
            return;
        }

        if (id == R.id.dd_order_user_why_virtual_phone) {
            showDesc();
        }
    }

    // 显示隐私号码描述
    private void showDesc() {

        // Opens the explanation dialog about private numbers; any exception while showing it is
        // swallowed, so the tap then does nothing.
        try {
            VirtualPhoneDialog dialog = VirtualPhoneDialog.Companion.newInstance();
            dialog.show(getChildFragmentManager(), VirtualPhoneDialog.class.getSimpleName());
        } catch (Exception e) {
        }

    }

    /**
     * Decrypts the name and address, swaps them into their views and hides the decrypt button; the
     * phone number is handled separately by reqPhoneNumber.
     */
    private void showRealInfo() {
        if (mData != null) {
            reqDecryptInfo(new OnDecryptListener() {
                @Override
                public void onFailed() {
                    ToastUI.showFailure("信息获取失败，请稍后重试");

                }

                @Override
                public void onSucceed() {
                    mName.setText(mRealName);
                    mAddress.setText(mRealAddress);
                    mDecryptButton.setVisibility(View.GONE);
                }
            });
            return;
        }
        ToastUI.showFailure("未获取到订单信息，请重试");
    }

    private void reqPhoneNumber() {
        OrderPhoneDecryptRequest request = new OrderPhoneDecryptRequest(myPin);
        // Reads mData directly; this is safe only because the method is reached from onClick,
        // which has already returned if mData is null.
        request.setParams(mData.orderId, mData.telEncryptKey);
        // On success it first opens the private-number explanation, then shows the returned
        // secretNo and swaps the show-phone button for the explanation link; a null response shows
        // a failure toast.
        request.setOnEventListener(msg -> {
            VirtualPhoneResponse response = request.getData();
            if (response != null) {
                showDesc();
                mPhone.setText(response.secretNo);
                mShowPhoneButton.setVisibility(View.GONE);
                mVirtualButton.setVisibility(View.VISIBLE);
                return;
            }
            ToastUI.showFailure("信息获取失败，请稍后重试");


        });
        addAutoFinishTasker(request);
        request.execute();
    }

    /**
     * Sends the customer and address encrypt keys along with the customer pin. The response maps
     * each key to its plain value, and each entry is routed to a field by comparing its key with
     * the keys held in mData.
     */
    private void reqDecryptInfo(final OnDecryptListener listener) {
        OrderDetailDecryptRequest request = new OrderDetailDecryptRequest(myPin);
        List<String> params = new ArrayList<>();
        params.add(mData.customerEncryptKey);
        params.add(mData.addressEncryptKey);
        request.setEncryKeys(params);
        request.setCustomer(mUserPin);
        request.setOnEventListener(msg -> {
            Map<String, Object> data = request.getData();
            // A null or empty map counts as failure. Any non-empty map counts as success even if
            // it lacks one of the keys, and in that case the matching field keeps its previous
            // value.
            if (data != null && !data.isEmpty()) {
                for (Map.Entry<String, Object> entry : data.entrySet()) {
                    String k = entry.getKey();
                    String v = (String) entry.getValue();
                    if (TextUtils.equals(k, mData.customerEncryptKey)) {
                        mRealName = v;
                    } else if (TextUtils.equals(k, mData.addressEncryptKey)) {
                        mRealAddress = v;
                    } else if (TextUtils.equals(k, mData.telEncryptKey)) {
                        mRealPhone = v;
                    }
                }
                listener.onSucceed();
                return;
            }
            listener.onFailed();
        });
        addAutoFinishTasker(request);
        request.execute();
    }

    /**
     * Passes to the picker whether the product tab is checked. The product tab hides the
     * empty-track view, and the track tab shows that view when there are no track entries.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (mData == null) return;
        mOrderPicker.toggleAdapter(checkedId == R.id.dd_order_detail_product);
        if (checkedId == R.id.dd_order_detail_product) {
            mEmptyTrace.setVisibility(View.GONE);
        } else if (checkedId == R.id.dd_order_detail_trace) {
            setOrderTrackEmptyView();
        }
    }

    /**
     * Changes of pick mode need no handling on this screen.
     */
    @Override
    public void onEnterPickMode(boolean isEnter) {

    }

    /**
     * Calls finishActivitysExceptCacheUI first, then opens the chat with the picked goods text; if
     * nothing was picked, it shows a failure toast instead.
     */
    @Override
    public void onFinishPick() {
        AppConfig.getInst().finishActivitysExceptCacheUI();
        String content = null;
        if (mOrderPicker != null) {
            content = mOrderPicker.getPickGoodsContent();
        }

        if (TextUtils.isEmpty(content)) {
            ToastUI.showFailure(R.string.dd_select_goods_failure);
        } else {
            UIHelper.showChatActivity(getContext(), myPin, mUserPin, mUserApp, false, content);
        }
    }

    /**
     * Shows the empty placeholder when there is no order, no track object or an empty track list,
     * which are the same cases in which getTrackList returns null.
     */
    private void setOrderTrackEmptyView() {
        if (mData == null) {
            mEmptyTrace.setVisibility(View.VISIBLE);
            return;
        }

        if (mData.trackDto == null) {
            mEmptyTrace.setVisibility(View.VISIBLE);
            return;
        }

        if (CollectionUtils.isListEmpty(mData.trackDto.info)) {
            mEmptyTrace.setVisibility(View.VISIBLE);
            return;
        }
        mEmptyTrace.setVisibility(View.GONE);
    }

    // 显示修改客服备注的输入框
    private void showModifyRemarkDialog() {
        // Prefills the editor with the current agent remark; the callback passes the typed text to
        // onCommitClick, which rejects empty text, and always returns true.
        DialogTools.showInput(getActivity(),
                StringUtils.string(R.string.dd_order_remark_vender_edit),
                mData.remark,
                StringUtils.string(R.string.dd_eye_ok),
                dialog1 -> {
                    if (dialog1 != null && dialog1.getInputText() != null) {
                        CharSequence text = dialog1.getInputText().toString();
                        onCommitClick(text.toString());
                    }
                    return true;
                })
                .setInputOptions(true, 100);
    }

    // 开始向服务器提交订单备注
    private void onCommitClick(String content) {
        // Checks run in this order: empty text shows a toast, missing details or an unknown waiter
        // return silently, and an offline waiter shows a toast. Only an online waiter submits.
        if (TextUtils.isEmpty(content)) {
            ToastUI.showFailure(R.string.dd_remark_content_empty);
            return;
        }
        if (mData == null) return;

        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter == null) {
            return;
        }

        if (!waiter.getState().isOnline()) {
            ToastUI.showFailure(R.string.dd_art_form_offline);
            return;
        }

        final TEditOrderRemark modifyRemarkSubmitTask = new TEditOrderRemark(myPin);
        // The task carries the waiter's aid, the agent pin as uid and the order id from the launch
        // arguments, not mData.orderId.
        modifyRemarkSubmitTask.aid = waiter.getAid();
        modifyRemarkSubmitTask.uid = myPin;
        modifyRemarkSubmitTask.orderNumber = mOrderId;
        modifyRemarkSubmitTask.remark = content;

        modifyRemarkSubmitTask.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                if (modifyRemarkSubmitTask != null && modifyRemarkSubmitTask.responseSuccess()) {
                    ToastUI.showSuccess(R.string.dd_order_remark_submit_ok);
                    // On success the local copy takes the submitted text, so the view and the next
                    // edit dialog show it without fetching the order again.
                    mData.remark = modifyRemarkSubmitTask.remark;
                    TextViewUtils.setTextViewVisibleIfPossiable(mRemarkVender, View.VISIBLE, View.VISIBLE, mData.remark);
                } else {
                    ToastUI.showFailure(R.string.dd_remark_submit_error);
                }
            }
        });
        modifyRemarkSubmitTask.execute();
    }

    /**
     * Treats the order as already plain when it has no customer encrypt key, and returns false
     * before details load; an empty customerEncryptKey therefore hides the decrypt button.
     */
    private boolean isDecrypt() {
        if (mData == null) {
            return false;
        }
        return TextUtils.isEmpty(mData.customerEncryptKey);
    }

    /**
     * Builds the contact line for chat from the best values available: mData's fields when the
     * order is plain, cached decrypted values after an earlier successful decrypt, or otherwise a
     * fresh decrypt whose failure falls back to mData's own fields.
     */
    private void sendCustomer() {
        String name;
        String tel;
        String address;
        if (isDecrypt()) {
            name = mData.customer;
            tel = mData.tel;
            address = mData.address;
            realSendCustomer(name, tel, address);
            return;
        }

        // A set mRealName is taken to mean that an earlier decrypt filled the address too; the
        // phone always comes from mData.tel in every branch.
        if (!TextUtils.isEmpty(mRealName)) {
            name = mRealName;
            tel = mData.tel;
            address = mRealAddress;
            realSendCustomer(name, tel, address);
            return;
        }
        if (mData != null) {
            reqDecryptInfo(new OnDecryptListener() {
                @Override
                public void onFailed() {
                    String name = mData.customer;
                    String tel = mData.tel;
                    String address = mData.address;
                    realSendCustomer(name, tel, address);
                }

                @Override
                public void onSucceed() {

                    String name = mRealName;
                    String tel = mData.tel;
                    realSendCustomer(name, tel, mRealAddress);
                }
            });
            return;
        }
        ToastUI.showFailure("未获取到订单信息，请重试");

    }

    /**
     * Joins name, phone, address and pay type with single spaces. String.format writes a null
     * name, phone or address as the text "null", and an empty pay type leaves a trailing space, so
     * "A", "B", "C" and "" give "A B C ".
     */
    private void realSendCustomer(String name, String tel, String address) {
        AppConfig.getInst().finishActivitysExceptCacheUI();
        String payType = mData.payType;
        if (TextUtils.isEmpty(payType)) payType = "";
        String content = String.format("%s %s %s %s", name, tel, address, payType);
        UIHelper.showChatActivity(getContext(), myPin, mUserPin, mUserApp, false, content);
    }

    /**
     * Callback for reqDecryptInfo: onSucceed runs after the real fields have been filled, and
     * onFailed runs when the response map is null or empty.
     */
    private interface OnDecryptListener {
        void onFailed();

        void onSucceed();
    }
}
