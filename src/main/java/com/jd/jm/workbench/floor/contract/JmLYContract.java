/*
 * Pairs a survey view with its presenter, keyed by plan id and question id. The presenter submits
 * an answer or abstains. Unlike the other floors here, it builds on BaseView2 and the base
 * IPresenter directly.
 */
package com.jd.jm.workbench.floor.contract;

import com.meltatix.base.BaseView2;

import java.util.List;

/**
 * 心声楼层接口
 */
public interface JmLYContract {

    interface JmLYView extends BaseView2 {
        void onSubmitLYSuc();

        void onSubmitLYFail();

        void onByLYSuc();

        void onByLYFail();
    }

    interface IPresenter extends com.meltatix.base.IPresenter {
        void abstainLY(long mainPlanId, long questionId);

        void submitLY(long mainPlanId, long questionId, String answerStr, List<String> chooseOptions, String tag);
    }
}
