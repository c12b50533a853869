/*
 * Declares a question list. loadQuestions takes a refresh flag, a filterType, a zbQuestionId and a
 * count. The view receives the questions with refresh and show flags, and answer results with a
 * message, a messageId and a success flag.
 */
package com.ixvono.contract;

import com.obdanor.entity.QuestionAndAnswerEntity;
import com.meltatix.base.BaseContractView;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;

import java.util.List;

public interface QAListConstract extends BaseContractView {
    interface QAFragmentPresenter extends IPresenter {
        void loadQuestions(boolean refresh, int filterType, long zbQuestionId, int count);
    }

    interface QAListView extends BaseView2 {
        void showQuestions(List<QuestionAndAnswerEntity> data, boolean refresh, boolean show);
        void showAnswerResult(String message, String messageId, boolean success);
    }
}
