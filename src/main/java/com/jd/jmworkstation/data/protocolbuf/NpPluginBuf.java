package com.jd.jmworkstation.data.protocolbuf;

/**
 * The plugin answers of the older screens (absent from the tree, written as LoginBuf was, with what
 * the screens read): the account's plugin list was refreshed (request 6000), one plugin's details and
 * open address (6001), the workbench plugin card's list, sort and show/hide (6002, 6003, 6004); each
 * with its code (1 done) and desc.
 */
public final class NpPluginBuf {

    private NpPluginBuf() {
    }

    /** The answer to refreshing the account's plugin list (request 6000). */
    public static class GetNpPluginInfoResp extends AuthorityBuf.Resp {
        public GetNpPluginInfoResp(int code, String desc) {
            super(code, desc);
        }
    }

    /** The answer to one plugin's details (request 6001). */
    public static class DoPluginInfoResp extends AuthorityBuf.Resp {
        private final NpPluginDeInfo npPluginDeInfo;

        public DoPluginInfoResp(int code, String desc, NpPluginDeInfo npPluginDeInfo) {
            super(code, desc);
            this.npPluginDeInfo = npPluginDeInfo;
        }

        public NpPluginDeInfo getNpPluginDeInfo() {
            return npPluginDeInfo;
        }
    }

    /** A plugin's details: the address that opens it. */
    public static class NpPluginDeInfo {
        private final String pluginOpenUrl;

        public NpPluginDeInfo(String pluginOpenUrl) {
            this.pluginOpenUrl = pluginOpenUrl;
        }

        public String getPluginOpenUrl() {
            return pluginOpenUrl;
        }
    }

    /** The answer to the workbench card's plugin list (request 6002). */
    public static class MyNpPluginInfoResp extends AuthorityBuf.Resp {
        public MyNpPluginInfoResp(int code, String desc) {
            super(code, desc);
        }
    }

    /** The answer to saving the plugins' order (request 6003). */
    public static class NpPluginSortResp extends AuthorityBuf.Resp {
        public NpPluginSortResp(int code, String desc) {
            super(code, desc);
        }
    }

    /** The answer to showing or hiding a plugin (request 6004). */
    public static class NpPluginShowAndHideResp extends AuthorityBuf.Resp {
        public NpPluginShowAndHideResp(int code, String desc) {
            super(code, desc);
        }
    }
}
