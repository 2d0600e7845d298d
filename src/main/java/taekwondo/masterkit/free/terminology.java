/*
 * Shows a two-level expandable list of taekwondo terms: eleven group titles, each opening to its
 * entries, taken from two parallel arrays in an inner adapter. onCreate builds and attaches the
 * adapter, registers the list for context menus and turns on the Up button. The menu handler sends
 * the Up button to the parent activity. For each group or child row, the adapter inflates a fresh
 * view and puts the array text into one TextView.
 */
package taekwondo.masterkit.free;

import android.app.ExpandableListActivity;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

/**
 * As an ExpandableListActivity, its term layout must contain an ExpandableListView with the
 * framework list id, or setContentView throws.
 */
public class terminology extends ExpandableListActivity {
	/**
	 * Assigned once in onCreate and handed to the activity as its list adapter.
	 */
	ExpandableListAdapter mAdapter;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.term);
		mAdapter = new MyExpandableListAdapter();
		setListAdapter( mAdapter);
		// Registers the expandable list view so that long presses on its rows request a context
		// menu from this activity.
		registerForContextMenu(getExpandableListView());
		getActionBar().setTitle("Terminology");
		getActionBar().setDisplayHomeAsUpEnabled(true);
	   
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        // Respond to the action bar's Up/Home button
	        case android.R.id.home:
	            // Goes to the parent activity declared for this one in the manifest, clearing this
	            // task's screens above it.
	            NavUtils.navigateUpFromSameTask(this);
	            return true;
	    }
	    // Any other item falls through to the default handling.
	    return super.onOptionsItemSelected(item);
	}



	/**
	 * An inner, non-static class so it can use the enclosing activity's layout inflater. groups
	 * and children are parallel: groups[i] titles children[i]. Adding a group without a matching
	 * child row makes getChildrenCount throw ArrayIndexOutOfBoundsException for that group.
	 */
	public class MyExpandableListAdapter extends BaseExpandableListAdapter {

		// children[i] contains the children (String[]) for groups[i].
		private String[] groups = { "Kicks", "Punches", "Blocks", "Stances", "Calls",
				"Strikes", "Numbers", "Sparring", "Body Parts", "Taekwondo History", "Belt Meanings" };
		/**
		 * Rows differ in length. For example, row 6 (Numbers) has 21 entries, row 9 holds one long
		 * history paragraph as a single child, and row 10 has five belt entries.
		 */
		private String[][] children = {
				{ "Kick: Chagi", "Front Kick: Ap Chagi ", "RoundHouse (Turning) Kick: Dolyo Chagi",
						"Back Kick: Dit Chagi",
						"Side Kick: Yop Chagi", "Reverse Turning (Back Hook) Kick: Mom Dolyo Chagi",
						"Axe Kick: A Chagi", "Push Kick: Miro Chagi", "Crescent Kick: Bahndall Chagi", "Jumping Back Kick: Edan Dolga Chagi",  },
				{ "Punch: Jirugi", "Forward Punch: Bandae Jirugi", "Reverse Punch: Baro Jirugi", "Middle Punch: Momtong Jirugi",
						"Face Punch: Olgul Jirugi", "Back Fist Punch: Dung Jumok",
						"Double Punch: Doo Bun Jirugi", "Triple Punch: Sae Bun Jirugi", },
				{ "Block: Makgi", "Lower Block: Arae Makgi",
						"Middle (Inner) Block: Montong Makgi", "Outer Block: Montong Bakkat Makgi", "Upper Block: Olgul Makgi",
						"Double Block: Hechyo Makgi" },
				{ "Stance: Sogi", "Front Stance: Ap Gubi",
						"Walking Stance: Ap Sogi", "Back Stance: Dit Gubi", "Ready Stance: Junbi Sogi", "Natural (Fighting) Stance: Pyoni Sogi",
						"Horse Stance: Jachum Sogi", "Cat Stance: Bom Sogi"},
				{ "Ready: Junbi", "Start: Shijak", "Finish: Guman", "Rest: Shyo", "Attention: Charyot", "Bow: Gyongre" , "Yes: Ye", "No: Anio"} ,
				{ "Strike: Chigi", "Hammer Fist: Me Jumok Chigi", "Knife Hand: Sonnal Chigi", "Elbow Strike: Palgub Chigi" },
				{ "1: Hannah", "2: Dool", "3: Set", "4: Net", "5: Dasot", "6: Yosot", "7: Ilgo", "8: Yudol", "9: Ahop", "10: Yeol", "11: Yeol Hanna", "20: Seumool",
						"21: Seumool Hanna", "30: Soreun", "40: Maheun", "50: Sheen", "60: Yesoon", "70: Ilheun", "80: Yudoon", "90: Aheun", "100: Bak"  },
				{ "Sparring: Kyorugi", "Round: Jeon", "Time Finished: Shi Gan", "Warning: Kyong go", "Point Deduction: Gam Heum", "Disqualified: Shil Kyuk",
						"Win: Seung", "Blue: Chung", "Red: Hong" },
				{ "Elbow: Palkup", "Palm: Sonbadak", "Hand: Sahn", "Fist: Joomok", "Fingertips: Sonkut",
						"Inner Forearm: An Pahlmak", "Outer Forearm: Bakat Pahlmak", "Waist: Huri", "Leg: Dahree",
						"Knee: Mooreup", "Foot: Bahl", "Ball of Foot: Ap Kumchi", "Heel: Dwit Chook" },
						{"Taekwondo is a Korean based martial art and the national sport of South Korea. Breaking down the meaning of Taekwondo, 'tae' means 'to strike or break with foot', 'kwon' means 'to strike or break with fist', and 'do' means 'way, method, or path'. Thus, taekwondo may be loosely translated as 'the way of the hand and the foot'. It is believed that taekwondo originated in Korea in around 50 B.C.\n\nThere were three kingdoms in Korea in these ancient times; Koguryo, Silla and Baekje, and they were each responsible for developing taekwondo. The Koguryo kingdom is credited with the foundation of taekwondo, while the Silla kingdom spread it across Korea.Tae Kyon, or Subak, was the most popular form of taekwondo during this time. It was adapted by the Silla kingdom from the Koguryo kingdom when they fought together. The Hwarang, or Sillan fighters, spread taekwondo as they travelled the country. They emphasized the Five Codes of Human Conduct, which today is known as the Eleven Commandments of taekwondo.\n\nDuring the Joseon Dynasty, taekwondo began to fade. The Korean people of the time, in line with Confucianism, favoured academics over the martial arts. Taekwondo was mainly used for battle, with the military being primarily the only ones still practicing it. Some Koreans continued to practice taekwondo, but it was an secretive art.\n\nIt wasn't until the 1900s that taekwondo began to make a public comeback. Japan had been occupying Korea and had taken over nearly every aspect of the Korean culture. As Japan left Korea, martial arts schools began to open. It is unclear whether these teachings represent pure tae kyon, as many Koreans had been studying other martial arts forms under Japanese ruling. \n\nAs more schools opened, the variance of martial arts in Korea increased, prompting President Syngman Rhee to order the forms consolidate in 1955. Leaders from nine of these styles of martial arts met and agreed to consolidate them to one art: taekwondo. This became the main form of martial arts in Korea, though smaller versions of the art were performed until 1961 when they were forced to conform. Taekwondo and the subversions of taekwondo unified in 1961 as the Korea Taekwondo Association (KTA).\n\nCurrently, Its popularity throughout the world is widespread, with over 70 million participants. In 2000 it became a part of the Olympic games."},
						{"White Belt - The lack of color signifies purity and innocence. A white belt has no knowledge of taekwondo. ","Yellow Belt - Symbolises the color of the rising sun. The sun allows the seeds in the ground to germinate and grow. Basic taekwondo techniques are learned.", "Blue Belt - The color of the sky which all things that are growing reach for. This symbolises physical and mental power starting to stabilize."
,"Red Belt - Symbolises the color of blood, a necessary element for life. Maturity, respect and honour are demonstrated as one begins to perfect.", "Black Belt - Symbolises the combination of all colors. This is the complete opposite to white, and part of the final stage where technique is mastered and one shows rejection to darkness and fear. "}
		 };
				
	


		/**
		 * No bounds check; the list widget only asks for positions below the counts given by
		 * getGroupCount and getChildrenCount.
		 */
		public Object getChild(int groupPosition, int childPosition) {
			return children[groupPosition][childPosition];
		}

		/**
		 * A child id is only its index, so ids repeat across groups (every first child has id 0).
		 * The base adapter combines it with the group id to tell rows apart.
		 */
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * Tells the list how many rows to show under a group, for example 8 for Punches.
		 */
		public int getChildrenCount(int groupPosition) {
			return children[groupPosition].length;
		}

		/**
		 * Inflates a new child_row on every call instead of reusing convertView, and puts the text
		 * into its text_child TextView.
		 */
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			View v = terminology.this.getLayoutInflater().inflate(R.layout.child_row, null);
			String name = getChild(groupPosition, childPosition).toString();
			TextView lblListHeader = (TextView) v.findViewById(R.id.text_child);
			lblListHeader.setText(name);
			
			return v;
		}

		public Object getGroup(int groupPosition) {
			// The title is the group's index into groups, and the same index selects its row in
			// children.
			return groups[groupPosition];
		}

		public int getGroupCount() {
			return groups.length;
		}

		public long getGroupId(int groupPosition) {
			// The group index serves as its id; it stays unique because every group appears once.
			return groupPosition;
		}

		/**
		 * Works like getChildView, using group_row and text_title; isExpanded does not change the
		 * view.
		 */
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			View v = terminology.this.getLayoutInflater().inflate(R.layout.group_row, null);
			String name = getGroup(groupPosition).toString();
			
			TextView lblListHeader = (TextView) v.findViewById(R.id.text_title);
			lblListHeader.setText(name);
			
			return v;
		
		}

		/**
		 * Returning false means tapping a child only displays it and raises no child-click
		 * selection.
		 */
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

		/**
		 * true is valid because ids come only from fixed array positions, and the arrays never
		 * change at run time.
		 */
		public boolean hasStableIds() {
			return true;
		}
	}

}
