/*
 * Serializes packets and writes them to the connection's output stream as newline-terminated UTF-8
 * lines. sendPacket enqueues into a priority queue ordered by Packet's natural ordering and wakes
 * a daemon writer thread; the constructor creates that thread through init, and startup starts it.
 * sendPacketSync writes on the caller's thread instead. Both paths meet in one synchronized string
 * write. shutdown sets mDone and wakes the writer, which then drains the queue and closes the
 * stream; an IOException instead marks the writer done and reports a connection error.
 */
package com.jd.sdk.imcore.tcp.core.writer;

import android.text.TextUtils;

import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.core.connection.AbstractConnection;
import com.jd.sdk.imcore.tcp.core.model.IPacketParser;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 数据包写入
 *
 */
public class PacketWriter {
    private final String TAG = PacketWriter.class.getSimpleName() + " : " + this.hashCode();
    private AbstractConnection mConnection;
    private IPacketParser mPacketParser;
    /**
     * Also serves as the monitor for wait/notifyAll between producers and the writer thread.
     */
    private final BlockingQueue<Packet> mQueue = new PriorityBlockingQueue<>();

    private DataOutputStream mWriter;
    private boolean mDone;
    private Thread mWriterThread;

    public PacketWriter(AbstractConnection connection, IPacketParser packetParser) {
        mConnection = connection;
        mPacketParser = packetParser;
        init();
    }

    public void cleanup() {
        LogUtils2.debug(TAG, "PacketWriter->cleanup()");
        mConnection.clearPacketSendListener();
    }

    protected void notifyConnectionError(final Exception e) {
        mConnection.notifyConnectionError(e);
    }

    /**
     * 写入数据包到长连接
     */
    public boolean sendPacket(Packet packet) {
        // Returns false after shutdown or if interrupted while enqueuing; otherwise the unbounded
        // queue accepts the packet at once.
        if (!mDone) {
            try {
                mQueue.put(packet);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return false;
            }
            // Wakes a writer blocked in nextPacket. The put comes first, so the woken thread finds
            // the packet.
            synchronized (mQueue) {
                mQueue.notifyAll();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Any failure, not only an IOException, is logged and reported as a connection error instead
     * of being thrown to the caller.
     */
    public void sendPacketSync(String packet) {
        try {
            writePacket(packet);
        } catch (Exception e) {
            LogUtils2.error(TAG, "Exception:PacketWriter.heartbeat exception:" + e.toString());
            notifyConnectionError(e);
        } finally {
            LogUtils2.debug(TAG, "writer send package finish");
        }
    }

    public void shutdown() {
        LogUtils2.debug(TAG, "PacketWriter shutdown()。。。。");
        mDone = true;
        synchronized (mQueue) {
            mQueue.notifyAll();
        }
    }

    public void startup() {
        LogUtils2.debug(TAG, "--------> startup()");
        mWriterThread.start();
    }

    public void init() {
        mDone = false;
        // 获取OutputStream流的Writer对象
        mWriter = mConnection.getWriterStream();
        mWriterThread = ThreadUtils2.newThread(new Runnable() {

            @Override
            public void run() {
                // Reads the field when the thread runs. If init later replaces mWriterThread, the
                // old loop sees the mismatch and exits.
                loop(mWriterThread);
            }
        });
        mWriterThread.setName("Packet Writer (" + mConnection.getConnectionCounterValue() + ")");
        mWriterThread.setDaemon(true);
    }

    /**
     * Writer thread loop: writes queued packets until the writer is shut down or
     * a write error occurs. On a normal exit the remaining queued packets are
     * written and the stream is closed; on a write error the connection is
     * notified instead.
     */
    private void loop(Thread thread) {
        boolean noerror = false;
        try {
            while (!mDone && (mWriterThread == thread)) {
                LogUtils2.debug(TAG, "writePackets........");
                Packet packet = nextPacket();
                if (packet != null) {
                    writePacket(packet);
                }
            }
            noerror = true;
        } catch (IOException ioe) {
            noerror = false;
            LogUtils2.debug(TAG, "Exception:PacketWriter->IOException:" + ioe.toString() + "\tdone->" + mDone);
            mDone = true;
            notifyConnectionError(ioe);
        } finally {
            // Drains only on a clean exit. After a write error the stream is left open and the
            // remaining packets stay queued.
            if (noerror) {
                while (true) {
                    Packet packet = null;
                    if (mQueue.isEmpty()) {
                        mQueue.clear();
                        break;
                    }
                    try {
                        packet = mQueue.remove();
                    } catch (Exception e) {
                    }

                    try {
                        if (packet != null) {
                            writePacket(packet);
                        }
                    } catch (IOException ioe) {
                        noerror = false;
                        LogUtils2.debug(TAG, "Exception:PacketWriter->IOException:" + ioe.toString() + "\tdone->" + mDone);
                        mDone = true;
                        notifyConnectionError(ioe);
                        break;
                    }
                }
            }

            try {
                if (noerror) {
                    // 关闭output流
                    mWriter.close();
                }
            } catch (Exception e) {
            }
        }
    }

    private Packet nextPacket() {
        Packet packet = null;
        while (!mDone) {
            packet = mQueue.poll();
            if (packet != null) {
                break;
            }
            try {
                synchronized (mQueue) {
                    // Rechecking under the monitor that sendPacket and shutdown notify on prevents
                    // sleeping through a put that lands between poll and wait. Interrupts are
                    // ignored and the loop polls again; null is returned only once mDone is set.
                    if (!mDone && mQueue.isEmpty()) {
                        mQueue.wait();
                    }
                }
            } catch (InterruptedException e) {
            }
        }
        return packet;
    }

    private void writePacket(Packet packet) throws IOException {
        // Without a parser the packet is dropped with just a log line, and no exception reaches
        // the loop.
        if (mPacketParser == null) {
            LogUtils2.error(TAG, ">>> PacketWriter->writePackets() mPacketParser is null! ");
            return;
        }
        try {
            String msg = mPacketParser.castToSocketStream(packet);
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            LogUtils2.debug(TAG, "PacketWriter->writePackets( type: " + packet.type
                    + " , mPin:" + packet.mMyKey
                    + ", id: " + packet.id
                    + ") : " + msg);
            writePacket(msg);
            // Listeners fire only after the bytes have been flushed.
            mConnection.firePacketSendListeners(packet);
        } catch (IOException e) {
            throw e;
        } catch (Throwable e) {
            LogUtils2.error(TAG, e.toString());
        }
    }

    /**
     * Frames each packet as its UTF-8 bytes plus one 0x0A byte and flushes immediately; "{}" goes
     * out as three bytes. Synchronized on this writer so queued and synchronous writes cannot
     * interleave.
     */
    private synchronized void writePacket(String packet) throws IOException {
        // 以UTF-8编码输出字符串
        mWriter.write(packet.getBytes("utf-8"));
        // 以换行符结束
        mWriter.writeByte(0x0A);
        // 刷新output流
        mWriter.flush();
    }
}
