/*
 * Shows the detail screen for one promotion. initData reads a PromotionListItem from the launching
 * intent and copies its fields. launchPlugin then sends an intent with the plugin credentials,
 * type and id. Each notification bundle handled in onUiTask is merged into the same PromotionInfo,
 * and the whole row list is rebuilt from it. showPromotion uses the PromotionInfo values once its
 * promo id is non-zero and the list item's values until then. It picks the row layout from the
 * promotion type and favor mode, and adds a last row that opens PromotionGoodsActivity with the
 * current PromotionInfo.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.PromotionBasicActivity;
import com.jd.push.PromotionIntents;
import com.jd.jm.workbench.data.bean.PromotionInfo;
import com.jd.jm.workbench.data.bean.PromotionListItem;
import com.jd.push.PromotionUtils;
import com.jd.jm.workbench.ui.widget.CustomViews;

public class PromotionDetail extends PromotionBasicActivity {
    /**
     * Holds the label/value rows; every showPromotion call empties it and refills it, ending with
     * the tappable goods row.
     */
    private LinearLayout container;

    @Override
    public int getContentLayoutId() {
        return R.layout.promotion_detail;
    }

    @Override
    public void initData() {
        super.initData();
        findViewById(R.id.backBtn).setOnClickListener(this);
        TextView toptext = (TextView) findViewById(R.id.toptext);
        toptext.setText("促销详情");
        container = (LinearLayout) findViewById(R.id.ll_prarent);
        // When the extra is absent, listItem stays null and launchPlugin is skipped, so
        // promotionInfo is never created and showPromotion only clears the container.
        listItem = getIntent().getSerializableExtra("PromotionListItem") != null ? (PromotionListItem) getIntent().getSerializableExtra("PromotionListItem") : null;
        if (listItem != null) {
            promoId = listItem.getPromoid();
            promoType = listItem.getType();
            favorMode = listItem.getFavoeMode();
            srcType = listItem.getSrctype();
            platform = listItem.getPlatform();
            // Computed once from the list item's shop or QQ member code; it can be null here, and
            // showPromotion then takes the label from promotionInfo instead.
            member = getMemberLabel(listItem, srcType, platform);
            // launchPlugin reads promoId and promoType, so it has to run after they are copied
            // above.
            launchPlugin();
        }
    }

    /**
     * Created in launchPlugin and then filled piece by piece by each onUiTask bundle; the same
     * object is redrawn after every bundle and handed to PromotionGoodsActivity on tap.
     */
    private PromotionInfo promotionInfo;
    private PromotionListItem listItem;
    private long promoId;
    /**
     * Comes from the list item, not from promotionInfo; only promoType 1 builds the service string
     * in showPromotion.
     */
    private int promoType;
    private int favorMode;
    private int srcType;
    /**
     * showPromotion declares a local of the same name that shadows this field while it builds
     * rows.
     */
    private int platform;
    /**
     * Once replaced in showPromotion it stays for later refreshes, because the replacement only
     * happens while the value is null or "--".
     */
    private String member;
    // kept across refreshes; the prefix check below avoids adding the flash-sale prefix twice
    private String serviceStr = "";

    private void launchPlugin() {
        // Only the type and favor mode are seeded, so showPromotion's switch can choose a row
        // layout before any bundle has arrived.
        promotionInfo = new PromotionInfo();
        promotionInfo.setType(promoType);
        promotionInfo.setFavorMode(favorMode);
        Intent intent = new Intent(PromotionIntents.ACTION);
        // pluginSecret, pluginAppKey and pluginToken are read from the base class.
        intent.putExtra("plugin_secret", pluginSecret);
        intent.putExtra("plugin_appkey", pluginAppKey);
        intent.putExtra("plugin_token", pluginToken);
        intent.putExtra(PromotionIntents.EXTRA_TYPE, promoType);//促销类型
        intent.putExtra(PromotionIntents.EXTRA_PROMO_ID, promoId);//促销ID
        dispatchIntent(intent);
    }

    @Override
    protected void initBeforeView() {
        // The four codes registered here are exactly the four cases handled in onUiTask.
        registerNotify(10, 11, 14, 15);
    }

    @Override
    protected void onUiTask(int type, Bundle data) {
        // Each code applies a different part of the bundle to promotionInfo; a code not listed
        // skips the switch but still triggers the redraw below.
        switch (type) {
            case 10:
                PromotionUtils.applyBaseInfo(promotionInfo, data);
                break;
            case 11:
                PromotionUtils.applyExtraInfo(promotionInfo, data);
                break;
            case 14:
                PromotionUtils.applyRules(promotionInfo, data);
                break;
            case 15:
                PromotionUtils.applyStatus(promotionInfo, data);
                break;
        }
        // Redraws after every bundle, so the screen can be rebuilt up to four times and first
        // shows partly filled data.
        showPromotion(promotionInfo);
    }

    private void showPromotion(PromotionInfo promotionInfo) {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        container.removeAllViews();
        if (promotionInfo != null) {
            String promoIdStr = "";
            String timeStr = "";
            String promoEndStr = "";
            String promoName = "";
            int promoStatus = 0;
            int platform = 0;
            // A zero promo id means the detail data has not arrived, so the base rows fall back to
            // the list item's id, times, name, status and platform.
            if (promotionInfo.getPromoId() == 0) {
                promoIdStr = "" + listItem.getPromoid();
                timeStr = listItem.getBegintime();
                promoEndStr = listItem.getEndtime();
                promoName = listItem.getName();
                promoStatus = listItem.getPromostatus();
                platform = listItem.getPlatform();
            } else {
                promoIdStr = promotionInfo.getPromoId() + "";
                timeStr = promotionInfo.getBeginTime();
                promoEndStr = promotionInfo.getEndTime();
                promoName = promotionInfo.getName();
                promoStatus = promotionInfo.getPromoStatus();
                platform = promotionInfo.getPlatform();
            }
            // Both ends lose their seconds field and are then joined with " -- " into one range
            // string.
            timeStr = PromotionUtils.formatTime(timeStr, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            promoEndStr = PromotionUtils.formatTime(promoEndStr, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            timeStr = timeStr + " -- " + promoEndStr;
            String statusStr;
            // Status 5 is shown as a countdown: a throwaway TextView is passed to
            // setStatusCountdown and its text at that moment is copied, so the row holds a fixed
            // snapshot rather than a live view.
            if(promoStatus != 5) {
                statusStr = PromotionUtils.getStatusText(promoStatus, false);
            }else{
                TextView tempTv = new TextView(PromotionDetail.this);
                PromotionUtils.setStatusCountdown(this, tempTv,
                        promotionInfo.getPromoId() == 0 ? listItem.getBegintime() : promotionInfo.getBeginTime(),
                        promotionInfo.getPromoId() == 0 ? listItem.getEndtime() : promotionInfo.getEndTime());
                statusStr = tempTv.getText().toString();
            }
            // The platform code chosen above becomes the label for the platform row.
            String dismissDialogStateStr = dismissDialogState(platform);
            String fromStr = promotionInfo.getSrcType();
            // When the detail carries no source, the list item's source is written back into
            // promotionInfo, so the goods screen receives it too.
            if (TextUtils.isEmpty(fromStr)) {
                promotionInfo.setSrcType(listItem.getSrctype());
                fromStr = promotionInfo.getSrcType();
            }
            if(member == null || "--".equals(member)){
                member = promotionInfo.getMember();
            }

            // Builds the service text for promoType 1. With proType 2 the bean count is used,
            // worded differently for platform 4. Otherwise the coupon text is used only when num
            // is non-zero. If neither applies, the value left from an earlier refresh stays.
            if (promoType == 1) {
                if (promotionInfo.getProType() != 0 && promotionInfo.getProType() == 2) {
                    if (promotionInfo.getPlatform() != 0 && promotionInfo.getPlatform() == 4) {
                        serviceStr = "京豆优惠" + promotionInfo.getNum() + "个";
                    } else {
                        serviceStr = "送京豆" + promotionInfo.getNum() + "个";
                    }
                } else {
                    if (promotionInfo.getNum() != 0) {
                        serviceStr = "送店铺券面值" + promotionInfo.getNum() + "元";
                    }
                }
                // For timeBound 1 the flash-sale prefix is added. For example, num 5 with proType
                // 1 gives the coupon text, which then becomes "限时抢购，" plus that text. An empty
                // string becomes the prefix alone.
                if (promotionInfo.getTimeBound() != 0 && promotionInfo.getTimeBound() == 1) {
                    // A "--" left by an earlier refresh is cleared so the prefix is not attached
                    // to the placeholder.
                    if("--".equalsIgnoreCase(serviceStr)){
                        serviceStr = "";
                    }
                    if (!TextUtils.isEmpty(serviceStr)) {
                        if (!serviceStr.startsWith("限时抢购")) {
                            serviceStr = "限时抢购，" + serviceStr;
                        }
                    } else {
                        serviceStr = "限时抢购";
                    }
                }
                // Any text still empty is shown as "--", and the next refresh may clear it again
                // at the step above.
                if(TextUtils.isEmpty(serviceStr)){
                    serviceStr = "--";
                }
            }
            String couponStr = promotionInfo.getFreqBound();
            String ckDdStr;
            // Per-order SKU limits. Both zero means unlimited. Min 0 and max 3 gives only the
            // upper bound. Min 2 and max 0 gives only the lower bound. Min 2 and max 3 gives both
            // bounds in one sentence.
            if (promotionInfo.getPerMinNum() == 0 && promotionInfo.getPerMaxNum() == 0) {
                ckDdStr = "不限";
            } else if (promotionInfo.getPerMinNum() == 0 && promotionInfo.getPerMaxNum() != 0) {
                ckDdStr = "每单每个SKU最多" + promotionInfo.getPerMaxNum() + "个，才能享受优惠。";
            } else if (promotionInfo.getPerMinNum() != 0 && promotionInfo.getPerMaxNum() == 0) {
                ckDdStr = "每单每个SKU最少" + promotionInfo.getPerMinNum() + "个，才能享受优惠。";
            } else {
                ckDdStr = "每单每个SKU最少" + promotionInfo.getPerMinNum() + "个，最多" + promotionInfo.getPerMaxNum() + "个，才能享受优惠。";
            }
            String anotherStr = promotionInfo.getComment();
            if(TextUtils.isEmpty(anotherStr)){
                anotherStr = "--";
            }
            String regulationStr = promotionInfo.getProActivityRules();
            if(TextUtils.isEmpty(regulationStr)){
                regulationStr = "--";
            }
            String shipStr = promotionInfo.getFreePostage();
            String promoDesc = promotionInfo.getProWay();
            int promoLength = promotionInfo.getLength();
            // With more than one tier, the plain full-reduction label is swapped for its tiered
            // form; a single tier keeps the label unchanged.
            if (promoLength > 1) {
                if ("满减促销".equalsIgnoreCase(promoDesc)) {
                    promoDesc = "阶梯满减促销";
                }
            }
            // Types other than 1, 4, 6 and 10 add no detail rows, only the goods row. For type 10,
            // favor modes 0, 7 and 16 share the discount layout, mode 2 adds a free-shipping row,
            // and any other mode adds nothing.
            switch (promotionInfo.getType()) {
                case 1:
                    // The values map by position, not by parameter name: the platform label fills
                    // the parameter named promoType and the comment fills orderNum.
                    addSharedRows(promoIdStr, timeStr, promoName, statusStr, dismissDialogStateStr, fromStr, member,
                            serviceStr, couponStr, ckDdStr, anotherStr);
                    break;
                case 4:
                    addNoteRows(promoIdStr, timeStr, promoName, statusStr,
                            ckDdStr, anotherStr, member);
                    break;
                case 6:
                    addCouponRows(promoIdStr, timeStr, promoName, statusStr,
                            anotherStr, member);
                    break;
                case 10:
                    switch (promotionInfo.getFavorMode()) {
                        case 0:
                            addDiscountRows(promoIdStr, timeStr, promoName, statusStr,
                                    promoDesc, dismissDialogStateStr, getBoundLabel(promotionInfo.getBound()), member,
                                    regulationStr, anotherStr);
                            break;
                        case 2:
                            addFavorRows(promoIdStr, timeStr, promoName, statusStr,
                                    promoDesc, dismissDialogStateStr, getBoundLabel(promotionInfo.getBound()), member,
                                    regulationStr, shipStr, anotherStr);
                            break;
                        case 7:
                            addDiscountRows(promoIdStr, timeStr, promoName, statusStr,
                                    promoDesc, dismissDialogStateStr, getBoundLabel(promotionInfo.getBound()), member,
                                    regulationStr, anotherStr);
                            break;
                        case 16:
                            addDiscountRows(promoIdStr, timeStr, promoName, statusStr,
                                    promoDesc, dismissDialogStateStr, getBoundLabel(promotionInfo.getBound()), member,
                                    regulationStr, anotherStr);
                            break;
                    }
                    break;
            }
            // The goods row is appended last on every rebuild, whatever rows the switch added.
            container.addView(createItemView());
        }
    }

    /**
     * Adds the four base rows, then platform, source, member level, service text, frequency limit,
     * per-order limit and comment. The last three rows use red for both label and value.
     */
    private void addSharedRows(String promoId, String time, String name, String status, String promoType,
                               String fromway, String userGroup, String serviceList, String couponAttr, String limitNum, String orderNum) {
        addBaseRows(promoId, time, name, status);
        CustomViews.createListBars(this, container, "推广平台", promoType,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, container, "促销来源", fromway,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, container, "会员等级", userGroup,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, container, "补充信息", serviceList,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, container, "限购一单", couponAttr,
                getResources().getColor(R.color.red),
                getResources().getColor(R.color.red), true);
        CustomViews.createListBars(this, container, "限购数量", limitNum,
                getResources().getColor(R.color.red),
                getResources().getColor(R.color.red), true);
        CustomViews.createListBars(this, container, "活动备注", orderNum,
                getResources().getColor(R.color.red),
                getResources().getColor(R.color.red), true);
    }

    /**
     * Gives the four rows common to every layout. The id value is red, the status value uses
     * Color.GREEN, and the other values are black.
     */
    private void addBaseRows(String promoId, String time, String name, String status) {
        CustomViews.createListBars(this, container, "促销编号", promoId,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.red), true);
        CustomViews.createListBars(this, container, "活动时间", time,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, container, "促销名称", name,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, container, "促销状态", status,
                getResources().getColor(R.color.font_color_light_gray),
                Color.GREEN, true);
    }

    /**
     * Used for type 4: base rows, then the per-order limit sentence, the comment and the member
     * label.
     */
    private void addNoteRows(String promoId, String time, String name, String status, String dolimitNum, String rulesRes, String member) {
        addBaseRows(promoId, time, name, status);
        CustomViews.createListBars(this, container, "单次最少购买数量", dolimitNum,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, container, "活动备注", rulesRes,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, container, "会员等级", member,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
    }

    /**
     * Used for type 6: base rows plus only the comment and the member label.
     */
    private void addCouponRows(String promoId, String time, String name, String status, String rulesRes, String member) {
        addBaseRows(promoId, time, name, status);
        CustomViews.createListBars(this, container, "活动备注", rulesRes,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, container, "会员等级", member,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
    }

    /**
     * Used for type 10 with favor mode 2. It has the same rows as addDiscountRows with the
     * free-shipping row added before the comment.
     */
    private void addFavorRows(String promoId, String time, String name, String status, String promoResult, String source, String partType, String userGroup, String regulationRes, String postRes, String orderNum) {
        addBaseRows(promoId, time, name, status);
        CustomViews.createListBars(this, container, "促销方式", promoResult,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, container, "推广平台", source,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, container, "参与方式", partType,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, container, "会员等级", userGroup,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, container, "活动规则", regulationRes,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, container, "是否免邮", postRes,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, container, "活动备注", orderNum,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
    }

    /**
     * Used for type 10 with favor modes 0, 7 and 16. It shows the promotion way, platform, bound
     * label, member label, rules text and comment.
     */
    private void addDiscountRows(String promoId, String time, String name, String status, String promoResult,
                                 String source, String partType, String userGroup, String regulationRes, String orderNum) {
        addBaseRows(promoId, time, name, status);
        CustomViews.createListBars(this, container, "促销方式", promoResult,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, container, "推广平台", source,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, container, "参与方式", partType,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, container, "会员等级", userGroup,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, container, "活动规则", regulationRes,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, container, "活动备注", orderNum,
                getResources().getColor(R.color.font_color_light_gray),
                getResources().getColor(R.color.black), true);
    }

    @Override
    public void onClick(View v) {
        // The goods-detail id is assigned in createItemView; a tap forwards promotionInfo as it
        // stands, even if not every bundle has arrived yet.
        switch (v.getId()) {
            case R.id.lookgoodsdetail:
                Intent intent = new Intent(this, PromotionGoodsActivity.class);
                intent.putExtra("PromotionInfo", promotionInfo);
                startActivity(intent);
                break;
            case R.id.backBtn:
                finish();
                break;
            default:
                break;
        }
    }

    private View createItemView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Inflating with a null parent means the layout's own root size attributes are not
        // applied, so explicit full-width, wrap-height params are set next.
        View itemView = LayoutInflater.from(this).inflate(R.layout.promotion_detail_textview, null);
        itemView.setLayoutParams(layoutParams);
        // This id is the one onClick matches, and the activity itself is the listener.
        itemView.setId(R.id.lookgoodsdetail);
        itemView.setOnClickListener(this);
        return itemView;
    }

    /**
     * Source type 9 uses shop member codes: 0, or 5001 to 5005 for one to five stars and above.
     * Other source types only recognize QQ member code 1. Any unmatched code returns null.
     */
    private String getMemberLabel(PromotionListItem listItem, int type, int platform) {
        String label = null;
        if (listItem != null) {
            if (type == 9) {
                switch (listItem.getShopMember()) {
                    case 0:
                        label = "非店铺会员";
                        break;
                    case 5001:
                        label = "一星会员及以上";
                        break;
                    case 5002:
                        label = "二星会员及以上";
                        break;
                    case 5003:
                        label = "三星会员及以上";
                        break;
                    case 5004:
                        label = "四星会员及以上";
                        break;
                    case 5005:
                        label = "五星会员及以上";
                        break;
                }
            } else {
                switch (listItem.getQqMember()) {
                    case 1:
                        label = "QQ会员";
                        break;
                }
            }
        }
        return label;
    }

    /**
     * Single-digit codes map to one platform label, and codes 1 and 4 give the same label.
     * Multi-digit codes list single-digit codes in order, so 25 gives the labels for 2 and 5
     * joined with "；". Code 0 and unknown codes give "--".
     */
    public String dismissDialogState(int number) {
        String dismissDialogStateStr = "--";
        switch (number) {
            case 0:
                break;
            case 1:
                dismissDialogStateStr = "全平台";
                break;
            case 2:
                dismissDialogStateStr = "手机专享";
                break;
            case 3:
                dismissDialogStateStr = "微信专享";
                break;
            case 4:
                dismissDialogStateStr = "全平台";
                break;
            case 5:
                dismissDialogStateStr = "手Q专享";
                break;
            case 23:
                dismissDialogStateStr = "手机专享；微信专享";
                break;
            case 25:
                dismissDialogStateStr = "手机专享；手Q专享";
                break;
            case 32:
                dismissDialogStateStr = "微信专享；手机专享";
                break;
            case 35:
                dismissDialogStateStr = "微信专享；手Q专享";
                break;
            case 52:
                dismissDialogStateStr = "手Q专享；手机专享";
                break;
            case 53:
                dismissDialogStateStr = "手Q专享；微信专享";
                break;
            case 235:
                dismissDialogStateStr = "手机专享；微信专享；手Q专享";
                break;
            case 253:
                dismissDialogStateStr = "手机专享；手Q专享；微信专享";
                break;
            case 325:
                dismissDialogStateStr = "微信专享；手机专享；手Q专享";
                break;
            case 352:
                dismissDialogStateStr = "微信专享；手Q专享；手机专享";
                break;
            case 523:
                dismissDialogStateStr = "手Q专享；手机专享；微信专享";
                break;
            case 532:
                dismissDialogStateStr = "手Q专享；微信专享；手机专享";
                break;
        }
        return dismissDialogStateStr;
    }

    /**
     * Codes 1 to 3 pick which goods take part; code 0 and any unknown code keep "--".
     */
    private String getBoundLabel(int boundCode) {
        String label = "--";
        switch (boundCode) {
            case 0:
                break;
            case 1:
                label = "部分商品参加";
                break;
            case 2:
                label = "全部商品参加";
                break;
            case 3:
                label = "部分商品不参加";
                break;
        }
        return label;
    }
}
