// Stand-in for the hybrid container core SDK (hybrid.container.core), which no registry serves:
// told once when the router is ready.
package hybrid.container.core.components.router.api;

public interface RouterReadyListener {
    void onReady();
}
