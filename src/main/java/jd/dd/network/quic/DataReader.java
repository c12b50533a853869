/*
 * Turns byte chunks received from a QuicExecutor into newline-terminated text packets. The
 * constructor registers itself as the executor's receive listener, and onRecvData only queues each
 * chunk. A daemon read thread takes chunks in arrival order, decodes them as UTF-8, carrying an
 * unfinished multi-byte character over to the next chunk, and collects characters until a '\n'.
 * Each finished line goes to a MessageProducer, whose onMessageReady callback forwards messages to
 * the OnReadListener. startup must run before any chunk is processed, and destroy stops the
 * producer and joins the thread.
 */
package jd.dd.network.quic;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import jd.dd.network.tcp.MessageProducer;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class DataReader implements QuicExecutor.OnRecvDataListener, MessageProducer.IListener {
    private static final String TAG = DataReader.class.getSimpleName();

    private QuicExecutor mExecutor;

    /**
     * Unbounded queue filled by whatever thread calls onRecvData and drained only by the read
     * thread, so put does not wait for space.
     */
    private BlockingQueue<ByteBuffer> mQueue;

    private Thread mReadThread;

    /**
     * Volatile because destroy sets it on another thread and the read loop must see it after being
     * interrupted.
     */
    private volatile boolean mDone;

    public interface OnReadListener {
        void onReadError(Exception bufferedReadeError);

        void onMessageReceive(BaseMessage message);
    }

    private OnReadListener mListener;

    private static final Charset CHAT_SET = Charset.forName("utf-8");

    /**
     * REPLACE turns malformed or unmappable bytes into a replacement character instead of
     * throwing, so a bad byte never stops the read loop.
     */
    private final CharsetDecoder mDecoder = CHAT_SET.newDecoder()
            .onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE);

    /**
     * Bytes of an incomplete UTF-8 character left at the end of the previous chunk.
     */
    private ByteBuffer mPending = ByteBuffer.allocate(0);

    private MessageProducer mMessageDispatcher;
    /**
     * Holds the characters of the line being built, without its '\n'; it starts at 524288 chars,
     * grows by that amount when full and never shrinks.
     */
    private CharBuffer mCharBuffer = CharBuffer.allocate(524288);

    public DataReader(QuicExecutor executor, OnReadListener listener) {
        mExecutor = executor;
        mListener = listener;
        mExecutor.setOnRecvDataListener(this);

        // init flag
        mDone = false;

        // init queue
        mQueue = new LinkedBlockingQueue<>();

        // init read thread
        mReadThread = DDThreadFactory.newThreadInstance(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG, "Data Reader running ...");
                parsePacket();
            }
        });
        // Daemon so that a reader blocked in take does not keep the process alive.
        mReadThread.setDaemon(true);
        mReadThread.setName("Data Reader");
        mMessageDispatcher = new MessageProducer(this);
    }

    public void startup() {
        LogUtils.d(TAG, "startup the reader ...");
        mMessageDispatcher.start();
        mReadThread.start();
    }

    public void destroy() {
        LogUtils.i(TAG, "shutting down the reader ...");

        // Set before the interrupt so that the read thread, woken out of take, leaves its loop
        // instead of waiting again.
        mDone = true;
        if (mMessageDispatcher != null) {
            mMessageDispatcher.shutdown();
        }
        if (mReadThread != null) {
            try {
                // interrupt the read thread;
                mReadThread.interrupt();
                mReadThread.join();
            } catch (Exception e) {
                LogUtils.e(TAG, "The reader (" + this + ") interrupt error->" + e.getMessage());
            }
        }
        LogUtils.i(TAG, "The reader (" + this + ") is destroyed.");
    }

    @Override
    public void onMessageReady(BaseMessage message) {
        mListener.onMessageReceive(message);
    }

    @Override
    public void onRecvData(ByteBuffer data) {
        try {
            // Only enqueues the chunk; decoding happens on the read thread, keeping chunks in the
            // order they arrived.
            mQueue.put(data);
        } catch (Exception e) {
            LogUtils.e(TAG, "The reader (" + this + ") recv data error->" + e.getMessage());
        }
    }

    private void parsePacket() {
        Exception exception = null;
        // Each exception is logged and the loop continues, so a bad chunk or an interrupt without
        // destroy does not end reading; only mDone ends it.
        while (!mDone) {
            try {
                ByteBuffer buffer = mQueue.take();
                writeBuffer(buffer);
            } catch (InterruptedException r) {
                exception = r;
                LogUtils.d(TAG, "The reader thread is interrupted.");
            } catch (Exception e) {
                exception = e;
                LogUtils.e(TAG, "The reader (" + this + ") parse data error->" + e.getMessage());
            }
        }

        if (!mDone) {
            notifyError(exception);
            LogUtils.e(TAG, "notifyReaderError.");
        }

        LogUtils.i(TAG, "read thread finished, mDone:" +mDone);

    }

    private void writeBuffer(ByteBuffer buffer) {
        if (buffer == null) {
            return;
        }
        // Bytes of a multi-byte UTF-8 character split across two chunks are kept and decoded
        // together with the next chunk.
        ByteBuffer input = buffer;
        // When bytes are pending, they are copied in front of the new chunk so a character split
        // across chunks is decoded whole.
        if (mPending.hasRemaining()) {
            input = ByteBuffer.allocate(mPending.remaining() + buffer.remaining());
            input.put(mPending).put(buffer);
            ((Buffer) input).flip();
        }
        // The output is sized for the worst case: with the UTF-8 decoder's maxCharsPerByte of 1.0,
        // a 10-byte input gets 11 chars.
        CharBuffer charBuffer = CharBuffer.allocate((int) (input.remaining() * mDecoder.maxCharsPerByte()) + 1);
        // endOfInput is false, so trailing bytes that only start a character stay unread in input
        // instead of becoming a replacement character.
        mDecoder.decode(input, charBuffer, false);
        ((Buffer) charBuffer).flip();
        // Whatever the decoder left unread becomes the next pending bytes; when everything
        // decoded, this is an empty buffer again.
        mPending = ByteBuffer.allocate(input.remaining());
        mPending.put(input);
        ((Buffer) mPending).flip();
        if (charBuffer == null) {
            return;
        }

        while (charBuffer.hasRemaining()) {
            char c = charBuffer.get();
            // The newline ends a packet and is not stored; every other char is appended, growing
            // the buffer first if it is full.
            if ('\n' == c) {
                flushPacket();
            } else {
                if (!mCharBuffer.hasRemaining()) {
                    expandBuffer();
                }
                mCharBuffer.put(c);
            }
        }

    }

    /**
     * Flipping limits the read to the chars written for this line; two newlines in a row hand an
     * empty string to the producer.
     */
    private void flushPacket() {
        try {
            ((Buffer) mCharBuffer).flip();
            char[] data = new char[mCharBuffer.limit()];
            mCharBuffer.get(data);
            mMessageDispatcher.add(new String(data));
            ((Buffer) mCharBuffer).clear();
        } catch (Exception e) {
            LogUtils.e(TAG, "Data Reader decode buffer error->" + e.getMessage());

        }

    }


    /**
     * Grows the char buffer and copies the existing content into it.
     */
    private void expandBuffer() {
        // Called only when the buffer is full, so copying the whole backing array copies exactly
        // the written chars; e.g. 524288 chars move into a 1048576-char buffer whose position is
        // left at 524288, where the next put continues.
        int newLength = mCharBuffer.capacity() + 524288;
        CharBuffer newBuffer = CharBuffer.allocate(newLength);
        ((Buffer) mCharBuffer).position(0);
        ((Buffer) mCharBuffer).mark();

        char[] oldBufferData = mCharBuffer.array();
        for (int i = 0; i < oldBufferData.length; i++) {
            newBuffer.put(oldBufferData[i]);
        }

        mCharBuffer = newBuffer;

    }

    /**
     * notify Reader Error
     */
    private void notifyError(Exception e) {
        if (mListener != null) {
            mListener.onReadError(e);
        }
    }
}
