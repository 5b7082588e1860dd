/*
 * Builds a themed action menu for one post, and turns each tap into an app-wide broadcast instead
 * of doing the work itself. The caller supplies every value through the Builder constructor.
 * create() inflates the layout, picks which rows are visible from type, labels the comment toggle
 * from is_closed, and wires one click listener per row. Each listener picks an action string by
 * delete_from, attaches user_id or dongtai_id as an extra, sends it through the activity and
 * dismisses the dialog, so the receiving screen does the real work. setCannel must be called
 * before create() to take effect.
 */
package com.jalvevik.dszuqiu.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.utils.MarketUtils;

/**
 * Adds no behaviour of its own; both constructors pass straight through to Dialog, and create()
 * uses the themed one with R.style.MyDialog.
 */
public class Dialog_OperateDongTai extends Dialog {

    public Dialog_OperateDongTai(Context context) {
        super(context);
    }

    public Dialog_OperateDongTai(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the values that the click listeners read when tapped. The listeners reference these
     * fields directly, and only isCannel can be changed after construction.
     */
    public static class Builder {
        private Context context;
        private Activity activity;
        private int type;// 决定显示哪些操作项
        private int user_id;// 用户id
        private int dongtai_id;// 动态id
        private int delete_from;// 来源页面，决定发送哪个广播
        private int is_closed;//是否关闭动态的评论 0:未关闭 1：关闭
        private boolean isCannel = true;// 默认可取消

        /**
         * context must be an Activity, because create() casts it to read the display. activity is
         * the object used to send every broadcast, so the two may be the same instance.
         */
        public Builder(Context context, Activity activity, int type, int user_id, int dongtai_id, int delete_from, int is_closed) {
            this.context = context;
            this.activity = activity;
            this.type = type;
            this.user_id = user_id;
            this.dongtai_id = dongtai_id;
            this.delete_from = delete_from;
            this.is_closed = is_closed;
        }

        /**
         * 设置是否可以通过点击Back键取消
         *
         * @param val true可取消 false不可取消
         */
        public void setCannel(boolean val) {
            isCannel = val;
        }


        /**
         * Each call inflates a fresh layout and returns a new dialog without showing it, so the
         * caller must call show(). Cancelability is taken from isCannel at this moment, so a later
         * setCannel call does not change a dialog already created.
         */
        public Dialog_OperateDongTai create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);

            // 主题dialog
            final Dialog_OperateDongTai dialog = new Dialog_OperateDongTai(context, R.style.MyDialog);

            //设置是否可以通过点击Back键取消
            dialog.setCancelable(isCannel);

            // 获取视图Layout
            View layout = inflater.inflate(R.layout.dialog_operatedongtai, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // 设置宽度
            Display d =((Activity)context).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            // The width is the display width minus MarketUtils.dip2px(context, 60). For example, a
            // 1080-pixel display where dip2px returns 180 gives a dialog 900 pixels wide; the
            // value is written into the attributes object taken from getWindow().
            p.width = d.getWidth() - MarketUtils.dip2px(context, 60);
            // 根据id在布局中找到控件对象
            TextView tv_guanzhu = (TextView) layout.findViewById(R.id.tv_guanzhu);
            TextView tv_quxiaoguanzhu = (TextView) layout.findViewById(R.id.tv_quxiaoguanzhu);
            TextView tv_shanchu = (TextView) layout.findViewById(R.id.tv_shanchu);
            LinearLayout layout_close_pinglun = (LinearLayout) layout.findViewById(R.id.layout_close_pinglun);
            TextView tv_pinglun = (TextView) layout.findViewById(R.id.tv_pinglun);
            LinearLayout layout_sixin = (LinearLayout) layout.findViewById(R.id.layout_sixin);
            LinearLayout layout_jubao = (LinearLayout) layout.findViewById(R.id.layout_jubao);
            LinearLayout layout_pingbi = (LinearLayout) layout.findViewById(R.id.layout_pingbi);

            // Any nonzero is_closed counts as closed, both here and in the comment-toggle
            // listener, so the label and the action sent always agree. 0 shows "关闭评论" and later
            // sends the close action; any other value shows "打开评论" and sends the unclose action.
            if (is_closed==0){
                tv_pinglun.setText("关闭评论");
            }else {
                tv_pinglun.setText("打开评论");
            }

            // type selects the visible rows. tv_pinglun's text is set either way, but its row
            // layout_close_pinglun is shown only for type 3. For a type outside 1 to 4 no
            // visibility is changed, and the rows keep whatever the layout file declares.
            if (type == 1) {
                tv_guanzhu.setVisibility(View.VISIBLE);
                layout_sixin.setVisibility(View.VISIBLE);
                layout_jubao.setVisibility(View.VISIBLE);
                layout_pingbi.setVisibility(View.VISIBLE);
                tv_quxiaoguanzhu.setVisibility(View.GONE);
                tv_shanchu.setVisibility(View.GONE);
                layout_close_pinglun.setVisibility(View.GONE);
            } else if (type == 2) {
                // Type 2 matches type 1 except that tv_quxiaoguanzhu is shown in place of
                // tv_guanzhu.
                tv_guanzhu.setVisibility(View.GONE);
                tv_quxiaoguanzhu.setVisibility(View.VISIBLE);
                layout_sixin.setVisibility(View.VISIBLE);
                layout_jubao.setVisibility(View.VISIBLE);
                layout_pingbi.setVisibility(View.VISIBLE);
                tv_shanchu.setVisibility(View.GONE);
                layout_close_pinglun.setVisibility(View.GONE);
            } else if (type == 3) {
                // Types 3 and 4 hide every row except tv_shanchu; type 3 also shows the
                // comment-toggle row.
                tv_guanzhu.setVisibility(View.GONE);
                tv_quxiaoguanzhu.setVisibility(View.GONE);
                layout_sixin.setVisibility(View.GONE);
                layout_jubao.setVisibility(View.GONE);
                layout_pingbi.setVisibility(View.GONE);
                tv_shanchu.setVisibility(View.VISIBLE);
                layout_close_pinglun.setVisibility(View.VISIBLE);
            } else if (type == 4) {
                tv_guanzhu.setVisibility(View.GONE);
                tv_quxiaoguanzhu.setVisibility(View.GONE);
                layout_sixin.setVisibility(View.GONE);
                layout_jubao.setVisibility(View.GONE);
                layout_pingbi.setVisibility(View.GONE);
                tv_shanchu.setVisibility(View.VISIBLE);
                layout_close_pinglun.setVisibility(View.GONE);
            }


            // The only listener that ignores delete_from: it always sends the same action with
            // user_id, then closes the dialog.
            tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dszuqiu.dongtai_guanzhu");
                    intent.putExtra("user_id", user_id);
                    // Sent through the activity passed to the Builder, not through context. A null
                    // activity would fail here at click time, not in create().
                    activity.sendBroadcast(intent);
                    dialog.dismiss();
                }
            });

            // Unlike tv_guanzhu, this row's action depends on the source page. Only delete_from 1,
            // 4 and 5 have an action; for any other value a tap sends nothing and the dialog stays
            // open.
            tv_quxiaoguanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delete_from == 1) {
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.dongtai_quxiaoguanzhu");
                        intent.putExtra("user_id", user_id);
                        activity.sendBroadcast(intent);
                        dialog.dismiss();
                    } else if (delete_from == 4) {
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.dongtai_quxiaoguanzhu_detail");
                        intent.putExtra("user_id", user_id);
                        activity.sendBroadcast(intent);
                        dialog.dismiss();
                    } else if (delete_from == 5) {
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.dongtai_quxiaoguanzhu_gerenzhuye");
                        intent.putExtra("user_id", user_id);
                        activity.sendBroadcast(intent);
                        dialog.dismiss();
                    }
                }
            });

            // Delete is the only action with branches for delete_from 2 and 3, each mapping to its
            // own action string, and each carries dongtai_id. delete_from 5 has no branch, so on
            // that page a tap sends nothing and the dialog stays open.
            tv_shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delete_from == 1) {
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.dongtai_shanchu");
                        intent.putExtra("dongtai_id", dongtai_id);
                        activity.sendBroadcast(intent);
                        dialog.dismiss();
                    } else if (delete_from == 2) {
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.dongtai_shanchu_1");
                        intent.putExtra("dongtai_id", dongtai_id);
                        activity.sendBroadcast(intent);
                        dialog.dismiss();
                    } else if (delete_from == 3) {
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.dongtai_shanchu_2");
                        intent.putExtra("dongtai_id", dongtai_id);
                        activity.sendBroadcast(intent);
                        dialog.dismiss();
                    } else if (delete_from == 4) {
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.dongtai_shanchu_detail");
                        intent.putExtra("dongtai_id", dongtai_id);
                        activity.sendBroadcast(intent);
                        dialog.dismiss();
                    }
                }
            });

            // Four actions come from two choices: is_closed picks close versus unclose, and
            // delete_from picks 1 versus 4. For example, is_closed 1 with delete_from 4 sends the
            // unclose detail action. Any other delete_from value does nothing.
            layout_close_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (is_closed==0){
                        if (delete_from == 1) {
                            Intent intent = new Intent();
                            intent.setAction("com.jalvevik.dszuqiu.dongtai_close_pinglun");
                            intent.putExtra("dongtai_id", dongtai_id);
                            activity.sendBroadcast(intent);
                            dialog.dismiss();
                        }  else if (delete_from == 4) {
                            Intent intent = new Intent();
                            intent.setAction("com.jalvevik.dszuqiu.dongtai_close_pinglun_detail");
                            intent.putExtra("dongtai_id", dongtai_id);
                            activity.sendBroadcast(intent);
                            dialog.dismiss();
                        }
                    }else {
                        if (delete_from == 1) {
                            Intent intent = new Intent();
                            intent.setAction("com.jalvevik.dszuqiu.dongtai_unclose_pinglun");
                            intent.putExtra("dongtai_id", dongtai_id);
                            activity.sendBroadcast(intent);
                            dialog.dismiss();
                        }  else if (delete_from == 4) {
                            Intent intent = new Intent();
                            intent.setAction("com.jalvevik.dszuqiu.dongtai_unclose_pinglun_detail");
                            intent.putExtra("dongtai_id", dongtai_id);
                            activity.sendBroadcast(intent);
                            dialog.dismiss();
                        }
                    }

                }
            });

            // The next three listeners follow one pattern. delete_from 1, 4 and 5 each map to a
            // distinct action, each carries dongtai_id rather than user_id, and other values
            // neither send nor dismiss.
            layout_sixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delete_from == 1) {
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.dongtai_sixin");
                        intent.putExtra("dongtai_id", dongtai_id);
                        activity.sendBroadcast(intent);
                        dialog.dismiss();
                    } else if (delete_from == 4) {
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.dongtai_sixin_detail");
                        intent.putExtra("dongtai_id", dongtai_id);
                        activity.sendBroadcast(intent);
                        dialog.dismiss();
                    } else if (delete_from == 5) {
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.dongtai_sixin_gerenzhuye");
                        intent.putExtra("dongtai_id", dongtai_id);
                        activity.sendBroadcast(intent);
                        dialog.dismiss();
                    }
                }
            });

            // Same delete_from mapping as the listener above, with its own action names.
            layout_jubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delete_from == 1) {
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.dongtai_jubao");
                        intent.putExtra("dongtai_id", dongtai_id);
                        activity.sendBroadcast(intent);
                        dialog.dismiss();
                    } else if (delete_from == 4) {
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.dongtai_jubao_detail");
                        intent.putExtra("dongtai_id", dongtai_id);
                        activity.sendBroadcast(intent);
                        dialog.dismiss();
                    } else if (delete_from == 5) {
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.dongtai_jubao_gerenzhuye");
                        intent.putExtra("dongtai_id", dongtai_id);
                        activity.sendBroadcast(intent);
                        dialog.dismiss();
                    }
                }
            });

            // Same delete_from mapping again, with its own action names.
            layout_pingbi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delete_from == 1) {
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.dongtai_pingbi");
                        intent.putExtra("dongtai_id", dongtai_id);
                        activity.sendBroadcast(intent);
                        dialog.dismiss();
                    } else if (delete_from == 4) {
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.dongtai_pingbi_detail");
                        intent.putExtra("dongtai_id", dongtai_id);
                        activity.sendBroadcast(intent);
                        dialog.dismiss();
                    } else if (delete_from == 5) {
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.dongtai_pingbi_gerenzhuye");
                        intent.putExtra("dongtai_id", dongtai_id);
                        activity.sendBroadcast(intent);
                        dialog.dismiss();
                    }
                }
            });

            // The content is set to the same inflated layout whose child views received the
            // listeners above.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
