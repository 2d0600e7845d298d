/*
 * Shows the lessons for one technique in three swipeable pages (description, images, video),
 * driven both by action-bar tabs and by a ViewPager. The technique name arrives in the "key"
 * extra; getInfo turns it into HTML text and drawable ids held in static fields, which the static
 * page fragments read when they build their views. For that reason getInfo has to run before the
 * pager adapter is set or replaced. When the layout also contains the choice list, picking
 * "Blocks" reloads the content and rebuilds the pages in place; the other entries only open an
 * upgrade dialog.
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
 * Shows a technique in three tabs (description, images, video) backed by a {@link ViewPager}.
 */

public class block_activity extends FragmentActivity implements ActionBar.TabListener {
    /**
     * Set to true when the choice list is found in the layout, and read by ImagesFragment to pick
     * the image size and the decode sampling.
     */
    static Boolean tabletview = false;
    static int viewsize = 500;
    /**
     * Held statically so that the list handler, the tab callbacks and onConfigurationChanged all
     * reach the same pager.
     */
    static ViewPager mViewPager;
    /**
     * The {@link FragmentPagerAdapter} that provides the fragment for each tab.
     */
    AppSectionsPagerAdapter mAppSectionsPagerAdapter;
    /**
     * Labels for the choice list; only "Blocks" has content, and the same three labels appear in
     * block_menu.
     */
    final String[] values = new String[]{"Blocks",
            "Strikes", "Stances"};
    /**
     * HTML filled in by getInfo and rendered by DescriptionFragment through Html.fromHtml.
     */
    static String description_text;
    /**
     * Name of the selected technique: read from the "key" extra, replaced when a list entry is
     * clicked, and handed on to the video screen under the same key.
     */
    static String gotBread;
    /**
     * Drawable ids for the nine image slots, set by getInfo; ImagesFragment treats only a value
     * above 0 as an image, and getIdentifier returns 0 when a name does not resolve.
     */
    static int image_id1;
    static int image_id2;
    static int image_id3;
    static int image_id4;
    static int image_id5;
    static int image_id6;
    static int image_id7;
    static int image_id8;
    static int image_id9;
    static Typeface robotoCond;
    /**
     * Assigned again each time ImagesFragment inflates its layout.
     */
    static ImageView image1;
    static ImageView image2;
    static ImageView image3;
    static ImageView image4;
    static ImageView image5;
    static ImageView image6;
    static ImageView image7;
    static ImageView image8;
    static ImageView image9;
    static TextView text;

