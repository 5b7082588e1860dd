package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.CuptreeInfo;
import com.jalvevik.dszuqiu.model.JiFenBangInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.FaBiaoPingLunRequest;
import com.jalvevik.dszuqiu.net2.LeagueJifenRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

/**
 * Race detail screen. It covers following the race, sharing, the live animation toggle, standings,
 * picture comments and paged lists per tab.
 */
public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
    private Context _context;

    private int has_jinqiu_data;//是否存在进球数据
    private int has_jingshengqiu_data;//是否存在净胜球数据

    private LinearLayout layout_dingbu_info;//顶部菜单栏
    private RaceViewInfo raceViewInfo;//比赛详情
    private LinearLayout layout_donghua;//动画视图
    private LinearLayout layout_zhishu_all;//指数
    private LinearLayout layout_zhishu_detail;//详细指数

    //积分榜相关
    private int is_multiview;//是不是多轮视图
    private Vector<TeamInfo> jifenVec;//积分列表
    private int round_num;//总轮次
    private Vector<CuptreeInfo> cuptreeVec;//争冠树
    private int jifen;

    private int favState = 1;//关注状态

    private int race_id;

    private boolean isInActivity = false;

    private int index = 1;//tab切换
    private boolean isZhiShuDetail = false;

    private int index_jingcai = 1;

    private int page_shoufei = 1;
    private int flash_type_shoufei = 1;

    private int page_guanzhu = 1;
    private int flash_type_guanzhu = 1;

    private int page_comment = 1;
    private int flash_type_comment = 1;//3为load操作

    private boolean show_biaoqing = false;

    private String token;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private Dialog_Loading_1.Builder dialog_load_1;

    private Dialog_Loading_2.Builder dialog_load_2;

    private int is_donghua = 0;//是否打开了动画;0:没有打开；1:打开

    /**
     * Loads the league standings and cup tree for this race's league, then builds the standings
     * views.
     */
    private void QueryLeagueJifen() {
        // The standings are fetched only while the list is empty. Later calls reuse the cached
        // list, so jifenVec must be cleared to force a reload.
        if (jifenVec == null || jifenVec.size() <= 0) {
            if (dialog_load_1 != null) {
                dialog_load_1.create().show();
            }
            LeagueJifenRequest request = new LeagueJifenRequest(token, raceViewInfo.leaguesInfo.id, new Response.Listener<BaseResponse<JiFenBangInfo>>() {
                @Override
                public void onResponse(BaseResponse<JiFenBangInfo> response) {
                    if (dialog_load_1 != null) {
                        dialog_load_1.DialogStop();
                    }
                    JiFenBangInfo model = response.model;

                    // All fields must be assigned before the init and setView calls below, which
                    // read them.
                    is_multiview = model.is_multiview;
                    jifenVec = model.teamInfoVec;
                    round_num = model.round_num;
                    cuptreeVec = model.cuptreeVec;

                    has_jinqiu_data = model.has_jinqiu_data;
                    has_jingshengqiu_data = model.has_jingshengqiu_data;

                    initData_jifen();

                    initData_jifen_taotaisai();

                    setView_jifen();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    handleErrorResp(error.getMessage());

                }
            });
            VolleyClient.request(request);
        }
    }

    /**
     * Posts an image comment for race_id. The width and height sent must match the encoded image.
     */
    private void FaBiaoPingLun_Pic(String image_base64, int pic_width, int pic_height) {
        if (dialog_load_2 != null) {
            dialog_load_2.create().show();
        }
        FaBiaoPingLunRequest request = new FaBiaoPingLunRequest(token, race_id, image_base64, pic_width, pic_height, new Response.Listener<BaseResponse<Pair<Integer, Integer>>>() {
            @Override
            public void onResponse(BaseResponse<Pair<Integer, Integer>> response) {
                if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
                int jifen = response.model.first;
                int jifen_added = response.model.second;
                // The points-added broadcast goes out only when this comment earned points. The
                // comment broadcast below is sent on every success.
                if (jifen_added > 0) {
                    Intent intent_jifen = new Intent();
                    intent_jifen.setAction("com.jalvevik.dszuqiu.jifen_added");
                    intent_jifen.putExtra("type", "comment_race");
                    intent_jifen.putExtra("jifen", jifen_added);
                    sendBroadcast(intent_jifen);
                }

                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dszuqiu.fabiaopinglun");
                sendBroadcast(intent);

                // Stores the user's new points total returned by the server.
                editor = sp.edit();
                editor.putInt("jifen", jifen);
                editor.apply();

                // Closes the emoji panel after a successful post.
                show_biaoqing = false;

                setView_biaoqing();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleErrorResp(error.getMessage());
            }
        });
        VolleyClient.request(request);
    }

    @Override
    public void TopLeftButtonClick() {
        finish();
    }

    @Override
    public void TopRightButtonClick() {//关注
        // A null or empty token means not logged in. The login screen gets the source screen name
        // in "from".
        if (token == null || token.equals("")) {
            Intent intent = new Intent();
            intent.setClass(Activity_RaceInfo_New_1.this, Activity_Login.class);
            intent.putExtra("from", "Activity_RaceInfo_New_1");
            startActivity(intent);
        } else {
            if (raceViewInfo != null) {
                // favState is reset before each follow or unfollow. An is_faved value other than 0
                // or 1 does nothing.
                favState = 1;
                if (raceViewInfo.is_faved == 0) {//加入到我的关注中
                    Fav(race_id);
                } else if (raceViewInfo.is_faved == 1) {//取消关注
                    UnFav(race_id);
                }
            }
        }
    }

    @Override
    public void TopRightButtonClick_1() {//分享
        MarketUtils.openShare(Activity_RaceInfo_New_1.this, this);
    }

    @Override
    public void TopRightButtonClick_2() {//跳转动画
        if (token == null || token.equals("")) {
            Intent intent = new Intent();
            intent.setClass(this, Activity_Login.class);
            intent.putExtra("from", "Activity_RaceInfo_New_1");
            startActivity(intent);
        } else {
            // is_donghua toggles between the animation view and the data view. The button reads
            // "数据" while the animation shows and "动画" otherwise.
            if (is_donghua == 0) {
                // The animation opens if this race allows viewing or the stored is_vip flag is
                // above 0. Otherwise the VIP prompt is shown.
                if (raceViewInfo.can_view_animate == 1) {
                    is_donghua = 1;
                    setView_donghua();
                    super.ShowRightButtonSetText_2(true, "数据", R.drawable.btn_fabu_bg, R.color.bottom_color_on);
                    layout_dingbu_info.setVisibility(View.GONE);
                    layout_donghua.setVisibility(View.VISIBLE);
                } else {
                    if (sp.getInt("is_vip", 0) > 0) {
                        is_donghua = 1;
                        setView_donghua();
                        super.ShowRightButtonSetText_2(true, "数据", R.drawable.btn_fabu_bg, R.color.bottom_color_on);
                        layout_dingbu_info.setVisibility(View.GONE);
                        layout_donghua.setVisibility(View.VISIBLE);
                    } else {
                        Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
                        builder.setCannel(true);
                        builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
                        builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
                        builder.setMessage("动画直播仅对VIP会员开放");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("成为VIP会员", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_PayVIP.class);
                                startActivity(intent);

                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                }
            } else if (is_donghua == 1) {
                is_donghua = 0;
                super.ShowRightButtonSetText_2(true, "动画", R.drawable.btn_fabu_bg, R.color.bottom_color_on);
                layout_dingbu_info.setVisibility(View.VISIBLE);
                layout_donghua.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is the image picker result. Only the first selected path is used.
        // UMShareAPI is given every result first so share callbacks still complete.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            List<String> mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null && mSelectPath.size() > 0) {
                String path = mSelectPath.get(0);
                OperatePicture(path);
            }
        }
    }

    /**
     * Turns the picked image into Base64 and posts it as a race comment. An unrecognised type only
     * shows a toast.
     */
    private void OperatePicture(String path) {
        try {
            String type = MarketUtils.GetPictureType(path);
            if (TextUtils.isEmpty(type)) {
                Toast.makeText(_context, "未能识别的图片", Toast.LENGTH_SHORT).show();
            } else {
                // GIF bytes are sent unchanged, without decoding or scaling. A Bitmap would keep
                // only one frame of the animation. The size sent is read from the file itself.
                if (type.equals("gif")) {
                    File file = new File(path);
                    byte[] temp_buf = null;
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    FileInputStream in = null;
                    try {
                        in = new FileInputStream(file);
                        temp_buf = new byte[in.available()];
                        in.read(temp_buf);
                        out.write(temp_buf);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    String base64Str = Base64.encodeToString(temp_buf, Base64.DEFAULT);
                    int[] picArr = MarketUtils.getImageWidthHeight(path);
                    int tempWidth = picArr[0];
                    int tempHeight = picArr[1];
                    FaBiaoPingLun_Pic(base64Str, tempWidth, tempHeight);
                } else {
                    File mFile = new File(path);
                    // A missing non-GIF file is skipped without a toast and without a request.
                    if (mFile.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        String base64Str;
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        int tempWidth;
                        int tempHeight;
                        // The width is capped at 512; narrower images are not enlarged.
                        if (width > 512) {
                            tempWidth = 512;
                        } else {
                            tempWidth = width;
                        }
                        // Height is scaled by the same ratio as the width cap, keeping the aspect
                        // ratio. For example, 1024x768 gives tempWidth 512, ratio 0.5 and
                        // tempHeight 384; an image 400 wide keeps its size.
                        tempHeight = (int) (height * DoubleUtils.div(tempWidth, width));
                        base64Str = MarketUtils.bitmapToBase64(ThumbnailUtils.extractThumbnail(bitmap, tempWidth, tempHeight));
                        FaBiaoPingLun_Pic(base64Str, tempWidth, tempHeight);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the detailed index view and returns to the full index. Only a
            // second press closes the screen.
            if (isZhiShuDetail) {
                isZhiShuDetail = false;
                layout_zhishu_all.setVisibility(View.VISIBLE);
                layout_zhishu_detail.setVisibility(View.GONE);
                return true;
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // isInActivity is cleared on pause; onResume does not set it back.
        isInActivity = false;
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Load-more applies only to the comment tab (6) and the paid or followed guess lists in tab 5.
     * The page is advanced before the query, so the query fetches the next page. Other tabs and
     * index_jingcai 1 ignore it.
     */
    @Override
    public void onUpLoad() {
        if (index == 6) {
            flash_type_comment = 3;
            page_comment++;
            QueryComment();
        } else if (index == 5) {
            if (index_jingcai == 2) {
                flash_type_shoufei = 3;
                page_shoufei++;
                QueryJingCaiList_shoufei();
            } else if (index_jingcai == 3) {
                flash_type_guanzhu = 3;
                page_guanzhu++;
                QueryJingCaiList_guanzhu();
            }
        }
    }
}
