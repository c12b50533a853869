package com.jd.sdk.imcore.stroage.mmkv;

/**
 * 需要保存的kv 分类文件名 及 key
 */
public interface MMKVConstants {
    /**
     * 创建群：用于区分是哪个入口创建群组（从新建、从单聊等）
     */
    String NAME_CREATE_GROUP = "create_group";

    // ---- 以下是 key ---- //
    /**
     * 从单聊创建群
     */
    String KEY_CREATE_GROUP_FROM_SINGLE = "key_create_group_from_single";
}
