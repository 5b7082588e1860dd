package com.jalvevik.dszuqiu;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import java.util.HashMap;
import java.util.Vector;

/**
 * Activity holding the favourites list. It also listens for view clicks and for refresh and load
 * events from SwipeRecyclerView.
 */
public class Activity_Main_1 extends FragmentActivity implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {
	/**
	 * Width passed to DrawTimeBase_2. A cached timeline keeps the width it was drawn with.
	 */
	private int ScreenWidth;

	private SharedPreferences sp;
	/**
	 * A null or empty token is treated as logged out by the ItemViewHolder_jjks and
	 * ItemViewHolder_zzjx rows.
	 */
	private String token;

	private TextView tv_leagueName;
	private TextView tv_status;

	/**
	 * The adapter handles only 0 and 1, and both render the league header the same way.
	 */
	private int sorttype = 0;

	/**
	 * Holds races only, with no ad slots. Adapter positions are mapped into it by subtracting the
	 * ad slots before them.
	 */
	private Vector<DiaryInfo> diaryInfoVec_shoucang_show;

	/**
	 * Maps a race id to its drawn timeline view and is shared by all race row types.
	 */
	private HashMap<Integer, View> shoucangHashMap = new HashMap<Integer, View>();

	/**
	 * Passed to FormatJingCaiType for every race row.
	 */
	private int tc_shoucang = 0;

	/**
	 * Adapter for the favourites list. Its positions cover race rows, ad slots and a footer.
	 */
	public class MyFavAdapter extends SwipeRecyclerViewAdapter {
		/**
		 * The outer activity, used for image loading and timeline drawing.
		 */
		private Context context = Activity_Main_1.this;

		/**
		 * Ad pictures placed by order_id. When null or empty, positions map straight onto the data
		 * vector.
		 */
		private Vector<PictureInfo> ad_vector;

		/**
		 * Holder for an ad slot: the picture and its close icon.
		 */
		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
			public ImageView img_ad;
			public ImageView img_ad_close;
			public ItemViewHolder_ad(View itemView) {
				super(itemView);
				img_ad=(ImageView) itemView.findViewById(R.id.img_ad);
				img_ad_close=(ImageView) itemView.findViewById(R.id.img_ad_close);
			} 
		}

		/**
		 * Binds a footer, an ad slot or one of three race row types. Rows are recycled, so any
		 * view whose state is set only inside an if/else-if chain keeps its previous state when no
		 * branch matches. race_time.substring(0, 16) needs at least 16 characters or it throws
		 * StringIndexOutOfBoundsException. A 19-character "yyyy-MM-dd HH:mm:ss" value loses its
		 * seconds.
		 */
		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The footer always shows the fixed notice text, with its spinner hidden.
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder footerHolder = (FooterViewHolder) holder;

