/*
 * Shows a feedback form, checks the input, and sends it through VolleyClient as a FeedbackRequest.
 * A send is blocked while the previous successful one is too recent; that time is kept under
 * "feedback_time" in the "setting" preferences. onCreate sets up the navigation bar through the
 * base class, reads the token and the night-mode flag, and builds the loading dialog. It then
 * calls initView to bind the widgets and setView to decide whether an email must be typed. A tap
 * on the submit button runs the time check and the input checks, then Feedback sends the request.
 * Success records the time and closes the screen; failure hides the dialog and shows a mapped
 * error.
 */
package com.jalvevik.dszuqiu;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.FeedbackRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 反馈界面
 */
public class Activity_Feedback extends ActivityBase implements View.OnClickListener {

    private EditText et_email;
    private EditText et_content;
    private Button btn_tijiao;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String token;
    private Dialog_Loading_2.Builder dialog_load;
    private String email;
    /**
     * Set by setView: false when the stored email is a placeholder address, which makes onClick
     * require a typed email instead.
     */
    private boolean have_email = false;
    private String content;
    private EditText et_qq;
    private EditText et_weixin;
    private String content_qq;
    private String content_weixin;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        setContentView(R.layout.activity_feedback);

        LinearLayout container = (LinearLayout) findViewById(R.id.layout);
        super.SetContentLayout(container);
        super.SetNavTitle("意见反馈");
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton(false);
        super.SetLeftButtonBG(R.drawable.btn_back);
        super.onCreate(savedInstanceState);
        sp = getSharedPreferences("setting", MODE_PRIVATE);
        token = sp.getString("token", "");
        super.set_currentActivity(this);
        editor = sp.edit();
        editor.putBoolean("isInMain", false);
        editor.commit();
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if (is_yejian) {
            img_yejian.setVisibility(View.VISIBLE);
        } else {
            img_yejian.setVisibility(View.GONE);
        }

        dialog_load = new com.jalvevik.dszuqiu.common.Dialog_Loading_2.Builder(
                this);
        dialog_load.setCannel(false);

        initView();
        setView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }
    }


    private void initView() {
        et_email = (EditText) findViewById(R.id.et_email);
        et_content = (EditText) findViewById(R.id.et_content);
        btn_tijiao = (Button) findViewById(R.id.btn_tijiao);
        et_qq = (EditText) findViewById(R.id.et_qq);
        et_weixin = (EditText) findViewById(R.id.et_weixin);

        btn_tijiao.setOnClickListener(this);
    }

    private void setView() {
        email = sp.getString("email", "");
        if (email.indexOf("@mail.example") >= 0) {
            //未设定邮箱,可以留下邮箱
            have_email = false;
            et_email.setVisibility(View.VISIBLE);
        } else {
            have_email = true;
            et_email.setVisibility(View.GONE);
        }

        // The hint shows the stored value even when it is a placeholder address.
        et_content.setHint("请输入您的反馈，如果我们回复您，会发送邮件至此邮箱：" + email);
    }


    /**
     * 是否可以提交反馈
     */
    private boolean CheckFeedBackTime() {
        boolean canSend = true;
        // The string is written by Feedback's success handler in the same "yyyy-MM-dd HH:mm:ss"
        // pattern that is parsed below.
        String last_time = sp.getString("feedback_time", "");
        if (!last_time.equals("")) {
            // Any parse or comparison exception is swallowed and leaves canSend true, so an
            // unreadable stored time never blocks sending.
            try {
                Calendar cal_current = Calendar.getInstance();
                cal_current.setTime(new Date());

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = sdf.parse(last_time);
                Calendar cal_last = Calendar.getInstance();
                cal_last.setTime(date);

                // Sending is refused only while the "mi" difference from the last send to now is
                // below 1.
                long diff_sec = MarketUtils.dateDiff("mi", cal_last, cal_current);
                if (diff_sec < 1) {// 间隔1分钟
                    canSend = false;
                }
            } catch (Exception ex) {

            }
        }
        return canSend;
    }


    private void Feedback() {
        if (dialog_load != null) {
            // On failure handleErrorResp stops this dialog; on success finish leads to onDestroy,
            // which stops it.
            dialog_load.create().show();
        }

        // onClick must fill content, email, content_qq and content_weixin before this call,
        // because the request reads these fields.
        VolleyClient.request(new FeedbackRequest(token, content, email, content_qq, content_weixin, new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                Toast.makeText(Activity_Feedback.this, "非常感谢您的宝贵意见", Toast.LENGTH_SHORT).show();
                // finish does not end this method, so the timestamp below is still saved.
                finish();

                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis());
                String formattedTime = sdf.format(curDate);
                editor = sp.edit();
                // This value makes the next CheckFeedBackTime call reject a send made too soon
                // after this one.
                editor.putString("feedback_time", formattedTime);
                editor.commit();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A null or empty message gives no toast; the dialog is hidden either way.
                handleErrorResp(error.getMessage());
            }
        }));
    }


    private void handleErrorResp(String message) {
        if (dialog_load != null) {
            dialog_load.DialogStop();
        }

        if (!TextUtils.isEmpty(message)) {
            // The message is treated as an error code and turned into display text by MarketUtils.
            Toast.makeText(Activity_Feedback.this,
                    MarketUtils.GetErrorMessageByErrorCode(message),
                    Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void TopLeftButtonClick() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen directly and returns true, so the event goes no further.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause called in pairs on each screen.
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tijiao:
                boolean cansend = CheckFeedBackTime();
                if (!cansend) {
                    Toast.makeText(Activity_Feedback.this, "操作频繁，请稍后重试",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Content is trimmed first, so whitespace-only input counts as empty; valid
                    // lengths are 1 to 500, so 501 characters are rejected.
                    content = et_content.getEditableText().toString().trim();
                    if (content.equals("")) {
                        Toast.makeText(Activity_Feedback.this, "反馈内容不能为空",
                                Toast.LENGTH_SHORT).show();
                    } else if (content.length() > 500) {
                        Toast.makeText(Activity_Feedback.this, "反馈内容字数限制最多500",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // The typed email replaces the field only when the stored one is a
                        // placeholder. It is checked only for being non-empty, not for format.
                        if (!have_email) {
                            // 没有保存邮箱
                            email = et_email.getEditableText().toString().trim();
                            if (email.equals("")) {
                                Toast.makeText(Activity_Feedback.this, "请留下邮箱以便我们跟您联系",
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        // QQ and WeChat are optional and may be sent as empty strings.
                        content_qq = et_qq.getEditableText().toString().trim();
                        content_weixin = et_weixin.getEditableText().toString().trim();

                        Feedback();
                    }
                }
                break;
        }
    }


}
