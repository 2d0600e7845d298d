/*
 * Lists the three technique groups and opens block_activity for "Blocks", passing the clicked
 * label in the "key" extra. The other two entries show a dialog that can open the store listing.
 */
package taekwondo.masterkit.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class block_menu extends Activity {


    /**
     * Kept as a field so the click listener can read the clicked label back from the list.
     */
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_choice_ui);

        //make the aactionbar
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setTitle("Techniques Tutorial");

        listView = (ListView) findViewById(R.id.list_choice);
        final String[] values = new String[]{"Blocks",
                "Strikes", "Stances"};


        // Each label is shown in the platform's single-line text row.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, android.R.id.text1, values);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only "Blocks" opens the technique screen.
                if ("Blocks".equals(values[position])) {
                    String newstring = (String) listView.getItemAtPosition(position);

                    try {
                        // block_activity reads this "key" extra to choose its content; the class
                        // is found by name, and a failed lookup only prints a stack trace.
                        Class ourClass = Class.forName("taekwondo.masterkit.free.block_activity");
                        Bundle basket = new Bundle();
                        basket.putString("key", newstring);
                        Intent ourIntent = new Intent(block_menu.this, ourClass);
                        ourIntent.putExtras(basket);
                        startActivity(ourIntent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Same upgrade dialog as block_activity: one button opens the store listing
                    // through a market: URI, and the other just closes the dialog.
                    AlertDialog.Builder alert = new AlertDialog.Builder(block_menu.this);

                    alert.setTitle("Sorry");
                    alert.setMessage("This feature is not available in the free version. Please see 'Blocks' for a free sample. To get complete access to all the features, click on 'Google Play' below and download the full version from Google Play");

                    alert.setPositiveButton("Google Play", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=taekwondo.masterkit"));
                            startActivity(intent);
                        }
                    });

                    alert.setNegativeButton("Back", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });

                    alert.setIcon(R.drawable.ic_launcher);

                    alert.show();
                }
            }

        });
    }

}
