package makeup;

import android.content.res.AssetManager;
import android.opengl.GLES20;
import android.util.SparseArray;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AR SDK's native makeup/face engine (not served; a renderer). It applies no
 * beauty, makeup or animation: drawFrame draws the input texture unchanged into the bound
 * framebuffer, so the camera preview still shows. A makeup request (type
 * BeautyProfile.getMakeupType()) is answered on the next drawFrame, as the engine answers from
 * its render loop, by calling the callback's onModelLoaded / onModelUnloaded(type, error, desc)
 * by name: error 0 when the model path named in its JSON exists, 1 when it does not.
 */
public final class MakeupEngine {

    private static final String VERTEX = "attribute vec4 aPosition;\n"
            + "attribute vec2 aCoord;\n"
            + "uniform mat4 uMatrix;\n"
            + "varying vec2 vCoord;\n"
            + "void main() {\n"
            + "  gl_Position = uMatrix * aPosition;\n"
            + "  vCoord = aCoord;\n"
            + "}\n";
    private static final String FRAGMENT = "precision mediump float;\n"
            + "varying vec2 vCoord;\n"
            + "uniform sampler2D uTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(uTexture, vCoord);\n"
            + "}\n";
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private static final SparseArray<Engine> ENGINES = new SparseArray<>();
    private static int nextHandle = 1;

    private static final class Engine {
        Object callback;
        int inputTexture;
        int program;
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
        Engine e = engine(engine);
        if (e != null) {
            e.inputTexture = texture;
        }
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
        draw(e, width, height, matrix);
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
        Engine e = ENGINES.get(engine);
        if (e != null && e.program != 0) {
            GLES20.glDeleteProgram(e.program);
        }
        ENGINES.remove(engine);
    }

    private static void draw(Engine e, int width, int height, float[] matrix) {
        if (e.inputTexture <= 0) {
            return;
        }
        if (e.program == 0) {
            e.program = GLES20.glCreateProgram();
            GLES20.glAttachShader(e.program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
            GLES20.glAttachShader(e.program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
            GLES20.glLinkProgram(e.program);
        }
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(e.program);
        int position = GLES20.glGetAttribLocation(e.program, "aPosition");
        int coord = GLES20.glGetAttribLocation(e.program, "aCoord");
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(e.program, "uMatrix"), 1, false, matrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, e.inputTexture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(e.program, "uTexture"), 0);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, buffer(QUAD));
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 0, buffer(COORDS));
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coord);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    private static int shader(int type, String code) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer buffer(float[] values) {
        FloatBuffer b = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        b.put(values).position(0);
        return b;
    }
}
