/*
 * Resolves a service account or a live broadcast, then hands off to another screen. For a chat, it
 * fetches the account details and asks the view to move to the chat activity. For a live room, it
 * fetches a live summary, fills a Bundle with the current user and the broadcast's fields, and
 * starts the live page through MttResourceHelper, finishing the current activity when asked. Both
 * flows call a failure method on the view for a non-1 code or an error.
 */
package com.ixvono.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.obdanor.login.db.PinUserCache;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BasePresenter;
import com.meltatix.utils.UrlNormalizer;
import com.ixvono.contract.MttSpringBoardContract;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.model.SpringBoardModel;
import com.ixvono.protocolbuf.MqService;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MttSpringBoardPresenter
    extends BasePresenter<MttSpringBoardContract.Model, MttSpringBoardContract.View>
    implements MttSpringBoardContract.Presenter {
  
  public MttSpringBoardPresenter(MttSpringBoardContract.View view) {
    super(view);
  }
  
  @Override
  protected MttSpringBoardContract.Model createModel() {
    return new SpringBoardModel();
  }
  
  @SuppressLint("CheckResult")
  @Override
  public void loadServiceDetailForChat(long sno) {
    model.requestServiceDetail(sno).subscribeOn(
        Schedulers.io()).compose(view.bindDestroy()).observeOn(
        AndroidSchedulers.mainThread()).subscribe(new Consumer<MqService.MqServiceDetailResp>() {
      @Override
      public void accept(MqService.MqServiceDetailResp mqServiceDetailResp)
          throws Exception {
        if (mqServiceDetailResp.getCode() == 1) {
          MqService.Serviceno serviceno = mqServiceDetailResp.getServiceno();
          // Code 1 without an account shows nothing, neither the chat nor a failure.
          if (serviceno != null) {
            view.moveToMttSnoChatActivity(serviceno);
          }
        } else {
          view.getServiceDetailsFail();
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        view.getServiceDetailsFail();
      }
    });
  }
  
  @SuppressLint("CheckResult")
  @Override
  public void openLiveRoom(final String contentId, final boolean isCloseCurrentActivity) {
    // Only the content id and pin key are given, and the other nine arguments are null. No
    // subscribeOn is set here, so the thread the request runs on depends on the observable the
    // model returns.
    model.requestLiveSummary(contentId, PinUserCache.getInstance5().getCurrentPinKey(), null, null, null, null, null, null, null,null, null)
        .observeOn(
        AndroidSchedulers.mainThread()).compose(view.bindDestroy()).subscribe(
        // 处理正常结果
        new Consumer<MttResources.LiveSummaryResp>() {
          @Override
          public void accept(MttResources.LiveSummaryResp summaryResp)
              throws Exception {
            if (summaryResp.getCode() == 1) {
              // pic holds the summary title and is stored under the title key; the picture itself
              // comes from getPic.
              String pic = summaryResp.getTitle();
              String priority = summaryResp.getAnchorImgUrl();
              String jmSnoId = String.valueOf(summaryResp.getServicenoId());
              
              // A non-empty anchor image URL that does not start with http is normalized. An empty
              // one, or one already starting with http (which includes https), is kept as is.
              String matchPriority =
                  ((!(TextUtils.isEmpty(priority))) && (!priority.startsWith("http")))
                      ?
                      UrlNormalizer.INSTANCE.normalize(priority) : priority;
              Bundle bd = new Bundle();
              bd.putString("pin", PinUserCache.getInstance5().getCurrentUserInfo().getPin());
              bd.putString("nickName",
                  PinUserCache.getInstance5().getCurrentRoleUserInfo().getNickName());
              bd.putString("title", pic);
              bd.putString("livePic", summaryResp.getPic());
              bd.putString("liveId", contentId);
              bd.putString("anchorImgUrl", matchPriority);
              // jmSnoId is made with String.valueOf from a number and parsed back to a long here;
              // -1 is stored if parsing fails.
              try {
                bd.putLong("jmSnoId", Long.parseLong(jmSnoId));
              } catch (NumberFormatException e) {
                e.printStackTrace();
                bd.putLong("jmSnoId", -1);
              }
              bd.putInt("MTT_KEY_LIVE_STATUS_INT", summaryResp.getLivestatus());
              bd.putString("jmSnoName", summaryResp.getServicenoName());
              bd.putInt("MTT_KEY_LIVE_SCREEN_TYPE",
                  summaryResp.getScreen());
              bd.putString("MTT_KEY_ANCHOR_PIN",
                  summaryResp.getAnchorPin());
              // screenNum defaults to 0 and is only used by the branch that keeps the current
              // activity open.
              int screenNum = 0;
              try {
                screenNum = Integer.valueOf(summaryResp.getScreen());
              } catch (NumberFormatException e) {
                e.printStackTrace();
              }
              
              // The view must be an Activity here; when asked to close, the live page opens and the
              // current activity finishes.
              if (isCloseCurrentActivity) {
                MttResourceHelper.openLivePage((Activity) view, bd);
                ((Activity) view).finish();
              } else {
                MttResourceHelper.openLiveActivity((Activity) view, screenNum, bd);
              }
            } else {
              view.openFail();
            }
          }
        }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        // Any error thrown by the summary request leads to openFail, the same as a non-1 code.
        view.openFail();
      }
    });
  }
}
