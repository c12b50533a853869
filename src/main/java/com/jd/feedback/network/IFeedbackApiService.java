package com.jd.feedback.network;

import com.jd.feedback.network.result.FeedbackRequestResult;
import com.jd.feedback.network.result.MessageRequestResult;
import com.jd.feedback.network.result.StatisticsRequestResult;
import com.jd.push.bkb;
import com.jd.push.bkc;
import com.jd.push.bkm;
import com.jd.push.bkq;

import io.reactivex.p;

import java.util.Map;

/**
 * All three requests post to baseUrl with the same shape: the functionId fills the path segment
 * and params go out as form fields, so a new call only needs a functionId and a result type.
 */
public interface IFeedbackApiService {
    String baseUrl = "https://api.m.jd.com";

    /**
     * Each method returns one observable per call; the caller subscribes to send it.
     */
    @bkc
    @bkm(a = "/{functionId}")
    p<FeedbackRequestResult> requestFeedback(
            @bkq(a = "functionId") String functionId,
            @bkb(a = false) Map<String, String> params);

    @bkc
    @bkm(a = "/{functionId}")
    p<MessageRequestResult> requestMessages(
            @bkq(a = "functionId") String functionId,
            @bkb(a = false) Map<String, String> params);

    @bkc
    @bkm(a = "/{functionId}")
    p<StatisticsRequestResult> requestStatistics(
            @bkq(a = "functionId") String functionId,
            @bkb(a = false) Map<String, String> params);
}
