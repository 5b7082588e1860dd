package com.jalvevik.dszuqiu;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.jalvevik.dszuqiu.model.BannerInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo_1;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Main screen holding the live-score list, the favourites list and a rotating banner. List rows
 * carry an isTag flag that marks the first row of a league group.
 */
public class Activity_Main_1 extends FragmentActivity implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener{
	
	private SwipeRecyclerView list_shoucangjia;
	private Vector<DiaryInfo> diaryInfoVec_show = null;
	private Vector<ScoreInfo_1> scoreInfoVec_show = null;
	private Vector<DiaryInfo> diaryInfoVec_end_show = null;
	private Vector<DiaryInfo> diaryInfoVec_schedule = null;
	private Vector<DiaryInfo> diaryInfoVec_shoucang = null;
	private Vector<DiaryInfo> diaryInfoVec_shoucang_show = null;
	public HashMap<String, Vector<PictureInfo>> advertHashMap = new HashMap<String, Vector<PictureInfo>>();
	private BannerInfo bannerInfo_live_top = null;
	
	private int sorttype = 0;
	private int tc_shoucang = 0;
	private int filter_type_shoucang = 1;
	private String filter_content_saishi_shoucang = "";
	private String filter_content_rangfeng_shoucang = "";
	private String filter_content_daxiao_shoucang = "";
	private String filter_content_corner_shoucang = "";
	private String filter_content_guojia_shoucang = "";
	private MyFavAdapter adapter_shoucang;

	private ViewPager viewpager_banner;
	private List<ImageView> imageViews_banner;
	private Vector<BannerInfo> bannerInfoVec;
	private ScheduledExecutorService scheduledExecutorService;
	private ImageView img_zzjx_refresh;
	
	// Advances the banner to the next page and notifies the handler
	private class ScrollTask implements Runnable {

		public void run() {
            synchronized (viewpager_banner) {
            	// Wraps to the first page after the last, so with 3 images the page goes 1, 2, 0,
            	// 1. An empty image list makes the modulo divide by zero. This runs on the
            	// executor thread, so the page change itself is left to Adhandler.
            	currentItem = (currentItem + 1) % imageViews_banner.size();
                Adhandler.obtainMessage().sendToTarget();
            }
		}
	}
    
