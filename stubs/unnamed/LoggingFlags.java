// Stand-in for the ads library's logging flags (trace logging off).
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoggingFlags {
    public static final AtomicBoolean traceLoggingEnabled = new AtomicBoolean();
}
