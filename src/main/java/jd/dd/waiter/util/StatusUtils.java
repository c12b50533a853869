package jd.dd.waiter.util;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import jd.dd.waiter.R;
import jd.dd.waiter.State;

/**
 * How an account's online state shows: its label, its icon, its PC client's icon, and the grey filter of avatars that are not
 * online (State's 1 online, 3 busy, 0 offline).
 */
public class StatusUtils {

    public static int getStatusLabel(int status) {
        switch (status) {
            case State.STATUS_ONLINE:
                return R.string.ddstr_login_status_online;
            case State.STATUS_DND:
                return R.string.ddstr_login_status_dnd;
            default:
                return R.string.ddstr_login_status_offline;
        }
    }

    public static int getStatusIcon(int status) {
        switch (status) {
            case State.STATUS_ONLINE:
                return R.drawable.dd_online;
            case State.STATUS_DND:
                return R.drawable.dd_dnd;
            default:
                return R.drawable.dd_offline;
        }
    }

    /** The icon of the account's PC client: online (1) or not. */
    public static int getDeviceStatusIcon(int deviceOnline) {
        return deviceOnline == 1 ? R.drawable.dd_device_pc_online : R.drawable.dd_device_pc_offline;
    }

    /**
     * No filter for an online or busy state; grey for any other.
     */
    public static ColorFilter getStatusColorFilter(int status) {
        if (status == State.STATUS_ONLINE || status == State.STATUS_DND) {
            return null;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return new ColorMatrixColorFilter(matrix);
    }

    public static ColorFilter getStatusColorFitler(int status) {
        return getStatusColorFilter(status);
    }
}
