/*
 * Shows one promotion's details as a list of label and value rows. setViewsProperty reads the list
 * entry passed in the launching intent, keeps its key fields and sends a detail request. The
 * answers come back as dispatcher events 10, 11, 14 and 15, and each one is merged into a single
 * PromotionInfo. After every event updateUI clears the container and builds all the rows again,
 * using list-entry values wherever the merged data is still empty. Which rows appear depends on
 * the promotion type and favor mode. A final row opens the goods screen for the merged promotion.
 */
package com.jd.jm.workbench.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.WorkbenchApp;
import com.jd.jm.workbench.data.bean.PromotionInfo;
import com.jd.jm.workbench.data.bean.PromotionListItem;
import com.jd.jm.workbench.ui.widget.CustomViews;
import com.jd.push.PromotionIntents;
import com.jd.push.PromotionUtils;

/**
 * 活动详情页面
 */
public class PromotionDetail extends PromotionBasicActivity {

    /**
     * Container for every generated row; updateUI empties and refills it on each event.
     */
    private LinearLayout ll_prarent;
    /**
     * 动画
     */
    private ScaleAnimation myAnimation_Scale;

    /**
     * type, favorMode, platform, srcType and promoId are copied from the list entry in
     * setViewsProperty, so they keep their values even after events have filled in promotion.
     */
    private int type;
    private int favorMode;
    private int platform;
    private int srcType;
    private long promoId;

    /**
     * Created empty by requestPromotionDetailAll and then filled piece by piece by the event
     * handlers. It is null until a list entry has been received.
     */
    private PromotionInfo promotion;
    /**
     * The entry that launched this screen; updateUI falls back to it for header values and source
     * type.
     */
    private PromotionListItem promotionListItem;
    /**
     * Kept as a field, so each redraw starts from the text built by the one before. Parts of
     * updateUI are written with that in mind.
     */
    private String addWords = "";
    /**
     * Member level text from getMemberSrc. updateUI replaces it with the promotion's own value
     * while it is null or "--", and that replacement then stays.
     */
    private String memberSrc;

    /**
     * Supplies the layout that holds the back button, title and row container.
     */
    @Override
    public int getLayoutID() {
        return R.layout.promotion_detail;
    }

    /**
     * Without a "PromotionListItem" extra it returns after the header is wired, so no request is
     * sent and promotion stays null.
     */
    @Override
    public void setViewsProperty() {
        super.setViewsProperty();

        findViewById(R.id.backBtn).setOnClickListener(this);
        ((TextView) findViewById(R.id.toptext)).setText(R.string.promotion_details);

        ll_prarent = (LinearLayout) findViewById(R.id.ll_prarent);
        promotionListItem = (PromotionListItem) getIntent().getSerializableExtra("PromotionListItem");
        if (promotionListItem == null) {
            return;
        }
        promoId = promotionListItem.getPromoid();
        type = promotionListItem.getType();
        favorMode = promotionListItem.getFavoeMode();
        srcType = promotionListItem.getSrctype();
        platform = promotionListItem.getPlatform();
        memberSrc = getMemberSrc(promotionListItem, srcType, platform);

        // Must run after the fields above are set, because the request carries type and promoId.
        requestPromotionDetailAll();
    }

    /**
     * 请求活动详情需要的数据
     */
    private void requestPromotionDetailAll() {
        // A fresh object gets only type and favor mode here. Every other field arrives through
        // onUIEvent.
        promotion = new PromotionInfo();
        promotion.setType(type);
        promotion.setFavorMode(favorMode);
        Intent intent = new Intent(PromotionIntents.ACTION);
        // The plugin credentials are inherited fields and go out with every request, along with
        // the type and promotion id.
        intent.putExtra("plugin_secret", pluginSecret);
        intent.putExtra("plugin_appkey", pluginAppKey);
        intent.putExtra("plugin_token", pluginToken);
        intent.putExtra(PromotionIntents.EXTRA_TYPE, type);
        intent.putExtra(PromotionIntents.EXTRA_PROMO_ID, promoId);
        sendAction(intent);
    }

    /**
     * Subscribes to the four event ids that onUIEvent merges; another id still reaches updateUI
     * but adds no data.
     */
    @Override
    protected void addEventListener() {
        WorkbenchApp.eventDispatcher.register(this,
                10,
                11,
                14,
                15
        );
    }

