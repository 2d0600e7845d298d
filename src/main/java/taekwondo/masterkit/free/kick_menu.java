/*
 * Shows a fixed list of kick names and reacts to taps. The first three entries start kick_activity
 * with the tapped name under the "key" extra. Every other entry opens a dialog that offers the
 * full version in the store. The adapter is built over the same array the tap handler checks, so a
 * row's position indexes that array directly.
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

public class kick_menu extends Activity{
	
	ListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_choice_ui);
		getActionBar().setTitle("Kick Tutorial");
		
		listView = (ListView) findViewById(R.id.list_choice);
		// Order matters because the tap handler tests names by position in this array, so
		// reordering or renaming entries changes which rows open.
		String[] values = new String[] { "Front Kick",
				"Roundhouse (Turning) Kick", "Shuffle Roundhouse (Turning) Kick",
				"45 Kick", "Double Roundhouse Kick", "Push Kick", 
				"Back Kick", "Side Kick", "Axe Kick", "Jumping Axe Kick",
				"Reverse Turning (Back Hook) Kick", "Jumping Reverse Turning (Back Hook) Kick",
				"180 (Tornado) Kick", "Jumping Back Kick", "Jumping Back Kick (Sports)",
				"Flying Side Kick"
		};
		
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, android.R.id.text1, values);
		listView.setAdapter(adapter); 
		
		AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, final View view, 
				int position, long id) {
			
			// A tap on position 3 ("45 Kick") fails all three equals checks and takes the dialog
			// path, while positions 0 to 2 fall through to the else branch.
			if(!("Front Kick".equals(values[position])) && !("Roundhouse (Turning) Kick".equals(values[position])) 
					&& !("Shuffle Roundhouse (Turning) Kick".equals(values[position]))){
				AlertDialog.Builder alert = new AlertDialog.Builder(kick_menu.this);
		 		 
        		alert.setTitle("Sorry");
        		alert.setMessage("This feature is not available in the free version. Please see Front Kick, "
        				+ "Roundhouse (Turning) Kick, or 45 Kick for a free sample. "
        				+ "To get complete access to all the features, click on 'Google Play' below and download the full version from Google Play");

        		alert.setPositiveButton("Google Play", new DialogInterface.OnClickListener() { 
		 
        			public void onClick(DialogInterface dialog, int whichButton) { 

        				// ACTION_VIEW hands the store URI to whichever installed app handles that
        				// scheme.
        				Intent intent = new Intent(Intent.ACTION_VIEW);
				            intent.setData(Uri.parse("market://details?id=taekwondo.masterkit"));
				            startActivity(intent);
        			} 
		 
        		});
        		alert.setNegativeButton("Back", new DialogInterface.OnClickListener() { 
            		// The listener does nothing itself, but the dialog still closes because
            		// clicking an AlertDialog button dismisses it.
            		public void onClick(DialogInterface dialog, int whichButton) { 
		 
        			} 
        		});
         
        		alert.setIcon(R.drawable.ic_launcher);
        		alert.show();
			}else{
				
 			String newstring =  (String) listView.getItemAtPosition(position);
	        Class ourClass;
			try {
				// The class is looked up by its fixed name; if it cannot be found, the exception
				// is only printed and no screen opens.
				ourClass = Class.forName("taekwondo.masterkit.free.kick_activity");
		        Bundle basket = new Bundle();
		        // The chosen name is passed as a plain string under the "key" extra.
		        basket.putString("key", newstring);
		        Intent ourIntent = new Intent(kick_menu.this, ourClass); 
		        ourIntent.putExtras(basket);
		        startActivity(ourIntent);	
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} 
			}
		}
		};
		
		listView.setOnItemClickListener(listener);
	}

}
