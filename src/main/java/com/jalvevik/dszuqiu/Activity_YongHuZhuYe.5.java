package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.PopWindow_JiFenTiShi;
import com.jalvevik.dszuqiu.dbutils.DbDongTaiRead;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import java.util.Vector;

public class Activity_YongHuZhuYe extends Activity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener{

    // 动态
    private Vector<DongTaiInfo> dongtaiReadVec;
    private DbDongTaiRead dbDongTaiRead;
    private DongTaiAdapter myAdapter_dongtai;
    private Vector<JingCaiInfo> jingcaiInfoVec_gunqiu_show;
    private UserInfo userInfo;
    private SharedPreferences sp;

    private View layout_bottom;                                 //  整个底层布局    

    // 处理积分提示、关注、私信、举报、屏蔽和动态已读等广播
    public class MyBroadcastReciver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals("com.jalvevik.dszuqiu.jifen_added")) {
                String type = intent.getStringExtra("type");
                int jifen = intent.getIntExtra("jifen", 0);
                PopWindow_JiFenTiShi pop = new PopWindow_JiFenTiShi(Activity_YongHuZhuYe.this, type, jifen);
                pop.showPopupWindow(layout_bottom);
            } else if (action.equals("com.jalvevik.dszuqiu.dongtai_guanzhu")) {    // 关注
                // Both follow actions toggle the current state. A value of 1 unfollows and 0
                // follows; any other value does nothing.
                if (userInfo.is_followed == 1) {        // 已关注，执行取消关注操作
                    UnFollowUser(userInfo.userid);
                } else if (userInfo.is_followed == 0) { // 未关注，执行关注操作
                    FollowUser(userInfo.userid);
                }
            } else if (action.equals("com.jalvevik.dszuqiu.dongtai_quxiaoguanzhu_gerenzhuye")) {    // 取消关注
                if (userInfo.is_followed == 1) {    // 已关注，执行取消关注操作
                    UnFollowUser(userInfo.userid);
                } else if (userInfo.is_followed == 0) { // 未关注，执行关注操作
                    FollowUser(userInfo.userid);
                }
            } else if (action.equals("com.jalvevik.dszuqiu.dongtai_sixin_gerenzhuye")) {    // 私信

                // If no user_id is stored, 0 is compared, so a zero userid would also be treated
                // as the current user.
                if (userInfo.userid == sp.getInt("user_id", 0)) {
                    Toast.makeText(Activity_YongHuZhuYe.this, "不能给自己发私信", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent1 = new Intent();
                    intent1.setClass(Activity_YongHuZhuYe.this, Activity_Message.class);
                    intent1.putExtra("user_id", userInfo.userid);
                    intent1.putExtra("user_name", userInfo.username);
                    startActivity(intent1);
                }

            } else if (action.equals("com.jalvevik.dszuqiu.dongtai_jubao_gerenzhuye")) {    // 举报
                // A missing dongtai_id extra reports id 0.
                int dongtai_id = intent.getIntExtra("dongtai_id", 0);
                DongTai_Report(dongtai_id);
            } else if (action.equals("com.jalvevik.dszuqiu.dongtai_pingbi_gerenzhuye")) {   // 屏蔽此条动态
                // This is final so the confirm listener can capture it. The block request runs
                // only when the user confirms; cancel just closes the dialog.
                final int dongtai_id = intent.getIntExtra("dongtai_id", 0);
                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuZhuYe.this);
                builder.setCannel(true);
                builder.setMessage("确定屏蔽此条动态？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DongTai_Block(dongtai_id);
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } else if (action.equals("com.jalvevik.dszuqiu.dongtairead")) {
                // 从数据库中读取动态数据
                dongtaiReadVec = dbDongTaiRead.selectContacts();

                if (myAdapter_dongtai != null) {
                    myAdapter_dongtai.notifyDataSetChanged();
                }

            }
        }

    }

    // 适配器, 继承 SwipRecyclerViewAdapter
    public class JingCaiGunQiuAdapter extends SwipeRecyclerViewAdapter{
        /**
         * The view type values must stay distinct, because getItemViewType and
         * onCreateItemViewHolder branch on them.
         */
        private static final int TYPE_FOOTER = 1;
        protected static final int TYPE_ITEM = 10;
        private static final int TYPE_NULL = -1;
        private Context context;

        public JingCaiGunQiuAdapter() {
            super();
            context = Activity_YongHuZhuYe.this;
        }

        @Override
        public int GetItemCount() {
            // This counts data entries only.
            return jingcaiInfoVec_gunqiu_show.size();
        }

        // 重写这个方法，返回是NULL布局，Footer布局，或者是Item布局
        @Override
        public int getItemViewType(int position) {
            int Type = TYPE_ITEM;
            // 如果不是全屏状态，则最后一个 item 作为空 view；全屏时作为尾 view
            if (!isFullScreen && position + 1 == getItemCount()) {
                Type = TYPE_NULL;
            } else if (isFullScreen && position + 1 == getItemCount()) {
                Type = TYPE_FOOTER;
            } else {
                Type = TYPE_ITEM;
            }
            return Type;
        }

        // 重写这个方法，创建相应的 view holder
        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;

            if (viewType == TYPE_FOOTER) {
                // Inflating with a null root drops the layout's own root size attributes, so width
                // and height are set explicitly on the next line.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Only the most recently created footer holder is kept in footerHolder.
                this.footerHolder = new FooterViewHolder(view);
                viewHolder = this.footerHolder;
            } else if (viewType == TYPE_NULL) {
                // An empty TextView gives a blank row, so a list that does not fill the screen
                // shows no loading footer.
                TextView tv = new TextView(parent.getContext());
                viewHolder = new NullViewHolder(tv);
            }  else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wofabude, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new ItemViewHolder(view);
            }
            return viewHolder;
        }
    }

}
