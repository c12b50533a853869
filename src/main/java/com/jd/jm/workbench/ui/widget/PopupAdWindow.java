/*
 * Shows an image ad in a dialog that can be managed through the PopupView interface. The
 * constructor logs an exposure, loads the image file with Glide, and wires up two taps. The close
 * button only dismisses the dialog. The image opens the given scheme with its params, dismisses
 * the dialog and logs a click.
 */
package com.jd.jm.workbench.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.R;

import com.bumptech.glide.Glide;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.arch.window.PopupView;
import com.obdanor.mutual.MutualRouter;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tracking.DataTracker;

public class PopupAdWindow extends Dialog implements PopupView {

    ImageView imageView, close;

    public PopupAdWindow(@NonNull final Context context, File file, final String scheme, final String params, final String compId) {
        super(context);

        String eventId;
        String pageId;
        // compId "c" selects the first event and page pair; any other value, including null,
        // selects the second, and the later click event reuses the same page.
        if (compId != null && compId.equals("c")) {
            eventId = "jmapp_popup_exposure";
            pageId = "jmapp_cshophomepage";
        } else {
            eventId = "jmapp_Bpopup_click";
            pageId = "Workstation";
        }
        JdmaTracker.sendExposureWithPage(context,
                eventId,
                JdmaTracker.toParamArray(
                        TrackParam.of("pop_type", 1)
                ),
                pageId,
                null);
        // Removing the window's default background leaves only the inflated layout visible.
        getWindow().getDecorView().setBackground(null);
        setContentView(2131493547);
        imageView = findViewById(R.id.image);
        close = findViewById(R.id.close);
        close.setOnClickListener(v -> dismiss());

        Glide.with(getContext()).load(file).into(imageView);

        imageView.setOnClickListener(v -> {
            MutualRouter.openWithParam(context, scheme, params);
            dismiss();
            JdmaTracker.sendEventWithPageParams(context,
                    "jmapp_popup_click",
                    JdmaTracker.toParamArray(
                            TrackParam.of("pop_type", 1)
                    ),
                    pageId,
                    null);
            DataTracker.track(context, "Workstation_Main_Popup");

        });
    }

    @NonNull
    @Override
    public String getUniqueName() {
        // The class name is the same for every instance, so all ads of this kind share one name.
        return getClass().getName();
    }

    @Override
    public void setDismissListener(@NonNull Function0<Unit> function0) {
        // A Dialog keeps a single dismiss listener, so each call replaces the previous one.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                function0.invoke();
            }
        });
    }

    @Override
    public boolean show(@NonNull Activity activity) {
        // The activity argument is not used; the dialog shows in the context it was built with,
        // and true is always returned.
        show();
        return true;
    }

    @Override
    public void onRemoved() {

    }
}
