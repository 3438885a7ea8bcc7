/*
 * Configures Logback from the example XML for each test and captures the console output by
 * swapping System.out. Each printed line is then parsed as a JSON object with cheshire.parse. The
 * tests assert on the message field, the original field and the event metadata.
 */
package com.github.briterio;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;

import com.fasterxml.jackson.core.JsonFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

/** The encoder in a real Logback logger, configured from examples/logback.xml. */
class EdnToJsonEncoderTest {
    /**
     * Logs each message at INFO through a context configured from the example, with
     * preserveOriginals as given, and reads each console line back with cheshire.parse.
     */
    static List<Map<?, ?>> log(boolean preserveOriginals, String... messages) throws Exception {
        String xml = Files.readString(Path.of("examples/logback.xml"));
        if (!preserveOriginals) {
            // String.replace makes no change when this exact element is absent.
            xml = xml.replace("<preserveOriginals>true</preserveOriginals>", "");
        }
        LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
        // reset drops appenders and state from any earlier configuration, so each call logs only
        // through the freshly configured ones.
        context.reset();
        JoranConfigurator configurator = new JoranConfigurator();
        configurator.setContext(context);
        configurator.doConfigure(new ByteArrayInputStream(xml.getBytes(UTF_8)));
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Output printed to System.out while this stream is installed lands in out. The finally
        // block restores the console even when logging throws.
        System.setOut(new PrintStream(out, true, UTF_8));
        try {
            for (String message : messages) {
                context.getLogger("demo").info(message);
            }
        } finally {
            System.setOut(console);
        }
        Clojure.var("clojure.core", "require").invoke(Clojure.read("cheshire.parse"));
        IFn parse = Clojure.var("cheshire.parse", "parse");
        List<Map<?, ?>> events = new ArrayList<>();
        // String.split drops the trailing empty string after the last newline, so n events give n
        // lines. The size check below fails if a message spans lines or a line is missing.
        for (String line : out.toString(UTF_8).split("\n")) {
            // parse gets no key-fn and no eof value, so field names stay strings.
            events.add((Map<?, ?>) parse.invoke(new JsonFactory().createParser(line), null, null, null));
        }
        assertEquals(messages.length, events.size());
        return events;
    }

    @Test
    void ednMessagesBecomeJsonData() throws Exception {
        List<Map<?, ?>> events = log(true, "{:user/id 7 :order/id 8 :action :login}", "#{:admin}",
            "#inst \"2026-12-17T10:00:00.000-00:00\"", "[1 \"two\" :three/four \\c 1/2]");
        // Keywords lose their leading colon: :user/id becomes the string "user/id", :login becomes
        // "login", and the set becomes an array.
        assertEquals("{\"user/id\" 7, \"order/id\" 8, \"action\" \"login\"}", RT.printString(events.get(0).get("message")));
        assertEquals("[\"admin\"]", RT.printString(events.get(1).get("message")));
        assertEquals("2026-12-17T10:00:00Z", events.get(2).get("message"));
        // The character \c becomes "c" and the ratio 1/2 becomes the double 0.5.
        assertEquals("[1 \"two\" \"three/four\" \"c\" 0.5]", RT.printString(events.get(3).get("message")));
        Map<?, ?> event = events.get(0);
        Instant.parse((String) event.get("timestamp"));
        assertEquals(List.of("INFO", "demo", Thread.currentThread().getName()),
            List.of(event.get("level"), event.get("logger"), event.get("thread")));
    }

    @Test
    void textThatIsNotOneEdnFormStaysText() throws Exception {
        // Plain text, a form followed by more text, and an unknown tag are each logged as the
        // string as written.
        List<Map<?, ?>> events = log(true, "server started on port 80", "{:a 1} and more", "#unknown 1");
        assertEquals(List.of("server started on port 80", "{:a 1} and more", "#unknown 1"),
            events.stream().map(e -> e.get("message")).toList());
    }

    @Test
    void preserveOriginalsAddsTheLoggedText() throws Exception {
        assertEquals("{:a 1}", log(true, "{:a 1}").get(0).get("original"));
        assertFalse(log(false, "{:a 1}").get(0).containsKey("original"));
    }
}
