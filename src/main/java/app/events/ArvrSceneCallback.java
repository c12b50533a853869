package app.events;

/**
 * Told when an AR scene that a view registered with {@link EventHandler#onResponse} is released,
 * so the view can free what it holds for the scene.
 */
public interface ArvrSceneCallback {
    void onRelease();
}
