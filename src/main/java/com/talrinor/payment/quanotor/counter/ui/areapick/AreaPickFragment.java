package com.talrinor.payment.quanotor.counter.ui.areapick;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.AllAddressData;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.impl.AddressQueryResultData;
import com.talrinor.payment.quanotor.widget.areapicker.AreaPickView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.List;

/**
 * The area picker page: the province, city, area and town of an address, one tab each, on the
 * picker AreaPickView. Its presenter loads each level and takes the finished address.
 */
public class AreaPickFragment extends CPFragment implements BaseView<AreaPickPresenter>,
        AreaPickView.OnAreaChangeListener {

    @Nullable
    private AreaPickPresenter mPresenter;
    private View mView;
    private AreaPickView mAreaPickView;

    public AreaPickFragment(int recordKey, @NonNull BaseActivity activity) {
        this(recordKey, activity, true);
    }

    public AreaPickFragment(int recordKey, @NonNull BaseActivity activity, boolean isAffectPre) {
        super(recordKey, activity, isAffectPre);
    }

    @Override
    public void setPresenter(AreaPickPresenter presenter) {
        mPresenter = presenter;
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState, @Nullable Void aVoid) {
        mView = inflater.inflate(R.layout.jdpay_area_pick_fragment, container, false);
        mAreaPickView = mView.findViewById(R.id.jdpay_area_pick_view);
        mAreaPickView.setOnAreaChangeListener(this);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    public void initTitleBar() {
        CPTitleBar titleBar = mView.findViewById(R.id.jdpay_area_pick_title_bar);
        titleBar.getTitleTxt().setText(getBaseActivity().getResources().getString(R.string.jdpay_area_pick_title));
        titleBar.getTitleRightBtn().setVisibility(View.GONE);
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.cpwallet_skin_unitive_cashier_btn_back_normal);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressBack();
            }
        });
    }

    /**
     * Opens the picker on the given lists, the chosen entries selected level by level.
     */
    public void showAddress(@NonNull AllAddressData data) {
        mAreaPickView.setAllDataForSelected(data);
    }

    /**
     * Shows the list of one level; an empty list ends the choice with the levels above it.
     */
    public void setAreaList(@Nullable List<AddressQueryResultData.AreaVo> list, int index) {
        mAreaPickView.setData(list, index);
    }

    @Override
    public void onChangeListener(PayBizData.AddressInfo address, int index) {
        if (mPresenter != null) {
            mPresenter.queryArea(address, index);
        }
    }

    @Override
    public void onCloseListener(PayBizData.AddressInfo address) {
        if (mPresenter != null) {
            mPresenter.onSelected(address);
        }
    }
}
