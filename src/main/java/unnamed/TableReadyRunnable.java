/*
 * Copies the table layout's current width and height into the activity's fields. If it runs before
 * the layout pass, both fields receive 0.
 */
package unnamed;

import com.abc.pokerstats.MainActivity;

/**
 * Posted to the table layout: once it is laid out, its size is stored for the seat and board
 * layout.
 */
public final class TableReadyRunnable implements Runnable {

    public final MainActivity main;

    public TableReadyRunnable(MainActivity main) {
        this.main = main;
    }

    @Override
    public final void run() {
        main.tableWidth = main.tableLayout.getWidth();
        main.tableHeight = main.tableLayout.getHeight();
    }
}
