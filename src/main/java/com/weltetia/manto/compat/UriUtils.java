package com.weltetia.manto.compat;

import android.net.Uri;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.weltetia.manto.utils.MantoLog;
import com.weltetia.manto.utils.MantoStringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class UriUtils {
    public static Map<String, Object> parseQuery(String query) {
        Map<String, Object> map = new HashMap<>();
        // The input needs a question mark for any query to be found, e.g. pages/home?a=1&b&c=%20
        // gives encoded query a=1&b&c=%20; without one the empty map is returned.
        Uri uri = Uri.parse("file:///" + query);
        String encodedQuery = uri.getEncodedQuery();

        if (MantoStringUtils.isEmpty(encodedQuery)) {
            return map;
        }

        int start = 0;
        int length = encodedQuery.length();
        do {
            int nextAmpersand = encodedQuery.indexOf('&', start);
            int end = nextAmpersand != -1 ? nextAmpersand : length;

            int separator = encodedQuery.indexOf('=', start);
            // An equals sign belonging to a later pair, as in the pair b above whose search finds
            // the one in c=%20, lies past end, so the whole pair becomes the name with value "".
            if (separator > end || separator == -1) {
                separator = end;
            }

            // Names are percent-decoded but values stay encoded, so c maps to %20 rather than a
            // space.
            String name = Uri.decode(encodedQuery.substring(start, separator));

            String value = "";
            if (separator != end) {
                value = encodedQuery.substring(separator + 1, end);
            }

            // A repeated name keeps only its last value, and an empty pair between two ampersands
            // adds the key "".
            map.put(name, value);

            // Move start past the ampersand to the next pair.
            if (nextAmpersand != -1) {
                start = nextAmpersand + 1;
            } else {
                break;
            }
        } while (true);
        return map;
    }

    /**
     * Null streams are ignored and any error from close is swallowed, so these can run in finally
     * blocks.
     */
    public static void closeQuietly(InputStream inputStream) {
        if (null != inputStream) {
            try {
                inputStream.close();
            } catch (Throwable e) {
                // do nothing
            }
        }
    }

    public static void closeQuietly(OutputStream outputStream) {
        if (null != outputStream) {
            try {
                outputStream.close();
            } catch (Throwable e) {
                // do nothing
            }
        }
    }

    public static void closeQuietly(Reader reader) {
        if (null != reader) {
            try {
                reader.close();
            } catch (Throwable e) {
                // do nothing
            }
        }
    }

    /**
     * Copy data.
     *
     * @param byteBuffer ByteBuffer
     * @return byte[]
     */
    public static byte[] toByteArray(ByteBuffer byteBuffer) {
        if (byteBuffer == null) {
            return new byte[0];
        } else if (!byteBuffer.isDirect()) {
            // A heap buffer's whole backing array is returned directly, regardless of its position
            // or limit.
            return byteBuffer.array();
        } else {
            // For a direct buffer the bytes from index 0 up to the limit are copied, then the
            // original position is put back so the caller's read state is unchanged.
            int currentPosition = byteBuffer.position();
            ((Buffer) byteBuffer).position(0);

            int capacity = byteBuffer.remaining();

            byte[] b = new byte[capacity];

            byteBuffer.get(b);

            ((Buffer) byteBuffer).position(currentPosition);

            return b;
        }
    }

    public static String readStreamAsString(InputStream inputStream) {
        try {
            if (inputStream == null) {
                MantoLog.e("ioUtils", "inputStream is null.");
                // A null stream and an IOException both return "", so callers cannot tell an empty
                // stream from a failure.
                return "";
            }
            // Reads until end of stream. Bytes are decoded with the platform default charset. The
            // stream is always closed.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray());

        } catch (IOException e) {
            MantoLog.e("ioUtils", e);
            return "";
        } finally {
            UriUtils.closeQuietly(inputStream);
        }
    }

    @NonNull
    public static String getRelativePath(String path) {
        // For pages/index.html?x=1#top the parsed path is /pages/index.html, and stripping the
        // leading slash gives pages/index.html; query and fragment are dropped.
        Uri uri = Uri.parse("file:///" + path);
        String nPath = uri.getPath();
        if (nPath != null && nPath.startsWith("/")) {
            return nPath.substring(1);
        } else if (nPath == null) {
            return "";
        }
        return nPath;
    }

    public static String getPagePath(String url){
        String path = getRelativePath(url);
        if(path != null){
            return path.replace(".html", "");
        }
        return "";
    }

    public static boolean isHttpUrl(String androidUrl) {
        // Empty or null input is rejected first; otherwise the string must start with a scheme
        // that URLUtil recognizes as http or https.
        return !MantoStringUtils.isEmpty(androidUrl) && (URLUtil.isHttpsUrl(androidUrl) || URLUtil.isHttpUrl(androidUrl));
    }
}
