/*
 * Registers ImPluginWebActivity unchanged under its own router path.
 */
package com.jm.web.ui

import com.jd.jm.router.annotation.DorsaLiaUri

@DorsaLiaUri(path = "/JmWorkbenchModule/LocalImPluginWebActivity")
class LocalImPluginWebActivity : ImPluginWebActivity()
