/*
 * Translates the visible text of a card page and writes the results back into its views.
 * postTranslate and postWriteBack debounce triggers on a main-looper handler; doTranslate collects
 * translatable views and, for full triggers, the page's hybrid text sources into a
 * TranslationRefresher. splitAndRequest then runs on a pool thread, splitting the work into
 * batches, sending one asynchronous HTTP request per batch, and waiting on a latch until each
 * batch settles before posting the view refresh to the main thread. Each TranslateListener fills
 * translatedText on the shared entity objects and merges them into cachedTasks, keyed by page key.
 * Later requests for that page skip texts already translated, and the write-back path restores the
 * original text. pendingTaskIds tracks the newest request id per page.
 */
package com.jd.sdk.language.auto;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.framework.json.JDJSONObject;
import com.jd.sdk.language.MultiLanguageManager;
import com.jd.sdk.language.TransSource;
import com.jd.sdk.language.TransSourceManager;
import com.jd.sdk.language.auto.entity.TransSourceEntity;
import com.jd.sdk.language.auto.entity.TransSourceEntityWithView;
import com.jd.sdk.language.auto.entity.TranslateResponse;
import com.jd.sdk.language.auto.entity.TranslateTarget;
import com.jd.sdk.language.core.CardFragment;
import com.jd.sdk.language.core.MediaFileUtils;
import com.jd.sdk.language.protocal.WidgetAutoTranslate;
import com.jd.sdk.language.utils.DateUtils2;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.sdk.oklog.OKLog;
import com.weltetia.sdk.threadpool.ThreadPoolHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 翻译任务调度器
 * <p>
 * 负责：
 * 自动翻译请求
 * 写回翻译文本到视图
 */
public class TcpConnectionManager {
    /**
     * Message codes for the main-thread handler. Each code is removed and re-posted on its own, so
     * debouncing one kind of message never cancels the other.
     */
    public static final int MSG_TRANSLATE = 1;
    public static final int MSG_WRITE_BACK = 2;
    /**
     * Trigger reason labels. In the code below, a trigger's reason is only written to the debug
     * log.
     */
    public static final String TRIGGER_CLICK = "click";
    public static final String TRIGGER_SCROLL_DETECT = "scrollDetect";
    public static final String TRIGGER_ADD_DIALOG = "addDialog";
    public static final String TRIGGER_ADD_VIEW =  "addView";
    public static final String TRIGGER_PAGE_RESUME =  "pageResume";

    /**
     * 任务ID生成器，用于标识翻译任务的唯一性
     */
    static AtomicInteger taskIdCounter = new AtomicInteger(1);
    /**
     * 待处理任务ID集合 key:页面标识 value:任务ID
     * 用于跟踪当前正在进行的请求
     */
    private static ConcurrentHashMap<String, Integer> pendingTaskIds = new ConcurrentHashMap<>();


    /**
     * Log tag shared by all debug output in this class.
     */
    private static final String TAG = "TranslateExecutor";
    /**
     * Marks a request uuid as a hybrid-source entry rather than a view key. onEnd2 strips these
     * two characters to recover the source id and the entity id.
     */
    private static final String TRANS_ID_PREFIX = "1_";
    private static final String TRANS_ID_SEPARATOR = "_";

    /**
     * 缓存已完成的翻译任务，用于后续复用
     * 避免重复请求相同内容
     */
    private static ConcurrentHashMap<String, TranslationRefresher> cachedTasks = new ConcurrentHashMap<>();


    /**
     * 清空缓存
     */
    public static void clearCache() {
        // Skips the clear when the cache is empty. A null check alone would do nothing here,
        // because the field is initialised at declaration.
        if (cachedTasks != null && cachedTasks.size() > 0) {
            cachedTasks.clear();
        }
    }

    /**
     * 构建客户端基础信息JSON对象
     * <p>
     * 包含设备标识、认证令牌、源语言和目标语言等基础配置信息，用于翻译API请求的公共参数
     *
     * @return JSONObject 包含客户端配置信息的JSON对象，构建失败时返回空JSONObject
     */
    private static JSONObject buildClientInfo() {
        // JSONObject.put declares a checked exception. Catching it means callers always get an
        // object, and at worst the request carries an empty clientInfo instead of aborting.
        try {
            JSONObject info = new JSONObject();
            info.put("identity", "android");
            info.put("token", "YOUR_TRANSLATION_TOKEN");
            info.put("sourceLanguage", "zh");
            info.put("targetLanguage", "en");
            return info;
        } catch (Throwable e) {
            return new JSONObject();
        }
    }

