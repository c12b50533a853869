/*
 * Hosts a floor item view, a loading placeholder and an error placeholder with a back button in a
 * container sized to the parent's width and a given height. initView reads the inner tnEntity,
 * builds the three views, and registers the layout in TnDialogCacheUtils under a key from the
 * bundle's "pageUUID" and msgId, optionally observing size changes. A render failure shows the
 * error view and calls retryLoad, which schedules at most one delayed reload at a time until
 * MAX_RETRY_COUNT is reached. The back button reports false through OnShowListener. The
 * constructors never assign mContext, so setContext must be called before initView.
 */
package jd.dd.jdbimtaronativemodule.mix;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.jmworkstation.R;

import jd.dd.jdbimtaronativemodule.bean.TnDialogEntity;
import jd.dd.jdbimtaronativemodule.utils.DisplayUtils;
import jd.dd.jdbimtaronativemodule.utils.TnDialogCacheUtils;
import jd.dd.jdbimtaronativemodule.utils.TnViewCacheUtils;

public class TnDialogViewLayout extends LinearLayout implements View.OnClickListener {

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

  private static final String TAG = "TnDialogViewLayout";

  /**
   * Fixed retry ceiling compared against tnEntity.retryCount. Unlike the chat layout, there is no
   * setter.
   */
  private static final int MAX_RETRY_COUNT = 3; //默认重试次数为3

  public TnBaseFloorItemView<?> mTnView;
  private View mLoadingView;
  private View mErrorView;
  private View mLoadingContainer;
  private View mErrorContainer;
  private TextView mTvLoadingContent;
  private OnShowListener mOnShowListener;
  private TextView mTnErrorText;
  private TextView mTnErrorBtn;

  private int retryDelay = 150;
  /**
   * True from the moment a reload is scheduled until its task runs. While set, retryLoad returns
   * at once, so only one delayed reload is queued at a time.
   */
  private boolean mRetryPending = false;
  private String mPageType = "tn_drawer";
  private TnDialogEntity mEntity;

  /**
   * Assigned only by setContext. Inflation in initLoading needs it to be non-null.
   */
  private Context mContext;

  public TnDialogViewLayout(Context context) {
    super(context);
  }

