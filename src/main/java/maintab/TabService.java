package maintab;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * The main screen's tab service ("/app/MainTabService"): other modules open the main screen on a
 * tab and add, remove and update its bottom tabs through it.
 */
public interface TabService {

    void toMainActivity(Context context, String tabName);

    void addTab(@NonNull String mopId, int clickEvent, int ifExpoEvent,
                Drawable iconNormal, Drawable iconSelected, int iconNormalTextColor,
                int iconSelectTextColor, boolean isClickToastShow, String clickToastTip,
                boolean bigIconPattern, boolean isVisible);

    void removeTab(String mopId);

    void updateMessageCount(@NonNull String mopId, int count);

    void updateTipsDotShow(@NonNull String mopId, boolean isShow);

    void updateTabVisible(@NonNull String mopId, boolean visible);

    void updateText(String mopId, String text);

    void updateErrorView(@NonNull String mopId, boolean enable);

    void setFunUnavailable(String mopId, boolean isFunUnavailable);

    void setClickToastTip(String mopId, String tips);
}
