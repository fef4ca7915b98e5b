// Stand-in for Matisse's filter.Filter: checks each picked file; Matisse drops (and names) the ones refused.
package com.zhihu.matisse.filter;

import android.content.Context;

public abstract class Filter {
    public static final int K = 1024;

    /** @return null to accept the file at path, else the message telling why it is refused */
    public abstract String filter(Context context, String path);
}
