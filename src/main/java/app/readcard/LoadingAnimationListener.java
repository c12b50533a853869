/*
 * When the loading animation ends, switches the host from the reading view to the result page. It
 * reaches the read-card fragment through the LoadingView's listener, which is cast to
 * LoadingCallback. It reaches the result page through the fragment's guide holder, which is cast
 * to ReadIdentityCardActivity.ReadCardCallback, so either cast throws if another type was set. If
 * the fragment is already detached, a DetachedHideTask is posted; it checks detachment again
 * before resetting the reading state.
 */
package app.readcard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;

import com.drarato.identity.ui.LoadingView;
import com.drarato.identity.ui.ReadIdentityCardActivity;

// 动画播放结束回调，通知结果页
public class LoadingAnimationListener extends AnimatorListenerAdapter {
    public final LoadingView loadingView; // 目标LoadingView

    public LoadingAnimationListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (loadingView.loadingListener != null) { // 目标LoadingView设置了回调监听器
            // Removing the listeners first stops this end callback from running again for the same
            // animation view.
            loadingView.animationView.removeAllAnimatorListeners(); // 移除目标LoadingView动画的回调监听器
            LoadingCallback loadingCallback = (LoadingCallback) loadingView.loadingListener; // 获取目标类，目标类为LoadingCallback类型

            ReadCardFragment.GuideCallback2 guideCallback = loadingCallback.fragment.guideHolder; // 读卡Fragment的回调
            if (guideCallback != null) {
                ((ReadIdentityCardActivity.ReadCardCallback) guideCallback).showResultPage(); // 通知结果界面展示
                loadingCallback.fragment.loadingView.setVisibility(View.GONE); // 隐藏读取中界面
                if (loadingCallback.fragment.isDetached()) { // 读卡Fragment已从Activity中脱离
                    new Handler().postDelayed(new DetachedHideTask(loadingCallback), 300); // 300毫秒后，切换至未读取界面并终止读卡
                }
            }
        }
    }
}
