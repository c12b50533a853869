package com.jm.web.ui;

import com.jd.jm.router.annotation.DorsaLiaUri;

/**
 * The page of a forum article (WebLauncher.openMqDetail: extras webopenurl and sourceId). Absent from
 * the tree and written plainly: the web page screen on the article's address.
 */
@DorsaLiaUri(path = "/JmWebview/JMMqDetailActivity")
public class JMMqDetailActivity extends JmSimpleWebActivity {
}
