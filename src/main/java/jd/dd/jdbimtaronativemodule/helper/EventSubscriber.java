/*
 * A callback contract for the event bus: each subscriber receives every EventBody published under
 * the actions it was registered for.
 */
package jd.dd.jdbimtaronativemodule.helper;

import androidx.annotation.NonNull;

/**
 * 事件总线订阅者
 **/
public interface EventSubscriber {

    void onReceiveEvent(@NonNull EventBody event);

}
