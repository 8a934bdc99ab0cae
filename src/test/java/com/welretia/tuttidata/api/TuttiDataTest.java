/*
 * Drives the TuttiData analytics API against the loopback TuttiDataServer stub and checks two
 * things: what reaches the server, and what the SDK writes under the TuttiDataLog tag. Requests
 * run on RequestSender's executor, and their results come back through the main looper, which
 * Loop.until idles while polling. The SDK object is a singleton, so setUp resets its flags and
 * pending state before each test. Tests read LoopbackServer.received to see the routes hit and
 * ShadowLog to count log lines.
 */
package com.welretia.tuttidata.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.welretia.stub.LoopbackServer;
import com.welretia.stub.TuttiDataServer;
import com.welretia.testing.Loop;
import com.welretia.tuttidata.obfuscated.RequestSender;
import com.welretia.tuttidata.obfuscated.TuttiDataSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class TuttiDataTest {
    private final TuttiDataAPI tutti = TuttiData.getInstance();
    /**
     * The same singleton as tutti, seen as its implementation class so tests can read and reset
     * its fields directly.
     */
    private final TuttiDataSdk sdk = (TuttiDataSdk) TuttiData.instance;

    @Before
    public void setUp() throws Exception {
        TuttiDataSdk.baseUrl = TuttiDataServer.start();
        // get() blocks until this empty task has run, and only then are received and the SDK
        // fields reset.
        RequestSender.executor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
        LoopbackServer.received.clear();
        sdk.initialized = sdk.initializing = sdk.loggedIn = false;
        sdk.userInfo = null;
        sdk.pendingData = null;
        sdk.pendingLogin = null;
    }

    /**
     * init is asynchronous. This polls the initializing flag, running the main looper each time,
     * for up to ten seconds.
     */
    private void init(String secret) throws Exception {
        tutti.init(RuntimeEnvironment.getApplication(), "app-1", secret, "rspp");
        Loop.until("init", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !sdk.initializing;
            }
        });
    }

    /**
     * Counts log entries that contain the text, not occurrences: an entry containing it twice
     * still adds 1.
     */
    private static int logs(String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TuttiDataLog")) {
            n += item.msg.contains(text) ? 1 : 0;
        }
        return n;
    }

    private static void await(final String text, final int n) throws Exception {
        Loop.until(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return logs(text) >= n;
            }
        });
    }

    /**
     * Keeps the recorded requests whose text contains the route under TuttiDataServer.PATH. With
     * an empty route it matches every request to that path, so sent("") counts all of them.
     */
    private static List<String> sent(String route) {
        List<String> found = new ArrayList<>();
        for (String request : LoopbackServer.received) {
            if (request.contains(TuttiDataServer.PATH + route)) {
                found.add(request);
            }
        }
        return found;
    }

    @Test
    public void reportsReachTheServerSigned() throws Exception {
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE));
        // The SIM operator code is expected to come back as an operator name in
        // deviceInfo.simOperator, and the subscriber id unchanged.
        phone.setSimOperator("46001");
        phone.setSubscriberId("460010123456789");
        init(TuttiDataServer.appSecret);
        assertTrue(sdk.initialized);
        assertEquals("460010123456789", sdk.deviceInfo.subscriberId);
        assertEquals("中国联通", sdk.deviceInfo.simOperator);
        assertNotNull(sdk.deviceInfo.osVersion);
        assertNull(tutti.getUserId());

        tutti.login("user-1", "guest");
        assertEquals("user-1", tutti.getUserId());
        assertTrue(sdk.sessionTimer.running);
        // The value contains quotes, so it checks that the parameters survive JSON encoding.
        tutti.event("level_up", Collections.singletonMap("level", "3 \"gold\""));
        tutti.pay("3", "0", "order-7", 6.0);
        tutti.ads("splash", "pos-1", "display", 1);
        tutti.onPause();
        assertFalse(sdk.sessionTimer.running);
        tutti.onResume();
        assertTrue(sdk.sessionTimer.running);
        tutti.exit();

        // Waits for six callback logs, and each of them must report code=0. In total there are
        // seven requests: match, login, ads, session and three datalogs.
        await("callback...", 6);
        assertEquals(6, logs("Request TuttiResponse(code=0"));
        assertEquals(1, sent("match").size());
        assertEquals(1, sent("login").size());
        assertEquals(1, sent("ads").size());
        assertEquals(1, sent("session").size());
        List<String> dataLogs = sent("datalog");
        assertEquals(3, dataLogs.size());
        // The first datalog carries both the payment and the earlier event, so the event is held
        // and sent with the next datalog rather than on its own. The second datalog does not
        // repeat it.
        assertTrue(dataLogs.get(0).contains("order-7"));
        assertTrue(dataLogs.get(0).contains("\"eventId\":\"level_up\""));
        assertFalse(dataLogs.get(1).contains("level_up"));
        assertTrue(sent("ads").get(0).contains("\"adPosId\":\"pos-1\""));
        // After exit the SDK is no longer logged in.
        assertFalse(sdk.loggedIn);
    }

    @Test
    public void wrongSecretIsRefusedAndLaterCallsAreNotInitialised() throws Exception {
        // The stub refuses the secret with code 1001, and initialized stays false.
        init("wrong-secret");
        assertFalse(sdk.initialized);
        assertEquals(1, logs("code=1001"));

        tutti.login("user-1", "guest");
        assertNull(tutti.getUserId());
        assertFalse(sdk.loggedIn);
        assertEquals(1, logs("Not initialized! Can't invoke method -> login"));
        assertEquals(1, logs("Not initialized! Can't invoke method -> getUserId"));
        // Only the refused init request reached the server; the refused calls sent nothing.
        assertEquals(1, sent("").size());
    }

    @Test
    public void loginDuringInitIsCarriedOutWhenInitEnds() throws Exception {
        final CountDownLatch hold = new CountDownLatch(1);
        // This task occupies the request executor until the latch is released, so the init request
        // can't run yet and login arrives while init is still in progress.
        RequestSender.executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    hold.await();
                } catch (InterruptedException ignored) {
                }
            }
        });
        tutti.init(RuntimeEnvironment.getApplication(), "app-1", TuttiDataServer.appSecret, "rspp");
        tutti.login("user-2", "qq");
        // login is held rather than sent, and runs once init completes after countDown.
        assertFalse(sdk.loggedIn);
        hold.countDown();

        await("loginRequest TuttiResponse(code=0", 1);
        assertEquals("user-2", tutti.getUserId());
        assertTrue(sdk.sessionTimer.running);
        assertTrue(sent("login").get(0).contains("\"userId\":\"user-2\""));
    }

    @Test
    public void callsBeforeLoginAreRefused() throws Exception {
        init(TuttiDataServer.appSecret);
        tutti.event("level_up", Collections.<String, String>emptyMap());
        tutti.pay("3", "0", "order-7", 6.0);
        tutti.ads("splash", "pos-1", "click", 1);
        tutti.onPause();
        tutti.onResume();
        tutti.exit();

        // Each of the six calls is refused with this message. Two of the refusals name event and
        // one names exit, and only the init request reaches the server.
        assertEquals(6, logs("Please invoke login method first!"));
        assertEquals(2, logs("Can't invoke method -> event"));
        assertEquals(1, logs("Can't invoke method -> exit"));
        assertEquals(1, sent("").size());
    }

    @Test
    public void longEventIdIsCutAndSentWithTheNextDataLog() throws Exception {
        init(TuttiDataServer.appSecret);
        tutti.login("user-1", "guest");
        // Ten characters repeated six times make a 60-character id. With "-overflow" the id is 69
        // characters, and the test expects only the first 60 to be sent.
        String id = "e123456789e123456789e123456789e123456789e123456789e123456789";
        tutti.event(id + "-overflow", Collections.singletonMap("k", "v"));
        // event alone sends nothing; each onPause below sends one datalog.
        assertEquals(0, sent("datalog").size());

        tutti.onPause();
        tutti.onPause();
        await("datalogRequest TuttiResponse(code=0", 2);
        List<String> dataLogs = sent("datalog");
        assertTrue(dataLogs.get(0).contains("\"eventId\":\"" + id + "\""));
        assertFalse(dataLogs.get(0).contains("overflow"));
        assertFalse(dataLogs.get(1).contains(id));
    }
}
