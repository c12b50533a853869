/*
 * Stores a new scene order by replacing the node list in the cached SceneResponse through
 * SceneRepository.
 */
package com.jd.jm.workbench.mvp.model;

import com.jd.jm.workbench.floor.model.BizNode;
import com.jd.jm.workbench.floor.model.SceneResponse;
import com.jd.jm.workbench.floor.repository.SceneRepository;
import com.jd.jm.workbench.mvp.contract.JmSceneSortContract;

import java.util.List;

public class JmSceneSortModel implements JmSceneSortContract.Model {

    SceneRepository repository = new SceneRepository();

    @Override
    public void saveSort(List<BizNode> bizNodes) {
        SceneResponse sceneResponse = repository.getCachedScene();
        // With no cached scene there is no red point flag to carry over, so nothing is saved.
        if (sceneResponse != null) {
            SceneResponse newSceneResponse = new SceneResponse(bizNodes,sceneResponse.getShowRedPoint());
            repository.saveScene(newSceneResponse);
        }
    }
}
