package cheshire;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * parse-array: with the parser at START_ARRAY, reads the values up to END_ARRAY through parse*
 * into a vector, or into the collection (array-coerce-fn field-name) returns.
 */
public final class parse$parse_array extends AFunction {
    public static final Var const__0 = RT.var("cheshire.parse", "parse*");

    public Object invoke(Object jp, Object key_fn, Object bd_QMARK_, Object array_coerce_fn) {
        JsonParser parser = (JsonParser)jp;
        Object coll = PersistentVector.EMPTY;
        try {
            // At START_ARRAY the parser names the field the array is the value of; null at top level.
            if (RT.booleanCast(array_coerce_fn)) {
                coll = ((IFn)array_coerce_fn).invoke(parser.currentName());
            }
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                coll = RT.conj((IPersistentCollection)coll, ((IFn)const__0.getRawRoot()).invoke(jp, key_fn, bd_QMARK_, array_coerce_fn));
            }
        } catch (IOException e) {
            throw Util.sneakyThrow(e);
        }
        return coll;
    }
}
