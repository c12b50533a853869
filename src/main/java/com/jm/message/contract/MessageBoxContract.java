package com.jm.message.contract;

import com.jm.message.entity.SystemMessageRespInfo;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;

/**
 * The message box (JMMessageBoxActivity): its presenter hands on each category list that the
 * category store posts; a list fetched again (isFromSetting) rebuilds the tabs, a changed one
 * updates them.
 */
public interface MessageBoxContract {

    interface MessageBoxView extends BaseView2 {
        void updateTabData(SystemMessageRespInfo info);

        void notUpDateTabData(SystemMessageRespInfo info);
    }

    interface Presenter extends IPresenter {
    }
}
