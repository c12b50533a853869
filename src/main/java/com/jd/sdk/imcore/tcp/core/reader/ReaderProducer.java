/*
 * A single thread turns raw strings into packets. add queues strings on an unbounded
 * LinkedBlockingDeque, and run takes them one by one. It passes each to the parser and puts
 * non-null results on the packet queue shared with the consumers. Null or empty strings are never
 * queued, and strings the parser rejects are logged and dropped.
 */
package com.jd.sdk.imcore.tcp.core.reader;

import android.os.Process;
import android.text.TextUtils;

import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.core.model.IPacketParser;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 功能描述：解析器消息生产者线程
 * <p>
 * (1.依次从缓存队列取出消息进行拆包，并将拆包对象存入阻塞队列中，等待消费者线程消费)
 * </p>
 */
public class ReaderProducer extends Thread {

  /**
   * 当前消息总数
   */
  private static int CURRENT_MESSAGE_COUNT = 0;
  public static final String TAG = "PacketReader";
  /**
   * 承载消息的容器
   */
  private final BlockingQueue<String> mCacheQueue;
  /**
   * 线程退出标志
   */
  private volatile boolean mQuit = false;
  /**
   * 承载消息的容器
   */
  private final BlockingQueue<Packet> mMessageQueue;
  private final IPacketParser mParser;

  /**
   * 构造函数
   */
  public ReaderProducer(BlockingQueue<Packet> messageQueue,
                        IPacketParser parser) {
    setName("MessageProducer");
    this.mCacheQueue = new LinkedBlockingDeque<>();
    this.mMessageQueue = messageQueue;
    this.mParser = parser;
  }

  /**
   * 往生产队列中添加消息
   */
  public void add(String message) {
    if (TextUtils.isEmpty(message)) {
      return;
    }
    try {
      // The deque is unbounded, so put returns without waiting.
      mCacheQueue.put(message);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  /**
   * 关闭线程
   */
  public void quit() {
    LogUtils2.debug(TAG, "MessageProducer开始退出.");
    mQuit = true;
    interrupt();
  }

  @Override
  public void run() {
    LogUtils2.debug(TAG, "MessageProducer begin run.");
    //android系统的后台优先级别
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    do {
      try {
        // Without a parser the thread ends at once, and strings added later pile up unparsed.
        if (null == mParser) {
          LogUtils2.error(TAG, "ERROR : Packet Parser is NULL !");
          return;
        }

        //从队列中取出消息
        String message = mCacheQueue.take();
        // Static, so it counts across all producers; it is used only in the log line.
        CURRENT_MESSAGE_COUNT++;
        LogUtils2.logLong(TAG, "MessageProducer cache-queue-take 第 "
                + CURRENT_MESSAGE_COUNT + " 条消息:" + message);
        Packet packet = mParser.castToLocalObject(message);
        if (null != packet) {
          // The priority queue is unbounded, so put does not block.
          mMessageQueue.put(packet);
        } else {
          LogUtils2.debug(TAG, "MessageProducer 包解析异常，请即时更正包修改代码.packet=" + message);
        }
      } catch (InterruptedException e) {
        // An interrupt without quit is ignored; after quit the loop ends, leaving any cached
        // strings unparsed.
        if (mQuit) {
          // 退出线程
          break;
        }
      }
    } while (true);
  }
}
