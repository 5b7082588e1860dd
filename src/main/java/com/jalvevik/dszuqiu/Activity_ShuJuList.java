/*
 * Shows either the leagues of one country or the countries of one continent; a positive country_id
 * extra picks the league mode. onCreate reads the intent extras, sets up the base-class navigation
 * bar and the night overlay from the "setting" preferences, then sends one Volley request. Its
 * success handler stores the result in dataVec and calls setView_shuju, which builds the letter
 * sidebar and the list adapter. The sidebar, the adapter and the row click handler all index into
 * that one dataVec.
 */
package com.jalvevik.dszuqiu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.CountryRequest;
import com.jalvevik.dszuqiu.net2.LeagueRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

public class Activity_ShuJuList extends ActivityBase {
    /**
     * Both ids come from intent extras and default to 0. Throughout the class, country_id > 0
     * means league mode: it picks the request, the click target and the row label.
     */
    private int country_id, continent_id;
    private String name;
    private Dialog_Loading_1.Builder dialog_load;
    /**
     * Stays null until a response with a non-null model arrives, and is replaced whole by each
     * response; list positions are indexes into it.
     */
    private Vector<LeaguesInfo> dataVec;
    private LinearLayout layout_sidebar;
    private ListView listview_shuju;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private SaiShiShuJuAdapter myAdapter;
    private String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs first because the navigation title set below uses name.
        initParam();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_shujulist);
        LinearLayout container = (LinearLayout) findViewById(R.id.layout);
        SetContentLayout(container);
        super.SetNavTitle(name);
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton(false);
        super.SetLeftButtonBG(R.drawable.btn_back);
        super.onCreate(savedInstanceState);

        sp = getSharedPreferences("setting", MODE_PRIVATE);
        super.set_currentActivity(this);
        editor = sp.edit();
        // Records in the "setting" preferences that this screen, not the main one, is open; commit
        // writes synchronously.
        editor.putBoolean("isInMain", false);
        editor.commit();
        dialog_load = new Dialog_Loading_1.Builder(this);
        dialog_load.setCannel(false);
        // img_yejian is inherited from ActivityBase; the xianshi_yejian preference decides whether
        // it is shown.
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if (is_yejian) {
            img_yejian.setVisibility(View.VISIBLE);
        } else {
            img_yejian.setVisibility(View.GONE);
        }
        // A missing token becomes the empty string and is passed unchanged to both requests.
        token = sp.getString("token", "");
        initView();

        // For example, country_id 5 queries that country's leagues; a missing extra gives 0, so
        // the continent's countries are queried by continent_id.
        if (country_id > 0) {
            QueryLeague();
        } else {
            QueryCountry();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog_load != null) {
            // Stopping and nulling the dialog makes the null checks in late network callbacks skip
            // it.
            dialog_load.DialogStop();
            dialog_load = null;
        }
    }

    private void initParam() {
        continent_id = getIntent().getIntExtra("continent_id", 0);
        country_id = getIntent().getIntExtra("country_id", 0);
        name = getIntent().getStringExtra("name");
    }


    private void initView() {
        listview_shuju = (ListView) findViewById(R.id.listview_shuju);
        layout_sidebar = (LinearLayout) findViewById(R.id.layout_sidebar);
        listview_shuju.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position indexes dataVec directly, which lines up with the adapter because the
                // adapter wraps the same vector.
                LeaguesInfo model = dataVec.get(position);
                if (country_id > 0) {
                    if (model.id == 1881) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_ShuJuList.this, Activity_ZongHeZiXun.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(Activity_ShuJuList.this,
                                Activity_LeagueZhuYe.class);
                        // choise_name picks which league name to pass: 1 standard_name, 2 name, 3
                        // sb_name. Any other value leaves the league_name extra unset.
                        if (sp.getInt("choise_name", 1) == 1) {
                            intent.putExtra("league_name", model.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            intent.putExtra("league_name", model.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            intent.putExtra("league_name", model.sb_name);
                        }
                        intent.putExtra("league_id", model.id);
                        startActivity(intent);
                    }
                } else {
                    // Country mode opens Activity_CountryList with the tapped country's name and
                    // id as the new country_id, so that screen can list leagues.
                    Intent intent = new Intent();
                    intent.setClass(Activity_ShuJuList.this,
                            Activity_CountryList.class);
                    intent.putExtra("name", model.name);
                    intent.putExtra("country_id", model.id);
                    startActivity(intent);
                }
            }

        });
    }

    private void setView_shuju() {
        // Collects distinct initials in first-seen order; initials A, A, B, A give a sidebar of A,
        // B.
        Vector<String> sortVec = new Vector<>();
        for (int i = 0; i < dataVec.size(); i++) {
            LeaguesInfo model = dataVec.get(i);
            if (!sortVec.contains(model.initial)) {
                sortVec.add(model.initial);
            }
        }
        // Clears sidebar entries from any earlier response before adding new ones.
        layout_sidebar.removeAllViewsInLayout();
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. One params object is shared by
        // every letter view, with the same 3dp top margin each time.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);

        for (int i = 0; i < sortVec.size(); i++) {
            TextView tv = new TextView(this);
            final String temp = sortVec.get(i);
            tv.setText(temp);
            tv.setTextColor(getResources().getColor(R.color.text_color_5));
            tv.setTextSize(13);
            params.setMargins(0, MarketUtils.dip2px(this, 3), 0, 0);
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scrolls to the first row whose initial matches; with initials A, A, B,
                    // tapping B selects position 2. A letter with no match does nothing.
                    for (int j = 0; j < dataVec.size(); j++) {
                        String temp1 = dataVec.get(j).initial;
                        if (temp.equals(temp1)) {
                            listview_shuju.setSelection(j);
                            return;
                        }
                    }
                }
            });
            layout_sidebar.addView(tv);
        }

        // A new adapter is built over the same vector on each response, not a copy.
        myAdapter = new SaiShiShuJuAdapter(dataVec);
        listview_shuju.setAdapter(myAdapter);

    }

    private void QueryCountry() {
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new CountryRequest(
                token, continent_id,
                new Response.Listener<BaseResponse<Vector<LeaguesInfo>>>() {
                    @Override
                    public void onResponse(
                            BaseResponse<Vector<LeaguesInfo>> response) {
                        if (dialog_load != null) {
                            dialog_load.DialogStop();
                        }
                        // An empty or null model rebuilds nothing, so the list keeps its earlier
                        // contents, or stays blank on the first load.
                        dataVec = response.model;
                        if (dataVec != null && dataVec.size() > 0) {
                            setView_shuju();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // The error is cast to ResultError to reach its ResultPacket, whose description
                // MarketUtils.GetErrorMessageByErrorCode turns into the toast text.
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_ShuJuList.this,
                        MarketUtils.GetErrorMessageByErrorCode(resultPacket
                                .getDescription()), Toast.LENGTH_SHORT)
                        .show();
            }
        }));
    }

    private void QueryLeague() {
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        // Only token and country_id vary in this request; the other arguments are fixed.
        VolleyClient.request(
                new LeagueRequest(token, 0, 0,
                        country_id, "", new Response.Listener<BaseResponse<Vector<LeaguesInfo>>>() {
                    @Override
                    public void onResponse(BaseResponse<Vector<LeaguesInfo>> response) {
                        // The response is stored before the dialog stops, the reverse of
                        // QueryCountry; neither step depends on the other.
                        dataVec = response.model;
                        if (dialog_load != null) {
                            dialog_load.DialogStop();
                        }

                        if (dataVec != null && dataVec.size() > 0) {
                            setView_shuju();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (dialog_load != null) {
                            dialog_load.DialogStop();
                        }

                        ResultError resultError = (ResultError) error;
                        ResultPacket resultPacket = resultError.result;
                        Toast.makeText(Activity_ShuJuList.this,
                                MarketUtils.GetErrorMessageByErrorCode(resultPacket
                                        .getDescription()), Toast.LENGTH_SHORT)
                                .show();
                    }
                }));
    }


    /**
     * Wraps a raw Vector of LeaguesInfo and reads the outer activity's country_id and preferences
     * when labelling rows.
     */
    public class SaiShiShuJuAdapter extends BaseAdapter {
        private LayoutInflater _mInflater;
        /**
         * Shared by every getView call and reassigned on each one, so it only holds the holder of
         * the row being bound.
         */
        private myHolder holder = new myHolder();
        private Vector vector;

        public SaiShiShuJuAdapter(Vector vector) {
            this.vector = vector;
            _mInflater = LayoutInflater.from(Activity_ShuJuList.this);
        }

        @Override
        public int getCount() {
            return vector.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the model; the click handler reads dataVec itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated without a parent, then given a holder as its tag so that recycled rows
                // skip the findViewById lookups.
                convertView = _mInflater.inflate(R.layout.item_saishi, null);
                holder = new myHolder();
                holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (myHolder) convertView.getTag();
            }

            LeaguesInfo model = (LeaguesInfo) vector.get(position);
            // Rows with isTag == 1 show their initial as a section header. Other rows hide it,
            // because a recycled view may still show an earlier header.
            if (model.isTag == 1) {
                holder.tv_tag.setVisibility(View.VISIBLE);
                holder.tv_tag.setText(model.initial);
            } else {
                holder.tv_tag.setVisibility(View.GONE);
            }
            // Leagues use the same choise_name mapping as the click handler; a value outside 1 to
            // 3 leaves the text of the recycled row. Countries always show name.
            if (country_id > 0) {
                if (sp.getInt("choise_name", 1) == 1) {
                    holder.tv_name.setText(model.standard_name);
                } else if (sp.getInt("choise_name", 1) == 2) {
                    holder.tv_name.setText(model.name);
                } else if (sp.getInt("choise_name", 1) == 3) {
                    holder.tv_name.setText(model.sb_name);
                }
            } else {
                holder.tv_name.setText(model.name);
            }
            return convertView;
        }

        public class myHolder {
            public TextView tv_tag, tv_name;
        }
    }

    @Override
    public void TopLeftButtonClick() {
        // The top-left back button closes this screen.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed after finishing, so the base handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true; // 拦截返回键
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Umeng session calls here and in onPause are paired so that time on this screen is
        // counted.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
