package com.jalvevik.dszuqiu;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import java.util.HashMap;
import java.util.Vector;

public class Activity_Main_1 extends FragmentActivity implements SwipeRecyclerView.OnRefreshAndLoadListener,View.OnClickListener {

    private Vector<PictureInfo> ad_vector_zzjx;
    private RelativeLayout layout_guanggao;
    private SoundPool soundPool;// 声明一个SoundPool
    private HashMap<Integer, Integer> spMap;//定义一个HashMap用于存放音频流的ID
    public HashMap<String, Vector<PictureInfo>> advertHashMap = new HashMap<String,Vector<PictureInfo>>();

    private void LocalAD() {
        //直播ADV-ADV Live
        String zhibo_data = "";
        String temp_url = "";
        int temp_open = 0;
        String temp_title = "";


        //直播ADV-ADV Live
        if (advertHashMap != null) {
            ad_vector_zzjx = advertHashMap.get("live");
            if (ad_vector_zzjx != null) {
                if (ad_vector_zzjx.size() > 0) {
                    PictureInfo model = ad_vector_zzjx.get(0);
                    zhibo_data = model.pic;
                    temp_url = model.url;
                    temp_open = model.open_in_app;
                    temp_title = model.title;
                }
            }
        }
        // Copied into finals so the click listener can capture them.
        final String zhibo_url = temp_url;
        final int open_in_app = temp_open;
        final String ad_title = temp_title;

        // Only the first "live" entry is shown; with no entry or an empty picture, no banner is
        // added.
        if (!zhibo_data.equals("")) {
            ImageView img_AD = new ImageView(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, MarketUtils.dip2px(this, 35));
            img_AD.setLayoutParams(params);
            img_AD.setScaleType(ImageView.ScaleType.FIT_XY);
            Picasso.with(this)
                    .load(zhibo_data)
                    .placeholder(R.drawable.ad_default)
                    .into(img_AD);
            img_AD.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MarketUtils.OpenAdByType(Activity_Main_1.this,open_in_app, zhibo_url, ad_title);
                }
            });
            layout_guanggao.addView(img_AD);
        }

    }

    public void InitSound(){
        // SoundPool.Builder exists only from API 21; older devices use the constructor. Both use
        // the music stream, matching the volume read in playSound.
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(10);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder() ;
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        }


        spMap = new HashMap<Integer, Integer>();
        // load returns a sound ID at once but decodes in the background, so play calls made right
        // after may stay silent.
        spMap.put(1,soundPool.load(this, R.raw.sound, 1));
        spMap.put(2,soundPool.load(this, R.raw.sound_g, 1));
        spMap.put(3,soundPool.load(this, R.raw.sound_qiangdui_lose, 1));
        spMap.put(4,soundPool.load(this, R.raw.sound_corner_h, 1));
        spMap.put(5,soundPool.load(this, R.raw.sound_corner_g, 1));

    }

    public void playSound(int sound, int number) {
        AudioManager am = (AudioManager) getSystemService(this.AUDIO_SERVICE);//实例化AudioManager对象
        float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//返回当前AudioManager对象的最大音量值
        float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);//返回当前AudioManager对象的音量值
        // Ratio of the current music volume to its maximum, used as both channel volumes; e.g. 6
        // of 15 gives 0.4.
        float volumnRatio = volumnCurrent / audioMaxVolumn;
        // Only keys 1 to 5 from InitSound map to a sound, and InitSound must run first. The loop
        // count follows SoundPool: 0 plays once, -1 repeats until stopped.
        soundPool.play(spMap.get(sound),volumnRatio,volumnRatio,1,number,1);//播放音频
    }

}
