/*
 * MVP contract for a settings screen whose model, view and presenter interfaces only inherit their
 * base types and add no methods.
 */
package com.melredor.contract;

import com.meltatix.base.BaseContract;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;

public interface JMSettingContract extends BaseContract{

    interface SettingModel extends BaseModel {

    }

    interface SettingView extends BaseView2 {

    }

    interface Presenter extends IPresenter {

    }
}
