package glutils;

import static android.opengl.GLES20.*;

/**
 * Textures and framebuffers for drawing off screen.
 */
public class GpuUtils {

    /**
     * Generates size textures into textures from start, each with empty storage of the given
     * format and size, linear filtering and edges clamped.
     */
    public static void genTexturesWithParameter(int size, int[] textures, int start, int glFormat, int width, int height) {
        glGenTextures(size, textures, start);
        for (int i = start; i < start + size; i++) {
            glBindTexture(GL_TEXTURE_2D, textures[i]);
            glTexImage2D(GL_TEXTURE_2D, 0, glFormat, width, height, 0, glFormat, GL_UNSIGNED_BYTE, null);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
        }
        glBindTexture(GL_TEXTURE_2D, 0);
    }

    /** Binds the framebuffer with the texture as its colour attachment: drawing goes into the texture. */
    public static void bindFrameTexture(int frameBufferId, int textureId) {
        glBindFramebuffer(GL_FRAMEBUFFER, frameBufferId);
        glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, textureId, 0);
    }

    public static void unbindFrameBuffer() {
        glBindRenderbuffer(GL_RENDERBUFFER, 0);
        glBindFramebuffer(GL_FRAMEBUFFER, 0);
    }
}