    /**
     * 构建翻译请求参数数组
     * <p>
     * 从待翻译任务中提取文本内容，并与已翻译缓存进行比对，避免重复翻译相同内容
     * 支持普通View文本和页面级混合文本的处理，为每个需要翻译的文本创建请求项
     *
     * @param task 翻译刷新任务对象，包含待处理的View和文本源映射关系
     * @return JSONArray 翻译请求参数数组，每个元素包含UUID和待翻译文本
     */
    private static JSONArray buildRequestParams(TranslationRefresher task) {
        JSONArray paramsArray = new JSONArray();
        // The cached task for this page holds every entity translated by earlier requests for the
        // same key. It is null until one request for the page has completed.
        TranslationRefresher cachedTask = cachedTasks.get(task.key);
        //解析view
        try {
            // First pass covers plain views. A view is skipped here only when its cached entry has
            // the same original text and a non-empty translation; in that case the cached
            // translation is copied onto the current entity so the refresh can use it without a
            // request.
            Collection<TransSourceEntityWithView> values = task.viewEntries.values();
            for (TransSourceEntityWithView value : values) {
                if (!TextUtils.isEmpty(value.id) && !TextUtils.isEmpty(value.originalText)) {
                    //View存在缓存,而且原文没有变化,使用缓存中的译文响应数据
                    boolean isFind = false;
                    if (cachedTask != null && cachedTask.viewEntries != null && cachedTask.viewEntries.containsKey(value.id)) {
                        TransSourceEntity entityInMap = cachedTask.viewEntries.get(value.id);
                        //翻译过,而且原文没有变化,无需在翻译了
                        if (entityInMap != null && TextUtils.equals(entityInMap.originalText, value.originalText) && !TextUtils.isEmpty(entityInMap.translatedText)) {
                            // Writing the cached translation onto the current entity is what lets
                            // onTaskFinished show it, since no response will arrive for this uuid.
                            value.translatedText = entityInMap.translatedText;
                            isFind = true;
                            if (OKLog.D) {
                                OKLog.v(TAG, "generateTransReqParams no need translate contains original widget::" + value.id + "  text:" + value.originalText);
                            }
                        }
                    }
                    // For plain views the uuid sent is the widget key itself, which onEnd2 looks
                    // up directly in viewEntries.
                    if (!isFind) {
                        JSONObject ref = new JSONObject();
                        ref.put("uuid", value.id);
                        ref.put("sourceText", value.originalText);
                        paramsArray.put(ref);
                    }

                }
            }

        } catch (Throwable e) {
        }
        //解析混合标签
        try {
            // Second pass covers hybrid sources, keyed by integer source id. Each source holds
            // several entities keyed by string.
            HashMap<Integer, TransSource> sourceMap = task.sourceMap;
            if (sourceMap != null && sourceMap.size() > 0) {
                Set<Map.Entry<Integer, TransSource>> sourceMapEntry = sourceMap.entrySet();
                for (Map.Entry<Integer, TransSource> entry : sourceMapEntry) {
                    //存在缓存,而且原文没有变化,使用缓存中的译文响应数据
                    boolean isCachedTransResKey = false;
                    // Looks up the same source id in the cache once, and reuses it for every
                    // entity of that source.
                    if (cachedTask != null && cachedTask.sourceMap != null) {
                        isCachedTransResKey = cachedTask.sourceMap.containsKey(entry.getKey());
                    }
                    HashMap<String, TransSourceEntity> entityHashMap = entry.getValue().getTransSourceEntityMap();
                    if (entityHashMap != null && entityHashMap.size() > 0) {
                        Set<Map.Entry<String, TransSourceEntity>> entrySet = entityHashMap.entrySet();
                        TransSource transResValue = null;
                        if (isCachedTransResKey) {
                            transResValue = cachedTask.sourceMap.get(entry.getKey());
                        }
                        for (Map.Entry<String, TransSourceEntity> entitySetEntry : entrySet) {
                            TransSourceEntity entitySetEntryValue = entitySetEntry.getValue();
                            // Hybrid entities are filtered by isTranslatable here. Plain views
                            // were already filtered when they were collected.
                            if (!TextUtils.isEmpty(entitySetEntryValue.originalText) && DateUtils2.isTranslatable(entitySetEntryValue.originalText)) {
                                //存在缓存,而且原文没有变化,使用缓存中的译文响应数据
                                boolean isFind = false;
                                if (transResValue != null && transResValue.containsId(entitySetEntryValue.id)) {
                                    TransSourceEntity transSObj = transResValue.getTSEntity(entitySetEntryValue.id);
                                    //翻译过,而且原文没有变化,无需在翻译了
                                    if (transSObj != null && TextUtils.equals(entitySetEntryValue.originalText, transSObj.originalText) && !TextUtils.isEmpty(transSObj.translatedText)) {
                                        entitySetEntryValue.translatedText = transSObj.translatedText;
                                        isFind = true;
                                        if (OKLog.D) {
                                            OKLog.v(TAG, "generateTransReqParams no need translate contains hybrid widget::" + entitySetEntryValue.id + "  text:" + entitySetEntryValue.originalText);
                                        }
                                    }
                                }
                                //缓存没有找到译文,发起翻译
                                if (!isFind) {
                                    JSONObject ref = new JSONObject();
                                    // Composite uuid "1_" + sourceId + "_" + entityKey. For source
                                    // 7 and entity "abc" this gives "1_7_abc", which onEnd2 splits
                                    // back into 7 and "abc".
                                    ref.put("uuid", TRANS_ID_PREFIX + entry.getKey() + TRANS_ID_SEPARATOR + entitySetEntry.getKey());
                                    ref.put("sourceText", entitySetEntryValue.originalText);
                                    paramsArray.put(ref);
                                }
                            }
                        }
                    }
                }
            }

        } catch (Throwable e) {
        }
        // If an exception interrupts either pass, the items appended before it stay in the array
        // and are still sent.
        if (OKLog.D) {
            OKLog.d(TAG, "generateTransReqParams 请求字段文本数量：" + paramsArray.length() + "   task id::" + task.count);
        }
        return paramsArray;
    }

