// Stand-in for the hybrid container core SDK (hybrid.container.core), which no registry serves:
// told when the registry is ready.
package hybrid.container.core.registry;

public interface InitCallback {
    void onComplete();
}
