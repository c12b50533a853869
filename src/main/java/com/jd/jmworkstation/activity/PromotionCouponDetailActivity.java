/*
 * Shows the details of one coupon passed in through the launching Intent and, for product coupons,
 * fetches how many SKUs the coupon covers. init reads the coupon item first. initCouponViews then
 * binds the views and picks the title and header style. initCouponData fills in the text and shows
 * or hides rows by grant type. This order matters because both later steps read couponItem, and
 * the data step writes into views that the first step looks up. The SKU count request is answered
 * asynchronously in handleAsycData, which stores productCount; onClick later forwards that count,
 * with the coupon item, to the product list screen.
 */
package com.jd.jmworkstation.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.PromotionBasicActivity;
import com.jd.jm.workbench.data.bean.PromotionCouponItem;
import com.jd.jmworkstation.logic.ExtraKeys;
import com.jd.push.CouponApi;
import com.jd.jm.workbench.data.bean.CouponSkuCountResult;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.push.AsyncData;
import com.jd.jmworkstation.utils.CouponUtils;
import com.jd.jmworkstation.utils.ToastUtil;
import com.meltatix.utils.CommonUtils;

/**
 * 优惠券详情
 *
 */
public class PromotionCouponDetailActivity extends PromotionBasicActivity {

    /**
     * Coupon read from the Intent extra in init; every other method reads it, and onClick passes
     * it on to the product list.
     */
    private PromotionCouponItem couponItem;

    private View headerBackground; // 顶部背景
    private TextView couponIdText, nameText, platformText, quotaText, discountText, validDateText, createdText;// 优惠券ID,名称,所属渠道,限额,面值,有效期,生成时间
    private TextView numText, takeMethodText, takeRangeText;// 总张数,领取方式,领取范围
    private TextView limitText, publicText, memberText, takeTimeText, linkText, channelText;// 领取限制,商家承担,会员,领取时间,商品链接,优惠渠道
    private TextView limitTitle, publicTitle, memberTitle, takeTimeTitle, linkTitle, channelTitle; //领取限制:,商家承担:,会员:,领取时间：,商品链接：,优惠渠道：
    private ImageView waterMarkImage;
    private View productDetailLine;
    /**
     * SKU count from the type 193 async reply. It stays 0 until a successful numeric reply
     * arrives, so a tap on the product row before then forwards 0.
     */
    private int productCount;

    @Override
    public void init() {
        super.init();
        // The extra is cast without a check, so the launcher must put a PromotionCouponItem under
        // COUPON_ITEM_KEY, as the list screen does.
        couponItem = (PromotionCouponItem) this.getIntent().getSerializableExtra(
                ExtraKeys.COUPON_ITEM_KEY);
        // 初始化UI
        initCouponViews();
        // 初始化数据
        initCouponData();
    }

