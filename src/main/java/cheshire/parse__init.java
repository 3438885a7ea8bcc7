/*
 * Defines the cheshire.parse namespace at class-initialization time by interning its vars and
 * giving each its metadata and root value. The static block runs __init0 to build every var,
 * symbol, keyword, metadata map and literal into the static const__ fields, then calls load inside
 * a thread-local namespace and class-loader binding. load switches to the namespace, runs the
 * namespace-loading function, then attaches metadata and root values var by var. Order matters
 * inside load, because setMeta replaces a var's whole metadata map, so flags added afterwards by
 * setMacro or alter-meta! must come after it.
 */
package cheshire;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;

public class parse__init {
    public static Var const__0;
    public static AFn const__1;
    public static AFn const__2;
    public static Var const__3;
    public static AFn const__10;
    public static Var const__11;
    public static AFn const__14;
    public static Object const__15;
    public static Var const__16;
    public static AFn const__19;
    public static Var const__20;
    public static AFn const__25;
    public static Var const__26;
    public static AFn const__29;
    public static Var const__30;
    public static Var const__31;
    public static Keyword const__32;
    public static Var const__33;
    public static AFn const__36;
    public static Var const__37;
    public static AFn const__40;
    public static AFn const__43;
    public static Var const__44;
    public static AFn const__47;
    public static Var const__48;
    public static AFn const__51;

