/*
 * Robolectric tests for the reflex trainer and its settings screen. As in the scorer tests,
 * preferences are saved first and the trainer is opened through the main screen's tile. Tests then
 * click views, advance virtual main-looper time, and read the timer, the kick counter, the media
 * players and the text-to-speech shadow. Choices made in the Say Moves dialog are what a later
 * beep speaks. The settings test follows the trainer finishing itself, opening the preferences
 * screen and starting a fresh trainer.
 */
package taekwondo.masterkit.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taekwondo.masterkit.free.ptn_activityTest.latestDialogTitle;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.preference.ListPreference;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/** J11 reflex trainer and J12 its settings. */
@RunWith(RobolectricTestRunner.class)
public class trainer_activityTest {

    ActivityController<trainer_activity> controller;
    trainer_activity trainer;

    @Before
    public void tellTheHostAboutTheMedia() {
        // This is the same media setup as the scorer tests: one second per source, with no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Reuses the scorer tests' save, so "true" becomes a boolean preference. Saved values are not
     * cleared between calls, so the second rotation check runs with both locks saved.
     */
    void open(String... keysAndValues) {
        score_activityTest.save(keysAndValues);
        Intent intent = tkdkit_ActivityTest.tap(tkdkit_ActivityTest.launch(), R.id.trainer);
        controller = Robolectric.buildActivity(trainer_activity.class, intent).setup();
        trainer = controller.get();
    }

    String text(int id) {
        return ((TextView) trainer.findViewById(id)).getText().toString();
    }

    void click(int id) {
        trainer.findViewById(id).performClick();
    }

    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void roundBeepsAtMediumRegularAndPausesResumesAndResets() {
        open();
        // A default round lasts one minute.
        assertEquals("1:00", text(R.id.timer));
        click(R.id.timer_frame);
        assertTrue(trainer.start.isPlaying());
        // At the default setting a beep comes about every four seconds. Idling 4050 ms passes the
        // first beep, so the counter reads 1 and the beep sound is playing.
        idle(4050);
        assertEquals("1", text(R.id.kicks_text));
        assertTrue(trainer.beep.isPlaying());
        idle(4000);
        assertEquals("2", text(R.id.kicks_text));
        // Eight seconds into a one-minute round the timer reads 0:5x.
        assertTrue(text(R.id.timer).startsWith("0:5"));

        click(R.id.timer_frame);
        String paused = text(R.id.timer);
        // While paused, ten seconds pass with neither count nor timer changing. After resuming,
        // one more interval brings the count to 3.
        idle(10000);
        assertEquals("2", text(R.id.kicks_text));
        assertEquals(paused, text(R.id.timer));
        click(R.id.timer_frame);
        idle(4050);
        assertEquals("3", text(R.id.kicks_text));

        // A long press resets and stops the timer but keeps the count. Only reset_all zeroes the
        // count.
        trainer.findViewById(R.id.timer_frame).performLongClick();
        assertEquals("1:00", text(R.id.timer));
        idle(8000);
        assertEquals("1:00", text(R.id.timer));
        assertEquals("3", text(R.id.kicks_text));
        click(R.id.reset_all);
        assertEquals("0", text(R.id.kicks_text));
    }

    @Test
    public void aRoundLengthInFractionalMinutesIsShownInSeconds() {
        // A value of 0.75 minutes is shown as 0:45, so fractional string values are accepted.
        open("set_time", "0.75");
        assertEquals("0:45", text(R.id.timer));
    }

    @Test
    public void noBeepRunsSilentAndLockedOptionsShowTheDialog() {
        open();
        // With nobeep the round runs without counting. The custom and set_time options are locked
        // and show the dialog.
        click(R.id.nobeep);
        click(R.id.timer_frame);
        idle(10000);
        assertEquals("0", text(R.id.kicks_text));
        assertTrue(text(R.id.timer).startsWith("0:5"));
        click(R.id.custom);
        assertEquals("Sorry", latestDialogTitle());
        // Clearing the recorded dialogs makes sure the second check cannot pass on the first
        // dialog.
        ShadowDialog.reset();
        click(R.id.set_time);
        assertEquals("Sorry", latestDialogTitle());
    }

    /**
     * The kick button opens the Say Moves dialog, and the helper returns whichever dialog was
     * shown last.
     */
    Dialog openSayMoves() {
        click(R.id.kick_button);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sayMovesSavesTheChosenMovesAndABeepSpeaksOne() {
        open();
        Dialog moves = openSayMoves();
        ((CheckBox) moves.findViewById(R.id.round_beep)).setChecked(true);
        ((CheckBox) moves.findViewById(R.id.custom_check3)).setChecked(true);
        ((EditText) moves.findViewById(R.id.custom_technique3)).setText("Spinning hook");
        // OK saves the ticks and the custom text and closes the dialog. Reopening must show them,
        // with front_beep still unticked.
        moves.findViewById(R.id.button_ok).performClick();
        assertFalse(moves.isShowing());

        Dialog again = openSayMoves();
        assertTrue(((CheckBox) again.findViewById(R.id.round_beep)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.front_beep)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.custom_check3)).isChecked());
        assertEquals("Spinning hook", ((EditText) again.findViewById(R.id.custom_technique3)).getText().toString());
        // Cancel closes the dialog without changes.
        again.findViewById(R.id.button_cancel).performClick();

        click(R.id.timer_frame);
        idle(4050);
        String spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        // Either ticked move may be spoken, so both "Roundhouse" and the custom text are accepted.
        assertTrue(spoken, Arrays.asList("Roundhouse", "Spinning hook").contains(spoken));
    }

