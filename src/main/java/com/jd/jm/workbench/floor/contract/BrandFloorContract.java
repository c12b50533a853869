package com.jd.jm.workbench.floor.contract;

/**
 * 品牌楼层
 */
public interface BrandFloorContract {

    /**
     * Adds no members of its own, so a brand floor model only has to supply fetchPageData and
     * fetchPageConfig.
     */
    interface BrandFloorModel extends PageFloorBaseContract.PageFloorModel {

    }

    /**
     * Brand floor view; it keeps the list of brand tags and which one is selected, and the
     * presenter drives it through the callbacks below.
     */
    interface BrandFloorView extends PageFloorBaseContract.PageFloorView {
        /**
         * 显示品牌列表
         *
         * @param group       分组
         * @param brandsTitle 品牌名称列表
         */
        void showBrandLink(String group, String brandsTitle);

        /**
         * 显示品牌列表
         *
         * @param position    位置
         * @param brandsTitle 品牌名称列表
         */
        void updateBrandItem(int position, String brandsTitle);

        /**
         * 品牌选择事件
         *
         * @param group     分组
         * @param groupName group名
         * @param showName  tag名
         */
        void onBrandChanged(int group, String groupName, String showName);

        /**
         * 标题点击回调
         * @param index 当前点击的position
         * @param tag 当前点击的tag
         */
        void onBrandTagClick(int index, String tag);

        /**
         * 选中品牌
         * @param group
         * @param groupName
         * @param showName
         */
        void onBrandSelected(int group, String groupName, String showName);

        /**
         * 保存品牌
         * @param group
         * @param groupName
         * @param showName
         */
        void onBrandItemSaved(int group, String groupName, String showName);

        /**
         * 显示品牌弹框
         * @param position
         * @param tag
         */
        void showBrandDialog(int position, String tag);


        /**
         * 获取品牌个数
         */
        int getBrandCount();

        /**
         * 更新品牌tag
         * @param index
         */
        void updateBrandTitle(int index, String tag);

        /**
         * 显示tag
         * @param index
         * @param tag
         */
        void showBrandTitle(int index, String tag);


        /**
         * Index of the brand tag that is selected now, the same index space that updateBrandTitle
         * and showBrandTitle use.
         */
        int getSelectedIndex();

        /**
         * 设置当前选择的品牌
         * @param index
         * @param selectPosition
         */
        void setBrandPosition(int index, int selectPosition);

    }

    /**
     * Adds nothing, so a brand presenter only needs refreshPage and getData from the base
     * contract.
     */
    interface IPresenter extends PageFloorBaseContract.IPresenter {

    }
}
