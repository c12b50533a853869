/*
 * Converts full-width characters to half-width in six date, number and address fields of the card,
 * editing the card in place. It then forwards the changed card down the chain or, as the last
 * link, reports it as passed.
 */
package app.identity.check;

import app.util.Utils2;

import com.drarato.identity.compoundcard.entity.IdentityCard;

public class FieldNormalizeChecker extends IdentityCardChecker {
    @Override
    public void check(IdentityCard card) {
        try {
            String address = card.getAddress();
            String birthDate = card.getBirthDate();
            String idnum = card.getIdnum();
            String beginTime = card.getBeginTime();
            String endTime = card.getEndTime();
            String expiryDate = card.getExpiryDate();

            // Each field is converted only when Utils2.containsFullWidthChar flags it; name, sex
            // and the remaining fields are not touched.
            if (Utils2.containsFullWidthChar(address)) {
                address = Utils2.toHalfWidth(address);
            }

            if (Utils2.containsFullWidthChar(birthDate)) {
                birthDate = Utils2.toHalfWidth(birthDate);
            }

            if (Utils2.containsFullWidthChar(idnum)) {
                idnum = Utils2.toHalfWidth(idnum);
            }

            if (Utils2.containsFullWidthChar(beginTime)) {
                beginTime = Utils2.toHalfWidth(beginTime);
            }

            if (Utils2.containsFullWidthChar(endTime)) {
                endTime = Utils2.toHalfWidth(endTime);
            }

            if (Utils2.containsFullWidthChar(expiryDate)) {
                expiryDate = Utils2.toHalfWidth(expiryDate);
            }

            // All six setters run even for unchanged fields, writing back the value just read.
            card.setAddress(address);
            card.setBirthDate(birthDate);
            card.setIdnum(idnum);
            card.setBeginTime(beginTime);
            card.setEndTime(endTime);
            card.setExpiryDate(expiryDate);

            if (next == null) {
                if (listener != null) {
                    listener.pass(card);
                }
            } else {
                next.check(card);
            }
        } catch (Exception e) {
            // Any exception lands here and ends the chain, including a NullPointerException from a
            // null card or one thrown by a later checker. Its message, possibly null, goes to
            // listener.error.
            String error = e.getMessage();
            if (listener != null) {
                listener.error(error);
            }
        }
    }
}
