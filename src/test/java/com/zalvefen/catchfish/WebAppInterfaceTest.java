/*
 * Robolectric tests of the JavaScript bridges that the game and record screens register on their
 * web views under the name "Android". Tests call bridge methods directly, as page script would,
 * then check the game and advert databases, the script the game activity evaluates in reply, and
 * the toasts shown. The record test first writes games and an advert view through the game bridge,
 * then reads them back as daily and all-time totals through the record bridge. The database
 * helpers' static singletons are cleared before each test.
 */
package com.zalvefen.catchfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Toast;

import com.zalvefen.catchfish.model.AdvRecordDBHelper;
import com.zalvefen.catchfish.model.GameRecordDBHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WebAppInterfaceTest {

    // 数据库辅助类的单例跨测试保留，每个测试重新创建
    @Before
    public void resetHelpers() throws Exception {
        // Sets the private static mHelper field of each helper class to null by reflection; if the
        // field is renamed, getDeclaredField throws NoSuchFieldException and every test fails.
        for (Class<?> helper : new Class<?>[]{GameRecordDBHelper.class, AdvRecordDBHelper.class}) {
            Field field = helper.getDeclaredField("mHelper");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    // 活动加载的页面及其注册为 "Android" 的桥
    private Object bridge(Activity activity, WebView webView, String url) throws IOException {
        assertEquals("file:///android_asset/" + url, shadowOf(webView).getLastLoadedUrl());
        // Cutting at the first '?' leaves the asset path, e.g. happyfish/index.html. A url without
        // '?' gives indexOf -1, and substring then throws.
        activity.getAssets().open(url.substring(0, url.indexOf('?'))).close();
        // Returns whatever object was registered under "Android"; each caller casts it to the
        // bridge type it expects.
        return shadowOf(webView).getJavascriptInterface("Android");
    }

    private WebAppInterface gameBridge(PlayGameActivity activity) throws IOException {
        // The game activity must load the game page with a gameTime query of 60.
        return (WebAppInterface) bridge(activity, activity.webView, "happyfish/index.html?gameTime=60");
    }

    // 看一次广告，返回奖励的秒数
    private int watchAdv(PlayGameActivity activity) throws IOException {
        gameBridge(activity).playAdv("{\"gameId\":\"g1\"}");
        // Idling the main looper runs work posted to it, so a reply the bridge queues there is
        // evaluated before the script is read.
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(activity.webView).getLastEvaluatedJavascript();
        // The reply must be exactly javascript:play('N'); with N made only of digits; the
        // assertion message shows the actual script.
        assertTrue(script, script.matches("javascript:play\\('\\d+'\\);"));
        // Removing every non-digit leaves N, e.g. javascript:play('25'); gives 25.
        return Integer.parseInt(script.replaceAll("\\D", ""));
    }

    @Test
    public void gameOverSavesThenUpdatesTheGame() throws Exception {
        PlayGameActivity activity = Robolectric.buildActivity(PlayGameActivity.class).setup().get();
        WebAppInterface android = gameBridge(activity);
        android.gameOver("{\"gameId\":\"g1\",\"score\":7,\"gameTime\":60}");
        // The second call reuses gameId g1, so the same game is expected to be updated, not added
        // again.
        android.gameOver("{\"gameId\":\"g1\",\"score\":9,\"gameTime\":75}");

        GameRecordDBHelper db = activity.gameRecordDBHelper;
        // The where clause "1=1" matches every row; one row holding score 9 and time 75 shows that
        // the second call replaced both values.
        assertEquals(1, db.countGame("1=1"));
        assertEquals(9, db.getMaxScore("1=1"));
        assertEquals(75, db.sumGameDuration("1=1"));
    }

    @Test
    public void gameOverWithBadInputToastsAndSavesNothing() throws Exception {
        PlayGameActivity activity = Robolectric.buildActivity(PlayGameActivity.class).setup().get();
        // The JSON has no gameTime, so reading that field is expected to fail.
        gameBridge(activity).gameOver("{\"gameId\":\"g1\",\"score\":7}");

        // The toast begins with the exception class name, as Throwable.toString produces, so the
        // error was shown to the user and not thrown out of the call.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("org.json.JSONException"));
        assertEquals(0, activity.gameRecordDBHelper.countGame("1=1"));
    }

    @Test
    public void playAdvRecordsRevenueAndAddsTime() throws Exception {
        PlayGameActivity activity = Robolectric.buildActivity(PlayGameActivity.class).setup().get();
        int seconds = watchAdv(activity);

        // Reads the adv_record table directly through the helper's read connection to check that
        // exactly one row was written.
        Cursor cursor = activity.advRecordDBHelper.openReadLink().rawQuery("select ad_source, ad_revenue from adv_record", null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("KUAI_SHOU", cursor.getString(0));
        int revenue = cursor.getInt(1);
        cursor.close();
        assertTrue(revenue >= 1 && revenue <= 10);
        // Reward seconds are five times the stored revenue, e.g. revenue 4 gives play('20') and
        // the toast 奖励时间：+20.
        assertEquals(revenue * 5, seconds);
        assertEquals("奖励时间：+" + seconds, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordShowsTodayAndHistory() throws Exception {
        ActivityController<PlayGameActivity> game = Robolectric.buildActivity(PlayGameActivity.class).setup();
        gameBridge(game.get()).gameOver("{\"gameId\":\"g1\",\"score\":7,\"gameTime\":60}");
        gameBridge(game.get()).gameOver("{\"gameId\":\"g2\",\"score\":3,\"gameTime\":45}");
        int seconds = watchAdv(game.get());
        game.pause();

        MyRecordActivity activity = Robolectric.buildActivity(MyRecordActivity.class).setup().get();
        RecordWebAppInterface android = (RecordWebAppInterface) bridge(activity, activity.webView, "happyfish/index.html?showRecord=1");
        // Asks for the record of today's date in yyyy-MM-dd form, the day both games and the
        // advert were saved.
        JSONObject today = new JSONObject(android.getGameRecord(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertEquals(7, today.getLong("maxScoreHistory"));
        assertEquals(7, today.getLong("maxScoreToday"));
        assertEquals(2, today.getLong("countToday"));
        assertEquals(2, today.getLong("countHistory"));
        // Today's duration sums both games, 60 + 45 = 105, and the maximum score is the larger of
        // 7 and 3.
        assertEquals(105, today.getLong("gameDurationToday"));
        // revenueToday is a string and must equal the reward seconds, which is five times the
        // stored advert revenue.
        assertEquals(String.valueOf(seconds), today.getString("revenueToday"));

        // A date with no games keeps the all-time maximum and count, but every daily field is zero
        // and revenue is the string "0".
        JSONObject otherDay = new JSONObject(android.getGameRecord("2000-01-01"));
        assertEquals(7, otherDay.getLong("maxScoreHistory"));
        assertEquals(0, otherDay.getLong("maxScoreToday"));
        assertEquals(0, otherDay.getLong("countToday"));
        assertEquals(2, otherDay.getLong("countHistory"));
        assertEquals(0, otherDay.getLong("gameDurationToday"));
        assertEquals("0", otherDay.getString("revenueToday"));
    }

    @Test
    public void bothBridgesShowToasts() throws Exception {
        PlayGameActivity game = Robolectric.buildActivity(PlayGameActivity.class).setup().get();
        MyRecordActivity record = Robolectric.buildActivity(MyRecordActivity.class).setup().get();
        WebAppInterface gameAndroid = gameBridge(game);
        // Fetches the record bridge directly, without the page checks that gameBridge makes.
        RecordWebAppInterface recordAndroid = (RecordWebAppInterface) shadowOf(record.webView).getJavascriptInterface("Android");

        gameAndroid.showToast("短提示");
        assertToast("短提示", Toast.LENGTH_SHORT);
        gameAndroid.showToastLong("长提示");
        assertToast("长提示", Toast.LENGTH_LONG);
        recordAndroid.showToast("记录短提示");
        assertToast("记录短提示", Toast.LENGTH_SHORT);
        recordAndroid.showToastLong("记录长提示");
        assertToast("记录长提示", Toast.LENGTH_LONG);
    }

    private void assertToast(String text, int duration) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        // Only the latest toast is checked, so each assertion must come straight after its own
        // call.
        assertEquals(duration, ShadowToast.getLatestToast().getDuration());
    }
}
