// Stand-in for the remote service library's connection manager: its logger, tag and pending calls.
package unnamed;

import android.util.Log;

import java.util.ArrayList;

public class LogManager {
    public final Logger logger = new Logger();
    public final String tag;
    public final ArrayList<Object> pendingCalls = new ArrayList<>();

    public LogManager(String tag) {
        this.tag = tag;
    }

    public static class Logger {
        public void log(String format, Object... args) {
            Log.i("LogManager", String.format(format, args));
        }
    }
}
