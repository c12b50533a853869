/*
 * Defines the contract between the bind-card optimization page's presenter and its view. The
 * Presenter holds the page logic: page creation, binding, card lookup by number, discount queries,
 * OCR, risk-control button handling and retain checks. It also stores the form fields (cert number
 * and type, phone, name) and answers feature switches such as discount search and quick-to-card
 * support. The View exposes the screen operations the presenter drives, such as showing or hiding
 * areas, backfilling the card number and setting focus. It also returns user input and bank card
 * info built from a CardOptimizeModel. The presenter exposes that same model through getModel.
 */
package com.talrinor.payment.quanotor.counter.ui.cardoptimize;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalBtFastResultDataResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.impl.BindCardDisResultData;

import java.util.List;

/**
 * @description 绑卡优化页契约
 */
public interface CardOptimizeContract {
    /**
     * The save methods record form input one field at a time; saveCertInfo takes the title and the
     * type together. The boolean methods report switches or states without side effects implied by
     * their signatures. The exception is checkRetainDialog, which both decides and may show a
     * dialog, and returns whether it did. getAddNewCardPayChannel, getDefaultRevenue,
     * getBtFastData and getQuickCardSubTitle only hand back data for the view to use.
     */
    interface Presenter extends BasePresenter {
        /**
         * 页面创建
         */
        void onCreate();

        /**
         * 去绑卡
         */
        void bindCard();

        /**
         * 根据卡号查询卡信息
         *
         * @param cardNum 卡号
         * @param bankCode 银行卡code
         */
        void getCardInfoByCardNum(String cardNum, String bankCode);

        /**
         * 查询绑卡优惠
         */
        void queryBindCardDisInfo();

        /**
         * 保存证件号
         *
         * @param certNum 证件号
         */
        void saveCertNum(String certNum);

        /**
         * 保存证件类型
         *
         * @param certNumTitle 证件类型title
         * @param certType 证件类型
         */
        void saveCertInfo(String certNumTitle, String certType);

        /**
         * 保存手机号
         *
         * @param phoneNum 手机号
         */
        void savePhoneNum(String phoneNum);

        /**
         * 保存姓名
         *
         * @param fullName 姓名
         */
        void saveFullName(String fullName);

        /**
         * 调用OCR
         */
        void invokeOcr();

        /**
         * 点击风控弹窗按钮
         *
         * @param controlInfo control模型
         * @param errorInfo ErrorInfo模型
         */
        void controlBtnClick(LocalControlInfo controlInfo, LocalControlInfo.ErrorInfo errorInfo);

        /**
         * 快捷分期
         *
         * @return 快捷分期开启状态
         */
        boolean creditCardInstallment();

        /**
         * 协议分期
         *
         * @return 协议分期开启状态
         */
        boolean isAgreementSeconds();

        /**
         * 设置营收是否已展示
         */
        void setRevenueHasShow(boolean isShow);

        /**
         * 检查是否需要挽留
         *
         * @param isBackBtnClick 是否是退出按钮点击
         * @return 是否弹起挽留弹窗
         */
        boolean checkRetainDialog(boolean isBackBtnClick);

        /**
         * 更新营收
         */
        void updateIncome(String setIncomeFlag);

        /**
         * 是否支持绑卡优惠查询
         */
        boolean isSupportBindCardDis();

        /**
         * 优惠底部查询开关
         */
        boolean isSupportSearch();

        /**
         * 是否支持快捷银行列表
         */
        boolean isSupportQuickToCard();

        /**
         * 默认渠道获取
         */
        LocalPayConfig.CPPayChannel getAddNewCardPayChannel(String bankCode);

        /**
         * 点击快捷到卡转换
         */
        void toQuickCardSelectType(@NonNull LocalPayConfig.QuickCardSupportBank item);

        /**
         * 获取默认营收
         */
        String getDefaultRevenue();

        /**
         * 获取速捷到卡数据
         */
        LocalBtFastResultDataResponse getBtFastData();

        /**
         * 获取模型
         */
        CardOptimizeModel getModel();

        /**
         * 获取速捷到卡二级标题
         */
        String getQuickCardSubTitle();

    }

    interface View extends BaseView<CardOptimizeContract.Presenter> {
        /**
         * 返回资源文件内容
         */
        String getResourceString(int id);

        /**
         * 获取银行卡信息
         */
        PayBizData.BankCardInfo getBankCardInfo(CardOptimizeModel model);

        /**
         * 初始化卡号相关
         */
        void initCardInfo(CardOptimizeModel mModel);

        /**
         * 卡号回填
         */
        void backfillCardNo(String cardNum);

        /**
         * 绑卡优惠查询到数据展示
         */
        void showBindDisDialog(BindCardDisResultData response);

        /**
         * 隐藏查询优惠页
         */
        void hideSearchPage();

        /**
         * 显示错误弹窗
         */
        void showErrorDialog(String errPopDesc, LocalControlInfo controlInfo);

        /**
         * 显示快捷到卡
         */
        void showQuickToCard();

        /**
         * 隐藏快捷到卡
         */
        void hideQuickToCard();

        /**
         * 显示营销活动标语
         */
        void showMarketTips(String marketString);

        /**
         * 隐藏营销活动标语
         */
        void hideMarketTips();

        /**
         * 设置下一步按钮点击监听
         */
        void setNextButtonOnClickListener();

        /**
         * 设置默认获取焦点
         */
        void setCardInfoFocus();

        /**
         * 键盘收起
         */
        void hideKeyboard();

        /**
         * 初始化View
         */
        void initView();

        /**
         * 初始化卡信息布局
         */
        void initCreditCardInfo(CardOptimizeModel mModel);

        /**
         * 设置查询布局可见性
         */
        void setSearchLayoutVisibility(int visibility);

        /**
         * 查询
         */
        void showSearch();

        /**
         * 搜索按钮
         */
        void setSearchBtnVisibility(int visibility);

        /**
         * 显示用户提示
         */
        void showUserTips(String msg);

        /**
         * 隐藏用户提示
         */
        void hiddenUserTips();

        /**
         * 展示快捷到卡银行列表
         */
        void showQuickToCardList(List<LocalPayConfig.QuickCardSupportBank> list, @NonNull List<LocalPayConfig.QuickCardSupportBank> otherBank, boolean isShowAll, String btFastDesc);

        /**
         * 显示快捷到卡标题
         */
        void showQuickToCardTitle(String cardText);

        /**
         * 显示快捷到卡二级标题
         */
        void showQuickToCardSubtitle(String cardSubTitle);

        /**
         * 初始化标题栏
         */
        void initTitleBar(String subTitle, String remindStr);

        /**
         * 初始化卡信息
         */
        void initCard(CardOptimizeModel mModel);

        /**
         * 返回用户职业
         */
        String getOccuption();

        /**
         * 返回用户营收
         */
        String getRevenue();

        /**
         * 返回view获取后台默认支持的绑卡支付工具
         */
        boolean isConfigDefaultChannel();

        /**
         * 返回快捷到卡的信息
         *
         * @return PayBizData.BankCardInfo
         */
        PayBizData.BankCardInfo getBtBankCardInfo(CardOptimizeModel mModel);
    }
}
