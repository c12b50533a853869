/*
 * Declares a notice floor on top of PageFloorBaseContract. Its list fetch takes a source string
 * and its detail fetch takes a request body, each returning an Observable of SceneNoticeResp. The
 * presenter mirrors both, and the view shows the response.
 */
package com.jd.jm.workbench.floor.contract;

import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;

import io.reactivex.Observable;

public interface JmSceneNoticeContract extends PageFloorBaseContract {

    interface JmSceneNoticeModel extends PageFloorModel {
        Observable<ScenePageBuf.SceneNoticeResp> fetchNotices(String source);

        Observable<ScenePageBuf.SceneNoticeResp> fetchNoticeDetail(String requestBody);
    }

    interface JmSceneNoticeView extends PageFloorView {
        void refreshNotices();

        void showNotices(ScenePageBuf.SceneNoticeResp data);
    }

    interface Presenter extends IPresenter {
        void requestNotices(String source);

        void requestNoticeDetail(String requestBody);
    }

}
