package com.melvitro.cldto.base.shared;

/**
 * Conversions for the Boolean fields of the DTOs. The setters store a Boolean; the readers also
 * accept the "1"/"0" and "true"/"false" forms and numbers.
 */
public final class DtoUtil {

    private DtoUtil() {
    }

    public static Boolean getBigBoolean(boolean value) {
        return Boolean.valueOf(value);
    }

    /** 0 is false, any other number true. */
    public static Boolean getBigBoolean(int value) {
        return Boolean.valueOf(value != 0);
    }

    /** "1" is true, anything else false; null stays null. */
    public static Boolean getBigBoolean01(Object value) {
        if (value == null || value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return getBigBoolean(((Number) value).intValue());
        }
        return Boolean.valueOf("1".equals(value.toString().trim()));
    }

    /** "true" (any case) is true, anything else false; null stays null. */
    public static Boolean getBigBooleanTrueFalse(Object value) {
        if (value == null || value instanceof Boolean) {
            return (Boolean) value;
        }
        return Boolean.valueOf(value.toString().trim());
    }

    /** As getBigBoolean01, with null read as false. */
    public static boolean toBoolean01(Object value) {
        return Boolean.TRUE.equals(getBigBoolean01(value));
    }

    /** As toBoolean01, as 1 or 0. */
    public static int getIntBoolean01(Object value) {
        return toBoolean01(value) ? 1 : 0;
    }
}
