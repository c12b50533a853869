/*
 * Writes translated or original text back into one page's views. sourceMap entries update
 * themselves through TransSource.refreshUI, while viewEntries hold weak view references whose text
 * is set directly. The restore flag selects the original text. On restore, a small set of
 * protected phrases and empty text are never written into plain TextViews.
 */
package com.jd.sdk.language.auto;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.sdk.language.TransSource;
import com.jd.sdk.language.auto.entity.TransSourceEntityWithView;
import com.jd.sdk.language.protocal.WidgetAutoTranslate;
import com.weltetia.sdk.oklog.OKLog;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 根据片段持有的原文列表，刷新UI的类
 */
public class TranslationRefresher {

    private static final String TAG = "TranRequest";

    /**
     * Exact, case-sensitive phrases checked by shouldRestore; the variant with a trailing period
     * is listed separately.
     */
    private static final String[] NO_TRANSLATE_TEXTS = new String[]{
            "Do not translate spaces into line breaks",
            "Do not translate spaces into line breaks."
    };
    private static final HashSet<String> NO_TRANSLATE_SET = new HashSet<>();

    static {
        try {
            NO_TRANSLATE_SET.addAll(Arrays.asList(NO_TRANSLATE_TEXTS));
        } catch (Throwable e) {
            // do nothing
        }
    }

    // 用于View映射的刷新列表
    HashMap<String, TransSourceEntityWithView> viewEntries;
    // 用于自定义控件的刷新列表
    HashMap<Integer, TransSource> sourceMap;
    TranslateListener listener;
    String key;
    int count;

    /**
     * Keeps the maps as given; either may be null, which hasData and refreshViews treat as empty.
     */
    public TranslationRefresher(
            HashMap<String, TransSourceEntityWithView> viewEntries,
            HashMap<Integer, TransSource> source,
            TranslateListener listener, String key) {
        this.viewEntries = viewEntries;
        this.sourceMap = source;
        this.listener = listener;
        this.key = key;
    }

    /*
     * 针对特殊文本的保数据保护，降低坏数据污染的概率
     * 目前保护的文本：
     * Do not translate spaces into line breaks　Do not translate spaces into line breaks.
     * */
    private static boolean shouldRestore(String uuid) {
        // Null or empty text returns false, so restore never blanks a TextView; a protected phrase
        // also returns false.
        if (TextUtils.isEmpty(uuid)) return false;
        for (String transNotNeedText : NO_TRANSLATE_TEXTS) {
            if (transNotNeedText.equals(uuid)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when either map has at least one entry; a null map counts as empty.
     */
    public boolean hasData() {
        if (viewEntries != null && viewEntries.size() > 0) {
            return true;
        }

        if (sourceMap != null && sourceMap.size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * Returns a count of each non-null TransSource plus each view entry whose view is still alive.
     * Counted views include those that are neither widget nor TextView, and those where restore
     * skipped the text. Any exception stops the walk and is logged only in debug mode, and the
     * partial count is returned.
     */
    public int refreshViews(boolean restore) {
        int realCount = 0;
        try {
            //刷新Source绑定的view
            if (sourceMap != null && sourceMap.size() > 0) {
                for (Map.Entry<Integer, TransSource> entry : sourceMap.entrySet()) {
                    TransSource transSource = entry.getValue();
                    if (transSource != null) {
                        transSource.refreshUI(restore);
                        realCount++;
                    }
                }
            }

            //刷新使用ViewEntry绑定的view
            if (viewEntries != null && viewEntries.size() > 0) {
                Collection<TransSourceEntityWithView> values = viewEntries.values();
                for (TransSourceEntityWithView entryWithView : values) {
                    // Entries whose view has been garbage-collected are skipped and not counted.
                    if (entryWithView != null && entryWithView.weakRefView != null && entryWithView.weakRefView.get() != null) {
                        View view = entryWithView.weakRefView.get();
                        // Custom widgets take the text unconditionally, even on restore.
                        if (view instanceof WidgetAutoTranslate) {
                            WidgetAutoTranslate wat = (WidgetAutoTranslate) view;
                            wat.setTranslatedText(entryWithView.getText(restore));
                        } else if (view instanceof TextView) {
                            // Translation always writes; only restore is filtered through
                            // shouldRestore.
                            String text = entryWithView.getText(restore);
                            // 拦截不需要翻译的文本，降低坏数据污染的概率
                            if (restore) {
                                if (shouldRestore(text)) {
                                    ((TextView) view).setText(text);
                                }
                            } else {
                                ((TextView) view).setText(text);
                            }
                        }

                        realCount++;
                    }
                }
            }
            OKLog.d(TAG, "回写成功：" + realCount);
        } catch (Throwable e) {
            if (OKLog.D) {
                OKLog.d(TAG, "回写失败，" + e);
            }
        }

        return realCount;
    }
}
