/*
 * Runs a reflex-training screen. A tap on the timer starts a round countdown whose length comes
 * from a stored preference. While the round runs, a second, shorter countdown keeps firing a beep,
 * adds to a kick counter and can speak a move name. Both countdowns are CountDownTimer fields. The
 * beep countdown restarts itself by clearing the speed RadioGroup and clicking the current speed
 * button again, so the speed listener is the one place where beep intervals are chosen and
 * started. The fields enabled, paused, time, kickfin and the four speed flags tie the round timer,
 * the speed listener and the lifecycle methods together, and text sizes are recomputed from the
 * screen size in onCreate and on rotation.
 */
package taekwondo.masterkit.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.support.v4.app.NavUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

/**
 * Activity that is also its own TextToSpeech init listener. Widgets, sounds and timer state are
 * instance fields because the many anonymous listeners built in onCreate read and write them.
 */
public class trainer_activity extends Activity implements OnInitListener
{
	MediaPlayer beep;
	MediaPlayer bell;
	MediaPlayer win;
	MediaPlayer start;
	/**
	 * Round length: the preference in minutes when read, then converted in onCreate to
	 * milliseconds, e.g. "1" becomes 60000 and "0.5" becomes 30000.
	 */
	int matchtime;
	int kicktime;
	int minutes;
	int seconds;
	int ctime;
	/**
	 * Lower and upper bounds in ms of the beep interval. Each speed case sets them before it
	 * computes kicktime.
	 */
	int low;
	int high;
	/**
	 * Number of entries in moves. It is the bound for the random move pick, so it must stay
	 * equal to the length of moves.
	 */
	int talk_kickcount;
	/**
	 * True from the first tap on the timer until the round finishes, is long-pressed or the
	 * activity is closed. It stays true while paused.
	 */
	boolean enabled;
	boolean paused;
	/**
	 * At most one of these four flags is true. Selecting no beep clears all four, and the timer
	 * tap then re-clicks no speed button.
	 */
	boolean medflag;
	boolean slowflag;
	boolean fastflag;
	/**
	 * When true, the next check of a speed button starts a fresh beep countdown. The first tick of
	 * that countdown clears it.
	 */
	boolean kickfin;
	boolean nobeepflag;
	boolean customflag;
	/**
	 * Milliseconds left in the round, updated on every tick so a pause can resume from it.
	 * 1000000000 marks "not started", which lets the time > low checks pass before the first tick.
	 */
	long time;
	long kick_time;
	long kick_seconds;
	float talkspeed;
	int kickminutes;
	int kickseconds;
	/**
	 * Beeps fired since onCreate or the last reset all. Only beep countdowns that finish add to
	 * it.
	 */
	int kicks = 0;
	boolean lock_h_rotation;
	boolean lock_v_rotation;
	LinearLayout content, timer_frame;
	RadioGroup speed, pattern, options, type;
	RadioButton slow, medium, fast, custom, nobeep, random, regular, set_time, reset_time, reset_all, kick_button, beep_button;
	TextView timer, kicks_text, beeptime_text, timer_title, kicks_title, beeptime_title;
	/**
	 * Round countdown. It is replaced by a new instance on every start or resume, so cancel always
	 * acts on the latest one.
	 */
	CountDownTimer aCounter;
	/**
	 * Beep countdown. The speed listener replaces it for each interval.
	 */
	CountDownTimer kickCounter;
	Vibrator myVib;
	/**
	 * Spoken move names chosen in the kick dialog. The random pick indexes it with talk_kickcount.
	 */
	String[] moves;
	static Typeface robotoLight;
	static Typeface robotoRegular;
	/**
	 * Each instance has its own engine. onPause stops its speech and onDestroy shuts it down.
	 */
	private TextToSpeech talker;
	/**
	 * Reference text for adjustTextSize. Ten wide characters give an average per-character width.
	 */
	private static final String text10 = "OOOOOOOOOO";
	ScrollView drawer;

