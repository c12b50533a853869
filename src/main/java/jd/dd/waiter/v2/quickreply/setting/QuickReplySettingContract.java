package jd.dd.waiter.v2.quickreply.setting;

import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.waiter.v2.base.IPresenter;
import jd.dd.waiter.v2.base.IView;

/**
 * The quick-reply settings screen and its presenter (written from QuickReplySettingPresenter): the account's
 * phrase groups are loaded, a group added, a phrase deleted, a group's phrases re-sorted.
 */
public interface QuickReplySettingContract {

    interface View extends IView {
        void onDataReady(List<DDMallShortCutsGroup> groups, boolean refreshOrLoadMore);

        void onLoadFailed(String errorText);
    }

    interface Presenter extends IPresenter {
        void loadData();

        void addNewGroup(String groupName);

        void deletePhase(int groupId, int shortCutId);

        /** quickString: the group's phrase ids in their new order, as the server takes them. */
        void reSort(int groupId, String quickString);

        void release();
    }
}
