package jd.dd.waiter.ui.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import jd.dd.waiter.util.StringUtils;

/**
 * The chat's input: text pasted into it shows its smiley codes as smileys, as typed text does.
 */
public class EditeTextWithParseSmily extends AppCompatEditText {

    public EditeTextWithParseSmily(Context context) {
        super(context);
    }

    public EditeTextWithParseSmily(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditeTextWithParseSmily(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            Editable text = getText();
            if (clip != null && clip.getItemCount() > 0 && text != null) {
                CharSequence pasted = clip.getItemAt(0).coerceToText(getContext());
                int start = Math.max(0, getSelectionStart());
                int end = Math.max(start, getSelectionEnd());
                CharSequence smily = StringUtils.parseSmily(pasted.toString());
                text.replace(start, end, smily);
                setSelection(Math.min(text.length(), start + smily.length()));
                return true;
            }
        }
        return super.onTextContextMenuItem(id);
    }
}
