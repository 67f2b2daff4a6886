/*
 * Robolectric tests that drive MainActivity through its list and the SettingDialog options, then
 * check system sound settings, media store rows, toasts, started intents and contact updates. Each
 * test registers MediaStoreProvider under the "media" authority and then launches the activity
 * with the ringtone load finished. The helpers tap a list row, then pick a dialog option by index;
 * the tests rely on the order 0 ringtone, 1 alarm, 2 notification, 3 contact, 4 share.
 */
package torsanor.sangtimurdev;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import devicemedia.MediaStoreProvider;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import torsanor.sangtimurdev.javafile.SettingDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private MediaStoreProvider media;

    /** A media store whose insert fails, answering null. */
    public static class RefusingMediaStore extends MediaStoreProvider {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A null uri is this store's failed insert, which the options test expects to produce
            // the "Not set" toast.
            return null;
        }
    }

    @Before
    public void launch() throws Exception {
        // Registered before launch so that every media store insert during a test lands in
        // media.rows.
        media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        activity = StartExample.launch();
    }

    /** Taps a row of the ringtone list and returns the file that it wrote. */
    private File tap(int row) {
        ListView list = activity.findViewById(R.id.main_grid_view);
        assertTrue(shadowOf(list).performItemClick(row));
        // The path comes from SettingDialog's static field, which the tests take as the file the
        // tap just wrote.
        return new File(SettingDialog.filePath);
    }

    /** The option list of the "Save As a" dialog that is showing. */
    private ListView options() {
        // The dialog's option list reuses the main list's view id.
        return ShadowDialog.getLatestDialog().findViewById(R.id.main_grid_view);
    }

    /** Picks an option of the "Save As a" dialog that is showing. */
    private void choose(int option) {
        assertTrue(shadowOf(options()).performItemClick(option));
    }

    /** The media store row that a default sound setting points at. */
    private long defaultRow(String setting) {
        // The setting holds a content uri ending in the media row id, so a uri ending in /3 gives
        // 3.
        return ContentUris.parseId(Uri.parse(Settings.System.getString(activity.getContentResolver(), setting)));
    }

    @Test
    public void listsSixteenRingtonesAndClosesLoadingDialog() {
        ListView list = activity.findViewById(R.id.main_grid_view);
        assertEquals(16, list.getCount());
        assertEquals("Aduh Senangnya", list.getItemAtPosition(0));
        assertEquals("Yesus Sayang Semuanya", list.getItemAtPosition(15));
        // The latest dialog is the loading dialog, which must be dismissed once all sixteen titles
        // are in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void optionsSetRingtoneAlarmAndNotificationToTheInsertedRow() throws Exception {
        // Row 2 must hold the ringtone_3 resource, which the byte comparison below checks.
        File file = tap(2);
        choose(0);
        assertEquals("Set", ShadowToast.getTextOfLatestToast());
        // The provider numbers rows from 1 by list size, so the first insert is row 1.
        assertEquals(1, defaultRow(Settings.System.RINGTONE));
        ContentValues row = media.rows.get(0);
        assertEquals(file.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
        try (InputStream raw = activity.getResources().openRawResource(R.raw.ringtone_3)) {
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        // Rows 0 and 1 become the alarm and notification as media rows 2 and 3, while the ringtone
        // setting must stay on row 1.
        tap(0);
        choose(1);
        tap(1);
        choose(2);
        assertEquals(1, defaultRow(Settings.System.RINGTONE));
        assertEquals(2, defaultRow(Settings.System.ALARM_ALERT));
        assertEquals(3, defaultRow(Settings.System.NOTIFICATION_SOUND));
        // Re-registering "media" with RefusingMediaStore makes the next insert fail, and the
        // ringtone setting then keeps row 1.
        Robolectric.setupContentProvider(RefusingMediaStore.class, "media");
        tap(3);
        choose(0);
        assertEquals("Not set", ShadowToast.getTextOfLatestToast());
        assertEquals(1, defaultRow(Settings.System.RINGTONE));
    }

    @Test
    public void missingFileGivesErrorAndInsertsNothing() {
        // Deleting the written file before choosing makes setting fail before any insert.
        assertTrue(tap(0).delete());
        choose(0);
        assertEquals("Error--404", ShadowToast.getTextOfLatestToast());
        assertTrue(media.rows.isEmpty());
    }

    @Test
    public void shareStartsChooserWithTheFile() {
        File file = tap(0);
        ListView options = options();
        TextView row = (TextView) options.getAdapter().getView(0, null, options);
        // A luminance below 0.5 means the option text is dark.
        assertTrue(Color.luminance(row.getCurrentTextColor()) < 0.5f);
        choose(4);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void pickedContactGetsTheFileAsRingtone() {
        File file = tap(0);
        choose(3);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_TYPE, pick.getType());
        Uri contact = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7);
        // A cancelled result must leave contacts untouched; id 7 is simply the contact the
        // returned uri names.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, new Intent().setData(contact));
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        assertTrue(resolver.getUpdateStatements().isEmpty());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        ShadowContentResolver.UpdateStatement update = resolver.getUpdateStatements().get(0);
        assertEquals(contact, update.getUri());
        assertEquals(Uri.fromFile(file).toString(),
                update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
    }
}
