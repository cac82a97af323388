package com.galretor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class Credit extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit);

		// Agregamos listener para el botón
		ImageButton myButtonAbout = (ImageButton) findViewById(R.id.buttonAbout);
		myButtonAbout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Blocks the UI thread for 200 ms before moving on.
				try {
					// Esperamos 200 ms
					Thread.sleep(200);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}

				try {
					// The class is looked up by simple name under com.galretor. If it is not
					// found, nothing starts but this activity still finishes.
					Class myClass = Class.forName("com.galretor."
							+ myImposibleApplication.nextApplication());
					Intent intent = new Intent(Credit.this, myClass);
					// Reuses an existing instance of the target in the task and clears the
					// activities above it.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}

				// Cerramos el activity
				Credit.this.finish();
			}
		});

	}
}
