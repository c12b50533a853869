/*
 * Screen for chat-record search results, with all UI work done by ChatRecordViewDelegate as
 * returned from getDelegateClass. createIntent packs the extras that the delegate reads: "myKey",
 * "keyword" and a serializable "list". initViewModel does nothing here.
 */
package com.jd.sdk.imui.chatList.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;

import java.util.ArrayList;

/**
 * @Description 聊天记录页面
 */
public class ChatRecordActivity extends DDBaseVMActivity<ChatRecordViewDelegate> {

    /**
     * The list goes into a Bundle as a Serializable. If it is null, the delegate leaves the result
     * text hidden and the list empty.
     */
    public static Intent createIntent(Context context, String myKey, String keyword, ArrayList<SearchResultBean> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        Intent intent = new Intent(context, ChatRecordActivity.class);
        intent.putExtra("myKey", myKey);
        intent.putExtra("keyword", keyword);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected Class<ChatRecordViewDelegate> getDelegateClass() {
        return ChatRecordViewDelegate.class;
    }

    @Override
    protected void initViewModel() {

    }
}
