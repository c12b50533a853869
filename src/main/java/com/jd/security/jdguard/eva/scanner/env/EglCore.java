/*
 * Sets up an EGL display and an OpenGL ES context without any surface. The constructor first
 * initializes the default display. initContext then tries an ES 3 config and context when flags
 * contains bit 0x02, and falls back to ES 2 otherwise. Failures during setup throw a
 * RuntimeException that carries the EGL error code. makeCurrent binds the context to the calling
 * thread. release unbinds, destroys and terminates, then resets the fields, so a second release
 * skips the EGL calls.
 */
package com.jd.security.jdguard.eva.scanner.env;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.jd.security.jdguard.utils.JdGuardLogger;

@RequiresApi(value = Build.VERSION_CODES.JELLY_BEAN_MR1)
public class EglCore {
    /**
     * Used both as the default flags and as the bit mask tested in initContext, so the no-argument
     * constructor always tries ES 3 first.
     */
    private static final int DEFAULT_GL_VERSION = 0x02;

    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;

    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;

    private EGLConfig eglConfig;

    public EglCore() {
        this(null, DEFAULT_GL_VERSION);
    }

    /**
     * Checks eglGetError right after creation; any code other than EGL_SUCCESS returns
     * EGL_NO_CONTEXT, which initContext and the constructor test for.
     */
    private EGLContext createContext(EGLContext eglSharedContext, int glVersion) {
        EGLContext eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig, eglSharedContext,
                new int[]{
                        EGL14.EGL_CONTEXT_CLIENT_VERSION, glVersion,
                        EGL14.EGL_NONE
                }, 0);

        int error = EGL14.eglGetError();

        return error == EGL14.EGL_SUCCESS ? eglContext : EGL14.EGL_NO_CONTEXT;
    }

    private void initContext(EGLContext eglSharedContext, int flags) {

        // For example, flags 2 gives 2 & 2 = 2, so ES 3 is tried; flags 1 gives 1 & 2 = 0, so it
        // goes straight to ES 2.
        if ((flags & DEFAULT_GL_VERSION) != 0) {
            eglConfig = chooseConfig(3);

            if (eglConfig != null) {
                eglContext = createContext(eglSharedContext, 3);
            }
        }

        // Reached when ES 3 was skipped, when no ES 3 config matched, or when creating the ES 3
        // context failed.
        if (eglContext == EGL14.EGL_NO_CONTEXT) {
            eglConfig = chooseConfig(2);

            if (eglConfig == null) {
                throw new RuntimeException("[EGL] E-I-NC:" + EGL14.eglGetError());
            }

            // A failed ES 2 context is not thrown here; the constructor's EGL_NO_CONTEXT check
            // reports it.
            eglContext = createContext(eglSharedContext, 2);
        }
    }

    private void initDisplay() {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);

        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("[EGL] E-I-GD:" + EGL14.eglGetError());
        }

        int[] version = new int[2];
        // Writes the major version into version[0] and the minor into version[1]. On failure the
        // display is reset so that release will not terminate it.
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            eglDisplay = EGL14.EGL_NO_DISPLAY;
            throw new RuntimeException("[EGL] E-I-EI:" + EGL14.eglGetError());
        }
    }

    private EGLConfig chooseConfig(int glVersion) {
        // Requests 8 bits per RGBA channel and a renderable type that matches the version. The
        // attribute list ends at the first EGL_NONE.
        int[] attribList = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, glVersion >= 3 ? EGLExt.EGL_OPENGL_ES3_BIT_KHR : EGL14.EGL_OPENGL_ES2_BIT,

                EGL14.EGL_NONE, 0,
                EGL14.EGL_NONE
        };

        EGLConfig[] configs = new EGLConfig[1];

        int[] numConfigs = new int[1];

        // Asks for at most one match. If nothing matched, configs[0] stays null, which initContext
        // treats as no config.
        if (!EGL14.eglChooseConfig(eglDisplay, attribList, 0, configs, 0, configs.length, numConfigs, 0)) {
            return null;
        }

        return configs[0];
    }

    /**
     * Binds the context to the calling thread with no draw or read surface; returns false if EGL
     * refuses.
     */
    public boolean makeCurrent() {
        return EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, eglContext);
    }

    /**
     * The context is unbound before it is destroyed, the thread state is released, and then the
     * display is terminated. Failures are logged, not thrown, so every step still runs.
     */
    public void release() {
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            if (!EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)) {
                JdGuardLogger.e("[EGL] F-R-UC:" + EGL14.eglGetError());
            }
            if (!EGL14.eglDestroyContext(eglDisplay, eglContext)) {
                JdGuardLogger.e("[EGL] F-R-DC:" + EGL14.eglGetError());
            }
            if (!EGL14.eglReleaseThread()) {
                JdGuardLogger.e("[EGL] F-R-RT:" + EGL14.eglGetError());
            }
            if (!EGL14.eglTerminate(eglDisplay)) {
                JdGuardLogger.e("[EGL] F-R-T:" + EGL14.eglGetError());
            }
        }
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglConfig = null;
    }

    /**
     * initDisplay must run first because chooseConfig and createContext use eglDisplay. A null
     * shared context is passed to EGL as EGL_NO_CONTEXT.
     */
    public EglCore(EGLContext sharedContext, int flags) {
        initDisplay();
        if (sharedContext != null) {
            initContext(sharedContext, flags);
        } else {
            initContext(EGL14.EGL_NO_CONTEXT, flags);
        }

        if (eglContext == EGL14.EGL_NO_CONTEXT) {
            throw new RuntimeException("[EGL] E-I-EC :" + EGL14.eglGetError());
        }
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("[EGL] E-I-ED :" + EGL14.eglGetError());
        }
    }
}
