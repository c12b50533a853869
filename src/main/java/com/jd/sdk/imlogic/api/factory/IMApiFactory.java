/*
 * Hands out one cached API instance per interface class. It resolves the implementation class
 * through an IMApiMap built from the given IMApiImplClasses, creates the instance by reflection on
 * the first request and reuses it afterwards.
 */
package com.jd.sdk.imlogic.api.factory;

import com.jd.sdk.imcore.tcp.core.ICoreContext;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * API 工厂类
 */
public class IMApiFactory {
    private final IMApiMap mIMApiMap;
    private final HashMap<Class<?>, BaseApi> mApiImplPool = new HashMap<>();

    public IMApiFactory(IMApiImplClasses apiImplClasses) {
        mIMApiMap = new IMApiMap(apiImplClasses);
    }

    /**
     * 获取接口的实现类,有缓存
     *
     * @param interfaceClass 接口类
     * @return 实现类
     */
    public <T extends BaseApi> T getApi(ICoreContext context, Class<?> interfaceClass) {
        try {
            if (mIMApiMap == null || mIMApiMap.isEmpty())
                return null;

            if (!(mIMApiMap.contains(interfaceClass)))
                return null;

            BaseApi baseApi = mApiImplPool.get(interfaceClass);
            if (baseApi != null)
                return (T) baseApi;


            // The implementation needs a public constructor that takes ICoreContext. The context
            // passed on this first call is the one the cached instance keeps, and later calls'
            // contexts are ignored.
            baseApi = (BaseApi) mIMApiMap.getApiImplClass(interfaceClass)
                    .getConstructor(ICoreContext.class).newInstance(context);

            mApiImplPool.put(interfaceClass, baseApi);

            return (T) baseApi;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any failure, including a missing constructor or an interface mapped to null, is printed
        // and ends here with null.
        return null;
    }
}
