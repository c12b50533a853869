/*
 * Loads a notice response from the model and flattens its categories into one NoticeWrap list. It
 * then tells the view to show the list, an empty state or an error state. getData and refreshData
 * differ only in which model call they make; both subscribe the same lazily created observer, on
 * the main thread, tied to the view's destroy signal. A selected index is also stored and
 * returned, but nothing in this class reads it.
 */
package com.jd.jm.workbench.floor.presenter;

import androidx.annotation.NonNull;

import com.jd.jm.workbench.data.protocolbuf.JMNoticeBuf;
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract;
import com.jd.jm.workbench.floor.contract.NoticeFloorContract;
import com.jd.jm.workbench.floor.entity.NoticeWrap;
import com.jd.jm.workbench.floor.model.NoticeFloorModel;
import com.meltatix.utils.CollectionUtils;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import observer.BaseObserver;
import track.EventTracker;

/**
 * 通知楼层 控制层
 */
public class NoticeFloorPresenter extends PageFloorBasePresenter<PageFloorBaseContract.IModel,
		NoticeFloorContract> {
	/**
	 * -1 until setSelectedIndex is called.
	 */
	private int selectedIndex = -1;

	public NoticeFloorPresenter(NoticeFloorContract noticeFloorContract) {
		super(noticeFloorContract);
	}

	/**
	 * 构建通知列表数据
	 *
	 * @param categories 分组
	 * @return 通知列表
	 */
	private List<NoticeWrap> buildNoticeWraps(@NonNull List<JMNoticeBuf.NoticeCategory> categories) {
		// Flattens categories in order, giving one wrap per non-null notice, each copying its
		// category's id, name and URL. Null categories, null notices and categories without
		// notices add nothing. For example, category A with three notices and category B with none
		// produce three wraps, all carrying A's data.
		List<NoticeWrap> noticeWraps = new ArrayList<>();
		for (JMNoticeBuf.NoticeCategory category : categories) {
			if (category == null) continue;
			List<JMNoticeBuf.Notice> notices = category.getNoticesList();
			if (CollectionUtils.isNotEmpty(notices)) {
				for (JMNoticeBuf.Notice notice : notices) {
					if (notice != null) {
						NoticeWrap noticeWrap = new NoticeWrap();
						noticeWrap.setCategoryId(category.getCategoryId());
						noticeWrap.setCategoryName(category.getCategoryName());
						noticeWrap.setCategoryUrl(category.getCategoryUrl());
						noticeWrap.setNotice(notice);
						noticeWraps.add(noticeWrap);
					}
				}
			}
		}
		return noticeWraps;
	}

	@Override
	protected NoticeFloorModel createModel() {
		return new NoticeFloorModel();
	}

	/**
	 * 通知观察者
	 */
	Observer<JMNoticeBuf.JMNoticeResp> noticeObserver;

	/**
	 * Built on the first call and reused afterwards, so getData and refreshData subscribe the very
	 * same observer instance.
	 */
	private Observer<JMNoticeBuf.JMNoticeResp> getNoticeObserver() {
		if (noticeObserver == null) {
			noticeObserver = new BaseObserver<JMNoticeBuf.JMNoticeResp>() {
				@Override
				public void onNext(JMNoticeBuf.JMNoticeResp value) {
					List<JMNoticeBuf.NoticeCategory> categories = value.getCategoriesList();
					List<NoticeWrap> noticeWraps = buildNoticeWraps(categories);
					// The list is empty when no category holds a non-null notice; that case shows
					// the empty UI instead of the normal UI.
					if (CollectionUtils.isNotEmpty(noticeWraps)) {
						mView.onNormalUI();
						mView.showNoticeList(noticeWraps);
					} else {
						mView.onEmptyUI();
					}
				}

				@Override
				public void onError(Throwable e) {
					// Before delegating to the base observer, reports a tracking event with code
					// -1 and the exception message; then the view switches to the error UI.
					HashMap<String, String> map = new HashMap<>();
					map.put("code", "-1");
					map.put("msg", e.getMessage());
					EventTracker.sendEvent("get_notice_b", "Notice_b", map);
					super.onError(e);
					mView.onErrorUI();
				}
			};
		}
		return noticeObserver;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	/**
	 * Uses the model's loadData; refreshData is identical apart from calling loadRefreshData.
	 */
	@Override
	public void getData() {
		// The true argument delays errors until queued items are delivered; compose ties the stream
		// to the view's destroy signal.
		mModel.loadData().observeOn(
						io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true
				)
				.compose(mView.bindDestroy())
				.subscribe(getNoticeObserver());
	}

	/**
	 * 刷新接口
	 */
	@Override
	public void refreshData() {
		mModel.loadRefreshData().observeOn(
						io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true
				)
				.compose(mView.bindDestroy())
				.subscribe(getNoticeObserver());
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}
}
