package com.ixvono.presenter;

import logging.Logger2;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;

import com.obdanor.entity.QuestionAndAnswerEntity;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BasePresenter;
import com.meltatix.protocol.tcp.TcpFailException;
import com.meltatix.utils.CommonUtils;
import com.ixvono.contract.QAListConstract;
import com.ixvono.datasourcerepository.MttRepository;
import com.ixvono.protocolbuf.QuestionAndAnswer;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc ：答疑列表的Presenter
 */
public class MTTQAListPresenter extends BasePresenter<BaseModel, QAListConstract.QAListView> implements QAListConstract.QAFragmentPresenter {

    // 0 代表精彩回答列表 1 代表专家回答列表
    private int tabType;

    public MTTQAListPresenter(QAListConstract.QAListView view, int type) {
        super(view);
        tabType = type;
    }

    @Override
    protected BaseModel createModel() {
        return null;
    }

    @Override
    public void loadQuestions(final boolean refresh, int page, long serviceNoId, int type) {
        Observable<Pair<List<QuestionAndAnswerEntity>, Boolean>> reqObservable;
        if (tabType == 0) {//精彩问题
            reqObservable = loadChosenAnswers(refresh, page);
        } else {//专家问题
            reqObservable = loadServiceNoAnswers(refresh, page, serviceNoId, type);
        }
        reqObservable.compose(view.bindDestroy())
                .subscribe(new Consumer<Pair<List<QuestionAndAnswerEntity>, Boolean>>() {
                    @Override
                    public void accept(Pair<List<QuestionAndAnswerEntity>, Boolean> resp) throws Exception {
                        if (view != null)
                            view.showQuestions(resp.first, refresh, resp.second);
                    }
                }, errorConsumer -> handleLoadError(refresh, errorConsumer));
    }

    /**
     * 请求出错后处理
     */
    private void handleLoadError(boolean refresh, Throwable e) throws Exception {
        if (view != null) {
            TcpFailException err = (TcpFailException) e;
            view.showAnswerResult(err.getFailMessage(), err.getCode(), refresh);
        }
    }