				footerHolder.footerRiv
						.setVisibility(View.GONE);
				footerHolder.footerTv
						.setVisibility(View.VISIBLE);
				footerHolder.footerTv.setText("普通用户最多收藏100场比赛，VIP用户200场\n新收藏将会代替旧收藏，超过一周自动清除");
			} else if (holder instanceof ItemViewHolder_yjjs) {
				DiaryInfo model_yjjs=null;
				if(ad_vector!=null&&ad_vector.size()>0){
					// Adapter positions count ad slots and the data vector does not, so the ad
					// slots before this position are subtracted. If GetbeforeAdCount gives 2 for
					// position 5, the race comes from index 3.
					int tempNum=MarketUtils.GetbeforeAdCount(position, ad_vector);
					model_yjjs = diaryInfoVec_shoucang_show.get(position-tempNum);
				}else{
					model_yjjs = diaryInfoVec_shoucang_show.get(position);
				}
				
				final DiaryInfo tempModel_yjjs = model_yjjs;
				// Both sorttype branches do the same work. For any other sorttype the header keeps
				// the visibility and text from the row's previous bind.
				if (sorttype == 0) {
					// isTag decides whether this row carries the league header with its name and
					// flag.
					if (!tempModel_yjjs.isTag) {
						((ItemViewHolder_yjjs) holder).layout_leagueName.setVisibility(View.GONE);
					} else {
						((ItemViewHolder_yjjs) holder).layout_leagueName.setVisibility(View.VISIBLE);
						// choise_name selects the name variant: 1, also the default when unset,
						// uses standard_name; 2 uses name; 3 uses sb_name. Any other stored value
						// leaves the previous text in place.
						if(sp.getInt("choise_name", 1)==1){
							((ItemViewHolder_yjjs) holder).tv_leagueName
							.setText(tempModel_yjjs.leaguesInfo.standard_name);	
						}else if(sp.getInt("choise_name", 1)==2){
							((ItemViewHolder_yjjs) holder).tv_leagueName
							.setText(tempModel_yjjs.leaguesInfo.name);	
						}else if(sp.getInt("choise_name", 1)==3){
							((ItemViewHolder_yjjs) holder).tv_leagueName
							.setText(tempModel_yjjs.leaguesInfo.sb_name);	
						}
						
						// The flag URL is built from country_id, so an id of 12 gives
						// .../country/m/12.png. guoqi_default shows while it loads.
						String country_path = "http://s.sportsdata.example/country/m/"
								+ tempModel_yjjs.leaguesInfo.country_id + ".png";
						Picasso.with(context).load(country_path)
								.placeholder(R.drawable.guoqi_default).into(((ItemViewHolder_yjjs) holder).img_country);
					}
				} else if (sorttype == 1) {
					if (!tempModel_yjjs.isTag) {
						((ItemViewHolder_yjjs) holder).layout_leagueName.setVisibility(View.GONE);
					} else {
						((ItemViewHolder_yjjs) holder).layout_leagueName.setVisibility(View.VISIBLE);
						if(sp.getInt("choise_name", 1)==1){
							((ItemViewHolder_yjjs) holder).tv_leagueName
							.setText(tempModel_yjjs.leaguesInfo.standard_name);	
						}else if(sp.getInt("choise_name", 1)==2){
							((ItemViewHolder_yjjs) holder).tv_leagueName
							.setText(tempModel_yjjs.leaguesInfo.name);	
						}else if(sp.getInt("choise_name", 1)==3){
							((ItemViewHolder_yjjs) holder).tv_leagueName
							.setText(tempModel_yjjs.leaguesInfo.sb_name);	
						}
						
						String country_path = "http://s.sportsdata.example/country/m/"
								+ tempModel_yjjs.leaguesInfo.country_id + ".png";
						Picasso.with(context).load(country_path)
								.placeholder(R.drawable.guoqi_default).into(((ItemViewHolder_yjjs) holder).img_country);
					}
				}
				((ItemViewHolder_yjjs) holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent=new Intent();
						intent.setClass(Activity_Main_1.this, Activity_LeagueZhuYe.class);
						// This branch always passes leaguesInfo.name as league_name. The
						// ItemViewHolder_jjks and ItemViewHolder_zzjx branches follow choise_name
						// instead.
						intent.putExtra("league_name", tempModel_yjjs.leaguesInfo.name);
						intent.putExtra("league_id", tempModel_yjjs.leaguesInfo.id);
						startActivity(intent);
					}
				});
				((ItemViewHolder_yjjs) holder).layout_sub.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent=new Intent();
						intent.setClass(Activity_Main_1.this, Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", tempModel_yjjs.id);
						// If choise_name is outside 1 to 3, no leagueName extra is added, and the
						// opened screen finds it absent.
						if(sp.getInt("choise_name", 1)==1){
							intent.putExtra("leagueName", tempModel_yjjs.leaguesInfo.standard_name);	
						}else if(sp.getInt("choise_name", 1)==2){
							intent.putExtra("leagueName", tempModel_yjjs.leaguesInfo.name);	
						}else if(sp.getInt("choise_name", 1)==3){
							intent.putExtra("leagueName", tempModel_yjjs.leaguesInfo.sb_name);	
						}
						startActivity(intent);
					}
				});
				// Counts above 9999 collapse to a fixed label: 10000 shows "9999+", while 9999
				// shows "9999".
				if (tempModel_yjjs.rcn > 9999) {
					((ItemViewHolder_yjjs) holder).tv_comment_count.setText("9999+");
				} else {
					((ItemViewHolder_yjjs) holder).tv_comment_count.setText(tempModel_yjjs.rcn
							+ "");
				}
				String jingcai_type = MarketUtils.FormatJingCaiType(
						tempModel_yjjs.jc_c, tempModel_yjjs.bd_c,
						tempModel_yjjs.zc_c, tc_shoucang);
				// FormatJingCaiType must return non-null. An empty result hides the tag.
				if (jingcai_type.equals("")) {
					((ItemViewHolder_yjjs) holder).tv_jingcai_type.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_yjjs) holder).tv_jingcai_type.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_jingcai_type.setText(jingcai_type);
				}
				((ItemViewHolder_yjjs) holder).tv_status.setText(tempModel_yjjs.status);
				((ItemViewHolder_yjjs) holder).tv_hg.setText(tempModel_yjjs.race_end.host_goal
						+ "");
				((ItemViewHolder_yjjs) holder).tv_gg.setText(tempModel_yjjs.race_end.guest_goal
						+ "");
				((ItemViewHolder_yjjs) holder).tv_hc
						.setText(tempModel_yjjs.race_end.host_corner + "");
				((ItemViewHolder_yjjs) holder).tv_gc
						.setText(tempModel_yjjs.race_end.guest_corner + "");
				
				if(sp.getInt("choise_name", 1)==1){
					((ItemViewHolder_yjjs) holder).tv_hn.setText(MarketUtils.InterceptString(tempModel_yjjs.hostTeam.st_name,
							tempModel_yjjs.host_pm,
							tempModel_yjjs.race_end.host_redcard,
							tempModel_yjjs.race_end.host_yellowcard));
					((ItemViewHolder_yjjs) holder).tv_gn.setText(MarketUtils.InterceptString(tempModel_yjjs.guestTeam.st_name,
							tempModel_yjjs.guest_pm,
							tempModel_yjjs.race_end.guest_redcard,
							tempModel_yjjs.race_end.guest_yellowcard));	
				}else if(sp.getInt("choise_name", 1)==2){
					((ItemViewHolder_yjjs) holder).tv_hn.setText(MarketUtils.InterceptString(tempModel_yjjs.hostTeam.name,
							tempModel_yjjs.host_pm,
							tempModel_yjjs.race_end.host_redcard,
							tempModel_yjjs.race_end.host_yellowcard));
					((ItemViewHolder_yjjs) holder).tv_gn.setText(MarketUtils.InterceptString(tempModel_yjjs.guestTeam.name,
							tempModel_yjjs.guest_pm,
							tempModel_yjjs.race_end.guest_redcard,
							tempModel_yjjs.race_end.guest_yellowcard));	
				}else if(sp.getInt("choise_name", 1)==3){
					((ItemViewHolder_yjjs) holder).tv_hn.setText(MarketUtils.InterceptString(tempModel_yjjs.hostTeam.sb_name,
							tempModel_yjjs.host_pm,
							tempModel_yjjs.race_end.host_redcard,
							tempModel_yjjs.race_end.host_yellowcard));
					((ItemViewHolder_yjjs) holder).tv_gn.setText(MarketUtils.InterceptString(tempModel_yjjs.guestTeam.sb_name,
							tempModel_yjjs.guest_pm,
							tempModel_yjjs.race_end.guest_redcard,
							tempModel_yjjs.race_end.guest_yellowcard));	
				}
				
				// Ranks appear only when both sides are above 0. If either side is 0, both are
				// hidden.
				if (tempModel_yjjs.host_pm > 0 && tempModel_yjjs.guest_pm > 0) {
					((ItemViewHolder_yjjs) holder).tv_hp.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_gp.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_hp.setText("[" + tempModel_yjjs.host_pm
							+ "]");
					((ItemViewHolder_yjjs) holder).tv_gp.setText("[" + tempModel_yjjs.guest_pm
							+ "]");
				} else {
					((ItemViewHolder_yjjs) holder).tv_hp.setVisibility(View.GONE);
					((ItemViewHolder_yjjs) holder).tv_gp.setVisibility(View.GONE);
				}
				// Each card counter is shown only when above 0, each side and colour
				// independently.
				if (tempModel_yjjs.race_end.host_yellowcard > 0) {
					((ItemViewHolder_yjjs) holder).tv_hy.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_hy.setText(tempModel_yjjs.race_end.host_yellowcard
							+ "");
				} else {
					((ItemViewHolder_yjjs) holder).tv_hy.setVisibility(View.GONE);
				}
				if (tempModel_yjjs.race_end.host_redcard > 0) {
					((ItemViewHolder_yjjs) holder).tv_hr.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_hr
							.setText(tempModel_yjjs.race_end.host_redcard + "");
				} else {
					((ItemViewHolder_yjjs) holder).tv_hr.setVisibility(View.GONE);
				}
				if (tempModel_yjjs.race_end.guest_yellowcard > 0) {
					((ItemViewHolder_yjjs) holder).tv_gy.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_gy.setText(tempModel_yjjs.race_end.guest_yellowcard
							+ "");
				} else {
					((ItemViewHolder_yjjs) holder).tv_gy.setVisibility(View.GONE);
				}
				if (tempModel_yjjs.race_end.guest_redcard > 0) {
					((ItemViewHolder_yjjs) holder).tv_gr.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_gr.setText(tempModel_yjjs.race_end.guest_redcard
							+ "");
				} else {
					((ItemViewHolder_yjjs) holder).tv_gr.setVisibility(View.GONE);
				}
				((ItemViewHolder_yjjs) holder).tv_time.setText(tempModel_yjjs.race_time.substring(0,
						16));
				((ItemViewHolder_yjjs) holder).tv_chupan.setText("初： "
						+ MarketUtils.JiSuanPankou_1(tempModel_yjjs.rangfen_handicap)
						+ "/"
						+ MarketUtils
								.JiSuanPankou(tempModel_yjjs.daxiao_handicap)
						+ "/"
						+ MarketUtils.JiSuanPankou(tempModel_yjjs.corner_handicap));
				// This row type draws the star from is_faved alone, ignoring focus and the token.
				if (tempModel_yjjs.is_faved == 1) {
					((ItemViewHolder_yjjs) holder).img_stat
							.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder_yjjs) holder).img_stat
							.setImageResource(R.drawable.star_normal);
				}
				((ItemViewHolder_yjjs) holder).layout_stat.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// is_faved is read when the click happens, not when the row was bound.
						// Values other than 0 and 1 make the click do nothing.
						if (tempModel_yjjs.is_faved == 0) {
							Fav(tempModel_yjjs.id);
						} else if (tempModel_yjjs.is_faved == 1) {
							UnFav(tempModel_yjjs.id);
						}
					}
				});

				((ItemViewHolder_yjjs) holder).layout_shijianzhou.removeAllViewsInLayout();
				// timeline views are cached per race and moved into the recycled row
				if (shoucangHashMap.containsKey(tempModel_yjjs.id)) {
					// A cached timeline may still sit in another row's container. Adding a view
					// that already has a parent throws IllegalStateException, so it is detached
					// first. removeAllViews empties that whole old container, not only this view.
					View view = shoucangHashMap.get(tempModel_yjjs.id);
					ViewGroup temp = (ViewGroup) view.getParent();
					if (temp != null) {
						temp.removeAllViews();
					}
					((ItemViewHolder_yjjs) holder).layout_shijianzhou.addView(view);
				} else {
					View view = MarketUtils.DrawTimeBase_2(context,
							tempModel_yjjs.eventsgraphInfo, ScreenWidth);
					((ItemViewHolder_yjjs) holder).layout_shijianzhou.addView(view);
					// The cache is keyed by race id alone. While an entry exists, later binds for
					// that id reuse the stored view, so a new eventsgraphInfo or ScreenWidth for
					// that race does not redraw it.
					shoucangHashMap.put(tempModel_yjjs.id, view);
				}
			} else if (holder instanceof ItemViewHolder_jjks) {
				DiaryInfo model_jjks=null;
				if(ad_vector!=null&&ad_vector.size()>0){
					// Same ad-slot offset as in the ItemViewHolder_yjjs branch.
					int tempNum=MarketUtils.GetbeforeAdCount(position, ad_vector);
					model_jjks = diaryInfoVec_shoucang_show.get(position-tempNum);
				}else{
					model_jjks = diaryInfoVec_shoucang_show.get(position);
				}
				final DiaryInfo tempModel_jjks = model_jjks;
				if (sorttype == 0) {
					if (!tempModel_jjks.isTag) {
						((ItemViewHolder_jjks) holder).layout_leagueName.setVisibility(View.GONE);
					} else {
						((ItemViewHolder_jjks) holder).layout_leagueName.setVisibility(View.VISIBLE);
						if(sp.getInt("choise_name", 1)==1){
							((ItemViewHolder_jjks) holder).tv_leagueName
							.setText(tempModel_jjks.leaguesInfo.standard_name);	
						}else if(sp.getInt("choise_name", 1)==2){
							((ItemViewHolder_jjks) holder).tv_leagueName
							.setText(tempModel_jjks.leaguesInfo.name);	
						}else if(sp.getInt("choise_name", 1)==3){
							((ItemViewHolder_jjks) holder).tv_leagueName
							.setText(tempModel_jjks.leaguesInfo.sb_name);	
						}
						
						String country_path = "http://s.sportsdata.example/country/m/"
								+ tempModel_jjks.leaguesInfo.country_id + ".png";
						Picasso.with(context).load(country_path)
								.placeholder(R.drawable.guoqi_default).into(((ItemViewHolder_jjks) holder).img_country);
					}
				} else if (sorttype == 1) {
					if (!tempModel_jjks.isTag) {
						((ItemViewHolder_jjks) holder).layout_leagueName.setVisibility(View.GONE);
					} else {
						((ItemViewHolder_jjks) holder).layout_leagueName.setVisibility(View.VISIBLE);
						if(sp.getInt("choise_name", 1)==1){
							((ItemViewHolder_jjks) holder).tv_leagueName
							.setText(tempModel_jjks.leaguesInfo.standard_name);	
						}else if(sp.getInt("choise_name", 1)==2){
							((ItemViewHolder_jjks) holder).tv_leagueName
							.setText(tempModel_jjks.leaguesInfo.name);	
						}else if(sp.getInt("choise_name", 1)==3){
							((ItemViewHolder_jjks) holder).tv_leagueName
							.setText(tempModel_jjks.leaguesInfo.sb_name);	
						}
						
						String country_path = "http://s.sportsdata.example/country/m/"
								+ tempModel_jjks.leaguesInfo.country_id + ".png";
						Picasso.with(context).load(country_path)
								.placeholder(R.drawable.guoqi_default).into(((ItemViewHolder_jjks) holder).img_country);
					}
				}
				((ItemViewHolder_jjks) holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent=new Intent();
						intent.setClass(Activity_Main_1.this, Activity_LeagueZhuYe.class);
						if(sp.getInt("choise_name", 1)==1){
							intent.putExtra("league_name", tempModel_jjks.leaguesInfo.standard_name);
						}else if(sp.getInt("choise_name", 1)==2){
							intent.putExtra("league_name", tempModel_jjks.leaguesInfo.name);
						}else if(sp.getInt("choise_name", 1)==3){
							intent.putExtra("league_name", tempModel_jjks.leaguesInfo.sb_name);
						}
						intent.putExtra("league_id", tempModel_jjks.leaguesInfo.id);
						startActivity(intent);
					}
				});
				((ItemViewHolder_jjks) holder).layout_sub.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent=new Intent();
						intent.setClass(Activity_Main_1.this, Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", tempModel_jjks.id);
						if(sp.getInt("choise_name", 1)==1){
							intent.putExtra("leagueName", tempModel_jjks.leaguesInfo.standard_name);	
						}else if(sp.getInt("choise_name", 1)==2){
							intent.putExtra("leagueName", tempModel_jjks.leaguesInfo.name);	
						}else if(sp.getInt("choise_name", 1)==3){
							intent.putExtra("leagueName", tempModel_jjks.leaguesInfo.sb_name);	
						}
						startActivity(intent);
					}
				});
				if (tempModel_jjks.rcn > 9999) {
					((ItemViewHolder_jjks) holder).tv_comment_count.setText("9999+");
				} else {
					((ItemViewHolder_jjks) holder).tv_comment_count.setText(tempModel_jjks.rcn
							+ "");
				}
				// The analysis icon shows for any have_enough_history other than 0.
				if (tempModel_jjks.have_enough_history == 0) {
					((ItemViewHolder_jjks) holder).img_fenxi.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).img_fenxi.setVisibility(View.VISIBLE);
				}
				((ItemViewHolder_jjks) holder).tv_stat.setText(tempModel_jjks.status);
				String jingcai_type = MarketUtils.FormatJingCaiType(
						tempModel_jjks.jc_c, tempModel_jjks.bd_c,
						tempModel_jjks.zc_c, tc_shoucang);
				if (jingcai_type.equals("")) {
					((ItemViewHolder_jjks) holder).tv_jingcai_type.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).tv_jingcai_type.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks) holder).tv_jingcai_type.setText(jingcai_type);
				}
				// Besides the names, tags are stored. tv_gn gets the league name in the same
				// variant, and right after this block tv_hn gets the race id.
				if(sp.getInt("choise_name", 1)==1){
					((ItemViewHolder_jjks) holder).tv_hn.setText(tempModel_jjks.hostTeam.st_name);
					((ItemViewHolder_jjks) holder).tv_gn.setText(tempModel_jjks.guestTeam.st_name);
					((ItemViewHolder_jjks) holder).tv_gn.setTag(tempModel_jjks.leaguesInfo.standard_name);
				}else if(sp.getInt("choise_name", 1)==2){
					((ItemViewHolder_jjks) holder).tv_hn.setText(tempModel_jjks.hostTeam.name);
					((ItemViewHolder_jjks) holder).tv_gn.setText(tempModel_jjks.guestTeam.name);
					((ItemViewHolder_jjks) holder).tv_gn.setTag(tempModel_jjks.leaguesInfo.name);
				}else if(sp.getInt("choise_name", 1)==3){
					((ItemViewHolder_jjks) holder).tv_hn.setText(tempModel_jjks.hostTeam.sb_name);
					((ItemViewHolder_jjks) holder).tv_gn.setText(tempModel_jjks.guestTeam.sb_name);
					((ItemViewHolder_jjks) holder).tv_gn.setTag(tempModel_jjks.leaguesInfo.sb_name);
				}
			
				((ItemViewHolder_jjks) holder).tv_hn.setTag(tempModel_jjks.id);

				if (tempModel_jjks.host_pm > 0 && tempModel_jjks.guest_pm > 0) {
					((ItemViewHolder_jjks) holder).tv_hp.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks) holder).tv_gp.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks) holder).tv_hp.setText("[" + tempModel_jjks.host_pm
							+ "]");
					((ItemViewHolder_jjks) holder).tv_gp.setText("[" + tempModel_jjks.guest_pm
							+ "]");
				} else {
					((ItemViewHolder_jjks) holder).tv_hp.setVisibility(View.GONE);
					((ItemViewHolder_jjks) holder).tv_gp.setVisibility(View.GONE);
				}
				// Any live value other than 0 shows the video icon.
				if (tempModel_jjks.live == 0) {
					((ItemViewHolder_jjks) holder).img_live_video.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).img_live_video.setVisibility(View.VISIBLE);
				}
				((ItemViewHolder_jjks) holder).tv_chupan.setText("初： "
						+ MarketUtils.JiSuanPankou_1(tempModel_jjks.rangfen_handicap)
						+ "/"
						+ MarketUtils
								.JiSuanPankou(tempModel_jjks.daxiao_handicap)
						+ "/"
						+ MarketUtils.JiSuanPankou(tempModel_jjks.corner_handicap));
				((ItemViewHolder_jjks) holder).tv_time.setText(tempModel_jjks.race_time.substring(0,
						16));

				// Without a token every star is star_normal. With a token, focus 1 to 5 picks the
				// numbered drawable, filled when is_faved is 1 and outlined when it is 0. A focus
				// outside 0 to 5, or an is_faved other than 0 or 1, sets no image, and the
				// recycled row keeps its old star.
				if (token != null && !token.equals("")) {
					if (tempModel_jjks.focus > 0 && tempModel_jjks.is_faved == 1) {
						if (tempModel_jjks.focus == 1) {
							((ItemViewHolder_jjks) holder).img_stat
									.setImageResource(R.drawable.star_small_activity_1);
						} else if (tempModel_jjks.focus == 2) {
							((ItemViewHolder_jjks) holder).img_stat
									.setImageResource(R.drawable.star_small_activity_2);
						} else if (tempModel_jjks.focus == 3) {
							((ItemViewHolder_jjks) holder).img_stat
									.setImageResource(R.drawable.star_small_activity_3);
						} else if (tempModel_jjks.focus == 4) {
							((ItemViewHolder_jjks) holder).img_stat
									.setImageResource(R.drawable.star_small_activity_4);
						} else if (tempModel_jjks.focus == 5) {
							((ItemViewHolder_jjks) holder).img_stat
									.setImageResource(R.drawable.star_small_activity_5);
						}
					} else if (tempModel_jjks.focus > 0
							&& tempModel_jjks.is_faved == 0) {
						if (tempModel_jjks.focus == 1) {
							((ItemViewHolder_jjks) holder).img_stat
									.setImageResource(R.drawable.star_small_normal_1);
						} else if (tempModel_jjks.focus == 2) {
							((ItemViewHolder_jjks) holder).img_stat
									.setImageResource(R.drawable.star_small_normal_2);
						} else if (tempModel_jjks.focus == 3) {
							((ItemViewHolder_jjks) holder).img_stat
									.setImageResource(R.drawable.star_small_normal_3);
						} else if (tempModel_jjks.focus == 4) {
							((ItemViewHolder_jjks) holder).img_stat
									.setImageResource(R.drawable.star_small_normal_4);
						} else if (tempModel_jjks.focus == 5) {
							((ItemViewHolder_jjks) holder).img_stat
									.setImageResource(R.drawable.star_small_normal_5);
						}
					} else if (tempModel_jjks.focus == 0
							&& tempModel_jjks.is_faved == 1) {
						((ItemViewHolder_jjks) holder).img_stat
								.setImageResource(R.drawable.star_activity);
					} else if (tempModel_jjks.focus == 0
							&& tempModel_jjks.is_faved == 0) {
						((ItemViewHolder_jjks) holder).img_stat
								.setImageResource(R.drawable.star_normal);
					}
				} else {
					((ItemViewHolder_jjks) holder).img_stat
							.setImageResource(R.drawable.star_normal);
				}
				((ItemViewHolder_jjks) holder).layout_stat.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Of the three race row types, only this one checks the token before Fav
						// or UnFav. Without a token it shows a login prompt instead.
						if (token != null && !token.equals("")) {
							if (tempModel_jjks.is_faved == 0) {
								Fav(tempModel_jjks.id);
							} else if (tempModel_jjks.is_faved == 1) {
								UnFav(tempModel_jjks.id);
							}
						} else {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(
									Activity_Main_1.this);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注的比赛");
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});

							// The login screen receives "Activity_Main" in the from extra.
							builder.setPositiveButton("登录",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = new Intent();
											intent.setClass(Activity_Main_1.this,
													Activity_Login.class);
											intent.putExtra("from",
													"Activity_Main");
											startActivity(intent);
											dialog.dismiss();
										}
									});
							builder.create().show();
						}
					}
				});

			} else if (holder instanceof ItemViewHolder_zzjx) {
				DiaryInfo model_zzjx=null;
				if(ad_vector!=null&&ad_vector.size()>0){
					// Same ad-slot offset as in the ItemViewHolder_yjjs branch.
					int tempNum=MarketUtils.GetbeforeAdCount(position, ad_vector);
					model_zzjx = diaryInfoVec_shoucang_show.get(position-tempNum);
				}else{
					model_zzjx = diaryInfoVec_shoucang_show.get(position);
				}
				final DiaryInfo tempModel_zzjx = model_zzjx;
				if (sorttype == 0) {
					if (!tempModel_zzjx.isTag) {
						((ItemViewHolder_zzjx) holder).layout_leagueName.setVisibility(View.GONE);
					} else {
						((ItemViewHolder_zzjx) holder).layout_leagueName.setVisibility(View.VISIBLE);
						if(sp.getInt("choise_name", 1)==1){
							((ItemViewHolder_zzjx) holder).tv_leagueName
							.setText(tempModel_zzjx.leaguesInfo.standard_name);	
						}else if(sp.getInt("choise_name", 1)==2){
							((ItemViewHolder_zzjx) holder).tv_leagueName
							.setText(tempModel_zzjx.leaguesInfo.name);	
						}else if(sp.getInt("choise_name", 1)==3){
							((ItemViewHolder_zzjx) holder).tv_leagueName
							.setText(tempModel_zzjx.leaguesInfo.sb_name);	
						}
						
						
						String country_path = "http://s.sportsdata.example/country/m/"
								+ tempModel_zzjx.leaguesInfo.country_id + ".png";
						Picasso.with(context).load(country_path)
								.placeholder(R.drawable.guoqi_default).into(((ItemViewHolder_zzjx) holder).img_country);
					}
				} else if (sorttype == 1) {
					if (!tempModel_zzjx.isTag) {
						((ItemViewHolder_zzjx) holder).layout_leagueName.setVisibility(View.GONE);
					} else {
						((ItemViewHolder_zzjx) holder).layout_leagueName.setVisibility(View.VISIBLE);
						if(sp.getInt("choise_name", 1)==1){
							((ItemViewHolder_zzjx) holder).tv_leagueName
							.setText(tempModel_zzjx.leaguesInfo.standard_name);	
						}else if(sp.getInt("choise_name", 1)==2){
							((ItemViewHolder_zzjx) holder).tv_leagueName
							.setText(tempModel_zzjx.leaguesInfo.name);	
						}else if(sp.getInt("choise_name", 1)==3){
							((ItemViewHolder_zzjx) holder).tv_leagueName
							.setText(tempModel_zzjx.leaguesInfo.sb_name);	
						}
						
						
						String country_path = "http://s.sportsdata.example/country/m/"
								+ tempModel_zzjx.leaguesInfo.country_id + ".png";
						Picasso.with(context).load(country_path)
								.placeholder(R.drawable.guoqi_default).into(((ItemViewHolder_zzjx) holder).img_country);
					}
				}
				((ItemViewHolder_zzjx) holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent=new Intent();
						intent.setClass(Activity_Main_1.this, Activity_LeagueZhuYe.class);
						if(sp.getInt("choise_name", 1)==1){
							intent.putExtra("league_name", tempModel_zzjx.leaguesInfo.standard_name);
						}else if(sp.getInt("choise_name", 1)==2){
							intent.putExtra("league_name", tempModel_zzjx.leaguesInfo.name);
						}else if(sp.getInt("choise_name", 1)==3){
							intent.putExtra("league_name", tempModel_zzjx.leaguesInfo.sb_name);
						}
						intent.putExtra("league_id", tempModel_zzjx.leaguesInfo.id);
						startActivity(intent);
					}
				});
				((ItemViewHolder_zzjx) holder).layout_sub.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent=new Intent();
						intent.setClass(Activity_Main_1.this, Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", tempModel_zzjx.id);
						if(sp.getInt("choise_name", 1)==1){
							intent.putExtra("leagueName", tempModel_zzjx.leaguesInfo.standard_name);	
						}else if(sp.getInt("choise_name", 1)==2){
							intent.putExtra("leagueName", tempModel_zzjx.leaguesInfo.name);	
						}else if(sp.getInt("choise_name", 1)==3){
							intent.putExtra("leagueName", tempModel_zzjx.leaguesInfo.sb_name);	
						}
						startActivity(intent);
					}
				});

				if (tempModel_zzjx.rcn > 9999) {
					((ItemViewHolder_zzjx) holder).tv_comment_count.setText("9999+");
				} else {
					((ItemViewHolder_zzjx) holder).tv_comment_count.setText(tempModel_zzjx.rcn
							+ "");
				}
				if (tempModel_zzjx.have_enough_history == 0) {
					((ItemViewHolder_zzjx) holder).img_fenxi.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).img_fenxi.setVisibility(View.VISIBLE);
				}
				// The status "半" is shown as it is. Any other status gets an apostrophe appended,
				// so "67" becomes "67'". status must be non-null here.
				if (tempModel_zzjx.status.equals("半")) {
					((ItemViewHolder_zzjx) holder).tv_time.setText(tempModel_zzjx.status);
				} else {
					((ItemViewHolder_zzjx) holder).tv_time.setText(tempModel_zzjx.status
							+ "'");
				}
				String jingcai_type_1 = MarketUtils.FormatJingCaiType(
						tempModel_zzjx.jc_c, tempModel_zzjx.bd_c,
						tempModel_zzjx.zc_c, tc_shoucang);
				if (jingcai_type_1.equals("")) {
					((ItemViewHolder_zzjx) holder).tv_jingcai_type.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).tv_jingcai_type.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_jingcai_type.setText(jingcai_type_1);
				}
				// Live rows take team card counts from race_data, where ItemViewHolder_yjjs rows
				// take them from race_end.
				if(sp.getInt("choise_name", 1)==1){
					((ItemViewHolder_zzjx) holder).tv_hn.setText(MarketUtils.InterceptString(tempModel_zzjx.hostTeam.st_name,
							tempModel_zzjx.host_pm,
							tempModel_zzjx.race_data.host_redcard,
							tempModel_zzjx.race_data.host_yellowcard));
					((ItemViewHolder_zzjx) holder).tv_gn.setText(MarketUtils.InterceptString(tempModel_zzjx.guestTeam.st_name,
							tempModel_zzjx.guest_pm,
							tempModel_zzjx.race_data.guest_redcard,
							tempModel_zzjx.race_data.guest_yellowcard));	
				}else if(sp.getInt("choise_name", 1)==2){
					((ItemViewHolder_zzjx) holder).tv_hn.setText(MarketUtils.InterceptString(tempModel_zzjx.hostTeam.name,
							tempModel_zzjx.host_pm,
							tempModel_zzjx.race_data.host_redcard,
							tempModel_zzjx.race_data.host_yellowcard));
					((ItemViewHolder_zzjx) holder).tv_gn.setText(MarketUtils.InterceptString(tempModel_zzjx.guestTeam.name,
							tempModel_zzjx.guest_pm,
							tempModel_zzjx.race_data.guest_redcard,
							tempModel_zzjx.race_data.guest_yellowcard));	
				}else if(sp.getInt("choise_name", 1)==3){
					((ItemViewHolder_zzjx) holder).tv_hn.setText(MarketUtils.InterceptString(tempModel_zzjx.hostTeam.sb_name,
							tempModel_zzjx.host_pm,
							tempModel_zzjx.race_data.host_redcard,
							tempModel_zzjx.race_data.host_yellowcard));
					((ItemViewHolder_zzjx) holder).tv_gn.setText(MarketUtils.InterceptString(tempModel_zzjx.guestTeam.sb_name,
							tempModel_zzjx.guest_pm,
							tempModel_zzjx.race_data.guest_redcard,
							tempModel_zzjx.race_data.guest_yellowcard));	
				}


				if (tempModel_zzjx.host_pm > 0 && tempModel_zzjx.guest_pm > 0) {
					((ItemViewHolder_zzjx) holder).tv_hp.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_gp.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_hp.setText("[" + tempModel_zzjx.host_pm
							+ "]");
					((ItemViewHolder_zzjx) holder).tv_gp.setText("[" + tempModel_zzjx.guest_pm
							+ "]");
				} else {
					((ItemViewHolder_zzjx) holder).tv_hp.setVisibility(View.GONE);
					((ItemViewHolder_zzjx) holder).tv_gp.setVisibility(View.GONE);
				}
				if (tempModel_zzjx.live == 0) {
					((ItemViewHolder_zzjx) holder).img_live_video.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).img_live_video.setVisibility(View.VISIBLE);
				}
				((ItemViewHolder_zzjx) holder).tv_hg
						.setText(tempModel_zzjx.race_data.host_goal + "");
				((ItemViewHolder_zzjx) holder).tv_gg
						.setText(tempModel_zzjx.race_data.guest_goal + "");
				((ItemViewHolder_zzjx) holder).tv_hc
						.setText(tempModel_zzjx.race_data.host_corner + "");
				((ItemViewHolder_zzjx) holder).tv_gc
						.setText(tempModel_zzjx.race_data.guest_corner + "");
				// Each card counter hides at 0, as in the ItemViewHolder_yjjs branch.
				if (tempModel_zzjx.race_data.host_redcard > 0) {
					((ItemViewHolder_zzjx) holder).tv_hr.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_hr
							.setText(tempModel_zzjx.race_data.host_redcard + "");
				} else {
					((ItemViewHolder_zzjx) holder).tv_hr.setVisibility(View.GONE);
				}
				if (tempModel_zzjx.race_data.host_yellowcard > 0) {
					((ItemViewHolder_zzjx) holder).tv_hy.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_hy
							.setText(tempModel_zzjx.race_data.host_yellowcard + "");
				} else {
					((ItemViewHolder_zzjx) holder).tv_hy.setVisibility(View.GONE);
				}
				if (tempModel_zzjx.race_data.guest_redcard > 0) {
					((ItemViewHolder_zzjx) holder).tv_gr.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_gr
							.setText(tempModel_zzjx.race_data.guest_redcard + "");
				} else {
					((ItemViewHolder_zzjx) holder).tv_gr.setVisibility(View.GONE);
				}
				if (tempModel_zzjx.race_data.guest_yellowcard > 0) {
					((ItemViewHolder_zzjx) holder).tv_gy.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_gy
							.setText(tempModel_zzjx.race_data.guest_yellowcard + "");
				} else {
					((ItemViewHolder_zzjx) holder).tv_gy.setVisibility(View.GONE);
				}
				((ItemViewHolder_zzjx) holder).tv_chupan.setText("初： "
						+ MarketUtils.JiSuanPankou_1(tempModel_zzjx.rangfen_handicap)
						+ "/"
						+ MarketUtils
								.JiSuanPankou(tempModel_zzjx.daxiao_handicap)
						+ "/"
						+ MarketUtils.JiSuanPankou(tempModel_zzjx.corner_handicap));
				((ItemViewHolder_zzjx) holder).tv_live.setText(tempModel_zzjx.race_time.substring(0,
						16));
				((ItemViewHolder_zzjx) holder).tv_live.setTextColor(getResources()
						.getColor(R.color.gray_1));

				if (token != null && !token.equals("")) {
					// Same star rules as in the ItemViewHolder_jjks branch.
					if (tempModel_zzjx.focus > 0 && tempModel_zzjx.is_faved == 1) {
						if (tempModel_zzjx.focus == 1) {
							((ItemViewHolder_zzjx) holder).img_stat
									.setImageResource(R.drawable.star_small_activity_1);
						} else if (tempModel_zzjx.focus == 2) {
							((ItemViewHolder_zzjx) holder).img_stat
									.setImageResource(R.drawable.star_small_activity_2);
						} else if (tempModel_zzjx.focus == 3) {
							((ItemViewHolder_zzjx) holder).img_stat
									.setImageResource(R.drawable.star_small_activity_3);
						} else if (tempModel_zzjx.focus == 4) {
							((ItemViewHolder_zzjx) holder).img_stat
									.setImageResource(R.drawable.star_small_activity_4);
						} else if (tempModel_zzjx.focus == 5) {
							((ItemViewHolder_zzjx) holder).img_stat
									.setImageResource(R.drawable.star_small_activity_5);
						}
					} else if (tempModel_zzjx.focus > 0
							&& tempModel_zzjx.is_faved == 0) {
						if (tempModel_zzjx.focus == 1) {
							((ItemViewHolder_zzjx) holder).img_stat
									.setImageResource(R.drawable.star_small_normal_1);
						} else if (tempModel_zzjx.focus == 2) {
							((ItemViewHolder_zzjx) holder).img_stat
									.setImageResource(R.drawable.star_small_normal_2);
						} else if (tempModel_zzjx.focus == 3) {
							((ItemViewHolder_zzjx) holder).img_stat
									.setImageResource(R.drawable.star_small_normal_3);
						} else if (tempModel_zzjx.focus == 4) {
							((ItemViewHolder_zzjx) holder).img_stat
									.setImageResource(R.drawable.star_small_normal_4);
						} else if (tempModel_zzjx.focus == 5) {
							((ItemViewHolder_zzjx) holder).img_stat
									.setImageResource(R.drawable.star_small_normal_5);
						}
					} else if (tempModel_zzjx.focus == 0
							&& tempModel_zzjx.is_faved == 1) {
						((ItemViewHolder_zzjx) holder).img_stat
								.setImageResource(R.drawable.star_activity);
					} else if (tempModel_zzjx.focus == 0
							&& tempModel_zzjx.is_faved == 0) {
						((ItemViewHolder_zzjx) holder).img_stat
								.setImageResource(R.drawable.star_normal);
					}
				} else {
					((ItemViewHolder_zzjx) holder).img_stat
							.setImageResource(R.drawable.star_normal);
				}
				((ItemViewHolder_zzjx) holder).layout_stat.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// This click calls Fav or UnFav without checking the token, unlike the
						// ItemViewHolder_jjks row.
						if (tempModel_zzjx.is_faved == 0) {
							Fav(tempModel_zzjx.id);
						} else if (tempModel_zzjx.is_faved == 1) {
							UnFav(tempModel_zzjx.id);
						}
					}
				});

				((ItemViewHolder_zzjx) holder).layout_shijianzhou.removeAllViewsInLayout();
				// Same cache and key as in the ItemViewHolder_yjjs branch. A race id bound under
				// either row type reuses whichever timeline view was drawn first.
				if (shoucangHashMap.containsKey(tempModel_zzjx.id)) {
					View view = shoucangHashMap.get(tempModel_zzjx.id);
					ViewGroup temp = (ViewGroup) view.getParent();
					if (temp != null) {
						temp.removeAllViews();
					}
					((ItemViewHolder_zzjx) holder).layout_shijianzhou.addView(view);
				} else {
					View view_zzjx = MarketUtils.DrawTimeBase_2(context,
							tempModel_zzjx.eventsgraphInfo, ScreenWidth);
					((ItemViewHolder_zzjx) holder).layout_shijianzhou.addView(view_zzjx);
					shoucangHashMap.put(tempModel_zzjx.id, view_zzjx);
				}

			} else if (holder instanceof ItemViewHolder_ad) {
				String shoucangjia_data = "";
				String temp_url = "";
				String temp_title="";
				int temp_open=0;
				// the ad whose order_id equals this list position fills the slot
				if (ad_vector != null && ad_vector.size() > 0) {
					for (int i = 0; i < ad_vector.size(); i++) {
						PictureInfo pic_model = ad_vector.get(i);
						// An ad fills this slot only when its order_id equals the adapter
						// position, and the first match wins. With no match the picture stays
						// empty and the slot is hidden below.
						if(pic_model.order_id==position){
							shoucangjia_data = pic_model.pic;
							temp_url = pic_model.url;
							temp_open=pic_model.open_in_app;
							temp_title=pic_model.title;
							break;
						}
					}
				}
				final String shoucangjia_url = temp_url;
				final int open_in_app = temp_open;
				final String ad_title = temp_title;
				// When there is no picture, or is_vip is above 0, the slot is collapsed rather
				// than removed, so it keeps its adapter position.
				if(shoucangjia_data.equals("")||sp.getInt("is_vip", 0)>0){
					((ItemViewHolder_ad) holder).img_ad.setVisibility(View.GONE);
					((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.GONE);
				}else{
					((ItemViewHolder_ad) holder).img_ad.setVisibility(View.VISIBLE);
					((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.VISIBLE);
					Glide.with(context)
					.load(shoucangjia_data)
					.placeholder(R.drawable.ad_default)
					.crossFade()
					.into(((ItemViewHolder_ad) holder).img_ad);
					
					((ItemViewHolder_ad) holder).img_ad.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Tapping an ad with an empty url does nothing.
							if(!shoucangjia_url.equals("")){
								MarketUtils.OpenAdByType(Activity_Main_1.this, open_in_app, shoucangjia_url, ad_title);
							}
						}
					});
					((ItemViewHolder_ad) holder).img_ad_close.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The close icon does not hide the ad. It only offers the VIP purchase
							// screen. The slot collapses on a later bind once is_vip is above 0.
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
							builder.setCannel(true);
							builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
							builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
							builder.setMessage("VIP会员可关闭");
							builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});

							builder.setPositiveButton("成为VIP会员", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									Intent intent=new Intent();
									intent.setClass(Activity_Main_1.this, Activity_PayVIP.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
							builder.create().show();
						}
					});
				}
			}
		}
	}

}
