/*
 * Wraps a string-to-string HashMap as an open parameter bag, read and written one key at a time.
 */
package com.miralor.client.entity;

import java.util.HashMap;
import java.util.Map;

public class KSCommonEntity extends KSBaseEntity {
	private static final long serialVersionUID = -6320951583311482105L;

    private Map<String, String> params = new HashMap<String, String>();

    /**
     * Returns null both for a missing key and for a key stored with a null value.
     */
    public String getParams(String key) {
        return params.get(key);
    }

    public void setParams(String key, String value) {
        params.put(key, value);
    }

    @Override
    public String toString() {
        return "KSCommonEntity [params=" + params + "]";
    }
}
