/*
 * Builds a "Mine" page whose entry taps all lead to the login or registration screens, and which
 * shows the shop's star and level cards when data arrives. findViews binds the widgets and routes
 * six entries through the shared preLogin listener. initView styles the page and asks the
 * JMMePresenter created in setPresenter to load the shop star data. The presenter answers through
 * getShopStarSuccess or getShopStarFail, and the success path turns the two cards and their
 * divider on or off. initView and the callbacks use fields set in findViews, so findViews has to
 * run before them.
 */
package com.melredor.fragment.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.jd.jm.helper.BarHelper;
import com.jd.jm.router.Router;
import com.jd.jm.router.annotation.DorsaLiaService;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.theme.widget.ThemeImageView;
import com.meltatix.base.fragment.JMBaseFragment;
import com.melredor.R;
import com.melredor.contract.JMMeContract;
import com.melredor.entity.FusionShopViewBean;
import com.melredor.entity.Level;
import com.melredor.entity.ShopStarEntity;
import com.melredor.entity.Star;
import com.melredor.model.VaneInfoViewBean;
import com.melredor.presenter.JMMePresenter;

import logging.Logger2;

@DorsaLiaService(interfaces = Fragment.class, path = "/MelreDor/MeMainFragmentHome")
public class MeMainFragmentHome extends JMBaseFragment<JMMePresenter> implements View.OnClickListener, JMMeContract.MeView {
    /**
     * View fields stay null until findViews binds them; getShopStarSuccess checks llShopStar for
     * that case before touching any card.
     */
    TextView login;
    View     llShopStar;
    View     clLevel;
    TextView tvLevelTitle;
    TextView tvLevelDesc;
    ImageView ivLevel;
    View      clStar;
    TextView tvStarTitle;
    TextView tvStarDesc;
    /**
     * A ConstraintLayout Group: one visibility call applies to every view it references, used to
     * switch the numeric star display off for good shops or when the star value cannot be parsed.
     */
    Group startGroup;
    ImageView ivGoodShop;
    TextView tvStarCount;
    AppCompatRatingBar ratingBar;
    View starDivider;
    ThemeImageView cThemeImageView;

    @Override
    protected void findViews(View contentView) {
        super.findViews(contentView);
        login           = contentView.findViewById(R.id.login);
        llShopStar      = contentView.findViewById(R.id.ll_shop_star);
        clLevel      = contentView.findViewById(R.id.cl_level);
        tvLevelTitle      = contentView.findViewById(R.id.tv_level_title);
        tvLevelDesc      = contentView.findViewById(R.id.tv_level_desc);
        ivLevel      = contentView.findViewById(R.id.iv_level);
        clStar      = contentView.findViewById(R.id.cl_star);
        tvStarTitle      = contentView.findViewById(R.id.tv_star_title);
        tvStarDesc      = contentView.findViewById(R.id.tv_star_desc);
        startGroup      = contentView.findViewById(R.id.star_group);
        ivGoodShop      = contentView.findViewById(R.id.iv_good_shop);
        tvStarCount      = contentView.findViewById(R.id.tv_star_count);
        ratingBar      = contentView.findViewById(R.id.star_level);
        starDivider      = contentView.findViewById(R.id.star_level_divider);
        cThemeImageView = contentView.findViewById(R.id.me_home_bg);
        // All six entries share preLogin, so each opens the pre-login screen except the register
        // entry, which opens registration.
        contentView.findViewById(R.id.ll_order).setOnClickListener(preLogin);
        contentView.findViewById(R.id.all_order).setOnClickListener(preLogin);
        contentView.findViewById(R.id.ll_my_wallet).setOnClickListener(preLogin);
        contentView.findViewById(R.id.ll_setting).setOnClickListener(preLogin);
        contentView.findViewById(R.id.ll_helper).setOnClickListener(preLogin);
        contentView.findViewById(R.id.register).setOnClickListener(preLogin);
    }

    @Override
    public String getPageID() {
        return "Mine";
    }

    @Override
    public String getPageParam() {
        return null;
    }

    @Override
    protected boolean needNavBar() {
        return false;
    }

    @Override
    public int getLayoutID() {
        return R.layout.jm_fragment_me_main2;
    }

    @Override
    protected JMMePresenter setPresenter() {
        // The presenter is given this fragment as its view, so its shop star and market callbacks
        // come back to the methods below.
        return new JMMePresenter(this);
    }

    @Override
    public void initView() {
        cThemeImageView.setVisibility(View.VISIBLE);
        // The background key is this class's simple name as a literal, so renaming the class does
        // not change which background is chosen.
        cThemeImageView.setDefaultBg("MeMainFragmentHome");
        login.setOnClickListener(this);
        if(getActivity() != null) {
            // Skipped when the fragment is not attached to an activity, since there is no window
            // to style.
            BarHelper.setLightStatusBar(getActivity().getWindow(),true);
        }
        // The result arrives later through getShopStarSuccess or getShopStarFail, not as a return
        // value.
        mPresenter.loadShopStar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // The login button has neither the register id nor its own branch, so it goes to the
        // pre-login screen.
        preLogin.onClick(v);
    }