    /**
     * Events can arrive in any order and each merges only its own part. That is why the page is
     * rebuilt after every event and why updateUI has fallbacks for fields that have not arrived
     * yet.
     */
    @Override
    protected void onUIEvent(int ev, Bundle bundle) {
        switch (ev) {
            case 10:
                PromotionUtils.applyBaseInfo(promotion, bundle);
                break;
            case 11:
                PromotionUtils.applyExtraInfo(promotion, bundle);
                break;
            case 14:
                PromotionUtils.applyRules(promotion, bundle);
                break;
            case 15:
                PromotionUtils.applyStatus(promotion, bundle);
                break;
        }
        updateUI(promotion);
    }

    /**
     * Empties the container first so that repeated calls replace the rows instead of stacking
     * them. With a null promotion the page is left blank.
     */
    private void updateUI(PromotionInfo promotion) {
        ll_prarent.removeAllViews();
        if (promotion == null) {
            return;
        }

        String promotionNumber;
        String beginTime;
        String endTime;
        String promotionName;
        String promotionStatus;
        int promoStatus;
        // This local shadows the field of the same name and takes its value from whichever source
        // is chosen below.
        int platform;

        // A promotion id of 0 is read as "header data not merged yet", and the number, times,
        // name, status and platform then come from the list entry. Once an id is present they all
        // come from promotion together.
        if (promotion.getPromoId() == 0) {
            promotionNumber = promotionListItem.getPromoid() + "";
            beginTime = promotionListItem.getBegintime();
            endTime = promotionListItem.getEndtime();
            promotionName = promotionListItem.getName();
            promoStatus = promotionListItem.getPromostatus();
            platform = promotionListItem.getPlatform();
        } else {
             promotionNumber = promotion.getPromoId() + "";
             beginTime = promotion.getBeginTime();
             endTime = promotion.getEndTime();
             promotionName = promotion.getName();
             promoStatus = promotion.getPromoStatus();
             platform = promotion.getPlatform();
        }

        // Both ends are reformatted from second to minute precision and joined with " -- ", for
        // example "2020-01-01 10:00:00" becomes "2020-01-01 10:00".
        String activityTime = PromotionUtils.formatTime(beginTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm") + " -- " + PromotionUtils.formatTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");

        // Status 5 shows a countdown. The helper writes into a throwaway TextView and only its
        // text is kept. It reads the times chosen above, like the other header fields.
        if (promoStatus != 5) {
            promotionStatus = PromotionUtils.getStatusText(promoStatus, false);
        } else {
            TextView tv = new TextView(this);
            PromotionUtils.setStatusCountdown(this, tv, beginTime, endTime);
            promotionStatus = tv.getText().toString();
        }

        // Unknown platform codes give "--" (see getPlatformStr).
        String extensionPlatform = getPlatformStr(platform);
        // An empty source type is filled from the list entry and written back into promotion, so
        // later redraws and the goods screen see it too.
        String promotionSrc = promotion.getSrcType();
        if(TextUtils.isEmpty(promotionSrc)){
            promotion.setSrcType(promotionListItem.getSrctype());
            promotionSrc = promotion.getSrcType();
        }

        if (memberSrc == null || "--".equals(memberSrc)) {
            memberSrc = promotion.getMember();
        }

        // Supplementary words are built only for type 1, and that type is the field from the list
        // entry. For other types addWords keeps its initial empty string.
        switch (type) {
            case 1:
                // Only proType 2 counts here, since the non-zero test is covered by the equality.
                // In that case platform 4 gives the bean-discount wording and other platforms give
                // the bean-gift wording, each followed by the amount.
                if (promotion.getProType() != 0 && promotion.getProType() == 2) {
                    if(promotion.getPlatform() != 0 && promotion.getPlatform() == 4){
                        addWords = getString(R.string.jd_bean_discount) + promotion.getNum() + getString(R.string.unit);
                    }else{
                        addWords = getString(R.string.give_jd_bean) + promotion.getNum() + getString(R.string.unit);
                    }
                } else if (promotion.getNum() != 0) {
                    addWords = getString(R.string.shop_coupon_denomination) + promotion.getNum() + getString(R.string.yuan);
                }
                // For timed promotions a leftover "--" is dropped first, so the text becomes the
                // flash-sale label alone rather than a label joined to "--".
                if (promotion.getTimeBound() != 0 && promotion.getTimeBound() == 1) {
                    if ("--".equalsIgnoreCase(addWords)){
                        addWords = "";
                    }
                    if (TextUtils.isEmpty(addWords)) {
                        addWords = getString(R.string.flash_sale);
                    } else {
                        String flashSale = getString(R.string.flash_sale);
                        // The startsWith check stops the prefix from piling up, since the field
                        // keeps its value between redraws. For example, a coupon text followed by
                        // three redraws still has the flash-sale label only once.
                        if (!addWords.startsWith(flashSale)) {
                            addWords = flashSale + "，" + addWords;
                        }
                    }
                }
                if (TextUtils.isEmpty(addWords)) {
                    addWords = "--";
                }
                break;
        }

        String purchaseOrder = promotion.getFreqBound();
        String restrictionQuantity = "";
        // Per-order quantity text: both bounds 0 means unlimited and one non-zero bound fills the
        // single-value string. For example, min 0 and max 3 format that string with 3, while min 2
        // and max 5 use the two-value string.
        if (promotion.getPerMinNum() == 0 && promotion.getPerMaxNum() == 0) {
            restrictionQuantity = getString(R.string.unlimited);
        } else if (promotion.getPerMinNum() == 0 && promotion.getPerMaxNum() != 0) {
            restrictionQuantity =  getString(R.string.min_number_of_sku_per_unit,promotion.getPerMaxNum());
        } else if (promotion.getPerMinNum() != 0 && promotion.getPerMaxNum() == 0) {
            restrictionQuantity = getString(R.string.min_number_of_sku_per_unit,promotion.getPerMinNum());
        } else {
            restrictionQuantity = getString(R.string.min_max__number_of_sku_per_unit,promotion.getPerMinNum(),promotion.getPerMaxNum());
        }
        // Empty notes and empty rules both show as "--" so their rows are never blank.
        String activityNotes = promotion.getComment();
        if (TextUtils.isEmpty(activityNotes)) {
            activityNotes = "--";
        }

        String activityRules = promotion.getProActivityRules();
        if (TextUtils.isEmpty(activityRules)) {
            activityRules = "--";
        }
        String freeMail = promotion.getFreePostage();
        String promotionMethod = promotion.getProWay();
        // A full-reduction method with more than one tier (length > 1) is relabelled as ladder
        // full reduction. The name match ignores case.
        if(promotion.getLength() > 1 && getString(R.string.full_reduce_promotion).equalsIgnoreCase(promotionMethod)){
            promotionMethod = getString(R.string.ladder_full_reduction_promotion);
        }

        // The row layout follows promotion's type, not the type field: 1 unit, 6 suit, 4 gift and
        // 10 order-level. Any other type gets only the goods link row.
        switch (promotion.getType()) {
            case 1:
                createUnitListBars(promotionNumber, activityTime, promotionName, promotionStatus, extensionPlatform, promotionSrc, memberSrc, addWords, purchaseOrder, restrictionQuantity, activityNotes);
                break;
            case 6:
                createSuitListBars(promotionNumber, activityTime, promotionName, promotionStatus, activityNotes, memberSrc);
                break;
            case 4:
                createGiftListBars(promotionNumber, activityTime, promotionName, promotionStatus, restrictionQuantity, activityNotes, memberSrc);
                break;
            case 10:
                int favorMode = promotion.getFavorMode();
                // Favor modes 0, 7 and 16 share the order layout. Mode 2 uses the subtract layout,
                // which adds a free-postage row, and other modes add no rows.
                switch (favorMode) {
                    case 0:
                        createOrderListBars(promotionNumber, activityTime, promotionName, promotionStatus, promotionMethod, extensionPlatform, getBoundStr(promotion.getBound()), memberSrc, activityRules, activityNotes);
                        break;
                    case 2:
                        createSubtractListBars(promotionNumber, activityTime, promotionName, promotionStatus, promotionMethod, extensionPlatform, getBoundStr(promotion.getBound()), memberSrc, activityRules, freeMail, activityNotes);
                        break;
                    case 7:
                        createOrderListBars(promotionNumber, activityTime, promotionName, promotionStatus, promotionMethod, extensionPlatform, getBoundStr(promotion.getBound()), memberSrc, activityRules, activityNotes);
                        break;
                    case 16:
                        createOrderListBars(promotionNumber, activityTime, promotionName, promotionStatus, promotionMethod, extensionPlatform, getBoundStr(promotion.getBound()), memberSrc, activityRules, activityNotes);
                        break;
                }
                break;
        }

        // Always appended last, so the goods link sits below whatever rows were built.
        ll_prarent.addView(addOtherView());
    }

