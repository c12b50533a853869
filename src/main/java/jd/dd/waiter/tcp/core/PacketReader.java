/*
 * Reads the connection's input stream one byte at a time on a daemon thread. Bytes gather in a
 * growable buffer until a PACKET_START byte arrives; that byte turns everything collected since
 * the previous one into a string. The host protocol parses the string, and the resulting message
 * goes first to each pending request and then to the connection. The loop ends after 180 s without
 * a packet, when the reader is closed, when createThread replaces the thread, or on an exception.
 * If it was not closed and the connection is down, the error is reported.
 */
package jd.dd.waiter.tcp.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Iterator;

import jd.dd.waiter.debug.DebugLog;
import jd.dd.waiter.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtil;

class PacketReader {

    private final String TAG = PacketReader.class.getSimpleName();
    private ByteBuffer buffer = ByteBuffer.allocate(TcpStatus.BUFFER_SIZE);
    /**
     * Static, so every PacketReader shares it; start resets it, and each completed packet
     * refreshes it.
     */
    private static long lastReceiveTime = System.currentTimeMillis();

    private TcpChannel connection;

    private volatile Thread readerThread;
    private volatile boolean closed;

    public PacketReader(TcpChannel connection) {
        this.connection = connection;
        this.createThread();
    }

    /**
     * Only builds the thread, it doesn't start it. Replacing readerThread makes an older running
     * loop stop after its next byte, because its parser no longer matches.
     */
    public void createThread() {
        this.closed = false;
        this.readerThread = new Thread() {
            @Override
            public void run() {
                PacketReader.this.parsePackets(this);
            }
        };

        this.readerThread.setName("Packet Reader (" + this.connection.name + ")");
        this.readerThread.setDaemon(true);
    }

    /**
     * Call this once per createThread, since starting the same Thread twice throws
     * IllegalThreadStateException.
     */
    public synchronized void start() {
        this.readerThread.start();

        lastReceiveTime = System.currentTimeMillis();
    }

    /**
     * Any failure, including allocation, is rethrown as OutMemoryException, which ends
     * parsePackets.
     */
    private void writeBuffer(byte _byte)
            throws OutMemoryException {
        try {

            if (buffer.hasRemaining()) {
                buffer.put(_byte);
            } else {
                // Grows by BUFFER_SIZE: a full buffer of capacity N becomes N + BUFFER_SIZE, gets
                // the N old bytes and then the new byte, and ends at position N + 1.
                ByteBuffer tmp = ByteBuffer
                        .allocate(buffer.capacity() + TcpStatus.BUFFER_SIZE);
                buffer.position(0);
                buffer.mark();
                byte[] bytes = buffer.array();
                // The old array is full at this point, so every byte in it is packet data.
                for (int i = 0, len = bytes.length; i < len; i++) {
                    tmp.put(bytes[i]);
                }
                tmp.put(_byte);
                buffer = tmp;
            }
        } catch (Exception ex) {
            LogUtil.info(TAG, "Exception:PacketReader.writeBuffer->" + ex.toString());
            throw new OutMemoryException(ex.getMessage());
        }
    }

    /**
     * 180000 ms is three minutes since the last completed packet, across all readers.
     */
    private boolean isConnectionAlive() {
        return ((System.currentTimeMillis() - lastReceiveTime) <= 180000);
    }

    /**
     * While writing, the limit equals the capacity, so capacity minus remaining is the position,
     * which is the byte count. The buffer is flipped, copied, then cleared for the next packet. A
     * leading "#" is dropped, so "#abc" becomes "abc". Returns null if decoding throws.
     */
    private String makePacket() {
        try {
            byte[] bytes = new byte[buffer.capacity() - buffer.remaining()];
            buffer.limit(buffer.position());
            buffer.position(0);
            buffer.mark();

            buffer.get(bytes);
            buffer.clear();

            String packet = new String(bytes, TcpStatus.CHARSET);
            if (packet.startsWith("#")) {
                packet = packet.substring(1, packet.length());
            }

            return packet;
        } catch (Exception ex) {
            LogUtil.info(TAG, "Exception:PacketReader.makePacket->" + ex.toString());
        }

        return null;
    }

