package com.jd.feedback;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jd.feedback.network.beans.MessageBean;
import com.jd.feedback.network.result.MessageRequestResult;

import java.util.ArrayList;
import java.util.List;

/** The user's earlier feedbacks, newest last, as the feedback service lists them (with its reply state). */
public class FeedbackHistoryActivity extends AppCompatActivity {
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setId(R.id.feedback_history_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        setContentView(listView);
        setTitle(R.string.feedback_history_title);
        FeedbackSDK.api_getFeedbackHistories(this, FeedbackSDK.getUserPhoneNumber(), new FeedbackSDK.FeedbackRequestListener() {
            @Override
            public void onSuccess(String result) {
                List<MessageBean> items = new Gson().fromJson(result, MessageRequestResult.class).getData();
                adapter.clear();
                if (items != null) {
                    java.util.Collections.sort(items);
                    for (MessageBean item : items) {
                        adapter.add(item.getCreateTime() + "  " + (item.hasReplied() ? getString(R.string.feedback_replied)
                                : getString(R.string.feedback_not_replied)) + "\n" + item.getContent());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                adapter.clear();
            }
        });
    }
}
