/*
 * Feeds an emoji keyboard RecyclerView from a mixed Object list set with setData. The
 * constructor's type fixes the cell kind for every position: 0 gives small smiley cells bound from
 * SmilyParser.SmilyEntity items, any other value gives cells bound from EmojiBoard.Emoji items.
 * Those cells branch on the emoji's own type. One kind shows a description with no handlers,
 * custom emojis load their image (extracting and saving a GIF's first frame in the background) and
 * preview on long press, and an add entry opens EmojiManagerActivity for a result. setGroup and
 * setMyPin supply that activity's extras, and clicks go to the OnEmojiClickListener.
 */
package jd.dd.waiter.ui.widget.emoji;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jmworkstation.R;

import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbEmoji;
import jd.dd.mta.MtaService;
import jd.dd.waiter.db.EmojiDbHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final EmojiViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The view type depends only on the adapter's type, never on the item.
        int itemType = getItemViewType(position);
        if (TITLE == itemType) {
            holder.title.setText((String) mData.get(position));
        } else if (SMALL_IMG == itemType) {
            // Holders are recycled, so visibility, alpha and clickability are restored before each
            // bind.
            resetState(holder.icon);
            SmilyParser.SmilyEntity smileyEntity = (SmilyParser.SmilyEntity) mData.get(position);
            // A null entry stops the bind right after the reset.
            if (smileyEntity == null) return;
            // mImage is preferred; mIcon is used only when mImage is empty.
            if (!TextUtils.isEmpty(smileyEntity.mImage)) {
                ImageLoader.getInstance().displayImage(holder.icon, smileyEntity.mImage);
            } else {
                ImageLoader.getInstance().displayImage(holder.icon, smileyEntity.mIcon);
            }
            holder.icon.setOnClickListener(v -> {
                // The entity's clickable flag gates the callback, which receives the adapter's
                // type, the bound position and the entity.
                if (!smileyEntity.clickable) {
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(type, position, smileyEntity);
                }
            });
        } else if (VARIOUS_IMG == itemType) {
            EmojiBoard.Emoji emoji = (EmojiBoard.Emoji) mData.get(position);
            if (emoji == null) return;
            final int emType = emoji.getType();
            // The entity is tagged on the icon so the background frame loader can tell whether
            // this view still shows the same emoji.
            holder.icon.setTag(R.id.iv_package, emoji.getEntity());

            // Values other than 6, 5 and 4 leave the holder unchanged.
            switch (emType) {
                case 6:
                    // All three listeners are cleared so a recycled holder drops handlers from a
                    // custom-emoji or add cell.
                    holder.desc.setVisibility(View.VISIBLE);
                    holder.icon.setOnLongClickListener(null);
                    holder.icon.setOnTouchListener(null);
                    holder.icon.setOnClickListener(null);
                    break;
                case 5:
                    // custom emoji
                    holder.desc.setVisibility(View.GONE);

                    final TbEmoji tbEmoji = (TbEmoji) emoji.getEntity();
                    displayCustomEmoji(tbEmoji, holder.icon);
                    holder.icon.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            // One popup is created on first long press and shared by every cell.
                            if (previewPopWin == null) {
                                previewPopWin = new PreviewPopWin(context);
                            }
                            previewPopWin.show(holder.icon, tbEmoji.url);
                            return true;
                        }
                    });
                    holder.icon.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            // The preview closes when the finger lifts or the gesture is
                            // cancelled; returning false lets the view still process the touch for
                            // its click and long-click.
                            if ((MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) && previewPopWin != null && previewPopWin.isShowing()) {
                                previewPopWin.dismiss();
                            }
                            return false;
                        }
                    });

                    holder.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener == null) {
                                return;
                            }
                            listener.onItemClick(type, position, emoji);
                        }
                    });
                    break;
                case 4:
                    // "add emoji" entry opening the emoji manager
                    holder.desc.setVisibility(View.GONE);
                    // Cleared because a recycled holder may carry the custom-emoji preview
                    // handlers.
                    holder.icon.setOnLongClickListener(null);
                    holder.icon.setOnTouchListener(null);
                    ImageLoader.getInstance().displayImage(holder.icon, R.drawable.chat_drawer_over_add_em);
                    holder.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, EmojiManagerActivity.class);
                            Bundle bundle = new Bundle();
                            // Group extras are sent only after setGroup with a non-null group; the
                            // pin is always put, possibly null.
                            if (mGroup != null) {
                                bundle.putString("EMOJI_GROUP_ID_KEY", String.valueOf(mGroup.getGroupId()));
                                bundle.putString("EMOJI_GROUP_NAME_KEY", mGroup.getName());
                            }
                            bundle.putString("EMOJI_PIN_KEY", mMyPin);
                            intent.putExtras(bundle);
                            ((Activity) context).startActivityForResult(intent, 1019);
                            MtaService.sendChattingEmojiAddClick(mMyPin);

                            StaticUtil.statClick("Dongdong_Emoticon_Add", mMyPin);
                        }
                    });
                    break;
            }
        }
    }

    @NonNull
    @Override
    public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // An unknown viewType leaves view null, and RecyclerView.ViewHolder rejects a null
        // itemView with an exception.
        if (SMALL_IMG == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.view_emoj_keyboard_small_img_icon, null, false);
        } else if (VARIOUS_IMG == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.view_emoj_keyboard_various_img_icon, null, false);
        } else if (TITLE == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.emoji_card_header, null, false);
        }
        EmojiViewHolder emojiViewHolder = new EmojiViewHolder(view);
        return emojiViewHolder;
    }

    /**
     * Created lazily by the long-press handler and reused afterwards.
     */
    private PreviewPopWin previewPopWin;

    private void displayCustomEmoji(final TbEmoji tbEmoji, final ImageView icon) {
        // An empty url shows nothing new, so the icon keeps whatever it showed before.
        if (TextUtils.isEmpty(tbEmoji.url)) return;
        // For a GIF a saved first-frame file in res is shown if present; otherwise a placeholder
        // is shown while a pool thread extracts the frame, shows it, saves it to a file and stores
        // its path in res and the database, so later binds use the file.
        if (tbEmoji.url.endsWith(".gif")) {
            if (!TextUtils.isEmpty(tbEmoji.res)) {
                ImageLoader.getInstance().displayImage(icon, tbEmoji.res);
            } else {
                icon.setImageResource(R.drawable.emotion_missing);
                DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = EmojiUtil.getFirstFrame(tbEmoji.url);
                        if (bitmap == null) return;
                        // The bitmap is set on the UI thread via post, because this runs on a pool
                        // thread. The frame is only set if the view still shows this emoji.
                        icon.post(new Runnable() {
                            @Override
                            public void run() {
                                // Identity comparison with the tag set in onBindViewHolder; if the
                                // holder was rebound to another emoji meanwhile, the frame is
                                // dropped.
                                if (icon.getTag(R.id.iv_package) == tbEmoji) {
                                    icon.setImageBitmap(bitmap);
                                }
                            }
                        });
                        // Saving happens after posting, so the frame may appear before res and the
                        // database are updated.
                        String path = EmojiUtil.saveBitmap(context, bitmap);
                        String pin = tbEmoji.myPin;
                        tbEmoji.res = path;
                        EmojiDbHelper.saveOrUpdateEmoji(pin, tbEmoji);
                    }
                });
            }
        } else {
            // Non-GIF images are loaded straight from the url, with emotion_missing passed as the
            // drawable argument.
            ImageLoader.getInstance().displayCropImage(context, tbEmoji.url, icon, R.drawable.emotion_missing, null);
        }
    }

    @Override
    public int getItemCount() {
        // Without setData the adapter reports 0 items, so no bind runs.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    private Context context;
    private ArrayList<Object> mData;
    /**
     * View-type ids; getItemViewType yields only SMALL_IMG or VARIOUS_IMG.
     */
    private static final int TITLE = 1;
    private static final int VARIOUS_IMG = 2;
    private static final int SMALL_IMG = 3;
    /**
     * 0 selects small smiley cells; the value is also passed back as emojiType in onItemClick.
     */
    private int type;
    private OnEmojiClickListener listener;
    private int bigImgIndex;

    public EmojiAdapter(Context c, int type) {
        super();
        this.context = c;
        this.type = type;
    }

    /**
     * Requires setData first; with null data this throws.
     */
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (type == 0) {
            return SMALL_IMG;
        }
        return VARIOUS_IMG;
    }

    public void resetState(ImageView view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1);
        view.setClickable(true);
    }

    /**
     * Only the reference is stored and nothing is notified, so the caller must refresh the
     * RecyclerView.
     */
    public void setData(ArrayList<Object> data) {
        mData = data;
    }

    public void setOnEmojiClickListener(OnEmojiClickListener mListener) {
        listener = mListener;
    }

    /**
     * A field is null when its id is missing from the inflated layout.
     */
    public static class EmojiViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView desc;
        public TextView title;

        public EmojiViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_package);
            desc = itemView.findViewById(R.id.desc);
            title = itemView.findViewById(R.id.card_title);
        }
    }

    public interface OnEmojiClickListener {
        /**
         * emojiType is the adapter's type, not the Emoji's own type; object is the bound
         * SmilyEntity or Emoji.
         */
        void onItemClick(int emojiType, int index, Object object);
    }

    private EmojiBoard.EmojiGroup mGroup;
    private String mMyPin;

    /**
     * Read only when the add entry is clicked, to fill the group extras.
     */
    public void setGroup(EmojiBoard.EmojiGroup group) {
        mGroup = group;
    }

    /**
     * Passed to the emoji manager and the click statistics when the add entry is clicked.
     */
    public void setMyPin(String myPin) {
        mMyPin = myPin;
    }
}
