/*
 * Shows a contact form prefilled from the "USER_DETAIL" preferences and AbsConstants.email_ID,
 * with tappable phone and email links. Submit checks the fields in order and stops at the first
 * failure, then checks the network. If both pass, it fills the placeholders of the
 * R.string.Contact template on a background thread and sends it with
 * MainCallaroAPI.ContactUsSubmit. The thread reports back only through messageHandler: code 1 for
 * success and code 2 for any failure. The handler then dismisses the progress dialog and either
 * closes the screen or shows an error dialog.
 */
package com.evronia.digital.tv;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evronia.constants.AbsConstants;
import com.callaro.dto.MainCallaroAPI;
import com.callaro.gson.ContactUsRootObject;

import java.net.URLEncoder;
import java.util.regex.Matcher;

public class ContactUs extends AppCompatActivity implements View.OnClickListener, DialogInterface.OnClickListener {

	/**
	 * Read in onCreate and falls back to "0" when no login is stored.
	 */
	String userId;
	private String fullName, mobileNo;
	private TextView mainHeader;
	private ImageView menu_img;

	// EditText
	EditText editBoxName, editBoxAddress, editBoxPhoneno, editBoxEmailID,
			editBoxDescription;
	// TextView
	private TextView emailid, phoneno;

	// ImageView
	ImageView Submit;

	/**
	 * Created just before the worker thread starts; messageHandler dismisses it, so it must
	 * already be set when a result message arrives.
	 */
	ProgressDialog progressDialog;

	AlertDialog msgPopUp;

