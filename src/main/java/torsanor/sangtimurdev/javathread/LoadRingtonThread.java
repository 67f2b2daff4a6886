/*
 * A background task that produces the fixed catalogue of bundled ringtones and streams it to the
 * host activity. The constructor casts the activity to ResultLoadListner and shows a progress
 * dialog straight away, so the dialog appears on construction, not on execute. doInBackground
 * builds the list with getRingtoneDetails and publishes the entries one at a time. On the UI
 * thread, onProgressUpdate hands each one to the listener, and onPostExecute closes the dialog
 * after every entry has been published.
 */
package torsanor.sangtimurdev.javathread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import torsanor.sangtimurdev.R;
import torsanor.sangtimurdev.javafile.ResultLoadListner;
import torsanor.sangtimurdev.javafile.RingtoneDetails;

public class LoadRingtonThread extends AsyncTask<String, RingtoneDetails, Void> {
    private ResultLoadListner resultLoadListner;
    private ProgressDialog dialog;

    public LoadRingtonThread(Activity  activity) {
        // The activity must implement ResultLoadListner; otherwise this cast throws
        // ClassCastException before any dialog is created.
        this.resultLoadListner = (ResultLoadListner)activity;
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading...");
        dialog.show();
    }

    @Override
    protected Void doInBackground(String... params) {
        // The String arguments passed to execute are ignored, so the catalogue never depends on
        // them.
        List<RingtoneDetails>  details = getRingtoneDetails();
        for(int pos = 0, size = details.size(); pos < size; pos++) {
            // Publishing per item means the listener is called once per ringtone with a
            // one-element array, 16 calls in all, rather than once with the whole list.
            this.publishProgress(details.get(pos));
        }

        return null;
    }


