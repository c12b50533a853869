/*
 * Shows the coupon list for the current pay channel, with two footer rows under the coupons: a
 * "not use" row whose check image shows whether no coupon is chosen, and an optional "more
 * discount" row. The view only renders and forwards. Lifecycle calls pass to the presenter, and
 * onResume calls its start, which in CouponPresenter fills the title bar and list through
 * showCouponTitleBar and showCoupon. Row clicks, footer clicks, the title back button and the
 * hardware back all become presenter calls, each guarded against a missing presenter. The views
 * are inflated in onCreateView, so showCoupon and showCouponTitleBar depend on it having run
 * first.
 */
package com.talrinor.payment.quanotor.counter.ui.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.List;

public class CouponFragment extends CPFragment implements CouponContract.View {

    private ImageView mImgtip;
    private ListView mCouponList;
    private View mFootNoSelect;
    private CPTitleBar mTitleBar;
    private CouponContract.Presenter mPresenter;
    private CouponAdapter mCouponAdapter;
    private View mFootMoreDiscount;
    private TextView mMoreDiscountBtnText;
    /**
     * ListView counts footer rows after the adapter's items, so with three coupons positions 0 to
     * 2 are coupons and 3 and 4 are the not-use and more-discount footers, which have their own
     * click listeners.
     */
    private AdapterView.OnItemClickListener mListItemClick = new AdapterView.OnItemClickListener(){
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if(position >= mCouponAdapter.getCount()){
                return;
            }
            // The coupon is logged only when non-null, but it is passed to selectCoupon either
            // way.
            LocalPayConfig.ChannelCoupon coupon = (LocalPayConfig.ChannelCoupon) parent.getAdapter().getItem(position);
            if(mPresenter != null){
                if(coupon != null){
                    BuryManager.getEllaRia().i("COUPON_FRAGMENT_COUPON_CLICK_I","CouponFragment mListItemClick onItemClick 67 pid=" + coupon.getPid()+" info="+coupon.getInfo()+" ");
                }
                mPresenter.selectCoupon(coupon);
            }
        }
    };

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static CouponFragment create(int recordKey, @NonNull BaseActivity activity) {
        return new CouponFragment(recordKey, activity);
    }

    private CouponFragment(int recordKey, @NonNull BaseActivity activity) {
        super(recordKey, activity,true);
    }

    /**
     * Does nothing until showCoupon has created an adapter; the presenter calls it after plan info
     * returns, and onResume calls it after start.
     */
    public void notifyDataSetChanged(){
        if(mCouponAdapter != null){
            mCouponAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Result comes from CPFragment; cancelSelect in CouponPresenter has an empty body.
     */
    @Override
    protected boolean onBackPressed() {
        BuryManager.getEllaRia().i("COUPONFRAGMENT_INFO", "CouponFragment onBackPressed() click");
        if(mPresenter != null){
            // 返回仅仅是关闭而已
            mPresenter.cancelSelect();
        }
        return super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if(mPresenter != null){
            mPresenter.onCreate();
        }
    }

    /**
     * Both footers are inflated with a null parent because they are attached to the ListView, not
     * the container. They are added here, before showCoupon sets an adapter, so the not-use row
     * always sits above the more-discount row.
     */
    @Nullable
    @Override
    protected View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState, @Nullable Void aVoid ) {

        View view = inflater.inflate( R.layout.jdpay_coupon_main, container ,false );
        mFootNoSelect = inflater.inflate(R.layout.jdpay_coupon_footview, null);
        mImgtip = (ImageView) mFootNoSelect.findViewById(R.id.jp_pay_cb_no_coupon_footer);

        mTitleBar = (CPTitleBar) view.findViewById(R.id.jp_pay_coupon_titlebar);
        mCouponList = (ListView) view.findViewById(R.id.jdpay_lv_coupon);
        mCouponList.addFooterView(mFootNoSelect);

        mFootMoreDiscount = inflater.inflate(R.layout.jdpay_more_discount_footview,null);
        mMoreDiscountBtnText = (TextView) mFootMoreDiscount.findViewById(R.id.discount_txt);
        mCouponList.addFooterView(mFootMoreDiscount);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPresenter != null){
            mPresenter.onDestroy();
        }
    }

    /**
     * Ends the paired event begun in onResume, so each visible stretch logs one start and one end.
     */
    @Override
    public void onPause() {
        super.onPause();
        BuryWrapper.onEvent("WHITE_BAR_DISCOUNT_END");
    }

    /**
     * start runs on every resume, so the list and its adapter are rebuilt each time the fragment
     * comes back into view.
     */
    @Override
    public void onResume() {
        super.onResume();
        BuryWrapper.onEvent("WHITE_BAR_DISCOUNT_START");
        if(mPresenter != null){
            mPresenter.start();
        }
        notifyDataSetChanged();
    }

    /**
     * Before onCreateView has inflated the footer there is no image, so the call is logged as an
     * error and dropped.
     */
    @Override
    public void setNotUseStatus(boolean isSelect) {
        if( null == mImgtip ){
            BuryManager.getEllaRia().e("COUPONFRAGMENT_ERROR","CouponFragment setNotUseStatus() mImgtip == null");
            return ;
        }
        if( isSelect ){
            mImgtip.setImageResource(R.drawable.jdpay_check_new_pressed);
        }else{
            mImgtip.setImageResource(R.drawable.jdpay_check_new_normal);
        }
    }

    /**
     * Every call builds a new adapter with the selected coupon, then reattaches the row and footer
     * listeners to the current presenter.
     */
    @Override
    public void showCoupon(@NonNull List<LocalPayConfig.ChannelCoupon> couponList
            , LocalPayConfig.ChannelCoupon selectCpupon
            ,String moreDiscountDesc, boolean needShowMoreDiscount) {
        mCouponAdapter = new CouponAdapter(recordKey,getBaseActivity(),couponList,selectCpupon);
        mCouponList.setAdapter(mCouponAdapter);
        mCouponList.setOnItemClickListener(mListItemClick);
        mFootNoSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPresenter != null){
                    BuryManager.getEllaRia().onClick("COUPON_FRAGMENT_NOT_USE_CLICK_C", CouponFragment.class);
                    mPresenter.setNotUseCouponNow();
                }
            }
        });
        // The more-discount footer shows only when both the flag is set and the description has
        // text; CouponPresenter always passes true, so its description alone decides. A hidden
        // footer keeps any click listener set by an earlier call.
        if(!needShowMoreDiscount || TextUtils.isEmpty(moreDiscountDesc)){
            mFootMoreDiscount.setVisibility(View.GONE);
        }else{
            mFootMoreDiscount.setVisibility(View.VISIBLE);
            mMoreDiscountBtnText.setText(moreDiscountDesc);
            mFootMoreDiscount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if( mPresenter != null ){
                        mPresenter.onMoreDiscountClick();
                        BuryManager.getEllaRia().onClick("PAY_DISCOUNT_PAGE_PAYTYPE", CouponFragment.class);
                        BuryManager.getEllaRia().i("CouponFragment_onClick","CouponFragment onClick 151 " + moreDiscountDesc);
                    }
                }
            });
        }
    }

    /**
     * The right button gets its text, color and listener, yet it ends hidden (GONE), so only the
     * not-use footer offers that action on screen.
     */
    @Override
    public void showCouponTitleBar() {
        mTitleBar.getTitleTxt().setText(getBaseActivity().getResources().getString(R.string.lp_pay_coupon_title_tips));
        mTitleBar.getTitleRightBtn().setText(getBaseActivity().getResources().getString(R.string.lp_pay_coupon_no_select));
        mTitleBar.getTitleRightBtn().setTextColor(getBaseActivity().getResources().getColor(R.color.lp_pay_mainColorCode));

        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitleBar.getTitleLeftImg().setImageUrl("",R.drawable.jdpay_btn_back_new);
        mTitleBar.setTitleBackground(2);
        mTitleBar.setTitleTxtSize(20);
        // The title back button tells the presenter first, then pops through pressBack, the same
        // order as the hardware back.
        mTitleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("COUPON_FRAGMENT_BACK_CLICK_C", CouponFragment.class);
                if( mPresenter != null ){
                    mPresenter.cancelSelect();
                }
                pressBack();
            }
        });
        mTitleBar.getTitleRightBtn().setVisibility(View.GONE);
        mTitleBar.getTitleRightBtn().setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("COUPON_FRAGMENT_TITLE_NOT_USE_CLICK_C", CouponFragment.class);
                if( mPresenter != null ){
                    mPresenter.setNotUseCouponNow();
                }
            }
        });
    }

    @Override
    public void setPresenter(CouponContract.Presenter presenter) {
        this.mPresenter = presenter;
    }
}
