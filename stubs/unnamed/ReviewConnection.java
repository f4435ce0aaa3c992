// Stand-in for Play In-App Review's service connection (never made here).
package unnamed;

import android.os.Handler;

public interface ReviewConnection {
    Handler getHandler();
}
