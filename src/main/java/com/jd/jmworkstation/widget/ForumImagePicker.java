/*
 * Shows a horizontal row of picked images followed by one add cell, with an image count such as
 * 2/3 and a drag hint below it. The adapter always reports one more item than the image list
 * holds, and its last position is the add cell. addImage hides the add cell when that add reaches
 * limit, and removeImage shows it again. Long-pressing an image starts an ItemTouchHelper drag to
 * reorder it. Tapping the add cell or a delete badge calls the listeners the caller set. Each
 * image comes from a drawable id, a thumbnail lookup, or a path or URL loaded through Universal
 * Image Loader.
 */
package com.jd.jmworkstation.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.ImageContent;
import com.jm.ui.util.DensityUtils;
import com.jd.jmworkstation.utils.MediaUtils;
import com.jd.jmworkstation.utils.StringUtils2;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragItemTouchCallback;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragRecyclerAdapter;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragViewHolder;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.ItemSpacingDecoration;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ForumImagePicker extends LinearLayout {

    /**
     * Chooses the overlay built for each cell in onCreateViewHolder: TV gives a text overlay
     * showing onFailTip, IV gives a fixed icon. Both it and onFailTip are read only when cells are
     * created, so set them before items are shown.
     */
    public static final int ERROR_TIP_MODE_IV = 2;
    public static final int ERROR_TIP_MODE_TV = 1;

    /**
     * Maximum number of images; setLimit keeps it at 1 or more, while a direct write to this field
     * skips that check and the count refresh.
     */
    public int limit = 3;

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private ImageAdapter adapter;
    private TextView numberTip;
    private TextView tip;
    private OnClickAddListener onClickAddListener;
    private ItemTouchHelper mItemTouchHelper;
    private List<ImageContent> contents = new ArrayList<>();
    /**
     * Read when an image cell is bound, so a change shows only on cells bound afterwards.
     */
    private boolean editable = true;
    private OnClickDeleteListener onDeleteListener;
    private int errorTipMode = ERROR_TIP_MODE_TV;
    private String onFailTip;


    public ForumImagePicker(Context context) {
        super(context);

        initView();
        // Centres the two tip lines; the RecyclerView itself spans the full width.
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundResource(R.color.forum_main_bg);
    }

    public ForumImagePicker(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        initView();
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundResource(R.color.forum_main_bg);
    }

    /**
     * Builds the children in order (list, count line, drag hint), then wires the adapter; called
     * from both constructors.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        recyclerView = new RecyclerView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 10dp side margins around the image row.
        lp.leftMargin = DensityUtils.dpToPx(getContext(),10);
        lp.rightMargin = DensityUtils.dpToPx(getContext(),10);
        addView(recyclerView, lp);

        numberTip = new TextView(getContext());
        numberTip.setTextSize(DensityUtils.sp2px(getContext(), 4));
        numberTip.setTextColor(Color.GRAY);
        // Starts at 0/limit; noticeNumber updates it after each add, replace or remove, and when
        // the limit changes.
        numberTip.setText("0/" + limit);
        LinearLayout.LayoutParams numberLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        numberLp.topMargin = DensityUtils.dpToPx(getContext(), 10);
        addView(numberTip, numberLp);

        tip = new TextView(getContext());
        tip.setTextSize(DensityUtils.sp2px(getContext(), 4));
        tip.setTextColor(Color.GRAY);
        tip.setText("长按图片可拖动排序");
        LinearLayout.LayoutParams tipLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipLp.topMargin = DensityUtils.dpToPx(getContext(), 5);
        tipLp.bottomMargin = DensityUtils.dpToPx(getContext(), 5);
        addView(tip, tipLp);

        initData();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden lines take no space.
     */
    public void setTipsEnable(boolean enable)
    {
        if(numberTip != null)
            numberTip.setVisibility(enable ? View.VISIBLE : View.GONE);
        if(tip != null)
            tip.setVisibility(enable ? View.VISIBLE : View.GONE);

    }
    public void setOnDeleteListener(OnClickDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setErrorTipMode(int errorTipMode) {
        this.errorTipMode = errorTipMode;
    }

    public void setOnFailTip(String onFailTip) {
        this.onFailTip = onFailTip;
    }

    private void initData() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ImageAdapter(getContext(), contents);
        // 15dp spacing between cells.
        recyclerView.addItemDecoration(new ItemSpacingDecoration.Builder(getContext()).spacing(DensityUtils.dpToPx(getContext(),15)).build());
        recyclerView.setAdapter(adapter);

        mItemTouchHelper = new ItemTouchHelper(new DragItemTouchCallback(adapter));
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        // The add cell ignores long presses, so only images can be dragged; a short vibration
        // confirms that the drag started.
        adapter.setOnItemLongClickListener(new DragRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(DragViewHolder viewHolder, int position) {
                if (viewHolder.getItemViewType() != ImageAdapter.TYPE_ADD) {
                    MediaUtils.vibrate(getContext(),100);
                    mItemTouchHelper.startDrag(viewHolder);
                }
            }
        });
    }

    /**
     * Zero or negative values become 1, e.g. setLimit(-2) leaves limit = 1. The count line is
     * refreshed, but the add cell's full state is not recomputed.
     */
    public void setLimit(int limit) {
        if(limit <= 0)
            this.limit = 1;
        else
            this.limit = limit;
        noticeNumber();
    }

    public void setOnClickAddListener(OnClickAddListener listener) {
        this.onClickAddListener = listener;
    }

    /**
     * A null listener is ignored, and any earlier listener stays in place.
     */
    public void setOnItemClickListener(DragRecyclerAdapter.OnItemClickListener2 listener) {
        if(listener != null)
            adapter.setOnItemClickListener(listener);
    }

    public void addImage(ImageContent path) {
        // getItemCount() - 1 equals the number of images, so the new image goes just before the
        // add cell; e.g. with 2 images the count is 3 and it is inserted at 2. The list then
        // scrolls to the last cell.
        addImage(adapter.getItemCount() - 1, path);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    public void addImage(int index, ImageContent path) {
        // Equivalent to getItemCount() == limit, i.e. images + 1 == limit before the add, so this
        // add fills the list; e.g. limit 3 with 2 images hides the add cell. It is marked full
        // before the insert so the add cell is already hidden when the row updates.
        if (adapter.getItemCount() - 1 + 1 == limit) {
            adapter.full(true);
        }
        adapter.add(index, path);
        noticeNumber();
    }

    public void notifyItenChanged(int position)
    {
        adapter.notifyItemChanged(position);
    }

    /**
     * The image count is unchanged, so the full state is left as it was.
     */
    public void replaceImage(int index, ImageContent path) {
        adapter.relace(index, path);
        noticeNumber();
    }

    public void removeImage(int index) {
        // Any removal drops below the limit, so the add cell is shown again before the item goes.
        adapter.full(false);
        adapter.delete(index);
        noticeNumber();
    }

    public List<ImageContent> getImages() {
        return adapter.getImageLIst();
    }

    /**
     * Shows images over limit, e.g. 3 items in the adapter give "2/3".
     */
    private void noticeNumber() {
        if (numberTip != null)
            numberTip.setText((adapter.getItemCount() - 1) + "/" + limit);
    }

    public void notifyDataSetChanged()
    {
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds a trailing add cell after the images; the drag support comes from DragRecyclerAdapter.
     */
    class ImageAdapter extends DragRecyclerAdapter<ImageContent> {

        private static final int TYPE_NORMAL = 0;
        private static final int TYPE_ADD = 1;
        private boolean isFull;
        /**
         * The most recently created add cell's holder, kept so full() can show or hide it without
         * a rebind.
         */
        private DragViewHolder addHolder;

        public ImageAdapter(Context context, List<ImageContent> items) {
            super(context, items);
        }

        @Override
        public int getItemCount() {
            // A null or empty list still yields 1, the add cell alone; otherwise images + 1.
            return mItems != null && !mItems.isEmpty() ? mItems.size() + 1 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position is the add cell, e.g. position 3 of 4 items when there are 3
            // images.
            return position + 1 == getItemCount() ? TYPE_ADD : TYPE_NORMAL;
        }

        /**
         * Stores the flag for add cells created later and applies it now to the one already
         * created.
         */
        public void full(boolean full) {
            this.isFull = full;
            if (addHolder != null)
                addHolder.itemView.setVisibility(full ? GONE : VISIBLE);
        }

        public List<ImageContent> getImageLIst() {
            return mItems;
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return 0;
        }

        @Override
        protected void bindData(final DragViewHolder holder, int position, final ImageContent imageContent) {
            ImageView image = holder.getView(R.id.image_picker_iv);
            final ImageView delete = holder.getView(R.id.image_picker_delete);
            View tip = holder.getViewById(R.id.image_picker_tip);

            // INVISIBLE rather than GONE keeps the cell's layout the same whether or not deleting
            // is allowed.
            if(!editable) {
                delete.setVisibility(INVISIBLE);
            } else {
                delete.setVisibility(VISIBLE);
            }

            // Only items whose flags equal 2 show the overlay; all others hide it.
            if(imageContent.flags == 2)
                tip.setVisibility(VISIBLE);
            else
                tip.setVisibility(GONE);

            delete.setImageResource(R.drawable.post_pic_delete);

            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the item was bound, so
                    // it stays right after items move; the listener gets the position the item had
                    // before removal.
                    int position = holder.getAdapterPosition();
                    // The delete badge removes the item through removeImage, so the full state and
                    // the count line update as well.
                    removeImage(position);
                    if(onDeleteListener != null)
                        onDeleteListener.onDelete(position);
                }
            });

            if (imageContent != null) {
                // TYPE_1 items hold a drawable resource id in index and skip any loading.
                if (imageContent.type == ImageContent.TYPE_1) {
                    image.setImageResource(imageContent.index);
                } else if (imageContent.type == ImageContent.TYPE_2
                        || imageContent.type == ImageContent.TYPE_3) {
                    try {
                        Bitmap bitmap;
                        String imagePath = null;
                        // Source order: a non-empty title is used as the path. Otherwise a
                        // non-zero size is passed to MediaUtils.getThumbnail, and a bitmap that
                        // comes back is shown directly with no further loading. If neither gives a
                        // source, path is used.
                        if (!StringUtils2.isEmpty(imageContent.title)) {
                            imagePath = imageContent.title;
                        } else if (imageContent.size != 0) {
                            bitmap = MediaUtils.getThumbnail(mContext, imageContent.size);
                            if (bitmap != null) {
                                image.setImageBitmap(bitmap);
                                return;
                            }
                        }

                        if (StringUtils2.isEmpty(imagePath)) {
                            imagePath = imageContent.path;
                        }

                        if (!StringUtils2.isEmpty(imagePath)) {
                            String start5 = imagePath.substring(0, 5).toLowerCase();
                            if (!(start5.startsWith("http") || start5.startsWith("file:"))) {
                                imagePath = "file://" + imagePath;
                            }
                        }

                        // The default plugin icon is shown while loading and also when loading
                        // fails.
                        ImageLoader.getInstance().displayImage(imagePath, image,
                                new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.plugin_default_icon).showImageOnFail(R.drawable.plugin_default_icon).build(), null);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        /**
         * Builds every cell in code with the same layout, whatever the view type: a 65x80dp image
         * with a 7dp top margin, an overlay, and a 15dp delete badge.
         */
        @Override
        public DragViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RelativeLayout content = new RelativeLayout(mContext);
            RelativeLayout rl = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            ImageView image = new ImageView(mContext);
            image.setId(R.id.image_picker_iv);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RelativeLayout.LayoutParams imageLp = new RelativeLayout.LayoutParams(
                    DensityUtils.dpToPx(mContext, 65), DensityUtils.dpToPx(mContext, 80));
            imageLp.topMargin = DensityUtils.dpToPx(mContext, 7);
            rl.addView(image, imageLp);

            View tip;
            if(errorTipMode == ERROR_TIP_MODE_TV) {
                TextView ts = new TextView(mContext);
                tip = ts;
                ts.setTextColor(Color.BLACK);
                ts.setTextSize(10f);
                ts.setGravity(Gravity.CENTER);
                if(!StringUtils2.isEmpty(onFailTip))
                    ts.setText(onFailTip);
                ts.setPadding(DensityUtils.dpToPx(mContext, 7), 0, DensityUtils.dpToPx(mContext, 7), 0);
            } else {
                ImageView is = new ImageView(mContext);
                tip = is;
                is.setImageResource(R.drawable.chat_msg_state_fail_resend);
                is.setScaleType(ImageView.ScaleType.CENTER);
            }
            tip.setClickable(false);
            tip.setId(R.id.image_picker_tip);
            tip.setBackgroundColor(mContext.getResources().getColor(R.color.half_trans_gray));
            tip.setVisibility(GONE);

            // Reuses the image's layout params, so the overlay covers the image exactly.
            rl.addView(tip, imageLp);

            ImageView delete = new ImageView(mContext);
            delete.setId(R.id.image_picker_delete);
            RelativeLayout.LayoutParams deleteLp = new RelativeLayout.LayoutParams(
                    DensityUtils.dpToPx(mContext, 15), DensityUtils.dpToPx(mContext, 15));
            // Placed right of the image with a -7dp margin, so the badge overlaps the image's
            // top-right corner.
            deleteLp.addRule(RelativeLayout.RIGHT_OF, R.id.image_picker_iv);
            deleteLp.leftMargin = DensityUtils.dpToPx(mContext, -7);
            delete.setLayoutParams(deleteLp);
            rl.addView(delete);

            content.addView(rl, lp);
            DragViewHolder dragViewHolder = new DragViewHolder(mContext, content);
            dragViewHolder.setPadding(0, 0);
            // The add cell starts with the current full state, so a cell created after the list
            // fills stays hidden.
            if (viewType == TYPE_ADD) {
                addHolder = dragViewHolder;
                addHolder.itemView.setVisibility(isFull ? GONE : VISIBLE);
            }

            return dragViewHolder;
        }

        @Override
        public void onBindViewHolder(DragViewHolder holder, int position) {
            // The add cell is restyled on every bind: dashed background, plus icon, hidden overlay
            // and delete badge, and a click that calls onClickAddListener. Image cells go through
            // the base adapter.
            if (holder.getItemViewType() == TYPE_ADD) {
                ImageView addImage = holder.getView(R.id.image_picker_iv);
                addImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                addImage.setBackgroundColor(Color.WHITE);
                View tip = holder.getViewById(R.id.image_picker_tip);
                tip.setVisibility(GONE);

                holder.getView(R.id.image_picker_delete).setVisibility(View.INVISIBLE);
                addImage.setImageResource(R.drawable.post_pic_add);
                addImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.dotline_bg));
                addImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                addImage.setPadding(20,10,20,10);

                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickAddListener != null)
                            onClickAddListener.onClickAdd();
                    }
                });
            } else {
                super.onBindViewHolder(holder, position);
            }
        }

    }

    /**
     * Called when the add cell is tapped.
     */
    public interface OnClickAddListener {
        void onClickAdd();
    }

    /**
     * Receives the adapter position the deleted item had before it was removed.
     */
    public interface OnClickDeleteListener {
        void onDelete(int position);
    }
}
