/*
 * Public-field holders for a survey response laid out for JSON: a hasQuestion flag, one activity,
 * and two NPS node ids. The activity holds one questionnaire, and the questionnaire holds its
 * options, sort labels and detection groups. None of the classes has methods. Every nested class
 * is static, so each can be built without an outer instance, and each is Serializable, so the
 * whole tree serializes as long as its list elements do.
 */
package com.obdanor.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 为输出JSON定义
 */
public class JmSurveyQuestionResponseTh implements Serializable {
	/**
	 * hasQuestion is an int, not a boolean, and reads 0 when never set.
	 */
	public int hasQuestion;

	/**
	 * 活动信息
	 */
	public SurveyActiveVO active;

	/**
	 * Nps对应的一级类目nodeId
	 */
	public String npsNodeIdLv1;

	/**
	 * Nps对应的二级类目nodeId
	 */
	public String npsNodeIdLv2;

	/**
	 * 活动信息
	 */
	public static class SurveyActiveVO implements Serializable {

		public String activeId;

		public String noticeTitle;

		/**
		 * 是否在清单页弹窗 0:否,1:是
		 */
		public int popUp;

		/**
		 * 是否发奖 0:否,1:是
		 */
		public int reward;

		/**
		 * 活动描述
		 */
		public String activeName;

		/**
		 * 问卷信息
		 */
		public SurveyQuestionsVO jmSurveyQuestion;
		

		/**
		 * 跳转链接
		 */
		public String jumpLink;
		
		/**
		 * 活动分类: 0代表Nps,其他代表通用活动
		 */
		public int activeType;
	}
	
	/**
	 * 问题信息
	 */
	public static class SurveyQuestionsVO implements Serializable {
		/**
		 * SurveyQuestionsVO repeats the npsNodeIdLv1 and npsNodeIdLv2 fields of the outer
		 * response; nothing in these classes keeps the two copies in step.
		 */
		public String questionId;
		
		/**
		 * 活动问卷描述
		 */
		public String questionName;
		
		/**
		 * 活动问题排序
		 */
		public int sort;
		
		/**
		 * 活动id
		 */
		public String activeId;

		/**
		 * 问题类型
		 */
		public int questionType;
		
		/**
		 * nps挽留类型
		 */
		public List<Integer> npsItems;
		
		/**
		 * Unlike npsItems, which holds plain integers, this holds labelled items with an icon;
		 * like every list field here, it is null until filled.
		 */
		public List<NpsSortItemsVO> sortItems;

		/**
		 * nps的一级nodeId
		 */
		public String npsNodeIdLv1;

		/**
		 * nps的二级nodeId
		 */
		public String npsNodeIdLv2;

		/**
		 * nps的下一级节点名称
		 */
		public String npsNodeName;

		/**
		 * 问题选项
		 */
		public List<SurveyQuestionItemsVO> jmSurveyQuestionItemsList;
		
		/**
		 * 触发时长(秒), 可能时间有重叠,按时间排序
		 */
		public int triggerTime;
		
		/**
		 * 联想推荐选项/勾选图标
		 */
		public List<Detection> detectionList;
		
		/**
		 * 是否在结果页展示自己的备注 0:否,1:是
		 */
		public int displayRemark;

		/**
		 * NPS联想推荐选项
		 */
		public List<String> npsDetectionItems;

		/**
		 * NPS联想选项中的引导提示
		 */
		public String npsDetectionPrompt;

		/**
		 * nps联想的上限
		 */
		public int npsDatectionLimit;
	}

	/**
	 * NPS排序类型下的选项标签
	 */
	public static class NpsSortItemsVO implements Serializable {
		/**
		 * 标签类型
		 */
		public String itemName;
		
		/**
		 * 标签类型图标
		 */
		public String itemIcon;
		
		public boolean ifJm;
	}

	/**
	 * 问题选项
	 */
	public static class SurveyQuestionItemsVO implements Serializable {
		/**
		 * questionId ties each option back to the questionId of its SurveyQuestionsVO.
		 */
		public String questionItemId;
		public String itemName;

		/**
		 * 问题id
		 */
		public String questionId;
	}

	/**
	 * 联想对象
	 */
	public static class Detection implements Serializable {
		/**
		 * 引导提示
		 */
		public String prompt;

		/**
		 * 联想推荐选项/勾选图标
		 */
		public List<String> detectionItems;

		/**
		 * 0:可勾选; 1:可输入; 2:勾选独占
		 */
		public int type;

		/**
		 * 预设标签
		 */
		public List<String> questionItems;
	}
}
