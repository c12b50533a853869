/*
 * Declares a shortcut floor whose model fetches and presenter requests take JSON bodies and yield
 * SceneShortcutResp.
 */
package com.jd.jm.workbench.floor.contract;

import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;

import io.reactivex.Observable;

/**
 * Extends JmSceneNoticeContract, so the notice nested types are inherited too. The Presenter
 * declared below hides the notice Presenter and extends only the base IPresenter.
 */
public interface JmSceneShortcutContract extends JmSceneNoticeContract {

    interface JmSceneShortcutModel extends PageFloorModel {
        Observable<ScenePageBuf.SceneShortcutResp> fetchShortcuts(String jsonBody);

        Observable<ScenePageBuf.SceneShortcutResp> fetchShortcutDetail(String jsonBody);
    }

    interface JmSceneShortcutView extends PageFloorView {
        void refreshShortcuts();

        void showShortcuts(ScenePageBuf.SceneShortcutResp data);
    }

    interface Presenter extends IPresenter {
        void requestShortcuts(String jsonBody);

        void requestShortcutDetail(String jsonBody);
    }

}
