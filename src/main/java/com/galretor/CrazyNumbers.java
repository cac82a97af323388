/*
 * Builds its screen in code: a prompt row, a row with a number field and a button, then an OpenGL
 * surface drawn by OpenGLRendererCrazyNumbers. The expected answer total is read once from the
 * renderer right after it is created and is written into the error text. Pressing the button
 * parses the field and calls the inherited win when the value equals total, otherwise loose.
 */
package com.galretor;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CrazyNumbers extends BaseActivity {

	private static final String TAG1 = CrazyNumbers.class.getSimpleName();

	EditText myEditText;

	/**
	 * Answer the player must type, copied from the renderer in onCreate.
	 */
	int total;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG1, "onCreate");

		super.onCreate(savedInstanceState);

		// Full screen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features must be requested before setContentView, which is why the title and
		// full-screen setup come ahead of building the layout.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Layout principal
		LinearLayout parentContainer = new LinearLayout(this);
		parentContainer.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		parentContainer.setOrientation(LinearLayout.VERTICAL);

		// Layout del Text
		LinearLayout FirstContainer = new LinearLayout(this);
		FirstContainer.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		FirstContainer.setOrientation(LinearLayout.HORIZONTAL);

		TextView myTextView = new TextView(this);
		myTextView.setText(R.string.crazynumbers);
		myTextView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		FirstContainer.addView(myTextView);

		// Layout del EditText
		LinearLayout SecondContainer = new LinearLayout(this);
		SecondContainer.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		SecondContainer.setOrientation(LinearLayout.HORIZONTAL);

		// Creamos el editText
		myEditText = new EditText(this);
		// Creamos un botón.
		Button myButton = new Button(this);
		// The button reuses the mathrotatingbutton label string.
		myButton.setText(getResources().getString(R.string.mathrotatingbutton));
		myButton.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		SecondContainer.addView(myEditText);
		SecondContainer.addView(myButton);

		// Creo la vista de openGL
		GLSurfaceView view = new GLSurfaceView(this);
		OpenGLRendererCrazyNumbers myRenderer = new OpenGLRendererCrazyNumbers(
				CrazyNumbers.this);
		view.setRenderer(myRenderer);

		// Total
		total = myRenderer.getTotal();

		// Error.
		error = getString(R.string.errorcrazynumbers) + " " + total;
		// total is an int copied once here, so later changes inside the renderer do not reach the
		// check or the error text.
		Log.d(TAG, error);

		// Rows stack vertically in the order added: prompt, input, then the OpenGL view.
		parentContainer.addView(FirstContainer);
		parentContainer.addView(SecondContainer);
		parentContainer.addView(view);

		setContentView(parentContainer);

		// Listener del botón
		myButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Recogemos el número
				int myNumero = 0;
				// Empty or non-numeric input throws NumberFormatException, which is only logged,
				// leaving myNumero at 0; such input wins exactly when total is 0.
				try {
					String myCadenaNumero = myEditText.getText().toString();
					myNumero = Integer.parseInt(myCadenaNumero);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				if (myNumero == total) {
					// Ganas.
					win(TAG1, "Congratulations");
				} else {
					// Pierdes.
					loose(error, -1, false, false);
				}
			}
		});

	}
}
