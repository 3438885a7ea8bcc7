(ns com.github.briterio.edn-json-encoder
  "The functions behind com.github.briterio.EdnToJsonEncoder, a Logback encoder that writes each
  event as one line of JSON, with a message that is one EDN form written as JSON data."
  (:require [clojure.data.json :as json]
            [clojure.edn :as edn]
            [clojure.walk :as walk])
  (:import (ch.qos.logback.classic.spi ILoggingEvent)
           (com.github.briterio EdnToJsonEncoder)
           (java.io PushbackReader StringReader)
           (java.nio.charset StandardCharsets)
           (java.time Instant)))

(defn -init
  "The state of an encoder: an atom holding its preserveOriginals flag."
  []
  [[] (atom false)])

(defn -setPreserveOriginals [^EdnToJsonEncoder this preserve]
  (reset! (.state this) (boolean preserve)))

(defn -isPreserveOriginals [^EdnToJsonEncoder this]
  @(.state this))

(defn -headerBytes [_] nil)

(defn -footerBytes [_] nil)

(defn- message-data
  "The data of text when the whole of it reads as exactly one EDN form, else text itself."
  [^String text]
  (let [eof (Object.)
        reader (PushbackReader. (StringReader. text))]
    (try
      (let [data (edn/read {:eof eof} reader)]
        (if (and (not (identical? eof data)) (identical? eof (edn/read {:eof eof} reader)))
          data
          text))
      (catch Exception _ text))))

(defn- json-data
  "EDN data in the form data.json writes: sets as vectors; keywords (keeping a namespace),
  symbols, characters and non-finite doubles as text."
  [data]
  (walk/prewalk #(cond (set? %) (vec %)
                       (keyword? %) (subs (str %) 1)
                       (or (symbol? %) (char? %) (and (double? %) (or (NaN? %) (infinite? %)))) (str %)
                       :else %)
                data))

(defn -encode [^EdnToJsonEncoder this ^ILoggingEvent event]
  (let [text (.getFormattedMessage event)
        fields (cond-> {"timestamp" (str (Instant/ofEpochMilli (.getTimeStamp event)))
                        "level" (str (.getLevel event))
                        "logger" (.getLoggerName event)
                        "thread" (.getThreadName event)
                        "message" (json-data (message-data text))}
                 @(.state this) (assoc "original" text))]
    (.getBytes (str (json/write-str fields :key-fn str) "\n") StandardCharsets/UTF_8)))
