/*
 * Maps a layout whose only looked-up view is a ComposeView. inflate builds the tree and bind
 * checks for that view before casting the root to ConstraintLayout.
 */
package com.jm.jmsearch.databinding;

public final class ItemAiAnswerBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Only located here; this class sets no composition content on it.
     */
    @androidx.annotation.NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    private ItemAiAnswerBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull androidx.compose.ui.platform.ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @androidx.annotation.NonNull
    public static ItemAiAnswerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root to parent only when asked; parent must then
     * be non-null.
     */
    @androidx.annotation.NonNull
    public static ItemAiAnswerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(2131493967, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemAiAnswerBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        id = 2131297520;
        // A missing ComposeView leaves the branch below and reaches the throw, which names this
        // ID's resource.
        androidx.compose.ui.platform.ComposeView composeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (composeView != null) {
            return new ItemAiAnswerBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, composeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
