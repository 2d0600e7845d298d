/*
 * Shows a settings screen built from the trainer_preferences resource, titles its action bar, and
 * closes when the up arrow is pressed.
 */
package taekwondo.masterkit.free;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.MenuItem;

public class trainer_preferences extends PreferenceActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.layout.trainer_preferences);
		// Enabling the up arrow makes the action bar send android.R.id.home to
		// onOptionsItemSelected.
		this.getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setTitle("Trainer Preferences");
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
		case android.R.id.home:
            // Only a back key-down event is sent; finish() then always closes the activity.
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));   
            getFragmentManager().popBackStack();
            finish();
            break;
		}
        // Returns true for every item, so any menu selection counts as handled.
        return true;
    }

}
