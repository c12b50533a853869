/*
 * Collects the string names used for tracking on the native home page: one page name, a set of
 * block names, and four short keys. Every name is an implicitly public static final interface
 * constant.
 */
package app.homepage;

public interface TrackKeys {

    String PAGE_NAME_NATIVE_HOME = "FwHomePageNative";
    // 搜索模块 Fw_Search
    String SEARCH_BLOCK = "Fw_Search";
    // 广告条模块 Fw_Banner
    String BANNER_BLOCK = "Fw_Banner";
    // 促销模块 Fw_PromoteBlock
    String PROMOTE_BLOCK = "Fw_PromoteBlock";
    // 促销位模块 Fw_PromoteBooth
    String PROMOTE_BOOTH = "Fw_PromoteBooth";
    // 内容区块 Fw_ContentBlock
    String CONTENT_BLOCK = "Fw_ContentBlock";
    // 服务标签模块 Fw_ServiceBlock_Tab
    String SERVICE_TAB_BLOCK = "Fw_ServiceBlock_Tab";
    // 服务坐标模块 Fw_ServiceBlock_Spot
    String SERVICE_SPOT_BLOCK = "Fw_ServiceBlock_Spot";
    // Fw_PeerRecommend
    String PEER_RECOMMEND_BLOCK = "Fw_PeerRecommend";
    // 发现服务 Fw_FindService
    String FIND_SERVICE_BLOCK = "Fw_FindService";

    /**
     * Each id here has the same value as the matching outer constant, such as SEARCH_BLOCK_ID and
     * SEARCH_BLOCK both being Fw_Search, but they are separate constants, so editing one leaves
     * the other unchanged; the service tab block has no entry here.
     */
    interface BlockIds {
        // 搜索模块
        String SEARCH_BLOCK_ID = "Fw_Search";
        // 广告条模块
        String BANNER_BLOCK_ID = "Fw_Banner";
        // 促销模块
        String PROMOTE_BLOCK_ID = "Fw_PromoteBlock";
        // 促销位模块
        String PROMOTE_BOOTH_ID = "Fw_PromoteBooth";
        // 内容区块
        String CONTENT_BLOCK_ID = "Fw_ContentBlock";
        // 服务坐标模块
        String SERVICE_SPOT_BLOCK_ID = "Fw_ServiceBlock_Spot";
        // Fw_PeerRecommend
        String PEER_RECOMMEND_BLOCK_ID = "Fw_PeerRecommend";
        // 发现服务模块
        String FIND_SERVICE_BLOCK_ID = "Fw_FindService";
    }

    String SERVICE_SEARCH_KEY = "servicesearch";
    String PROTOCOL_KEY = "protocol";
    String SEQUENCE_KEY = "sequence";
    String TAB_KEY = "tab";
}
