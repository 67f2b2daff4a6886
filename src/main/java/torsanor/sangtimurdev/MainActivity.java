/*
 * Shows bundled ringtones as LoadRingtonThread delivers them through onResultLoad; a tap copies
 * that raw resource to an .mp3 file and opens SettingDialog on its path. When a contact pick
 * started from that dialog returns RESULT_OK, onActivityResult stores the file's uri as that
 * contact's custom ringtone.
 */
package torsanor.sangtimurdev;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import torsanor.sangtimurdev.javafile.ResultLoadListner;
import torsanor.sangtimurdev.javafile.RingtoneDetails;
import torsanor.sangtimurdev.javafile.SettingDialog;
import torsanor.sangtimurdev.javathread.LoadRingtonThread;

/**
 * Lists the bundled ringtones as LoadRingtonThread hands them in; a tap writes that sound to a file
 * and opens SettingDialog on it; a contact picked from that dialog gets the file as its ringtone.
 */
public class MainActivity extends Activity
        implements ResultLoadListner, AdapterView.OnItemClickListener {
    /**
     * Kept parallel to the adapter's titles: entry i is the ringtone shown at list position i.
     */
    private final List<RingtoneDetails> ringtones = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_listview);
        // The adapter must exist before the load thread starts, since onResultLoad adds to it.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView listView = findViewById(R.id.main_grid_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        new LoadRingtonThread(this).execute();
    }

    @Override
    public void onResultLoad(RingtoneDetails... values) {
        // Both collections are appended in the same order, so a clicked position indexes either
        // one.
        for (RingtoneDetails details : values) {
            ringtones.add(details);
            adapter.add(details.getTitle());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RingtoneDetails details = ringtones.get(position);
        // Named after the title at the external storage root, e.g. "Aduh Senangnya.mp3"; a file
        // already there is overwritten.
        File file = new File(Environment.getExternalStorageDirectory(), details.getTitle() + ".mp3");
        try (InputStream in = getResources().openRawResource(details.getRingtoneid());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            // read answers -1 at end of stream, which ends the loop; only the bytes actually read
            // are written.
            for (int count; (count = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            // After a failed copy no dialog opens, so no option is offered on that file.
            Log.e("ring_file", file.getPath(), e);
            return;
        }
        new SettingDialog(this, file.getPath()).showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contact picker result that SettingDialog started counts, and a cancelled pick
        // changes nothing; the path is read from the static SettingDialog.filePath and data's uri
        // names the picked contact.
        if (requestCode == SettingDialog.CONTACT_CHOOSER_ACTIVITY_CODE && resultCode == RESULT_OK) {
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Contacts.CUSTOM_RINGTONE,
                    Uri.fromFile(new File(SettingDialog.filePath)).toString());
            getContentResolver().update(data.getData(), values, null, null);
            Toast.makeText(this, "Contact ringtone set", Toast.LENGTH_SHORT).show();
        }
    }
}
