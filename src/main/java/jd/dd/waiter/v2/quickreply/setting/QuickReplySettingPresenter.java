/*
 * Drives the quick-reply settings screen: loadData builds a DDQuickReplyPerson with this presenter
 * as its listener, and the two load callbacks hand the groups or the error text to the view.
 * Adding a group, reordering phrases and deleting a phrase each build a request object, attach a
 * callback and execute it. For adding and reordering, a SwitchCenter flag picks the older or the
 * newer request class. Each request is kept in a field so that release() can cancel it, and the
 * inherited mView and mActivity are null-checked in most callbacks.
 */
package jd.dd.waiter.v2.quickreply.setting;

import java.util.List;

import jd.dd.config.SwitchCenter;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.database.framework.dbtable.TbPhase;
import jd.dd.network.http.entities.IepAddAPhaseGroup;
import jd.dd.network.http.protocol.TAddAPhaseGroup;
import jd.dd.network.http.protocol.TAddAPhaseGroupOld;
import jd.dd.network.http.protocol.TDeleteAPhase;
import jd.dd.network.http.protocol.TOperatePhrase;
import jd.dd.network.http.protocol.TOperatePhraseOld;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.quickreplay.interf.IDDQuickReplyModelListener;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyPerson;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.UIBCLocalLightweight;
import jd.dd.waiter.v2.base.AbstractPresenter;
import jd.dd.waiter.v3.utils.ToastUI;

import app.context.AppContext;

public class QuickReplySettingPresenter extends AbstractPresenter<QuickReplySettingContract.View> implements QuickReplySettingContract.Presenter, IDDQuickReplyModelListener {
    /**
     * Account pin passed to every request, to the local save of new groups and to the switch
     * lookup.
     */
    private final String mMyPin;
    /**
     * Loader created anew by each loadData call and released in release().
     */
    private DDQuickReplyPerson mModel;

    /**
     * Requests are held one per kind so release() can cancel them; a new call of the same kind
     * replaces the field, so only the latest request of each kind gets cancelled.
     */
    private TAddAPhaseGroup mTAddGroup;
    private TAddAPhaseGroupOld mTAddGroupOld;
    private TOperatePhrase mOperatePhrase;
    private TOperatePhraseOld mOperatePhraseOld;
    private TDeleteAPhase mTDeleteAPhase;

    public QuickReplySettingPresenter(QuickReplySettingContract.View view, String myPin) {
        super(view);

        mMyPin = myPin;
    }

    // 主动将数据库和UI全部更新
    private void UIAndDbChangeForGroup(String pin, int groupid, String groupName, int groupOrder) {
        // 更新分组
        TbPhase tbPhase = new TbPhase();
        // Writes the group the server returned into the local table for this pin, then broadcasts
        // a refresh so the list redraws from the saved row without another network load.
        tbPhase.groupid = groupid;
        tbPhase.group_name = groupName;
        tbPhase.group_order = groupOrder;
        QuickReplyDBHelper.saveAPhaseGroup(pin, tbPhase);
        // 主动刷新UI
        BCLocaLightweight.notifyRefreshQuickReplay(mActivity);
    }

    // 老接口
    private void addNewGroupOld(String groupName) {
        // Older add-group path, used when the request switch is on. Success needs a good network
        // response, a non-null body and code 1. A body with another code puts the server message
        // in tips, and every other failure leaves tips empty.
        mTAddGroupOld = new TAddAPhaseGroupOld(mMyPin);
        mTAddGroupOld.setParam(groupName);
        mTAddGroupOld.setOnEventListener(e -> {
            if (mView != null) {
                mView.hideLoading();
            }
            String tips ="";
            boolean succ = false;

            if (mTAddGroupOld != null && mTAddGroupOld.netResponseSuccess()) {
                IepAddAPhaseGroup groupUnit = mTAddGroupOld.mData;
                if (groupUnit != null) {
                    if (mTAddGroupOld.code == 1) {
                        succ = true;
                        UIAndDbChangeForGroup(mMyPin, groupUnit.groupid, mTAddGroupOld.getGroupName(), groupUnit.order);
                    } else {
                        tips = mTAddGroupOld.msg;
                    }
                }
            }
            // The toast gets the success flag, the server message if any, and two string
            // resources.
            LogicHelper.showToast(succ, tips, StringUtils.string(2131821813), StringUtils.string(2131821807));
        });
        // The loading indicator is shown after the request starts and hidden first thing in the
        // callback, whatever the outcome.
        mTAddGroupOld.execute();
        if (mView != null) {
            mView.showLoading();
        }
    }

    // 老接口
    private void reSortOld(int groupId, String quickString) {
        // The server operation name is fixed, and quickString is passed through unchanged.
        mOperatePhraseOld = new TOperatePhraseOld(mMyPin, "moveShortCutInSameZone");
        mOperatePhraseOld.setParams(groupId, quickString);
        mOperatePhraseOld.setOnEventListener(e -> {
            // The reload broadcast goes out before the result is checked, so the list is refetched
            // whether or not the save succeeded.
            if (mActivity != null) {
                UIBCLocalLightweight.notifyReloadQuickReplayData(mActivity);
            }
            if (mOperatePhraseOld == null) {
                return;
            }
            if (mOperatePhraseOld.responseSuccess()) {
                ToastUI.showSuccess("保存成功");
            } else {
                ToastUI.showFailure("保存失败，请稍后重试");
            }
        });
        mOperatePhraseOld.execute();
    }

