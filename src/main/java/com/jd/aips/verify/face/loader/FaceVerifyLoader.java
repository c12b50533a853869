/*
 * Runs the face verification request on a background thread as a loader. The constructor stores
 * the session and starts loading at once, and the load returns the request's Bundle.
 */
package com.jd.aips.verify.face.loader;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.jd.aips.verify.face.FaceVerifySession;
import com.jd.aips.verify.face.api.FaceVerifyApi;

public class FaceVerifyLoader extends AsyncTaskLoader<Bundle> {

    private FaceVerifySession session;

    public FaceVerifyLoader(Context context, FaceVerifySession faceVerifySession) {
        super(context);
        session = faceVerifySession;
        forceLoad();
    }

    @Nullable
    @Override
    public Bundle loadInBackground() {
        Bundle result;
        try {
            result = FaceVerifyApi.requestVerify(getContext(), session);
        } catch (Exception e) {
            // Any exception becomes an empty Bundle rather than propagating out of the loader.
            result = new Bundle();
        }

        return result;
    }
}
