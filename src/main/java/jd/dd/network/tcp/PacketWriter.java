/*
 * Sends messages over the socket output from a dedicated daemon writer thread that drains a
 * priority queue. appendPacket enqueues a message and wakes that thread. writePackets takes each
 * message, converts it with the NetDataConverter to a ByteBuffer, writes its backing array, and
 * then tells the listener the message was sent. sendPacket and writeHB write directly on the
 * caller's thread instead. They share the synchronized doWritePacketInternal with the writer
 * thread, so whole buffers are not interleaved. An IOException on the queued path, or any
 * exception from sendPacket, is reported through the listener's onError.
 */
package jd.dd.network.tcp;

import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

import jd.dd.network.tcp.heartbeat.KeepAliveTask;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.v3.convert.NetDataConverter;
import jd.dd.v3.convert.TcpProtoBufDataConverter;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class PacketWriter {
    public static final String TAG = PacketWriter.class.getSimpleName();

    public interface IListener {
        void onMessageSent(BaseMessage message);
        void onError(Exception exception);
    }

    private final IListener mListener;
    final private BlockingQueue<BaseMessage> mQueue;
    private DataOutputStream mWriter;
    private final NetDataConverter mNetDataConverter;
    private Thread mWriterThread;
    /**
     * Read by the writer thread and set from other threads by quit and shutdown.
     */
    private boolean mDone;

    private PacketWriter(NetDataConverter nc, IListener listener) {
        mNetDataConverter = nc;
        mListener = listener;
        mQueue = new PriorityBlockingQueue<BaseMessage>();
    }

    /**
     * A failure in construction, init or startup shuts down whatever was built and is rethrown as
     * a RuntimeException.
     */
    public static PacketWriter create(Socket socket, NetDataConverter nc, IListener listener) {
        LogUtils.d(TAG, "Will initialize the writer ...");

        PacketWriter writer = null;
        try {
            writer = new PacketWriter(nc, listener);
            writer.init(socket.getOutputStream());
            writer.startup();

            LogUtils.i(TAG, "The writer (" + writer + ") is running.");
        } catch (Exception e) {
            LogUtils.e(TAG, "An exception occurs: " + e.toString());

            destory(writer);

            throw new RuntimeException(e);
        }

        return writer;
    }


    /**
     * Swallows any Throwable from shutdown, so cleanup after an error cannot throw.
     */
    public static void destory(PacketWriter writer) {
        if (null == writer) { return; }

        try {
            writer.shutdown();
        } catch (Throwable e) {
        }
    }

    /**
     * A non-ByteBuffer result is logged and returns normally, so writePacket still calls
     * onMessageSent for that message. array() sends the whole backing array, ignoring position and
     * limit.
     */
    private void doWritePacket(BaseMessage packet) throws Exception {
        Object result = mNetDataConverter.convertToSend(packet);

        if (result instanceof ByteBuffer){
            byte[] buf = ((ByteBuffer) result).array();

            doWritePacketInternal(buf);
        } else{
            LogUtils.e(TAG, "ERROR: convert failed . " + "result = " + result
                    + " , packet:" + packet);
        }
    }

    /**
     * 为防止和HB心跳线程的写冲突，需要一个锁
     */
    private synchronized void doWritePacketInternal(byte[] buf) throws Exception{

        // The lock is this PacketWriter instance, shared by the writer thread, sendPacket and
        // writeHB.
        mWriter.write(buf);
        mWriter.flush();

    }

    private BaseMessage nextPacket() {
        BaseMessage packet = null;
        // The queue is rechecked under the lock before waiting, so a put plus notifyAll after the
        // poll is not missed. Interrupts only cause a recheck of mDone and the queue.
        while (!mDone && ((packet = mQueue.poll()) == null)) {
            try {
                synchronized (mQueue) {
                    if (!mDone && mQueue.isEmpty()) {
                        mQueue.wait();
                    }
                }
            } catch (InterruptedException ie) {
                //do nothing
            }
        }
        // Null is returned only once mDone is set; writePackets skips null.
        return packet;
    }

    private void notifyError(Exception exception) {
        mListener.onError(exception);
    }

    /**
     * The flag is set, a waiter is woken under the queue lock, the writer thread is interrupted
     * and joined, and only then is the stream closed. The writer thread writes whatever is left in
     * the queue before it exits, so join waits for those writes.
     */
    private void shutdown() {
        LogUtils.d(TAG, this + " is shutting down ...");

        // Flag that the thread is done.
        mDone = true;

        if (mQueue != null) {
            // Notify that the write thread is done. This will free the thread
            // from waiting on the queue.
            synchronized (mQueue) {
                mQueue.notifyAll();
            }
        }

        // Interrupt the writer
        if (null != mWriterThread) {
            mWriterThread.interrupt();

            try {
                LogUtils.i(TAG, this + " is waiting to quit.");

                mWriterThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        LogUtils.i(TAG, this + " is destroyed.");

        try {
            if (mWriter != null) {
                mWriter.close();
            }
        } catch (Throwable e) {
        }

        LogUtils.i(TAG, "The writer (" + this + ") stops.");
    }

    /**
     * Rethrows IOExceptions so writePackets reports them through the listener's onError; other
     * errors are only logged.
     */
    private void writePacket(BaseMessage pack) throws IOException {
        try {
            doWritePacket(pack);

            LogUtils.d(TAG, "Package information is type (" + pack.type + "), id (" + pack.id + ") content : " + pack.toJson());

            // Reached only when doWritePacket returned normally, including the case where
            // conversion was logged as failed.
            mListener.onMessageSent(pack);
        } catch (Throwable e) {
            LogUtils.e(TAG, e.toString());
            if (e instanceof IOException) {
                throw (IOException) e;
            }
        }
    }

    private void writePackets(Thread thread) {
        try {
            // The identity check stops this loop if mWriterThread has been replaced by another
            // thread.
            while (!mDone && (mWriterThread == thread)) {
                LogUtils.log(TAG, "Writing ...");

                BaseMessage packet = nextPacket();
                if (null != packet) {
                    writePacket(packet);
                }
            }

            // Flush out the rest of queue
            while (!mQueue.isEmpty()) {
                BaseMessage packet = null;
                try {
                    packet = mQueue.remove();
                } catch (Exception e) {
                    //ignore.
                }
                if (packet != null) {
                    writePacket(packet);
                }
            }

            // Delete the queue contents
            mQueue.clear();

            try {
                mWriter.close();
            } catch (Exception e) {
                //ignore.
            }
        } catch (IOException ioe) {
            // An IOException from either loop ends the thread and is reported once; an error while
            // closing the stream is swallowed above.
            LogUtils.d(TAG, "An exception occurs:" + ioe.toString() + " with done flag " + mDone);

            notifyError(ioe);
        }

        LogUtils.i(TAG, thread.getName() + " stops running.");
    }

    /**
     * Append a packet to the end of the outgoing packets queue for it to be
     * sent.
     */
    public boolean appendPacket(BaseMessage packet) {
        // Returns false once quit or shutdown has set mDone. The priority queue has no capacity
        // limit, so put does not wait, and a null packet makes put throw NullPointerException. The
        // notifyAll under the queue lock wakes the writer if it is waiting in nextPacket.
        if (!mDone) {
            try {
                mQueue.put(packet);
            } catch (InterruptedException e) {
                e.printStackTrace();

                return false;
            }

            synchronized (mQueue) {
                mQueue.notifyAll();
            }

            return true;
        }

        return false;
    }

    public void init(OutputStream outputStream) {
        mDone = false;

        mWriter = new DataOutputStream(outputStream);

        mWriterThread = DDThreadFactory.newThreadInstance(new Runnable() {
            public void run() {
                writePackets(mWriterThread);
            }
        });
        mWriterThread.setName("Packet Writer");
        mWriterThread.setDaemon(true);
        if (!FallbackSwitch.downgradeSocketThreadPriority()) {
            mWriterThread.setPriority(Thread.MAX_PRIORITY);
        }
    }

    /**
     * Unlike shutdown, this neither wakes nor interrupts the writer thread. Clearing the queue
     * drops every unsent message.
     */
    public void quit() {
        LogUtils.d(TAG, this + " is quiting ...");

        mDone = true;
        if (mQueue != null) {
            synchronized (mQueue) {
                mQueue.clear();
            }
        }
    }

    void cleanup() {

    }

    /**
     * Writes on the caller's thread, bypassing the queue and onMessageSent. Any failure, not only
     * an IOException, goes to onError.
     */
    public void sendPacket(BaseMessage packet) {
        try {
            doWritePacket(packet);
        } catch (Exception e) {
            LogUtils.e(TAG, "An exception occurs:" + e.toString());

            notifyError(e);
        } finally {
            LogUtils.d(TAG, "Sending package is finished.");
        }
    }

    public void startup() {
        mWriterThread.start();
    }

    /**
     * Only a packet of type client_heartbeat is handled, and only with a TcpProtoBufDataConverter.
     * The packet's own contents are not sent; the converter's heartbeat buffer is. Errors are
     * logged and never reported to the listener.
     */
    public void writeHB(BaseMessage packet){
        try{
            if (null != packet) {

                if (TextUtils.equals(packet.type,"client_heartbeat")){
                    if (!(mNetDataConverter instanceof TcpProtoBufDataConverter)){
                        return;
                    }

                    ByteBuffer heartByte = ((TcpProtoBufDataConverter)mNetDataConverter).obtainHB();
                    if(null == heartByte){
                        return;
                    }

                    byte[] buf = heartByte.array();
                    doWritePacketInternal(buf);
                    LogUtils.i(KeepAliveTask.TAG, "writeHB flush");
                }
            }
        }catch (Exception e){
            LogUtils.e(KeepAliveTask.TAG, e.getMessage());
        }
    }
}
