/*
 * Declares the roles for a dialog that shows page configuration. The presenter loads a config by
 * its code through the model's Observable, and the view either displays the PageConfigResp or gets
 * the error.
 */
package com.jd.jm.workbench.mvp.contract;

import com.obdanor.protocol.buf.PageConfigBuf;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;

import io.reactivex.Observable;

public interface JmSceneDialogContract {

    interface View2 extends BaseView2 {

        void onError(Throwable e);

        void displayFloor(PageConfigBuf.PageConfigResp pageConfigResp);
    }

    interface Presenter extends IPresenter {

        void loadPageConfig(String pageConfigCode);

    }

    interface Model extends BaseModel {

        Observable<PageConfigBuf.PageConfigResp> loadPageConfig(String bizType);
    }
}
