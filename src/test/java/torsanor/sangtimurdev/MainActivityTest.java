package torsanor.sangtimurdev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsSixteenRingtonesAndClosesLoadingDialog() throws Exception {
        ListView list = StartExample.launch().findViewById(R.id.main_grid_view);
        assertEquals(16, list.getCount());
        assertEquals("Aduh Senangnya", list.getItemAtPosition(0));
        assertEquals("Yesus Sayang Semuanya", list.getItemAtPosition(15));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