    /**
     * 跳转登录
     */
    protected View.OnClickListener preLogin = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no context (fragment detached) the tap does nothing.
            if (getContext() != null) {
                // Only the register id leads to registration; any other view id falls through to
                // pre-login.
                if (v.getId() == R.id.register) {
                    Router.buildPostcard(getContext(), "/LoginModule/JmRegisterActivity").navigate();
                } else {
                    Router.buildPostcard(getContext(), "/LoginModule/PreLoginActivity").navigate();
                }
            }
        }
    };

    @Override
    public void getFwMarketApiFail(String msg) {
        ToastUtils2.show(getContext(), msg);
    }

    @Override
    public void getFwMarketApiSuccess(String url, String lab) {
        MutualRouter.openWithParam(getContext(),url,lab);
    }

    public void getShopVaneInfoFail(String msg) {
        // A null or empty message falls back to the string resource, so the user always sees some
        // text.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils2.showStringWithDuration(getContext(), msg, 0);
        } else {
            ToastUtils2.showResourceWithDuration(getContext(), R.string.jm_me_load_shop_info_fail, 0);
        }
    }

    public void getShopVaneInfoSuc(VaneInfoViewBean infoResp) {
    }

    public void handleAuthorityManageUrlResult(String source, String url) {
        dismissProgressDialog();
    }

    /** The visitor's page has no shop entry and asks for none (MeView holds it for the signed-in page). */
    @Override
    public void getMyShopEntrySuc(FusionShopViewBean fusionShopEntrance) {
    }

    @Override
    public void getMyShopEntryFail(String error) {
    }

    @Override
    public void getShopStarFail(String msg) {
        // Failure is only logged; the star block keeps whatever visibility it had.
        Logger2.logInfo("getShopStarFail:"+msg);
    }

    @Override
    public void getShopStarSuccess(ShopStarEntity shopStarEntity) {
        if(llShopStar == null){
            return;
        }
        Logger2.logInfo("getShopStarSuccess:"+shopStarEntity);
        if(shopStarEntity != null){
            Star star = shopStarEntity.getShopStar();
            Level level = shopStarEntity.getShopLevel();
            if(star != null && level != null){
                // isShow is compared with 1, so any other value counts as hidden. Example: star 1,
                // level 0 shows the container and the star card, hides the divider and the level
                // card. Both 0, or a null star or level, hides the whole container.
                if(star.isShow() == 1 || level.isShow() == 1){
                    llShopStar.setVisibility(View.VISIBLE);
                    // The divider sits between the two cards, so it is shown only when both are.
                    if(star.isShow() == 1 && level.isShow() == 1){
                        starDivider.setVisibility(View.VISIBLE);
                    } else{
                        starDivider.setVisibility(View.GONE);
                    }
                    if(star.isShow() == 1){
                        whenShopStarShow(star);
                    } else{
                        clStar.setVisibility(View.GONE);
                    }
                    if(level.isShow() == 1){
                        whenShopLevelShow(level);
                    } else{
                        clLevel.setVisibility(View.GONE);
                    }
                } else{
                    hideShopStar();
                }
            } else{
                hideShopStar();
            }
        } else{
            hideShopStar();
        }
    }

    private void hideShopStar(){
        if(llShopStar != null){
            llShopStar.setVisibility(View.GONE);
        }
    }

    private void whenShopLevelShow(Level level){
        clLevel.setVisibility(View.VISIBLE);
        // The listener captures this level; a later call replaces it. requireContext throws if the
        // fragment is detached when the card is tapped.
        clLevel.setOnClickListener(v -> {
            // A non-empty api opens that route with its param; otherwise the tips text is shown as
            // a toast.
            if (!TextUtils.isEmpty(level.getApi())) {
                MutualRouter.openWithParam(requireContext(), level.getApi(), level.getParam());
            }else{
                ToastUtils2.show(requireContext(), level.getTips());
            }
        });
        tvLevelTitle.setText(level.getTitle());
        tvLevelDesc.setText(level.getDesc());
        // Made visible first so a GONE set by an earlier unknown level is undone when a valid
        // level comes in.
        ivLevel.setVisibility(View.VISIBLE);
        // Levels 1 to 6 each map to a drawable; any other value, for example 0 or 7, hides the
        // icon.
        switch (level.getLevel()){
            case 1:
                ivLevel.setImageResource(R.drawable.ic_shop_level1);
                break;
            case 2:
                ivLevel.setImageResource(R.drawable.ic_shop_level2);
                break;
            case 3:
                ivLevel.setImageResource(R.drawable.ic_shop_level3);
                break;
            case 4:
                ivLevel.setImageResource(R.drawable.ic_shop_level4);
                break;
            case 5:
                ivLevel.setImageResource(R.drawable.ic_shop_level5);
                break;
            case 6:
                ivLevel.setImageResource(R.drawable.ic_shop_level6);
                break;
            default:
                ivLevel.setVisibility(View.GONE);
                break;
        }
    }
    private void whenShopStarShow(Star star){
        clStar.setVisibility(View.VISIBLE);
        clStar.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(star.getApi())) {
                MutualRouter.openWithParam(requireContext(), star.getApi(), star.getParam());
            } else {
                ToastUtils2.show(requireContext(), star.getTips());
            }
        });
        tvStarTitle.setText(star.getTitle());
        tvStarDesc.setText(star.getDesc());
        // A good-shop flag of 1 replaces the star count and rating bar with the badge.
        if(star.isGoodShop() == 1){
            startGroup.setVisibility(View.GONE);
            ivGoodShop.setVisibility(View.VISIBLE);
        } else{
            startGroup.setVisibility(View.VISIBLE);
            ivGoodShop.setVisibility(View.GONE);
            try {
                // The star value goes through its string form before parsing. For 4.5 the text is
                // "4.5" and the rating 4.5f; if the text is not a number, such as "null",
                // Float.valueOf throws and the catch hides the group.
                tvStarCount.setText("" + star.getStar());
                ratingBar.setRating(Float.valueOf("" + star.getStar()));
            } catch (Exception e) {
                startGroup.setVisibility(View.GONE);
                Logger2.logWarn("转换类型异常",e);
            }
        }
    }
}
