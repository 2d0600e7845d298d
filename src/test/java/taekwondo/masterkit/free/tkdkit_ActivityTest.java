/*
 * Robolectric tests for the main screen. launch starts it with the launcher intent resolved from
 * the manifest, and tap clicks a view and returns the intent it started. Other test classes use
 * both to reach their screens through the real tiles. The tests check each tile's target on phones
 * and on sw600dp tablets, the shared title typeface, and the three buttons of the About dialog.
 */
package taekwondo.masterkit.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** J1 main screen and J2 About dialog, started from the manifest's launcher entry. */
@RunWith(RobolectricTestRunner.class)
public class tkdkit_ActivityTest {

    static tkdkit_Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is resolved by the package manager from the manifest, as a device
        // launcher would resolve it.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(tkdkit_Activity.class, launcher).setup().get();
    }

    /** Taps a view and returns the intent of the screen it started. */
    static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The result is null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void phoneTilesOpenTheirScreensAndTitlesUseTheAssetFont() {
        tkdkit_Activity main = launch();
        assertEquals(ptn_menu.class.getName(), tap(main, R.id.patterns).getComponent().getClassName());
        assertEquals(score_activity.class.getName(), tap(main, R.id.score).getComponent().getClassName());
        assertEquals(terminology.class.getName(), tap(main, R.id.term).getComponent().getClassName());
        assertEquals(kick_menu.class.getName(), tap(main, R.id.kick).getComponent().getClassName());
        assertEquals(trainer_activity.class.getName(), tap(main, R.id.trainer).getComponent().getClassName());
        // The punch tile opens the blocks menu.
        assertEquals(block_menu.class.getName(), tap(main, R.id.punch).getComponent().getClassName());
        for (int id : new int[] {R.id.patterns_title, R.id.scorer_title, R.id.term_title,
                R.id.kick_title, R.id.trainer_title, R.id.punch_title}) {
            // assertSame requires every title to use the very Typeface object held in the static
            // robotoLight field.
            assertSame(tkdkit_Activity.robotoLight, ((TextView) main.findViewById(id)).getTypeface());
        }
    }

    /**
     * On tablets the tiles skip the menus and open each tutorial with its first entry as the key.
     * The scorer tile opens the same screen as on phones.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletTilesOpenTheTutorialsWithTheirFirstEntry() {
        tkdkit_Activity main = launch();
        Intent patterns = tap(main, R.id.patterns);
        assertEquals(ptn_activity.class.getName(), patterns.getComponent().getClassName());
        assertEquals("Pattern #1 (Il Jang)", patterns.getStringExtra("key"));
        Intent kick = tap(main, R.id.kick);
        assertEquals(kick_activity.class.getName(), kick.getComponent().getClassName());
        assertEquals("Front Kick", kick.getStringExtra("key"));
        Intent punch = tap(main, R.id.punch);
        assertEquals(block_activity.class.getName(), punch.getComponent().getClassName());
        assertEquals("Blocks", punch.getStringExtra("key"));
        assertEquals(score_activity.class.getName(), tap(main, R.id.score).getComponent().getClassName());
    }

    @Test
    public void aboutDialogButtonsSendTheirViewIntents() {
        tkdkit_Activity main = launch();
        // Buttons and target URIs are paired by index. Each round reopens the dialog, because a
        // button click dismisses it.
        int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE};
        String[] targets = {"market://details?id=taekwondo.masterkit", "mailto:contact@app.example",
                "fb://page/000000000000000"};
        for (int i = 0; i < buttons.length; i++) {
            shadowOf(main).clickMenuItem(R.id.info);
            AlertDialog about = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("About", shadowOf(about).getTitle().toString());
            about.getButton(buttons[i]).performClick();
            // AlertDialog delivers button clicks through a message on the main looper, so the
            // looper is idled before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent sent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sent.getAction());
            assertEquals(targets[i], sent.getDataString());
        }
    }
}
