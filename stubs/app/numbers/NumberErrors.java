// Stand-in for renamed kotlin stdlib number-format errors, used by app/json3/JsonUtils.kt.
package app.numbers;

public final class NumberErrors {
    public static void invalidNumber(String s) { throw new NumberFormatException("Invalid number format: '" + s + "'"); }
}
