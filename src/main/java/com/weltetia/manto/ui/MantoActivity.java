package com.weltetia.manto.ui;

import androidx.fragment.app.FragmentActivity;

/** Base of the mini-program screens. */
public class MantoActivity extends FragmentActivity {
}
