/*
 * Shows image files as a multiple-choice list and returns the ticked paths. onCreate builds
 * imageVec from the public DCIM and Pictures folders plus any preset paths. It then builds its
 * layout in code, a Done button over a ListView whose adapter reads imageVec, and ticks the
 * presets. Its click listener keeps the number of ticks within maxCount. getSelected maps the
 * ListView's checked positions back to imageVec, so list position i always means imageVec.get(i).
 */
package com.jalvevik.dszuqiu.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 * 多图选择：列出相册（DCIM、Pictures）中的图片，勾选后点“完成”返回。
 * Extras: "maxCount" caps the choice (6 by default, as many as a post holds) and "default_list"
 * holds paths chosen before, shown ticked. The chosen paths come back with RESULT_OK under
 * "select_result"; going back returns RESULT_CANCELED.
 */
public class MultiImageSelectorActivity extends Activity {

	public static final String EXTRA_SELECT_COUNT = "maxCount";
	public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
	public static final String EXTRA_RESULT = "select_result";

	private ListView listview_image;
	/**
	 * Row i of the ListView is imageVec.get(i). Entries are added only before the adapter is set.
	 */
	private ArrayList<String> imageVec = new ArrayList<String>();
	private int maxCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 6);
		ArrayList<String> defaultList = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);

		for (String dir : new String[] { Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES }) {
			// Only the folder's direct entries are listed, and nested folders are not walked. Null
			// comes back for a missing or unreadable folder.
			File[] files = Environment.getExternalStoragePublicDirectory(dir).listFiles();
			if (files != null) {
				for (File file : files) {
					// The name is lowercased first, so IMG.JPG matches. matches needs the whole
					// name to fit the pattern, so the extension must come last.
					if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|webp)")) {
						imageVec.add(file.getAbsolutePath());
					}
				}
			}
		}
		if (defaultList != null) {
			for (String path : defaultList) {
				// Preset paths the scan did not find are appended, so every preset has an index in
				// imageVec and the indexOf below never returns -1.
				if (!imageVec.contains(path)) {
					imageVec.add(path);
				}
			}
		}

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		Button btn_done = new Button(this);
		btn_done.setId(android.R.id.button1);
		btn_done.setText("完成");
		listview_image = new ListView(this);
		listview_image.setId(android.R.id.list);
		listview_image.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listview_image.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, imageVec));
		layout.addView(btn_done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.addView(listview_image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(layout);

		// Ticking waits until the adapter is set, because setItemChecked works on list positions.
		if (defaultList != null) {
			for (String path : defaultList) {
				listview_image.setItemChecked(imageVec.indexOf(path), true);
			}
		}

		listview_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// When this runs, the ListView has already toggled the row, so getSelected
				// includes the new tick. With maxCount 6 and six rows ticked, a seventh tap gives
				// 7 > 6 and is undone. Unticking never trips the check.
				if (listview_image.isItemChecked(position) && getSelected().size() > maxCount) {
					listview_image.setItemChecked(position, false);
					Toast.makeText(MultiImageSelectorActivity.this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
				}
			}
		});
		btn_done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				// When nothing is ticked, an empty list is returned, still with RESULT_OK.
				data.putStringArrayListExtra(EXTRA_RESULT, getSelected());
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	/** 已勾选的图片路径，按列表顺序 */
	private ArrayList<String> getSelected() {
		ArrayList<String> selected = new ArrayList<String>();
		SparseBooleanArray checked = listview_image.getCheckedItemPositions();
		// Checked positions can hold false entries for rows that were unticked, so each index is
		// tested by its value.
		for (int i = 0; i < imageVec.size(); i++) {
			if (checked.get(i)) {
				selected.add(imageVec.get(i));
			}
		}
		return selected;
	}
}
