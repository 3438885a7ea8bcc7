/*
 * Turns the parser's current token into a Clojure value, delegating objects and arrays through
 * vars to helpers that call back here for each element, so the recursion alternates between them.
 * Scalars are read in place without advancing. Tokens not listed, such as END_ARRAY or FIELD_NAME,
 * fall through to an IllegalArgumentException.
 */
package cheshire;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * parse*: the value at the parser's current token. Objects and arrays go through parse-object
 * and parse-array; floats are BigDecimals when bd? is true, else Doubles.
 */
public final class parse$parse_STAR_ extends AFunction {
    public static final Var const__0 = RT.var("cheshire.parse", "parse-object");
    public static final Var const__1 = RT.var("cheshire.parse", "parse-array");

    public Object invoke(Object jp, Object key_fn, Object bd_QMARK_, Object array_coerce_fn) {
        JsonParser parser = (JsonParser)jp;
        // currentToken does not advance, so the caller must already have moved the parser onto the
        // value.
        JsonToken token = parser.currentToken();
        try {
            if (token == JsonToken.START_OBJECT) {
                return ((IFn)const__0.getRawRoot()).invoke(jp, key_fn, bd_QMARK_, array_coerce_fn);
            } else if (token == JsonToken.START_ARRAY) {
                return ((IFn)const__1.getRawRoot()).invoke(jp, key_fn, bd_QMARK_, array_coerce_fn);
            } else if (token == JsonToken.VALUE_STRING) {
                return parser.getText();
            } else if (token == JsonToken.VALUE_NUMBER_INT) {
                // getNumberValue picks the smallest fitting type among Integer, Long and
                // BigInteger.
                return parser.getNumberValue();
            } else if (token == JsonToken.VALUE_NUMBER_FLOAT) {
                // With bd? false, 3.14159265358979323846 is narrowed to a double and loses digits.
                // getDecimalValue keeps every digit, and the value prints with an M suffix.
                return RT.booleanCast(bd_QMARK_) ? parser.getDecimalValue() : (Object)parser.getDoubleValue();
            } else if (token == JsonToken.VALUE_TRUE) {
                return Boolean.TRUE;
            } else if (token == JsonToken.VALUE_FALSE) {
                return Boolean.FALSE;
            } else if (token == JsonToken.VALUE_NULL) {
                return null;
            }
        } catch (IOException e) {
            throw Util.sneakyThrow(e);
        }
        throw new IllegalArgumentException("Don't know how to handle token: " + token);
    }
}
