/*
 * Shows a brand card of two major figures and three secondary name/value rows. The BrandPresenter
 * created in setPresenter fills it through BrandView callbacks. initDataView collects the views
 * into parallel lists, so one index reaches the name, value, change text and icon of the same
 * item. loadData asks the presenter for cached brands, and refresh asks for fresh ones only while
 * isSetShow holds, which setModuleShow reads from WorkModuleManager. Major and secondary item
 * clicks all feed one lazily built PublishSubject throttled to one second, which shows a progress
 * dialog and opens the item's protocol; the help icon opens its protocol directly, and the shared
 * listener closes the dialog and toasts on failure.
 */
package com.jd.jm.workbench.ui.fragment;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.WorkModuleManager;
import com.jd.jm.workbench.data.bean.WorkModule;
import com.jd.jm.workbench.mvp.contract.BrandContract;
import com.jd.jm.workbench.mvp.presenter.BrandPresenter;
import com.jd.picturemaster.utils.ToastUtil;
import com.jd.push.AccessChecker;
import com.obdanor.redirect.ProtocolResolver;
import com.meltatix.base.JMSimpleActivity;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BrandFragment extends JMWorkBaseFragment<BrandContract.IPresenter> implements BrandContract.BrandView {
    /**
     * Built on the first item click by creatAntiShakeClick and shared by every major and secondary
     * item, so a click on any item within one second of the last accepted one is dropped.
     */
    PublishSubject<Map<String, String>> publishSubject;
    TextView tvModuleTitle;
    ImageView help;
    ViewGroup topLayout;
    List<TextView> majorNames;
    List<TextView> majorValueInt;
    List<TextView> majorValueDecimal;
    List<TextView> changeName;
    List<TextView> changeValue;
    List<ImageView> changeIcon;
    private List<ColorStateList> defaultChangeColors;
    List<View> major;
    List<TextView> secondaryName;
    List<TextView> secondaryValue;

    /**
     * Runs when a protocol open finishes: b false shows the load-error toast, and in either case a
     * JMSimpleActivity host has its progress dialog dismissed, whichever click path started the
     * open.
     */
    private ProtocolResolver.OnResolveFinishListener listener = new ProtocolResolver.OnResolveFinishListener() {
        @Override
        public void onResolveFinish(boolean b, boolean isOpenProtocol, String s) {
            if (!b && getActivity() != null) {
                ToastUtil.showToastDefault(getActivity(), getActivity().getString(R.string.meltatix_load_error));
            }
            if (getActivity() != null && (getActivity() instanceof JMSimpleActivity)) {
                ((JMSimpleActivity) getActivity()).dismissProgressDialog();
            }
        }
    };

    public static BrandFragment newInstance() {
        return new BrandFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_brand;
    }

    @Override
    protected void initDataView(View rootView) {
        super.initDataView(rootView);
        // The card starts out shown; setModuleShow may hide it later.
        setShow(true);
        dataView = rootView.findViewById(R.id.dataView);
        tvModuleTitle = rootView.findViewById(R.id.title);
        help = rootView.findViewById(R.id.help);
        topLayout = rootView.findViewById(R.id.top_layout);
        // Each list is ordered left then right (first, second, third for the secondary rows), and
        // every setter indexes them with the same index.
        majorNames = Arrays.asList(rootView.findViewById(R.id.major_left_name), rootView.findViewById(R.id.major_right_name));
        majorValueInt = Arrays.asList(rootView.findViewById(R.id.major_left_value_int), rootView.findViewById(R.id.major_right_value_int));
        majorValueDecimal = Arrays.asList(rootView.findViewById(R.id.major_left_value_decimal), rootView.findViewById(R.id.major_right_value_decimal));
        changeName = Arrays.asList(rootView.findViewById(R.id.left_change_name), rootView.findViewById(R.id.right_change_name));
        changeValue = Arrays.asList(rootView.findViewById(R.id.left_change_value), rootView.findViewById(R.id.right_change_value));
        // Captures each change text's layout colour before any setMajorStatus call restyles it, so
        // the neutral status can put it back.
        defaultChangeColors = Arrays.asList(changeValue.get(0).getTextColors(), changeValue.get(1).getTextColors());
        changeIcon = Arrays.asList(rootView.findViewById(R.id.left_change_icon), rootView.findViewById(R.id.right_change_icon));
        major = Arrays.asList(rootView.findViewById(R.id.major_left), rootView.findViewById(R.id.major_right));
        secondaryName = Arrays.asList(rootView.findViewById(R.id.secondary_first_name), rootView.findViewById(R.id.secondary_second_name), rootView.findViewById(R.id.secondary_third_name));
        secondaryValue = Arrays.asList(rootView.findViewById(R.id.secondary_first_value), rootView.findViewById(R.id.secondary_second_value), rootView.findViewById(R.id.secondary_third_value));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Only cached data is requested here; fresh loading goes through refresh and loadBrands.
        mPresenter.loadCachedBrands();
    }

    @Override
    public void refresh() {
        // Skipped while isSetShow is false, which setModuleShow takes from the module's
        // WorkModuleManager setting.
        if (isSetShow) {
            mPresenter.loadBrands();
        }
    }

    @Override
    protected BrandContract.IPresenter setPresenter() {
        return new BrandPresenter(this);
    }

    /**
     * Null and empty text both show as "-", so an item with missing data still shows a
     * placeholder.
     */
    String getDisplayString(String showString) {
        if (TextUtils.isEmpty(showString)) {
            return "-";
        }
        return showString;
    }

    @Override
    public void setHelpProtocol(final String protocol) {
        // Replaces any earlier listener; the help click uses item id "1" and skips both the
        // one-second throttle and the progress dialog that item clicks go through.
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.openProtocol(protocol, "1", listener);
            }
        });
    }

    @Override
    public int getMajorCount() {
        // Two, one per major view bound in initDataView; the secondary item ids are offset by this
        // count.
        return major.size();
    }

    @Override
    public void setMajorName(int index, String name) {
        majorNames.get(index).setText(getDisplayString(name));
    }

    @Override
    public void setMajorValue(int index, String value) {
        // The bracketed character class strips every character in the range, leaving the rest in
        // decimal.
        String decimal = value.replaceAll("[\u4e00-\u9fa5]", "");
        // decimal is removed as literal text, so regex characters in the value have no special
        // meaning.
        String int_ = value.replace(decimal, "");
        // Worked example: for "12.5X" with X in the range, decimal is "12.5" and int_ is "X"; with
        // no such characters int_ is empty, and with only such characters decimal is empty while
        // replacing the empty string leaves int_ equal to value.
        majorValueInt.get(index).setText(int_);
        majorValueDecimal.get(index).setText(decimal);
    }

    @Override
    public void setMajorStatus(int index, int type) {
        // Types 1 (up) and 2 (down) restyle the row; any other type restores the default colour
        // and hides the icon.
        if (type == 1) {
            changeValue.get(index).setTextColor(ContextCompat.getColor(getContext(), R.color.up));
            changeIcon.get(index).setVisibility(View.VISIBLE);
            changeIcon.get(index).setImageResource(R.drawable.brand_up);
        } else if (type == 2) {
            changeValue.get(index).setTextColor(ContextCompat.getColor(getContext(), R.color.down));
            changeIcon.get(index).setVisibility(View.VISIBLE);
            changeIcon.get(index).setImageResource(R.drawable.brand_down);
        } else {
            changeValue.get(index).setTextColor(defaultChangeColors.get(index));
            changeIcon.get(index).setVisibility(View.GONE);
        }
    }

    @Override
    public void setMajorPreRateName(int index, String text) {
        changeName.get(index).setText(getDisplayString(text));
    }

    @Override
    public void setMajorPrePreRate(int index, String text) {
        // Only the text changes here; its colour is set separately by setMajorStatus.
        changeValue.get(index).setText(getDisplayString(text));
    }

    @Override

    public void setMajorProtocolId(final int index, String text) {

        // The major list is bound left-first, like the name and value lists, so index 0 here is
        // the left view.
        major.get(index).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The subject must exist before onNext, so it is built once, on the first click of
                // any item.
                if (publishSubject == null) {
                    creatAntiShakeClick();
                }
                Map<String, String> resultMap = new HashMap<>();
                resultMap.put("protocolId", text);
                // Major item ids start at 2 because help uses 1: index 0 sends "2", index 1 sends
                // "3".
                resultMap.put("itemId", String.valueOf(index + 2));
                publishSubject.onNext(resultMap);
            }
        });
    }

    @Override
    public int getSecondaryCount() {
        return secondaryName.size();
    }

    @Override
    public void setSecondaryName(int index, String name, String sub) {
        // A missing name or sub is left out rather than shown as text "null"; with neither, "-" is
        // shown.
        String label = (name == null ? "" : name) + " " + (sub == null ? "" : sub);
        secondaryName.get(index).setText(getDisplayString(label.trim()));
    }

    @Override
    public void setSecondaryValue(int index, String value) {
        secondaryValue.get(index).setText(getDisplayString(value));
    }

    @Override
    public void setSecondaryProtocolId(final int index, final String text) {
        // The name and value views of a secondary row get identical listeners, so either one opens
        // the same protocol with the same item id.
        secondaryName.get(index).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the name click and the value click below check access before opening the
                // item.
                if (!AccessChecker.check(_mActivity)){
                    return;
                }
                if (publishSubject == null) {
                    creatAntiShakeClick();
                }
                Map<String, String> resultMap = new HashMap<>();
                resultMap.put("protocolId", text);
                // Secondary ids follow the major ones: with two majors, rows 0, 1 and 2 send "4",
                // "5" and "6".
                resultMap.put("itemId", String.valueOf(2 + getMajorCount() + index));
                publishSubject.onNext(resultMap);
            }
        });
        secondaryValue.get(index).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (!AccessChecker.check(_mActivity)){
                    return;
                }
                if (publishSubject == null) {
                    creatAntiShakeClick();
                }
                Map<String, String> resultMap = new HashMap<>();
                resultMap.put("protocolId", text);
                resultMap.put("itemId", String.valueOf(2 + getMajorCount() + index));
                publishSubject.onNext(resultMap);
            }
        });
    }

    @Override
    public void setModuleShow(boolean status) {
        // Status true shows the data view (0) and false view type 2. The show flag is then read
        // separately, and only a hidden module calls setShow, so a shown one keeps its earlier
        // setShow state.
        if (status) {
            switchView(0);
        } else {
            switchView(2);
        }
        isSetShow = WorkModuleManager.getInstance().isModuleShow(getWorkModuleId());
        if (!isSetShow) {
            setShow(isSetShow);
        }
    }

    @Override
    public void setViewType(int type) {
        // Type 0 always shows the data view; type 3 is shown only if no data was shown before, so
        // earlier content stays visible; other types are ignored.
        if (type == 0) {
            switchView(0);
        } else if (type == 3) {
            if (!isShowDataBefore()) {
                switchView(3);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void creatAntiShakeClick() {
        // throttleFirst passes the first click and drops any that follow within one second, so a
        // double tap opens one protocol.
        publishSubject = PublishSubject.create();
        publishSubject.throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> map) throws Exception {
                String protocolId = map.get("protocolId");
                String itemId = map.get("itemId");
                // The progress dialog goes up before the open starts and listener closes it when
                // the open finishes.
                if (getActivity() != null && (getActivity() instanceof JMSimpleActivity)) {
                    ((JMSimpleActivity) getActivity()).showProgressDialog(getActivity().getString(R.string.loading_wait), true);
                }
                mPresenter.openProtocol(protocolId, itemId, listener);
            }
        });
    }

    @Override
    protected void switchView(int type) {
        super.switchView(type);
        // The help icon is visible only in view type 0, the data view.
        if (type != 0) {
            help.setVisibility(View.GONE);
        } else {
            help.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notifyModule(WorkModule module) {
        super.notifyModule(module);
        // Keeps the title in step with the module name each time the module is updated.
        tvModuleTitle.setText(module.getModuleName());
    }

    @Override
    public int getWorkModuleId() {
        // Module id used for the WorkModuleManager show lookup in setModuleShow.
        return 101006;
    }
}
