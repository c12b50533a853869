package com.jm.web.ui

import com.jd.jm.router.annotation.DorsaLiaUri

/**
 * 本地打开一些简单的网页
 * 类似JmSimpleWebActivity
 */
@DorsaLiaUri(path = "/JmWebview/JmLocalSimpleWebActivity")
class JmLocalSimpleWebActivity : JmSimpleWebActivity()
