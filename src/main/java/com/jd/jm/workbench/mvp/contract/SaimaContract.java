package com.jd.jm.workbench.mvp.contract;

import android.app.Activity;

import com.jd.jm.workbench.data.protocolbuf.SaimaResp;
import com.obdanor.redirect.ProtocolResolver;
import com.meltatix.base.IModel;
import com.meltatix.base.IView;

import io.reactivex.p;

/**
 * Horse-race module contract; the view exposes fixed unit slots addressed by index.
 */
public interface SaimaContract {

    interface SaimaView extends IView{

        Activity getActivity();

        void setShow(boolean visibile);

        void showFailView();
        void showDataView();

        /**
         * Count of unit slots the view can fill; indexes passed to the setters stay below it.
         */
        int getUnitCount();

        void setUnitName(int index,String name);

        void setUnitValue(int index,String value);

        void setUnitProtocol(int index,String protocol);
    }

    interface SaimaModel extends IModel{

        p<SaimaResp.MobileHorseraceResp> loadCachedHorseRace();

        p<SaimaResp.MobileHorseraceResp> loadHorseRace();
    }

    interface IPresenter extends com.meltatix.base.IPresenter{

        void loadCachedHorseRace();

        void openProtocol(String protocol,int index,ProtocolResolver.OnResolveFinishListener listener);

        void loadHorseRace();
    }

}
