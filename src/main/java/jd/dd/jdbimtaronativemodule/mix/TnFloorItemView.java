/*
 * Renders a floor item by building a TN card container inside this view group and feeding it the
 * entity's Bundle as JSON data. Render, onReload and onRefresh all funnel into
 * initializeAndLoadData. On the first call it creates the card container from the activity's
 * shared page container. It then converts the bundle into a data wrapper, loads it with a callback
 * and attaches the container's root view at index 0. The data wrapper is cached across calls and
 * rebuilt only on reload, and data changes coming from the container are batch-applied to it.
 * Failures are reported through callback.onLoadFailed on the main thread, and onDestroy sets a
 * flag that the load callbacks check before touching the view.
 */
package jd.dd.jdbimtaronativemodule.mix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.silk.api.ITNCardContainer;
import com.jd.silk.api.ITNPageContainer;
import com.jd.silk.api.TNDataUtils;
import com.jd.silk.api.TNDataWrapper;
import com.jd.taronative.api.TNContainerConfig;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.api.interfaces.LoadCallback;
import com.jd.taronative.api.interfaces.templatefetcher.TNLoadInfo;

import java.lang.ref.WeakReference;

import jd.dd.jdbimtaronativemodule.bean.TnBaseEntity;
import jd.dd.jdbimtaronativemodule.helper.TNContainerHelper;
import jd.dd.jdbimtaronativemodule.log.LogProxy;
import jd.dd.jdbimtaronativemodule.page.TnPageContainerMgr;
import jd.dd.jdbimtaronativemodule.utils.TnBundleUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Taro Native 楼层渲染view
 */
@SuppressLint("ViewConstructor")
public class TnFloorItemView extends TnBaseFloorItemView<ITNCardContainer> {
    public static final String TAG = "TnFloorItemView";

    /**
     * Passed to the container builder, so it only takes effect if setContainerWidth runs before
     * the container is first created; otherwise it stays 0.
     */
    private int mContainerWidth;

    /**
     * Also read by the dataOperator lambda and cleared in onDestroy; while it is non-null, a
     * non-reload load skips the data step entirely.
     */
    private TNDataWrapper dataWrapper = null;  // 数据源对象，非重载时复用，不用重新生成

    // 容器是否已销毁标志
    private volatile boolean isDestroyed = false;

    public TnFloorItemView(Context context, TnBaseEntity entity) {
        super(context, entity);
    }

    public TnFloorItemView(Context context, AttributeSet attrs, TnBaseEntity entity) {
        super(context, attrs, entity);
    }

    @Override
    protected TNContainerConfig.Builder initTNContainerHelper(Object builder) {
        // Casts the context to Activity, so this view needs an Activity context; a
        // ClassCastException here is caught by createTNContainer and reported as a create failure.
        mTnContainerHelper = new TNContainerHelper((Activity) getContext(), null);
        //添加通用bridge
        return mTnContainerHelper.registerTNCommonBridge((TNContainerConfig.Builder) builder);
    }

    @Override
    public void Render(TnBaseEntity tnBaseEntity) {
        // A null entity is reported as data-not-available before any container work, and mEntity
        // keeps its previous value.
        if (tnBaseEntity == null) {
            notifyLoadFailed(TnBridgeModule.ErrCode.JDIMErrorTNFloorDataNotAvailable.toString(), "tnBaseEntity is null");
            LogProxy.w(TAG, "tnBaseEntity is null");
            return;
        }

        // 初始化容器并加载数据
        initializeAndLoadData(tnBaseEntity, false);
    }

    /**
     * 初始化容器并加载数据的核心方法
     *
     * @param tnBaseEntity 包含模板信息和数据的实体对象
     * @param isReload     标识是否为重新加载，true表示重载，false表示首次加载
     */
    private void initializeAndLoadData(TnBaseEntity tnBaseEntity, boolean isReload) {
        // mEntity is stored first so onReload and onRefresh can replay the load with this entity;
        // this catch is an outer guard, since the sync method catches its own exceptions.
        try {
            // 缓存当前实体对象，供后续操作使用
            mEntity = tnBaseEntity;

            // 执行同步初始化和数据加载
            syncInitializeAndLoadData(tnBaseEntity, isReload);

        } catch (Exception e) {
            // 记录初始化失败的具体错误信息
            String errMsg = isReload ? "Data reload failed" : "Mock Data init failed";
            notifyLoadFailed(TnBridgeModule.ErrCode.JDIMErrorTNFloorDataNotAvailable.toString(), errMsg);
            LogProxy.w(TAG, errMsg, e);
        }
    }

