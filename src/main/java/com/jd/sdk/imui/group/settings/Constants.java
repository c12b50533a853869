/*
 * Intent extra keys shared by the group settings screens, written by `Coordinator` when it builds
 * intents and read back by the activities.
 */
package com.jd.sdk.imui.group.settings;

interface Constants {
    /**
     * 本人登录此端的 key
     */
    String EXTRA_MY_KEY = "extra:my_key";

    /**
     * 群id
     */
    String EXTRA_GID = "extra:gid";

    /**
     * 成员权限
     */
    String EXTRA_ROLE = "extra:role";

    /**
     * 修改结果
     */
    String EXTRA_RESULT = "extra:result";

    /**
     * 群公告
     */
    String EXTRA_NOTICE = "extra:notice";
}
