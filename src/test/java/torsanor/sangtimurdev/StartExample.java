package torsanor.sangtimurdev;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;

import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example: launches MainActivity as the launcher would, lets the ringtone load finish and
 * prints the titles that the list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    /** Starts MainActivity and waits until the background load and its UI updates are done. */
    static MainActivity launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FutureTask<Void> afterLoad = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(afterLoad);
        afterLoad.get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() throws Exception {
        ListView list = launch().findViewById(R.id.main_grid_view);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(list.getItemAtPosition(i));
        }
    }
}
