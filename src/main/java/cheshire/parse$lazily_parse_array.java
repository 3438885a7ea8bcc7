package cheshire;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.ChunkBuffer;
import clojure.lang.ChunkedCons;
import clojure.lang.IFn;
import clojure.lang.LazySeq;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * lazily-parse-array: with the parser at START_ARRAY, returns a lazy seq of the values that reads
 * *chunk-size* of them at a time, only as the seq is consumed.
 */
public final class parse$lazily_parse_array extends AFunction {
    public static final Var const__0 = RT.var("cheshire.parse", "*chunk-size*");
    public static final Var const__1 = RT.var("cheshire.parse", "parse*");

    public Object invoke(Object jp, Object key_fn, Object bd_QMARK_, Object array_coerce_fn) {
        JsonParser parser = (JsonParser)jp;
        int size = RT.intCast(const__0.get());
        return new LazySeq(new AFn() {
            public Object invoke() {
                ChunkBuffer chunk = new ChunkBuffer(size);
                try {
                    while (chunk.count() < size && parser.nextToken() != JsonToken.END_ARRAY) {
                        chunk.add(((IFn)const__1.getRawRoot()).invoke(jp, key_fn, bd_QMARK_, array_coerce_fn));
                    }
                } catch (IOException e) {
                    throw Util.sneakyThrow(e);
                }
                // A short chunk means END_ARRAY was read, so no further chunk may touch the parser.
                if (chunk.count() == 0) {
                    return null;
                }
                return new ChunkedCons(chunk.chunk(), chunk.count() < size ? null : new LazySeq(this));
            }
        });
    }
}