    /**
     * 同步初始化和数据加载的执行方法
     *
     * @param tnBaseEntity 包含模板信息的实体对象
     * @param isReload     标识是否为重载操作
     */
    private void syncInitializeAndLoadData(TnBaseEntity tnBaseEntity, boolean isReload) {
        // The container is created at most once: when tnContainer already exists only data is
        // loaded, so a later entity's module, templateId, url and md5 are not applied to it.
        try {
            // 检查传入的实体对象是否为空
            if (tnBaseEntity == null) {
                notifyLoadFailed(TnBridgeModule.ErrCode.JDIMErrorTNCreateViewFailed.toString(), "Entity is null, cannot create container");
                LogProxy.w(TAG, "Entity is null, cannot create container");
                return;
            }

            // 如果容器已存在，直接执行数据加载
            if (tnContainer != null) {
                loadDataToContainer(tnBaseEntity, isReload);
                return;
            }

            // 检查容器可用性，如果为空则创建新容器
            if (isContainerNotAvailable(tnBaseEntity)) {
                // createTNContainer has already sent the specific failure reason, so this path
                // only returns.
                return;
            }

            // 容器创建成功后，执行数据加载
            loadDataToContainer(tnBaseEntity, isReload);

        } catch (Exception e) {
            // 处理同步方式下的异常情况
            String errMsg = isReload ? "Data reload failed" : "Mock Data init failed";
            notifyLoadFailed(TnBridgeModule.ErrCode.JDIMErrorTNFloorDataNotAvailable.toString(), errMsg);
            LogProxy.w(TAG, errMsg, e);
        }
    }

    /**
     * 异步初始化和数据加载的执行方法
     *
     * @param tnBaseEntity 包含模板信息的实体对象
     * @param isReload     标识是否为重载操作
     */
    private void asyncInitializeAndLoadData(TnBaseEntity tnBaseEntity, boolean isReload) {
        try {
            // 检查传入的实体对象是否为空
            if (tnBaseEntity == null) {
                notifyLoadFailed(TnBridgeModule.ErrCode.JDIMErrorTNCreateViewFailed.toString(), "Entity is null, cannot create container");
                LogProxy.w(TAG, "Entity is null, cannot create container");
                return;
            }

            // 如果容器已存在，直接执行数据加载
            if (tnContainer != null) {
                loadDataToContainer(tnBaseEntity, isReload);
                return;
            }

            createTNContainerAsync(tnBaseEntity, isReload);

        } catch (Exception e) {
            String errMsg = isReload ? "Data reload failed" : "Mock Data init failed";
            notifyLoadFailed(TnBridgeModule.ErrCode.JDIMErrorTNFloorDataNotAvailable.toString(), errMsg);
            LogProxy.w(TAG, errMsg, e);
        }
    }

    /**
     * 校验异步创建容器所需的加载信息、Builder 和页面容器
     *
     * @param tnBaseEntity 实体对象
     * @param isReload     标识是否为重载操作
     */
    private void createTNContainerAsync(TnBaseEntity tnBaseEntity, boolean isReload) {
        // Runs the same load-info, builder and page-container checks as createTNContainer, each
        // reporting a create-failed code when its result is null.
        TNLoadInfo tnLoadInfo = createTNLoadInfo(tnBaseEntity);
        if (tnLoadInfo == null) {
            notifyLoadFailed(TnBridgeModule.ErrCode.JDIMErrorTNCreateViewFailed.toString(), "TNLoadInfo is null");
            LogProxy.e(TAG, "TNLoadInfo is null");
            return;
        }

        removeAllViews();

        if (getTNContainerBuilder(this, tnBaseEntity, tnLoadInfo) == null) {
            notifyLoadFailed(TnBridgeModule.ErrCode.JDIMErrorTNCreateViewFailed.toString(), "TN container builder is null");
            LogProxy.e(TAG, "TN container builder is null");
            return;
        }

        if (TnPageContainerMgr.getOrCreatePageContainer(getActivity()) == null) {
            notifyLoadFailed(TnBridgeModule.ErrCode.JDIMErrorTNCreateViewFailed.toString(), "Page container is null");
            LogProxy.e(TAG, "Page container is null");
            return;
        }

        new WeakReference<>(this);
        new WeakReference<>(tnBaseEntity);
    }

