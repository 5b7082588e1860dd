// Stand-in for the image picker library com.yancy.imageselector, which no registry serves.
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {
	/** Opens the picker; the chosen paths come back to the activity's onActivityResult. */
	public static void open(Activity activity, ImageConfig config) {
		Intent intent = new Intent(activity, ImageSelectorActivity.class);
		intent.putStringArrayListExtra(ImageSelectorActivity.EXTRA_PATHS, config.getPathList());
		activity.startActivityForResult(intent, config.getRequestCode());
	}
}
