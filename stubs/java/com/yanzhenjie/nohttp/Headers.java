// Stand-in for NoHttp's Headers (com.yanzhenjie.nohttp): the response header fields.
package com.yanzhenjie.nohttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Headers extends HashMap<String, List<String>> {
    public Headers(Map<String, List<String>> fields) {
        super(fields);
    }
}
