package com.jd.lib.mediamaker.easyclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jd.lib.mediamaker.videocore.filter.ConfigFilter;
import com.jd.lib.mediamaker.videocore.filter.StaticImageFilter;
import com.jd.lib.mediamaker.videocore.filter.VideoFilter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A template's detail JSON becomes the project the screen plays, mixes and draws layers from. */
@RunWith(RobolectricTestRunner.class)
public class TemplateDownloaderTest {

    @Test
    public void templateGivesClipsAndLayersInDrawingOrder() throws Exception {
        EditModel.EditProject project = TemplateDownloader.parseTemplate(new JSONObject("{"
                + "\"templateId\":\"t1\",\"width\":720,\"height\":1280,\"introStart\":0,\"introEnd\":3000,"
                + "\"trackElements\":[{\"path\":\"http://h/music.mp3\",\"start\":10,\"end\":100,\"speed\":0.8}],"
                + "\"effectElements\":["
                + "{\"effectType\":\"image\",\"trackType\":\"sticker\",\"resource\":\"http://h/a.png\",\"orderId\":2},"
                + "{\"effectType\":\"image\",\"trackType\":\"sticker\",\"configList\":[\"http://h/1.png\",\"http://h/2.png\"],\"orderId\":1},"
                + "{\"effectType\":\"video_motion\",\"trackType\":\"video\",\"scale\":0.5,\"orderId\":0}]}"));

        assertEquals(720, project.width);
        assertEquals(410L, ClipInfoUtils.getFirstClipStart(project));
        assertEquals(0.8f, ClipInfoUtils.getFirstClipSpeed(project), 0.001f);
        assertEquals(0.5f, ClipInfoUtils.getMotionVideoScale(project), 0.001f);
        assertEquals(4, TemplateDownloader.resourcesOf(project).size());
        List<VideoFilter> layers = FilterListBuilder.buildFilters(project);
        assertEquals(2, layers.size());
        assertTrue(layers.get(0) instanceof ConfigFilter);
        assertTrue(layers.get(1) instanceof StaticImageFilter);
    }

    @Test
    public void templateWithoutClipsOrEffectsIsRejected() throws Exception {
        assertNull(TemplateDownloader.parseTemplate(new JSONObject("{\"templateId\":\"t2\"}")));
    }
}
