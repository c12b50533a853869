package com.jd.sdk.libbase.http.request.body;

import androidx.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import java.io.File;
import java.io.IOException;

/**
 * 不带进度的文件上传
 */
public class FileRequestBody extends RequestBody {

    private final File mFile;
    private final MediaType mContentType;

    public FileRequestBody(MediaType contentType, File file) {
        mContentType = contentType;
        mFile = file;
    }

    @Override
    public long contentLength() {
        // File.length() returns 0 for a missing file, so a body built from a missing file reports
        // zero length.
        return mFile.length();
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return mContentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Opens a new source on each write, so the body can be written again, e.g. on a retry. The
        // source is closed even if writeAll throws.
        Source source = Okio.source(mFile);
        try {
            sink.writeAll(source);
        } finally {
            source.close();
        }
    }

}
