/*
 * Chain with only the network interceptor. The first proceed call goes straight to it, and a
 * second proceed call throws AssertionError.
 */
package com.weltetia.sdk.uuid;

import java.util.ArrayList;
import java.util.List;

/**
 *  只获取安装id的拦截器链
 *
 */
public final class InstallIdChain extends Chain {

	public ArrayList<Interceptor2> interceptors;

	public InstallIdChain(Request request) {
		super(request);
	}

	@Override
	public final List<Interceptor2> buildInterceptors() {
		if (interceptors == null) {
			interceptors = new ArrayList<>();
			interceptors.add(Interceptors.networkInterceptor);
		}
		return interceptors;
	}

}
