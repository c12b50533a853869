/*
 * Reads newline-terminated lines from the connection on a daemon thread and hands each one to a
 * ReaderDispatcherImpl, which parses and delivers them on its own threads. Bytes are read one at a
 * time into a growing ByteBuffer. A newline turns the collected bytes into a UTF-8 string with one
 * leading "#" removed. The loop ends on shutdown, on replacement of the thread by init, after
 * three minutes without a complete line, or on an exception. Unless shutdown set mDone or the
 * connection is already closed, the end is reported to the connection as an error. init creates
 * the thread and startup starts it; a Java Thread starts only once, so another startup needs init
 * first.
 */
package com.jd.sdk.imcore.tcp.core.reader;

import com.jd.sdk.imcore.tcp.core.connection.AbstractConnection;
import com.jd.sdk.imcore.tcp.core.model.IPacketParser;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 功能描述：解析器
 * (负责1. 接受来自服务器的异步数据到一个同步的StanzaCollector中队列.
 * (负责2. 将收到的其他stanza包分发给registered packet listeners. )
 */
public class PacketReader {

  /**
   * hashCode in the tag tells apart log lines from different reader instances.
   */
  private final String TAG = PacketReader.class.getSimpleName() + " : " + hashCode();
  private IPacketParser mPacketParser;

  /**
   * 最近收到消息时间
   */
  private static long mLastReceivedPacketTime = System.currentTimeMillis();
  private AbstractConnection mConnection;
  /**
   * Volatile so that shutdown on another thread is seen by the reader loop, which checks it after
   * each byte.
   */
  private volatile boolean mDone;
  /**
   * 负责读取数据的读取器
   */
  private Thread mReaderThread;
  /**
   * Starts at 3072 bytes and grows by 3072 each time it fills; it holds only the bytes of the
   * current line.
   */
  private ByteBuffer mBuffer = ByteBuffer.allocate(3072);
  private IReaderDispatcher mMessageDispatcher;

  public PacketReader(AbstractConnection connection, IPacketParser parser) {
    this.mConnection = connection;
    this.mPacketParser = parser;
    mMessageDispatcher = new ReaderDispatcherImpl(connection, parser);
    init();
  }

  /**
   * 关闭线程
   */
  private void interrupt() {
    if (mReaderThread.isAlive()) {
      LogUtils2.debug(TAG, "-> mReaderThread manually interrupt.");
      mReaderThread.interrupt();
    }
  }

  public static class OutMemoryException extends Exception {

    private static final long serialVersionUID = -4325718576800107532L;

    public OutMemoryException(String message) {
      super(message);
    }

  }

  /**
   * 判断长链是否正常，正常就是三分钟内接受过消息
   */
  private boolean isAlive() {
    // The timestamp is static, so all readers share it; startup and each complete line refresh it.
    // The check runs before each readByte, so a read that blocks is not cut short by it.
    return (3 * 60 * 1000) >= System.currentTimeMillis() - mLastReceivedPacketTime;
  }

  /**
   * 制作数据报文，出错时返回null
   */
  private String makePacket() {
    String packet = null;
    try {
      // Capacity minus remaining equals position, the number of bytes written since the last
      // clear; the limit and position calls let get copy them from index 0, and clear readies the
      // buffer for the next line.
      byte[] tempData = new byte[mBuffer.capacity() - mBuffer.remaining()];
      mBuffer.limit(mBuffer.position());
      mBuffer.position(0);
      mBuffer.mark();
      mBuffer.get(tempData);
      mBuffer.clear();
      packet = new String(tempData, "utf-8");
      // 去掉报文前缀"#"
      if (packet.startsWith("#")) {
        // Only one leading "#" is dropped: "#abc" becomes "abc", and "##abc" becomes "#abc".
        packet = packet.substring(1, packet.length());
      }
    } catch (Exception e) {
      LogUtils2.debug(TAG, "Exception:PacketReader.makePacket->" + e.toString());
    }
    // Null on a decode failure; the producer ignores null and empty strings.
    return packet;
  }

  private void parsePackets(Thread readerThread) {
    Exception exception = null;
    try {
      while (true) {
        if (!isAlive()) {
          LogUtils2.debug(TAG, "PacketReader.isAlive() > long time no received the packet");
          break;
        }
        byte ch = mConnection.getReaderStream().readByte();
        // 换行符为一条消息的结束标志
        if (10 == ch) {
          //处理一条消息
          String packet = makePacket();
          mMessageDispatcher.addPacketByteString(packet);
          mLastReceivedPacketTime = System.currentTimeMillis();
        } else {
          writeBuffer(ch);
        }

        // If init has installed a new thread, the old loop stops after its next byte instead of
        // reading alongside it.
        if (mDone || readerThread != mReaderThread) {
          break;
        }
      }
    } catch (IOException e) {
      exception = e;
      LogUtils2.error(TAG, "Exception:PacketReader parsePackets IOException:" + e.toString());
    } catch (OutMemoryException e) {
      exception = e;
      LogUtils2.error(TAG, "Exception:PacketReader parsePackets OutMemoryException:", exception);
    } catch (Exception e) {
      exception = e;
      LogUtils2.error(TAG, "Exception:PacketReader parsePackets Exception:", exception);
    }
    // exception is null when the loop left through a break rather than an exception.
    if (!mDone && !mConnection.isConnectionClosed()) {
      LogUtils2.error(TAG, "notifyConnectionError.");
      mDone = true;
      notifyConnectionError(exception);
    }
    LogUtils2.info(TAG, "------> Packet Reader Thread finished, mDone:" + mDone + ", " +
            "Connection's state: " + mConnection
            .getConnectionState().toString());
  }

  /**
   * 将消息写入内存
   *
   * @throws OutMemoryException threw if out of memory
   */
  private void writeBuffer(byte b) throws OutMemoryException {
    try {
      if (mBuffer.hasRemaining()) {
        mBuffer.put(b);
      } else {
        //每次扩大3K
        ByteBuffer tBuffer = ByteBuffer.allocate(mBuffer.capacity() + 3 * 1024);
        mBuffer.position(0);
        mBuffer.mark();
        byte[] data = mBuffer.array();
        for (byte c : data) {
          tBuffer.put(c);
        }
        tBuffer.put(b);
        mBuffer = tBuffer;
      }
    } catch (Exception e) {
      LogUtils2.error(TAG, "Exception:PacketReader.writeBuffer->" + e.toString());
      // Any exception while storing is rethrown as OutMemoryException, which ends the read loop.
      throw new OutMemoryException(e.getMessage());
    }
  }

  /**
   * Cleans up all resources used by the packet reader.
   */
  public void cleanup() {
    // Only detaches the connection's listeners and collectors; the threads keep running until
    // shutdown.
    mConnection.clearPacketRecvListener();
    mConnection.clearPacketCollector();
  }

  /**
   * 初始化服务
   */
  public void init() {
    mDone = false;
    mReaderThread = ThreadUtils2.newThread(new Runnable() {
      @Override
      public void run() {
        LogUtils2.debug(TAG, "------> Packet Reader Thread run()");
        parsePackets(mReaderThread);
      }
    });
    mReaderThread.setName("Packet Reader (" + mConnection.getConnectionCounterValue() + ")");
    // Daemon, so this thread does not keep the JVM alive.
    mReaderThread.setDaemon(true);
  }

  /**
   * Notifies the connection that some error occurred, which it can process as
   * appropriate.
   *
   * @param e The exception that occurred.
   */
  protected void notifyConnectionError(Exception e) {
    mConnection.notifyConnectionError(e);
  }

  /**
   * Shuts the packet reader down.
   */
  public void shutdown() {
    LogUtils2.debug(TAG, "packetReader shutdown() 。。。");
    // mDone is set before the interrupt so the ending loop sees a shutdown and reports no error.
    mDone = true;
    this.interrupt();
    mMessageDispatcher.quit();
  }

  /**
   * Starts the packet reader thread and the message dispatcher.
   */
  public synchronized void startup() {
    LogUtils2.debug(TAG, "--------> startup()");
    // Refreshed first so that a stale static timestamp, possibly left by an earlier reader, does
    // not end the new loop at once.
    mLastReceivedPacketTime = System.currentTimeMillis();
    mReaderThread.start();
    mMessageDispatcher.start();
  }

}
