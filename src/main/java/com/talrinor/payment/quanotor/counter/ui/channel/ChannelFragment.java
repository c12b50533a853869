/*
 * Hosts the payment-channel list screen as the View side of ChannelContract. A presenter is
 * supplied through setPresenter. onCreate forwards to the presenter's onCreate and onResume calls
 * start, and the presenter then calls back the show* methods to fill the title bar, list, disabled
 * tip, help icon and settings button. Row taps and back presses go to the presenter, while
 * lifecycle points and clicks report tracking events. mPresenter can be null, so most entry points
 * check it before use.
 */
package com.talrinor.payment.quanotor.counter.ui.channel;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.PayChannel;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.payset.paysetpage.PaySetUtil;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.List;

/**
 * 支付方式列表
 */
public class ChannelFragment extends CPFragment implements ChannelContract.View {
    private static final String TAG = "ChannelFragment";
    private CPTitleBar mTitleBar;
    private TextView mTitleTxt;
    private TextView mDisableTxt;
    private ListView mList;
    private CPImageView mBackBtn;
    private CPImageView mHelpImg;
    private ChannelContract.Presenter mPresenter;
    /**
     * Set once a list has contained the new-card channel, so the new-card exposure event is sent
     * at most once per fragment even if showChannelList runs again.
     */
    private boolean isAddBankCardShown;
    @NonNull
    private final PayData mPayData;
    // 支付方式列表项点击事件
    private final AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick( AdapterView<?> adapterView, View view, int i, long l ) {
            LocalPayConfig.CPPayChannel channel = (LocalPayConfig.CPPayChannel) adapterView.getAdapter().getItem( i );
            // Taps on unusable channels, or taps made before a presenter is set, do nothing and
            // report no event.
            if ( mPresenter == null || channel == null || !channel.isCanUse() ) { return; }

            mPresenter.selectItem( channel );

            // A new-card tap sends its own event in addition to the general choose event below.
            if ( "JDP_ADD_NEWCARD".equals( channel.getId() ) ) {
                BuryManager.getEllaRia().onClick( "PAY_PAYMENT_METHOD_NEWCARD_UV" );
            }

            BuryManager.getEllaRia().onClick( "PAY_PAYTYPE_PAGE_CHOOSE",
                    PayChannel.create(channel.getId(), channel.getDesc()), ChannelFragment.class);
        }
    };

    private ChannelFragment( int containerId, @NonNull BaseActivity activity, @NonNull PayData payData ) {
        super( containerId, activity, true );
        this.mPayData = payData;
    }

    /**
     * The constructor is private; this factory attaches an empty arguments bundle and keeps the
     * PayData, which the settings button later hands to PaySetUtil.
     */
    public static ChannelFragment newInstance( int containerId, @NonNull BaseActivity activity, @NonNull PayData payData ) {
        Bundle args = new Bundle();
        ChannelFragment fragment = new ChannelFragment( containerId, activity, payData );
        fragment.setArguments( args );
        return fragment;
    }

    @Override
    protected boolean onBackPressed() {
        // Returns the presenter's answer, or false when no presenter is set.
        return mPresenter != null && mPresenter.onBackPressed();
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // The presenter's onCreate runs only if setPresenter was called before the fragment was
        // created.
        if ( mPresenter != null ) {
            mPresenter.onCreate();
        }
    }

    @Nullable
    @Override
    protected View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState, @Nullable Void extra ) {
        // Only the title bar, list and disabled-tip text are looked up here; the custom title
        // views and help image are created later in showCustomTitleBar.
        View view = inflater.inflate( R.layout.jdpay_pay_channel_fragment, container, false );

        mTitleBar = (CPTitleBar) view.findViewById( R.id.cp_top_titlebar );
        mList = (ListView) view.findViewById( R.id.cp_list );
        mDisableTxt = (TextView) view.findViewById( R.id.cp_topdesc );

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        BuryManager.getEllaRia().onClick( "PAY_PAYTYPE_PAGE_CLOSE", ChannelFragment.class );
    }

    @Override
    public void onPause() {
        super.onPause();

        BuryWrapper.onEvent( "CHOOSE_MODE_OF_PAY_END" );
    }

    @Override
    public void onResume() {
        super.onResume();

        BuryWrapper.onEvent( "CHOOSE_MODE_OF_PAY_START" );

        // The start event is sent on every resume. Without a presenter an error is logged and
        // start is skipped; with one, start runs again each time the fragment resumes.
        if ( mPresenter == null ) {
            BuryManager.getEllaRia().e( "CHANNELFRAGMENT_ERROR", TAG + " onResume() mPresenter == null " );
            return;
        }

        mPresenter.start();
    }

    @Override
    public void setPresenter( ChannelContract.Presenter presenter ) {
        this.mPresenter = presenter;
    }

    @Override
    public void showErrorDialog( String msg ) {
        // Despite the name, this shows a toast, and only for a non-empty message. The error event
        // is logged either way, with the message included.
        if ( !TextUtils.isEmpty( msg ) ) {
            ToastUtil.showText( msg );
        }

        BuryManager.getEllaRia().e( "CHANNELFRAGMENT_ERROR", TAG + " showErrorDialog() message= " + msg );
    }

    @Override
    public void showChannelList( List<LocalPayConfig.CPPayChannel> payChannelList, String strCurrentId ) {
        // A new adapter is built on each call because the adapter's selected id is fixed at
        // construction; the click listener is set again with it.
        ChannelAdapter mAdapter = new ChannelAdapter( getBaseActivity(), payChannelList, strCurrentId );

        mList.setAdapter( mAdapter );
        mList.setOnItemClickListener( onItemClick );

        // Skips the exposure scan once it has been reported or when the list is empty.
        if ( isAddBankCardShown || !ListUtil.isNotEmpty( payChannelList ) ) {
            return;
        }

        for ( LocalPayConfig.CPPayChannel channel : payChannelList ) {
            if ( "JDP_ADD_NEWCARD".equals( channel.getId() ) ) {
                isAddBankCardShown = true;
                BuryManager.getEllaRia().onPage( "PAY_PAYMENT_METHOD_NEWCARD_EV" );
                break;
            }
        }
    }

    @Override
    public void showTitleBar( String title ) {
        mTitleBar.getTitleTxt().setText( title );
        mTitleBar.getTitleLeftImg().setImageUrl( "", 2131233833 );
        mTitleBar.getTitleLeftImg().setVisibility( View.VISIBLE );
// 样式
        mTitleBar.setTitleBackground( 2 );
        mTitleBar.setTitleTxtSize( 20 );

        mTitleBar.setBackClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                BuryManager.getEllaRia().onClick( "CHANNEL_FRAGMENT_BACK_CLICK_C", ChannelFragment.class );
                pressBack();
            }
        } );

        // The presenter's setting call is made only on this title-bar path, and only when a
        // presenter is set.
        if ( mPresenter != null ) {
            BuryWrapper.onEvent( "CHOOSE_MODE_OF_PAY3" );

            mPresenter.setting();
        }
    }

    @Override
    public void showCustomTitleBar( String title ) {
        if ( null != mTitleBar ) {
            mTitleBar.getTitleLayout().setBackgroundColor( Color.TRANSPARENT );
            // Replaces the title with a custom view inflated without a parent. An empty title
            // falls back to a string resource. mHelpImg is assigned only here, so showHelpImg
            // needs this method to have run first.
            View customTitleView = LayoutInflater.from( getBaseActivity() ).inflate( 2131494295, null );
            if ( null != customTitleView ) {
                mTitleTxt = (TextView) customTitleView.findViewById( R.id.cp_titlebar_txt_title );
                mTitleTxt.setText( TextUtils.isEmpty( title ) ? getBaseActivity().getString( 2131820952 ) : title );
                mBackBtn = (CPImageView) customTitleView.findViewById( R.id.cp_titlebar_view_back );
                mBackBtn.setImageUrl( "", 2131233852 );
                mBackBtn.setVisibility( View.VISIBLE );

                mHelpImg = (CPImageView) customTitleView.findViewById( R.id.cp_help_img );
                mHelpImg.setImageUrl( "", 2131233886 );
                mTitleBar.setCustomTitle( customTitleView );
                mTitleBar.getTitleCustomLayout().setBackgroundColor( Color.TRANSPARENT );

                mBackBtn.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View view ) {
                        // The back tap is ignored when DuplicateUtil reports a repeated click.
                        if ( new DuplicateUtil().isDuplicate() ) { return; }

                        BuryManager.getEllaRia().onClick( "CHANNEL_FRAGMENT_SHOW_CUSTOM_TITLE_BAR_BACK_CLICK_C", ChannelFragment.class );

                        pressBack();
                    }
                } );
            }
        }
    }

    @Override
    public void showDisablePayChannelTip( String msg ) {
        // Does nothing before onCreateView has found the tip view; an empty message hides it.
        if ( mDisableTxt != null ) {
            if ( !TextUtils.isEmpty( msg ) ) {
                mDisableTxt.setVisibility( View.VISIBLE );
                mDisableTxt.setText( msg );
            } else {
                mDisableTxt.setVisibility( View.GONE );
            }
        }
    }

    @Override
    public void showHelpImg( final String url ) {
        if ( !TextUtils.isEmpty( url ) ) {
            mHelpImg.setVisibility( View.VISIBLE );
            mHelpImg.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    // Opening the help URL casts the host activity, so it must be a
                    // CounterActivity.
                    if ( new DuplicateUtil().isDuplicate() ) { return; }

                    ( (CounterActivity) getBaseActivity() ).openUrl( url, false );

                    BuryManager.getEllaRia().onClick( "PAY_PAYTYPE_PAGE_HELP", ChannelFragment.class );
                }
            } );
        } else {
            mHelpImg.setVisibility( View.GONE );
        }
    }

    @Override
    public void showSetting() {
        // Uses mTitleBar from onCreateView. The settings tap builds a PaySetUtil from the
        // fragment's recordKey, the host activity and mPayData.
        mTitleBar.getTitleRightBtn().setVisibility( View.VISIBLE );
        mTitleBar.getTitleRightBtn().setText( getBaseActivity().getResources().getString( 2131822834 ) );
        mTitleBar.getTitleRightBtn().setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick( View arg0 ) {
                new PaySetUtil( recordKey, getBaseActivity(), mPayData ).getJDTDSecurityStringByType();
                BuryManager.getEllaRia().onClick( "PAY_PAYTYPE_PAGE_SET", ChannelFragment.class );
            }
        } );

    }
}
