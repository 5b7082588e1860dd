package com.jalvevik.dszuqiu;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.common.Fragment_GuangChang_Normal;
import com.jalvevik.dszuqiu.common.Fragment_ZhuanJiaHao;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.socialize.UMShareAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class Activity_Main_1 extends FragmentActivity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
	
	private SharedPreferences sp;	
	private SharedPreferences.Editor editor;
	private boolean isExit;
	
	private boolean isShowLoad = true;
	
	private long mt_zzjx = 0;
	private int flashtype_zzjx = 1;
	private boolean mIsRefreshing_zzjx = false;	
	
	private int flashtype_jjks = 1;
	private boolean mIsRefreshing_jjks = false;


//未结束赛事	
	private int flashtype_yjjs = 1;
	private boolean mIsRefreshing_yjjs = false;
	
	private int flashtype_shoucang = 1;
	private boolean mIsRefreshing_shoucang = false;
	
	private int third_index = 1;

//第二页
	private boolean mIsRefreshing_schedule = false;
//日程分页信息
	private Vector<DiaryInfo> diaryInfoVec_schedule;
	private int total_schedule;
	private int page_schedule = 1;
	//标记类型(筛选 刷新 下拉 自动刷新)
	private int flashtype_schedule = 1;
	
	private SwipeRecyclerView list_schedule;
	private String choiseDay;
	
//第五页
	private int index_fifth_paihang = 2; // 1 2 3 分别 专家榜 财富榜 名灯榜
	
	//第五页专家榜
	private boolean mIsRefreshing_zhuanjia = false;
//专家榜分页信息	
	private int page_zhuanjia = 1;
	private int flash_type_zhuanjia = 1;
	
	//名灯榜
	private int page_mingdeng = 1;
	private int flash_type_mingdeng = 1;
	private boolean mIsRefreshing_mingdeng = false;
	
	//财富榜
	private int page_caifu = 1;
	private int flash_type_caifu = 1;
	private boolean mIsRefreshing_caifu = false;
	
	//分页参数
	private int page_jjks = 1;
	
	//未结束赛事 分页
	private int page_yjjs = 1;
	
	
	
	/**
	 * index picks the main page and index_first the tab on page 1. index_fifth picks the page-5
	 * view, with 1, 2 and 3 matching the branches in onRefresh.
	 */
	private int index_first = 1;
	private int index_fifth = 0;
	private int index;
	
	
