/*
 * Shows a list dialog of actions for one audio file path: set it as the default ringtone, alarm or
 * notification sound, pick a contact, or share it. showDialog fills a ListView from a string-array
 * resource and registers this object as the click handler. onItemClick dispatches on the tapped
 * position and then dismisses. useToneAs registers the file in MediaStore and passes the new
 * content URI to RingtoneManager, while the other two actions only launch intents through the host
 * activity. The path lives in a static field, so every instance reads the path given to the most
 * recently constructed one.
 */
package torsanor.sangtimurdev.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;

import torsanor.sangtimurdev.R;

public class SettingDialog implements AdapterView.OnItemClickListener {
    private Activity act;
    private Dialog dialog;
    private String []  optionArray;
    public static String filePath;
    /**
     * Request code for the contact picker; the picked contact comes back to the host activity's
     * onActivityResult under this value, so the check there must use this same constant.
     */
    public static final int CONTACT_CHOOSER_ACTIVITY_CODE = 73729;
    public SettingDialog(Activity activity, String path) {
        this.act = activity;
        this.filePath = path;
        this.dialog = new Dialog(activity);
        this.dialog.setTitle("Save As a");
    }


    public void showDialog() {
        dialog.setContentView(R.layout.layout_listview);
        ListView listView = dialog.findViewById(R.id.main_grid_view);
        // The order of the setting_dialog array has to match the switch in onItemClick, because
        // clicks are dispatched by index alone.
        optionArray = act.getResources().getStringArray(R.array.setting_dialog);
        listView.setAdapter(new ArrayAdapter<String>(act,
                android.R.layout.simple_list_item_1, optionArray));
        listView.setOnItemClickListener(this);
        listView.setBackgroundColor(Color.WHITE);
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 sets the ringtone, 1 the alarm and 2 the notification sound. The useToneAs
        // parameter order is ringtone, notification, alarm, which is why cases 1 and 2 put true in
        // different slots. Positions above 4 run no action.
        switch (position) {
            case 0:
                useToneAs(true, false, false);
                break;
            case 1:
                useToneAs(false, false, true);
                break;
            case 2:
                useToneAs(false, true, false);
                break;
            case 3:
                contactRingtone();
                break;
            case 4:
                shareRingtone();
                break;
        }
        // Dismissal follows every click, including case 3, whose picker result arrives later
        // through the activity.
        dialog.dismiss();
    }

    public void shareRingtone() {
        File file =   new File(filePath);
        // The stream extra carries a file URI built from the stored path, and the chooser lets the
        // user pick the receiving app.
        Uri fileUri = Uri.fromFile(file);
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(android.content.Intent.EXTRA_STREAM, fileUri);
        act.startActivity(Intent.createChooser(intent, "Share Via"));
    }
    public void contactRingtone() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        act.startActivityForResult(intent, CONTACT_CHOOSER_ACTIVITY_CODE);
    }
    public void useToneAs(boolean ringtone, boolean notification, boolean alarm) {
        File ringFile = new File(this.filePath).getAbsoluteFile();

        // A missing file skips MediaStore entirely and only logs the path and shows an error
        // toast.
        if (ringFile.exists()) {// Make Sure File Exists

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, ringFile.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, "ring");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.MediaColumns.SIZE, ringFile.length());

            // Appending elapsedRealtime gives each inserted row a different artist, e.g. "tone"
            // followed by the milliseconds since boot.
            values.put(MediaStore.Audio.AudioColumns.ARTIST, "tone" + SystemClock.elapsedRealtime());

            // All three default-sound flags are set whichever boolean was passed, so the row is
            // marked as ringtone, notification and alarm alike.
            values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);

            values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);

            values.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);
            values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);

            // Picks the internal or external audio table depending on whether the path lies on
            // external storage.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringFile
                    .getAbsolutePath());
            Uri newUri = act.getContentResolver().insert(uri, values);

            // Any Throwable from here on, including the one thrown for a null insert result, ends
            // in the Not set toast instead of escaping the click handler.
            try {

                // A null uri would clear the default instead of setting it.
                if (newUri == null) {
                    throw new IllegalStateException("Not inserted: " + ringFile);
                }
                // Only the first true flag is applied; with all three false nothing is changed,
                // yet the Set toast still appears.
                if (ringtone) {

                    RingtoneManager.setActualDefaultRingtoneUri(
                            act,
                            RingtoneManager.TYPE_RINGTONE, newUri);
                    Log.i("ring_path", "" + ringFile.getAbsolutePath());
                }
                else if (notification) {
                    RingtoneManager.setActualDefaultRingtoneUri(
                            act,
                            RingtoneManager.TYPE_NOTIFICATION, newUri);
                    Log.i("notification_path", "" + ringFile.getAbsolutePath());
                }
                else if (alarm) {
                    RingtoneManager.setActualDefaultRingtoneUri(
                            act,
                            RingtoneManager.TYPE_ALARM, newUri);
                    Log.i("alarm_path", "" + ringFile.getAbsolutePath());
                }


                Toast.makeText(act, "Set", Toast.LENGTH_SHORT).show();
            }
            catch (Throwable t) {
                t.printStackTrace();
                Toast.makeText(act, "Not set", Toast.LENGTH_SHORT).show();
            }

        }
        else {
            Log.i("file path", "" + ringFile.getAbsolutePath());
            Toast.makeText(act, "Error--404", Toast.LENGTH_SHORT).show();
        }

    }
}
