/*
 * Holds a three-level, serializable record: a top-level result with a code, a description, a
 * red-point flag, an identification string and a list of modules, where each module holds its own
 * list of items. Each level compares by value. equals and hashCode at one level call the next
 * level's equals and hashCode through the nested lists, so two trees are equal only if every
 * module and item matches in order. Accessors hand out and store the list references themselves.
 * Changing a list after placing the object in a hash-based collection changes its hash code.
 */
package com.jd.jm.workbench.data.bean;

import java.io.Serializable;
import java.util.List;

public class ShopNotifyCacheInfo implements Serializable {

    /**
     * code_ : 2
     * desc_ : string
     * displayRedPoint_ : true
     * identification_ : string
     * modules_ : [{"icon_":"string","items_":[{"api_":"string","data_":"string","displayNewLogo_":true,"display_":true,"itemId_":"string","itemSort_":0,"itemTitle_":"string","mobileSrc_":"string","param_":"string","protocolId_":"string","redDotShow_":true,"sort_":0,"src_":"string"}],"moduleId_":"string","moduleSort_":0,"moduleTitle_":"string"}]
     */

    private int code_;
    private String desc_;
    private boolean displayRedPoint_;
    private String identification_;
    /**
     * A null list and an empty list are not equal here, and they hash differently: null
     * contributes 0, while an empty list's hashCode is 1.
     */
    private List<ModulesBean> modules_;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // ShopNotifyCacheInfo, even with identical fields.
        if (o == null || getClass() != o.getClass())
            return false;

        ShopNotifyCacheInfo that = (ShopNotifyCacheInfo) o;

