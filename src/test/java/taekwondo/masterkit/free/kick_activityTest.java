/*
 * Robolectric tests for the kick menu and kick tutorial, plus the image check that other tutorial
 * tests import. Free menu rows open kick_activity with the kick's name as the "key" extra, and
 * later rows raise the "Sorry" dialog. The tutorial is driven page by page through
 * ptn_activityTest's helpers. One test destroys an activity to check that its static view fields
 * end up cleared.
 */
package taekwondo.masterkit.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taekwondo.masterkit.free.ptn_activityTest.latestDialogTitle;
import static taekwondo.masterkit.free.ptn_activityTest.page;
import static taekwondo.masterkit.free.ptn_activityTest.start;
import static taekwondo.masterkit.free.ptn_activityTest.tapRow;
import static taekwondo.masterkit.free.ptn_activityTest.text;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J5 kick list and kick tutorial. */
@RunWith(RobolectricTestRunner.class)
public class kick_activityTest {

    /**
     * These are the nine image slots of an Images page, in display order. assertImages walks all
     * of them, so any slot past the expected names must be empty.
     */
    static final int[] SLOTS = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4,
            R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9};

    /** Checks that the Images page shows the named drawables, in order, and nothing after them. */
    static void assertImages(View page, String... names) {
        for (int i = 0; i < SLOTS.length; i++) {
            ImageView slot = (ImageView) page.findViewById(SLOTS[i]);
            // Slots past the given names must have no drawable, so an image left over from an
            // earlier kick fails the check.
            if (i >= names.length) {
                assertNull(slot.getDrawable());
                continue;
            }
            int id = page.getResources().getIdentifier(names[i], "drawable", page.getContext().getPackageName());
            // The slot's drawable and a fresh decode are separate objects, so the images are
            // compared by content, here by their top-left pixel.
            int expected = BitmapFactory.decodeResource(page.getResources(), id).getPixel(0, 0);
            // The drawable name is the assertion message, so a failure names the image that was
            // wrong.
            assertEquals(names[i], expected, ((BitmapDrawable) slot.getDrawable()).getBitmap().getPixel(0, 0));
        }
    }

    @Test
    public void freeKicksOpenTheTutorialAndTheRestShowTheDialog() {
        kick_menu menu = start(kick_menu.class, null);
        // Only the first three rows are free. Their labels must match the key each tutorial
        // receives.
        String[] free = {"Front Kick", "Roundhouse (Turning) Kick", "Shuffle Roundhouse (Turning) Kick"};
        for (int i = 0; i < free.length; i++) {
            Intent opened = tapRow(menu, i);
            assertEquals(kick_activity.class.getName(), opened.getComponent().getClassName());
            assertEquals(free[i], opened.getStringExtra("key"));
        }
        // Row 3 is the first locked row.
        assertNull(tapRow(menu, 3));
        assertEquals("Sorry", latestDialogTitle());
    }

    @Test
    public void tutorialShowsTheKicksDescriptionImagesAndVideo() {
        kick_activity tutorial = start(kick_activity.class, "Roundhouse (Turning) Kick");
        assertEquals("Roundhouse (Turning) Kick", tutorial.getActionBar().getTitle());
        assertTrue(text(page(tutorial, 0), R.id.description)
                .startsWith("The Roundhouse kick is the most frequently used scoring kick"));
        // Roundhouse has five images, so slots six to nine must be empty.
        assertImages(page(tutorial, 1), "kroundf", "krounds", "kroundf2", "krounds2", "kroundf3");
        page(tutorial, 2).findViewById(R.id.play).performClick();
        Intent video = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(movie.class.getName(), video.getComponent().getClassName());
        assertEquals("Roundhouse (Turning) Kick", video.getStringExtra("key"));

        shadowOf(tutorial).clickMenuItem(android.R.id.home);
        assertEquals(kick_menu.class.getName(),
                shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClosedTutorialKeepsNoViewsInTheSharedFields() {
        // The activity is built by hand instead of through start() so the controller stays
        // available for pause, stop and destroy.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), kick_activity.class).putExtra("key", "Front Kick");
        ActivityController<kick_activity> controller = Robolectric.buildActivity(kick_activity.class, intent).setup();
        // Showing the images page first creates the page views, giving the shared static fields a
        // chance to be set before teardown.
        page(controller.get(), 1);
        controller.pause().stop().destroy();
        // text and image1 are static fields of kick_activity. After destroy they must be null, so
        // no view of a finished activity stays referenced.
        assertNull(kick_activity.text);
        assertNull(kick_activity.image1);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletListSwitchesToAFreeKickAndLocksTheRest() {
        // On tablets the tutorial's own list switches kicks in place. Row 2 loads the shuffle
        // roundhouse text and four images into the existing pages, and row 7 is locked.
        kick_activity tutorial = start(kick_activity.class, "Front Kick");
        assertImages(page(tutorial, 1), "kfrontf", "kfrontf2", "kfronts");
        tapRow(tutorial, 2);
        assertTrue(text(page(tutorial, 0), R.id.description).startsWith("The Shuffle Round House Kick"));
        assertImages(page(tutorial, 1), "kshufflef", "kshufflef2", "kshufflef3", "kshufflef4");
        tapRow(tutorial, 7);
        assertEquals("Sorry", latestDialogTitle());
    }
}