    /**
     * Runs the connection's shutdown tasks only if the reader is not already closed; a failing
     * task is printed and the rest still run. Setting closed also stops the parse loop.
     */
    public void shutdown2() {

        LogUtil.info(TAG, "PacketReader->shutdown()");
        if (!this.closed) {
            Iterator<ShutdownTask> tasks = this.connection.getShutdownTasks()
                    .iterator();
            while (tasks.hasNext()) {
                try {
                    (tasks.next()).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        this.closed = true;
    }

    /**
     * Clears all the Queues.
     */
    public void clearQueues() {

        this.connection.pendingRequests.clear();
        this.connection.sendQueue.clear();
    }

    /**
     * Process the error.
     *
     * @param e The exception that occurred when receiving the IM packet.
     */
    void onError(Exception e) {

        // Marks the reader closed before passing the exception, which may be null, on to the
        // connection.
        this.closed = true;
        this.connection.notifyError(e);
    }

    /**
     * Parse the packet.
     *
     * @param parser    The thread that is responsible for calling this method.
     */
    private void parsePackets(Thread parser) {

        Exception exception = null;
        try {
            // Each pass blocks on a single byte, so the 180 s check only happens after some byte
            // arrives.
            while (this.isConnectionAlive()) {

                byte msgChar = connection.inputStream.readByte();

                if (TcpStatus.PACKET_START == msgChar) {
                    String packet = makePacket();
                    BaseMessage message = connection.getHost().getProtocol()
                            .parse(packet);
                    // A packet that fails to parse is logged and dropped, yet it still counts as
                    // received for the liveness clock below.
                    if (message != null) {
                        LogUtil.info(TAG, packet);
                        if (DebugLog.enabled) {
                            DebugLog.writeLog(connection.getHost().getUser().getPin(), DebugLog.getLogTag(), packet);
                        }

                        // A failing handler is logged, so it cannot end the read loop.
                        try {
                            this.dispatchMessage(message);
                        } catch (Exception e) {
                            LogUtil.error(TAG, "Exception:PacketReader protocolException:" + e.toString());
                        }

                    } else {
                        LogUtil.info(TAG, "\u5305\u89e3\u6790\u5f02\u5e38\uff0c\u8bf7\u5373\u65f6\u66f4\u6b63\u5305\u4fee\u6539\u4ee3\u7801.packet=" + packet);
                    }

                    lastReceiveTime = System.currentTimeMillis();
                } else {
                    this.writeBuffer(msgChar);
                }

                // Checked after every byte, so shutdown2 or createThread stops this loop at the
                // next byte.
                if (this.closed || parser != this.readerThread) {
                    break;
                }
            }

            if (!isConnectionAlive()) {
                LogUtil.info(TAG, "PacketReader.isAlive() > long time no received the packet");
            }
        } catch (IOException e) {
            exception = e;
            LogUtil.error(TAG, "Exception:PacketReader parsePackets IOException:" + e.toString());

        } catch (OutMemoryException e) {
            exception = e;
            LogUtil.error(TAG, "Exception:PacketReader parsePackets OutMemoryException:" + e.toString());
        } catch (Exception e) {
            exception = e;
            LogUtil.error(TAG, "Exception:PacketReader parsePackets Exception:" + e.toString());
        }

        // Skipped after shutdown2 or an earlier onError. After a timeout with no exception, the
        // value passed on is null.
        if (!closed && !this.connection.isConnected()) {
            LogUtil.error(TAG, "PacketReader.parsePackets()->Close the connection and notify connection listeners of the error.");
            this.onError(exception);
		}
	}

    /**
     * Every pending request sees the message before the connection's general listeners are
     * notified.
     */
    private void dispatchMessage(BaseMessage message) {

        final Collection<PendingRequest> listeners = this.connection
                .getListeners();
        Iterator<PendingRequest> listener = listeners.iterator();
        while (listener.hasNext()) {
            (listener.next()).handle(message);
        }

        // Runs after all pending requests, so it is skipped if one of them throws.
        this.connection.notifyMessage(message);
    }

    /**
     * Non-static inner class that wraps failures while the buffer is growing.
     */
    public class OutMemoryException extends Exception {

        private static final long serialVersionUID = -4325718576800107532L;

        public OutMemoryException(String detailMessage) {
            super(detailMessage);
        }
    }
}
