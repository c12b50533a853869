/*
 * Shows a dialog that fills the screen, anchored at the bottom, listing the items of a magic card
 * by kind. The constructor inflates the layout and binds the close button, the title and the list.
 * Callers then use one setter for the card kind, which builds the matching adapter, attaches it
 * and sets the title. Each setter returns early on a null list, leaving the dialog empty. Only the
 * ware setter wires button handling; the other list setters pass null as the last adapter
 * argument.
 */
package jd.dd.waiter.v2.adapters.chatting.template;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jd.dd.network.tcp.protocol.bodybean.MagicCardData;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration;
import jd.dd.waiter.v2.utils.DisplayUtils;

public class MagicCardShowMoreLayer extends Dialog {
    private RecyclerView mListView;
    private TextView mTitleTextView;
    /**
     * Context handed to the adapters built in the setters.
     */
    private final Context mContext;

    public MagicCardShowMoreLayer(@NonNull Context context) {
        super(context);
        // This runs before mContext is assigned, so nothing reached from init or initView may read
        // mContext; those methods use getContext() instead.
        init();
        mContext = context;
    }

    private void init() {
        setContentView(R.layout.layout_dia_mcard_show_more);
        Window window = getWindow();
        // The window fills the screen, sits at the bottom, animates with the popup style and has a
        // transparent background, so only what the layout itself draws is visible.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popupWindowAnim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_magic_card_close).setOnClickListener(view -> {
            dismiss();
        });
        mTitleTextView = (TextView) findViewById(R.id.tv_magic_card_layer_name);
        mListView = (RecyclerView) findViewById(R.id.rv_magic_card);
        // A LinearLayoutManager with default settings stacks the rows vertically.
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setOrderData(String title, List<MagicCardData.OrderData> list) {
        if (list == null) {
            return;
        }
        // Rows are spaced by 12dp, converted to pixels for the current screen.
        mListView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(12.0f)));
        // Integer.MAX_VALUE goes in as the third argument, and no listener is given.
        RecyclerView.Adapter adapter = new MagicCardOrder.Adapter(mContext, list, Integer.MAX_VALUE, null);
        mListView.setAdapter(adapter);

        // A null or empty title keeps whatever the title view already shows.
        if (!TextUtils.isEmpty(title)) {
            ViewUtils.setText(mTitleTextView, title);
        }
    }

    public void setOptionData(String title, List<MagicCardData.OptionData> list) {
        if (list == null) {
            return;
        }
        mListView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(12.0f)));
        RecyclerView.Adapter adapter = new MagicCardOptionGroup.Adapter(list, Integer.MAX_VALUE, null);
        mListView.setAdapter(adapter);

        if (!TextUtils.isEmpty(title)) {
            ViewUtils.setText(mTitleTextView, title);
        }
    }

    public void setTextButtonData(String title, List<MagicCardData.TextBtnData> list) {
        if (list == null) {
            return;
        }
        mListView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(12.0f)));
        RecyclerView.Adapter adapter = new MagicCardTextButton.Adapter(mContext, list, Integer.MAX_VALUE, null);
        mListView.setAdapter(adapter);

        if (!TextUtils.isEmpty(title)) {
            ViewUtils.setText(mTitleTextView, title);
        }
    }

    public void setMenuData(String title, List<MagicCardData.MenuData> list) {
        if (list == null) {
            return;
        }
        mListView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(12.0f)));
        RecyclerView.Adapter adapter = new MagicCardMenu.Adapter(list, Integer.MAX_VALUE, null);
        mListView.setAdapter(adapter);

        if (!TextUtils.isEmpty(title)) {
            ViewUtils.setText(mTitleTextView, title);
        }
    }

    public void setEmphaticData(String title, List<MagicCardData.EmphaticData> list) {
        if (list == null) {
            return;
        }
        mListView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(12.0f)));
        RecyclerView.Adapter adapter = new MagicCardEmphatic.Adapter(list, Integer.MAX_VALUE, null);
        mListView.setAdapter(adapter);

        if (!TextUtils.isEmpty(title)) {
            ViewUtils.setText(mTitleTextView, title);
        }
    }

    public void setWareData(String title, String myPin, ArrayList<MagicCardData.WareItemData> list, String appId) {
        if (list == null) {
            return;
        }

        // The ware adapter is built around the list view and configured before it is attached:
        // limit -1, the customer app id, the user pin, then the data.
        RecyclerView.Adapter adapter = new MagicCardWare.Adapter(mListView);
        ((MagicCardWare.Adapter) adapter).setLimit(-1);
        ((MagicCardWare.Adapter) adapter).setCustomerAppId(appId);
        ((MagicCardWare.Adapter) adapter).setMyPin(myPin);
        ((MagicCardWare.Adapter) adapter).setDataNotifyUI(list);
        ((MagicCardWare.Adapter) adapter).setBtnClickListener(view -> {
            // Only views tagged with BtnData are handled. btnType 1 opens the button url in the
            // web view with an empty title and the pin; any other type does nothing.
            if (!(view.getTag() instanceof MagicCardData.BtnData)) {
                return;
            }
            MagicCardData.BtnData btnData = (MagicCardData.BtnData) view.getTag();
            if (btnData.btnType == 1) {
                DDUIHelper.openSafeWebViewActivity(getContext(), "",
                        btnData.btnUrl, myPin);

            }
        });
        mListView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(getContext(), 12.0f)));

        mListView.setAdapter(adapter);

        if (!TextUtils.isEmpty(title)) {
            ViewUtils.setText(mTitleTextView, title);
        }
    }

    public void setLogisticsData(ArrayList<MagicCardData.LogisticsData> list) {
        if (list == null) {
            return;
        }

        // Logistics rows get no title and no spacing decoration, and -1 is passed as the third
        // argument.
        RecyclerView.Adapter adapter = new MagicCardLogistics.Adapter(getContext(), list, -1, null);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
