/*
 * Reads one token ahead and dispatches on it. End of input gives eof, START_ARRAY goes to
 * lazily-parse-array, and any other token goes to parse*. Both are called through their vars'
 * roots, with the current *use-bigdecimals?* value passed as bd?.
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
 * parse: as parse-strict, except that a top-level array comes back lazily, through
 * lazily-parse-array.
 */
public final class parse$parse extends AFunction {
    public static final Var const__0 = RT.var("cheshire.parse", "parse*");
    public static final Var const__1 = RT.var("cheshire.parse", "lazily-parse-array");
    public static final Var const__2 = RT.var("cheshire.parse", "*use-bigdecimals?*");

    public Object invoke(Object jp, Object key_fn, Object eof, Object array_coerce_fn) {
        JsonToken token;
        try {
            token = ((JsonParser)jp).nextToken();
        } catch (IOException e) {
            throw Util.sneakyThrow(e);
        }
        // Jackson's nextToken returns null once input is exhausted, so a second parse on a parser
        // that held one value returns eof.
        if (token == null) {
            return eof;
        }
        // Only a top-level array is lazy; parse* reaches nested arrays through parse-array, which
        // reads them whole.
        Var f = token == JsonToken.START_ARRAY ? const__1 : const__0;
        return ((IFn)f.getRawRoot()).invoke(jp, key_fn, const__2.get(), array_coerce_fn);
    }
}
