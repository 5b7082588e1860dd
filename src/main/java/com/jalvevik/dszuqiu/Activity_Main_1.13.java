package com.jalvevik.dszuqiu;

import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BannerInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.XinShouJiangLiInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuanInfo;
import com.jalvevik.dszuqiu.net.Request_BannersPush;
import com.jalvevik.dszuqiu.net.Request_BuyJingCai;
import com.jalvevik.dszuqiu.net.Request_DeleteDongTai;
import com.jalvevik.dszuqiu.net.Request_DongTai_Block;
import com.jalvevik.dszuqiu.net.Request_DongTai_Closed;
import com.jalvevik.dszuqiu.net.Request_DongTai_Report;
import com.jalvevik.dszuqiu.net.Request_DongTai_UnClosed;
import com.jalvevik.dszuqiu.net.Request_DongTai_me;
import com.jalvevik.dszuqiu.net.Request_Follow;
import com.jalvevik.dszuqiu.net.Request_ImgCarousel;
import com.jalvevik.dszuqiu.net.Request_League_Hot;
import com.jalvevik.dszuqiu.net.Request_LoginOut;
import com.jalvevik.dszuqiu.net.Request_NewBie;
import com.jalvevik.dszuqiu.net.Request_QueryAdData;
import com.jalvevik.dszuqiu.net.Request_ShareSNS;
import com.jalvevik.dszuqiu.net.Request_TongJiInstalled;
import com.jalvevik.dszuqiu.net.Request_TuanBuyQi;
import com.jalvevik.dszuqiu.net.Request_UnFollow;
import com.jalvevik.dszuqiu.net.Request_XinShouJiangLi;
import com.jalvevik.dszuqiu.net.Request_ZhuanJiaTuan_Explore;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import java.util.HashMap;
import java.util.Vector;

/* 
 * Background network tasks that follow and unfollow users, load dynamic posts,
 * hot leagues, banners, ads and rewards, and report, block or close posts. Each task sends
 * its result back to the shared handler.
 */
