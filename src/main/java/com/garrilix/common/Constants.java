package com.garrilix.common;

public final class Constants {
    /** The channel of a package that carries none of its own. */
    public static final String CHANNEL = "official";

    /**
     * No instances: the class only holds constants.
     */
    private Constants() {
    }
}
