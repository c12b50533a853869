/*
 * Sends a message-floor answer to the survey submit API. submitLY posts an answer with type 1 and
 * abstainLY posts a no-opinion choice with type 2, both through submitAnswer. submitAnswer builds
 * the JSON body, sends it through ApiManager and, on the main thread, routes success or failure to
 * onSubmitSuccess or onSubmitFailed. Those two choose the view callback by type. It extends
 * BasePresenterLite and reaches the view through mView.
 */
package com.jd.jm.workbench.floor.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jd.jm.workbench.floor.contract.JmLYContract;
import com.meltatix.base.BasePresenterLite;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiObserver;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;
import com.meltatix.utils.CollectionUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 留言楼层Presenter实现类
 */
public class JmLYPresenter extends BasePresenterLite<JmLYContract.JmLYView> implements JmLYContract.IPresenter {

    public JmLYPresenter(JmLYContract.JmLYView view) {
        super(view);
    }

    @Override
    public void submitLY(long activeId, long questionId, String answerContent,
                         List<String> detectionContentList, String vob) {
        // Type 1 marks a real answer. The content, detection list and vob are passed on as given,
        // and submitAnswer drops any that are empty.
        submitAnswer(activeId, questionId, answerContent,
                1, detectionContentList, vob);
    }

    @Override
    public void abstainLY(long activeId, long questionId) {
        // 不发表意见时，无需传answerContent、detectionContentList、vob。
        submitAnswer(activeId, questionId, null,
                2, null, null);
    }

    private void submitAnswer(long activeId, long questionId, String answerContent,
                              int type, List<String> detectionContentList, String vob) {
        // The body always carries questionId, activeId and type inside a submitAnswerRequest
        // object. The answer fields are added only for type 1, and each only when non-empty. So a
        // type 1 call with empty text, list and vob sends the same fields as an abstain, differing
        // only in type.
        ApiRequest<String> apiRequest = new ApiRequest<String>() {
            @Override
            public String getBody() {
                JSONObject jsonObject = new JSONObject();

                JSONObject param = new JSONObject();
                try {
                    param.put("questionId", questionId);
                    param.put("activeId", activeId);
                    param.put("type", type);

                    if (type == 1) {// 提交留言请求
                        if (!TextUtils.isEmpty(answerContent)) {
                            param.put("answerContent", answerContent);
                        }
                        if (CollectionUtils2.isListNotEmpty(detectionContentList)) {
                            JSONArray detectionContentArray = new JSONArray();
                            for (String detectionContent : detectionContentList) {
                                detectionContentArray.put(detectionContent);
                            }
                            param.put("detectionContentList", detectionContentArray);
                        }
                        if (!TextUtils.isEmpty(vob)) {
                            param.put("vob", vob);
                        }
                    }

                    jsonObject.put("submitAnswerRequest", param);

                } catch (JSONException e) {
                    // If a put throws, the wrapper object is never filled, so the body sent is an
                    // empty JSON object.
                    e.printStackTrace();
                }

                return jsonObject.toString();
            }

            @NotNull
            @Override
            public Type getType() {
                return new TypeToken<ApiResponse<String>>() {
                }.getType();
            }

            @Override
            public String getApi() {
                return "dsm.jmSurvey.service.JmSurveyProxy.jmSurveyQuestionSubmit";
            }

            @Override
            public String getVersion() {
                return "1.0";
            }
        };

        // Results are switched to the main thread before any view callback runs. The failure
        // callback receives the server code and message.
        ApiManager.request(apiRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(apiRequest,
                        resp -> onSubmitSuccess(type, resp),
                        (code, msg) -> onSubmitFailed(type, code, msg)));
    }

    /**
     * Returns Unit so the method fits as the body of ApiObserver's success callback. Any type
     * other than 1 is treated as the abstain case.
     */
    private Unit onSubmitSuccess(int type, String responseResult) {
        if (type == 1) {// 提交留言
            mView.onSubmitLYSuc();
        } else {// 不发表意见
            mView.onByLYSuc();
        }
        return null;
    }

    /**
     * Mirrors onSubmitSuccess for failures, with the same split by type. The code and message play
     * no part in the choice.
     */
    private Unit onSubmitFailed(int type, Integer code, String errMsg) {
        if (type == 1) {// 提交留言
            mView.onSubmitLYFail();
        } else {// 不发表意见
            mView.onByLYFail();
        }
        return null;
    }
}
