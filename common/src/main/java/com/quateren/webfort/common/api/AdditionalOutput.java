/*
 * Read-only access to extra result values, by key or as one map.
 */
package com.quateren.webfort.common.api;

import java.io.Serializable;
import java.util.Map;

public interface  AdditionalOutput extends Serializable {
    public String getValue(String key);
    public Map get();
}
