/*
 * The concrete template entity built through TnBaseEntity's builder pattern. It adds a uuid, which
 * starts null, and a style, which starts at 1. Neither value comes from the builder.
 */
package jd.dd.jdbimtaronativemodule.bean;

public class TnEntity extends TnBaseEntity {
    public String uuid;
    public int style = 1;

    private TnEntity(Builder builder) {
        super(builder);
    }

    public static final class Builder extends BaseBuilder<Builder> {
        public Builder(String moduleName, String templateId, String url, String md5) {
            super(moduleName, templateId, url, md5);
        }

        @Override
        public TnEntity build() {
            return new TnEntity(this);
        }

        /**
         * Returns this builder typed as Builder, which satisfies the self-typed contract of
         * BaseBuilder.
         */
        @Override
        protected Builder self() {
            return this;
        }
    }
}
