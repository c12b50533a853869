/*
 * Collects shared constants: string keys, type and status strings, a path, file names, event tags
 * and integer codes. The nested SnoKeys interface holds a second set of keys whose values differ
 * from similarly named outer ones. The integer block at the end names small numbers and limits by
 * their values; constants with equal values are interchangeable at runtime, but each must be
 * changed on its own.
 */
package com.ixvono.constant;

public class MttConstants {
    public static final String SERVICE_ID_KEY = "serviceId";
    public static final String VIDEO_ID_KEY = "vid";
    public static final String TITLE_KEY = "title";
    public static final String PIN_KEY = "pin";
    /**
     * The outer SNO_ID_KEY is "jmSnoId" while SnoKeys.SNO_ID_KEY is "KEY_SNO_ID", so an
     * unqualified reference inside SnoKeys resolves to the nested one and the two values never
     * match.
     */
    public static final String SNO_ID_KEY = "jmSnoId";
    public static final String SNO_NAME_KEY = "jmSnoName";
    public static final String COMMENT_ENTRY_KEY = "KEY_COMMENT_ENTRY";
    public static final String MQ_MENU_KEY = "JM_MQ_MENU_KEY";
    public static final String SEARCH_FROM_MTT = "SEARCH_FROM_MTT";
    public static final String SEARCH_FROM_TAG_KEY = "JM_SEARCH_FROM_TAG";
    /**
     * A path starting with a slash, unlike the plain keys around it.
     */
    public static final String GROWTH_FRAGMENT_PATH ="/IxvoNo/JmGrowthFragment" ;
    public static final String FOLLOW_TYPE_KEY ="KEY_FOLLOW_TYPE" ;
    public static final String RESERVE_TYPE_KEY ="KEY_RESERVE_TYPE" ;
    public static final String TOPIC_ID_KEY = "topicId";
    /**
     * These two values are file names rather than keys; a different value names a different file.
     */
    public static final String VIDEO_DATE_FILE_NAME ="FILE_NAME_MTT_VIDEO_DATE" ;
    public static final String MENU_FILE_NAME ="FILE_NAME_MTT_MENU_2" ;
    public static final String TAB_INDEX_KEY = "tabIndex";
    /**
     * The value carries an RXBUS prefix that the constant name lacks, as XML_FAIL_EVENT also does.
     */
    public static final String SCROLL_SUB_TAB_EVENT = "RXBUS_TAG_SCROLL_SUB_TAB";
    public static final String CONTENT_STYLE_ID_KEY = "contentStyleId";
    public static final String SERVICE_ID_EXTRA_KEY = "KEY_SERVICE_ID";
    public static final String COLLECTION_ID_KEY = "KEY_COLLECTION_ID";
    public static final String INDEX_DIALOG_ID_KEY = "indexDialogId";
    public static final String STYLE_ID_KEY = "style_id";
    /**
     * The type strings from here to SHORT_TYPE are all upper case; String.equals is
     * case-sensitive, so "richtext" does not equal RICH_TEXT_TYPE.
     */
    public static final String RICH_TEXT_TYPE = "RICHTEXT";//图文
    public static final String RICH_VIDEO_TYPE = "RICHVIDEO";//视频
    public static final String RICH_AUDIO_TYPE = "RICHAUDIO";//音频
    public static final String LIVE_VIDEO_TYPE = "LIVEVIDEO";//直播视频
    /**
     * The trailing comma is part of the value, so text starting with "QUESTION" but no comma does
     * not start with this prefix.
     */
    public static final String QUESTION_PREFIX="QUESTION,";//问答前缀
    public static final String TOPIC_TEXT_TYPE = "TOPICTEXT";//专题
    public static final String SERVICE_NO_TYPE = "SERVICENO";//服务号
    public static final String LIVE_TYPE = "LIVE";//直播集合
    public static final String PURE_TYPE = "PURE";
    public static final String SHORT_TYPE = "SHORT";
    public static final String SERVICE_TAB_ID_KEY = "KEY_SERVICE_TAB_ID";
    public static final String COLLECTION_TITLE_KEY = "KEY_CONLLECTION_TITLE";
    /**
     * APPOINTMENT_STATUS and LIVING_STATUS are status strings; matching uses the values exactly as
     * written.
     */
    public static final String APPOINTMENT_STATUS = "APPOINTMENNT";
    public static final String LIVING_STATUS = "LIVING";
    public static final String HTTP_PREFIX = "http";
    public static final String SNO_FROM_TAG_KEY = "tag_sno_from";
    public static final String FOLLOW_FROM_TAG_KEY = "tag_follow_from";
    /**
     * Switch values in upper case; "on" does not equal SWITCH_ON under String.equals.
     */
    public static final String SWITCH_ON = "ON";
    public static final String SWITCH_OFF = "OFF";
    public static final String TAG_POS_KEY = "tag_pos_key";
    public static final String RESOURCE_COUNT_KEY = "resourceCount";
    public static final String LIVE_STATUS_INT_KEY = "MTT_KEY_LIVE_STATUS_INT";
    public static final String ANCHOR_IMG_URL_KEY = "anchorImgUrl";
    public static final String LIVE_PIC_KEY = "livePic";
    public static final String LIVE_SCREEN_TYPE_KEY = "MTT_KEY_LIVE_SCREEN_TYPE";
    public static final String ANCHOR_PIN_KEY = "MTT_KEY_ANCHOR_PIN";
    public static final String IS_OPEN_LIVE_KEY = "MTT_KEY_IS_OPEN_LIVE";
    public static final String LIVE_ID_KEY = "liveId";
    public static final String DATA_KEY = "key_data";
    public static final String IS_IMPORTANT_KEY = "isImportant";
    public static final String LIVE_INDEX_KEY = "JM_MTT_LIVE_INDEX_KEY";

