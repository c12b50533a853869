package com.jd.sdk.imui.widget.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imlogic.repository.bean.IndexableBean;
import com.jd.sdk.imui.widget.indexablerv.database.DataObserver;
import com.jd.sdk.imui.widget.indexablerv.database.HeaderFooterDataObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A list grouped by letter: the header adapters' rows first, then the content adapter's items
 * under a title row for each first letter of their index field (A to Z, then #), with an index
 * bar on the right whose letters scroll the list to their group, and a bubble showing the letter
 * being touched.
 * <p>
 * Compare modes: {@link #MODE_FIRST_LETTER} sorts each group's items by the whole index field,
 * {@link #MODE_ALL_LETTERS} sorts all items by it before grouping, {@link #MODE_NONE} keeps the
 * order the items were given in within each group.
 */
public class IndexableLayout extends FrameLayout {
    public static final int MODE_FIRST_LETTER = 0;
    public static final int MODE_ALL_LETTERS = 1;
    public static final int MODE_NONE = 2;

    private static final String OTHER_LETTER = "#";
    private static final int TYPE_TITLE = Integer.MAX_VALUE - 1;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 2;

    private final RecyclerView mRecyclerView;
    private final IndexBar mIndexBar;
    private final TextView mOverlay;
    private final RealAdapter mRealAdapter = new RealAdapter();
    private final List<IndexableHeaderAdapter<?>> mHeaderAdapters = new ArrayList<>();
    private IndexableAdapter<? extends IndexableBean> mAdapter;
    private int mCompareMode = MODE_FIRST_LETTER;
    private boolean mShowAllLetter = true;
    private boolean mShowSearchIcon;

    private final DataObserver mDataObserver = new DataObserver() {
        @Override
        public void onInited() {
            rebuild();
        }

        @Override
        public void onChanged() {
            mRealAdapter.notifyDataSetChanged();
        }
    };

    private final HeaderFooterDataObserver<IndexableHeaderAdapter<?>> mHeaderObserver =
            new HeaderFooterDataObserver<IndexableHeaderAdapter<?>>() {
                @Override
                public void onChanged() {
                    rebuild();
                }
            };

    public IndexableLayout(@NonNull Context context) {
        this(context, null);
    }

    public IndexableLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mRealAdapter);
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndexBar = new IndexBar(context);
        LayoutParams barParams = new LayoutParams(dp(24), ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        addView(mIndexBar, barParams);

        mOverlay = new TextView(context);
        mOverlay.setTextColor(Color.WHITE);
        mOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        mOverlay.setGravity(Gravity.CENTER);
        mOverlay.setVisibility(GONE);
        LayoutParams overlayParams = new LayoutParams(dp(72), dp(72));
        overlayParams.gravity = Gravity.CENTER;
        addView(mOverlay, overlayParams);
        setOverlayStyle_MaterialDesign(Color.GRAY);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setCompareMode(int mode) {
        mCompareMode = mode;
        rebuild();
    }

    /** The touched letter's bubble: a round shape of the given colour. */
    public void setOverlayStyle_MaterialDesign(int color) {
        GradientDrawable bubble = new GradientDrawable();
        bubble.setShape(GradientDrawable.OVAL);
        bubble.setColor(color);
        mOverlay.setBackground(bubble);
    }

    /** Whether the index bar shows every letter, or only those that have items. */
    public void showAllLetter(boolean showAllLetter) {
        mShowAllLetter = showAllLetter;
        rebuild();
    }

    /** Whether the index bar starts with the headers' letters (such as the search entry's ☆). */
    public void showSearchIcon(boolean showSearchIcon) {
        mShowSearchIcon = showSearchIcon;
        rebuild();
    }

    public void setIndexBarVisibility(boolean visible) {
        mIndexBar.setVisibility(visible ? VISIBLE : GONE);
    }

    public <T extends IndexableBean> void setAdapter(IndexableAdapter<T> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataObserver(mDataObserver);
        }
        rebuild();
    }

    public void addHeaderAdapter(IndexableHeaderAdapter<?> adapter) {
        if (adapter == null || mHeaderAdapters.contains(adapter)) {
            return;
        }
        mHeaderAdapters.add(adapter);
        adapter.registerDataObserver(mHeaderObserver);
        rebuild();
    }

    public void removeHeaderAdapter(IndexableHeaderAdapter<?> adapter) {
        if (adapter == null || !mHeaderAdapters.remove(adapter)) {
            return;
        }
        adapter.unregisterDataObserver(mHeaderObserver);
        rebuild();
    }

    /** The letter group an index field falls in: its first letter, upper case, or #. */
    static String letterOf(String indexField) {
        if (indexField == null || indexField.trim().isEmpty()) {
            return OTHER_LETTER;
        }
        char first = Character.toUpperCase(indexField.trim().charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHER_LETTER;
    }

    private void rebuild() {
        List<Row> rows = new ArrayList<>();
        List<String> letters = new ArrayList<>();
        Map<String, Integer> letterPositions = new LinkedHashMap<>();

        for (IndexableHeaderAdapter<?> header : mHeaderAdapters) {
            if (header.getItems().isEmpty()) {
                continue;
            }
            if (header.getIndex() != null && !header.getIndex().isEmpty()
                    && !letterPositions.containsKey(header.getIndex())) {
                letterPositions.put(header.getIndex(), rows.size());
                if (mShowSearchIcon || header.getIndex().length() == 1
                        && Character.isLetter(header.getIndex().charAt(0))) {
                    letters.add(header.getIndex());
                }
            }
            if (header.getIndexTitle() != null && mAdapter != null) {
                rows.add(Row.title(header.getIndexTitle()));
            }
            List<?> items = header.getItems();
            for (int i = 0; i < items.size(); i++) {
                rows.add(Row.header(header, i));
            }
        }

        if (mAdapter != null) {
            List<? extends IndexableBean> items = mAdapter.getItems();
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                order.add(i);
            }
            if (mCompareMode != MODE_NONE) {
                Collections.sort(order, (a, b) -> indexField(items.get(a)).compareTo(indexField(items.get(b))));
            }
            Map<String, List<Integer>> groups = new LinkedHashMap<>();
            for (char c = 'A'; c <= 'Z'; c++) {
                groups.put(String.valueOf(c), new ArrayList<>());
            }
            groups.put(OTHER_LETTER, new ArrayList<>());
            for (int position : order) {
                groups.get(letterOf(items.get(position).getFieldIndexBy())).add(position);
            }
            for (Map.Entry<String, List<Integer>> group : groups.entrySet()) {
                String letter = group.getKey();
                if (group.getValue().isEmpty()) {
                    if (mShowAllLetter) {
                        letters.add(letter);
                    }
                    continue;
                }
                letters.add(letter);
                if (!letterPositions.containsKey(letter)) {
                    letterPositions.put(letter, rows.size());
                }
                rows.add(Row.title(letter));
                for (int position : group.getValue()) {
                    rows.add(Row.content(position));
                }
            }
        }
        mRealAdapter.setRows(rows);
        mIndexBar.setLetters(letters, letterPositions);
    }

    private static String indexField(IndexableBean bean) {
        String field = bean.getFieldIndexBy();
        return field == null ? "" : field.toUpperCase(Locale.ROOT);
    }

    private void scrollToLetter(String letter, Integer position) {
        mOverlay.setText(letter);
        mOverlay.setVisibility(VISIBLE);
        if (position == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** One row of the list: a title, a header's item or a content item. */
    private static final class Row {
        final int kind;
        final String title;
        final IndexableHeaderAdapter<?> header;
        final int position;

        private Row(int kind, String title, IndexableHeaderAdapter<?> header, int position) {
            this.kind = kind;
            this.title = title;
            this.header = header;
            this.position = position;
        }

        static Row title(String title) {
            return new Row(TYPE_TITLE, title, null, -1);
        }

        static Row header(IndexableHeaderAdapter<?> header, int position) {
            return new Row(header.getItemViewType(), null, header, position);
        }

        static Row content(int position) {
            return new Row(TYPE_CONTENT, null, null, position);
        }
    }

    private final class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Row> mRows = new ArrayList<>();

        void setRows(List<Row> rows) {
            mRows = rows;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).kind;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                return mAdapter.onCreateContentViewHolder(parent);
            }
            for (IndexableHeaderAdapter<?> header : mHeaderAdapters) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("no header adapter of view type " + viewType);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = mRows.get(position);
            if (row.kind == TYPE_TITLE) {
                mAdapter.onBindTitleViewHolder(holder, row.title);
                holder.itemView.setOnClickListener(null);
                return;
            }
            if (row.kind == TYPE_CONTENT) {
                IndexableAdapter adapter = mAdapter;
                Object entity = adapter.getItems().get(row.position);
                adapter.onBindContentViewHolder(holder, (IndexableBean) entity);
                holder.itemView.setOnClickListener(v -> {
                    IndexableAdapter.OnItemContentClickListener listener = adapter.getOnItemContentClickListener();
                    int current = holder.getBindingAdapterPosition();
                    if (listener != null && current != RecyclerView.NO_POSITION) {
                        listener.onItemClick(v, row.position, current, entity);
                    }
                });
                return;
            }
            IndexableHeaderAdapter header = row.header;
            Object entity = header.getItems().get(row.position);
            header.onBindContentViewHolder(holder, entity);
            holder.itemView.setOnClickListener(v -> {
                IndexableHeaderAdapter.OnItemHeaderClickListener listener = header.getOnItemHeaderClickListener();
                int current = holder.getBindingAdapterPosition();
                if (listener != null && current != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, current, entity);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }

    /** The letters on the right; touching one scrolls to its group while the bubble shows it. */
    private final class IndexBar extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> mLetters = new ArrayList<>();
        private Map<String, Integer> mPositions = new LinkedHashMap<>();
        private final int mLetterHeight;

        IndexBar(Context context) {
            super(context);
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
            mLetterHeight = dp(16);
        }

        void setLetters(List<String> letters, Map<String, Integer> positions) {
            mLetters = letters;
            mPositions = positions;
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = mLetterHeight * mLetters.size();
            setMeasuredDimension(resolveSize(dp(24), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float x = getWidth() / 2f;
            for (int i = 0; i < mLetters.size(); i++) {
                float y = mLetterHeight * i + mLetterHeight * 0.75f;
                canvas.drawText(mLetters.get(i), x, y, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mLetters.isEmpty()) {
                return false;
            }
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mOverlay.setVisibility(GONE);
                return true;
            }
            int index = Math.max(0, Math.min(mLetters.size() - 1, (int) (event.getY() / mLetterHeight)));
            String letter = mLetters.get(index);
            scrollToLetter(letter, mPositions.get(letter));
            return true;
        }
    }
}
