package com.weltetia.manto.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weltetia.manto.params.TextAreaData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** updateTextArea always makes a multi-line area, also when the call names no input. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTextAreaHandlerTest {

    @Test
    public void updateMakesAMultiLineAreaAndReadsConfirm() throws Exception {
        UpdateTextAreaHandler handler = new UpdateTextAreaHandler();
        assertEquals("updateTextArea", handler.getJsApiName());

        TextAreaData area = new TextAreaData();
        assertTrue(handler.parseParams(area, new JSONObject("{\"inputId\":3,\"value\":\"hi\",\"confirm\":\"true\"}"), null, 1));
        assertTrue(area.multiLine);
        assertFalse(area.singleLine);
        assertTrue(area.confirm);
        assertEquals("hi", area.value);

        TextAreaData unnamed = new TextAreaData();
        assertFalse(handler.parseParams(unnamed, new JSONObject("{\"confirm\":false}"), null, 2));
        assertTrue(unnamed.multiLine);
        assertFalse(unnamed.singleLine);
        assertFalse(unnamed.confirm);
    }
}
