/*
 * Deserializer for StackTraceElement that accepts an object form. When UNWRAP_SINGLE_VALUE_ARRAYS
 * is enabled, it also accepts that form wrapped in a one-element array; any other token is
 * reported as unexpected to the context.
 */
package com.fasterxml.jackson.databind.deser.std;

import binding.ReadContext;
import binding.ReadFeature;
import binding.ValueReader;
import binding.ValueType;
import checks.Casts;
import parsing.TokenKind;
import parsing.TokenReader;
import util.ClassNames;

public final class l0_2 extends w0_2
{
    public static final int B;
    /**
     * Delegate for the object form; when null, a deserializer is looked up from the context on
     * each call.
     */
    public final ValueReader A;

    static
    {
        B = 0;
    }

    public l0_2(ValueReader reader)
    {
        super(StackTraceElement.class);
        A = reader;
    }

    @Override
    public final StackTraceElement deserialize(TokenReader parser, ReadContext context)
    {
        TokenKind token = parser.currentToken();

        // Object form: reads through A, or through the deserializer the context finds for the k0_2
        // type, reporting an error when none is found.
        if (token == TokenKind.START_OBJECT || token == TokenKind.FIELD_NAME)
        {
            ValueReader reader = A;
            Object value;
            if (reader == null)
            {
                ValueType type = context.getTypes().typeOf(k0_2.class);
                ValueReader found = context.findDeserializer(type);
                if (found == null)
                {
                    context.reportError("Could not find JsonDeserializer for type ".concat(String.valueOf(ClassNames.describe(type))));
                    throw null;
                }
                value = found.deserialize(parser, context);
            }
            else
            {
                value = reader.deserialize(parser, context);
            }
            Casts.fail(value);
            throw null;
        }
        if (token == TokenKind.START_ARRAY)
        {
            // Steps into the array, reads the element with this same method, then requires the
            // array to close. For example, [ {...} ] reads the inner object, while [ {...}, {...}
            // ] reaches handleMissingEndArrayForSingle. Nested arrays unwrap recursively.
            if (context.isEnabled(ReadFeature.UNWRAP_SINGLE_VALUE_ARRAYS))
            {
                parser.nextToken();

                StackTraceElement element = deserialize(parser, context);
                if (parser.nextToken() != TokenKind.END_ARRAY)
                {
                    handleMissingEndArrayForSingle(parser, context);
                }
                return element;
            }
        }
        context.reportUnexpectedToken(parser, _valueClass);
        throw null;
    }

}
