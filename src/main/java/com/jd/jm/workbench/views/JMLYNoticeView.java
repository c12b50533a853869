/*
 * Shows a clickable workbench notice for a pending questionnaire, held in lyInfo, which is loaded
 * from the MMKV cache or built from a server response. updateNotice merges a response into lyInfo
 * through setLYData, writes or clears the cache, and then sets the visibility and the notice text.
 * A click, or tryAutoPopUp when the data asks for a pop-up that has not happened yet, opens
 * JmLYActivity with lyInfo as an extra and sends a tracking event. setVisibleFromCache reloads
 * lyInfo from the cache without looking at any response.
 */
package com.jd.jm.workbench.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.entity.LYInfoEntity;
import com.jd.jm.workbench.ui.activity.JmLYActivity;
import com.jd.jm.workbench.utils.WorkbenchMmkvCache;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.entity.JmSurveyQuestionResponseTh;
import com.meltatix.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 *     量言调查问卷通知UI
 */
public class JMLYNoticeView extends RelativeLayout {
    /**
     * Kept because launchLyActivity starts the activity from it and casts it to Activity.
     */
    private Context context;
    TextView noticeTextView;

    /** 本地缓存/服务端获取量言数据 */
    LYInfoEntity lyInfo;

    public JMLYNoticeView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only this constructor inflates the layout, finds noticeTextView and installs the click
     * handler. The view starts hidden until updateNotice or setVisibleFromCache shows it.
     */
    public JMLYNoticeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View rootView = RelativeLayout.inflate(getContext(), R.layout.view_workbench_notice_ly, this);
        noticeTextView = rootView.findViewById(R.id.ly_notice_text_view);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                launchLyActivity();
                //埋点
                if(lyInfo != null) {
                    // Tracking runs after the launch attempt, only when data exists, and carries
                    // the activity and question ids.
                    JdmaTracker.sendEventWithPageParams(getContext(), "Workstation_Liangyan_Click", JdmaTracker.toParamArray(TrackParam.of("ActivityID", lyInfo.activeId), TrackParam.of("QuestionID", lyInfo.questionId)), "Workstation", null);
                }
            }
        });
        setVisibility(GONE);
    }

    public JMLYNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void launchLyActivity() {
        // With no data there is nothing to open, so a click does nothing.
        if(lyInfo == null) {
            return;
        }
        Intent intent = new Intent(context, JmLYActivity.class);
        intent.putExtra(JmLYActivity.LY_OBJECT, lyInfo);
        // The context must be an Activity for the cast that follows. The zero transition arguments
        // open the screen without an animation.
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(0, 0);
    }

    /**
     * 根据数据设置UI显示
     */
    public void updateNotice(JmSurveyQuestionResponseTh surveyQuestion) {
        // The in-memory copy is filled from the cache only while it is empty; later calls keep
        // whatever the previous call left.
        if(lyInfo == null) {
            lyInfo = WorkbenchMmkvCache.getInstance2().getLyInfo();
        }

        if(surveyQuestion != null) {
            // A hasQuestion of 1 means the response carries a questionnaire. Any other value, or a
            // null response, clears both memory and cache.
            if(surveyQuestion.hasQuestion == 1) {
                // A new entity is built only when the nested active and jmSurveyQuestion objects
                // exist, because setLYData dereferences them.
                if(lyInfo == null) {
                    if(surveyQuestion.active != null && surveyQuestion.active.jmSurveyQuestion != null) {
                        lyInfo = new LYInfoEntity();
                        setLYData(surveyQuestion);
                    }
                } else {
                    //检查是否为新的量言数据
                    //如果是新的量言数据则进行替换
                    if(surveyQuestion.active != null
                            && surveyQuestion.active.jmSurveyQuestion != null
                            && surveyQuestion.active.jmSurveyQuestion.questionId != null) {
                        try {
                            // Only a changed question id triggers a rebuild. For example, stored
                            // id 12 with a response of "12" does nothing, while "13" makes
                            // setLYData overwrite the existing entity in place. An unparsable id
                            // keeps the current data.
                            Long questionId = Long.parseLong(surveyQuestion.active.jmSurveyQuestion.questionId);
                            if(lyInfo.questionId != questionId) {
                                setLYData(surveyQuestion);
                            }
                        } catch (NumberFormatException e) {
                        }
                    }
                }
            } else {
                lyInfo = null;
                WorkbenchMmkvCache.getInstance2().putLyInfo(null);
            }
        } else {
            lyInfo = null;
            WorkbenchMmkvCache.getInstance2().putLyInfo(null);
        }

        // setLYData sets lyInfo to null when questionName is empty, so this check also covers that
        // case.
        if(lyInfo == null) {
            //隐藏消息
            setVisibility(GONE);
        } else {
            // Data restored from the cache may carry a hasQuestion other than 1, and then the
            // notice stays hidden.
            if(lyInfo.hasQuestion == 1) {
                setVisibility(VISIBLE);
                noticeTextView.setText(lyInfo.activeName);
            } else {
                setVisibility(GONE);
            }
        }
    }

    /**
     * Copies the response into the existing lyInfo, so the caller must create lyInfo first and
     * ensure active and jmSurveyQuestion are non-null. A failed number parse leaves the previous
     * id in place.
     */
    private void setLYData(JmSurveyQuestionResponseTh surveyQuestion) {
        lyInfo.hasQuestion = surveyQuestion.hasQuestion;
        try {
            lyInfo.questionId = Long.parseLong(surveyQuestion.active.jmSurveyQuestion.questionId);
        } catch (NumberFormatException e) {
        }
        try {
            lyInfo.activeId = Long.parseLong(surveyQuestion.active.jmSurveyQuestion.activeId);
        } catch (NumberFormatException e) {
        }
        lyInfo.activeName = surveyQuestion.active.activeName;
        lyInfo.popUp = surveyQuestion.active.popUp;
        lyInfo.reward = surveyQuestion.active.reward;
        lyInfo.noticeTitle = surveyQuestion.active.noticeTitle;
        lyInfo.jumpLink = surveyQuestion.active.jumpLink;
        lyInfo.questionName = surveyQuestion.active.jmSurveyQuestion.questionName;
        //构建检测项映射
        Map<Long, LYInfoEntity.LYDetectionItem> questionDetections = new HashMap<>();
        if(surveyQuestion.active != null && surveyQuestion.active.jmSurveyQuestion != null) {
            List<JmSurveyQuestionResponseTh.Detection> detectionList = surveyQuestion.active.jmSurveyQuestion.detectionList;
            if(CollectionUtils2.isCollectionNotEmpty(detectionList)) {
                for(JmSurveyQuestionResponseTh.Detection detection : detectionList) {
                    LYInfoEntity.LYDetectionItem item = new LYInfoEntity.LYDetectionItem();
                    item.type = detection.type;
                    item.prompt = detection.prompt;
                    item.detectionItems = detection.detectionItems;
                    for (String questionItem : detection.questionItems) {
                        try {
                            long questionItemId = Long.parseLong(questionItem);
                            questionDetections.put(questionItemId, item);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        lyInfo.lyObjects = new ArrayList<>();
        if(CollectionUtils2.isCollectionNotEmpty(surveyQuestion.active.jmSurveyQuestion.jmSurveyQuestionItemsList)) {
            int count = 0;
            for(JmSurveyQuestionResponseTh.SurveyQuestionItemsVO itemsVO : surveyQuestion.active.jmSurveyQuestion.jmSurveyQuestionItemsList) {
                //最多5个
                if(count == 5) {
                    break;
                }
                count++;
                // Null or unnamed items still use up one of the five slots. For example, items
                // [null, A, B, C, D, E] examine the first five and add A to D, so four objects
                // result.
                if(itemsVO == null || TextUtils.isEmpty(itemsVO.itemName)) {
                    continue;
                }
                //构建检测项
                LYInfoEntity.LYObject lyObject = new LYInfoEntity.LYObject(0, itemsVO.itemName);
                // An unparsable id falls back to 0 and is looked up under that key.
                long questionItemId = 0;
                try {
                    questionItemId = Long.parseLong(itemsVO.questionItemId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if(questionDetections.containsKey(questionItemId)) {
                    lyObject.detectionItem = questionDetections.get(questionItemId);
                }
                lyInfo.lyObjects.add(lyObject);
            }
        }
        lyInfo.displayRemark = surveyQuestion.active.jmSurveyQuestion.displayRemark != 0;
        // Reset so that tryAutoPopUp can fire for the new or replaced data.
        lyInfo.havePoped = false;
        // Only data with a question name is cached. Otherwise lyInfo is dropped while the cache
        // keeps its previous content.
        if(!TextUtils.isEmpty(lyInfo.questionName)) {
            WorkbenchMmkvCache.getInstance2().putLyInfo(lyInfo);
        } else {
            lyInfo = null;
        }
    }

    /**
     * Glide ties the load to the fragment's lifecycle; any exception from the lookup or the load
     * is only printed.
     */
    public void loadIcon(Fragment fragment) {
        try {
            ImageView iconImageView = findViewById(R.id.ly_notice_icon_view);
            Glide.with(fragment)
                    .load(R.drawable.workbench_ic_todo_ly1).into(iconImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the screen when popUp equals 1 and havePoped is false; this method does not set
     * havePoped itself.
     */
    public void tryAutoPopUp() {
        //如果本地量言弹框且未弹框过，则自动唤起量言弹框
        if(lyInfo != null && lyInfo.popUp == 1 && !lyInfo.havePoped) {
            launchLyActivity();
            //埋点
            JdmaTracker.sendEventWithPageParams(getContext(), "Workstation_Liangyan_AutoPopUp", JdmaTracker.toParamArray(TrackParam.of("ActivityID", lyInfo.activeId), TrackParam.of("QuestionID", lyInfo.questionId)), "Workstation", null);
        }
    }

    /**
     * The cache is reloaded whatever the flag, so a later click uses the cached data even if the
     * view was hidden.
     */
    public void setVisibleFromCache(boolean visible) {
        lyInfo = WorkbenchMmkvCache.getInstance2().getLyInfo();
        setVisibility(visible ? VISIBLE : GONE);
    }
}