    /**
     * Four header rows that every layout starts with. The promotion number is shown in red and the
     * status in green.
     */
    private void commonListBars(String promotionNumber, String activityTime, String promotionName, String promotionStatus) {
        CustomViews.createListBars(this, ll_prarent, getString(R.string.promotion_number), promotionNumber, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.red), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.activity_time), activityTime, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.promotion_name), promotionName, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.promotion_status), promotionStatus, getResources().getColor(R.color.font_color_light_gray), Color.GREEN, true);
    }

    /**
     * restriction receives the purchase-frequency text and singleLimit the per-order quantity
     * text. The last three rows use red for both label and value.
     */
    private void createUnitListBars(String promotionNumber, String activityTime, String promotionName, String promotionStatus, String extensionPlatform, String promotionSrc,
                                    String memberSrc, String addWords, String restriction, String singleLimit, String activityNotes) {
        commonListBars(promotionNumber, activityTime, promotionName, promotionStatus);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.extension_platform), extensionPlatform, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.promotion_source), promotionSrc, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.membership_level), memberSrc, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.supplementary_information_), addWords, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.limit_purchase_order), restriction, getResources().getColor(R.color.red), getResources().getColor(R.color.red), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.restriction_quantity), singleLimit, getResources().getColor(R.color.red), getResources().getColor(R.color.red), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.activity_notes), activityNotes, getResources().getColor(R.color.red), getResources().getColor(R.color.red), true);
    }

    /**
     * permitReceiveTime receives the per-order quantity text from updateUI and is shown under the
     * minimum-purchase label.
     */
    private void createGiftListBars(String promotionNumber, String activityTime, String promotionName, String promotionStatus, String permitReceiveTime, String activityNotes, String memberSrc) {
        commonListBars(promotionNumber, activityTime, promotionName, promotionStatus);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.min_purchase_quantity), permitReceiveTime, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.activity_notes), activityNotes, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.membership_level), memberSrc, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
    }

    /**
     * Suit promotions add only notes and member level after the header.
     */
    private void createSuitListBars(String promotionNumber, String activityTime, String promotionName, String promotionStatus, String activityNotes, String memberSrc) {
        commonListBars(promotionNumber, activityTime, promotionName, promotionStatus);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.activity_notes), activityNotes, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.membership_level), memberSrc, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
    }

    /**
     * The same as the order layout plus a free-postage row placed between rules and notes.
     */
    private void createSubtractListBars(String promotionNumber, String activityTime, String promotionName, String promotionStatus, String promotionMethod, String extensionPlatform, String participationStr,
                                        String memberSrc, String activityRules, String freeMail, String activityNotes) {
        commonListBars(promotionNumber, activityTime, promotionName, promotionStatus);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.promotion_method), promotionMethod, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.extension_platform), extensionPlatform, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.participation_mode), participationStr, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.membership_level), memberSrc, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.activity_rules), activityRules, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.is_it_free_of_mail), freeMail, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.activity_notes), activityNotes, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
    }

    /**
     * Used for order-level promotions with favor modes 0, 7 and 16.
     */
    private void createOrderListBars(String promotionNumber, String activityTime, String promotionName, String promotionStatus, String promotionMethod, String extensionPlatform, String participationStr, String memberSrc, String activityRules, String activityNotes) {
        commonListBars(promotionNumber, activityTime, promotionName, promotionStatus);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.promotion_method), promotionMethod, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.extension_platform), extensionPlatform, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.participation_mode), participationStr, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.membership_level), memberSrc, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.activity_rules), activityRules, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
        CustomViews.createListBars(this, ll_prarent, getString(R.string.activity_notes), activityNotes, getResources().getColor(R.color.font_color_light_gray), getResources().getColor(R.color.black), true);
    }

    /**
     * Both ids handled here are set elsewhere: the back button in setViewsProperty and the goods
     * link in addOtherView.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            finish();
        } else if (v.getId() == R.id.lookgoodsdetail) {
            Intent intent = new Intent(PromotionDetail.this, PromotionGoodsActivity.class);
            // Passes the merged promotion, so the goods screen sees whatever data has arrived so
            // far.
            intent.putExtra("PromotionInfo", promotion);
            startActivity(intent);

        }
    }

    /**
     * A new link view is inflated on every redraw. It spans the full width and gets the
     * lookgoodsdetail id so that onClick can recognise it.
     */
    private View addOtherView() {
        LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.promotion_detail_textview, null);
        view.setLayoutParams(Params);
        view.setId(R.id.lookgoodsdetail);
        view.setOnClickListener(this);
        return view;
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel. For example, 10 dp at density 2.75
     * gives 27.5 + 0.5, which truncates to 28.
     */
    private int calculateDpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置动画
     */
    private void setAnimation() {
        // Scale_Animation(start:from x/y, end:to x/y, type:relative/view )
        myAnimation_Scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Set the display time of the animation.
        myAnimation_Scale.setDuration(600);
    }


    /**
     * Fixed page identifier for this screen.
     */
    @Override
    public String getPageID() {
        return "PromotionDetail";
    }

    /**
     * Source type 9 maps the shop member code: 0 gives the non-member text, 5001 to 5005 give the
     * one- to five-star texts, and any other code gives null. Other source types map only QQ
     * member code 1, so every other case returns null. updateUI then falls back to the promotion's
     * own value.
     */
    private String getMemberSrc(PromotionListItem listItem, int srcType, int platform) {
        String member = null;
        if (listItem == null) return null;
        if (srcType == 9) {
            int shopMember = listItem.getShopMember();
            if (shopMember == 0) {
                return getString(R.string.non_store_member);
            }
            switch (shopMember) {
                case 5001:
                    member = getString(R.string.one_star_membership_and_above);
                    break;
                case 5002:
                    member = getString(R.string.two_star_membership_and_above);
                    break;
                case 5003:
                    member = getString(R.string.three_star_membership_and_above);
                    break;
                case 5004:
                    member = getString(R.string.four_star_membership_and_above);
                    break;
                case 5005:
                    member = getString(R.string.five_star_membership_and_above);
                    break;
            }
        } else {
            int qqMember = listItem.getQqMember();
            switch (qqMember){
                case 0:
                    member = null;
                    break;
                case 1:
                    member = getString(R.string.qq_member);
                    break;
            }
        }
        return member;
    }

    /**
     * Each digit of the code names a channel (2 phone, 3 WeChat, 5 QQ), and the order of the
     * digits sets the order of the labels, which are joined by a fullwidth semicolon. For example,
     * 325 gives WeChat; phone; QQ. Codes 1 and 4 mean all platforms, and any unlisted code stays
     * "--".
     */
    public String getPlatformStr(int platform) {
        String str = "--";
        switch (platform) {
            case 2:
                str = getString(R.string.phone_exclusive);
                break;
            case 3:
                str = getString(R.string.wx_exclusive);
                break;
            case 23:
                str = getString(R.string.phone_exclusive) + "\uff1b" + getString(R.string.wx_exclusive);
                break;
            case 25:
                str = getString(R.string.phone_exclusive) + "\uff1b" + getString(R.string.qq_exclusive);
                break;
            case 5:
                str = getString(R.string.qq_exclusive);
                break;
            case 53:
                str = getString(R.string.qq_exclusive) + "\uff1b" + getString(R.string.wx_exclusive);
                break;
            case 32:
                str = getString(R.string.wx_exclusive) + "\uff1b" + getString(R.string.phone_exclusive);
                break;
            case 35:
                str = getString(R.string.wx_exclusive) + "\uff1b" + getString(R.string.qq_exclusive);
                break;
            case 52:
                str = getString(R.string.qq_exclusive) + "\uff1b" + getString(R.string.phone_exclusive);
                break;
            case 235:
                str = getString(R.string.phone_exclusive) + "\uff1b" + getString(R.string.wx_exclusive) + "\uff1b" + getString(R.string.qq_exclusive);
                break;
            case 253:
                str = getString(R.string.phone_exclusive) + "\uff1b" + getString(R.string.qq_exclusive) + "\uff1b" + getString(R.string.wx_exclusive);
                break;
            case 325:
                str = getString(R.string.wx_exclusive) + "\uff1b" + getString(R.string.phone_exclusive) + "\uff1b" + getString(R.string.qq_exclusive);
                break;
            case 352:
                str = getString(R.string.wx_exclusive) + "\uff1b" + getString(R.string.qq_exclusive) + "\uff1b" + getString(R.string.phone_exclusive);
                break;
            case 523:
                str = getString(R.string.qq_exclusive) + "\uff1b" + getString(R.string.phone_exclusive) + "\uff1b" + getString(R.string.wx_exclusive);
                break;
            case 532:
                str = getString(R.string.qq_exclusive) + "\uff1b" + getString(R.string.wx_exclusive) + "\uff1b" + getString(R.string.phone_exclusive);
                break;
            case 1:
            case 4:
                str = getString(R.string.all_platform);
                break;
        }
        return str;
    }

    /**
     * Maps participation scope 1 to partial goods, 2 to all goods and 3 to goods excluded. Any
     * other value is shown as "--".
     */
    private String getBoundStr(int bound) {
        String boundStr = "--";
        switch (bound) {
            case 1:
                boundStr = getString(R.string.partial_merchandise_participation);
                break;
            case 2:
                boundStr = getString(R.string.participation_of_all_commodities);
                break;
            case 3:
                boundStr = getString(R.string.some_goods_do_not_participate);
                break;
        }
        return boundStr;
    }

}
