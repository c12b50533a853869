package com.weltetia.jdma.minterface;

/**
 * 页面浏览事件
 */
public class PvInterfaceParam extends BaseEvent {
}
