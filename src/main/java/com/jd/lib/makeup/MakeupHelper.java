/*
 * Turns string and number makeup settings into profile objects and hands them to the GLRender
 * given to the constructor. Each apply method validates its inputs, builds an EffectColor from a
 * color string and an intensity, and resolves texture files under a pattern folder where needed.
 * On invalid input it returns silently. Applying and removing both go through
 * glRender.applyMakeup, with the profile's enable flag set to true or false. Effects are
 * identified by integer types. The class keeps one piece of state: whether a foundation is
 * applied, which decides the whitening strength used by applyBeauty(true).
 */
package com.jd.lib.makeup;

import android.graphics.Color;
import android.text.TextUtils;

import com.jd.lib.makeup.profile.ArAnimationProfile;
import com.jd.lib.makeup.profile.ArGlassProfile;
import com.jd.lib.makeup.profile.BaseMakeupProfile;
import com.jd.lib.makeup.profile.ColorProfile;
import com.jd.lib.makeup.profile.EffectColor;
import com.jd.lib.makeup.profile.EyeContactProfile;
import com.jd.lib.makeup.profile.EyeLashProfile;
import com.jd.lib.makeup.profile.EyeLineProfile;
import com.jd.lib.makeup.profile.EyeshadowProfile;
import com.jd.lib.makeup.profile.FaceBeautyProfile;
import com.jd.lib.makeup.profile.FaceReshapeProfile;
import com.jd.lib.makeup.profile.LipstickProfile;
import com.jd.lib.makeup.utils.FileGuider;
import com.jd.lib.makeup.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MakeupHelper {

    private static final String TAG = "MakeupHelper";
    /**
     * Upper bound for intensity and shimmer values: getValidValue maps anything outside
     * 0..MAXVALUE to 0. Eye shadow also uses it as its overall intensity.
     */
    private static final int MAXVALUE = 100;
    private final GLRender glRender;
    /**
     * Set by applyFoundation when a color string is given and cleared by clearSingleMakeup(2);
     * while true, applyBeauty(true) uses whitening 0 instead of 0.23.
     */
    private boolean mMakeupFoundation = false;
    /**
     * Maps lipstick texture names to enum constants and is filled in the static block; keys are
     * the exact enum names, so lookup is case-sensitive.
     */
    private static final HashMap<String, LipstickProfile.Texture> TEXTURE_HASH_MAP;

    public MakeupHelper(GLRender wrapper) {
        this.glRender = wrapper;
    }

    /**
     * 设置美颜参数
     *
     * @param smoothStrength 磨皮强度
     * @param wightStrength  美白强度
     */
    public void applyBeauty(float smoothStrength, float wightStrength) {
        Logger.d(TAG + ":applyBeauty()  smoothStrength=" + smoothStrength + " whiteStrength:" + wightStrength);
        FaceBeautyProfile faceBeautyProfile = new FaceBeautyProfile();
        // Strengths are passed to the profile as given, with no range check here.
        faceBeautyProfile.setSmoothStrength(smoothStrength);
        faceBeautyProfile.setWhiteStrength(wightStrength);
        applyMakeup(faceBeautyProfile);
    }

    /**
     * 是否开启美型
     *
     * @param eyeEnlargeStrength 大眼 的强度
     * @param faceLiftStrength   瘦脸 的强度
     */
    public void applyFaceLift(float eyeEnlargeStrength, float faceLiftStrength) {
        Logger.d(TAG + ":applyFaceLift()  strength=" + eyeEnlargeStrength + " faceLift:" + faceLiftStrength);
        FaceReshapeProfile faceReshapeProfile = new FaceReshapeProfile();
        faceReshapeProfile.setEyeEnlargeStrength(eyeEnlargeStrength);
        faceReshapeProfile.setFaceLiftStrength(faceLiftStrength);
        applyMakeup(faceReshapeProfile);
    }


    /**
     * 设置美颜效果
     *
     * @param isOpen false 关闭美颜 true 开启美颜
     */
    public void applyBeauty(boolean isOpen) {
        Logger.d(TAG + ":applyBeauty()  beauty=" + isOpen);
        if (isOpen) {
            // Fixed defaults: smoothing 0.6, whitening 0.23 (or 0 while a foundation is on), eye
            // enlarge 0.3, face lift 0.4. Turning off sends disabled profiles of both kinds.
            applyBeauty(0.6f, mMakeupFoundation ? 0f : 0.23f);
            applyFaceLift(0.3f, 0.4f);
        } else {
            unApplyMakeup(new FaceBeautyProfile());
            unApplyMakeup(new FaceReshapeProfile());
        }
    }

    /**
     * 添加口红
     *
     * @param color     颜色值 如：#1A1B1C
     * @param texture   口红纹理 如：MATTE
     * @param intensity 强度
     */
    public void applyLipstick(String color, String texture, int intensity) {
        Logger.d(TAG + ":applyLipstick()  color=" + color + " texture=" + texture + " intensity=" + intensity);
        // Uses the int overload of buildEffectColor, which only rejects an empty color; the color
        // string is not parsed and the intensity is forwarded as given.
        EffectColor effectColor = buildEffectColor(color, intensity);
        if (null == effectColor) {
            return;
        }
        // An unknown texture name, including lower-case "matte", ends the call with nothing
        // applied.
        LipstickProfile.Texture realTexture = TEXTURE_HASH_MAP.get(texture);
        if (null == realTexture) {
            return;
        }
        LipstickProfile lipstickProfile = new LipstickProfile();
        lipstickProfile.setColor(effectColor);
        lipstickProfile.setTexture(realTexture);
        applyMakeup(lipstickProfile);
    }


    /**
     * 添加腮红
     *
     * @param color     颜色值 如：#1A1B1C
     * @param intensity 强度
     */
    public void applyBlusher(String color, int intensity) {
        Logger.d(TAG + ":applyBlusher()  color=" + color + " intensity=" + intensity);
        // Type 1 marks blusher; foundation uses 2 and eyebrow 3, the same codes clearSingleMakeup
        // takes.
        applyColorMakeup(color, intensity, 1);
    }


    /**
     * 添加底妆
     *
     * @param color     颜色值 如：#1A1B1C
     * @param intensity 强度
     */
    public void applyFoundation(String color, int intensity) {
        Logger.d(TAG + ":applyFoundation()  color=" + color + " intensity=" + intensity);
        applyColorMakeup(color, intensity, 2);
        // Set only when a foundation color was applied, since it changes later beauty whitening.
        if (null != buildEffectColor(color, intensity)) {
            mMakeupFoundation = true;
        }
    }


    /**
     * 添加眉毛
     *
     * @param color     颜色值 如：#1A1B1C
     * @param intensity 强度
     */
    public void applyEyebrow(String color, int intensity) {
        Logger.d(TAG + ":applyEyebrow()  color=" + color + " intensity=" + intensity);
        applyColorMakeup(color, intensity, 3);
    }


    /**
     * 添加眼线
     *
     * @param color        颜色值 如：#1A1B1C
     * @param intensity    强度 0~100
     * @param patternName  图案文件夹名称
     * @param modelBaseDir 图案文件夹路径（eyeLine文件夹绝对路径）
     */
    public void applyEyeLine(String color, String intensity, String patternName, String modelBaseDir) {
        Logger.d(TAG + ":applyEyeLine()  colorValue=" + color + " intensity=" + intensity + " patternName=" + patternName + " modelAbsoluteDir=" + modelBaseDir);
        // 错误处理
        if (!checkString(color)) {
            return;
        }
        if (!checkString(intensity)) {
            return;
        }
        // Eye line uses only the first texture of the pattern,
        // <modelBaseDir>/<patternName>/<patternName>_1.png; if that file is missing, nothing is
        // applied.
        String path = getValidTexturePath(modelBaseDir, patternName, 1);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // This overload parses the intensity. Unparsable or out-of-range values, and colors that
        // parseColor rejects, become intensity 0 instead of failing, so the effect is still
        // applied with zero strength.
        EffectColor effectColor = buildEffectColor(color, intensity);
        if (null == effectColor) {
            return;
        }
        // 应用眼线
        EyeLineProfile eyeLineProfile = new EyeLineProfile();
        eyeLineProfile.setColor(effectColor);
        eyeLineProfile.setTexture(path);
        applyMakeup(eyeLineProfile);
    }

    /**
     * 检查字符串是否合法
     *
     * @param value 待校验字符串
     * @return true 合法
     */
    private boolean checkString(String value) {
        // For example, "NULL" and "" fail, while " " passes because only emptiness is checked.
        return !TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value);
    }


    /**
     * @param color        颜色值 如：#1A1B1C
     * @param intensity    强度 0~100
     * @param patternName  图案文件夹名称
     * @param modelBaseDir 图案文件夹路径（eyeLash文件夹绝对路径）
     */
    public void applyEyeLash(String color, String intensity, String patternName, String modelBaseDir) {
        Logger.d(TAG + ":applyEyeLash()  colorValue=" + color + " intensity=" + intensity + " patternName=" + patternName + " modelAbsoluteDir=" + modelBaseDir);
        // 错误处理
        if (!checkString(color)) {
            return;
        }
        if (!checkString(intensity)) {
            return;
        }
        // Same validation and first-texture rule as applyEyeLine; only the profile class differs.
        String path = getValidTexturePath(modelBaseDir, patternName, 1);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        EffectColor effectColor = buildEffectColor(color, intensity);
        if (null == effectColor) {
            return;
        }
        // 应用睫毛
        EyeLashProfile eyeLineProfile = new EyeLashProfile();
        eyeLineProfile.setColor(effectColor);
        eyeLineProfile.setTexture(path);
        applyMakeup(eyeLineProfile);
    }


    /**
     * 添加眼影
     *
     * @param colorValue         颜色值，示例1：#1A1B1C,#AAA1E1,#33222B,#991C44    逗号为分割符，用来标记不同的色系组（颜色，亮粉，强度）
     * @param shimmerValue       亮粉的程度，示例：1,6,14,4                      值与上面的色系一一对应
     * @param intensityValue     强度，示例：100,100,100,100                   值与上面的色系一一对应，范围：0~100
     * @param patternName        color_set文件夹名称
     * @param modelBaseDir  color_set文件夹路径（eyeShadow文件夹绝对路径）
     */
    public void applyEyeShadow(String colorValue, String shimmerValue, String intensityValue, String patternName, String modelBaseDir) {
        Logger.d(TAG + ":applyEyeShadow()  colorValue=" + colorValue + " shimmerValue=" + shimmerValue + " intensityValue=" + intensityValue + " patternName=" + patternName + " modelAbsoluteDir=" + modelBaseDir);
        // 错误处理
        if (!checkString(colorValue)) {
            return;
        }
        if (!checkString(intensityValue)) {
            return;
        }
        if (!checkString(shimmerValue)) {
            return;
        }
        // The pattern folder must exist as a directory; its entry count caps how many paints are
        // built.
        File colorSet = new File(modelBaseDir, patternName);
        if (!colorSet.exists()) {
            return;
        }
        if (!colorSet.isDirectory()) {
            return;
        }
        String[] paintDirs = colorSet.list();
        // 分割数据
        String[] shimmer = shimmerValue.split(",");
        String[] colors = colorValue.split(",");
        String[] intensity = intensityValue.split(",");
        final int size = colors.length;
        // All three lists must have the same number of comma-separated items; otherwise nothing is
        // applied.
        if (size != shimmer.length || size != intensity.length) { //数据不对称
            return;
        }
        List<EyeshadowProfile.Paint> paints = new ArrayList<>();
        // Runs for the smaller of the folder's entry count and the item count. Example: colors
        // "#1A1B1C,#AAA1E1", shimmer "1,6" and intensity "100,100", with a folder p holding two
        // entries, give paints from p_1.png and p_2.png with shimmer 1 and 6. An item whose
        // texture is missing is skipped, but later items still use their own index i + 1.
        for (int i = 0; i < paintDirs.length && size > i; i++) {
            EffectColor effectColor = buildEffectColor(colors[i], intensity[i]);
            if (null == effectColor) {
                continue;
            }
            String texturePath = getValidTexturePath(modelBaseDir, patternName, i + 1);
            if (TextUtils.isEmpty(texturePath)) {
                continue;
            }
            int shimmerLevel = 0;
            try {
                // A non-number, or a value outside 0..100, gives shimmer 0 instead of skipping the
                // paint.
                shimmerLevel = getValidValue(Integer.valueOf(shimmer[i]));
            } catch (NumberFormatException e) {
                Logger.e(e);
            }
            EyeshadowProfile.Paint paint = new EyeshadowProfile.Paint(texturePath, effectColor, shimmerLevel);
            paints.add(paint);
        }
        // 应用眼影
        EyeshadowProfile eyeShadowProfile = new EyeshadowProfile();
        // If every item was skipped, an empty paint array is still applied. The overall intensity
        // is fixed at 100; each paint's strength comes from its EffectColor.
        eyeShadowProfile.setPaints(paints.toArray(new EyeshadowProfile.Paint[paints.size()]));
        eyeShadowProfile.setIntensity(MAXVALUE);
        applyMakeup(eyeShadowProfile);
    }

    /**
     * 添加隐形眼镜
     *
     * @param imagePath   纹理图片路径
     * @param intensity   强度，为0时使用默认值
     */
    public void applyEyeContact(String imagePath, int intensity) {
        Logger.d(TAG + ":applyEyeContact()  imagePath=" + imagePath + " intensity=" + intensity);
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        int realIntensity = intensity;
        // Only exactly 0 is replaced by 80; negative or large values pass through unchanged. The
        // radius is a fixed 0.24.
        if (realIntensity == 0) {
            // 未指定强度时使用默认值
            realIntensity = 80;
        }
        EyeContactProfile contactProfile = new EyeContactProfile();
        contactProfile.setIntensity(realIntensity);
        contactProfile.setRadius(0.24f);
        contactProfile.setTexturePath(imagePath);
        applyMakeup(contactProfile);
    }


    /**
     * 使用眼镜
     *
     * @param modelName 眼镜模型名称
     */
    public void applyLoadGlass(String modelName) {
        Logger.d(TAG + ":unloadDynamicResource() glassPath=" + modelName);
        if (TextUtils.isEmpty(modelName)) {
            return;
        }
        // The archive always comes from the SDK's MakeupResource/GlassMask folder; modelName must
        // be non-empty and is passed to the profile alongside it.
        String path = FileGuider.getSdkInternalFolder() + "MakeupResource" + File.separator + "GlassMask" + File.separator + "glass_mask_V2_dae.zip";
        ArGlassProfile arGlassProfile = new ArGlassProfile(modelName, path);
        applyMakeup(arGlassProfile);
    }

    /**
     * 使用动态特效
     *
     * @param arPath ar文件路径
     */
    public void loadDynamicResource(String arPath) {
        Logger.d(TAG + ":loadDynamicResource() localPath" + arPath);
        // The path is not checked here, so an empty or null path still builds an enabled profile.
        ArAnimationProfile animationProfile = new ArAnimationProfile();
        animationProfile.setPath(arPath);
        applyMakeup(animationProfile);
    }


    /**
     * 卸载动态资源
     */
    public void unloadDynamicResource() {
        Logger.d(TAG + ":unloadDynamicResource()");
        // Type 11 is the dynamic effect and type 10 below is the glass; both are removed through
        // clearSingleMakeup.
        clearSingleMakeup(11);
    }

    /**
     * 卸载眼镜模型
     */
    public void unloadGlass() {
        Logger.d(TAG + ":unloadGlass() ");
        clearSingleMakeup(10);
    }

    /**
     * 使能关键点渲染模块
     */
    public void applyFeaturePoint() {
        Logger.d(TAG + ":applyFeaturePoint()");
        // Feature-point rendering is type 16 and mouth detection is type 15, each sent as a bare
        // BaseMakeupProfile with just the type set.
        applyMakeup(new BaseMakeupProfile(16));
    }

    /**
     * 使能嘴巴检测事件检测
     */
    public void applyMouthDetected() {
        Logger.d(TAG + ":applyMouthDetected()");
        applyMakeup(new BaseMakeupProfile(15));
    }

    /**
     * 启用矩形检测框
     */
    public void applyFaceRect() {
        Logger.d(TAG + ":applyFaceRect()");
        // The face rectangle is a renderer switch rather than a profile; clearSingleMakeup(100)
        // turns it off.
        glRender.applyRectRender(true);
    }

    /**
     * 取消嘴巴检测事件
     */
    public void unApplyMouthDetected() {
        Logger.d(TAG + ":unApplyMouthDetected()");
        unApplyMakeup(new BaseMakeupProfile(15));
    }

    /**
     * 清除单个化妆品
     */
    public void clearSingleMakeup(int type) {
        Logger.d(TAG + ":clearSingleMakeup() makeupType" + type);
        // A disabled profile is sent for any type, including 100, before the special cases below.
        unApplyMakeup(new BaseMakeupProfile(type));
        // 底妆
        if (2 == type) {
            mMakeupFoundation = false;
        }
        // 清除人脸矩形框
        if (100 == type) {
            glRender.applyRectRender(false);
        }
    }

    /**
     * 取消所有化妆品
     */
    public void clearAllMakeup() {
        // Clears types 0 through 7 and 16. The glass (10), dynamic effect (11), mouth detection
        // (15) and face rectangle (100) stay as they are. Clearing 2 also resets the foundation
        // flag.
        clearSingleMakeup(0);
        clearSingleMakeup(1);
        clearSingleMakeup(2);
        clearSingleMakeup(3);
        clearSingleMakeup(4);
        clearSingleMakeup(5);
        clearSingleMakeup(6);
        clearSingleMakeup(7);
        clearSingleMakeup(16);
    }

    /**
     * 应用特效（通用方法）
     *
     * @param makeupProfile 化妆品基类
     */
    private void applyMakeup(BaseMakeupProfile makeupProfile) {
        // Every effect, new or updated, goes through this one renderer call with enable set to
        // true.
        makeupProfile.setEnable(true);
        glRender.applyMakeup(makeupProfile);
    }

    /**
     * 应用简单特效（通用方法）
     *
     * @param color     颜色值 如：#1A1B1C
     * @param intensity 强度
     * @param type      类型(底妆、腮红、眉毛)
     */
    private void applyColorMakeup(String color, int intensity, int type) {
        EffectColor effectColor = buildEffectColor(color, intensity);
        if (null == effectColor) {
            return;
        }
        ColorProfile colorProfile = new ColorProfile(type);
        colorProfile.setColor(effectColor);
        applyMakeup(colorProfile);
    }

    /**
     * 卸载特效（通用方法）
     *
     * @param makeupProfile 待卸载特效
     */
    private void unApplyMakeup(BaseMakeupProfile makeupProfile) {
        // Removal sends a fresh profile of the wanted kind, so no color or texture is needed to
        // turn an effect off.
        makeupProfile.setEnable(false);
        glRender.applyMakeup(makeupProfile);
    }


    /**
     * 构建颜色
     *
     * @param colorValue     颜色值
     * @param strengthIntVal 强度
     * @return EffectColor
     */
    private EffectColor buildEffectColor(String colorValue, String strengthIntVal) {
        // Example: intensity "150" gives 0, "abc" gives 0 after printing the error, and "60" gives
        // 60. With the color "1A1B1", parseColor returns 0, so the strength becomes 0 whatever was
        // passed.
        int strengthInt = 0;
        try {
            strengthInt = getValidValue(Integer.valueOf(strengthIntVal));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // 错误情况处理
        if (parseColor(colorValue) == 0) {
            strengthInt = 0;
        }
        return buildEffectColor(colorValue, strengthInt);
    }

    /**
     * 构建颜色
     *
     * @param colorValue 颜色值
     * @param intensity  强度
     * @return EffectColor
     */
    private EffectColor buildEffectColor(String colorValue, int intensity) {
        // Null only for an empty or null color; the color string is handed to EffectColor.builder
        // unparsed.
        if (TextUtils.isEmpty(colorValue)) {
            return null;
        }
        return EffectColor.builder(colorValue).intensity(intensity).build();
    }

    // 获取合法的值
    private int getValidValue(int value) {
        // Example: -5 and 101 both become 0, while 0 and 100 stay as they are.
        if (value < 0 || value > MAXVALUE) {
            value = 0;
        }
        return value;
    }

    // 使用文件分隔符拼接路径
    private String getTextureBasePath(String modelBaseDir, String subPath) {
        return modelBaseDir + File.separator + subPath;
    }

    /**
     * 获取有效的化妆品地址
     *
     * @param modelBaseDir 图案文件夹所在目录
     * @param patternName  图案文件夹名称
     * @param filePosition 文件索引
     */
    private String getValidTexturePath(String modelBaseDir, String patternName, int filePosition) {
        Logger.d(TAG + ":getValidTexturePath() parentPath=" + modelBaseDir + " patternName=" + patternName + " index=" + filePosition);
        String textureBasePath = getTextureBasePath(modelBaseDir, patternName);
        // 计算最终文件地址
        File singleFile = new File(textureBasePath, patternName + "_" + filePosition + ".png");
        // 判断地址是否合法
        if (singleFile.exists() && singleFile.isFile()) {
            Logger.d(TAG + ": singleFile:" + singleFile.getPath());
            return singleFile.getPath();
        } else {
            Logger.d(TAG + ": singleFile:" + singleFile.getPath() + " not exists~");
        }
        return null;
    }

    /**
     * Returns 0 for invalid input; a parsed 6-digit color is always opaque, so it is never 0.
     */
    private static int parseColor(String colorValue) {
        if (TextUtils.isEmpty(colorValue)) {
            return 0;
        }
        // 0. 去除头尾空白字符
        String value = colorValue.trim();

        // 1. 以#开头，格式是#后面跟6位颜色值 eg. #1A1B1C
        if (value.startsWith("#")) {
            // After trimming, only #RRGGBB or RRGGBB is accepted; any other length, such as an
            // 8-digit value with alpha, returns 0.
            if (value.length() == 7) {
                // Color.parseColor throws IllegalArgumentException on bad hex such as "#GGGGGG";
                // such input is treated as invalid.
                try {
                    return Color.parseColor(value);
                } catch (IllegalArgumentException e) {
                    return 0;
                }
            } else {
                return 0;
            }
        }

        // 2. 没有#开头，但是有6位的颜色值 eg. 1A1B1C
        if (value.length() == 6) {
            try {
                // Example: " 1A1B1C " trims to 1A1B1C and is parsed as #1A1B1C.
                return Color.parseColor("#" + value);
            } catch (IllegalArgumentException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    static {
        // Double-brace initialization creates an anonymous HashMap subclass, filled once when the
        // class loads; it registers six textures.
        TEXTURE_HASH_MAP = new HashMap<String, LipstickProfile.Texture>() {{
            put(LipstickProfile.Texture.MATTE.name(), LipstickProfile.Texture.MATTE);
            put(LipstickProfile.Texture.SATIN.name(), LipstickProfile.Texture.SATIN);
            put(LipstickProfile.Texture.SHEER.name(), LipstickProfile.Texture.SHEER);
            put(LipstickProfile.Texture.GLOSS.name(), LipstickProfile.Texture.GLOSS);
            put(LipstickProfile.Texture.SHIMMER.name(), LipstickProfile.Texture.SHIMMER);
            put(LipstickProfile.Texture.METALLIC.name(), LipstickProfile.Texture.METALLIC);
        }};

    }
}
