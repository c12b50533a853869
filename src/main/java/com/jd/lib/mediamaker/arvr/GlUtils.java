/*
 * Static OpenGL ES 2.0 helpers for textures, shader programs, direct float buffers and
 * framebuffers, all requiring a current GL context on the calling thread. createProgram chains
 * compileShader, linkProgram and validateProgram, multiplying their 0-or-1 results so that any
 * failure yields program 0.
 */
package com.jd.lib.mediamaker.arvr;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GlUtils {

    /**
     * Binds the new texture on unit 1 and leaves it bound there. It gets linear filtering and edge
     * clamping but no storage; createFramebuffer allocates that.
     */
    public static int createTexture() {
        int[] texture = new int[1];

        GLES20.glGenTextures(1, texture, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);

        // 纹理过滤模式
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        // 纹理环绕模式
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        return texture[0];
    }

    /**
     * Writes the shader handle into outShader[0] and returns GL's compile status. On failure the
     * shader is deleted but its handle stays in the array.
     */
    public static int compileShader(int shaderType, String shaderCode, int[ ] outShader) {
        outShader[ 0 ] = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(outShader[ 0 ], shaderCode);
        GLES20.glCompileShader(outShader[ 0 ]);
        final int[ ] status = new int[ 1 ];
        GLES20.glGetShaderiv(outShader[ 0 ], GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[ 0 ] == 0) {
            String info = "failed to compile shader: " + GLES20.glGetShaderInfoLog(outShader[ 0 ]);
            GLES20.glDeleteShader(outShader[ 0 ]);
        }
        return status[ 0 ];
    }

    /**
     * Returns GL_TRUE (1) or GL_FALSE (0), so createProgram can multiply the result into its
     * status.
     */
    public static int linkProgram(int program) {
        int[ ] linkStatus = new int[ 1 ];
        GLES20.glLinkProgram(program);
        // Check the link status
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[ 0 ] != GLES20.GL_TRUE) {
            String info = "linking program: " + GLES20.glGetProgramInfoLog(program);
            return GLES20.GL_FALSE;
        }
        return GLES20.GL_TRUE;
    }

    public static int validateProgram(int program) {
        int[ ] validateStatus = new int[ 1 ];
        GLES20.glValidateProgram(program);
        GLES20.glGetProgramiv(program, GLES20.GL_VALIDATE_STATUS, validateStatus, 0);
        if (validateStatus[ 0 ] != GLES20.GL_TRUE) {
            String info = "validating program: " + GLES20.glGetProgramInfoLog(program);
            return GLES20.GL_FALSE;
        }
        return GLES20.GL_TRUE;
    }

    /**
     * Status trace: compile 1 × 1, link 1, validate 0 gives 0, so the program is deleted and 0
     * returned. The shaders are deleted after attachment, while GL keeps attached shaders alive
     * until they are detached.
     */
    public static int createProgram(String vertexCode, String fragCode) {
        int program = GLES20.glCreateProgram();

        int[ ] vShader = new int[ 1 ];
        int[ ] fShader = new int[ 1 ];

        int status = 1;
        status *= compileShader(GLES20.GL_VERTEX_SHADER, vertexCode, vShader);
        status *= compileShader(GLES20.GL_FRAGMENT_SHADER, fragCode, fShader);
        checkGlError("compile shader error:" + vertexCode + "\n" + fragCode);

        GLES20.glAttachShader(program, vShader[ 0 ]);
        GLES20.glAttachShader(program, fShader[ 0 ]);
        status *= linkProgram(program);
        status *= validateProgram(program);

        if (status <= 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        // Handles are tested before cleanup because a shader handle of 0 was never created.
        if (vShader[ 0 ] > 0) {
            GLES20.glDeleteShader(vShader[ 0 ]);
            GLES20.glDetachShader(program, vShader[ 0 ]);
        }
        if (fShader[ 0 ] > 0) {
            GLES20.glDeleteShader(fShader[ 0 ]);
            GLES20.glDetachShader(program, fShader[ 0 ]);
        }

        GlUtils.checkGlError(" create program");
        return program;
    }

    /**
     * Copies the array into a direct, native-order buffer positioned at 0 that GL calls can read.
     * An empty array yields a buffer of capacity 0.
     */
    public static FloatBuffer createFloatBuffer(float[] array) {
        // array.length*4是因为一个float四个字节
        ByteBuffer qvbb = ByteBuffer.allocateDirect(array.length * 4);
        qvbb.order(ByteOrder.nativeOrder());// 设置字节顺序
        FloatBuffer mVertexBuffer = qvbb.asFloatBuffer();// 转换为Float型缓冲
        mVertexBuffer.put(array);// 向缓冲区中放入数据
        ((Buffer) mVertexBuffer).position(0);// 设置缓冲区起始位置
        return mVertexBuffer;
    }

    /**
     * Allocates width × height RGBA storage for texid and attaches it as color attachment 0. It
     * unbinds the texture but leaves the new framebuffer bound, so a caller that needs the
     * previous target must rebind it, e.g. with getCurrentFramebuffer.
     */
    public static int createFramebuffer(int texid, int width, int height) {
        int[] framebuffer = new int[1];
        GLES20.glGenFramebuffers(1, framebuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texid);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height,
                0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);

        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texid, 0);

        int gStatus = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return framebuffer[0];
    }

    /**
     * Returns the currently bound framebuffer id, which is 0 for the default window surface.
     */
    public static int getCurrentFramebuffer() {
        int[] fbo = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, fbo, 0);
        return fbo[0];
    }

    public static void checkGlError(String op) {
        // glGetError returns and clears one pending error flag per call.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            String msg = op + ": glError 0x" + Integer.toHexString(error);
        }
    }
}
