package com.meltatix.protocol;

import java.util.HashMap;
import java.util.Map;

import logging.Logger2;

/**
 * 请求参数基类
 */
public abstract class RequestPacket<T, P extends Timestamped, C extends ProtocolMarker> {

  public P paramProvider;

  protected C requstCallback;

  public String reqBody;
  public String cause;

  public int cmd;//业务号或操作相关配置
  protected String name;//用于标识


  /**
   * -1 means no callback id has been assigned.
   */
  protected long callbackId = -1;//回调唯一标识

  /**
   * add tag
   * @param key    key
   * @param value  data
   */
  public void addTag(String key, Object value) {
    // The tag map is created on the first addTag call. getTag returns null until then.
    if(tagMap == null){
      tagMap = new HashMap<>();
    }

    tagMap.put(key, value);
  }

  private Map<String, Object> tagMap;

  @Override
  public boolean equals(Object obj) {
    // Two packets are equal when cmd matches, whatever their name or parameters. hashCode is
    // overridden alongside this.
    if (obj != null && obj instanceof RequestPacket) {
      RequestPacket packet = (RequestPacket) obj;
      return cmd == packet.cmd;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return cmd;
  }

  public String getName() {
    return name;
  }

  public T getReq() {
    // Each call builds a new parameter object. reqBody is refreshed only when logging is enabled,
    // so it can hold the previous request or null.
    T params = buildReqParams();
    if (Logger2.isEnabled()) {
      reqBody = params.toString();
    }
    return params;
  }

  /**
   * 构建请求参数对象
   */
  public abstract T buildReqParams();


  public C getRequstCallback() {
    return requstCallback;
  }

  /**
   * get tag
   * @param key key
   * @return data
   */
  public Object getTag(String key) {
    if(tagMap != null){
      return tagMap.get(key);
    }
    return null;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setRequstCallback(C requstCallback) {
    this.requstCallback = requstCallback;
  }


  @Override
  public String toString() {
    return "[cmd: " + cmd + "\n"
        + "name: " + name + "\n"
        + "body: " + reqBody + "]";
  }
}