    /**
     * 检查容器可用性并在必要时创建新容器
     *
     * @param tnBaseEntity 实体对象
     * @return true表示容器不可用，false表示容器可用
     */
    private boolean isContainerNotAvailable(@NonNull TnBaseEntity tnBaseEntity) {
        // 如果容器已经可用，直接返回false表示容器可用
        if (tnContainer != null) {
            // syncInitializeAndLoadData already returns before reaching here when a container
            // exists, so this branch only matters for other callers.
            return false;
        }

        // 容器不可用时，创建容器信息并立即创建容器
        TNLoadInfo tnLoadInfo = createTNLoadInfo(tnBaseEntity);

        // 创建TN容器实例
        if (!createTNContainer(tnBaseEntity, tnLoadInfo)) {
            // The failure reason was already notified inside createTNContainer; this log only
            // marks that creation did not succeed.
            LogProxy.w(TAG, "Failed to create TN container");
            return true;  // 容器创建失败，不可用
        }

        return false;  // 容器创建成功，可用
    }

    /**
     * 创建TN加载所需的LoadInfo信息
     * 封装模板信息，供TN容器加载使用
     *
     * @param tnBaseEntity 包含模板和模块信息的实体对象
     * @return 配置好的TNLoadInfo对象，如果实体为空则返回null
     */
    @Nullable
    private TNLoadInfo createTNLoadInfo(TnBaseEntity tnBaseEntity) {
        // 参数校验：实体对象不能为空
        if (tnBaseEntity == null) return null;

        // 构建TN加载信息对象，包含加载所需的必要参数
        return TNLoadInfo.Companion.create()
                .module(tnBaseEntity.moduleName)        // 模块名称
                .templateId(tnBaseEntity.templateId)    // 模板ID
                .fileUrl(tnBaseEntity.url)              // 模板文件URL
                .fileMd5(tnBaseEntity.md5)              // 文件MD5校验码
                .supportLowerVersion(true);  // 支持低版本兼容，设置为true以提高兼容性
    }

    /**
     * 将数据加载到TN容器中的核心方法
     * 仅在首次加载或重载时根据Bundle生成新的数据包装器，否则复用已有的数据源
     *
     * @param tnBaseEntity 包含业务数据的实体对象
     * @param isReload     标识是否为重载操作
     */
    private void loadDataToContainer(TnBaseEntity tnBaseEntity, boolean isReload) {
        // 检查TN容器实例是否存在，容器不存在无法加载数据
        if (tnContainer == null) {
            // After a successful create tnContainer is set, so this branch covers a container that
            // was never created.
            LogProxy.w(TAG, "tnContainer is null, cannot load data");
            notifyLoadFailed(TnBridgeModule.ErrCode.JDIMErrorTNFloorDataNotAvailable.toString(), "Container is not available");
            return;
        }

        // 检查实体对象和Bundle数据是否有效
        if (tnBaseEntity == null || tnBaseEntity.bundle == null) {
            LogProxy.w(TAG, "tnBaseEntity or bundle is null, cannot load data");
            notifyLoadFailed(TnBridgeModule.ErrCode.JDIMErrorTNFloorDataNotAvailable.toString(), "Entity data is invalid");
            return;
        }

        // 复用或创建数据源 - 缓存机制
        // 只在首次加载或重载时创建新的数据源
        if (dataWrapper == null || isReload) {
            // Example: the first Render sees dataWrapper null and builds and loads it; a second
            // Render (isReload false) skips this whole block, so neither loadData nor the load
            // callback runs; onReload, or onRefresh with a color change, passes true and rebuilds.
            try {
                // 将Android Bundle转换为JSONObject格式，便于TN解析
                JSONObject bodyJson = TnBundleUtils.bundleToJsonObject(tnBaseEntity.bundle);
                // On a null conversion result dataWrapper keeps its previous value and nothing is
                // loaded.
                if (bodyJson == null) {
                    LogProxy.w(TAG, "Failed to convert bundle to JSONObject");
                    notifyLoadFailed(TnBridgeModule.ErrCode.JDIMErrorTNFloorDataNotAvailable.toString(), "Failed to convert bundle data");
                    return;
                }

                // 生成数据源 - 使用JSON字符串作为标识
                dataWrapper = TNDataUtils.Companion.generateDataWrapper(bodyJson, bodyJson.toString());

                // 加载数据到容器
                tnContainer.loadData(dataWrapper, createLoadCallback());

                // 数据设置后，根view尚未添加时添加到当前布局
                addRootViewIfNeeded();
                LogProxy.d(TAG, "loadDataToContainer success " + tnBaseEntity.templateId);

            } catch (Exception e) {
                // Any exception from conversion, wrapper generation, loadData or attaching the
                // root view lands here, and by then dataWrapper may already point at the new
                // wrapper.
                LogProxy.e(TAG, "Error creating data wrapper", e);
                notifyLoadFailed(TnBridgeModule.ErrCode.JDIMErrorTNFloorDataNotAvailable.toString(), "Error creating data wrapper: " + e.getMessage());
            }
        }
    }

