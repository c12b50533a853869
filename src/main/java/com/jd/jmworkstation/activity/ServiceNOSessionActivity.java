package com.jd.jmworkstation.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.data.entity.ProtocolServiceNo;
import com.jd.jmworkstation.data.entity.ServiceNO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The session (conversation) screen of a service number (absent from the tree, written from its
 * callers): the service-number list, its detail page, the service-number tab and the plugin pages
 * open it with the service number under "sno" (ProtocolServiceNo, or ServiceNO from the plugin
 * pages). It shows the number's name as its title, its description, and the messages it knows of:
 * the latest message that the number carries (lastTitle/lastTime, msgSummary/msgTime), else the
 * empty text. Without a service number it closes, as the
 * detail page does.
 */
public class ServiceNOSessionActivity extends SystemBasicActivity {
    private final List<String[]> messages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.servicenosession;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        Serializable data = bundle == null ? null : bundle.getSerializable("sno");
        String name;
        String description;
        String lastTitle;
        String lastTime;
        if (data instanceof ProtocolServiceNo) {
            ProtocolServiceNo sno = (ProtocolServiceNo) data;
            name = sno.name;
            description = sno.desc;
            lastTitle = sno.lastTitle;
            lastTime = sno.lastTime;
        } else if (data instanceof ServiceNO) {
            ServiceNO sno = (ServiceNO) data;
            name = sno.name;
            description = sno.descr;
            lastTitle = sno.msgSummary;
            lastTime = sno.msgTime;
        } else {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.toptext)).setText(name);
        TextView desc = findViewById(R.id.desc);
        desc.setText(description);
        desc.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(lastTitle)) {
            messages.add(new String[] { lastTitle, lastTime });
        }
        ListView list = findViewById(R.id.msgList);
        list.setEmptyView(findViewById(R.id.emptyTV));
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView : getLayoutInflater()
                        .inflate(R.layout.servicenosession_item, parent, false);
                String[] msg = messages.get(position);
                ((TextView) view.findViewById(R.id.msgTitle)).setText(msg[0]);
                ((TextView) view.findViewById(R.id.msgTime)).setText(msg[1]);
                return view;
            }
        });
    }
}
