/*
 * Checks race favourites, league subscriptions, the day schedule and the race page through the
 * app's request classes against the Support.Server stub, as token-wangwu unless another token is
 * passed. The score helper polls the score list with an mt marker. A poll with 0 and no old list
 * lists the races. Passing an earlier poll's mt and list returns only the races changed since
 * then. Expected values are worked out from the store's races array through Store, StubServer and
 * RacesHandler, so the tests do not depend on fixed race counts.
 */
package com.jalvevik.dszuqiu.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.util.Pair;

import com.jalvevik.dszuqiu.jobs.Support;
import com.jalvevik.dszuqiu.jobs.Support.Answer;
import com.jalvevik.dszuqiu.model.DiaryFilterInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo_1;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.net2.DiaryNewRequest;
import com.jalvevik.dszuqiu.net2.FavRequest;
import com.jalvevik.dszuqiu.net2.LeagueRequest;
import com.jalvevik.dszuqiu.net2.LeagueSubscribeRequest;
import com.jalvevik.dszuqiu.net2.MyFavRequest;
import com.jalvevik.dszuqiu.net2.RaceViewRequest;
import com.jalvevik.dszuqiu.net2.ScoreNewRequest;
import com.jalvevik.dszuqiu.net2.SubscribeLeagueRequest;
import com.jalvevik.dszuqiu.net2.UnFavRequest;

