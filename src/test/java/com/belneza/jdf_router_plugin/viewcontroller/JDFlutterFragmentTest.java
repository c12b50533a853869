package com.belneza.jdf_router_plugin.viewcontroller;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.android.FlutterView;

/** The Flutter container fragment, attached to a host activity: it shows a Flutter view on an engine started at the host's container url. */
@RunWith(RobolectricTestRunner.class)
public class JDFlutterFragmentTest {

    @Test
    public void showsTheContainerUrlInAFlutterView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtra("url", "/orders");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        JDFlutterFragment fragment = new JDFlutterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        FlutterView view = (FlutterView) fragment.getView();
        assertEquals("/orders", view.getAttachedFlutterEngine().getNavigationChannel().getInitialRoute());
    }
}
