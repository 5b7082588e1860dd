// Stand-in for the image picker library com.yancy.imageselector, which no registry serves.
// The picker here has no screen of its own, so the colours, camera, single/multi choice and photo
// folder are accepted and not kept; the list of paths and the request code are.
package com.yancy.imageselector;

import java.util.ArrayList;
import java.util.List;

public class ImageConfig {
	private final ArrayList<String> pathList;
	private final int requestCode;

	private ImageConfig(Builder builder) {
		this.pathList = builder.pathList;
		this.requestCode = builder.requestCode;
	}

	public ArrayList<String> getPathList() {
		return pathList;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public static class Builder {
		private ArrayList<String> pathList = new ArrayList<String>();
		private int requestCode;

		public Builder(ImageLoader imageLoader) {
		}

		public Builder steepToolBarColor(int color) {
			return this;
		}

		public Builder titleBgColor(int color) {
			return this;
		}

		public Builder titleSubmitTextColor(int color) {
			return this;
		}

		public Builder titleTextColor(int color) {
			return this;
		}

		public Builder singleSelect() {
			return this;
		}

		public Builder showCamera() {
			return this;
		}

		public Builder filePath(String path) {
			return this;
		}

		/** The paths already chosen. */
		public Builder pathList(List<String> pathList) {
			this.pathList = new ArrayList<String>(pathList);
			return this;
		}

		public Builder requestCode(int requestCode) {
			this.requestCode = requestCode;
			return this;
		}

		public ImageConfig build() {
			return new ImageConfig(this);
		}
	}
}
