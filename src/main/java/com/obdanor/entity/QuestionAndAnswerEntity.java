/*
 * Row model for the question-and-answer style, with public fields and the item type fixed to
 * JM_MQ_QUESTION_AND_ANSWER_STYLE.
 */
package com.obdanor.entity;

public class QuestionAndAnswerEntity extends InformationMultipleItem {

	/**
	 * This public field hides the base title; getTitle and setTitle use the base field, so the two
	 * values can differ.
	 */
	public String title = "";
	public long qaID;
	public boolean isScaned;
	public CharSequence answerContent = "";
	public String answerCount = "";
	public String scannedCount = "";
	/**
	 * Status codes for questionStatus, running from -1 to 3.
	 */
	public final static int QUESTION_STATUS_DEL = -1;
	public final static int QUESTION_STATUS_NEW = 0;
	public final static int QUESTION_STATUS_APPROVE = 1;
	public final static int QUESTION_STATUS_SUGGEST = 2;
	public final static int QUESTION_STATUS_ADOPT = 3;
	public int questionStatus;

	public boolean showQuestionStatus = false;
	//相同提问数量
	public Long sameAskNum;

	@Override
	public int getItemType() {
		return JM_MQ_QUESTION_AND_ANSWER_STYLE;
	}
}
