/*
 * Turns string element tags into int view-type keys and builds a view holder for each key, in two
 * sets: content at the top and controls at the bottom. getViewType maps a tag to a ViewType
 * constant and falls back to VIEW_TYPE_DEFAULT. The caller then passes that int, with a view it
 * has made, to createTopViewHolder or createBottomViewHolder. Each factory picks a holder class
 * and casts the view to the type that holder needs. The class holds no state beyond these
 * constants.
 */
package com.talrinor.payment.quanotor.counter.ui.guidestaydialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.generalguide.ViewHolderCallBack;
import com.talrinor.payment.quanotor.counter.ui.generalguide.holder.CheckViewHolder;
import com.talrinor.payment.quanotor.counter.ui.generalguide.holder.ContentTextViewHolder;
import com.talrinor.payment.quanotor.counter.ui.generalguide.holder.CouponViewHolder;
import com.talrinor.payment.quanotor.counter.ui.generalguide.holder.DefaultViewHolder;
import com.talrinor.payment.quanotor.counter.ui.generalguide.holder.ImageTextViewHolder;
import com.talrinor.payment.quanotor.counter.ui.generalguide.holder.JPBaseViewHolder;
import com.talrinor.payment.quanotor.counter.ui.generalguide.holder.LogoViewHolder;
import com.talrinor.payment.quanotor.counter.ui.generalguide.holder.MainBtnViewHolder;
import com.talrinor.payment.quanotor.counter.ui.generalguide.holder.SubBtnViewHolder;
import com.talrinor.payment.quanotor.widget.clip.CouponView;

public class StayDialogTypeFactory {

    /**
     * getViewType matches these tags exactly and is case-sensitive. TYPE_TITLE and TYPE_BACKGROUND
     * have no case there, so "title" and "backGround" both come out as VIEW_TYPE_DEFAULT.
     */
    public static final String TYPE_TITLE = "title";
    public static final String TYPE_MAIN_DESC = "content";
    public static final String TYPE_SECONDARY_DESC = "subContent";
    public static final String TYPE_BUTTON = "button";
    public static final String TYPE_SECONDARY_BUTTON = "secondary-button";
    public static final String TYPE_IMAGE_TEXT = "image-text";
    public static final String TYPE_CHECKBOX = "check";
    public static final String TYPE_BACKGROUND = "backGround";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_COUPON = "coupon";

    /**
     * The top set covers image, both descriptions, coupon and image-text; any other key, a button
     * key included, gets a DefaultViewHolder. The view must be of the class that is cast for its
     * key (TextView, or CouponView for the coupon), or the cast throws a ClassCastException.
     */
    public static JPBaseViewHolder createTopViewHolder(int viewType, @NonNull View view) {
        if (viewType == ViewType.LAYOUT_RES_IMAGE) {
            return new LogoViewHolder(view);
        } else if (viewType == ViewType.LAYOUT_RES_MAIN_DESC) {
            // Both descriptions use ContentTextViewHolder; the string argument is the only
            // difference between main and secondary.
            return new ContentTextViewHolder((TextView) view, "GENERAL_GUIDE_MAIN_DESC_VIEWHOLDER");
        } else if (viewType == ViewType.LAYOUT_RES_SECONDARY_DESC) {
            return new ContentTextViewHolder((TextView) view, "GENERAL_GUIDE_SUB_DESC_VIEWHOLDER");
        } else if (viewType == ViewType.LAYOUT_RES_COUPON) {
            CouponViewHolder couponViewHolder = new CouponViewHolder((CouponView) view);
            // Only coupons get a minimum height here, a fixed 77 set before the holder is
            // returned.
            couponViewHolder.setCouponMinHeight(77);
            return couponViewHolder;
        } else if (viewType == ViewType.LAYOUT_RES_IMAGE_TEXT) {
            return new ImageTextViewHolder((TextView) view);
        } else {
            return new DefaultViewHolder(view);
        }
    }

    /**
     * The bottom set covers main button, secondary button, image-text and check, and anything else
     * gets a DefaultViewHolder. Only MainBtnViewHolder and CheckViewHolder receive callBack, so
     * the secondary button's holder gets no callback from this factory. Image-text is built the
     * same way in both sets.
     */
    public static JPBaseViewHolder createBottomViewHolder(int viewType, @NonNull View view, ViewHolderCallBack callBack) {
        if (viewType == ViewType.LAYOUT_RES_BUTTON) {
            return new MainBtnViewHolder((TextView) view, callBack);
        } else if (viewType == ViewType.LAYOUT_RES_SECONDARY_BUTTON) {
            return new SubBtnViewHolder((TextView) view);
        } else if (viewType == ViewType.LAYOUT_RES_IMAGE_TEXT) {
            return new ImageTextViewHolder((TextView) view);
        } else if (viewType == ViewType.LAYOUT_RES_CHECK) {
            return new CheckViewHolder(view, callBack);
        } else {
            return new DefaultViewHolder(view);
        }
    }

    /**
     * Switching on a null String throws a NullPointerException, so type must be non-null. For
     * example, "coupon" returns LAYOUT_RES_COUPON, while "title" or an unknown tag leaves layoutId
     * at VIEW_TYPE_DEFAULT.
     */
    public static int getViewType(String type) {
        int layoutId = ViewType.VIEW_TYPE_DEFAULT;

        switch (type) {
            case TYPE_IMAGE:
                layoutId = ViewType.LAYOUT_RES_IMAGE;
                break;

            case TYPE_MAIN_DESC:
                layoutId = ViewType.LAYOUT_RES_MAIN_DESC;
                break;

            case TYPE_SECONDARY_DESC:
                layoutId = ViewType.LAYOUT_RES_SECONDARY_DESC;
                break;

            case TYPE_COUPON:
                layoutId = ViewType.LAYOUT_RES_COUPON;
                break;

            case TYPE_BUTTON:
                layoutId = ViewType.LAYOUT_RES_BUTTON;
                break;

            case TYPE_SECONDARY_BUTTON:
                layoutId = ViewType.LAYOUT_RES_SECONDARY_BUTTON;
                break;

            case TYPE_CHECKBOX:
                layoutId = ViewType.LAYOUT_RES_CHECK;
                break;

            case TYPE_IMAGE_TEXT:
                layoutId = ViewType.LAYOUT_RES_IMAGE_TEXT;
                break;

            default:
                break;
        }

        return layoutId;
    }

    /**
     * All nine values differ, so every branch in both factories can be reached. VIEW_TYPE_DEFAULT
     * matches no branch, so it always falls through to DefaultViewHolder.
     */
    public static class ViewType {

        public static final int VIEW_TYPE_DEFAULT = 2131494582;

        /*---挽留弹框顶部内容---*/
        // logo
        public static final int LAYOUT_RES_IMAGE = 2131494585;
        // 主描述
        public static final int LAYOUT_RES_MAIN_DESC = 2131494586;
        // 副描述
        public static final int LAYOUT_RES_SECONDARY_DESC = 2131494590;
        // 优惠券
        public static final int LAYOUT_RES_COUPON = 2131494581;

        /*---挽留弹框底部按钮---*/
        // 主按钮
        public static final int LAYOUT_RES_BUTTON = 2131494578;
        // 副按钮
        public static final int LAYOUT_RES_SECONDARY_BUTTON = 2131494589;
        // 图文按钮
        public static final int LAYOUT_RES_IMAGE_TEXT = 2131494584;
        // 多选框
        public static final int LAYOUT_RES_CHECK = 2131494579;
    }
}