public class Activity_Main_1 extends FragmentActivity implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
	/********* 界面控件 *********/
	private Dialog_Loading.Builder dialog_load;
	private Dialog_Loading_2.Builder dialog_load_2;
	private Dialog_Loading_1.Builder dialog_load_1;
	/********* 数据缓存 *********/
	private DSApplication application;
	private String token;
	private int total_wgzd;
	/**
	 * Pages are 1-based, and the first request asks for page 1.
	 */
	private int page_wgzd = 1;
	private int per_page_wgzd = 10;
	/**
	 * 1 and 2 select the cached-first path in QueryDongTai_Me. Only 1 also shows the loading
	 * dialog.
	 */
	private int flash_type_wgzd = 1;
	private Vector<DongTaiInfo> dongtaiInfoVec_wgzd;
	private Vector<LeaguesInfo> leaguesInfoVec_Hot;
	private Vector<BannerInfo> bannerInfoVec;
	private Vector<PictureInfo> ad_vector_zzjx;
	private XinShouJiangLiInfo xinshouInfo;
	private DongTaiMeAdapter dongtaiAdapter_wgzd;
	private int mingrentang;
	private Vector<ZhuanJiaTuanInfo> zhuanjiatuanVec;
	private int flash_type_zhuanjiatuan = 1;
	private int jifen;
	private double chongzhi_qiubi;
	private double shouru_qiubi;
	/**
	 * This map is replaced, not filled in, by QueryAdData, and the application receives the same
	 * instance each time.
	 */
	public HashMap<String, Vector<PictureInfo>> advertHashMap = new HashMap<String, Vector<PictureInfo>>();
	private void FollowUser(final int userid)
	{
		new Thread(new Runnable(){
		  public void run(){
			  ResultPacket result = new ResultPacket();
			  // Follow passes the user id as a String, while UnFollowUser passes the int itself.
			  Request_Follow request = new Request_Follow(Activity_Main_1.this , token, String.valueOf(userid));
			  result = request.DealProcess();
			  if(!result.getIsError())
			  {
			      // interrupt() only sets this worker's interrupt flag. It neither stops run() nor
			      // cancels the request, and the message below is still sent. The same holds for
			      // every interrupt() call in this class.
			      Thread.currentThread().interrupt();
			      Message message = new Message();
			      message.what = 2300;
			      // The id is boxed into an Integer in message.obj so the handler can find the
			      // affected user. The 2400, 2800, 4000, 4100 and 4300 messages carry their ids
			      // the same way.
			      message.obj = userid;
			      handler.sendMessage(message);			  
			  }
			  else
			  {
			      Thread.currentThread().interrupt();
			      Message message = new Message();
			      // 999 is the shared error message, and its obj is the server description string.
			      message.what = 999;
			      message.obj = result.getDescription();
			      handler.sendMessage(message);	
			  }

			  }
		}).start();
	}
	private void UnFollowUser(final int userid)
	{
		new Thread(new Runnable(){
			  public void run(){
				  ResultPacket result = new ResultPacket();
				  Request_UnFollow request = new Request_UnFollow(Activity_Main_1.this , token, userid);
				  result = request.DealProcess();
				  if(!result.getIsError())
				  {
				      Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 2400;
				      message.obj = userid;
				      handler.sendMessage(message);			  
				  }
				  else
				  {
				      Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 999;
				      message.obj = result.getDescription();
				      handler.sendMessage(message);	
				  }

				  }
			}).start();
	}
	private void QueryDongTai_Me()
	{
		if(flash_type_wgzd == 1 || flash_type_wgzd == 2)
		{
			// For refresh types 1 and 2 the server is only queried while the cached list is null
			// or empty. A non-empty list is redrawn as is, so to force a reload, clear
			// dongtaiInfoVec_wgzd first.
			if(dongtaiInfoVec_wgzd == null || dongtaiInfoVec_wgzd.size() <=0)
			{
		    	// The blocking loader appears only for type 1 on an empty list. Type 2 fetches
		    	// with no dialog.
		    	if(flash_type_wgzd == 1 && dialog_load_1 != null)
		    	{
		    		dialog_load_1.create().show();
		    	}
			new Thread(new Runnable(){
				  public void run(){
					  ResultPacket result = new ResultPacket();
					  Request_DongTai_me request = new Request_DongTai_me(Activity_Main_1.this , token , page_wgzd , per_page_wgzd);
					  result = request.DealProcess();
					  if(!result.getIsError())
					  {
					      Thread.currentThread().interrupt();
					      Message message = new Message();
					      message.what = 2700;
					      message.obj = request.dongtaiInfoVec;
					      // total_wgzd is written on the worker thread just before sendMessage, so
					      // the handler sees the new total together with the 2700 page. Keep the
					      // assignment ahead of the send.
					      total_wgzd = request.total;
					      handler.sendMessage(message);			  
					  }
					  else
					  {
					      Thread.currentThread().interrupt();
					      Message message = new Message();
					      message.what = 999;
					      message.obj = result.getDescription();
					      handler.sendMessage(message);	
					  }

					  }
				}).start();
			}
			else
			{
				dongtaiAdapter_wgzd.notifyDataSetChanged();
			}
		}
		else
		{
			// Any flash_type_wgzd other than 1 or 2 always queries page_wgzd, whatever is cached.
			// page_wgzd starts at 1 with per_page_wgzd 10, so page 2 asks for items 11 to 20.
			new Thread(new Runnable(){
				  public void run(){
					  ResultPacket result = new ResultPacket();
					  Request_DongTai_me request = new Request_DongTai_me(Activity_Main_1.this , token , page_wgzd, per_page_wgzd);
					  result = request.DealProcess();
					  if(!result.getIsError())
					  {
					      Thread.currentThread().interrupt();
					      Message message = new Message();
					      message.what = 2700;
					      message.obj = request.dongtaiInfoVec;
					      total_wgzd = request.total;
					      handler.sendMessage(message);			  
					  }
					  else
					  {
					      Thread.currentThread().interrupt();
					      Message message = new Message();
					      message.what = 999;
					      message.obj = result.getDescription();
					      handler.sendMessage(message);	
					  }

					  }
				}).start();
		}
	}
	private void DeleteDongTai(final int dongtai_id)
	{
		// The dialog is shown before the worker starts, and nothing in this method dismisses it.
		// That has to happen wherever the 2800 or 999 message is handled.
		if(dialog_load_2 != null)
    	{
    		dialog_load_2.create().show();
    	}
		new Thread(new Runnable(){
			public void run(){
				ResultPacket result = new ResultPacket();
				Request_DeleteDongTai request = new Request_DeleteDongTai(Activity_Main_1.this , token, dongtai_id);
				result = request.DealProcess();
				if(!result.getIsError())
				{
				      Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 2800;
				      message.obj = dongtai_id;
				      handler.sendMessage(message);			  
				}
				else
				{
				      Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 999;
				      message.obj = result.getDescription();
				      handler.sendMessage(message);	
				}
	
			  }
		}).start();
	}
	private void QueryHotLeague()
	{
		// Hot leagues are fetched once. While the list is non-empty this method does nothing, not
		// even a redraw.
		if(leaguesInfoVec_Hot == null || leaguesInfoVec_Hot.size() <=0)
		{
		    if(dialog_load_1 != null)
	    	{
	    		dialog_load_1.create().show();
	    	}
			new Thread(new Runnable(){
				  public void run(){
					  ResultPacket result = new ResultPacket();
					  Request_League_Hot request = new Request_League_Hot(Activity_Main_1.this , token);
					  result = request.DealProcess();
					  if(!result.getIsError())
					  {
					      Thread.currentThread().interrupt();
					      Message message = new Message();
					      message.what = 2900;
					      // The hot-league list is stored in the field rather than in message.obj.
					      // The 2900 handler has to read leaguesInfoVec_Hot, and this write must
					      // stay before sendMessage.
					      leaguesInfoVec_Hot = request.leaguesVec;
					      handler.sendMessage(message);			  
					  }
					  else
					  {
					      Thread.currentThread().interrupt();
					      Message message = new Message();
					      message.what = 999;
					      message.obj = result.getDescription();
					      handler.sendMessage(message);	
					  }

					  }
				}).start();
		}
	}
	private void BuyJingCai(final DongTaiInfo model)
	{
		if(dialog_load != null)
    	{
    		dialog_load.create().show();
    	}
		new Thread(new Runnable(){
			public void run(){
				ResultPacket result = new ResultPacket();
				// model.jingcaiInfo must be non-null, or the worker throws and no message reaches
				// the handler.
				Request_BuyJingCai request = new Request_BuyJingCai(Activity_Main_1.this , token, model.jingcaiInfo.id);
				result = request.DealProcess();
				if(!result.getIsError())
				{
				      Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 3000;
				      message.obj = model;
				      // Both balances are written before sendMessage so the 3000 handler reads the
				      // updated values. The bought model itself goes in message.obj.
				      chongzhi_qiubi = request.chongzhi_qiubi;
				      shouru_qiubi = request.shouru_qiubi;
				      handler.sendMessage(message);			  
				}
				else if(result.getResultCode().equals("100"))
				{
					  Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 3001;
				      message.obj = result.getDescription();
				      handler.sendMessage(message);		
				}
				else
				{
				      Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 999;
				      message.obj = result.getDescription();
				      handler.sendMessage(message);	
				}
			  }
		}).start();
	}
	private void UserLoginOut()
	{
		if(dialog_load_2 != null)
    	{
    		dialog_load_2.create().show();
    	}
		new Thread(new Runnable(){
			public void run(){
				ResultPacket result = new ResultPacket();
				Request_LoginOut request = new Request_LoginOut(Activity_Main_1.this , token);
				result = request.DealProcess();
					  // 600 is sent whether logout succeeded or not. The result is never
					  // inspected.
					  Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 600;
				      handler.sendMessage(message);			  
			}
		}).start();
	}
	private void QueryBannerImage()
	{
			new Thread(new Runnable(){
				  public void run(){
					  ResultPacket result = new ResultPacket();
					  Request_ImgCarousel request = new Request_ImgCarousel(Activity_Main_1.this , token);
					  result = request.DealProcess();
					  // On failure no message is sent, so the handler is never told and
					  // bannerInfoVec keeps its previous value. QueryBannerPush, ShareSNS and
					  // QueryNewBie behave the same way.
					  if(!result.getIsError())
					  {
					      Thread.currentThread().interrupt();
					      Message message = new Message();
					      message.what = 3100;
					      bannerInfoVec = request.bannerInfoVec;
					      handler.sendMessage(message);			  
					  }

					  }
				}).start();
	}
	private void QueryBannerPush()
	{
			new Thread(new Runnable(){
				  public void run(){
					  ResultPacket result = new ResultPacket();
					  Request_BannersPush request = new Request_BannersPush(Activity_Main_1.this , token);
					  result = request.DealProcess();
					  if(!result.getIsError())
					  {
					      Thread.currentThread().interrupt();
					      Message message = new Message();
					      message.what = 3200;
					      message.obj = request.bannerInfoVec;
					      handler.sendMessage(message);			  
					  }

					  }
				}).start();
	}
	private void QueryAdData()
	{
		new Thread(new Runnable(){
			  public void run(){
				  ResultPacket result = new ResultPacket();
				  Request_QueryAdData request = new Request_QueryAdData(Activity_Main_1.this , token);
				  result = request.DealProcess();
				  if(!result.getIsError())
				  {
				      Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 3201;
				      advertHashMap = request.advertHashMap;
				      // get("live") returns null if the response has no "live" key, so
				      // ad_vector_zzjx can be null after a successful call.
				      ad_vector_zzjx = advertHashMap.get("live");
				      // The same map object is stored in the field and handed to the application,
				      // so both refer to it.
				      application.set_advertHashMap(advertHashMap);
				      handler.sendMessage(message);			  
				  }
				  else
				  {
					  // Failure still sends 3201, with an empty map and an empty vector. The
					  // handler takes the same path either way and never sees a null ad list from
					  // this branch.
					  Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 3201;
				      advertHashMap = new HashMap<String, Vector<PictureInfo>>();
				      ad_vector_zzjx = new Vector<PictureInfo>();
    				  
				      application.set_advertHashMap(advertHashMap);
				      handler.sendMessage(message);	
				  }

				  }
			}).start();
    }
	private void ShareSNS()
	{
		new Thread(new Runnable(){
			  public void run(){
				  ResultPacket result = new ResultPacket();
				  Request_ShareSNS request = new Request_ShareSNS(Activity_Main_1.this , token);
				  result = request.DealProcess();
				  if(!result.getIsError())
				  {
				      Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 3300;
				      message.obj = request.jifen;
				      handler.sendMessage(message);			  
				  }

				  }
			}).start();
    }
	private void QueryZhuanJiaTuan()
	{
		// Type 1 reuses a non-empty zhuanjiatuanVec without any request or redraw. Any other type
		// always refetches.
		if(flash_type_zhuanjiatuan == 1)
		{
			if(zhuanjiatuanVec == null || zhuanjiatuanVec.size() <=0)
			{
				if(dialog_load_1 != null)
				{
					dialog_load_1.create().show();
				}
					new Thread(new Runnable(){
						  public void run(){
							  ResultPacket result = new ResultPacket();
							  Request_ZhuanJiaTuan_Explore request = new Request_ZhuanJiaTuan_Explore(Activity_Main_1.this , token);
							  result = request.DealProcess();
							  if(!result.getIsError())
							  {
							      Thread.currentThread().interrupt();
							      Message message = new Message();
							      message.what = 3600;
							      // mingrentang and zhuanjiatuanVec are written before 3600 is
							      // sent, since that message carries no obj.
							      mingrentang = request.mingrentang;
							      zhuanjiatuanVec = request.zhuanjiatuanVec;
							      handler.sendMessage(message);			  
							  }
							  else
							  {
								  Thread.currentThread().interrupt();
							      Message message = new Message();
							      // This query reports failure as 3601 with the description, not
							      // the generic 999.
							      message.what = 3601;
							      message.obj = result.getDescription();
							      handler.sendMessage(message);	
							  }

							  }
						}).start();
			}
		}
		else
		{
			new Thread(new Runnable(){
				  public void run(){
					  ResultPacket result = new ResultPacket();
					  Request_ZhuanJiaTuan_Explore request = new Request_ZhuanJiaTuan_Explore(Activity_Main_1.this , token);
					  result = request.DealProcess();
					  if(!result.getIsError())
					  {
					      Thread.currentThread().interrupt();
					      Message message = new Message();
					      message.what = 3600;
					      mingrentang = request.mingrentang;
					      zhuanjiatuanVec = request.zhuanjiatuanVec;
					      handler.sendMessage(message);			  
					  }
					  else
					  {
						  Thread.currentThread().interrupt();
					      Message message = new Message();
					      message.what = 3601;
					      message.obj = result.getDescription();
					      handler.sendMessage(message);	
					  }

					  }
				}).start();
		}
	}
	private void BuyZhuanJiaTuan_Qi(final ZhuanJiaTuanInfo model)
	{
		if(dialog_load != null)
    	{
    		dialog_load.create().show();
    	}
	new Thread(new Runnable(){
	  public void run(){
		  ResultPacket result = new ResultPacket();
		  // model.zhuanjiatuan_next must be non-null. Otherwise the worker thread throws before
		  // any message is sent.
		  Request_TuanBuyQi request = new Request_TuanBuyQi(Activity_Main_1.this , token, model.zhuanjiatuan_next.id);
		  result = request.DealProcess();
		  if(!result.getIsError())
		  {
		      Thread.currentThread().interrupt();
		      Message message = new Message();
		      message.what = 3700;
		      // is_bought is set on the shared model from the worker thread before 3700 is sent.
		      // The handler receives no obj and must read the model or balances through fields.
		      model.zhuanjiatuan_next.is_bought = 1;
		      shouru_qiubi = request.shouru_qiubi;
		      chongzhi_qiubi = request.chongzhi_qiubi;
		      handler.sendMessage(message);			  
		  }
		  else if(result.getResultCode().equals("100"))
		  {
			  Thread.currentThread().interrupt();
	          Message message = new Message();
	          message.what = 3001;
	          message.obj = result.getDescription();
	          handler.sendMessage(message);		
		  }
		  else
		  {
		      Thread.currentThread().interrupt();
		      Message message = new Message();
		      message.what = 999;
		      message.obj = result.getDescription();
		      handler.sendMessage(message);	
		  }

		  }
	}).start();
}
	private void DongTai_Close_PingLun(final int dongtai_id)
	{
    	if(dialog_load_2 != null)
    	{
    		dialog_load_2.create().show();
    	}
		new Thread(new Runnable(){
			  public void run(){
				  ResultPacket result = new ResultPacket();
				  Request_DongTai_Closed request = new Request_DongTai_Closed(Activity_Main_1.this , token , dongtai_id);
				  result = request.DealProcess();
				  if(!result.getIsError())
				  {
				      Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 4000;
				      message.obj = dongtai_id;
				      handler.sendMessage(message);			  
				  }
				  else
				  {
					  Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 999;
				      message.obj = result.getDescription();
				      handler.sendMessage(message);	
				  }

				  }
			}).start();
	}
	private void DongTai_UnClose_PingLun(final int dongtai_id)
	{
    	if(dialog_load_2 != null)
    	{
    		dialog_load_2.create().show();
    	}
		new Thread(new Runnable(){
			  public void run(){
				  ResultPacket result = new ResultPacket();
				  Request_DongTai_UnClosed request = new Request_DongTai_UnClosed(Activity_Main_1.this , token, dongtai_id);
				  result = request.DealProcess();
				  if(!result.getIsError())
				  {
				      Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 4100;
				      message.obj = dongtai_id;
				      handler.sendMessage(message);			  
				  }
				  else
				  {
					  Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 999;
				      message.obj = result.getDescription();
				      handler.sendMessage(message);	
				  }

				  }
			}).start();
	}
	private void TongJiInstalled(final String shared)
	{
		new Thread(new Runnable(){
		  public void run(){
			  ResultPacket result = new ResultPacket();
			  // The install report sends no token, ignores the result and posts nothing to the
			  // handler. Any failure is silent.
			  Request_TongJiInstalled request = new Request_TongJiInstalled(Activity_Main_1.this , shared);
			  result = request.DealProcess();
			  }
		}).start();
	}
	private void DongTai_Report(final int dongtai_id)
	{
    	if(dialog_load_2 != null)
    	{
    		dialog_load_2.create().show();
    	}
		new Thread(new Runnable(){
		  public void run(){
			  ResultPacket result = new ResultPacket();
			  Request_DongTai_Report request = new Request_DongTai_Report(Activity_Main_1.this , token, dongtai_id);
			  result = request.DealProcess();
			  if(!result.getIsError())
			  {
			      Thread.currentThread().interrupt();
			      Message message = new Message();
			      message.what = 4200;
			      // 4200 carries no id, so the handler cannot tell which post was reported from
			      // this message alone.
			      handler.sendMessage(message);			  
			  }
			  else
			  {
				  Thread.currentThread().interrupt();
			      Message message = new Message();
			      message.what = 999;
			      message.obj = result.getDescription();
			      handler.sendMessage(message);	
			  }

			  }
		}).start();
	}
	private void DongTai_Block(final int dongtai_id)
	{
    	if(dialog_load_2 != null)
    	{
    		dialog_load_2.create().show();
    	}
		new Thread(new Runnable(){
		  public void run(){
			  ResultPacket result = new ResultPacket();
			  Request_DongTai_Block request = new Request_DongTai_Block(Activity_Main_1.this , token, dongtai_id);
			  result = request.DealProcess();
			  if(!result.getIsError())
			  {
			      Thread.currentThread().interrupt();
			      Message message = new Message();
			      message.what = 4300;
			      message.obj = dongtai_id;
			      handler.sendMessage(message);			  
			  }
			  else
			  {
				  Thread.currentThread().interrupt();
			      Message message = new Message();
			      message.what = 999;
			      message.obj = result.getDescription();
			      handler.sendMessage(message);	
			  }

			  }
		}).start();
	}
	private void QueryNewBie()
	{
		new Thread(new Runnable(){
		  public void run(){
			  ResultPacket result = new ResultPacket();
			  Request_NewBie request = new Request_NewBie(Activity_Main_1.this , token);
			  result = request.DealProcess();
			  if(!result.getIsError())
			  {
			      Thread.currentThread().interrupt();
			      Message message = new Message();
			      message.what = 4500;
			      // The reward info goes into the field, and the 4500 handler reads xinshouInfo.
			      // The assignment must precede sendMessage.
			      xinshouInfo = request.xinshouInfo;
			      handler.sendMessage(message);			  
			  }

			  }
		}).start();
	}
	private void GetXinShouJiangLi()
	{
    	if(dialog_load_2 != null)
    	{
    		dialog_load_2.create().show();
    	}
		new Thread(new Runnable(){
		  public void run(){
			  ResultPacket result = new ResultPacket();
			  Request_XinShouJiangLi request = new Request_XinShouJiangLi(Activity_Main_1.this , token);
			  result = request.DealProcess();
			  if(!result.getIsError())
			  {
			      Thread.currentThread().interrupt();
			      Message message = new Message();
			      message.what = 4400;
			      // xinshouInfo is only assigned by QueryNewBie. If this runs first, the worker
			      // throws here after the reward request has already succeeded.
			      xinshouInfo.is_done_today = 1;
			      handler.sendMessage(message);			  
			  }
			  else
			  {
				  Thread.currentThread().interrupt();
			      Message message = new Message();
			      message.what = 999;
			      message.obj = result.getDescription();
			      handler.sendMessage(message);	
			  }

			  }
		}).start();
	}
}
