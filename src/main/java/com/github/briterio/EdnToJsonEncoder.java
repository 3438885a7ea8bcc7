/*
 * Routes every Logback encoder operation to a function held in a var of the
 * com.github.briterio.edn-json-encoder namespace, passing the encoder itself as the first
 * argument. The vars are interned when the class initializes, and the static block then loads the
 * namespace that binds them. Each method reads its var when called, so rebinding a var changes the
 * behaviour of existing instances too. If the var is unbound, most methods fall back to the
 * EncoderBase implementation. The byte-producing methods and the preserve-originals accessors have
 * no such fallback and throw instead. Construction requires -init, whose result supplies the
 * per-instance state.
 */
package com.github.briterio;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Context;
import ch.qos.logback.core.encoder.EncoderBase;
import ch.qos.logback.core.status.Status;
import ch.qos.logback.core.status.StatusManager;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * Logback encoder whose methods each look up a function var in com.github.briterio.edn-json-encoder
 * and call it with this instance, falling back to EncoderBase when the var is unbound.
 */
public class EdnToJsonEncoder extends EncoderBase {
    /**
     * state is assigned once in the constructor from the -init result. It is public so that the
     * namespace's functions can read it from the instance they receive.
     */
    public final Object state;
    /**
     * These vars are interned in textual order before the static block runs. internPrivate creates
     * a var if it is absent, so every field holds a var even when the namespace never binds it,
     * and each method checks isBound at call time.
     */
    private final static Var init__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-init");
    private final static Var stop__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-stop");
    private final static Var getStatusManager__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-getStatusManager");
    private final static Var setPreserveOriginals__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-setPreserveOriginals");
    private final static Var setContext__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-setContext");
    private final static Var footerBytes__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-footerBytes");
    private final static Var toString__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-toString");
    private final static Var headerBytes__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-headerBytes");
    private final static Var isStarted__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-isStarted");
    private final static Var isPreserveOriginals__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-isPreserveOriginals");
    private final static Var start__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-start");
    private final static Var addInfo__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-addInfo");
    private final static Var getContext__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-getContext");
    private final static Var getDeclaredOrigin__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-getDeclaredOrigin");
    private final static Var clone__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-clone");
    private final static Var addStatus__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-addStatus");
    private final static Var hashCode__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-hashCode");
    private final static Var addError__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-addError");
    private final static Var encode__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-encode");
    private final static Var equals__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-equals");
    private final static Var addWarn__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-addWarn");
    private final static Var addInfo_String_Throwable__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-addInfo-String-Throwable");
    private final static Var addInfo_String__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-addInfo-String");
    private final static Var addError_String_Throwable__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-addError-String-Throwable");
    private final static Var addError_String__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-addError-String");
    private final static Var encode_Object__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-encode-Object");
    private final static Var encode_ILoggingEvent__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-encode-ILoggingEvent");
    private final static Var addWarn_String__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-addWarn-String");
    private final static Var addWarn_String_Throwable__var = Var.internPrivate("com.github.briterio.edn-json-encoder", "-addWarn-String-Throwable");
    static {
        try {
            // Loading the namespace resource through this class's loader is what binds the vars
            // above. A checked exception from loading propagates unwrapped via sneakyThrow and
            // makes class initialization fail.
            Util.loadWithClass("/com/github/briterio/edn_json_encoder", EdnToJsonEncoder.class);
        } catch (Exception e) {
            throw Util.sneakyThrow(e);
        }
    }

    public EdnToJsonEncoder() {
        super();
        // -init is the only mandatory function. If it is unbound, no instance can be built and the
        // constructor throws before any state exists.
        Object fn = init__var.isBound() ? init__var.get() : null;
        if (fn == null) {
            throw new UnsupportedOperationException("com.github.briterio.edn-json-encoder/-init not defined");
        }
        // For example, if -init returns [[] {:n 1}], then state becomes {:n 1}. If -init returns
        // nil, RT.nth yields null, so state is null.
        Object initResult = ((IFn) fn).invoke();
        // -init returns [superclass-args state]; the superclass constructor takes no arguments
        // state is set once per instance from element 1 of the -init result and never changes.
        state = RT.nth(initResult, 1);
    }

    public void start() {
        // This is the pattern every method follows: read the var's current value, call it with
        // this plus the method's arguments, and otherwise defer to the superclass.
        Object fn = start__var.isBound() ? start__var.get() : null;
        if (fn != null) {
            ((IFn) fn).invoke(this);
        } else {
            super.start();
        }
    }