    /**
     * Reads the technique name, wires the optional choice list, loads its content, and then
     * connects the pager to three action-bar tabs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ListView listview = (ListView) findViewById(R.id.list_choice);
        //make the aactionbar
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setTitle("Techniques Tutorial");


        // The "key" extra is the one block_menu puts in its Bundle.
        Bundle extras = getIntent().getExtras();
        gotBread = extras.getString("key");

        // the list is only part of the tablet layout
        if (findViewById(R.id.list_choice) != null) {
            tabletview = true;
            // Copies the labels into a list so that StableArrayAdapter can give each one its index
            // as a stable id.
            final ArrayList<String> list = new ArrayList<String>();
            for (int i = 0; i < values.length; ++i) {
                list.add(values[i]);
            }
            final StableArrayAdapter adapter = new StableArrayAdapter(this, android.R.layout.simple_list_item_1, list);
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Only "Blocks" reloads content; any other entry ends in the dialog below.
                    if ("Blocks".equals(values[position])) {
                        listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                        view.setBackgroundResource(R.drawable.list_highlight);
                        String newstring = (String) listview.getItemAtPosition(position);
                        // getInfo has to run before the new adapter is created, because the
                        // rebuilt fragments read the static fields in onCreateView; a fresh
                        // adapter forces the pages to be built again, and tab 0 is then selected
                        // so the view returns to the description.
                        gotBread = newstring;
                        getInfo();
                        mViewPager.setAdapter(new AppSectionsPagerAdapter(getSupportFragmentManager()));
                        getActionBar().setSelectedNavigationItem(0);
                    } else {
                        // Upgrade prompt with two buttons; the list's content stays unchanged.
                        AlertDialog.Builder alert = new AlertDialog.Builder(block_activity.this);

                        alert.setTitle("Sorry");
                        alert.setMessage("This feature is not available in the free version. Please see 'Blocks' for a free sample. To get complete access to all the features, click on 'Google Play' below and download the full version from Google Play");

                        // Opens the store listing through an ACTION_VIEW intent with a market:
                        // URI.
                        alert.setPositiveButton("Google Play", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=taekwondo.masterkit"));
                                startActivity(intent);
                            }
                        });

                        // Does nothing beyond letting the dialog close.
                        alert.setNegativeButton("Back", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });

                        alert.setIcon(R.drawable.ic_launcher);

                        alert.show();
                    }
                }

            });
        } else {
            // Without the list, the bar title shows the technique name in place of the generic
            // title.
            getActionBar().setTitle(gotBread);
        }
        // Fills the static content before any page fragment is created.
        getInfo();

        // Create the adapter that will return a fragment for each of the three primary sections
        // of the app.
        mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(getSupportFragmentManager());

        final ActionBar actionBar = getActionBar();

        actionBar.setHomeButtonEnabled(true);

        // Specify that we will be displaying tabs in the action bar.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        // The pager has to be assigned before the tabs are added: adding the first tab selects it,
        // and onTabSelected then calls setCurrentItem on mViewPager.
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mAppSectionsPagerAdapter);

        // Swiping moves the selected tab; onTabSelected does the reverse, so tabs and pages stay
        // in step either way.
        mViewPager.setOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        actionBar.setSelectedNavigationItem(position);
                    }
                });


        // For each of the sections in the app, add a tab to the action bar.
        actionBar.addTab(actionBar.newTab().setText("Description").setTabListener(this));
        actionBar.addTab(actionBar.newTab().setText("Images").setTabListener(this));
        actionBar.addTab(actionBar.newTab().setText("Video").setTabListener(this));

    }

    /**
     * Nothing needs undoing when a tab loses focus; the pager change happens in onTabSelected.
     */
    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    /**
     * Tab positions 0 to 2 match the pager positions returned by AppSectionsPagerAdapter.getItem.
     */
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // When the tab is selected, switch to the corresponding page in the ViewPager.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    // Shows the description text of the selected technique.
    public static class DescriptionFragment extends Fragment {

