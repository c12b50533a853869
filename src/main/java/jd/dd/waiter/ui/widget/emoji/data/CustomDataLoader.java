/*
 * Builds the emoji board groups for one pin from the local database. Each stored group becomes an
 * EmojiGroup whose list starts with a type 4 entry carrying the group id, followed by one type 5
 * entry per stored TbEmoji. An empty result or an exception yields an empty or partial list, never
 * null.
 */
package jd.dd.waiter.ui.widget.emoji.data;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.framework.dbtable.TbEmoji;
import jd.dd.database.framework.dbtable.TbEmojiGroup;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.db.EmojiDbHelper;
import jd.dd.waiter.ui.widget.emoji.EmojiBoard;

/**
 * 自定义表情包数据加载
 */
public class CustomDataLoader implements BaseDataLoader {
    private String mMyPin;

    public CustomDataLoader(String pin) {
        mMyPin = pin;
    }

    @Override
    public List<EmojiBoard.EmojiGroup> load() {
        List<EmojiBoard.EmojiGroup> groups = new ArrayList<>();

        try {
            // On an exception the groups finished so far are returned. A group being built at that
            // moment is dropped, since it is added only at the end of its iteration.
            List<TbEmojiGroup> list = EmojiDbHelper.getEmojiListByPin(mMyPin);
            if (CollectionUtils.isListEmpty(list)) {
                return groups;
            }

            for (int i = 0; i < list.size(); i++) {
                TbEmojiGroup item = list.get(i);
                EmojiBoard.EmojiGroup group = new EmojiBoard.EmojiGroup();
                group.setName(item.name);
                group.setGroupId(item.groupId);

                List<EmojiBoard.Emoji> emojis = new ArrayList<>();
                // 每组首项为添加入口
                EmojiBoard.Emoji addEmoji = new EmojiBoard.Emoji();
                addEmoji.setType(4);
                addEmoji.setEntity(item.groupId);
                emojis.add(addEmoji);

                List<TbEmoji> emojisList = item.emojisList;
                // A null or empty emoji list leaves the group with only its first entry; a group
                // with three emojis gets four entries.
                if (emojisList != null && emojisList.size() > 0) {
                    for (int j = 0; j < item.emojisList.size(); j++) {
                        EmojiBoard.Emoji emoji = new EmojiBoard.Emoji();
                        emoji.setType(5);
                        emoji.setEntity(item.emojisList.get(j));
                        emojis.add(emoji);
                    }
                }

                group.setEmojiList(emojis);
                groups.add(group);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return groups;
    }
}
