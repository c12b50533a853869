package app.push.provider;

import androidx.annotation.NonNull;

import params.PairHolder;
import component.SessionComponent;
import params.ThirdValueHolder;
import params.ValueBase;
import params.ValuePair;
import params.ValueQuad;
import params.ValueTriple;

/**
 * Holds one lazily created instance of each component so every caller of a getter shares the same
 * object.
 */
public class ComponentProvider {
    private ValueBase taskComponent;
    private ValueTriple cacheComponent;
    private ValueQuad callComponent;
    private ValuePair dispatchComponent;
    private SessionComponent sessionComponent;
    private ThirdValueHolder streamComponent;
    private PairHolder hostComponent;

    /**
     * Get the task component, create if not exists
     *
     * @return the task component instance
     */
    @NonNull
    public ValueBase getTaskComponent() {
        // Created on first use and reused after; the check is unsynchronized, so two threads
        // calling together can each create an instance and one will be lost.
        if (taskComponent == null) {
            taskComponent = new ValueBase();
        }
        return taskComponent;
    }

    /**
     * Get the cache component, create if not exists
     *
     * @return the cache component instance
     */
    @NonNull
    public ValueTriple getCacheComponent() {
        // Same lazy pattern: the first call builds the cache component and later calls return that
        // instance.
        if (cacheComponent == null) {
            cacheComponent = new ValueTriple();
        }
        return cacheComponent;
    }

    /**
     * Get the call component, create if not exists
     *
     * @return the call component instance
     */
    @NonNull
    public ValueQuad getCallComponent() {
        // Same lazy pattern for the call component; the getter never returns null.
        if (callComponent == null) {
            callComponent = new ValueQuad();
        }
        return callComponent;
    }

    /**
     * Get the dispatch component, create if not exists
     *
     * @return the dispatch component instance
     */
    @NonNull
    public ValuePair getDispatchComponent() {
        // Same lazy pattern for the dispatch component; the getter never returns null.
        if (dispatchComponent == null) {
            dispatchComponent = new ValuePair();
        }
        return dispatchComponent;
    }

    /**
     * Get the session component, create if not exists
     *
     * @return the session component instance
     */
    @NonNull
    public SessionComponent getSessionComponent() {
        // Same lazy pattern for the session component; state kept in it lasts as long as this
        // provider.
        if (sessionComponent == null) {
            sessionComponent = new SessionComponent();
        }
        return sessionComponent;
    }

    /**
     * Get the stream component, create if not exists
     *
     * @return the stream component instance
     */
    @NonNull
    public ThirdValueHolder getStreamComponent() {
        // Same lazy pattern for the stream component; the getter never returns null.
        if (streamComponent == null) {
            streamComponent = new ThirdValueHolder();
        }
        return streamComponent;
    }

    /**
     * Get the host component, create if not exists
     *
     * @return the host component instance
     */
    @NonNull
    public PairHolder getHostComponent() {
        // Same lazy pattern for the host component; there is no way to reset or replace it once
        // created.
        if (hostComponent == null) {
            hostComponent = new PairHolder();
        }
        return hostComponent;
    }
}
