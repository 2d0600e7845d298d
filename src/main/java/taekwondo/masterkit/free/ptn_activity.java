/*
 * Shows one taekwondo pattern in four swipeable pages linked to tabs: a video launcher, a zoomable
 * diagram, numbered steps and background text. getInfo fills static strings for the steps, info,
 * diagram asset path and clip URI from the name in gotBread. The static nested fragments read
 * those strings when they build their views, so getInfo must run before the pager creates pages.
 * The name first comes from the "key" extra. When the layout also holds the pattern list, a tap on
 * one of the first four names updates gotBread, reruns getInfo and gives the pager a new adapter;
 * later names show a store dialog instead.
 */
package taekwondo.masterkit.free;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ptn_activity extends FragmentActivity implements ActionBar.TabListener{
	/**
	 * Built once in onCreate; list taps put a fresh adapter on the pager instead of reusing this
	 * field.
	 */
	AppSectionsPagerAdapter mAppSectionsPagerAdapter;
	/**
	 * Holds whichever description view was created last; both InfoFragment and StepsFragment write
	 * it.
	 */
	static TextView text;
	ViewPager mViewPager;
	/**
	 * These are static so the static fragment classes can read them without a reference to the
	 * activity; being static, they keep their last values across instances of this activity.
	 */
	static String gotBread, pinstruct, info, filePath;
	static String imgpath;
	/**
	 * Only the first four names have branches in getInfo and pass the tap check below; tapping any
	 * other name opens the store dialog.
	 */
	String[] values = new String[] { "Pattern #1 (Il Jang)",
			"Pattern #2 (Ee Jang)", "Pattern #3 (Sam Jang)", "Pattern #4 (Sa Jang)",
			"Pattern #5 (Oh Jang)", "Pattern #6 (Yuk Jang)", "Pattern #7 (Chil Jang)",
			"Pattern #8 (Pal Jang)", "Black Belt Pattern # 1 (Koryo)", 
			"Black Belt Pattern # 2 (Keumgang)", "Black Belt Pattern # 3 (Taebaek)"
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ListView listview= (ListView)findViewById(R.id.list_choice);
		getActionBar().setTitle("Pattern Tutorial");
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// As in movie, the starting intent must carry extras with "key"; that value decides which
		// content getInfo loads.
		gotBread = getIntent().getExtras().getString("key");

		// When the inflated layout contains the list, it becomes a picker; otherwise the title
		// shows the name from the extra.
		if(findViewById(R.id.list_choice) != null) {	
			ArrayList<String> list = new ArrayList<String>();
			// The list copies values in order, so positions here match the indexes into values
			// that the click handler uses.
			for (int i = 0; i < values.length; i++) {
				list.add(values[i]);
				listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			}

			// StableArrayAdapter holds the row highlight state; it is final so the click handler
			// can set its highlighted field.
			final StableArrayAdapter adapter = new StableArrayAdapter(this,
					android.R.layout.simple_list_item_1, list);
			listview.setAdapter(adapter);

			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Positions 0 to 3 are the open patterns; for example, position 4, "Pattern #5
					// (Oh Jang)", fails every equals check and opens the dialog.
					if(!("Pattern #1 (Il Jang)".equals(values[position])) && !("Pattern #2 (Ee Jang)".equals(values[position])) 
							&& !("Pattern #3 (Sam Jang)".equals(values[position])) && !("Pattern #4 (Sa Jang)".equals(values[position]))){
						AlertDialog.Builder alert = new AlertDialog.Builder(ptn_activity.this);
				 
		        		alert.setTitle("Sorry");
		        		alert.setMessage("This feature is not available in the free version. Please see patterns 1, 2, 3, or 4 for a free sample. "
		        				+ "To get complete access to all the features, click on 'Google Play' below and download the full version from Google Play");
		    
		        		alert.setPositiveButton("Google Play", new DialogInterface.OnClickListener() { 
				 
		        			public void onClick(DialogInterface dialog, int whichButton) { 
		
		        				Intent intent = new Intent(Intent.ACTION_VIEW);
						            intent.setData(Uri.parse("market://details?id=taekwondo.masterkit"));
						            startActivity(intent);
		        			}
				 
		        		});
		        		// The listener is empty, but clicking the button still dismisses the
		        		// dialog.
		        		alert.setNegativeButton("Back", new DialogInterface.OnClickListener() { 
		            		public void onClick(DialogInterface dialog, int whichButton) { 
				 
		        			} 
		        		});
		         
		        		alert.setIcon(R.drawable.ic_launcher);
		        		alert.show();
					} else {
						String newstring =  (String) listview.getItemAtPosition(position);
						// The adapter redraws the rows, so only the picked item is highlighted.
						adapter.highlighted = position;
						adapter.notifyDataSetChanged();
						// gotBread must change before getInfo, which reads it, and before the
						// video page is tapped, since that page passes gotBread to movie.
						gotBread = newstring;
						getInfo();
						// Replacing the adapter makes the pager set up its pages again, so they
						// can pick up the statics that getInfo just refilled.
						mViewPager.setAdapter(new AppSectionsPagerAdapter(getSupportFragmentManager()));	
						// Returns to the Video tab; the tab listener then moves the pager to page
						// 0.
						getActionBar().setSelectedNavigationItem(0);
					}
				}
			});     	
		} else {
			getActionBar().setTitle(gotBread);
		}

		// Runs before the pager adapter is set below, so the statics hold the current pattern when
		// the first pages build their views.
		getInfo();
		mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(getSupportFragmentManager());
		// Kept final so the page-change listener can call it.
		final ActionBar actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(true); 
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// mViewPager must be assigned before the tabs are added, because adding the first tab
		// selects it and onTabSelected calls mViewPager.setCurrentItem.
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mAppSectionsPagerAdapter);
		mViewPager.setOnPageChangeListener(
				new ViewPager.SimpleOnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// Keeps the tab bar in step when the user swipes; onTabSelected does the
						// reverse.
						actionBar.setSelectedNavigationItem(position);
					}
				});

		// Tab order matches the page order in getItem: 0 Video, 1 Diagram, 2 Steps, 3 Info.
		actionBar.addTab(actionBar.newTab().setText("Video").setTabListener(this));
		actionBar.addTab(actionBar.newTab().setText("Diagram").setTabListener(this));
		actionBar.addTab(actionBar.newTab().setText("Steps").setTabListener(this));
		actionBar.addTab(actionBar.newTab().setText("Info").setTabListener(this));
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
		// Selecting a tab, whether by tap or by setSelectedNavigationItem, moves the pager to the
		// matching page.
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {}

	@Override
	protected void onDestroy() {
		// The pages' view must not outlive this activity in the static field.
		text = null;
		super.onDestroy();
	}

	public class AppSectionsPagerAdapter extends FragmentPagerAdapter {
		public AppSectionsPagerAdapter(FragmentManager fm) { 
			super(fm); 
		}

		@Override
		public int getCount() {
			// Fixed at the four tabs added in onCreate, so getItem only receives 0 to 3 and its
			// default case is not reached while this count holds.
			return 4;
		}

		@Override
		public Fragment getItem(int i) {
			switch (i) {
			case 0:
				return new VideoFragment();
			case 1:
				return new DiagramFragment();
			case 2:
				return new StepsFragment();
			case 3:
				return new InfoFragment();
			default:
				return new VideoFragment();
			}
		}
	}


	/**
	 * Shows the pattern's diagram image, taken from the app assets through imgpath, in a zoomable
	 * WebView.
	 */
	public static class DiagramFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			
			View rootView = inflater.inflate(
					R.layout.fragment_section_diagram, container, false);
			WebView webView = (WebView)rootView.findViewById(R.id.webview);
	        // getInfo must have set imgpath first; it holds a file URL into the asset folder, for
	        // example p1d.jpg for pattern 1.
	        webView.loadUrl(imgpath);
	        webView.getSettings().setBuiltInZoomControls(true); 
		    // Overview mode with a wide viewport starts the page zoomed out, so the whole diagram
		    // fits the view width.
		    webView.getSettings().setLoadWithOverviewMode(true);
		    webView.getSettings().setUseWideViewPort(true);
			return rootView;
		}
	}
	
	/**
	 * Fills filePath, pinstruct, info and imgpath for the name in gotBread. Only the four open
	 * pattern names have a branch. Any other name leaves all four fields with the values they
	 * already hold, which are null on first use.
	 */
	public void getInfo() {
		if("Pattern #1 (Il Jang)".equals(gotBread)){
			// Same raw clips as movie.java. The movie screen picks its clip by name, so filePath
			// is not what the player uses.
			filePath = "android.resource://" + getPackageName() + "/" + R.raw.p1;
			// pinstruct is one string whose numbered steps are separated by blank lines;
			// StepsFragment shows it as is.
			pinstruct = "1. Turn left (90 degrees) into walking stance with your left foot in front, left arm lower block"
        			+ "\n\n2. Step forward into walking stance with your right foot forward, right hand middle punch"
        			+ "\n\n3. Turn right (180 degrees) into walking stance with your right foot forward, right lower block"
        			+ "\n\n4. Step forward into walking stance with your left foot forward, left hand middle punch"
        			+ "\n\n5. Turn left (90 degrees) into forward stance with your left foot forward, left lower block, then right middle punch"
        			+ "\n\n6. Turn right (90 degree)) into walking stance with your right foot forward, left inside block"
        			+ "\n\n7. Step forward into walking stance with your left foot forward, right hand middle punch"
        			+ "\n\n8. Turn left (180 degrees) into walking stance with your left foot forward, right inside block"
        			+ "\n\n9. Step forward into walking stance with your right foot forward, left hand middle punch"
        			+ "\n\n10. Turn right (90 degrees) into forward stance with your right foot forward, right lower block, then left middle punch"
        			+ "\n\n11. Turn left (90 degrees) into walking stance with your left foot forward, left upper block"
        			+ "\n\n12. Right front kick, foot placed down into walking stance with your right foot forward, right middle punch"
        			+ "\n\n13. Turn right (180 degrees) into walking stance with your right foot forward, right upper block"
        			+ "\n\n14. Left front kick, foot placed down into walking stance with your left foot forward, left middle punch"
        			+ "\n\n15. Turn right (90 degrees) into front stance with your left foot forward, left lower block"
        			+ "\n\n16. Step forward into front stance with your right foot forward, right middle punch, yell (Giyup)!";
			// info is the plain text that InfoFragment shows on the Info tab.
			info = "The first Tae Geuk poomse is the Heaven/Universe form. The associated trigram represents Yang, "
					+ "or male/positive energy. The concept behind the form is that of the universe giving birth "
					+ "to the cycle of life. The Taekwondoist starts his or her journey as a White Belt, and the "
					+ "first part of the journey - the end of the first cycle - comes with the attainment of a Black "
					+ "Belt. As the Tao reminds us, with an end comes a new beginning. Just as night becomes day, "
					+ "the Taekwondoist begins anew as a Black Belt. Thus does the life cycle of the martial artist "
					+ "reflect the cycle of life itself.";
			// Each branch's asset name follows the pattern number, as p1d.jpg here and p2d.jpg for
			// pattern 2.
			imgpath = "file:///android_asset/p1d.jpg";
		} else if ("Pattern #2 (Ee Jang)".equals(gotBread)){
			filePath = "android.resource://" + getPackageName() + "/" + R.raw.p2;
			pinstruct = "1. Turn left (90 degrees)into walking stance with your left foot forward, left arm lowerer block"
        			+ "\n\n2. Step forward into front stance with your right foot forward, right arm middle punch"
        			+ "\n\n3. Turn right (180 degrees) into walking stance with your right foot forward, right arm lowerer block"
        			+ "\n\n4. Step forward into front stance with your left foot forward, left arm middle punch"
        			+ "\n\n5. Turn left (90 degrees) into walking stance with your left foot forward, right arm middle block"
        			+ "\n\n6. Step forward into walking stance with your right foot forward, left arm middle block"
        			+ "\n\n7. Turn left (90 degrees) into walking stance with your left foot forward, left arm lowerer block"
        			+ "\n\n8. Right foot front snap kick, landing in front stance with your right foot forward, right arm upper punch"
        			+ "\n\n9. Turn right (180 degrees) into walking stance with your right foot forward, right arm lowerer block"
        			+ "\n\n10. Left foot front snap kick, landing in front stance with your left foot forward, left arm upper punch"
        			+ "\n\n11. Turn left (90 degrees) into walking stance with your left foot forward, left arm rising block"
        			+ "\n\n12. Step forward into walking stance with your right foot forward, right arm rising block"
        			+ "\n\n13. Turn left (270 degrees) into walking stance with your left foot forward, right arm middle block"
        			+ "\n\n14. Turn (180 degrees) to the right into walking stance with your right foot forward, left arm middle block"
        			+ "\n\n15. Turn (90 degrees) to the left into walking stance with your left foot forward, left arm lowerer block"
        			+ "\n\n16. Right foot front snap kick, landing in walking stance with your right foot forward, right arm middle punch"
        			+ "\n\n17. Left foot front snap kick, landing in walking stance with your left foot forward, left arm middle punch"
        			+ "\n\n18. Right foot front snap kick, landing in walking stance with your right foot forward, right arm middle punch, yell (Giyup)!";
			info = "The underlying concept of Tae is external gentleness belying internal strength, often characterised "
					+ "by the maxim of the iron fist in the velvet glove. As our confidence and power increase, we "
					+ "paradoxically become more calm, gentle and reasonable. Strength of mind lies behind the core "
					+ "Taekwondo tenet of indomitable spirit.";
			imgpath = "file:///android_asset/p2d.jpg";
		} else if ("Pattern #3 (Sam Jang)".equals(gotBread)){
			filePath = "android.resource://" + getPackageName() + "/" + R.raw.p3;
			pinstruct = "1. Turn left (90 degrees), left lower block"
					+ "\n\n2. Right front kick, right punch, left punch"
					+ "\n\n3. Turn right (180 degrees), right lower block"
					+ "\n\n4. Left front kick, left punch, right punch"
					+ "\n\n5. Turn left (90 degrees), left foot into walking stance, right knife hand strike to the neck"
					+ "\n\n6. Step forward into right walking stance, left knife hand strike to the neck"
					+ "\n\n7. Turn left (90 degrees), left knife hand middle block in back stance"
					+ "\n\n8. Right punch in front stance"
					+ "\n\n9.Turn right (180 degrees), right knife hand middle block in back stance"
					+ "\n\n10. Left punch in front stance"
					+ "\n\n11. Turn left (90 degrees), right inside block"
					+ "\n\n12. Step forward into right walking stance, left inside block"
					+ "\n\n13. Turn right (270 degrees), left lower block"
					+ "\n\n14. Right front kick, right punch, left punch"
					+ "\n\n15. Turn left (180 degrees), right lower block"
					+ "\n\n16. Left front kick landing in a left front stance, left punch, right punch"
					+ "\n\n17. Turn left (90 degrees) into left walking stance, left lower block, right punch"
					+ "\n\n18. Step forward into right walking stance, right lower block, left punch"
					+ "\n\n19. Left front kick landing in a left walking stance, left lower block, right punch"
					+ "\n\n20. Right front kick landing in a right walking stance, right lower block, left punch, yell (Giyup)!";
			info = "Ri, the symbol for the third Tae Geuk form, means fire, sun and light. Literally, the sun contains immense "
					+ "energy, and of course intensity - one of the key components of Taekwondo practice. Metaphorically, "
					+ "fire represents the passion of a martial artist at this advanced beginner stage. There are block/punch "
					+ "and block/kick combinations that require bursts of energy and coordination as defense becomes "
					+ "counter-attack.";
			imgpath = "file:///android_asset/p3d.jpg";
		} else if ("Pattern #4 (Sa Jang)".equals(gotBread)){
			filePath = "android.resource://" + getPackageName() + "/" + R.raw.p4;
			pinstruct = "1. Turn left (90 degrees), left double knife hand middle block in back stance"
					+ "\n\n2. Step forward, right fingertip thrust in front stance"
					+ "\n\n3. Turn right (180 degrees), right double knife hand middle block in back stance"
					+ "\n\n4. Step forward, left fingertip thrust in front stance"
					+ "\n\n5. Turn left (90 degrees), left knife hand hand upper block and right knife hand strike (both at same time) in front stance"
					+ "\n\n6. Right front kick, left middle punch in front stance"
					+ "\n\n7. Left side kick"
					+ "\n\n8. Right side kick, right double knife hand middle block in back stance"
					+ "\n\n9. Turn left (270 degrees), left outside block in back stance"
					+ "\n\n10. Right front kick (don't move forward), right inside block in back stance"
					+ "\n\n11. Turn right (180 degrees), right outside block in back stance"
					+ "\n\n12. Left front kick (don't move forward), left inside block in back stance"
					+ "\n\n13. Turn left (90 degrees), left knife hand upper block and right knife hand strike (both at same time) in front stance"
					+ "\n\n14. Right front kick, right back fist strike (to opponent's nose) in front stance"
					+ "\n\n15. Turn left (90 degrees), left inside block followered by a right middle punch in walking stance"
					+ "\n\n16. Turn right (180 degrees), right inside block followered by a left middle punch in walking stance"
					+ "\n\n17. Turn left (90 degrees), left inside block, right middle punch and then a left middle punch in front stance"
					+ "\n\n18. Step forward, right inside block, left middle punch and then a right middle punch in front stance, yell (Giyup)!";
			info = "The fourth poomse is represented by thunder, which is one of the most powerful forces of nature. This form is a "
					+ "major step forward for the Taekwondoist, as he/she moves from beginner to intermediate status, and it "
					+ "must be performed with grace and power. Because the techniques are now much more techincally "
					+ "challenging, mastery of Tae Geuk Sa Jang demands both courage and perseverance from the practitioner.";
			imgpath = "file:///android_asset/p4d.jpg";
		}
	}

	public static class InfoFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(
					R.layout.fragment_section_description, container, false);
			// info is read only when the view is created, so a later getInfo shows up here only
			// after this view is built again.
			text = (TextView)rootView.findViewById(R.id.description);
			text.setText(info);
			
			return rootView;
		}
	}
	
	public static class StepsFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(
					R.layout.fragment_section_description, container, false);
			text = (TextView)rootView.findViewById(R.id.description);
			// Uses the same layout and view id as InfoFragment, but fills it with the numbered
			// steps in pinstruct.
			text.setText(pinstruct);
			
			return rootView;
		}
	}

	/**
	 * Offers a play button over the layout's thumbnail; tapping it opens the full-screen movie
	 * activity for the current pattern.
	 */
	public static class VideoFragment extends Fragment {
		@SuppressWarnings("deprecation")
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(
					R.layout.fragment_section_video, container, false);
			ImageView play = (ImageView) rootView.findViewById(R.id.play);
			ImageView thumb = (ImageView) rootView.findViewById(R.id.thumbnail);
			View transparent = rootView.findViewById(R.id.transparent);
			// The overlay view is raised first and the play button after it, so the button ends up
			// on top and still receives taps.
			transparent.bringToFront();
			play.bringToFront();
			play.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Class ourClass;
						ourClass = Class.forName("taekwondo.masterkit.free.movie");
						Bundle basket = new Bundle();
				        // Passes the name rather than filePath, because movie chooses its clip by
				        // matching this name; gotBread must therefore hold one of the pattern
				        // labels that movie knows.
				        basket.putString("key", gotBread);
				        
				        Intent ourIntent = new Intent();
				        ourIntent.setClass(getActivity(), ourClass); 
				        ourIntent.putExtras(basket);
				        startActivity(ourIntent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					} 
				}
			});
			return rootView;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
		case android.R.id.home:
			// Up navigation goes to the parent activity declared for this one in the manifest.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private class StableArrayAdapter extends ArrayAdapter<String> {

		/**
		 * Maps each item string to its original index so that an item's id stays tied to the item;
		 * duplicate strings would share the last index.
		 */
		HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();
		/** Position of the highlighted row, or -1 for none. */
		int highlighted = -1;

		public StableArrayAdapter(Context context, int textViewResourceId,
				List<String> objects) {
			super(context, textViewResourceId, objects);
			// Index i is the item's list position at construction, so ids equal positions while
			// the list is unchanged.
			for (int i = 0; i < objects.size(); ++i) {
				mIdMap.put(objects.get(i), i);
			}
		}

		@Override
		public long getItemId(int position) {
			String item = getItem(position);
			// Unboxes the map's Integer; the constructor put every item in the map, so the lookup
			// finds a value for each position in the list.
			return mIdMap.get(item);
		}

		@Override
		public boolean hasStableIds() {
			// Returning true is backed by getItemId giving the same id for the same string
			// wherever that string sits.
			return true;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The base adapter inflates or reuses the row and sets its text from the string at
			// this position.
			View row = super.getView(position, convertView, parent);
			// Recycled rows are reset too, so only the picked item shows the highlight.
			row.setBackgroundResource(position == highlighted ? R.drawable.list_highlight : 0);
			return row;
		}
	}
}
