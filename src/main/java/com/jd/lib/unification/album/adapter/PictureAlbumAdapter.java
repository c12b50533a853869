/*
 * Grid adapter for the album picker that shows local images and videos, optionally preceded by one
 * camera or video-recording cell. It keeps each item's picked flag in step with a shared selection
 * list. Adapter positions map to media indexes by subtracting HEAD_COUNT, which getItemCount
 * recomputes from cameraOrVideoAction, so getItemCount must run before binding. Taps on a cell's
 * check area go through onCheck, which enforces the selection limit and the one-video rule and
 * reports the list through ClickPictureCallBack. Other taps on a cell go to OnItemClickListener,
 * and the header cell asks the callback to open the camera or video recorder.
 */
package com.jd.lib.unification.album.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import android.text.TextUtils;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.lib.unification.album.utils.AlbumUtils;
import com.jd.lib.unification.album.utils.PictureMimeType;
import com.weltetia.common.DpiUtil;
import com.weltetia.common.widget.image.UnNetImageView;

import java.util.ArrayList;

public class PictureAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private ArrayList<LocalMedia> mLocalMedias; //所有的图片和照相机
    private ArrayList<LocalMedia> mSelectImages;
    private OnItemClickListener onItemClickListener;
    private ClickPictureCallBack callBack;
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_CAMERA = 2;
    /**
     * Static, so one value is shared by every instance of this adapter; getItemCount sets it to 1
     * when a header cell is shown and 0 otherwise.
     */
    public static int HEAD_COUNT = 0; //只有相机布局
    private LayoutInflater mInflater;
    private String source;
    private String videoMinDuration = ""; //视频最小时长
    private String videoMaxDuration = "";//视频最大时长
    /**
     * Zero means no header cell; any other value adds the capture cell at position 0, where 1 and
     * 3 pick the photograph icon and 3 also routes the tap to openVideo.
     */
    private int cameraOrVideoAction = 0;
    /**
     * Also acts as a single-choice switch: when it is 1, image cells hide their check box and
     * check area.
     */
    private int needSelectCount = 0; //需要选择的图片数目

    public PictureAlbumAdapter(Context mContext, int cameraOrVideoAction, String source,
                               String videoMinDuration, String videoMaxDuration,
                               ArrayList<LocalMedia> mLocalMedias, ArrayList<LocalMedia> mSelectImages, int needSelectCount) {
        this.mContext = mContext;
        this.cameraOrVideoAction = cameraOrVideoAction;
        this.source = source;
        this.videoMinDuration = videoMinDuration;
        this.videoMaxDuration = videoMaxDuration;
        mInflater = LayoutInflater.from(mContext);
        this.mLocalMedias = mLocalMedias;
        this.mSelectImages = mSelectImages;
        this.needSelectCount = needSelectCount;
    }

    /**
     * 判断已选图片数是否满足需求
     *
     */
    private boolean checkSelectCount(){
        // Returns true only while the selection has room; a null selection list returns false
        // without a toast. When the first selected item is a video, the toast's format argument is
        // needSelectCount - 1, for example 8 for a limit of 9.
        boolean haveVideo = isHaveVideo();
        if(mSelectImages!=null){
            if(mSelectImages.size() >= needSelectCount){
                if(haveVideo){
                    Toast.makeText(mContext,mContext.getString(2131824572,needSelectCount-1),Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mContext,mContext.getString(2131824568,needSelectCount),Toast.LENGTH_SHORT).show();
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 判断已选中的第一项是否为视频
     *
     */
    private boolean isHaveVideo() {
        if (mSelectImages == null) {
            return false;
        }
        if (mSelectImages.size() == 0) {
            return false;
        }
        // Only index 0 is inspected, which relies on onCheck inserting any video at the front of
        // the list.
        if (PictureMimeType.isVideo(mSelectImages.get(0).getPictureType())) {
            return true;
        }
        return false;
    }

    /**
     * Toggles the picked state of the media at index position, which callers have already shifted
     * by HEAD_COUNT. A pick is refused with a toast when the list has reached needSelectCount, or
     * when a video is already selected and this item is a video too; unpicking is not checked.
     */
    private void onCheck(int position, AlbumViewHolder viewHolder) {
        LocalMedia media = mLocalMedias.get(position);
        boolean is_checked = !media.isPicked();
        boolean haveVideo = isHaveVideo();
        boolean isVideo = PictureMimeType.isVideo(media.getPictureType());
        int needSelectCount = this.needSelectCount;
        if (is_checked) {
            if(mSelectImages != null && mSelectImages.size()>=needSelectCount){
                if(haveVideo){
                    Toast.makeText(mContext,mContext.getString(2131824572,this.needSelectCount-1),Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mContext,mContext.getString(2131824568,this.needSelectCount),Toast.LENGTH_SHORT).show();
                }
                return;
            }

            if(haveVideo && isVideo){
                Toast.makeText(mContext,mContext.getString(R.string.lib_un_select_toast_hint),Toast.LENGTH_SHORT).show();
                return;
            }

            // Videos go to index 0 so that isHaveVideo, which reads only the first entry, detects
            // them; images are appended in tap order.
            if(isVideo){
                mSelectImages.add(0,media);
            }else {
                mSelectImages.add(media);
            }

            // The flag and icon change only after the item is actually added, so a refused pick
            // leaves the cell as it was.
            media.setPicked(is_checked);
            viewHolder.checked.setImageResource(R.drawable.lib_un_select);

            if(callBack!=null){
                // The callback receives the adapter's own selection list, the same reference that
                // later binds read.
                callBack.onSelectChange(mSelectImages);
            }
        } else {
            media.setPicked(is_checked);
            viewHolder.checked.setImageResource(R.drawable.lib_un_unselect);
            // Removal and the contains check in onBindViewHolder use the same equals test, so both
            // agree on membership.
            mSelectImages.remove(media);
            if(callBack!=null){
                callBack.onSelectChange(mSelectImages);
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Example: with a nonzero action and 10 media the count is 11 and positions 1..10 map to
        // media 0..9; with no media only the capture cell remains. With action 0 the count is the
        // media size, or 0 for a null or empty list.
        if (cameraOrVideoAction != 0) {
            //除了照相机图标外，还显示所有图片
            count = HEAD_COUNT = 1;
            if (mLocalMedias != null && mLocalMedias.size() != 0) {
                count = mLocalMedias.size() + HEAD_COUNT;
            } else {
                count = 1;
            }
        } else {
            //除去照相机图标只显示所有图片
            count = HEAD_COUNT = 0;
            if (mLocalMedias != null && mLocalMedias.size() != 0) {
                count = mLocalMedias.size();
            } else {
                count = 0;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_PICTURE;
        if (cameraOrVideoAction != 0) {
            viewType = (position == 0) ? TYPE_CAMERA : TYPE_PICTURE;
        } else {
            viewType = TYPE_PICTURE;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_CAMERA) {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                if(cameraOrVideoAction == 1 || cameraOrVideoAction == 3){
                    headerViewHolder.imageView.setImageResource(R.drawable.lib_un_photograph);
                }else {
                    headerViewHolder.imageView.setImageResource(R.drawable.lib_un_carema);
                }

                headerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A full or null selection blocks the capture cell with the same toast a
                        // refused pick would show.
                        if(!checkSelectCount()){
                            return;
                        }
                        if (callBack != null) {
                            if(cameraOrVideoAction == 3){
                                callBack.openVideo();
                            }else {
                                callBack.openCamera();
                            }
                        }
                    }
                });
            }
        } else if (itemViewType == TYPE_PICTURE) {
            if (holder instanceof AlbumViewHolder) {
                final AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
                // 因为每个项layout布局的宽高和imageView尺寸一样；所以只需要设置imageView的尺寸；避免资源浪费
                //且margin属性已在布局文件里设置，这里不需要动态设置；
                int width = 0;
                // Uses the activity's app width when the context is an activity, otherwise the
                // context-based width.
                if (mContext instanceof Activity) {
                    width = DpiUtil.getAppWidth((Activity) mContext);
                } else {
                    width = DpiUtil.getWidth(mContext);
                }

                // Four columns of square cells: for example, a width of 1080 gives (1080 - 5) / 4
                // = 268 px per side, applied only when the image has RelativeLayout parameters.
                width = width - 5;
                int itemWidth = width / 4;
                if (itemWidth > 0) {
                    if (viewHolder.image.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.image.getLayoutParams();
                        layoutParams.width = itemWidth;
                        layoutParams.height = itemWidth;
                        viewHolder.image.setLayoutParams(layoutParams);
                    }
                }

                final LocalMedia media = mLocalMedias.get(position - HEAD_COUNT);
                // The picked flag is rebuilt from the selection list on every bind, since setData
                // can swap the selection; a null or empty selection clears it.
                if (mSelectImages != null && mSelectImages.size()>0) {
                    if(mSelectImages.contains(media)){
                        media.setPicked(true);
                    }else {
                        media.setPicked(false);
                    }
                }else {
                    media.setPicked(false);
                }

                if (PictureMimeType.isVideo(media.getPictureType())) {
                    // With either duration bound blank, the duration and check box of this video
                    // cell are hidden; the rest of the cell is still bound.
                    if (TextUtils.isEmpty(videoMinDuration) || TextUtils.isEmpty(videoMaxDuration)) {
                        viewHolder.duration.setVisibility(View.GONE);
                        viewHolder.checkedLayout.setVisibility(View.GONE);
                        viewHolder.floatView.setVisibility(View.GONE);
                    } else {
                        viewHolder.duration.setVisibility(View.VISIBLE);
                        viewHolder.duration.setText(AlbumUtils.parseTime(media.getDuration()));
                        // The duration is divided by 1000 and floored before it is compared with
                        // the parsed bounds; Long.parseLong throws NumberFormatException if either
                        // bound is not a plain integer.
                        long totalDuration = (long) Math.floor(media.getDuration() / 1000);
                        long minDuration = Long.parseLong(videoMinDuration);
                        long maxDuration = Long.parseLong(videoMaxDuration);
                        // Example with bounds 3 and 15: a result of 2 hides the check and shows
                        // the float view, 3 through 15 shows the check, and 16 hides both.
                        if (totalDuration < minDuration) { //小于最小视频时长
                            viewHolder.checkedLayout.setVisibility(View.GONE);
                            viewHolder.floatView.setVisibility(View.VISIBLE);
                        } else if (minDuration <= totalDuration && totalDuration <= maxDuration) { //符合的视频
                            viewHolder.checkedLayout.setVisibility(View.VISIBLE);
                            viewHolder.floatView.setVisibility(View.GONE);
                        } else if (maxDuration < totalDuration && totalDuration < 10 * 60 * 1000L) { //大于最大视频
                            viewHolder.checkedLayout.setVisibility(View.GONE);
                            viewHolder.floatView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    viewHolder.duration.setVisibility(View.GONE);
                    viewHolder.floatView.setVisibility(View.GONE);
                    // With a limit of exactly 1, image cells show no check box or check area.
                    viewHolder.checkedLayout.setVisibility(needSelectCount==1 ? View.GONE : View.VISIBLE);
                    viewHolder.checked.setVisibility(needSelectCount==1 ? View.GONE : View.VISIBLE);
                }

                // Loaded as a file URI built from the media's local path.
                viewHolder.image.setImage("file://" + media.getPath());
                if (media.isPicked()) {
                    viewHolder.checked.setImageResource(R.drawable.lib_un_select);
                } else {
                    viewHolder.checked.setImageResource(R.drawable.lib_un_unselect);
                }
                // Listeners are rebound on every bind and capture this bind's position, converted
                // to a media index by subtracting HEAD_COUNT.
                viewHolder.checkedLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCheck(position - HEAD_COUNT, viewHolder);
                    }
                });
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(onItemClickListener!=null){
                            // Passes the full media list, the selection, the media index (not the
                            // adapter position) and the image view.
                            onItemClickListener.onPictureItemClick(mLocalMedias, mSelectImages, position - HEAD_COUNT, viewHolder.image);
                        }

                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_CAMERA) {
            // Inflated with no parent, so the root's XML layout parameters are not applied; the
            // picture cell's image is sized in onBindViewHolder.
            View cameraView = mInflater.inflate(R.layout.lib_un_camera_header_item, null);
            holder = new HeaderViewHolder(cameraView);
        } else {
            View pictureView = mInflater.inflate(R.layout.lib_un_picture_recyclerview_item, null);
            holder = new AlbumViewHolder(pictureView);
        }
        return holder;
    }

    public void setCallBack(ClickPictureCallBack callBack) {
        this.callBack = callBack;
    }

    class AlbumViewHolder extends RecyclerView.ViewHolder {
        UnNetImageView image;
        ImageView checked;
        LinearLayout checkedLayout;
        TextView duration; //视频时长
        View floatView;
        public AlbumViewHolder(View itemView) {
            super(itemView);
            image = (UnNetImageView) itemView.findViewById(R.id.un_picture_image);
            floatView = itemView.findViewById(R.id.float_view);
            checked = (ImageView) itemView.findViewById(R.id.picture_check);
            checkedLayout = (LinearLayout) itemView.findViewById(R.id.un_picture_check_layout);
            duration = (TextView) itemView.findViewById(R.id.video_duration);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(2131300522);
        }
    }
    /**
     * Receives selection changes from onCheck and capture requests from the header cell; openVideo
     * is called only when cameraOrVideoAction is 3.
     */
    public interface ClickPictureCallBack {
        void onSelectChange(ArrayList<LocalMedia> medias); //通知选中的图片有改变
        void openCamera();
        void openVideo();
    }


    /**
     * Replaces both list references and redraws every cell; picked flags are recomputed from the
     * new selection during binding.
     */
    public void setData(ArrayList<LocalMedia> data, ArrayList<LocalMedia> select) {
        this.mLocalMedias = data;
        this.mSelectImages = select;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onPictureItemClick( ArrayList<LocalMedia> imageGridData, ArrayList<LocalMedia> selectImages,
                                     int position, View itemView);
    }


}
