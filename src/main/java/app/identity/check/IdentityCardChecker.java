/*
 * Base link of a chain of checkers, in which each checker either forwards the card to next or
 * reports to its listener.
 */
package app.identity.check;

import com.drarato.identity.compoundcard.entity.IdentityCard;
import com.drarato.identity.compoundcard.listener.IdentityDataCheckerListener;

public abstract class IdentityCardChecker {
    public IdentityCardChecker next;
    public IdentityDataCheckerListener listener;
    public String simpleName = getClass().getSimpleName();

    public abstract void check(IdentityCard card);
}
