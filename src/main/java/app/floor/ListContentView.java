/*
 * Refreshable tab page that is handed a typed list to show.
 */
package app.floor;

import java.util.List;

public interface ListContentView<T> extends PageContracts.RefreshablePage{
    void setItems(List<T> items);
}
