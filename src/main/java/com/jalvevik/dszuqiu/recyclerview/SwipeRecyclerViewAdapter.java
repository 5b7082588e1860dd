package com.jalvevik.dszuqiu.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvevik.dszuqiu.R;

/**
 * Adapter of a SwipeRecyclerView. A subclass gives its rows through GetItemCount,
 * onCreateItemViewHolder and onBindItemViewHolder; one more slot follows the rows, which the
 * subclass's getItemViewType makes the load-more footer (refresh_footer in a FooterViewHolder)
 * when isFullScreen, or an empty NullViewHolder otherwise.
 * isFullScreen is set by the SwipeRecyclerView once the rows fill it; isComplete once
 * completeAllLoad said that every page is loaded.
 */
public abstract class SwipeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public boolean isFullScreen = false;
	public boolean isComplete = false;
	// the footer made last, which completeAllLoad switches to its all-loaded state
	public FooterViewHolder footerHolder;
	// the text completeAllLoad gave, shown by the footer in place of the spinner
	String completeText = "";

	/** The number of rows, without the footer slot. */
	public abstract int GetItemCount();

	public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

	public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

	@Override
	public int getItemCount() {
		return GetItemCount() + 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return onCreateItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof FooterViewHolder) {
			((FooterViewHolder) holder).showState(isComplete, completeText);
		}
		onBindItemViewHolder(holder, position);
	}

	/**
	 * The load-more footer: the spinner footerRiv and the text footerTv.
	 */
	public static class FooterViewHolder extends RecyclerView.ViewHolder {
		public RotateImageView footerRiv;
		public TextView footerTv;

		public FooterViewHolder(View itemView) {
			super(itemView);
			footerRiv = (RotateImageView) itemView.findViewById(R.id.footerRiv);
			footerTv = (TextView) itemView.findViewById(R.id.footerTv);
		}

		/** Loading: the spinner alone; complete: the text in place of the spinner. */
		void showState(boolean complete, String text) {
			if (complete) {
				footerRiv.clearAnimation();
				footerRiv.setVisibility(View.GONE);
				footerTv.setVisibility(View.VISIBLE);
				footerTv.setText(text);
			} else {
				footerRiv.setVisibility(View.VISIBLE);
				footerTv.setVisibility(View.GONE);
			}
		}
	}

	/** The empty last slot of a list that does not fill the screen. */
	public static class NullViewHolder extends RecyclerView.ViewHolder {
		public NullViewHolder(View itemView) {
			super(itemView);
		}
	}
}
