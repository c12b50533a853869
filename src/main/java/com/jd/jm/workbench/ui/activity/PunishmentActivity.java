/*
 * Shows violation penalty details: two dashboards for common and serious deducted points, a paged
 * row of count buttons, and two entry links. onCreate fills the tips with placeholders, builds the
 * buttons through initMenuView and, half a second later, refreshAll fires one count request per
 * query id. Each reply is routed by the query id carried in its packet: ids 31 and 30 move the
 * dashboards, and any other id is matched to a count TextView whose tag is that id. The menu ids,
 * the request ids in refreshAll and the view tags must therefore stay the same numbers.
 */
package com.jd.jm.workbench.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.net.packet.ViolationCountPacket;
import com.jd.jmworkstation.view.DashboardView;
import com.jd.push.ProgressTransformer;
import com.jd.push.IllegalApi;
import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.meltatix.protocol.http.HttpResponse2;

import io.reactivex.Observable;
import logging2.LogFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * 罚则明细
 */
public class PunishmentActivity extends ParamBasicActivity implements View.OnClickListener {
    private DashboardView common_dash;//普通违规
    private DashboardView serious_dash;//严重违规
    /**
     * Page indicator images, one per page; it stays null when all buttons fit on one page, and
     * onPageSelected checks for that.
     */
    private ImageView[] dots;//点

    private TextView common_dash_tip_1;
    private TextView common_dash_tip_2;
    private TextView serious_dash_tip_1;
    private TextView serious_dash_tip_2;


    private ViewPager mViewpager;
    private LinearLayout lin_menu;//翻页这功能按钮父布局
    private LinearLayout lin_indicator;//翻页点
    private View lin_indicator_line;//翻页点
    /**
     * Derived in initMenuView from the number of menus at four buttons per page; it sizes both the
     * pager and the dots array.
     */
    private int pageCount;//所有功能按钮显示需要滑动的页数


    // 点击入口
    private View shop_voilate;//门店违规
    private View node_voilate;//网点违规


