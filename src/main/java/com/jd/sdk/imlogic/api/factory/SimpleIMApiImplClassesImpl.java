/*
 * Default mapping the factory can be built from. Each getter returns a fixed implementation class,
 * contacts are served by the Jnos implementation, and the custom map adds the official account
 * API.
 */
package com.jd.sdk.imlogic.api.factory;

import com.jd.sdk.imlogic.api.ChatApiImpl;
import com.jd.sdk.imlogic.api.GroupChatApiImpl;
import com.jd.sdk.imlogic.api.JnosContactsApiImpl;
import com.jd.sdk.imlogic.api.MessageDoReadApiImpl;
import com.jd.sdk.imlogic.api.OfficialAcctApi;
import com.jd.sdk.imlogic.api.OfficialAcctApiImpl;
import com.jd.sdk.imlogic.api.SysSettingApiImpl;
import com.jd.sdk.imlogic.api.WaiterInfoApiImpl;

import java.util.HashMap;

/**
 * IMApi 对应实现类 简单实现类
 */
public class SimpleIMApiImplClassesImpl implements IMApiImplClasses {
    @Override
    public Class<?> getChatApi() {
        return ChatApiImpl.class;
    }

    @Override
    public Class<?> getGroupChatApi() {
        return GroupChatApiImpl.class;
    }

    @Override
    public Class<?> getSysSettingApi() {
        return SysSettingApiImpl.class;
    }

    @Override
    public Class<?> getContactsApi() {
        return JnosContactsApiImpl.class;
    }

    @Override
    public Class<?> getWaiterInfoApi() {
        return WaiterInfoApiImpl.class;
    }

    @Override
    public Class<?> getMessageDoReadApi() {
        return MessageDoReadApiImpl.class;
    }

    @Override
    public HashMap<Class<?>, Class<?>> getCustomApiMap() {
        // A new map is built on each call, so a caller changing it does not affect later calls;
        // IMApiMap copies its entries.
        HashMap<Class<?>, Class<?>> map = new HashMap<>();
        map.put(OfficialAcctApi.class, OfficialAcctApiImpl.class);
        return map;
    }
}
