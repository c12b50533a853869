/*
 * Declares a live-list screen. loadLiveList and refreshLive have two paged model requests behind
 * them, each taking type, index and size, and the results reach JmLiveView as ResourceTemplate
 * items.
 */
package com.ixvono.contract;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BaseContractView;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;

import io.reactivex.Observable;

import java.util.List;

public interface JmLiveContract extends BaseContractView {

    interface Presenter extends IPresenter {
        void loadLiveList();

        void refreshLive();
    }

    interface JmLiveModel extends BaseModel {
        Observable<MttResources.TemplateListResp> requestTemplateList(int type, int index, int size);

        /**
         * The view has no method for ResourceResp results; it only has a display method for
         * templates.
         */
        Observable<MttResources.ResourceResp> requestResources(int type, int index, int size);
    }

    interface JmLiveView extends BaseView2 {

        void showTemplates(List<MttResources.ResourceTemplate> templates);
    }

}
