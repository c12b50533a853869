/*
 * Empty package-private Fragment subclass that adds no behavior.
 */
package com.jd.sdk.imui.ui.base.sample;

import androidx.fragment.app.Fragment;

class TestFragment extends Fragment {

}
