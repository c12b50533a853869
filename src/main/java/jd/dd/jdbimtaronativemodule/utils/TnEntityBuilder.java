/*
 * Builds TnEntity objects from templates held in TNTemplateCache and derives a message direction
 * from two vendor ids; the two config classes are plain field holders. from looks a template up by
 * module name and template id and, when it has a style product, passes that product's module name,
 * template id, url and md5 to TnEntity.Builder.
 */
package jd.dd.jdbimtaronativemodule.utils;

import android.text.TextUtils;

import jd.dd.jdbimtaronativemodule.TNTemplateCache;
import jd.dd.jdbimtaronativemodule.bean.TnEntity;
import jd.dd.jdbimtaronativemodule.bean.TnTemplatesEntity;

public class TnEntityBuilder {

    /**
     * Plain value holder; the constructor copies its five arguments into public fields without any
     * checks.
     */
    public static class TnConfig {

        public String moduleName;//模块名称

        public String templateId;//模板ID

        public String url;//样式产物的url

        public String md5;//样式产物的md5

        public int style;// 样式

        public TnConfig(String moduleName, String templateId, String url, String md5, int style) {
            this.moduleName = moduleName;
            this.templateId = templateId;
            this.url = url;
            this.md5 = md5;
            this.style = style;
        }
    }

    /**
     * 样式产物配置类
     */
    public static class StyleProductConfig {
        public String moduleName; // 模块名称
        public String templateId; // 模板ID
        public String url;        // 样式产物URL
        public String md5;        // 样式产物MD5
        public int style;        // 样式类型
        
        public StyleProductConfig(String moduleName, String templateId, String url, String md5, int style) {
            this.moduleName = moduleName;
            this.templateId = templateId;
            this.url = url;
            this.md5 = md5;
            this.style = style;
        }
        
        /**
         * 从StyleProduct转换为StyleProductConfig
         */
        public static StyleProductConfig from(TnTemplatesEntity.StyleProduct styleProduct, int style) {
            // A null product gives null rather than an empty config, and style is taken from the
            // caller, not from the product.
            if (styleProduct == null) {
                return null;
            }
            return new StyleProductConfig(
                styleProduct.moduleName,
                styleProduct.templateId,
                styleProduct.url,
                styleProduct.md5,
                style
            );
        }
    }

    public static TnEntity from(String moduleName, String templateId){
        TnTemplatesEntity.Template templates =
                TNTemplateCache.getInstance().getTemplates(moduleName, templateId);
        if (templates != null){
            TnTemplatesEntity.StyleProduct styleProduct = templates.styleProduct;
            if (styleProduct != null){
                // The entity takes its ids from the cached style product rather than from the
                // arguments, and no style is passed on.
                TnEntity.Builder builder = new TnEntity.Builder(
                        styleProduct.moduleName,
                        styleProduct.templateId,
                        styleProduct.url,
                        styleProduct.md5
                );
                return builder.build();
            }
        }
        // Null means either the template or its style product is not in the cache.
        return null;

    }

    /**
     * 计算消息方向
     *
     * @param sgVenderId 消息的venderId
     * @param venderId   登录用户的venderId
     * @return 两者相同返回1，否则（或任一为空）返回0
     */
    public static int calculateDirection(String sgVenderId, String venderId) {
        // 任一 venderId 为空，默认返回 0
        if (TextUtils.isEmpty(sgVenderId) || TextUtils.isEmpty(venderId)) {
            // Checking emptiness first means equals is never called on a null venderId.
            return 0;
        }
        // 相同返回 1，否则返回 0
        return venderId.equals(sgVenderId) ? 1 : 0;
    }
}
