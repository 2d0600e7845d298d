/*
 * Runs a two-sided sparring scoreboard: red and blue point counters, a warning tally per side and
 * a countdown round clock, driven by taps, long presses and hardware keyboard keys. onCreate reads
 * preferences, sizes the text to the display and attaches listeners to the score, penalty and
 * timer views. Penalties, menu options and key presses reach the scores by calling performClick or
 * performLongClick on those same views, so the point cap and the win checks run on every path. All
 * handlers share countred, countblue, minusred, minusblue, enabled, paused, time, matchtime and
 * onbreak. onResume always runs getPrefs after onCreate, so its preference values replace the ones
 * set during creation.
 */
package taekwondo.masterkit.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class score_activity extends Activity {

	/**
	 * Score, timer and penalty views found in onCreate; dummy is the view that every key handler
	 * gives focus back to.
	 */
	TextView scorered, scoreblue, timer, red_penalty, blue_penalty, dummy,
			options_toggle;
	/**
	 * countred/countblue are the shown scores and minusred/minusblue the warning counts. limit and
	 * lead are the thresholds for a points win. The click* fields count matching key presses
	 * inside one multi-judge window. minutes and seconds are scratch values for formatting the
	 * clock. Both durations are in milliseconds.
	 */
	int countred, countblue, minusred, minusblue, minutes = 0, seconds = 0,
			ctime, lead, limit, judge_time, judge_no, clickred_b, clickred_h,
			clickred_tb, clickblue_b, clickblue_h, clickblue_tb, turning_points,
			head_points, turninghead_points, breaktime, matchtime;
	/**
	 * Milliseconds left at the last clock tick; a paused clock restarts from this value.
	 */
	long time;
	/**
	 * enabled means the clock was started since the last reset or finish, and paused means it is
	 * stopped but resumable. The judged* flags mark an open multi-judge window for one side and
	 * technique.
	 * onbreak chooses which length the next round/break toggle loads.
	 */
	boolean enabled, paused, multi_judge, judgedred_b, judgedred_h,
			judgedred_tb, judgedblue_b, judgedblue_h, judgedblue_tb,
			lock_rotation, onbreak, judge_warnings, judge_control;
	/**
	 * Set when a held key fires its long-press action in onKeyDown, so that the release in onKeyUp
	 * does not also run the key's normal action.
	 */
	boolean longpress;
	String editTextPreference;
	String secondEditTextPreference;
	String customPref;
	String result;
	MediaPlayer bell, start, win;
	Vibrator myVib;
	/**
	 * Shared by the tap handler, the resets and getPrefs; each start replaces it with a new timer,
	 * so only the latest one can be cancelled.
	 */
	CountDownTimer aCounter;
	/**
	 * Ten identical characters used as the measuring sample in adjustTextSize; the average width
	 * of one of them stands for any character.
	 */
	private static final String text10 = "OOOOOOOOOO";

	/**
	 * Builds the scoreboard. It loads the saved settings, resets all counters, fits the text to
	 * the screen, sets paddings by orientation and attaches every touch listener. The key handlers
	 * and menu actions depend on these listeners.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// This one Toast is reused by every win and disqualification message; each time it gets a
		// freshly inflated view before show().
		Toast toast = new Toast(getApplicationContext());
		setContentView(R.layout.score_wireless);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setTitle("Sparring Scorer");

		red_penalty = (TextView) findViewById(R.id.red_penalty);
		blue_penalty = (TextView) findViewById(R.id.blue_penalty);
		countred = 0;
		countblue = 0;
		minusred = 0;
		minusblue = 0;
		// Starting thresholds only; getPrefs, run from onResume right after onCreate, replaces
		// both with the saved limit and lead values.
		limit = 1000;
		lead = 11;
		scorered = (TextView) findViewById(R.id.red_text);
		scoreblue = (TextView) findViewById(R.id.blue_text);
		timer = (TextView) findViewById(R.id.text1);
		enabled = false;
		paused = false;
		bell = MediaPlayer.create(this, R.raw.bell);
		start = MediaPlayer.create(this, R.raw.start);
		win = MediaPlayer.create(this, R.raw.win);
		myVib = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);

		// The dummy view takes focus here and again in each key handler, so focus returns to that
		// one view after every key.
		dummy = (TextView) findViewById(R.id.dummy);
		dummy.setFocusable(true);
		dummy.setFocusableInTouchMode(true);
		dummy.requestFocus();
		//judging
		judge_no = Integer.parseInt(prefs.getString("judgePref", "1"));
		// Length of a multi-judge window in milliseconds; presses of one scoring key within this
		// time are counted together.
		judge_time = Integer.parseInt(prefs.getString("judge_timePref", "500"));
		breaktime = Integer.parseInt(prefs.getString("breakPref", "30")) * 100;
		// Round length is stored in minutes and turned into milliseconds, e.g. "3" gives 180000.
		matchtime = Integer.parseInt(prefs.getString("round_timePref", "3")) * 60000;
		multi_judge = prefs.getBoolean("multi_judgePref", false);
		lock_rotation = prefs.getBoolean("lock_rotation", false);
		clickblue_b = 0;
		clickblue_h = 0;
		clickred_b = 0;
		clickblue_h = 0;
		clickred_tb = 0;
		clickblue_tb = 0;
		judgedblue_b = false;
		judgedblue_h = false;
		judgedblue_tb = false;
		judgedred_b = false;
		judgedred_h = false;
		judgedred_tb = false;
		// Points added per key for each technique: turning_points for keys 2/7, head_points for
		// keys 3/8, turninghead_points for keys 4/9, and one point for keys 1/6.
		turning_points = 2;
		head_points = 3;
		turninghead_points = 4;
		// Starting with true means the first round/break toggle loads the break length.
		onbreak = true;
		longpress = false;

		// text size
		Point size = new Point();
		Display display = getWindowManager().getDefaultDisplay();
		// display.getSize may be missing on older platform levels; NoSuchMethodError then falls
		// back to the deprecated width and height getters.
		try {
			display.getSize(size);
		} catch (NoSuchMethodError e) {
			size.x = display.getWidth();
			size.y = display.getHeight();
		}

		int width, height;
		// Every label is fitted to half the display width and the full display height.
		width = size.x / 2;
		height = size.y;
		Paint paint;
		// Each score is sized to fit 2 characters in the width, the clock 6 and each penalty label
		// 7.
		paint = adjustTextSize(scorered.getPaint(), 2, width, height);
		scorered.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());
		paint = adjustTextSize(scoreblue.getPaint(), 2, width, height);
		scoreblue.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());
		paint = adjustTextSize(timer.getPaint(), 6, width, height);
		timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());
		// the red penalty text size drives the paddings below
		Paint penaltyPaint = adjustTextSize(red_penalty.getPaint(), 7, width, height);
		red_penalty
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, penaltyPaint.getTextSize());
		paint = adjustTextSize(blue_penalty.getPaint(), 7, width, height);
		blue_penalty.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());
		// Keeps the screen awake and hides the status bar for as long as this activity's window is
		// shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// portrait or landscape
		if (lock_rotation) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		int orientation = score_activity.this.getResources().getConfiguration().orientation;

		// Paddings follow the red penalty text size. Example: at 80 px the scores get 80 px of top
		// padding, the penalty labels 40 px in landscape or 120 px in portrait.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			scorered.setPadding(0, (int) penaltyPaint.getTextSize(), 0, 0);
			scoreblue.setPadding(0, (int) penaltyPaint.getTextSize(), 0, 0);
			red_penalty.setPadding(0,
					(int) (penaltyPaint.getTextSize() - penaltyPaint.getTextSize() * 0.5),
					0, 0);
			blue_penalty.setPadding(0,
					(int) (penaltyPaint.getTextSize() - penaltyPaint.getTextSize() * 0.5),
					0, 0);
		} else {
			scorered.setPadding(0, (int) penaltyPaint.getTextSize(), 0, 0);
			scoreblue.setPadding(0, (int) penaltyPaint.getTextSize(), 0, 0);
			red_penalty.setPadding(0, (int) (penaltyPaint.getTextSize() * 1.5), 0, 0);
			blue_penalty
					.setPadding(0, (int) (penaltyPaint.getTextSize() * 1.5), 0, 0);
		}

		// Holds a CountDownTimer that is never started, so that cancel() in getPrefs, the resets
		// and the options has an object to act on before the clock is first tapped.
		aCounter = new CountDownTimer(matchtime, 1000) {
			public void onTick(long millisUntilFinished) {};
			public void onFinish() {};
		};
		// Tap on red adds one point. Below 5 points it checks the win thresholds; from 5 up it
		// shows the full-version dialog and leaves the score as it is.
		scorered.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (countred < 5) {
					// A points win happens when red has reached limit or leads blue by lead.
					// Example with lead 3 and limit 999: red 3, blue 0 gives 3 < 0+3 false, so
					// this tap takes red to 4 and announces the win.
					if (countred < limit && countred < countblue + lead) {
						countred++;
						scorered.setText("" + countred);
						myVib.vibrate(50);
					} else {
						// The winning tap still counts, so the shown score includes it.
						countred++;
						scorered.setText("" + countred);
						myVib.vibrate(50);
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.custom_toast,
								(ViewGroup) findViewById(R.id.layoutid));
						ImageView iv = (ImageView) layout
								.findViewById(R.id.imageView1);
						TextView tv = (TextView) layout
								.findViewById(R.id.textView1);
						tv.setHeight(500);
						iv.setImageResource(R.drawable.win_hd);
						tv.setText("Red Wins - Points");
						toast.setGravity(Gravity.FILL_HORIZONTAL, 0, 0);
						toast.setDuration(Toast.LENGTH_LONG);
						toast.setView(layout);
						win.start();
						toast.show();
					}
				} else {
					// Shown instead of scoring once a side has 5 points; the positive button opens
					// the store listing through an ACTION_VIEW intent and Back only closes the
					// dialog.
					AlertDialog.Builder alert = new AlertDialog.Builder(
							score_activity.this);
					alert.setTitle("Sorry");
					alert.setMessage("This free version is restricted to 5 points. To get complete access to all the features, click on 'Google Play' below and download the full version from Google Play(Android Market).");
					alert.setPositiveButton("Google Play",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									Intent intent = new Intent(
											Intent.ACTION_VIEW);
									intent.setData(Uri
											.parse("market://details?id=taekwondo.masterkit"));
									startActivity(intent);

								}
							});
					alert.setNegativeButton("Back",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							});
					alert.setIcon(R.drawable.ic_launcher);
					alert.show();
				}
			}
		});

		// Long press removes one red point. There is no lower bound, so repeated long presses can
		// show a negative score.
		scorered.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
							countred--;
							scorered.setText("" + countred);
							myVib.vibrate(100);
				Toast.makeText(getApplicationContext(), "Point Deducted",
						Toast.LENGTH_SHORT).show();
				return true;
			}
		});
		// Mirror of the red tap handler, with the lead measured against countred.
		scoreblue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (countblue < 5) {
					if (countblue < limit && countblue < countred + lead) {
						countblue++;
						scoreblue.setText("" + countblue);
						myVib.vibrate(50);
					} else {
						countblue++;
						scoreblue.setText("" + countblue);
						myVib.vibrate(50);
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.custom_toast,
								(ViewGroup) findViewById(R.id.layoutid));
						ImageView iv = (ImageView) layout
								.findViewById(R.id.imageView1);
						TextView tv = (TextView) layout
								.findViewById(R.id.textView1);
						tv.setHeight(500);
						iv.setImageResource(R.drawable.win_hd);
						tv.setText("Blue Wins - Points");
						toast.setGravity(Gravity.FILL_HORIZONTAL, 0, 0);
						toast.setDuration(Toast.LENGTH_LONG);
						toast.setView(layout);
						win.start();
						toast.show();
					}
				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(score_activity.this);
					alert.setTitle("Sorry");
					alert.setMessage("This free version is restricted to 5 points. To get complete access to all the features, click on 'Google Play' below and download the full version from Google Play(Android Market).");
					alert.setPositiveButton("Google Play",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									Intent intent = new Intent(
											Intent.ACTION_VIEW);
									intent.setData(Uri
											.parse("market://details?id=taekwondo.masterkit"));
									startActivity(intent);

								}
							});
					alert.setNegativeButton("Back",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							});
					alert.setIcon(R.drawable.ic_launcher);
					alert.show();
				}
			}
		});

		// Each tap adds one warning to red. An odd count shows a lowercase mark. An even count
		// shows an uppercase mark and gives blue a point through blue's own tap handler, so blue's
		// 5-point cap and win check apply.
		red_penalty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myVib.vibrate(50);
				minusred++;
				if (minusred == 1) {
					red_penalty.setText("x");
				} else if (minusred == 2) {
					red_penalty.setText("X");
					scoreblue.performClick();
				} else if (minusred == 3) {
					red_penalty.setText("Xx");
				} else if (minusred == 4) {
					red_penalty.setText("XX");
					scoreblue.performClick();
				} else if (minusred == 5) {
					red_penalty.setText("XXx");
				} else if (minusred == 6) {
					red_penalty.setText("XXX");
					scoreblue.performClick();
				} else if (minusred == 7) {
					red_penalty.setText("XXXx");
				} else if (minusred == 8) {
					// The eighth warning also announces red's disqualification. Taps after that
					// still raise minusred but match no branch, so the label and the scores stay
					// as they are.
					red_penalty.setText("XXXX");
					scoreblue.performClick();
					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(R.layout.custom_toast,
							(ViewGroup) findViewById(R.id.layoutid));
					ImageView iv = (ImageView) layout
							.findViewById(R.id.imageView1);
					TextView tv = (TextView) layout
							.findViewById(R.id.textView1);
					tv.setHeight(500);
					iv.setImageResource(R.drawable.lose_hd);
					tv.setText("Red Disqualified - Penaltys");
					toast.setGravity(Gravity.FILL_HORIZONTAL, 0, 0);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.setView(layout);
					win.start();
					toast.show();
				}
			}
		});
		// Mirror of the red penalty handler: blue's even warnings give red a point, and the eighth
		// announces blue's disqualification.
		blue_penalty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myVib.vibrate(50);
				minusblue++;
				if (minusblue == 1) {
					blue_penalty.setText("x");
				} else if (minusblue == 2) {
					blue_penalty.setText("X");
					scorered.performClick();
				} else if (minusblue == 3) {
					blue_penalty.setText("Xx");
				} else if (minusblue == 4) {
					blue_penalty.setText("XX");
					scorered.performClick();
				} else if (minusblue == 5) {
					blue_penalty.setText("XXx");
				} else if (minusblue == 6) {
					blue_penalty.setText("XXX");
					scorered.performClick();
				} else if (minusblue == 7) {
					blue_penalty.setText("XXXx");
				} else if (minusblue == 8) {
					blue_penalty.setText("XXXX");
					scorered.performClick();
					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(R.layout.custom_toast,
							(ViewGroup) findViewById(R.id.layoutid));
					ImageView iv = (ImageView) layout
							.findViewById(R.id.imageView1);
					TextView tv = (TextView) layout
							.findViewById(R.id.textView1);
					tv.setHeight(500);
					iv.setImageResource(R.drawable.lose_hd);
					tv.setText("Blue Disqualified - Penaltys");
					toast.setGravity(Gravity.FILL_HORIZONTAL, 0, 0);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.setView(layout);
					win.start();
					toast.show();
				}
			}
		});
		// Penalty Decreaser
		red_penalty.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Long press removes one red warning, never going below zero. The label is then
				// redrawn for the new count.
				myVib.vibrate(50);
				if (minusred > 0) {
					minusred--;
				}
				if (minusred == 0) {
					red_penalty.setText("");
				}

				// A new odd count means the removed warning was an even one that had given blue a
				// point, so blue loses that point. Example: 2 becomes 1, the label shows "x" and
				// blue drops one point; 1 becomes 0 and only clears the label.
				if (minusred == 1) {
					red_penalty.setText("x");
					scoreblue.performLongClick();
				} else if (minusred == 2) {
					red_penalty.setText("X");
				} else if (minusred == 3) {
					red_penalty.setText("Xx");
					scoreblue.performLongClick();
				} else if (minusred == 4) {
					red_penalty.setText("XX");
				} else if (minusred == 5) {
					red_penalty.setText("XXx");
					scoreblue.performLongClick();
				} else if (minusred == 6) {
					red_penalty.setText("XXX");
				} else if (minusred == 7) {
					red_penalty.setText("XXXx");
					scoreblue.performLongClick();
				} else if (minusred == 8) {
					red_penalty.setText("XXXX");
				}
				return true;
			}
		});

		blue_penalty.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Mirror of the red penalty decreaser; an undone even warning takes a point back
				// from red.
				myVib.vibrate(50);
				if (minusblue > 0) {
					minusblue--;
				}
				if (minusblue == 0) {
					blue_penalty.setText("");
				}

				if (minusblue == 1) {
					blue_penalty.setText("x");
					scorered.performLongClick();
				} else if (minusblue == 2) {
					blue_penalty.setText("X");
				} else if (minusblue == 3) {
					blue_penalty.setText("Xx");
					scorered.performLongClick();
				} else if (minusblue == 4) {
					blue_penalty.setText("XX");
				} else if (minusblue == 5) {
					blue_penalty.setText("XXx");
					scorered.performLongClick();
				} else if (minusblue == 6) {
					blue_penalty.setText("XXX");
				} else if (minusblue == 7) {
					blue_penalty.setText("XXXx");
					scorered.performLongClick();
				} else if (minusblue == 8) {
					blue_penalty.setText("XXXX");
				}
				return true;
			}
		});

		// Score Decreaser
		scoreblue.setOnLongClickListener(new View.OnLongClickListener() {
			// Long press removes one blue point, with no lower bound, like the red handler.
			@Override
			public boolean onLongClick(View v) {
						countblue--;
						scoreblue.setText("" + countblue);
						myVib.vibrate(100);
				Toast.makeText(getApplicationContext(), "Point Deducted",
						Toast.LENGTH_SHORT).show();
				return true;
			}
		});
		// Timer begin,pause
		timer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myVib.vibrate(50);
				// The timer tap works in three states. If the clock has not started since the last
				// reset, it starts a new countdown from matchtime. If it is running, it cancels it
				// and marks it paused. If it is paused, it starts a new countdown from time.
				if (enabled == false) {
					aCounter = new CountDownTimer(matchtime, 1000) {
						public void onTick(long millisUntilFinished) {
							// Ticks arrive about once a second. Example: 125400 ms left gives 125
							// s, shown as "2:05".
							seconds = (int) (millisUntilFinished / 1000);
							minutes = seconds / 60;
							seconds = seconds % 60;
							timer.setText(String.format("%d:%02d", minutes,
									seconds));
							// Kept so that pausing and resuming continue from the last shown tick
							// rather than from the full round.
							time = millisUntilFinished;
						};

						public void onFinish() {
							timer.setText("0:00");
							bell.start();
							Toast.makeText(getApplicationContext(),
									"Time is Up", Toast.LENGTH_SHORT).show();
							enabled = false;
						}
					}.start();
					enabled = true;
					start.start();
				}

				else if (paused == false) {
					// CountDownTimer cannot be resumed, so pausing only cancels it; the else
					// branch below builds a new timer for the remaining time.
					aCounter.cancel();
					paused = true;
					bell.start();
				} else {
					// Resumes with the remaining milliseconds from the last tick; enabled stays
					// true, so the next tap pauses again.
					aCounter = new CountDownTimer(time, 1000) {
						public void onTick(long millisUntilFinished) {
							time = millisUntilFinished;
							seconds = (int) (millisUntilFinished / 1000);
							minutes = seconds / 60;
							seconds = seconds % 60;
							timer.setText(String.format("%d:%02d", minutes,
									seconds));
						};

						public void onFinish() {
							timer.setText("0:00");
							bell.start();
							Toast.makeText(getApplicationContext(),
									"Time is Up", Toast.LENGTH_SHORT).show();
							enabled = false;
						}
					}.start();
					paused = false;
					start.start();
				}
			}
		});
		// Long press on the timer stops the clock and shows the full round length again without
		// touching scores or warnings. The next tap starts a fresh countdown because enabled is
		// cleared.
		timer.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				timer.setText("0:00");
				myVib.vibrate(100);
				enabled = false;
				aCounter.cancel();
				paused = false;
				// Example: matchtime 180000 gives 180 s, which is 3 minutes and 0 seconds, shown
				// as "3:00".
				seconds = matchtime / 1000;
				minutes = seconds / 60;
				seconds = seconds % 60;
				timer.setText(String.format("%d:%02d", minutes, seconds));
				return true;
			}
		});
		// triggers when stuff goes in/out of fullscreen
		View rootView = getWindow().getDecorView();
		// When the system UI visibility flags return to 0, e.g. after the hidden navigation bar
		// reappears, the action bar that fullscreen() hid is shown again.
		rootView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
			@Override
			public void onSystemUiVisibilityChange(int visibility) {
				if (visibility == 0) {
					getActionBar().show();
				}
			}
		});
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.scoremenu, menu);
		return true;
	}

	/**
	 * Handles the action bar items and always returns true, so every item is treated as consumed,
	 * even unknown ones.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button use Navutils
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			break;

		case R.id.option:
			option();
			break;

		case R.id.preferences:
			// startActivity returns at once, so the getPrefs call right after it reads the
			// settings as they were before the user edits them. The edited values are loaded by
			// onResume when this activity comes back.
			Intent settingsActivity = new Intent(getBaseContext(),
					scorer_preferences.class);
			startActivity(settingsActivity);
			getPrefs();
			break;
		case R.id.fullscreen:
			fullscreen();
			break;
		case R.id.how:
			howtouse();
			break;
		default:
		}

		return true;
	}

	// auto resize text size
	public static Paint adjustTextSize(Paint paint, int maxChars,
			int desiredWidthPixels, int desiredHeightPixels) {
		// Changes the given paint's text size so that maxChars average characters fill
		// desiredWidthPixels, then shrinks it if the line would be taller than
		// desiredHeightPixels. Example: size 40, ten sample characters measuring 300 px, maxChars
		// 2 and width 540 give 60 px, so the new size is 540 / 60 × 40 = 360.
		float actualWidth = paint.measureText(text10) * maxChars
				/ text10.length();
		float newSize = (int) (desiredWidthPixels / actualWidth
				* paint.getTextSize());
		paint.setTextSize(newSize);
		// resizing
		actualWidth = paint.measureText(text10) * maxChars / text10.length();
		// A second pass measures again at the new size and rescales, because the width does not
		// grow exactly in step with the size and each result is cut to a whole number.
		newSize = (int) (desiredWidthPixels / actualWidth * paint.getTextSize());
		paint.setTextSize(newSize);

		// Height: Set desired height in pixels
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		// Line height is descent minus ascent; ascent is negative, so the sum is the full glyph
		// height.
		float actualHeight = metrics.descent - metrics.ascent;
		// reducing size if resized resize too much
		if (actualHeight > desiredHeightPixels) {
			// Scales the size by the ratio of allowed to actual height, so the height just fits;
			// the width then fits as well because the size only gets smaller.
			newSize = (int) (desiredHeightPixels / actualHeight * newSize);
			paint.setTextSize(newSize);
		}
		// Returns the same Paint it was given. For a TextView's paint the size is already changed,
		// and callers still pass it to setTextSize so the view measures itself again.
		return paint;
	}

	// How to use
	public void howtouse() {
		// Shows the usage text in a dialog with one button that only closes it.
		AlertDialog.Builder alert = new AlertDialog.Builder(score_activity.this);
		alert.setTitle("How to use");
		alert.setMessage("In order to increase a user’s points simply tap on either the blue or red section.\n" +
				"\n" +
				"The timer can be started by tapping on it, and once started another tap will pause it.\n" +
				"\n" +
				"In the case that a head kick needs to be recorded, simply tap the screen multiple times to account for the extra points.\n" +
				"\n" +
				"Click in the shaded 'penalty' area to apply kyong-go's and gam geom's. Tap once for a kyong-go which will appear as a lowercase 'x'. A Kyong-go is a warning. 2 Kyong-gos will result in a point addition for the other contestant. In the case of a Gam-jeom (1 point penalty), simply tap penalty twice to create an uppercase 'x'. The amount of warnings before disqualification (8) is set as per the WTF competition rules.\n" +
				"\n" +			
				
				"[Long Press Shortcuts]\n" + 
				"To long press, leave your finger on the screen for half a second. Long press red or blue to deduct points (such as points made by accident), long press the timer to reset it, and long press the 'option' button to reset the match.\n" +
				"\n" +
				
				"[Wireless sparring/Multiple judges]\n" + 
				"This scorer features keyboard capabilities, along with multiple judge functionality. Simply plug in a wireless keyboard and use the following keys:\n" +
				"-Buttons 1,2,3,4 will score respective points for red(1pt, 2pt, 3pt, 4pt). Buttons 6,7,8,9 will score respective points for blue (1pt, 2pt, 3pt, 4pt).\n" +
				"- The letter 'O' will kyong-go red, letter 'P' will kyong-go blue\n" +
				"-'Z' will deduct red, 'X' will deduct blue\n" +
				"-'S' will start and stop the time, 'R' will reset the match, 'T' will reset the time.\n" +
				"B will trigger break mode to be on/off " );
		alert.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int whichButton) {
					}
				});
		alert.show();

	}

	// Full Screen Mode + fullscreen actionbar.
	public void fullscreen() {
		// Hides the navigation bar and the action bar; the visibility listener set up in onCreate
		// brings the action bar back when the navigation bar reappears.
		getWindow()
				.getDecorView()
				.setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		getActionBar().hide();
	}
	// Reset function
	public void resetmatch() {
		// Clears both scores, both warning counts and their labels, stops the clock and shows the
		// full round length. onbreak, matchtime and the multi-judge counters are left as they are.
		// Called from the "Reset All" option and the R and numpad 7 keys.
		Toast toast = new Toast(getApplicationContext());
		toast.cancel();
		red_penalty.setText("");
		blue_penalty.setText("");
		countred = 0;
		scorered.setText("" + countred);
		countblue = 0;
		scoreblue.setText("" + countblue);
		// Both warning counts go back to zero, so the next warning shows a lowercase mark again.
		minusblue = minusred = 0;
		enabled = false;
		aCounter.cancel();
		paused = false;
		seconds = matchtime / 1000;
		minutes = seconds / 60;
		seconds = seconds % 60;
		timer.setText(String.format("%d:%02d", minutes, seconds));
		myVib.vibrate(100);
		Toast.makeText(getApplicationContext(), "Match Reset",
				Toast.LENGTH_SHORT).show();
	}

	// Option function
	public void option() {
		// Shows a list dialog whose choice is handled in the click listener. The listener toasts
		// the chosen label and stores it in result before branching.
		final CharSequence[] items = { "Switch to/from rest time",
				"Reset Time", "Reset Points", "Reset All" };
		AlertDialog.Builder builder = new AlertDialog.Builder(score_activity.this);
		builder.setTitle("Select an option");

		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				Toast.makeText(getApplicationContext(), items[item],
						Toast.LENGTH_SHORT).show();
				// The branches below compare with ==. This matches because items holds these same
				// string literals and String.toString returns the same instance, so a label must
				// be changed in the array and in its branch together.
				result = items[item].toString();
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(getBaseContext());
				if (result == "Switch to/from rest time") {
					// When onbreak is false, the round length is loaded again from preferences and
					// onbreak is set. Otherwise breaktime is loaded and onbreak is cleared. Either
					// way the clock stops and shows the new length, and the next tap starts it
					// fresh.
					if (onbreak == false) {
						enabled = false;
						matchtime = Integer.parseInt(prefs.getString("round_timePref",
								"3")) * 60000;
						aCounter.cancel();
						paused = false;
						time = matchtime;
						seconds = matchtime / 1000;
						minutes = seconds / 60;
						seconds = seconds % 60;
						timer.setText(String.format("%d:%02d", minutes, seconds));
						onbreak = true;
					} else {
						enabled = false;
						matchtime = breaktime;
						aCounter.cancel();
						paused = false;
						time = matchtime;
						seconds = breaktime / 1000;
						minutes = seconds / 60;
						seconds = seconds % 60;
						timer.setText(String.format("%d:%02d", minutes, seconds));
						onbreak = false;
					}
				} else if (result == "Reset Time") {
					// Resets only the clock to matchtime, which is the break length if the break
					// toggle loaded it last; scores and warnings are kept.
					enabled = false;
					aCounter.cancel();
					paused = false;
					seconds = matchtime / 1000;
					minutes = seconds / 60;
					seconds = seconds % 60;
					timer.setText(String.format("%d:%02d", minutes, seconds));
				} else if (result == "Reset Points") {
					// Clears scores, warnings and penalty labels but leaves the clock running or
					// paused as it was.
					countred = 0;
					scorered.setText("" + countred);
					countblue = 0;
					scoreblue.setText("" + countblue);
					minusblue = 0;
					blue_penalty.setText("");
					minusred = 0;
					red_penalty.setText("");
				} else if (result == "Reset All") {
					resetmatch();
				}

			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Repeats onCreate's text fitting for the new display size. Paddings change only for landscape
	 * or portrait, so any other orientation keeps the previous paddings.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Point size = new Point();
		Display display = getWindowManager().getDefaultDisplay();
		try {
			display.getSize(size);
		} catch (NoSuchMethodError e) {
			size.x = display.getWidth();
			size.y = display.getHeight();
		}

		int width, height;
		width = size.x / 2;
		height = size.y;
		Paint paint;
		paint = adjustTextSize(scorered.getPaint(), 2, width, height);
		scorered.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());
		paint = adjustTextSize(scoreblue.getPaint(), 2, width, height);
		scoreblue.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());
		paint = adjustTextSize(timer.getPaint(), 6, width, height);
		timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());
		// the red penalty text size drives the paddings below
		Paint penaltyPaint = adjustTextSize(red_penalty.getPaint(), 7, width, height);
		red_penalty
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, penaltyPaint.getTextSize());
		paint = adjustTextSize(blue_penalty.getPaint(), 7, width, height);
		blue_penalty.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			scorered.setPadding(0, (int) penaltyPaint.getTextSize(), 0, 0);
			scoreblue.setPadding(0, (int) penaltyPaint.getTextSize(), 0, 0);
			red_penalty.setPadding(0,
					(int) (penaltyPaint.getTextSize() - penaltyPaint.getTextSize() * 0.5),
					0, 0);
			blue_penalty.setPadding(0,
					(int) (penaltyPaint.getTextSize() - penaltyPaint.getTextSize() * 0.5),
					0, 0);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			scorered.setPadding(0, (int) penaltyPaint.getTextSize(), 0, 0);
			scoreblue.setPadding(0, (int) penaltyPaint.getTextSize(), 0, 0);
			red_penalty.setPadding(0, (int) (penaltyPaint.getTextSize() * 1.5), 0, 0);
			blue_penalty
					.setPadding(0, (int) (penaltyPaint.getTextSize() * 1.5), 0, 0);
		}

	}

	/**
	 * Loads every setting into the fields and applies the rotation choice. It then stops the clock
	 * and shows the full round length, so each return to this activity resets the clock but keeps
	 * scores and warnings.
	 */
	public void getPrefs() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// load the user's preferences
		multi_judge = prefs.getBoolean("multi_judgePref", false);
		judge_warnings = prefs.getBoolean("judge_warnings", true);
		judge_control = prefs.getBoolean("judge_control", true);
		// These defaults differ from onCreate's, and because onResume always follows onCreate,
		// these are the ones in effect when a setting was never saved.
		lock_rotation = prefs.getBoolean("lock_rotation", true);
		judge_no = Integer.parseInt(prefs.getString("judgePref", "1"));
		judge_time = Integer.parseInt(prefs.getString("judge_timePref", "500"));
		// One is taken off because the tap handler checks countred < limit before adding the
		// point. Example: limitPref "12" gives limit 11, and the tap that takes a side from 11 to
		// 12 announces the win.
		limit = Integer.parseInt(prefs.getString("limitPref", "1000")) - 1;
		// The same offset applies to the lead. Example: leadPref "12" gives lead 11; red at 13
		// against blue at 2 fails 13 < 13, so the tap to 14, a 12-point lead, wins.
		lead = Integer.parseInt(prefs.getString("leadPref", "12")) - 1;
		matchtime = Integer.parseInt(prefs.getString("round_timePref", "3")) * 60000;// mins
		// Break length is stored in seconds and turned into milliseconds, e.g. "30" gives 30000.
		breaktime = Integer.parseInt(prefs.getString("breakPref", "30")) * 1000;// second
		// Locks to landscape or lets the sensor choose any orientation, so turning the setting off
		// also releases an earlier lock.
		if (lock_rotation == true) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		}
		enabled = false;
		aCounter.cancel();
		paused = false;
		seconds = matchtime / 1000;
		minutes = seconds / 60;
		seconds = seconds % 60;
		timer.setText(String.format("%d:%02d", minutes, seconds));

	}

	/**
	 * getPrefs runs here so settings changed in the preferences screen apply when this activity
	 * comes back, and once more right after onCreate.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// -----------get preferences segment----//
		getPrefs();
	}

	/**
	 * Stops the clock and frees the sounds once this screen is gone.
	 */
	@Override
	protected void onDestroy() {
		aCounter.cancel();
		bell.release();
		start.release();
		win.release();
		super.onDestroy();
	}

	/**
	 * Handles held keys only. startTracking is called on every key-down, and a key's long-press
	 * action fires once, when the key's 20th auto-repeat arrives. That action undoes what a tap of
	 * the same key adds, and it sets longpress so the release does nothing more. Every other
	 * key-down returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;

		dummy = (TextView) findViewById(R.id.dummy);
		dummy.setFocusable(true);
		dummy.setFocusableInTouchMode(true);
		dummy.requestFocus();
		event.startTracking();
		// Long key presses for multi judging
		int j;
		// Only the twentieth repeat matches, so a key held longer still fires its undo once.
		if (event.getRepeatCount() == 20) {
			// Score deductions by key are allowed when multi_judge is off, or when it is on and
			// judge_control is set. The penalty block below checks judge_warnings instead.
			if ((multi_judge == false) | (multi_judge && judge_control == true)) {
			switch (keyCode) {

			// Held numpad score keys take back the points their release adds in onKeyUp: numpad 2
			// and divide remove head_points, numpad 6 and 9 remove turning_points, and numpad 3
			// and multiply remove one point.
			case KeyEvent.KEYCODE_NUMPAD_2:
				for (j = 0; j < head_points; j++) {
					scorered.performLongClick();
				}
				longpress = true;
				return handled;
			case KeyEvent.KEYCODE_NUMPAD_3:
				scorered.performLongClick();
				longpress = true;
				return handled;

			case KeyEvent.KEYCODE_NUMPAD_6:
				for (j = 0; j < turning_points; j++) {
					scorered.performLongClick();
				}
				longpress = true;
				return handled;

			case KeyEvent.KEYCODE_NUMPAD_9:
				for (j = 0; j < turning_points; j++) {
					scoreblue.performLongClick();
				}
				longpress = true;
				return handled;

			case KeyEvent.KEYCODE_NUMPAD_DIVIDE:
				for (j = 0; j < head_points; j++) {
					scoreblue.performLongClick();
				}
				longpress = true;
				return handled;
			case KeyEvent.KEYCODE_NUMPAD_MULTIPLY:
				scoreblue.performLongClick();
				longpress = true;
				return handled;

			default:
			}
			}
			// penalty
			if ((multi_judge == false) | (multi_judge && judge_warnings == true)) {
			// Held numpad 1 or forward-delete removes one warning from red or blue through the
			// penalty long-press handlers, which also take back an opponent point when needed.
			switch (keyCode) {
			case KeyEvent.KEYCODE_NUMPAD_1:
				red_penalty.performLongClick();
				longpress = true;
				return handled;
			case KeyEvent.KEYCODE_FORWARD_DEL:
				blue_penalty.performLongClick();
				longpress = true;
				return handled;
			default:
			}
			}
		}

		// Returns false without calling super, including for keys that matched no case.
		return false;
	}

	/**
	 * Carries out a key's normal action on release unless a long press already ran for this key.
	 * Single-judge presses score at once. In multi-judge mode the first press of a side's
	 * technique opens a judge_time window, and the points go in only if at least judge_no presses
	 * arrive before it closes.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = true;
		// super.onKeyUp runs first for every key and its result is discarded; this method's return
		// value comes only from the switch below.
		super.onKeyUp(keyCode, event);

		dummy = (TextView) findViewById(R.id.dummy);
		dummy.setFocusable(true);
		dummy.setFocusableInTouchMode(true);
		dummy.requestFocus();

		int j;
		// After a long press this whole switch is skipped and only the flag is cleared at the end,
		// so the next release acts normally.
		if (longpress == false) {
			// Read here for the break toggles below, which reload the round length from the stored
			// setting.
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(getBaseContext());
			switch (keyCode) {

			case KeyEvent.KEYCODE_1:
				// Example with judge_no 2 and judge_time 500: one judge presses 1 at 0 ms, which
				// counts 1 and opens the window; another presses at 300 ms, which counts 2. At 500
				// ms onFinish sees 2 >= 2, adds one red point and clears the counter and flag. A
				// lone press adds nothing.
				if (multi_judge == true) {
					clickred_b++;
					if (judgedred_b == false) {
						final CountDownTimer scoreCounter = new CountDownTimer(
								judge_time, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
							}

							@Override
							public void onFinish() {
								if (clickred_b >= judge_no) {
									scorered.performClick();
								}
								judgedred_b = false;
								clickred_b = 0;
							}
						};
						// The window timer keeps running after this method returns, and its
						// onFinish runs on the main thread with the handlers.
						scoreCounter.start();
					}
					// Set after the timer starts, so later presses in this window only raise the
					// counter and do not open a second window.
					judgedred_b = true;
					return handled;
				} else {
					scorered.performClick();
					return handled;
				}
			// Key 2 adds turning_points to red and uses the clickred_tb counter, which numpad 6
			// shares.
			case KeyEvent.KEYCODE_2:
				if (multi_judge == true) {
					clickred_tb++;
					if (judgedred_tb == false) {
						final CountDownTimer scoreCounter = new CountDownTimer(
								judge_time, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
							}

							@Override
							public void onFinish() {
								if (clickred_tb >= judge_no) {
									// A new j is declared here because an anonymous class cannot
									// assign the enclosing method's local j.
									int j;
									for (j = 0; j < turning_points; j++) {
										scorered.performClick();
									}
								}
								judgedred_tb = false;
								clickred_tb = 0;
							}
						};
						scoreCounter.start();
					}
					judgedred_tb = true;
					return handled;
				} else {
					for (j = 0; j < turning_points; j++) {
						scorered.performClick();
					}
					return handled;
				}
			// Key 3 adds head_points to red and uses the clickred_h counter and judgedred_h flag.
			case KeyEvent.KEYCODE_3:
				if (multi_judge == true) {
					clickred_h++;
					if (judgedred_h == false) {
						final CountDownTimer scoreCounter = new CountDownTimer(
								judge_time, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
							}

							@Override
							public void onFinish() {
								if (clickred_h >= judge_no) {
									int j;
									for (j = 0; j < head_points; j++) {
										scorered.performClick();
									}
								}
								judgedred_h = false;
								clickred_h = 0;
							}
						};
						scoreCounter.start();
					}
					judgedred_h = true;
					return handled;
				} else {
					for (j = 0; j < head_points; j++) {
						scorered.performClick();
					}
					return handled;
				}
			// Key 4 shares clickred_h and judgedred_h with key 3 and numpad 2. Presses of these
			// keys in one window count together, and the points added come from whichever key
			// opened the window.
			case KeyEvent.KEYCODE_4:
				if (multi_judge == true) {
					clickred_h++;
					if (judgedred_h == false) {
						final CountDownTimer scoreCounter = new CountDownTimer(
								judge_time, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
							}

							@Override
							public void onFinish() {
								if (clickred_h >= judge_no) {
									int j;
									for (j = 0; j < turninghead_points; j++) {
										scorered.performClick();
									}
								}
								judgedred_h = false;
								clickred_h = 0;
							}
						};
						scoreCounter.start();
					}
					judgedred_h = true;
					return handled;
				} else {
					for (j = 0; j < turninghead_points; j++) {
						scorered.performClick();
					}
					return handled;
				}
			// Key 6 is blue's one-point key, handled like key 1.
			case KeyEvent.KEYCODE_6:
				if (multi_judge == true) {
					clickblue_b++;
					if (judgedblue_b == false) {
						final CountDownTimer scoreCounter = new CountDownTimer(
								judge_time, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
							}

							@Override
							public void onFinish() {
								if (clickblue_b >= judge_no) {
									scoreblue.performClick();
								}
								judgedblue_b = false;
								clickblue_b = 0;
							}
						};
						scoreCounter.start();
					}
					judgedblue_b = true;
					return handled;
				} else {
					scoreblue.performClick();
					return handled;
				}
			// Key 7 adds turning_points to blue through clickblue_tb, the counter numpad 9 shares.
			case KeyEvent.KEYCODE_7:
				if (multi_judge == true) {
					clickblue_tb++;
					if (judgedblue_tb == false) {
						final CountDownTimer scoreCounter = new CountDownTimer(
								judge_time, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
							}

							@Override
							public void onFinish() {
								if (clickblue_tb >= judge_no) {
									int j;
									for (j = 0; j < turning_points; j++) {
										scoreblue.performClick();
									}
								}
								judgedblue_tb = false;
								clickblue_tb = 0;
							}
						};
						scoreCounter.start();
					}
					judgedblue_tb = true;
					return handled;
				} else {
					for (j = 0; j < turning_points; j++) {
						scoreblue.performClick();
					}
					return handled;
				}
			// Key 8 adds head_points to blue through clickblue_h, shared with key 9 and numpad
			// divide.
			case KeyEvent.KEYCODE_8:
				if (multi_judge == true) {
					clickblue_h++;
					if (judgedblue_h == false) {
						final CountDownTimer scoreCounter = new CountDownTimer(
								judge_time, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
							}

							@Override
							public void onFinish() {
								if (clickblue_h >= judge_no) {
									int j;
									for (j = 0; j < head_points; j++) {
										scoreblue.performClick();
									}
								}
								judgedblue_h = false;
								clickblue_h = 0;
							}
						};
						scoreCounter.start();
					}
					judgedblue_h = true;
					return handled;
				} else {
					for (j = 0; j < head_points; j++) {
						scoreblue.performClick();
					}
					return handled;
				}
			// Key 9 adds turninghead_points to blue but counts in the same clickblue_h window as
			// key 8, so the first key pressed in a window decides the points.
			case KeyEvent.KEYCODE_9:
				if (multi_judge == true) {
					clickblue_h++;
					if (judgedblue_h == false) {
						final CountDownTimer scoreCounter = new CountDownTimer(
								judge_time, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
							}

							@Override
							public void onFinish() {
								if (clickblue_h >= judge_no) {
									int j;
									for (j = 0; j < turninghead_points; j++) {
										scoreblue.performClick();
									}
								}
								judgedblue_h = false;
								clickblue_h = 0;
							}
						};
						scoreCounter.start();
					}
					judgedblue_h = true;
					return handled;
				} else {
					for (j = 0; j < turninghead_points; j++) {
						scoreblue.performClick();
					}
					return handled;
				}

			// penalites
			case KeyEvent.KEYCODE_O:
				// O gives red a warning. Warnings, deductions and penalty keys are gated by
				// judge_warnings in multi-judge mode.
				if ((multi_judge == false)
						| (multi_judge && judge_warnings == true)) {
					red_penalty.performClick();
				}
				return handled;
			// Forward-delete gives blue a warning; holding it removes one instead, see onKeyDown.
			case KeyEvent.KEYCODE_FORWARD_DEL:
				if ((multi_judge == false)
						| (multi_judge && judge_warnings == true)) {
					blue_penalty.performClick();
				}
				return handled;
			// point deduction
			case KeyEvent.KEYCODE_Z:
				// Z and X deduct one point from red and blue through the score long-press
				// handlers.
				if ((multi_judge == false)
						| (multi_judge && judge_warnings == true)) {
					scorered.performLongClick();
				}
				return handled;
			case KeyEvent.KEYCODE_X:
				if ((multi_judge == false)
						| (multi_judge && judge_warnings == true)) {
					scoreblue.performLongClick();
				}
				return handled;
			// Numpad 1 gives red a warning, like O; holding it removes one.
			case KeyEvent.KEYCODE_NUMPAD_1:
				if ((multi_judge == false)
						| (multi_judge && judge_warnings == true)) {
					red_penalty.performClick();
				}
				return handled;
			// P gives blue a warning, like forward-delete.
			case KeyEvent.KEYCODE_P:
				if ((multi_judge == false)
						| (multi_judge && judge_warnings == true)) {
					blue_penalty.performClick();
				}
				return handled;
			// score
			case KeyEvent.KEYCODE_NUMPAD_6:
				// Numpad 6 adds turning_points to red through the same counter as key 2.
				if (multi_judge == true) {
					clickred_tb++;
					if (judgedred_tb == false) {
						final CountDownTimer scoreCounter = new CountDownTimer(
								judge_time, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
							}

							@Override
							public void onFinish() {
								if (clickred_tb >= judge_no) {
									int j;
									for (j = 0; j < turning_points; j++) {
										scorered.performClick();
									}
								}
								judgedred_tb = false;
								clickred_tb = 0;
							}
						};
						scoreCounter.start();
					}
					judgedred_tb = true;
					return handled;
				} else {
					for (j = 0; j < turning_points; j++) {
						scorered.performClick();
					}
					return handled;
				}
			// Numpad 2 adds head_points to red and shares the clickred_h window with keys 3 and 4.
			case KeyEvent.KEYCODE_NUMPAD_2:
				if (multi_judge == true) {
					clickred_h++;
					if (judgedred_h == false) {
						final CountDownTimer scoreCounter = new CountDownTimer(
								judge_time, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
							}

							@Override
							public void onFinish() {
								if (clickred_h >= judge_no) {
									int j;
									for (j = 0; j < head_points; j++) {
										scorered.performClick();
									}
								}
								judgedred_h = false;
								clickred_h = 0;
							}
						};
						scoreCounter.start();
					}
					judgedred_h = true;
					return handled;
				} else {
					for (j = 0; j < head_points; j++) {
						scorered.performClick();
					}
					return handled;
				}
			// Numpad 3 adds one red point through the same counter as key 1.
			case KeyEvent.KEYCODE_NUMPAD_3:
				if (multi_judge == true) {
					clickred_b++;
					if (judgedred_b == false) {
						final CountDownTimer scoreCounter = new CountDownTimer(
								judge_time, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
							}

							@Override
							public void onFinish() {
								if (clickred_b >= judge_no) {
									scorered.performClick();
								}
								judgedred_b = false;
								clickred_b = 0;
							}
						};
						scoreCounter.start();
					}
					judgedred_b = true;
					return handled;
				} else {
					scorered.performClick();
					return handled;
				}

			// Numpad divide adds head_points to blue and shares the clickblue_h window with keys 8
			// and 9.
			case KeyEvent.KEYCODE_NUMPAD_DIVIDE:
				if (multi_judge == true) {
					clickblue_h++;
					if (judgedblue_h == false) {
						final CountDownTimer scoreCounter = new CountDownTimer(
								judge_time, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
							}

							@Override
							public void onFinish() {
								if (clickblue_h >= judge_no) {
									int j;
									for (j = 0; j < head_points; j++) {
										scoreblue.performClick();
									}
								}
								judgedblue_h = false;
								clickblue_h = 0;
							}
						};
						scoreCounter.start();
					}
					judgedblue_h = true;
					return handled;
				} else {
					for (j = 0; j < head_points; j++) {
						scoreblue.performClick();
					}
					return handled;
				}
			// Numpad multiply adds one blue point through the same counter as key 6.
			case KeyEvent.KEYCODE_NUMPAD_MULTIPLY:
				if (multi_judge == true) {
					clickblue_b++;
					if (judgedblue_b == false) {
						final CountDownTimer scoreCounter = new CountDownTimer(
								judge_time, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
							}

							@Override
							public void onFinish() {
								if (clickblue_b >= judge_no) {
									scoreblue.performClick();
								}
								judgedblue_b = false;
								clickblue_b = 0;
							}
						};
						scoreCounter.start();
					}
					judgedblue_b = true;
					return handled;
				} else {
					scoreblue.performClick();
					return handled;
				}
			// Numpad 9 adds turning_points to blue through the same counter as key 7.
			case KeyEvent.KEYCODE_NUMPAD_9:
				if (multi_judge == true) {
					clickblue_tb++;
					if (judgedblue_tb == false) {
						final CountDownTimer scoreCounter = new CountDownTimer(
								judge_time, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
							}

							@Override
							public void onFinish() {
								if (clickblue_tb >= judge_no) {
									int j;
									for (j = 0; j < turning_points; j++) {
										scoreblue.performClick();
									}
								}
								judgedblue_tb = false;
								clickblue_tb = 0;
							}
						};
						scoreCounter.start();
					}
					judgedblue_tb = true;
					return handled;
				} else {
					for (j = 0; j < turning_points; j++) {
						scoreblue.performClick();
					}
					return handled;
				}
			// Numpad 5 acts like a tap on the clock: start, pause or resume. Clock and reset keys
			// are gated by judge_control in multi-judge mode.
			case KeyEvent.KEYCODE_NUMPAD_5:
				if ((multi_judge == false)
						| (multi_judge && judge_control == true)) {
					this.timer.performClick();
				}
				return handled;
			// Numpad 8 acts like a long press on the clock, resetting it to the full length.
			case KeyEvent.KEYCODE_NUMPAD_8:
				if ((multi_judge == false)
						| (multi_judge && judge_control == true)) {
					this.timer.performLongClick();
				}
				return handled;
			// Numpad 7 runs the full match reset.
			case KeyEvent.KEYCODE_NUMPAD_7:
				if ((multi_judge == false)
						| (multi_judge && judge_control == true)) {
					resetmatch();
				}
				return handled;
			// Numpad 4 toggles between round and break length, with the same steps as the options
			// dialog entry.
			case KeyEvent.KEYCODE_NUMPAD_4:
				if ((multi_judge == false)
						| (multi_judge && judge_control == true)) {
					if (onbreak == false) {
						enabled = false;
						matchtime = Integer.parseInt(prefs.getString("round_timePref",
								"3")) * 60000;
						aCounter.cancel();
						paused = false;
						time = matchtime;
						seconds = matchtime / 1000;
						minutes = seconds / 60;
						seconds = seconds % 60;
						timer.setText(String.format("%d:%02d", minutes, seconds));
						onbreak = true;
					} else {
						enabled = false;
						matchtime = breaktime;
						aCounter.cancel();
						paused = false;
						time = matchtime;
						seconds = breaktime / 1000;
						minutes = seconds / 60;
						seconds = seconds % 60;
						timer.setText(String.format("%d:%02d", minutes, seconds));
						onbreak = false;
					}
				}
				return handled;

			// S is the letter twin of numpad 5, T of numpad 8, R of numpad 7 and B of numpad 4.
			case KeyEvent.KEYCODE_S:
				if ((multi_judge == false)
						| (multi_judge && judge_control == true)) {
					this.timer.performClick();
				}
				return handled;
			case KeyEvent.KEYCODE_T:
				if ((multi_judge == false)
						| (multi_judge && judge_control == true)) {
					this.timer.performLongClick();
				}
				return handled;
			case KeyEvent.KEYCODE_R:
				if ((multi_judge == false)
						| (multi_judge && judge_control == true)) {
					resetmatch();
				}
				return handled;
			case KeyEvent.KEYCODE_B:
				if ((multi_judge == false)
						| (multi_judge && judge_control == true)) {
					if (onbreak == false) {
						enabled = false;
						matchtime = Integer.parseInt(prefs.getString("round_timePref",
								"3")) * 60000;
						aCounter.cancel();
						paused = false;
						time = matchtime;
						seconds = matchtime / 1000;
						minutes = seconds / 60;
						seconds = seconds % 60;
						timer.setText(String.format("%d:%02d", minutes, seconds));
						onbreak = true;
					} else {
						enabled = false;
						matchtime = breaktime;
						aCounter.cancel();
						paused = false;
						time = matchtime;
						seconds = breaktime / 1000;
						minutes = seconds / 60;
						seconds = seconds % 60;
						timer.setText(String.format("%d:%02d", minutes, seconds));
						onbreak = false;
					}
				}
				return handled;

			// Back stops the clock before finishing, so no tick or bell arrives afterwards from
			// the running timer.
			case KeyEvent.KEYCODE_BACK:
				enabled = false;
				aCounter.cancel();
				paused = false;
				finish();
				return handled;
			default:
			}
		}
		// Cleared on every release that is not handled above, including the release that follows a
		// long press.
		longpress = false;
		return false;
	}
}
