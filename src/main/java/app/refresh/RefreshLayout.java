/*
 * Control surface of the refresh container: most setters and actions return a RefreshLayout so
 * calls can chain, for example setDragRate(0.5f).setReboundDuration(300). It hands out its
 * RefreshEvent kernel and its RefreshContent, starts animators, and accepts headers and footers
 * either at a position or following the content.
 */
package app.refresh;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshLayout {

  @NonNull
  RefreshEvent getKernel();

  RefreshLayout startAnimator(Animator animator, boolean animationOnly);

  RefreshLayout startAnimatorSpinner(Animator animator, boolean animationOnly);

  ValueAnimator createSpinnerAnimator(int moveY);

  /**
   * 设置刷新状态
   *
   * @param state 刷新状态
   */
  RefreshLayout setState(@NonNull RefreshState state);

  @NonNull
  RefreshContent getRefreshContent();

  RefreshLayout setReboundDuration(int duration);

  /**
   * 设置阻尼，用于调整触摸跟手效果
   *
   * @param rate 阻尼值
   */
  RefreshLayout setDragRate(float rate);

  /**
   * 完成刷新/加载动画，并提供弹回时长
   *
   * @param delay 动画弹回的时长
   */
  RefreshLayout finishRefresh(int delay, boolean success);

  RefreshLayout setEnableRefresh(boolean enabled);

  RefreshLayout setRefreshHeaderAt(@NonNull RefreshHeader refreshHeader, int index);

  /**
   * Takes a RefreshHeader; a RefreshFooter passes as well, since it extends RefreshHeader.
   */
  RefreshLayout setRefreshFooter(@NonNull RefreshHeader refreshFooter);

  RefreshLayout setRefreshFooterAt(@NonNull RefreshHeader refreshFooter,
      boolean isFollowContent);

  RefreshLayout setRefreshHeaderFollow(@NonNull RefreshHeader refreshHeader, boolean isFollowContent);

  RefreshLayout autoRefresh();

}
