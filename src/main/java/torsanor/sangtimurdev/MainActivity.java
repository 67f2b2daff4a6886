package torsanor.sangtimurdev;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import torsanor.sangtimurdev.javafile.ResultLoadListner;
import torsanor.sangtimurdev.javafile.RingtoneDetails;
import torsanor.sangtimurdev.javathread.LoadRingtonThread;

/**
 * Lists the bundled ringtones as LoadRingtonThread hands them in.
 */
public class MainActivity extends Activity implements ResultLoadListner {
    private final List<RingtoneDetails> ringtones = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_listview);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView listView = (ListView) findViewById(R.id.main_grid_view);
        listView.setAdapter(adapter);
        new LoadRingtonThread(this).execute();
    }

    @Override
    public void onResultLoad(RingtoneDetails... values) {
        for (RingtoneDetails details : values) {
            ringtones.add(details);
            adapter.add(details.getTitle());
        }
    }
}
