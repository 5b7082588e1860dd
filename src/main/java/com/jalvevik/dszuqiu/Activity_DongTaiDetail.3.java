package com.jalvevik.dszuqiu;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.DeleteDongTaiRequest;
import com.jalvevik.dszuqiu.net2.DongTaiBlockRequest;
import com.jalvevik.dszuqiu.net2.DongTaiClosedRequest;
import com.jalvevik.dszuqiu.net2.DongTaiReportRequest;
import com.jalvevik.dszuqiu.net2.DongTaiUnClosedRequest;
import com.jalvevik.dszuqiu.net2.FollowRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UnFollowRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import java.util.Vector;

public class Activity_DongTaiDetail extends ActivityBase implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
    private DongTaiInfo dongtaiInfo;
    private int         dongtai_id;
    
    private SharedPreferences    sp;
    private String               token;
    private Vector<CommentInfo> commentInfoVec;   //评论列表
    private SwipeRecyclerView     listview_comment;
    private DongtaiDetailAdapter  myAdapter;
    private Dialog_Loading_1.Builder dialog_load;


    private boolean mIsRefreshing  = false;
    
    //评论页码
    private int page_comment = 1;
    //评论总数
    private int total_comment = 0;
    //评论刷新类型
    /*3：上拉加载时候的刷新
      4：下拉刷新时候的刷新
    */
    private int flash_type_comment = 1;


    private ImageView img_share;
    
    private LinearLayout layout_fabiaopinglun;
    // ==========关注和取消关注操作========================================================
    private void FollowUser(final int user_id) {
        VolleyClient.request(new FollowRequest(this, token, String.valueOf(user_id), new Response.Listener<BaseResponse<Void>>() {

            @Override
            public void onResponse(BaseResponse<Void> response) {
                Toast.makeText(Activity_DongTaiDetail.this, "关注成功", Toast.LENGTH_SHORT).show();
                // The local flag is updated so later reads of dongtaiInfo match the server. The
                // broadcast passes user_id to other screens that listen for follow changes.
                dongtaiInfo.is_followed = 1;

                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dszuqiu.followuser");
                intent.putExtra("user_id", user_id);
                sendBroadcast(intent);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // This cast requires VolleyClient to deliver failures as ResultError. Any other
                // VolleyError throws ClassCastException here. The same cast is used in every error
                // listener below.
                ResultError resultError = (ResultError)error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));

    }

    private void UnFollowUser(final int user_id) {
        VolleyClient.request(new UnFollowRequest(token, user_id, new Response.Listener<BaseResponse<Void>>() {

            @Override
            public void onResponse(BaseResponse<Void> response) {
                Toast.makeText(Activity_DongTaiDetail.this, "取消关注成功", Toast.LENGTH_SHORT).show();
                // This mirrors FollowUser: the flag is cleared and the unfollow broadcast carries
                // the same user_id extra.
                dongtaiInfo.is_followed = 0;
                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dszuqiu.unfollowuser");
                intent.putExtra("user_id", user_id);
                sendBroadcast(intent);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError)error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));

    }

    // ==========删除动态操作========================================================
    private void DeleteDongTai(final int dongtai_id) {
        // The loading dialog is shown only when the builder exists, and both callbacks stop it.
        // Every request method below follows this show/stop pairing.
        if(dialog_load!=null)
            dialog_load.create().show();
        VolleyClient.request(new DeleteDongTaiRequest(token, dongtai_id, new Response.Listener<BaseResponse<Void>>() {

            @Override
            public void onResponse(BaseResponse<Void> response) {
                if(dialog_load!=null)
                    dialog_load.DialogStop();
                Toast.makeText(Activity_DongTaiDetail.this, "删除成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dszuqiu.dongtai_refresh");
                // Only the delete broadcast carries the dongtai_id extra. The close, reopen and
                // block broadcasts send the action alone.
                intent.putExtra("dongtai_id", dongtai_id);
                sendBroadcast(intent);
                // This screen finishes after a delete because its item no longer exists.
                finish();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if(dialog_load!=null)
                    dialog_load.DialogStop();
                ResultError resultError = (ResultError)error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));

    }

    // ==========关闭和打开评论========================================================
    private void DongTai_Close_PingLun(final int dongtai_id) {
        if(dialog_load!=null)
            dialog_load.create().show();
        VolleyClient.request(new DongTaiClosedRequest(token, dongtai_id, new Response.Listener<BaseResponse<Void>>() {

            @Override
            public void onResponse(BaseResponse<Void> response) {
                if(dialog_load!=null)
                    dialog_load.DialogStop();
                Toast.makeText(Activity_DongTaiDetail.this, "评论已关闭", Toast.LENGTH_SHORT).show();
                // The flag is set before setView_pinglun so the view is rebuilt from the new
                // closed state.
                dongtaiInfo.is_closed = 1;
                setView_pinglun();
                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dszuqiu.dongtai_refresh");
                sendBroadcast(intent);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if(dialog_load!=null)
                    dialog_load.DialogStop();
                ResultError resultError = (ResultError)error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));

    }

    private void DongTai_UnClose_PingLun(final int dongtai_id) {
        if(dialog_load!=null)
            dialog_load.create().show();
        VolleyClient.request(new DongTaiUnClosedRequest(token, dongtai_id, new Response.Listener<BaseResponse<Void>>() {

            @Override
            public void onResponse(BaseResponse<Void> response) {
                if(dialog_load!=null)
                    dialog_load.DialogStop();
                Toast.makeText(Activity_DongTaiDetail.this, "评论已打开", Toast.LENGTH_SHORT).show();
                // The open path mirrors close: the flag is set to 0, then the view is rebuilt and
                // the refresh is broadcast.
                dongtaiInfo.is_closed = 0;
                setView_pinglun();
                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dszuqiu.dongtai_refresh");
                sendBroadcast(intent);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if(dialog_load!=null)
                    dialog_load.DialogStop();
                ResultError resultError = (ResultError)error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));

    }

    // ==========举报========================================================
    private void DongTai_Report(final int dongtai_id) {
        if(dialog_load!=null)
            dialog_load.create().show();
        VolleyClient.request(new DongTaiReportRequest(token, dongtai_id, new Response.Listener<BaseResponse<Void>>() {

            @Override
            public void onResponse(BaseResponse<Void> response) {
                if(dialog_load!=null)
                    dialog_load.DialogStop();
                // A report changes no local state and sends no broadcast. The screen stays open.
                Toast.makeText(Activity_DongTaiDetail.this, "举报成功", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if(dialog_load!=null)
                    dialog_load.DialogStop();
                ResultError resultError = (ResultError)error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));

    }

    // ==========屏蔽========================================================
    private void DongTai_Block(final int dongtai_id) {
        if(dialog_load!=null)
            dialog_load.create().show();
        VolleyClient.request(new DongTaiBlockRequest(token, dongtai_id, new Response.Listener<BaseResponse<Void>>() {

            @Override
            public void onResponse(BaseResponse<Void> response) {
                if(dialog_load!=null)
                    dialog_load.DialogStop();
                Toast.makeText(Activity_DongTaiDetail.this, "屏蔽成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dszuqiu.dongtai_refresh");
                sendBroadcast(intent);
                // A blocked item is left like a deleted one: refresh is broadcast and the screen
                // closes.
                finish();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if(dialog_load!=null)
                    dialog_load.DialogStop();
                ResultError resultError = (ResultError)error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));

    }

    // ==========点击事件========================================================
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_fabiaopinglun:
                // A null or empty token means the user is not logged in. "from" tells the login
                // screen which screen sent the user.
                if (token == null || token.equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(this, Activity_Login.class);
                    intent.putExtra("from", "Activity_DongTaiDetail");
                    startActivity(intent);
                } else {
                    // A missing "mobile" preference reads as "", so a user who is logged in but
                    // has no stored number takes the binding branch.
                    String mobile = sp.getString("mobile","");
                    if(mobile.equals("")){
                        //可能没有手机号
                        String email = sp.getString("email","");
                        // An account without a mobile number cannot comment. If the stored email
                        // contains this domain, the user is sent to Activity_BindAccount_1; any
                        // other email, including an empty one, goes to Activity_BindPhone. Both
                        // dialogs show the same message.
                        if(email.indexOf("@sports-app.example")>=0) {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
                            builder.setCannel(true);
                            builder.setMessage("发表评论需先绑定手机");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_DongTaiDetail.this, Activity_BindAccount_1.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }else {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
                            builder.setCannel(true);
                            builder.setMessage("发表评论需先绑定手机");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_DongTaiDetail.this, Activity_BindPhone.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    }else{
                        // The comment screen opens only once dongtaiInfo is loaded. Until then, a
                        // tap by a logged-in user with a phone number does nothing.
                        if(dongtaiInfo != null){
                            Intent intent = new Intent();
                            intent.setClass(this,Activity_ReleaseComment.class);
                            intent.putExtra("commentType",2);
                            intent.putExtra("dongtai_id", dongtaiInfo.id);
                            intent.putExtra("type",1);
                            startActivity(intent);
                        }

                    }
                }
                break;

            case R.id.img_share:
                if(dongtaiInfo != null){
                    // An empty title falls back to the generic share. Otherwise the share links to
                    // the article page built from the item id.
                    if(dongtaiInfo.title.equals("")){
                        MarketUtils.openShare(this, this);
                    }else{
                        String share_url = "http://www.sports-app.example/new_article/" + dongtaiInfo.id;
                        String pic_url = "";
                        // The first picture's picture_t is the share image. With no pictures,
                        // pic_url stays "".
                        if(dongtaiInfo.pictureVec != null && dongtaiInfo.pictureVec.size()>0)
                            pic_url = dongtaiInfo.pictureVec.get(0).picture_t;
                        String content ;
                        // The share text is capped at the first 20 chars. For example, a 35-char
                        // post shares chars 0 to 19, and a 12-char post is shared whole.
                        if(!dongtaiInfo.dongtai.equals("") && dongtaiInfo.dongtai.length()>20){
                            content = dongtaiInfo.dongtai.substring(0, 20);
                        }else
                            content = dongtaiInfo.dongtai;
                        MarketUtils.openShare(this, this,dongtaiInfo.title,content, share_url, pic_url);
                    }
                }

                break;
        }
    }

    // ==========其他========================================================
    @Override
    public void TopLeftButtonClick() {
        finish();

    }

    @Override
    public void TopRightButtonClick_2() {
        // 跳转到评论页面
        Intent intent = new Intent();
        intent.setClass(this, Activity_ZhuanTi_PingLun.class);
        // This opens the full comment list for the current item by its id.
        intent.putExtra("dongtai_id", dongtaiInfo.id);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only finishes the activity. Returning true consumes the event so the default
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent needs onResume and onPause to be paired for session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }


    @Override
    public void onRefresh() {
        // A pull-down restarts from page 1 as type 4. The list and adapter loading flags are reset
        // so that load-more works again after an earlier complete-all.
        mIsRefreshing = true;
        listview_comment.isLoading = false;
        if(myAdapter!=null)
            myAdapter.isComplete = false;

        flash_type_comment = 4;
        page_comment = 1;
        // A dongtai_id of 0 selects QueryDongTaiComment(0) and any other id selects
        // QueryDongTaiComment(1). onUpLoad follows the same rule.
        if(dongtai_id == 0){
            QueryDongTaiComment(0);
        }else{
            QueryDongTaiComment(1);
        }
    }

    /**
     * 加载更多。
     */
    @Override
    public void onUpLoad() {
        // No request is made once every comment is loaded. For example, with 40 loaded and
        // total_comment 40, loading is marked complete. With 20 of 40 loaded, the next page is
        // asked for as type 3.
        if(commentInfoVec.size() >= total_comment){
            listview_comment.completeAllLoad("");
        }else{
            flash_type_comment = 3;
            page_comment ++;
            if(dongtai_id == 0){
                QueryDongTaiComment(0);
            }else{
                QueryDongTaiComment(1);
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets every activity result so a share started from this screen can deliver
        // its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
