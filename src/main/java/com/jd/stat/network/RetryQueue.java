/*
 * Holds copies of network requests in two bounded in-memory FIFO queues and replays them later.
 * addRetryRequest copies a BaseRequest2 into a RetryRequest only when the limit from
 * SecurityConfig is positive and the function id is in the configured retry set. Requests whose
 * event id is "ScreenRecord" go to a separate queue, so they compete only with each other for
 * space. retryAll drains the general queue and then the key queue, handing each request to
 * RetryRequest.send. Both queues are concurrent, so adding and draining may happen on different
 * threads.
 */
package com.jd.stat.network;

import android.text.TextUtils;

import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.security.SecurityConfig;

import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RetryQueue {

	/**
	 * General queue; once it reaches the configured limit, the oldest entry is dropped first.
	 */
	private final ConcurrentLinkedQueue<RetryRequest> queue = new ConcurrentLinkedQueue<>();
	/**
	 * Queue for "ScreenRecord" events, bounded by the same limit but counted on its own.
	 */
	private final ConcurrentLinkedQueue<RetryRequest> keyQueue = new ConcurrentLinkedQueue<>();
	private static RetryQueue instance;

	public static RetryQueue getInstance() {
		if (instance == null) {
			synchronized (RetryQueue.class) {
				if (instance == null) {
					instance = new RetryQueue();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns false for an empty id, and also when reading the configured set throws (for example
	 * when it is null). A config problem therefore disables retries instead of surfacing as an
	 * error.
	 */
	private boolean isWhitelisted(String functionId) {
		try {
			Set<String> whitelist = SecurityConfig.getInstance().getRetryFunctionIds();
			if (TextUtils.isEmpty(functionId)) return false;
			return whitelist.contains(functionId);
		} catch (Throwable e) {
			JLogUtils.logTaggedMessageVerbose("JDMob.Security.RetryQueue", e.getMessage());
			return false;
		}
	}

	/**
	 * Read from config on every call rather than cached, so a changed limit applies to the next
	 * add.
	 */
	private int getMaxQueueSize() {
		return SecurityConfig.getInstance().getRetryQueueMaxSize();
	}

	public void addRetryRequest(String funId, BaseRequest2 request, String eventId) {
		try {
			// A limit of zero or less turns retrying off entirely.
			if (getMaxQueueSize() <= 0 || request == null) return;
			if (isWhitelisted(funId)) {
				// Every field is copied at enqueue time, so later changes to the BaseRequest2 do
				// not affect the retry. The timestamp records when the request was queued.
				RetryRequest rs = new RetryRequest();
				rs.setUrl(request.getUrl());
				rs.setRequestType(request.getRequestType());
				rs.setGzip(request.isGzip());
				rs.addHeaders(request.getHeaders());
				rs.setRequestBody(request.getRequestBody());
				rs.addCookies(request.getCookies());
				rs.setTimestamp(System.currentTimeMillis());
				rs.setFunctionId(funId);
				rs.setEventId(eventId);

				// Screen recording requests get their own queue so they are not evicted by other requests
				if ("ScreenRecord".equalsIgnoreCase(eventId)) {
					// Evicts at most one entry per add. With a limit of 3 and three entries
					// queued, the oldest is polled and the new one appended, leaving 3.
					if (keyQueue.size() >= getMaxQueueSize()) {
						keyQueue.poll();
					}
					keyQueue.add(rs);
					JLogUtils.logTaggedMessage("JDMob.Security.RetryQueue", "addRetryRequest to keyQueue " + keyQueue.size() + "/" + getMaxQueueSize() + " functionId=" + funId + " eventId=" + eventId);
				} else {
					if (queue.size() >= getMaxQueueSize()) {
						queue.poll();
					}
					queue.add(rs);
					JLogUtils.logTaggedMessage("JDMob.Security.RetryQueue", "addRetryRequest to queue " + queue.size() + "/" + getMaxQueueSize() + " functionId=" + funId + " eventId=" + eventId);
				}
			}
		} catch (Throwable e) {
			JLogUtils.logTaggedMessageVerbose("JDMob.Security.RetryQueue", e.getMessage());
		}
	}

	public void retryAll() {
		try {
			String now = "" + System.currentTimeMillis();
			JLogUtils.logTaggedMessage("JDMob.Security.RetryQueue", "retryAll " + now);
			// The general queue is replayed before the key queue.
			retryQueue();
			retryKeyQueue();
		} catch (Throwable e) {
			JLogUtils.logTaggedMessageVerbose("JDMob.Security.RetryQueue", e.getMessage());
		}
	}

	public void retryKeyQueue() {
		try {
			if (keyQueue.isEmpty()) return;
			String now = "" + System.currentTimeMillis();
			JLogUtils.logTaggedMessage("JDMob.Security.RetryQueue", "retryKeyQueue " + now);
			// Polls until empty, so entries that other threads add during the drain are sent in
			// this same pass. A polled request is removed whether or not its send later succeeds,
			// and nothing in RetryRequest puts it back.
			while (!keyQueue.isEmpty()) {
				JLogUtils.logTaggedMessage("JDMob.Security.RetryQueue", "retryKeyQueue " + now + " keyQueueSize=" + keyQueue.size());
				RetryRequest r = keyQueue.poll();
				// Entries without a URL are discarded with a log line instead of being sent.
				if (r != null && !TextUtils.isEmpty(r.getUrl())) {
					JLogUtils.logTaggedMessage("JDMob.Security.RetryQueue", "retryKeyQueue " + now + " sendReq " + r.getUrl() + " functionId=" + r.getFunctionId() + " eventId=" + r.getEventId());
					r.send();
				} else {
					JLogUtils.logTaggedMessage("JDMob.Security.RetryQueue", "retryKeyQueue " + now + " request is null");
				}
			}
		} catch (Throwable e) {
			JLogUtils.logTaggedMessageVerbose("JDMob.Security.RetryQueue", e.getMessage());
		}
	}

	public void retryQueue() {
		try {
			if (queue.isEmpty()) return;
			String now = "" + System.currentTimeMillis();
			JLogUtils.logTaggedMessage("JDMob.Security.RetryQueue", "retryQueue " + now);
			// Same drain as retryKeyQueue, applied to the general queue.
			while (!queue.isEmpty()) {
				JLogUtils.logTaggedMessage("JDMob.Security.RetryQueue", "retryQueue " + now + " queueSize=" + queue.size());
				RetryRequest r = queue.poll();
				if (r != null && !TextUtils.isEmpty(r.getUrl())) {
					JLogUtils.logTaggedMessage("JDMob.Security.RetryQueue", "retryQueue " + now + " sendReq " + r.getUrl() + " functionId=" + r.getFunctionId() + " eventId=" + r.getEventId());
					r.send();
				} else {
					JLogUtils.logTaggedMessage("JDMob.Security.RetryQueue", "retryQueue " + now + " request is null");
				}
			}
		} catch (Throwable e) {
			JLogUtils.logTaggedMessageVerbose("JDMob.Security.RetryQueue", e.getMessage());
		}
	}
}
