/*
 * Keeps app-wide state for the whole process: the object Android creates registers itself as the
 * static instance, sets up networking, sharing and push services, and tracks open activities so
 * exit can close them all. Screens share data by calling getInstance and the paired set_/get_
 * methods, which hold score, diary, diary-filter and advert collections by reference. The
 * constructor sets share-platform keys and empty score, diary and advert containers before
 * onCreate runs. Data stored on an object from an early getInstance call is lost to later callers
 * once onCreate replaces the instance.
 */
package com.jalvevik.dszuqiu.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.jalvevik.dszuqiu.model.DiaryFilterInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class DSApplication extends Application {
	/**
	 * Holds the object Android creates once onCreate has run; until then getInstance may fill it
	 * with a separately constructed object.
	 */
	private static DSApplication instance;

	/**
	 * Activities are kept in the order they were added, and exit finishes them in that order.
	 */
	private List<Activity> activityList = new LinkedList<Activity>();

	/**
	 * This vector and the three diary vectors are created empty by the constructor, so their
	 * getters return an empty vector, not null, until a setter replaces them.
	 */
	private Vector<ScoreInfo> scoreInfoVec;

	private Vector<DiaryInfo> diaryInfoVec;
	private Vector<DiaryInfo> diaryInfoVec_end;
	private Vector<DiaryInfo> diaryInfoVec_shoucang;
	
	/**
	 * None of the fifteen filter vectors here and below is created by the constructor, so each
	 * getter returns null until its setter has run.
	 */
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_league;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_country;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_rangfen;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_daxiao;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_corner;
	
	/**
	 * The jjks and yjjs groups repeat the same five filter kinds (league, country, rangfen,
	 * daxiao, corner), each with its own setter and getter.
	 */
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_jjks_league;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_jjks_country;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_jjks_rangfen;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_jjks_daxiao;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_jjks_corner;
	
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_yjjs_league;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_yjjs_country;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_yjjs_rangfen;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_yjjs_daxiao;
	private Vector<DiaryFilterInfo> diaryFilterInfoVec_yjjs_corner;
	
	//广告
	private HashMap<String, Vector<PictureInfo>> advertHashMap;
	
	/**
	 * Returns the running application, set in onCreate; before that, an object built on the first
	 * call, whose vectors and map start empty.
	 */
	public static DSApplication getInstance() {
		if (instance == null) {
			// Building an object here runs the constructor again, which repeats the share-platform
			// setup and creates fresh empty containers.
			instance = new DSApplication();
		}
		return instance;
	}
	
	/**
	 * Runs both when Android creates the application and when getInstance builds an object, so the
	 * share-platform setup below may run more than once.
	 */
	public DSApplication(){
		// The share keys are set in the constructor, which runs before onCreate, so they are in
		// place before onCreate calls UMShareAPI.get.
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");  
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com/sina2/callback");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");  
        
		scoreInfoVec = new Vector<ScoreInfo>();
		
		diaryInfoVec = new Vector<DiaryInfo>();
		diaryInfoVec_end = new Vector<DiaryInfo>();
		diaryInfoVec_shoucang = new Vector<DiaryInfo>();
		
		advertHashMap = new HashMap<String, Vector<PictureInfo>>();
    }
	
	@Override
    public void onCreate() {
        super.onCreate();
        // Replaces any object getInstance built earlier; values set on that earlier object are not
        // carried over to this one.
        instance = this;
        // Application.onCreate runs before any activity is created, so VolleyClient is initialized
        // before screens can use it.
        VolleyClient.init(this);
        UMShareAPI.get(this);
        // 初始化云推送服务
        initCloudChannel(this);
    }
	
	/**
     * 初始化云推送服务
     */
    private void initCloudChannel(final Context applicationContext) {
        // The factory is initialized first, and getCloudPushService and register run after it, in
        // the order the code keeps.
        PushServiceFactory.init(applicationContext);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Registration completes asynchronously, so the callback may run after initCloudChannel
        // has returned and after the Mi and Huawei registrations below.
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            	// On success the push device id is saved under "device_token" in the private
            	// "setting" preferences, where other code can read it later.
            	String token = pushService.getDeviceId();
            	SharedPreferences sp = applicationContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("device_token", token);
                // commit writes synchronously and returns a boolean, which is not checked here.
                editor.commit();
            }

            // A failed registration is ignored, so "device_token" keeps whatever value was saved
            // earlier, or stays absent if none was.
            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
        //MiPush参数Id/Key表示您在小米开发者网站创建小米推送服务后，系统分配的appId/appKey
        MiPushRegister.register(applicationContext, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        // Runs right after the Mi registration, whether or not the cloud registration above has
        // succeeded yet.
        HuaWeiRegister.register(applicationContext);
    }

	/**
	 * Activities stay in the list until exit or until removeActivity takes them out.
	 */
	public void addActivity(Activity activity) {
		// Nothing stops the same activity from being added twice, in which case it appears twice
		// in the list.
		activityList.add(activity);
	}

	/**
	 * List.remove(Object) takes out only the first matching entry, so an activity added twice
	 * stays in the list once.
	 */
	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	public void exit() {
		// finish only asks each activity to close; the loop does not wait for them to be
		// destroyed.
		for (Activity activity : activityList) {
			activity.finish();
		}
		// Ends the process right after the finish requests, so no code after exit runs.
		System.exit(0);
	}
	
	/**
	 * Setters store the caller's vector itself, and getters return that same vector, so changes
	 * made through any reference are seen by all screens; passing null makes the getter return
	 * null.
	 */
	public void set_scoreInfoVec(Vector<ScoreInfo> scoreInfoVec){
		this.scoreInfoVec = scoreInfoVec;
	}
	
	public Vector<ScoreInfo> get_scoreInfoVec(){
		return scoreInfoVec;
	}
	
	public void set_diaryInfoVec(Vector<DiaryInfo> diaryInfoVec){
		this.diaryInfoVec = diaryInfoVec;
	}
	
	public Vector<DiaryInfo> get_diaryInfoVec(){
		return diaryInfoVec;
	}
	
	public void set_diaryInfoVec_end(Vector<DiaryInfo> diaryInfoVec_end){
		this.diaryInfoVec_end = diaryInfoVec_end;
	}

	public Vector<DiaryInfo> get_diaryInfoVec_end(){
		return diaryInfoVec_end;
	}
	
	public void set_diaryInfoVec_shoucang(Vector<DiaryInfo> diaryInfoVec_shoucang){
		this.diaryInfoVec_shoucang = diaryInfoVec_shoucang;
	}
	
	public Vector<DiaryInfo> get_diaryInfoVec_shoucang(){
		return diaryInfoVec_shoucang;
	}
	
	/**
	 * Setting a filter vector is the only way it stops being null; each filter setter replaces the
	 * whole vector, not its contents.
	 */
	public void set_diaryFilterInfoVec_league(Vector<DiaryFilterInfo> diaryFilterInfoVec_league){
		this.diaryFilterInfoVec_league = diaryFilterInfoVec_league;
	}
	
	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_league(){
		return diaryFilterInfoVec_league;
	}
	
	public void set_diaryFilterInfoVec_country(Vector<DiaryFilterInfo> diaryFilterInfoVec_country){
		this.diaryFilterInfoVec_country = diaryFilterInfoVec_country;
	}
	
	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_country(){
		return diaryFilterInfoVec_country;
	}
	
	public void set_diaryFilterInfoVec_rangfen(Vector<DiaryFilterInfo> diaryFilterInfoVec_rangfen){
		this.diaryFilterInfoVec_rangfen = diaryFilterInfoVec_rangfen;
	}
	
	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_rangfen(){
		return diaryFilterInfoVec_rangfen;
	}
	
	public void set_diaryFilterInfoVec_daxiao(Vector<DiaryFilterInfo> diaryFilterInfoVec_daxiao){
		this.diaryFilterInfoVec_daxiao = diaryFilterInfoVec_daxiao;
	}
	
	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_daxiao(){
		return diaryFilterInfoVec_daxiao;
	}
	
	public void set_diaryFilterInfoVec_corner(Vector<DiaryFilterInfo> diaryFilterInfoVec_corner){
		this.diaryFilterInfoVec_corner = diaryFilterInfoVec_corner;
	}
	
	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_corner(){
		return diaryFilterInfoVec_corner;
	}
	
	
	
	/**
	 * Setting a jjks vector leaves the plain and yjjs vectors of the same kind unchanged.
	 */
	public void set_diaryFilterInfoVec_jjks_league(Vector<DiaryFilterInfo> diaryFilterInfoVec_jjks_league){
		this.diaryFilterInfoVec_jjks_league = diaryFilterInfoVec_jjks_league;
	}
	
	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_jjks_league(){
		return diaryFilterInfoVec_jjks_league;
	}
	
	public void set_diaryFilterInfoVec_jjks_country(Vector<DiaryFilterInfo> diaryFilterInfoVec_jjks_country){
		this.diaryFilterInfoVec_jjks_country = diaryFilterInfoVec_jjks_country;
	}
	
	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_jjks_country(){
		return diaryFilterInfoVec_jjks_country;
	}
	
	public void set_diaryFilterInfoVec_jjks_rangfen(Vector<DiaryFilterInfo> diaryFilterInfoVec_jjks_rangfen){
		this.diaryFilterInfoVec_jjks_rangfen = diaryFilterInfoVec_jjks_rangfen;
	}
	
	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_jjks_rangfen(){
		return diaryFilterInfoVec_jjks_rangfen;
	}
	
	public void set_diaryFilterInfoVec_jjks_daxiao(Vector<DiaryFilterInfo> diaryFilterInfoVec_jjks_daxiao){
		this.diaryFilterInfoVec_jjks_daxiao = diaryFilterInfoVec_jjks_daxiao;
	}
	
	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_jjks_daxiao(){
		return diaryFilterInfoVec_jjks_daxiao;
	}
	
	public void set_diaryFilterInfoVec_jjks_corner(Vector<DiaryFilterInfo> diaryFilterInfoVec_jjks_corner){
		this.diaryFilterInfoVec_jjks_corner = diaryFilterInfoVec_jjks_corner;
	}
	
	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_jjks_corner(){
		return diaryFilterInfoVec_jjks_corner;
	}
	
	
	/**
	 * Setting a yjjs vector leaves the plain and jjks vectors of the same kind unchanged.
	 */
	public void set_diaryFilterInfoVec_yjjs_league(Vector<DiaryFilterInfo> diaryFilterInfoVec_yjjs_league){
		this.diaryFilterInfoVec_yjjs_league = diaryFilterInfoVec_yjjs_league;
	}
	
	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_yjjs_league(){
		return diaryFilterInfoVec_yjjs_league;
	}
	
	public void set_diaryFilterInfoVec_yjjs_country(Vector<DiaryFilterInfo> diaryFilterInfoVec_yjjs_country){
		this.diaryFilterInfoVec_yjjs_country = diaryFilterInfoVec_yjjs_country;
	}
	
	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_yjjs_country(){
		return diaryFilterInfoVec_yjjs_country;
	}
	
	public void set_diaryFilterInfoVec_yjjs_rangfen(Vector<DiaryFilterInfo> diaryFilterInfoVec_yjjs_rangfen){
		this.diaryFilterInfoVec_yjjs_rangfen = diaryFilterInfoVec_yjjs_rangfen;
	}
	
	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_yjjs_rangfen(){
		return diaryFilterInfoVec_yjjs_rangfen;
	}
	
	public void set_diaryFilterInfoVec_yjjs_daxiao(Vector<DiaryFilterInfo> diaryFilterInfoVec_yjjs_daxiao){
		this.diaryFilterInfoVec_yjjs_daxiao = diaryFilterInfoVec_yjjs_daxiao;
	}
	
	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_yjjs_daxiao(){
		return diaryFilterInfoVec_yjjs_daxiao;
	}
	
	public void set_diaryFilterInfoVec_yjjs_corner(Vector<DiaryFilterInfo> diaryFilterInfoVec_yjjs_corner){
		this.diaryFilterInfoVec_yjjs_corner = diaryFilterInfoVec_yjjs_corner;
	}
	
	public Vector<DiaryFilterInfo> get_diaryFilterInfoVec_yjjs_corner(){
		return diaryFilterInfoVec_yjjs_corner;
	}
	
	/**
	 * Replaces the whole advert map, which maps string keys to picture vectors, so entries stored
	 * in the old map are no longer reached through get_advertHashMap.
	 */
	public void set_advertHashMap(HashMap<String, Vector<PictureInfo>> advertHashMap){
		this.advertHashMap = advertHashMap;
	}
	
	public HashMap<String, Vector<PictureInfo>> get_advertHashMap(){
		return advertHashMap;
	}
	
}
