/*
 * Holds a serializable three-level tree of shop data: a top-level record with a status code, a
 * description, a jump target, two flags and an ordered list of modules, each of which holds its
 * own ordered list of info entries. Apart from equals and hashCode, the nested static classes are
 * plain getter/setter beans with no logic, so the tree is filled and read only through those
 * accessors. Equality is by value and runs down the tree: the outer equals compares the modules
 * lists, which compare each ModulesBean in order, which in turn compare their infos lists entry by
 * entry.
 */
package com.jd.jm.workbench.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. It and every nested class implement Serializable, so a whole instance can be
 * serialized only when the List implementations it holds can be too.
 */
public class ShopDataCacheInfo implements Serializable {

    private int code_;
    private String desc_;
    /**
     * Not part of equals or hashCode, so two roots that differ only in this target compare equal.
     */
    private JumpAgreement jumpAgreement_;
    private boolean displayRedPoint_;
    /**
     * Also left out of equals and hashCode, like jumpAgreement_.
     */
    private boolean slide_;
    /**
     * Order matters: List.equals compares position by position, so the same modules in a different
     * order make two roots unequal.
     */
    private List<ModulesBean> modules_;

    public int getCode_() {
        return code_;
    }

    public String getDesc_() {
        return desc_;
    }

    public JumpAgreement getJumpAgreement_() {
        return jumpAgreement_;
    }

    public boolean isDisplayRedPoint_() {
        return displayRedPoint_;
    }

    public List<ModulesBean> getModules_() {
        return modules_;
    }

    public boolean isSlide_() {
        return slide_;
    }

    public void setCode_(int code_) {
        this.code_ = code_;
    }

    public void setDesc_(String desc_) {
        this.desc_ = desc_;
    }

    public void setJumpAgreement_(JumpAgreement jumpAgreement_) {
        this.jumpAgreement_ = jumpAgreement_;
    }

    public void setDisplayRedPoint_(boolean displayRedPoint_) {
        this.displayRedPoint_ = displayRedPoint_;
    }

    public void setModules_(List<ModulesBean> modules_) {
        this.modules_ = modules_;
    }

    public void setSlide_(boolean slide_) {
        this.slide_ = slide_;
    }

    /**
     * One module of the tree. Unlike the outer and info classes, its equals and hashCode cover all
     * five fields, including moduleSort_ and the nested infos_ list.
     */
    public static class ModulesBean implements Serializable {

        private String icon_;
        private String moduleId_;
        private int moduleSort_;
        private String moduleTitle_;
        private List<InfosBean> infos_;

