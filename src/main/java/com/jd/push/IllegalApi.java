package com.jd.push;

import com.jd.jm.workbench.net.packet.AppealInfoResponse;
import com.jd.jm.workbench.net.packet.AppealReasonResponse;
import com.jd.jm.workbench.net.packet.AppealSubmitResponse;
import com.jd.jm.workbench.net.packet.ConfirmIllegalResponse;
import com.jd.jmworkstation.data.entity.AppealInfo;
import com.jd.jm.workbench.net.packet.IllegalInfoResponse;
import com.jd.jm.workbench.net.packet.IllegalListResponse;
import com.jd.jm.workbench.net.packet.ListIllegalResponse;
import com.jd.jm.workbench.net.packet.ViolationCountPacket;
import com.meltatix.protocol.http.HttpPacket;
import com.meltatix.protocol.http.HttpRequests;
import com.meltatix.protocol.http.HttpResponse2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * The violation screens' calls on the open gateway, each with the plugin's token, app key and
 * secret. Each runs on an IO thread and answers on the main thread with the packet in
 * {@link HttpResponse2#packet} (its success and its data), or fails with the transport error.
 */
public class IllegalApi {

    private static Observable<HttpResponse2> request(HttpPacket packet) {
        return HttpRequests.requestObservable(packet)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The count of one query (30/31 deducted points, the other ids a status's violations). */
    public static Observable<HttpResponse2> queryCount(int queryId, String token, String appKey, String secret) {
        return request(new ViolationCountPacket(queryId, token, appKey, secret));
    }

    /** One page of the shop's violations of an appeal status and a level (0 = any). */
    public static Observable<HttpResponse2> queryListIllegal(int checkAndApealStatus, int illegalLevel, String token,
                                                             String appKey, String secret, int page) {
        return request(new ListIllegalResponse(checkAndApealStatus, illegalLevel, token, appKey, secret, page));
    }

    /** One page of the violations of a query node. */
    public static Observable<HttpResponse2> queryIllegalList(int queryId, String token, String appKey, String secret, int page) {
        return request(new IllegalListResponse(queryId, token, appKey, secret, page));
    }

    /** The detail of one violation. */
    public static Observable<HttpResponse2> queryIllegalInfo(long id, String token, String appKey, String secret) {
        return request(new IllegalInfoResponse(id, token, appKey, secret));
    }

    /** Confirms one violation. */
    public static Observable<HttpResponse2> confirmIllegal(long id, String token, String appKey, String secret) {
        return request(new ConfirmIllegalResponse(id, token, appKey, secret));
    }

    /** A violation's appeal (the one edited and the one last sent). */
    public static Observable<HttpResponse2> getAppealInfo(long penaltyId, String token, String appKey, String secret) {
        return request(new AppealInfoResponse(penaltyId, token, appKey, secret));
    }

    /** The appeal types (code to name). */
    public static Observable<HttpResponse2> getAppealReason(String token, String appKey, String secret) {
        return request(new AppealReasonResponse(token, appKey, secret));
    }

    /** Sends an appeal. */
    public static Observable<HttpResponse2> submitAppeal(String token, String appKey, String secret, AppealInfo appealInfo) {
        return request(new AppealSubmitResponse(token, appKey, secret, appealInfo));
    }

    /** Sends an appeal's picture; its answer holds the picture's URL (UploadResponse). */
    public static Observable<HttpResponse2> uploadImage(String filePath) {
        return HttpRequests.uploadObservable(new UploadResponse(), new File(filePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
