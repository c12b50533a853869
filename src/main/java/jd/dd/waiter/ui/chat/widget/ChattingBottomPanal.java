/*
 * Runs the chat input bar: an edit field, smiley, quick-reply and extension buttons, a smiley grid
 * and a file extension panel, all taken from one inflated layout. onClick switches which panel is
 * visible, hides the soft keyboard and posts empty message 12 to the app-wide chat handler when
 * that handler exists. Smiley grid taps either edit the text at the cursor or are forwarded to the
 * chat handler as message 11. Quick-reply picks come back from a dialog fragment. Opening the
 * extension panel may show a one-time popup for a newly taken photo, and its pick goes to the
 * listener set through setOnRecommendPhotoPopClick.
 */
package jd.dd.waiter.ui.chat.widget;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dd.ddui.R;

import java.util.List;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ui.adapter.SmilyPageAdapter;
import jd.dd.waiter.ui.quickreplay.adapter.QuickReplyAdapter;
import jd.dd.waiter.ui.widget.EditeTextWithParseSmily;
import jd.dd.waiter.ui.widget.RecommendPhotoPop;
import jd.dd.waiter.ui.widget.SmilyView;
import jd.dd.waiter.ui.window.FragmentDownQuickReplayWindow;
import jd.dd.waiter.util.InputMethodUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.OnRecommendPhotoPopClick;
import jd.dd.waiter.util.RecentlyPhotoUtils;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.album.Image;

public class ChattingBottomPanal extends LinearLayout implements View.OnClickListener{
	
	
	
	private ImageView smileyLeftImageButton;
	private ImageView quickReplyLeftImageButton;
	private ImageView extRightImageButton;
	private ImageView sendRightImageButton;
	private EditeTextWithParseSmily editeTextWithPastSmily;
	private Context mContext;
	private ChattingInputControlView chattingInputControlView;
	private SmilyView mSmilyView;	
	/**
	 * Found by id in the inflated layout and shown or hidden only through setVisibility calls in
	 * this class.
	 */
	private View fileExtensionPanalView; //这玩意在XML 写死了

	private String TAG = ChattingBottomPanal.class.getSimpleName();
	
	private DialogFragment mDialog;
	
	/**
	 * Written only by the extension-button branch of onClick, and never read in this class.
	 */
	public Boolean isExtensionBarShowBoolean = false;
	
	// 键盘 是否弹出
	public boolean isKeySoftOut = false;

