/*
 * Robolectric tests for the movie player. Each key a tutorial can send must map to its raw video
 * resource and start playing. The replay button appears when a clip completes and starts the clip
 * again.
 */
package taekwondo.masterkit.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static taekwondo.masterkit.free.ptn_activityTest.start;

import android.net.Uri;
import android.view.View;
import android.widget.VideoView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** J7 video player. */
@RunWith(RobolectricTestRunner.class)
public class movieTest {

    @Test
    public void eachKeyPlaysItsClip() {
        // Each entry pairs a key with the expected raw resource entry name. The keys are the exact
        // strings the menus put in the "key" extra.
        String[][] clips = {{"Front Kick", "front"}, {"Roundhouse (Turning) Kick", "round"},
                {"Shuffle Roundhouse (Turning) Kick", "shuffleround"}, {"Pattern #1 (Il Jang)", "p1"},
                {"Pattern #2 (Ee Jang)", "p2"}, {"Pattern #3 (Sam Jang)", "p3"},
                {"Pattern #4 (Sa Jang)", "p4"}, {"Blocks", "blocks"}};
        for (String[] clip : clips) {
            movie player = start(movie.class, clip[0]);
            ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView1));
            Uri uri = Uri.parse(video.getVideoURIString());
            assertEquals("android.resource", uri.getScheme());
            int id = Integer.parseInt(uri.getLastPathSegment());
            // The key is the failure message, naming the clip that was wrong.
            assertEquals(clip[0], clip[1], player.getResources().getResourceEntryName(id));
            assertEquals("raw", player.getResources().getResourceTypeName(id));
            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        }
    }

    @Test
    public void replayShowsOnCompletionAndStartsTheClipAgain() {
        movie player = start(movie.class, "Blocks");
        VideoView video = (VideoView) player.findViewById(R.id.videoView1);
        View replay = player.findViewById(R.id.replay);
        assertEquals(View.INVISIBLE, replay.getVisibility());
        // Stopping first moves the shadow out of the START state, so the final check shows the
        // replay click really started the clip again.
        video.stopPlayback();
        // The shadow plays no media, so the completion listener the player registered is called by
        // hand, with a null MediaPlayer argument.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, replay.getVisibility());
        replay.performClick();
        assertEquals(View.INVISIBLE, replay.getVisibility());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
