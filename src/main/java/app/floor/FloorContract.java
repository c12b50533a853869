/*
 * Groups floor-page contracts: a refresher that can report whether it is on the last page, and a
 * refreshable list view that receives floor items with append and more-data flags plus load
 * messages.
 */
package app.floor;

import com.jm.market.model.ServiceFloorContentViewBean;

import java.util.List;

/**
 * @Description: 楼层相关
 */
public interface FloorContract {
    interface FloorRefreshView extends PageContracts.PageRefresher {
        boolean isLastPage();
    }

    interface FloorListView extends PageContracts.RefreshablePage {
        void showFloorList(List<ServiceFloorContentViewBean> data, boolean append, boolean haveMoreData);

        void showLoadResult(String message, boolean append);
    }
}
