/*
 * Robolectric tests for the pattern menu and pattern tutorial, plus the static helpers the other
 * tutorial tests import to start screens, tap list rows, switch tabs and read dialogs. Each helper
 * that acts idles the main looper afterwards, so posted work such as fragment transactions has run
 * before a test reads views. The pattern tests check which rows are free, the four tutorial pages,
 * the video hand-off and the home navigation.
 */
package taekwondo.masterkit.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** J3 pattern list and J4 pattern tutorial. */
@RunWith(RobolectricTestRunner.class)
public class ptn_activityTest {

    /**
     * setup() runs create, start, resume and visible. Idling the main looper afterwards runs
     * anything posted during those steps. A null key leaves the extra out, which is how the menus
     * are started.
     */
    static <T extends Activity> T start(Class<T> screen, String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (key != null) {
            intent.putExtra("key", key);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps a row of the activity's list_choice as a person would. */
    static Intent tapRow(Activity activity, int position) {
        // The menus and the tablet tutorials all expose their list under the id list_choice, so
        // one helper serves all of them.
        ListView list = (ListView) activity.findViewById(R.id.list_choice);
        // A fresh row view is built from the adapter and passed with the adapter's id, the same
        // arguments a real click delivers. The result is null when the tap started no activity.
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static String latestDialogTitle() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Returns null when no dialog was shown or the latest one is no longer showing, so a
        // dismissed dialog's title is not reported.
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getTitle().toString();
    }

    /** Selects a tab and returns the view of the page the pager shows for it. */
    static android.view.View page(FragmentActivity activity, int tab) {
        activity.getActionBar().setSelectedNavigationItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page as "android:switcher:" plus the pager id and the
        // position. The lookup works only after the looper has run the pager's transaction, and
        // only while the tab index equals the page position.
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
        return fragment.getView();
    }

    static String text(android.view.View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void freePatternsOpenTheTutorialAndTheRestShowTheDialog() {
        ptn_menu menu = start(ptn_menu.class, null);
        // The menu lists eleven patterns, and only the first four are free. Row 4 must start
        // nothing and raise the dialog.
        assertEquals(11, ((ListView) menu.findViewById(R.id.list_choice)).getCount());
        String[] free = {"Pattern #1 (Il Jang)", "Pattern #2 (Ee Jang)", "Pattern #3 (Sam Jang)", "Pattern #4 (Sa Jang)"};
        for (int i = 0; i < free.length; i++) {
            Intent opened = tapRow(menu, i);
            assertEquals(ptn_activity.class.getName(), opened.getComponent().getClassName());
            assertEquals(free[i], opened.getStringExtra("key"));
        }
        assertNull(tapRow(menu, 4));
        assertEquals("Sorry", latestDialogTitle());
    }

    @Test
    public void tutorialShowsThePatternsPagesAndPlaysItsVideo() throws Exception {
        ptn_activity tutorial = start(ptn_activity.class, "Pattern #3 (Sam Jang)");
        assertEquals("Pattern #3 (Sam Jang)", tutorial.getActionBar().getTitle());
        // Tab 0 has the play button, tab 1 the diagram web view, and tabs 2 and 3 text
        // descriptions. The test visits them in the order 1, 2, 3, 0.
        assertEquals(4, tutorial.getActionBar().getTabCount());

        WebView diagram = (WebView) page(tutorial, 1).findViewById(R.id.webview);
        String url = shadowOf(diagram).getLastLoadedUrl();
        assertEquals("file:///android_asset/p3d.jpg", url);
        // Opening the asset by the path after the file prefix checks that the diagram the web view
        // loads is actually packaged. A missing asset throws and fails the test.
        tutorial.getAssets().open(url.substring("file:///android_asset/".length())).close();
        assertTrue(text(page(tutorial, 2), R.id.description).startsWith("1. Turn left (90 degrees), left lower block"));
        assertTrue(text(page(tutorial, 3), R.id.description).startsWith("Ri, the symbol for the third Tae Geuk form"));

        page(tutorial, 0).findViewById(R.id.play).performClick();
        Intent video = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(movie.class.getName(), video.getComponent().getClassName());
        assertEquals("Pattern #3 (Sam Jang)", video.getStringExtra("key"));

        shadowOf(tutorial).clickMenuItem(android.R.id.home);
        assertEquals(ptn_menu.class.getName(),
                shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        // Home both starts ptn_menu and finishes the tutorial.
        assertTrue(tutorial.isFinishing());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletListSwitchesToAFreePatternAndLocksTheRest() {
        ptn_activity tutorial = start(ptn_activity.class, "Pattern #1 (Il Jang)");
        // On tablets the title is a generic one rather than the key, since the tutorial's list
        // switches patterns in place.
        assertEquals("Pattern Tutorial", tutorial.getActionBar().getTitle());
        tapRow(tutorial, 1);
        assertTrue(text(page(tutorial, 3), R.id.description).startsWith("The underlying concept of Tae"));
        page(tutorial, 0).findViewById(R.id.play).performClick();
        assertEquals("Pattern #2 (Ee Jang)", shadowOf(tutorial).getNextStartedActivity().getStringExtra("key"));

        // Row 8 is locked. Besides showing the dialog, it must leave the pages on pattern #2.
        tapRow(tutorial, 8);
        assertEquals("Sorry", latestDialogTitle());
        assertTrue(text(page(tutorial, 3), R.id.description).startsWith("The underlying concept of Tae"));
    }
}