    public static final String XML_FAIL_EVENT = "RXBUS_XML_FAIL";

    public static final String NICK_NAME_KEY = "nickName";

    /**
     * Keys kept apart from the outer ones; several share a meaning with outer keys but have
     * different values, for example TITLE_KEY_SNO is "KEY_TITLE" while TITLE_KEY is "title".
     */
    public interface SnoKeys {
        String SNO_ID_KEY = "KEY_SNO_ID";
        String SNO_HEAD_KEY = "KEY_SNO_HEAD";
        String SNO_NAME_KEY_SNO = "KEY_SNO_NAME";
        String SNO_FANS_KEY = "KEY_SNO_FANS";
        String SNO_CONTENT_KEY = "KEY_SNO_CONTENT";
        String SNO_FOLLOW_KEY = "KEY_SNO_FOLLOW";

        String TITLE_KEY_SNO = "KEY_TITLE";
        String DIGEST_KEY = "KEY_DIGEST";
        String VIDEO_WATCH_NUM_KEY = "KEY_VIDEO_WATCH_NUM";
        String VIDEO_CREATE_TIME_KEY = "KEY_VIDEO_CREATE_TIME";

    }





    /**
     * These six codes repeat the values of the same-named constants in MsgCodes, so a code equal
     * to one also equals the other.
     */
    public static final int EVENT_CODE_100004 = 100004;//新闻直播红包id
    public static final int EVENT_CODE_100005 = 100005;//提现回调的红包id
    public static final int EVENT_CODE_100009 = 100009;//提示消息
    public static final int EVENT_CODE_100010 = 100010;//提现成功：直播间红包提现成功提示消息
    public static final int EVENT_CODE_100011 = 100011;//直播选项
    public static final int EVENT_CODE_100012 = 100012;//聊天中有奖
    public static final int EVENT_CODE_100016 = 100016;
    public static final int EVENT_CODE_100033 = 100033;
    public static final int EVENT_CODE_5100029 = 5100029;
    public static final int EVENT_CODE_5100030 = 5100030;
    public static final int EVENT_CODE_5100031 = 5100031;
    public static final int EVENT_CODE_5100032 = 5100032;
    public static final int EVENT_CODE_5100033 = 5100033;
    public static final int EVENT_CODE_5100034 = 5100034;
    public static final int EVENT_CODE_5100035 = 5100035;
    /**
     * CODE_3006 has the same value as MsgCodes.EVENT_CODE_3006.
     */
    public static final int CODE_3006 = 3006;
    public static final int CODE_3001 = 3001;
    public static final int CODE_5010 = 5010;
    public static final int CODE_5072 = 5072;
    public static final int CODE_5073 = 5073;
    public static final int CODE_1002 = 1002;
    public static final int CODE_88 = 88;
    public static final int CODE_77 = 77;
    public static final int CODE_44 = 44;

    /**
     * FLAG_ONE, STATE_ONE, MODE_ONE and the other ..._ONE constants all equal 1, so code cannot
     * tell them apart, and editing one leaves the rest unchanged. As compile-time constants they
     * are inlined into the classes that use them, so a changed value needs those classes
     * recompiled.
     */
    public static final int FLAG_ZERO = 0;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_THREE = 3;

    public static final int STATE_ZERO = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR =4 ;
    public static final int STYLE_ZERO = 0;
    public static final int STYLE_ONE = 1;
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int INDEX_ZERO = 0;
    public static final int INDEX_ONE = 1;
    public static final int INDEX_NEGATIVE_ONE = -1;
    public static final int LOADING_ONE = 1;
    public static final int SCOPE_ZERO = 0;
    public static final int SCOPE_ONE = 1;
    public static final int OPTION_ZERO = 0;
    public static final int OPTION_ONE = 1;
    public static final int OPTION_TWO = 2;
    public static final int OPTION_THREE = 3;
    public static final int STATUS_ONE = 1;
    public static final int LEVEL_ONE = 1;
    public static final int PAGE_ONE = 1;
    public static final int LIMIT_TEN = 10;
    public static final int LIMIT_FIFTEEN = 15;
    public static final int LIMIT_TWENTY = 20;
    public static final int LIMIT_1000 = 1000;
    public static final int COUNT_THREE = 3;
    public static final int COUNT_SIX = 6;
    public static final int LIMIT_FIFTY_FIVE = 55;
    public static final int ROLE_ZERO = 0;
    public static final int ROLE_ONE = 1;

}
