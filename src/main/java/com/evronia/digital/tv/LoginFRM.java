/*
 * Logs a user in. onClick reads both fields, shows a progress dialog and calls loginAPI on a
 * worker thread. The result goes through mHandler to updateResultsInUi on the main thread, which
 * closes the dialog and then either shows a message or stores the user. A stored login sets
 * AbsConstants.userID and email_ID. AbsConstants.SELECTEDCLASS decides whether live TV opens next.
 */
package com.evronia.digital.tv;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.callaro.dto.MainCallaroAPI;
import com.callaro.gson.User;
import com.callaro.gson.UserprofileRootObject;
import com.evronia.constants.AbsConstants;

/**
 * Login screen. A good login is stored in the USER_DETAIL prefs; the user then goes on to live TV
 * when that is where they were heading, else back.
 */
public class LoginFRM extends AppCompatActivity implements View.OnClickListener {

	private EditText editUserName, editPassword;
	private ProgressDialog progressDialog;
	/**
	 * Created with the activity on the main thread, so every Runnable posted to it runs on the UI
	 * thread, where the dialog and alerts may be touched.
	 */
	final Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// The header and menu views looked up next live in the bar that createActionBar puts up,
		// so this call must come first.
		AbsConstants.createActionBar(this);
		TextView mainHeader = (TextView) findViewById(R.id.top_txt);
		mainHeader.setText("Login");
		mainHeader.setVisibility(View.VISIBLE);
		ImageView menu_img = (ImageView) findViewById(R.id.menu_img);
		menu_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), MainActivity.class);
				// If MainActivity is already on the back stack, the screens above it are cleared,
				// so the home button returns home instead of stacking another copy.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}
		});

		editUserName = (EditText) findViewById(R.id.editUserName);
		editPassword = (EditText) findViewById(R.id.editPassword);
		findViewById(R.id.btnLogin).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both texts are read here on the main thread before the worker starts, because the worker
		// must not touch views.
		final String userName = editUserName.getText().toString();
		final String password = editPassword.getText().toString();
		// Only updateResultsInUi dismisses this dialog, and every path of the worker ends by
		// posting to it.
		progressDialog = ProgressDialog.show(this, "", "Loading......");
		new Thread() {
			public void run() {
				Object result;
				try {
					result = new MainCallaroAPI().loginAPI(getResources().getString(R.string.fetchLogin),
							userName, password, 0);
				} catch (Exception e) {
					// Any failure of the call becomes a null result, which the UI reports as a
					// network error.
					e.printStackTrace();
					result = null;
				}
				// A final copy, so the posted Runnable can capture the result.
				final Object loginResult = result;
				mHandler.post(new Runnable() {
					public void run() {
						updateResultsInUi(loginResult);
					}
				});
			}
		}.start();
	}

	/**
	 * A String is the form's own message, null a failed request, else the server's user profile.
	 */
	private void updateResultsInUi(Object result) {
		progressDialog.dismiss();
		if (result == null) {
			showMessage("A Network error has occured. Please try after some time!");
			return;
		}
		if (result instanceof String) {
			showMessage((String) result);
			return;
		}
		// Any non-null result that is not a String is taken to be a UserprofileRootObject.
		User user = ((UserprofileRootObject) result).userprofile.user;
		// A missing or empty userid means the server refused the login, and its own message is
		// shown instead.
		if (user.userid == null || user.userid.length() == 0) {
			showMessage(user.message);
			return;
		}
		// commit writes at once; TvGuideApp reads USERID from these prefs on the next start to
		// restore userID.
		getSharedPreferences("USER_DETAIL", Context.MODE_PRIVATE).edit().putString("USERID", user.userid)
				.putString("fullName", user.name).putString("MOBILENO", user.mobile).commit();
		AbsConstants.userID = user.userid;
		AbsConstants.email_ID = user.email;
		// Live TV opens only when SELECTEDCLASS says the user came from there; otherwise finish
		// simply returns to the previous screen.
		if ("LiveTv".equals(AbsConstants.SELECTEDCLASS)) {
			AbsConstants.headerText = "Live TV";
			startActivity(new Intent(getApplicationContext(), LiveTvFRM.class));
		}
		finish();
	}

	/**
	 * The Ok button adds no action of its own; the dialog closes by itself when it is pressed.
	 */
	private void showMessage(String message) {
		new AlertDialog.Builder(this).setTitle("Info").setMessage(message)
				.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}
}
