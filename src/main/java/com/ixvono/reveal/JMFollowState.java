package com.ixvono.reveal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 关注/已关注状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface JMFollowState {
    /**
     * 已关注
     */
    int FOLLOWED = 0;
    /**
     * 关注
     */
    int FOLLOW = 1;
    //加载
    int LOADING = 2;
}
