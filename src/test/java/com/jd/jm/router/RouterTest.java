package com.jd.jm.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.router.RouteInfo;
import core.RouteResolver;

import com.obdanor.scan.ScanHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The router finds a screen by its @DorsaLiaUri path or its module's route table, from the table the build writes. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    private Activity from;

    @Before
    public void setUp() {
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void pathOfAScreenInTheBuildOpensItWithItsExtras() {
        Bundle extras = new Bundle();
        extras.putString("historyKey", "homeScan");
        Router.buildPostcard(from, "/obdanor/ScanHistory").withExtras(extras).navigate();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ScanHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("homeScan", next.getStringExtra("historyKey"));
    }

    @Test
    public void eachPathOfTheModulesTablesResolvesToItsClass() throws Exception {
        // the paths whose classes the tree does not hold (README, "How the build works")
        List<String> absent = Arrays.asList("/JmMiniProgram/JmMiniSetActivity", "/jmp/JSBottomSheetActivity",
                "/JmWebview/JMMqSnoChatWebActivity", "/obdanor/PermissionDialogActivity", "/obdanor/ScanFlashSetting",
                "/SystemSet/JmSysSettingWebActivity", "/setting/openSettings");
        Pattern route = Pattern.compile("new RouteInfo\\(\"[^\"]*\",\\s*\"[^\"]*\",\\s*\"([^\"]*)\",\\s*(\\w+)\\.class");
        List<String> lost = new ArrayList<>();
        int paths = 0;
        for (File table : new File("src/main/java/com/jd/jm/router/gen").listFiles((d, n) -> n.startsWith("JRouterInit_"))) {
            String text = new String(Files.readAllBytes(table.toPath()), UTF_8);
            for (Matcher m = route.matcher(text); m.find(); paths++) {
                Matcher imported = Pattern.compile("import ([\\w.]+\\." + m.group(2) + ");").matcher(text);
                String cls = imported.find() ? imported.group(1) : m.group(2);
                RouteInfo info = RouteResolver.findRoute(Uri.parse(m.group(1)));
                if (!absent.contains(m.group(1)) && (info == null || !info.getAnnotatedClass().getName().equals(cls))) {
                    lost.add(m.group(1) + " " + cls + " -> " + (info == null ? null : info.getAnnotatedClass().getName()));
                }
            }
        }
        assertEquals(68, paths);
        assertEquals(Collections.emptyList(), lost);
    }

    @Test
    public void unknownPathStartsNothing() {
        Router.buildPostcard(from, "/nowhere/Page").navigate();
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
