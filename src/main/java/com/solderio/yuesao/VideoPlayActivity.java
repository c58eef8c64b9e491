/*
 * Plays the video at the "url" extra in a SurfaceView. The MediaPlayer is prepared asynchronously.
 * onPrepared hides the spinner, sizes the seek bar to the duration and only then wires the play
 * button and seek bar, so neither can touch the player before it is ready. A Runnable on the
 * Handler pushes the current position to the seek bar every 500 ms until onDestroy removes it and
 * releases the player.
 */
package com.solderio.yuesao;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.solderio.beijing.R;

/**
 * 月嫂视频：MediaPlayer 播放 url，准备好后才可暂停和拖动
 */
public class VideoPlayActivity extends Activity implements SurfaceHolder.Callback {
	private SurfaceView mSurfaceView;
	private ProgressBar pb;
	private ImageView play;
	private SeekBar seekbar;
	private MediaPlayer mediaPlayer;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoplay_activity);
		mSurfaceView = (SurfaceView) findViewById(R.id.mSurfaceView);
		pb = (ProgressBar) findViewById(R.id.pb);
		play = (ImageView) findViewById(R.id.play);
		seekbar = (SeekBar) findViewById(R.id.seekbar);
		mSurfaceView.getHolder().addCallback(this);
		findViewById(R.id.back).setOnClickListener(onClickListener);

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				pb.setVisibility(View.GONE);
				// Duration and progress are both in milliseconds, so positions map one to one onto
				// the bar.
				seekbar.setMax(mp.getDuration());
				seekbar.setOnSeekBarChangeListener(seekBarChangeListener);
				play.setOnClickListener(onClickListener);
				mp.start();
				play.setImageResource(R.drawable.movie_stop_bt);
				handler.post(updateSeekbar);
			}
		});
		try {
			mediaPlayer.setDataSource(getIntent().getStringExtra("url"));
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			// If the source cannot be set, prepareAsync is skipped and onPrepared never runs, so
			// the spinner stays and play and seek stay unwired.
			e.printStackTrace();
		}
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.play:
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					play.setImageResource(R.drawable.movie_play_bt);
				} else {
					mediaPlayer.start();
					play.setImageResource(R.drawable.movie_stop_bt);
				}
				break;
			case R.id.back:
				finish();
				break;
			default:
				break;
			}
		}
	};

	private Runnable updateSeekbar = new Runnable() {
		@Override
		public void run() {
			seekbar.setProgress(mediaPlayer.getCurrentPosition());
			// Reschedules itself, so the loop runs until removeCallbacks in onDestroy.
			handler.postDelayed(this, 500);
		}
	};

	private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Only user drags seek; the setProgress calls from updateSeekbar also arrive here and
			// must not seek.
			if (fromUser) {
				mediaPlayer.seekTo(progress);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	};

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The player draws its frames into this surface once it exists.
		mediaPlayer.setDisplay(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	protected void onDestroy() {
		// The callbacks are removed first, so updateSeekbar cannot query a released player.
		handler.removeCallbacks(updateSeekbar);
		mediaPlayer.release();
		super.onDestroy();
	}
}
