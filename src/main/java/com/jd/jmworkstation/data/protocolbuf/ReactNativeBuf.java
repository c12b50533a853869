package com.jd.jmworkstation.data.protocolbuf;

import java.util.List;

/**
 * The React Native module service's answers as the module list reads them (absent from the tree,
 * written with what it reads): the upgrade of modules (request 21001), each module with whether it
 * needs an upgrade and where its package is.
 */
public final class ReactNativeBuf {

    private ReactNativeBuf() {
    }

    /** A module's upgrade. */
    public static class ReactModuleInfo {
        private final String moduleName;
        private final boolean needUpgrade;
        private final String upgradePath;

        public ReactModuleInfo(String moduleName, boolean needUpgrade, String upgradePath) {
            this.moduleName = moduleName;
            this.needUpgrade = needUpgrade;
            this.upgradePath = upgradePath;
        }

        public String getModuleName() {
            return moduleName;
        }

        public boolean getNeedUpgrade() {
            return needUpgrade;
        }

        /** The url of the module's package. */
        public String getUpgradePath() {
            return upgradePath;
        }
    }

    /** The modules' upgrades (request 21001): code 1 done, else desc tells why not. */
    public static class GetModuleUpgradeInfoResp {
        private final int code;
        private final String desc;
        private final List<ReactModuleInfo> moduleList;

        public GetModuleUpgradeInfoResp(int code, String desc, List<ReactModuleInfo> moduleList) {
            this.code = code;
            this.desc = desc;
            this.moduleList = moduleList;
        }

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public int getModuleListCount() {
            return moduleList.size();
        }

        public ReactModuleInfo getModuleList(int index) {
            return moduleList.get(index);
        }
    }
}
