/*
 * Converts the business-data response into a result bean in three layers. The top convert reads
 * the slide flag, an optional jump target and the module list. Each module goes through the module
 * transformer, whose info list goes through the info transformer. Module and info lists default to
 * empty and have null entries removed, while the jump target may stay null.
 */
package com.jd.jm.cbench.floor.transform

import app.inspire.model.JumpAgreementViewBean
import app.inspire.model.ShopDataInfoBean
import app.inspire.model.ShopDataModuleBean
import app.inspire.model.ShopDataResultBean
import com.jd.jm.cbench.entity.JumpAgreement
import com.jd.jm.cbench.entity.SzMobileShopDataInfo
import com.jd.jm.cbench.entity.SzMobileShopDataModule
import com.jd.jm.cbench.entity.SzMobileShopDataResult
import com.meltatix.transform.base.BaseTransformer

/**
 * @Description : 经营数据解析器
 */
class SzMobileShopDataTransformer : BaseTransformer<SzMobileShopDataResult, ShopDataResultBean>() {

    /**
     * Built once per outer instance. The transformers are inner classes, so they need this outer
     * object and are created here.
     */
    private val jumpAgreementTransformer = getObjectCheck(JumpAgreementTransformer())
    private val moduleTransformer = getObjectCheck(SzMobileShopModuleTransformer())

    /**
     * Unlike the checkers above, the module list checker is rebuilt on every call. An absent
     * modules field yields an empty list rather than null.
     */
    override fun convert(response: SzMobileShopDataResult): ShopDataResultBean {
        //slide 缺省时默认打开
        return ShopDataResultBean(
            slide = checkField(boolChecker, response.slide, "slide", true),
            jumpAgreement = checkFieldNullable(jumpAgreementTransformer, response.jumpAgreement, "jumpAgreement"),
            modules = checkField(listChecker(moduleTransformer), response.modules, "modules", emptyList()).filterNotNull()
        )
    }

    inner class SzMobileShopModuleTransformer : BaseTransformer<SzMobileShopDataModule, ShopDataModuleBean>() {
        /**
         * Every info entry of a module passes through this one checker. Entries it turns into null
         * are removed by filterNotNull, while the rest of the module is kept.
         */
        private val infoListTransformer = listChecker(getObjectCheck(SzMobileShopInfoTransformer()))

        override fun convert(response: SzMobileShopDataModule): ShopDataModuleBean {
            return ShopDataModuleBean(checkField(infoListTransformer, response.infos, "infos", emptyList()).filterNotNull())
        }
    }

    inner class SzMobileShopInfoTransformer : BaseTransformer<SzMobileShopDataInfo, ShopDataInfoBean>() {
        override fun convert(response: SzMobileShopDataInfo): ShopDataInfoBean {
            // No fallbacks here: any missing field, numeric ones such as sort or moneySymbol
            // included, stays null in the bean, leaving defaults to whatever reads it.
            return ShopDataInfoBean(
                indicator = checkFieldNullable(stringChecker, response.indicator, "indicator"),
                name = checkFieldNullable(stringChecker, response.name, "name"),
                display = checkFieldNullable(boolChecker, response.display, "display"),
                sort = checkFieldNullable(numberChecker, response.sort, "sort"),
                todayValue = checkFieldNullable(stringChecker, response.todayValue, "todayValue"),
                yesterdayValue = checkFieldNullable(stringChecker, response.yesterdayValue, "yesterdayValue"),
                api = checkFieldNullable(stringChecker, response.api, "api"),
                param = checkFieldNullable(stringChecker, response.param, "param"),
                moneySymbol = checkFieldNullable(numberChecker, response.moneySymbol, "moneySymbol"),
                yesterdayValueType = checkFieldNullable(numberChecker, response.yesterdayValueType, "yesterdayValueType"),
                isShowMore = checkFieldNullable(boolChecker, response.isShowMore, "isShowMore"),
                yestSign = checkFieldNullable(numberChecker, response.yestSign, "yestSign"),
            )
        }
    }

    inner class JumpAgreementTransformer : BaseTransformer<JumpAgreement, JumpAgreementViewBean>() {
        override fun convert(response: JumpAgreement): JumpAgreementViewBean {
            // Unlike the info fields, api and param take an empty-string fallback instead of
            // staying null.
            return JumpAgreementViewBean(
                api = checkField(stringChecker, response.api, "api", ""),
                param = checkField(stringChecker, response.param, "param", ""),
            )
        }
    }

}