//第五页 我的关注 动态
	private int page_wgzd = 1;
	private int flash_type_wgzd = 1;
	/**
	 * Reset to a new map on each refresh of the 我关注的动态 view.
	 */
	private HashMap<Integer, View> dongtaiHashMap_me = new HashMap<Integer, View>();
	
	private boolean mIsRefreshing_wgzd = false;

    
    private int flash_type_zhuanjiatuan =1;
    private boolean mIsRefreshing_zhuanjiatuan = false;
	
	
    private Fragment_GuangChang_Normal fragment_redian;
    private Fragment_ZhuanJiaHao fragment_zhuanjiahao;
    private Fragment_GuangChang_Normal fragment_jingcai;
    private Fragment_GuangChang_Normal fragment_qingbao;
	
	//头像
	private byte[] headphoto;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded before the RESULT_OK check so the share SDK sees every result, including
		// cancelled ones.
		UMShareAPI.get( this ).onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {// 判断用户有没有结束该界面，
			switch (requestCode) {
			// The camera writes to a fixed file, so crop only starts if that file was actually
			// created.
			case 0: {

				// 拍照获得的Uri（判断文件是否存在）
				String str = Environment.getExternalStorageDirectory() + "/besget/photo/userhead.jpg";
				File file = new File(str);
				if (file.exists()) {
					Uri uri = Uri.fromFile(file);
					startPicCut(uri);
				}
			}
				break;
			// 相册获得的Uri
			case 1:
				startPicCut(data.getData());
				break;
			// 裁剪完成后，处理返回的图片
			case 3:
				if (data != null) {
					setPicToView(data);
				}
				break;
			 case 5: {	
		        	Vector<String> photoPaths = new Vector<String>();
		            ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
		            // Only the first entry of "select_result" is cropped; any other selected paths
		            // are ignored.
		            String picture_url = resultList.get(0);
		            Uri uri = MarketUtils.getImageContentUri(this, picture_url);
		            
		            startPicCut(uri);	            		                
		            break;
				 }
				 default:
			}
		}			
	}

	
	private void setPicToView_1(Bitmap mBitmap) {
		try {
			if (mBitmap != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// 把位图转换成指定格式的图像，这里转换为jpeg
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				// Same quality-lowering loop as setPicToView, but it starts from a bitmap the
				// caller already has.
				int options = 100;
				// 循环判断如果压缩后图片是否大于100kb,大于继续压缩
				while (baos.toByteArray().length / 1024 > 100) {
					// 重置baos即清空baos
					baos.reset();
					options -= 10;
					// 这里压缩options%，把压缩后的数据存放到baos中
					mBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

				}
				// 保存压缩后的数据
				headphoto = baos.toByteArray();//头像字节数组
				
				// headphoto must be assigned before this call, because it is what gets uploaded.
				UpLoadHead();
				
			}
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * 裁剪的方法
	 * 
	 * @param uri
	 */
	public void startPicCut(Uri uri) {
		// 获取当前设备的屏幕大小
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		Intent intentCarema = new Intent("com.android.camera.action.CROP");
		intentCarema.setDataAndType(uri, "image/*");
		intentCarema.putExtra("crop", true);
		// A 1:1 aspect with a 300x300 output gives a square head photo.
		intentCarema.putExtra("aspectX", 1);
		intentCarema.putExtra("aspectY", 1);
		// outputX,outputY 是剪裁图片的宽高
		intentCarema.putExtra("outputX", 300);
		intentCarema.putExtra("outputY", 300);
		intentCarema.putExtra("return-data", true);
		// Request code 3 sends the crop result to case 3 of onActivityResult. With return-data
		// set, the cropped bitmap comes back in the "data" extra that setPicToView reads.
		startActivityForResult(intentCarema, 3);
	}

	//压缩裁剪后的图片并上传头像
	private void setPicToView(Intent picdata) {
		Bundle bundle = picdata.getExtras();
		if (bundle != null) {
			Bitmap mBitmap = bundle.getParcelable("data");
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// 把位图转换成指定格式的图像，这里转换为jpeg
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				// The loop lowers JPEG quality by 10 each pass while length / 1024 exceeds 100.
				// Integer division means anything under 103424 bytes stops the loop. For example,
				// 150 KB at quality 100 retries at 90, then 80, and so on.
				int options = 100;
				// 循环判断如果压缩后图片是否大于100kb,大于继续压缩
				while (baos.toByteArray().length / 1024 > 100) {
					// 重置baos即清空baos
					baos.reset();
					options -= 10;
					// 这里压缩options%，把压缩后的数据存放到baos中
					mBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
				}
				// 保存压缩后的数据
				headphoto = baos.toByteArray();//头像字节数组
				
				UpLoadHead();
				
			} catch (Exception e) {
			}
		}
	}
	
	private MyTimerTask myTask;
	
	
	//退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back clears the in-app flags and the fragments' first-show and refresh flags, then
			// shows the home screen. The activity is not finished, so its state is still there
			// when the user returns.
			editor = sp.edit();
    		editor.putBoolean("isInApp", false);
    		editor.putBoolean("isInMain", false);	
    		editor.commit();
    		if(myTask!=null)
    			myTask.cancel();
    		
    		// Assignments run in order, so an exception stops the remaining ones and is swallowed
    		// here.
    		try{
    			fragment_redian.is_first_show = false;
    			fragment_redian.is_refresh = false;
    			fragment_zhuanjiahao.is_first_show = false;
    			fragment_zhuanjiahao.is_refresh = false;
    			fragment_jingcai.is_first_show = false;
    			fragment_jingcai.is_refresh = false;
    			fragment_qingbao.is_first_show = false;
    			fragment_qingbao.is_refresh = false;
    		}catch(Exception ex){}
    		
    		// 返回桌面而不是结束程序
    		Intent intent = new Intent(Intent.ACTION_MAIN);
    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		intent.addCategory(Intent.CATEGORY_HOME);
    		startActivity(intent);
    		// Returned without calling super, so the default back handling does not run.
    		result = false;
    	} else {
    		result = super.onKeyDown(keyCode, event);
    	}
    	return result;
	}
    
    public void exit(){
		// A second call within 2 seconds of the first really exits; otherwise it only arms isExit
		// and shows a toast.
		if(!isExit){
			isExit = true;
			
			Toast.makeText(this.getApplicationContext(), "再按一次退出DS足球", Toast.LENGTH_SHORT).show();
			//2秒后重置退出状态
			mHandler.sendEmptyMessageDelayed(0, 2000);
			
		}else{
	    	editor = sp.edit();
		    editor.putBoolean("isInApp", false);
		    editor.putBoolean("isInMain", false);	
		    editor.commit();
		    
		    DSApplication.getInstance().exit();
		}
	}
    
    Handler mHandler = new Handler() {
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		// Any message clears isExit; exit() posts one 2000 ms after the first press.
    		isExit = false;
    	};
    };
    
    
	@Override
	public void onRefresh() {

		// Pull-to-refresh restarts the visible list: its refreshing flag is set, its page goes
		// back to 1 and its flash type is set to a refresh value (2, 4, or 1 for the schedule).
		// Load-more in onUpLoad always uses 3.
		if (index == 1) {//第一页

			if (index_first == 1) {//最近更新
				mIsRefreshing_zzjx = true;
				// mt_zzjx is reset to 0 so QueryScore_New does not reuse the previous value.
				mt_zzjx = 0;
				flashtype_zzjx = 2;
				isShowLoad = true;
				QueryScore_New();
			} else if(index_first == 2){//进行中
				mIsRefreshing_jjks = true;
				page_jjks = 1;
				flashtype_jjks = 4;
				QueryDiary(page_jjks);
			}else if(index_first == 3){//未结束
				mIsRefreshing_yjjs = true;
				page_yjjs = 1;
				flashtype_yjjs = 4;
				QueryDiary_End(page_yjjs);
			}else if(index_first == 4){//收藏
				mIsRefreshing_shoucang = true;
				flashtype_shoucang = 2;
				QueryMyFav();
			}
		} else if(index == 2){//日程
			mIsRefreshing_schedule = true;
			page_schedule = 1;
			flashtype_schedule = 1;
			QueryDiary_day_new(choiseDay, page_schedule);
		} else if (index == 3) {//联赛
			if (third_index == 1) {//全部联赛
				QueryLeague(1, 0, 0, "");
			} else if(third_index == 2){//国际赛事
				QueryLeague(0, 0, 4, "");
			}else if(third_index == 3){//欧洲
				QueryCountry(3);
			}else if(third_index == 4){//亚洲
				QueryCountry(2);
			}else if(third_index == 5){//美洲
				QueryCountry(4);
			}else if(third_index == 6){//南美洲
				QueryCountry(6);
			}else if(third_index == 7){//非洲
				QueryCountry(10);
			}
		}
		else if(index == 5){
			if(index_fifth == 3){//排行榜
				if (index_fifth_paihang == 1) {//专家榜
					mIsRefreshing_zhuanjia = true;
					flash_type_zhuanjia = 4;
					page_zhuanjia = 1;
					QueryZhuanJiaBang();
				} else if(index_fifth_paihang == 3){//名灯榜
					mIsRefreshing_mingdeng = true;
					flash_type_mingdeng = 4;
					page_mingdeng =1;
					QueryMingdengBang();
				}else if (index_fifth_paihang == 2) {//财富榜
					mIsRefreshing_caifu = true;
					flash_type_caifu = 4;
					page_caifu =1;
					QueryCaifuBang();
					
				}
				
			}else if(index_fifth == 2){//专家团
				mIsRefreshing_zhuanjiatuan = true;
				flash_type_zhuanjiatuan = 2;
				QueryZhuanJiaTuan();
			}else if(index_fifth == 1){//我关注的动态
				mIsRefreshing_wgzd = true;
				// A new map is created so views from the previous load are not reused after the
				// refresh.
				dongtaiHashMap_me = new  HashMap<Integer, View>();
				flash_type_wgzd = 4;
				page_wgzd = 1;
				QueryDongTai_Me();
			}
		}
	}

	@Override
	public void onUpLoad() {
		// Only some views page. Other values of index_first or index_fifth ignore load-more.
		if (index == 1) {
			if(index_first == 2){//进行中
				flashtype_jjks = 3;
				page_jjks++;
				QueryDiary(page_jjks);
			}else if(index_first == 3){//未结束赛事
				flashtype_yjjs = 3;
				page_yjjs++;
				QueryDiary_End(page_yjjs);
			}
			
		} else if(index == 2){//日程
			// Stops paging once the loaded count reaches total_schedule. diaryInfoVec_schedule
			// must be non-null whenever index is 2.
			if(diaryInfoVec_schedule.size()>=total_schedule){
				list_schedule.completeAllLoad("");
			}else{
				flashtype_schedule = 3;
				page_schedule++;
				QueryDiary_day_new(choiseDay, page_schedule);
			}
		}else if(index == 5){
			if(index_fifth == 3){//排行榜
				if (index_fifth_paihang == 1) {//专家榜
					flash_type_zhuanjia = 3;
					page_zhuanjia++;
					QueryZhuanJiaBang();
				} else if(index_fifth_paihang == 3){//名灯榜
					flash_type_mingdeng = 3;
					page_mingdeng++;
					QueryMingdengBang();
				}else if (index_fifth_paihang == 2) {//财富榜
					flash_type_caifu = 3;
					page_caifu++;
					QueryCaifuBang();
				}
				
			}else if(index_fifth == 1){//我关注的动态
				flash_type_wgzd = 3;
				page_wgzd++;
				QueryDongTai_Me();
			}
		}
	}



	

}
