package app.enums;

/**
 * R8 enum unboxing stores a constant as its ordinal + 1; this gives the ordinal back.
 */
public final class EnumOrdinals {
    public static int ordinal(int value) {
        return value - 1;
    }
}
