/*
 * GLES 3.1 helpers for the camera render path: compiling shaders, linking them into a program,
 * creating the external OES texture that a camera SurfaceTexture writes into, and reading shader
 * source from a raw resource. loadProgram calls loadShader once for the vertex shader and once for
 * the fragment shader, then links them. Failures are returned as 0 for shaders and programs, -1
 * for the texture and null for source text, never as exceptions. The GL calls need a current GL
 * context on the calling thread.
 */
package com.jd.aips.camera.util;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES31;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

@SuppressWarnings("all")
public class OpenGlUtils {

    /**
     * Returns the shader handle, or 0 if creation, compilation or any GL call fails.
     */
    public static int loadShader(String source, int type) {

        try {
            int result = GLES31.glCreateShader(type);
            GLES31.glShaderSource(result, source);
            GLES31.glCompileShader(result);
            int[] compiled = new int[1];
            GLES31.glGetShaderiv(result, GLES31.GL_COMPILE_STATUS, compiled, 0);
            // On a compile failure, the shader object is deleted and 0 is returned. The info
            // log is fetched but discarded.
            if (compiled[0] == 0) {
                GLES31.glGetShaderInfoLog(result);
                GLES31.glDeleteShader(result);
                return 0;
            }
            return result;
        } catch (Throwable ignore) {
            // Any throwable, including a missing GL context, gives 0, the same value used for a
            // failed compile.
            return 0;
        }
    }

    /**
     * 创建camera需要的OES纹理，用于surfaceTexture，不能用GL_TEXTURE_2D ，但是屏幕显示是2D纹理，需要相互转换下
     *
     * @return 纹理id，失败时返回-1
     */
    public static int getExternalOESTextureID() {
        // Creates one texture name and binds it as GL_TEXTURE_EXTERNAL_OES, leaving it bound on
        // the current context.
        int[] texID = new int[1];

        try {
            // 加载纹理到OpenGL ES，且生成纹理id
            GLES31.glGenTextures(1, texID, 0);
            GLES31.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texID[0]);
            // External OES textures allow only non-mipmap filters and CLAMP_TO_EDGE wrapping, so
            // linear filtering and edge clamping are set here.
            GLES31.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                    GLES31.GL_TEXTURE_MIN_FILTER, GLES31.GL_LINEAR);
            GLES31.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                    GLES31.GL_TEXTURE_MAG_FILTER, GLES31.GL_LINEAR);
            GLES31.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                    GLES31.GL_TEXTURE_WRAP_S, GLES31.GL_CLAMP_TO_EDGE);
            GLES31.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                    GLES31.GL_TEXTURE_WRAP_T, GLES31.GL_CLAMP_TO_EDGE);
        } catch (Throwable ignored) {
            // Failure is signalled by -1 here, unlike the 0 used by the shader and program
            // helpers.
            return -1;
        }
        return texID[0];
    }


    public static int loadProgram(String vertexShader, String fragmentShader) {
        int vs = OpenGlUtils.loadShader(vertexShader, GLES31.GL_VERTEX_SHADER);
        int program = 0;
        // If the vertex shader fails, the fragment shader is never compiled.
        if (vs == 0) {
            return 0;
        }
        int fs = OpenGlUtils.loadShader(fragmentShader, GLES31.GL_FRAGMENT_SHADER);
        if (fs == 0) {
            // The compiled vertex shader is deleted so it does not leak when the fragment shader
            // fails.
            GLES31.glDeleteShader(vs);
            return 0;
        }

        try {
            program = GLES31.glCreateProgram();
            GLES31.glAttachShader(program, vs);
            GLES31.glAttachShader(program, fs);
            GLES31.glLinkProgram(program);
            int[] linkStatus = new int[1];
            GLES31.glGetProgramiv(program, GLES31.GL_LINK_STATUS, linkStatus, 0);
            // On a link failure, the shaders and the program are deleted and 0 is returned.
            if (linkStatus[0] <= 0) {
                GLES31.glDeleteProgram(program);
                GLES31.glDeleteShader(vs);
                GLES31.glDeleteShader(fs);
                return 0;
            }
            // Shaders attached to a linked program are only flagged for deletion and are freed
            // when the program is deleted.
            GLES31.glDeleteShader(vs);
            GLES31.glDeleteShader(fs);
        } catch (Throwable ignored) {
        }
        // If a GL call threw, program holds whatever glCreateProgram returned, or 0 if that call
        // itself threw.
        return program;
    }

    /**
     * Each line is re-terminated with '\n'. The text is decoded with the platform default charset,
     * and null is returned on any read failure.
     */
    public static String readShaderFromRawResource(@NonNull Context context, int resourceID) {
        final StringBuilder body = new StringBuilder();

        BufferedReader bufferedReader = null;
        try {
            InputStream inputStream = context.getResources().openRawResource(resourceID);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);

            String nextLine;

            while ((nextLine = bufferedReader.readLine()) != null) {
                body.append(nextLine);
                body.append('\n');
            }
        } catch (Throwable ignored) {
            // The reader is closed on the failure path before null is returned.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignore) {
                }
            }
            return null;
        }
        // The reader is closed on the success path. A close error is ignored because the body has
        // already been read.
        try {
            bufferedReader.close();
        } catch (IOException ignore) {
        }
        return body.toString();
    }
}
