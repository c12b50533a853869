/*
 * Wraps another OkHttp request body so each write to the network is counted and reported through
 * ProgressCallback, while content length and type are taken from the wrapped body. writeTo wraps
 * the sink OkHttp supplies in a counting forwarding sink and buffers it. It then lets the wrapped
 * body write into that sink and flushes.
 */
package jd.dd.network.http;

import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class StreamRequestBody extends RequestBody {

    private final RequestBody mRequestBody;
    /**
     * Built on the first writeTo call and reused on later calls.
     */
    private BufferedSink mBufferedSink;
    private ProgressCallback mCallback;

    public StreamRequestBody(RequestBody requestBody, ProgressCallback callback) {
        mRequestBody = requestBody;
        mCallback = callback;
    }

    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {
            // Running total across every write to this sink, so the callback always gets
            // cumulative progress.
            long bytesWritten = 0L;
            long contentLength = 0L;

            @Override
            public void close() throws IOException {
                super.close();
            }

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The length is fetched lazily and again on each write while it reads 0. Example:
                // writes of 8192, 8192 and 3616 bytes on a 20000-byte body report 8192/20000,
                // 16384/20000 and 20000/20000.
                if (contentLength == 0) {
                    contentLength = contentLength();
                }
                bytesWritten += byteCount;
                // Called on the writing thread after every chunk, so the callback passed to the
                // constructor must be non-null.
                mCallback.progress(bytesWritten, contentLength);
            }
        };
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (mBufferedSink == null) {
            mBufferedSink = Okio.buffer(sink(sink));
        }
        mRequestBody.writeTo(mBufferedSink);
        // The flush pushes the buffered bytes through the counting sink, so progress reaches the
        // total before writeTo returns.
        mBufferedSink.flush();
    }

    public interface ProgressCallback {
        void progress(long bytesWritten, long contentLength);
    }
}
