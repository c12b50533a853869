/*
 * Carries one frame's bytes, filter list and geometry to a CameraView. When run, it hands them to
 * the view's drawer, if there is one, along with the view's current flip setting, and then asks
 * the view to render.
 */
package com.jd.lib.mediamaker.maker.view;

import filters.FilterParams;

/**
 * 帧渲染任务
 */
class FrameRenderTask implements Runnable {
    /**
     * The fields keep the references passed to the constructor, so the drawer receives whatever
     * the arrays hold at the moment the task runs.
     */
    final byte[] data;
    final FilterParams[] filters;
    final float[] vertices;
    final float[] texCoords;
    final float scale;
    final float[] matrix;
    final CameraView cameraView;

    public FrameRenderTask(CameraView cameraView, byte[] data, FilterParams[] filters, float[] vertices, float[] texCoords, float scale, float[] matrix) {
        this.cameraView = cameraView;
        this.data = data;
        this.filters = filters;
        this.vertices = vertices;
        this.texCoords = texCoords;
        this.scale = scale;
        this.matrix = matrix;
    }

    @Override
    public void run() {
        if (CameraView.getDrawerOf(cameraView) != null) {
            CameraView.getDrawerOf(cameraView).setFrameData(data, filters, cameraView.getFlip(), vertices, texCoords, scale, matrix);
        }
        // A render is requested even when no drawer exists.
        cameraView.requestRender();
    }
}
