package com.melvitro.dto.base;

import java.util.UUID;

public final class Utilities {

    /** The value that defaults store into Boolean columns. */
    public static final Boolean TRUE = Boolean.TRUE;

    private Utilities() {
    }

    /** A new unique key of 32 hex characters; the argument is not used. */
    public static String generateGUID(Object o) {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
