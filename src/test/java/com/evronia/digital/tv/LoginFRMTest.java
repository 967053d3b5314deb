/*
 * Checks the login screen's validation and the server's refusal of a wrong password. A good login
 * stores the user in preferences and AbsConstants. SELECTEDCLASS decides what follows: "LiveTv"
 * starts live TV, while an empty value just finishes the screen.
 */
package com.evronia.digital.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.evronia.constants.AbsConstants;

import org.junit.Test;

/** Login checks its fields, shows the server's refusal, stores the user and goes on to live TV. */
public class LoginFRMTest extends AppTest {

	/**
	 * Fills both fields and taps login; the asserts that follow check the result.
	 */
	private static void submit(LoginFRM login, String name, String password) {
		((EditText) login.findViewById(R.id.editUserName)).setText(name);
		((EditText) login.findViewById(R.id.editPassword)).setText(password);
		login.findViewById(R.id.btnLogin).performClick();
	}

	@Test
	public void loginStoresTheUserAndGoesOnToLiveTv() throws Exception {
		logOut();
		AbsConstants.SELECTEDCLASS = "LiveTv";
		LoginFRM login = start(LoginFRM.class);
		// A name made only of a space is rejected as empty.
		submit(login, " ", "anna123");
		waitForAlert("Username can't be empty");
		submit(login, "anna", "");
		waitForAlert("Password can't be empty");
		submit(login, "anna", "wrong");
		waitForAlert("Invalid username or password");
		// A refused login leaves the user id at "0".
		assertEquals("0", AbsConstants.userID);

		submit(login, "anna", "anna123");
		assertEquals(LiveTvFRM.class.getName(), waitForStart(login).getComponent().getClassName());
		assertTrue(login.isFinishing());
		// The user's details live in the private "USER_DETAIL" preferences under these keys.
		SharedPreferences user = login.getSharedPreferences("USER_DETAIL", Context.MODE_PRIVATE);
		assertEquals("1001", user.getString("USERID", null));
		assertEquals("Anna Berg", user.getString("fullName", null));
		assertEquals("9876543210", user.getString("MOBILENO", null));
		assertEquals("1001", AbsConstants.userID);
		assertEquals("anna@example.com", AbsConstants.email_ID);
	}

	@Test
	public void loginFromElsewhereGoesBack() throws Exception {
		logOut();
		// With no target screen, a good login should finish and start nothing.
		AbsConstants.SELECTEDCLASS = "";
		LoginFRM login = start(LoginFRM.class);
		submit(login, "ravi", "ravi123");
		waitFor("finish", () -> login.isFinishing());
		assertEquals("1002", AbsConstants.userID);
		assertEquals(null, org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
	}
}
