package com.jd.jdfacetracker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.jd.lib.armakeup.R;
import com.jd.lib.armakeup.network.DownloadDispatcherNew;
import com.jd.lib.armakeup.network.DownloadItem;
import com.jd.lib.armakeup.utils.MakeupPaths;

/**
 * Downloads the face tracker's resource archive into the tracker's folder, showing its progress;
 * the listener hears when it is there (the caller checks its md5) or when it was cancelled or
 * failed.
 */
public class FaceTrackerDownloadDialog extends DialogFragment implements DownloadDispatcherNew.DownloadListener {
    private static final String ARG_SOURCE = "source";

    public interface OnDownloadListener {
        void onDownloadFinished();

        void onCancel();
    }

    private FaceTrackerSourceData sourceData;
    private String skuId;
    private OnDownloadListener onDownloadListener;
    private DownloadDispatcherNew dispatcher;
    private TextView progressText;
    private ProgressBar progressBar;
    private boolean ended;

    public static FaceTrackerDownloadDialog newInstance(FaceTrackerSourceData sourceData) {
        FaceTrackerDownloadDialog dialog = new FaceTrackerDownloadDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SOURCE, sourceData);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        return dialog;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setOnDownloadListener(OnDownloadListener listener) {
        this.onDownloadListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jd_armakeup_dialog_face_tracker_download, container, false);
        progressText = view.findViewById(R.id.face_tracker_download_progress_text);
        progressBar = view.findViewById(R.id.face_tracker_download_progress);
        if (!TextUtils.isEmpty(ResourceConfig.resourceSize)) {
            ((TextView) view.findViewById(R.id.face_tracker_download_size))
                    .setText(getString(R.string.jdam_face_tracker_dialog_size, ResourceConfig.resourceSize));
        }
        view.findViewById(R.id.face_tracker_download_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                end(false);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sourceData = getArguments() == null ? null : (FaceTrackerSourceData) getArguments().getParcelable(ARG_SOURCE);
        if (sourceData == null) {
            end(false);
            return;
        }
        dispatcher = new DownloadDispatcherNew();
        dispatcher.registerListener(this, this);
        dispatcher.enqueue(new DownloadItem(sourceData.url, sourceData.url,
                MakeupPaths.getFaceTrackerDir() + sourceData.fileName));
    }

    private void showProgress(final long total, final long done) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (progressBar != null) {
                    progressBar.setProgress(percent);
                }
                if (progressText != null) {
                    progressText.setText(getString(R.string.jdam_face_tracker_dialog_progress, percent));
                }
            }
        });
    }

    /** Ends once: closes the dialog and tells the listener whether the archive is there. */
    private void end(final boolean finished) {
        FragmentActivity activity = getActivity();
        Runnable close = new Runnable() {
            @Override
            public void run() {
                if (ended) {
                    return;
                }
                ended = true;
                if (dispatcher != null) {
                    dispatcher.unregisterListener(FaceTrackerDownloadDialog.this);
                    if (!finished) {
                        dispatcher.pauseNext();
                    }
                }
                dismissAllowingStateLoss();
                if (onDownloadListener != null) {
                    if (finished) {
                        onDownloadListener.onDownloadFinished();
                    } else {
                        onDownloadListener.onCancel();
                    }
                }
            }
        };
        if (activity != null) {
            activity.runOnUiThread(close);
        } else {
            close.run();
        }
    }

    @Override
    public void onStart2(DownloadItem item) {
        showProgress(0, 0);
    }

    @Override
    public void onProgress2(DownloadItem item, long totalBytes, long downloadedBytes) {
        showProgress(totalBytes, downloadedBytes);
    }

    @Override
    public void onPause2(DownloadItem item) {
        end(false);
    }

    @Override
    public void onError(DownloadItem item, String errMsg) {
        end(false);
    }

    @Override
    public void onComplete(DownloadItem item) {
        end(true);
    }
}
