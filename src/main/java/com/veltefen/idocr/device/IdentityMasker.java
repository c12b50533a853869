/*
 * Masks the text fields of an IdentityBean with asterisks and leaves one to three characters of
 * each field visible, depending on the field. maskIdentity changes the bean in place and returns
 * the same object, and every empty field becomes "".
 */
package com.veltefen.idocr.device;

import android.text.TextUtils;

import com.veltefen.idocr.sdk.bean.IdentityBean;

public class IdentityMasker {

    public static IdentityBean maskIdentity(IdentityBean identityBean) {
        if (identityBean == null) {
            return null;
        }

        identityBean.setName(maskName(identityBean.getName()));
        identityBean.setIdnum(maskIdNumber(identityBean.getIdnum()));
        identityBean.setBirthDate(maskBirthDate(identityBean.getBirthDate()));
        identityBean.setAddress(maskAddress(identityBean.getAddress()));
        identityBean.setBeginTime(maskValidDate(identityBean.getBeginTime()));
        identityBean.setEndTime(maskValidDate(identityBean.getEndTime()));
        identityBean.setSigningOrganization(maskSigningOrganization(identityBean.getSigningOrganization()));
        identityBean.setNation(maskNation(identityBean.getNation()));
        identityBean.setSex(maskSex(identityBean.getSex()));

        return identityBean;
    }

    /**
     * Builds the mask by repeated concatenation; 3 gives "***", and zero or a negative count gives
     * "".
     */
    public static String repeatStar(int count) {
        String mask = "";
        for (int i = 0; i < count; i++) {
            mask = mask + "*";
        }
        return mask;
    }

    public static String maskAddress(String address) {
        // Keeps the first two characters, so a 10-character address becomes those two plus eight
        // asterisks.
        return TextUtils.isEmpty(address) ? "" : address.substring(0, 2) + repeatStar(address.length() - 2);
    }

    public static String maskValidDate(String validDate) {
        // The literal "长期" passes through unchanged; any other date keeps its first two
        // characters.
        return TextUtils.isEmpty(validDate) ? "" : "长期".equals(validDate) ? validDate : validDate.substring(0, 2) + repeatStar(validDate.length() - 2);
    }

    public static String maskBirthDate(String birthdate) {
        return TextUtils.isEmpty(birthdate) ? "" : birthdate.substring(0, 2) + repeatStar(birthdate.length() - 2);
    }

    public static String maskName(String name) {
        // Keeps only the last character, so a three-character name becomes "**" followed by that
        // character.
        return TextUtils.isEmpty(name) ? "" : (repeatStar(name.length() - 1) + name.substring(name.length() - 1, name.length()));
    }

    public static String maskNation(String nation) {
        return TextUtils.isEmpty(nation) ? "" : nation.substring(0, 1) + repeatStar(nation.length() - 1);
    }

    public static String maskSex(String sex) {
        // "Male" or "Female" in any letter case is cut to its first letter as written, so "male"
        // gives "m"; any other value is returned unchanged.
        return TextUtils.isEmpty(sex) ? "" : ("Female".equalsIgnoreCase(sex) || "Male".equalsIgnoreCase(sex)) ? sex.substring(0, 1) : sex;
    }

    public static String maskSigningOrganization(String sing) {
        // Keeps the last three characters and stars the rest.
        return TextUtils.isEmpty(sing) ? "" : repeatStar(sing.length() - 3) + sing.substring(sing.length() - 3, sing.length());
    }

    public static String maskIdNumber(String num) {
        // An 18-character number becomes its first character, 16 asterisks and its last character.
        return TextUtils.isEmpty(num) ? "" : num.substring(0, 1) + repeatStar(num.length() - 2) + num.substring(num.length() - 1, num.length());
    }

}
