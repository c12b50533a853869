/*
 * Base data model for rows of a mixed-layout list built on the BaseRecyclerViewAdapterHelper
 * library. It implements MultiItemEntity, whose getItemType value that adapter uses to choose a
 * layout. It holds the fields shared by every row style: the title, the top, subscribe, read,
 * reminder, live GIF and topic-view flags, a resource id and source type, the strings API, param
 * and keyWord, and free Object slots. It also defines eleven style codes, 1 to 11. Subclasses fix
 * their style by overriding getItemType with one of these codes; the plain base returns whatever
 * setItemType stored, 0 by default, which matches none of them.
 */
package com.obdanor.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InformationMultipleItem implements MultiItemEntity {
	/**
	 * Typed as CharSequence so spans can be kept; it defaults to empty text, so getTitle returns
	 * null only if null was set.
	 */
	private CharSequence title = "";
	private boolean top = false;
	private boolean subscribe = false;
	private boolean mySubscribe = false;
	/**
	 * resourcesId has no initializer and is null until set, unlike sourceType, API, param and
	 * keyWord, which start empty.
	 */
	private String resourcesId;
	private String sourceType = "";
	//是否展示精选 topicView
	private boolean needTopicView = false;
	//是否是独家 exclusive
	private boolean exclusive = false;
	//订阅的信息对象
	private Object ServiceInfoObj;
	//主题的信息对象
	private Object TopicInfoObj;
	/**
	 * Only the base getItemType reads this. Subclasses that override getItemType ignore it, so
	 * calling setItemType on them does not change their layout.
	 */
	private int ItemType = 0;
	//是否已经提醒通知
	private boolean isRemind = false;
	//是否是需要展示直播状况图
	private boolean needLiveGif = false;
	//是否需要阅读
	private boolean needRead = false;
	//是否已读
	private boolean isRead = false;
	private MttIdentitySign mttInfo;

	/**
	 * Free slot for any extra payload. SearchDateEntity declares its own field of the same name
	 * and overrides both accessors, so on those objects getObject and setObject never touch this
	 * one.
	 */
	private Object object;

	private String API = "";
	private String param = "";
	private String keyWord = "";

	/**
	 * Style codes returned by getItemType; each style subclass returns one of them, and the values
	 * must stay distinct for the adapter to tell layouts apart.
	 */
	public static final int SINGLE_TEXT_STYLE = 1;
	public static final int SINGLE_BIG_IMG_STYLE = 2;
	public static final int THREE_IMG_TEXT_STYLE = 3;
	public static final int SINGLE_BIG_IMG_VIDEO_STYLE = 4;
	public static final int SINGLE_IMG_TEXT_STYLE = 5;
	public static final int THREE_IMG_TITLE_MORE_STYLE = 6;
	public static final int ACCOUT_STYLE = 7;
	public static final int PLUGIN_MARKET_STYLE = 8;
	public static final int JM_MQ_ITEM_VIDEO_STYLE = 9;
	public static final int JM_MQ_QUESTION_AND_ANSWER_STYLE = 10;
	public static final int JM_TOPIC_STYLE = 11;


	/**
	 * Leaves every field at its declared default; serializable subclasses such as
	 * DDSearchResultEntity need this no-argument constructor when they are read back.
	 */
	public InformationMultipleItem() {
	}

	public String getAPI() {
		return API;
	}

	@Override
	public int getItemType() {
		return ItemType;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public MttIdentitySign getMttInfo() {
		return mttInfo;
	}

	public Object getObject() {
		return object;
	}

	public String getParam() {
		return param;
	}

	public String getResourcesId() {
		return resourcesId;
	}

	public Object getServiceInfoObj() {
		return ServiceInfoObj;
	}

	public String getSourceType() {
		return sourceType;
	}

	public CharSequence getTitle() {
		return title;
	}

	public Object getTopicInfoObj() {
		return TopicInfoObj;
	}

	public boolean isExclusive() {
		return exclusive;
	}

	public boolean isMySubscribe() {
		return mySubscribe;
	}

	public boolean isNeedLiveGif() {
		return needLiveGif;
	}

	public boolean isNeedRead() {
		return needRead;
	}

	public boolean isNeedTopicView() {
		return needTopicView;
	}

	public boolean isRead() {
		return isRead;
	}

	public boolean isRemind() {
		return isRemind;
	}

	public boolean isSubscribe() {
		return subscribe;
	}

	public boolean isTop() {
		return top;
	}

	public void setAPI(String API) {
		this.API = API;
	}

	public void setExclusive(boolean exclusive) {
		this.exclusive = exclusive;
	}

	public void setItemType(int itemType) {
		ItemType = itemType;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public void setMttInfo(MttIdentitySign mttInfo) {
		this.mttInfo = mttInfo;
	}

	public void setMySubscribe(boolean mySubscribe) {
		this.mySubscribe = mySubscribe;
	}

	public void setNeedLiveGif(boolean needLiveGif) {
		this.needLiveGif = needLiveGif;
	}

	public void setNeedRead(boolean needRead) {
		this.needRead = needRead;
	}

	public void setNeedTopicView(boolean needTopicView) {
		this.needTopicView = needTopicView;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public void setRead(boolean read) {
		isRead = read;
	}

	public void setRemind(boolean remind) {
		isRemind = remind;
	}

	public void setResourcesId(String resourcesId) {
		this.resourcesId = resourcesId;
	}

	public void setServiceInfoObj(Object serviceInfoObj) {
		ServiceInfoObj = serviceInfoObj;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public void setSubscribe(boolean subscribe) {
		this.subscribe = subscribe;
	}

	public void setTitle(CharSequence title) {
		this.title = title;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	public void setTopicInfoObj(Object topicInfoObj) {
		TopicInfoObj = topicInfoObj;
	}
}
