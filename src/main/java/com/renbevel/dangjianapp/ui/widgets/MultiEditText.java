package com.renbevel.dangjianapp.ui.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * A multi-line field whose keyboard shows a send key. The key reaches the field's OnKeyListener
 * as KEYCODE_ENTER, so the screen can send on Enter.
 */
public class MultiEditText extends AppCompatEditText {

    public MultiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        outAttrs.imeOptions = (outAttrs.imeOptions
                & ~(EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION))
                | EditorInfo.IME_ACTION_SEND;
        return connection;
    }
}
