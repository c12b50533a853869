package com.jd.lib.mediamaker.videocore.filter;

import static android.opengl.GLES20.*;

import android.content.res.Resources;
import android.opengl.Matrix;
import android.text.TextUtils;

import com.jd.lib.mediamaker.arvr.GlUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.FloatBuffer;

import gl.MatrixUtils;

/**
 * Base of the GL filters: one program drawing the input texture on a full-viewport quad.
 * create() builds the program on the GL thread (onCreate), setSize() hands on the output size
 * (onSizeChanged, then onInit), draw() runs onClear, onUseProgram, onSetExpandData, onBindTexture
 * and onDraw. The shaders name their inputs vPosition, vCoord, vMatrix and vTexture.
 */
public abstract class GlFilter {

    /** The quad as a triangle strip, and the texture point of each corner (a bitmap's top row at t=0). */
    private static final float[] POSITION = {-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f};
    private static final float[] COORD = {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f};

    public final Resources resources;
    public int program;
    public int positionHandle;
    public int coordHandle;
    public int matrixHandle;
    public int textureHandle;
    public FloatBuffer vertexBuffer;
    public FloatBuffer coordBuffer;
    private float[] matrix = MatrixUtils.getOriginalMatrix();
    private int textureId = 0;
    private int textureUnit = 0;
    private String vertexShader;
    private String fragmentShader;

    public GlFilter(Resources resources) {
        this.resources = resources;
        initBuffer();
    }

    public void initBuffer() {
        vertexBuffer = GlUtils.createFloatBuffer(POSITION);
        coordBuffer = GlUtils.createFloatBuffer(COORD);
    }

    /** Builds the filter's GL objects; call on the GL thread with a current context. */
    public void create() {
        onCreate();
    }

    public void setSize(int width, int height) {
        onSizeChanged(width, height);
        onInit(width, height);
    }

    public void draw() {
        onClear();
        onUseProgram();
        onSetExpandData();
        onBindTexture();
        onDraw();
    }

    public void release() {
        if (program != 0) {
            glDeleteProgram(program);
            program = 0;
        }
        onRelease();
    }

    /** Compiles the shaders given by setShaders, if any. */
    public void onCreate() {
        if (!TextUtils.isEmpty(vertexShader) && !TextUtils.isEmpty(fragmentShader)) {
            createProgram(vertexShader, fragmentShader);
        }
    }

    public void onSizeChanged(int width, int height) {
    }

    public void onInit(int width, int height) {
    }

    public void onRelease() {
    }

    public void setShaders(String vertex, String fragment) {
        vertexShader = vertex;
        fragmentShader = fragment;
    }

    public final void createProgramByAssetsFile(String vertexPath, String fragmentPath) {
        createProgram(readAsset(vertexPath), readAsset(fragmentPath));
    }

    public final void createProgram(String vertex, String fragment) {
        program = GlUtils.createProgram(vertex, fragment);
        positionHandle = glGetAttribLocation(program, "vPosition");
        coordHandle = glGetAttribLocation(program, "vCoord");
        matrixHandle = glGetUniformLocation(program, "vMatrix");
        textureHandle = glGetUniformLocation(program, "vTexture");
    }

    private String readAsset(String path) {
        try (InputStream in = resources.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException("shader " + path, e);
        }
    }

    public void onClear() {
        glClearColor(0f, 0f, 0f, 1f);
        glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
    }

    public void onUseProgram() {
        glUseProgram(program);
    }

    public void onSetExpandData() {
        glUniformMatrix4fv(matrixHandle, 1, false, matrix, 0);
    }

    public void onBindTexture() {
        glActiveTexture(GL_TEXTURE0 + textureUnit);
        glBindTexture(GL_TEXTURE_2D, getTextureId());
        glUniform1i(textureHandle, textureUnit);
    }

    public void onDraw() {
        glEnableVertexAttribArray(positionHandle);
        glVertexAttribPointer(positionHandle, 2, GL_FLOAT, false, 0, vertexBuffer);
        glEnableVertexAttribArray(coordHandle);
        glVertexAttribPointer(coordHandle, 2, GL_FLOAT, false, 0, coordBuffer);
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
        glDisableVertexAttribArray(positionHandle);
        glDisableVertexAttribArray(coordHandle);
    }

    /** The texture this filter renders into, or -1 when it draws to the bound target only. */
    public int getOutputTexture() {
        return -1;
    }

    public float[] getMatrix() {
        return matrix;
    }

    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
    }

    /** Turns the picture, as the matrix places it, by degrees (counter-clockwise). */
    public void setRotation(int rotation) {
        float[] turn = new float[16];
        float[] result = new float[16];
        Matrix.setRotateM(turn, 0, rotation, 0f, 0f, 1f);
        Matrix.multiplyMM(result, 0, turn, 0, matrix, 0);
        System.arraycopy(result, 0, matrix, 0, 16);
    }

    public int getTextureId() {
        return textureId;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    /** The camera drawer's name for setTextureId. */
    public void setTexture(int textureId) {
        setTextureId(textureId);
    }

    public int getTextureUnit() {
        return textureUnit;
    }
}
