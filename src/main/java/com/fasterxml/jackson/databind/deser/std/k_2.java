/*
 * Object deserializer that consumes whatever value the parser is positioned on and always yields
 * null, offered as the shared instance A.
 */
package com.fasterxml.jackson.databind.deser.std;

import binding.ReadConfig;
import binding.ReadContext;
import parsing.TokenKind;
import parsing.TokenReader;
import typing.TypedValueReader;

public final class k_2 extends o0_2
{
    public static final k_2 A = new k_2();

    public k_2()
    {
        super(Object.class);
    }

    /**
     * Inside an object at a field name, it keeps calling nextToken and skipChildren until
     * END_OBJECT or a null token (end of input), which skips every remaining field. From any other
     * token, one skipChildren call does the skipping.
     */
    @Override
    public final Object deserialize(TokenReader parser, ReadContext context)
    {
        if (parser.hasToken(TokenKind.FIELD_NAME))
        {
            while (true)
            {
                TokenKind token = parser.nextToken();
                if (token == null || token == TokenKind.END_OBJECT)
                {
                    return null;
                }
                parser.skipChildren();
            }
        }
        parser.skipChildren();
        return null;
    }

    /**
     * Only token ids 1, 3 and 5 go to the typed reader, whose result is returned. Any other token
     * yields null without advancing the parser.
     */
    @Override
    public final Object deserializeWithType(TokenReader parser, ReadContext context, TypedValueReader typedReader)
    {
        switch (parser.currentTokenId())
        {
            default:
                return null;

            case 1: // '\001'
            case 3: // '\003'
            case 5: // '\005'
                return typedReader.readTypedAny(parser, context);
        }
    }

    /**
     * Reports that an existing value cannot be updated in place by this deserializer.
     */
    @Override
    public final Boolean supportsUpdate(ReadConfig config)
    {
        return Boolean.FALSE;
    }
}
