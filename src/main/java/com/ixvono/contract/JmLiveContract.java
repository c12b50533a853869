package com.ixvono.contract;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BaseContract;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;

import io.reactivex.z_2;

import java.util.List;

/**
 * Template-based live list contract.
 */
public interface JmLiveContract extends BaseContract {

    interface Presenter extends IPresenter {
        void loadLiveList();

        void refreshLive();
    }

    interface JmLiveModel extends BaseModel {
        /**
         * index and size are paging arguments for the request.
         */
        z_2<MttResources.TemplateListResp> requestTemplateList(int type, int index, int size);

        z_2<MttResources.ResourceResp> requestResources(int type, int index, int size);
    }

    interface JmLiveView extends BaseView2 {

        void showTemplates(List<MttResources.ResourceTemplate> templates);
    }

}