    public void addWarn(String message) {
        // The overload-specific -addWarn-String takes priority. The generic -addWarn then serves
        // both addWarn overloads, so it must accept either two or three arguments if both
        // overloads are used.
        Object fn = addWarn_String__var.isBound() ? addWarn_String__var.get() : null;
        if (fn == null) {
            fn = addWarn__var.isBound() ? addWarn__var.get() : null;
        }
        if (fn != null) {
            ((IFn) fn).invoke(this, message);
        } else {
            super.addWarn(message);
        }
    }

    public Object clone() {
        Object fn = clone__var.isBound() ? clone__var.get() : null;
        if (fn != null) {
            // The function's result is returned as is, with no check that it is an instance of
            // this class.
            return ((IFn) fn).invoke(this);
        }
        try {
            // The fallback uses the inherited clone. A CloneNotSupportedException is rethrown
            // unchecked via sneakyThrow instead of being declared.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw Util.sneakyThrow(e);
        }
    }

    public StatusManager getStatusManager() {
        Object fn = getStatusManager__var.isBound() ? getStatusManager__var.get() : null;
        // The result is cast to StatusManager, so a function returning any other non-null type
        // causes a ClassCastException here.
        return fn != null ? (StatusManager) ((IFn) fn).invoke(this) : super.getStatusManager();
    }

    public byte[] footerBytes() {
        Object fn = footerBytes__var.isBound() ? footerBytes__var.get() : null;
        // headerBytes and footerBytes have no superclass implementation to fall back on, so an
        // unbound var ends in AbstractMethodError.
        if (fn != null) {
            return (byte[]) ((IFn) fn).invoke(this);
        }
        // EncoderBase leaves this method abstract
        throw new AbstractMethodError();
    }

    public int hashCode() {
        Object fn = hashCode__var.isBound() ? hashCode__var.get() : null;
        // Any Number result is narrowed with intValue, so a Clojure long works. For example,
        // 4294967297 becomes 1, because only the low 32 bits are kept.
        return fn != null ? ((Number) ((IFn) fn).invoke(this)).intValue() : super.hashCode();
    }

    public void setContext(Context context) {
        Object fn = setContext__var.isBound() ? setContext__var.get() : null;
        if (fn != null) {
            ((IFn) fn).invoke(this, context);
        } else {
            super.setContext(context);
        }
    }

    public Object getDeclaredOrigin() {
        Object fn = getDeclaredOrigin__var.isBound() ? getDeclaredOrigin__var.get() : null;
        return fn != null ? ((IFn) fn).invoke(this) : super.getDeclaredOrigin();
    }

    public void addInfo(String message, Throwable throwable) {
        Object fn = addInfo_String_Throwable__var.isBound() ? addInfo_String_Throwable__var.get() : null;
        if (fn == null) {
            // As with addWarn, the generic -addInfo is shared by both addInfo overloads and
            // receives three arguments here.
            fn = addInfo__var.isBound() ? addInfo__var.get() : null;
        }
        if (fn != null) {
            ((IFn) fn).invoke(this, message, throwable);
        } else {
            super.addInfo(message, throwable);
        }
    }

    public String toString() {
        Object fn = toString__var.isBound() ? toString__var.get() : null;
        // The result must be a String or null, because it is cast directly.
        return fn != null ? (String) ((IFn) fn).invoke(this) : super.toString();
    }

    public void addWarn(String message, Throwable throwable) {
        Object fn = addWarn_String_Throwable__var.isBound() ? addWarn_String_Throwable__var.get() : null;
        if (fn == null) {
            fn = addWarn__var.isBound() ? addWarn__var.get() : null;
        }
        if (fn != null) {
            ((IFn) fn).invoke(this, message, throwable);
        } else {
            super.addWarn(message, throwable);
        }
    }

    public Context getContext() {
        Object fn = getContext__var.isBound() ? getContext__var.get() : null;
        return fn != null ? (Context) ((IFn) fn).invoke(this) : super.getContext();
    }

    public boolean equals(Object other) {
        Object fn = equals__var.isBound() ? equals__var.get() : null;
        // The result is cast to Boolean and unboxed, so the function must return an actual
        // Boolean; a truthy non-Boolean value fails the cast, and null cannot be unboxed.
        return fn != null ? ((Boolean) ((IFn) fn).invoke(this, other)).booleanValue() : super.equals(other);
    }

