package media.maker.group;

import com.jd.lib.mediamaker.pub.data.ReGroup;

import java.util.List;

/**
 * 资源分组加载监听接口
 * 用于监听资源分组加载状态和分组选择变化
 */
public interface GroupLoadListener {

    /**
     * 分组信息加载完成回调
     * 
     * @param groups 加载到的分组列表
     */
    void onGroupsLoaded(List<ReGroup> groups);

    /**
     * 加载过程发生错误回调
     * 
     * @param errorMessage 错误信息
     */
    void onError(String errorMessage);

    /**
     * 用户选择分组变化回调
     * 
     * @param groupId 分组ID
     * @param groupName 分组名称
     */
    void onSelectionChanged(String groupId, String groupName);
}
