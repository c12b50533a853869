package com.jm.message.contract;

import com.jm.message.msgdiagnose.JmSystemSetOption;
import com.meltatix.base.IPresenter;

import java.util.List;

/**
 * The system-settings guide: the presenter loads the device's setting options, the view lists them.
 */
public interface JmSystemSetGuildContract {

    interface Presenter extends IPresenter {
        void loadOptions();
    }

    interface JmSystemSetGuildView {
        void showOptions(List<JmSystemSetOption> optionList);
    }
}
