package com.soltevio.util;

import com.soltevio.nvsellershowsdk.R;
import com.soltevio.nvsellershowsdk.bean.MenuClipBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's menus: the clip tools (official builds: cut, caption, music, volume, delete;
 * others: cut, sticker, speed, music, filter, volume, caption, delete, watermark) and the engine's
 * built-in transitions with their icons.
 */
public class EditUtils {
    private static final String[] TRANS_IDS = {"None", "Fade", "Turning", "Swap", "Stretch In", "Page Curl", "Lens Flare", "Star"};
    private static final String[] TRANS_NAMES = {"无", "淡入淡出", "翻转", "交换", "拉伸", "翻页", "光晕", "星形"};
    private static final int[] TRANS_IMGS = {R.drawable.sellershow_trans_0, R.drawable.sellershow_trans_1,
            R.drawable.sellershow_trans_2, R.drawable.sellershow_trans_3, R.drawable.sellershow_trans_4,
            R.drawable.sellershow_trans_5, R.drawable.sellershow_trans_6, R.drawable.sellershow_trans_7};

    public String[] getTransIds() {
        return TRANS_IDS;
    }

    public int[] getTransImgs() {
        return TRANS_IMGS;
    }

    public List<MenuClipBean> initMenuData() {
        return menu("剪切", "贴纸", "变速", "背景音乐", "滤镜", "音量", "字幕", "删除", "水印");
    }

    public List<MenuClipBean> initOfficeMenuData() {
        return menu("剪切", "字幕", "背景音乐", "音量", "删除");
    }

    public List<MenuClipBean> initTransData() {
        List<MenuClipBean> list = new ArrayList<>();
        for (int i = 0; i < TRANS_IDS.length; i++) list.add(new MenuClipBean(TRANS_IMGS[i], TRANS_NAMES[i]));
        return list;
    }

    public List<MenuClipBean> initOfficeTransData() {
        return initTransData();
    }

    /** The official transitions' icons when chosen. */
    public List<MenuClipBean> initOfficeWhiteTransData() {
        List<MenuClipBean> list = new ArrayList<>();
        for (String name : TRANS_NAMES) list.add(new MenuClipBean(R.drawable.sellershow_trans_selected, name));
        return list;
    }

    private static List<MenuClipBean> menu(String... names) {
        List<MenuClipBean> list = new ArrayList<>();
        for (String name : names) list.add(new MenuClipBean(R.drawable.sellershow_menu_icon, name));
        return list;
    }
}
