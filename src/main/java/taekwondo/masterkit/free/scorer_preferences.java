/*
 * Builds the scorer settings screen from an XML preference resource. Four judge-related settings
 * stay enabled only while the multi-judge switch is on. onCreate reads the saved switch value once
 * to set their initial state. A change listener then flips all four when the switch is toggled,
 * and shows a note when it turns on. The action bar's Up button closes the screen.
 */
package taekwondo.masterkit.free;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.WindowManager;

public class scorer_preferences extends PreferenceActivity {
	
		   /**
		    * addPreferencesFromResource is deprecated on PreferenceActivity, hence the
		    * suppression.
		    */
		   @SuppressWarnings("deprecation")
		@Override
		   protected void onCreate(Bundle savedInstanceState)
		   {
		      super.onCreate(savedInstanceState);
		      addPreferencesFromResource(R.layout.scorer_preferences);
		      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		      ActionBar actionbar1 = getActionBar();
			   actionbar1.setDisplayHomeAsUpEnabled(true);
			   actionbar1.setTitle("Scorer Preferences");
			   
		      // The casts require the XML to declare each key with exactly this preference type. A
		      // different type throws ClassCastException, and a missing key gives null, which
		      // fails at the first setEnabled call.
		      Preference multi_judgePref = (SwitchPreference) findPreference("multi_judgePref");
		      final  Preference judgePref = (ListPreference) findPreference("judgePref");
		      final Preference judge_timePref = (EditTextPreference) findPreference("judge_timePref");
		      final Preference judge_warnings = (CheckBoxPreference) findPreference("judge_warnings");
		      final Preference judge_control = (CheckBoxPreference) findPreference("judge_control");
		      final SharedPreferences myPreference
	           =PreferenceManager.getDefaultSharedPreferences(this);
	   		      		      
	   		   // Default false: on first run, with nothing saved, the four judge settings start
	   		   // disabled.
	   		   if (!myPreference.getBoolean("multi_judgePref", false)) {
	   			   judgePref.setEnabled(false);
	   			   judge_timePref.setEnabled(false);
	   			   judge_warnings.setEnabled(false);
	   			   judge_control.setEnabled(false);
	   			   	}
		      // The four settings must be toggled together in both branches, so that the enabled
		      // state always matches the switch.
		      multi_judgePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
		          @Override
		          public boolean onPreferenceChange(Preference preference, Object newValue) {
		        	  // The stored value is still the one before this change
		        	  if (myPreference.getBoolean("multi_judgePref", false)) {
		        		    judgePref.setEnabled(false);
		        		    judge_timePref.setEnabled(false);
			      			   judge_warnings.setEnabled(false);
			      			   judge_control.setEnabled(false); 
		        	  }
		        		 
		        		else {
		        			judgePref.setEnabled(true);
		     	   		    judge_timePref.setEnabled(true);
		     	   		    judge_warnings.setEnabled(true);
		     	   		    judge_control.setEnabled(true); 
	   			    
		        			AlertDialog.Builder alert = new AlertDialog.Builder(scorer_preferences.this);
		        			 
		     		    	        		    alert.setTitle("About multiple judges");
		     		    	        		    alert.setMessage("Note: This feature works best with the use of mini wireless keyboards!");
		     		 		    	        		    alert.setPositiveButton("Back", new DialogInterface.OnClickListener() {
		     		    	        		      public void onClick(DialogInterface dialog, int whichButton) {
		     		    	        		        // Canceled.
		     		    	        		      }
		     		    	        		    });
		     		 		    	        		    alert.setIcon(R.drawable.ic_launcher);
							alert.show();	
		        		 
		        		 }
		         		 
			// Returning true lets the framework save the new value; returning false would keep the
			// old one.
			return true;	
		          }
		      });
		   }
		   
		   @Override
		    public boolean onOptionsItemSelected(MenuItem item) { 
		     // Only the home item is handled, yet every item returns true.
		     switch (item.getItemId()) {
		       case android.R.id.home:
		         // Sends a back key-down event, pops the fragment back stack and then finishes the
		         // activity, in that order.
		         dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		         getFragmentManager().popBackStack();
		         finish();
		         break;
		     }
		     return true;
		 }
		   
}
