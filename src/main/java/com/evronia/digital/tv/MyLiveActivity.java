/*
 * Plays AbsConstants.liveStreamLink in a VideoView with the standard media controls; the calling
 * screen must set that link before starting this one.
 */
package com.evronia.digital.tv;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.evronia.constants.AbsConstants;

/**
 * Plays the stream of the channel chosen on the live TV screen.
 */
public class MyLiveActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylive);
		VideoView videoView = (VideoView) findViewById(R.id.liveVideo);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(Uri.parse(AbsConstants.liveStreamLink));
		videoView.start();
	}
}
