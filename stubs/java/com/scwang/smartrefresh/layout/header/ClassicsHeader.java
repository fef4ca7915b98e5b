// Stand-in for SmartRefreshLayout 1.x header.ClassicsHeader: a line of text telling the refresh state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {
    private final String[] texts;

    public ClassicsHeader(Context context) {
        // Text only; the library also draws an arrow, a spinner and the update time.
        this(context, "下拉可以刷新", "释放立即刷新", "正在刷新...");
    }

    protected ClassicsHeader(Context context, String... texts) {
        super(context);
        this.texts = texts;
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
    }

    @Override
    public void onState(int state) {
        setText(texts[state]);
    }
}