        /**
         * Renders description_text as HTML, so it reflects whatever getInfo last stored.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_section_description, container, false);
            text = (TextView) rootView.findViewById(R.id.description);
            text.setText(Html.fromHtml(description_text));
            return rootView;
        }
    }

    // Fills in the description and image resources for the selected technique.
    public void getInfo() {


        // Only "Blocks" is handled; for any other name the static fields keep their earlier
        // values.
        if ("Blocks".equals(gotBread)) {
            description_text = "<b>[LOWER BLOCK]</b><br />The lower block protects the lower body and legs against kicking strikes. Bring the outer forearm from your opposite shoulder down to below your waist in one swift motion" +
                    "<br /><br /><b>[INSIDE (MIDDLE) BLOCK]</b><br />The inside block will protect your chest from hand attacks by using the forearm to deflect an attack inwards " +
                    "(such as from a punch). Chamber your blocking arm beside you and swing it ‘inside’ quickly. Your fist should be at shoulder height at this stage. During the whole technique " +
                    "your palm should be facing yourself (this means when your move your hand infront, it must twist)." +
                    "<br /><br /><b> [OUTSIDE BLOCK] </b><br /> The outside block will protect your chest from hand attacks by using the forearm to deflect an attack outwards (such as from a roundhouse kick). Start by creating a ‘x’ formation with both hands, then move your blocking hand so that it is infront of you with a slight bend in the elbow. Your fist should be at shoulder height." +
                    "<br /><br /><b> [UPPER BLOCK] </b><br /> The upper block will protect your head from hand attacks by using the forearm to deflect an attack upwards (such as from a punch, or head high kick). Start by creating a ‘x’ formation with both hands, then move your blocking hand so that it is roughly a fist lengths above your head. As you raise your hand, you should twist it so that your palm is facing your opponent. This twist will help gain momentum and power in your block." +
                    " <br /><br /><b> [HELPFUL TIPS] </b><br />1. Ensure that during each block, you move your NON blocking hand back down to your waist. This will ensure correct form." +
                    " <br /><br />2. Blocks need to be strong enough to deflect an attack. Simply placing your hand in the finished position will not generate enough strength. Instead, carefully follow the formations of the block ‘such as the x from outside block’ in order to generate more power.";

            // Ids are looked up by drawable name at run time, so an image missing from the
            // resources gives 0 and its slot stays empty.
            image_id1 = getResources().getIdentifier("blower", "drawable", getPackageName());
            image_id2 = getResources().getIdentifier("binside", "drawable", getPackageName());
            image_id3 = getResources().getIdentifier("boutside", "drawable", getPackageName());
            image_id4 = getResources().getIdentifier("bupper", "drawable", getPackageName());
            image_id5 = getResources().getIdentifier("", "drawable", getPackageName());
            image_id6 = getResources().getIdentifier("", "drawable", getPackageName());
            image_id7 = getResources().getIdentifier("", "drawable", getPackageName());
            image_id8 = getResources().getIdentifier("", "drawable", getPackageName());
            image_id9 = getResources().getIdentifier("", "drawable", getPackageName());

        }
    }

    /**
     * Rebuilds the pages with a new adapter and returns to the Description tab, so the fragments
     * lay themselves out again for the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mViewPager.setAdapter(new AppSectionsPagerAdapter(getSupportFragmentManager()));
        getActionBar().setSelectedNavigationItem(0);
    }

    /**
     * The home arrow goes up to the parent activity through NavUtils; any other item falls through
     * to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Supplies a fresh fragment for each pager position.
     */
    public class AppSectionsPagerAdapter extends FragmentPagerAdapter {

        public AppSectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Positions 0, 1 and 2 give description, images and video; any other index falls back
            // to the description.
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
            // Must stay equal to the number of tabs added in onCreate.
            return 3;
        }
    }

