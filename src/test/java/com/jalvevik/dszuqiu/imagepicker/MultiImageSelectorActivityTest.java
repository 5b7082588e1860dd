/*
 * Drives the image picker screen under Robolectric. Each test makes files with picture, starts the
 * activity with extras, clicks rows of its list, and then reads back either the activity result or
 * the latest toast. The first test checks that paths passed in default_list come back together
 * with a newly ticked one. The second checks that maxCount refuses a tick past the limit.
 */
package com.jalvevik.dszuqiu.imagepicker;

import static com.jalvevik.dszuqiu.jobs.Support.picture;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MultiImageSelectorActivityTest {

	/**
	 * Builds the activity with the given intent and runs it through setup, so its list and adapter
	 * exist before a test clicks them.
	 */
	private Activity start(Intent intent) {
		return Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
	}

	@Test
	public void returnsThePicturesChosenBeforeAndThoseTicked() throws Exception {
		String a = picture("a.jpg").getAbsolutePath();
		String b = picture("b.png").getAbsolutePath();
		// A non-image file sits beside the pictures; the exact list asserted below shows it is not
		// returned.
		picture("notes.txt");
		Activity activity = start(new Intent().putStringArrayListExtra("default_list", new ArrayList<String>(Arrays.asList(a))));
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		// The row is found by the adapter's position of path b, so the click does not depend on
		// the order the picker lists files in.
		Shadows.shadowOf(list).performItemClick(((ArrayAdapter<String>) list.getAdapter()).getPosition(b));

		activity.findViewById(android.R.id.button1).performClick();

		ShadowActivity shadow = Shadows.shadowOf(activity);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		ArrayList<String> result = shadow.getResultIntent().getStringArrayListExtra("select_result");
		// Sorting makes the check independent of the returned order; a sorts before b because both
		// share one directory.
		Collections.sort(result);
		assertEquals(Arrays.asList(a, b), result);
	}

	@Test
	public void refusesMoreThanMaxCount() throws Exception {
		picture("c.jpg");
		picture("d.jpg");
		Activity activity = start(new Intent().putExtra("maxCount", 1));
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		// With maxCount 1 the click on row 0 ticks it, and the click on row 1 must be refused,
		// leaving one checked row and the limit toast.
		Shadows.shadowOf(list).performItemClick(0);
		Shadows.shadowOf(list).performItemClick(1);

		assertEquals("最多选择1张图片", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.getCheckedItemCount());
	}
}
