package com.jm.message.service;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.jd.jm.router.annotation.DorsaLiaService;
import com.jm.message.R;
import com.jm.message.entity.MessageListResponse;
import com.jm.message.entity.MsgInfoDataDTO;
import com.jm.message.repository.MsgListRequest;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiResponse;
import com.obdanor.router.service.news.NewsService;
import com.obdanor.router.service.news.NewsView;
import com.obdanor.router.service.news.ShopNewsPersenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The shop news of the message centre (category "shop_msg") for the workbench's shop news card:
 * the first page of the category's messages (the message list's request, getMsgList), one line
 * each in the card's flipper, and how many of them are unread on the card's mark.
 */
@DorsaLiaService(path = "/JmMessageModule/ShopNewsService", interfaces = NewsService.class)
public class ShopNewsService implements NewsService {

    public static final String SHOP_NEWS_CATEGORY = "shop_msg";
    /** The message list's API (MessageOrderRepositoryNew.getMsgList). */
    public static final String MSG_LIST_API = "dsm.pop.jm.msg.center.MsgBoxListFacade.getMsgList";

    @Override
    public ShopNewsPersenter getPresenter(NewsView view) {
        return new Presenter(view);
    }

    static class Presenter implements ShopNewsPersenter {
        private final NewsView view;
        private final CompositeDisposable disposables = new CompositeDisposable();

        Presenter(NewsView view) {
            this.view = view;
        }

        @Override
        public void fetchShopData() {
            disposables.add(ApiManager.request(new MsgListRequest(MSG_LIST_API, "1.0", true, null, SHOP_NEWS_CATEGORY, 1, null))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showNews, e -> view.switchNewsView(3)));
        }

        private void showNews(ApiResponse<MessageListResponse> resp) {
            if (!resp.success()) {
                view.switchNewsView(3);
                return;
            }
            ViewFlipper flipper = view.getFlipperView();
            flipper.stopFlipping();
            flipper.removeAllViews();
            int unread = 0;
            MessageListResponse data = resp.getData();
            if (data != null && data.getMessageInfoDataList() != null) {
                for (MsgInfoDataDTO message : data.getMessageInfoDataList()) {
                    TextView line = (TextView) LayoutInflater.from(flipper.getContext())
                            .inflate(R.layout.jm_shop_news_item, flipper, false);
                    line.setText(TextUtils.isEmpty(message.getTitle()) ? message.getContent() : message.getTitle());
                    flipper.addView(line);
                    if (message.getRead() != null && message.getRead() == 0) {
                        unread++;
                    }
                }
            }
            view.updateRedPoint(unread > 0);
            view.RedPointSize(String.valueOf(unread));
            if (flipper.getChildCount() == 0) {
                view.switchNewsView(2);
                return;
            }
            view.switchNewsView(0);
            if (flipper.getChildCount() > 1) {
                flipper.startFlipping();
            }
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            disposables.clear();
        }
    }
}