        // The primitive fields are compared first, so cheap mismatches return before any string or
        // list comparison.
        if (code_ != that.code_)
            return false;
        if (displayRedPoint_ != that.displayRedPoint_)
            return false;
        // Null-safe comparison: two null values count as equal, and a null on only one side means
        // unequal.
        if (identification_ != null ? !identification_.equals(that.identification_) : that.identification_ != null)
            return false;
        if (desc_ != null ? !desc_.equals(that.desc_) : that.desc_ != null)
            return false;
        // List.equals checks size and then each element pair in order using ModulesBean.equals, so
        // the same modules in a different order make the records unequal.
        return modules_ != null ? modules_.equals(that.modules_) : that.modules_ == null;
    }

    public int getCode_() {
        return code_;
    }

    public String getDesc_() {
        return desc_;
    }

    public String getIdentification_() {
        return identification_;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes modules changes this
     * object's equals and hashCode results.
     */
    public List<ModulesBean> getModules_() {
        return modules_;
    }

    @Override
    public int hashCode() {
        // Worked example: code_ 2, all strings and the list null, displayRedPoint_ false gives 2,
        // then 62, 1922, 59582 and finally 1847042.
        int result = code_;
        result = 31 * result + (desc_ != null ? desc_.hashCode() : 0);
        // The boolean folds to 1 or 0, so the flag alone can change the hash.
        result = 31 * result + (displayRedPoint_ ? 1 : 0);
        result = 31 * result + (identification_ != null ? identification_.hashCode() : 0);
        result = 31 * result + (modules_ != null ? modules_.hashCode() : 0);
        return result;
    }

    public boolean isDisplayRedPoint_() {
        return displayRedPoint_;
    }

    public void setCode_(int code_) {
        this.code_ = code_;
    }

    public void setDesc_(String desc_) {
        this.desc_ = desc_;
    }

    public void setDisplayRedPoint_(boolean displayRedPoint_) {
        this.displayRedPoint_ = displayRedPoint_;
    }

    public void setIdentification_(String identification_) {
        this.identification_ = identification_;
    }

    public void setModules_(List<ModulesBean> modules_) {
        this.modules_ = modules_;
    }

    /**
     * One module in the tree, holding display data and an ordered list of items; it keeps the same
     * value-equality pattern as the outer class.
     */
    public static class ModulesBean implements Serializable{
        /**
         * icon_ : string
         * items_ : [{"api_":"string","data_":"string","displayNewLogo_":true,"display_":true,"itemId_":"string","itemSort_":0,"itemTitle_":"string","mobileSrc_":"string","param_":"string","protocolId_":"string","redDotShow_":true,"sort_":0,"src_":"string"}]
         * moduleId_ : string
         * moduleSort_ : 0
         * moduleTitle_ : string
         */

        private String icon_;
        private List<ItemsBean> items_;
        private String moduleId_;
        private int moduleSort_;
        private String moduleTitle_;

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            ModulesBean that = (ModulesBean) o;

            // moduleSort_ is the only primitive here, so it is checked before the three strings
            // and the item list.
            if (moduleSort_ != that.moduleSort_)
                return false;
            if (icon_ != null ? !icon_.equals(that.icon_) : that.icon_ != null)
                return false;
            if (moduleId_ != null ? !moduleId_.equals(that.moduleId_) : that.moduleId_ != null)
                return false;
            if (moduleTitle_ != null ? !moduleTitle_.equals(that.moduleTitle_) : that.moduleTitle_ != null)
                return false;
            // Item lists are compared element by element through ItemsBean.equals, which ignores
            // some item fields (see there).
            return items_ != null ? items_.equals(that.items_) : that.items_ == null;
        }

        public String getIcon_() {
            return icon_;
        }

        public List<ItemsBean> getItems_() {
            return items_;
        }

        public String getModuleId_() {
            return moduleId_;
        }

        public int getModuleSort_() {
            return moduleSort_;
        }

        public String getModuleTitle_() {
            return moduleTitle_;
        }

        @Override
        public int hashCode() {
            // The hash starts from icon_ rather than the int field. Example: all strings and
            // items_ null with moduleSort_ 3 gives 0, 0, 3, 93 and then 2883.
            int result = icon_ != null ? icon_.hashCode() : 0;
            result = 31 * result + (moduleId_ != null ? moduleId_.hashCode() : 0);
            result = 31 * result + moduleSort_;
            result = 31 * result + (moduleTitle_ != null ? moduleTitle_.hashCode() : 0);
            result = 31 * result + (items_ != null ? items_.hashCode() : 0);
            return result;
        }

        public void setIcon_(String icon_) {
            this.icon_ = icon_;
        }

        public void setItems_(List<ItemsBean> items_) {
            this.items_ = items_;
        }

        public void setModuleId_(String moduleId_) {
            this.moduleId_ = moduleId_;
        }

        public void setModuleSort_(int moduleSort_) {
            this.moduleSort_ = moduleSort_;
        }

        public void setModuleTitle_(String moduleTitle_) {
            this.moduleTitle_ = moduleTitle_;
        }

        /**
         * Leaf of the tree: one item with text, link-like strings, flags and two sort numbers.
         */
        public static class ItemsBean implements Serializable{
            /**
             * api_ : string
             * data_ : string
             * displayNewLogo_ : true
             * display_ : true
             * itemId_ : string
             * itemSort_ : 0
             * itemTitle_ : string
             * mobileSrc_ : string
             * param_ : string
             * protocolId_ : string
             * redDotShow_ : true
             * sort_ : 0
             * src_ : string
             */

            private String api_;
            private String data_;
            private boolean displayNewLogo_;
            private boolean display_;
            private String itemId_;
            private int itemSort_;
            private String itemTitle_;
            private String mobileSrc_;
            private String param_;
            private String protocolId_;
            private boolean redDotShow_;
            private int sort_;
            private String src_;
            /**
             * fake_ is not in the sample block above, and neither equals nor hashCode reads it, so
             * setting it never changes how items compare or hash.
             */
            private boolean fake_;

            @Override
            public boolean equals(Object o) {
                if (this == o)
                    return true;
                if (o == null || getClass() != o.getClass())
                    return false;

                ItemsBean itemsBean = (ItemsBean) o;

                // Equality covers every item field except fake_ and redDotShow_. Two items that
                // differ only in those flags are equal, so a list containing them is equal as
                // well.
                if (displayNewLogo_ != itemsBean.displayNewLogo_)
                    return false;
                if (display_ != itemsBean.display_)
                    return false;
                if (itemSort_ != itemsBean.itemSort_)
                    return false;
                if (sort_ != itemsBean.sort_)
                    return false;
                if (data_ != null ? !data_.equals(itemsBean.data_) : itemsBean.data_ != null)
                    return false;
                if (itemId_ != null ? !itemId_.equals(itemsBean.itemId_) : itemsBean.itemId_ != null)
                    return false;
                if (itemTitle_ != null ? !itemTitle_.equals(itemsBean.itemTitle_) : itemsBean.itemTitle_ != null)
                    return false;
                if (mobileSrc_ != null ? !mobileSrc_.equals(itemsBean.mobileSrc_) : itemsBean.mobileSrc_ != null)
                    return false;
                if (protocolId_ != null ? !protocolId_.equals(itemsBean.protocolId_) : itemsBean.protocolId_ != null)
                    return false;
                // param_ and api_ take part in equals but not in hashCode. Equal items still
                // always hash the same, because every hashed field is also compared.
                if (param_ != null ? !param_.equals(itemsBean.param_) : itemsBean.param_ != null)
                    return false;
                if (api_ != null ? !api_.equals(itemsBean.api_) : itemsBean.api_ != null)
                    return false;
                return src_ != null ? src_.equals(itemsBean.src_) : itemsBean.src_ == null;
            }

            public String getApi_() {
                return api_;
            }

            public String getData_() {
                return data_;
            }

            public String getItemId_() {
                return itemId_;
            }

            public int getItemSort_() {
                return itemSort_;
            }

            public String getItemTitle_() {
                return itemTitle_;
            }

            public String getMobileSrc_() {
                return mobileSrc_;
            }

            public String getParam_() {
                return param_;
            }

            public String getProtocolId_() {
                return protocolId_;
            }

            public int getSort_() {
                return sort_;
            }

            public String getSrc_() {
                return src_;
            }

            @Override
            public int hashCode() {
                // Ten fields feed the hash, in a different order from equals: data_, the two
                // display flags, itemId_, itemSort_, itemTitle_, mobileSrc_, protocolId_, sort_
                // and src_.
                int result = data_ != null ? data_.hashCode() : 0;
                result = 31 * result + (displayNewLogo_ ? 1 : 0);
                result = 31 * result + (display_ ? 1 : 0);
                result = 31 * result + (itemId_ != null ? itemId_.hashCode() : 0);
                result = 31 * result + itemSort_;
                result = 31 * result + (itemTitle_ != null ? itemTitle_.hashCode() : 0);
                result = 31 * result + (mobileSrc_ != null ? mobileSrc_.hashCode() : 0);
                result = 31 * result + (protocolId_ != null ? protocolId_.hashCode() : 0);
                result = 31 * result + sort_;
                result = 31 * result + (src_ != null ? src_.hashCode() : 0);

                return result;
            }

            public boolean isDisplayNewLogo_() {
                return displayNewLogo_;
            }

            public boolean isDisplay_() {
                return display_;
            }

            /**
             * Reports the flag that equals and hashCode both leave out.
             */
            public boolean isFake_() {
                return fake_;
            }

            public boolean isRedDotShow_() {
                return redDotShow_;
            }

            public void setApi_(String api_) {
                this.api_ = api_;
            }

            public void setData_(String data_) {
                this.data_ = data_;
            }

            public void setDisplayNewLogo_(boolean displayNewLogo_) {
                this.displayNewLogo_ = displayNewLogo_;
            }

            public void setDisplay_(boolean display_) {
                this.display_ = display_;
            }

            public void setFake_(boolean fake_) {
                this.fake_ = fake_;
            }

            public void setItemId_(String itemId_) {
                this.itemId_ = itemId_;
            }

            public void setItemSort_(int itemSort_) {
                this.itemSort_ = itemSort_;
            }

            public void setItemTitle_(String itemTitle_) {
                this.itemTitle_ = itemTitle_;
            }

            public void setMobileSrc_(String mobileSrc_) {
                this.mobileSrc_ = mobileSrc_;
            }

            public void setParam_(String param_) {
                this.param_ = param_;
            }

            public void setProtocolId_(String protocolId_) {
                this.protocolId_ = protocolId_;
            }

            public void setRedDotShow_(boolean redDotShow_) {
                this.redDotShow_ = redDotShow_;
            }

            public void setSort_(int sort_) {
                this.sort_ = sort_;
            }

            public void setSrc_(String src_) {
                this.src_ = src_;
            }
        }
    }
}
