/*
 * Drives the ContactUs form. The first test submits with one bad field at a time, so each check's
 * message appears in turn: name, phone, email, description. A full form must then reach
 * ListingsServer.contacts unchanged. The other tests cover a refused description, a stopped
 * server, and the phone and email labels that launch the dial and send apps.
 */
package com.evronia.digital.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.evronia.stub.ListingsServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The form is checked field by field in order, then reaches the server. */
public class ContactUsTest extends AppTest {

	private static void set(ContactUs form, int id, String value) {
		((EditText) form.findViewById(id)).setText(value);
	}

	@Test
	public void formIsCheckedThenSent() throws Exception {
		logIn("1001");
		// The form prefills from these prefs; a mobile of "12ab" fails the phone pattern, so the
		// phone alert is the next to appear once a name is set.
		RuntimeEnvironment.getApplication().getSharedPreferences("USER_DETAIL", Context.MODE_PRIVATE).edit()
				.putString("fullName", "Anna Berg").putString("MOBILENO", "12ab").commit();
		final ContactUs form = start(ContactUs.class);
		assertEquals("Anna Berg", text(form, R.id.editboxName));
		set(form, R.id.editboxName, "");
		form.findViewById(R.id.butSubmit).performClick();
		waitForAlert("Please input your Name!");
		set(form, R.id.editboxName, "Anna Berg");
		form.findViewById(R.id.butSubmit).performClick();
		waitForAlert("valid Phone");
		set(form, R.id.editboxPhone, "+919876543210");
		set(form, R.id.editboxEmail, "anna@");
		form.findViewById(R.id.butSubmit).performClick();
		waitForAlert("valid Email");
		set(form, R.id.editboxEmail, "anna@example.com");
		form.findViewById(R.id.butSubmit).performClick();
		waitForAlert("Please input the Description!");

		// The next index is noted first, so the test reads the contact it sent whatever earlier
		// tests stored.
		int sent = ListingsServer.contacts.size();
		set(form, R.id.editboxDescription, "Picture & sound drop at 100% on \"Harbour One\"");
		form.findViewById(R.id.butSubmit).performClick();
		waitFor("sent", () -> form.isFinishing());
		assertEquals("Submitted successfully", ShadowToast.getTextOfLatestToast());
		Map<String, String> contact = ListingsServer.contacts.get(sent);
		assertEquals("Anna Berg", contact.get("name"));
		assertEquals("+919876543210", contact.get("phone"));
		assertEquals("Picture & sound drop at 100% on \"Harbour One\"", contact.get("description"));
	}

	@Test
	public void aRefusedOrUnansweredFormIsAnError() throws Exception {
		final ContactUs form = start(ContactUs.class);
		set(form, R.id.editboxName, "Anna Berg");
		set(form, R.id.editboxPhone, "+919876543210");
		set(form, R.id.editboxEmail, "anna@example.com");
		set(form, R.id.editboxDescription, "   ");
		form.findViewById(R.id.butSubmit).performClick();
		waitForAlert("An error has occured");

		// The next error has the same text, so counting alerts tells it apart from the one already
		// shown.
		final int shown = alerts();
		set(form, R.id.editboxDescription, "No sound");
		ListingsServer.stop();
		try {
			form.findViewById(R.id.butSubmit).performClick();
			waitFor("error", () -> alerts() > shown);
		} finally {
			// Restarted even if the wait fails, so later steps still have a server.
			ListingsServer.start();
		}
		assertEquals("An error has occured, Please try after some time", alertMessage());
		// On failure the form stays open, keeping what was typed.
		assertFalse(form.isFinishing());
	}

	@Test
	public void phoneAndEmailOpenTheirApps() {
		ContactUs form = start(ContactUs.class);
		form.findViewById(R.id.txtviewPhoneno).performClick();
		// getNextStartedActivity removes the intent it returns, so the next call yields the email
		// one.
		Intent dial = org.robolectric.Shadows.shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + text(form, R.id.txtviewPhoneno), dial.getDataString());
		form.findViewById(R.id.txtviewEmailID).performClick();
		Intent chooser = org.robolectric.Shadows.shadowOf(form).getNextStartedActivity();
		// Email opens through a chooser, which wraps the ACTION_SEND intent in EXTRA_INTENT.
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction().equals(Intent.ACTION_SEND));
	}
}
