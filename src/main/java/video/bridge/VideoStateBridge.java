/*
 * Contract for registering a user-state change listener and passing on Android activity results.
 */
package video.bridge;

import android.content.Intent;

import com.tencent.tbs.video.interfaces.IUserStateChangedListener;

public interface VideoStateBridge {
    void setUserStateListener(IUserStateChangedListener listener);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
