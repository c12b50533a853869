package com.meltatix.protocol;

import java.util.Map;

/**
 * 协议消息基类
 * T 具体类型
 */
public abstract class ProtocolMessage<T extends RequestPacket> {

  /**
   * body, status and extras are public and may be null until a caller fills them.
   */
  public T body;
  public int status; //状态码
  public int subCode;
  public String message;//提示信息
  public Map<String, Object> extras;//扩展数据

}