    /**
     * 从窗口中收集支持自动翻译的视图控件
     * <p>
     * 遍历窗口的视图层次结构，查找所有支持自动翻译的视图（TextView、WidgetAutoTranslate等，编辑框除外），
     * 并将其封装为翻译实体对象集合，用于后续的翻译请求
     *
     * @param window 要收集视图的窗口对象
     * @return HashMap<String, TransSourceEntityWithView> 收集到的支持翻译的视图实体映射表，
     * 键为View的唯一标识，值为包含View和原文的实体对象；
     * 如果窗口为null，返回null
     */
    private static HashMap<String, TransSourceEntityWithView> collectWindowWidgets(Window window) {
        // Returns null only for a null window. A window whose decor or content view is missing
        // gives an empty map instead.
        if (window == null) {
            return null;
        }
        HashMap<String, TransSourceEntityWithView> widgetMap = new HashMap<>();
        View decorView = window.getDecorView();
        if (decorView != null) {
            // Only the content container is walked, so the system decor outside it is never
            // scanned.
            View contentView = decorView.findViewById(android.R.id.content);
            if (contentView != null) {
                collectViewTexts(contentView, widgetMap);
            }
        }
        return widgetMap;
    }

    /**
     * 收集卡片页面(Fragment)中的翻译控件
     * 根据参数决定是否包含窗口、子页面和弹窗中的控件
     *
     * @param cardPage    要收集控件的Fragment页面
     * @param includeOnly 为true时仅收集页面登记的视图(false时还包含窗口、子页面和弹窗)
     * @return 包含所有翻译控件的HashMap，key为控件标识，value为控件实体对象；页面为null或未就绪时返回null
     */
    private static HashMap<String, TransSourceEntityWithView> collectWidgets(CardFragment cardPage, boolean includeOnly) {
        // A detached page yields null. doTranslate then passes that null into the task, whose
        // hasData decides whether anything is sent.
        if (cardPage == null || !cardPage.isAttached()) {
            return null;
        }
        // 根据参数决定是否收集当前页面窗口控件
        HashMap<String, TransSourceEntityWithView> widgetMap = null;
        // Window scanning happens only for full collection. The includeOnly path starts from an
        // empty map and uses just the page's registered views.
        if (!includeOnly) {
            widgetMap = collectWindowWidgets(cardPage.getWindow());
        }
        if (widgetMap == null) {
            widgetMap = new HashMap<>();
        }

        //子页面和弹窗
        if (!includeOnly) {
            if (cardPage.childFragments != null && cardPage.childFragments.size() > 0) {
                Collection<CardFragment> childFragments = cardPage.childFragments.values();
                // Only child fragments marked shown are scanned. putAll lets a child's entry
                // replace a same-keyed entry from the page window.
                for (CardFragment titleFragment : childFragments) {
                    if (titleFragment != null && titleFragment.shown) {
                        HashMap<String, TransSourceEntityWithView> frgWidgetMap = collectWindowWidgets(titleFragment.getWindow());
                        if (frgWidgetMap != null && frgWidgetMap.size() > 0) {
                            widgetMap.putAll(frgWidgetMap);
                        }
                    }
                }
            }
        }
        // 收集Fragment自身显示的控件
        if (cardPage.viewRefs != null && cardPage.viewRefs.size() > 0) {
            Set<String> fragmentViews = cardPage.viewRefs.keySet();
            for (String viewId : fragmentViews) {
                View v = cardPage.findView(viewId);
                if (v != null) {
                    collectViewTexts(v, widgetMap);
                }
            }
        }
        return widgetMap;

    }

