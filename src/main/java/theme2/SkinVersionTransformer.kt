package theme2

import app.theme.ThemeVersionViewBean
import com.obdanor.theme.model.SkinVersionResponse
import com.meltatix.transform.base.BaseTransformer

class SkinVersionTransformer :
    BaseTransformer<SkinVersionResponse, ThemeVersionViewBean>() {

    override fun transform(response: SkinVersionResponse): ThemeVersionViewBean {
        // Each field goes through checkField and is cast. A checker result of the wrong type makes
        // the cast throw ClassCastException.
        val themeId = checkField(stringChecker, response.themeID, "themeID") as String
        val themeVersion = (checkField(numberChecker, response.themeVersion, "themeVersion") as Number).toInt()
        val themeName = checkField(stringChecker, response.themeName, "themeName") as String
        // Only a value of exactly 1 means enabled. 1.9 truncates to 1 and counts as enabled, while
        // 2 counts as disabled.
        val enable = (checkField(numberChecker, response.enable, "enable") as Number).toInt() == 1
        val resourceDownLoadUrl = checkField(stringChecker, response.resourceDownLoadUrl, "resourceDownLoadUrl") as String
        return ThemeVersionViewBean(themeId, themeVersion, themeName, enable, resourceDownLoadUrl)
    }

}
