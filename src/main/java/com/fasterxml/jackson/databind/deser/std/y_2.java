/*
 * Deserializes the current parser token into a 16-bit short, which callers receive boxed as a
 * Short. Two fast paths take the value from parser.O0() when parser.c1() is true, or from
 * _parseShortPrimitive when D is set. Otherwise the code branches on the int from parser.W(): 3
 * goes to array handling, 6 to string coercion, 7 to O0(), 8 to float-to-int coercion, and 11 to
 * the null value. Either coercion check can redirect the result to the empty value A or to
 * getNullValue.
 */
package com.fasterxml.jackson.databind.deser.std;

public final class y_2 extends x_2 {
    public static final y_2 E = new y_2(short.class, (short) 0);
    public static final y_2 F = new y_2(Short.class, null);

    /**
     * The super class always receives (short) 0 as its last argument, whatever cls is; E pairs
     * short.class with a null value of 0, and F pairs Short.class with null.
     */
    public y_2(Class cls, Short nullValue) {
        super(cls, va.H_2.Integer, nullValue, (short) 0);
    }

    @Override
    public final Object deserialize(U9.S_2 parser, fa.I_2 context) {
        short value;
        if (parser.c1()) {
            value = parser.O0();
        } else if (D) {
            value = _parseShortPrimitive(parser, context);
        } else {
            int token = parser.W();
            if (token == 1) {
                context.d(parser, _valueClass);
                throw null;
            }
            Object result;
            if (token != 3) {
                if (token != 11) {
                    Object emptyValue = A;
                    if (token != 6) {
                        if (token == 7) {
                            value = parser.O0();
                            return value;
                        } else if (token != 8) {
                            context.c(parser, getValueType(context));
                            throw null;
                        }
                        // An action that is neither AsNull nor AsEmpty reads the number through
                        // O0(); AsNull falls through to getNullValue below.
                        ha.C_2 action = _checkFloatToIntCoercion(parser, context, _valueClass);
                        if (action != ha.C_2.AsNull) {
                            if (action == ha.C_2.AsEmpty) {
                                return (Short) emptyValue;
                            }
                            value = parser.O0();
                            return value;
                        }
                    } else {
                        String text = parser.P0();
                        ha.C_2 action = _checkFromStringCoercion(context, text);
                        if (action != ha.C_2.AsNull) {
                            if (action == ha.C_2.AsEmpty) {
                                return (Short) emptyValue;
                            }
                            // Trimming happens before both the textual-null check and the parse,
                            // so " 12 " parses as 12, and any error message reports the trimmed
                            // text.
                            String trim = text.trim();
                            if (!_checkTextualNull(context, trim)) {
                                int parsed;
                                try {
                                    parsed = Y9.H_2.G(trim);
                                } catch (IllegalArgumentException e) {
                                    context.h(_valueClass, trim, "not a valid Short value");
                                    throw null;
                                }
                                // Without this check the cast below would wrap silently; for
                                // example, (short) 40000 is -25536.
                                if (_shortOverflow(parsed)) {
                                    context.h(_valueClass, trim, "overflow, value cannot be represented as 16-bit value");
                                    throw null;
                                }
                                value = (short) parsed;
                                return value;
                            }
                        }
                    }
                }
                // Reached for token 11, for an AsNull coercion action, and for text that
                // _checkTextualNull accepts.
                result = getNullValue(context);
            } else {
                result = _deserializeFromArray(parser, context);
            }
            return (Short) result;
        }
        return value;
    }
}
