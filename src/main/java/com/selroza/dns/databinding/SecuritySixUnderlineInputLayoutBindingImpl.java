/*
 * Applies a day or night background to six underline input items in a row. The constructor takes
 * the root LinearLayout and the six SixUnderlineInputItemView children from a seven-slot
 * mapBindings array, clears their tags, and queues a first bind with invalidateAll. Later, the
 * data binding framework runs executeBindings. It takes and clears the dirty flags under the lock
 * and, when bit 0x1 is set, gives every item a drawable chosen by KeyboardUiMode.isDark(). No
 * variables or observable fields feed the binding, so a mode change reaches the views only after
 * another invalidateAll.
 */
package com.selroza.dns.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selroza.dns.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;

public class SecuritySixUnderlineInputLayoutBindingImpl extends SecuritySixUnderlineInputLayoutBinding  {

    /**
     * Both stay null and are passed unchanged to mapBindings, so no included layouts or extra
     * id-only views are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The six item fields hold bindings[1] to bindings[6] in order and are assigned once in the
     * constructor.
     */
    @NonNull
    private final com.selroza.generalKeyboard.views.SixUnderlineInputItemView mboundView1;
    @NonNull
    private final com.selroza.generalKeyboard.views.SixUnderlineInputItemView mboundView2;
    @NonNull
    private final com.selroza.generalKeyboard.views.SixUnderlineInputItemView mboundView3;
    @NonNull
    private final com.selroza.generalKeyboard.views.SixUnderlineInputItemView mboundView4;
    @NonNull
    private final com.selroza.generalKeyboard.views.SixUnderlineInputItemView mboundView5;
    @NonNull
    private final com.selroza.generalKeyboard.views.SixUnderlineInputItemView mboundView6;

    public SecuritySixUnderlineInputLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root LinearLayout and indexes 1 to 6 are the item views,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 0 matches onFieldChange, which observes nothing.
     */
    private SecuritySixUnderlineInputLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (com.selroza.generalKeyboard.views.SixUnderlineInputItemView) bindings[1];
        // Clears the tag that mapBindings used to find the view, now that the binding holds a
        // direct reference.
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.selroza.generalKeyboard.views.SixUnderlineInputItemView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.selroza.generalKeyboard.views.SixUnderlineInputItemView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.selroza.generalKeyboard.views.SixUnderlineInputItemView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.selroza.generalKeyboard.views.SixUnderlineInputItemView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.selroza.generalKeyboard.views.SixUnderlineInputItemView) bindings[6];
        this.mboundView6.setTag(null);
        // sixInputEndit is the root LinearLayout from bindings[0], handed to the superclass and
        // cleared like the items.
        this.sixInputEndit.setTag(null);
        // setRootTag links this binding to the root view so that later lookups on that view return
        // it. invalidateAll then queues the first pass so that the backgrounds are set before the
        // first draw.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the all-ones starting value with bit 0x1, the only bit executeBindings acts
        // on. The lock is the same one executeBindings takes when it reads and clears the flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from invalidateAll until executeBindings takes the flags and resets
            // them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored, and the result is true for any variableId.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so change notifications never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. An invalidateAll arriving during the
        // pass then sets a fresh bit for the next pass instead of being cleared by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {

            boolean dirtyTheme = KeyboardUiMode.isDark();
               
            if (dirtyTheme){
                
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x100L;
                dirtyFlags |= 0x400L;
                dirtyFlags |= 0x1000L;
            }else {
                
                dirtyFlags |= 0x2L;
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x200L;
                dirtyFlags |= 0x800L;
            }
        }
        // After invalidateAll, dirtyFlags is 0x1, so this block reapplies all six backgrounds.
        // With 0 nothing is touched.
        if ((dirtyFlags & 0x1L) != 0) {
            // each item gets the dark or the light underline background, depending on the keyboard mode
            int securityGeneralSixUnderlineItemBgDark;
            // isDark is asked again for each item, so the six items match unless the mode changes
            // between these calls.
            if(KeyboardUiMode.isDark()){
                 securityGeneralSixUnderlineItemBgDark = R.drawable.security_general_six_underline_item_bg_dark;
            }else{
                 securityGeneralSixUnderlineItemBgDark = R.drawable.security_general_six_underline_item_bg;
            }
            // getDrawableFromResource resolves the chosen id against the item view, and the
            // adapter sets the result as its background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, getDrawableFromResource(this.mboundView1,securityGeneralSixUnderlineItemBgDark));
            int securityGeneralSixUnderlineItemBgDark1;
            if(KeyboardUiMode.isDark()){
                 securityGeneralSixUnderlineItemBgDark1 = R.drawable.security_general_six_underline_item_bg_dark;
            }else{
                 securityGeneralSixUnderlineItemBgDark1 = R.drawable.security_general_six_underline_item_bg;
            }
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, getDrawableFromResource(this.mboundView2,securityGeneralSixUnderlineItemBgDark1));
            int securityGeneralSixUnderlineItemBgDark2;
            if(KeyboardUiMode.isDark()){
                 securityGeneralSixUnderlineItemBgDark2 = R.drawable.security_general_six_underline_item_bg_dark;
            }else{
                 securityGeneralSixUnderlineItemBgDark2 = R.drawable.security_general_six_underline_item_bg;
            }
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, getDrawableFromResource(this.mboundView3,securityGeneralSixUnderlineItemBgDark2));
            int securityGeneralSixUnderlineItemBgDark3;
            if(KeyboardUiMode.isDark()){
                 securityGeneralSixUnderlineItemBgDark3 = R.drawable.security_general_six_underline_item_bg_dark;
            }else{
                 securityGeneralSixUnderlineItemBgDark3 = R.drawable.security_general_six_underline_item_bg;
            }
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, getDrawableFromResource(this.mboundView4,securityGeneralSixUnderlineItemBgDark3));
            int securityGeneralSixUnderlineItemBgDark4;
            if(KeyboardUiMode.isDark()){
                 securityGeneralSixUnderlineItemBgDark4 = R.drawable.security_general_six_underline_item_bg_dark;
            }else{
                 securityGeneralSixUnderlineItemBgDark4 = R.drawable.security_general_six_underline_item_bg;
            }
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, getDrawableFromResource(this.mboundView5,securityGeneralSixUnderlineItemBgDark4));
            int securityGeneralSixUnderlineItemBgDark5;
            if(KeyboardUiMode.isDark()){
                 securityGeneralSixUnderlineItemBgDark5 = R.drawable.security_general_six_underline_item_bg_dark;
            }else{
                 securityGeneralSixUnderlineItemBgDark5 = R.drawable.security_general_six_underline_item_bg;
            }
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, getDrawableFromResource(this.mboundView6,securityGeneralSixUnderlineItemBgDark5));
        }
    }
    /**
     * The field initializer runs after the superclass constructor and before the constructor body,
     * whose invalidateAll replaces this value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
