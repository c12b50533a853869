/*
 * Presenter for the developer floor. It fetches developer info or detail for a code through the
 * model and shows it, and it sends a user-setting request through MutualLinkRepository whose
 * result becomes a tip. Each request method returns early when the code is empty or the model is
 * null. Info and detail share one lazily built observer that calls showDeveloperInfo, or
 * refreshDeveloper on error.
 */
package com.jd.jm.workbench.floor.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.jm.workbench.floor.contract.JmSceneDeveloperContract;
import com.jd.jm.workbench.floor.model.JmSceneDeveloperModel;
import com.jd.jm.workbench.repository.MutualLinkRepository;
import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;

import animation.listener.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

import app.model.MutualLinkModel;

public class SceneDeveloperPresenter extends PageFloorBasePresenter<JmSceneDeveloperContract.JmSceneDeveloperModel, JmSceneDeveloperContract.JmSceneDeveloperView> implements JmSceneDeveloperContract.Presenter {

    Observer<MutualLink.DeveloperInfoResp> developerObserver;

    public SceneDeveloperPresenter(JmSceneDeveloperContract.JmSceneDeveloperView view) {
        super(view);
    }

    @Override
    protected JmSceneDeveloperContract.JmSceneDeveloperModel createModel() {
        return new JmSceneDeveloperModel();
    }

    @Override
    public void getData() {

    }

    /**
     * Created on first use and reused for both info and detail, so both end in showDeveloperInfo
     * or refreshDeveloper.
     */
    private Observer<? super MutualLink.DeveloperInfoResp> getDeveloperObserver() {
        if (developerObserver == null) {
            developerObserver = new SimpleObserver<MutualLink.DeveloperInfoResp>() {
                @Override
                public void onNext(MutualLink.DeveloperInfoResp sceneDataResp) {
                    view.showDeveloperInfo(sceneDataResp);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.refreshDeveloper();
                }
            };
        }
        return developerObserver;
    }

    @Override
    public void refreshPage() {

    }

    @Override
    public void requestDeveloperLink(String code, String mutual) {
        if (TextUtils.isEmpty(code) || model == null) {
            return;
        }
        // A null mutual is sent as an empty string.
        String extParam = mutual == null ? "" : mutual;
        // A new repository is made for each call. On success, a null data code becomes 0 before it
        // reaches the view with the message; for example, data 1 gives showDeveloperTip(1, msg).
        // Failures are ignored, so the view is not told.
        MutualLinkRepository repository = new MutualLinkRepository();
        repository.mutualLinkUserSettingWithCallback(code, extParam, new MutualLinkRepository.UserSettingCallback() {
            @Override
            public void onSuccess2(@NonNull MutualLinkModel data) {
                Number dataCode = data.getData();
                int resultCode = dataCode != null ? dataCode.intValue() : 0;
                view.showDeveloperTip(resultCode, data.getMsg());
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    public void requestDeveloperInfo(String code) {
        if (TextUtils.isEmpty(code) || model == null) {
            return;
        }
        model.fetchDeveloperInfo(code).observeOn(AndroidSchedulers.mainThread(), true).compose(view.bindDestroy()).subscribe(getDeveloperObserver());
    }

    @Override
    public void requestDeveloperDetail(String code) {
        if (TextUtils.isEmpty(code) || model == null) {
            return;
        }
        // observeOn is called here without delayError, so an error can reach the observer ahead of
        // items already queued.
        model.fetchDeveloperDetail(code).observeOn(AndroidSchedulers.mainThread()).compose(view.bindDestroy()).subscribe(getDeveloperObserver());
    }

}
