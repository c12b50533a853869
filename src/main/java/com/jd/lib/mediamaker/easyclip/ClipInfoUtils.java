/*
 * Reads playback settings from the first element of an edit project's track list and the scale of
 * its video motion effect. Each lookup falls back to a default when the project or its list is
 * null or empty. Path, start, end and speed all come from the element at index 0 only, while the
 * scale lookup walks the effect list.
 */
package com.jd.lib.mediamaker.easyclip;

import java.util.List;

import com.jd.lib.mediamaker.utils.MediaFileUtils;

public class ClipInfoUtils {

    /**
     * 获取轨道中第一个clip的路径，没有则返回null
     */
    public static String getFirstClipPath(EditModel.EditProject editProject) {
        if (editProject == null) {
            return null;
        }
        String path = null;
        List<EditModel.EditProject.EditElement> trackElements = editProject.trackElements;
        if (trackElements != null && trackElements.size() > 0) {
            path = trackElements.get(0).path;
            // The raw element path goes through MediaFileUtils.getTemplatePath before it is
            // returned, and the result stays null while the track list is null or empty.
            path = MediaFileUtils.getTemplatePath(path);
        }
        return path;
    }

    /**
     * 获取轨道中第一个clip的起点（起点值乘以41），没有则返回0
     */
    public static long getFirstClipStart(EditModel.EditProject editProject) {
        if (editProject == null) {
            return 0;
        }
        long start = 0;
        List<EditModel.EditProject.EditElement> trackElements = editProject.trackElements;
        if (trackElements != null && trackElements.size() > 0) {
            // The 41L operand makes the multiplication run in long arithmetic, so a start of 10
            // returns 410.
            start = trackElements.get(0).start * 41L;
        }
        return start;
    }

    /**
     * 获取轨道中第一个clip的终点（终点值乘以41），没有则返回0
     */
    public static long getFirstClipEnd(EditModel.EditProject editProject) {
        if (editProject == null) {
            return 0;
        }
        long end = 0;
        List<EditModel.EditProject.EditElement> trackElements = editProject.trackElements;
        if (trackElements != null && trackElements.size() > 0) {
            // This uses the same scaling as the start, so an end of 250 returns 10250.
            end = trackElements.get(0).end * 41L;
        }
        return end;
    }

    /**
     * 获取轨道中第一个clip的变速参数，没有则返回1
     */
    public static float getFirstClipSpeed(EditModel.EditProject editProject) {
        if (editProject == null) {
            return 1f;
        }
        float speed = 1F;
        List<EditModel.EditProject.EditElement> trackElements = editProject.trackElements;
        if (trackElements != null && trackElements.size() > 0) {
            speed = trackElements.get(0).speed;
        }
        return speed;
    }

    /**
     * 获取主视频的缩放比(关键帧控制)
     */
    public static float getMotionVideoScale(EditModel.EditProject editProject) {
        if (editProject == null) {
            return 1f;
        }
        float scale = 1f;
        List<EditModel.EffectElement> effectElements = editProject.effectElements;
        if (effectElements != null && effectElements.size() > 0) {
            for (EditModel.EffectElement effectElement : editProject.effectElements) {
                // The first effect whose effect type is the video motion value and whose track
                // type is the video value wins, and the break stops later matches from overriding
                // it. The scale stays 1 when no effect matches.
                if (effectElement.effectType.equals(ClipTypes.EffectType.VIDEO_MOTION.getValue())
                    && effectElement.trackType.equals(ClipTypes.TrackType.VIDEO.getValue())
                ) {
                    scale = effectElement.scale;
                    break;
                }

            }
        }
        return scale;
    }
}
