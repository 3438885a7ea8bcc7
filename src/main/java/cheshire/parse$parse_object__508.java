package cheshire;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;

/**
 * The :inline function of parse-object: expands a call to one that invokes the var
 * #'cheshire.parse/parse-object, so each argument form is evaluated once, in order.
 */
public final class parse$parse_object__508 extends AFunction {
    public static final Object const__0 = RT.list(Symbol.intern(null, "var"), Symbol.intern("cheshire.parse", "parse-object"));

    public Object invoke(Object jp, Object key_fn, Object bd_QMARK_, Object array_coerce_fn) {
        return RT.list(const__0, jp, key_fn, bd_QMARK_, array_coerce_fn);
    }
}
