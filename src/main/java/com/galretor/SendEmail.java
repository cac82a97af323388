/*
 * Reads the address, subject and body from three text fields and hands them to a mail app through
 * a send chooser, then finishes.
 */
package com.galretor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * The contact screen, opened from the options menu: hands the address, subject and text typed
 * here to the mail app, then finishes.
 */
public class SendEmail extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendemail);
		Button myButtonSend = (Button) findViewById(R.id.btnEmailSend);
		myButtonSend.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String to = ((EditText) findViewById(R.id.editTxtTo)).getText().toString();
		String subject = ((EditText) findViewById(R.id.editTxtSubject)).getText().toString();
		String body = ((EditText) findViewById(R.id.editTxtBody)).getText().toString();

		Intent email = new Intent(Intent.ACTION_SEND);
		// EXTRA_EMAIL takes an array of addresses, so the one typed address is wrapped in a
		// one-element array.
		email.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
		email.putExtra(Intent.EXTRA_SUBJECT, subject);
		email.putExtra(Intent.EXTRA_TEXT, body);
		// The message/rfc822 type makes the chooser offer apps that handle email.
		email.setType("message/rfc822");
		startActivity(Intent.createChooser(email, getString(R.string.textViewSendEmailTitle)));
		// Finishing right after starting the chooser means going back from the mail app skips this
		// screen.
		finish();
	}
}
