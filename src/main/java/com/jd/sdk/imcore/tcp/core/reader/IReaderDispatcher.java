/*
 * Contract for feeding received packet strings to a dispatcher, with start and quit.
 */
package com.jd.sdk.imcore.tcp.core.reader;

public interface IReaderDispatcher {
  /**
   * 向生产者添加消息
   */
  void addPacketByteString(String message);

  void quit();

  void start();
}
