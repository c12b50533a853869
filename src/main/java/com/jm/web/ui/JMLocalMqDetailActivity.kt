package com.jm.web.ui

import com.jd.jm.router.annotation.DorsaLiaUri

/**
 * 本地的
 * mq页面详情，打开网页
 */
@DorsaLiaUri(path = "/JmWebview/JMLocalMqDetailActivity")
class JMLocalMqDetailActivity : JMMqDetailActivity()