    @Override
    public int getLayoutID() {
        return R.layout.activity_punishment;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StartUpTrace.recordActivityOnCreateStart("com.jd.jm.workbench.ui.activity.PunishmentActivity");
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate.setTitleResource(R.string.punish_title);

        common_dash = findViewById(R.id.common_dash);//普通违规
        common_dash_tip_1 =  findViewById(R.id.common_dash_tip_1);//普通违规  已扣除XX分
        common_dash_tip_2 = findViewById(R.id.common_dash_tip_2);//普通违规  罚则规定
        // "--" marks the deducted points as unknown until the count for query 31 arrives; for the
        // rule tips the passed value is not used, because setTip formats its own limits.
        setTip(true,true,"--");
        setTip(false,true,"25");

        serious_dash = findViewById(R.id.serious_dash);//严重违规
        serious_dash_tip_1 =  findViewById(R.id.serious_dash_tip_1);//严重违规  已扣除XX分
        serious_dash_tip_2 = findViewById(R.id.serious_dash_tip_2);//严重违规  罚则规定
        // Same placeholder for the serious dashboard until the count for query 30 arrives.
        setTip(true,false,"--");
        setTip(false,false,"100");


        mViewpager = findViewById(R.id.viewpager);//翻页容器
        lin_menu = findViewById(R.id.lin_menu);
        lin_indicator_line = findViewById(R.id.lin_indicator_line);
        lin_indicator = findViewById(R.id.lin_indicator);
        shop_voilate = findViewById(R.id.shop_voilate);//门店违规
        shop_voilate.setOnClickListener(this);
        node_voilate = findViewById(R.id.node_voilate);//网点违规
        node_voilate.setOnClickListener(this);

        // The buttons must exist before any count reply comes back, since each reply finds its
        // TextView by tag.
        initMenuView();

        // Counts are fetched once, 500 ms after creation; nothing else in this class calls
        // refreshAll.
        mHandler.postDelayed(() -> refreshAll(),500);
    }
    /**
     * Rebuilds the paged button row from scratch: it clears old pages and dots, lays out up to
     * four buttons per page at a quarter of the screen width each, and installs the adapter and,
     * for more than one page, the dot indicator.
     */
    public  void  initMenuView(){
        mViewpager.removeAllViews();
        lin_indicator.removeAllViews();
        // Each id is both the query id that refreshAll requests and the tag of the button's count
        // text, so a menu added here also needs a matching request there.
        menus = new ArrayList<>();
        menus.add(new RuleMenu(2,getString(R.string.pending_disposal)));//待处理
        menus.add(new RuleMenu(9,getString(R.string.waiting_for_examination)));//待确认
        menus.add(new RuleMenu(10,getString(R.string.pending_payment)));//待结算
        menus.add(new RuleMenu(5,getString(R.string.appeals_awaiting_follow)));//待跟进
        menus.add(new RuleMenu(8,getString(R.string.recent_violation_warnings)));//最近违规预警

        lin_menu.setVisibility(View.VISIBLE);

        // Ceiling division: with five menus, 5 % 4 = 1, so pageCount = 5 / 4 + 1 = 2, four buttons
        // on the first page and one on the second.
        pageCount =  menus.size() % 4 == 0 ? menus.size() / 4 : menus.size() / 4 + 1;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // On a 1080 px wide screen each slot is 270 px; the button takes 268 px and a 2 px divider
        // fills the rest.
        int buttonWidth = screenWidth / 4;

        List<View> menuGrops = new ArrayList<>();
        for (int i=0; i < pageCount; i++) {
            final LinearLayout tmpLayout = new LinearLayout(mSelf);
            LinearLayout.LayoutParams tmpParams = new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            tmpLayout.setOrientation(LinearLayout.HORIZONTAL);
            tmpLayout.setLayoutParams(tmpParams);
            tmpLayout.setPadding(0, 20, 0, 0);
            // Page i holds menus i*4 to i*4+3; the break ends the last page early when fewer than
            // four remain.
            for (int j=i*4; j < (i+1)*4; j++) {
                if (j >= menus.size()) break;

                final LinearLayout tmpContLayout = new LinearLayout(mSelf);
                LinearLayout.LayoutParams tmpContParams = new LinearLayout.LayoutParams(buttonWidth - 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                tmpContLayout.setOrientation(LinearLayout.VERTICAL);
                tmpContParams.gravity = Gravity.CENTER_HORIZONTAL;

                TextView tx = new TextView(mSelf);
                tx.setText("0");
                LogFacade.debug("PunishmentActivity", "menus.get(j).id"+menus.get(j).id);
                // The tag is the query id as a string; handleResponse looks up this TextView with
                // the same string to show its count.
                tx.setTag("" + menus.get(j).id);
                // The count starts scaled to zero, so it stays invisible until a successful reply
                // sets the real number and animates it to full size.
                tx.setScaleX(0);
                tx.setScaleY(0);
                tx.setTextColor(getResources().getColor(R.color.light_blue));
                tx.setTextSize(24);
                tx.setSingleLine();
                tx.getPaint().setFakeBoldText(true);
                tx.setPadding(25, 20, 25, 20);

                LinearLayout.LayoutParams txParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                txParams.gravity = Gravity.CENTER_HORIZONTAL;
                tmpContLayout.addView(tx, txParams);

                TextView tx1 = new TextView(mSelf);
                tx1.setText("" + menus.get(j).name);
                tx1.setTextColor(Color.BLACK);
                tx1.setTextSize(12);
                tx1.setSingleLine();

                LinearLayout.LayoutParams tx1Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                tx1Params.gravity = Gravity.CENTER_HORIZONTAL;
                tx1Params.topMargin = 10;
                tmpContLayout.addView(tx1, tx1Params);
                tmpContLayout.setBackgroundResource(R.drawable.item_selector);

                final  int  queryId = menus.get(j).id;


                tmpContLayout.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("queryId",queryId);

                    // Ids 9 and 10 open the node list, every other id the general violation list;
                    // the button's id travels in the bundle as "queryId".
                    if (queryId == 9 || queryId == 10){
                        startActivity("/JmWorkbenchModule/TypeNodeViolateListActivity",bundle);
                    }else{
                        startActivity("/JmWorkbenchModule/ViolateListActivity",bundle);
                    }
                });

                tmpLayout.addView(tmpContLayout, tmpContParams);

                // A divider follows every button except the last menu overall, so the fourth
                // button of a full first page is also followed by one.
                if (j != menus.size() - 1) {
                    final View v = new View(mSelf);
                    // Starts 2 px wide and 1 px tall; the layout listener below replaces the
                    // height with the button's.
                    LinearLayout.LayoutParams tmpParams1 = new LinearLayout.LayoutParams(2, 1);
                    v.setBackgroundResource(R.color.light_gray);
                    tmpLayout.addView(v, tmpParams1);
                    // The divider's height is copied from the button once it has been laid out,
                    // because the button's height is only known after layout; the listener runs on
                    // every layout pass and sets the height only when it differs, so the layout it
                    // asks for does not start another pass for ever.
                    tmpLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                        if (tmpParams1.height != tmpContLayout.getHeight()) {
                            tmpParams1.height = tmpContLayout.getHeight();
                            v.setLayoutParams(tmpParams1);
                        }
                    });
                }
            }
            menuGrops.add(tmpLayout);
        }

        mViewpager.setAdapter(new ViewPagerAdapter(menuGrops));
        mViewpager.addOnPageChangeListener(new MyOnPageChangedListener());
        if (pageCount > 1) {
            dots = new ImageView[pageCount];
            lin_indicator_line.setVisibility(View.VISIBLE);
            lin_indicator.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            pointParams.rightMargin = 10;

            for (int i = 0; i < pageCount; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(pointParams);
                imageView.setImageResource(R.drawable.shape_dot_selector);
                dots[i]  = imageView;
                // The first dot is enabled to match the pager's initial page 0; onPageSelected
                // moves the enabled state afterwards.
                if (i == 0) {
                    imageView.setEnabled(true);
                } else {
                    imageView.setEnabled(false);
                }
                lin_indicator.addView(imageView);
            }

        } else {
            lin_indicator_line.setVisibility(View.GONE);
            lin_indicator.setVisibility(View.GONE);
        }
    }
    List<RuleMenu> menus;


    /**
     * One button entry: id is the count query id and the count text's tag, name the label shown
     * under the count.
     */
    class RuleMenu {
        public int id;
        public String name;
        public RuleMenu(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * Serves the pre-built page layouts directly: instantiateItem adds the stored view and returns
     * that same view as the key, so isViewFromObject is an identity check and destroyItem only
     * detaches the view, which stays in the list for reuse.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        List<View> menuGrops;

        public ViewPagerAdapter(List<View> MyGridList) {
            super();
            this.menuGrops = MyGridList;
        }
        @Override
        public int getCount() {
            return menuGrops != null ? menuGrops.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(menuGrops.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(menuGrops.get(position));
            return menuGrops.get(position);
        }
    }

    /**
     * Keeps the dot indicator in step with the visible page; the scroll callbacks are left empty.
     */
    private class MyOnPageChangedListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // With a single page no dots were created, so there is nothing to update.
            if (dots == null || dots.length == 0) {
                return;
            }
            for (ImageView indicatorImage : dots) {
                if (indicatorImage != null) {
                    indicatorImage.setEnabled(false);
                }
            }
            // position is always within dots, as one dot was created per page.
            dots[position].setEnabled(true);
        }

    }


    /**
     * 刷新全部
     */
    private void refreshAll() {
        showProgressDialog("", true);

        // Seven independent requests are issued; their replies may arrive in any order and each is
        // handled on its own by the query id in its packet.
        handleResponse(IllegalApi.queryCount(30, pluginToken, pluginAppKey, pluginSecret));//严重违规已扣分
        handleResponse(IllegalApi.queryCount(31, pluginToken, pluginAppKey, pluginSecret));//普通违规已扣分

        handleResponse(IllegalApi.queryCount(2, pluginToken, pluginAppKey, pluginSecret));//待处理
        handleResponse(IllegalApi.queryCount(9, pluginToken, pluginAppKey, pluginSecret));//待确认
        handleResponse(IllegalApi.queryCount(10, pluginToken, pluginAppKey, pluginSecret));//待结算

        handleResponse(IllegalApi.queryCount(5, pluginToken, pluginAppKey, pluginSecret));//待跟进
        handleResponse(IllegalApi.queryCount(8, pluginToken, pluginAppKey, pluginSecret));//最近违规预警
    }


    @SuppressLint("CheckResult")
    private void handleResponse(Observable<HttpResponse2> request) {
        // Composes bindDestroy and ProgressTransformer onto the request before subscribing; only a
        // successful packet changes the screen, so a failed query leaves its "--" placeholder or
        // hidden zero in place.
        request.compose(this.<HttpResponse2>bindDestroy())
                .compose(new ProgressTransformer<>(this))
                .subscribe((HttpResponse2 response) -> {
                    ViolationCountPacket packet = (ViolationCountPacket) response.packet;
                    int queryId = packet.getQueryId();
                    if (packet.success) {
                        int count = packet.getCount();
                        if (queryId == 31) {//普通违规
                            setTip(true,true,String.valueOf(count));
                            int tmpCount = count;
                            // Counts above the 25-point limit are capped at 26 so the dial can
                            // only overshoot slightly: 10 points gives 10*100/25 = 40, while 40
                            // points becomes 26 and gives 104.
                            if (tmpCount > 25) {
                                tmpCount = 25 + 1;
                            }
                            float ratio = tmpCount*100/25.0F;
                            common_dash.setValue((int)ratio,true);
                            // Returning here keeps dashboard results out of the tag lookup below.
                            return;
                        } else if (queryId == 30) {//严重违规
                            setTip(true,false,String.valueOf(count));
                            int tmpCount = count;
                            // Same scheme for the 100-point limit: 37 points gives 37, and any
                            // count above 100 becomes 102.
                            if (tmpCount > 100) {
                                tmpCount = 100 + 2;
                            }
                            float ratio = tmpCount*100/100.0F;
                            serious_dash.setValue((int)ratio,true);
                            return;
                        }
                        LogFacade.debug("queryId", "" + queryId);

                        // Searches the pager's pages for the TextView tagged in initMenuView; when
                        // no view carries the tag, the count is dropped.
                        View v = mViewpager.findViewWithTag("" + queryId);
                        if (v != null && v instanceof TextView) {
                            LogFacade.debug("view", "view!=null");
                            TextView tx = (TextView) v;
                            tx.setText("" + count);
                            // Grows the count from its initial zero scale to full size over 300
                            // ms.
                            v.animate().scaleX(1).scaleY(1).setDuration(300).start();
                        }
                    }
                });
    }


    @Override
    protected boolean needBackView() {
        return true;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.shop_voilate) {//门店违规
            // The shop entry opens the general list without a queryId bundle, unlike the menu
            // buttons.
            startActivity("/JmWorkbenchModule/ViolateListActivity");
        } else if (viewId == R.id.node_voilate) {//网点违规
            startActivity("/JmWorkbenchModule/NodeViolateListActivity");
        }
    }

    /**
     *  设置  罚则/已扣除  提示语
     * @param isDeducted true 设置已扣除提示，false 设置罚则提示
     * @param isCommon true 普通违规，false 严重违规
     * @param val 已扣除的分数
     */
    private void setTip(boolean isDeducted,boolean isCommon,String val){
        // Deducted text is HTML: the label, then val wrapped in a red font tag, then the points
        // unit; Html.fromHtml turns the tag into colour.
        if(isDeducted){
            //已扣除    用  font 标签 对 val 着色
            String m = getString(R.string.already_deducted)+"<font color=\"#FF0000\"> "+val+"</font> "+getString(R.string.fen);
            if(isCommon){
                common_dash_tip_1.setText(Html.fromHtml(m));
            }else{
                serious_dash_tip_1.setText(Html.fromHtml(m));
            }
        } else{
            //罚则
            String m ;
            // Rule text ignores val and formats its string with the fixed limits 25 and 100, the
            // same limits handleResponse uses to scale the dashboards.
            if(isCommon){
                m = getString(R.string.punishment_rule_1, 25);
            }else{
                m = getString(R.string.punishment_rule_2, 100);
            }

            if(isCommon){
                common_dash_tip_2.setText(Html.fromHtml(m));
            }else{
                serious_dash_tip_2.setText(Html.fromHtml(m));
            }
        }
    }

    @Override
    public String getPageID() {
        return null;
    }
}
