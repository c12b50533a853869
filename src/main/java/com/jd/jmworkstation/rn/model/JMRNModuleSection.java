package com.jd.jmworkstation.rn.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class JMRNModuleSection extends SectionEntity<ModuleInfo> {
    public JMRNModuleSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public JMRNModuleSection(ModuleInfo t) {
        super(t);
    }

    /**
     * Only item sections, built from a ModuleInfo, have a description; header rows never do.
     */
    public boolean hasDesc(){
        return !isHeader;
    }
}
