package com.evronia.digital.tv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Patterns;

/**
 * Form checks: each shows its own message and returns false on a bad value.
 */
public class ValidateInputs {

	// digits with an optional leading +, 7 to 15 of them
	public boolean ValidatePhone(String phone, Context context) {
		if (phone.matches("\\+?[0-9]{7,15}"))
			return true;
		showMessage(context, "Please input a valid Phone Number!");
		return false;
	}

	public boolean ValidateEmailID(String email, Context context) {
		if (Patterns.EMAIL_ADDRESS.matcher(email).matches())
			return true;
		showMessage(context, "Please input a valid Email ID!");
		return false;
	}

	private void showMessage(Context context, String message) {
		new AlertDialog.Builder(context).setTitle("Info").setMessage(message)
				.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).show();
	}
}
