/*
 * Holds a list of JSON arrays in a public field on an AndroidX ViewModel.
 */
package com.jd.taronative.litho.jsonstyle.widget.recycler.data;

import androidx.lifecycle.ViewModel;

import java.util.List;

import org.json.JSONArray;

public class RecyclerViewModel extends ViewModel {
    public List<JSONArray> jsonArrays;
}
