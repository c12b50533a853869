/*
 * Carries the outcome of one HTTP packet request: the status or result code, the command, a
 * message id, the packet, the raw OkHttp response, the body text and upload or download progress.
 */
package com.meltatix.protocol.http;

import com.meltatix.protocol.ProtocolMessage;

import okhttp3.Response;

public class HttpResponse2 extends ProtocolMessage {
    /** The HTTP status, or a ResponseCode when the request failed or is under way. */
    public int code;
    /** The command of the packet answered. */
    public int cmd;
    public long msgId;
    public HttpPacket packet;

    public Response rawResponse;

    public String body2;


    public Progress progress;

    /**
     * Builds a fresh Progress on each call instead of changing the old one, so a snapshot already
     * handed out keeps its values.
     */
    public void updateProgress(int progress, long bytesWritten, long contentLength, boolean done) {
        Progress p = new Progress();
        p.progress = progress;
        p.bytesWritten = bytesWritten;
        p.contentLength = contentLength;
        p.done = done;
        this.progress = p;
    }

    public static class Progress {
        public int progress;

        public long bytesWritten;

        public long contentLength;

        public boolean done;

        @Override
        public String toString() {
            return "[progress = "+ progress + ",bytesWritten = " + bytesWritten + ",contentLength = " + contentLength + ",done = " + done+"]";

        }
    }
}
