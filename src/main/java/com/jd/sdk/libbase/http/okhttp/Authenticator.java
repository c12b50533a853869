package com.jd.sdk.libbase.http.okhttp;

import androidx.annotation.Nullable;

import java.io.IOException;

public interface Authenticator {
    /**
     * An authenticator that knows no credentials and makes no attempt to authenticate.
     */
    Authenticator NONE = (route, response) -> null;

    /**
     * Returns a request that includes a credential to satisfy an authentication challenge in {@code
     * response}. Returns null if the challenge cannot be satisfied.
     * 返回一个request，其中包含在身份验证中给出的证书 response。
     * 如果无法响应请求，则返回空
     *
     * <p>The route is best effort, it currently may not always be provided even when logically
     * available. It may also not be provided when an authenticator is re-used manually in an
     * application interceptor, such as when implementing client-specific retries.
     * 路由是最好的结果，目前可能并不总是可用的，即使是逻辑上是可用的，
     * 也可能不被应用，当身份验证被重新使用在一个app上。比如，当实现对特定的客户端进行重试
     */
    @Nullable Request authenticate(@Nullable Route route, Response response) throws IOException;
}