	/**
	 * Wires every widget and listener, loads sounds and preferences, sizes text for the current
	 * orientation and shows the round length without starting anything. Timers start only from the
	 * timer tap.
	 */
	@SuppressLint("NewApi") @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trainer_main);	
		getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setTitle("Trainer");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		slow = (RadioButton) findViewById(R.id.slow);
		medium = (RadioButton) findViewById(R.id.medium);
		fast = (RadioButton) findViewById(R.id.fast);	
		custom = (RadioButton) findViewById(R.id.custom);
		nobeep = (RadioButton) findViewById(R.id.nobeep);
		random = (RadioButton) findViewById(R.id.random);
		regular = (RadioButton) findViewById(R.id.regular);
		reset_time = (RadioButton) findViewById(R.id.reset_time);
		reset_all = (RadioButton) findViewById(R.id.reset_all);
		kick_button = (RadioButton) findViewById(R.id.kick_button);
		beep_button = (RadioButton) findViewById(R.id.beep_button);
		speed = (RadioGroup) findViewById(R.id.radioGroupSpeed);
		pattern = (RadioGroup) findViewById(R.id.radioGroupPattern);
		options = (RadioGroup) findViewById(R.id.radioGroupOptions);
		type = (RadioGroup) findViewById(R.id.radioGroupType);
		kicks = 0;
		set_time = (RadioButton) findViewById(R.id.set_time);
		timer = (TextView) findViewById(R.id.timer);
		kicks_text = (TextView) findViewById(R.id.kicks_text);
		beeptime_text = (TextView) findViewById(R.id.beeptime_text);
		timer_title = (TextView) findViewById(R.id.timer_title);
		beeptime_title = (TextView) findViewById(R.id.beeptime_title);
		kicks_title = (TextView) findViewById(R.id.kicks_title);
		enabled = false;
		paused = false;
		// The preference is stored as a string of minutes and may hold a fraction.
		// The rounding below turns it into whole milliseconds.
		time = 1000000000;
		matchtime = Math.round(Float.valueOf(prefs.getString("set_time", "1")) * 60000);
		// Example with 60000 ms: seconds 60, minutes 1, seconds 0, shown as "1:00".
		seconds = matchtime/1000;
		minutes = seconds/60;
		seconds = seconds % 60;
		timer.setText(String.format("%d:%02d", minutes, seconds));
		myVib = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		bell = MediaPlayer.create(this, R.raw.bell);
		start = MediaPlayer.create(this, R.raw.start);
		win = MediaPlayer.create(this, R.raw.win);
		beep = MediaPlayer.create(this, R.raw.beep);
		kickfin = false;
		kicktime = 0;
		speed.clearCheck(); // erase any previous info
		// The click runs the speed listener's medium case. enabled is still false there, so it
		// only sets low/high and the flags and starts no countdown.
		medium.performClick(); // perform medium click by default
		medflag = true;
		talkspeed = Float.parseFloat(prefs.getString("speedPref", "1"));
		lock_h_rotation = prefs.getBoolean("lock_h_rotation", false);
		lock_v_rotation = prefs.getBoolean("lock_v_rotation", false);
		// Speech needs an initialized engine, but onInit ignores the status, so nothing here waits
		// for it.
		talker = new TextToSpeech(this, this);
		talker.setSpeechRate(talkspeed);
		// Local list captured by the kick dialog's listeners. It keeps the chosen moves across
		// dialog openings for the life of this activity.
		ArrayList<String> texts = new ArrayList<String>();
		talk_kickcount = 0;
		drawer = (ScrollView) findViewById(R.id.drawer);
		content = (LinearLayout) findViewById(R.id.content);
		timer_frame = (LinearLayout) findViewById(R.id.timer_frame);
	    robotoLight = Typeface.createFromAsset(getAssets(),
	            "Roboto-Light.ttf");
	    robotoRegular = Typeface.createFromAsset(getAssets(),
	            "Roboto-Regular.ttf");
	    kick_button.setTypeface(robotoLight);
	    beep_button.setTypeface(robotoLight);
	    nobeep.setTypeface(robotoLight);
	    slow.setTypeface(robotoLight);
	    medium.setTypeface(robotoLight);
	    fast.setTypeface(robotoLight);
	    custom.setTypeface(robotoLight);
	    random.setTypeface(robotoLight);
	    regular.setTypeface(robotoLight);
	    kick_button.setTypeface(robotoLight);
	    set_time.setTypeface(robotoLight);
	    reset_time.setTypeface(robotoLight);
	    reset_all.setTypeface(robotoLight);
	    timer_title.setTypeface(robotoLight);
	    beeptime_title.setTypeface(robotoLight);
	    kicks_title.setTypeface(robotoLight);
		Point point = new Point();
		Display display = getWindowManager().getDefaultDisplay();
			display.getSize(point);		
		
		int width = point.x;
		int height = point.y;
			
		// Portrait fits the timer to 5 characters across the screen width. The kick and beep
		// counts share one size, and the titles are a half or a third of that size.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			drawer.setVisibility(View.GONE); 
			content.setVisibility(View.VISIBLE);
			// adjustTextSize changes the view's own Paint and returns it, so reading getTextSize
			// from the result gives the fitted size.
			Paint paint = adjustTextSize(timer.getPaint(), 5, width, height);
			timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());	
			paint = adjustTextSize(kicks_text.getPaint(), 5, width, height);
			kicks_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());	
			beeptime_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());	
			timer_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((paint.getTextSize()/2)));
			kicks_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((paint.getTextSize()/3)));
			beeptime_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((paint.getTextSize()/3)));
		}
		else
		{
			// Landscape keeps the options drawer beside the content and fits 10 (timer) or 11
			// (counts) characters across the width, so the digits come out smaller than in
			// portrait.
			drawer.setVisibility(View.VISIBLE); 
			content.setVisibility(View.VISIBLE);
			Paint paint = adjustTextSize(timer.getPaint(), 10, width, height);
			timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());	
			paint = adjustTextSize(kicks_text.getPaint(), 11, width, height);
			kicks_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());	
			beeptime_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());	
			timer_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((paint.getTextSize()/3)));
			kicks_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((paint.getTextSize()/3)));
			beeptime_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((paint.getTextSize()/3)));
		}
		
		this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // makes screen not turn off when on this activity

		// placeholder counters so cancel() is always safe before the timer is started
		aCounter = new CountDownTimer(matchtime,1000) {
	         public void onTick(long millisUntilFinished){}
	         
			public void onFinish() {}
	      };
	      
		kickCounter = new CountDownTimer(matchtime,1000) {
			public void onTick(long millisUntilFinished){}
			public void onFinish() {}
		};
		/////////////////////////////////////////////////////////////////////////////////////
		// set time button
		set_time.setOnClickListener(new View.OnClickListener() {
	      
			// Plays a click and shows a dialog whose positive button opens a store listing through
			// an ACTION_VIEW intent. The round length is not changed here.
			public void onClick(View v) {
				set_time.playSoundEffect(SoundEffectConstants.CLICK); 

				AlertDialog.Builder alert = new AlertDialog.Builder(trainer_activity.this);
				alert.setTitle("Sorry");
				alert.setMessage("This feature is not available in the free version and is restricted to 45 seconds. To get complete access to all the features, click on 'Google Play' below and download the full version from Google Play"); 
				alert.setPositiveButton("Google Play", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("market://details?id=taekwondo.masterkit"));
						startActivity(intent);
					}
				});

				alert.setNegativeButton("Back", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {}
				}); 
				alert.setIcon(R.drawable.ic_launcher);
				alert.show();
				
	         }
	    });
	    reset_time.setOnClickListener(new View.OnClickListener() {
		      
			public void onClick(View v) {
				reset_time.playSoundEffect(SoundEffectConstants.CLICK); 
				// Reuses the long-press handler, so this reset does exactly what a long press on
				// the timer does.
				timer_frame.performLongClick();
				
	         }
	    });
	    reset_all.setOnClickListener(new View.OnClickListener() {
		      
			public void onClick(View v) {
				reset_all.playSoundEffect(SoundEffectConstants.CLICK); 
				// Same as reset time, plus zeroing the kick count and the beep display.
				timer_frame.performLongClick();
				aCounter.cancel();
				kickCounter.cancel();
				kicks_text.setText("0");
				kicks = 0;
				beeptime_text.setText("0");
				
	         }
	    });
	    
		/////////////////////////////////////////////////////////////////////////////////////
		// timer button
	     timer_frame.setOnClickListener(new View.OnClickListener() {
		      
			// One tap does one of three things: start a round (not enabled), pause (enabled and
			// running) or resume (enabled and paused).
			public void onClick(View v) {
				myVib.vibrate(50); // haptic feedback on tap
				
				if(enabled==false)
				{
					// A fresh counter over the full matchtime each start, ticking every second to
					// refresh the display and time.
					aCounter = new CountDownTimer(matchtime,1000) {

						public void onTick(long millisUntilFinished) {
							seconds = (int) (millisUntilFinished/1000);
							minutes = seconds/60;
							seconds = seconds % 60;
				            timer.setText(String.format("%d:%02d", minutes, seconds));
				            time = millisUntilFinished; // have this so if time is paused, it starts from proper time
				         }

						public void onFinish() {
							timer.setText("0:00");
							bell.start(); // bell when time ends
				            Toast.makeText(getApplicationContext(), "Time is Up", Toast.LENGTH_SHORT).show();
				            enabled = false;
				            // Ending the round also stops the pending beep. Its onFinish would
				            // skip anyway, because enabled is now false.
				            kickCounter.cancel();
						}
				    };	
					aCounter.start();
					enabled=true;
					start.start(); // play start sound

		        	// Re-clicking the current speed after clearCheck makes the speed listener
		        	// start the first beep countdown. kickfin must be true first, or that listener
		        	// only cancels.
		        	if(slowflag)
		        	{
		        		speed.clearCheck(); // erase any previous info
						kickfin=true;
		        		slow.performClick(); // perform slow click when starting
		        	}
		        	if(medflag)
		        	{
		        		speed.clearCheck(); // erase any previous info
		        		kickfin=true;
		        		medium.performClick(); // perform medium click when starting
		        	}
		        	if(fastflag)
		        	{
		        		speed.clearCheck(); // erase any previous info
		        		kickfin=true;
		        		fast.performClick(); // perform fast click when starting
		        	}
		        	if(customflag)
		        	{
		        		speed.clearCheck(); // erase any previous info
		        		kickfin=true;
		        		custom.performClick(); // perform custom click when starting
		        	}
				}
				else
				{
					// Pausing cancels both countdowns and leaves enabled true. time keeps the
					// remaining ms from the last tick.
					if(paused==false)
					{
						aCounter.cancel();
						kickCounter.cancel();
						paused=true;
						bell.start(); // bell when time pauses
					}
					else
					{
						// Resumes from the stored remaining time. Ticks keep writing time, so
						// repeated pauses keep resuming from where they left off.
						aCounter = new CountDownTimer(time,1000) {

							public void onTick(long millisUntilFinished) {
					            time = millisUntilFinished;
					            seconds = (int) (millisUntilFinished/1000);
								minutes = seconds/60;
					            seconds = seconds % 60;
					            timer.setText(String.format("%d:%02d", minutes, seconds));				            
					         }

							public void onFinish() {
								timer.setText("0:00");
								bell.start(); // bell when time ends
					            Toast.makeText(getApplicationContext(), "Time is Up", Toast.LENGTH_SHORT).show();
					            enabled = false;
					            kickCounter.cancel();
							}
					    }.start();
						paused=false;
						start.start(); // play start sound
				    	// As on start, the current speed button is re-clicked so beeping resumes
				    	// with a new interval, not the rest of the old one.
				    	if(slowflag)
			        	{
			        		speed.clearCheck(); // erase any previous info
							kickfin=true;
			        		slow.performClick(); // perform slow click when starting
			        	}
			        	if(medflag)
			        	{
			        		speed.clearCheck(); // erase any previous info
			        		kickfin=true;
			        		medium.performClick(); // perform medium click when starting
			        	}
			        	if(fastflag)
			        	{
			        		speed.clearCheck(); // erase any previous info
			        		kickfin=true;
			        		fast.performClick(); // perform fast click when starting
			        	}
			        	if(customflag)
			        	{
			        		speed.clearCheck(); // erase any previous info
			        		kickfin=true;
			        		custom.performClick(); // perform custom click when starting
			        	}
					}
				}
	         }
	    });
	     
	  //////////////////////////////////////////////////////
		// long press on timer usually to reset it for next round
		timer_frame.setOnLongClickListener(new View.OnLongClickListener() {
		      
			// Stops everything and restores the display to the full round length. time goes back
			// to the not-started value, so the next tap starts a new round. Returning true
			// consumes the press so no click follows it.
			public boolean onLongClick(View v) {
				timer.setText("0:00");
				myVib.vibrate(300); // haptic feedback for when stopping
				enabled = false;
				aCounter.cancel();
				kickCounter.cancel();
				kickfin = true;
				paused = false;
				seconds = matchtime/1000;
				minutes = seconds/60;
				seconds = seconds % 60;
				timer.setText(String.format("%d:%02d", minutes, seconds));	
				time = 1000000000;
				return true;
	         }
	    });	    
		//////////////////////////////////////////////////////
		// speed buttons
	    speed.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		      
			// Central beep scheduler. Each speed case cancels the running beep countdown, sets the
			// interval bounds and flags, and starts a new countdown if conditions allow. Clearing
			// the group fires this with -1, which matches no case.
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch(checkedId)
				{
					case R.id.slow:
						kickCounter.cancel();
						if (!enabled) {}           // If timer is not running, nothing to stop
						else if (slowflag) {}      // If beep already slow, nothing to change
						else {kickfin=true;}       // Speed changed. kickfin true for 1 beep, so it can take new value high/low/etc
						// The click sound plays only on a real change to slow, not when the beep
						// chain re-clicks the same button.
						if(!slowflag){slow.playSoundEffect(SoundEffectConstants.CLICK);} 
						low = 4000;
						high = 10000;
						slowflag = true;
						medflag = false;
						fastflag = false;
						customflag = false;
						// A new countdown starts only when the caller set kickfin, a round is
						// running, more than low ms remain and the round is not paused. Otherwise
						// the cancel above leaves no beep pending.
						if (kickfin == true) {
							if (enabled == true) {
								if (time > low) {
									if (!paused) {
										if (random.isChecked()) {
											Random r = new Random();
											// nextInt(6000)+4000 gives 4000..9999. The integer
											// division drops the remainder, e.g. 7654 becomes 7,
											// then 7000+1000 = 8000. So slow random waits
											// 5000..10000 ms in whole seconds.
											int i1 = r.nextInt(high - low) + low;
											kicktime = (Math.round(i1/1000) * 1000) + 1000; // plus one second to give more leeway time
										} else {
											// Regular uses the midpoint: (10000+4000)/2 = 7000,
											// then 7 seconds plus one gives 8000 ms every time.
											kicktime = (Math.round(((high + low)/2)/1000) * 1000) + 1000;
										}
										// Ticks every 100 ms so the seconds-left display changes
										// promptly.
										kickCounter = new CountDownTimer(kicktime,100) {
											public void onTick(long millisUntilFinished) {
												// Long division truncates, so 7999 ms left shows as
												// 7. Values under a minute pass through %60
												// unchanged.
												kickseconds = (Math.round(((millisUntilFinished/1000)%60)));
												if (kickseconds<10) {
													beeptime_text.setText(String.format("%d", kickseconds));
												} else {
													beeptime_text.setText(String.format("%02d", kickseconds));
												}
												// Clearing kickfin on the first tick means a
												// re-check of slow during this countdown, with no
												// speed change, cancels it without starting another.
												kickfin=false;
											}
											public void onFinish() {
												// These checks keep a countdown from counting or
												// chaining if the round ended, was paused or the
												// speed changed before it ran out.
												if ((enabled==true) && (slowflag==true) && (paused==false)) {
													kicks++;
													kicks_text.setText(String.valueOf(kicks));
													if (beep_button.isChecked()) {beep.start();}
													// here is where the speaking engine goes. takes words from array
													if (kick_button.isChecked()) {
														Random rand = new Random();
														// The kick dialog keeps talk_kickcount at least 1.
														// With 3 moves, nextInt(3) gives 0, 1 or 2, each
														// equally likely.
														String move = moves[rand.nextInt(talk_kickcount)];
														speakWords(move);
													}
													// clearCheck fires this listener with -1, which
													// matches nothing. performClick then checks slow
													// again and re-enters the slow case with kickfin
													// true, so the next countdown starts. This chain
													// repeats the beeps until the round stops.
													speed.clearCheck(); // erase any previous info
													kickfin=true;
													slow.performClick();
												}
											}
										}.start();
									}
								}
							}
						}
						break;
					case R.id.medium:
						kickCounter.cancel();
						if (!enabled) {}           // If timer is not running, nothing to stop
						else if (medflag) {}       // If beep already medium, nothing to change
						else {kickfin=true;}       // Speed changed. kickfin true for 1 beep, so it can take new value high/low/etc
						if(!medflag){medium.playSoundEffect(SoundEffectConstants.CLICK);} 
						// Medium random: nextInt(4000)+1000 gives 1000..4999, truncated to 1..4
						// seconds plus one, so 2000..5000 ms. Regular: 6000/2 = 3000 gives 4000
						// ms.
						low = 1000;
						high = 5000;
						slowflag = false;
						medflag = true;
						fastflag = false;
						customflag = false;
						if (kickfin == true) {
							if (enabled == true) {
								if (time > low) {
									if (!paused) {
										if (random.isChecked()) {
											Random r = new Random();
											int i1 = r.nextInt(high - low) + low;
											kicktime = (Math.round(i1/1000) * 1000) + 1000; // 1 sec. leeway
										} else {
											kicktime = (Math.round(((high + low)/2)/1000) * 1000) + 1000;
										}
										kickCounter = new CountDownTimer(kicktime,100) {
											public void onTick(long millisUntilFinished) {
												kickseconds = (Math.round(((millisUntilFinished/1000)%60)));
												if (kickseconds<10) {
													beeptime_text.setText(String.format("%d", kickseconds));
												} else {
													beeptime_text.setText(String.format("%02d", kickseconds));
												}
												kickfin = false;
											}
											public void onFinish() {
												// Same chain as slow, bound to medflag so a switch
												// to another speed stops this chain at its next
												// finish.
												if ((enabled==true) && (medflag==true) && (paused==false)) {				
													kicks++;
													kicks_text.setText(String.valueOf(kicks));
													if (beep_button.isChecked()) {beep.start();}
													if (kick_button.isChecked()) {
														Random rand = new Random();
														String move = moves[rand.nextInt(talk_kickcount)];
														speakWords(move);
													}
													speed.clearCheck(); // erase any previous info
													kickfin = true;
													medium.performClick();
												}
											}
										}.start();
									}
								}
							}
						}
						break;
					case R.id.fast:
						kickCounter.cancel();
						if (!enabled) {}           // If timer is not running, nothing to stop
						else if (fastflag) {}      // If beep already fast, nothing to change
						else {kickfin=true;}       // Speed changed. kickfin true for 1 beep, so it can take new value high/low/etc
						if(!fastflag){fast.playSoundEffect(SoundEffectConstants.CLICK);} 
						// With low 0, any positive remaining time passes the time > low check.
						// Random nextInt(2000) gives 0..1999, so 1000 or 2000 ms. Regular:
						// 1000/1000 = 1, so 2000 ms.
						low = 0;
						high = 2000;
						slowflag = false;
						medflag = false;
						fastflag = true;
						customflag = false;
						if (kickfin == true) {
							if (enabled == true) {
								if (time > low) {
									if (!paused) {
										if (random.isChecked()) {
											Random r = new Random();
											int i1 = r.nextInt(high - low) + low;
											kicktime = (Math.round(i1/1000) * 1000) + 1000; // 1 sec. leeway
										} else {
											kicktime = (Math.round(((high + low)/2)/1000) * 1000) + 1000;
										}
										kickCounter = new CountDownTimer(kicktime,100) {
											public void onTick(long millisUntilFinished) {
												kickseconds = (Math.round(((millisUntilFinished/1000)%60)));
												if (kickseconds<10) {
													beeptime_text.setText(String.format("%d", kickseconds));
												} else {
													beeptime_text.setText(String.format("%02d", kickseconds));
												}
												kickfin=false;
											}
											public void onFinish() {
												// Same chain as slow and medium, bound to fastflag.
												if ((enabled==true) && (fastflag==true) && (paused==false)) {
													kicks++;
													kicks_text.setText(String.valueOf(kicks));
													if (beep_button.isChecked()) {beep.start();}
													if (kick_button.isChecked()) {
														Random rand = new Random();
														String move = moves[rand.nextInt(talk_kickcount)];
														speakWords(move);
													}
													speed.clearCheck(); // erase any previous info
													kickfin=true;
													fast.performClick();
												}
											}
										}.start();
									}
								}
							}
						}
						break;
					case R.id.custom:
						kickCounter.cancel();
						// Only a change to custom does anything beyond the cancel. It sets the
						// flags and shows the store dialog. No bounds are set and no countdown
						// starts, so a round with custom selected has no beeps.
						if(!customflag)
						{
							custom.playSoundEffect(SoundEffectConstants.CLICK);
							slowflag = false;
							medflag = false;
							fastflag = false;
							customflag = true;

							AlertDialog.Builder alert = new AlertDialog.Builder(trainer_activity.this);
							alert.setTitle("Sorry");
							alert.setMessage("This feature is not available in the free version. To get complete access to all the features, click on 'Google Play' below and download the full version from Google Play."); 
							alert.setPositiveButton("Google Play", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setData(Uri.parse("market://details?id=taekwondo.masterkit"));
									startActivity(intent);
								}
							});

							alert.setNegativeButton("Back", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {}
							}); 
							alert.setIcon(R.drawable.ic_launcher);
							alert.show();
						}
						break;
					case R.id.nobeep:
						// Clearing all four flags means the timer tap re-clicks no speed button,
						// so the round runs silently.
						slowflag = false;
						medflag = false;
						fastflag = false;
						customflag = false;
						kickCounter.cancel();
						nobeep.playSoundEffect(SoundEffectConstants.CLICK);
						beeptime_text.setText("0");
						break;								
				}
		    }
		});
	    
	    // Only plays a click. random.isChecked is read when the next interval is computed, so a
	    // pattern change takes effect at the next beep.
	    pattern.setOnCheckedChangeListener(new OnCheckedChangeListener() {
	      
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				switch(checkedId)
				{
					case R.id.random:
						random.playSoundEffect(SoundEffectConstants.CLICK);
						break;
					case R.id.regular:
						regular.playSoundEffect(SoundEffectConstants.CLICK); 
						break;
				}
		    }
		});
	    
	    kick_button.setOnClickListener(new View.OnClickListener() {
		      
			public void onClick(View v) {
				
				// Builds a new dialog on every tap. Its fields are filled from preferences, so the
				// saved slot texts and checkbox states come back each time.
				final Dialog alert = new Dialog(trainer_activity.this);
				alert.setContentView(R.layout.kicks_popup);
				final CheckBox round = (CheckBox)alert.findViewById(R.id.round_beep);
				final CheckBox shuffle = (CheckBox)alert.findViewById(R.id.shuffle_beep);
				final CheckBox front = (CheckBox)alert.findViewById(R.id.front_beep);
				final CheckBox side = (CheckBox)alert.findViewById(R.id.side_beep);
				final CheckBox back = (CheckBox)alert.findViewById(R.id.back_beep);
				final CheckBox k45 = (CheckBox)alert.findViewById(R.id.beep_45);
				final CheckBox k180 = (CheckBox)alert.findViewById(R.id.beep_180);
				final CheckBox push = (CheckBox)alert.findViewById(R.id.push_beep);
				final CheckBox reverse = (CheckBox)alert.findViewById(R.id.reverse_beep);
				final CheckBox axe = (CheckBox)alert.findViewById(R.id.axe_beep);
				final CheckBox custom_check = (CheckBox)alert.findViewById(R.id.custom_check);
				final CheckBox custom_check2 = (CheckBox)alert.findViewById(R.id.custom_check2);
				final CheckBox custom_check3 = (CheckBox)alert.findViewById(R.id.custom_check3);
				final CheckBox custom_check4 = (CheckBox)alert.findViewById(R.id.custom_check4);
				final CheckBox custom_check5 = (CheckBox)alert.findViewById(R.id.custom_check5);
				final CheckBox custom_check6 = (CheckBox)alert.findViewById(R.id.custom_check6);
				final CheckBox custom_check7 = (CheckBox)alert.findViewById(R.id.custom_check7);
				final CheckBox custom_check8 = (CheckBox)alert.findViewById(R.id.custom_check8);
				final EditText custom_technique = (EditText)alert.findViewById(R.id.custom_technique);
				final EditText custom_technique2 = (EditText)alert.findViewById(R.id.custom_technique2);
				final EditText custom_technique3 = (EditText)alert.findViewById(R.id.custom_technique3);
				final EditText custom_technique4 = (EditText)alert.findViewById(R.id.custom_technique4);
				final EditText custom_technique5 = (EditText)alert.findViewById(R.id.custom_technique5);
				final EditText custom_technique6 = (EditText)alert.findViewById(R.id.custom_technique6);
				final EditText custom_technique7 = (EditText)alert.findViewById(R.id.custom_technique7);
				final EditText custom_technique8 = (EditText)alert.findViewById(R.id.custom_technique8);
				custom_technique.setText(prefs.getString("slot1", ""));
				custom_technique2.setText(prefs.getString("slot2", ""));
				custom_technique3.setText(prefs.getString("slot3", ""));
				custom_technique4.setText(prefs.getString("slot4", ""));
				custom_technique5.setText(prefs.getString("slot5", ""));
				custom_technique6.setText(prefs.getString("slot6", ""));
				custom_technique7.setText(prefs.getString("slot7", ""));
				custom_technique8.setText(prefs.getString("slot8", ""));
				round.setChecked(prefs.getBoolean("vround", false));
				shuffle.setChecked(prefs.getBoolean("vshuffle", false));
				front.setChecked(prefs.getBoolean("vfront", false));
				side.setChecked(prefs.getBoolean("vside", false));
				back.setChecked(prefs.getBoolean("vback", false));
				k45.setChecked(prefs.getBoolean("v45", false));
				k180.setChecked(prefs.getBoolean("v180", false));
				push.setChecked(prefs.getBoolean("vpush", false));
				reverse.setChecked(prefs.getBoolean("vreverse", false));
				axe.setChecked(prefs.getBoolean("vaxe", false));
				custom_check.setChecked(prefs.getBoolean("vslot1", false));
				custom_check2.setChecked(prefs.getBoolean("vslot2", false));
				custom_check3.setChecked(prefs.getBoolean("vslot3", false));
				custom_check4.setChecked(prefs.getBoolean("vslot4", false));
				custom_check5.setChecked(prefs.getBoolean("vslot5", false));
				custom_check6.setChecked(prefs.getBoolean("vslot6", false));
				custom_check7.setChecked(prefs.getBoolean("vslot7", false));
				custom_check8.setChecked(prefs.getBoolean("vslot8", false));
				final Button button_ok = (Button)alert.findViewById(R.id.button_ok);
				final Button button_cancel = (Button)alert.findViewById(R.id.button_cancel);
				alert.setTitle("Select moves to command");
				// On the first opening texts is still empty. A single blank entry gives moves
				// one element and talk_kickcount 1 before the user chooses anything.
				if (texts.isEmpty()){
					texts.add(" ");					// keeps the array non-empty so a move can always be picked
					talk_kickcount++;
					moves = texts.toArray(new String[0]);
				}
				
				button_ok.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
						Boolean vround = round.isChecked();
						Boolean vshuffle = shuffle.isChecked();
						Boolean vfront = front.isChecked();
						Boolean vside = side.isChecked();
						Boolean vback = back.isChecked();
						Boolean vpush = push.isChecked();
						Boolean v45 = k45.isChecked();
						Boolean v180 = k180.isChecked();
						Boolean vreverse = reverse.isChecked();
						Boolean vaxe = axe.isChecked();
						Boolean vcustom_check = custom_check.isChecked();
						Boolean vcustom_check2 = custom_check2.isChecked();
						Boolean vcustom_check3 = custom_check3.isChecked();
						Boolean vcustom_check4 = custom_check4.isChecked();
						Boolean vcustom_check5 = custom_check5.isChecked();
						Boolean vcustom_check6 = custom_check6.isChecked();
						Boolean vcustom_check7 = custom_check7.isChecked();
						Boolean vcustom_check8 = custom_check8.isChecked();
						// Each key is written and committed in its own editor, so the next opening
						// of the dialog reads these values back.
						prefs.edit().putString("slot1", custom_technique.getText().toString()).commit();
						prefs.edit().putString("slot2", custom_technique2.getText().toString()).commit();
						prefs.edit().putString("slot3", custom_technique3.getText().toString()).commit();
						prefs.edit().putString("slot4", custom_technique4.getText().toString()).commit();
						prefs.edit().putString("slot5", custom_technique5.getText().toString()).commit();
						prefs.edit().putString("slot6", custom_technique6.getText().toString()).commit();
						prefs.edit().putString("slot7", custom_technique7.getText().toString()).commit();
						prefs.edit().putString("slot8", custom_technique8.getText().toString()).commit();
						prefs.edit().putBoolean("vround", vround).commit();
						prefs.edit().putBoolean("vshuffle", vshuffle).commit();
						prefs.edit().putBoolean("vfront", vfront).commit();
						prefs.edit().putBoolean("vside", vside).commit();
						prefs.edit().putBoolean("vpush", vpush).commit();
						prefs.edit().putBoolean("vback", vback).commit();
						prefs.edit().putBoolean("v45", v45).commit();
						prefs.edit().putBoolean("v180", v180).commit();
						prefs.edit().putBoolean("vreverse", vreverse).commit();
						prefs.edit().putBoolean("vaxe", vaxe).commit();
						prefs.edit().putBoolean("vslot1", vcustom_check).commit();
						prefs.edit().putBoolean("vslot2", vcustom_check2).commit();
						prefs.edit().putBoolean("vslot3", vcustom_check3).commit();
						prefs.edit().putBoolean("vslot4", vcustom_check4).commit();
						prefs.edit().putBoolean("vslot5", vcustom_check5).commit();
						prefs.edit().putBoolean("vslot6", vcustom_check6).commit();
						prefs.edit().putBoolean("vslot7", vcustom_check7).commit();
						prefs.edit().putBoolean("vslot8", vcustom_check8).commit();
							
						// Rebuilds from scratch. The list, the array and the count are all reset
						// so the count cannot drift from the new contents.
						texts.clear();
						moves = texts.toArray(new String[0]);
						talk_kickcount = 0;
						// Moves are added in a fixed order, whatever the checkbox layout. A
						// checked custom slot adds its current text even when blank.
						if (vround) {texts.add("Roundhouse"); talk_kickcount++;}
						if (vfront) {texts.add("Front Kick"); talk_kickcount++;}
						if (vshuffle) {texts.add("Shuffle Roundhouse"); talk_kickcount++;}
						if (vside) {texts.add("Side Kick"); talk_kickcount++;}
						if (vpush) {texts.add("Push Kick"); talk_kickcount++;}
						if (vback) {texts.add("Back Kick"); talk_kickcount++;}
						if (v45) {texts.add("Fourty Five"); talk_kickcount++;}
						if (v180) {texts.add("One Eighty"); talk_kickcount++;}
						if (vreverse) {texts.add("Reverse Turning Kick"); talk_kickcount++;}
						if (vaxe) {texts.add("Axe Kick"); talk_kickcount++;}
						if (vcustom_check) {texts.add(String.valueOf(custom_technique.getText())); talk_kickcount++;}
						if (vcustom_check2) {texts.add(String.valueOf(custom_technique2.getText())); talk_kickcount++;}
						if (vcustom_check3) {texts.add(String.valueOf(custom_technique3.getText())); talk_kickcount++;}
						if (vcustom_check4) {texts.add(String.valueOf(custom_technique4.getText())); talk_kickcount++;}
						if (vcustom_check5) {texts.add(String.valueOf(custom_technique5.getText())); talk_kickcount++;}
						if (vcustom_check6) {texts.add(String.valueOf(custom_technique6.getText())); talk_kickcount++;}
						if (vcustom_check7) {texts.add(String.valueOf(custom_technique7.getText())); talk_kickcount++;}
						if (vcustom_check8) {texts.add(String.valueOf(custom_technique8.getText())); talk_kickcount++;}
						if (texts.isEmpty()){texts.add(" "); talk_kickcount++;}	// keeps the array non-empty so a move can always be picked
						moves = texts.toArray(new String[0]);
						alert.dismiss();
	                }
	            });
				
				// Cancel keeps the previous selection and saves nothing. It only makes sure the
				// list is not empty before closing.
				button_cancel.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
						if (texts.isEmpty()){
							texts.add(" ");					// keeps the array non-empty so a move can always be picked
							talk_kickcount++;
							moves = texts.toArray(new String[0]);
						}
	    				alert.dismiss();
	                }
	            });
				
				alert.show();
	         }
	    });
		
	    // end onCreate	
	}
	
	/**
	 * Scales the Paint so numchars average-width characters fill maxWidth, then shrinks it if the
	 * line would be taller than maxHeight. It mutates and returns the same Paint.
	 */
	public static Paint adjustTextSize(Paint paint, int numchars, int maxWidth,
			int maxHeight) {
		// Width of numchars characters, from the ten-character reference. Example: at size 20, if
		// the reference measures 100 px, 5 characters give 50 px.
		float fieldWidth = (paint.measureText(text10) * numchars)
				/ text10.length();
		// Continuing: maxWidth 1000 / 50 * 20 = 400, truncated to a whole size.
		float newSize = (int) (maxWidth / fieldWidth * paint.getTextSize());
		paint.setTextSize(newSize);
		// The second pass measures again at the new size and rescales, narrowing any gap left by
		// the first estimate.
		fieldWidth = (paint.measureText(text10) * numchars) / text10.length();
		newSize = (int) (maxWidth / fieldWidth * paint.getTextSize());
		paint.setTextSize(newSize);
		FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		// Line height from ascent to descent. Ascent is negative, so the difference is the full
		// height.
		float fieldHeight = fontMetrics.descent - fontMetrics.ascent;

		if (fieldHeight > maxHeight) {
			// Proportional shrink, e.g. a height of 1200 against maxHeight 600 halves the size.
			newSize = (int) (maxHeight / fieldHeight * newSize);
			paint.setTextSize(newSize);
		}

		return paint;
	}
	

	/**
	 * Handles back in two stages in portrait: first close an open drawer, then leave. super runs
	 * first, and the false return lets other keys keep their default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			// In landscape the drawer is always visible, so back goes straight to stopping the
			// timers and finishing.
			if(drawer.getVisibility() == View.VISIBLE && (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)){
				drawer.setVisibility(View.GONE); 
				content.setVisibility(View.VISIBLE);
			}
			else
			{
			enabled=false;
			aCounter.cancel();
			kickCounter.cancel();
			paused=false;
			finish();
			return true;
			}
		}
		return false;
	}
	

	/**
	 * The initialization status is ignored, and speech calls do not check it.
	 */
	public void onInit(int status) {}

	@SuppressLint("NewApi") 
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
	   // Runs when the activity handles the rotation itself. It repeats the sizing from onCreate
	   // for the new orientation and rebuilds the menu so the drawer item's visibility follows.
	   super.onConfigurationChanged(newConfig);
	    Point point = new Point();
		Display display = getWindowManager().getDefaultDisplay();
		display.getSize(point);
		
		int width = point.x;
		int height = point.y;
		
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			invalidateOptionsMenu();
			drawer.setVisibility(View.VISIBLE); 
			content.setVisibility(View.VISIBLE);
			Paint paint = adjustTextSize(timer.getPaint(), 10, width, height);
			timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());	
			paint = adjustTextSize(kicks_text.getPaint(), 11, width, height);
			kicks_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());	
			beeptime_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());	
			timer_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((paint.getTextSize()/3)));
			kicks_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((paint.getTextSize()/3)));
			beeptime_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((paint.getTextSize()/3)));
			timer.setTypeface(robotoLight);
		    kicks_text.setTypeface(robotoLight);
		    beeptime_text.setTypeface(robotoLight);
		    // These calls replace the robotoLight calls just above, so the three number views end
		    // in the regular face.
		    timer.setTypeface(robotoRegular);
		    kicks_text.setTypeface(robotoRegular);
		    beeptime_text.setTypeface(robotoRegular);
		}
		
		else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			// Portrait hides the drawer, so the menu item that toggles it must be shown again
			// through invalidateOptionsMenu.
			drawer.setVisibility(View.GONE); 
			content.setVisibility(View.VISIBLE);
			invalidateOptionsMenu();
			Paint paint = adjustTextSize(timer.getPaint(), 5, width, height);
			timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());	
			paint = adjustTextSize(kicks_text.getPaint(), 5, width, height);
			kicks_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());	
			beeptime_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());	
			timer_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((paint.getTextSize()/2)));
			kicks_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((paint.getTextSize()/3)));
			beeptime_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((paint.getTextSize()/3)));
			timer.setTypeface(robotoLight);
		    kicks_text.setTypeface(robotoLight);
		    beeptime_text.setTypeface(robotoLight);
		    timer.setTypeface(robotoRegular);
		    kicks_text.setTypeface(robotoRegular);
		    beeptime_text.setTypeface(robotoRegular);
		}
	}
	
	 /**
	  * Stops any speech whenever the screen loses focus. The engine stays for the next resume.
	  */
	 protected void onPause(){ 
		if (talker != null) 
		{ 
		talker.stop();
		} 
		super.onPause(); 
	 }  

	 /**
	  * Stops both countdowns and frees the speech engine and the sounds once this screen is gone.
	  */
	 protected void onDestroy(){
		aCounter.cancel();
		kickCounter.cancel();
		talker.shutdown();
		bell.release();
		start.release();
		win.release();
		beep.release();
		super.onDestroy();
	 }
			
			/**
			 * Applies the current speech rate before every call, so a changed preference takes
			 * effect on the next spoken move.
			 */
			private void speakWords(String speech)
			 {   
				talker.setSpeechRate(talkspeed);
				// QUEUE_FLUSH drops anything still queued, so a new move interrupts the previous
				// one.
				talker.speak(speech, TextToSpeech.QUEUE_FLUSH, null);	
			}
		
			/**
			 * Hides the first menu item in landscape, where the drawer is always shown, and shows
			 * it in portrait.
			 */
			@Override
			public boolean onCreateOptionsMenu(Menu menu) 
			{
				getMenuInflater().inflate(R.menu.trainermenu, menu); 
				if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				{
					menu.getItem(0).setVisible(false);
				}
				else
				{
					menu.getItem(0).setVisible(true);
				}
				return true;
			}
			
			/**
			 * Reloads rotation and speech preferences and stops both countdowns, so a return to
			 * this screen never continues a beep chain or a round counter. A started round is left
			 * paused, so the next tap resumes it. Setting kickfin makes the next speed check start
			 * a fresh interval.
			 */
			public void getPrefs()
		    {
		    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		    	lock_h_rotation = prefs.getBoolean("lock_h_rotation", false);
				lock_v_rotation = prefs.getBoolean("lock_v_rotation", false);
				talkspeed = Float.parseFloat(prefs.getString("speedPref", "1"));
				
				// The landscape lock wins if both locks are set. With neither, the sensor picks
				// the orientation.
				if(lock_h_rotation) 
				{
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				else if(lock_v_rotation) 
				{
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				else
				{
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
				}
				
				// On the first resume these are the placeholder counters from onCreate, since
				// onResume runs after onCreate.
				aCounter.cancel();
				kickCounter.cancel();
				kickfin=true;
				paused = enabled;
				talker.setSpeechRate(talkspeed);
								
		    }
			
			/**
			 * Runs after onCreate and after every return from another screen, such as the
			 * preferences screen.
			 */
			@Override
			public void onResume()
			{
				super.onResume();
				getPrefs();
			}
			
			/**
			 * Every branch returns true, marking the item as handled.
			 */
			@Override
		    public boolean onOptionsItemSelected(MenuItem item) 
		    {   
				switch (item.getItemId()) 
		        {
						
	     				case android.R.id.home:         
	     				NavUtils.navigateUpFromSameTask(this);
	     						break;
		        	case R.id.drawer:
		        		// The drawer and content are shown one at a time here, which is how
		        		// portrait shows options in place of the timer.
		        		if(drawer.getVisibility() == View.VISIBLE){
		        			drawer.setVisibility(View.GONE); 
		        			content.setVisibility(View.VISIBLE);
						}
						else
						{
							drawer.setVisibility(View.VISIBLE); 
							content.setVisibility(View.GONE);
						}				 		break;
		        			
		            case R.id.preferences:  
		            	
		            	// Restarts this activity with its own intent and no animations, then opens
		            	// the preferences screen on top. Going back from preferences lands on a
		            	// freshly created trainer that reads the new values in onCreate.
		            	Intent intent = getIntent();
		                overridePendingTransition(0, 0);
		                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		                finish();
		                overridePendingTransition(0, 0);
		                startActivity(intent);
		                
		            	Intent settingsActivity = new Intent(getBaseContext(), trainer_preferences.class);
		    			
		    			startActivity(settingsActivity);
		    			
		    			// This runs before the preferences screen has changed anything, so it
		    			// reapplies the values already stored.
		    			getPrefs();
		            	
		    			break;
		            
		            
		            case R.id.how:  
		            	

						// Static help text. It changes no timer or preference state.
						AlertDialog.Builder alert = new AlertDialog.Builder(this);
						alert.setTitle("How to use");
						alert.setMessage("This trainer is designed to build your reflexes and speed. Perform a move in the air or on a punching bag (such as a kick) whenever the app makes a 'beep'. Or alternatively, let the app randomly select a kick for you to do in realtime!\n\n" 
								+"[Exercises to try]\n" 
								+"1. Select 'random' mode and put your skills to the test. Wait for the call and perform a technique as soon as possible. Practice over time can greatly increase your reflexes and therefore abilities in a spar.\n\n" 
								+"2. Select 'regular' and perform a technique (such as a kick, punch, pushup) on a consistent time interval. This can be used as a drill in order to increase fitness levels. \n\n" 
								+"3. Stretching - Select regular mode and custom speed, and then add two values (e.g 14 and 16). You can time your stretch for 15 seconds and on the beep move onto the next stretch.\n\n" 
								+"[Options]\nThere is an options panel on the left(when horizontal) or click options (when potrait). The speed of the beeps can be changed by clicking on slow, medium, or fast. The pattern can also be changed, random mode will randomly beep to the chosen speed, and regular will consistently beep.\n\n" +
								"By selecting 'Say Moves', you can check off the kicks you want the app to call out to you at random! There are also slots to enter in your own custom technique into the app. A combo can be created by simply entering words seperated by spaces (e.g. 'jab hook cross') into the custom slot\n\n"  
								+"[Custom Mode]\nCustom will allow you to create your own time for beeps or 'Say Moves'. If 'random' is selected the app will chose a random time to beep between the lowest and highest times given. If 'regular' is selected it will constantly use the middle of the two times to beep.\n\n"  
								+"[Timer]\nThe timer can be started by tapping on it, and once started another tap will pause it. The timer can be quickly reset by long pressing it (holding your finger on it for half a second)\nTo change the training time click on 'set time'. You can set the time to half a minute by inputting '0.5'."); 
						alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() { 
							public void onClick(DialogInterface dialog, int whichButton) {
							}
						});
					    alert.show();
						
						

		    			break;
		           
		        }
		     
		        return true;

		    }
			
}