import java.util.Vector;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Races and leagues through the app's request classes against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class RacesTest {

    private static final String WANGWU = "token-wangwu";

    @Rule
    public final Support.Server server = new Support.Server();

    private Pair<Vector<ScoreInfo>, Long> score(long mt, Vector<ScoreInfo> old) throws Exception {
        Answer<Pair<Vector<ScoreInfo>, Long>> a = new Answer<>();
        return a.send(new ScoreNewRequest(mt, WANGWU, old, a, a));
    }

    private Pair<Vector<DiaryInfo>, Integer> myFavs() throws Exception {
        Answer<Pair<Vector<DiaryInfo>, Integer>> a = new Answer<>();
        return a.send(new MyFavRequest(WANGWU, 1, 20, a, a));
    }

    private static ScoreInfo byId(Vector<ScoreInfo> rows, int id) {
        // Linear search by race id; it returns null when the id is absent, so the caller's field
        // read fails.
        for (ScoreInfo s : rows) if (s.id == id) return s;
        return null;
    }

    /**
     * Picks from the store's races one whose status field equals the given string; the tests use
     * it to get a running race and a deleted one.
     */
    private JSONObject raceWithStatus(String status) {
        return Store.find(server.store().array("races"), "status", status);
    }

    @Test
    public void aFavouredRaceShowsInTheScoreListAndTheFavourites() throws Exception {
        Pair<Vector<ScoreInfo>, Long> first = score(0, null);
        int id = raceWithStatus("半").optInt("id");
        assertEquals(0, byId(first.first, id).is_faved);
        // Both the race's is_faved flag and the favourites total start at 0 for this user.
        assertEquals(0, (int) myFavs().second);

        Answer<Void> fav = new Answer<>();
        fav.send(new FavRequest(WANGWU, id, fav, fav));

        Pair<Vector<DiaryInfo>, Integer> favs = myFavs();
        assertEquals(1, (int) favs.second);
        assertEquals(id, favs.first.get(0).id);
        // The next poll (with the list's mt) brings just the changed race, now faved.
        Pair<Vector<ScoreInfo>, Long> changed = score(first.second, first.first);
        assertEquals(1, changed.first.size());
        assertEquals(1, byId(changed.first, id).is_faved);
        // The returned mt moves forward, so a later poll starts after this change.
        assertTrue(changed.second > first.second);

        Answer<Void> unfav = new Answer<>();
        unfav.send(new UnFavRequest(WANGWU, id, unfav, unfav));
        // Unfavouring empties the favourites again, and a fresh full poll shows is_faved back at
        // 0.
        assertEquals(0, (int) myFavs().second);
        assertEquals(0, byId(score(0, null).first, id).is_faved);
    }

    @Test
    public void aSubscribedLeagueShowsInTheLeagueLists() throws Exception {
        Answer<Void> sub = new Answer<>();
        // Subscribing to league 3 makes it the only entry in the user's subscribed list.
        sub.send(new LeagueSubscribeRequest(WANGWU, 3, sub, sub));

        Answer<Pair<Vector<LeaguesInfo>, Integer>> mine = new Answer<>();
        Pair<Vector<LeaguesInfo>, Integer> list = mine.send(new SubscribeLeagueRequest(WANGWU, 1, 20, mine, mine));
        assertEquals(1, (int) list.second);
        assertEquals(3, list.first.get(0).id);

        Answer<Vector<LeaguesInfo>> all = new Answer<>();
        for (LeaguesInfo l : all.send(new LeagueRequest(WANGWU, 1, 0, 0, "", all, all))) {
            // In the full league list only league 3 is flagged; the league's name labels any
            // failing assertion.
            assertEquals(l.name, l.id == 3 ? 1 : 0, l.is_league_subscribed);
        }
    }

    @Test
    public void theScheduleOfADayFiltersAndCountsItsRaces() throws Exception {
        // The day string of the running race's start time picks the schedule day to check.
        String day = RacesHandler.day(raceWithStatus("半").optLong("time"));
        int races = 0;
        int jingcaiRaces = 0;
        for (JSONObject r : StubServer.list(server.store().array("races"))) {
            // Counts that day's races in the store, skipping deleted ones, as the expected total;
            // a race with a non-empty jc_c under tc also counts as a jingcai race.
            if (!day.equals(RacesHandler.day(r.optLong("time"))) || RacesHandler.deleted(r)) continue;
            races++;
            if (!r.getJSONObject("tc").optString("jc_c").isEmpty()) jingcaiRaces++;
        }
        Answer<DiaryInfo_1> all = new Answer<>();
        // A page size of 50 lets one page hold the whole day, and the league filters' counts must
        // add up to the same total.
        DiaryInfo_1 list = all.send(new DiaryNewRequest(WANGWU, "", day, 1, 50, 0, "", 0, 0, all, all));
        assertEquals(races, list.total);
        int counted = 0;
        for (DiaryFilterInfo f : list.diaryFilterInfoVec_league) counted += f.count;
        assertEquals(races, counted);

        // tc 2: the jingcai races only.
        Answer<DiaryInfo_1> jc = new Answer<>();
        DiaryInfo_1 jingcai = jc.send(new DiaryNewRequest(WANGWU, "", day, 1, 50, 0, "", 2, 0, jc, jc));
        assertEquals(jingcaiRaces, jingcai.total);
        for (DiaryInfo d : jingcai.diaryInfoVec) assertFalse(d.jc_c.isEmpty());
    }

    @Test
    public void theRacePageShowsTheDataPanelToVipsOnlyAndRefusesADeletedRace() throws Exception {
        int id = raceWithStatus("半").optInt("id");
        Answer<RaceViewInfo> plain = new Answer<>();
        RaceViewInfo seen = plain.send(new RaceViewRequest(WANGWU, id, plain, plain));
        // A user without the rights sees that history exists, but gets can_view_race 0 and no
        // raceBefore panel.
        assertEquals(1, seen.have_enough_history);
        assertEquals(0, seen.can_view_race);
        assertNull(seen.raceBefore);

        Answer<RaceViewInfo> vip = new Answer<>();
        // token-lisi gets the panel, with its data filled in.
        RaceViewInfo full = vip.send(new RaceViewRequest("token-lisi", id, vip, vip));
        assertEquals(1, full.can_view_race);
        assertNotNull(full.raceBefore);
        assertTrue(full.raceBefore.end_goal > 0);

        Answer<RaceViewInfo> gone = new Answer<>();
        // A race whose status is -1 is refused as RACE_DELETED.
        assertEquals("100 RACE_DELETED", gone.failure(new RaceViewRequest(WANGWU, raceWithStatus("-1").optInt("id"), gone, gone)));
    }
}
