/*
 * Hosts an ArMakeupView and exposes makeup operations that forward to a MakeupHelper built on the
 * view's GLRender. onCreateView inflates the layout and finds the view. onActivityCreated then
 * takes its GLRender, hooks the render-ready callback to the listener given through
 * setReadyListener, and creates the helper. Until both have run, the three fields are null, so
 * each apply, clear and load method checks them first and only logs and returns when any is
 * missing. The pattern-based eye methods also pick one pattern from the given color before
 * forwarding.
 */
package com.jd.jdfacetracker;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jd.lib.armakeup.jack.utils.AmLog;
import com.jd.lib.armakeup.model.ArMakeupColor;
import com.jd.lib.armakeup.model.EyeShadowPatternData;
import com.jd.lib.armakeup.utils.MakeupPaths;
import com.jd.lib.makeup.ArMakeupView;
import com.jd.lib.makeup.GLRender;
import com.jd.lib.makeup.MakeupHelper;

import java.util.ArrayList;
import java.util.HashMap;

import listener.OnFaceTrackerReadyListener;

public class FaceTrackerFragment extends Fragment {
    final String fragmentLogTag = "FaceTrackerFragment";
    // Maps the app's makeup type ids to the type ids used by MakeupHelper
    private final HashMap<Integer, Integer> makeupTypeMap = new HashMap<Integer, Integer>() {
        {
            // Keys are not contiguous, so translation goes through the map: clearSingleMakeup(10)
            // sends 2 to MakeupHelper, and clearSingleMakeup(7) sends 4.
            put(1, 0);
            put(2, 1);
            put(10, 2);
            put(4, 3);
            put(7, 4);
            put(9, 5);
            put(8, 6);
        }
    };
    /**
     * Set in onCreateView, and the GLRender is read from it in onActivityCreated.
     */
    private ArMakeupView arMakeupView;
    /**
     * Obtained from arMakeupView in onActivityCreated rather than created here, and exposed
     * through getGlRender.
     */
    private GLRender glRender;

    /**
     * May be set at any time, because the render callback reads this field only when it fires, so
     * a listener set after onActivityCreated is still notified.
     */
    private OnFaceTrackerReadyListener readyListener;
    /**
     * Created in onActivityCreated around glRender, and every forwarded makeup, clear and load
     * call goes through it.
     */
    private MakeupHelper makeupHelper;

    /**
     * The framework recreates fragments through a public no-argument constructor, so no state is
     * passed in here.
     */
    public FaceTrackerFragment() {
        // Required empty public constructor
    }

    public void applyBeauty(boolean isFullWhitening) {
        // This guard is shared by the makeup methods: a call made before onActivityCreated is
        // dropped with a debug log, not queued for later.
        if (glRender == null || arMakeupView == null || makeupHelper == null) {
            AmLog.d(fragmentLogTag, "##### applyBeauty - RLRender or ArMakeupView is null");
            return;
        }
        makeupHelper.applyBeauty(isFullWhitening);
    }

    public void applyBlusher(String colorHexStr, int intensity) {
        if (glRender == null || arMakeupView == null || makeupHelper == null) {
            AmLog.d(fragmentLogTag, "##### applyBlusher - RLRender or ArMakeupView is null");
            return;
        }
        makeupHelper.applyBlusher(colorHexStr, intensity);
    }

    public void applyEyeContact(final String resourceDir, int intensity) {
        if (glRender == null || arMakeupView == null || makeupHelper == null) {
            AmLog.d(fragmentLogTag, "##### applyEyeContact - RLRender or ArMakeupView is null");
            return;
        }

        makeupHelper.applyEyeContact(resourceDir, intensity);
    }

