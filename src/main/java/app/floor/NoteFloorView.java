/*
 * Refreshable tab page that receives topic floor contents and note contents together.
 */
package app.floor;

import com.jm.market.entity.MobileFwMarketBuf;

import java.util.List;

public interface NoteFloorView extends PageContracts.RefreshablePage {
    void showContent(List<MobileFwMarketBuf.TopicFloorContent> topicFloorList, List<MobileFwMarketBuf.NoteFloorContent> noteList);
}
