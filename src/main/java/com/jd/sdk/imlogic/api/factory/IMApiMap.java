/*
 * Maps each API interface class to its implementation class. The six built-in interfaces are
 * filled from IMApiImplClasses, any custom pairs are then copied in, and the factory queries the
 * result by interface.
 */
package com.jd.sdk.imlogic.api.factory;

import com.jd.sdk.imlogic.api.ChatApi;
import com.jd.sdk.imlogic.api.ContactsApi;
import com.jd.sdk.imlogic.api.GroupChatApi;
import com.jd.sdk.imlogic.api.MessageDoReadApi;
import com.jd.sdk.imlogic.api.SysSettingApi;
import com.jd.sdk.imlogic.api.WaiterInfoApi;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存映射 API接口——实现类
 */
public class IMApiMap {
    private final HashMap<Class<?>, Class<?>> mApiMap = new HashMap<>();

    public IMApiMap(IMApiImplClasses apiImplClasses) {
        // Values are stored as returned, so a null implementation still leaves its interface
        // reported by contains.
        mApiMap.put(ChatApi.class, apiImplClasses.getChatApi());
        mApiMap.put(ContactsApi.class, apiImplClasses.getContactsApi());
        mApiMap.put(GroupChatApi.class, apiImplClasses.getGroupChatApi());
        mApiMap.put(SysSettingApi.class, apiImplClasses.getSysSettingApi());
        mApiMap.put(WaiterInfoApi.class, apiImplClasses.getWaiterInfoApi());
        mApiMap.put(MessageDoReadApi.class, apiImplClasses.getMessageDoReadApi());

        HashMap<Class<?>, Class<?>> customApiMap = apiImplClasses.getCustomApiMap();
        if (ListUtils.isEmpty(customApiMap))
            return;

        // Custom entries are put after the built-ins, so a custom pair keyed by ChatApi.class
        // replaces the built-in ChatApi implementation.
        for (Map.Entry<Class<?>, Class<?>> entry : customApiMap.entrySet()) {
            mApiMap.put(entry.getKey(), entry.getValue());
        }

    }

    public boolean contains(Class<?> interfaceClass) {
        return mApiMap.containsKey(interfaceClass);
    }

    public Class<?> getApiImplClass(Class<?> interfaceClass) {
        return mApiMap.get(interfaceClass);
    }

    public boolean isEmpty() {
        return mApiMap.isEmpty();
    }
}
