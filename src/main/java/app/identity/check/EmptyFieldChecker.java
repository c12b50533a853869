/*
 * Checks that each required text field of an identity card is non-null and non-empty. It then
 * either passes the card down the checker chain or reports a single error to the listener. A
 * failure stops the chain, so next is not called.
 */
package app.identity.check;

import com.drarato.identity.compoundcard.entity.IdentityCard;

public class EmptyFieldChecker extends IdentityCardChecker {
    @Override
    public void check(IdentityCard card) {
        // 只保留最后一个失败项的错误信息
        String error;
        if (card == null) {
            error = "identityCard==null";
        } else {
            // Stays empty only if every check below passes. Each failing check overwrites it, so
            // with an empty name and an empty picture the reported error is pictureIsEmpty().
            error = "";

            if (card.getName() == null || card.getName().isEmpty()) {
                error = "nameIsEmpty()";
            }

            if (card.getSex() == null || card.getSex().isEmpty()) {
                error = "sexIsEmpty()";
            }

            if (card.getNation() == null || card.getNation().isEmpty()) {
                error = "nationIsEmpty()";
            }

            if (card.getBirthDate() == null || card.getBirthDate().isEmpty()) {
                error = "birthDateIsEmpty()";
            }

            if (card.getAddress() == null || card.getAddress().isEmpty()) {
                error = "addressIsEmpty()";
            }

            if (card.getIdnum() == null || card.getIdnum().isEmpty()) {
                error = "idNumIsEmpty()";
            }

            if (card.getSigningOrganization() == null || card.getSigningOrganization().isEmpty()) {
                error = "signingOrganizationIsEmpty()";
            }

            if (card.getBeginTime() == null || card.getBeginTime().isEmpty()) {
                error = "beginTimeIsEmpty()";
            }

            if (card.getEndTime() == null || card.getEndTime().isEmpty()) {
                error = "endTimeIsEmpty()";
            }

            if (card.getPicture() == null || card.getPicture().isEmpty()) {
                error = "pictureIsEmpty()";
            }
        }

        // Only the last checker in the chain calls listener.pass; earlier ones hand the card to
        // next. Both listener calls are skipped when no listener is set.
        if (error.isEmpty()) {
            if (next != null) {
                next.check(card);
            } else {
                if (listener != null) {
                    listener.pass(card);
                }
            }
        } else {
            if (listener != null) {
                listener.error(error);
            }
        }
    }
}
