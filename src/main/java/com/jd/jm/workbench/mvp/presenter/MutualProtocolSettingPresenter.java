/*
 * Lets the user pick a default protocol for a category, and loads the category list to choose
 * from. Each request uses a new MutualLinkRepository with a callback that reports back to the
 * view. Saving refreshes the view and shows a message whether it succeeds or fails. Loading always
 * dismisses the progress dialog, on success and on failure alike.
 */
package com.jd.jm.workbench.mvp.presenter;

import androidx.annotation.NonNull;

import com.jd.jm.workbench.mvp.contract.MutualProtocolSettingContract;
import com.jd.jm.workbench.mvp.model.MutualProtocolModel;
import com.jd.jm.workbench.repository.MutualLinkRepository;
import com.meltatix.base.BasePresenter;

import com.meltatix.utils.StringUtils2;

import java.util.List;

import app.model.CategoryInfo;
import app.model.MutualLinkModel;

public class MutualProtocolSettingPresenter extends BasePresenter<MutualProtocolSettingContract.Model, MutualProtocolSettingContract.View2> implements MutualProtocolSettingContract.IPresenter {
    public MutualProtocolSettingPresenter(MutualProtocolSettingContract.View2 v) {
        super(v);
    }
    @Override
    public void saveMutualProtocol(String categoryId, String protocol) {
        // An empty category id stops the save before any request is made, and the view shows a
        // failure message instead.
        if(StringUtils2.isEmpty(categoryId)){
            view.showMsg(2131232868, "设置失败，请稍后重试！失败原因：类目id不能为空。");
            return;
        }
        new MutualLinkRepository().mutualLinkUserSettingWithCallback(categoryId, protocol, new MutualLinkRepository.UserSettingCallback() {
            @Override
            public void onSuccess2(@NonNull MutualLinkModel data) {
                // The callback captures categoryId and protocol, so the view is refreshed with
                // exactly the values that were sent.
                view.refresh(categoryId,protocol);
                view.showMsg(2131233062, "默认应用设置成功！");
            }

            @Override
            public void onFailure(@NonNull String code) {
                // On failure the view is refreshed with a null category id but the requested
                // protocol, and the returned code is appended to the failure message.
                view.refresh(null,protocol);
                view.showMsg(2131232868, "设置失败，请稍后重试！失败原因：" + code);
            }
        });
    }

    @Override
    protected MutualProtocolSettingContract.Model createModel() {
        return new MutualProtocolModel();
    }

    @Override
    public void getCategoryList() {
        new MutualLinkRepository().getMutualLinkCategoryInfoWithCallback(new MutualLinkRepository.CategoryInfoCallback() {
            @Override
            public void onSuccess(@NonNull List<CategoryInfo> data) {
                view.setList(data);
                view.dismissProgressDialog();
            }

            @Override
            public void onFailure(@NonNull String code) {
                // A failed load passes null to setList, so the view must accept null as well as a
                // list.
                view.setList(null);
                view.dismissProgressDialog();
            }
        });
    }
}
