/*
 * Shows the fill-in-address page inside a base activity and forwards user actions to a presenter
 * given through setPresenter. onCreateView inflates and keeps the root view, and initTitleBar and
 * initView then search it for widgets, so both must run after it. Clicks on back, area and next,
 * plus edits to the detail address, become presenter calls or button state changes, and each click
 * is also reported to BuryManager. The window's soft-input mode is switched on resume and on
 * pause, so the keyboard pans the layout while this page is visible.
 */
package com.talrinor.payment.quanotor.counter.ui.address;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.MaxTextLengthFilter;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class ConfirmAddressFragment extends CPFragment implements ConfirmAddressContract.View {
    private ConfirmAddressContract.Presenter mPresenter;
    private View mView;
    private RelativeLayout mAreaLayout;
    private TextView mArea;
    private EditText mDetailAddress;
    private CPButton mNextBtn;
    private CPTitleBar mTitleBar;

    /**
     * Construction goes only through create, which passes the frame id, host activity and theme
     * flag straight to the base fragment.
     */
    private ConfirmAddressFragment(int frameId, @NonNull BaseActivity activity, boolean isLightTheme) {
        super(frameId, activity, isLightTheme);
    }

    public static ConfirmAddressFragment create(int frameId, @NonNull BaseActivity activity, boolean isLightTheme) {
        return new ConfirmAddressFragment(frameId, activity, isLightTheme);
    }

    @Override
    public String getArea() {
        if (mArea != null) {
            // The text is trimmed, so padding spaces never reach the presenter; before initView
            // has found the widget this returns an empty string.
            return mArea.getText().toString().trim();
        }

        return "";
    }

    @Override
    public String getDetailAddress() {
        if (mDetailAddress != null) {
            return mDetailAddress.getText().toString().trim();
        }

        return "";
    }

    @Override
    public void initTitleBar() {
        // Uses mView, so calling this before onCreateView has inflated the layout throws a
        // NullPointerException.
        mTitleBar = mView.findViewById(R.id.cp_address_title_bar);
        mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.cpwallet_skin_unitive_cashier_btn_back_normal);//设置返回按钮
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitleBar.getTitleRightBtn().setVisibility(View.GONE);//隐藏title右边的按钮
        mTitleBar.getTitleTxt().setText(getBaseActivity().getResources().getString(R.string.cpwallet_cp_home_fill_address));

        //事件监听
        mTitleBar.getTitleLeftImg().setOnClickListener(mBackOnclickListener);
    }

    @Override
    public void initView() {
        //VIEW 控件
        mAreaLayout = mView.findViewById(R.id.cp_pay_confirm_address_area_layout);
        mArea = mView.findViewById(R.id.cp_pay_confirm_address_area);
        mDetailAddress = mView.findViewById(R.id.cp_pay_confirm_address_detail_address);
        mNextBtn = mView.findViewById(R.id.cp_pay_confirm_address_next_button);

        //事件监听
        mAreaLayout.setOnClickListener(selectAddressOnClickListener);
        mNextBtn.setOnClickListener(mNextBtnOnClickListener);

        //地址长度不能超过50个字符
        mDetailAddress.addTextChangedListener(addressTextWatcher);
        // setFilters replaces any filters set in the layout, leaving this 50-character limit as
        // the only one.
        InputFilter filter = new MaxTextLengthFilter(50);  //设置一个50长度的限制
        mDetailAddress.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuryManager.getEllaRia().onPage("PAY_PAGE_ADDRESS_OPEN", ConfirmAddressFragment.class);
        // The presenter is notified only if setPresenter ran before the fragment was created;
        // otherwise its onCreate is skipped.
        if (null != mPresenter) {
            mPresenter.onCreate();
        }
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void data) {
        // attachToRoot is false, so the container is used only for layout parameters.
        mView = inflater.inflate(R.layout.cp_pay_confirm_address_layout, container, false);
        return mView;
    }

    @Override
    public void onPause() {
        super.onPause();
        Window window = getBaseActivity().getWindow();
        if (window != null) {
            // Leaving the page hides the keyboard and restores resize behaviour, undoing the pan
            // mode set in onResume.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//隐藏键盘，布局随键盘调整大小
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getBaseActivity().getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//键盘弹出时布局整体平移
        }

        // start runs on every resume, not only the first time the page is shown.
        BasePresenter basePresenter = mPresenter;
        if (basePresenter != null) {
            basePresenter.start();
        }
    }

    @Override
    public void setArea(String area) {
        // Null or empty input is ignored so the current text stays; unlike getArea there is no
        // widget null check, so this needs initView first.
        if (!TextUtils.isEmpty(area)) {
            mArea.setText(area.trim());
        }
    }

    @Override
    public void setDetailAddress(String detailAddress) {
        if (!TextUtils.isEmpty(detailAddress)) {
            // setText triggers addressTextWatcher, so a non-empty value also enables the next
            // button.
            mDetailAddress.setText(detailAddress.trim());
        }
    }

    @Override
    public void setNextEnable(boolean canEnable) {
        if (mNextBtn != null) {
            mNextBtn.setEnabled(canEnable);
        }
    }

    @Override
    public void setPresenter(ConfirmAddressContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /*
     * 后退
     * */

    private View.OnClickListener mBackOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BuryManager.getEllaRia().onClick("CONFIRM_ADDRESS_FRAGMENT_M_BACK_ONCLICK_LISTENER_ON_CLICK_C", ConfirmAddressFragment.class);
            pressBack();
        }
    };


    /*
     * 进入下一步
     * */

    private View.OnClickListener mNextBtnOnClickListener = new View.OnClickListener() {
        // There is one DuplicateUtil per listener instance, so its state persists across taps on
        // the next button.
        private final DuplicateUtil duplicateUtil = new DuplicateUtil();
        @Override
        public void onClick(View view) {
            //防止连续点击
            if(duplicateUtil.isDuplicate()){
                // A rejected repeat tap returns before the click is reported, so only accepted
                // taps are counted.
                return;
            }

            BuryManager.getEllaRia().onClick("CONFIRM_ADDRESS_FRAGMENT_M_NEXT_BTN_ON_CLICK_LISTENER_ON_CLICK_C", ConfirmAddressFragment.class);

            //下一步
            if (mPresenter != null) {
                mPresenter.onNext();
            }
        }
    };

    /*
     * 地址选择
     * */

    private View.OnClickListener selectAddressOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a presenter the tap is neither reported nor handled.
            if (mPresenter != null) {
                BuryManager.getEllaRia().onClick("CONFIRM_ADDRESS_FRAGMENT_SELECT_ADDRESS_ON_CLICK_LISTENER_ON_CLICK_C", ConfirmAddressFragment.class);
                mPresenter.onSelectAddress();
            }
        }
    };

    /*输入地址的监听*/

    private TextWatcher addressTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            //editable为空的时候，禁用下一步按钮
            if (TextUtils.isEmpty(s)) {
                mNextBtn.setEnabled(false);
            }else {//非空的时候，启用下一步按钮
                mNextBtn.setEnabled(true);
            }
        }
    };

}
