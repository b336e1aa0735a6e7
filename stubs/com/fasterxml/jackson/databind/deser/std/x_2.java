// Stand-in for com.fasterxml.jackson.databind.deser.std.x_2, the primitive-or-wrapper number deserializer base of the bundled JSON-binding copy (shrunk name; its calls go to shrunk types, not the served library's); only the members the bundled code calls.
package com.fasterxml.jackson.databind.deser.std;

import ha.C_2;

public class x_2 {
    public final Class _valueClass;
    /** Whether the value class is the primitive type. */
    public final boolean D;
    /** The empty value. */
    public final Object A;
    private final Object nullValue;

    public x_2(Class valueClass, va.H_2 logicalType, Object nullValue, Object emptyValue) {
        _valueClass = valueClass;
        D = valueClass.isPrimitive();
        A = emptyValue;
        this.nullValue = nullValue;
    }

    public Object deserialize(U9.S_2 parser, fa.I_2 context) { return null; }

    public short _parseShortPrimitive(U9.S_2 parser, fa.I_2 context) {
        int token = parser.W();
        if (token == 7 || token == 8) return parser.O0();
        if (token == 6) {
            String text = parser.P0().trim();
            int value;
            try {
                value = Integer.parseInt(text);
            } catch (IllegalArgumentException e) {
                context.h(_valueClass, text, "not a valid short value");
                throw e;
            }
            if (_shortOverflow(value)) context.h(_valueClass, text, "overflow, value cannot be represented as 16-bit value");
            return (short) value;
        }
        if (token == 11) return 0;
        context.d(parser, _valueClass);
        return 0;
    }

    public Object getValueType(fa.I_2 context) { return _valueClass.getName(); }

    /** A float read as an integer type is converted. */
    public C_2 _checkFloatToIntCoercion(U9.S_2 parser, fa.I_2 context, Class valueClass) { return C_2.TryConvert; }

    /** Empty text reads as null; other text is converted. */
    public C_2 _checkFromStringCoercion(fa.I_2 context, String text) {
        return text.isEmpty() ? C_2.AsNull : C_2.TryConvert;
    }

    public boolean _checkTextualNull(fa.I_2 context, String text) { return "null".equals(text); }

    public boolean _shortOverflow(int value) { return value < Short.MIN_VALUE || value > Short.MAX_VALUE; }

    public Object getNullValue(fa.I_2 context) { return nullValue; }

    /** Arrays are not unwrapped: reported through the context. */
    public Object _deserializeFromArray(U9.S_2 parser, fa.I_2 context) {
        context.d(parser, _valueClass);
        return null;
    }
}
