package com.jd.taronative.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * The template rules the template cache goes by: a template id is "group@coding@name@version" with a
 * three-part version; a development version's suffix and the "taroNative:" prefix are dropped; the
 * fallback version is the highest one below the wanted one.
 */
public class TnTemplateRuleCheckHelperTest {

    private final TnTemplateRuleCheckHelper rules = TnTemplateRuleCheckHelper.INSTANCE;

    @Test
    public void templateIdsAndVersionsFollowTheRules() {
        assertEquals("chat@order@card@1.0.1", rules.normalizeTemplateId("taroNative:chat@order@card@1.0.1_fe_dev"));
        assertEquals("chat@order@card@1.0.1", rules.normalizeTemplateId("chat@order@card@1.0.1"));
        assertEquals("", rules.normalizeTemplateId("chat@order@card"));
        assertEquals("card", rules.parseTemplateInfo("chat@order@card@2.3.4").getName());
        assertNull(rules.parseTemplateInfo("chat@@card@2.3.4"));

        assertTrue(rules.isAtLeastVersion("1.10.0", "1.9.9"));
        assertFalse(rules.isAtLeastVersion("1.2", "1.0.0"));
        assertEquals("1.1.9", rules.findMaxVersion("1.2.0", Arrays.asList("1.2.0", "1.0.3", "1.1.9", "x", "1.3.0")));
        assertNull(rules.findMaxVersion("1.0.0", Arrays.asList("1.0.0", "2.0.0")));
    }

    @Test
    public void aVersionWithABadPartIsNotAThreePartVersion() {
        assertFalse(rules.isValidVersion("1.2.3.beta"));
        assertFalse(rules.isValidVersion("1..2.3"));
        assertEquals("1.0.3", rules.findMaxVersion("1.2.0", Arrays.asList("1.1.x.5", "1.0.3")));
    }
}
