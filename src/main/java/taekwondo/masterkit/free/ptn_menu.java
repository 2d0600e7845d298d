/*
 * Shows a list of eleven pattern titles and reacts when one is tapped. Tapping one of the first
 * four titles starts ptn_activity, passing the tapped title in a Bundle under "key". Tapping any
 * other title opens a dialog whose positive button sends a view intent to the full app's store
 * listing. The click listener captures the titles array, so a row's position is also its index
 * into that array.
 */
package taekwondo.masterkit.free;

import android.app.ActionBar;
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

/**
 * Activity whose layout must contain a ListView with the id list_choice; it has no state beyond
 * that list.
 */
public class ptn_menu extends Activity {
	
		/**
		 * Set in onCreate and read again by the click listener to fetch the tapped row's text.
		 */
		ListView listView;
		
			 
		  @Override
		  protected void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.list_choice_ui);
		    // The theme must provide an action bar: otherwise getActionBar returns null and the
		    // next line throws.
		    ActionBar bar = getActionBar();
		    bar.setDisplayHomeAsUpEnabled(true);
		    bar.setTitle("Pattern Tutorial");
		    listView = (ListView) findViewById(R.id.list_choice);
		 
		    // Defined Array values to show in ListView
		    final String[] values = new String[] { "Pattern #1 (Il Jang)",
		        "Pattern #2 (Ee Jang)", "Pattern #3 (Sam Jang)", "Pattern #4 (Sa Jang)",
		        "Pattern #5 (Oh Jang)", "Pattern #6 (Yuk Jang)", "Pattern #7 (Chil Jang)"
		        , "Pattern #8 (Pal Jang)", "Black Belt Pattern # 1 (Koryo)", "Black Belt Pattern # 2 (Keumgang)"
		        , "Black Belt Pattern # 3 (Taebaek)"};
		 
		 
		    // Define a new Adapter
		    // First parameter - Context
		    // Second parameter - Layout for the row
		    // Third parameter - ID of the TextView to which the data is written
		    // Forth - the Array of data
		 
		    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
		        android.R.layout.simple_list_item_1, android.R.id.text1, values);
		 
		    // Assign adapter to ListView
		    listView.setAdapter(adapter);
		 
		 
		    // position is the adapter index, and the adapter is built directly from values, so
		    // values[position] and the list item at that position are the same string.
		    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		      @Override
		      public void onItemClick(AdapterView<?> parent, final View view,
		          int position, long id) {
		    	  
		    	  // Only the first four patterns are available in the free version
		    	  if("Pattern #1 (Il Jang)".equals(values[position])||"Pattern #2 (Ee Jang)".equals(values[position])||
		    			  "Pattern #3 (Sam Jang)".equals(values[position])||"Pattern #4 (Sa Jang)".equals(values[position]))

		    	  {
		    		  String newstring; 
		    		  Class ourClass;
		    		  Intent ourIntent;           
		    		  
			             // Reads the title back from the list rather than from values. For
			             // example, tapping row 2 yields "Pattern #3 (Sam Jang)", which becomes
			             // the "key" extra.
			             newstring = (String) listView.getItemAtPosition(position);
		      
		      try {
		      // Looks up the target activity by its fully qualified name at run time. If the class
		      // is not found, the exception is only printed and no screen opens.
		      ourClass = Class.forName("taekwondo.masterkit.free.ptn_activity");
		      Bundle basket = new Bundle();
		      // The receiving activity chooses the pattern from this exact string, so a title here
		      // must match, character for character, what that activity looks for.
		      basket.putString("key", newstring);

		      ourIntent = new Intent(ptn_menu.this, ourClass);
		      ourIntent.putExtras(basket);

		      startActivity(ourIntent);
		      }
		      catch (ClassNotFoundException e) {
		          e.printStackTrace();
		      }
		    	  }            
		    	        	  else {
		    	        		    AlertDialog.Builder alert = new AlertDialog.Builder(ptn_menu.this);

		    	        		    alert.setTitle("Sorry");
		    	        		    alert.setMessage("This feature is not available in the free version. Please see patterns 1, 2, 3, or 4 for a free sample. To get complete access to all the features, click on 'Google Play' below and download the full version from Google Play");

		    	        		    // Sends a generic view intent for a market-scheme URI;
		    	        		    // startActivity throws if no installed app handles that
		    	        		    // scheme.
		    	        		    alert.setPositiveButton("Google Play", new DialogInterface.OnClickListener() {
		    	        		    public void onClick(DialogInterface dialog, int whichButton) {
		    	        		    	Intent intent = new Intent(Intent.ACTION_VIEW);
		    	        		    	intent.setData(Uri.parse("market://details?id=taekwondo.masterkit"));
		    	        		    	startActivity(intent);
		    	        		      }
		    	        		    });

		    	        		    // The handler is empty, but pressing the button still
		    	        		    // dismisses the dialog.
		    	        		    alert.setNegativeButton("Back", new DialogInterface.OnClickListener() {
		    	        		      public void onClick(DialogInterface dialog, int whichButton) {
		    	        		        // Canceled.
		    	        		      }
		    	        		    });

		    	        		    alert.setIcon(R.drawable.ic_launcher);
		    	        		    alert.show();
		    	        	        	}
		    	        }
		      
		    });

	  }
}
