/*
 * Grows the inherited scale field from 1 to 1.2 over 200 ms when show is called, the reverse
 * direction of the hide item.
 */
package com.jd.jm.workbench.folder.bean;

import android.animation.ObjectAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class FolderBgShowItem extends PluginAnimItem {
    private ObjectAnimator animator;

    public FolderBgShowItem(RecyclerView.ViewHolder viewHolder, int pos) {
        super(viewHolder, pos);
        this.scale = 1.f;
        animator = ObjectAnimator.ofFloat(this,"scale", 1.f,1.2f);
    }

    public void show(){
        animator.setDuration(200);
        // Auto-cancel makes this animator stop any other running ObjectAnimator on the same object
        // and property when it starts.
        animator.setAutoCancel(true);
        animator.start();
    }
}
