/*
 * Base of the interceptor chains. proceed hands the chain to the interceptor at the current index
 * and then advances that index, so a later proceed call on the same chain reaches the next
 * interceptor. Subclasses only supply the list; the three interceptors are static instances shared
 * by every chain.
 */
package com.weltetia.sdk.uuid;

import com.weltetia.sdk.uuid.interceptors.AndroidIdInterceptor;
import com.weltetia.sdk.uuid.interceptors.CacheInterceptor;
import com.weltetia.sdk.uuid.interceptors.NetworkInterceptor;

import java.util.List;

/**
 * 拦截器链
 *
 */
public abstract class Chain {
	
	public final static class Interceptors{
		public final static CacheInterceptor 		cacheInterceptor 		= new CacheInterceptor();
		public final static AndroidIdInterceptor 	settingsInterceptor 	= new AndroidIdInterceptor();
		public final static NetworkInterceptor 	networkInterceptor 	= new NetworkInterceptor();
	}
	
	public     int				index   	    = 0;
	public final Request        request;

	public Chain(Request request) {
		this.request = request;
	}

	public final UuidResponse proceed() {
		List<Interceptor2> interceptors = buildInterceptors();
		if(index < interceptors.size()) {
			Interceptor2 interceptor = interceptors.get(index++);
			return interceptor.intercept2(this);
		}
		// Calling proceed past the last interceptor throws AssertionError. UUID catches it as a
		// Throwable and returns a null response.
		throw new AssertionError();
	}

	/**
	 * 创建拦截器列表
	 */
	public abstract List<Interceptor2> buildInterceptors();
}
