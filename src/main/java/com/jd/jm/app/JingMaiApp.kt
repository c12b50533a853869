package com.jd.jm.app

import com.tencent.tinker.loader.app.TinkerApplication

/**
 *@desc：APP入口application
 */
class JingMaiApp :  TinkerApplication(15,"com.jd.jm.app.AppLike","com.obdanor.hotfix.JmTinkerLoader",false)
