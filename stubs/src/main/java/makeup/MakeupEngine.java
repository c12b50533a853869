package makeup;

import android.content.res.AssetManager;
import android.util.SparseArray;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AR SDK's native makeup/face engine (not served; a renderer). It renders
 * nothing and applies no beauty, makeup or animation. A makeup request (type
 * BeautyProfile.getMakeupType()) is answered on the next drawFrame, as the engine answers from
 * its render loop, by calling the callback's onModelLoaded / onModelUnloaded(type, error, desc)
 * by name: error 0 when the model path named in its JSON exists, 1 when it does not.
 */
public final class MakeupEngine {

    private static final SparseArray<Engine> ENGINES = new SparseArray<>();
    private static int nextHandle = 1;

    private static final class Engine {
        Object callback;
        final List<Object[]> answers = new ArrayList<>();
    }

    private MakeupEngine() {
    }

    private static synchronized Engine engine(int handle) {
        return ENGINES.get(handle);
    }

    /** Returns a positive engine handle. */
    public static synchronized int createEngine(Object textureLoader, String loaderMethod, int width, int height) {
        int handle = nextHandle++;
        ENGINES.put(handle, new Engine());
        return handle;
    }

    /** Returns a positive animation handle; no animation is read. */
    public static int loadAnimation(AssetManager assets) {
        return 1;
    }

    public static void applyAnimation(int engine, int animation, int mode) {
    }

    public static void setCallback(int engine, Object callback) {
        Engine e = engine(engine);
        if (e != null) {
            e.callback = callback;
        }
    }

    public static void applyMakeup(int engine, int type, boolean active, String json) {
        Engine e = engine(engine);
        if (e == null || type != BeautyProfile.getMakeupType()) {
            return;
        }
        String path = null;
        try {
            path = new org.json.JSONObject(json).optString("path", null);
        } catch (Exception ignored) {
        }
        int error = active && (path == null || !new File(path).exists()) ? 1 : 0;
        synchronized (e.answers) {
            e.answers.add(new Object[]{active ? "onModelLoaded" : "onModelUnloaded", type, error,
                    error == 0 ? "" : "model not found: " + path});
        }
    }

    public static void setInputTexture(int engine, int texture) {
    }

    public static void updateFacePoints(int engine, float[] points, int count, float[] offset, float scale) {
    }

    public static void setRenderTarget(int engine, int texture, int width, int height) {
    }

    public static void drawFrame(int engine, int width, int height, float[] matrix) {
        Engine e = engine(engine);
        if (e == null) {
            return;
        }
        List<Object[]> answers;
        synchronized (e.answers) {
            answers = new ArrayList<>(e.answers);
            e.answers.clear();
        }
        for (Object[] a : answers) {
            if (e.callback == null) {
                continue;
            }
            try {
                Method m = e.callback.getClass().getMethod((String) a[0], int.class, int.class, String.class);
                m.invoke(e.callback, a[1], a[2], a[3]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static synchronized void destroy(int engine) {
        ENGINES.remove(engine);
    }
}
