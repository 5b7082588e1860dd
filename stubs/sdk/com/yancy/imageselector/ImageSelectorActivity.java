// Stand-in for the image picker library com.yancy.imageselector, which no registry serves.
// There is no gallery here: the picker returns at once, as chosen, the image paths it is given in
// EXTRA_PATHS (by ImageSelector.open, the config's path list), under "select_result" as the library does.
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {
	public static final String EXTRA_PATHS = "paths";
	public static final String EXTRA_RESULT = "select_result";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
		setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
		finish();
	}
}
