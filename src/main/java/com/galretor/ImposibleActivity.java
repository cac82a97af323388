package com.galretor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The end screen, reached at the maze exit with the key: its button starts a new game in Room,
 * as Room does after the last life.
 */
public class ImposibleActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Button myButtonMain = (Button) findViewById(R.id.buttonMain);
		myButtonMain.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		myImposibleApplication.createFullGame();
		Intent intent = new Intent(this, Room.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}
}
