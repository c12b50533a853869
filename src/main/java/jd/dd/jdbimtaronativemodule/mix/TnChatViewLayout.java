/*
 * Hosts one floor item view together with a loading placeholder and an error placeholder, and
 * switches which of them is visible. initView sizes the layout from entity.style and the maximum
 * width, builds the three children, and registers the layout in TnViewCacheUtils under a key made
 * from the context hash and entity.uuid. Render callbacks from the item view drive
 * switchViewStyle. A failed load goes to retryLoad, which reloads after a growing delay until
 * entity.retryCount reaches mRetryCount and then shows the error view. Tapping the error view
 * resets the count and retries. initView must run before any state switch, because switchViewStyle
 * uses the loading and error views without null checks.
 */
package jd.dd.jdbimtaronativemodule.mix;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.jmworkstation.R;

import jd.dd.jdbimtaronativemodule.bean.TnEntity;
import jd.dd.jdbimtaronativemodule.utils.DisplayUtils;
import jd.dd.jdbimtaronativemodule.utils.TnViewCacheUtils;
import jd.dd.jdbimtaronativemodule.utils.ViewUtils;

public class TnChatViewLayout extends LinearLayout implements View.OnClickListener {

  /**
   * Each constant carries a string code. switchViewStyle compares against toString(), so toString
   * must keep returning that code.
   */
  public enum viewStyle{
    TN("1"),
    LOADING("2"),
    ERROR("3");

    private String value;

    viewStyle(String v) {
      value = v;
    }
    @Override
    public String toString() {
      return value;
    }
    static String getValue(viewStyle _viewStyle) {
      return _viewStyle.value;
    }
  }

  private final Context mContext;
  /**
   * Fallback maximum width in dp. It is converted to pixels when the MaxWidthTN attribute is
   * absent.
   */
  public static final int DEFAULT_DP = 290;
  private static final String TAG = "TnChatViewLayout";
  public TnBaseFloorItemView<?> mTnView;
  private View mLoadingView;

  private View mErrorView;

  private View mLoadingContainer;
  private View mErrorContainer;

  private TextView mTvLoadingContent;

  private TextView mTnErrorText;

  /**
   * Only styles 1 and 3 replace this with mMaxWidth. initTnView hands it to the item view, so it
   * must be final before initTnView runs, which is the order initView follows.
   */
  private int mTnContainerWidth = DisplayUtils.getAppWidth(getContext()); //默认用屏幕宽度
  private int mMaxWidth;

  /**
   * Compared against entity.retryCount. retryDelay below is in milliseconds and doubles after each
   * scheduled retry, capped at 2000: 150, 300, 600, 1200, 2000. Nothing resets it, not even a tap
   * on the error view.
   */
  private int mRetryCount = 3; //默认重试次数
  private int retryDelay = 150;

  private TnEntity mEntity;
  @Nullable
  private TnBridgeEventCallback bridgeEventCallback;
  @Nullable
  private TnBaseFloorItemView.ITNFloorItemViewRenderCallBack floorRenderCallBack;


  public TnChatViewLayout(Context context) {
    super(context);
    mContext = context;
  }

