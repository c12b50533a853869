/*
 * Builds an agreement dialog without a title on the given activity; its cancel text dismisses it,
 * and a tap outside does not. The constructor does not show the dialog, so a caller shows it
 * through the public dialog field.
 */
package app.readcard;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.R;

public class JumpAgreement2 {
    public final Dialog dialog;
    public Activity activity;

    public JumpAgreement2(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.NoTitleDialog);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_jump_agreement, null);
        dialog.setContentView(view);

        TextView cacelText = view.findViewById(R.id.tv_dialog_cancel);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check means dismiss runs only while the dialog is on screen.
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }
}
