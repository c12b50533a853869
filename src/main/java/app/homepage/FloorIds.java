/*
 * Holds two sets of home page floor identifiers: integer codes FLOOR_CODE_1 to FLOOR_CODE_8 in one
 * numbered run, and string keys whose values repeat the constant names in camel case.
 */
package app.homepage;

public class FloorIds {
    // 代码楼层
    public static final int FLOOR_CODE_1 = 1005001;
    public static final int FLOOR_CODE_2 = 1005002;
    public static final int FLOOR_CODE_3 = 1005003;
    public static final int FLOOR_CODE_4 = 1005004;
    public static final int FLOOR_CODE_5 = 1005005;
    public static final int FLOOR_CODE_6 = 1005006;

    /**
     * The run skips FLOOR_CODE_7, so no constant here holds 1005007.
     */
    public static final int FLOOR_CODE_8 = 1005008;

    // 配置楼层
    public static final String SERVICE_SEARCH_FLOOR = "serviceSearchFloor";
    public static final String SERVICE_BANNER_FLOOR = "serviceBannerFloor";
    public static final String SERVICE_ACTIVITY_FLOOR = "serviceActivityFloor";
    public static final String SERVICE_AREA_FLOOR = "serviceAreaFloor";
    public static final String SERVICE_POPULAR_FLOOR = "servicePopularFloor";// 热门推荐模块
    public static final String SERVICE_DISCOVERY_FLOOR = "serviceDiscoveryFloor";// 发现模块
    public static final String SERVICE_ACTIVITY_NOTE_FLOOR = "serviceActivityNoteFloor";// 活动须知
    public static final String SERVICE_CASE_FLOOR = "serviceCaseFloor";// 案例
}
