package cheshire;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * The loading step of the ns form: refers clojure.core into cheshire.parse and imports the
 * Jackson classes the namespace uses, with this class's loader as Compiler.LOADER.
 */
public final class parse$loading__6789__auto____489 extends AFunction {
    public static final Var const__0 = RT.var("clojure.core", "refer");
    public static final Object const__1 = Symbol.intern(null, "clojure.core");

    public Object invoke() {
        Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
        try {
            ((IFn)const__0.getRawRoot()).invoke(const__1);
            Namespace ns = (Namespace)RT.CURRENT_NS.deref();
            ns.importClass(JsonParser.class);
            return ns.importClass(JsonToken.class);
        } finally {
            Var.popThreadBindings();
        }
    }
}
