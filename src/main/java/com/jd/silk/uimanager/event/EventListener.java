package com.jd.silk.uimanager.event;

/**
 * 接收待分发的事件
 */
public interface EventListener {
  /**
   * 分发事件
   */
  void dispatchEvent(UiEvent event);
}
