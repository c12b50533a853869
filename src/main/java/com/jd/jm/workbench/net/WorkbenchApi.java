/*
 * Static factories for workbench TCP requests: fetching, submitting and refusing survey answers,
 * querying the new popup, and clearing a floor's red point. Each one builds an RxTcpRequest with a
 * request name, a command number and, where needed, a protobuf body, and returns the Observable
 * from request(). The empty anonymous subclass on each call keeps the response type argument in
 * the class's generic superclass, where it can be read at runtime.
 */
package com.jd.jm.workbench.net;

import com.jd.jm.workbench.data.protocolbuf.JmSurvey;
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.obdanor.protocol.buf.Advertising;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.Observable;

/**
 * 描述  工作台有关请求
 */

public class WorkbenchApi {

    @Deprecated
    public static Observable<JmSurvey.JmSurveyQuestionResp> getSurveyQuestion() {
        // Passes the request builder itself, unbuilt, with version set to 1; the other calls pass
        // a built message.
        return new RxTcpRequest<JmSurvey.JmSurveyQuestionResp>() {
        }.name("getLYData")
                .cmd(5300003)
                .transDataBuilder(JmSurvey.GetQuestionInfoReq.newBuilder().setVersion(1))
                .request();
    }

    @Deprecated
    public static Observable<JmSurvey.SubmitQuestionResp> submitSurveyAnswer(long activeId, long questionId, String answer) {
        return new RxTcpRequest<JmSurvey.SubmitQuestionResp>() {
        }.name("submitLYData")
                .cmd(5300001)
                .transData(JmSurvey.SubmitQuestionReq.newBuilder().setActiveId(activeId).setQuestionId(questionId).setAnswerContent(answer).build())
                .request();
    }

    @Deprecated
    public static Observable<JmSurvey.RefuseAnswerResp> refuseSurveyAnswer(long activeId, long questionId) {
        return new RxTcpRequest<JmSurvey.RefuseAnswerResp>() {
        }.name("lyRefuse")
                .cmd(5300002)
                .transData(JmSurvey.RefuseAnswerReq.newBuilder().setActiveId(activeId).setQuestionId(questionId).build())
                .request();
    }


    public static Observable<Advertising.NewPopupResp> getNewPopup() {
        // Sends no body; only command version 1.2 is added.
        return new RxTcpRequest<Advertising.NewPopupResp>() {
        }.name("getPopupNew")
                .cmd(3000081)
                .cmdVersion("1.2")
                .request();
    }

    public static Observable<WorkstationUserConfigBuf.FloorRedPointCleanResp> cleanFloorRedPoint(String moduleId) {
        return new RxTcpRequest<WorkstationUserConfigBuf.FloorRedPointCleanResp>() {
        }.name("FloorRedPointCleanResp")
                .cmd(3000059)
                .transData(WorkstationUserConfigBuf.FloorRedPointCleanReq.newBuilder().setModuleId(moduleId).build())
                .request().doOnError(throwable -> {
                    ignoreError(throwable);
                });
    }

    private static void ignoreError(Throwable throwable) throws Exception {

    }
}
