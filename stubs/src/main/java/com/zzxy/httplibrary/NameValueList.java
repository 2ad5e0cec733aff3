// Replacement for the in-house com.zzxy.httplibrary (not served): ordered form parameters; add
// keeps the first value given for a name, put replaces it. A missing value is sent as "".
package com.zzxy.httplibrary;

import java.util.LinkedHashMap;
import java.util.Map;

public class NameValueList {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void add(String name, String value) {
        values.putIfAbsent(name, value == null ? "" : value);
    }

    public void put(String name, String value) {
        values.put(name, value == null ? "" : value);
    }

    public Map<String, String> toMap() {
        return new LinkedHashMap<>(values);
    }
}
