/*
 * Defines the Saima module: the model gives cached and fresh horse-race responses, and the view
 * offers a number of units, each with a name, value and protocol set by index, plus calls to
 * switch between the failure and data views.
 */
package com.jd.jm.workbench.mvp.contract;

import android.app.Activity;

import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf;
import com.obdanor.redirect.ProtocolResolver;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import io.reactivex.Observable;

public interface SaimaContract {

    interface SaimaView extends BaseView2{

        Activity getActivity();

        void setShow(boolean visibile);

        void showFailView();
        void showDataView();

        int getUnitCount();

        void setUnitName(int index,String name);

        void setUnitValue(int index,String value);

        void setUnitProtocol(int index,String protocol);
    }

    interface SaimaModel extends BaseModel{

        Observable<MobileWorkbenchBuf.MobileHorseraceResp> loadCachedHorseRace();

        Observable<MobileWorkbenchBuf.MobileHorseraceResp> loadHorseRace();
    }

    interface IPresenter extends com.meltatix.base.IPresenter{

        void loadCachedHorseRace();

        /**
         * Takes the unit index alongside the protocol, matching the per-unit setters on the view.
         */
        void openProtocol(String protocol,int index,ProtocolResolver.OnResolveFinishListener listener);

        void loadHorseRace();
    }

}
