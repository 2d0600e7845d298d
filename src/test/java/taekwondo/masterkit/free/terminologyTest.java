/*
 * Robolectric test of the terminology screen, opened through the main screen's term tile. It
 * checks the eleven group headings, expands one group in place to read its terms, and uses home to
 * return to the main screen.
 */
package taekwondo.masterkit.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J8 terminology. */
@RunWith(RobolectricTestRunner.class)
public class terminologyTest {

    /**
     * Reads count consecutive flat rows starting at from. Each row view is built fresh from the
     * adapter and must be a TextView.
     */
    static String[] rows(ExpandableListView list, int from, int count) {
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) {
            texts[i] = ((TextView) list.getAdapter().getView(from + i, null, list)).getText().toString();
        }
        return texts;
    }

    @Test
    public void groupsOpenToTheirTermsAndUpReturnsToTheMainScreen() {
        tkdkit_Activity main = tkdkit_ActivityTest.launch();
        Intent opened = tkdkit_ActivityTest.tap(main, R.id.term);
        terminology terms = Robolectric.buildActivity(terminology.class, opened).setup().get();
        ExpandableListView list = terms.getExpandableListView();
        assertEquals(11, list.getAdapter().getCount());
        assertArrayEquals(new String[] {"Kicks", "Punches", "Blocks", "Stances", "Calls", "Strikes",
                "Numbers", "Sparring", "Body Parts", "Taekwondo History", "Belt Meanings"}, rows(list, 0, 11));

        // Clicking flat row 1 expands Punches and grows the count from 11 to 19. Its eight terms
        // fill flat rows 2 to 9, which pushes Blocks to row 10.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getAdapter().getItemId(1));
        assertEquals(19, list.getAdapter().getCount());
        assertArrayEquals(new String[] {"Punch: Jirugi", "Forward Punch: Bandae Jirugi",
                "Reverse Punch: Baro Jirugi", "Middle Punch: Momtong Jirugi", "Face Punch: Olgul Jirugi",
                "Back Fist Punch: Dung Jumok", "Double Punch: Doo Bun Jirugi", "Triple Punch: Sae Bun Jirugi"},
                rows(list, 2, 8));
        assertEquals("Blocks", rows(list, 10, 1)[0]);

        shadowOf(terms).clickMenuItem(android.R.id.home);
        assertEquals(tkdkit_Activity.class.getName(),
                shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
    }
}
