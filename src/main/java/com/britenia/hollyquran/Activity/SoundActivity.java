/*
 * Builds a reciter spinner and a sura spinner from string arrays and plays the file for the chosen
 * pair through one MediaPlayer, which is reset for each new choice. play() forms the URL and
 * prepares it asynchronously. onPrepared starts playback, writes a listening row to SQL_DB and
 * starts updateProgress, which posts itself again on the main handler every second until onDestroy
 * removes it. The play button pauses and resumes only once a file is prepared. Dragging the
 * SeekBar halts the updates until the seek completes.
 */
package com.britenia.hollyquran.Activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.britenia.hollyquran.Database.SQL_DB;
import com.britenia.hollyquran.HellperClass.SaveSettings;
import com.britenia.hollyquran.HellperClass.Utilities;
import com.britenia.hollyquran.R;

import java.io.IOException;
import java.util.Locale;

/**
 * Plays a sura in a reciter's voice from the server. The extras recites_name_extra and recites_aya
 * are the reciter's and the sura's indexes as strings; without them the first of each plays.
 */
public class SoundActivity extends AppCompatActivity {

    /**
     * One player lives for the whole activity: play() resets it for each new file and onDestroy
     * releases it.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Utilities utilities = new Utilities();
    private Spinner spReciter, spSura;
    private Button btnPlay;
    private SeekBar seekBar;
    private TextView tvElapsed, tvTotal;
    /**
     * folders is read with the same index as reciters, so both arrays must list the reciters in
     * the same order.
     */
    private String[] reciters, folders, suras;
    /**
     * Holds the URL the player was last given; play() skips a choice that equals it.
     */
    private String url;
    /**
     * Set to true only in onPrepared and cleared for each new file, so the play button never
     * starts a player that is still preparing.
     */
    private boolean prepared;

    /**
     * Moves the SeekBar and the time labels with the player, once a second.
     */
    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            // While playback is paused the labels and bar stay as they are, but the loop keeps
            // posting itself.
            if (mediaPlayer.isPlaying()) {
                tvElapsed.setText(utilities.milliSecondsToTimer(mediaPlayer.getCurrentPosition()));
                tvTotal.setText(utilities.milliSecondsToTimer(mediaPlayer.getDuration()));
                seekBar.setProgress(utilities.getProgressPercentage(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration()));
            }
            // Posting from inside run keeps a single chain of updates alive for as long as the
            // activity lives.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SaveSettings.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound);

        spReciter = findViewById(R.id.sp_reciter);
        spSura = findViewById(R.id.sp_sura);
        btnPlay = findViewById(R.id.btn_play);
        seekBar = findViewById(R.id.seek_bar);
        tvElapsed = findViewById(R.id.tv_elapsed);
        tvTotal = findViewById(R.id.tv_total);

        reciters = getResources().getStringArray(R.array.reciters);
        folders = getResources().getStringArray(R.array.reciter_folders);
        suras = getResources().getStringArray(R.array.ayaList);
        spReciter.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, reciters));
        spSura.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, suras));

        Intent intent = getIntent();
        String reciter = intent.getStringExtra("recites_name_extra");
        String sura = intent.getStringExtra("recites_aya");
        // Each extra, when present, must be a decimal integer within its spinner's range, because
        // Integer.parseInt throws on anything else.
        spReciter.setSelection(reciter == null ? 0 : Integer.parseInt(reciter));
        spSura.setSelection(sura == null ? 0 : Integer.parseInt(sura));

        // One listener serves both spinners, since a change in either one means a different file.
        AdapterView.OnItemSelectedListener playSelected = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                play();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        spReciter.setOnItemSelectedListener(playSelected);
        spSura.setOnItemSelectedListener(playSelected);

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
                btnPlay.setText(R.string.pause);
                // The row stores the reciter's name and both spinner positions as strings, the
                // same form in which recites_name_extra and recites_aya are parsed in onCreate.
                int reciter = spReciter.getSelectedItemPosition();
                int sura = spSura.getSelectedItemPosition();
                // The sura name is the id, so each sura keeps one listening row.
                new SQL_DB(SoundActivity.this).insertSoundHistory(suras[sura], suras[sura], reciters[reciter],
                        String.valueOf(reciter), String.valueOf(sura));
                followPlayer();
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause is checked first. A prepared player that is not playing is started again,
                // and a press while the file is still preparing does nothing.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    btnPlay.setText(R.string.play);
                } else if (prepared) {
                    mediaPlayer.start();
                    btnPlay.setText(R.string.pause);
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Without this, the once-a-second update would move the bar under the user's
                // finger.
                handler.removeCallbacks(updateProgress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // progressToTimer turns the bar position into milliseconds of the track for
                // seekTo; the updates resume in onSeekComplete.
                mediaPlayer.seekTo(utilities.progressToTimer(seekBar.getProgress(), mediaPlayer.getDuration()));
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                followPlayer();
            }
        });
        // Starts the first file here, which sets url; the spinners' later callback for the same
        // choice then returns early in play().
        play();
    }

    private void followPlayer() {
        // Pending posts are removed first, because run() posts itself again and two chains would
        // otherwise update twice a second.
        handler.removeCallbacks(updateProgress);
        updateProgress.run();
    }

    /**
     * Plays the reciter and sura that the spinners show, from server + folder + 001.mp3 and so on.
     * The spinners also report the selection made in onCreate, which is not started again.
     */
    private void play() {
        // For example, reciter folder f with the third sura, at position 2, gives server + f +
        // "003.mp3". Locale.US keeps the digits ASCII in every locale.
        String chosen = getString(R.string.server) + folders[spReciter.getSelectedItemPosition()]
                + String.format(Locale.US, "%03d.mp3", spSura.getSelectedItemPosition() + 1);
        if (chosen.equals(url)) {
            return;
        }
        url = chosen;
        prepared = false;
        btnPlay.setText(R.string.play);
        // reset returns the player to idle so that setDataSource may be called again, whatever
        // state the previous file left it in.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // On failure the player has no source and prepared stays false, so the play button
            // does nothing until another choice is made.
            Log.e("SoundActivity", "Can't play " + url, e);
        }
    }

    @Override
    protected void onDestroy() {
        // The callbacks are removed before release, so updateProgress never queries a released
        // player.
        handler.removeCallbacks(updateProgress);
        mediaPlayer.release();
        super.onDestroy();
    }
}