	private Handler mHandler  = new  Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			
			super.handleMessage(msg);
		}
		
	};
	
	 /**
	  * Handles a tap in the smiley grid, where position indexes the SmilyEntry list of the current
	  * page.
	  */
	 private SmilyPageAdapter.GridViewItemSelected mSmilyPageGridViewItemSelectedListener = new SmilyPageAdapter.GridViewItemSelected() {
		@Override
		public void onGridViewItemSelected(AdapterView<?> adapterView, View parentView,
				int position, long id,List<Object> mCurrentSmilyArray) {
			SmilyParser.SmilyEntry se = (SmilyParser.SmilyEntry) mCurrentSmilyArray.get(position);
			String text = se.mText;
			// The delete entry removes a whole smiley token before the cursor when
			// getSmileyLastMacher matches one, or else a single character. Example: cursor at 7
			// with a matched token of length 4 deletes 3..7 and leaves the cursor at 3.
			if(StringUtils.isStringEquals(text, "#E-删除")){
				// The edit is done on a copy and then written back with setText, which is why the
				// selection has to be set again afterwards.
				Editable editable = Editable.Factory.getInstance().newEditable(editeTextWithPastSmily.getEditableText());
				int selectionStart  = editeTextWithPastSmily.getSelectionStart();
				
				CharSequence smilyLastMatcher = mSmilyView.getSmileyLastMacher(editable.subSequence(0, selectionStart));
				// With the cursor at 0 there is nothing before it, so the text is left as it is.
				if (selectionStart > 0) {
					if(smilyLastMatcher != null){
						editable.delete(selectionStart  - smilyLastMatcher.length(), selectionStart);
					}else{
						editable.delete(selectionStart  - 1, selectionStart);
					}
				}
				editeTextWithPastSmily.setText(editable);
				if (selectionStart > 0) {
					if(smilyLastMatcher != null){
						editeTextWithPastSmily.setSelection(selectionStart - smilyLastMatcher.length(), selectionStart - smilyLastMatcher.length());
					}else{
						editeTextWithPastSmily.setSelection(selectionStart -1 , selectionStart -1);
					}
				}
			}else{
				Editable editable = Editable.Factory.getInstance().newEditable(editeTextWithPastSmily.getEditableText());
				int selectionStart  = editeTextWithPastSmily.getSelectionStart();
				int selectionEnd  = editeTextWithPastSmily.getSelectionEnd();
				//表情文本替换
				CharSequence spanable = SmilyParser.getInstance().addSmileySpans(text);
				// A null span inserts nothing, and the recent-smiley list is also left unchanged.
				if(spanable == null){
					return;
				}
				
				// Entries whose text contains either marker are sent to the chat handler as
				// message 11, with the text as obj. They are not inserted and not added to the
				// recent list.
				if (spanable.toString().contains("#E-j") || spanable.toString().contains("#E-b")) {
					// 拍电话和音频按钮
					Message message = new Message();
					message.what = 11;
					message.obj = spanable.toString();
					Handler handler = AppConfig.getInst().getChatHandler();
					if (handler != null) {
						handler.sendMessage(message);
					}
					
				}else{
					// Replaces the selection when it lies within the text, up to and including its
					// end; otherwise the smiley is appended.
					int cursor;
					if (selectionStart >= 0 && selectionEnd <= editeTextWithPastSmily.length()) {
						editable.replace(selectionStart, selectionEnd, spanable);
						cursor = selectionStart + spanable.length();
					} else {
						editable.append(spanable);
						cursor = editable.length();
					}
					editeTextWithPastSmily.setText(editable);
					// The new cursor sits just after the inserted smiley, e.g. 3 + 4 = 7; in
					// the append branch it is the end of the text.
					editeTextWithPastSmily.setSelection(cursor, cursor);
					//首先到list中去查找表情，如果表情存在则不处理，如果不存在查看最新记录中表情数量是否已满（）
					if(!AppConfig.getInst().mSmilyRecentList.contains(se)){
						int pageCount = mSmilyView.getRecentSmilyPageSize();
						//如果最近使用的表情记录超过允许的页面范围内的表情个数，删除掉最左侧的表情
						if(AppConfig.getInst().mSmilyRecentList.size() >= pageCount){
							AppConfig.getInst().mSmilyRecentList.remove(0);
						}
						AppConfig.getInst().mSmilyRecentList.add(se);
					}
				}
			}
		}
	};
	
	private OnRecommendPhotoPopClick onRecommendPhotoPopClick;
	
	/// 快捷回复listener

	public QuickReplyAdapter.OnPhaseItemClickListener onQuickReplyItemClickListener  = new QuickReplyAdapter.OnPhaseItemClickListener() {
		@Override
		public void onItemClick(DDMallShortCutsChild data) {
			Editable editable = Editable.Factory.getInstance().newEditable(editeTextWithPastSmily.getEditableText());
			int selectionStart  = editeTextWithPastSmily.getSelectionStart();
			CharSequence smilyLastMatcher = mSmilyView.getSmileyLastMacher(editable.subSequence(0, selectionStart));
			if (selectionStart > 0) {
				if(smilyLastMatcher != null){
					editable.delete(selectionStart  - smilyLastMatcher.length(), selectionStart);
				}else{
					editable.delete(selectionStart  - 1, selectionStart);
				}
			}
			String text = data.content;
			editeTextWithPastSmily.setText(StringUtils.parseSmily(text));
			editeTextWithPastSmily.setSelection(text.length()); //参数是个偏移量
			if (mDialog != null){
				mDialog.dismiss();
			}
		}
	};
	
	public ChattingBottomPanal(Context context) {
		super(context);
		this.mContext = context;
	}

	/**
	 * Only this constructor inflates the layout and sets the view fields that every public method
	 * here uses.
	 */
	public ChattingBottomPanal(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		View bottomView = inflater.inflate(R.layout.dd_chatting_bottom_panal, null);
		addView(bottomView);
		initView(bottomView);
	}
	
	public ChattingBottomPanal(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
	}

	/**
	 * Click listeners go to the smiley, quick-reply and extension buttons and the edit field. The
	 * edit field is looked up through this view, and that search also reaches the bottomView just
	 * added.
	 */
	private void initView(View bottomView){
		fileExtensionPanalView = bottomView.findViewById(R.id.chatting_bottom_ext_file_ext_ll);
		mSmilyView = (SmilyView)bottomView.findViewById(R.id.smily_view);
		
		mSmilyView.setmSmilyPageGridViewItemSelectedListener(mSmilyPageGridViewItemSelectedListener);
		smileyLeftImageButton = (ImageView)bottomView.findViewById(R.id.chatting_bar_left_smily_ib);
		smileyLeftImageButton.setOnClickListener(this);
		
		quickReplyLeftImageButton = (ImageView)bottomView.findViewById(R.id.chatting_bar_left_quick_reply_ib);
		quickReplyLeftImageButton.setOnClickListener(this);
		extRightImageButton = (ImageView)bottomView.findViewById(R.id.chatting_bar_ext_ib);
		extRightImageButton.setOnClickListener(this);
		sendRightImageButton = (ImageView)bottomView.findViewById(R.id.chatting_bar_send_ib);
		chattingInputControlView  = (ChattingInputControlView)bottomView.findViewById(R.id.chatting_bottom_input_control_view);
		editeTextWithPastSmily =  (EditeTextWithParseSmily)findViewById(R.id.chatting_custom_et);

		editeTextWithPastSmily.setOnClickListener(this);
	}
	
	
	/**
	 * Switches to audio input by hiding the keyboard, both panels and the edit field.
	 */
	public void showAudioUI(View v) {
		if(editeTextWithPastSmily.isFocused()){
			editeTextWithPastSmily.clearFocus();
		}
		hideImm(v.getContext(), v);
		fileExtensionPanalView.setVisibility(View.GONE);
		mSmilyView.setVisibility(View.GONE);
		editeTextWithPastSmily.setVisibility(View.GONE);
	}
	
	/**
	 * Hides both panels and shows the edit field again. The smiley button is hidden only while the
	 * smiley view still reports itself shown.
	 */
	public void showKeyboardUI() {
		fileExtensionPanalView.setVisibility(View.GONE);
		mSmilyView.setVisibility(View.GONE);
		editeTextWithPastSmily.setVisibility(View.VISIBLE);

		if(mSmilyView.isShown()){
			smileyLeftImageButton.setVisibility(GONE);
		}
	}
	
	
	/**
	 * Dispatches by view id. The chat handler is read once per click and may be null; the
	 * extension branch and scrollListView check for that.
	 */
	@Override
	public  void onClick(View v) {
		Handler handler = AppConfig.getInst().getChatHandler();
		int id = v.getId();
		if(id == R.id.chatting_custom_et){
			//点击编辑框的时候，需要隐藏 扩展插件和表情框
			if(mSmilyView.isShown()){
				mSmilyView.setVisibility(View.GONE);
			}
			if(fileExtensionPanalView.isShown()){
				fileExtensionPanalView.setVisibility(View.GONE);
			}

		}else if(id == R.id.chatting_bar_left_smily_ib){//表情 点击？
			if(editeTextWithPastSmily.isFocused()){ //如果获得焦点，drop
				editeTextWithPastSmily.clearFocus();
			}
			hideImm(v.getContext(), v);
			// The flag is cleared here before a panel replaces the keyboard, as it is in the
			// extension and quick-reply branches.
			InputMethodUtils.flag = false;
			fileExtensionPanalView.setVisibility(View.GONE);
			mSmilyView.setVisibility(View.VISIBLE);

			quickReplyLeftImageButton.setVisibility(View.VISIBLE);
			scrollListView(handler);
		}else if (id == R.id.chatting_bar_right_keyboard_ib) {
			if(editeTextWithPastSmily.isFocused()){
				editeTextWithPastSmily.clearFocus();
			}
			fileExtensionPanalView.setVisibility(View.GONE);
			mSmilyView.setVisibility(View.GONE);
			smileyLeftImageButton.setVisibility(View.VISIBLE);
			editeTextWithPastSmily.setVisibility(View.VISIBLE);
			
			scrollListView(handler);
		}else if (id == R.id.chatting_bar_ext_ib) {//扩展
			if(editeTextWithPastSmily.isFocused()){
				editeTextWithPastSmily.clearFocus();
			}
			hideImm(v.getContext(), v);
			// Toggles the extension panel by its actual visibility, since other branches hide the
			// panel without resetting the flag.
			if(fileExtensionPanalView.getVisibility() == View.VISIBLE){
				fileExtensionPanalView.setVisibility(View.GONE);
				isExtensionBarShowBoolean = false;
			}else{
				InputMethodUtils.flag = false;
				fileExtensionPanalView.setVisibility(View.VISIBLE);
				isExtensionBarShowBoolean = true;
				if (handler != null) {
					// This is the same message that scrollListView sends.
					handler.sendEmptyMessage(12);
				}
				// Photo checking runs only when the panel opens, not when it closes.
				checkNewPhoto();
			}
			mSmilyView.setVisibility(View.GONE);
			quickReplyLeftImageButton.setVisibility(View.VISIBLE);
		}else if (id==R.id.chatting_bar_left_keyboard_ib) {
			fileExtensionPanalView.setVisibility(View.GONE);
			mSmilyView.setVisibility(View.GONE);
			quickReplyLeftImageButton.setVisibility(View.VISIBLE);
			editeTextWithPastSmily.setVisibility(View.VISIBLE);
			scrollListView(handler);
		} else if (id == R.id.chatting_bar_left_quick_reply_ib){
			if(editeTextWithPastSmily.isFocused()){
				editeTextWithPastSmily.clearFocus();
			}
			hideImm(v.getContext(), v);
			InputMethodUtils.flag = false;
			fileExtensionPanalView.setVisibility(View.GONE);
			mSmilyView.setVisibility(View.GONE);

			smileyLeftImageButton.setVisibility(View.VISIBLE);
			editeTextWithPastSmily.setVisibility(View.VISIBLE);

			// The dialog is shown only when the context is an Activity, and any exception is
			// logged rather than thrown. Keeping it in mDialog lets the reply listener dismiss it
			// after a pick.
			try {
				if (mContext instanceof Activity){
					mDialog = FragmentDownQuickReplayWindow.getInstance();
					((FragmentDownQuickReplayWindow)mDialog).showBottomWindow(mContext).setOnChildClickListener(onQuickReplyItemClickListener).show(((Activity)mContext).getFragmentManager(), "");
				}
			}catch (Exception e){
				LogUtils.e(TAG, e.toString());
			}
			scrollListView(handler);
		}
	}

	/**
	 * When v is given, the keyboard is hidden for v's window. When v is null, the input method is
	 * toggled instead.
	 */
	private void hideImm(Context context, View v){
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (v!=null){
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}else{
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	/**
	 * isILData is not read, so every call gives the same state: edit field, smiley and extension
	 * buttons visible, send button gone, and an empty hint.
	 */
	public void initViewState(boolean isILData) {
		editeTextWithPastSmily.setVisibility(View.VISIBLE);
		smileyLeftImageButton.setVisibility(View.VISIBLE);
		extRightImageButton.setVisibility(View.VISIBLE);
		sendRightImageButton.setVisibility(View.GONE);
		editeTextWithPastSmily.setHint("");
	}
	
	public void updateAdapterDataForPersonal() {
	}
	
	/**
	 * Does nothing when chatHandler is null.
	 */
	public void scrollListView(Handler chatHandler) {
		if (chatHandler != null) {
			chatHandler.sendEmptyMessage(12);
		}
	}
	
	 /**
	  * Looks up the most recent photo and returns early if it is not new, has no path, or has the
	  * same path as the last photo prompted for.
	  */
	 private void checkNewPhoto() {
    	 final RecentlyPhotoUtils.FileItem item = RecentlyPhotoUtils.getRecentlyPhotoId(getContext());
        if(RecentlyPhotoUtils.isNewPhoto(item)) {
     	   if(item.filePath == null){
     		   return;
     	   }
     	   //查看之前是否已经提示过
     	   if(RecentlyPhotoUtils.equalsLastPath(item.filePath)){
     		   return;
     	   }
     	   // The path is saved before the delayed popup, so a second panel opening, even one
     	   // within the delay, sees the same path and does not prompt again.
     	   RecentlyPhotoUtils.saveLastPath(item.filePath);

    	   
     	   // The popup is posted on this view's own handler 200 ms later and is anchored to the
     	   // extension button.
     	   mHandler.postDelayed(new Runnable() {
 			
     		  @Override
 			public void run() {
 		    	 RecommendPhotoPop.recommendPhoto(getContext(),extRightImageButton,item.filePath,new RecommendPhotoPop.OnClickPicListener() {
 		    		@Override
 		    		public void onClick(String path) {
 		    			// The photo path doubles as its thumbnail path before the Image is passed
 		    			// to the registered listener.
 		    			Image photo = new Image();
 		    			photo.path = path;
 		    			photo.thumbnailPath = path;
 		    			onRecommendPhotoPopClick.onClick(photo);
 		    		}
 				});
 			}
     		   
 		}, 200);
     	   
        }
    }
	
	/**
	 * Stores the listener that receives the photo picked from the recommendation popup.
	 */
	public void setOnRecommendPhotoPopClick(OnRecommendPhotoPopClick onRecommendPhotoPopClick) {
		this.onRecommendPhotoPopClick = onRecommendPhotoPopClick;
	}
	
}
