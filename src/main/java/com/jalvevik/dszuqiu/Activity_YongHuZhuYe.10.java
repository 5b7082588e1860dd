package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;

//用户个人中心
public class Activity_YongHuZhuYe extends Activity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

    /**
     * Inner, not static, so the adapter and every holder keep a reference to the enclosing
     * activity and can only be created through an instance of it.
     */
    public class DongTaiAdapter extends SwipeRecyclerViewAdapter {


        /**
         * Views are looked up once, when the row is created, so binding reuses these fields. An id
         * absent from the inflated layout leaves its field null. A view of another type under that
         * id throws ClassCastException here.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout layout_item;

            public ImageView img_userhead, img_is_top, img_operation, img_tupian, img_uservip;

            public LinearLayout layout_tongbu_race, layout_zhuanfajingcai, layout_zhuanfapinglun, layout_tupian;


            public TextView tv_username, tv_time, tv_title, tv_content, tv_commont_cnt, tv_bangdan;


            public ItemViewHolder(View itemView) {
                super(itemView);
                // The same id is cast to RelativeLayout here but to LinearLayout in
                // ItemViewHolder_zhuanjia and ItemViewHolder_NewEditor, so each holder must only
                // wrap the layout whose layout_item matches its cast.
                layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
                img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
                tv_username = (TextView) itemView.findViewById(R.id.tv_username);
                img_is_top = (ImageView) itemView.findViewById(R.id.img_is_top);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
                img_operation = (ImageView) itemView.findViewById(R.id.img_operation);
                img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
                tv_bangdan = (TextView) itemView.findViewById(R.id.tv_bangdan);

                layout_tupian = (LinearLayout) itemView.findViewById(R.id.layout_tupian);
                img_tupian = (ImageView) itemView.findViewById(R.id.img_tupian);

                layout_zhuanfapinglun = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfapinglun);
                layout_zhuanfajingcai = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfajingcai);
                layout_tongbu_race = (LinearLayout) itemView.findViewById(R.id.layout_tongbu_race);
            }
        }


        /**
         * Reuses ids such as tv_title, tv_username and tv_time from ItemViewHolder, so the
         * inflated layout, not the ids, decides which holder fits.
         */
        public class ItemViewHolder_zt extends RecyclerView.ViewHolder {

            public RelativeLayout layout_item;

            public ImageView img_pic, img_operation;

            public TextView tv_title, tv_username, tv_time, tv_commont_cnt;

            public ItemViewHolder_zt(View itemView) {
                super(itemView);
                layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);

                img_pic = (ImageView) itemView.findViewById(R.id.img_pic);

                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                tv_username = (TextView) itemView.findViewById(R.id.tv_username);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);

                img_operation = (ImageView) itemView.findViewById(R.id.img_operation);

            }
        }

        public class ItemViewHolder_zhuanjia extends RecyclerView.ViewHolder {

            public LinearLayout layout_item;

            public ImageView img_logo, img_jinxingzhong, img_yigoumai;

            /**
             * The two line views are kept as plain View, so any view type under these ids is
             * accepted without a cast.
             */
            public View view_line_1, view_line_2;
            public TextView tv_name, tv_dangqianqi, tv_username, tv_count, tv_yinglilv, tv_shoufeiqiubi, tv_xiayiqi;

            public LinearLayout layout_yuding;

            public ItemViewHolder_zhuanjia(View itemView) {
                super(itemView);
                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);

                img_logo = (ImageView) itemView.findViewById(R.id.img_logo);

                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_dangqianqi = (TextView) itemView.findViewById(R.id.tv_dangqianqi);
                tv_username = (TextView) itemView.findViewById(R.id.tv_username);
                tv_count = (TextView) itemView.findViewById(R.id.tv_count);
                tv_yinglilv = (TextView) itemView.findViewById(R.id.tv_yinglilv);
                tv_shoufeiqiubi = (TextView) itemView.findViewById(R.id.tv_shoufeiqiubi);
                tv_xiayiqi = (TextView) itemView.findViewById(R.id.tv_xiayiqi);


                img_jinxingzhong = (ImageView) itemView.findViewById(R.id.img_jinxingzhong); //进行中
                layout_yuding = (LinearLayout) itemView.findViewById(R.id.layout_yuding);
                img_yigoumai = (ImageView) itemView.findViewById(R.id.img_yigoumai);

                view_line_1 = itemView.findViewById(R.id.view_line_1);
                view_line_2 = itemView.findViewById(R.id.view_line_2);


            }
        }


        /**
         * img_hot is declared apart from img_pic but filled in the same constructor, so both are
         * null or set together with the other fields.
         */
        public class ItemViewHolder_NewEditor extends RecyclerView.ViewHolder {

            public LinearLayout layout_item;

            public ImageView img_pic;

            public TextView tv_content, tv_jingcai, tv_name, tv_commont_cnt, tv_guangfang;
            public ImageView img_hot;


            public ItemViewHolder_NewEditor(View itemView) {
                super(itemView);
                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);

                img_pic = (ImageView) itemView.findViewById(R.id.img_pic);

                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_jingcai = (TextView) itemView.findViewById(R.id.tv_jingcai);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
                tv_guangfang = (TextView) itemView.findViewById(R.id.tv_guangfang);

                img_hot = (ImageView) itemView.findViewById(R.id.img_hot);

            }
        }
    }


}
