package com.weltetia.manto.params;

/** The parameters of one text area of a page (insert/updateTextArea). */
public class TextAreaData {
    public int inputId = -1;
    public String value;
    public String placeholder;
    public boolean multiLine;
    public boolean singleLine = true;
    public boolean confirm;
}
