package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat rows' holder base: the adapter calls onViewHolderCreated once and onBindViewHolder for each bind; the
 * resource getters read the holder's context.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected String TAG = BaseViewHolder.class.getSimpleName();
    private final Context mHolderContext;

    public BaseViewHolder(@NonNull Context context, @NonNull View itemView) {
        super(itemView);
        mHolderContext = context;
    }

    public abstract void onViewHolderCreated(View itemView);

    public abstract void onBindViewHolder(T data, int position);

    public Context getContext() {
        return mHolderContext;
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(mHolderContext, resId);
    }

    public float getDimension(int resId) {
        return mHolderContext.getResources().getDimension(resId);
    }

    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(mHolderContext, resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return mHolderContext.getString(resId, formatArgs);
    }
}
