/*
 * Plain data holders for a survey response: the top level carries an active survey and a
 * hasQuestion int, the survey carries one question, and the question carries lists of Detection
 * entries and question items. There is no logic, fields are public, and reference fields stay null
 * until set.
 */
package com.jd.jm.workbench.entity;

import java.util.List;

public class JmSurveyQuestionResponseTh {

    public SurveyActiveVO active;
    public int hasQuestion;

    public static class SurveyActiveVO {
        public String activeId;
        public String activeName;
        public int reward;
        public SurveyQuestionsVO jmSurveyQuestion;
        public String noticeTitle;
        public int popUp;
        public String jumpLink;
    }

    public static class SurveyQuestionsVO {
        public String questionId;
        public int questionType;
        public String questionName;
        public int displayRemark;
        public String activeId;
        /**
         * Both lists are null until assigned, so readers must check before iterating.
         */
        public List<Detection> detectionList;
        public List<SurveyQuestionItemsVO> jmSurveyQuestionItemsList;
    }

    public static class Detection {
        public int type;
        public String prompt;
        public List<String> detectionItems;
        public List<String> questionItems;
    }

    public static class SurveyQuestionItemsVO {
        public String questionItemId;
        public String questionId;
        public String itemName;
    }
}
