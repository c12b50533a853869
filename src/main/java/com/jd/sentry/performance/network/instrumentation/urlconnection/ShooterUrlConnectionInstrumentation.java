/*
 * Wraps HttpURLConnection instances in monitoring wrappers. An HttpsURLConnection gets
 * HttpsConnectionWrapper, any other HttpURLConnection gets MonitoredHttpConnection, and every
 * other URLConnection passes through unchanged. getContent and openStream mirror URL's convenience
 * methods but open the connection through openConnection, so the wrapper is in place before any
 * content is read. If wrapping fails, the caller gets the unwrapped connection.
 */
package com.jd.sentry.performance.network.instrumentation.urlconnection;

import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.connection.HttpsConnectionWrapper;
import com.weltetia.wireless.libs.jdperformancesdk2.connection.MonitoredHttpConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

@SuppressWarnings("deprecation")
public class ShooterUrlConnectionInstrumentation {
    private static final String TAG = ShooterUrlConnectionInstrumentation.class.getSimpleName();

    public static URLConnection openConnection(URLConnection url) {
        if(url == null){
            return url;
        }
        try {
            if(Log.LOGSWITCH && Log.LOGSWICTH_NETWORK){
                Log.d(TAG, "URLConnection openConnection gather " + " begin !!");
            }

            URLConnection result = null;
            // The HTTPS check must come first because HttpsURLConnection extends
            // HttpURLConnection; in the other order, HTTPS connections would get the plain
            // wrapper.
            if (url instanceof HttpsURLConnection) {
                result = new HttpsConnectionWrapper((HttpsURLConnection) url);
            } else if (url instanceof HttpURLConnection) {
                result = new MonitoredHttpConnection((HttpURLConnection) url);
            } else {
                result = url;
            }
            return result;
        } catch (Exception e) {
            if(Log.LOGSWITCH && Log.LOGSWICTH_NETWORK){
                Log.e(TAG, "Instrumentation openConnection() has an error : " + e);
            }
            // If a wrapper constructor throws, the caller still gets the original connection,
            // unmonitored.
            return url;
        }
    }
    
    /**
     * Any exception, I/O ones included, is logged only when the log switches are on, and the
     * method then returns null instead of throwing.
     */
    public static Object getContent(URL url) {
        try {
        	URLConnection connection = openConnection(url.openConnection());
            return connection.getContent();
        } catch (Exception e) {
        	if(Log.LOGSWITCH && Log.LOGSWICTH_NETWORK){
        		Log.e(TAG, "Instrumentation getContent() has an error : " + e);
        	}
        }
        return null;
    }
    
    /**
     * The class array is passed to URLConnection.getContent, which returns an object of the first
     * listed type it can produce, or null; exceptions end in null as in the overload above.
     */
    public static Object getContent(URL url, Class[] ct) {
    	try {
    		URLConnection connection = openConnection(url.openConnection());
            return connection.getContent(ct);
        } catch (Exception e) {
        	if(Log.LOGSWITCH && Log.LOGSWICTH_NETWORK){
        		Log.e(TAG, "Instrumentation getContent() has an error : " + e);
        	}
        }
        return null;
    }
    
    /**
     * I/O errors are logged and rethrown; any other exception is caught here and null is returned,
     * so callers must check for null.
     */
    public static InputStream openStream(URL url) throws IOException{
    	try {
    		// getInputStream is called on the wrapper whenever one was created.
    		URLConnection connection = openConnection(url.openConnection());
        	return connection.getInputStream();
        } catch (Exception e) {
        	if(Log.LOGSWITCH && Log.LOGSWICTH_NETWORK){
        		Log.e(TAG, "Instrumentation getContent() has an error : " + e);	
        	}
        	if (e instanceof IOException) {
        		throw (IOException) e;
        	}
        }
		return null;
    }
}
