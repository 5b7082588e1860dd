package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.PushMsgInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import java.util.Vector;

/**
 * Main screen. It handles view clicks and the swipe list's refresh and load callbacks, lays out
 * post pictures, and builds push entries from score updates.
 */
public class Activity_Main_1 extends FragmentActivity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

    private SharedPreferences sp;

    /**
     * Compared against dip2px results, so it must be in pixels.
     */
    private int ScreenWidth;

    private RelativeLayout layout;

    public WorkerThread mWorkerThread;

    /**
     * Rebuilt from scratch on every ShowPushMsg pass that passes the flag check.
     */
    private Vector<PushMsgInfo> pushdataVec = new Vector<PushMsgInfo>(); // 推送数据

    /**
     * Appends one picture grid for 1 to 6 pictures to layout_tupian; any other count, including 0,
     * adds nothing. It never clears layout_tupian, so a reused container must be emptied first or
     * grids pile up. Each tile passes its position in pictureInfoVec as "index", so that order
     * must not change between building the grid and opening the viewer.
     */
    private void SetPicture_DongTai(final DongTaiInfo model, final Context context, Vector<PictureInfo> pictureInfoVec, LinearLayout layout_tupian) {
        // 设置图片
        if (pictureInfoVec.size() == 1) {
            // A single picture gets a larger square: half of the width left after a 25dp margin.
            // With ScreenWidth 1080 and dip2px returning 75, (1080 - 75) / 2 = 502 px, and integer
            // division drops the half pixel.
            int temp = (ScreenWidth - MarketUtils.dip2px(context, 25)) / 2;
            // Inflated without a parent, so layout attributes on the XML root are not applied;
            // layout_tupian supplies the layout params when the view is added.
            View view = LayoutInflater.from(this).inflate(R.layout.item_picture_1, null);
            ImageView img_1 = (ImageView) view.findViewById(R.id.img_1);

            // 显示图片
            PictureInfo pictureInfo = pictureInfoVec.get(0);
            String path = pictureInfo.picture_f;
            // Picasso only allows centerCrop after resize, and it rejects a negative size.
            // ScreenWidth must therefore be set and wider than the margin before this runs. The
            // placeholder shows until the load finishes.
            Picasso.with(context).load(path).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_1);
            layout_tupian.addView(view);

            img_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    // The whole model is sent, not just this picture, with "index" pointing at the
                    // tapped one. model must stay Serializable for putSerializable to carry it.
                    intent.putExtra("index", 0);

                    Bundle bundle = new Bundle();
                    // model is captured by the listener, which is why the parameter is final.
                    // Every tap sends the same object.
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
        } else if (pictureInfoVec.size() == 2) {
            // Two to six pictures share one tile size, a third of the width left after a 30dp
            // margin, so a tile is the same size whatever the count. With ScreenWidth 1080 and
            // dip2px returning 90, (1080 - 90) / 3 = 330 px.
            int temp = (ScreenWidth - MarketUtils.dip2px(context, 30)) / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(temp, temp);

            // Two pictures reuse the three-slot row so each tile keeps the size it has in a full
            // row.
            View view = LayoutInflater.from(this).inflate(R.layout.item_picture_3, null);
            ImageView img_1 = (ImageView) view.findViewById(R.id.img_1);
            ImageView img_2 = (ImageView) view.findViewById(R.id.img_2);
            ImageView img_3 = (ImageView) view.findViewById(R.id.img_3);
            // The empty third slot is forced to the tile size and later made INVISIBLE rather than
            // GONE, so it still holds its place in the row.
            img_3.setLayoutParams(params);

            // 显示图片
            PictureInfo pictureInfo_1 = pictureInfoVec.get(0);
            String path_1 = pictureInfo_1.picture_f;
            Picasso.with(context).load(path_1).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_1);

            PictureInfo pictureInfo_2 = pictureInfoVec.get(1);
            String path_2 = pictureInfo_2.picture_f;
            Picasso.with(context).load(path_2).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_2);

            // INVISIBLE keeps the slot's space but hides the placeholder-free empty view; it also
            // gets no click listener.
            img_3.setVisibility(View.INVISIBLE);
            layout_tupian.addView(view);

            // 点击图片显示大图
            img_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 0);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 1);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });

        } else if (pictureInfoVec.size() == 3) {
            int temp = (ScreenWidth - MarketUtils.dip2px(context, 30)) / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(temp, temp);

            View view = LayoutInflater.from(this).inflate(R.layout.item_picture_3, null);
            ImageView img_1 = (ImageView) view.findViewById(R.id.img_1);
            ImageView img_2 = (ImageView) view.findViewById(R.id.img_2);
            ImageView img_3 = (ImageView) view.findViewById(R.id.img_3);

            // 显示图片
            PictureInfo pictureInfo_1 = pictureInfoVec.get(0);
            String path_1 = pictureInfo_1.picture_f;
            Picasso.with(context).load(path_1).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_1);

            PictureInfo pictureInfo_2 = pictureInfoVec.get(1);
            String path_2 = pictureInfo_2.picture_f;
            Picasso.with(context).load(path_2).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_2);

            PictureInfo pictureInfo_3 = pictureInfoVec.get(2);
            String path_3 = pictureInfo_3.picture_f;
            Picasso.with(context).load(path_3).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_3);

            layout_tupian.addView(view);

            // 点击图片显示大图
            img_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 0);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 1);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 2);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
        } else if (pictureInfoVec.size() == 4) {
            int temp = (ScreenWidth - MarketUtils.dip2px(context, 30)) / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(temp, temp);

            // Four and five pictures use the six-slot layout, and the unused trailing slots are
            // sized and hidden as in the two-picture case.
            View view = LayoutInflater.from(this).inflate(R.layout.item_picture_6, null);
            ImageView img_1 = (ImageView) view.findViewById(R.id.img_1);
            ImageView img_2 = (ImageView) view.findViewById(R.id.img_2);
            ImageView img_3 = (ImageView) view.findViewById(R.id.img_3);
            ImageView img_4 = (ImageView) view.findViewById(R.id.img_4);
            ImageView img_5 = (ImageView) view.findViewById(R.id.img_5);
            ImageView img_6 = (ImageView) view.findViewById(R.id.img_6);
            // Slots 5 and 6 take the tile size because they receive no image that would give them
            // one.
            img_5.setLayoutParams(params);
            img_6.setLayoutParams(params);

            // 显示图片
            PictureInfo pictureInfo_1 = pictureInfoVec.get(0);
            String path_1 = pictureInfo_1.picture_f;
            Picasso.with(context).load(path_1).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_1);

            PictureInfo pictureInfo_2 = pictureInfoVec.get(1);
            String path_2 = pictureInfo_2.picture_f;
            Picasso.with(context).load(path_2).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_2);

            PictureInfo pictureInfo_3 = pictureInfoVec.get(2);
            String path_3 = pictureInfo_3.picture_f;
            Picasso.with(context).load(path_3).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_3);

            PictureInfo pictureInfo_4 = pictureInfoVec.get(3);
            String path_4 = pictureInfo_4.picture_f;
            Picasso.with(context).load(path_4).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_4);

            img_5.setVisibility(View.INVISIBLE);
            img_6.setVisibility(View.INVISIBLE);

            layout_tupian.addView(view);

            // 点击图片显示大图
            img_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 0);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 1);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 2);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 3);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
        } else if (pictureInfoVec.size() == 5) {
            int temp = (ScreenWidth - MarketUtils.dip2px(context, 30)) / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(temp, temp);

            View view = LayoutInflater.from(this).inflate(R.layout.item_picture_6, null);
            ImageView img_1 = (ImageView) view.findViewById(R.id.img_1);
            ImageView img_2 = (ImageView) view.findViewById(R.id.img_2);
            ImageView img_3 = (ImageView) view.findViewById(R.id.img_3);
            ImageView img_4 = (ImageView) view.findViewById(R.id.img_4);
            ImageView img_5 = (ImageView) view.findViewById(R.id.img_5);
            ImageView img_6 = (ImageView) view.findViewById(R.id.img_6);
            // Only slot 6 is empty here, so only it is sized and hidden.
            img_6.setLayoutParams(params);

            // 显示图片
            PictureInfo pictureInfo_1 = pictureInfoVec.get(0);
            String path_1 = pictureInfo_1.picture_f;
            Picasso.with(context).load(path_1).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_1);

            PictureInfo pictureInfo_2 = pictureInfoVec.get(1);
            String path_2 = pictureInfo_2.picture_f;
            Picasso.with(context).load(path_2).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_2);

            PictureInfo pictureInfo_3 = pictureInfoVec.get(2);
            String path_3 = pictureInfo_3.picture_f;
            Picasso.with(context).load(path_3).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_3);

            PictureInfo pictureInfo_4 = pictureInfoVec.get(3);
            String path_4 = pictureInfo_4.picture_f;
            Picasso.with(context).load(path_4).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_4);

            PictureInfo pictureInfo_5 = pictureInfoVec.get(4);
            String path_5 = pictureInfo_5.picture_f;
            Picasso.with(context).load(path_5).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_5);

            img_6.setVisibility(View.INVISIBLE);

            layout_tupian.addView(view);

            // 点击图片显示大图
            img_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 0);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 1);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 2);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 3);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 4);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
        } else if (pictureInfoVec.size() == 6) {
            int temp = (ScreenWidth - MarketUtils.dip2px(context, 30)) / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(temp, temp);

            View view = LayoutInflater.from(this).inflate(R.layout.item_picture_6, null);
            ImageView img_1 = (ImageView) view.findViewById(R.id.img_1);
            ImageView img_2 = (ImageView) view.findViewById(R.id.img_2);
            ImageView img_3 = (ImageView) view.findViewById(R.id.img_3);
            ImageView img_4 = (ImageView) view.findViewById(R.id.img_4);
            ImageView img_5 = (ImageView) view.findViewById(R.id.img_5);
            ImageView img_6 = (ImageView) view.findViewById(R.id.img_6);

            // 显示图片
            PictureInfo pictureInfo_1 = pictureInfoVec.get(0);
            String path_1 = pictureInfo_1.picture_f;
            Picasso.with(context).load(path_1).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_1);

            PictureInfo pictureInfo_2 = pictureInfoVec.get(1);
            String path_2 = pictureInfo_2.picture_f;
            Picasso.with(context).load(path_2).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_2);

            PictureInfo pictureInfo_3 = pictureInfoVec.get(2);
            String path_3 = pictureInfo_3.picture_f;
            Picasso.with(context).load(path_3).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_3);

            PictureInfo pictureInfo_4 = pictureInfoVec.get(3);
            String path_4 = pictureInfo_4.picture_f;
            Picasso.with(context).load(path_4).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_4);

            PictureInfo pictureInfo_5 = pictureInfoVec.get(4);
            String path_5 = pictureInfo_5.picture_f;
            Picasso.with(context).load(path_5).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_5);

            PictureInfo pictureInfo_6 = pictureInfoVec.get(5);
            String path_6 = pictureInfo_6.picture_f;
            Picasso.with(context).load(path_6).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_6);

            layout_tupian.addView(view);

            // 点击图片显示大图
            img_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 0);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 1);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 2);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 3);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 4);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 5);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Turns the goal and corner flags in vec into PushMsgInfo entries in pushdataVec, then hands
     * off to the worker thread.
     */
    private void ShowPushMsg(Vector<ScoreInfo> vec) {
        // Runs only when both flags hold. A missing "isInMain" counts as true but a missing
        // "isInApp" counts as false, so nothing is built until "isInApp" has been stored as true.
        if (sp.getBoolean("isInMain", true) && sp.getBoolean("isInApp", false)) {
            // A new Vector replaces the old one instead of clearing it, so anything still holding
            // the previous reference keeps the previous entries. An empty vec leaves pushdataVec
            // empty.
            pushdataVec = new Vector<PushMsgInfo>();
            for (int i = 0; i < vec.size(); i++) {
                ScoreInfo model = vec.get(i);
                PushMsgInfo pushModel = new PushMsgInfo();

                // Goals take precedence over corners. A match flagged for both yields only a goal
                // entry, each match adds at most one entry, and matches with no flag are skipped.
                if (model.hostgoal || model.guestgoal) {
                    // If both sides are flagged in the same update, the host side wins and is_goal
                    // is 1.
                    if (model.hostgoal) {  // 主队有进球
                        pushModel.is_goal = 1;
                    } else if (model.guestgoal) { // 客队有进球
                        pushModel.is_goal = 2;
                    }

                    pushModel.race_id = model.id;
                    pushModel.push_type = "goal";
                    pushModel.leagueName = model.leagueFullName;
                    pushModel.hostName = model.host_name;
                    pushModel.guestName = model.guest_name;
                    // realLiveInfo is read for every flagged match, so it must be non-null
                    // whenever a goal or corner flag is set.
                    pushModel.host_goal = model.realLiveInfo.hg;
                    pushModel.guest_goal = model.realLiveInfo.gg;
                    pushModel.status = model.status;

                    pushdataVec.add(pushModel);
                } else if (model.hostcorner || model.guestcorner) {
                    if (model.hostcorner) {
                        pushModel.is_goal = 1;
                    } else if (model.guestcorner) {
                        pushModel.is_goal = 2;
                    }

                    pushModel.race_id = model.id;
                    pushModel.push_type = "corner";
                    pushModel.leagueName = model.leagueFullName;
                    pushModel.hostName = model.host_name;
                    pushModel.guestName = model.guest_name;
                    pushModel.host_goal = model.realLiveInfo.hc;
                    pushModel.guest_goal = model.realLiveInfo.gc;
                    pushModel.status = model.status;

                    pushdataVec.add(pushModel);
                }
            }

            // Runs even when no entry was added. mWorkerThread must already be assigned here, or
            // this throws NullPointerException.
            mWorkerThread.executeTask("");
        }
    }

}
