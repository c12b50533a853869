/*
 * Cache base whose entries are protobuf messages: serialize stores the raw message bytes, and
 * request fetches a message over RxTcpRequest. The response type comes from the concrete
 * subclass's first generic argument.
 */
package com.meltatix.cache;

import com.google.protobuf.GeneratedMessageLite;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.Observable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class ProtoCache<T extends GeneratedMessageLite>
        extends BaseCache2<T> {
    @Override
    protected byte[] serialize(T item) {
        // 对于Protocol Buffer来说，直接使用toByteArray就可以序列化
        return item.toByteArray();
    }

    @Override
    public Observable<T> request(GeneratedMessageLite request) {
        // The cast to ParameterizedType needs a subclass that directly extends ProtoCache with a
        // concrete type argument; otherwise it throws ClassCastException.
        final Type superClass = getClass().getGenericSuperclass();

        return new RxTcpRequest<T>() {}
                .type(((ParameterizedType)superClass).getActualTypeArguments()[0])
                .name(getName())
                .cmd(getCmd())
                .cmdVersion(getCmdVersion())
                .transData(request)
                .request();
    }

    @Override
    public Observable<T> requestWithParams(GeneratedMessageLite request, Map<String, Object> params) {
        // This variant returns null and sends nothing.
        return null;
    }
}