    /**
     * 递归收集视图树中的翻译文本视图
     * 遍历视图树，收集所有可翻译的文本视图，并将其封装为TransSourceEntityWithView对象
     *
     * @param view      当前遍历的视图节点
     * @param widgetMap 用于存储收集到的可翻译视图的映射表
     */
    private static void collectViewTexts(View view, HashMap<String, TransSourceEntityWithView> widgetMap) {
        if (view == null) {
            return;
        }
        // Any non-visible node ends the walk, so nothing beneath an invisible or gone container is
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // This gate applies to containers too. A ViewGroup it rejects is not recursed into, which
        // prunes its whole subtree.
        boolean isXKTextView = MultiLanguageManager.getInstance().useAutoTranslateForWidget(view);
        if (!isXKTextView) {
            return;
        }
        // EditText extends TextView, so it must be excluded before the TextView branch runs.
        if (view instanceof EditText) {
            //编辑框不进行翻译
            return;
        }
        // WidgetAutoTranslate is tested before TextView, so such widgets supply their pending text
        // instead of their displayed text.
        if (view instanceof WidgetAutoTranslate) {
            String originalText = ((WidgetAutoTranslate) view).getPendingTransText();
            if (!TextUtils.isEmpty(originalText) && DateUtils2.isTranslatable(originalText)) {
                String viewTag = DateUtils2.getWidgetKey(view);
                // The widget key is both the map key and the entity id. A later view with the same
                // key overwrites the earlier one.
                widgetMap.put(viewTag, new TransSourceEntityWithView(viewTag, view, originalText));
            }
        } else if (view instanceof TextView) {
            String originalText = ((TextView) view).getText().toString();
            if (!TextUtils.isEmpty(originalText) && DateUtils2.isTranslatable(originalText)) {
                String viewTagS = DateUtils2.getWidgetKey(view);
                widgetMap.put(viewTagS, new TransSourceEntityWithView(viewTagS, view, originalText));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup viewParent = (ViewGroup) view;
            int childCount = viewParent.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    collectViewTexts(viewParent.getChildAt(i), widgetMap);
                }
            }
        }


    }

    /**
     * 检查是否有待处理的翻译任务
     * <p>
     * 通过检查待处理任务ID集合的大小来判断是否有正在进行的翻译请求
     *
     * @return boolean 如果存在待处理任务返回true，否则返回false
     */
    public static boolean hasPendingTasks() {
        // True while any page has a registered request id. Entries are removed by the listener or
        // by splitAndRequest once their batches settle.
        return pendingTaskIds.size() > 0;
    }

    /**
     * 发送翻译请求
     * <p>
     * 构建翻译请求参数，配置HTTP请求信息，并通过HTTP组件发送异步翻译请求
     * 根据配置选择使用测试环境或正式环境的API接口
     *
     * @param task 翻译刷新任务，包含待翻译的文本数据和回调信息
     */
    private static void sendRequest(TranslationRefresher task, CountDownLatch errLatch) {
        JSONArray paramsArr = buildRequestParams(task);
        // When every entry is already cached, no request is sent, but the latch is still counted
        // down. Every batch must count down exactly once, or splitAndRequest's await would not
        // return.
        if (paramsArr == null || paramsArr.length() == 0) {
            if (errLatch != null) {
                errLatch.countDown();
            }
            return;
        }
        // Ids start at 1, so a count of 0 on the task means no request was sent. splitAndRequest
        // relies on this to find the last sent id.
        int taskId = taskIdCounter.getAndIncrement();
        task.count = taskId;
        HttpSetting httpSetting = new HttpSetting();
        // The release flag selects both the function id and the host, so the two always point to
        // the same environment.
        httpSetting.setFunctionId(MultiLanguageManager.getInstance().useReleaseHost() ? "multilingual_translation_pro" : "multilingual_translation");
        //是否使用快速json解析器（fastjson）
        httpSetting.setUseFastJsonParser(true);
        httpSetting.putJsonParam("pin", LoginUserBase.getUserPin());
        httpSetting.putJsonParam("clientInfo", buildClientInfo());
        httpSetting.putJsonParam("translationSourceVOS", paramsArr);
        httpSetting.setHost(MultiLanguageManager.getInstance().useReleaseHost() ? "api.m.jd.com" : "beta-api.m.jd.com");
        // The listener carries the latch and the id so that it can settle this batch and clear the
        // pending entry once the batch ends.
        httpSetting.setListener(new TranslateListener(task, taskId, errLatch));
        if (!TextUtils.isEmpty(task.key)) {
            // Each batch overwrites the page's entry, so the map always holds the id of the most
            // recently sent batch for that page.
            pendingTaskIds.put(task.key, taskId);
        }
        if (OKLog.D) {
            OKLog.d(TAG, "innerRequestTranslate  taskId:" + taskId);
        }
        // The request runs asynchronously. Results arrive through TranslateListener, never as a
        // return value here.
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);

    }


    /**
     * 执行翻译操作
     * <p>
     * 验证翻译状态数据，检查页面状态，收集待翻译的视图和资源，
     * 创建翻译刷新任务并提交到线程池执行
     *
     * @param translateState 翻译状态对象，包含翻译所需的页面和回调信息
     */
    private static void doTranslate(TranslateTrigger translateState) {
        // Each guard returns silently before onStart, so listeners hear nothing for a detached or
        // finishing page.
        if (translateState == null || translateState.page == null) {
            return;
        }
        if (!translateState.page.isAttached()) {
            return;
        }
        if (translateState.page.getActivity() == null || translateState.page.getActivity().isFinishing()) {
            return;
        }
        if (translateState.listener != null) {
            // After onStart, the listener gets either onRefresh(false) on the empty path or a
            // callback from onTaskFinished once the requests end.
            translateState.listener.onStart();
        }

        //更新页面信息
        CardFragment topPage = MediaFileUtils.instance().findFragment(translateState.page.pageKey);
        //页面存在则更新时间信息。
        if (topPage != null) {
            long curTime = System.currentTimeMillis();
            // firstResumeTime is set once, at the first translate, while resumeTime moves on every
            // translate.
            topPage.resumeTime = curTime;
            if (topPage.firstResumeTime == 0) {
                topPage.firstResumeTime = curTime;
            }
        }
        // Hybrid sources are stored per activity class name, so every fragment in one activity
        // shares the same source set.
        String topClz = translateState.page.getActivity().getClass().getName();

        HashMap<Integer, TransSource> transSourceByPage = null;
        HashMap<String, TransSourceEntityWithView> textViewList;
        // Auto triggers collect only the page's registered views and send no hybrid sources. Other
        // triggers also scan windows, shown child pages, and page sources.
        if (translateState.autoTriggered) {
            textViewList = collectWidgets(translateState.page, true);
        } else {
            transSourceByPage = TransSourceManager.getTransSourceByPage(topClz);
            textViewList = collectWidgets(translateState.page, false);
        }

        if (OKLog.D) {
            OKLog.d(TAG, "innerRequestTranslate  transSourceByPage::size::" + (transSourceByPage == null ? 0 : transSourceByPage.size()) + "  textViewList.size::" + (textViewList == null ? 0 : textViewList.size()) + "  reqType:" + translateState.reason);
        }
        TranslationRefresher task = new TranslationRefresher(textViewList, transSourceByPage, translateState.listener, translateState.page.pageKey);
        // With nothing to translate, the listener gets onRefresh(false) and no thread-pool work is
        // started.
        if (!task.hasData()) {
            if (task.listener != null) {
                task.listener.onRefresh(false);
            }
            return;
        }
        // The split and the latch wait block, so they run off the main thread. The handler that
        // calls doTranslate runs on the main looper.
        ThreadPoolHelper.getDefault().execute(() -> {
            splitAndRequest(task);
        });
    }

    /**
     * Runs the write-back of original text only when the page is still attached and alive, and has
     * a cached result to restore from.
     */
    private static void scheduleWriteBack(TranslateTrigger state) {
        // 重新检查条件
        if (state == null) return;
        if (state.page == null || !state.page.isAttached()) return;
        if (state.page.getActivity().isFinishing()) return;
        if (!cachedTasks.containsKey(state.page.pageKey)) return;
        // Posted to the main thread because refreshViews touches views.
        ThreadPoolHelper.getMain().post(() -> writeBackOriginal(state));
    }


    /**
     * 翻译监听器
     * 负责处理HTTP请求的开始、进度、结束和错误回调
     * 实现了翻译任务的生命周期管理和结果解析
     */
    private static class TranslateListener implements HttpGroup.OnAllListener {

        /**
         * The batch this listener serves. Its key ties the batch to its page's cache entry and
         * pending id.
         */
        private TranslationRefresher task;
        private int taskId;
        /**
         * Shared by every batch of one split. It may be null, in which case no counting happens.
         */
        private CountDownLatch errLatch;

        /**
         * 构造函数
         *
         * @param task       翻译任务
         * @param taskId     任务ID
         * @param errLatch   闭锁，用于同步多个HTTP请求
         */
        public TranslateListener(TranslationRefresher task, int taskId, CountDownLatch errLatch) {
            this.task = task;
            this.taskId = taskId;
            this.errLatch = errLatch;
        }

        /**
         * 解析翻译目标数据
         * 将HTTP响应中的JSON数据转换为UUID到翻译文本的映射
         *
         * @param s 包含翻译结果的JSON对象
         * @return HashMap<String, String> 翻译映射表，key为UUID，value为翻译后的文本
         */
        private HashMap<String, String> parseTargets(JDJSONObject s) {
            // When the same uuid appears more than once in the response, the last one wins.
            HashMap<String, String> targetTransMap = new HashMap<>();
            TranslateResponse tcpResJobject = s.toJavaObject(TranslateResponse.class);
            if (tcpResJobject != null) {
                // The response data list is iterated directly, with no check for null.
                for (TranslateTarget data : tcpResJobject.data) {
                    targetTransMap.put(data.uuid, data.targetText);
                }
            }
            return targetTransMap;
        }

        /**
         * 完成回调处理
         * 清理任务状态并触发闭锁计数
         *
         * @param isSuccess 是否成功完成
         */
        private void finish(boolean isSuccess) {
            // removeTaskId runs before countDown so that its latch-count check still includes this
            // batch. A count of 1 means this is the last batch of the group.
            removeTaskId();
            if (this.errLatch != null) {
                this.errLatch.countDown();
            }
        }

        /**
         * 移除任务ID
         * 从待处理任务集合中移除已完成的任务ID
         */
        private void removeTaskId() {
            // containsKey and get are separate calls, so another thread may change the entry
            // between them. The id comparison below guards against clearing a newer request's
            // entry.
            if (pendingTaskIds.containsKey(task.key)) {
                Integer curTaskId = pendingTaskIds.get(task.key);
                // Only the request that registered the current id may clear it, and only when no
                // other batch of its group is still in flight; otherwise the group clears it once
                // every batch has settled. If a newer request for the same page has already
                // replaced the id, this older one leaves the entry so hasPendingTasks stays true
                // until the newer request finishes.
                if (curTaskId == this.taskId && (this.errLatch == null || this.errLatch.getCount() <= 1)) {
                    pendingTaskIds.remove(task.key);
                }
            }
        }


        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int downloadSizeTotal, int total) {
        }

        @Override
        public void onEnd2(HttpResponse httpResponse) {
            if (OKLog.D) {
                OKLog.d(TAG, "onEnd()  " + httpResponse.toString());
            }
            try {
                // Each exit path calls finish exactly once, which keeps the latch count equal to
                // the number of settled batches.
                if (task == null) {
                    finish(false);
                    return;
                }
                JDJSONObject fastJsonObject = httpResponse.getFastJsonObject();
                HashMap<String, String> targetTransMap = parseTargets(fastJsonObject);
                if (OKLog.D) {
                    OKLog.d(TAG, "targetTransMap==size::" + (targetTransMap == null ? "0" : targetTransMap.size()));
                }
                // An empty or unparsable result counts as a failure, and the page cache is left
                // untouched.
                if (targetTransMap == null || targetTransMap.size() <= 0) {
                    finish(false);
                    return;
                }
                if (OKLog.D) {
                    OKLog.d(TAG, "回写目标语言文本到视图");
                }
                try {
                    //缓存原始数据
                    int writeCount = 0;
                    // Merging happens before the translations are written. The maps hold
                    // references to the same entity objects, so the translatedText set below is
                    // visible through the cache too.
                    TranslationRefresher cacheedTaskRes = cachedTasks.get(task.key);
                    if (cacheedTaskRes == null) {
                        // A new cache entry reuses this batch's maps directly, with no listener
                        // attached.
                        cacheedTaskRes = new TranslationRefresher(task.viewEntries, task.sourceMap, null, task.key);
                    } else {
                        if (cacheedTaskRes.viewEntries == null) {
                            cacheedTaskRes.viewEntries = new HashMap<>();
                        }
                        if (cacheedTaskRes.sourceMap == null) {
                            cacheedTaskRes.sourceMap = new HashMap<>();
                        }
                        if (task.viewEntries != null && task.viewEntries.size() > 0) {
                            // putAll adds this batch's entries, replacing same-keyed entries from
                            // earlier requests with the current entity objects.
                            cacheedTaskRes.viewEntries.putAll(task.viewEntries);
                        }
                        if (task.sourceMap != null && task.sourceMap.size() > 0) {
                            cacheedTaskRes.sourceMap.putAll(task.sourceMap);
                        }
                    }
                    Set<Map.Entry<String, String>> targetSetEntry = targetTransMap.entrySet();
                    for (Map.Entry<String, String> entry : targetSetEntry) {
                        String uuidx = entry.getKey();
                        String translatedText = entry.getValue();
                        if (!TextUtils.isEmpty(uuidx) && !TextUtils.isEmpty(translatedText)) {
                            if (uuidx.startsWith(TRANS_ID_PREFIX)) {
                                // Drops the two-character prefix. For "1_7_abc" this leaves
                                // "7_abc", whose first separator is at index 1.
                                String cutStr = uuidx.substring(2);
                                int idIdx = cutStr.indexOf(TRANS_ID_SEPARATOR);
                                // A missing separator (-1) or an empty source id (0) cannot be
                                // parsed, so the uuid is skipped.
                                if (idIdx <= 0) {
                                    continue;
                                }
                                try {
                                    // A non-numeric source id throws here. The inner catch logs it
                                    // and moves on to the next uuid.
                                    Integer sourceId = Integer.parseInt(cutStr.substring(0, idIdx));
                                    String entityId = cutStr.substring(idIdx + TRANS_ID_SEPARATOR.length());
                                    if (sourceId < 0 || TextUtils.isEmpty(entityId)) {
                                        continue;
                                    }
                                    // Only ids from this batch's own sourceMap are accepted. An id
                                    // from another batch or an unknown source is ignored.
                                    if (task.sourceMap == null || !task.sourceMap.containsKey(sourceId)) {
                                        continue;
                                    }
                                    TransSource transSource = task.sourceMap.get(sourceId);
                                    if (transSource == null) {
                                        continue;
                                    }
                                    TransSourceEntity transSourceObj = transSource.getTSEntity(entityId);
                                    if (transSourceObj == null) {
                                        continue;
                                    }
                                    transSourceObj.translatedText = translatedText;
                                    writeCount++;
                                } catch (Throwable e) {
                                    if (OKLog.D) {
                                        OKLog.d(TAG, "write hybrid widget error:" + e);
                                    }
                                }
                            } else {
                                // Any uuid without the prefix is treated as a view key from this
                                // batch's viewEntries.
                                if (task.viewEntries == null || !task.viewEntries.containsKey(uuidx)) {
                                    continue;
                                }
                                TransSourceEntity transViewObj = task.viewEntries.get(uuidx);
                                if (transViewObj == null) {
                                    continue;
                                }
                                transViewObj.translatedText = translatedText;
                                writeCount++;
                            }
                        }
                    }
                    // Stores the merged entry even when writeCount is 0, so the texts sent in this
                    // batch become part of the page cache.
                    cachedTasks.put(task.key, cacheedTaskRes);
                    OKLog.d(TAG, "on end 回写成功,写入：" + writeCount);
                    finish(true);
                } catch (Throwable e) {
                    finish(false);
                    if (OKLog.D) {
                        OKLog.d(TAG, "on End 回写失败：" + e);
                    }
                }
            } catch (Throwable e) {
                finish(false);
            }
        }

        @Override
        public void onError(HttpError httpError) {
            if (OKLog.D) {
                OKLog.d(TAG, "onEnd()  httpError::" + (httpError == null ? "null" : httpError));
            }
            // A transport error still settles the batch, so the latch wait in splitAndRequest can
            // complete.
            finish(false);
        }
    }

    // 切分请求（视图翻译+混合标签翻译）

    /**
     * 分割并发送翻译请求
     * <p>
     * 将翻译任务按照指定的最大翻译数量进行批次分割，分别处理：
     * 1. 视图文本翻译（任务1）
     * 2. 混合标签翻译（任务2）
     * 创建线程同步闸门，确保各批次请求完成后再进行结果回写
     *
     * @param task 翻译刷新任务，包含待处理的视图文本和混合源数据
     */
    private static void splitAndRequest(TranslationRefresher task) {
        try {
            // 获取最大翻译数量限制
            int maxTransNums = MultiLanguageManager.getInstance().getMaxTransNums();

            // 1. 视图需要翻译的内容
            int textMapSize = 0;
            int task1Size = 0;
            if (task.viewEntries != null) {
                textMapSize = task.viewEntries.size();
                if (textMapSize > 0) {
                    if (textMapSize > maxTransNums) {
                        // Ceiling division. With 25 view entries and a limit of 10, 25/10 = 2 plus
                        // 1 for the remainder 5, giving 3 batches.
                        task1Size = (textMapSize / maxTransNums) + (textMapSize % maxTransNums > 0 ? 1 : 0);
                    } else {
                        task1Size = 1;
                    }
                }
            }

            // 2. 混合标签需要翻译的内容
            int sourceMapSize = 0;
            int task2Size = 0;
            if (task.sourceMap != null) {
                sourceMapSize = task.sourceMap.size();
                if (sourceMapSize > 0) {
                    if (sourceMapSize > maxTransNums) {
                        // This counts sources, not the entities inside them, so one batch may
                        // carry more than the limit in texts.
                        task2Size = (sourceMapSize / maxTransNums) + (sourceMapSize % maxTransNums > 0 ? 1 : 0);
                    } else {
                        task2Size = 1;
                    }
                }
            }

            //计算总共切分的批次数量
            int totalLatchSize = task1Size + task2Size;

            // 创建线程同步闸门，待所有请求处理完后才进行回写
            CountDownLatch errLatch = new CountDownLatch(totalLatchSize);
            int lastTaskId = 0;
            OKLog.d(TAG, "innerRequestTranslate  totalLatchSize:" + totalLatchSize + "  latch1Size:" + task1Size + "  latch2Size:" + task2Size);

            //发起视图翻译请求
            if (task1Size > 0) {
                // Slices are [start, end) ranges. With 25 entries and a limit of 10 they are 0–10,
                // 10–20 and 20–25.
                for (int start = 0; start < textMapSize; start += maxTransNums) {
                    int end = start + maxTransNums;
                    if (end > textMapSize) {
                        end = textMapSize;
                    }
                    HashMap<String, TransSourceEntityWithView> viewRequest = DateUtils2.subMap(task.viewEntries, start, end);
                    TranslationRefresher subTask = new TranslationRefresher(viewRequest, null, task.listener, task.key);
                    // Reset to 0 so that a positive count after sendRequest proves a request was
                    // actually sent.
                    subTask.count = 0;
                    sendRequest(subTask, errLatch);
                    if (subTask.count > 0) {
                        // Keeps the highest id sent in this split, which is the value
                        // pendingTaskIds holds for the page unless a newer split has replaced it.
                        lastTaskId = subTask.count;
                    }
                }
            }
            //发起混合标签翻译请求
            if (task2Size > 0) {
                for (int start = 0; start < sourceMapSize; start += maxTransNums) {
                    int end = start + maxTransNums;
                    if (end > sourceMapSize) {
                        end = sourceMapSize;
                    }
                    HashMap<Integer, TransSource> hybridRequest = DateUtils2.subMap(task.sourceMap, start, end);
                    TranslationRefresher subTask = new TranslationRefresher(null, hybridRequest, task.listener, task.key);
                    subTask.count = 0;
                    sendRequest(subTask, errLatch);
                    if (subTask.count > 0) {
                        lastTaskId = subTask.count;
                    }
                }
            }


            // 等待所有请求完成
            errLatch.await();
            if (lastTaskId > 0 && !TextUtils.isEmpty(task.key)) {
                // The two-argument remove clears the entry only when it still holds this split's
                // last id, so a newer request for the same page stays pending.
                pendingTaskIds.remove(task.key, lastTaskId);
            }
            OKLog.d(TAG, "innerRequestTranslate  execute rewrite!!");
            // The refresh uses the original task, whose entities carry translations from both
            // cached hits and responses.
            ThreadPoolHelper.getMain().post(() -> {
                onTaskFinished(task);
            });
        } catch (Throwable e) {
        }
    }

    private static void onTaskFinished(TranslationRefresher task) {
        // Called with true after a request split and with false from writeBackOriginal; the count
        // it returns here decides which listener callback runs.
        int refreshCount = task.refreshViews(true);
        if (task.listener != null) {
            // A positive count reports onComplete. Otherwise the listener gets onRefresh(true),
            // which separates this from the no-data onRefresh(false).
            if (refreshCount > 0) {
                task.listener.onComplete();
            } else {
                task.listener.onRefresh(true);
            }
        }
    }

    private static void writeBackOriginal(TranslateTrigger state) {
        if (OKLog.D) {
            OKLog.d(TAG, "回写原始语言文本到视图");
        }
        // Uses the cached entry rather than a new collection, so only views translated earlier are
        // restored.
        TranslationRefresher currentTask = cachedTasks.get(state.page.pageKey);
        if (currentTask != null) {
            currentTask.refreshViews(false);
        }

    }


    /**
     * 移除缓存任务
     * <p>
     * 从缓存中移除指定键的翻译任务，用于清理不再需要的缓存数据
     *
     * @param cardCode 要移除的任务缓存键
     */
    public static void removeCachedTask(String cardCode) {
        // Removes one page's cache entry. A missing key leaves the cache unchanged.
        if (cachedTasks != null && cachedTasks.size() > 0) {
            cachedTasks.remove(cardCode);
        }
    }


    public static void postTranslate(TranslateTrigger state) {
        // Debounce: each call drops any queued translate. Triggers at 0, 100 and 200 ms lead to a
        // single doTranslate at about 500 ms, using the last trigger.
        handler.removeMessages(MSG_TRANSLATE);
        Message msg = handler.obtainMessage(MSG_TRANSLATE);
        msg.obj = state;
        handler.sendMessageDelayed(msg, 300);
    }

    static void postWriteBack(TranslateTrigger state) {
        // Same debounce for write-back, with a shorter 50 ms delay. It is independent of the
        // translate queue.
        handler.removeMessages(MSG_WRITE_BACK);
        Message msg = handler.obtainMessage(MSG_WRITE_BACK);
        msg.obj = state;
        handler.sendMessageDelayed(msg, 50);
    }


    /**
     * 翻译请求处理Handler
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Both branches run on the main looper. doTranslate hands off to the thread pool, and
            // scheduleWriteBack posts again to the main thread.
            switch (msg.what) {
                case MSG_TRANSLATE:
                    // instanceof is already false for null, so a message without a trigger is
                    // ignored.
                    TranslateTrigger task = msg.obj != null && msg.obj instanceof TranslateTrigger ? (TranslateTrigger) msg.obj : null;
                    if (task != null) {
                        doTranslate(task);
                    }
                    break;
                case MSG_WRITE_BACK:
                    TranslateTrigger task2 = msg.obj != null && msg.obj instanceof TranslateTrigger ? (TranslateTrigger) msg.obj : null;
                    if (task2 != null) {
                        scheduleWriteBack(task2);
                    }
                    break;
            }

        }
    };
}