    @Test
    public void movesAreStillSpokenAfterTheScreenIsLeftAndReturnedTo() {
        open();
        Dialog moves = openSayMoves();
        ((CheckBox) moves.findViewById(R.id.round_beep)).setChecked(true);
        moves.findViewById(R.id.button_ok).performClick();
        // A pause and resume must not leave the speech engine shut down. The first beep afterwards
        // still speaks the saved move.
        controller.pause().resume();

        click(R.id.timer_frame);
        idle(4050);
        ShadowTextToSpeech talker = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertFalse(talker.isShutdown());
        assertEquals("Roundhouse", talker.getLastSpokenText());
    }

    @Test
    public void drawerItemAndBackKeyToggleTheOptionsInPortrait() {
        open();
        View drawer = trainer.findViewById(R.id.drawer);
        View content = trainer.findViewById(R.id.content);
        // A RoboMenu is filled by the trainer's own onCreateOptionsMenu, so its first item can be
        // inspected directly.
        Menu menu = new RoboMenu(trainer);
        trainer.onCreateOptionsMenu(menu);
        assertEquals(R.id.drawer, menu.getItem(0).getItemId());
        assertTrue(menu.getItem(0).isVisible());
        // In portrait the options drawer starts hidden. The drawer item shows it and hides the
        // content.
        assertEquals(View.GONE, drawer.getVisibility());
        shadowOf(trainer).clickMenuItem(R.id.drawer);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals(View.GONE, content.getVisibility());

        // Back while the drawer is open closes the drawer instead of leaving.
        trainer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        trainer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, drawer.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertFalse(trainer.isFinishing());
        // With the drawer closed, a back down event alone finishes the trainer.
        trainer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(trainer.isFinishing());
    }

    @Test
    public void settingsScreenSetsTheSpeechSpeedAndRotationLocks() {
        open();
        shadowOf(trainer).clickMenuItem(R.id.preferences);
        // Opening settings finishes the trainer and queues two starts: the preferences screen,
        // then a fresh trainer. They are taken from the queue in that order.
        assertTrue(trainer.isFinishing());
        Intent opened = shadowOf(trainer).getNextStartedActivity();
        assertEquals(trainer_preferences.class.getName(), opened.getComponent().getClassName());
        Intent restarted = shadowOf(trainer).getNextStartedActivity();
        assertEquals(trainer_activity.class.getName(), restarted.getComponent().getClassName());

        trainer_preferences settings = Robolectric.buildActivity(trainer_preferences.class, opened).setup().get();
        ((ListPreference) settings.findPreference("speedPref")).setValue("1.5");
        // The speed was saved as the string "1.5", as ListPreference stores it. The new trainer
        // reads it while being created.
        trainer = Robolectric.buildActivity(trainer_activity.class, restarted).setup().get();
        TextToSpeech talker = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The TextToSpeech object keeps its rate in the mParams bundle as a percentage, so 1.5
        // appears as 150.
        assertEquals(150, ((Bundle) ReflectionHelpers.getField(talker, "mParams")).getInt("rate"));
        // With neither lock saved, the trainer follows the sensor in every orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, trainer.getRequestedOrientation());

        open("lock_v_rotation", "true");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, trainer.getRequestedOrientation());
        open("lock_h_rotation", "true");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, trainer.getRequestedOrientation());
    }
}
