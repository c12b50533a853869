/*
 * Binds question-and-answer entries through InformationAdapterBindHelper with load-more support,
 * and stamps each view holder with the time it is attached to and detached from the window,
 * presumably to measure display time.
 */
package com.ixvono.fragment;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.obdanor.entity.InformationMultipleViewHolder;
import com.obdanor.entity.QuestionAndAnswerEntity;
import com.obdanor.util.InformationAdapterBindHelper;

import org.jetbrains.annotations.NotNull;

public class QAAdapter extends BaseQuickAdapter<QuestionAndAnswerEntity, InformationMultipleViewHolder> implements LoadMoreModule {

    public QAAdapter() {
        super(2131494908);
    }
    @Override
    protected void convert(@NotNull InformationMultipleViewHolder helper, QuestionAndAnswerEntity item) {
        InformationAdapterBindHelper.bindQuestionAndAnswer(getContext(), helper, item);
    }

    /**
     * The start time is stamped on every attach, so a recycled holder starts timing afresh.
     */
    @Override
    public void onViewAttachedToWindow(@NotNull InformationMultipleViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.setStartDisplayTime(System.currentTimeMillis());
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull InformationMultipleViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.setEndTime(System.currentTimeMillis());
    }
}
