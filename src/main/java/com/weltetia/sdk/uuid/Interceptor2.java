/*
 * Contract for one chain step: it receives the chain and returns the response.
 */
package com.weltetia.sdk.uuid;

/**
 * 拦截器接口
 */
public interface Interceptor2 {
	UuidResponse intercept2(Chain chain);
}