    @Override
    protected void onProgressUpdate(RingtoneDetails... values) {
        // values holds exactly what one publishProgress call passed, here a single
        // RingtoneDetails, and it is forwarded unchanged.
        resultLoadListner.onResultLoad(values);
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // The isShowing check skips dismissing a dialog that has already been closed.
        if(dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onPostExecute(aVoid);
    }

    /**
     * Display titles, one per raw resource; TITLE_n is paired with R.raw.ringtone_n in
     * getRingtoneDetails.
     */
    private static final String RINGTONE_TITLE_1 =   "Aduh Senangnya";
    private static final String RINGTONE_TITLE_2 =   "Aku Bahagia";
    private static final String RINGTONE_TITLE_3 =   "Baca Kitab Suci";
    private static final String RINGTONE_TITLE_4 =   "Dengar Dia Panggil Nama Saya";
    private static final String RINGTONE_TITLE_5 =   "GOD is so Good";
    private static final String RINGTONE_TITLE_6 =   "Happy ya ya ya";
    private static final String RINGTONE_TITLE_7 =   "Hari ini Harinya Tuhan";
    private static final String RINGTONE_TITLE_8 =   "Hati-hati Gunakan Tangan mu";
    private static final String RINGTONE_TITLE_9 =   "Jesus Love Me";
    private static final String RINGTONE_TITLE_10 =   "Kambing Embe Embe";
    private static final String RINGTONE_TITLE_11 =   "Kingkong";
    private static final String RINGTONE_TITLE_12 =   "Naik Kereta";
    private static final String RINGTONE_TITLE_13 =   "Pasukan Berjalan";
    private static final String RINGTONE_TITLE_14 =    "Yesus di Dalam Rumahku";
    private static final String RINGTONE_TITLE_15 =   "Yesus itulah Satu Satunya";
    private static final String RINGTONE_TITLE_16 =  "Yesus Sayang Semuanya";

    /**
     * Builds a new list on each call, with 16 entries in fixed order from ringtone_1 to
     * ringtone_16. List index n-1 holds ringtone n, and this is the order in which the listener
     * receives them. Adding a ringtone needs a raw file, a title constant and one more block here.
     */
    public List<RingtoneDetails> getRingtoneDetails() {
        List<RingtoneDetails> details  = new ArrayList<>();
        // Each block pairs one raw resource id with its title and appends it, so an entry's
        // position in the list follows block order.
        RingtoneDetails ringtone_1 = new RingtoneDetails();
        ringtone_1.setRingtoneid(R.raw.ringtone_1);
        ringtone_1.setTitle(RINGTONE_TITLE_1);
        details.add(ringtone_1);

        RingtoneDetails ringtone_2 = new RingtoneDetails();
        ringtone_2.setRingtoneid(R.raw.ringtone_2);
        ringtone_2.setTitle(RINGTONE_TITLE_2);
        details.add(ringtone_2);

        RingtoneDetails ringtone_3 = new RingtoneDetails();
        ringtone_3.setRingtoneid(R.raw.ringtone_3);
        ringtone_3.setTitle(RINGTONE_TITLE_3);
        details.add(ringtone_3);

        RingtoneDetails ringtone_4 = new RingtoneDetails();
        ringtone_4.setRingtoneid(R.raw.ringtone_4);
        ringtone_4.setTitle(RINGTONE_TITLE_4);
        details.add(ringtone_4);

        RingtoneDetails ringtone_5 = new RingtoneDetails();
        ringtone_5.setRingtoneid(R.raw.ringtone_5);
        ringtone_5.setTitle(RINGTONE_TITLE_5);
        details.add(ringtone_5);

        RingtoneDetails ringtone_6 = new RingtoneDetails();
        ringtone_6.setRingtoneid(R.raw.ringtone_6);
        ringtone_6.setTitle(RINGTONE_TITLE_6);
        details.add(ringtone_6);


        RingtoneDetails ringtone_7 = new RingtoneDetails();
        ringtone_7.setRingtoneid(R.raw.ringtone_7);
        ringtone_7.setTitle(RINGTONE_TITLE_7);
        details.add(ringtone_7);


        RingtoneDetails ringtone_8 = new RingtoneDetails();
        ringtone_8.setRingtoneid(R.raw.ringtone_8);
        ringtone_8.setTitle(RINGTONE_TITLE_8);
        details.add(ringtone_8);


        RingtoneDetails ringtone_9 = new RingtoneDetails();
        ringtone_9.setRingtoneid(R.raw.ringtone_9);
        ringtone_9.setTitle(RINGTONE_TITLE_9);
        details.add(ringtone_9);


        RingtoneDetails ringtone_10 = new RingtoneDetails();
        ringtone_10.setRingtoneid(R.raw.ringtone_10);
        ringtone_10.setTitle(RINGTONE_TITLE_10);
        details.add(ringtone_10);


        RingtoneDetails ringtone_11 = new RingtoneDetails();
        ringtone_11.setRingtoneid(R.raw.ringtone_11);
        ringtone_11.setTitle(RINGTONE_TITLE_11);
        details.add(ringtone_11);

        RingtoneDetails ringtone_12 = new RingtoneDetails();
        ringtone_12.setRingtoneid(R.raw.ringtone_12);
        ringtone_12.setTitle(RINGTONE_TITLE_12);
        details.add(ringtone_12);


        RingtoneDetails ringtone_13 = new RingtoneDetails();
        ringtone_13.setRingtoneid(R.raw.ringtone_13);
        ringtone_13.setTitle(RINGTONE_TITLE_13);
        details.add(ringtone_13);


        RingtoneDetails ringtone_14 = new RingtoneDetails();
        ringtone_14.setRingtoneid(R.raw.ringtone_14);
        ringtone_14.setTitle(RINGTONE_TITLE_14);
        details.add(ringtone_14);

        RingtoneDetails ringtone_15 = new RingtoneDetails();
        ringtone_15.setRingtoneid(R.raw.ringtone_15);
        ringtone_15.setTitle(RINGTONE_TITLE_15);
        details.add(ringtone_15);

        RingtoneDetails ringtone_16 = new RingtoneDetails();
        ringtone_16.setRingtoneid(R.raw.ringtone_16);
        ringtone_16.setTitle(RINGTONE_TITLE_16);
        details.add(ringtone_16);

        return details;
    }
}
