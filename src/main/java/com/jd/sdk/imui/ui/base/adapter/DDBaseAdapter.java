/*
 * Base RecyclerView adapter that takes a LayoutInflater from the parent whenever a holder is
 * created, then passes creation to the subclass's getViewHolder. It also has ViewModel lookup
 * helpers for three scopes: the activity, a fragment's host activity, or the fragment itself. All
 * three helpers share one provider that is built on first use.
 */
package com.jd.sdk.imui.ui.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 基类的Adapter，所有自定义的Adapter必须继承本类
 *
 */
public abstract class DDBaseAdapter<VH extends DDBaseViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Built by whichever helper runs first and then reused by all three. The scope of that first
     * call stays in effect for later calls, even when they go through a different helper.
     */
    private ViewModelProvider mActivityProvider;

    protected LayoutInflater mLayoutInflater;

    protected <T extends ViewModel> T getActivityScopeViewModel(
            @NonNull AppCompatActivity fragment,
            @NonNull Class<T> modelClass) {
        if (mActivityProvider == null) {
            ViewModelStore viewModelStore = fragment.getViewModelStore();
            // The AndroidViewModelFactory gets the Application, so AndroidViewModel subclasses can
            // be built as well as plain ViewModels.
            mActivityProvider = new ViewModelProvider(viewModelStore, ViewModelProvider.AndroidViewModelFactory.getInstance(fragment.getApplication()));
        }
        return mActivityProvider.get(modelClass);
    }

    protected <T extends ViewModel> T getFragmentParentScopeViewModel(
            @NonNull Fragment fragment,
            @NonNull Class<T> modelClass) {
        if (mActivityProvider == null) {
            // The fragment must be attached. getActivity() returns null when it is not, and this
            // line throws.
            ViewModelStore viewModelStore = fragment.getActivity().getViewModelStore();
            mActivityProvider = new ViewModelProvider(viewModelStore,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(fragment.getActivity().getApplication()));
        }
        return mActivityProvider.get(modelClass);
    }

    protected <T extends ViewModel> T getFragmentScopeViewModel(
            @NonNull Fragment fragment,
            @NonNull Class<T> modelClass) {
        if (mActivityProvider == null) {
            ViewModelStore viewModelStore = fragment.getViewModelStore();
            // Models are kept in the fragment's own store. The factory still takes the Application
            // from the host activity, so the fragment must also be attached here.
            mActivityProvider = new ViewModelProvider(viewModelStore,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(fragment.getActivity().getApplication()));
        }
        return mActivityProvider.get(modelClass);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reset from the parent's context before each getViewHolder call, so subclasses can
        // inflate with mLayoutInflater inside that method.
        mLayoutInflater = LayoutInflater.from(parent.getContext());
        return getViewHolder(parent, viewType);
    }

    /**
     * Subclasses build the holder for viewType here and may use mLayoutInflater.
     */
    public abstract VH getViewHolder(@NonNull ViewGroup parent, int viewType);
}
