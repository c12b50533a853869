/*
 * Signs S3 requests with Signature Version 4, using the SHA-256 of the whole body instead of
 * per-chunk signatures. calculateContentHash records the raw body length in
 * x-amz-decoded-content-length, then hashes the full payload and rewinds it. When no
 * Content-Length header exists, it falls back to computeContentLength. Both hashing and length
 * counting read the stream, relying on mark/reset to leave it at its start for sending.
 */
package com.obdanor.ability.upload.multipartupload.common;

import com.amazonaws.AmazonClientException;
import com.amazonaws.Request;
import com.amazonaws.auth.AWS4Signer;
import com.amazonaws.services.s3.internal.AWSS3V4Signer;
import com.amazonaws.util.BinaryUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 # header中：
            x-amz-decoded-content-length 原始body字节长度
            签名使用完整body的sha256，不使用aws-chunked方式
 */
public class CustomS3V4Signer extends AWSS3V4Signer {

    public static String signerName = "JdAWSS3V4Signer";

    /**
     * Left empty so no payload step runs after header signing; the body is covered only by the
     * hash from calculateContentHash.
     */
    @Override
    protected void processRequestPayload(Request<?> request, AWS4Signer.HeaderSigningResult result) {
    }

    /**
     * 写入原始body长度后，返回整个body的sha256十六进制值
     */
    @Override
    protected String calculateContentHash(Request<?> request) {
        request.addHeader("x-amz-content-sha256", "required");
        String contentHash;
        long contentLength;
        String contentLengthString = request.getHeaders().get("Content-Length");
        if (contentLengthString != null) {
            // Example: Content-Length "5242880" is sent on as x-amz-decoded-content-length
            // "5242880"; a non-numeric value throws NumberFormatException.
            contentLength = Long.parseLong(contentLengthString);
        } else {
            try {
                contentLength = this.computeContentLength(request);
            } catch (IOException ioe) {
                throw new AmazonClientException("Cannot get the content-lenght of the request content.", ioe);
            }
        }
        request.addHeader("x-amz-decoded-content-length", Long.toString(contentLength));
        InputStream requestPayloadStream = this.getBinaryRequestPayloadStream(request);
        // Marked before hashing so the reset below rewinds to the start; otherwise the stream
        // would be handed on already consumed.
        requestPayloadStream.mark(-1);
        contentHash = BinaryUtils.toHex(this.hash(requestPayloadStream));

        try {
            requestPayloadStream.reset();
            return contentHash;
        } catch (IOException resetException) {
            throw new AmazonClientException("Unable to reset stream after calculating AWS4 signature", resetException);
        }
    }

    // 读完整个流以统计长度，之后重置到起点
    private long computeContentLength(Request<?> request) throws IOException {
        InputStream requestPayloadStream = request.getContent();
        // Streams without mark support are rejected, since counting them would consume the body
        // that still has to be sent.
        if (requestPayloadStream != null && requestPayloadStream.markSupported()) {
            long contentLen = 0L;
            byte[] buf = new byte[4096];
            int bytesRead;
            requestPayloadStream.mark(-1);
            while ((bytesRead = requestPayloadStream.read(buf)) != -1) {
                // Example: a 10000-byte body reads as 4096 + 4096 + 1808 = 10000.
                contentLen += bytesRead;
            }
            requestPayloadStream.reset();
            return contentLen;
        } else {
            throw new AmazonClientException("Failed to get content length");
        }
    }
}
