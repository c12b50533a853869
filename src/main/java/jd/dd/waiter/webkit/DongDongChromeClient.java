/*
 * Handles a WebView's file uploads and load progress for a host activity. Both file chooser entry
 * points end in the private openFileChooser. It stores the page's callback in mCallback (single
 * file) or mMultiCallback (multiple files) and starts an ACTION_GET_CONTENT picker. The host must
 * pass its results to onActivityResult, which hands the picked URIs, or null, to the stored
 * callback. The activity is held weakly, so if it is gone no picker starts and no callback is
 * stored.
 */
package jd.dd.waiter.webkit;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

public class DongDongChromeClient extends WebChromeClient {

    private final static String LOG_TAG = DongDongChromeClient.class.getCanonicalName();

    /**
     * The picker is launched with this request code, and onActivityResult handles only results
     * carrying it.
     */
    private static final int REQUEST_CODE_GET_CONTENT =  8;

    private WeakReference<Activity> mActivity;
    private ProgressBar mProgressBar;

    private ValueCallback<Uri> mCallback;
    private ValueCallback<Uri[]> mMultiCallback;

    public DongDongChromeClient(Activity activity, ProgressBar progressBar) {
        this.mActivity = new WeakReference<Activity>(activity);
        this.mProgressBar = progressBar;
    }

    @Override public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    @Override public void onConsoleMessage(String message, int lineNumber,
            String sourceID) {
    }

    @Override public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        // Legacy single-file entry point; the capture hint is ignored and the result goes to
        // mCallback.
        openFileChooser(uploadFile, acceptType, false);
    }

    @Override public boolean onShowFileChooser(WebView webView,
            ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

        StringBuilder type = new StringBuilder();
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        if (acceptTypes != null) {
            if (acceptTypes.length > 0) {
                type.append(acceptTypes[0]);
            }
            for (int i = 1; i < acceptTypes.length; i++) {
                type.append(",").append(acceptTypes[i]);
            }
        }
        openFileChooser(filePathCallback, type.toString(), true);

        return true;
    }

    /**
     * Returns false for any other request code so the host can handle that result itself.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        boolean handled = true;
        if (requestCode == REQUEST_CODE_GET_CONTENT) {
            if (resultCode == Activity.RESULT_OK) {
                // With RESULT_OK but no data URI, the callback receives null so the page stops
                // waiting for a result.
                Uri data = intent != null ? intent.getData() : null;
                ClipData clip = intent != null ? intent.getClipData() : null;
                if (mCallback != null) {
                    mCallback.onReceiveValue(data);
                } else if (clip != null) {
                    // A multiple pick arrives as ClipData, and each item's URI is copied in order
                    // into the array given to the page.
                    Uri[] uris = new Uri[clip.getItemCount()];
                    for (int k = 0; k < uris.length; k++) {
                        uris[k] = clip.getItemAt(k).getUri();
                    }
                    mMultiCallback.onReceiveValue(uris);
                } else {
                    mMultiCallback.onReceiveValue(data != null ? new Uri[] { data } : null);
                }
            } else {
                if (mCallback != null) {
                    mCallback.onReceiveValue(null);
                } else  {
                    mMultiCallback.onReceiveValue(null);
                }
            }
        } else {
            handled = false;
        }
        return handled;
    }

    private void openFileChooser(ValueCallback<?>  uploadFile, String acceptType, boolean isMulti) {
        Activity activity = mActivity.get();
        if (activity != null) {
            if (isMulti) {
                // The unchecked casts depend on isMulti matching the callback type: only
                // onShowFileChooser passes true, with a ValueCallback<Uri[]>.
                mMultiCallback = (ValueCallback<Uri[]>) uploadFile;
            } else {
                mCallback = (ValueCallback<Uri>) uploadFile;
            }
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMulti);
            i.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            if (!TextUtils.isEmpty(acceptType) && acceptType.contains(",")) {
                i.setType("*/*");
                i.putExtra(Intent.EXTRA_MIME_TYPES, acceptType.split("\\s*,\\s*"));
            } else {
                i.setType(TextUtils.isEmpty(acceptType)? "*/*" : acceptType);
            }
            activity.startActivityForResult(i, REQUEST_CODE_GET_CONTENT);
        }
    }

    @Override public void onProgressChanged(WebView webView, int newProgress) {
        if (mProgressBar != null) {
            // At 100 the bar is hidden; any lower value updates it and shows it again if an
            // earlier load hid it.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setProgress(newProgress);
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(webView, newProgress);
        }
    }
}
