/*
 * Loading listener that carries only a reference to the read-card fragment;
 * LoadingAnimationListener casts the loading view's listener to this type to reach that fragment.
 */
package app.readcard;

import com.drarato.identity.ui.LoadingView;

// 读取中动画的回调监听器
public class LoadingCallback implements LoadingView.LoadingListener {
    public final ReadCardFragment fragment; // 读卡的Fragment

    public LoadingCallback(ReadCardFragment readCardFragment) {
        this.fragment = readCardFragment;
    }
}