    /**
     * 容器根view未挂载时添加到当前布局最底层
     */
    private void addRootViewIfNeeded() {
        if (tnContainer != null) {
            View rootView = tnContainer.getRootView();
            // The parent check stops repeated loads from adding the root view twice, because
            // addView throws for a child that already has a parent; index 0 puts it beneath any
            // other children.
            if (rootView.getParent() == null) {
                LogProxy.d(TAG, "TN view add to root for show!!!!");
                addView(rootView, 0);
            }
        }
    }

    /**
     * 创建数据加载回调
     */
    private LoadCallback createLoadCallback() {
        // 使用弱引用避免内存泄漏
        WeakReference<TnFloorItemView> viewRef = new WeakReference<>(this);

        // The callback may arrive off the main thread, so each branch checks the weak reference
        // and the destroyed flag on arrival and again inside the posted runnable, since the view
        // can be destroyed between the post and the run.
        return new LoadCallback() {
            @Override
            public void onFail(@NonNull ErrorInfo errorInfo) {
                TnFloorItemView view = viewRef.get();
                if (view != null && !view.isDestroyed) {
                    LogProxy.e(TAG, "TN load fail: " + errorInfo.getMsg());

                    // 在 UI 线程中执行，携带错误信息
                    view.runOnUiThread(() -> {
                        TnFloorItemView safeView = viewRef.get();
                        if (safeView != null && !safeView.isDestroyed) {
                            // The container's numeric error code is passed as the channel code
                            // string, unlike the named ErrCode values used elsewhere.
                            safeView.notifyLoadFailed(String.valueOf(errorInfo.getCode()), errorInfo.getMsg());
                        } else {
                            LogProxy.w(TAG, "View is invalid when executing load fail callback on UI thread");
                        }
                    });
                } else {
                    LogProxy.w(TAG, "View is invalid, skip load fail callback");
                }
            }

            @Override
            public void onSuccess() {
                TnFloorItemView view = viewRef.get();
                if (view != null && !view.isDestroyed) {
                    LogProxy.d(TAG, "TN load success");

                    // 在 UI 线程中执行，进行 UI 操作
                    view.runOnUiThread(() -> {
                        TnFloorItemView safeView = viewRef.get();
                        if (safeView != null && !safeView.isDestroyed) {

                            // 通知加载成功
                            if (safeView.callback != null) {
                                // Success is surfaced only by dismissing the loading indicator;
                                // there is no separate success notification.
                                safeView.callback.dismissLoading();
                            }
                        } else {
                            LogProxy.w(TAG, "View is invalid when executing load success callback on UI thread");
                        }
                    });
                } else {
                    LogProxy.w(TAG, "View is invalid, skip load success callback");
                }
            }

        };
    }

