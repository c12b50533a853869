package jd.dd.config;

/**
 * The chat servers' environment the client signs in to: serverEnv 0 is production, 1 pre-release,
 * 2 test. The hosts themselves come from ConfigCenter.
 */
public abstract class EnvConfig {

    private int serverEnv;

    protected EnvConfig(int serverEnv) {
        this.serverEnv = serverEnv;
    }

    public int getServerEnv() {
        return serverEnv;
    }

    public void setServerEnv(int serverEnv) {
        this.serverEnv = serverEnv;
    }

    /** The chat's HTTP hosts of this environment (ConfigCenter.Domain). */
    public ConfigCenter.Domain domain() {
        return DOMAIN;
    }

    private static final ConfigCenter.Domain DOMAIN = new ConfigCenter.Domain();
}
