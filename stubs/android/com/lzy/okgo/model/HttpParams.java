// Stand-in for OkGo's request parameter holder com.lzy.okgo.model.HttpParams (outside library, not
// served). The frame's ApiTool reads urlParamsMap (text) and fileParamsMap (multipart files).
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams {

    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    /** A null value is skipped. Replaces a value under the same key unless isReplace is false. */
    public void put(String key, String value, boolean... isReplace) {
        if (value != null) {
            add(urlParamsMap, key, value, isReplace);
        }
    }

    public void put(String key, int value, boolean... isReplace) {
        add(urlParamsMap, key, String.valueOf(value), isReplace);
    }

    /** A null file is skipped. */
    public void put(String key, File file, boolean... isReplace) {
        if (file != null) {
            add(fileParamsMap, key, file, isReplace);
        }
    }

    private static <V> void add(Map<String, List<V>> map, String key, V value, boolean... isReplace) {
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        List<V> values = map.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            map.put(key, values);
        }
        values.add(value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<String>> e : urlParamsMap.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append("=").append(e.getValue());
        }
        for (Map.Entry<String, List<File>> e : fileParamsMap.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append("=").append(e.getValue());
        }
        return sb.toString();
    }
}
