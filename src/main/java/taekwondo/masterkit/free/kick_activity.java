/*
 * Shows a kick tutorial screen with three swipeable pages, Description, Images and Video, each
 * tied to an action bar tab. The kick name arrives as the "key" intent extra. getInfo() turns that
 * name into static description text, a raw video URI and drawable ids, which the static fragment
 * classes read when they build their views. On a layout that also contains the kick list, picking
 * one of three kicks reloads that static data and rebuilds the pager. Any other kick shows a
 * dialog that can open the store page instead.
 */
package taekwondo.masterkit.free;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

	/**
 * Combines action bar tabs with a {@link ViewPager} to
 * implement a tabbed interface that displays several sections of content. The
 * {@link android.support.v4.app.FragmentPagerAdapter} class is used to
 * implement a swipe-able tab interface with a set number of tabs,
 * each of which displays a section of content.
 */
public class kick_activity extends FragmentActivity implements
		ActionBar.TabListener {

	/**
	 * Pager adapter built in onCreate; list clicks and configuration changes replace it on the
	 * pager with a fresh instance rather than reusing this one.
	 */
	AppSectionsPagerAdapter mAppSectionsPagerAdapter;
	ViewPager mViewPager;
	/**
	 * Static so the static fragment classes can read it without an activity reference; getInfo()
	 * writes it and DescriptionFragment renders it as HTML.
	 */
	static String description_text;
	/**
	 * Drawable ids for the nine image slots, filled by getInfo(); ImagesFragment skips any slot
	 * whose id is not above zero, and image_id7 to image_id9 are not assigned in getInfo().
	 */
	static int image_id1, image_id2, image_id3, image_id4, image_id5, image_id6,
			image_id7, image_id8, image_id9;
	/**
	 * Views of the current ImagesFragment, kept static so its onCreateView can fill them;
	 * onDestroy sets them back to null.
	 */
	static ImageView image1, image2, image3, image4, image5, image6, image7,
			image8, image9;
	/**
	 * Name of the selected kick; getInfo() matches it against exact kick names, the phone layout
	 * uses it as the title and VideoFragment passes it on under "key".
	 */
	static String gotBread;
	static TextView text;
	static String filePath;
	/**
	 * Static, so it lasts past this activity instance; onCreate only ever sets it to true.
	 */
	static Boolean tabletview = false;
	static Typeface robotoCond;
	/**
	 * Order defines list positions, so values[position] in the click handler names the row tapped;
	 * these strings must match getInfo() character for character for a kick to load.
	 */
	String[] values = new String[] { "Front Kick",
			"Roundhouse (Turning) Kick",
			"Shuffle Roundhouse (Turning) Kick", "45 Kick",
			"Double Roundhouse Kick",
			"Push Kick", "Back Kick", "Side Kick", "Axe Kick",
			"Jumping Axe Kick", "Reverse Turning (Back Hook) Kick",
			"Jumping Reverse Turning (Back Hook) Kick", "180 (Tornado) Kick",
			"Jumping Back Kick", "Jumping Back Kick (Sports)",
			"Flying Side Kick" };

	/**
	 * Reads the selected kick, sets up the kick list when the layout has one, loads the kick's
	 * data, then attaches the pager and adds the three tabs; getInfo() must run before the pager's
	 * fragments are created because they read its static fields.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Looked up before the tablet check, so on a layout without the list this is null and is
		// used only inside the branch where the list exists.
		ListView listview = (ListView) findViewById(R.id.list_choice);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setTitle("Kick Tutorial");

		// Expects the launching intent to carry the kick name as a String extra under "key".
		gotBread = getIntent().getExtras().getString("key");

		// if the layout has the list with id "list_choice" then it is tablet
		// view.
		if (findViewById(R.id.list_choice) != null) {
			
			tabletview = true;
			ArrayList<String> list = new ArrayList<String>();
			for (int i = 0; i < values.length; ++i) {
				list.add(values[i]);
			}
			// Rows get stable ids from their position in values, and the adapter's highlighted
			// field marks the chosen row.
			final StableArrayAdapter adapter = new StableArrayAdapter(this,
					android.R.layout.simple_list_item_1, list);
			listview.setAdapter(adapter);
			
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, final View view,
						int position, long id) {
					// Only these three names load content; any other row falls to the dialog
					// below, so adding a free kick means adding its name here and a matching
					// branch in getInfo().
					if ("Front Kick".equals(values[position])
							|| "Roundhouse (Turning) Kick"
									.equals(values[position])
							|| "Shuffle Roundhouse (Turning) Kick"
									.equals(values[position])) {
						listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
						// Marks the tapped row and forces the list to redraw so the old highlight
						// is cleared by getView.
						adapter.highlighted = position;
						adapter.notifyDataSetChanged();
						final String item = (String) listview
								.getItemAtPosition(position);
						// The new name must be stored and getInfo() run before the adapter is
						// replaced, or the new fragments would render the previous kick's text and
						// images.
						gotBread = item;
						getInfo();
						// A fresh adapter makes the pager build new fragments, which reread the
						// static fields that getInfo() just changed.
						mViewPager.setAdapter(new AppSectionsPagerAdapter(
								getSupportFragmentManager()));
						// Sends the user back to the Description tab, which also moves the pager
						// through onTabSelected.
						getActionBar().setSelectedNavigationItem(0);

					}

					else {
						// Shown for every kick outside the three free ones; nothing in the list or
						// pager changes.
						AlertDialog.Builder alert = new AlertDialog.Builder(
								kick_activity.this);
						alert.setTitle("Sorry");
						alert.setMessage("This feature is not available in the free version. Please see kicks front kick, roundhouse kick, or shuffle roundhouse kick for a free sample. To get complete access to all the features, click on 'Google Play' below and download the full version from Google Play");
						alert.setPositiveButton("Google Play",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										Intent intent = new Intent(
												Intent.ACTION_VIEW);
										intent.setData(Uri.parse("market://details?id=taekwondo.masterkit"));
										startActivity(intent);
									}
								});
						// The button has no action of its own; the dialog closes when it is
						// pressed.
						alert.setNegativeButton("Back",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {

									}
								});
						alert.setIcon(R.drawable.ic_launcher);
						alert.show();
					}
				}
			});
		}

		else {
			// Without the list the screen shows one kick, so its name becomes the title.
			getActionBar().setTitle(gotBread);
		}

		// Loads the kick named by the intent, or by a list click on the tablet layout, before the
		// first adapter creates any fragment.
		getInfo();

		mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(
				getSupportFragmentManager());

		final ActionBar actionBar = getActionBar();

		// Enable the Home/Up button.
		actionBar.setHomeButtonEnabled(true);

		// Specify that we will be displaying tabs in the action bar.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// Set up the ViewPager, attaching the adapter and setting up a listener
		// for when the
		// user swipes between sections.
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mAppSectionsPagerAdapter);
		// Swipes select the matching tab, and onTabSelected moves the pager when a tab is tapped,
		// so pages and tabs stay in step in both directions.
		mViewPager
				.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// When swiping between different app sections, select
						// the corresponding tab.
						// We can also use ActionBar.Tab#select() to do this if
						// we have a reference to the
						// Tab.
						actionBar.setSelectedNavigationItem(position);
					}
				});

		// For each of the sections in the app, add a tab to the action bar.
		// Show a tab for each of the top three sections. Specify this tab's
		// text and callbacks.
		actionBar.addTab(actionBar.newTab().setText("Description")
				.setTabListener(this));
		// Tabs are added in the same order as the adapter's pages, 0 Description, 1 Images, 2
		// Video, so tab positions can be used directly as page indexes.
		actionBar.addTab(actionBar.newTab().setText("Images")
				.setTabListener(this));
		actionBar.addTab(actionBar.newTab().setText("Video")
				.setTabListener(this));
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {
	}

	/**
	 * Tab position equals page index, so selecting tab 1 shows ImagesFragment.
	 */
	@Override
	public void onTabSelected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {
		// When the given tab is selected, switch to the corresponding page in
		// the ViewPager.
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {
	}

	/**
	 * Matches gotBread against three exact names and sets description_text, filePath and image_id1
	 * to image_id6 for that kick; for any other name nothing is changed, so the previous kick's
	 * data stays in place.
	 */
	public void getInfo() {
		if ("Front Kick".equals(gotBread)) {
			description_text = "Front kick is a linear kick intended to hit the groin. It is usually the first taekwondo kick one learns, but can be the most powerful if used correctly. It uses the top of the foot to strike the target. "
					+ "<br /><br /><b>[HOW TO DO IT]</b><<br />1. Raise your knee (chamber) to waist height, keeping the other foot pointing forward. Your body should be front-on and directly facing your target. "
					+ "<br /><br />2. Extend your leg out from the knee up position. Ensure that your toes are tucked in and pointed, not ‘pointing upwards’ for a stronger kick and to avoid injury"
					+ "<br /><br />3. Ensure that you do not just drop your leg. Return your leg back into position 1, by retracting the front of your leg so that your knee is chambered up again."
					+ "<br /><br />4.Quickly place your foot back onto the ground to finish.<br /><br />"
					+ "<b>[HELPFUL TIPS]</b><br />The key to a strong front kick is to 'whip' out your leg like whipping a towel. Ensure you chamber your knee up to help you flick your foot at the end, if you simply raise your foot up and down majority of the power is lost.<br /><br />To get more power in the kick you need to use your hips. Your front kick should penetrate forwards into the target by driving your hip forwards into the kick.<br /><br /><b> [HOW TO PRACTICE] </b><br />" 
					+ "1. Get someone to hold a paddle while you rapidly front kick it, time yourself and see how much you can do within 30 seconds. Keep practicing and try to increase the amount.<br /><br />2. Place your leg out in the fully extended position and hold it, you should feel a strain on some leg muscles. By doing this, you can improve key muscles in your leg which will allow for a stronger front kick.";
			filePath = "android.resource://" + this.getPackageName() + "/" + R.raw.front;
			image_id1 = this.getResources().getIdentifier("kfrontf", "drawable",
					this.getPackageName());
			image_id2 = this.getResources().getIdentifier("kfrontf2",
					"drawable", this.getPackageName());
			image_id3 = this.getResources().getIdentifier("kfronts", "drawable",
					this.getPackageName());
			// Slots not used by this kick are looked up with an empty name instead of a drawable.
			image_id4 = this.getResources().getIdentifier("", "drawable",
					this.getPackageName());
			image_id5 = this.getResources().getIdentifier("", "drawable",
					this.getPackageName());
			image_id6 = this.getResources().getIdentifier("", "drawable",
					this.getPackageName());

		} else if ("Roundhouse (Turning) Kick".equals(gotBread)) {
			description_text = "The Roundhouse kick is the most frequently used scoring kick in Taekwondo (including Olympics). It is fast and aggressive, making it one of the most popular taekwondo kicks. It uses the top of the foot to strike the target. "
					+ "<br /><br /><b>[HOW TO DO IT]</b><<br />1. Firstly chamber your knee up to waist height. This is crucial, without a high chamber you will not be able to do a high kick. Your knee and thigh should be parallel to the floor. "
					+ "<br /><br />2. By using your waist, turn your leg so that your foot is facing your opponent. This can be done by pivoting the foot that is on the floor almost 180 degrees. Your shin should now be parallel to the floor. "
					+ "<br /><br />3. Extend your leg to deliver the kick. Do this by extending the leg at the knee and rotating through the target. Power is derived from snapping the hips over during the motion. The kick should be allowed to continue and penetrate several inches past the surface before returning."
					+ "<br /><br />4.Quickly retract your leg back to the chamber position, and back to the floor.<br /><br />"
					+ "<b>[HELPFUL TIPS]</b><br />In order to have a strong roundhouse kick, you must use the force of your hips to thrust into the target (in other words, ensure you turn your hips fully during the kick). "
					+ "<br /><br />You need to ‘flick’ out the kick in order to have maximum impact, so ensure you chamber and use this as a pivot to whip your foot into the target. Technically your foot, knee, hip and shoulder should be in a straight line of contact to ensure the power of your kick travels in the right direction.<br /><br /><b> [HOW TO PRACTICE] </b><br />"
					+ "1. Hold onto a still object with your back hand (such as a chair), and get into the chamber position so that your shin is parallel to the floor. Slowly retract and extend the kick, so that only the part of your leg past your knee is moving. This will increase the core strength of your leg and enable you to do more powerful kicks.<br /><br />2. Good flexibility is crucial for this kick, in particular lifting your chambered knee high. Practice by doing the splits, ‘butterfly’ stretch, or in general anything that can increase the stretch of your inner thigh. <br/><br />"
					+ "3. Practice kicking below waist height, then gradually increase the height as you become more experienced.";
			filePath = "android.resource://" + this.getPackageName() + "/" + R.raw.round;
			image_id1 = this.getResources().getIdentifier("kroundf", "drawable",
					this.getPackageName());
			image_id2 = this.getResources().getIdentifier("krounds", "drawable",
					this.getPackageName());
			image_id3 = this.getResources().getIdentifier("kroundf2",
					"drawable", this.getPackageName());
			image_id4 = this.getResources().getIdentifier("krounds2",
					"drawable", this.getPackageName());
			image_id5 = this.getResources().getIdentifier("kroundf3",
					"drawable", this.getPackageName());
			image_id6 = this.getResources().getIdentifier("", "drawable",
					this.getPackageName());

		} else if ("Shuffle Roundhouse (Turning) Kick".equals(gotBread)) {
			description_text = "The Shuffle Round House Kick is useful in order to gain ground on your opponent fast. It uses the top of the foot to strike the target. "
					+ "<br /><br /><b>[HOW TO DO IT]</b><<br />1. Lift your back leg up and in front of you as a tool to help gain ground. It should be in a chamber position (this step is to shuffle into the kick).<br /><br />"
					+ "2. By turning your hips around again, chamber your kicking leg knee up to waist height. In this step your whole body will be required to be elevated off the floor. You must chamber high in order to have a high and effective kick. "
					+ "<br /><br />3. Extend your front leg to deliver the round house kick. Power is derived from snapping the hips over during the motion. The kick should be allowed to continue and penetrate several inches past the surface before returning.<br /><br />4. Brace for landing, and quickly retract your leg back to the chamber position, and back to the floor.<br /><br />"
					+ "<b>[HELPFUL TIPS]</b><br />In order to have a strong shuffle roundhouse kick, you must use the force of your hips to thrust into the target (in other words, ensure you turn your hips fully during the kick). <br /><br />"
					+ "You need to ‘flick’ out the kick in order to have maximum impact, so ensure you chamber and use this as a pivot to whip your foot into the target. Technically your foot, knee, hip and shoulder should be in a straight line on contact to ensure the power of your kick travels in the right direction.<br /><br /><b> [HOW TO PRACTICE] </b><br />"
					+ "1.Practice stepping forward followed by a roundhouse kick without jumping up. This will allow you to practice the correct motion, then when confident try ‘exchanging’ the step forward into a shuffle forward. <br /><br />2. Good flexibility is crucial for this kick, in particular lifting your chambered knee high. Practice by doing the splits, ‘butterfly’ stretch, or in general anything that can increase the stretch of your inner thigh. <br/><br />3. Practice kicking below waist height, then gradually increase the height as you become more experienced.";
			filePath = "android.resource://" + this.getPackageName() + "/" + R.raw.shuffleround;
			image_id1 = this.getResources().getIdentifier("kshufflef",
					"drawable", this.getPackageName());
			image_id2 = this.getResources().getIdentifier("kshufflef2",
					"drawable", this.getPackageName());
			image_id3 = this.getResources().getIdentifier("kshufflef3",
					"drawable", this.getPackageName());
			image_id4 = this.getResources().getIdentifier("kshufflef4",
					"drawable", this.getPackageName());
			image_id5 = this.getResources().getIdentifier("", "drawable",
					this.getPackageName());
			image_id6 = this.getResources().getIdentifier("", "drawable",
					this.getPackageName());
		}
	}

	/**
	 * Rebuilds the pager with a new adapter so fresh fragments reread the static data, then
	 * returns to the first tab.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mViewPager.setAdapter(new AppSectionsPagerAdapter(
				getSupportFragmentManager()));
		getActionBar().setSelectedNavigationItem(0);
	}

	/**
	 * Clearing happens before super.onDestroy(); the fragments assign new views the next time they
	 * create their layouts.
	 */
	@Override
	protected void onDestroy() {
		// The fragments' views must not outlive this activity in the static fields.
		text = null;
		image1 = image2 = image3 = image4 = image5 = image6 = image7 = image8 = image9 = null;
		super.onDestroy();
	}

	/**
	 * The Home/Up item goes to this activity's parent through NavUtils; every other item is left
	 * to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
	 * one of the sections/tabs/pages.
	 */
	public class AppSectionsPagerAdapter extends FragmentPagerAdapter {

		public AppSectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			// Indexes 0 to 2 match the tab order; any other index also yields the description
			// page.
			switch (i) {
			case 0:
				return new DescriptionFragment();
			case 1:
				return new ImagesFragment();
			case 2:
				return new VideoFragment();
			default:
				return new DescriptionFragment();

			}
		}

		@Override
		public int getCount() {
			// Fixed at three pages, one for each tab added in onCreate.
			return 3;
		}

	}

	/**
	 * A fragment that displays the description text of the selected kick.
	 */
	public static class DescriptionFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// The last two arguments ensure LayoutParams are inflated
			// properly.
			View rootView = inflater.inflate(
					R.layout.fragment_section_description, container, false);

			// Stored in a static field so that onDestroy can clear it.
			text = (TextView) rootView.findViewById(R.id.description);

			// description_text holds HTML line breaks and bold tags, which Html.fromHtml turns
			// into styled text.
			text.setText(Html.fromHtml(description_text));

			return rootView;
		}
	}

	public static class ImagesFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// The last two arguments ensure LayoutParams are inflated
			// properly.
			View rootView = inflater.inflate(
					R.layout.fragment_section_images, container, false);

			// All nine views are looked up every time, even when fewer slots have an image.
			image1 = (ImageView) rootView.findViewById(R.id.imageView1);
			image2 = (ImageView) rootView.findViewById(R.id.imageView2);
			image3 = (ImageView) rootView.findViewById(R.id.imageView3);
			image4 = (ImageView) rootView.findViewById(R.id.imageView4);
			image5 = (ImageView) rootView.findViewById(R.id.imageView5);
			image6 = (ImageView) rootView.findViewById(R.id.imageView6);
			image7 = (ImageView) rootView.findViewById(R.id.imageView7);
			image8 = (ImageView) rootView.findViewById(R.id.imageView8);
			image9 = (ImageView) rootView.findViewById(R.id.imageView9);
			int layoutwidth;
			
			// Screen width in pixels drives the image size.
			Display display = getActivity().getWindowManager()
					.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);

			BitmapFactory.Options options = new BitmapFactory.Options();
			if (tabletview)
			{
				// Integer division runs before the multiply, so a 1280 px wide screen gives 1280/4
				// = 320, times 3 = 960 px wide; 1001 px would give 250*3 = 750.
				layoutwidth = (size.x/4*3);				
			}
			else
			{
				layoutwidth = size.x;
				// Full screen width on the phone layout, and bitmaps are decoded at half width and
				// half height, a quarter of the pixels, to use less memory.
				options.inSampleSize = 2;
			}
			
			options.inPurgeable = true;

			// This one LayoutParams object is changed and then given to every filled slot, so all
			// images share one width and a 4:3 height; for example a width of 960 gives 960/4*3 =
			// 720.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
			params.width = layoutwidth;  
			params.height = layoutwidth / 4 * 3;

			// A slot is filled only when its drawable id is above zero; otherwise the view keeps
			// no image.
			if (image_id1 > 0) {
				image1.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), image_id1, options));
				image1.setLayoutParams(params);
			} else {
				// With no image, its padding is removed so the empty slot adds no padding space.
				image1.setPadding(0, 0, 0, 0);
			}

			if (image_id2 > 0) {
				image2.setImageBitmap(BitmapFactory.decodeResource(getResources(),
						image_id2, options));
				image2.setLayoutParams(params);
			} else {
				image2.setPadding(0, 0, 0, 0);
			}

			if (image_id3 > 0) {
				image3.setImageBitmap(BitmapFactory.decodeResource(getResources(),
						image_id3, options));
				image3.setLayoutParams(params);
			} else {
				image3.setPadding(0, 0, 0, 0);
			}

			if (image_id4 > 0) {
				image4.setImageBitmap(BitmapFactory.decodeResource(getResources(),
						image_id4, options));
				image4.setLayoutParams(params);
			} else {
				image4.setPadding(0, 0, 0, 0);
			}

			if (image_id5 > 0) {
				image5.setImageBitmap(BitmapFactory.decodeResource(getResources(),
						image_id5, options));
				image5.setLayoutParams(params);
			} else {
				image5.setPadding(0, 0, 0, 0);
			}

			if (image_id6 > 0) {
				image6.setImageBitmap(BitmapFactory.decodeResource(getResources(),
						image_id6, options));
				image6.setLayoutParams(params);
			} else {
				image6.setPadding(0, 0, 0, 0);
			}

			// getInfo() never assigns image_id7 to image_id9, so they keep the default value of 0
			// for a static int and take this else branch.
			if (image_id7 > 0) {
				image7.setImageBitmap(BitmapFactory.decodeResource(getResources(),
						image_id7, options));
				image7.setLayoutParams(params);
			} else {
				image7.setPadding(0, 0, 0, 0);
			}

			if (image_id8 > 0) {
				image8.setImageBitmap(BitmapFactory.decodeResource(getResources(),
						image_id8, options));
				image8.setLayoutParams(params);
			} else {
				image8.setPadding(0, 0, 0, 0);
			}

			if (image_id9 > 0) {
				image9.setImageBitmap(BitmapFactory.decodeResource(getResources(),
						image_id9, options));
				image9.setLayoutParams(params);
			} else {
				image9.setPadding(0, 0, 0, 0);
			}

			return rootView;
		}
	}

	private class StableArrayAdapter extends ArrayAdapter<String> {

		/**
		 * Maps each row's text to its starting index so getItemId can return a stable id; if two
		 * rows had the same text, the later index would replace the earlier one.
		 */
		HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();
		/** Position of the highlighted row, or -1 for none. */
		int highlighted = -1;

		public StableArrayAdapter(Context context, int textViewResourceId,
				List<String> objects) {
			super(context, textViewResourceId, objects);

			for (int i = 0; i < objects.size(); ++i) {
				mIdMap.put(objects.get(i), i);
			}
		}

		@Override
		public long getItemId(int position) {
			String item = getItem(position);
			// Looks up the row's text, so the id stays the same even if the row's position
			// changes; for "Back Kick" this returns 6.
			return mIdMap.get(item);
		}

		@Override
		public boolean hasStableIds() {
			// Tells the list that getItemId values identify rows across data changes.
			return true;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Lets ArrayAdapter build or reuse the row view before its background is set.
			View row = super.getView(position, convertView, parent);
			// Recycled rows are reset too, so only the picked item shows the highlight.
			row.setBackgroundResource(position == highlighted ? R.drawable.list_highlight : 0);
			return row;
		}

	}

	public static class VideoFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			// The last two arguments ensure LayoutParams are inflated
			// properly.
			View rootView = inflater.inflate(
					R.layout.fragment_section_video, container, false);

			ImageView iv_play = (ImageView) rootView.findViewById(R.id.play);
			ImageView imageView1 = (ImageView) rootView
					.findViewById(R.id.thumbnail);
			// The transparent layer is raised first and the play icon second, so the play icon
			// ends on top of both the layer and the thumbnail.
			View transparent = rootView.findViewById(R.id.transparent);

			transparent.bringToFront();
			iv_play.bringToFront();
			
			iv_play.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Class ourClass;
					try {
						// Looks up the movie activity by its full class name when the icon is
						// tapped; if the class can't be found, the stack trace is printed and no
						// screen opens.
						ourClass = Class
						.forName("taekwondo.masterkit.free.movie");

					Bundle basket = new Bundle();
					// Passes the current kick name under the same "key" that this activity reads
					// on start, so the movie screen receives the same selection.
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

}