    /**
     * Forwards the color's value with the intensity and pattern name of the chosen pattern, and
     * resources come from the type directory MakeupPaths gives for 9.
     */
    public void applyEyelash(ArMakeupColor arMakeupColor, int patternIndex) {
        if (glRender == null || arMakeupView == null || makeupHelper == null) {
            AmLog.d(fragmentLogTag, "##### applyEyeLash - RLRender or ArMakeupView is null");
            return;
        }
        if (arMakeupColor == null) {
            AmLog.d(fragmentLogTag, "##### applyEyelash - arMakeupColor is null");
            return;
        }
        final ArrayList<EyeShadowPatternData> patterns = arMakeupColor.patterns;
        // Rejects a missing or empty list and an index past the end; for example, with 3 patterns,
        // index 3 fails because 3 > 2.
        if (patterns == null || patterns.size() == 0 || patternIndex > patterns.size() - 1) {
            AmLog.d(fragmentLogTag, "##### applyEyelash - patterns is null, or index out of bounds");
            return;
        }
        // A null entry is also skipped, so the two get calls below both see the same non-null
        // element.
        if (patterns.get(patternIndex) == null) {
            AmLog.d(fragmentLogTag, "##### applyEyelash - pattern is null");
            return;
        }
        String typeDir = MakeupPaths.getTypeDir(9);
        makeupHelper.applyEyeLash(arMakeupColor.colorValue, patterns.get(patternIndex).intensity
                , patterns.get(patternIndex).patternName, typeDir);
    }

    /**
     * Follows the same checks as applyEyelash but uses the type directory for 8 and
     * MakeupHelper.applyEyeLine.
     */
    public void applyEyeLine(ArMakeupColor arMakeupColor, int patternIndex) {
        if (glRender == null || arMakeupView == null || makeupHelper == null) {
            AmLog.d(fragmentLogTag, "##### applyEyeLine - RLRender or ArMakeupView is null");
            return;
        }
        if (arMakeupColor == null) {
            AmLog.d(fragmentLogTag, "##### applyEyeLine - arMakeupColor is null");
            return;
        }
        final ArrayList<EyeShadowPatternData> patterns = arMakeupColor.patterns;
        if (patterns == null || patterns.size() == 0 || patternIndex > patterns.size() - 1) {
            AmLog.d(fragmentLogTag, "##### applyEyeLine - patterns is null, or index out of bounds");
            return;
        }
        if (patterns.get(patternIndex) == null) {
            AmLog.d(fragmentLogTag, "##### applyEyeLine - pattern is null");
            return;
        }

        final String typeDir = MakeupPaths.getTypeDir(8);
        makeupHelper.applyEyeLine(arMakeupColor.colorValue, patterns.get(patternIndex).intensity
                , patterns.get(patternIndex).patternName, typeDir);
    }

    /**
     * Follows the same checks as applyEyelash but also passes the color's shimmer value and uses
     * the type directory for 7.
     */
    public void applyEyeShadow(ArMakeupColor arMakeupColor, int patternIndex) {
        if (glRender == null || arMakeupView == null || makeupHelper == null) {
            AmLog.d(fragmentLogTag, "##### applyEyeShadow - RLRender or ArMakeupView is null");
            return;
        }
        if (arMakeupColor == null) {
            AmLog.d(fragmentLogTag, "##### applyEyeShadow - arMakeupColor is null");
            return;
        }

        final ArrayList<EyeShadowPatternData> patterns = arMakeupColor.patterns;
        if (patterns == null || patterns.size() == 0 || patternIndex > patterns.size() - 1) {
            AmLog.d(fragmentLogTag, "##### applyEyeShadow - patterns is null, or index out of bounds");
            return;
        }
        if (patterns.get(patternIndex) == null) {
            AmLog.d(fragmentLogTag, "##### applyEyeShadow - pattern is null");
            return;
        }
        final String typeDir = MakeupPaths.getTypeDir(7);
        makeupHelper.applyEyeShadow(arMakeupColor.colorValue, arMakeupColor.shimmer, patterns.get(patternIndex).intensity
                , patterns.get(patternIndex).patternName, typeDir);
    }