  public TnChatViewLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    getAttrs(attrs);
  }

  public TnChatViewLayout(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    getAttrs(attrs);
  }

  /**
   * 获取用户期望宽度
   *
   * @param attrs
   */
  private void getAttrs(AttributeSet attrs) {
    // Index 0 is the first attribute in the MaxWidthTN styleable. Without it the value defaults to
    // DEFAULT_DP in pixels. The TypedArray must be recycled afterwards.
    TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MaxWidthTN);
    mMaxWidth = array
        .getDimensionPixelSize(0, DisplayUtils.dip2px(mContext, DEFAULT_DP));
    array.recycle();
  }


  private View initLoading() {
    // The view is inflated with a null parent, so the XML root's layout params are dropped.
    // initView supplies params when it adds the view.
    View loading = LayoutInflater.from(mContext).inflate(R.layout.tn_loading_layout, null);
    SimpleDraweeView simpleDraweeView = loading.findViewById(R.id.iv_image);
    displayLoading(simpleDraweeView);
    mLoadingContainer = loading.findViewById(2131303677);
    mTvLoadingContent = loading.findViewById(R.id.tn_loading_text);
    return loading;
  }

  private View initErrorView() {
    View errorView = LayoutInflater.from(mContext).inflate(R.layout.tn_error_layout, null);
    mErrorContainer = errorView.findViewById(R.id.cl_root);
    mTnErrorText = (TextView) errorView.findViewById(R.id.tn_error_text);
    mErrorContainer.setOnClickListener(this);
    return errorView;
  }

  /**
   * mTnView is assigned before Render, so callbacks fired during rendering already see a non-null
   * view. Each callback updates visibility first and then forwards to floorRenderCallBack, if one
   * is set.
   */
  private TnBaseFloorItemView<?> initTnView() {
    mTnView = new TnFloorItemView(mContext, mEntity);
    mTnView.setContainerWidth(mTnContainerWidth);
    mTnView.setBridgeEventCallback(bridgeEventCallback);
    mTnView.setCallback(
        new TnBaseFloorItemView.ITNFloorItemViewRenderCallBack() {
          @Override
          public void showLoading() {
            switchViewStyle(viewStyle.getValue(viewStyle.LOADING));
            if (floorRenderCallBack != null) {
              floorRenderCallBack.showLoading();
            }
          }

          @Override
          public void dismissLoading() {
            switchViewStyle(viewStyle.getValue(viewStyle.TN));
            if (floorRenderCallBack != null) {
              floorRenderCallBack.dismissLoading();
            }
          }

          @Override
          public void onLoadFailed(String errorTitle, String errorMessage) {
            // A failure does not show the error view directly. retryLoad decides between another
            // loading attempt and the error state.
            retryLoad();
            if (floorRenderCallBack != null) {
              floorRenderCallBack.onLoadFailed(errorTitle, errorMessage);
            }
          }
        });
    mTnView.Render(mEntity);
    return mTnView;
  }

  /**
   * 交互栏详情发起请求重载
   */
  private void retryLoad() {
    if (mTnView == null) {
      return;
    }
    if (mEntity != null && mEntity.retryCount >= mRetryCount) {
      if (mTnErrorText != null) {
        mTnErrorText.setText(R.string.tn_loading_error);
      }
      switchViewStyle(viewStyle.getValue(viewStyle.ERROR));
      return;
    }
    switchViewStyle(viewStyle.getValue(viewStyle.LOADING));
    mTnView.postDelayed(() -> {
      if (mEntity != null) {
        mEntity.retryCount++;
      }
      if (mTnView != null && mEntity != null) {
        mTnView.reload();
      }
      // Backoff for the next retry, doubled and capped at 2000 ms.
      retryDelay = Math.min(retryDelay * 2, 2000);
    }, retryDelay);
  }

  /**
   * 切换tn视图样式
   *
   * @param front 想切换到哪个视图
   */
  private void switchViewStyle(String front) {
    if (front.equals(viewStyle.TN.toString())) {
      if (mTnView != null) {
        mTnView.setVisibility(VISIBLE);
      }
      mErrorView.setVisibility(GONE);
      mLoadingView.setVisibility(GONE);
    } else if (front.equals(viewStyle.LOADING.toString())) {
      if (mTnView != null) {
        mTnView.setVisibility(GONE);
      }
      mErrorView.setVisibility(GONE);
      mLoadingView.setVisibility(VISIBLE);
    } else if (front.equals(viewStyle.ERROR.toString())) {
      if (mTnView != null) {
        mTnView.setVisibility(GONE);
      }
      mErrorView.setVisibility(VISIBLE);
      mLoadingView.setVisibility(GONE);
    }
  }

  /**
   * 初始化TNview
   *
   * @param entity
   */
  public void initView(TnEntity entity, int maxWidth) {
    // maxWidth is in dp. Zero or a negative value keeps the attribute or default width. Styles 1
    // and 3 use that fixed width; every other style matches the parent's width.
    mEntity = entity;
    if (maxWidth > 0) {
      mMaxWidth = DisplayUtils.dip2px(mContext, maxWidth);
    }
    int style = entity.style;
    if (style == 1) {
      setLayoutParams(mMaxWidth, LayoutParams.WRAP_CONTENT);
      mTnContainerWidth = mMaxWidth;
    } else if (style == 2) {
      setLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    } else if (style == 3) {
      setLayoutParams(mMaxWidth, LayoutParams.WRAP_CONTENT);
      mTnContainerWidth = mMaxWidth;
    } else {
      setLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
    // The loading and error views are built before the item view, so switchViewStyle finds them if
    // render callbacks arrive while initTnView is running.
    mLoadingView = initLoading();
    mErrorView = initErrorView();
    mTnView = initTnView();
    //初始化视图完成,这里等尺寸更新
    TnViewCacheUtils.TnView tnWebView = new TnViewCacheUtils.TnView(this);
    TnViewCacheUtils.put(
        TnViewCacheUtils.getCacheKey(String.valueOf(mContext .hashCode()),entity.uuid),
        tnWebView);
    // Clearing the children lets initView run again on a reused layout. The placeholders get
    // match-parent width and 120 dp height; the item view is added with whatever params it already
    // has.
    removeAllViews();
    LayoutParams layoutParams = new LayoutParams(
        LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(mContext, 120));
    addView(mErrorView, layoutParams);
    addView(mLoadingView, layoutParams);
    if (mTnView != null) {
      addView(mTnView);
    }
    applyUIMode();
  }

  public void setFloorRenderCallBack(
      @Nullable TnBaseFloorItemView.ITNFloorItemViewRenderCallBack floorRenderCallBack) {
    this.floorRenderCallBack = floorRenderCallBack;
  }

  public void setRetryCount(int retryCount) {
    mRetryCount = retryCount;
  }

  public int getRetryCount() {
    return mRetryCount;
  }

  /**
   * 更新某个消息的额外信息
   *
   * @param extra
   */
  public void notifyExtraInfoChange(String extra, String messageId) {
    // Not null-checked, so calling it before initView fails.
    mTnView.notifyExtraInfoChange(extra, messageId);
  }

  /**
   * Both arguments are ignored. The single hosted item view is always returned.
   */
  public View getTnView(String messageId, int itemType) {
    return mTnView;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * 尺寸变化
   */
  public void sizeChange(int width, int height) {
    // A non-positive height is ignored. One params object is applied to the item view and to this
    // layout.
    if (height <= 0) {
      return;
    }
    LayoutParams tnParams = new LayoutParams(width, height);
    if (mTnView != null) {
      mTnView.setLayoutParams(tnParams);
    }
    setLayoutParams(tnParams);
  }

  /**
   * 重新设置宽高
   *
   * @param width
   * @param height
   */
  public void setLayoutParams(int width, int height) {
    LayoutParams tnParams = new LayoutParams(width, height);
    if (mTnView != null) {
      mTnView.setLayoutParams(tnParams);
    }
    setLayoutParams(tnParams);
  }

  /**
   * 应用皮肤包
   */
  public void applyUIMode() {
    // Re-applies backgrounds and text colours to both placeholders and refreshes the item view.
    // Any exception from these calls is caught and dropped.
    try {
      ViewUtils.setBackgroundRes(mLoadingContainer, R.drawable.tn_loading_layout_bg);
      ViewUtils.setTextColor(mTvLoadingContent, R.color.black);
      ViewUtils.setBackgroundRes(mErrorContainer, R.drawable.tn_loading_layout_bg);
      ViewUtils.setTextColor(mTnErrorText, R.color.black);
      if (mTnView != null) {
        mTnView.refresh();
      }
    } catch (Exception e) {

    }
  }

  private void displayLoading(SimpleDraweeView simpleDraweeView) {
    // Builds a res: URI whose path is the drawable id. Auto-play makes the animated loading image
    // run without a separate start call.
    Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.tn_chat_single_msg_loading)).build();
    simpleDraweeView.setController(Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build());
  }


  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Resetting the count gives a manual retry a fresh budget of mRetryCount attempts.
    if (id == R.id.cl_root) {//点击加载详情的错误视图
      if (mEntity != null) {
        mEntity.retryCount = 0;
      }
      retryLoad();
    }
  }

  @Override
  public void setOnClickListener(@Nullable OnClickListener l) {
    // The listener is wrapped, so a null listener still installs a non-null wrapper, and that
    // leaves the view clickable.
    super.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (l != null) {
          l.onClick(v);
        }
      }
    });
  }

  /**
   * 获取气泡自定义bundle
   *
   * @return
   */
  public Bundle getBundle() {
    // Returns null when initView has not set an entity.
    if (mEntity != null) {
      return mEntity.bundle;
    }

    return null;
  }

  /**
   * 同步通知memory-data
   * @param memoryData
   */
  public void syncMemoryBundle(Bundle memoryData) {
    // memoryData is nested under "state" in a new bundle, which is stored as "cacheData" in the
    // entity bundle. The item view then reloads to pick it up. Nothing happens if the entity or
    // its bundle is null.
    if (mEntity != null && mEntity.bundle != null) {
      Bundle state = new Bundle();
      state.putBundle("state",memoryData);
      mEntity.bundle.putBundle("cacheData",state);
      if (mTnView != null) {
        mTnView.reload();
      }
    }
  }

  public void setBridgeEventCallback(
      @Nullable TnBridgeEventCallback bridgeEventCallback) {
    // Kept for later initTnView calls and also pushed to the current item view, if one exists.
    this.bridgeEventCallback = bridgeEventCallback;
    if (mTnView != null) {
      mTnView.setBridgeEventCallback(bridgeEventCallback);
    }
  }
}
