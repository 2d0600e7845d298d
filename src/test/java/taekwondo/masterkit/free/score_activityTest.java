/*
 * Robolectric tests for the sparring scorer and its settings screen. Each test saves preferences
 * first and then opens the scorer with the intent the main screen's score tile sends, so the
 * values are there when the activity is created. The tests drive it with clicks, long clicks, key
 * events, menu items and virtual main-looper time. They then check the displayed text, toasts,
 * dialogs, sounds and vibration. The settings test pauses and stops the scorer, changes values,
 * then restarts and resumes it to show the saved values taking effect.
 */
package taekwondo.masterkit.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taekwondo.masterkit.free.ptn_activityTest.latestDialogTitle;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** J9 sparring scorer and J10 its settings. */
@RunWith(RobolectricTestRunner.class)
public class score_activityTest {

    /**
     * These are kept as fields so a test can drive the scorer's lifecycle after open, as the
     * settings test does.
     */
    ActivityController<score_activity> controller;
    score_activity scorer;

    @Before
    public void tellTheHostAboutTheMedia() {
        // Robolectric's media player shadow needs a duration for each data source. Every source
        // gets one second with no preparation delay, so the start and win sounds can report
        // playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Takes alternating key and value strings. Only the exact string "true" is stored as a
     * boolean, and everything else as a string, matching how list and edit-text preferences store
     * values. An odd number of arguments throws on the missing value.
     */
    static void save(String... keysAndValues) {
        android.content.SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if ("true".equals(keysAndValues[i + 1])) {
                editor.putBoolean(keysAndValues[i], true);
            } else {
                editor.putString(keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        // commit writes synchronously, so the values are saved before the scorer reads them during
        // setup.
        editor.commit();
    }

    void open(String... keysAndValues) {
        save(keysAndValues);
        // The intent comes from tapping the real tile, so the tile's target is exercised as well.
        Intent intent = tkdkit_ActivityTest.tap(tkdkit_ActivityTest.launch(), R.id.score);
        controller = Robolectric.buildActivity(score_activity.class, intent).setup();
        scorer = controller.get();
    }

    String text(int id) {
        return ((TextView) scorer.findViewById(id)).getText().toString();
    }

    void tap(int id, int times) {
        for (int i = 0; i < times; i++) {
            scorer.findViewById(id).performClick();
        }
    }

    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A down and an up event with repeat count zero make a short key press.
     */
    void key(int keyCode) {
        scorer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        scorer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with a custom view holds its text in textView1. For a plain toast the shadow
        // supplies the text.
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) toast.getView().findViewById(R.id.textView1)).getText().toString();
    }

    long vibrated() {
        // The vibrator shadow reports the length of the latest vibrate call, not a running total.
        return shadowOf((Vibrator) scorer.getSystemService(Vibrator.class)).getMilliseconds();
    }

    @Test
    public void tapsScoreUntilTheLeadWinsAndALongPressDeducts() {
        // With a lead of 3, red scores 2 and then 3 against blue's 0 and wins. That brings the
        // "Red Wins - Points" toast, the win sound and a 50 ms vibration.
        open("leadPref", "3");
        tap(R.id.red_text, 2);
        assertEquals("2", text(R.id.red_text));
        tap(R.id.red_text, 1);
        assertEquals("3", text(R.id.red_text));
        assertEquals("Red Wins - Points", toastText());
        assertTrue(scorer.win.isPlaying());
        assertEquals(50, vibrated());

        // A long press deducts a point even below zero and vibrates for 100 ms.
        scorer.findViewById(R.id.blue_text).performLongClick();
        assertEquals("-1", text(R.id.blue_text));
        assertEquals("Point Deducted", toastText());
        assertEquals(100, vibrated());
    }

    @Test
    public void fromFivePointsATapShowsTheFreeVersionDialog() {
        open();
        // Five taps reach 5. A sixth leaves the score at 5 and shows the "Sorry" dialog.
        tap(R.id.blue_text, 5);
        assertEquals("5", text(R.id.blue_text));
        tap(R.id.blue_text, 1);
        assertEquals("5", text(R.id.blue_text));
        assertEquals("Sorry", latestDialogTitle());
    }

    @Test
    public void warningsGiveTheOpponentPointsAndTheEighthDisqualifies() {
        open();
        // Warnings pair up. One warning shows "x" with blue at 0, two show "X" with blue at 1, and
        // a long press removes one, giving "x" and 0 again. Seven more make eight, shown as
        // "XXXX", with blue at 4 and red disqualified.
        tap(R.id.red_penalty, 1);
        assertEquals("x", text(R.id.red_penalty));
        assertEquals("0", text(R.id.blue_text));
        tap(R.id.red_penalty, 1);
        assertEquals("X", text(R.id.red_penalty));
        assertEquals("1", text(R.id.blue_text));
        scorer.findViewById(R.id.red_penalty).performLongClick();
        assertEquals("x", text(R.id.red_penalty));
        assertEquals("0", text(R.id.blue_text));
        tap(R.id.red_penalty, 7);
        assertEquals("XXXX", text(R.id.red_penalty));
        assertEquals("4", text(R.id.blue_text));
        assertEquals("Red Disqualified - Penaltys", toastText());
    }

    @Test
    public void clockStartsPausesResumesAndResets() {
        open();
        // The round defaults to three minutes.
        assertEquals("3:00", text(R.id.text1));
        tap(R.id.text1, 1);
        assertTrue(scorer.start.isPlaying());
        // idle advances virtual time, so five seconds in the clock reads 2:5x. The exact second is
        // not pinned.
        idle(5000);
        String running = text(R.id.text1);
        assertTrue(running, running.startsWith("2:5"));
        tap(R.id.text1, 1);
        // While paused, virtual time passes without moving the clock.
        idle(5000);
        assertEquals(running, text(R.id.text1));
        tap(R.id.text1, 1);
        idle(10000);
        assertTrue(text(R.id.text1).startsWith("2:4"));
        // A long press resets the clock to the full round and stops it, so later time leaves it at
        // 3:00.
        scorer.findViewById(R.id.text1).performLongClick();
        assertEquals("3:00", text(R.id.text1));
        idle(5000);
        assertEquals("3:00", text(R.id.text1));
    }

    /**
     * Opens the option menu item and picks a row of the "Select an option" list by index.
     */
    void option(int item) {
        shadowOf(scorer).clickMenuItem(R.id.option);
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select an option", shadowOf(options).getTitle().toString());
        shadowOf(options).clickOnItem(item);
    }

    @Test
    public void optionsSwitchToRestTimeAndResetPointsAndAll() {
        open("breakPref", "45");
        // Option 0 toggles between the break length, 45 seconds from breakPref, and the round
        // length.
        option(0);
        assertEquals("0:45", text(R.id.text1));
        option(0);
        assertEquals("3:00", text(R.id.text1));
        tap(R.id.red_text, 2);
        tap(R.id.blue_penalty, 1);
        tap(R.id.text1, 1);
        // Option 2 clears points and warnings but leaves the running clock going. Option 3 resets
        // points and clock together and shows "Match Reset".
        option(2);
        assertEquals("0", text(R.id.red_text));
        assertEquals("", text(R.id.blue_penalty));
        idle(3000);
        assertTrue(text(R.id.text1).startsWith("2:5"));
        tap(R.id.blue_text, 1);
        option(3);
        assertEquals("0", text(R.id.blue_text));
        assertEquals("3:00", text(R.id.text1));
        assertEquals("Match Reset", toastText());
    }

    @Test
    public void keysScoreWarnAndHeldKeysTakeBackTheirPoints() {
        open();
        // As exercised here, 3 gives red three points, 7 gives blue two, O warns red, numpad 2
        // gives red two, S starts the clock and T resets it.
        key(KeyEvent.KEYCODE_3);
        assertEquals("3", text(R.id.red_text));
        key(KeyEvent.KEYCODE_7);
        assertEquals("2", text(R.id.blue_text));
        key(KeyEvent.KEYCODE_O);
        assertEquals("x", text(R.id.red_penalty));

        key(KeyEvent.KEYCODE_NUMPAD_2);
        assertEquals("5", text(R.id.red_text));
        // Twenty-one down events with repeat counts 0 to 20, then one up event, model a key held
        // down. Red is expected to end at 2 rather than 5, so a held key takes points back instead
        // of adding them.
        for (int repeat = 0; repeat <= 20; repeat++) {
            scorer.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_NUMPAD_2, repeat));
        }
        scorer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_NUMPAD_2));
        assertEquals("2", text(R.id.red_text));

        key(KeyEvent.KEYCODE_S);
        idle(3000);
        assertTrue(text(R.id.text1).startsWith("2:5"));
        key(KeyEvent.KEYCODE_T);
        assertEquals("3:00", text(R.id.text1));
    }

    @Test
    public void multipleJudgesScoreOnlyWhenEnoughPressesFallInOneWindow() {
        // Two judges must press within a 500 ms window. Presses 300 ms apart give no point yet,
        // and the point appears once the window closes. Presses 600 ms apart never share a window
        // and score nothing.
        open("multi_judgePref", "true", "judgePref", "2", "judge_timePref", "500");
        key(KeyEvent.KEYCODE_1);
        idle(300);
        key(KeyEvent.KEYCODE_1);
        assertEquals("0", text(R.id.red_text));
        idle(300);
        assertEquals("1", text(R.id.red_text));
        key(KeyEvent.KEYCODE_1);
        idle(600);
        key(KeyEvent.KEYCODE_1);
        idle(600);
        assertEquals("1", text(R.id.red_text));
    }

    @Test
    public void menuOpensSettingsFullScreenAndHowToUse() {
        open();
        shadowOf(scorer).clickMenuItem(R.id.preferences);
        assertEquals(scorer_preferences.class.getName(),
                shadowOf(scorer).getNextStartedActivity().getComponent().getClassName());
        // Full screen hides the action bar.
        shadowOf(scorer).clickMenuItem(R.id.fullscreen);
        assertFalse(scorer.getActionBar().isShowing());
        shadowOf(scorer).clickMenuItem(R.id.how);
        assertEquals("How to use", latestDialogTitle());
    }

    /**
     * Finds a preference row by key and clicks it, passing the position as the item id. An unknown
     * key fails with the key as the message.
     */
    static Preference clickPreference(scorer_preferences settings, String key) {
        ListView list = settings.getListView();
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            Preference preference = (Preference) list.getAdapter().getItem(position);
            if (key.equals(preference.getKey())) {
                list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
                return preference;
            }
        }
        throw new AssertionError(key);
    }

    @Test
    public void settingsSwitchTheJudgeOptionsAndTheScorerUsesTheSavedValues() {
        open();
        shadowOf(scorer).clickMenuItem(R.id.preferences);
        Intent opened = shadowOf(scorer).getNextStartedActivity();
        // Pausing and stopping the scorer stands in for the settings screen coming to the front.
        // The later restart and resume then show whether saved values are picked up on return.
        controller.pause().stop();
        scorer_preferences settings = Robolectric.buildActivity(scorer_preferences.class, opened).setup().get();
        String[] judged = {"judgePref", "judge_timePref", "judge_warnings", "judge_control"};
        for (String key : judged) {
            // With multiple judges off, the four judge settings are disabled. Clicking the
            // checkbox enables them and shows the explanation dialog, and a second click disables
            // them again.
            assertFalse(key, settings.findPreference(key).isEnabled());
        }
        clickPreference(settings, "multi_judgePref");
        for (String key : judged) {
            assertTrue(key, settings.findPreference(key).isEnabled());
        }
        assertEquals("About multiple judges", latestDialogTitle());
        clickPreference(settings, "multi_judgePref");
        for (String key : judged) {
            assertFalse(key, settings.findPreference(key).isEnabled());
        }

        ((android.preference.ListPreference) settings.findPreference("round_timePref")).setValue("2");
        ((android.preference.EditTextPreference) settings.findPreference("leadPref")).setText("2");
        // The round is set to 2 minutes and the lead to 2, so after returning the clock reads 2:00
        // and two red points win.
        controller.restart().resume();
        assertEquals("2:00", text(R.id.text1));
        tap(R.id.red_text, 2);
        assertEquals("Red Wins - Points", toastText());
    }
}