        public String getIcon_() {
            return icon_;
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

        public List<InfosBean> getInfos_() {
            return infos_;
        }

        public void setIcon_(String icon_) {
            this.icon_ = icon_;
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

        public void setInfos_(List<InfosBean> infos_) {
            this.infos_ = infos_;
        }


        /**
         * Uses getClass() rather than instanceof, so an instance of a subclass is never equal to a
         * plain ModulesBean, even with identical fields.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ModulesBean that = (ModulesBean) o;
            if (moduleSort_ != that.moduleSort_) {
                return false;
            }
            // Null-safe comparison: two null icons count as equal, and a null on only one side
            // counts as different. The same pattern is used for each reference field below.
            if (icon_ != null ? !icon_.equals(that.icon_) : that.icon_ != null) {
                return false;
            }
            if (moduleId_ != null ? !moduleId_.equals(that.moduleId_) : that.moduleId_ != null) {
                return false;
            }
            if (moduleTitle_ != null ? !moduleTitle_.equals(that.moduleTitle_) : that.moduleTitle_ != null) {
                return false;
            }
            // Delegates to List.equals, which calls InfosBean.equals on each pair in order. A null
            // list equals only another null list.
            return infos_ != null ? infos_.equals(that.infos_) : that.infos_ == null;
        }

        /**
         * Mixes the same five fields as equals, in declaration order, with the usual 31 multiplier
         * and 0 for null. With every reference null and moduleSort_ = 2, the steps give 0, 0, 2,
         * 62, 1922. Because the setters change these fields, an instance must not be mutated while
         * it is a key in a hash-based collection, or it can no longer be found.
         */
        @Override
        public int hashCode() {
            int result = icon_ != null ? icon_.hashCode() : 0;
            result = 31 * result + (moduleId_ != null ? moduleId_.hashCode() : 0);
            result = 31 * result + moduleSort_;
            result = 31 * result + (moduleTitle_ != null ? moduleTitle_.hashCode() : 0);
            result = 31 * result + (infos_ != null ? infos_.hashCode() : 0);
            return result;
        }

        /**
         * One entry inside a module. Its equals and hashCode skip api_, moneySymbol_, param_,
         * redDotShow_ and fake_, so entries that differ only in those fields compare equal and
         * hash alike.
         */
        public static class InfosBean implements Serializable {

            private String api_;
            private String channelCode_;
            private String description_;
            private boolean displayNewLogo_;
            private boolean display_;
            private String indicator_;
            private String mobileJumpLink_;
            private String module_;
            private int moneySymbol_;
            private String name_;
            private String param_;
            private String protocolId_;
            private boolean redDotShow_;
            private int sort_;
            private String startTime_;
            private boolean fake_;
            private String todayValue_;
            private String yesterdayValue_;

            public String getApi_() {
                return api_;
            }

            public String getChannelCode_() {
                return channelCode_;
            }

            public String getDescription_() {
                return description_;
            }

            public boolean isDisplayNewLogo_() {
                return displayNewLogo_;
            }

            public boolean isDisplay_() {
                return display_;
            }

            public String getIndicator_() {
                return indicator_;
            }

            public String getMobileJumpLink_() {
                return mobileJumpLink_;
            }

            public String getModule_() {
                return module_;
            }

            public int getMoneySymbol_() {
                return moneySymbol_;
            }

            public String getName_() {
                return name_;
            }

            public String getParam_() {
                return param_;
            }

            public String getProtocolId_() {
                return protocolId_;
            }

            public boolean isRedDotShow_() {
                return redDotShow_;
            }

            public int getSort_() {
                return sort_;
            }

            public String getStartTime_() {
                return startTime_;
            }


            public boolean isFake_() {
                return fake_;
            }

            public String getTodayValue_() {
                return todayValue_;
            }

            public String getYesterdayValue_() {
                return yesterdayValue_;
            }

            public void setApi_(String api_) {
                this.api_ = api_;
            }

            public void setChannelCode_(String channelCode_) {
                this.channelCode_ = channelCode_;
            }

            public void setDescription_(String description_) {
                this.description_ = description_;
            }

            public void setDisplayNewLogo_(boolean displayNewLogo_) {
                this.displayNewLogo_ = displayNewLogo_;
            }

            public void setDisplay_(boolean display_) {
                this.display_ = display_;
            }

            public void setIndicator_(String indicator_) {
                this.indicator_ = indicator_;
            }

            public void setMobileJumpLink_(String mobileJumpLink_) {
                this.mobileJumpLink_ = mobileJumpLink_;
            }

            public void setModule_(String module_) {
                this.module_ = module_;
            }

            public void setMoneySymbol_(int moneySymbol_) {
                this.moneySymbol_ = moneySymbol_;
            }

            public void setName_(String name_) {
                this.name_ = name_;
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

            public void setStartTime_(String startTime_) {
                this.startTime_ = startTime_;
            }

            public void setFake_(boolean fake) {
                this.fake_ = fake;
            }

            public void setTodayValue_(String todayValue_) {
                this.todayValue_ = todayValue_;
            }

            public void setYesterdayValue_(String yesterdayValue_) {
                this.yesterdayValue_ = yesterdayValue_;
            }

            /**
             * Checks the primitive fields first, then each reference field in the same null-safe
             * way as ModulesBean. Only the fields listed in the class comment are excluded.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                InfosBean infosBean = (InfosBean) o;
                if (displayNewLogo_ != infosBean.displayNewLogo_) {
                    return false;
                }
                if (display_ != infosBean.display_) {
                    return false;
                }
                if (sort_ != infosBean.sort_) {
                    return false;
                }
                if (channelCode_ != null ? !channelCode_.equals(infosBean.channelCode_) : infosBean.channelCode_ != null) {
                    return false;
                }
                if (description_ != null ? !description_.equals(infosBean.description_) : infosBean.description_ != null) {
                    return false;
                }
                if (indicator_ != null ? !indicator_.equals(infosBean.indicator_) : infosBean.indicator_ != null) {
                    return false;
                }
                if (mobileJumpLink_ != null ? !mobileJumpLink_.equals(infosBean.mobileJumpLink_) : infosBean.mobileJumpLink_ != null) {
                    return false;
                }
                if (module_ != null ? !module_.equals(infosBean.module_) : infosBean.module_ != null) {
                    return false;
                }
                if (name_ != null ? !name_.equals(infosBean.name_) : infosBean.name_ != null) {
                    return false;
                }
                if (protocolId_ != null ? !protocolId_.equals(infosBean.protocolId_) : infosBean.protocolId_ != null) {
                    return false;
                }
                if (startTime_ != null ? !startTime_.equals(infosBean.startTime_) : infosBean.startTime_ != null) {
                    return false;
                }
                if (todayValue_ != null ? !todayValue_.equals(infosBean.todayValue_) : infosBean.todayValue_ != null) {
                    return false;
                }
                return yesterdayValue_ != null ? yesterdayValue_.equals(infosBean.yesterdayValue_) : infosBean.yesterdayValue_ == null;
            }

            /**
             * Uses exactly the fields that equals compares, which keeps equal entries on equal
             * hashes. Booleans add 1 for true and 0 for false, and sort_ is added as is.
             */
            @Override
            public int hashCode() {
                int result = channelCode_ != null ? channelCode_.hashCode() : 0;
                result = 31 * result + (description_ != null ? description_.hashCode() : 0);
                result = 31 * result + (displayNewLogo_ ? 1 : 0);
                result = 31 * result + (display_ ? 1 : 0);
                result = 31 * result + (indicator_ != null ? indicator_.hashCode() : 0);
                result = 31 * result + (mobileJumpLink_ != null ? mobileJumpLink_.hashCode() : 0);
                result = 31 * result + (module_ != null ? module_.hashCode() : 0);
                result = 31 * result + (name_ != null ? name_.hashCode() : 0);
                result = 31 * result + (protocolId_ != null ? protocolId_.hashCode() : 0);
                result = 31 * result + sort_;
                result = 31 * result + (startTime_ != null ? startTime_.hashCode() : 0);
                result = 31 * result + (todayValue_ != null ? todayValue_.hashCode() : 0);
                result = 31 * result + (yesterdayValue_ != null ? yesterdayValue_.hashCode() : 0);
                return result;
            }
        }
    }

    /**
     * Target with two strings. It defines no equals or hashCode, so two instances are equal only
     * when they are the same object.
     */
    public static class JumpAgreement implements Serializable{

        private String api_;
        private String param_;

        public String getApi_() {
            return api_;
        }

        public String getParam_() {
            return param_;
        }

        public void setApi_(String api_) {
            this.api_ = api_;
        }

        public void setParam_(String param_) {
            this.param_ = param_;
        }
    }

    /**
     * Compares code_, displayRedPoint_, desc_ and modules_ only. Through modules_, the comparison
     * reaches every module and info entry.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShopDataCacheInfo that = (ShopDataCacheInfo) o;
        if (code_ != that.code_) {
            return false;
        }
        if (displayRedPoint_ != that.displayRedPoint_) {
            return false;
        }
        if (desc_ != null ? !desc_.equals(that.desc_) : that.desc_ != null) {
            return false;
        }
        return modules_ != null ? modules_.equals(that.modules_) : that.modules_ == null;
    }

    /**
     * Starts from code_ itself rather than from 0, then folds in the other three compared fields.
     * For code_ = 1, desc_ = null, displayRedPoint_ = true and modules_ = null, the steps give 1,
     * 31, 962 and 29822.
     */
    @Override
    public int hashCode() {
        int result = code_;
        result = 31 * result + (desc_ != null ? desc_.hashCode() : 0);
        result = 31 * result + (displayRedPoint_ ? 1 : 0);
        result = 31 * result + (modules_ != null ? modules_.hashCode() : 0);
        return result;
    }
}