    @Override
    public void addNewGroup(String groupName) {
        // When the switch is on, the older request class handles the call and the newer path below
        // is skipped.
        boolean isReqAdd = SwitchCenter.getInstance().getQuickReplyRequestSwitch(mActivity, mMyPin);
        if (isReqAdd) {
            addNewGroupOld(groupName);
            return;
        }
        mTAddGroup = new TAddAPhaseGroup(mMyPin);
        mTAddGroup.setParam(groupName);
        mTAddGroup.setOnEventListener(e -> {
            if (mView != null) {
                mView.hideLoading();
            }
            String tips ="";
            boolean succ = false;
            // Unlike the older path, there is no network-success check: code 1 with a non-null
            // body counts as success, and anything else shows the server message.
            if (mTAddGroup != null) {
                IepAddAPhaseGroup groupUnit = mTAddGroup.mData;
                if (mTAddGroup.code == 1 && groupUnit != null) {
                    succ = true;
                    UIAndDbChangeForGroup(mMyPin, groupUnit.groupid, mTAddGroup.getGroupName(), groupUnit.order);
                } else {
                    tips = mTAddGroup.msg;
                }
            }
            LogicHelper.showToast(succ, tips, StringUtils.string(2131821813), StringUtils.string(2131821807));
        });
        mTAddGroup.execute();
        if (mView != null) {
            mView.showLoading();
        }
    }

    @Override
    public void deletePhase(int groupId, int shortCutId) {
        mTDeleteAPhase = new TDeleteAPhase(mMyPin);
        mTDeleteAPhase.setParam(groupId, shortCutId);
        // Success is judged only by a non-null body; on success a refresh broadcast with extra
        // argument 1 goes through the application context rather than the activity.
        mTDeleteAPhase.setOnEventListener(e -> {
            if(mTDeleteAPhase.mData != null){
                //快捷短语删除成功后通知刷新常用短语列表
                BCLocaLightweight.notifyRefreshQuickReplay(AppContext.getContext(), 1);
                ToastUI.showSuccess(StringUtils.string(2131821452));
            }else{
                ToastUI.showFailure(StringUtils.string(2131821451));
            }
        });
        mTDeleteAPhase.execute();
    }

    @Override
    public void loadData() {
        // Loading needs both a view and an activity; without them nothing is requested and no
        // callback follows.
        if (mView == null || mActivity == null) {
            return;
        }
        // The fourth constructor argument is passed as null.
        mModel = new DDQuickReplyPerson(mActivity, this, mMyPin, null);
        mModel.loadData();
    }

    @Override
    public void onQuickReplyLoadFail(String errorText) {
        if (mView != null) {
            mView.onLoadFailed(errorText);
        }
    }

    @Override
    public void onQuickReplyLoaded(List<DDMallShortCutsGroup> dataList, boolean refreshOrLoadMore) {
        if (mView != null) {
            mView.onDataReady(dataList, refreshOrLoadMore);
        }
    }

    @Override
    public void reSort(int groupId, String quickString) {
        // Same switch as addNewGroup: when on, the older request class is used and the method
        // returns early.
        boolean isReqAdd = SwitchCenter.getInstance().getQuickReplyRequestSwitch(mActivity, mMyPin);
        if (isReqAdd) {
            reSortOld(groupId, quickString);
            return;
        }

        mOperatePhrase = new TOperatePhrase(mMyPin, "moveShortCutInSameZone");
        mOperatePhrase.setParams(groupId, quickString);
        // Same callback shape as reSortOld: reload broadcast first, then a success or failure
        // toast.
        mOperatePhrase.setOnEventListener(e -> {
            if (mActivity != null) {
                UIBCLocalLightweight.notifyReloadQuickReplayData(mActivity);
            }
            if (mOperatePhrase == null) {
                return;
            }
            if (mOperatePhrase.responseSuccess()) {
                ToastUI.showSuccess("保存成功");
            } else {
                ToastUI.showFailure("保存失败，请稍后重试");
            }
        });
        mOperatePhrase.execute();
    }

    @Override
    public void release() {
        // Cancels every request this presenter created, finished or not; the fields stay set
        // afterwards.
        if (mModel != null) {
            mModel.releaseResource();
        }
        if (mTAddGroup != null) {
            mTAddGroup.cancel();
        }
        if (mTAddGroupOld != null) {
            mTAddGroupOld.cancel();
        }
        if (mOperatePhrase != null) {
            mOperatePhrase.cancel();
        }
        if (mOperatePhraseOld != null) {
            mOperatePhraseOld.cancel();
        }
        if (mTDeleteAPhase != null) {
            mTDeleteAPhase.cancel();
        }
    }
}
