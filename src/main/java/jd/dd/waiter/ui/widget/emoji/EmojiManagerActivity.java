package jd.dd.waiter.ui.widget.emoji;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dd.ddui.databinding.ActivityEmojiManagerBinding;
import jd.dd.database.framework.dbtable.TbEmoji;
import jd.dd.emoji.EmojiHttpCallback;
import jd.dd.emoji.TEmojiUpdateRequest;
import jd.dd.waiter.db.EmojiDbHelper;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * A custom emoji group's emojis (the emoji board's add cell: extras EMOJI_PIN_KEY, EMOJI_GROUP_ID_KEY,
 * EMOJI_GROUP_NAME_KEY; request 1019): the group's emojis kept on the device, a tap marks one, 删除 removes
 * the marked ones on the server (delEmojiList, which drops them from the store) and answers RESULT_OK so
 * the board reloads.
 */
public class EmojiManagerActivity extends DDBaseImmersiveActivity {
    private final List<TbEmoji> mEmojis = new ArrayList<>();
    private final List<TbEmoji> mMarked = new ArrayList<>();
    private ActivityEmojiManagerBinding mBinding;
    private String mMyPin;
    private long mGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        mMyPin = extras.getString("EMOJI_PIN_KEY");
        String groupId = extras.getString("EMOJI_GROUP_ID_KEY");
        mGroupId = TextUtils.isEmpty(groupId) ? 0 : Long.parseLong(groupId);
        mBinding = ActivityEmojiManagerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        String name = extras.getString("EMOJI_GROUP_NAME_KEY");
        mBinding.textView1.setText(TextUtils.isEmpty(name) ? "表情管理" : name);
        mBinding.textView2.setOnClickListener(v -> deleteMarked());
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mBinding.recyclerView.setAdapter(new EmojiGrid());
        showCount();
        load();
    }

    private void load() {
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(() -> {
            List<TbEmoji> emojis = EmojiDbHelper.getEmojiListByPin(mMyPin, mGroupId);
            runOnUiThread(() -> {
                mEmojis.clear();
                if (emojis != null) {
                    mEmojis.addAll(emojis);
                }
                mMarked.retainAll(mEmojis);
                showCount();
                mBinding.recyclerView.getAdapter().notifyDataSetChanged();
            });
        });
    }

    private void showCount() {
        mBinding.textView2.setText("删除(" + mMarked.size() + ")");
    }

    private void deleteMarked() {
        if (mMarked.isEmpty()) {
            return;
        }
        showRequestDialog();
        new TEmojiUpdateRequest(TEmojiUpdateRequest.DEL_LIST_METHOD, mMyPin, new ArrayList<>(mMarked),
                new EmojiHttpCallback() {
                    @Override
                    public void onSuccess(Object params) {
                        runOnUiThread(() -> {
                            dismissRequestDialog();
                            mMarked.clear();
                            setResult(Activity.RESULT_OK);
                            load();
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        runOnUiThread(() -> {
                            dismissRequestDialog();
                            showMsg(TextUtils.isEmpty(msg) ? "删除失败" : msg);
                        });
                    }
                }).execute();
    }

    private class EmojiGrid extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final TbEmoji emoji = mEmojis.get(position);
            ImageView view = (ImageView) holder.itemView;
            ImageLoader.getInstance().displayImage(view, emoji.url);
            view.setColorFilter(mMarked.contains(emoji) ? Color.argb(96, 0, 0, 0) : Color.TRANSPARENT);
            view.setOnClickListener(v -> {
                if (!mMarked.remove(emoji)) {
                    mMarked.add(emoji);
                }
                showCount();
                notifyItemChanged(holder.getBindingAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return mEmojis.size();
        }
    }
}
