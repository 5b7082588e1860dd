/*
 * Lets the user search for a league by keyword and pick one, either from the search results, from
 * a locally stored history list or from a fixed shortcut row. onCreate reads the token and display
 * settings from the "setting" preferences, initView wires the search box, and setView_ChoiseLeague
 * builds the history rows from DbChoiseLeague. QueryLeague sends a LeagueRequest through
 * VolleyClient and hands the returned list, via the shared leagueInfoVec field, to a
 * LeagueDataAdapter. Every pick sends a "com.jalvevik.dszuqiu.choise_league" broadcast carrying
 * choise_id and choise_name, then finishes the activity. Only picks made from the search results
 * are written to the history table.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.dbutils.DbChoiseLeague;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.LeagueRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

public class Activity_SearchLeague extends ActivityBase implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
	private SwipeRecyclerView listview_search;
	private EditText et_search_key;
	private LinearLayout layout_cancel;
	private LinearLayout layout_zonghezixun;
	private String searchKey;
	private String token;
	private LinearLayout layout_default;
	private Vector<LeaguesInfo> leagueInfoVec;
	private SharedPreferences sp;
	private LinearLayout layout_history;
	private LinearLayout layout_history_content;
	private DbChoiseLeague dbChoiseLeague;
	private SharedPreferences.Editor editor;
	private SwipeRefreshLayout mSwipeRefreshWidget;
	private WrapContentLinearLayoutManager mLayoutManager;
	private Dialog_Loading_1.Builder dialog_load;

	public void onCreate(Bundle savedInstanceState) {
		// The soft input mode and requestWindowFeature are set before setContentView, because
		// Android requires window features to be requested before content is added.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_searchleague);
		LinearLayout container = (LinearLayout) this.findViewById(R.id.layout);
		this.SetContentLayout(container);
		super.SetNavTitle("搜索");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);

		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// The token is read once here, defaulting to an empty string when absent, and is sent
		// unchanged with every search request.
		token = sp.getString("token", "");
		super.set_currentActivity(this);
		editor = sp.edit();
		// commit() writes isInMain = false synchronously before the rest of setup continues.
		editor.putBoolean("isInMain", false);
		editor.commit();
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		// One non-cancellable loading dialog is built here and reused for every query; onDestroy
		// nulls it, which is why each network callback checks it for null first.
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);

		dbChoiseLeague = new DbChoiseLeague(this);
		initView();
		// An is_banzhu value of 0, which is also the default when the key is missing, hides the
		// fixed shortcut row; any other value shows it.
		if (sp.getInt("is_banzhu", 0) == 0) {
			layout_zonghezixun.setVisibility(View.GONE);
		} else {
			layout_zonghezixun.setVisibility(View.VISIBLE);
		}
		// This has to run after initView, because it writes into layout_history and
		// layout_history_content, which initView looks up.
		setView_ChoiseLeague();
	}

	protected void onDestroy() {
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	private void initView() {
		et_search_key = (EditText) this.findViewById(R.id.et_search_key);
		layout_cancel = (LinearLayout) this.findViewById(R.id.layout_cancel);
		layout_cancel.setOnClickListener(this);
		mSwipeRefreshWidget = (SwipeRefreshLayout) this.findViewById(R.id.swipe_refresh_widget);
		listview_search = (SwipeRecyclerView) findViewById(R.id.listview_search);
		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
		// The refresh spinner travels from -50 px to 50 dp converted to pixels; at a density of
		// 2.0 that end offset is 100 px.
		mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
		listview_search.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
		listview_search.setHasFixedSize(true);
		mLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		/**
		 * 设置布局管理器
		 */
		listview_search.setLayoutManager(mLayoutManager);

		/**
		 * 设置item动画
		 */
		listview_search.setItemAnimator(new DefaultItemAnimator());
		// Pull-to-refresh is switched off, and onRefresh and onUpLoad are empty, so results arrive
		// in a single request with no paging.
		mSwipeRefreshWidget.setEnabled(false);
		layout_default = (LinearLayout) this.findViewById(R.id.layout_default);
		layout_zonghezixun = (LinearLayout) this.findViewById(R.id.layout_zonghezixun);
		layout_history = (LinearLayout) this.findViewById(R.id.layout_history);
		layout_history_content = (LinearLayout) this.findViewById(R.id.layout_history_content);
		layout_zonghezixun.setOnClickListener(this);
		et_search_key.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			// The clear button is visible only while the box holds text, including when the text
			// is cleared by code.
			public void afterTextChanged(Editable s) {
				if (s.toString().equals("")) {
					layout_cancel.setVisibility(View.GONE);
				} else {
					layout_cancel.setVisibility(View.VISIBLE);
				}
			}
		});
		et_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The search key is trimmed before use. If MarketUtils.isContainsChinese reports
				// no Chinese, the key needs at least 2 characters: "a" shows a toast, while "ab"
				// is queried. A key containing Chinese is queried at any length. Only the search
				// action is consumed; any other action returns false.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchKey = et_search_key.getEditableText().toString().trim();
					if (!MarketUtils.isContainsChinese(searchKey)) {
						if (!searchKey.equals("") && searchKey.length() > 1) {
							QueryLeague(searchKey);
						} else {
							Toast.makeText(Activity_SearchLeague.this, "输入的关键字过短", Toast.LENGTH_SHORT).show();
						}
					} else {
						QueryLeague(searchKey);
					}
					return true;
				}
				return false;
			}
		});
	}

	private void setView_ChoiseLeague() {
		// The history rows are rebuilt from the database on every call. removeAllViewsInLayout
		// drops the old rows first, so calling this again after a delete does not duplicate them.
		// A null or empty result hides the whole history section.
		Vector<LeaguesInfo> dataVec = dbChoiseLeague.selectContacts();
		if (dataVec != null && dataVec.size() > 0) {
			layout_history.setVisibility(View.VISIBLE);
			layout_history_content.removeAllViewsInLayout();
			LayoutInflater _mInflater = LayoutInflater.from(this);
			for (int i = 0; i < dataVec.size(); i++) {
				final LeaguesInfo model = dataVec.get(i);
				View view = _mInflater.inflate(R.layout.item_choiseleague, null);
				LinearLayout layout_item = (LinearLayout) view.findViewById(R.id.layout_item);
				TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
				ImageView img_del = (ImageView) view.findViewById(R.id.img_del);

				// The choise_name preference picks which field is shown: 1 (the default) uses
				// standard_name, 2 uses name and 3 uses sb_name. Any other value leaves the text
				// unset. The same mapping is repeated in both click handlers and in the adapter.
				if (sp.getInt("choise_name", 1) == 1) {
					tv_name.setText(model.standard_name);
				} else if (sp.getInt("choise_name", 1) == 2) {
					tv_name.setText(model.name);
				} else if (sp.getInt("choise_name", 1) == 3) {
					tv_name.setText(model.sb_name);
				}

				// Tapping a history row broadcasts the stored id and name and closes the screen.
				// Unlike tapping a search result, it does not insert the league into the database
				// again.
				layout_item.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.choise_league");
						intent.putExtra("choise_id", model.id);
						if (sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("choise_name", model.standard_name);
						} else if (sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("choise_name", model.name);
						} else if (sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("choise_name", model.sb_name);
						}

						sendBroadcast(intent);
						finish();
					}
				});

				img_del.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_SearchLeague.this);
						builder.setCannel(true);
						builder.setMessage("确定删除？");
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

						// Confirming deletes the row by id and rebuilds the list from the
						// database; removing the last row therefore hides the history section.
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dbChoiseLeague.delContacts(model.id);
								setView_ChoiseLeague();
								dialog.dismiss();
							}
						});
						builder.create().show();
					}
				});

				layout_history_content.addView(view);
			}
		} else {
			layout_history.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the loading dialog and sends the key along with the token and three zero arguments. On
	 * success the list is stored in leagueInfoVec before a fresh adapter is created, because the
	 * adapter reads that field directly rather than holding its own copy.
	 */
	private void QueryLeague(String searchKey2) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new LeagueRequest(token, 0, 0, 0, searchKey2,
				new Response.Listener<BaseResponse<Vector<LeaguesInfo>>>() {
					public void onResponse(BaseResponse<Vector<LeaguesInfo>> response) {
						leagueInfoVec = response.model;
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// A null or empty list hides the results area, shows layout_default and
						// reports that no data was found; a non-empty list does the reverse.
						if (leagueInfoVec != null && leagueInfoVec.size() > 0) {
							mSwipeRefreshWidget.setVisibility(View.VISIBLE);
							layout_default.setVisibility(View.GONE);
							LeagueDataAdapter adapter = new LeagueDataAdapter();
							listview_search.setAdapter(adapter);
							listview_search.completeLoad();
						} else {
							mSwipeRefreshWidget.setVisibility(View.GONE);
							layout_default.setVisibility(View.VISIBLE);
							Toast.makeText(Activity_SearchLeague.this, "未查询到数据", Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// The error is cast to ResultError, and the description from its
						// ResultPacket is turned into a user message by
						// MarketUtils.GetErrorMessageByErrorCode.
						ResultError e = (ResultError) error;
						ResultPacket rp = e.result;
						Toast.makeText(Activity_SearchLeague.this,
								MarketUtils.GetErrorMessageByErrorCode(rp.getDescription()), Toast.LENGTH_SHORT).show();
					}
				}));
	}

	/**
	 * These load and refresh hooks are intentionally empty, because refreshing is disabled in
	 * initView.
	 */
	public void onUpLoad() {

	}

	public void onRefresh() {

	}

	/**
	 * Displays leagueInfoVec as the search results. The adapter holds no data of its own, so it
	 * always reflects whatever the activity last stored in that field.
	 */
	public class LeagueDataAdapter extends SwipeRecyclerViewAdapter {
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM = 10;
		private static final int TYPE_NULL = -1;

		private Context context = Activity_SearchLeague.this;

		@Override
		public int GetItemCount() {
			return leagueInfoVec.size();
		}

		@Override
		public int getItemViewType(int position) {
			// The last position (position + 1 == getItemCount()) becomes TYPE_NULL when
			// isFullScreen is false and TYPE_FOOTER when it is true; every other position is
			// TYPE_ITEM. For example, with getItemCount() of 5, only position 4 is the footer or
			// empty slot.
			return !isFullScreen && position + 1 == getItemCount() ? TYPE_NULL
					: isFullScreen && position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
		}

		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				// The footer holder is kept in footerHolder, so code outside this method can reach
				// it after it is created.
				footerHolder = new FooterViewHolder(view);
				holder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				TextView v = new TextView(parent.getContext());
				holder = new NullViewHolder(v);
			} else {
				View view = View.inflate(parent.getContext(), R.layout.item_saishi, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder(view);
			}
			return holder;
		}

		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = ((FooterViewHolder) holder);
				// The footer's footerRiv is hidden, so no loading indicator ever shows at the end
				// of the results.
				h.footerRiv.setVisibility(View.GONE);
			} else if (holder instanceof ItemViewHolder) {
				final LeaguesInfo model = leagueInfoVec.get(position);
				// Rows with isTag == 1 show the league's initial as a group header above the name.
				if (model.isTag == 1) {
					((ItemViewHolder) holder).tv_tag.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_tag.setText(model.initial);
				} else {
					((ItemViewHolder) holder).tv_tag.setVisibility(View.GONE);
				}

				if (sp.getInt("choise_name", 1) == 1) {
					((ItemViewHolder) holder).tv_name.setText(model.standard_name);
				} else if (sp.getInt("choise_name", 1) == 2) {
					((ItemViewHolder) holder).tv_name.setText(model.name);
				} else if (sp.getInt("choise_name", 1) == 3) {
					((ItemViewHolder) holder).tv_name.setText(model.sb_name);
				}

				((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// A league picked from the results is saved to the history table before
						// the broadcast, so it appears in the history list the next time this
						// screen opens.
						dbChoiseLeague.insertLeagueInfoBySql(model);
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.choise_league");
						intent.putExtra("choise_id", model.id);
						if (sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("choise_name", model.standard_name);
						} else if (sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("choise_name", model.name);
						} else if (sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("choise_name", model.sb_name);
						}
						sendBroadcast(intent);
						finish();
					}
				});
			}
		}

		/**
		 * Caches the three view lookups once per row view, so binding does not repeat the
		 * findViewById calls.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public TextView tv_tag;
			public TextView tv_name;
			public LinearLayout layout_item;

			public ItemViewHolder(View itemView) {
				super(itemView);
				tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
				tv_name = (TextView) itemView.findViewById(R.id.tv_name);
				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
			}
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_cancel:
			// Setting empty text also triggers afterTextChanged, which hides this button as well.
			et_search_key.setText("");
			layout_cancel.setVisibility(View.GONE);

			break;
		case R.id.layout_zonghezixun:
			Intent intent = new Intent();
			intent.setAction("com.jalvevik.dszuqiu.choise_league");
			// The shortcut row sends a fixed id and a fixed display name instead of a searched
			// league, and it does not add anything to the history table.
			intent.putExtra("choise_id", 1881);
			intent.putExtra("choise_name", "综合资讯");
			sendBroadcast(intent);
			finish();
			break;
		default:
			break;
		}
	}

	public void TopLeftButtonClick() {
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onResume() {
		super.onResume();
		// This call is paired with MobclickAgent.onPause in onPause, so the analytics library can
		// measure the time spent on this screen.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
