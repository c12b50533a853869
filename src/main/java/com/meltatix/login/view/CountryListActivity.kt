/*
 * Shows a screen for picking a country or area from a searchable list and returns the chosen code
 * to the calling activity. On first composition it asks the view model for data, then observes
 * countryLiveData to build the rows. Every change to the search text, including clearing it, is
 * passed to filterCountries. Tapping a row puts that entry's areaCode into an Intent, sets it as
 * the result and finishes the activity. A null list value shows an empty view instead of the list.
 */
package com.meltatix.login.view

import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutDimens
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.NutFontFamilies
import com.jd.nut.components.theme.NutTypeScale
import com.jd.nut.components.theme.textDp
import com.jd.nut.components.ui.NutIcon
import com.jd.nut.components.ui.NutSearchBar
import com.jm.ui.components.JmNutNoDataEmptyView
import com.obdanor.nutcomponentwrap.NutNavBarWrap
import com.meltatix.base.JMBaseComposeActivity
import com.meltatix.login.viewmodel.CountryListViewModel
import logging.Logger3.log

/**
 * The view model comes from viewModels(), so it is scoped to this activity and kept across
 * configuration changes, while composition state is not.
 */
class CountryListActivity:JMBaseComposeActivity() {
    val viewModel: CountryListViewModel by  viewModels()

    @Preview
    @Composable
    fun ContentView(){

        // Keyed on Unit, so requestData runs once when ContentView enters composition and is not
        // repeated when typing triggers recomposition.
        LaunchedEffect(Unit) {
            viewModel.requestData()
        }
        // Starts from the LiveData's current value. It stays null until a value is set, which
        // selects the empty view below.
        val state = viewModel.countryLiveData.observeAsState()
        // Kept with remember, so the query outlives recompositions but is lost if the activity is
        // recreated.
        var text by remember { mutableStateOf("") }
        Column(modifier = Modifier
            .background(Color(0xFFF7F7F7)))
        {
            NutNavBarWrap(modifier = Modifier.background(NutColors.colorToken25), title = "选择国家/地区")

            val textStyle = TextStyle(color = NutColors.colorToken22,
                fontSize = textDp(14),
                textAlign = TextAlign.Left
            )
            val editIconTextStyle = TextStyle(color = NutColors.colorToken35,
                fontSize = textDp(14),
                fontFamily = NutFontFamilies(LocalContext.current).iconFontFamily
            )
            // The new value is assigned first and then read, so filterCountries always gets the
            // text just typed.
            NutSearchBar(text, {
                text = it
viewModel.filterCountries(text)
            }, placeholder = "请输入要选择的国家/地区",

                Modifier
                    .fillMaxWidth()
                    .background(NutColors.colorToken25)
                    .padding(horizontal = NutDimens.dimenStep04, vertical = NutDimens.dimenStep04),
                Modifier
                    .height(36.dp)
                    .background(NutColors.colorToken05, RoundedCornerShape(NutDimens.dimenStep08))
                    .padding(horizontal = NutLineHeights.lineHeightStep06, vertical = NutLineHeights.lineHeightStep02),
                leftIn = {},
                clearIcon = {
                    // icon resource id
                    NutIcon(2131822374,
                        iconSize = 16,
                        iconColor = NutColors.colorToken34,
                        modifier = Modifier.clickable {

                            // Clearing resets the field and sends the empty string to
                            // filterCountries, the same call as deleting the text by hand.
                            text = ""

                          viewModel.filterCountries(text)
                        }
                    )
                },
                textStyle = textStyle,
                placeholderTextStyle = editIconTextStyle,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    log { "input   done:$text" }
                })
            )

            Spacer(Modifier.height(8.dp))

            // Only null selects the empty view. An empty list takes the else branch and renders a
            // LazyColumn with no rows.
            if (state.value == null) {
                JmNutNoDataEmptyView()
            } else {
                LazyColumn(
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()) {
                    val datas = state
                    // The row count is the size of the observed list, or 0 when it is null. The
                    // lambda's index `it` is used to look up each row's entry.
                    items(datas.value?.size ?: 0) {

                        Row(Modifier.fillMaxWidth()
                            .height(52.dp)
                            .background(Color.White)
                            .padding(horizontal = 14.dp)
                            .clickable {
                                // A new empty Intent carries only the chosen code back to the
                                // caller.
                                val intent=Intent()
                                // getOrNull returns null for an index past the end of the list, so
                                // the caller then receives an empty string rather than an
                                // exception.
                                intent.putExtra("countryCode", datas.value?.getOrNull(it)?.areaCode?:"")
                                // The caller has to check for result code 4001 and read the
                                // "countryCode" extra. finish() then closes this screen.
                                setResult(4001,intent)
                                finish()
                            },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween)
                        {
                        // If the index no longer exists in the observed list, the name is shown
                        // blank rather than throwing.
                        Text(text =datas.value?.getOrNull(it)?.areaName?:"", Modifier.height(20.dp),
                            color = NutColors.colorToken22,
                            fontSize = NutTypeScale.captionSize
                            )
                        // The elvis is applied to the code before concatenation, so a missing
                        // entry renders "+" with an empty code. This row
                        // also reads viewModel.countryLiveData directly instead of the observed state, so it
                        // can differ from the name shown beside it.
                        Text(text = "+"+(viewModel.countryLiveData.value?.getOrNull(it)?.areaCode ?: ""), Modifier.height(20.dp),
                            color = NutColors.colorToken34,
                            fontSize = NutTypeScale.captionSize
                        )
                    }
                    }
                }
            }
        }
    }

    @Composable
    override fun GetView() {
        // Renders ContentView as the activity's whole UI.
        ContentView()
    }
}
