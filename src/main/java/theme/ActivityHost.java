/*
 * Lets a host report dark mode, RTL layout and its Activity.
 */
package theme;

import android.app.Activity;

/**
 * 定义 Activity 统一设置接口
 *
 */
public interface ActivityHost {
    boolean isDarkMode();

    boolean isRtl();

    Activity getActivity();
}