  public TnDialogViewLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    getAttrs(attrs);
  }

  public TnDialogViewLayout(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    getAttrs(attrs);
  }

  private void getAttrs(AttributeSet attrs) {

  }

  public interface OnShowListener{

    void show(boolean isShow);
  }


  private View initLoading() {
    View loading = LayoutInflater.from(mContext).inflate(R.layout.tn_loading_layout, null);
    SimpleDraweeView simpleDraweeView = loading.findViewById(R.id.iv_image);
    displayLoading(simpleDraweeView);
    mLoadingContainer = loading.findViewById(2131303677);
    mTvLoadingContent = loading.findViewById(R.id.tn_loading_text);
    return loading;
  }

  /**
   * The back button is made visible here. Both the error container and the button route to
   * onClick.
   */
  private View initErrorView() {
    View errorView = LayoutInflater.from(mContext).inflate(R.layout.tn_error_layout, null);
    mErrorContainer = errorView.findViewById(R.id.cl_root);
    mTnErrorBtn = errorView.findViewById(R.id.tn_back_btn);
    mTnErrorBtn.setVisibility(VISIBLE);
    mTnErrorText = (TextView) errorView.findViewById(R.id.tn_error_text);
    mErrorContainer.setOnClickListener(this);
    mTnErrorBtn.setOnClickListener(this);
    return errorView;
  }

  private TnBaseFloorItemView<?> initTnView() {
    // Captured once per initTnView. Every success or failure report measures time from this point,
    // including time spent in retries.
    long timeStamp = System.currentTimeMillis();
    mTnView = new TnFloorItemView(mContext, mEntity.tnEntity);
    mTnView.setContainerWidth(DisplayUtils.getAppWidth(mContext)); //默认用屏幕宽度
    mTnView.setCallback(
        new TnBaseFloorItemView.ITNFloorItemViewRenderCallBack() {
          @Override
          public void showLoading() {
            switchViewStyle(viewStyle.getValue(viewStyle.LOADING));
          }
          @Override
          public void dismissLoading() {
            switchViewStyle(viewStyle.getValue(viewStyle.TN));
            reportSuccess(System.currentTimeMillis() - timeStamp);
          }

          @Override
          public void onLoadFailed(String errorTitle, String errorMessage) {
            if (mEntity != null) {
              if (mEntity.tnEntity.retryCount > MAX_RETRY_COUNT &&
                  mTnErrorText != null) {
                mTnErrorText.setText(R.string.tn_loading_error);
              }
            }
            // The error view is shown first, and retryLoad then switches to loading if attempts
            // remain. It stays on the error view only when the budget is spent or a reload is
            // already pending.
            switchViewStyle(viewStyle.getValue(viewStyle.ERROR));
            retryLoad();
            try {
              // Any exception from reporting is swallowed so it cannot disturb the retry path.
              reportErr(System.currentTimeMillis() - timeStamp,errorTitle,"downloadFailed");
            } catch (Exception e) {
            }
          }
        });
    mTnView.Render(mEntity.tnEntity);
    return mTnView;
  }

  /**
   * 交互栏详情发起请求重载
   */
  private void retryLoad() {
    if (mTnView == null) {
      return;
    }
    if (mRetryPending) {
      return;
    }
    if (mEntity != null && mEntity.tnEntity.retryCount >= MAX_RETRY_COUNT) {
      if (mTnErrorText != null) {
        mTnErrorText.setText(R.string.tn_loading_error);
      }
      switchViewStyle(viewStyle.getValue(viewStyle.ERROR));
      return;
    }
    switchViewStyle(viewStyle.getValue(viewStyle.LOADING));
    mRetryPending = true;
    mTnView.postDelayed(() -> {
      mRetryPending = false;
      if (mEntity != null) {
        mEntity.tnEntity.retryCount++;
      }
      if (mTnView != null && mEntity != null) {
        mTnView.reload();
      }
      // Backoff doubles per scheduled retry, capped at 2000 ms, and is never reset.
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
  public void initView(TnDialogEntity entity) {
    // Height -1 equals LayoutParams.MATCH_PARENT, so this overload fills the parent in both
    // directions without size observation.
    initView(entity,false,-1);
  }

  /**
   * mEntity must be set before initTnView, which reads mEntity.tnEntity.
   */
  public void initView(TnDialogEntity entity, boolean observer, int height) {
    this.mEntity = entity;
    mLoadingView = initLoading();
    mErrorView = initErrorView();
    mTnView = initTnView();
    // Applies the same match-parent width and given height to the three children and to this
    // layout.
    setLayoutParams(
        LayoutParams.MATCH_PARENT,
        height);
    //初始化视图完成,这里等尺寸更新
    TnDialogCacheUtils.TnView tnWebView = new TnDialogCacheUtils.TnView(this);
    //放入到全局
    try {
      // A null bundle or any other exception here is swallowed. The views are still added but the
      // layout is not cached or observed.
      String cacheKey = TnViewCacheUtils
          .getCacheKey(entity.tnEntity.bundle.getString("pageUUID"),entity.msgId);
      TnDialogCacheUtils.put(cacheKey,tnWebView);
      if (observer) {
        TnDialogCacheUtils.observeSizeChange(cacheKey,tnWebView);
      }
    } catch (Exception e) {

    }
    removeAllViews();
    // No params are passed, so each child keeps the params set by setLayoutParams above.
    addView(mErrorView);
    addView(mLoadingView);
    if (mTnView != null) {
      addView(mTnView);
    }
    applyUIMode();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setContext(Context context) {
    mContext = context;
  }

  public void setPageType(String pageType) {
    mPageType = pageType;
  }

  /**
   * 尺寸变化
   */
  public void sizeChange(int width, int height) {
    // A non-positive height is ignored. Valid sizes go through the overload so all three children
    // resize together.
    if (height <= 0) {
      return;
    }
    setLayoutParams(width, height);
  }

  /**
   * 重新设置宽高
   *
   * @param width
   * @param height
   */
  public void setLayoutParams(int width, int height) {
    // Children that do not exist yet are skipped. The final call resolves to the inherited
    // setLayoutParams(ViewGroup.LayoutParams).
    LayoutParams tnParams = new LayoutParams(width, height);
    if (mTnView != null) {
      mTnView.setLayoutParams(tnParams);
    }
    if (mLoadingView != null) {
      mLoadingView.setLayoutParams(tnParams);
    }
    if (mErrorView != null) {
      mErrorView.setLayoutParams(tnParams);
    }
    setLayoutParams(tnParams);
  }

  /**
   * 应用皮肤包
   */
  public void applyUIMode() {
  }

  private void displayLoading(SimpleDraweeView simpleDraweeView) {
    Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.tn_chat_single_msg_loading)).build();
    simpleDraweeView.setController(Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build());
  }
  public void setOnShowListener(
      OnShowListener listener) {
    mOnShowListener = listener;
  }

  /**
   * Does nothing when no listener has been set.
   */
  public void show(boolean isShow) {
    if (mOnShowListener != null) {
      mOnShowListener.show(isShow);
    }
  }


  @Override
  public void onClick(View v) {
    int id = v.getId();
    // A tap on the error container resets the count so a manual retry gets the full budget. It is
    // still ignored while a reload is pending.
    if (id == R.id.cl_root) { //点击加载详情的错误视图
      if (mEntity != null) {
        mEntity.tnEntity.retryCount = 0;
      }
      retryLoad();
    }
    else if (R.id.tn_back_btn == id) {
      // The back button only asks the listener to hide. It does not touch retry state.
      show(false);
    }
  }

  private void reportErr(long spendTime,String errorMessage, String screenRenderingTime) {
  }

  private void reportSuccess(long spendTime) {
  }

}
