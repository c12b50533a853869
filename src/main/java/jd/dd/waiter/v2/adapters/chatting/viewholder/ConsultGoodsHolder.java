/*
 * Renders an incoming goods card in the chat list for two message kinds, chosen by nativeId:
 * "client_consult_goods" messages carry a ready TbProduct, while "40100021" messages carry JSON
 * template data that is parsed into a TbProduct. Binding fills the views and shows a spinner while
 * data is absent. It also records on the holder the bound message, whether the customer is an
 * enterprise one, and the parsed product. Clicks read that state, so onBindViewHolder must run
 * before any click is handled. Clicks are forwarded as Messages to the chat click handler, and the
 * refresh button re-fetches the product over HTTP and writes the result to the adapter and the
 * database.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import jd.dd.waiter.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.entities.IepProduct;
import jd.dd.mta.MtaService;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.color.request.ProductCardRequest;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.bodybean.TemplateData;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DensityUtil;
import jd.dd.utils.ErrorReporter;
import jd.dd.waiter.db.ProductDbHelper;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * Class Descrption 宝贝和客服的会话
 * 包括商品会话和新接入消息卡片的处理封装
 */
public class ConsultGoodsHolder extends BaseChatItemHolder implements View.OnClickListener {

    //商品卡片图片圆角
    private static final int CORNER_MSG_GOODS_IMAGE_DP = 4;

    /**
     * 宝贝信息
     */
    private TbProduct mProduct;
    // 原先卡片信息
    private View mGoodsLayout;
    /**
     * Spinner shown in place of mGoodsLayout while the card's data is still missing.
     */
    private ProgressBar mPb;
    private Button mSendButton; // 销售链接
    private ImageView mGoodsPicImageView;
    private TextView mGoodsNameTextView;
    private TextView mGoodsPriceTextView;

    //刷新按钮
    private ImageView mRefreshBtn;


    /**
     * 新接入消息卡片信息
     */
    private String mGoodsPic;
    private String mGoodsName;
    /**
     * Set only by parseNewAccessMsg and copied into mProduct.url.
     */
    private String mGoodsUrl;

    /**
     * Last bound message; onClick and reloadGoodsCard act on it, so it follows view recycling.
     */
    private TbChatMessages mTbChatMessages;
    // 是否为企业客户
    private boolean mIsEimCustomer = false;

