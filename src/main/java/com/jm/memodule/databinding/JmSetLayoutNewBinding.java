/*
 * Binds a large layout whose root is a ScrollView, exposing 38 required descendants as typed
 * fields: five ImageViews, four label TextViews, nineteen RelativeLayout rows, three SwitchViews
 * and seven value TextViews. inflate loads the layout and passes its root to bind. bind resolves
 * every view by id in one long fixed sequence and constructs the instance only when all are
 * present. If any view is absent, bind throws naming the first missing id, so the layout and this
 * class must declare exactly the same set of ids and types.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.SwitchView;

public final class JmSetLayoutNewBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Fields are declared in the same order that bind looks them up and the constructor receives
     * them, which is why icons, labels and rows are interleaved and not grouped by type.
     */
    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final TextView labelOne;

    /**
     * rowOne to rowNineteen are all RelativeLayouts and all required: removing any of them from
     * the layout, or changing its type, makes bind fail for the whole screen.
     */
    @NonNull
    public final RelativeLayout rowOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final ImageView iconFour;

    @NonNull
    public final ImageView iconFive;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final RelativeLayout rowTwo;

    @NonNull
    public final RelativeLayout rowThree;

    @NonNull
    public final RelativeLayout rowFour;

    @NonNull
    public final RelativeLayout rowFive;

    @NonNull
    public final RelativeLayout rowSix;

    @NonNull
    public final RelativeLayout rowSeven;

    @NonNull
    public final RelativeLayout rowEight;

    @NonNull
    public final RelativeLayout rowNine;

    @NonNull
    public final RelativeLayout rowTen;

    @NonNull
    public final RelativeLayout rowEleven;

    @NonNull
    public final RelativeLayout rowTwelve;

    @NonNull
    public final RelativeLayout rowThirteen;

    @NonNull
    public final RelativeLayout rowFourteen;

    @NonNull
    public final RelativeLayout rowFifteen;

    @NonNull
    public final RelativeLayout rowSixteen;

    @NonNull
    public final RelativeLayout rowSeventeen;

    @NonNull
    public final RelativeLayout rowEighteen;

    @NonNull
    public final RelativeLayout rowNineteen;

    /**
     * SwitchView is a class from another package. bind only checks that a view with the id exists
     * and casts it to this type; it relies on nothing else about it.
     */
    @NonNull
    public final SwitchView switchOne;

    @NonNull
    public final SwitchView switchTwo;

    /**
     * valueOne sits between switchTwo and switchThree because the fields follow the lookup order
     * in bind.
     */
    @NonNull
    public final TextView valueOne;

    @NonNull
    public final SwitchView switchThree;

    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final TextView valueThree;

    @NonNull
    public final TextView valueFour;

    @NonNull
    public final TextView valueFive;

    @NonNull
    public final TextView valueSix;

    @NonNull
    public final TextView valueSeven;

    /**
     * The constructor is private, so instances come only from bind, after every lookup has
     * returned non-null. Many parameters share a type, such as nineteen RelativeLayouts and eleven
     * TextViews. Any reordering here or in the call from bind still compiles but assigns views to
     * the wrong fields, so both places must change together.
     */
    private JmSetLayoutNewBinding(@NonNull ScrollView rootView, @NonNull ImageView iconOne,
            @NonNull TextView labelOne, @NonNull RelativeLayout rowOne, @NonNull ImageView iconTwo,
            @NonNull ImageView iconThree, @NonNull TextView labelTwo, @NonNull ImageView iconFour,
            @NonNull ImageView iconFive, @NonNull TextView labelThree, @NonNull TextView labelFour,
            @NonNull RelativeLayout rowTwo, @NonNull RelativeLayout rowThree,
            @NonNull RelativeLayout rowFour, @NonNull RelativeLayout rowFive,
            @NonNull RelativeLayout rowSix, @NonNull RelativeLayout rowSeven,
            @NonNull RelativeLayout rowEight, @NonNull RelativeLayout rowNine,
            @NonNull RelativeLayout rowTen, @NonNull RelativeLayout rowEleven,
            @NonNull RelativeLayout rowTwelve, @NonNull RelativeLayout rowThirteen,
            @NonNull RelativeLayout rowFourteen, @NonNull RelativeLayout rowFifteen,
            @NonNull RelativeLayout rowSixteen, @NonNull RelativeLayout rowSeventeen,
            @NonNull RelativeLayout rowEighteen, @NonNull RelativeLayout rowNineteen,
            @NonNull SwitchView switchOne, @NonNull SwitchView switchTwo,
            @NonNull TextView valueOne, @NonNull SwitchView switchThree,
            @NonNull TextView valueTwo, @NonNull TextView valueThree,
            @NonNull TextView valueFour, @NonNull TextView valueFive, @NonNull TextView valueSix,
            @NonNull TextView valueSeven) {
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.labelOne = labelOne;
        this.rowOne = rowOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelTwo = labelTwo;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.rowEleven = rowEleven;
        this.rowTwelve = rowTwelve;
        this.rowThirteen = rowThirteen;
        this.rowFourteen = rowFourteen;
        this.rowFifteen = rowFifteen;
        this.rowSixteen = rowSixteen;
        this.rowSeventeen = rowSeventeen;
        this.rowEighteen = rowEighteen;
        this.rowNineteen = rowNineteen;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.valueOne = valueOne;
        this.switchThree = switchThree;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
    }

    /**
     * Returns the ScrollView root; every public field is a descendant of it, found by id.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static JmSetLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the root gets no layout params from a parent
        // until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JmSetLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, then adds the root by hand when asked, so the parent's layout
        // params still apply. attachToParent true requires a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(2131494501, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs 38 lookups in a fixed sequence and stops at the first miss, so a layout missing several
     * views reports only the earliest one in this sequence, not all of them.
     */
    @NonNull
    public static JmSetLayoutNewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            // Each step assigns id before the lookup, so on a miss the break leaves exactly the id
            // of the failing view for the message built after the block.
            id = 2131297688;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself. Its generic result is cast to the declared type, so a view with the right id
            // but the wrong class throws ClassCastException instead of reaching the break.
            ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = 2131297689;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = 2131297690;
            RelativeLayout rowOne = ViewBindings.findChildViewById(rootView, id);
            if (rowOne == null) {
                break missingId;
            }

            id = 2131297766;
            ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = 2131299245;
            ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = 2131301249;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = 2131301667;
            ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
            if (iconFour == null) {
                break missingId;
            }

            id = 2131301682;
            ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
            if (iconFive == null) {
                break missingId;
            }

            id = 2131302423;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = 2131302425;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            // The ids are not looked up in strictly rising order; the order only decides which
            // missing view gets reported first.
            id = 2131302440;
            RelativeLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = 2131302442;
            RelativeLayout rowThree = ViewBindings.findChildViewById(rootView, id);
            if (rowThree == null) {
                break missingId;
            }

            id = 2131302443;
            RelativeLayout rowFour = ViewBindings.findChildViewById(rootView, id);
            if (rowFour == null) {
                break missingId;
            }

            id = 2131302446;
            RelativeLayout rowFive = ViewBindings.findChildViewById(rootView, id);
            if (rowFive == null) {
                break missingId;
            }

            id = 2131302447;
            RelativeLayout rowSix = ViewBindings.findChildViewById(rootView, id);
            if (rowSix == null) {
                break missingId;
            }

            id = 2131302452;
            RelativeLayout rowSeven = ViewBindings.findChildViewById(rootView, id);
            if (rowSeven == null) {
                break missingId;
            }

            id = 2131302457;
            RelativeLayout rowEight = ViewBindings.findChildViewById(rootView, id);
            if (rowEight == null) {
                break missingId;
            }

            id = 2131302458;
            RelativeLayout rowNine = ViewBindings.findChildViewById(rootView, id);
            if (rowNine == null) {
                break missingId;
            }

            id = 2131302475;
            RelativeLayout rowTen = ViewBindings.findChildViewById(rootView, id);
            if (rowTen == null) {
                break missingId;
            }

            // This id is lower than the one checked just before it. If both views were missing,
            // rowTen would be reported, because it is checked first.
            id = 2131302438;
            RelativeLayout rowEleven = ViewBindings.findChildViewById(rootView, id);
            if (rowEleven == null) {
                break missingId;
            }

            id = 2131302439;
            RelativeLayout rowTwelve = ViewBindings.findChildViewById(rootView, id);
            if (rowTwelve == null) {
                break missingId;
            }

            id = 2131302476;
            RelativeLayout rowThirteen = ViewBindings.findChildViewById(rootView, id);
            if (rowThirteen == null) {
                break missingId;
            }

            id = 2131302477;
            RelativeLayout rowFourteen = ViewBindings.findChildViewById(rootView, id);
            if (rowFourteen == null) {
                break missingId;
            }

            id = 2131302479;
            RelativeLayout rowFifteen = ViewBindings.findChildViewById(rootView, id);
            if (rowFifteen == null) {
                break missingId;
            }

            id = 2131302490;
            RelativeLayout rowSixteen = ViewBindings.findChildViewById(rootView, id);
            if (rowSixteen == null) {
                break missingId;
            }

            id = 2131302621;
            RelativeLayout rowSeventeen = ViewBindings.findChildViewById(rootView, id);
            if (rowSeventeen == null) {
                break missingId;
            }

            id = 2131302624;
            RelativeLayout rowEighteen = ViewBindings.findChildViewById(rootView, id);
            if (rowEighteen == null) {
                break missingId;
            }

            id = 2131302631;
            RelativeLayout rowNineteen = ViewBindings.findChildViewById(rootView, id);
            if (rowNineteen == null) {
                break missingId;
            }

            // The three SwitchView lookups follow the same pattern. A plain view at one of these
            // ids fails with ClassCastException, not the missing-view error.
            id = 2131302778;
            SwitchView switchOne = ViewBindings.findChildViewById(rootView, id);
            if (switchOne == null) {
                break missingId;
            }

            id = 2131302779;
            SwitchView switchTwo = ViewBindings.findChildViewById(rootView, id);
            if (switchTwo == null) {
                break missingId;
            }

            id = 2131303297;
            TextView valueOne = ViewBindings.findChildViewById(rootView, id);
            if (valueOne == null) {
                break missingId;
            }

            id = 2131303313;
            SwitchView switchThree = ViewBindings.findChildViewById(rootView, id);
            if (switchThree == null) {
                break missingId;
            }

            id = 2131303902;
            TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
            if (valueTwo == null) {
                break missingId;
            }

            id = 2131303910;
            TextView valueThree = ViewBindings.findChildViewById(rootView, id);
            if (valueThree == null) {
                break missingId;
            }

            id = 2131304272;
            TextView valueFour = ViewBindings.findChildViewById(rootView, id);
            if (valueFour == null) {
                break missingId;
            }

            id = 2131304391;
            TextView valueFive = ViewBindings.findChildViewById(rootView, id);
            if (valueFive == null) {
                break missingId;
            }

            id = 2131304528;
            TextView valueSix = ViewBindings.findChildViewById(rootView, id);
            if (valueSix == null) {
                break missingId;
            }

            // This is the last required lookup. Reaching the constructor call below means all 38
            // views were found.
            id = 2131304901;
            TextView valueSeven = ViewBindings.findChildViewById(rootView, id);
            if (valueSeven == null) {
                break missingId;
            }

            // rootView is cast to ScrollView only here, after all lookups, so a root of the wrong
            // type is detected only when every child id exists.
            return new JmSetLayoutNewBinding((ScrollView) rootView, iconOne, labelOne, rowOne,
                    iconTwo, iconThree, labelTwo, iconFour, iconFive, labelThree, labelFour,
                    rowTwo, rowThree, rowFour, rowFive, rowSix, rowSeven, rowEight, rowNine, rowTen,
                    rowEleven, rowTwelve, rowThirteen, rowFourteen, rowFifteen, rowSixteen,
                    rowSeventeen, rowEighteen, rowNineteen, switchOne, switchTwo, valueOne,
                    switchThree, valueTwo, valueThree, valueFour, valueFive, valueSix, valueSeven);
        }
        // Example: if every view down to rowNineteen exists but switchOne does not, id holds
        // switchOne's id. The message then ends with that id's full name in package:type/entry
        // form. An id unknown to the resources would make getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
