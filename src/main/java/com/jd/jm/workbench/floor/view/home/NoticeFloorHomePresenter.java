/*
 * Home-page variant that replaces the model calls with a locally built response. getData emits it
 * at once; refreshData emits it after 1.5 seconds. Both go through this class's own observer,
 * which flattens the categories and sets the view's normal, empty or error state. The parent's
 * list builder and observer are private, so this class keeps its own copies. It also keeps the
 * selected index in its own field through overridden setter and getter.
 */
package com.jd.jm.workbench.floor.view.home;

import androidx.annotation.NonNull;

import com.jd.jm.workbench.data.protocolbuf.JMNoticeBuf;
import com.jd.jm.workbench.floor.entity.NoticeWrap;
import com.jd.jm.workbench.floor.model.NoticeFloorModel;
import com.jd.jm.workbench.floor.presenter.NoticeFloorPresenter;
import com.jd.jm.workbench.floor.view.WorkNoticeFloor;
import com.meltatix.utils.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import observer.BaseObserver;

/**
 * 首页-》通知楼层 控制层
 */
public class NoticeFloorHomePresenter extends NoticeFloorPresenter {
	/**
	 * Backs the overridden setSelectedIndex and getSelectedIndex, so the parent's selectedIndex
	 * field stays at -1 for this instance.
	 */
	private int selectedIndex2 = -1;

	public NoticeFloorHomePresenter(WorkNoticeFloor workNoticeFloor) {
		super(workNoticeFloor);
	}

	/**
	 * 构建通知列表数据
	 *
	 * @param categories 分组
	 * @return 通知列表
	 */
	private List<NoticeWrap> buildNoticeWraps(@NonNull List<JMNoticeBuf.NoticeCategory> categories) {
		// Same flattening as the parent, redeclared because the parent's copy is private. With the
		// demo response, the first category's three notices become three wraps carrying category
		// id 1. The second category has no notices and adds nothing.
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

	/**
	 * Rebuilt on every call, so the notice times reflect the moment of each request. The result
	 * has two categories: the first holds three notices; the second has none and so never yields a
	 * list entry.
	 */
	private JMNoticeBuf.JMNoticeResp buildDemoResponse() {
		List<JMNoticeBuf.NoticeCategory> categories = new ArrayList<>();
		final JMNoticeBuf.Notice notice1 = JMNoticeBuf.Notice.newBuilder().setApi("openUrl").setNoticeId(
				"704413ef-2c8c-476f-9892-8b9ba8214172"
		).setParam("{\"url\":\"https://meeting.example/m/meeting/detail?detailId=10251\"}")
				.setTitle("星河男装线下扶持宣讲会-广州白云区站")
				.setTime(System.currentTimeMillis() + "")
				.setProtocolId(
						"")
				.setSubject("")
				.build();
		// The + operators run left to right, so the long sum is computed before the string
		// conversion. With a current time of 1000, the time becomes "4000", not "10003000". This
		// notice is therefore 3 s later than notice1 and 2 s later than notice3.
		final JMNoticeBuf.Notice notice2 = JMNoticeBuf.Notice.newBuilder().setApi("openUrl").setNoticeId(
				"d90f042b-d1db-4198-b77f-157a0f728c14"
		).setParam("{\"url\":\"https://meeting.example/m/meeting/detail?detailId=10247\"}")
				.setTitle("星河男装线下扶持宣讲会-广东揭阳站")
				.setTime(System.currentTimeMillis() + 3_000l + "")
				.setProtocolId(
						"")
				.setSubject("").build();
		final JMNoticeBuf.Notice notice3 = JMNoticeBuf.Notice.newBuilder().setApi("openUrl").setNoticeId(
				"7022976c-050f-4d0e-80b1-3e859ab76bc7"
		).setParam("{\"url\":\"https://meeting.example/m/meeting/detail?detailId=10246\"}")
				.setTitle("星河箱包白沟商家扶持宣讲会")
				.setTime(System.currentTimeMillis() + 1_000l + "")
				.setProtocolId(
						"")
				.setSubject("").build();
		categories.add(JMNoticeBuf.NoticeCategory.newBuilder().setCategoryId(1)
				.setCategoryName("在线公告")
				.setCategoryUrl(
						"https://img.example/jfs/t1/175677/22/11100/8824/60ab1c1fE3e59e53b/918b40562885bfa2.png")
				.setMoreUrl(
						"https://notice.example/official")
				.addNotices(notice1).addNotices(notice2).addNotices(notice3).build());
		categories.add(JMNoticeBuf.NoticeCategory.newBuilder().setCategoryId(2)
				.setCategoryName("系统消息")
				.setCategoryUrl(
						"https://img.example/jfs/t1/85465/23/13691/2964/5e5e217fE8d86fe59/4e85ee6a4730f2fe.png")
				.setMoreUrl(
						"")
				.build());
		// The code field is set to 1, but the observer below never reads it.
		return JMNoticeBuf.JMNoticeResp.newBuilder().setCode(1).addAllCategories(categories).build();
	}

	/**
	 * 通知观察者
	 */
	Observer<JMNoticeBuf.JMNoticeResp> homeNoticeObserver;

	/**
	 * Created once and shared by getData and refreshData. Unlike the parent's observer, its error
	 * path sends no tracking event: it only delegates to the base observer and shows the error UI.
	 */
	private Observer<JMNoticeBuf.JMNoticeResp> getNoticeObserver() {
		if (homeNoticeObserver == null) {
			homeNoticeObserver = new BaseObserver<JMNoticeBuf.JMNoticeResp>() {
				@Override
				public void onNext(JMNoticeBuf.JMNoticeResp value) {
					List<JMNoticeBuf.NoticeCategory> categories = value.getCategoriesList();
					List<NoticeWrap> noticeWraps = buildNoticeWraps(categories);
					if (CollectionUtils.isNotEmpty(noticeWraps)) {
						mView.onNormalUI();
						mView.showNoticeList(noticeWraps);
					} else {
						mView.onEmptyUI();
					}
				}

				@Override
				public void onError(Throwable e) {
					super.onError(e);
					mView.onErrorUI();
				}
			};
		}
		return homeNoticeObserver;
	}

	/**
	 * 设置选中下标
	 *
	 * @param selectedIndex index
	 */
	@Override
	public void setSelectedIndex(int selectedIndex) {
		// Writes selectedIndex2, not the parent's field, so only getSelectedIndex in this class
		// sees the value.
		this.selectedIndex2 = selectedIndex;
	}

	@Override
	protected NoticeFloorModel createModel() {
		return new NoticeFloorModel();
	}

	@Override
	public void getData() {
		// The demo response is built immediately when getData is called, before subscription, and
		// then delivered on the main thread.
		Observable.just(buildDemoResponse()).observeOn(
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
		// delay without a scheduler waits on RxJava's computation scheduler. observeOn then moves
		// delivery back to the main thread for the view calls.
		Observable.just(buildDemoResponse()).delay(1500l, TimeUnit.MILLISECONDS).observeOn(
						io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true
				)
				.compose(mView.bindDestroy())
				.subscribe(getNoticeObserver());
	}


	@Override
	public int getSelectedIndex() {
		// Returns -1 until setSelectedIndex has been called on this instance.
		return selectedIndex2;
	}
}
