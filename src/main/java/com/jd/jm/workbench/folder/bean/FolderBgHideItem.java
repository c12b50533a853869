/*
 * Shrinks the inherited scale field from a given starting value to zero over 200 ms once hide is
 * called.
 */
package com.jd.jm.workbench.folder.bean;

import android.animation.ObjectAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class FolderBgHideItem extends PluginAnimItem {
    private ObjectAnimator animator;

    public FolderBgHideItem(RecyclerView.ViewHolder viewHolder, int pos, float startScale) {
        super(viewHolder, pos);
        this.scale = startScale;
        // The "scale" property is written through the inherited setScale; with a start of 1.2 the
        // field falls from 1.2 to 0.
        animator = ObjectAnimator.ofFloat(this,"scale",startScale, 0.f);
    }

    public void hide(){
        animator.setDuration(200);
        animator.setAutoCancel(true);
        animator.start();
    }
}
