/*
 * A RefreshHeader that can also be told there is no more data; setNoMoreData returns a boolean
 * result.
 */
package app.refresh;

import androidx.annotation.RestrictTo;

public interface RefreshFooter extends RefreshHeader {



  @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
  boolean setNoMoreData(boolean noMoreData);
}
