package com.jm.web.ui;

import com.jd.jm.router.annotation.DorsaLiaUri;

/**
 * The web screen of a chat plugin's pages (route /JmWorkbenchModule/ImPluginWebActivity, opened by
 * WebLauncher.openImPluginWeb for a chat plugin; extras webopenurl, webneedShare,
 * webneedlogin, plugin_info carrying the chat's DDParam): the plugin web screen, whose chat bridge
 * answers from that DDParam.
 */
@DorsaLiaUri(path = "/JmWorkbenchModule/ImPluginWebActivity")
public class ImPluginWebActivity extends JmSimpleWebActivity {
}
