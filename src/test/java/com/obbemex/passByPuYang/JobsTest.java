/*
 * Robolectric tests that drive ThirdActivity, WebActivity and NextAdapter against a local
 * PasserByServer loaded from a stores file. Before each test, a server starts on a free port and
 * the JVM's HTTP proxy properties point at it; after each test, it stops. Helpers start an
 * activity with the sId, uId, useCounts and startTime extras. Because answers are posted from
 * network threads, the helpers then run the main looper in short real-time slices until a
 * condition holds. Tests seed server state by calling answer directly, as a client request would.
 */
package com.obbemex.passByPuYang;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obbemex.passByPuYang.bean.GetStoresBean;
import com.obbemex.passByPuYang.utils.BaseActivity;

import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import passerby.PasserByServer;

/* The jobs as numbered in shared/NOTES.md, against the PasserBy server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Seconds since the epoch, far ahead of any test run; it is multiplied by 1000 where
     * milliseconds are wanted.
     */
    private static final long YEAR_2100 = 4102444800L;
    private PasserByServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back through port(). The stores file path
        // is relative to the working directory.
        server = new PasserByServer(0, Paths.get("stubs/server/passerby/stores.txt"));
        // Plain HTTP requests from the JVM now reach the server as a proxy, so the app's own hosts
        // need not resolve. Image addresses built from the Host header take the same route.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static ThirdActivity start(String sId, String uId, int useCounts, long startTime) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdActivity.class)
                .putExtra("sId", sId).putExtra("uId", uId).putExtra("useCounts", useCounts).putExtra("startTime", startTime);
        // setup() drives the activity through create, start, postCreate, resume and visible before
        // returning it.
        return Robolectric.buildActivity(ThirdActivity.class, intent).setup().get();
    }

    private static ThirdActivity loaded(String sId, String uId, int useCounts, long startTime) throws Exception {
        ThirdActivity act = start(sId, uId, useCounts, startTime);
        // The tests treat an attached adapter as the sign that the store answer has been handled.
        idleUntil(() -> act.thirdListviewShow.getAdapter() != null);
        return act;
    }

    private static void idleUntil(BooleanSupplier done) throws Exception {
        // Each round sleeps 20 ms so a network thread can post, then runs the main looper 100 ms
        // ahead. After 100 rounds, about 2 s of real sleep, it gives up silently and leaves
        // failure to the caller's assertion.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void clickPackageUntil(ThirdActivity act, BooleanSupplier done) throws Exception {
        act.thirdTextPackage.performClick();
        idleUntil(done);
    }

    private static String toastOfClick(ThirdActivity act) throws Exception {
        // Clears earlier toasts so that only one raised by this click can end the wait.
        ShadowToast.reset();
        clickPackageUntil(act, () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void job1ShowsTheStoreAndThePacketsOfOtherStores() throws Exception {
        // u1 gets unused packets for stores 1 and 2. The detail answer lists both, yet the list is
        // expected to hold a single row, for the other store.
        server.answer("getRedPack.do", "1", "u1", "");
        server.answer("getRedPack.do", "2", "u1", "");
        ThirdActivity act = loaded("1", "u1", 0, 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Joins five texts with spaces so that one comparison reports all of them.
        assertEquals("一号小馆 餐饮 http://shop1.example/ 已经开抢 点击使用红包", text(act.thirdTextTitle) + " " + text(act.thirdTextType)
                + " " + text(act.thirdTextWeb) + " " + text(act.thirdTextTime) + " " + text(act.thirdTextPackage));
        assertEquals(1, act.thirdListviewShow.getAdapter().getCount());
        assertEquals("二号花店", text(act.thirdListviewShow.getAdapter().getView(0, null, null).findViewById(R.id.f2_item_title)));
        // Picasso loads the head image asynchronously, so the test waits for the drawable.
        idleUntil(() -> act.thirdImageHeadImg.getDrawable() != null);
        assertNotNull(act.thirdImageHeadImg.getDrawable());
    }

    @Test
    public void job2GrabsAPacket() throws Exception {
        // u2 holds no packet on the server yet, so the button starts in its grab state.
        ThirdActivity act = loaded("1", "u2", 0, 0);
        assertEquals("点击抢红包", text(act.thirdTextPackage));
        // A visible packet image marks the grab answer as handled.
        clickPackageUntil(act, () -> act.thirdImagePackage.getVisibility() == View.VISIBLE);
        assertEquals("点击使用红包", text(act.thirdTextPackage));
    }

    @Test
    public void job3UsesTheGrabbedPacket() throws Exception {
        server.answer("getRedPack.do", "1", "u3", "");
        ThirdActivity act = loaded("1", "u3", 0, 0);
        // Disabling the button marks the use answer as handled; by then the server has recorded
        // store 1's packet as used.
        clickPackageUntil(act, () -> !act.thirdTextPackage.isEnabled());
        assertEquals("谢谢您的使用", text(act.thirdTextPackage));
    }

    @Test
    public void job4UsedPacketStaysDisabled() throws Exception {
        // u4 has no packet on the server, so useCounts 1 alone must produce the used state.
        ThirdActivity act = loaded("1", "u4", 1, 0);
        assertEquals("红包已使用", text(act.thirdTextPackage));
        assertFalse(act.thirdTextPackage.isEnabled());
    }

    @Test
    public void job5ListedPacketOpensItsStore() throws Exception {
        server.answer("getRedPack.do", "2", "u5", "");
        ThirdActivity act = loaded("1", "u5", 0, 0);
        // A null view still reaches the list's item click handler for position 0.
        act.thirdListviewShow.performItemClick(null, 0, 0);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ThirdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2 u5 0", next.getStringExtra("sId") + " " + next.getStringExtra("uId") + " " + next.getIntExtra("useCounts", -1));
        assertTrue(act.isFinishing());
    }

    @Test
    public void job6WebAddressOpensInWebActivity() throws Exception {
        ThirdActivity act = loaded("2", "u6", 0, 0);
        act.thirdTextWeb.performClick();
        // The started Intent is fed to a real WebActivity, whose WebView shadow records the last
        // URL it was asked to load.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        assertEquals("http://shop2.example/", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void job7ReturnClosesTheScreen() {
        // Uses start, not loaded: returning must work before any answer arrives.
        ThirdActivity act = start("1", "u7", 0, 0);
        act.thirdRelateReturn.performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void job8GuideShowsOnTheFirstVisitOnly() {
        ThirdActivity first = start("1", "u8", 0, 0);
        // Runs queued and delayed main-thread work before the test looks for the popup.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(guide.isShowing());
        // An alpha of 0.4 means the window is dimmed while the guide shows; dismissing it must
        // restore full opacity.
        assertEquals(0.4f, first.getWindow().getAttributes().alpha, 0);
        guide.dismiss();
        assertEquals(1f, first.getWindow().getAttributes().alpha, 0);

        // Same store and user again: whatever marks the first visit must outlive the first
        // activity within this test.
        start("1", "u8", 0, 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void job9NextAdapterRowsTellWhetherTheGrabHasStarted() throws Exception {
        // Gson reads this lenient JSON with single quotes and unquoted keys. The second row sets
        // only createTime, so its title and headImg stay null.
        List<GetStoresBean.DataBean> rows = new Gson().fromJson("[{title:'一号小馆',createTime:0,headImg:'http://api.example/"
                + "PasserBy/upload/store1.png'},{createTime:" + YEAR_2100 * 1000 + "}]", new TypeToken<List<GetStoresBean.DataBean>>() {}.getType());
        // A bare BaseActivity serves as the adapter's activity.
        NextAdapter adapter = new NextAdapter(Robolectric.buildActivity(BaseActivity.class).setup().get(), rows);
        View started = adapter.getView(0, null, null);
        assertEquals("一号小馆", text(started.findViewById(R.id.f2_item_title)));
        assertEquals("已经开抢", text(started.findViewById(R.id.f2_item_introduce)));
        // The second row's start lies far ahead, so it shows the start time in stampToDate's
        // pattern and the test's own time zone.
        assertEquals("开抢时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(YEAR_2100 * 1000)),
                text(adapter.getView(1, null, null).findViewById(R.id.f2_item_introduce)));
        ImageView logo = started.findViewById(R.id.f2_item_logo);
        idleUntil(() -> logo.getDrawable() != null);
        assertNotNull(logo.getDrawable());
    }

    @Test
    public void refusalsAndFailuresAreToasted() throws Exception {
        // store 3 has not started on the server, though the Intent says it has
        assertEquals("红包还未开抢", toastOfClick(loaded("3", "u10", 0, 0)));
        // Store 1 has started on the server but the Intent's startTime lies far ahead. The
        // expected toast differs from every server msg, so this refusal must come from the client.
        ThirdActivity early = loaded("1", "u10", 0, YEAR_2100);
        assertFalse("已经开抢".equals(text(early.thirdTextTime)));
        assertEquals("抱歉,此红包还未开抢", toastOfClick(early));
        // opened from the list, with no startTime extra: the store's own start time holds
        ThirdActivity listed = Robolectric.buildActivity(ThirdActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ThirdActivity.class).putExtra("sId", "3").putExtra("uId", "u10").putExtra("useCounts", 0)).setup().get();
        idleUntil(() -> listed.thirdListviewShow.getAdapter() != null);
        assertEquals("抱歉,此红包还未开抢", toastOfClick(listed));
        // an unknown store: a failure state with no data leaves the screen up
        ThirdActivity unknown = start("9", "u10", 0, 0);
        // The server answers a missing store with state 1 and a msg only.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(unknown.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
        // With the server gone, the request fails to connect and onError runs on the main thread,
        // which is expected to toast.
        server.stop();
        ShadowToast.reset();
        start("1", "u10", 0, 0);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
    }
}
