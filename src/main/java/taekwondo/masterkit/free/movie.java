/*
 * Plays one bundled video, chosen by the name passed in the "key" extra, full screen without an
 * action bar, with media controls and a replay button. The name is matched against fixed kick,
 * pattern and "Blocks" labels to build an android.resource URI for a raw clip. When playback ends,
 * the completion listener shows the replay image. Tapping that image while nothing plays hides it
 * and starts the video again.
 */
package taekwondo.masterkit.free;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

public class movie extends Activity {

	String gotBread;
	VideoView video;
	MediaController controller;
	String filePath;
	ImageView replay;
	String description_text;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie);

		// getExtras() is null when the starting intent carries no extras, so every caller must
		// supply a bundle containing "key".
		gotBread = getIntent().getExtras().getString("key");

		// Hide statusbar
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActionBar().hide();

		replay = (ImageView) findViewById(R.id.replay);

		// The three chains test labels that never overlap, so at most one assignment runs; for
		// example, "Pattern #2 (Ee Jang)" skips the first chain and sets the p2 clip in the
		// second.
		if ("Front Kick".equals(gotBread)) {
			filePath = "android.resource://" + getPackageName() + "/" + R.raw.front;
		} else if ("Roundhouse (Turning) Kick".equals(gotBread)) {
			filePath = "android.resource://" + getPackageName() + "/" + R.raw.round;
		} else if ("Shuffle Roundhouse (Turning) Kick".equals(gotBread)) {
			filePath = "android.resource://" + getPackageName() + "/" + R.raw.shuffleround;
		}

		if ("Pattern #1 (Il Jang)".equals(gotBread)) {
			filePath = "android.resource://" + getPackageName() + "/" + R.raw.p1;
		} else if ("Pattern #2 (Ee Jang)".equals(gotBread)) {
			filePath = "android.resource://" + getPackageName() + "/" + R.raw.p2;
		} else if ("Pattern #3 (Sam Jang)".equals(gotBread)) {
			filePath = "android.resource://" + getPackageName() + "/" + R.raw.p3;
		} else if ("Pattern #4 (Sa Jang)".equals(gotBread)) {
			filePath = "android.resource://" + getPackageName() + "/" + R.raw.p4;
		}
		
		if ("Blocks".equals(gotBread)) {
			filePath = "android.resource://" + getPackageName() + "/" + R.raw.blocks;
		}
		
		video = (VideoView) findViewById(R.id.videoView1);
	  	video.setVideoURI( Uri.parse(filePath) );
	  	video.requestFocus();
	    video.start();
		controller = new MediaController(this);
		// The controller needs the view as its player and the view needs the controller, so both
		// links are set.
		controller.setMediaPlayer(video);
		video.setMediaController(controller);
		
		replay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!video.isPlaying()){
					replay.setVisibility(View.INVISIBLE);
					video.start();
				}
			}
		});
		
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
			@Override
			public void onCompletion(MediaPlayer mp) {
				replay.setVisibility(View.VISIBLE);
			}
		});
	}
	

}
