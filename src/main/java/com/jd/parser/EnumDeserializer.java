/*
 * Turns the lexer's current token into an enum constant. It accepts an ordinal, a constant name or
 * a null token and rejects anything else with a JSONException. The constants array is captured
 * once in the constructor and indexed by ordinal.
 */
package com.jd.parser;

import com.jd.JSONException;
import com.jd.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;

public class EnumDeserializer implements ObjectDeserializer {

    private final Class<?> enumType;
    protected final Enum[]    enumConstants;

    public EnumDeserializer(Class<?> enumClass){
        super();
        this.enumType = enumClass;
        // getEnumConstants returns the constants in declaration order, so index i holds the
        // constant whose ordinal is i.
        enumConstants = (Enum[]) enumClass.getEnumConstants();
    }


    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public <T> T deserialize(ParseContext parser, Type type, Object fieldName) {
        try {
            JsonLexer lexer = parser.lexer;
            final int token = lexer.token;
            // token 2: the value is read as an ordinal
            if (token == 2) {
                int intValue = lexer.intValue();
                // Moves past the value before the range check, so the lexer has already advanced
                // even when the exception below is thrown.
                lexer.nextToken(16);

                // Example: with 3 constants, 2 returns the third and 3 or -1 throws.
                if (intValue < 0 || intValue >= enumConstants.length) {
                    throw new JSONException("parse enum " + enumType.getName() + " error, value : " + intValue);
                }
                return (T) enumConstants[intValue];
            } else if (token == 4) {
                // token 4: the value is read as a constant name
                String name = lexer.stringValue();
                lexer.nextToken(16);
                // An empty name gives null rather than reaching valueOf, which would throw.
                if (name.length() == 0) {
                    return null;
                }
                // An unknown name makes valueOf throw IllegalArgumentException, which the outer
                // catch wraps in a JSONException.
                return (T) Enum.valueOf((Class<Enum>) enumType, name);
            } else if (token == 8) {
                lexer.nextToken(16);
                return null;
            } else {
                // The unexpected value is parsed only so it can appear in the error message.
                Object value = parser.parse();
                throw new JSONException("parse enum " + enumType.getName() + " error, value : " + value);
            }
        } catch (JSONException e) {
            // Rethrown unchanged so a JSONException is not wrapped a second time.
            throw e;
        } catch (Exception e) {
            throw new JSONException(e.getMessage(), e);
        }
    }
}
