/*
 * Robolectric tests for the blocks screens: the menu list and the blocks tutorial with its
 * description, images and video pages. Only the first menu row opens the tutorial, and later rows
 * start nothing. Every step goes through the helpers of ptn_activityTest and kick_activityTest,
 * which idle the main looper after each action, so their behaviour governs these tests.
 */
package taekwondo.masterkit.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taekwondo.masterkit.free.kick_activityTest.assertImages;
import static taekwondo.masterkit.free.ptn_activityTest.latestDialogTitle;
import static taekwondo.masterkit.free.ptn_activityTest.page;
import static taekwondo.masterkit.free.ptn_activityTest.start;
import static taekwondo.masterkit.free.ptn_activityTest.tapRow;
import static taekwondo.masterkit.free.ptn_activityTest.text;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J6 techniques list and blocks tutorial. */
@RunWith(RobolectricTestRunner.class)
public class block_activityTest {

    @Test
    public void blocksOpenTheTutorialWithItsPagesAndStrikesAndStancesAreLocked() {
        block_menu menu = start(block_menu.class, null);
        // tapRow returns the next started intent. Row 0 must carry the key "Blocks", which the
        // tutorial and then the movie player use to pick their content.
        Intent opened = tapRow(menu, 0);
        assertEquals(block_activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Blocks", opened.getStringExtra("key"));
        // Row 1 must start nothing and raise the "Sorry" dialog. Row 2 is only checked for
        // starting nothing, because latestDialogTitle could still report the dialog opened by row
        // 1.
        assertNull(tapRow(menu, 1));
        assertEquals("Sorry", latestDialogTitle());
        assertNull(tapRow(menu, 2));

        // Tab 0 holds the description, tab 1 the images and tab 2 the play button. page() selects
        // each tab before reading it, so the pager is walked through every page.
        block_activity tutorial = start(block_activity.class, "Blocks");
        assertEquals("Blocks", tutorial.getActionBar().getTitle());
        assertTrue(text(page(tutorial, 0), R.id.description).startsWith("[LOWER BLOCK]"));
        assertImages(page(tutorial, 1), "blower", "binside", "boutside", "bupper");
        // The play button passes the same key on, so movieTest's table of keys and clips must
        // contain "Blocks".
        page(tutorial, 2).findViewById(R.id.play).performClick();
        Intent video = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(movie.class.getName(), video.getComponent().getClassName());
        assertEquals("Blocks", video.getStringExtra("key"));
        shadowOf(tutorial).clickMenuItem(android.R.id.home);
        assertEquals(block_menu.class.getName(),
                shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The sw600dp qualifier selects tablet resources, where the tutorial has its own list_choice.
     * Row 0 keeps the blocks images and row 1 raises the dialog.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletListKeepsBlocksAndLocksTheRest() {
        block_activity tutorial = start(block_activity.class, "Blocks");
        tapRow(tutorial, 0);
        assertImages(page(tutorial, 1), "blower", "binside", "boutside", "bupper");
        tapRow(tutorial, 1);
        assertEquals("Sorry", latestDialogTitle());
    }
}