    /**
     * 加载精选问答
     */
    private Observable<Pair<List<QuestionAndAnswerEntity>, Boolean>> loadChosenAnswers(final boolean refresh, final int page) {
        return MttRepository.fetchChosenAnswerTab(refresh ? 1 : page, refresh)
                .map(chosen -> parseChosenAnswers(page, chosen))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Pair<List<QuestionAndAnswerEntity>, Boolean> parseChosenAnswers(int page, QuestionAndAnswer.ChosenAnswerResp data) throws Exception {
        List<QuestionAndAnswer.Questions> questions = data.getQuestionsList();
        List<QuestionAndAnswerEntity> list = new ArrayList<>();
        if (questions != null && questions.size() > 0) {
            for (int i = 0; i < questions.size(); i++) {
                QuestionAndAnswer.Questions entity = questions.get(i);
                QuestionAndAnswerEntity newEntity = new QuestionAndAnswerEntity();
                if (entity.getViews() > 0) {//播放量
                    newEntity.scannedCount = CommonUtils.formatCountWithUnit(entity.getViews()) + "";
                }
                if (entity.getRespNum() > 0) {//回答数
                    newEntity.answerCount = CommonUtils.formatCountWithUnit(entity.getRespNum()) + "";
                }
                newEntity.title = entity.getQuestionName() + "";
                QuestionAndAnswer.Answers model = entity.getAnswers(0);
                if (model != null) {
                    //内容
                    if (model.getStatus() == 2) {
                        SpannableString spannableString = new SpannableString("" + model.getContent());
                        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor("#FFFA4350"));
                        spannableString.setSpan(orangeSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        newEntity.answerContent = spannableString;
                    } else if (model.getStatus() == 3) {
                        SpannableString spannableString = new SpannableString("" + model.getContent());
                        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor(""));
                        spannableString.setSpan(orangeSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        newEntity.answerContent = spannableString;
                    } else {
                        newEntity.answerContent = "" + model.getContent();
                    }
                }
                newEntity.qaID = entity.getQuestionId();
                newEntity.sameAskNum = entity.getSameQuestions();
                list.add(newEntity);
            }
        }
        return new Pair<>(list, data.getTotal() - page * 10 > 0);
    }

    private Observable<Pair<List<QuestionAndAnswerEntity>, Boolean>> loadServiceNoAnswers(final boolean refresh, final int page, long serviceNoId, int type) {
        return MttRepository.fetchServiceNoAnswerTab(refresh ? 1 : page, refresh, serviceNoId, type)
                .map(list -> parseServiceNoAnswers(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 把“yyyy年MM月dd日 HH时mm分ss秒”格式的时间转成相对时间的数值
     */
    public static String formatRelativeTime(String formatTime) {
        String dateResult = "";
        if (formatTime != null) {
            try {
                SimpleDateFormat fomate = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
                java.util.Date date = fomate.parse(formatTime);
                java.util.Date dateNow = new java.util.Date();
                java.util.Date dateBefore = new java.util.Date(dateNow.getTime() - 7 * 24 * 60 * 60 * 1000L);
                java.util.Date date24 = new java.util.Date(dateNow.getTime() - 24 * 60 * 60 * 1000L);
                java.util.Date date60 = new java.util.Date(dateNow.getTime() - 60 * 60 * 1000L);
                java.util.Date date1 = new java.util.Date(dateNow.getTime() - 60 * 1000L);

                if (date != null) {
                    // 1分钟内
                    if ((dateNow.getTime() - date.getTime()) / (60 * 1000L) < 1) {
                        dateResult = "刚刚";
                    } else if (date.before(date1) && date.after(date60)) {
                        dateResult = (int) ((dateNow.getTime() - date.getTime()) / (60 * 1000L)) + "";
                    } else if (date.before(date60) && date.after(date24)) {
                        dateResult = (int) ((dateNow.getTime() - date.getTime()) / (60 * 60 * 1000L)) + "";
                    } else if (date.before(date24) && date.after(dateBefore)) {
                        dateResult = (int) ((dateNow.getTime() - date.getTime()) / (24 * 60 * 60 * 1000L)) + "";
                    } else {
                        dateResult = new SimpleDateFormat("").format(date);
                    }
                }
            } catch (Exception exception) {
                Logger2.logDebug("");
            }
        }
        return dateResult;
    }

    //解析专家问答数据
    private static Pair<List<QuestionAndAnswerEntity>, Boolean> parseServiceNoAnswers(QuestionAndAnswer.ServiceNoOfQueAndAnswerResp data) throws Exception {
        List<QuestionAndAnswer.ServiceNoOfQA> questions = data.getServiceNoList();
        List<QuestionAndAnswerEntity> list = new ArrayList<>();
        if (questions != null && questions.size() > 0) {
            for (int i = 0; i < questions.size(); i++) {
                QuestionAndAnswer.ServiceNoOfQA entity = questions.get(i);
                QuestionAndAnswerEntity newEntity = new QuestionAndAnswerEntity();
                newEntity.title = "" + entity.getQuestionName();
                //专家问答  显示相对时间和点赞数
                newEntity.answerCount = formatRelativeTime(entity.getAnswers().getPublishDate());
                if (entity.getAnswers().getThumbs() > 0) {
                    newEntity.answerCount = formatRelativeTime(entity.getAnswers().getPublishDate()) + "  " + entity.getAnswers().getThumbs() + "";
                }
                QuestionAndAnswer.Answers model = entity.getAnswers();
                if (model != null) {
                    //内容
                    if (model.getStatus() == 2) {
                        SpannableString spannableString = new SpannableString("" + model.getContent());
                        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor("#FFFA4350"));
                        spannableString.setSpan(orangeSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        newEntity.answerContent = spannableString;
                    } else if (model.getStatus() == 3) {
                        SpannableString spannableString = new SpannableString("" + model.getContent());
                        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor(""));
                        spannableString.setSpan(orangeSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        newEntity.answerContent = spannableString;
                    } else {
                        newEntity.answerContent = "" + model.getContent();
                    }
                }
                newEntity.qaID = entity.getQuestionId();
                list.add(newEntity);
            }
        }
        return new Pair<>(list, list.size() > 0);
    }
}
