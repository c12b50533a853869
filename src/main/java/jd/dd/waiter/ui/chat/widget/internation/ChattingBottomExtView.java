/*
 * Builds a frame that stacks four hidden children: an inflated bottom_ext_container layout plus an
 * emoji board, a speech board and a quick reply board. Only the two-argument constructor, the one
 * used when inflating from XML, adds them; the other two constructors leave the frame empty.
 */
package jd.dd.waiter.ui.chat.widget.internation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import jd.dd.waiter.R;
import jd.dd.waiter.ui.widget.emoji.EmojiBoard;
import jd.dd.waiter.ui.widget.speech.SpeechBoard;
import jd.dd.waiter.v3.reply.QuickReplyBoard;

public class ChattingBottomExtView extends FrameLayout {

  private Context mContext;

  private LayoutInflater inflater;

  private View pluginView;

  private View addIconView;

  private View quickReplyView;

  public ChattingBottomExtView(Context context) {
    super(context);
    mContext = context;
  }

  public ChattingBottomExtView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    // Only this constructor fills the frame; the other two constructors only store the context.
    initView(context);
  }

  public ChattingBottomExtView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
  }

  private void initView(Context context) {
    inflater = LayoutInflater.from(context);

    // Inflating with a null parent means the layout root's own layout attributes are not applied.
    pluginView = inflater.inflate(R.layout.bottom_ext_container, null);
    pluginView.setVisibility(View.GONE);
    addView(pluginView);

    // Children are added in this order, so later boards draw above earlier ones when several are
    // visible.
    EmojiBoard emojiBoard = new EmojiBoard(mContext);
    emojiBoard.setVisibility(View.GONE);
    addView(emojiBoard);

    SpeechBoard speechBoard = new SpeechBoard(mContext);
    speechBoard.setVisibility(View.GONE);
    addView(speechBoard);

    QuickReplyBoard quickReplyBoard = new QuickReplyBoard(mContext);
    quickReplyBoard.setVisibility(View.GONE);
    addView(quickReplyBoard);
  }
}
