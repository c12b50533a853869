/*
 * Keeps one page container for each Activity and creates it on the first request from a default
 * config built for that activity. Because the map is a WeakHashMap, an entry can be dropped once
 * nothing else holds a reference to its Activity.
 */
package jd.dd.jdbimtaronativemodule.page;

import android.app.Activity;

import com.jd.silk.api.ITNPageContainer;
import com.jd.silk.api.TNPageContainer;
import com.jd.silk.api.TNPageContainerConfig;

import java.util.Map;
import java.util.WeakHashMap;

public class TnPageContainerMgr {
    private static final Map<Activity, ITNPageContainer> pageContainerMap = new WeakHashMap<>();

    public static ITNPageContainer getOrCreatePageContainer(Activity activity) {
        ITNPageContainer pageContainer = pageContainerMap.get(activity);
        if (pageContainer == null) {
            TNPageContainer.Companion companion = TNPageContainer.Companion;
            TNPageContainerConfig config = TNPageContainerConfig.Companion
                    .createBuilder(activity).build();
            // Later calls with the same Activity return this same instance until its entry is
            // dropped.
            pageContainer = companion.createPageContainer(config);
            pageContainerMap.put(activity, pageContainer);
        }
        return pageContainer;
    }
}
