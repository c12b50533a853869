package com.talrinor.payment.quanotor.counter.ui.commoncoupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The common (discount-off) coupon page of a pay channel: the channel's coupons with the chosen one
 * marked, a "not use" footer and, where the presenter asks for it, a "more discount" footer. All
 * choices go to the presenter (pay info, cashier or quick bind card), set before the page starts.
 */
public class CommonCouponFragment extends CPFragment implements CommonCouponContract.View {

    private CommonCouponContract.Presenter mPresenter;
    private CPTitleBar mTitleBar;
    private ListView mCouponList;
    private View mFootNoSelect;
    private ImageView mImgTip;
    private View mFootMoreDiscount;
    private TextView mMoreDiscountBtnText;
    private CommonCouponAdapter mAdapter;

    public static CommonCouponFragment newInstance(int recordKey, @NonNull BaseActivity activity) {
        return new CommonCouponFragment(recordKey, activity);
    }

    private CommonCouponFragment(int recordKey, @NonNull BaseActivity activity) {
        super(recordKey, activity, true);
    }

    @Override
    public void setPresenter(CommonCouponContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState, @Nullable Void aVoid) {
        View view = inflater.inflate(R.layout.jdpay_coupon_main, container, false);
        mTitleBar = view.findViewById(R.id.jp_pay_coupon_titlebar);
        mCouponList = view.findViewById(R.id.jdpay_lv_coupon);
        mFootNoSelect = inflater.inflate(R.layout.jdpay_coupon_footview, null);
        mImgTip = mFootNoSelect.findViewById(R.id.jp_pay_cb_no_coupon_footer);
        mCouponList.addFooterView(mFootNoSelect);
        mFootMoreDiscount = inflater.inflate(R.layout.jdpay_more_discount_footview, null);
        mMoreDiscountBtnText = mFootMoreDiscount.findViewById(R.id.discount_txt);
        mCouponList.addFooterView(mFootMoreDiscount);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void setNotUseStatus(boolean isSelect) {
        if (mImgTip == null) {
            BuryManager.getEllaRia().e("COMMON_COUPON_FRAGMENT_ERROR", "CommonCouponFragment setNotUseStatus() mImgTip == null");
            return;
        }
        mImgTip.setImageResource(isSelect ? R.drawable.jdpay_check_new_pressed : R.drawable.jdpay_check_new_normal);
    }

    @Override
    public void showCommonCouponTitleBar() {
        mTitleBar.getTitleTxt().setText(getBaseActivity().getResources().getString(R.string.lp_pay_coupon_title_tips));
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_btn_back_new);
        mTitleBar.setTitleBackground(2);
        mTitleBar.setTitleTxtSize(20);
        mTitleBar.getTitleRightBtn().setVisibility(View.GONE);
        mTitleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("COMMON_COUPON_FRAGMENT_BACK_CLICK_C", CommonCouponFragment.class);
                pressBack();
            }
        });
    }

    @Override
    public void showCommonCoupon(@Nullable LocalPayConfig.CPPayChannel payChannel, boolean needShowMoreDiscount) {
        if (payChannel == null || payChannel.getDiscountOffInfo() == null) {
            return;
        }
        LocalPayConfig.CommonCouponInfo couponInfo = payChannel.getDiscountOffInfo();
        List<LocalPayConfig.CommonChannelCoupon> coupons = couponInfo.getCouponList() != null
                ? couponInfo.getCouponList() : new ArrayList<LocalPayConfig.CommonChannelCoupon>();
        mAdapter = new CommonCouponAdapter(coupons, couponInfo.getDefaultCouponId());
        mCouponList.setAdapter(mAdapter);
        mCouponList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footers sit past the coupons.
                if (position >= mAdapter.getCount() || mPresenter == null) {
                    return;
                }
                LocalPayConfig.CommonChannelCoupon coupon = mAdapter.getItem(position);
                BuryManager.getEllaRia().i("COMMON_COUPON_FRAGMENT_COUPON_CLICK_I", "CommonCouponFragment onItemClick pid=" + coupon.getPid() + " ");
                mPresenter.selectCommonCoupon(coupon);
            }
        });
        mFootNoSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    BuryManager.getEllaRia().onClick("COMMON_COUPON_FRAGMENT_NOT_USE_CLICK_C", CommonCouponFragment.class);
                    mPresenter.setNotUseCouponNow();
                }
            }
        });
        String moreDiscountDesc = payChannel.getMoreDiscountDesc();
        if (!needShowMoreDiscount || TextUtils.isEmpty(moreDiscountDesc)) {
            mFootMoreDiscount.setVisibility(View.GONE);
        } else {
            mFootMoreDiscount.setVisibility(View.VISIBLE);
            mMoreDiscountBtnText.setText(moreDiscountDesc);
            mFootMoreDiscount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPresenter != null) {
                        mPresenter.onMoreDiscountClick();
                    }
                }
            });
        }
    }

    /**
     * The rows: each coupon's text and remark (its use note where it has no remark), the chosen
     * one marked; coupons that can't be used are greyed out and can't be tapped.
     */
    private final class CommonCouponAdapter extends BaseAdapter {
        private final List<LocalPayConfig.CommonChannelCoupon> coupons;
        @Nullable
        private final String selectId;

        CommonCouponAdapter(@NonNull List<LocalPayConfig.CommonChannelCoupon> coupons, @Nullable String selectId) {
            this.coupons = coupons;
            this.selectId = selectId;
        }

        @Override
        public int getCount() {
            return coupons.size();
        }

        @Override
        public LocalPayConfig.CommonChannelCoupon getItem(int position) {
            return coupons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return getItem(position).isCanUse();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.jdpay_coupon_item, parent, false);
            }
            LocalPayConfig.CommonChannelCoupon coupon = getItem(position);
            TextView info = convertView.findViewById(R.id.jdpay_coupon_item_info);
            TextView remark = convertView.findViewById(R.id.jdpay_coupon_item_remark);
            ImageView check = convertView.findViewById(R.id.jdpay_coupon_item_check);
            info.setText(coupon.getInfo());
            String note = TextUtils.isEmpty(coupon.getRemark()) ? coupon.getUseDesc() : coupon.getRemark();
            remark.setText(note);
            remark.setVisibility(TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE);
            boolean canUse = coupon.isCanUse();
            info.setEnabled(canUse);
            remark.setEnabled(canUse);
            boolean selected = selectId != null && TextUtils.equals(selectId, coupon.getPid());
            check.setImageResource(selected ? R.drawable.jdpay_check_new_pressed : R.drawable.jdpay_check_new_normal);
            check.setVisibility(canUse ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }
}
