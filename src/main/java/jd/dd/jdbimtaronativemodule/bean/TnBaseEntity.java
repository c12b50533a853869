/*
 * Holds the template identity (module name, template id, url and md5) that subclasses fill in
 * through a self-typed builder. The constructor copies the four values from the builder. The
 * bundle, retry count and exposure flag start at their defaults and change only on the entity
 * itself.
 */
package jd.dd.jdbimtaronativemodule.bean;

import android.os.Bundle;

public class TnBaseEntity {
    public String moduleName;
    public String templateId;
    public String url;
    public String md5;
    public Bundle bundle = new Bundle();
    public int retryCount = 0;
    public boolean hasExproMta = false;

    /**
     * Reads only the builder's four identity fields, so bundle, retryCount and hasExproMta always
     * start at their field defaults.
     */
    protected TnBaseEntity(BaseBuilder<?> builder) {
        this.moduleName = builder.moduleName;
        this.templateId = builder.templateId;
        this.url = builder.url;
        this.md5 = builder.md5;
    }

    /**
     * Returns true on the first call only and false on every later call, because the first call
     * flips hasExproMta.
     */
    public boolean exposeAvailable(){
        if(!hasExproMta){
            hasExproMta = true;
            return true;
        }
        return false;
    }

    /**
     * T is the concrete builder type, so self() can return that type instead of BaseBuilder.
     */
    public static abstract class BaseBuilder<T extends BaseBuilder<T>> {
        public String moduleName;
        public String templateId;
        public String url;
        public String md5;

        public BaseBuilder(String moduleName, String templateId, String url, String md5) {
            this.moduleName = moduleName;
            this.templateId = templateId;
            this.url = url;
            this.md5 = md5;
        }

        protected abstract T self();

        public abstract TnBaseEntity build();
    }
}