	/**
	 * Submit returns without a dialog of its own when these checks fail, so any message for those
	 * cases has to come from ValidateInputs.
	 */
	ValidateInputs validate = new ValidateInputs();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactus);
		// Missing keys give "0" for the user id and "" for the name and mobile number, so the
		// matching boxes start empty.
		SharedPreferences getLoginDetail = getSharedPreferences("USER_DETAIL", MODE_PRIVATE);
		userId = getLoginDetail.getString("USERID", "0");
		fullName = getLoginDetail.getString("fullName", "");
		mobileNo = getLoginDetail.getString("MOBILENO", "");

		// Must run after setContentView, because it looks up views in that layout.
		initview();
	}

	private void initview() {
		
		AbsConstants.createActionBar(this);

		menu_img = (ImageView) findViewById(R.id.menu_img);
		menu_img.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				 Intent i = new Intent(getApplicationContext(), MainActivity.class);
		           // CLEAR_TOP removes any activities above an existing MainActivity in the task;
		           // finish also ends this screen if it is not among them.
		           i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		           startActivity(i);
				ContactUs.this.finish();
			}
		});
		mainHeader = (TextView) findViewById(R.id.top_txt);
		mainHeader.setText(AbsConstants.headerText);
		mainHeader.setVisibility(View.VISIBLE);

		// EditText
		editBoxName = (EditText) findViewById(R.id.editboxName);
		editBoxName.setText(fullName);
		editBoxAddress = (EditText) findViewById(R.id.editboxAddress);
		editBoxPhoneno = (EditText) findViewById(R.id.editboxPhone);
		editBoxPhoneno.setText(mobileNo);
		editBoxEmailID = (EditText) findViewById(R.id.editboxEmail);
		editBoxEmailID.setText(AbsConstants.email_ID);
		editBoxDescription = (EditText) findViewById(R.id.editboxDescription);

		// TextView
		phoneno = (TextView) findViewById(R.id.txtviewPhoneno);
		phoneno.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent callIntent = new Intent(Intent.ACTION_DIAL);
				// ACTION_DIAL opens the dialer with the shown number filled in, but does not place
				// the call.
				callIntent.setData(Uri.parse("tel:" + phoneno.getText().toString()));
				startActivity(callIntent);
			}
		});

		emailid = (TextView) findViewById(R.id.txtviewEmailID);
		emailid.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[] { "contact@operator.example" });
				emailIntent.putExtra(Intent.EXTRA_SUBJECT,"ABS Play Android App Feedback");
				// The chooser lets the user pick an email app; its title is empty.
				startActivity(Intent.createChooser(emailIntent, ""));

			}
		});
		Submit = (ImageView) findViewById(R.id.butSubmit);
		Submit.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Only an exactly empty name is rejected; a name made only of spaces passes.
				if (editBoxName.getText().toString().equals(null) || editBoxName.getText().toString().equals("")) { 
					msgPopUp = new AlertDialog.Builder(ContactUs.this).create();
					msgPopUp.setTitle("Info");
					msgPopUp.setMessage("Please input your Name!");
					msgPopUp.setCancelable(true);

					msgPopUp.setButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					msgPopUp.show();

				} else if (!validate.ValidatePhone(editBoxPhoneno.getText().toString(), ContactUs.this)) {
					return;

				} else if (!validate.ValidateEmailID(editBoxEmailID.getText().toString(), ContactUs.this)) {
					return;

				} else if (editBoxDescription.getText().toString().equals(null) || editBoxDescription.getText().toString().equals("")) {
					msgPopUp = new AlertDialog.Builder(ContactUs.this).create();
					msgPopUp.setTitle("Info");
					msgPopUp.setMessage("Please input the Description!");
					msgPopUp.setCancelable(true);

					msgPopUp.setButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					msgPopUp.show();
				}

				else {
					// The network is checked only after every field passes, so a form with field
					// errors never reaches this dialog.
					if (!AbsConstants.isNetWorkAvailable(ContactUs.this)) {
						msgPopUp = new AlertDialog.Builder(ContactUs.this).create();
						msgPopUp.setTitle("Info");
						msgPopUp.setMessage("Please check the internet connection!");
						msgPopUp.setCancelable(true);

						msgPopUp.setButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
						// Returning true consumes every key while this dialog is showing; only
						// Back does anything, which is to cancel it.
						msgPopUp.setOnKeyListener(new DialogInterface.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
								if (keyCode == KeyEvent.KEYCODE_BACK) {
									// To dismiss the dialog when the back-button is pressed.
									dialog.cancel();
								}
								// Otherwise, do nothing else
								return true;
							}
						});
						msgPopUp.show();

					} else {
						// Cancelling the progress dialog does not stop the worker thread; the
						// handler still dismisses the dialog when the result arrives.
						progressDialog = ProgressDialog.show(ContactUs.this, "", "Loading......");
						progressDialog.setCancelable(true);
						// The request runs off the main thread, since Android does not allow
						// network calls on it.
						new Thread() {
							public void run() {
								try {
									MainCallaroAPI callaroAPI = new MainCallaroAPI();
									String contactsubmitxml = getResources().getString(R.string.Contact);
									// replaceAll takes a regex and a replacement string. Each
									// value is URL-encoded, so "Pay $5" reaches the server exactly
									// as typed, and quoteReplacement keeps the result literal.
									contactsubmitxml = contactsubmitxml.replaceAll("<USERID>", AbsConstants.userID);
									// URLEncoder uses form encoding, so a name "A B" becomes "A+B"
									// before it is inserted.
									contactsubmitxml = contactsubmitxml.replaceAll("<NAME>", Matcher.quoteReplacement(URLEncoder.encode(editBoxName.getText()
											.toString(), "UTF-8")));
									contactsubmitxml = contactsubmitxml.replaceAll("<ADDRESS>", Matcher.quoteReplacement(URLEncoder.encode(editBoxAddress.getText()
											.toString(), "UTF-8")));
									contactsubmitxml = contactsubmitxml.replaceAll("<PHONE>", Matcher.quoteReplacement(URLEncoder.encode(editBoxPhoneno.getText()
											.toString(), "UTF-8")));
									contactsubmitxml = contactsubmitxml.replaceAll("<EMAILID>", Matcher.quoteReplacement(URLEncoder.encode(editBoxEmailID
											.getText().toString(), "UTF-8")));
									contactsubmitxml = contactsubmitxml.replaceAll("<DESCRIPTION>",
											Matcher.quoteReplacement(URLEncoder.encode(editBoxDescription.getText().toString(), "UTF-8")));

									Object contactUsRootObject = callaroAPI.ContactUsSubmit(contactsubmitxml, getApplicationContext());
									// Code 1 is posted when the reply carries the success message.
									// Any other message, or a reply that can't be read, posts code 2.
									try {
										// The match is exact and case-sensitive, so any other
										// wording of the message counts as failure.
										if (((ContactUsRootObject) contactUsRootObject).getoperatorcontactrequest.response.message.equals("Successfully Registered")) {

											Message msg = new Message();
											msg.what = 1;
											// sendMessage queues the result on the handler's
											// thread, so the worker never touches the UI itself.
											messageHandler.sendMessage(msg);
										} else {
											Message msg = new Message();
											msg.what = 2;
											messageHandler.sendMessage(msg);
										}
									} catch (Exception e) {
										Message msg = new Message();
										msg.what = 2;
										messageHandler.sendMessage(msg);
									}

								} catch (Exception e) {
									Message msg = new Message();
									msg.what = 2;
									messageHandler.sendMessage(msg);
								}
							}
						}.start();
					}
				}
			}
		});

	}

	/**
	 * Created as a field with no Looper argument, so it is bound to the thread that builds the
	 * activity, the main thread. This lets handleMessage show toasts and dialogs.
	 */
	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Runs for both result codes, so the spinner is removed before the result is shown.
			progressDialog.dismiss();
			if (msg.what == 1) {
				Toast.makeText(ContactUs.this, "Submitted successfully", Toast.LENGTH_SHORT).show();
				// On success the activity closes right after showing the toast.
				finish();
				try {
					finalize();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			if (msg.what == 2) {

				// The Ok button's listener does nothing; the dialog just closes and the user stays
				// on the form to try again.
				new AlertDialog.Builder(ContactUs.this)
						.setTitle("ABS")
						.setMessage("An error has occured, Please try after some time")
						.setNeutralButton("Ok", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {

							}
						}).show();
			}

		}
	};

	/**
	 * Required by View.OnClickListener; the views here use their own anonymous listeners, and this
	 * body does nothing.
	 */
	public void onClick(View v) {

	}

	/**
	 * Required by DialogInterface.OnClickListener; the dialogs here pass their own listeners, and
	 * this body does nothing.
	 */
	public void onClick(DialogInterface dialog, int which) {

	}

}
