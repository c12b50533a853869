package jd.dd.config;

/**
 * The environment of the waiter flavor, chosen by its index (see EnvConfig).
 */
public class EnvImpl extends EnvConfig {

    public EnvImpl(int serverEnv) {
        super(serverEnv);
    }
}
