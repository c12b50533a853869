/*
 * Reads the socket input one byte at a time on a dedicated daemon thread and feeds each byte to a
 * NetDataConverter. The converter calls onReceivedDataReady whenever it has assembled a complete
 * body. That body goes into a MessageProducer, whose consumer threads call onMessageReady, which
 * forwards to the outer listener. Read failures reach the listener's onError unless the reader was
 * already stopped. init must run before startup, because init creates both threads and registers
 * this object with the converter.
 */
package jd.dd.network.tcp;

import androidx.annotation.NonNull;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.v3.convert.NetDataConverter;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class PacketReader implements MessageProducer.IListener, NetDataConverter.IReceiveConvertListener {
    public static final String TAG = PacketReader.class.getSimpleName();

    public interface IListener {
        void onMessageReady(BaseMessage message);
        void onError(Exception exception);
    }

    /**
     * parsePackets catches this separately and reports it through onError like an IOException.
     */
    public static class OutMemoryException extends Exception {
        private static final long serialVersionUID = -4325718576800107532L;

        public OutMemoryException(String message) {
            super(message);
        }
    }

    private final NetDataConverter mNetDataConverter;
    private Thread mReaderThread;
    private DataInputStream mReader;
    private MessageProducer mMessageDispatcher;
    private final IListener mListener;

    /**
     * volatile because quit and shutdown set it from other threads while the reader thread checks
     * it between bytes.
     */
    private volatile boolean mDone;

    private PacketReader(NetDataConverter nc, IListener listener) {
        mNetDataConverter = nc;
        mListener = listener;
    }

    /**
     * A failure in construction, init or startup shuts down whatever was built and is rethrown as
     * a RuntimeException, so a caller gets either a started reader or an exception.
     */
    public static PacketReader create(Socket socket, NetDataConverter nc, IListener listener) {
        LogUtils.i(TAG, "Will initialize the reader ...");

        PacketReader reader = null;
        try {
            reader = new PacketReader(nc, listener);
            reader.init(socket.getInputStream());
            reader.startup();

            LogUtils.i(TAG, "The reader (" + reader + ") is running.");
        } catch (Exception e) {
            LogUtils.e(TAG, "An exception occurs: " + e.toString());

            // reader is still null here if the constructor itself threw; destory returns early for
            // null.
            destory(reader);

            throw new RuntimeException(e);
        }

        return reader;
    }

    /**
     * Swallows any Throwable from shutdown, so cleanup after an error cannot throw.
     */
    public static void destory(PacketReader reader) {
        if (null == reader) { return; }

        try {
            reader.shutdown();
        } catch (Throwable e) {
        }
    }

    private void interrupt() {
        if (mReaderThread == null) { return; }

        LogUtils.i(TAG, this + " manually interrupt.");

        mReaderThread.interrupt();
    }

    private boolean isAlive() {
        return !mDone;
    }

    /**
     * The loop ends when mDone is set, when no converter is present, or when the thread passed in
     * is no longer mReaderThread. DataInputStream.readByte throws EOFException at end of stream,
     * which is handled as an IOException below.
     */
    private void parsePackets(Thread thread) {
        Exception connectionException = null;
        try {
            while (true) {
                if (!isAlive()) {
                    LogUtils.d(TAG, "PacketReader.isAlive() > long time no received the packet");
                    break;
                }

                byte data = mReader.readByte();

                if (mNetDataConverter != null){
                    mNetDataConverter.convertByReceived(data);
                } else{
                    LogUtils.e(TAG, "PacketReader data convert is null !!");
                    break;
                }

                // Checked after each byte so that a stop, or a replaced reader thread, ends the
                // loop at the next byte.
                if (mDone || thread != mReaderThread) {
                    break;
                }
            }
        } catch (IOException e) {
            LogUtils.e(TAG, "Exception:PacketReader parsePackets IOException:" + e.toString());
            e.printStackTrace();
            connectionException = e;
        } catch (OutMemoryException exception) {
            LogUtils.e(TAG, "Exception:PacketReader parsePackets OutMemoryException:" + exception.toString());
            connectionException = exception;
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception:PacketReader parsePackets Exception:" + e.toString());
            e.printStackTrace();
            connectionException = e;
        }

        // Only reported if nobody stopped the reader, since closing the stream in shutdown makes
        // readByte fail on purpose. A missing converter also ends up here, with
        // connectionException still null passed to onError.
        if (!mDone) {
            // Notify listeners of the error.
            LogUtils.e(TAG, "notifyConnectionError.");

            notifyError(connectionException);
        }

        LogUtils.i(TAG, "read thread finished, mDone:" + mDone);
    }

    /**
     * Order: dispatcher threads are joined first, then the flag is set, the stream is closed so
     * that a blocked readByte() is released, and this thread is joined.
     */
    private void shutdown() {
        LogUtils.i(TAG, this + " is shutting down ...");

        if (mMessageDispatcher != null) {
            mMessageDispatcher.shutdown();
        }

        mDone = true;

        LogUtils.d(TAG, this + " is quiting ...");

        // Interrupt the reader in order to exit
        interrupt();

        try {
            if (mReader != null) {
                mReader.close();
            }
        } catch (Throwable e) {
        }

        if (null != mReaderThread) {
            try {
                LogUtils.i(TAG, this + " is waiting to quit.");

                // join has no timeout, so shutdown blocks until parsePackets returns.
                mReaderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        LogUtils.i(TAG, this + " is destroyed.");

        LogUtils.i(TAG, "The reader (" + this + ") stops.");
    }

    /**
     * The Runnable reads mReaderThread when it runs, and gets the thread assigned below, so the
     * identity check in parsePackets holds for this thread.
     */
    public void init(InputStream inputStream) {
        mDone = false;

        mReader = new DataInputStream(inputStream);

        mReaderThread = DDThreadFactory.newThreadInstance(new Runnable(){
            @Override
            public void run() {
                LogUtils.d(TAG, "run()");
                parsePackets(mReaderThread);
            }
        });
        mReaderThread.setName("Packet Reader");
        mReaderThread.setDaemon(true);
        // Maximum priority is used unless FallbackSwitch asks to lower socket thread priority.
        if (!FallbackSwitch.downgradeSocketThreadPriority()) {
            mReaderThread.setPriority(Thread.MAX_PRIORITY);
        }

        // Creating the producer already starts its consumer threads; the producer thread itself
        // starts in startup.
        mMessageDispatcher = new MessageProducer(this);

        mNetDataConverter.setReceiveConvertListener(this);
    }

    protected void notifyError(Exception exception) {
        if (mListener == null) {
            return;
        }

        mListener.onError(exception);
    }

    @Override
    public void onMessageReady(BaseMessage message) {
        if (mListener == null) {
            return;
        }

        mListener.onMessageReady(message);
    }

    @Override
    public void onReceivedDataReady(@NonNull Object body) {
        mMessageDispatcher.add(body);
    }

    /**
     * Unlike shutdown, this only sets flags. The reader thread notices mDone after its next byte
     * arrives, and the dispatcher threads blocked on queues are not woken.
     */
    public void quit() {
        LogUtils.d(TAG, this + " is quiting ...");

        if (mMessageDispatcher != null) {
            mMessageDispatcher.quit();
        }

        mDone = true;
    }

    public synchronized void startup() {
        LogUtils.d(TAG, "startup()");

        mReaderThread.start();
        mMessageDispatcher.start();
    }

    public void cleanup() {

    }
}