    private void initCouponViews() {
        headerBackground = findViewById(R.id.upbg);
        TextView tv = (TextView) findViewById(R.id.toptext);
        findViewById(R.id.backBtn).setOnClickListener(this);
        productDetailLine = findViewById(R.id.line_product_detail);

        // Bind type 1 titles a shop coupon and hides the product detail row; 2 titles a product
        // coupon and shows the row. Any other value keeps the layout's own title text and row
        // visibility.
        if (1==couponItem.getBindType()) {
            tv.setText("店铺优惠券");
            productDetailLine.setVisibility(View.GONE);
        } else if (2==couponItem.getBindType()) {
            tv.setText("商品优惠券");
            productDetailLine.setVisibility(View.VISIBLE);
        }

        waterMarkImage = (ImageView) findViewById(R.id.iv_waterImag);
        // Type 0 gets the red header with its watermark and type 1 the blue header with its
        // watermark; other types keep the layout defaults.
        if (couponItem.getType() == 0) {// 京券
            headerBackground.setBackgroundResource(R.drawable.redhead);
            waterMarkImage.setImageResource(R.drawable.jing_shuiyin);
        } else if (1 == couponItem.getType()) {// 东券
            headerBackground.setBackgroundResource(R.drawable.bluehead);
            waterMarkImage.setImageResource(R.drawable.dong_shuiyin);
        }
        couponIdText = (TextView) findViewById(R.id.couponIdVal);
        nameText = (TextView) findViewById(R.id.nameVal);
        platformText = (TextView) findViewById(R.id.platformVal);
        quotaText = (TextView) findViewById(R.id.quotaVal);
        discountText = (TextView) findViewById(R.id.discountVal);
        validDateText = (TextView) findViewById(R.id.dayVal);
        createdText = (TextView) findViewById(R.id.createVal);
        numText = (TextView) findViewById(R.id.numVal);
        takeMethodText = (TextView) findViewById(R.id.takeMethodVal);
        takeRangeText = (TextView) findViewById(R.id.takeRangeVal);
        limitText = (TextView) findViewById(R.id.limitVal);
        publicText = (TextView) findViewById(R.id.publicVal);
        memberText = (TextView) findViewById(R.id.memberVal);
        takeTimeText = (TextView) findViewById(R.id.takeTimeVal);
        linkText = (TextView) findViewById(R.id.linkVal);
        // A long press on the product link opens a confirm dialog. Only its confirm button copies
        // the link's current text to the clipboard and shows a toast; the cancel action is null
        // and adds nothing.
        linkText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DialogHelper.showConfirmDialog(self, true,
                        PromotionCouponDetailActivity.this.getString(R.string.dialog_title01),
                        getString(R.string.jm_pcd_sell_tip),
                        getString(R.string.jm_pcd_sell_copm),
                        getString(R.string.cancel), new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                String content = linkText.getText().toString();
                                ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                copy.setText(content);
                                ToastUtil.show(PromotionCouponDetailActivity.this, "已复制");
                            }
                        }, null);
                // Returning false leaves the long press unconsumed, so the view's other long-press
                // handling still runs after the dialog is shown.
                return false;
            }
        });
        channelText = (TextView) findViewById(R.id.pindaoVal);
        limitTitle = (TextView) findViewById(R.id.limitTitle);
        publicTitle = (TextView) findViewById(R.id.publicTitle);
        memberTitle = (TextView) findViewById(R.id.memberTitle);
        takeTimeTitle = (TextView) findViewById(R.id.takeTimeTitle);
        linkTitle = (TextView) findViewById(R.id.linkTitle);
        channelTitle = (TextView) findViewById(R.id.pindaoTitle);
    }

    /**
     * Fills every value and then sets row visibility by grant type; the whole body is skipped when
     * couponItem is null.
     */
    private void initCouponData() {
        if (couponItem != null) {
            couponIdText.setText(String.valueOf(couponItem.getCouponId()));
            nameText.setText(couponItem.getName());
            platformText.setText(CouponUtils.getPlatformText(couponItem.getPlatformType()));
            // The quota is formatted through the promotion_coupon_quota_text string resource.
            // Discount and total count get a currency and a sheet suffix, so a discount of 5 shows
            // as 5元.
            quotaText.setText(getString(R.string.promotion_coupon_quota_text,
                    couponItem.getQuota()));
            discountText.setText(couponItem.getDiscount() + "元");
            validDateText.setText(CouponUtils.getValidDateText(couponItem));
            createdText.setText(CommonUtils.formatDateTimeMinutes(couponItem.getCreated()));
            numText.setText(String.valueOf(couponItem.getNum()) + "张");
            int grantType=couponItem.getGrantType();
            takeRangeText.setText(CouponUtils.getGrantRangeText(grantType));

            // All six optional rows and their titles are made visible first, so each grant-type
            // branch below only hides what it does not use. A grant type other than 3, 4 or 5
            // leaves all six rows showing the layout's text and sets no take method.
            limitText.setVisibility(View.VISIBLE);
            publicText.setVisibility(View.VISIBLE);
            memberText.setVisibility(View.VISIBLE);
            takeTimeText.setVisibility(View.VISIBLE);
            linkText.setVisibility(View.VISIBLE);
            channelText.setVisibility(View.VISIBLE);

            limitTitle.setVisibility(View.VISIBLE);
            publicTitle.setVisibility(View.VISIBLE);
            memberTitle.setVisibility(View.VISIBLE);
            takeTimeTitle.setVisibility(View.VISIBLE);
            linkTitle.setVisibility(View.VISIBLE);
            channelTitle.setVisibility(View.VISIBLE);

            // Grant type 3 fills the limit, take time, link, display and member rows and hides
            // only the channel row. The take time reads as "begin —— end" to the minute.
            if(grantType==3) {
                takeMethodText.setText("买家领取");
                limitText.setText(CouponUtils.getTakeLimitText(couponItem.getTakeRule(), couponItem.getTakeNum()));
                takeTimeText.setText(CommonUtils.formatDateTimeMinutes(couponItem.getTakeBeginTime()) + " —— "
                        + (CommonUtils.formatDateTimeMinutes(couponItem.getTakeEndTime())));
                linkText.setText(couponItem.getActivityLink());
                publicText.setText(CouponUtils.getDisplayText(couponItem.getDisplay()));
                memberText.setText(CouponUtils.getMemberText(couponItem.getMember()));
                channelTitle.setVisibility(View.GONE);
                channelText.setVisibility(View.GONE);
            }else if(grantType==4) {
                takeMethodText.setText("京豆兑换");
                limitText.setVisibility(View.GONE);
                publicText.setVisibility(View.GONE);
                memberText.setVisibility(View.GONE);
                takeTimeText.setVisibility(View.GONE);
                linkText.setVisibility(View.GONE);

                channelText.setVisibility(View.VISIBLE);

                limitTitle.setVisibility(View.GONE);
                publicTitle.setVisibility(View.GONE);
                memberTitle.setVisibility(View.GONE);
                takeTimeTitle.setVisibility(View.GONE);
                linkTitle.setVisibility(View.GONE);
                channelTitle.setVisibility(View.VISIBLE);
            }else if(grantType==5) {
                takeMethodText.setText("卖家发放");
                publicText.setVisibility(View.GONE);
                memberText.setVisibility(View.GONE);
                linkText.setVisibility(View.GONE);
                channelText.setVisibility(View.GONE);

                publicTitle.setVisibility(View.GONE);
                memberTitle.setVisibility(View.GONE);
                linkTitle.setVisibility(View.GONE);

                channelTitle.setVisibility(View.GONE);

                limitText.setText(CouponUtils.getTakeLimitText(couponItem.getTakeRule(), couponItem.getTakeNum()));
                takeTimeText.setText(CommonUtils.formatDateTimeMinutes(couponItem.getTakeBeginTime()) + " —— "
                        + (CommonUtils.formatDateTimeMinutes(couponItem.getTakeEndTime())));
            }

            // The listener is attached for every coupon, but a GONE row, as for shop coupons,
            // cannot be tapped.
            productDetailLine.setOnClickListener(this);

            // 商品优惠券获取SKU个数
            if (couponItem.getBindType()==2) {
                // Only product coupons ask for their SKU count. The reply comes back through
                // handleAsycData with type 193.
                CouponApi.instance.requestSkuCount(pluginToken, pluginAppKey, pluginSecret, couponItem.getCouponId());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.promotion_coupon_detail;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void handleAction(int action, Bundle bundle) {

    }

    /**
     * Back leaves through goBack. The product row opens PromotionProductListActivity with the
     * coupon and whatever productCount holds at tap time.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                goBack();
                break;

            case R.id.line_product_detail:
                Intent intent2 = new Intent(this,
                        PromotionProductListActivity.class);
                intent2.putExtra(ExtraKeys.COUPON_ITEM_KEY, couponItem);
                intent2.putExtra("productCount", productCount);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the SKU count reply (type 193). A success stores the count parsed from the data
     * string; a non-numeric string keeps the old count and shows a data-error toast. A failure
     * shows the server message, or a default failure text when that message is empty. Every event
     * of any type dismisses the progress and is then passed to the base handler, whose result is
     * returned.
     */
    @Override
    public boolean handleAsycData(AsyncData mE) {
        // 商品个数回调
        if (mE.type == 193) {
            if (mE.data != null && mE.data instanceof CouponSkuCountResult) {
                CouponSkuCountResult productCountResponse = (CouponSkuCountResult) mE.data;
                if (productCountResponse.success) {
                    // 该优惠券的商品个数
                    try {
                        productCount = Integer.parseInt(productCountResponse.getData());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        ToastUtil.show(self, "数据出错");
                    }
                } else {
                    if (TextUtils.isEmpty(productCountResponse.message)) {
                        ToastUtil.show(self, "获取优惠券SKU数量失败");
                    } else {
                        ToastUtil.show(self, productCountResponse.message);
                    }
                }
            }
        }

        dismissProgress();
        return super.handleAsycData(mE);
    }
}
