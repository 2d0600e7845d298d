/*
 * Main menu screen with six tappable tiles, each starting another screen; the tile titles use a
 * typeface loaded from assets. The patterns, kick and punch tiles check whether list_choice_ui
 * inflates with a tablet_flag view. If it does, they open a detail activity directly with a
 * default "key" extra; otherwise they open the matching menu list. The score, terminology and
 * trainer tiles always open their activity by class name. The options menu shows an About dialog
 * whose buttons send view intents for the store page, email and a social page.
 */
package taekwondo.masterkit.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Launcher-style hub; all state is view references found in onCreate plus one shared typeface.
 */
public class tkdkit_Activity extends Activity {

	LinearLayout patterns;
	LinearLayout trainer;
	LinearLayout score;
	LinearLayout terminology;
    LinearLayout kick;
    LinearLayout punch;
	/**
	 * Static, so every instance shares one typeface object, but onCreate loads it again each time.
	 */
	static Typeface robotoLight;
	TextView term_title;
	TextView scorer_title;
	TextView trainer_title;
	TextView patterns_title;
	TextView kick_title;
	TextView punch_title;
	
	   @Override
	   public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
		  setContentView(R.layout.main);  
		  
		   // The main layout must define every one of these ids. A missing id gives null, and then
		   // setting its listener or typeface throws NullPointerException.
		   patterns = (LinearLayout)findViewById(R.id.patterns);
		   score = (LinearLayout)findViewById(R.id.score);
		   terminology = (LinearLayout)findViewById(R.id.term);
		   kick = (LinearLayout)findViewById(R.id.kick);
		   trainer= (LinearLayout)findViewById(R.id.trainer);
		   punch= (LinearLayout)findViewById(R.id.punch);
		   scorer_title = (TextView)findViewById(R.id.scorer_title);
		   trainer_title = (TextView)findViewById(R.id.trainer_title);
		   term_title = (TextView)findViewById(R.id.term_title);
		   patterns_title = (TextView)findViewById(R.id.patterns_title);
		   kick_title = (TextView)findViewById(R.id.kick_title);
		   punch_title = (TextView)findViewById(R.id.punch_title);
		   // createFromAsset throws if the font file is not in the app's assets.
		   robotoLight = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
		   	scorer_title.setTypeface(robotoLight);
		   	trainer_title.setTypeface(robotoLight);
		   	term_title.setTypeface(robotoLight);
		   	patterns_title.setTypeface(robotoLight);
		   	kick_title.setTypeface(robotoLight);
		   	punch_title.setTypeface(robotoLight);
	   		   
