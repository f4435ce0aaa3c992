// Stand-in for AppCompat's Toolbar: the framework Toolbar, plus the back-invoked flag that AppCompat adds.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public boolean backInvokedCallbackEnabled;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackInvokedCallbackEnabled(boolean enabled) {
        // Only stores the flag. AppCompat registers a back callback with it.
        backInvokedCallbackEnabled = enabled;
    }
}
