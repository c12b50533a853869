package com.jd.sdk.imlogic.api.factory;

import java.util.HashMap;

/**
 * Supplies the implementation class for each built-in API interface, plus extra mappings. Each
 * class must extend BaseApi and have a public constructor taking ICoreContext.
 */
public interface IMApiImplClasses {
    /**
     * 会话 API 实现类
     * @return 实现类的class
     */
    Class<?> getChatApi();

    /**
     * 群聊 API 实现类
     * @return 实现类的class
     */
    Class<?> getGroupChatApi();

    /**
     * 系统设置 API 实现类
     * @return 实现类的class
     */
    Class<?> getSysSettingApi();

    /**
     * 通讯录 API 实现类
     * @return 实现类的class
     */
    Class<?> getContactsApi();

    /**
     * 客服信息 API 实现类
     * @return 实现类的class
     */
    Class<?> getWaiterInfoApi();

    /**
     * 消息已读 API 实现类
     * @return 实现类的class
     */
    Class<?> getMessageDoReadApi();

    /**
     * 自定义 API 实现类
     * @return 自定义的映射关系
     */
    HashMap<Class<?>, Class<?>> getCustomApiMap();

}
