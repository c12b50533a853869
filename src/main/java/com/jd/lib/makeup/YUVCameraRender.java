package com.jd.lib.makeup;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The state of the camera frame's draw: an NV21 frame as a luminance texture and a
 * luminance-alpha (UV) texture, turned to RGB by its shaders, on a full-screen quad whose vertex
 * data holds x, y, s, t for each of its four corners.
 */
class YUVCameraRender {
    final String vertexShader =
            "uniform mat4 u_MVPMatrix;\n"
                    + "uniform float u_flit;\n"
                    + "attribute vec4 a_Position;\n"
                    + "attribute vec2 a_TexCoordinate;\n"
                    + "varying vec2 v_TexCoordinate;\n"
                    + "void main() {\n"
                    + "  vec2 t = a_TexCoordinate;\n"
                    + "  if (u_flit > 0.5) { t.x = 1.0 - t.x; }\n"
                    + "  v_TexCoordinate = t;\n"
                    + "  gl_Position = u_MVPMatrix * a_Position;\n"
                    + "}\n";
    final String fragmentShader =
            "precision mediump float;\n"
                    + "uniform sampler2D y_texture;\n"
                    + "uniform sampler2D uv_texture;\n"
                    + "varying vec2 v_TexCoordinate;\n"
                    + "void main() {\n"
                    + "  float y = texture2D(y_texture, v_TexCoordinate).r;\n"
                    + "  float v = texture2D(uv_texture, v_TexCoordinate).r - 0.5;\n"
                    + "  float u = texture2D(uv_texture, v_TexCoordinate).a - 0.5;\n"
                    + "  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n"
                    + "}\n";
    final FloatBuffer vertexData;
    final int[] vertexBuffers = {-1};
    final float[] mvpMatrix = new float[16];
    int width;
    int height;
    int program = -1;
    int yTextureLocation;
    int uvTextureLocation;
    int mvpMatrixLocation;
    int flipLocation;
    int positionLocation;
    int texCoordLocation;
    int yTextureId;
    int uvTextureId;
    boolean initialized;
    ByteBuffer yBuffer;
    ByteBuffer uvBuffer;

    YUVCameraRender() {
        float[] quad = {
                -1f, -1f, 0f, 1f,
                1f, -1f, 1f, 1f,
                -1f, 1f, 0f, 0f,
                1f, 1f, 1f, 0f,
        };
        vertexData = ByteBuffer.allocateDirect(quad.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexData.put(quad).position(0);
    }
}