    /**
     * Rebuilds the visible favourites from diaryInfoVec_shoucang. For types 1 to 5 the filter
     * string lists values to hide. A match excludes the item, and an empty or null string keeps
     * everything.
     */
    private void filtersort_shoucang(){
		diaryInfoVec_shoucang_show = new Vector<DiaryInfo>();
		for(int i = 0 ; i < diaryInfoVec_shoucang.size();i++){
			DiaryInfo model = diaryInfoVec_shoucang.get(i);
			if(filter_type_shoucang == 1){
				if(filter_content_saishi_shoucang != null && !filter_content_saishi_shoucang.equals("")){
					// League short names are stored as "name#", without the leading "@" the other
					// filters use.
					if(filter_content_saishi_shoucang.indexOf(model.leaguesInfo.short_name + "#") < 0){
						diaryInfoVec_shoucang_show.add(model);
					}
				}else{
					diaryInfoVec_shoucang_show.add(model);
				}
			}else if(filter_type_shoucang == 2){
				if(filter_content_rangfeng_shoucang != null && !filter_content_rangfeng_shoucang.equals("")){
					// Values are stored as "@value#". For example, "@0.5#@1#" hides handicaps 0.5
					// and 1.
					if(filter_content_rangfeng_shoucang.indexOf("@"+model.rangfen_handicap + "#") < 0){
						diaryInfoVec_shoucang_show.add(model);
					}
				}else{
					diaryInfoVec_shoucang_show.add(model);
				}
			}else if(filter_type_shoucang == 3){
				if(filter_content_daxiao_shoucang != null && !filter_content_daxiao_shoucang.equals("")){
					if(filter_content_daxiao_shoucang.indexOf("@"+model.daxiao_handicap + "#") < 0){
						diaryInfoVec_shoucang_show.add(model);
					}
				}else{
					diaryInfoVec_shoucang_show.add(model);
				}
			}else if(filter_type_shoucang == 4){
				if(filter_content_corner_shoucang != null && !filter_content_corner_shoucang.equals("")){
					if(filter_content_corner_shoucang.indexOf("@" + model.corner_handicap + "#") < 0){
						diaryInfoVec_shoucang_show.add(model);
					}
				}else{
					diaryInfoVec_shoucang_show.add(model);
				}
			}else if(filter_type_shoucang == 5){
				if(filter_content_guojia_shoucang != null && !filter_content_guojia_shoucang.equals("")){
					if(filter_content_guojia_shoucang.indexOf("@" + model.leaguesInfo.country_name + "#") < 0){
						diaryInfoVec_shoucang_show.add(model);
					}
				}else{
					diaryInfoVec_shoucang_show.add(model);
				}
			}else if(filter_type_shoucang == 7){
				if(tc_shoucang == 0){
					diaryInfoVec_shoucang_show.add(model);
				}else if(tc_shoucang == 1){
					if(!model.jc_c.equals("") || !model.zc_c.equals("") || !model.bd_c.equals("")){
						diaryInfoVec_shoucang_show.add(model);
					}
				}else if(tc_shoucang == 2){
					if(!model.jc_c.equals("")){
						diaryInfoVec_shoucang_show.add(model);
					}
				}else if(tc_shoucang == 3){
					if(!model.zc_c.equals("")){
						diaryInfoVec_shoucang_show.add(model);
					}
				}else if(tc_shoucang == 4){
					if(!model.bd_c.equals("")){
						diaryInfoVec_shoucang_show.add(model);
					}
				}
			}
		}
		
		// Sort 0 keeps the filtered order and tags each run of equal league names. Sort 1 gathers
		// each league together. Any other sort value leaves the old adapter in place.
		if(sorttype == 0){
			initDiaryInfos_shoucang_shijian(diaryInfoVec_shoucang_show);
			// A missing "favourite" ad list is replaced by an empty one, so the adapter is still
			// built.
			Vector<PictureInfo> advertVec = advertHashMap.get("favourite");
			if(advertVec == null){
				advertVec = new Vector<PictureInfo>();
			}
			adapter_shoucang = new MyFavAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_shoucang_show.size()));
			list_shoucangjia.setAdapter(adapter_shoucang);
		}else if(sorttype == 1){
			diaryInfoVec_shoucang_show = initDiaryInfos_end(diaryInfoVec_shoucang_show);
			Vector<PictureInfo> advertVec = advertHashMap.get("favourite");
			if(advertVec == null){
				advertVec = new Vector<PictureInfo>();
			}
			adapter_shoucang = new MyFavAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_shoucang_show.size()));
			list_shoucangjia.setAdapter(adapter_shoucang);
		}
    }
    
    /**
    * 比分
    */    
    private void initScoreInfos(Vector<ScoreInfo> dataVec) {     
		// Builds the live rows. Matches with status "未" go after all others. Inside each half,
		// matches are grouped by leagueFullName in the order each league first appears, with isTag
		// set on the first row of each group. dataVec and every status must be non-null.
		scoreInfoVec_show = new Vector<ScoreInfo_1>();
		Vector<ScoreInfo> temp_scoreInfoVec_show = new Vector<ScoreInfo>();
		Vector<ScoreInfo> dataVec_jxz = new Vector<ScoreInfo>();
		Vector<ScoreInfo> dataVec_wks = new Vector<ScoreInfo>();
		for(int i = 0;i < dataVec.size();i++){
			ScoreInfo model = dataVec.get(i);
			if(model.status.equals("未")){
				dataVec_wks.add(model);
			}else{
				dataVec_jxz.add(model);
			}
		}

    	if(dataVec_jxz != null && dataVec_jxz.size() > 0){
    		HashMap<String, Vector<ScoreInfo>> hashMap_jxz = new HashMap<String, Vector<ScoreInfo>>();
    		Vector<String> leagueNameVec = new Vector<String>();
    		for (int i = 0; i < dataVec_jxz.size(); i++) {
    			ScoreInfo model = dataVec_jxz.get(i);
    			if(hashMap_jxz.containsKey(model.leagueFullName)){
    				Vector<ScoreInfo> tempVec = hashMap_jxz.get(model.leagueFullName);
    				model.isTag = false;
    				tempVec.add(model);
    				hashMap_jxz.put(model.leagueFullName, tempVec);
    			}else{
    	    		Vector<ScoreInfo> tempVec = new Vector<ScoreInfo>();
    	    		model.isTag = true;
    				tempVec.add(model);
    				hashMap_jxz.put(model.leagueFullName, tempVec);
    				leagueNameVec.add(model.leagueFullName);
    	    	}
			}
    		for(int i = 0;i < leagueNameVec.size();i++){
    			String leagueName = leagueNameVec.get(i);
    			Vector<ScoreInfo> tempVec = hashMap_jxz.get(leagueName);
    			for(int j = 0;j < tempVec.size();j++){
    				temp_scoreInfoVec_show.add(tempVec.get(j));
    			}
    		}
    	}
    	
    	if(dataVec_wks != null && dataVec_wks.size() > 0){
    		HashMap<String, Vector<ScoreInfo>> hashMap_wks = new HashMap<String, Vector<ScoreInfo>>();
    		Vector<String> leagueNameVec = new Vector<String>();
    		for (int i = 0; i < dataVec_wks.size(); i++) {
    			ScoreInfo model = dataVec_wks.get(i);
    			if(hashMap_wks.containsKey(model.leagueFullName)){
    				Vector<ScoreInfo> tempVec = hashMap_wks.get(model.leagueFullName);
    				model.isTag = false;
    				tempVec.add(model);
    				hashMap_wks.put(model.leagueFullName, tempVec);
    			}else{
    	    		Vector<ScoreInfo> tempVec = new Vector<ScoreInfo>();
    	    		model.isTag = true;
    				tempVec.add(model);
    				hashMap_wks.put(model.leagueFullName, tempVec);
    				leagueNameVec.add(model.leagueFullName);
    	    	}
			}
    		for(int i = 0;i < leagueNameVec.size();i++){
    			String leagueName = leagueNameVec.get(i);
    			Vector<ScoreInfo> tempVec = hashMap_wks.get(leagueName);
    			for(int j = 0;j < tempVec.size();j++){
    				temp_scoreInfoVec_show.add(tempVec.get(j));
    			}
    		}
    	}
    	
    	for(int i = 0;i < temp_scoreInfoVec_show.size();i++){
    		ScoreInfo_1 model = new ScoreInfo_1();
    		model.type = "score";
    		model.scoreInfo = temp_scoreInfoVec_show.get(i);
    		scoreInfoVec_show.add( model);
    	}
    	
    	if(bannerInfo_live_top != null){
    		ScoreInfo_1 model = new ScoreInfo_1();
    		model.type = "banner";
    		model.bannerInfo_live_top = bannerInfo_live_top;
    		// The banner is inserted at index 0 after the score rows are added, so it always heads
    		// the list.
    		scoreInfoVec_show.add(0,model);
    	}

		Vector<PictureInfo> advertVec = advertHashMap.get("live");
		if(advertVec == null){
			advertVec = new Vector<PictureInfo>();
		}
		// The ad count is based on score rows only and does not include the banner row.
		Vector<PictureInfo> tempAdVec = MarketUtils.GetRealityShowAd(advertVec, temp_scoreInfoVec_show.size());
		if(tempAdVec != null && tempAdVec.size() > 0){
			for(int i = 0;i < tempAdVec.size();i++){
				PictureInfo pictureInfo = tempAdVec.get(i);
				ScoreInfo_1 model = new ScoreInfo_1();
				model.type = "picture";
				model.pictureInfo = pictureInfo;
				// order_id is an index into the list as it stands, counting the banner and any ads
				// already placed, so each insert shifts later rows. An order_id above the current
				// size, or below zero, throws.
				scoreInfoVec_show.add(pictureInfo.order_id,model);
			}
		}
	}
    
    /**
    * 比分
    */    
    private void initScoreInfos_shijian(Vector<ScoreInfo> dataVec) {     
		// Uses the same split as initScoreInfos but keeps the input order inside each half. A row
		// is tagged whenever its leagueName differs from the previous row's, so leagues A, A, B, A
		// get tags on rows 1, 3 and 4.
		scoreInfoVec_show = new Vector<ScoreInfo_1>();
		Vector<ScoreInfo> temp_scoreInfoVec_show = new Vector<ScoreInfo>();
		Vector<ScoreInfo> dataVec_jxz = new Vector<ScoreInfo>();
		Vector<ScoreInfo> dataVec_wks = new Vector<ScoreInfo>();
		for(int i = 0;i < dataVec.size();i++){
			ScoreInfo model = dataVec.get(i);
			if(model.status.equals("未")){
				dataVec_wks.add(model);
			}else{
				dataVec_jxz.add(model);
			}
		}

    	if(dataVec_jxz != null && dataVec_jxz.size() > 0){
    		String temp = "";
    		for(int i = 0;i < dataVec_jxz.size();i++){
    			ScoreInfo model = dataVec_jxz.get(i);
    			if(model.leagueName.equals(temp)){
    				model.isTag = false;
    			}else{
    				model.isTag = true;
    			}
    			temp = model.leagueName;
    			temp_scoreInfoVec_show.add(model);
    		}
    	}
    	if(dataVec_wks != null && dataVec_wks.size() > 0){
    		String temp = "";
    		for(int i = 0;i < dataVec_wks.size();i++){
    			ScoreInfo model = dataVec_wks.get(i);
    			if(model.leagueName.equals(temp)){
    				model.isTag = false;
    			}else{
    				model.isTag = true;
    			}
    			temp = model.leagueName;
    			temp_scoreInfoVec_show.add(model);
    		}
    	}
    	
    	for(int i = 0;i < temp_scoreInfoVec_show.size();i++){
    		ScoreInfo_1 model = new ScoreInfo_1();
    		model.type = "score";
    		model.scoreInfo = temp_scoreInfoVec_show.get(i);
    		scoreInfoVec_show.add( model);
    	}
    	
    	if(bannerInfo_live_top != null){
    		ScoreInfo_1 model = new ScoreInfo_1();
    		model.type = "banner";
    		model.bannerInfo_live_top = bannerInfo_live_top;
    		scoreInfoVec_show.add(0,model);
    	}

		Vector<PictureInfo> advertVec = advertHashMap.get("live");
		if(advertVec == null){
			advertVec = new Vector<PictureInfo>();
		}
		Vector<PictureInfo> tempAdVec = MarketUtils.GetRealityShowAd(advertVec, temp_scoreInfoVec_show.size());
		if(tempAdVec != null && tempAdVec.size() > 0){
			for(int i = 0;i < tempAdVec.size();i++){
				PictureInfo pictureInfo = tempAdVec.get(i);
				ScoreInfo_1 model = new ScoreInfo_1();
				model.type = "picture";
				model.pictureInfo = pictureInfo;
				scoreInfoVec_show.add(pictureInfo.order_id,model);
			}
		}
	}
    
    private void initDiaryInfos_shijian(Vector<DiaryInfo> dataVec) {
    	// isTag is written onto the shared DiaryInfo objects, so whichever arrangement ran last
    	// decides the tags.
    	diaryInfoVec_show = new Vector<DiaryInfo>();
		String temp = "";
		for(int i = 0;i < dataVec.size();i++){
			DiaryInfo model = dataVec.get(i);
			if(model.leaguesInfo.name.equals(temp)){
				model.isTag = false;
			}else{
				model.isTag = true;
			}
			temp = model.leaguesInfo.name;
			diaryInfoVec_show.add( model);
		}
	}   
    
    private void initDiaryInfos_shoucang_shijian(Vector<DiaryInfo> dataVec) {
    	diaryInfoVec_shoucang_show = new Vector<DiaryInfo>();
		String temp = "";
		for(int i = 0;i < dataVec.size();i++){
			DiaryInfo model = dataVec.get(i);
			if(model.leaguesInfo.name.equals(temp)){
				model.isTag = false;
			}else{
				model.isTag = true;
			}
			temp = model.leaguesInfo.name;
			diaryInfoVec_shoucang_show.add( model);
		}
	}
    
    private Vector<DiaryInfo> initDiaryInfos(Vector<DiaryInfo> dataVec) {
    	// Returns a new vector grouped by league name in first-seen order and leaves the fields
    	// untouched. For example, A, B, A becomes A, A, B.
    	Vector<DiaryInfo> data = new Vector<DiaryInfo>();
    	HashMap<String, Vector<DiaryInfo>> hashMap_jxz = new HashMap<String, Vector<DiaryInfo>>();
    	Vector<String> leagueNameVec = new Vector<String>();
		for (int i = 0; i < dataVec.size(); i++) {
			DiaryInfo model = dataVec.get(i);
			if(hashMap_jxz.containsKey(model.leaguesInfo.name)){
				Vector<DiaryInfo> tempVec = hashMap_jxz.get(model.leaguesInfo.name);
				model.isTag = false;
				tempVec.add(model);
				hashMap_jxz.put(model.leaguesInfo.name, tempVec);
			}else{
	    		Vector<DiaryInfo> tempVec = new Vector<DiaryInfo>();
	    		model.isTag = true;
				tempVec.add(model);
				hashMap_jxz.put(model.leaguesInfo.name, tempVec);
				leagueNameVec.add(model.leaguesInfo.name);
	    	}
		}
		
		for(int i = 0;i < leagueNameVec.size();i++){
			String leagueName = leagueNameVec.get(i);
			Vector<DiaryInfo> tempVec = hashMap_jxz.get(leagueName);
			for(int j = 0;j < tempVec.size();j++){
				data.add(tempVec.get(j));
			}
		}
		return data;
	}
    
    private void initDiaryInfos_end_shijian(Vector<DiaryInfo> dataVec) {
    	diaryInfoVec_end_show = new Vector<DiaryInfo>();
		String temp = "";
		for(int i = 0;i < dataVec.size();i++){
			DiaryInfo model = dataVec.get(i);
			if(model.leaguesInfo.name.equals(temp)){
				model.isTag = false;
			}else{
				model.isTag = true;
			}
			temp = model.leaguesInfo.name;
			diaryInfoVec_end_show.add( model);
		}
	}
    
    private Vector<DiaryInfo> initDiaryInfos_end(Vector<DiaryInfo> dataVec){
    	Vector<DiaryInfo> data = new Vector<DiaryInfo>();
    	HashMap<String, Vector<DiaryInfo>> hashMap_jxz = new HashMap<String, Vector<DiaryInfo>>();
    	Vector<String> leagueNameVec = new Vector<String>();
		for (int i = 0; i < dataVec.size(); i++) {
			DiaryInfo model = dataVec.get(i);
			if(hashMap_jxz.containsKey(model.leaguesInfo.name)){
				Vector<DiaryInfo> tempVec = hashMap_jxz.get(model.leaguesInfo.name);
				model.isTag = false;
				tempVec.add(model);
				hashMap_jxz.put(model.leaguesInfo.name, tempVec);
			}else{
	    		Vector<DiaryInfo> tempVec = new Vector<DiaryInfo>();
	    		model.isTag = true;
				tempVec.add(model);
				hashMap_jxz.put(model.leaguesInfo.name, tempVec);
				leagueNameVec.add(model.leaguesInfo.name);
	    	}
		}
		
		for(int i = 0;i < leagueNameVec.size();i++){
			String leagueName = leagueNameVec.get(i);
			Vector<DiaryInfo> tempVec = hashMap_jxz.get(leagueName);
			for(int j = 0;j < tempVec.size();j++){
				data.add(tempVec.get(j));
			}
		}
		return data;
    }
    
    private void initSchedule_shijian(Vector<DiaryInfo> dataVec) {
    	diaryInfoVec_schedule = new Vector<DiaryInfo>();
		String temp = "";
		for(int i = 0;i < dataVec.size();i++){
			DiaryInfo model = dataVec.get(i);
			if(model.leaguesInfo.name.equals(temp)){
				model.isTag = false;
			}else{
				model.isTag = true;
			}
			temp = model.leaguesInfo.name;
			diaryInfoVec_schedule.add( model);
		}
	}   
    
    private void TurnStart(){
		Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.turnaround);
		LinearInterpolator lin = new LinearInterpolator();
		// Linear interpolation keeps the spin at a constant speed, so repeats join without easing.
		operatingAnim.setInterpolator(lin);
		img_zzjx_refresh.startAnimation(operatingAnim);
	}
    
    /**
     * init的广告数据
     */
    private void initAdData() {
    	// The banner is full screen width at a 6:1 ratio. A 1080 px wide display gives a 180 px
    	// tall banner, and images are resized to exactly that size.
    	WindowManager wm = (WindowManager) this.getSystemService("window");
    	int width = wm.getDefaultDisplay().getWidth();
    	
    	int tempH = (int)(DoubleUtils.div(width, 360.0) * 60.0);
    	RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(width,tempH);
    	params.setMargins(0, MarketUtils.dip2px(this, 5.0F), 0, 0);
	 	viewpager_banner.setLayoutParams(params);

		imageViews_banner = new ArrayList<ImageView>();
		// Creates one ImageView per banner entry. viewpager_banner and bannerInfoVec must be set
		// before this runs.
		for (int i = 0; i < bannerInfoVec.size(); i++) {
			BannerInfo model = bannerInfoVec.get(i);
			String path = model.image;
			ImageView imageView = new ImageView(this);
			Picasso.with(this).load(path).resize(width, tempH).into(imageView);			
			imageViews_banner.add(imageView);
		}
		
		viewpager_banner.setAdapter(new MyBannerAdapter());
	}
    
	/**
     * 开始广告滚动条播放
     */
    private void startAd() {
        // The first scroll comes 5 seconds after start, then one every 5 seconds at a fixed rate.
        // The field keeps only the latest executor.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5L, 5L, TimeUnit.SECONDS);
    }


}