    static {
        // __init0 has to run first because load reads every const__ field, and before __init0 runs
        // those fields are still null.
        __init0();
        // pushNSandLoader pushes thread bindings for the current namespace and class loader. The
        // finally block pops them, so the caller's bindings are restored even if load throws.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("cheshire.parse__init").getClassLoader());
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }
    }

    public static void load() {
        ((IFn)const__0.getRawRoot()).invoke(const__1);

        (new parse$loading__6789__auto____489()).invoke();
        // The two symbols are fixed and differ (cheshire.parse versus clojure.core), so this
        // branch runs on every load.
        if (!const__1.equals(const__2)) {
            try {
                // The body runs inside an STM transaction. Any exception it throws is rethrown
                // unchanged through sneakyThrow, without a checked-exception wrapper.
                LockingTransaction.runInTransaction(new parse$fn__491());
            } catch (Exception e) {
                throw Util.sneakyThrow(e);
            }
        }

        // parse* first gets only the declared flag and no root. Its full arglists metadata and
        // function root are set further down, after the other parsing vars.
        const__3.setMeta((IPersistentMap)const__10);

        // The var is made dynamic before its root is bound, so callers can rebind it per thread.
        // The root from const__15 is the boxed long 32.
        Var v = const__11.setDynamic(true);
        v.setMeta((IPersistentMap)const__14);
        v.bindRoot(const__15);

        // The root is false, so floats are returned as BigDecimals only when a caller rebinds this
        // var, as its doc metadata states.
        v = const__16.setDynamic(true);
        v.setMeta((IPersistentMap)const__19);
        v.bindRoot(Boolean.FALSE);

        v = const__20;
        v.setMeta((IPersistentMap)const__25);
        v.bindRoot(new parse$tag());
        // setMacro comes after setMeta because setMeta replaces the whole metadata map; in the
        // reverse order the macro flag would be wiped out.
        const__20.setMacro();

        v = const__26;
        // After the root is bound, alter-meta! with assoc adds an :inline entry holding a separate
        // function object. This happens after setMeta so the replacement map does not drop it.
        v.setMeta((IPersistentMap)const__29);
        v.bindRoot(new parse$parse_object());
        ((IFn)const__30.getRawRoot()).invoke(const__26, const__31.getRawRoot(), const__32, new parse$parse_object__508());

        v = const__33;
        // This follows the same steps as parse-object: set metadata, bind the root, then assoc an
        // :inline function into the metadata.
        v.setMeta((IPersistentMap)const__36);
        v.bindRoot(new parse$parse_array());
        ((IFn)const__30.getRawRoot()).invoke(const__33, const__31.getRawRoot(), const__32, new parse$parse_array__520());

        v = const__37;
        v.setMeta((IPersistentMap)const__40);
        // Unlike parse-object and parse-array, lazily-parse-array gets no :inline entry.
        v.bindRoot(new parse$lazily_parse_array());

        v = const__3;
        // This second setMeta replaces the declared-only map given to parse* earlier with its
        // arglists metadata.
        v.setMeta((IPersistentMap)const__43);
        v.bindRoot(new parse$parse_STAR_());

        v = const__44;
        v.setMeta((IPersistentMap)const__47);
        // According to their arglists, parse-strict and parse take eof where the functions above
        // take bd?.
        v.bindRoot(new parse$parse_strict());

        v = const__48;
        v.setMeta((IPersistentMap)const__51);
        v.bindRoot(new parse$parse());
    }

    public static void __init0() {
        // in-ns is looked up as a var here, and load calls its root to make cheshire.parse the
        // current namespace.
        const__0 = RT.var("clojure.core", "in-ns");
        const__1 = Symbol.intern(null, "cheshire.parse");
        const__2 = Symbol.intern(null, "clojure.core");
        const__3 = RT.var("cheshire.parse", "parse*");
        // Each metadata map lists keyword/value pairs, such as declared, dynamic, private, doc and
        // arglists, plus the source file, line and column.
        const__10 = (AFn)RT.map(new Object[] { RT.keyword(null, "declared"), Boolean.TRUE, RT.keyword(null, "line"), 4, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "cheshire/parse.clj" });
        const__11 = RT.var("cheshire.parse", "*chunk-size*");
        const__14 = (AFn)RT.map(new Object[] { RT.keyword(null, "dynamic"), Boolean.TRUE, RT.keyword(null, "line"), 6, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "cheshire/parse.clj" });
        // The long literal is kept in an Object field, so it is stored boxed and later becomes the
        // root of *chunk-size*.
        const__15 = 32L;
        const__16 = RT.var("cheshire.parse", "*use-bigdecimals?*");
        const__19 = (AFn)RT.map(new Object[] { RT.keyword(null, "doc"), "Flag to determine whether float values should be returned as\n             BigDecimals to retain precision. Defaults to false.", RT.keyword(null, "dynamic"), Boolean.TRUE, RT.keyword(null, "line"), 8, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "cheshire/parse.clj" });
        const__20 = RT.var("cheshire.parse", "tag");
        // tag is marked private and has a one-argument arglist, obj.
        const__25 = (AFn)RT.map(new Object[] { RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "obj")) })), RT.keyword(null, "line"), 13, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "cheshire/parse.clj" });
        const__26 = RT.var("cheshire.parse", "parse-object");
        // The first argument symbol, jp, carries a tag entry naming JsonParser in its own
        // metadata.
        const__29 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "jp").withMeta(RT.map(new Object[] { RT.keyword(null, "tag"), Symbol.intern(null, "JsonParser") })), Symbol.intern(null, "key-fn"), Symbol.intern(null, "bd?"), Symbol.intern(null, "array-coerce-fn")) })), RT.keyword(null, "line"), 17, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "cheshire/parse.clj" });
        const__30 = RT.var("clojure.core", "alter-meta!");
        const__31 = RT.var("clojure.core", "assoc");
        // This keyword is the key that load passes to assoc when it adds inline functions to the
        // metadata of parse-object and parse-array.
        const__32 = RT.keyword(null, "inline");
        const__33 = RT.var("cheshire.parse", "parse-array");
        const__36 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "jp").withMeta(RT.map(new Object[] { RT.keyword(null, "tag"), Symbol.intern(null, "JsonParser") })), Symbol.intern(null, "key-fn"), Symbol.intern(null, "bd?"), Symbol.intern(null, "array-coerce-fn")) })), RT.keyword(null, "line"), 33, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "cheshire/parse.clj" });
        const__37 = RT.var("cheshire.parse", "lazily-parse-array");
        const__40 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "jp").withMeta(RT.map(new Object[] { RT.keyword(null, "tag"), Symbol.intern(null, "JsonParser") })), Symbol.intern(null, "key-fn"), Symbol.intern(null, "bd?"), Symbol.intern(null, "array-coerce-fn")) })), RT.keyword(null, "line"), 48, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "cheshire/parse.clj" });
        const__43 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "jp").withMeta(RT.map(new Object[] { RT.keyword(null, "tag"), Symbol.intern(null, "JsonParser") })), Symbol.intern(null, "key-fn"), Symbol.intern(null, "bd?"), Symbol.intern(null, "array-coerce-fn")) })), RT.keyword(null, "line"), 63, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "cheshire/parse.clj" });
        const__44 = RT.var("cheshire.parse", "parse-strict");
        const__47 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "jp").withMeta(RT.map(new Object[] { RT.keyword(null, "tag"), Symbol.intern(null, "JsonParser") })), Symbol.intern(null, "key-fn"), Symbol.intern(null, "eof"), Symbol.intern(null, "array-coerce-fn")) })), RT.keyword(null, "line"), 80, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "cheshire/parse.clj" });
        const__48 = RT.var("cheshire.parse", "parse");
        const__51 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern(null, "jp").withMeta(RT.map(new Object[] { RT.keyword(null, "tag"), Symbol.intern(null, "JsonParser") })), Symbol.intern(null, "key-fn"), Symbol.intern(null, "eof"), Symbol.intern(null, "array-coerce-fn")) })), RT.keyword(null, "line"), 88, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "cheshire/parse.clj" });
    }

}
