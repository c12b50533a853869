package com.jd.jmworkstation.rn.model;

import com.chad.library.adapter.base.entity.JSectionEntity;

/** A row of the module list: a header of a section, or a module (t). */
public class JMRNModuleSection extends JSectionEntity {
    public final boolean isHeader;
    public final String header;
    public final ModuleInfo t;

    public JMRNModuleSection(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public JMRNModuleSection(ModuleInfo t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    /**
     * Only item sections, built from a ModuleInfo, have a description; header rows never do.
     */
    public boolean hasDesc(){
        return !isHeader;
    }
}
