/*
 * One of several threads that take parsed packets from a shared blocking queue and deliver each to
 * every packet collector on the connection, then to its listeners. An exception during delivery is
 * logged and the loop continues. Only an interrupt after quit ends the thread.
 */
package com.jd.sdk.imcore.tcp.core.reader;

import android.os.Process;

import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.core.connection.AbstractConnection;
import com.jd.sdk.imcore.tcp.core.connection.PacketCollector;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.concurrent.BlockingQueue;

/**
 * 功能描述：解析器消息消费者线程
 * (1.依次从阻塞队列中取出消息并进行回调分发)
 * (2.将消息分发给连接的PacketCollector和PacketListener)
 */
public class ReaderConsumer extends Thread {

  public static final String TAG = ReaderConsumer.class.getSimpleName();
  /**
   * 线程退出标志
   */
  private volatile boolean mQuit = false;
  /**
   * 承载消息的容器
   */
  private final BlockingQueue<Packet> mMessageQueue;
  /**
   * 保存引用
   */
  private AbstractConnection mConnection;

  /**
   * 构造函数
   */
  public ReaderConsumer(AbstractConnection connection, int consumerId, BlockingQueue<Packet> messageQueue) {
    this.mConnection = connection;
    this.mMessageQueue = messageQueue;
    setName("MessageConsumer-" + consumerId);
  }

  /**
   * 消息分发该线程只处理消息的回调分发
   */
  private void processPacket(Packet packet) {
    //分发给PacketCollector
    for (PacketCollector packetCollector : mConnection.getPacketCollectors()) {
      // Every collector gets the packet first, then the connection's listeners.
      packetCollector.processPacket(packet);
    }

    //分发给PacketListener
    mConnection.firePacketReceivedListenersNoFilter(packet);
  }

  /**
   * 退出后续消息不会进入
   */
  public void quit() {
    LogUtils2.debug(TAG, "消费线程" + this.getName() + "开始退出");
    mQuit = true;
    // The interrupt wakes a thread blocked in take(); mQuit is set first so the catch returns
    // instead of waiting again.
    interrupt();
  }

  @Override
  public void run() {
    //android线程优先级后台优先级
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    //分发线程是个巡游模式，所以要在存在期间一直在运行，然后进行循环分发
    do {
      try {
        //从队列中取出消息
        Packet message = mMessageQueue.take();
        processPacket(message);
      } catch (InterruptedException e) {
        // An interrupt without quit is ignored and the thread waits again. If quit arrives during
        // processPacket, the pending interrupt makes the next take() throw and the thread ends.
        if (mQuit) {
          return;
        }
      } catch (Exception e) {
        // 避免消费者线程退出
        LogUtils2.error(TAG, getName() + "===>" + e.getMessage());
      }
    } while (true);
  }
}
