package cheshire;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ITransientMap;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * parse-object: with the parser at START_OBJECT, reads the fields up to END_OBJECT into a map.
 * Keys are the field names, through key-fn when one is given; values come from parse*.
 */
public final class parse$parse_object extends AFunction {
    public static final Var const__0 = RT.var("cheshire.parse", "parse*");

    public Object invoke(Object jp, Object key_fn, Object bd_QMARK_, Object array_coerce_fn) {
        JsonParser parser = (JsonParser)jp;
        ITransientMap map = PersistentArrayMap.EMPTY.asTransient();
        try {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String name = parser.currentName();
                Object key = RT.booleanCast(key_fn) ? ((IFn)key_fn).invoke(name) : name;
                parser.nextToken();
                map = map.assoc(key, ((IFn)const__0.getRawRoot()).invoke(jp, key_fn, bd_QMARK_, array_coerce_fn));
            }
        } catch (IOException e) {
            throw Util.sneakyThrow(e);
        }
        return map.persistent();
    }
}
