/*
 * Sets the base for every page floor. The view has normal, empty and error UI states; the
 * presenter refreshes, loads data and may claim clicks or actions; the model exposes raw page data
 * and config Observables.
 */
package com.jd.jm.workbench.floor.contract;

import android.content.Context;

import com.obdanor.mutual.MutualRecord;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import io.reactivex.Observable;

import floor.FloorItem;

public interface PageFloorBaseContract {

    /**
     * Also extends FloorItem, so any floor view can be used wherever a FloorItem is expected.
     */
    interface PageFloorView extends BaseView2, FloorItem {

        /**
         * 展示正常UI
         */
        void onNormalUI();

        /**
         * 展示无内容状态
         */
        void onEmptyUI();

        /**
         * 展示异常UI
         */
        void onErrorUI();

    }

    interface IPresenter extends com.meltatix.base.IPresenter {

        /**
         * 刷新楼层数据
         */
        void refreshPage();

        void getData();

        /**
         * Returns false unless overridden, so a presenter handles no clicks by default.
         */
        default boolean canHandleClick(Context context, String ext, String tpaType) {
            return false;
        }

        /**
         * Returns false unless overridden, so by default no relate type, content or record is
         * claimed as an action.
         */
        default boolean canHandleAction(Context context, String relateType, String content, MutualRecord record) {
            return false;
        }

        /**
         * Empty by default, so presenters that ignore page actions need not implement it.
         */
        default void onPageAction(Context context, String relateType, String content, String source, String ext, String tpaType) {

        }
    }

    interface PageFloorModel extends BaseModel {
        /**
         * Raw Observable with no type argument, so what it emits depends on each floor.
         */
        Observable fetchPageData();
        /**
         * Neither fetch method has a default body, so every PageFloorModel subtype, even one with
         * typed fetch methods, must implement both.
         */
        Observable fetchPageConfig();
    }

}
