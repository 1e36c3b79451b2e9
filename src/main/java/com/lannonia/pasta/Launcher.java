package com.lannonia.pasta;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher's entry: opens MainActivity on "pasta.txt", the file the recipes button opens, as
 * MainActivity needs the "filename" extra.
 */
public class Launcher extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("filename", "pasta.txt");
		startActivity(intent);
		finish();
	}

}
