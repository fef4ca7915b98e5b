/*
 * An EditText whose setText passes non-empty text through EmotionHelper.replace before display.
 * Only text assigned through setText is converted; characters the user types do not go through
 * this method.
 */
package com.renbevel.dangjianapp.ui.im.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevel.dangjianapp.utils.EmotionHelper;

@SuppressLint("AppCompatCustomView")
public class EmotionEditText extends EditText {

    public EmotionEditText(Context context) {
        super(context);
    }

    public EmotionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EmotionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    //插入表情
    public void setText(CharSequence text, TextView.BufferType type) {
        // Empty or null text skips the helper and is set unchanged, so setText("") simply clears
        // the field.
        if (!TextUtils.isEmpty(text)) {
            super.setText(EmotionHelper.replace(getContext(), text.toString()), type);
        } else {
            super.setText(text, type);
        }
    }

}
