package com.jd.sdk.h5.offline.lib.internal.download;

import androidx.core.app.JobIntentService;

/** The download services' base: work queued with enqueueWork and run off the main thread. */
public abstract class BaseDownloadService extends JobIntentService {
}
