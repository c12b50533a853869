/*
 * Wires one producer thread and four consumer threads around a single PriorityBlockingQueue.
 * Strings go to the producer, which parses them into packets for the queue, and the consumers
 * deliver those packets. With four consumers, the delivery of two packets may overlap.
 */
package com.jd.sdk.imcore.tcp.core.reader;

import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.core.connection.AbstractConnection;
import com.jd.sdk.imcore.tcp.core.model.IPacketParser;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

public class ReaderDispatcherImpl implements IReaderDispatcher {

  private static final String TAG ="PacketReader";
  /**
   * 默认消息消费线程个数<br>
   */
  private static final int DEFAULT_CONSUMER_SIZE = 4;
  /**
   * 生产者线程
   */
  private final ReaderProducer mProducer;
  /**
   * 消费者线程
   */
  private final List<ReaderConsumer> mConsumers;

  public ReaderDispatcherImpl(AbstractConnection connection, IPacketParser packetCreator) {
    // Shared by the producer and the consumers; without a comparator, a PriorityBlockingQueue
    // hands out packets in Packet's natural ordering rather than in arrival order.
    BlockingQueue<Packet> mMessageQueue = new PriorityBlockingQueue<Packet>();
    //创建消息处理者(解析包,单线程)
    mProducer = new ReaderProducer(mMessageQueue, packetCreator);
    //创建多个消息消费者(分发消息)
    mConsumers = new ArrayList<>(DEFAULT_CONSUMER_SIZE);
    for (int i = 0; i < DEFAULT_CONSUMER_SIZE; i++) {
      ReaderConsumer consumer = new ReaderConsumer(connection, i, mMessageQueue);
      mConsumers.add(consumer);
    }
  }

  @Override
  public void addPacketByteString(String message) {
    mProducer.add(message);
  }

  @Override
  public void quit() {
    // Queued strings and packets are not drained; each thread stops at its next interrupted wait.
    mProducer.quit();
    for (ReaderConsumer consumer : mConsumers) {
      consumer.quit();
    }
  }

  @Override
  public void start() {
    //开启生产线程
    mProducer.start();
    LogUtils2.debug(TAG, "---> 消息分发生产者线程启动 name: " + mProducer.getName());
    //开启消费线程
    for (ReaderConsumer consumer : mConsumers) {
      consumer.start();
      LogUtils2.debug(TAG, "---> 消息分发消费者线程启动 name: " + consumer.getName());
    }
  }

}
