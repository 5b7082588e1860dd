// Stand-in for the image picker library com.yancy.imageselector, which no registry serves.
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/** Shows a picture file in the picker's grid; the app gives one (its GlideLoader). */
public interface ImageLoader extends Serializable {
	void displayImage(Context context, String path, ImageView imageView);
}
