/*
 * Stacks three hidden children in one frame: an inflated audio-record panel, an inflated
 * file/plugin panel and a smiley view, so that a caller can later reveal one of them. Only the
 * constructor that takes an attribute set builds these children. The other constructors leave the
 * frame empty. setUid only stores the chat id, and initData and cancelTasker have empty bodies.
 */
package jd.dd.waiter.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import dd.ddui.R;

import jd.dd.waiter.ui.widget.SmilyView;

/**
 * 聊天功能扩展组件
 * 
 * 现在分两部分，一部分是语音聊天 、文件、小玩意
 * 一部分是表情组件
 *
 */
public class ChattingBottomExtView extends FrameLayout {
	
	private Context mContext;
	private LayoutInflater inflater;
	
	private View pluginView;
	private View smileyView;
	private View addIconView;
	private View audioRecordPanalview;
	String currentChattingUID;

	public ChattingBottomExtView(Context context) {
		super(context);
		mContext = context;
	}
	
	public ChattingBottomExtView(Context context,AttributeSet attr) {
		super(context, attr);
		mContext = context;
		initView(context);
	}
	
	/**
	 * Each layout is inflated without a parent, so addView gives it default frame layout params.
	 * Each child is set to GONE before it is added, so the frame starts showing nothing.
	 */
	private void initView(Context context){
		inflater = LayoutInflater.from(context);
		 // 语音录制组件
		audioRecordPanalview = inflater.inflate(R.layout.dd_chatting_bottom_ext_audio_record, null);
		audioRecordPanalview.setVisibility(View.GONE);
		addView(audioRecordPanalview);
		
		// 文件插件扩展组件
		pluginView = inflater.inflate(R.layout.dd_chatting_bottom_ext_file_etc, null);
		pluginView.setVisibility(View.GONE);
		addView(pluginView);
		
		//表情
		smileyView = new SmilyView(mContext);
		smileyView.setVisibility(View.GONE);
		addView(smileyView);
	}

	public ChattingBottomExtView(Context context,AttributeSet attr,int defStyle) {
		super(context,attr,defStyle);
		mContext = context;
	}
	
	public void setUid(String uid){
		currentChattingUID = uid;
	}

	public void initData(){
		
	}
	
	public void cancelTasker(){
		
	}
	
}