    /**
     * Decodes the drawables chosen by getInfo into nine image views, sized to the screen width.
     */
    public static class ImagesFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_section_images, container, false);
            image1 = (ImageView) rootView.findViewById(R.id.imageView1);
            image2 = (ImageView) rootView.findViewById(R.id.imageView2);
            image3 = (ImageView) rootView.findViewById(R.id.imageView3);
            image4 = (ImageView) rootView.findViewById(R.id.imageView4);
            image5 = (ImageView) rootView.findViewById(R.id.imageView5);
            image6 = (ImageView) rootView.findViewById(R.id.imageView6);
            image7 = (ImageView) rootView.findViewById(R.id.imageView7);
            image8 = (ImageView) rootView.findViewById(R.id.imageView8);
            image9 = (ImageView) rootView.findViewById(R.id.imageView9);

            // The display width is the base for the image size.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            BitmapFactory.Options options = new BitmapFactory.Options();
            int target_width;

            // Example: on a tablet 1200 px wide the width is (1200/4)*3 = 900 and the height
            // (900/4)*3 = 675; on a phone 720 px wide it is 720 by 540, giving a 4:3 box either
            // way.
            if (tabletview) {
                target_width = ((size.x / 4) * 3);
            } else {
                target_width = (size.x);
                // Sampling at 2 halves each bitmap dimension on phones, which reduces memory use
                // for the full-width images.
                options.inSampleSize = 2;
            }


            options.inPurgeable = true;


            // A single LayoutParams object is sized once and applied to every slot that receives a
            // bitmap.
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) image1.getLayoutParams();
            params.width = target_width;
            params.height = (target_width / 4) * 3;


            // A slot gets its bitmap and size only when its id is above 0; otherwise its padding
            // is cleared, so an empty slot takes up no padding space.
            if (image_id1 > 0) {
                image1.setImageBitmap(BitmapFactory.decodeResource(getResources(), image_id1, options));
                image1.setLayoutParams(params);
            } else {
                image1.setPadding(0, 0, 0, 0);
            }
            if (image_id2 > 0) {
                image2.setImageBitmap(BitmapFactory.decodeResource(getResources(), image_id2, options));
                image2.setLayoutParams(params);
            } else {
                image2.setPadding(0, 0, 0, 0);
            }
            if (image_id3 > 0) {
                image3.setImageBitmap(BitmapFactory.decodeResource(getResources(), image_id3, options));
                image3.setLayoutParams(params);
            } else {
                image3.setPadding(0, 0, 0, 0);
            }
            if (image_id4 > 0) {
                image4.setImageBitmap(BitmapFactory.decodeResource(getResources(), image_id4, options));
                image4.setLayoutParams(params);
            } else {
                image4.setPadding(0, 0, 0, 0);
            }
            if (image_id5 > 0) {
                image5.setImageBitmap(BitmapFactory.decodeResource(getResources(), image_id5, options));
                image5.setLayoutParams(params);
            } else {
                image5.setPadding(0, 0, 0, 0);
            }
            if (image_id6 > 0) {
                image6.setImageBitmap(BitmapFactory.decodeResource(getResources(), image_id6, options));
                image6.setLayoutParams(params);
            } else {
                image6.setPadding(0, 0, 0, 0);
            }
            if (image_id7 > 0) {
                image7.setImageBitmap(BitmapFactory.decodeResource(getResources(), image_id7, options));
                image7.setLayoutParams(params);
            } else {
                image7.setPadding(0, 0, 0, 0);
            }
            if (image_id8 > 0) {
                image8.setImageBitmap(BitmapFactory.decodeResource(getResources(), image_id8, options));
                image8.setLayoutParams(params);
            } else {
                image8.setPadding(0, 0, 0, 0);
            }
            if (image_id9 > 0) {
                image9.setImageBitmap(BitmapFactory.decodeResource(getResources(), image_id9, options));
                image9.setLayoutParams(params);
            } else {
                image9.setPadding(0, 0, 0, 0);
            }
            return rootView;
        }
    }

    /**
     * Adapter whose item ids come from each string's position in the original list.
     */
    private class StableArrayAdapter extends ArrayAdapter<String> {
        HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();

        public StableArrayAdapter(Context context, int textViewResourceId,
                                  List<String> objects) {
            super(context, textViewResourceId, objects);
            // Maps each label to its index; if a label appears twice, the later index wins.
            for (int i = 0; i < objects.size(); ++i) {
                mIdMap.put(objects.get(i), i);
            }
        }

        /**
         * Looks up the label at this position and returns its stored index, e.g. "Strikes" gives
         * 1.
         */
        @Override
        public long getItemId(int position) {
            String item = getItem(position);
            return mIdMap.get(item);
        }

        /**
         * Declared true because an id depends only on the label, not on where the row is drawn.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

    }

    /**
     * Shows a thumbnail with a play button that opens the movie activity for the current
     * technique.
     */
    public static class VideoFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_section_video, container, false);
            ImageView play = (ImageView) rootView.findViewById(R.id.play);
            ImageView thumbnail = (ImageView) rootView.findViewById(R.id.thumbnail);


            View transparent = rootView.findViewById(R.id.transparent);

            // The overlay is raised first and the play button second, so the button ends up on top
            // of both.
            transparent.bringToFront();
            play.bringToFront();

            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /* open the video player for the current technique */

                    try {
                        // The target activity is found by class name; if the lookup fails, the
                        // stack trace is printed and nothing opens.
                        Class ourClass = Class.forName("taekwondo.masterkit.free.movie");
                        Bundle basket = new Bundle();
                        // Passes the technique name under "key", the same key this activity itself
                        // reads.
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
