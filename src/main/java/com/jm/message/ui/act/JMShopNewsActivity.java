package com.jm.message.ui.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jm.message.R;
import com.jm.message.entity.MessageListResponse;
import com.jm.message.entity.MsgInfoDataDTO;
import com.jm.message.repository.MsgListRequest;
import com.jm.message.service.ShopNewsService;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The shop news (the workbench's shop news card's tap): the message centre's category "shop_msg",
 * the same first page of the message list's request that the card shows (ShopNewsService), a row
 * each with its title, or its content when it has none.
 */
@DorsaLiaUri(path = "/JmMessageModule/JMShopNewsActivity")
public class JMShopNewsActivity extends JMSimpleActivity {
    private final List<String> lines = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private RecyclerView list;

    @Override
    public View getLayoutView() {
        list = new RecyclerView(this);
        list.setId(R.id.shop_news_container);
        list.setLayoutManager(new LinearLayoutManager(this));
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        list.setPadding(pad, 0, pad, 0);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.jm_shop_news_item, parent, false);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 3));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(lines.get(position));
            }

            @Override
            public int getItemCount() {
                return lines.size();
            }
        });
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getUiController().setTitle(getString(R.string.jm_shop_news_title), 0);
        disposables.add(ApiManager.request(new MsgListRequest(ShopNewsService.MSG_LIST_API, "1.0", true, null,
                        ShopNewsService.SHOP_NEWS_CATEGORY, 1, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showNews, e -> { }));
    }

    private void showNews(ApiResponse<MessageListResponse> resp) {
        MessageListResponse data = resp.success() ? resp.getData() : null;
        if (data == null || data.getMessageInfoDataList() == null) {
            return;
        }
        lines.clear();
        for (MsgInfoDataDTO message : data.getMessageInfoDataList()) {
            lines.add(TextUtils.isEmpty(message.getTitle()) ? message.getContent() : message.getTitle());
        }
        list.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
