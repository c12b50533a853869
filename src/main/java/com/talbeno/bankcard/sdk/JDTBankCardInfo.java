/*
 * Caller-facing detection result that can be passed between Android components as a Parcelable.
 * JDTBankCardSDK fills one object for each core callback from the result Bundle. It adds
 * sdkVersion and, when the core supplies one, a default image as the nested CardImage.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order,
 * because Parcel data carries no field names. A new field therefore has to be added at the same
 * position in both.
 */
package com.talbeno.bankcard.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class JDTBankCardInfo implements Parcelable {

    public float scoreCard;     //是否为卡片
    public float scoreBlur;
    public float scoreLight;
    public float scoreBroken;
    public float scoreDistance;
    public float scoreRotateAngle;
    public float scoreTiltAngle;

    public int[] x;
    public int[] y;
    public int[] cropPos;

    public String sdkVersion;
    /**
     * The field starts as an empty Bundle, but the Parcel constructor replaces it with whatever
     * readBundle returns.
     */
    public Bundle extBundle = new Bundle();
    public CardImage defaultImage;

    public JDTBankCardInfo() {
    }

    /**
     * Reads the seven floats, then the three arrays, then the version string, the Bundle and the
     * image, in the same order as writeToParcel.
     */
    protected JDTBankCardInfo(Parcel in) {
        scoreCard = in.readFloat();
        scoreBlur = in.readFloat();
        scoreLight = in.readFloat();
        scoreBroken = in.readFloat();
        scoreDistance = in.readFloat();
        scoreRotateAngle = in.readFloat();
        scoreTiltAngle = in.readFloat();
        // createIntArray returns null when a null array was written, so x, y and cropPos keep
        // their null state across the parcel.
        x = in.createIntArray();
        y = in.createIntArray();
        cropPos = in.createIntArray();
        sdkVersion = in.readString();
        extBundle = in.readBundle();
        // The CardImage class loader is passed so the nested Parcelable class can be resolved; a
        // null defaultImage written by writeParcelable reads back as null.
        defaultImage = in.readParcelable(CardImage.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(scoreCard);
        dest.writeFloat(scoreBlur);
        dest.writeFloat(scoreLight);
        dest.writeFloat(scoreBroken);
        dest.writeFloat(scoreDistance);
        dest.writeFloat(scoreRotateAngle);
        dest.writeFloat(scoreTiltAngle);
        dest.writeIntArray(x);
        dest.writeIntArray(y);
        dest.writeIntArray(cropPos);
        dest.writeString(sdkVersion);
        dest.writeBundle(extBundle);
        // flags are passed through, so the nested image is written under the same parcel flags.
        dest.writeParcelable(defaultImage, flags);
    }

    @Override
    public String toString() {
        return "JDTBankCardInfo{" +
                "scoreCard=" + scoreCard +
                ", scoreBlur=" + scoreBlur +
                ", scoreLight=" + scoreLight +
                ", scoreBroken=" + scoreBroken +
                ", scoreDistance=" + scoreDistance +
                ", scoreRotateAngle=" + scoreRotateAngle +
                ", scoreTiltAngle=" + scoreTiltAngle +
                ", x=" + Arrays.toString(x) +
                ", y=" + Arrays.toString(y) +
                ", cropPos=" + Arrays.toString(cropPos) +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", extBundle=" + extBundle +
                ", defaultImage=" + defaultImage +
                '}';
    }

    /**
     * Required by the Parcelable contract; Android looks up this static field to rebuild
     * instances.
     */
    public static final Creator<JDTBankCardInfo> CREATOR = new Creator<JDTBankCardInfo>() {
        @Override
        public JDTBankCardInfo createFromParcel(Parcel in) {
            return new JDTBankCardInfo(in);
        }

        @Override
        public JDTBankCardInfo[] newArray(int size) {
            return new JDTBankCardInfo[size];
        }
    };


    /*******卡片图片********/
    public static class CardImage implements Parcelable {

        /**
         * JDTBankCardSDK copies this text from the core's imageBase64 key, and copies width and
         * height from img_width and img_height.
         */
        public String imgBase64;
        public String imgCode;
        public int width;
        public int height;
        public int type;

        public CardImage() {
        }

        /**
         * Field order here must match CardImage.writeToParcel: two strings, then three ints.
         */
        protected CardImage(Parcel in) {
            imgBase64 = in.readString();
            imgCode = in.readString();
            width = in.readInt();
            height = in.readInt();
            type = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            // imgBase64 is left out of toString, so logging an image prints only its code, size
            // and type.
            return "CardImage{" +
                    "imgCode='" + imgCode + '\'' +
                    ", width=" + width +
                    ", height=" + height +
                    ", type=" + type +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imgBase64);
            dest.writeString(imgCode);
            dest.writeInt(width);
            dest.writeInt(height);
            dest.writeInt(type);
        }

        public static final Creator<CardImage> CREATOR = new Creator<CardImage>() {
            @Override
            public CardImage createFromParcel(Parcel in) {
                return new CardImage(in);
            }

            @Override
            public CardImage[] newArray(int size) {
                return new CardImage[size];
            }
        };
    }

}
