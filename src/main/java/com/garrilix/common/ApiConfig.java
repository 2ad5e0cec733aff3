package com.garrilix.common;

/**
 * The API host. It is a setting: the system property "callshow.api.host" (the tests and the start
 * command point it at the local stub server).
 */
public final class ApiConfig {
    private static final String DEFAULT_HOST = "https://api.example/";

    private ApiConfig() {
    }

    public static String getHost() {
        // The property is read on every call, so a change applies to the next call.
        return System.getProperty("callshow.api.host", DEFAULT_HOST);
    }
}
