/*
 * Handles scene ordering in two ways. saveSort hands a list of nodes to the model. sortScenes
 * sends an ordered list of scene ids to BizNodeSortRepository as a Kotlin suspend call run by
 * CoroutineManager, and the Boolean result is routed to the view. The repository sits in a field
 * and is reused across calls.
 */
package com.jd.jm.workbench.mvp.presenter;

import com.jd.jm.workbench.floor.model.BizNode;
import com.jd.jm.workbench.floor.model.SceneBean;
import com.jd.jm.workbench.floor.repository.BizNodeSortRepository;
import com.jd.jm.workbench.mvp.contract.JmSceneSortContract;
import com.jd.jm.workbench.mvp.model.JmSceneSortModel;
import com.meltatix.base.BasePresenter;
import com.meltatix.utils.CoroutineManager;
import com.meltatix.utils.ResourceUtils;

import animation.listener.SimpleObserver;

import io.reactivex.Observer;

import java.util.List;

import kotlin.coroutines.Continuation;

public class SceneSortPresenter extends BasePresenter<JmSceneSortContract.Model, JmSceneSortContract.View2> implements JmSceneSortContract.Presenter {
    /**
     * Created lazily by getSceneObserver and then reused; it forwards each SceneBean to
     * displayScenes.
     */
    Observer<SceneBean> sceneObserver;
    BizNodeSortRepository sortRepository=new BizNodeSortRepository();
    public SceneSortPresenter(JmSceneSortContract.View2 v) {
        super(v);
    }

    private Observer<? super SceneBean> getSceneObserver() {
        if (sceneObserver == null) {
            sceneObserver = new SimpleObserver<SceneBean>() {
                @Override
                public void onNext(SceneBean sceneBean) {
                    view.displayScenes(sceneBean);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            };
        }
        return sceneObserver;
    }

    @Override
    protected JmSceneSortContract.Model createModel() {
        return new JmSceneSortModel();
    }

    @Override
    public void saveSort(List<BizNode> scenes) {
        model.saveSort(scenes);
    }

    /**
     * Calls the repository's suspend function from Java by passing the Continuation explicitly;
     * following the Kotlin suspend convention, the return value is either the result or a
     * suspension marker, hence Object.
     */
    private Object doSortScenes(List<String> scenes, Continuation<? super Boolean> continuation) {
        return sortRepository.sortBizNodeList(scenes, continuation);
    }

    private void handleSortResult(Boolean result) {
        // Only a null result counts as failure and shows a fixed string; any non-null Boolean goes
        // to sortSuccess, so false still calls sortSuccess(false).
        if (result != null) {
            view.sortSuccess(result);
        } else {
            view.sortFail(ResourceUtils.getString(2131824489));
        }
    }

    @Override
    public void sortScenes(List<String> scenes) {
        // The scene list is the parameter, doSortScenes does the work and handleSortResult
        // receives the Boolean result.
        new CoroutineManager().<List<String>, Boolean>executeWithParam(scenes, this::doSortScenes, this::handleSortResult, true);
    }
}
