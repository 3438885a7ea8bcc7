/*
 * Runs cheshire.parse from Clojure source evaluated at test time and compares the pr-str text of
 * each result. The tests cover eof handling, lazy top-level arrays, BigDecimal floats, array
 * coercion by field name, the inline expansions and error cases.
 */
package cheshire;

import static org.junit.jupiter.api.Assertions.assertEquals;

import clojure.java.api.Clojure;

import org.junit.jupiter.api.Test;

/** cheshire.parse as a Clojure caller reaches it after (require 'cheshire.parse). */
class ParseTest {
    /**
     * Evaluates code where cheshire.parse is required as p and (parser s) makes a Jackson parser
     * over s, with ' standing for " in s; returns the printed value.
     */
    static Object eval(String code) {
        // load-string evaluates every form and returns the last, so the pr-str string is the
        // result. The doubled backslashes in the text block leave \' and \" as Clojure character
        // literals.
        return Clojure.var("clojure.core", "load-string").invoke("""
            (ns cheshire.parse-test
              (:require [cheshire.parse :as p])
              (:import (com.fasterxml.jackson.core JsonFactory)))
            (defn parser [^String s] (.createParser (JsonFactory.) (.replace s \\' \\")))
            (pr-str (do %s))""".formatted(code));
    }

    @Test
    void parseGivesClojureDataThenEof() {
        assertEquals("[{:a [1 2.5 \"x\"], :b {:c nil, :d true}} :eof]", eval("""
            (let [jp (parser "{'a': [1, 2.5, 'x'], 'b': {'c': null, 'd': true}}")]
              [(p/parse jp keyword :eof nil) (p/parse jp keyword :eof nil)])"""));
    }

    @Test
    void parseReadsTopLevelArrayLazilyAndParseStrictWhole() {
        // With chunk size 2, the parser stays on [ until the seq is first touched. Realizing the
        // first chunk reads 1 and 2 and stops before 3, leaving the text at "2"; printing the seq
        // reads the rest. parse-strict reads the array whole, then the scalars 1 and 2, then eof.
        assertEquals("[\"[\" 1 \"2\" (1 2 3 4 5) [1 2 3] (1 2 :eof)]", eval("""
            (binding [p/*chunk-size* 2]
              (let [jp (parser "[1, 2, 3, 4, 5]")
                    s (p/parse jp nil nil nil)
                    before (.getText jp)
                    first-value (first s)
                    after (.getText jp)
                    strict (parser "[1, 2, 3] 1 2")]
                [before first-value after s (p/parse-strict strict nil :eof nil)
                 (doall (repeatedly 3 #(p/parse-strict strict nil :eof nil)))]))"""));
    }

    @Test
    void useBigDecimalsKeepsFullPrecision() {
        assertEquals("[2.5M 3.14159265358979323846264338327950288M]", eval("""
            (binding [p/*use-bigdecimals?* true]
              [(p/parse (parser "2.5") nil nil nil)
               (p/parse (parser "3.14159265358979323846264338327950288") nil nil nil)])"""));
    }

    @Test
    void arrayCoerceFnChoosesCollectionByFieldName() {
        // The set for tags drops the duplicate "a" while the vector for ids keeps both 1s; with no
        // key-fn the keys stay strings.
        assertEquals("{\"tags\" #{\"a\"}, \"ids\" [1 1]}", eval("""
            (p/parse (parser "{'tags': ['a', 'a'], 'ids': [1, 1]}") nil nil
                     (fn [field] (if (= field "tags") #{} [])))"""));
    }

    @Test
    void inlinedCallsEvaluateArgumentsOnceInOrderAndMatchRoot() {
        // The first eval records 1 to 4 in calls, showing that the expansion evaluates each
        // argument once, left to right.
        assertEquals("[{:a [1]} [1 {:b 2}] [1 2 3 4]]", eval("""
            (def calls (atom []))
            (defn arg [n x] (swap! calls conj n) x)
            [(eval '(p/parse-object (arg 1 (doto (parser "{'a': [1]}") .nextToken)) (arg 2 keyword) (arg 3 false) (arg 4 nil)))
             (eval '(p/parse-array (doto (parser "[1, {'b': 2}]") .nextToken) keyword false nil))
             @calls]"""));
    }

    @Test
    void unexpectedTokenAndMalformedJsonThrow() {
        assertEquals("[\"END_ARRAY\" :parse-error]", eval("""
            [(try (p/parse* (doto (parser "[]") .nextToken .nextToken) nil false nil)
                  (catch IllegalArgumentException e (re-find #"END_ARRAY" (ex-message e))))
             (try (p/parse (parser "{'a' 1}") nil nil nil)
                  (catch com.fasterxml.jackson.core.JsonParseException e :parse-error))]"""));
    }
}
