package com.talrinor.payment.quanotor.counter.ui.allowance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.net.bean.response.impl.QueryShoppingAllowanceResponse;
import com.talrinor.payment.quanotor.widget.dialog.AlertInfoDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.List;

/**
 * The cashier's shopping allowance (购物金) page: the answer's title and tips, then each allowance
 * account with its usable amount and goods count; a usable account shows its freeze note.
 */
public class ShoppingAllowanceFragment extends CPFragment implements ShoppingAllowanceContract.View {

    private ShoppingAllowanceContract.Presenter mPresenter;
    private CPTitleBar mTitleBar;
    private TextView mTips;
    private ListView mList;

    public ShoppingAllowanceFragment(int recordKey, @NonNull BaseActivity activity) {
        super(recordKey, activity, true);
    }

    @Override
    public void setPresenter(ShoppingAllowanceContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState, @Nullable Void aVoid) {
        View view = inflater.inflate(R.layout.jdpay_shopping_allowance_fragment, container, false);
        mTitleBar = view.findViewById(R.id.jdpay_shopping_allowance_title);
        mTips = view.findViewById(R.id.jdpay_shopping_allowance_tips);
        mList = view.findViewById(R.id.jdpay_shopping_allowance_list);
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_btn_back_new);
        mTitleBar.getTitleRightBtn().setVisibility(View.GONE);
        mTitleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressBack();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void showTitle(@Nullable String title) {
        mTitleBar.getTitleTxt().setText(title);
    }

    @Override
    public void showTips(@Nullable String tips) {
        mTips.setText(tips);
        mTips.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showGoods(@NonNull final List<QueryShoppingAllowanceResponse.ShoppingAllowanceGoods> goods) {
        final GoodsAdapter adapter = new GoodsAdapter(goods);
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mPresenter != null && position < adapter.getCount()) {
                    mPresenter.onGoodsClick(adapter.getItem(position));
                }
            }
        });
    }

    @Override
    public void showFrozenAlert(@NonNull QueryShoppingAllowanceResponse.GoodsFrozenInfo frozenInfo) {
        new AlertInfoDialog(getBaseActivity(), mTitleBar.getTitleTxt().getText().toString(),
                frozenInfo.getContent(), frozenInfo.getBtnText()).show();
    }

    private final class GoodsAdapter extends BaseAdapter {
        private final List<QueryShoppingAllowanceResponse.ShoppingAllowanceGoods> goods;

        GoodsAdapter(@NonNull List<QueryShoppingAllowanceResponse.ShoppingAllowanceGoods> goods) {
            this.goods = goods;
        }

        @Override
        public int getCount() {
            return goods.size();
        }

        @Override
        public QueryShoppingAllowanceResponse.ShoppingAllowanceGoods getItem(int position) {
            return goods.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.jdpay_shopping_allowance_item, parent, false);
            }
            QueryShoppingAllowanceResponse.ShoppingAllowanceGoods item = getItem(position);
            CPImageView logo = convertView.findViewById(R.id.jdpay_shopping_allowance_item_logo);
            TextView remark = convertView.findViewById(R.id.jdpay_shopping_allowance_item_remark);
            TextView goodsNum = convertView.findViewById(R.id.jdpay_shopping_allowance_item_goods);
            TextView amount = convertView.findViewById(R.id.jdpay_shopping_allowance_item_amount);
            logo.setImageUrl(item.getLogo(), R.drawable.jdpay_bank_default_logo);
            String account = TextUtils.isEmpty(item.getAccountInfo()) ? "" : " " + item.getAccountInfo();
            remark.setText((item.getRemark() == null ? "" : item.getRemark()) + account);
            goodsNum.setText(TextUtils.isEmpty(item.getTotalGoodsNum()) ? ""
                    : getBaseActivity().getString(R.string.jdpay_shopping_allowance_goods_num, item.getTotalGoodsNum()));
            amount.setText(item.getUsageAmountDesc());
            remark.setEnabled(item.isCanUse());
            amount.setEnabled(item.isCanUse());
            return convertView;
        }
    }
}
