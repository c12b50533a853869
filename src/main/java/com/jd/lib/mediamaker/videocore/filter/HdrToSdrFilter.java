/*
 * Samples an external OES texture such as a MediaCodec output frame and, for HDR sources, maps it
 * to SDR with a tone-mapping shader. The video info must be set before create, because onCreate
 * picks the shader and looks up the luminance uniform from its quality and tag fields. Each bind
 * then feeds the peak luminance to that uniform. Only ST2084 and HLG transfers count as HDR, and
 * only on API 24 or higher.
 */
package com.jd.lib.mediamaker.videocore.filter;

import static android.opengl.GLES20.*;

import android.content.res.Resources;
import android.media.MediaFormat;
import android.opengl.GLES11Ext;
import android.os.Build;

import codec.CodecUtils;
import com.jd.lib.mediamaker.editer.video.media.VideoInfo;

/**
 * 将HDR视频转SDR显示的滤镜，MediaCodec解码HDR视频帧后调用此滤镜可实现色彩映射，使视频正常显示
 */
public class HdrToSdrFilter extends GlFilter {

    /**
     * Uniform handle, looked up only when the source is HDR; otherwise it keeps its default of 0.
     */
    public int displayMaxLuminanceLocation;
    public VideoInfo videoInfo;

    public HdrToSdrFilter(Resources res) {
        super(res);
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    @Override
    public void onBindTexture() {
        glActiveTexture(GL_TEXTURE0 + getTextureUnit());
        glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, getTextureId());
        glUniform1i(textureHandle, getTextureUnit());
        // The HDR checks are repeated here so SDR sources never set the uniform.
        if (Build.VERSION.SDK_INT >= 24 && videoInfo != null && isHdrTransfer(videoInfo.quality)) {
            // 未给出最大亮度时按传输特性取默认值
            float maxLuminance = videoInfo.speed <= 0 ?
                (videoInfo.quality == MediaFormat.COLOR_TRANSFER_HLG ? 1000 : 10000) :
                    videoInfo.speed;
            // The speed field serves as the peak luminance; a zero or negative value falls back,
            // so an HLG source gets 1000 and a PQ source 10000.
            glUniform1f(displayMaxLuminanceLocation, maxLuminance);
        }
    }

    @Override
    public void onCreate() {
        String vert = "shader/oes_base_vertex.vert";
        String frag = "shader/oes_base_fragment.frag";
        // Both transfer and device support must hold; otherwise the plain OES fragment shader is
        // kept and no tone mapping is applied.
        if (Build.VERSION.SDK_INT >= 24 && videoInfo != null && isHdrTransfer(videoInfo.quality) && CodecUtils.isHdrSupported(videoInfo.tag)) {
            if (videoInfo.quality == MediaFormat.COLOR_TRANSFER_ST2084) {
                frag = "shader/hdr_pq2sdr.frag";
            } else if (videoInfo.quality == MediaFormat.COLOR_TRANSFER_HLG) {
                frag = "shader/aosp_hdr_hlg2sdr.frag";
            }
        }
        createProgramByAssetsFile(vert, frag);
        // The lookup depends only on the HDR transfer, not on device support.
        if (Build.VERSION.SDK_INT >= 24 && videoInfo != null && isHdrTransfer(videoInfo.quality)) {
            displayMaxLuminanceLocation = glGetUniformLocation(program, "displayMaxLuminance");
        }
    }

    @Override
    public void onSizeChanged(int width, int height) {

    }

    /**
     * Neither constant exists below API 24, so callers gate on the SDK level first.
     */
    public final boolean isHdrTransfer(int colorTransfer) {
        return colorTransfer == MediaFormat.COLOR_TRANSFER_ST2084 || colorTransfer == MediaFormat.COLOR_TRANSFER_HLG;
    }
}
