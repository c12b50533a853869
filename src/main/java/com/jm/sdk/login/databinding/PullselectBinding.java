/*
 * Binds the single ListView of the pullselect layout under a LinearLayout root. inflate creates
 * the tree and calls bind, which returns an instance only if the list is found and otherwise
 * throws a NullPointerException naming the missing ID.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jm.sdk.login.R;

public final class PullselectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView myList;

    /**
     * Private, so instances come only from bind, with myList already known to be non-null.
     */
    private PullselectBinding(@NonNull LinearLayout rootView, @NonNull ListView myList) {
        this.rootView = rootView;
        this.myList = myList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PullselectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PullselectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; the explicit addView does that, and a true
        // attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.pullselect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PullselectBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.myList;
            ListView myList = (ListView) rootView.findViewById(id);
            if (myList == null) {
                break missingId;
            }

            // The list was found, but this cast still throws ClassCastException if the layout root
            // is not a LinearLayout.
            return new PullselectBinding((LinearLayout) rootView, myList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
