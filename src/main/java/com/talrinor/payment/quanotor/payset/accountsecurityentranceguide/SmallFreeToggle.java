package com.talrinor.payment.quanotor.payset.accountsecurityentranceguide;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

/**
 * 账户安全页面接口
 */
public interface SmallFreeToggle {

    /**
     * Contract for the small-amount password-free page; the presenter decides which state to show,
     * and the view only renders it and forwards clicks.
     */
    interface Presenter extends BasePresenter {

        /**
         * 关闭小额免密
         */
        void closeSmallFree();

        /**
         * 关闭小额免密是否需要验密
         *
         * @return true 需要弹密码  false 不需要
         */
        boolean isCloseShouldCheckPassword();

        /**
         * open JdpaySmallfree fragemnt
         */

        void openSmallFree();

        /**
         * 查询小额免密开关状态
         *
         * @return
         */
        boolean smallFreeIsOpen();

        /***
         * 更新小额免密开关界面
         *
         */
        void updateViewData();
    }

    /**
     * Views expect initView to run before any init*ViewData call, because those methods use the
     * fields it binds without null checks.
     */
    interface View extends BaseView<Presenter> {

        /**
         * hide底部品牌区域
         */
        void hideBottomLogo();

        /**
         * 初始化关闭小额免密界面显示
         *
         * @param imgUrl 图标
         * @param remark 小额免密文案
         */
        void initCloseSmallFreeViewData(String imgUrl, String remark);

        /**
         * 初始化开启小额免密界面显示
         *
         * @param imgUrl 图标
         * @param remark 小额免密文案
         */
        void initOpenSmallFreeViewData(String imgUrl, String remark);

        /**
         * 初始化小额免密协议
         */
        void initProtocol(String protocol, String protocolUrl);

        /**
         * 显示小额免密的额度显示
         *
         * @param remark
         */
        void initRemark(String remark);

        /**
         * Binds the title bar from the inflated layout, so it must run after onCreateView.
         */
        void initTitleBar();

        /**
         * Looks up all child views; it runs again on every resume through the presenter's start.
         */
        void initView();

        /**
         * Shows the retry dialog used when fetching the device risk code fails.
         */
        void showDialog();

        /**
         * 更新底部品牌显示
         *
         */
        void updateBottomLogo(String newBottomLogo);
    }
}