    public byte[] headerBytes() {
        Object fn = headerBytes__var.isBound() ? headerBytes__var.get() : null;
        if (fn != null) {
            return (byte[]) ((IFn) fn).invoke(this);
        }
        // EncoderBase leaves this method abstract
        throw new AbstractMethodError();
    }

    public boolean isStarted() {
        Object fn = isStarted__var.isBound() ? isStarted__var.get() : null;
        // The same Boolean rule applies as for equals: the function must return an actual Boolean,
        // because it is unboxed.
        return fn != null ? ((Boolean) ((IFn) fn).invoke(this)).booleanValue() : super.isStarted();
    }

    public void addStatus(Status status) {
        Object fn = addStatus__var.isBound() ? addStatus__var.get() : null;
        if (fn != null) {
            ((IFn) fn).invoke(this, status);
        } else {
            super.addStatus(status);
        }
    }

    public void stop() {
        Object fn = stop__var.isBound() ? stop__var.get() : null;
        if (fn != null) {
            ((IFn) fn).invoke(this);
        } else {
            super.stop();
        }
    }

    public void addError(String message, Throwable throwable) {
        Object fn = addError_String_Throwable__var.isBound() ? addError_String_Throwable__var.get() : null;
        if (fn == null) {
            // The generic -addError fallback serves this three-argument overload and the
            // two-argument overload below.
            fn = addError__var.isBound() ? addError__var.get() : null;
        }
        if (fn != null) {
            ((IFn) fn).invoke(this, message, throwable);
        } else {
            super.addError(message, throwable);
        }
    }

    public void addError(String message) {
        Object fn = addError_String__var.isBound() ? addError_String__var.get() : null;
        if (fn == null) {
            fn = addError__var.isBound() ? addError__var.get() : null;
        }
        if (fn != null) {
            ((IFn) fn).invoke(this, message);
        } else {
            super.addError(message);
        }
    }

    public void addInfo(String message) {
        Object fn = addInfo_String__var.isBound() ? addInfo_String__var.get() : null;
        if (fn == null) {
            fn = addInfo__var.isBound() ? addInfo__var.get() : null;
        }
        if (fn != null) {
            ((IFn) fn).invoke(this, message);
        } else {
            super.addInfo(message);
        }
    }

    public byte[] encode(Object event) {
        // -encode-Object is tried first, then the generic -encode. With neither bound, the result
        // is AbstractMethodError, because EncoderBase supplies no body.
        Object fn = encode_Object__var.isBound() ? encode_Object__var.get() : null;
        if (fn == null) {
            fn = encode__var.isBound() ? encode__var.get() : null;
        }
        if (fn != null) {
            return (byte[]) ((IFn) fn).invoke(this, event);
        }
        // EncoderBase leaves this method abstract
        throw new AbstractMethodError();
    }

    public byte[] encode(ILoggingEvent event) {
        // This overload shares the generic -encode fallback with encode(Object), so a single
        // -encode function handles both. Unlike that overload, it reports an unbound var with
        // UnsupportedOperationException.
        Object fn = encode_ILoggingEvent__var.isBound() ? encode_ILoggingEvent__var.get() : null;
        if (fn == null) {
            fn = encode__var.isBound() ? encode__var.get() : null;
        }
        if (fn == null) {
            throw new UnsupportedOperationException("encode (com.github.briterio.edn-json-encoder/-encode not defined?)");
        }
        return (byte[]) ((IFn) fn).invoke(this, event);
    }

    public Boolean isPreserveOriginals() {
        Object fn = isPreserveOriginals__var.isBound() ? isPreserveOriginals__var.get() : null;
        // The preserve-originals accessors have no superclass version, so an unbound var always
        // produces UnsupportedOperationException. The getter's result is cast to Boolean and may
        // be null.
        if (fn != null) {
            return (Boolean) ((IFn) fn).invoke(this);
        }
        throw new UnsupportedOperationException("isPreserveOriginals (com.github.briterio.edn-json-encoder/-isPreserveOriginals not defined?)");
    }

    public void setPreserveOriginals(Boolean preserveOriginals) {
        Object fn = setPreserveOriginals__var.isBound() ? setPreserveOriginals__var.get() : null;
        // The setter's Boolean argument is passed through unchanged, including null, and whatever
        // the function returns is discarded.
        if (fn != null) {
            ((IFn) fn).invoke(this, preserveOriginals);
        } else {
            throw new UnsupportedOperationException("setPreserveOriginals (com.github.briterio.edn-json-encoder/-setPreserveOriginals not defined?)");
        }
    }

}
