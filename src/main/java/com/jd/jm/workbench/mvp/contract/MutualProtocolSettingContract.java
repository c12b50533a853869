/*
 * Declares the roles for picking and saving a mutual protocol. The presenter fetches the category
 * list through the model's Observable and hands the CategoryInfo list to the view. The view also
 * takes subscriptions through addDispose, shows a message with an icon, closes the progress dialog
 * and refreshes one entry locally when a package name changes.
 */
package com.jd.jm.workbench.mvp.contract;

import androidx.annotation.DrawableRes;

import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import app.model.CategoryInfo;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public interface MutualProtocolSettingContract {

    interface View2 extends BaseView2 {

        /**
         * 设置层级包名列表
         */
        void setList(List<CategoryInfo> list);

        void dismissProgressDialog();


        /**
         * iconResId must be a drawable resource id, as the annotation requires.
         */
        void showMsg(@DrawableRes int iconResId, String msg);

        /**
         * dispose
         */
        void addDispose(Disposable disposable);

        /**
         * 本地刷新
         */
        void refresh(String oldPackageName, String newPackageName);
    }

    interface IPresenter extends com.meltatix.base.IPresenter {

        /**
         * 获取企业分类列表
         */
        void getCategoryList();

        /**
         * 保存企业狩猎码
         *
         */
        void saveMutualProtocol(String code, String qrUrl);
    }

    interface Model extends BaseModel {

        /**
         * 层级包名列表
         */
        Observable<MutualLink.CategoryListResp> getCategoryList();

    }
}