		   // The tablet_flag view only exists in the tablet layout of list_choice_ui
		   patterns.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
					// Resource qualifiers decide which variant of list_choice_ui is inflated, so
					// this test reveals which layout set the device uses. The whole layout is
					// inflated on every tap just to make the test.
					if(getLayoutInflater() .inflate(R.layout.list_choice_ui, null)
						.findViewById(R.id.tablet_flag) != null){
						   // Default selection for the tablet screen; ptn_activity looks this
						   // string up by its exact text, like the titles in the pattern menu.
						   String bread = "Pattern #1 (Il Jang)";
				            Bundle basket = new Bundle();
				            //place your values in the basket
				            basket.putString("key", bread);
				            // The tablet path names the class directly. The phone path below looks
				            // it up by name, and if the lookup fails it only prints the stack
				            // trace.
				            Intent ourIntent3 = new Intent(tkdkit_Activity.this, ptn_activity.class);
				               ourIntent3.putExtras(basket);
				               startActivity(ourIntent3); 
						} 
					else
			   {			   
			    	   try {
				   Class ourClass;
				      ourClass = Class.forName("taekwondo.masterkit.free.ptn_menu");
				      Intent ourIntent3 = new Intent(tkdkit_Activity.this, ourClass);
			            startActivity(ourIntent3); }
			   
			   catch (ClassNotFoundException e) {
			          e.printStackTrace();
			      } }
			    
			    }
	   });
		   // No tablet check: this tile always opens score_activity.
		   score.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
			    	   
				   try {
			   Class ourClass;
			   ourClass = Class.forName("taekwondo.masterkit.free.score_activity");
			      Intent ourIntent3 = new Intent(tkdkit_Activity.this, ourClass);
			startActivity(ourIntent3);
			} catch (ClassNotFoundException e) {
			          e.printStackTrace();
			      }
			    }
	   });
		   
		   terminology.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
			    	   
				   try {
			   Class ourClass;
			   ourClass = Class.forName("taekwondo.masterkit.free.terminology");
			      Intent ourIntent3 = new Intent(tkdkit_Activity.this, ourClass);
			startActivity(ourIntent3);
			} catch (ClassNotFoundException e) {
			          e.printStackTrace();
			      }
			    }
	   });   
		   trainer.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
			    	   
				   try {
			   Class ourClass;
			   ourClass = Class.forName("taekwondo.masterkit.free.trainer_activity");
			      Intent ourIntent3 = new Intent(tkdkit_Activity.this, ourClass);
			startActivity(ourIntent3);
			} catch (ClassNotFoundException e) {
			          e.printStackTrace();
			      }
			    }

		   });
		   // Same two-way choice as the patterns tile, using "Front Kick" with kick_activity on
		   // tablets and kick_menu otherwise.
		   kick.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
					if(getLayoutInflater() .inflate(R.layout.list_choice_ui, null)
						.findViewById(R.id.tablet_flag) != null){
						   String bread = "Front Kick";
				            Bundle basket = new Bundle();
				            //place your values in the basket
				            basket.putString("key", bread);
				            Intent ourIntent3 = new Intent(tkdkit_Activity.this, kick_activity.class);
				               ourIntent3.putExtras(basket);
				               startActivity(ourIntent3); 
						}
					else
					{
				   try {
			   Class ourClass;
			   ourClass = Class.forName("taekwondo.masterkit.free.kick_menu");
			  Intent ourIntent3 = new Intent(tkdkit_Activity.this, ourClass);
			startActivity(ourIntent3);

			} catch (ClassNotFoundException e) {
			          e.printStackTrace();
			      }
					}
					  
			    }
	   });   
		   // This tile opens the block screens: block_activity with "Blocks" on tablets,
		   // block_menu otherwise.
		   punch.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
					if(getLayoutInflater() .inflate(R.layout.list_choice_ui, null)
						.findViewById(R.id.tablet_flag) != null){
						   String bread = "Blocks";
				            Bundle basket = new Bundle();
				            //place your values in the basket
				            basket.putString("key", bread);
				            Intent ourIntent3 = new Intent(tkdkit_Activity.this, block_activity.class);
				               ourIntent3.putExtras(basket);
				               startActivity(ourIntent3); 
						}
					else
					{
				   try {
			   Class ourClass;
			   ourClass = Class.forName("taekwondo.masterkit.free.block_menu");
			      Intent ourIntent3 = new Intent(tkdkit_Activity.this, ourClass);
			startActivity(ourIntent3);

			} catch (ClassNotFoundException e) {
			          e.printStackTrace();
			      }
					}
			    }
	   });     

}
	   
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        MenuInflater inflater = getMenuInflater();
	        // Returning true afterwards makes the inflated menu visible.
	        inflater.inflate(R.menu.mainmenu, menu);
	        return true;
	    }   
	    
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) { 
	       // Only the info item is handled; any other item returns true without doing anything.
	       switch (item.getItemId()) { 
	    
	       // Handle item selection 
	            case R.id.info: 
	            	
	            	AlertDialog.Builder alert = new AlertDialog.Builder(this);
	            	 
	   		    alert.setTitle("About");
	   		    alert.setMessage("Taekwondo Masterkit Free V2.1\n\nIf you would like to purchase the full app, please click on the 'Google Play' button below.\n\nEmail us for any bugs or user's suggestions through the button below (contact@app.example)\n\nYou can also like us on facebook!");
	    		    alert.setPositiveButton("Google Play", new DialogInterface.OnClickListener() {
	    		    public void onClick(DialogInterface dialog, int whichButton) {
	    		     Intent intent = new Intent(Intent.ACTION_VIEW);
	    		      intent.setData(Uri.parse("market://details?id=taekwondo.masterkit"));
	    		      startActivity(intent);
	    		      }
	    		    });

	    		    // A mailto view intent opens an email app with the address filled in as the
	    		    // recipient.
	    		    alert.setNeutralButton("Email", new DialogInterface.OnClickListener() {
	    			      public void onClick(DialogInterface dialog, int whichButton) {
	    			      	Intent intent = new Intent(Intent.ACTION_VIEW);
	    			      	intent.setData(Uri.parse("mailto:contact@app.example"));
	    			      	startActivity(intent);
	    			      }
	    			    });
	    		    
	    		   alert.setNegativeButton("Facebook", new DialogInterface.OnClickListener() {
	    		      public void onClick(DialogInterface dialog, int whichButton) {
	    		    	// Try the Facebook app first, fall back to the web page
	    		    	try {
	    		    	    // Any Exception from this startActivity, such as no app handling the
	    		    	    // scheme, falls through to the web address. That second call is not
	    		    	    // guarded.
	    		    	    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
	    		    	    startActivity(intent);
	    		    	} catch(Exception e) {
	    		    	   startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/Example-Page/000000000000000")));
	    		    	}
	    		     
	    		      }
	    		    });

	    		    alert.setIcon(R.drawable.ic_launcher);
	    		    
	    		    alert.show();
     	        break; 

	       } 

	       // Returning true marks the menu event as consumed.
	       return true; 
	    } 


}
