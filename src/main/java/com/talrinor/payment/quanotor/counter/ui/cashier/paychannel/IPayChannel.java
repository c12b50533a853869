/*
 * Model of a single pay channel within a group: its id, title, selection and usability flags, the
 * instalment plan and coupons it owns, and its source object of type T. It extends IChangeable so
 * views can bind to its changes, and it draws its own logo and sub-tip into views it is given.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IPayChannel<T> extends IChangeable {
    String getId();

    String getTitle();

    boolean isSelected();

    void setSelected(boolean selected);

    @NonNull
    IPlan<?> getPlantModels();

    boolean isDefaultExpand();

    @NonNull
    ICoupons<?> getCoupons();

    T getOrigin();

    boolean isJump();

    void clearDefaultExpand();

    boolean isCanUse();

    void applyLogo(@NonNull final ImageView imageView);

    @Nullable
    String getRecommendBtnText();

    boolean needShowRecommendBtn();

    String getSelectCouponDesc();

    /**
     * The listener is passed in so the sub-tip can report its click through onSubTipClick.
     */
    void applySubTip(
            @NonNull final TextView subTipView,
            @NonNull final PayChannelListener listener
    );

}