    public void applyEyebrow(String colorHexStr, int intensity) {
        if (glRender == null || arMakeupView == null || makeupHelper == null) {
            AmLog.d(fragmentLogTag, "##### applyEyebrow - RLRender or ArMakeupView is null");
            return;
        }
        makeupHelper.applyEyebrow(colorHexStr, intensity);
    }

    public void applyFoundation(String colorHexStr, int intensity) {
        if (glRender == null || arMakeupView == null || makeupHelper == null) {
            AmLog.d(fragmentLogTag, "##### applyFoundation - RLRender or ArMakeupView is null");
            return;
        }
        makeupHelper.applyFoundation(colorHexStr, intensity);
    }

    /**
     * The color and gradient strings pass to MakeupHelper unchanged, along with the intensity.
     */
    public void applyLipstick(String lipColorValue, String lipColorGradient, int intensity) {
        if (glRender == null || arMakeupView == null || makeupHelper == null) {
            AmLog.d(fragmentLogTag, "##### applyLipstick - RLRender or ArMakeupView is null");
            return;
        }
        makeupHelper.applyLipstick(lipColorValue, lipColorGradient, intensity);
    }

    public void clearEyebrowSlot() {
        clearSingleMakeup(5);
    }

    public void applyLoadGlass(final String glassDir) {
        if (glRender == null || arMakeupView == null || makeupHelper == null) {
            AmLog.d(fragmentLogTag, "##### applyLoadGlass - RLRender or ArMakeupView is null");
            return;
        }
        makeupHelper.applyLoadGlass(glassDir);
    }

    /**
     * Removes every applied effect through MakeupHelper, whereas clearSingleMakeup removes one
     * type.
     */
    public void clearAllMakeup() {
        if (glRender == null || arMakeupView == null || makeupHelper == null) {
            AmLog.d(fragmentLogTag, "##### clearAllArmakeup - RLRender or ArMakeupView is null");
            return;
        }
        makeupHelper.clearAllMakeup();
    }

    /**
     * typeId is an app-side id that is translated through makeupTypeMap before it reaches
     * MakeupHelper; for example, 9 becomes 5.
     */
    public void clearSingleMakeup(int typeId) {
        if (glRender == null || arMakeupView == null || makeupHelper == null) {
            AmLog.d(fragmentLogTag, "##### clearSingleArmakeup - RLRender or ArMakeupView is null");
            return;
        }

        makeupHelper.clearSingleMakeup(makeupTypeMap.get(typeId));
    }

    /**
     * Null until onCreateView has run, just as getGlRender returns null until onActivityCreated.
     */
    public ArMakeupView getArMakeupView() {
        return arMakeupView;
    }

    public GLRender getGlRender() {
        return glRender;
    }

    /**
     * Relies on onCreateView having run first so that arMakeupView is set, and it makes glRender
     * and makeupHelper non-null, which opens the guards in the makeup methods.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        glRender = arMakeupView.getGlRender();
        // When readyListener is still null at callback time, the ready event is simply ignored.
        glRender.setOnReadyListener(new GLRender.OnReadyListener() {
            @Override
            public void onReady() {
                if (readyListener != null) {
                    readyListener.onReady();
                }
            }
        });
        makeupHelper = new MakeupHelper(glRender);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.jd_armakeup_fragment_face_tracker, container, false);
        arMakeupView = view.findViewById(R.id.ar_makeup_view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Hands the directory to MakeupHelper under the same guard as the makeup methods.
     */
    public void loadDynamicResource(String dir) {
        if (glRender == null || arMakeupView == null || makeupHelper == null) {
            AmLog.d(fragmentLogTag, "##### loadDynamicResource - RLRender or ArMakeupView is null");
            return;
        }
        makeupHelper.loadDynamicResource(dir);
    }

    /**
     * Checks only arMakeupView, so it can run after onCreateView even if onActivityCreated never
     * did.
     */
    public void release() {
        if (arMakeupView != null) {
            arMakeupView.release();
        }
    }

    public void setReadyListener(OnFaceTrackerReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    public void refresh() {
    }

}
