package remind;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.jd.jm.workbench.R;

/**
 * Shows or hides a page's reminder: the red point on its settings entry (view_red_dot).
 */
public final class RemindHelper {

    private RemindHelper() {
    }

    public static void setRemind(Fragment page, boolean remind) {
        View root = page.getView();
        View dot = root == null ? null : root.findViewById(R.id.view_red_dot);
        if (dot != null) {
            dot.setVisibility(remind ? View.VISIBLE : View.GONE);
        }
    }
}
