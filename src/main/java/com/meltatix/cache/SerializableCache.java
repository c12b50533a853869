/*
 * Cache base that fetches a protobuf response P over RxTcpRequest and turns it into a Serializable
 * model T, which is stored with Java serialization. The conversion is a Gson JSON round trip that
 * skips protobuf bookkeeping fields, and both generic types are read by reflection from the
 * subclass declaration, so a subclass must extend this class directly with concrete arguments.
 */
package com.meltatix.cache;

import androidx.annotation.NonNull;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.protobuf.GeneratedMessageLite;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.meltatix.utils.IoUtils;

import functions.Mapper;

import io.reactivex.z_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class SerializableCache<T extends Serializable, P extends GeneratedMessageLite>
        extends BaseCache2<T> {
    /**
     * The Validatable is only handed to the base class, which decides what to do with it.
     */
    public SerializableCache(@NonNull Validatable validatable) {
        super(validatable);
    }

    public SerializableCache() {}

    /**
     * Matches exact field names only: "bitField0_" is skipped, while an ordinary field such as
     * "name_" is kept in the JSON.
     */
    static boolean isIgnoredField(String fieldName) {
        switch (fieldName) {
            // ProtoBuf 内定的
            case "memoizedHashCode":
            case "bitField0_":
            case "memoizedSerializedSize":
            case "memoizedIsInitialized":
            case "unknownFields":
                return true;
        }

        return false;
    }
    @Override
    protected byte[] serialize(T item) {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(byteArrayOutputStream);
            oos.writeObject(item);
            oos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(oos);
            IoUtils.closeQuietly(byteArrayOutputStream);
        }

        // On failure the exception is printed and the bytes written so far are returned, possibly
        // only the stream header or nothing.
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    protected T deserialize(byte[] bytes) {
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(bais);
            return (T) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(ois);
            IoUtils.closeQuietly(bais);
        }
        // Reached after any exception, including a class mismatch or corrupt bytes, so callers
        // receive null instead of an error.
        return null;
    }

    /**
     * Builds a Gson that drops the ignored protobuf fields both when writing and when reading
     * JSON; no whole class is ever skipped.
     */
    Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.addDeserializationExclusionStrategy(new ExclusionStrategy() {
                                                        @Override
                                                        public boolean shouldSkipField(FieldAttributes f) {
                                                            return isIgnoredField(f.getName());
                                                        }

                                                        @Override
                                                        public boolean shouldSkipClass(Class<?> clazz) {
                                                            return false;
                                                        }
                                                    }).
                addSerializationExclusionStrategy(new ExclusionStrategy() {
                                                      @Override
                                                      public boolean shouldSkipField(FieldAttributes f) {
                                                          return isIgnoredField(f.getName());
                                                      }

                                                      @Override
                                                      public boolean shouldSkipClass(Class<?> clazz) {
                                                          return false;
                                                      }
                                                  });
        return builder.create();
    }

    protected T parseLite(P lite) {
        Gson gson = createGson();
        // The proto is first written to JSON using its field names, so T must declare fields with
        // the same names to receive the values.
        final String json = gson.toJson(lite);

        // 通过子类声明的泛型参数获取目标类型，避免泛型擦除
        final Type type = ((ParameterizedType) this.getClass()
                .getGenericSuperclass())
                .getActualTypeArguments()[0];

        // A second Gson instance is created for parsing; it is configured the same way as the
        // first.
        return createGson().fromJson(json, type);
    }

    /**
     * Default used when requestWithParams gets a response; returning null gives no result unless a
     * subclass overrides this.
     */
    protected T parseLiteWithParams(P lite, Map<String, Object> params)
    {
        // 如果不需要参数，就不需要重写
        return null;
    }

    @Override
    public z_2<T> request(GeneratedMessageLite request) {
        final Type superClass = this.getClass().getGenericSuperclass();
        // Index 1 is P, so the TCP layer parses the response as the proto type, and the Mapper
        // given to y3 turns each P into T through parseLite.
        return new RxTcpRequest<P>()
        {}
                .type(((ParameterizedType)superClass).getActualTypeArguments()[1])
                .name(getName())
                .cmd(getCmd())
                .transData(request)
                .cmdVersion(getCmdVersion())
                .request()
                .y3(new Mapper<P, T>() {
            @Override
            public T apply(P lite) throws Exception {
                return parseLite(lite);
            }
        });
    }

    /**
     * Same request as above, but each response goes through parseLiteWithParams, which closes over
     * params.
     */
    @Override public  z_2<T>  requestWithParams(GeneratedMessageLite request,
                                                Map<String, Object> params)
    {
        final Type superClass = this.getClass().getGenericSuperclass();
        return new RxTcpRequest<P>()
        {}
                .type(((ParameterizedType)superClass).getActualTypeArguments()[1])
                .name(getName())
                .cmd(getCmd())
                .cmdVersion(getCmdVersion())
                .transData(request)
                .request()
                .y3(new Mapper<P, T>() {
                    @Override
                    public T apply(P lite) throws Exception {
                        return parseLiteWithParams(lite, params);
                    }
                });
    }
}
