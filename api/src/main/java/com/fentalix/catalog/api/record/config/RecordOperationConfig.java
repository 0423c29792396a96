package com.fentalix.catalog.api.record.config;

/**
 * The settings of one record operation, each under the name of a setting constant.
 */
public interface RecordOperationConfig {

    <T> void set(String setting, T value);

    /**
     * @return The value set for the setting, or null.
     */
    <T> T get(String setting);
}
