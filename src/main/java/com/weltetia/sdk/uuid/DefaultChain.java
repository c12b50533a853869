/*
 * Full chain: the cache interceptor first, then settings, then network. The list is created on the
 * first proceed call and reused for the rest of this chain's life.
 */
package com.weltetia.sdk.uuid;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的拦截器链
 */
public final class DefaultChain extends Chain {

	public ArrayList<Interceptor2> interceptors;

	public DefaultChain(Request request) {
		super(request);
	}

	@Override
	public final List<Interceptor2> buildInterceptors() {
		if (interceptors == null) {
			interceptors = new ArrayList<>();
			interceptors.add(Interceptors.cacheInterceptor);
			interceptors.add(Interceptors.settingsInterceptor);
			interceptors.add(Interceptors.networkInterceptor);
		}
		return interceptors;
	}

}