    /**
     * TAG is replaced so the error logs in goodsClick and commonCardClick carry this class name.
     */
    ConsultGoodsHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter adapter,
                       @NonNull ChattingUserInfo userInfo) {
        super(context, itemView, adapter, userInfo);
        TAG = ConsultGoodsHolder.class.getSimpleName();
    }

    /**
     * Returning false keeps the card out of multi-select edit mode, which is why
     * handleEditModeIfEnabled below is empty.
     */
    @Override
    public boolean isEnableEdit() {
        return false;
    }

    @Override
    public void handleEditModeIfEnabled(CheckBox selectionBox, CheckBox checkBox, TbChatMessages chatMessages) {

    }

    /**
     * Looks up the child views once per holder; the bind and click code use them without null
     * checks, so the layout from getLayoutId must contain every one of these ids.
     */
    @Override
    public void onViewHolderCreated(View item) {
        super.onViewHolderCreated(item);
        mGoodsLayout = item.findViewById(R.id.ll_goods_info);
        mPb = item.findViewById(R.id.pb);
        mSendButton = item.findViewById(R.id.btn_send_goods_url);
        mGoodsPicImageView = item.findViewById(R.id.goods_icon);
        mGoodsNameTextView = item.findViewById(R.id.goods_name);
        mGoodsPriceTextView = item.findViewById(R.id.goods_price);

        //刷新按钮
        mRefreshBtn = item.findViewById(R.id.iv_refresh);
    }

    /**
     * The message is stored before dispatch because the click path reads mTbChatMessages later; a
     * nativeId matching neither value changes no view.
     */
    @Override
    public void onBindViewHolder(@NonNull TbChatMessages chatMessages, int itemPos) {
        super.onBindViewHolder(chatMessages, itemPos);
        mTbChatMessages = chatMessages;

        if (TextUtils.equals("client_consult_goods", mTbChatMessages.nativeId)) {
            dealConsultGoodsMsg(chatMessages);
        } else if (TextUtils.equals("40100021", chatMessages.nativeId)) {
            dealNewAccessMsg(mTbChatMessages);
        }
    }


    @Override
    public void onClick(View v) {
        // 防止未初始化完成时点击空指针异常问题
        if (getChatItemHandler() == null) {
            return;
        }

        // Routes on the nativeId of the last bound message, mirroring the choice made in
        // onBindViewHolder.
        if (TextUtils.equals("client_consult_goods", mTbChatMessages.nativeId)) {
            dealConsultGoodsClick(v);
        } else if (TextUtils.equals("40100021", mTbChatMessages.nativeId)) {
            dealNewAccessClick(v);
        }
    }

    /**
     * Does nothing while the product is still null, which is also when the spinner is shown. The
     * send button posts the product, the card body opens its link unless the customer is an
     * enterprise one, and refresh starts a reload.
     */
    private void dealConsultGoodsClick(View view) {
        if (mTbChatMessages.product == null) {
            return;
        }
        if (view.getId() == R.id.btn_send_goods_url) {  // 销售台链接
            sendGoodsCard(getChatItemHandler(), mTbChatMessages.product);
        } else if (view.getId() == R.id.ll_goods_info) {  // 商品链接

            if (mIsEimCustomer) { // 如果是企业专享客户，禁止点击
                return;
            }
            goodsClick(getChatItemHandler(), mTbChatMessages);
        } else if (view.getId() == R.id.iv_refresh) {
            reloadGoodsCard();
        }
    }

    /**
     * Shows the spinner and returns early while product is null, so listeners are attached only
     * once a product exists. Otherwise it draws the image, name and price, and sets mIsEimCustomer
     * for dealConsultGoodsClick to read. The app falls back to the current chat's app when the
     * message has none.
     */
    private void dealConsultGoodsMsg(TbChatMessages message) {
        if (message.product == null) {
            // 使圆圈转动
            ViewUtils.setViewVisible(mPb, true);
            ViewUtils.setViewVisible(mGoodsLayout, false);
            return;
        } else {
            ViewUtils.setViewVisible(mPb, false);
            ViewUtils.setViewVisible(mGoodsLayout, true);
        }
        ImageLoader.getInstance().displayRoundCornersImage(mGoodsPicImageView,
                message.product.imgurl, R.drawable.transparent, DensityUtil.dip2px(getContext(), CORNER_MSG_GOODS_IMAGE_DP));
        ViewUtils.setText(mGoodsNameTextView, StringUtils.replaceHtmlChars(message.product.name));

        String app = message.app;
        if (TextUtils.isEmpty(app)) {
            app = getChattingUserInfo().getmCurrentChattingApp();
        }
        // 获取商品展示价格
        String optPrice = LogicHelper.getOptPrice(getContext(), message.product.price);
        if (LogicUtils.isGneCustomer(app, getChattingUserInfo().getmMyPin())) { // 企业客户不展示价格
            mIsEimCustomer = true;
            ViewUtils.setText(mGoodsPriceTextView, "企业专享价");
            ViewUtils.setViewVisible(mGoodsPriceTextView, true);
        } else {
            mIsEimCustomer = false;
            ViewUtils.setText(mGoodsPriceTextView, optPrice);
            // For non-enterprise customers the price text is still set, but the view is hidden
            // when the app counts as a purchase type.
            ViewUtils.setViewVisible(mGoodsPriceTextView, !LogicUtils.isPurchaseType(app));
        }
        mSendButton.setOnClickListener(this);
        mGoodsLayout.setOnClickListener(this);

        // Points refresh back at this holder, replacing the toast listener that dealNewAccessMsg
        // may have left on a recycled view.
        mRefreshBtn.setOnClickListener(this);
    }

    /**
     * Takes the first non-empty URL from product.url, then the message url, then the message
     * content; for example, an empty product.url and a set message url give the message url. With
     * all three empty it logs and sends nothing, otherwise it posts code 7 with the URL and
     * product name.
     */
    private void goodsClick(AbstractChatClickHandler chatItemHandler, TbChatMessages chatMessage) {
        TbProduct goods = chatMessage.product;
        String productUrl = goods.url;
        String productName = goods.name;

        if (TextUtils.isEmpty(productUrl)) {
            productUrl = chatMessage.url;
        }
        if (TextUtils.isEmpty(productUrl)) {
            productUrl = chatMessage.content;
        }

        if (TextUtils.isEmpty(productUrl)) {
            LogUtils.e(TAG, "ERROR: url 为空！");
            return;
        }
        Bundle data = new Bundle();
        data.putSerializable("bundle_key_goods_url", productUrl);
        data.putString("bundle_key_goods_title", productName);

        Message message = chatItemHandler.obtain(7, mTbChatMessages, data);
        chatItemHandler.sendMessage(message);
    }

    /**
     * Posts code 6 to the click handler, with the bound message as the object and the product
     * under bundle_key_product.
     */
    private void sendGoodsCard(AbstractChatClickHandler chatItemHandler, TbProduct product) {
        Bundle data = new Bundle();
        data.putSerializable("bundle_key_product", product);

        Message message = chatItemHandler.obtain(6, mTbChatMessages, data);
        chatItemHandler.sendMessage(message);

    }

    /**
     * @param message 新接入消息对象
     */
    private void dealNewAccessMsg(TbChatMessages message) {
        // The enterprise flag is computed before the data check, so it is current even while the
        // spinner is shown.
        String app = message.app;
        if(TextUtils.isEmpty(app)){
            app = getChattingUserInfo().getmCurrentChattingApp();
        }
        mIsEimCustomer = LogicUtils.isGneCustomer(app, getChattingUserInfo().getmMyPin());
        if (message._data == null) {
            // 使圆圈转动
            ViewUtils.setViewVisible(mPb, true);
            ViewUtils.setViewVisible(mGoodsLayout, false);
            return;
        } else {
            ViewUtils.setViewVisible(mPb, false);
            ViewUtils.setViewVisible(mGoodsLayout, true);
        }

        // Parsing fills mGoodsPic, mGoodsName, mGoodsUrl and mProduct. If the list is empty those
        // fields are left null.
        parseNewAccessMsg(message);

        ImageLoader.getInstance().displayRoundCornersImage(mGoodsPicImageView,
                mGoodsPic, R.drawable.transparent,
                DensityUtil.dip2px(getContext(), CORNER_MSG_GOODS_IMAGE_DP));

        ViewUtils.setText(mGoodsNameTextView, StringUtils.replaceHtmlChars(mGoodsName));

        // parseNewAccessMsg reads no price, so the price view is always hidden for these cards.
        mGoodsPriceTextView.setVisibility(View.GONE);

        mSendButton.setOnClickListener(this);
        mGoodsLayout.setOnClickListener(this);
        // Refresh is not wired to a reload for these cards; tapping it only shows a toast.
        mRefreshBtn .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUI.showToast("暂不支持刷新！");
            }
        });
    }

    /**
     * Ignores clicks until template data exists. Both actions need mProduct, which stays null when
     * the template list was empty. The refresh id is not handled here because its listener is the
     * toast.
     */
    private void dealNewAccessClick(View view) {
        if (mTbChatMessages._data == null) {
            return;
        }
        if (view.getId() == R.id.btn_send_goods_url) {
            if (mProduct == null) {
                return;
            }
            sendGoodsCard(getChatItemHandler(), mProduct);
        } else if (view.getId() == R.id.ll_goods_info) {
            if (mIsEimCustomer || mProduct == null) { // 如果是企业专享客户，禁止点击
                return;
            }
            commonCardClick(getChatItemHandler(), mProduct);
        }
    }

    /**
     * Parses _data as a JSON array of TemplateData and reads only the first element. The four
     * fields are cleared first, so values from an earlier bind of this recycled holder never
     * survive a parse that finds no entries.
     */
    private void parseNewAccessMsg(TbChatMessages message) {
        Gson gson = new Gson();
        List<TemplateData> templateDatas = gson.fromJson(message._data, new TypeToken<List<TemplateData>>() {
        }.getType());

        mGoodsPic = null;
        mGoodsName = null;
        mGoodsUrl = null;
        mProduct = null;

        if (templateDatas != null && !CollectionUtils.isListEmpty(templateDatas)) {
            TemplateData mainTemplateData = templateDatas.get(0);

            mGoodsPic = mainTemplateData.getPortalData().getCard().getMainImg();
            mGoodsName = mainTemplateData.getPortalData().getCard().getMainTitle();
            mGoodsUrl = mainTemplateData.getPortalData().getCard().getLinkAction().getCustomer_web().getContent();

            // Only imgurl, name and url are set on this product, all taken from the card.
            mProduct = new TbProduct();
            mProduct.imgurl = mGoodsPic;
            mProduct.name = mGoodsName;
            mProduct.url = mGoodsUrl;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tcp_item_left_consult_goods;
    }

    /**
     * Unlike goodsClick there is no fallback: an empty product.url logs and sends nothing.
     * Otherwise it posts code 7 with the URL and name.
     */
    private void commonCardClick(AbstractChatClickHandler chatItemHandler, TbProduct product) {
        String productUrl = product.url;
        String productName = product.name;

        if (TextUtils.isEmpty(productUrl)) {
            LogUtils.e(TAG, "ERROR: url 为空！");
            return;
        }
        Bundle data = new Bundle();
        data.putSerializable("bundle_key_goods_url", productUrl);
        data.putString("bundle_key_goods_title", productName);
        Message message = chatItemHandler.obtain(7, mTbChatMessages, data);
        chatItemHandler.sendMessage(message);
    }

    /**
     * Clears the product and re-renders so the spinner shows, then fetches the product by pin and
     * pid; getContext() must be an Activity for the cast. The message is captured in
     * reloadMessage, so the callback updates the reloaded message even if this holder has since
     * been rebound.
     */
    private void reloadGoodsCard() {
        if (mTbChatMessages == null) {
            return;
        }

        mTbChatMessages.product = null;
        dealConsultGoodsMsg(mTbChatMessages);

        final TbChatMessages reloadMessage = mTbChatMessages;
        final ProductCardRequest request = new ProductCardRequest((Activity) getContext(),
                reloadMessage.mypin, reloadMessage.pid);
        request.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message message) {
                // The result is dropped when the holder has no adapter.
                if (getAdapter() == null) {
                    return;
                }
                if (request == null) {
                    return;
                }

                IepProduct product = request.mResult;
                TbProduct dbProduct = new TbProduct();
                // On success the fetched product is copied into a new TbProduct, pushed to the
                // adapter by msgid, and stored in the database under mypin.
                if (product != null) {
                    dbProduct.fillByIepProduct(product);
                } else {
                    // On failure an empty TbProduct goes to the adapter, the failure goes to
                    // MtaService and ErrorReporter, and nothing is written to the database.
                    getAdapter().updateItemProduct(reloadMessage.msgid, dbProduct);
                    MtaService.sendMessageUpFailurePoint(TcpConstant.GET_PRODUCTINFO_BY_PID,  reloadMessage.mypin,
                            "product", reloadMessage.msgid , request.errMsg, "getProductInfo");
                    try {
                        ErrorReporter.report("request.failure", "[getProductInfo]"
                                + "Event:reload,Pin:" + reloadMessage.mypin
                                + ",pid:" + reloadMessage.pid + ",msgId:" + reloadMessage.msgid + ",msg:" + request.errMsg);
                    }catch (Exception e){
                    }
                    return;
                }
                getAdapter().updateItemProduct(reloadMessage.msgid, dbProduct);
                ProductDbHelper.updateProduct(reloadMessage.mypin, dbProduct);
            }
        });
        request.execute();
    }


}
