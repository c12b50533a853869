/*
 * Pairs a presenter and a view for the fill-in-address screen. The view shows and reads back area
 * and detail address text and toggles the next button. The presenter handles creation, next, area
 * selection and two pay calls that take a td-string flag.
 */
package com.talrinor.payment.quanotor.counter.ui.address;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

/**
 * 填写地址管理
 */
public interface ConfirmAddressContract {
    interface Presenter extends BasePresenter {
        void onCreate();

        void onNext();

        void onSelectAddress();
        
        void payWithTDString(boolean tdStringExist);
        
        void payWithoutTDString(boolean tdStringExist);
        
    }

    interface  View extends BaseView<Presenter> {
        //初始化标题栏
        void initTitleBar();

        //初始化控件
        void initView();

        //设置地区选择的view的文字
        void setArea(String area);

        //设置详细地址
        void setDetailAddress(String detailAddress);

        //设置下一步按钮是否可用
        void setNextEnable(boolean enable);


        //获取地区的文字
        String getArea();

        //获取详细地址的文字
        String getDetailAddress();

    }
}
