package com.jd.push.common.util;

/**
 * The push SDK's broadcasts to the app under the name its channel receivers use: the same
 * senders as com.jd.push.lib.utils.PushMessageUtil (action "com.push.msg.receiver.action").
 */
public class PushMessageUtil extends com.jd.push.lib.utils.PushMessageUtil {
}
