package com.jalvevik.dszuqiu;
import android.view.View;
import com.jalvevik.dszuqiu.model.RacePlus;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.model.TrendInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import java.util.Vector;

/**
 * The trend data lives in eight parallel vectors: shots on goal, shots off goal, danger and
 * attack, each split into host (_h) and guest (_g).
 */
public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener{
    private RaceViewInfo raceViewInfo;


    /**
     * initTrendData and initTrendData_2nd each replace all eight fields rather than clearing them.
     * Only the result of the most recent call is held, and anything still referencing an earlier
     * vector keeps its old points.
     */
    private Vector<TrendInfo>trendVec_shotongoal_h = new Vector<>(),trendVec_shotongoal_g = new Vector<>(),
            trendVec_shotoffgoal_h = new Vector<>(),trendVec_shotoffgoal_g = new Vector<>(),
            trendVec_danger_h = new Vector<>(),trendVec_danger_g = new Vector<>(),
            trendVec_attack_h = new Vector<>(),trendVec_attack_g = new Vector<>();


   /**
    * Builds the eight host/guest trend series for the whole match from raceViewInfo.trendVec. The
    * rise tests treat the samples as cumulative totals in list order. A point marks a sample where
    * that stat, corners or goals went up. Each point carries the current total, its minute and a
    * type.
    */
   private void initTrendData(){
       TrendInfo trendInfo_host_shotongoal,trendInfo_guest_shotongoal,
               trendInfo_host_shotoffgoal,trendInfo_guest_shotoffgoal,
               trendInfo_host_danger,trendInfo_guest_danger,
               trendInfo_host_attack,trendInfo_guest_attack;
       // Replacing the vectors before the null check means a missing trendVec still wipes out the
       // previous series.
       trendVec_shotongoal_h = new Vector<TrendInfo>();
       trendVec_shotongoal_g = new Vector<TrendInfo>();
       trendVec_shotoffgoal_h = new Vector<TrendInfo>();
       trendVec_shotoffgoal_g = new Vector<TrendInfo>();
       trendVec_danger_h = new Vector<TrendInfo>();
       trendVec_danger_g = new Vector<TrendInfo>();
       trendVec_attack_h = new Vector<TrendInfo>();
       trendVec_attack_g = new Vector<TrendInfo>();
       RacePlus race1,race2;
       // A null or empty trendVec leaves all eight vectors empty rather than keeping earlier data.
       // raceViewInfo itself must be non-null here.
       if(raceViewInfo.trendVec!=null&&raceViewInfo.trendVec.size()>0){
           for(int i=0;i<raceViewInfo.trendVec.size();i++){
               // Fresh objects are needed on every pass because the vectors keep references to
               // what they hold. Reusing one instance would rewrite points that were already
               // added. Objects whose condition fails are never added and are dropped.
               trendInfo_host_shotongoal = new TrendInfo();
               trendInfo_guest_shotongoal = new TrendInfo();
               trendInfo_host_shotoffgoal = new TrendInfo();
               trendInfo_guest_shotoffgoal = new TrendInfo();
               trendInfo_host_danger = new TrendInfo();
               trendInfo_guest_danger = new TrendInfo();
               trendInfo_host_attack = new TrendInfo();
               trendInfo_guest_attack = new TrendInfo();
               int time;
               // The first sample has nothing to compare against. It is always added to all eight
               // vectors with type 1, even when every count is 0, so each vector starts with
               // exactly one point.
               if(i==0){
                   race1 = raceViewInfo.trendVec.get(i);
                   // Seconds become a 1-based minute by integer division. For example, 0 to 59 s
                   // gives minute 1, 60 gives 2, and 125 gives 3.
                   time = race1.passed_sec / 60 + 1;
                   trendInfo_host_shotongoal.count = race1.host_shotongoal;
                   trendInfo_host_shotongoal.time = time;
                   trendInfo_host_shotongoal.type = 1;
                   trendInfo_guest_shotongoal.count = race1.guest_shotongoal;
                   trendInfo_guest_shotongoal.time = time;
                   trendInfo_guest_shotongoal.type = 1;
                   trendVec_shotongoal_h.add(trendInfo_host_shotongoal);
                   trendVec_shotongoal_g.add(trendInfo_guest_shotongoal);


                   trendInfo_host_shotoffgoal.count = race1.host_shotoffgoal;
                   trendInfo_host_shotoffgoal.time = time;
                   trendInfo_host_shotoffgoal.type = 1;
                   trendInfo_guest_shotoffgoal.count = race1.guest_shotoffgoal;
                   trendInfo_guest_shotoffgoal.time = time;
                   trendInfo_guest_shotoffgoal.type = 1;
                   trendVec_shotoffgoal_h.add(trendInfo_host_shotoffgoal);
                   trendVec_shotoffgoal_g.add(trendInfo_guest_shotoffgoal);

                   trendInfo_host_danger.count = race1.host_danger;
                   trendInfo_host_danger.time = time;
                   trendInfo_host_danger.type = 1;
                   trendInfo_guest_danger.count = race1.guest_danger;
                   trendInfo_guest_danger.time = time;
                   trendInfo_guest_danger.type = 1;
                   trendVec_danger_h.add(trendInfo_host_danger);
                   trendVec_danger_g.add(trendInfo_guest_danger);

                   trendInfo_host_attack.count = race1.host_attack;
                   trendInfo_host_attack.time = time;
                   trendInfo_host_attack.type = 1;
                   trendInfo_guest_attack.count = race1.guest_attack;
                   trendInfo_guest_attack.time = time;
                   trendInfo_guest_attack.type = 1;
                   trendVec_attack_h.add(trendInfo_host_attack);
                   trendVec_attack_g.add(trendInfo_guest_attack);
               }else{
                   // Each later sample is compared with the sample just before it in trendVec, not
                   // with the last point that was added. A sample that adds no point still becomes
                   // the reference for the next comparison.
                   race1 = raceViewInfo.trendVec.get(i-1);
                   race2 = raceViewInfo.trendVec.get(i);

                   // type: 1 = stat rose, 2 = corner, 3 = goal; a later match overrides an earlier one
                   if (race2.host_shotongoal > race1.host_shotongoal || race2.host_corner > race1.host_corner || race2.host_goal > race1.host_goal) {
                       // The count is the running total at race2, not the increase since race1. If
                       // only corners or goals rose, a point is still added with the unchanged
                       // total and type 2 or 3. A stat that falls, with no corner or goal rise,
                       // adds nothing.
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_host_shotongoal.count = race2.host_shotongoal;
                       trendInfo_host_shotongoal.time = time;
                       if (race2.host_shotongoal > race1.host_shotongoal) {
                           trendInfo_host_shotongoal.type = 1;
                       }
                       if (race2.host_corner > race1.host_corner) {
                           trendInfo_host_shotongoal.type = 2;
                       }
                       if (race2.host_goal > race1.host_goal) {
                           trendInfo_host_shotongoal.type = 3;
                       }
                       trendVec_shotongoal_h.add(trendInfo_host_shotongoal);
                   }

                   if (race2.guest_shotongoal > race1.guest_shotongoal || race2.guest_corner > race1.guest_corner || race2.guest_goal > race1.guest_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_guest_shotongoal.count = race2.guest_shotongoal;
                       trendInfo_guest_shotongoal.time = time;
                       if (race2.guest_shotongoal > race1.guest_shotongoal) {
                           trendInfo_guest_shotongoal.type = 1;
                       }
                       if (race2.guest_corner > race1.guest_corner) {
                           trendInfo_guest_shotongoal.type = 2;
                       }
                       if (race2.guest_goal > race1.guest_goal) {
                           trendInfo_guest_shotongoal.type = 3;
                       }
                       trendVec_shotongoal_g.add(trendInfo_guest_shotongoal);
                   }

                   if (race2.host_shotoffgoal > race1.host_shotoffgoal || race2.host_corner > race1.host_corner || race2.host_goal > race1.host_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_host_shotoffgoal.count = race2.host_shotoffgoal;
                       trendInfo_host_shotoffgoal.time = time;
                       if (race2.host_shotoffgoal > race1.host_shotoffgoal) {
                           trendInfo_host_shotoffgoal.type = 1;
                       }
                       if (race2.host_corner > race1.host_corner) {
                           trendInfo_host_shotoffgoal.type = 2;
                       }
                       if (race2.host_goal > race1.host_goal) {
                           trendInfo_host_shotoffgoal.type = 3;
                       }
                       trendVec_shotoffgoal_h.add(trendInfo_host_shotoffgoal);
                   }

                   if (race2.guest_shotoffgoal > race1.guest_shotoffgoal || race2.guest_corner > race1.guest_corner || race2.guest_goal > race1.guest_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_guest_shotoffgoal.count = race2.guest_shotoffgoal;
                       trendInfo_guest_shotoffgoal.time = time;
                       if (race2.guest_shotoffgoal > race1.guest_shotoffgoal) {
                           trendInfo_guest_shotoffgoal.type = 1;
                       }
                       if (race2.guest_corner > race1.guest_corner) {
                           trendInfo_guest_shotoffgoal.type = 2;
                       }
                       if (race2.guest_goal > race1.guest_goal) {
                           trendInfo_guest_shotoffgoal.type = 3;
                       }
                       trendVec_shotoffgoal_g.add(trendInfo_guest_shotoffgoal);
                   }

                   if (race2.host_danger > race1.host_danger || race2.host_corner > race1.host_corner || race2.host_goal > race1.host_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_host_danger.count = race2.host_danger;
                       trendInfo_host_danger.time = time;
                       if (race2.host_danger > race1.host_danger) {
                           trendInfo_host_danger.type = 1;
                       }
                       if (race2.host_corner > race1.host_corner) {
                           trendInfo_host_danger.type = 2;
                       }
                       if (race2.host_goal > race1.host_goal) {
                           trendInfo_host_danger.type = 3;
                       }
                       trendVec_danger_h.add(trendInfo_host_danger);
                   }

                   if (race2.guest_danger > race1.guest_danger || race2.guest_corner > race1.guest_corner || race2.guest_goal > race1.guest_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_guest_danger.count = race2.guest_danger;
                       trendInfo_guest_danger.time = time;
                       if (race2.guest_danger > race1.guest_danger) {
                           trendInfo_guest_danger.type = 1;
                       }
                       if (race2.guest_corner > race1.guest_corner) {
                           trendInfo_guest_danger.type = 2;
                       }
                       if (race2.guest_goal > race1.guest_goal) {
                           trendInfo_guest_danger.type = 3;
                       }
                       trendVec_danger_g.add(trendInfo_guest_danger);
                   }

                   if (race2.host_attack > race1.host_attack || race2.host_corner > race1.host_corner || race2.host_goal > race1.host_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_host_attack.count = race2.host_attack;
                       trendInfo_host_attack.time = time;
                       if (race2.host_attack > race1.host_attack) {
                           trendInfo_host_attack.type = 1;
                       }
                       if (race2.host_corner > race1.host_corner) {
                           trendInfo_host_attack.type = 2;
                       }
                       if (race2.host_goal > race1.host_goal) {
                           trendInfo_host_attack.type = 3;
                       }
                       trendVec_attack_h.add(trendInfo_host_attack);
                   }

                   if (race2.guest_attack > race1.guest_attack || race2.guest_corner > race1.guest_corner || race2.guest_goal > race1.guest_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_guest_attack.count = race2.guest_attack;
                       trendInfo_guest_attack.time = time;
                       if (race2.guest_attack > race1.guest_attack) {
                           trendInfo_guest_attack.type = 1;
                       }
                       if (race2.guest_corner > race1.guest_corner) {
                           trendInfo_guest_attack.type = 2;
                       }
                       if (race2.guest_goal > race1.guest_goal) {
                           trendInfo_guest_attack.type = 3;
                       }
                       trendVec_attack_g.add(trendInfo_guest_attack);
                   }
               }
           }

       }

   }

   /**
    * Builds the same eight series as initTrendData from raceViewInfo.trendVec_2nd. Every plotted
    * count is reduced by the matching total from the last first-half sample, so the second half is
    * shown on its own scale.
    */
   private void initTrendData_2nd(){
       TrendInfo trendInfo_host_shotongoal,trendInfo_guest_shotongoal,
               trendInfo_host_shotoffgoal,trendInfo_guest_shotoffgoal,
               trendInfo_host_danger,trendInfo_guest_danger,
               trendInfo_host_attack,trendInfo_guest_attack;

       // first-half totals, subtracted so second-half counts start from zero
       int host_p1_shotongoal=0,guest_p1_shotongoal=0,host_p1_shotoffgoal=0,guest_p1_shotoffgoal=0,
       host_p1_danger=0,guest_p1_danger=0,host_p1_attack=0,guest_p1_attack=0;

       // trendVec_1st is read without a null check, so it must be non-null here. When it is empty
       // every baseline stays 0 and second-half counts are the raw totals.
       if(raceViewInfo.trendVec_1st.size()>0) {
           RacePlus race1;
           // Only the last first-half sample serves as the baseline. For example, if
           // host_shotongoal is 4 there and 6 in a second-half sample, the plotted count is 2.
           race1 = raceViewInfo.trendVec_1st.get(raceViewInfo.trendVec_1st.size() - 1);
           host_p1_shotongoal = race1.host_shotongoal;
           guest_p1_shotongoal = race1.guest_shotongoal;
           host_p1_shotoffgoal = race1.host_shotoffgoal;
           guest_p1_shotoffgoal = race1.guest_shotoffgoal;
           host_p1_danger = race1.host_danger;
           guest_p1_danger = race1.guest_danger;
           host_p1_attack = race1.host_attack;
           guest_p1_attack = race1.guest_attack;
       }

       // All eight vectors are replaced before the null check below. A missing second half
       // therefore also discards whatever an earlier call had built.
       trendVec_shotongoal_h = new Vector<TrendInfo>();
       trendVec_shotongoal_g = new Vector<TrendInfo>();
       trendVec_shotoffgoal_h = new Vector<TrendInfo>();
       trendVec_shotoffgoal_g = new Vector<TrendInfo>();
       trendVec_danger_h = new Vector<TrendInfo>();
       trendVec_danger_g = new Vector<TrendInfo>();
       trendVec_attack_h = new Vector<TrendInfo>();
       trendVec_attack_g = new Vector<TrendInfo>();
       RacePlus race1,race2;
       // A null or empty trendVec_2nd leaves all eight vectors empty, whatever trendVec_1st holds.
       // The baselines read above are then unused.
       if(raceViewInfo.trendVec_2nd!=null&&raceViewInfo.trendVec_2nd.size()>0){
           for(int i=0;i<raceViewInfo.trendVec_2nd.size();i++){
               trendInfo_host_shotongoal = new TrendInfo();
               trendInfo_guest_shotongoal = new TrendInfo();
               trendInfo_host_shotoffgoal = new TrendInfo();
               trendInfo_guest_shotoffgoal = new TrendInfo();
               trendInfo_host_danger = new TrendInfo();
               trendInfo_guest_danger = new TrendInfo();
               trendInfo_host_attack = new TrendInfo();
               trendInfo_guest_attack = new TrendInfo();
               int time;
               // As in initTrendData, the first second-half sample is always added to all eight
               // vectors with type 1. Here its counts are offset by the first-half baselines.
               if(i==0){
                   race1 = raceViewInfo.trendVec_2nd.get(i);
                   time = race1.passed_sec / 60 + 1;
                   // Each count here is the second-half total minus the matching first-half
                   // baseline. For example, a host_danger of 30 against a baseline of 22 gives 8.
                   trendInfo_host_shotongoal.count = race1.host_shotongoal - host_p1_shotongoal;
                   trendInfo_host_shotongoal.time = time;
                   trendInfo_host_shotongoal.type = 1;
                   trendInfo_guest_shotongoal.count = race1.guest_shotongoal - guest_p1_shotongoal;
                   trendInfo_guest_shotongoal.time = time;
                   trendInfo_guest_shotongoal.type = 1;
                   trendVec_shotongoal_h.add(trendInfo_host_shotongoal);
                   trendVec_shotongoal_g.add(trendInfo_guest_shotongoal);


                   trendInfo_host_shotoffgoal.count = race1.host_shotoffgoal - host_p1_shotoffgoal;
                   trendInfo_host_shotoffgoal.time = time;
                   trendInfo_host_shotoffgoal.type = 1;
                   trendInfo_guest_shotoffgoal.count = race1.guest_shotoffgoal - guest_p1_shotoffgoal;
                   trendInfo_guest_shotoffgoal.time = time;
                   trendInfo_guest_shotoffgoal.type = 1;
                   trendVec_shotoffgoal_h.add(trendInfo_host_shotoffgoal);
                   trendVec_shotoffgoal_g.add(trendInfo_guest_shotoffgoal);

                   trendInfo_host_danger.count = race1.host_danger - host_p1_danger;
                   trendInfo_host_danger.time = time;
                   trendInfo_host_danger.type = 1;
                   trendInfo_guest_danger.count = race1.guest_danger - guest_p1_danger;
                   trendInfo_guest_danger.time = time;
                   trendInfo_guest_danger.type = 1;
                   trendVec_danger_h.add(trendInfo_host_danger);
                   trendVec_danger_g.add(trendInfo_guest_danger);

                   trendInfo_host_attack.count = race1.host_attack - host_p1_attack;
                   trendInfo_host_attack.time = time;
                   trendInfo_host_attack.type = 1;
                   trendInfo_guest_attack.count = race1.guest_attack - guest_p1_attack;
                   trendInfo_guest_attack.time = time;
                   trendInfo_guest_attack.type = 1;
                   trendVec_attack_h.add(trendInfo_host_attack);
                   trendVec_attack_g.add(trendInfo_guest_attack);
               }else{
                   race1 = raceViewInfo.trendVec_2nd.get(i-1);
                   race2 = raceViewInfo.trendVec_2nd.get(i);

                   // The rise tests compare raw totals of neighbouring second-half samples, so the
                   // baseline decides only the count, never whether a point is added. Corners and
                   // goals are never offset because they are only compared, not plotted. The type
                   // rules match initTrendData: goal (3) beats corner (2) beats a plain rise (1).
                   if (race2.host_shotongoal > race1.host_shotongoal || race2.host_corner > race1.host_corner || race2.host_goal > race1.host_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_host_shotongoal.count = race2.host_shotongoal - host_p1_shotongoal;
                       trendInfo_host_shotongoal.time = time;
                       if (race2.host_shotongoal > race1.host_shotongoal) {
                           trendInfo_host_shotongoal.type = 1;
                       }
                       if (race2.host_corner > race1.host_corner) {
                           trendInfo_host_shotongoal.type = 2;
                       }
                       if (race2.host_goal > race1.host_goal) {
                           trendInfo_host_shotongoal.type = 3;
                       }
                       trendVec_shotongoal_h.add(trendInfo_host_shotongoal);
                   }

                   if (race2.guest_shotongoal > race1.guest_shotongoal || race2.guest_corner > race1.guest_corner || race2.guest_goal > race1.guest_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_guest_shotongoal.count = race2.guest_shotongoal - guest_p1_shotongoal;
                       trendInfo_guest_shotongoal.time = time;
                       if (race2.guest_shotongoal > race1.guest_shotongoal) {
                           trendInfo_guest_shotongoal.type = 1;
                       }
                       if (race2.guest_corner > race1.guest_corner) {
                           trendInfo_guest_shotongoal.type = 2;
                       }
                       if (race2.guest_goal > race1.guest_goal) {
                           trendInfo_guest_shotongoal.type = 3;
                       }
                       trendVec_shotongoal_g.add(trendInfo_guest_shotongoal);
                   }

                   if (race2.host_shotoffgoal > race1.host_shotoffgoal || race2.host_corner > race1.host_corner || race2.host_goal > race1.host_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_host_shotoffgoal.count = race2.host_shotoffgoal - host_p1_shotoffgoal;
                       trendInfo_host_shotoffgoal.time = time;
                       if (race2.host_shotoffgoal > race1.host_shotoffgoal) {
                           trendInfo_host_shotoffgoal.type = 1;
                       }
                       if (race2.host_corner > race1.host_corner) {
                           trendInfo_host_shotoffgoal.type = 2;
                       }
                       if (race2.host_goal > race1.host_goal) {
                           trendInfo_host_shotoffgoal.type = 3;
                       }
                       trendVec_shotoffgoal_h.add(trendInfo_host_shotoffgoal);
                   }

                   if (race2.guest_shotoffgoal > race1.guest_shotoffgoal || race2.guest_corner > race1.guest_corner || race2.guest_goal > race1.guest_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_guest_shotoffgoal.count = race2.guest_shotoffgoal - guest_p1_shotoffgoal;
                       trendInfo_guest_shotoffgoal.time = time;
                       if (race2.guest_shotoffgoal > race1.guest_shotoffgoal) {
                           trendInfo_guest_shotoffgoal.type = 1;
                       }
                       if (race2.guest_corner > race1.guest_corner) {
                           trendInfo_guest_shotoffgoal.type = 2;
                       }
                       if (race2.guest_goal > race1.guest_goal) {
                           trendInfo_guest_shotoffgoal.type = 3;
                       }
                       trendVec_shotoffgoal_g.add(trendInfo_guest_shotoffgoal);
                   }

                   if (race2.host_danger > race1.host_danger || race2.host_corner > race1.host_corner || race2.host_goal > race1.host_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_host_danger.count = race2.host_danger - host_p1_danger;
                       trendInfo_host_danger.time = time;
                       if (race2.host_danger > race1.host_danger) {
                           trendInfo_host_danger.type = 1;
                       }
                       if (race2.host_corner > race1.host_corner) {
                           trendInfo_host_danger.type = 2;
                       }
                       if (race2.host_goal > race1.host_goal) {
                           trendInfo_host_danger.type = 3;
                       }
                       trendVec_danger_h.add(trendInfo_host_danger);
                   }

                   if (race2.guest_danger > race1.guest_danger || race2.guest_corner > race1.guest_corner || race2.guest_goal > race1.guest_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_guest_danger.count = race2.guest_danger - guest_p1_danger;
                       trendInfo_guest_danger.time = time;
                       if (race2.guest_danger > race1.guest_danger) {
                           trendInfo_guest_danger.type = 1;
                       }
                       if (race2.guest_corner > race1.guest_corner) {
                           trendInfo_guest_danger.type = 2;
                       }
                       if (race2.guest_goal > race1.guest_goal) {
                           trendInfo_guest_danger.type = 3;
                       }
                       trendVec_danger_g.add(trendInfo_guest_danger);
                   }

                   if (race2.host_attack > race1.host_attack || race2.host_corner > race1.host_corner || race2.host_goal > race1.host_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_host_attack.count = race2.host_attack - host_p1_attack;
                       trendInfo_host_attack.time = time;
                       if (race2.host_attack > race1.host_attack) {
                           trendInfo_host_attack.type = 1;
                       }
                       if (race2.host_corner > race1.host_corner) {
                           trendInfo_host_attack.type = 2;
                       }
                       if (race2.host_goal > race1.host_goal) {
                           trendInfo_host_attack.type = 3;
                       }
                       trendVec_attack_h.add(trendInfo_host_attack);
                   }

                   if (race2.guest_attack > race1.guest_attack || race2.guest_corner > race1.guest_corner || race2.guest_goal > race1.guest_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_guest_attack.count = race2.guest_attack - guest_p1_attack;
                       trendInfo_guest_attack.time = time;
                       if (race2.guest_attack > race1.guest_attack) {
                           trendInfo_guest_attack.type = 1;
                       }
                       if (race2.guest_corner > race1.guest_corner) {
                           trendInfo_guest_attack.type = 2;
                       }
                       if (race2.guest_goal > race1.guest_goal) {
                           trendInfo_guest_attack.type = 3;
                       }
                       trendVec_attack_g.add(trendInfo_guest_attack);
                   }
               }
           }

       }

   }
}