    /**
     * 创建TN容器实例的核心方法
     *
     * @param tnBaseEntity 包含业务数据的实体对象
     * @param tnLoadInfo   TN加载信息，包含模板ID、版本等
     * @return 容器创建结果，true表示成功，false表示失败
     */
    private boolean createTNContainer(TnBaseEntity tnBaseEntity, TNLoadInfo tnLoadInfo) {
        try {
            // Clears existing children before building; the new root view is attached later by
            // addRootViewIfNeeded once data is loaded.
            removeAllViews();

            TNContainerConfig.Builder builder = getTNContainerBuilder(this, tnBaseEntity, tnLoadInfo);
            if (builder == null) {
                notifyLoadFailed(TnBridgeModule.ErrCode.JDIMErrorTNCreateViewFailed.toString(), "TN container builder is null");
                return false;
            }

            // Cards are created from a page container that TnPageContainerMgr keeps for the
            // activity rather than from this view.
            ITNPageContainer iTnPageContainer = TnPageContainerMgr.getOrCreatePageContainer(getActivity());
            if (iTnPageContainer == null) {
                notifyLoadFailed(TnBridgeModule.ErrCode.JDIMErrorTNCreateViewFailed.toString(), "Page container is null");
                return false;
            }

            // initTNContainerHelper also assigns mTnContainerHelper and registers the common
            // bridges on the builder before build.
            tnContainer = iTnPageContainer.createCardContainer(initTNContainerHelper(builder).build());
            if (tnContainer == null) {
                notifyLoadFailed(TnBridgeModule.ErrCode.JDIMErrorTNCreateViewFailed.toString(), "createCardContainer returned null");
                return false;
            }

            return true;

        } catch (Exception e) {
            notifyLoadFailed(TnBridgeModule.ErrCode.JDIMErrorTNCreateViewFailed.toString(), "Failed to create TN container: " + e.getMessage());
            LogProxy.e(TAG, "Failed to create TN container", e);
            return false;
        }
    }

    /**
     * 创建 TNContainerConfig.Builder
     *
     * @param container    容器组
     * @param mEntity      实体对象
     * @param tnLoadInfo   加载信息
     * @return TNContainerConfig.Builder 对象
     */
    @Nullable
    private TNContainerConfig.Builder getTNContainerBuilder(ViewGroup container, TnBaseEntity mEntity, TNLoadInfo tnLoadInfo) {

        // Uses the REUSE scene with data-wrapper mode, and this view is the container group; the
        // entity here is the argument, not the cached field, despite the name.
        return TNContainerConfig.Companion.createBuilderV2(mEntity.moduleName, container, new WeakReference<>(getActivity()))
                .lifecycleOwner(getActivity())
                .loadInfo(tnLoadInfo)
                .bridgeProcessor(baseModule.getModuleName(), baseModule.getBridgeProcessor())
                .scene(TNContainerConfig.Scene.REUSE)
                .containerWidth(mContainerWidth)
                .useBlockLoad(false)  // 关闭屏内 block 标记展示逻辑
                .useDataWrapperMode(true)  // 启用数据包装器模式, data-wrapper
                .useNewArch(true)  // 启用新架构
                .dataOperator(jsonArray -> {
                    // The field is read when the container calls the lambda, not when it is built,
                    // so after onDestroy updates are dropped and after a reload they go to the new
                    // wrapper; the local copy keeps the null check and the use on one reference.
                    TNDataWrapper wrapper = dataWrapper;
                    if (wrapper != null) {
                        // 将数据变更批量更新到 dataWrapper
                        TaroNative.INSTANCE.batchUpdate(wrapper, jsonArray);
                    }
                });
    }

    /**
     * 安全地在UI线程中执行任务
     */
    private void runOnUiThread(Runnable runnable) {
        // On the main thread the task runs inline and synchronously; from any other thread it is
        // posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 已经在主线程，直接执行
            runnable.run();
        } else {
            // 切换到主线程执行
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * 通知加载失败的统一处理方法
     */
    private void notifyLoadFailed(String channelErrCode, String errMsg) {
        // 回调也要在主线程执行
        runOnUiThread(() -> {
            // callback is read when the runnable runs, so a callback set or cleared after posting
            // is what gets used.
            if (callback != null) {
                callback.onLoadFailed(channelErrCode, errMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so load callbacks arriving during or after teardown are
        // skipped; clearing dataWrapper stops dataOperator updates and forces a rebuild on any
        // later load.
        this.isDestroyed = true;
        this.dataWrapper = null;

        super.onDestroy();
    }

    @Override
    public void setContainerWidth(int width) {
        // Only stored; a container that already exists keeps the width it was built with.
        this.mContainerWidth = width;
    }

    @Override
    protected void onReload() {
        // Passing true rebuilds the data wrapper from mEntity's bundle even when the data is
        // unchanged.
        initializeAndLoadData(mEntity, true);
    }

    @Override
    protected void onRefresh() {
        // A color change forces a full reload that rebuilds the data wrapper; otherwise
        // tnContainer is refreshed directly when it exists.
        if (colorChange()) {
            initializeAndLoadData(mEntity, true);
        } else if (tnContainer != null) {
            // Refreshes the existing container without rebuilding the data wrapper; when there is
            // no container and no color change, nothing happens.
            tnContainer.refreshWithoutBuild();
        }
    }
}
