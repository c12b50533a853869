/*
 * Renders identity-card data into a front image and a back image and, on request, stacks the two
 * into one. A caller first runs initSdk to keep the application context and build four paints,
 * then calls a compose entry point, which runs compoundBitmap on an AsyncTask and reports to a
 * CompoundListener on the main thread. compoundBitmap prepares the portrait, draws the front (text
 * fields and portrait over a scaled template) and then the back (issuer and validity over template
 * images). Each face checks measured text widths against CompoundConfig bounds and throws when one
 * is out of range, and any exception becomes a code -1 result. The paints, bitmap fields and
 * imageData are instance state shared by every call, and release recycles the bitmaps held here.
 */
package identity.card.compose;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.drarato.identity.compoundcard.CompoundConfig;
import com.drarato.identity.compoundcard.composer.BaseComposer;
import com.drarato.identity.compoundcard.entity.CompoundResult;
import com.drarato.identity.compoundcard.entity.IdentityCard;
import com.drarato.identity.compoundcard.listener.CompoundListener;
import com.drarato.identity.compoundcard.util.BitmapUtils;
import com.drarato.identity.readcard.bean.IdentityImageData;
import com.drarato.identity.service.IdentityCompoundService;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class IdentityCardComposer extends BaseComposer implements IdentityCompoundService {
    /**
     * Set by initSdk; loadAsset reads the templates through it, so a composition started before
     * initSdk fails with an exception.
     */
    public Context context;
    /**
     * valuePaint draws field values and is resized before each field; labelPaint draws the fixed
     * labels at 25; expiryPaint draws the issuing organization; idNumberPaint draws the ID number
     * and is returned to size 40 after each front.
     */
    public Paint valuePaint,labelPaint,expiryPaint,idNumberPaint;
    public Bitmap frontBitmap; // 正面
    public Bitmap backBitmap; // 背面
    public Bitmap portraitBitmap; //头像
    public Bitmap combinedBitmap; //合成图
    /**
     * Replaced by a new instance at the start of every background run; drawFront and drawBack
     * store their faces in it, and it is what onSuccess receives.
     */
    public IdentityImageData imageData;
    public Canvas frontCanvas,backCanvas;
    /**
     * Stays null when the constructor receives null, and Paint.setTypeface treats null as the
     * default typeface.
     */
    public Typeface typeface=null;
    /**
     * Set true by encodeHeadImage for base64 and Bitmap portraits, so drawFront puts a white layer
     * behind their transparent pixels; drawFront clears it after drawing the portrait, and
     * int-array portraits leave it unchanged.
     */
    public boolean needsHeadBackground = false;//默认头像是没有底色

    //耗时测算
    public long startTime;// 开始时间
    /**
     * Each timestamp is taken right after its stage in compoundBitmap, so portraitTime minus
     * startTime is the portrait time, frontDoneTime minus portraitTime the front time, and so on.
     */
    public long portraitTime;// 头像处理结束时间
    public long frontDoneTime; // 正面处理时间
    public long backDoneTime; // 背面处理时间

    /**
     * 构造函数
     * @param typeface 字体
     */
    public IdentityCardComposer(Typeface typeface){
        if(typeface != null){
            this.typeface = typeface;
        }

    }

    @Override
    public void initSdk(Context context) {
        // The application context is stored rather than the one passed in, so the composer does
        // not hold the caller's own context across background runs.
        this.context = context.getApplicationContext();
        // Sizes and spacing set here are only starting values; drawFront and drawBack set the size
        // and spacing of each field before measuring it.
        this.valuePaint= new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        this.valuePaint.setTypeface(typeface);
        this.valuePaint.setFakeBoldText(true);
        this.valuePaint.setColor(TEXT_COLOR_343B41);

        this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        this.labelPaint.setFakeBoldText(true);
        this.labelPaint.setTypeface(typeface);
        this.labelPaint.setColor(TEXT_COLOR_318DCE);
        this.labelPaint.setTextSize(25);

        this.expiryPaint= new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        this.expiryPaint.setTypeface(typeface);
        this.expiryPaint.setColor(TEXT_COLOR_343B41);
        this.expiryPaint.setTextSize(30);

        this.idNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        this.idNumberPaint.setTypeface(typeface);
        this.idNumberPaint.setColor(TEXT_COLOR_343B41);
        this.idNumberPaint.setTextSize(40);
    }

    @Override
    public void compounIdentityPic(boolean isMiddle, IdentityCard identityCard, CompoundListener listener) {
        // Same path as compoundIdentityPic, except isMiddle decides whether the stacked image is
        // built.
        compoundAsync(isMiddle, identityCard, listener);
    }

    @Override
    public void compoundIdentityPic(IdentityCard identityCard, CompoundListener listener) {
        // Passes false, so only the two faces are returned and no stacked image is built.
        compoundAsync(false, identityCard, listener);
    }

    @Override
    public void release() {
        // Each bitmap is recycled only if present and not yet recycled, and its field is then
        // nulled, so a second release does nothing. frontBitmap, backBitmap and combinedBitmap are
        // the same objects passed to imageData's setters.
        if (null != frontBitmap && !frontBitmap.isRecycled()) {
            frontBitmap.recycle();
            frontBitmap = null;
        }
        if (null != backBitmap && !backBitmap.isRecycled()) {
            backBitmap.recycle();
            backBitmap = null;
        }
        if (null != portraitBitmap && !portraitBitmap.isRecycled()) {
            portraitBitmap.recycle();
            portraitBitmap = null;
        }
        if (null != combinedBitmap && !combinedBitmap.isRecycled()) {
            combinedBitmap.recycle();
            combinedBitmap = null;
        }
    }


    /**
     *合成图返回数据
     * @param isMiddle 是否合成
     * @param identityCard 证件数据
     */
    public final void compoundAsync(final boolean isMiddle, IdentityCard identityCard,
                               final CompoundListener callback) {
        // A null card fails at once on the calling thread and starts no task; if the callback is
        // also null, requireNonNull throws a NullPointerException with that message instead.
        if(identityCard == null){
            Objects.requireNonNull(callback, "identityCard is null.");
            callback.onFailed(new Exception("identityCard is null."));
            return ;
        }
        // imageData and the bitmap fields are instance state shared by every call, so one
        // composition should run at a time. Each task creates its imageData when it starts
        // running, and tasks run one after another.
        new android.os.AsyncTask<IdentityCard, Void, CompoundResult>() {
            @Override
            public void onPreExecute() {
                // Runs on the main thread before the background work; callback may be null, so
                // every notification checks it.
                if (callback != null) {
                    callback.onStart();
                }
            }
            @Override
            public CompoundResult doInBackground(IdentityCard... identityCards) {
                // compoundBitmap, drawFront and drawBack all write into imageData, so it must
                // exist before that call.
                imageData = new IdentityImageData();
                return compoundBitmap(identityCards[0], isMiddle);
            }

            @Override
            public void onPostExecute(CompoundResult result) {
                // compoundBitmap never returns null: code 0 is success, and every failure is -1,
                // whose message becomes the exception text passed to onFailed.
                if (result.getCode() == 0) {
                    if (callback != null) {
                        callback.onSuccess(result.getIdentityImageData());
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(new Exception(result.getMsg()));
                    }
                }
            }
        }.execute(identityCard);
    }


    /**
     * 证件信息转Bitmap图片
     *
     * @param identityCard 参数
     * @param isMiddle     isMiddle
     * @return 结果
     */
    private CompoundResult compoundBitmap(IdentityCard identityCard, boolean isMiddle) {
        // The order matters: drawFront draws portraitBitmap, so the portrait is prepared first,
        // and stacking reads both faces back from imageData, so both are drawn first. Every
        // exception is caught, including the NullPointerExceptions from the width checks, so a
        // name measuring 300 outside its range gives the message "compound
        // failed:nameWidthError300".
        CompoundResult result;
        try {
            startTime = System.currentTimeMillis();
            // Here the returned string is only tested against null; a card with no portrait source
            // fails before anything is drawn.
            String imgData = encodeHeadImage(identityCard);
            portraitTime = System.currentTimeMillis();

            if (null == imgData) {
                result = CompoundResult.build(-1, "compound failed:params is headImageByte or headImage params is null.");
            } else {
                //合成正面图
                drawFront(identityCard);
                frontDoneTime = System.currentTimeMillis();
                //合成反面图
                drawBack(identityCard);
                backDoneTime = System.currentTimeMillis();
                if (isMiddle) {
                    // 合成图片
                    int cardSpace = 40; //证件正反面间距默认40
                    // A zero or negative space keeps the default 40-pixel gap.
                    if (identityCard.getSpace() > 0) {
                        cardSpace = identityCard.getSpace();
                    }
                    // The getter name aside, this is the front face that drawFront stored, and
                    // nation is the back face from drawBack.
                    Bitmap portrait = imageData.getPortraitImageBitmap();
                    Bitmap nation = imageData.getNationEmblemImageBitmap();
                    // Width and config come from the front face, height from both faces plus the
                    // gap: two 527-pixel faces with the default gap give 527 + 40 + 527 = 1094.
                    Bitmap combination = Bitmap.createBitmap(portrait.getWidth(), portrait.getHeight() + cardSpace + nation.getHeight(), portrait.getConfig());
                    Canvas canvas = new Canvas(combination);
                    canvas.drawBitmap(portrait, new Matrix(), null);
                    canvas.drawBitmap(nation, 0, portrait.getHeight() + cardSpace, null);
                    combinedBitmap = combination;
                    imageData.setCombinationImageBitmap(combinedBitmap);
                    System.currentTimeMillis();
                } else {
                    //返回Data数据
                    imageData.setCombinationImageBitmap(null);
                }
                System.currentTimeMillis();
                result = CompoundResult.build(0, "compound success.", imageData);
            }

        } catch (Exception e) {
            result = CompoundResult.build(-1, "compound failed:" + e.getMessage());
        }
        return result;
    }

    /**
     * 如果头像是识别后base64转换的，则添加背景色，证件信息的是人脸直接白底不用添加
     *
     * @param identityCard 证件数据
     * @return 头像的base64字符串，没有头像时为null
     */
    public final String encodeHeadImage(IdentityCard identityCard) {
        // Reset first so that a card with no source returns null rather than the previous
        // portrait. Sources are tried in order (int pixel array, then non-empty base64 string,
        // then Bitmap), and only the first one present is used.
        portraitBitmap = null;
        if (identityCard.getHeadImageByte() != null) {
            // The array is read as a 229-by-286 ARGB_8888 image, so it must hold at least 229 ×
            // 286 = 65,494 pixels or createBitmap throws and the composition fails.
            portraitBitmap = makeLightPixelsTransparent(Bitmap.createBitmap(identityCard.getHeadImageByte(), 229, 286, Bitmap.Config.ARGB_8888));
        } else if (identityCard.getPicture() != null && !identityCard.getPicture().equals("")) {
            // Malformed base64 throws, and undecodable bytes give a null bitmap that
            // makeLightPixelsTransparent throws on; both become a failed result.
            portraitBitmap = makeLightPixelsTransparent(base64String2Bitmap(identityCard.getPicture()));
            needsHeadBackground = true;
        } else if (identityCard.getHeadImage() != null) {
            // makeLightPixelsTransparent recycles its input, so the Bitmap held by the card itself
            // is recycled here.
            portraitBitmap = makeLightPixelsTransparent(identityCard.getHeadImage());
            needsHeadBackground = true;
        }
        if (null != portraitBitmap) {

            return BitmapUtils.bitmapToBase64(portraitBitmap, 100);
        } else {
            return null;
        }
    }

    /**
     * base64字符串转Bitmap
     *
     * @param base64Data base64数据
     * @return 解码后的图片，数据为null时返回null
     */
    private static Bitmap base64String2Bitmap(String base64Data) {
        if (base64Data == null) {
            return null;
        }
        // Base64.DEFAULT decodes the standard alphabet and tolerates line breaks.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }


    /**
     * 个人信息绘制，如需自定义，可以自行修改
     *
     * @param identityCard 证件数据
     */
    public final void drawFront(final IdentityCard identityCard) {
        // Each text field is measured, checked against its CompoundConfig range and drawn at fixed
        // coordinates, and the first out-of-range width throws and stops the drawing. Because
        // valuePaint is shared, the size and spacing set just before a measurement decide the
        // width being checked.
        String name = identityCard.getName();
        String sex = identityCard.getSex();
        String nation = identityCard.getNation();
        String birthday = identityCard.getBirthDate();
        String address = identityCard.getAddress();
        String idnum = identityCard.getIdnum();

        Bitmap srcFront = loadAsset("drarato_nfc/identity_card/img_card_font_drarato.png");
        // Every fixed coordinate below assumes this 837 × 527 size, whatever the asset's own size;
        // a missing asset makes scaleBitmap or the null check throw.
        srcFront=scaleBitmap(srcFront, 837,527);
        Objects.requireNonNull(srcFront, "front template is null.");

        // ARGB_4444 stores two bytes per pixel, half of ARGB_8888, with less color depth.
        frontBitmap = Bitmap.createBitmap(srcFront.getWidth(), srcFront.getHeight(), Bitmap.Config.ARGB_4444);
        frontCanvas = new Canvas(frontBitmap);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        frontCanvas.drawBitmap(srcFront, 0, 0, paint);//先绘制上底图
        /*----------------------底图已经绘制完成------------------------*/

        /*----------------------需要正式绘制个人信息文字，字体放大-------------------*/
        //区域识别，超出不允许绘制
        //姓名
        valuePaint.setTextSize(35);
        int nameWidth = measureTextWidth(valuePaint, name);
        if (!isWithinRange(CompoundConfig.Name_Min, CompoundConfig.Name_Max, nameWidth)) {
            throw new NullPointerException("nameWidthError" + nameWidth);
        }
        frontCanvas.drawText("姓  名", 70, 92, labelPaint);
        // The spacing is added only for two-character names, so a name XY is drawn as "X  Y"; the
        // width check above measured it without the spaces.
        if (2 == name.length()) {
            name = name.substring(0, 1) + "  " + name.substring(1);
        }
        // valuePaint's text size is set before each field because the same paint is reused. The
        // name is measured at the same size it is drawn with.
        valuePaint.setTextSize(35);
        valuePaint.setFakeBoldText(true);
        frontCanvas.drawText(name, 168, 95, valuePaint);

        //性别
        int sexWidth = measureTextWidth(valuePaint, sex);
        if (!isWithinRange(CompoundConfig.Sex_Min, CompoundConfig.Sex_Max, sexWidth)) {
            throw new NullPointerException("sexWidthError" + sexWidth);
        }
        frontCanvas.drawText("性  别", 70, 161, labelPaint);
        valuePaint.setTextSize(30);
        frontCanvas.drawText(sex, 168, 163, valuePaint);

        //国族
        int nationWidth=measureTextWidth(valuePaint, nation);
        // Nation is measured and drawn at 30, the size set just above for the sex value.
        if (!isWithinRange(CompoundConfig.Nation_Min, CompoundConfig.Nation_Max, nationWidth)) {
            throw new NullPointerException("nationWidthError" + nationWidth);
        }
        frontCanvas.drawText("民  族", 252, 161, labelPaint);
        valuePaint.setTextSize(30);
        frontCanvas.drawText(nation, 328, 163, valuePaint);

        //出生年月日初始化
        String[] birthdayArry = new String[3];
        // If birthday is empty, the array entries stay null and measuring them throws, failing the
        // composition. If parsing fails, the composition fails.
        if (!TextUtils.isEmpty(birthday)) {
            // SimpleDateFormat is lenient by default, so an out-of-range part such as month 13
            // rolls into the next year instead of throwing.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Calendar birthdayCal = Calendar.getInstance();
            try {
                birthdayCal.setTime(sdf.parse(birthday));
            } catch (ParseException e) {
                throw new IllegalArgumentException("birthDate is an invalid format.", e);
            }
            // Calendar months start at zero, hence the +1: "19900305" gives "1990", "3" and "5".
            birthdayArry[0] = String.valueOf(birthdayCal.get(Calendar.YEAR));
            birthdayArry[1] = String.valueOf((birthdayCal.get(Calendar.MONTH) + 1));
            birthdayArry[2] = String.valueOf(birthdayCal.get(Calendar.DATE));
        }
        //出生
        frontCanvas.drawText("出  生", 70, 222, labelPaint);
        //年、月、日字样绘制
        frontCanvas.drawText("年", 251, 222, labelPaint);
        frontCanvas.drawText("月", 331, 222, labelPaint);
        frontCanvas.drawText("日", 407, 222, labelPaint);

        valuePaint.setTextSize(30);
        //年
        int yearWidth = measureTextWidth(valuePaint, birthdayArry[0]);
        if (!isWithinRange(CompoundConfig.Year_Min, CompoundConfig.Year_Max, yearWidth)) {
            throw new NullPointerException("yearWidthError" + yearWidth);
        }
        frontCanvas.drawText(birthdayArry[0], 168, 226, valuePaint);
        //月
        int monthX = 290;
        // A one-digit month starts 5 pixels further right, at 295 instead of 290.
        if (birthdayArry[1].length() == 1) {//个位数月份坐标需要右移
            monthX = 295;
        }
        int monthWidth = measureTextWidth(valuePaint, birthdayArry[1]);
        if (!isWithinRange(CompoundConfig.Month_Min, CompoundConfig.Month_Max, monthWidth)) {
            throw new NullPointerException("monthWidthError" + monthWidth);
        }
        frontCanvas.drawText(birthdayArry[1], monthX, 226, valuePaint);

        //日
        int dayX = 363;
        // A one-digit day starts 8 pixels further right, at 371 instead of 363.
        if (birthdayArry[2].length() == 1) {//个位数日期坐标需要右移
            dayX = 371;
        }
        int dayWidth = measureTextWidth(valuePaint, birthdayArry[2]);
        if (!isWithinRange(CompoundConfig.Month_Min, CompoundConfig.Month_Max, dayWidth)) {
            throw new NullPointerException("dayWidthError" + dayWidth);
        }
        frontCanvas.drawText(birthdayArry[2], dayX, 226, valuePaint);

        //地址
        frontCanvas.drawText("住  址", 70, 293, labelPaint);
        // The first line is cut by wrapText and measured again after the letter spacing is
        // applied, so the range check sees the same spacing drawText uses.
        valuePaint.setTextSize(29);
        String txt1 = wrapText(address, valuePaint);
        int txt1Width = measureTextWidth(valuePaint, txt1);
        // setLetterSpacing exists only from API 21, so older devices draw without the extra
        // spacing; the same guard wraps every spacing call below.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            valuePaint.setLetterSpacing(0.022f);
        }
        txt1Width = measureTextWidth(valuePaint, txt1);
        if (!isWithinRange(CompoundConfig.Address_Min, CompoundConfig.Address_Max, txt1Width)) {
            throw new NullPointerException("addressWidthError" + txt1Width);
        }
        frontCanvas.drawText(txt1, 168, 293, valuePaint);
        String txt2 = "";
        String txt3 = "";
        String txt4 = "";
        // Continuation lines sit 44 pixels apart, at baselines 337, 381 and 425; at most four
        // lines are drawn, and only the first is range-checked.
        int addressY = 293+44;
        // Each further line is wrapText applied to what remains after the lines already taken,
        // found by comparing their summed length with the address length.
        if (txt1.length() < address.length()) {
            txt2 = wrapText(address.substring(txt1.length()), valuePaint);
            frontCanvas.drawText(txt2, 168, addressY, valuePaint);
            addressY += 44;
        }
        if ((txt1 + txt2).length() < address.length()) {
            txt3 = wrapText(address.substring((txt1 + txt2).length()), valuePaint);
            frontCanvas.drawText(txt3, 168, addressY, valuePaint);
            addressY += 44;
        }
        if ((txt1 + txt2 + txt3).length() < address.length()) {
            txt4 = wrapText(address.substring((txt1 + txt2 + txt3).length()), valuePaint);
            frontCanvas.drawText(txt4, 168, addressY, valuePaint);

        }
        // Spacing goes back to zero so later measurements with valuePaint start without it.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            valuePaint.setLetterSpacing(0f);
        }

        //身份证号
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // Spacing is applied before measuring, so the checked width includes the gaps between
            // digits.
            idNumberPaint.setLetterSpacing(0.17f);
        }
        int idnumWidth = measureTextWidth(idNumberPaint, idnum);
        labelPaint.setTextSize(25);
        if (!isWithinRange(CompoundConfig.IDCardNo_Min, CompoundConfig.IDCardNo_Max, idnumWidth)) {
            throw new NullPointerException("idnumWidthError" + idnumWidth);
        }
        frontCanvas.drawText("公 民 身 份 号 码", 70, 460, labelPaint);
        idNumberPaint.setTextSize(34);
        idNumberPaint.setFakeBoldText(true);
        frontCanvas.drawText(idnum, 291, 466, idNumberPaint);
        // Bold, size 40 and zero spacing are restored so the next run starts idNumberPaint in the
        // same state.
        idNumberPaint.setFakeBoldText(false);
        labelPaint.setTextSize(25);
        idNumberPaint.setTextSize(40);

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            labelPaint.setLetterSpacing(0);
            idNumberPaint.setLetterSpacing(0);
        }


        //头像
        Bitmap portrait = portraitBitmap;
        if (null != portrait) {
            // The ratio 260/width is passed, about 1.135 for a 229-pixel-wide int-array portrait;
            // a portrait already 260 wide is used as it is.
            int outHeadW = 260;
            if (outHeadW != portrait.getWidth()) {
                portrait = BitmapUtils.scaleBitmap(portrait, outHeadW / (float) portrait.getWidth());
            }

            //头像如果没有底色先加上，有底色就不需要添加
            if (needsHeadBackground) {
                // Pixels made transparent by makeLightPixelsTransparent show this white layer
                // instead of the template beneath.
                Paint paintBg = new Paint();
                paintBg.setColor(Color.WHITE);
                Bitmap pp = Bitmap.createBitmap(portrait.getWidth(), portrait.getHeight(), portrait.getConfig());
                Canvas canvasBg = new Canvas(pp);
                canvasBg.drawRect(0, 0, portrait.getWidth(), portrait.getHeight(), paintBg);
                canvasBg.drawBitmap(portrait, 0, 0, paintBg);
                portrait = pp;
            }
            // Bounds are checked on the final scaled and backed portrait; a miss throws with the
            // offending dimension in the message.
            if (!isWithinRange(CompoundConfig.Head_Width_Min, CompoundConfig.Head_Width_Max, portrait.getWidth())) {
                throw new NullPointerException("headWidthError" + portrait.getWidth());
            }
            if (!isWithinRange(CompoundConfig.Head_Height_Min, CompoundConfig.Head_Height_Max, portrait.getHeight())) {
                throw new NullPointerException("headHeightError" + portrait.getHeight());
            }
            // Drawn with its top-left corner at (515, 63) on the 837 × 527 front.
            frontCanvas.drawBitmap(portrait, 515, 63, paint);
            // Cleared so a later int-array portrait is not given a white layer.
            needsHeadBackground = false;
        }

        int oldFrontByteCount = getBitmapByteCount(frontBitmap) / 1024;
        int newFrontByteCount = getBitmapByteCount(frontBitmap) / 1024;
        // The front face is stored through the portrait setter, and the stacking step reads it
        // back through the matching getter.
        imageData.setPortraitImageBitmap(frontBitmap);
    }

    /**
     * 国徽面绘制
     *
     * @param identityCard 证件数据
     */
    public final void drawBack(final IdentityCard identityCard) {
        String police = identityCard.getSigningOrganization();
        String dukuan = identityCard.getExpiryDate();

        // A 16-digit value such as "2015010120350101" becomes "2015.01.01-2035.01.01"; a value
        // containing the long-term marker must be 10 characters, eight digits plus the two marker
        // characters, and "20150101长期" becomes "2015.01.01-长期". A null expiry date throws here.
        if (!dukuan.contains("长期")) {
            if (dukuan.length() != 16) {
                throw new IllegalArgumentException("expiryDate is an incorrect length or invalid format.");
            } else {
                String dukuanStart = dukuan.substring(0, 8);
                String dukuanEnd = dukuan.substring(8, dukuan.length());
                dukuan = formatDate(dukuanStart) + "-" + formatDate(dukuanEnd);
            }
        } else {
            if (dukuan.length() != 10) {
                throw new IllegalArgumentException("expiryDate is an incorrect length or invalid format.");
            } else {
                dukuan = formatDate(dukuan.substring(0, 8))+ "-长期";
            }
        }

        Bitmap srcBtemp = loadAsset("drarato_nfc/identity_card/img_card_back_drarato.png");
        srcBtemp=scaleBitmap(srcBtemp, 837,527);
        Objects.requireNonNull(srcBtemp, "back template is null.");
        // The logo and text images keep their own size; only the base template is scaled to 837 ×
        // 527.
        Bitmap srcBtempLogo = loadAsset("drarato_nfc/identity_card/img_card_logo_drarato.png");
        Objects.requireNonNull(srcBtempLogo, "back template is null.");
        Bitmap srcBtempText = loadAsset("drarato_nfc/identity_card/img_card_text_drarato.png");
        Objects.requireNonNull(srcBtempText, "back template is null.");
        backBitmap = Bitmap.createBitmap(srcBtemp.getWidth(), srcBtemp.getHeight(), Bitmap.Config.ARGB_4444);
        backCanvas = new Canvas(backBitmap);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        backCanvas.drawBitmap(srcBtemp, 0, 0, paint);
        backCanvas.drawBitmap(srcBtempLogo, 42, 40, paint);
        // The text image is passed twice its width and height, so one 200 × 40 becomes 400 × 80,
        // and is drawn at (249, 45).
        Bitmap temp2bigger=BitmapUtils.scaleBitmap(srcBtempText,srcBtempText.getWidth()*2,srcBtempText.getHeight()*2);
        backCanvas.drawBitmap(temp2bigger, 249, 45, paint);
        /*------------------背面模板绘制-----------*/
        valuePaint.setTextSize(25);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            valuePaint.setLetterSpacing(0.1f);
        }
        valuePaint.setFakeBoldText(true);
        backCanvas.drawText("签发机关", 200, 398, valuePaint);

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            valuePaint.setLetterSpacing(0f);
        }
        expiryPaint.setTextSize(28);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            expiryPaint.setLetterSpacing(0.11f);
        }
        expiryPaint.setFakeBoldText(true);
        // Measured with expiryPaint at size 28, spacing 0.11 and bold, the same settings it is
        // drawn with.
        int policeWidth = measureTextWidth(expiryPaint, police);
        if (!isWithinRange(CompoundConfig.Police_Min, CompoundConfig.Police_Max, policeWidth)) {
            throw new NullPointerException("policeWidthError" + policeWidth);
        }
        backCanvas.drawText(police, 345, 400, expiryPaint);

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            expiryPaint.setLetterSpacing(0f);
        }

        // Returns expiryPaint to its initSdk size of 30.
        expiryPaint.setTextSize(30);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            valuePaint.setLetterSpacing(0.1f);
        }

        valuePaint.setFakeBoldText(true);
        // This label is still drawn at size 25 because the size changes to 30 only on the next
        // line.
        backCanvas.drawText("有效期限", 200, 465, valuePaint);
        valuePaint.setTextSize(30);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            valuePaint.setLetterSpacing(0.025f);
        }

        // Measured after the 0.025 spacing is applied and checked against the same bounds as the
        // organization.
        int expiryDateWidth = measureTextWidth(valuePaint, dukuan);
        if (!isWithinRange(CompoundConfig.Police_Min, CompoundConfig.Police_Max, expiryDateWidth)) {
            throw new NullPointerException("fullExpiryDateWidthError" + expiryDateWidth);
        }
        backCanvas.drawText(dukuan, 345, 468, valuePaint);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            valuePaint.setLetterSpacing(0f);
        }
        imageData.setNationEmblemImageBitmap(backBitmap);
    }

    /**
     * 格式化时间字符串
     *
     * @param date yyyyMMdd格式的日期
     * @return yyyy.MM.dd格式的日期
     */
    public static String formatDate(String date) {
        // "20350101" becomes "2035.01.01". On a parse failure the exception is printed, curtime
        // stays null and format then throws, so drawBack fails the composition.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Date curtime = null;
        try {
            curtime = dateFormat.parse(date);
        } catch (ParseException e) {
            System.out.println(e);
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        return formatter.format(curtime);
    }
    /**
     * 文字换行处理，返回第一行能容纳的文字
     *
     * @param textContent 文字内容
     * @param paint 画笔
     * @return 第一行的文字
     */
    public final String wrapText(String textContent, Paint paint) {
        // Returns the longest leading part that fits. Digits and hyphens are held in otherTempS
        // and added as one block when the next other character arrives, so a run such as "12-3"
        // moves to the next line whole rather than being split.
        if (!needsLineBreak(paint, textContent)) {
            return textContent;
        }
        String currentLineText;
        String temp;
        int textCharCount = textContent.length();
        StringBuffer allContent = new StringBuffer();
        StringBuffer otherTempS = new StringBuffer();
        for (int i = 0; i < textCharCount; ) {
            // The text is read one character at a time, so the inner loop tests that single
            // character.
            int m = i + 1;
            temp = textContent.substring(i, m);
            int len = temp.length();
            boolean isNumOrSymbol = true;

            while (--len >= 0) {
                if (!Character.isDigit(temp.charAt(len))) {
                    isNumOrSymbol = false;
                    break;
                }
            }

            // A hyphen is handled like a digit and joins the pending block.
            if ((!isNumOrSymbol) && !(temp.equals("-"))) {  // 判断各位数为0～9或－
                currentLineText = allContent.toString() + otherTempS.toString();

                // Text plus pending block is checked first; if it is too long, the line ends
                // before the block and the whole block starts the next line.
                if (needsLineBreak(paint, currentLineText)) {
                    return allContent.toString();
                }
                if (otherTempS.length() > 0) {
                    allContent.append(otherTempS);
                    otherTempS.setLength(0);
                }
                allContent.append(temp);
                // If adding this character overflows, the line ends just before it, pending block
                // included.
                if (needsLineBreak(paint, allContent.toString())) {
                    return currentLineText;
                }
            } else {
                // 排除日期中的-
                otherTempS.append(temp);
            }
            i = m;
        }
        // When the loop ends without overflowing, a trailing run of digits or hyphens still in
        // otherTempS is left out of the returned line.
        return allContent.toString();
    }

    /**
     * Returns if a wrap is necessary.
     *
     * @param p    Paint
     * @param text Text which will be wrapped.
     * @return true if a line break, false otherwise.
     */
    public final boolean needsLineBreak(Paint p, String text) {

        // Weighted length: CJK ideographs U+4E00 to U+9FA5 count 2 and all other characters 1, so
        // 11 ideographs (22) fit, while a twelfth (24) forces a break even if the pixel width is
        // within Address_Max.
        int cnLen = 0;//长度，中文按2计算
        if (!text.equals("")) {
            char[] ch = text.toCharArray();
            int n = 0;
            for (int i = 0; i < ch.length; i++) {
                char temp = ch[i];
                boolean isChinese = (temp >= 0x4e00 && temp <= 0x9fa5);
                if (isChinese) {
                    n = n + 2;
                } else {
                    n = n + 1;
                }
            }
            cnLen = n;
        }
        return measureTextWidth(p, text) > CompoundConfig.Address_Max
                || cnLen > 22;
    }

    /**
     * 计算指定画笔和文本 渲染的文字宽度
     *
     * @param paint 画笔
     * @param text  指定的文本
     * @return 文字宽度
     */
    public final int measureTextWidth(Paint paint, String text) {
        Rect rec = new Rect();
        // getTextBounds gives the tight ink box, so outer spaces add nothing and an empty string
        // measures 0; a null string throws.
        paint.getTextBounds(text, 0, text.length(), rec);

        return rec.width();
    }

    public boolean isWithinRange(int min,int max,int value){
        // Both ends are inclusive.
        return value<=max && value>= min;
    }

    /**
     * Get bitmap size
     *
     * @param bitmap Bitmap
     * @return 字节数
     */
    public static int getBitmapByteCount(Bitmap bitmap) {
        int size = 0;
        // getAllocationByteCount can exceed the pixel data when a bitmap is reused; an 837 × 527
        // ARGB_4444 bitmap has about 837 × 2 × 527 = 882,198 bytes, 861 after dividing by 1024.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            size = bitmap.getAllocationByteCount();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            size = bitmap.getByteCount();
        } else {
            size = bitmap.getRowBytes() * bitmap.getHeight();
        }
        return size;
    }

    /**
     * 加载asset资源文件
     *
     * @param path 路径
     */
    public final Bitmap loadAsset(String path) {
        try {
            // The stream is closed in finally even if decoding throws; a missing asset returns
            // null, and undecodable data also gives null from decodeStream.
            InputStream in = context.getAssets().open(path);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("获取资源图片异常").append(path);
            return null;
        }
    }

    /**
     * 缩放Bitmap
     *
     * @param rawBitmap Raw bitmap
     * @param dstWidth  New width
     * @param dstHeight New height
     * @return A compressed bitmap
     */
    public final Bitmap scaleBitmap(Bitmap rawBitmap, int dstWidth, int dstHeight) {
        int raw_width = rawBitmap.getWidth();
        int raw_height = rawBitmap.getHeight();
        Matrix matrix = new Matrix();
        // Width and height are scaled separately, so the aspect ratio changes when it differs from
        // the target: 1674 × 1054 to 837 × 527 is 0.5 on each axis. Filtering smooths the result.
        matrix.postScale((float) dstWidth / (float) raw_width, (float) dstHeight / (float) raw_height);
        return Bitmap.createBitmap(rawBitmap, 0, 0, raw_width, raw_height, matrix, true);
    }

    /**
     * 背景变透明，接近白色的像素置为透明
     *
     * @param bitmap 原图，处理后会被回收
     * @return 处理后的图片
     */
    public final Bitmap makeLightPixelsTransparent(Bitmap bitmap) {
        boolean isMutable = bitmap.isMutable();
        // setPixel needs a mutable bitmap, so the work is done on a mutable ARGB_8888 copy; x runs
        // over rows and y over columns.
        Bitmap transparentBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = transparentBitmap.getWidth();
        int height = transparentBitmap.getHeight();
        int pixel = 0;
        int r = 0;
        int g = 0;
        int b = 0;
        int a = 0;
        for (int x = 0; x < height; ++x) {
            for (int y = 0; y < width; ++y) {
                pixel = transparentBitmap.getPixel(y, x);
                r = Color.red(pixel);
                g = Color.green(pixel);
                b = Color.blue(pixel);
                a = Color.alpha(pixel);
                // 740 of a possible 765 means channels averaging about 247 or more; such pixels
                // become fully transparent black, and all others are written back unchanged.
                if (r + g + b >= 740) {
                    r = 0;
                    g = 0;
                    b = 0;
                    a = 0;
                }
                transparentBitmap.setPixel(y, x, Color.argb(a, r, g, b));

            }
        }
        if (!bitmap.isRecycled()) {
            // The input is recycled, so callers must not use the bitmap they passed in afterwards.
            bitmap.recycle();
        }
        return transparentBitmap;
    }

}
