/*
 * Stores settings in a HashMap keyed by setting name, where a later set replaces the earlier
 * value. get casts without checking, so a type mismatch shows up at the caller as
 * ClassCastException.
 */
package com.fentalix.catalog.api.record.config;

import java.util.HashMap;
import java.util.Map;

/**
 * A {@link RecordOperationConfig} held in a map.
 */
public class OperationConfig implements RecordOperationConfig {
    private final Map<String, Object> settings = new HashMap<>();

    @Override
    public <T> void set(String setting, T value) {
        settings.put(setting, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(String setting) {
        return (T) settings.get(setting);
    }
}
