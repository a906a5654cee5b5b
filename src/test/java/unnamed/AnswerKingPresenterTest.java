/*
 * Runs AnswerKingPresenter against a RedBagServer started on a free local port. Each callback to
 * the view is recorded in results as the code followed by the bag id or the message, so one
 * assertion checks both order and content. Requests run on TaskScheduler and post their results to
 * the main looper, which awaitCallbacks drains. Each test starts a new server, so no bag is opened
 * when a test begins.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrilix.common.bean.walk.AnswerKingRedBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.RedBagServer;

@RunWith(RobolectricTestRunner.class)
public class AnswerKingPresenterTest {
    private final List<String> results = new ArrayList<>();
    private final AnswerKingPresenter presenter = new AnswerKingPresenter(new ResultView<AnswerKingRedBean>() {
        @Override
        public void onDataSuccess(AnswerKingRedBean bean, int code) {
            // The reward must fall within the server's 10 to 100 range, so a wrongly parsed reward
            // fails the test here.
            assertTrue(bean.getReward() >= 10 && bean.getReward() <= 100);
            results.add(code + " " + bean.getRedBagId());
        }

        @Override
        public void onDataFailure(String msg, int code) {
            results.add(code + " " + msg);
        }
    });
    private RedBagServer server;

    @Before
    public void startServer() throws Exception {
        server = new RedBagServer(0);
        // Port 0 lets the system pick a free port, which start() returns. The model's static
        // serverUrl is pointed there before any request is made.
        AnswerKingModel.serverUrl = "http://127.0.0.1:" + server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void opensTwoRedBags() throws Exception {
        presenter.requestAnswer("bag-1");
        presenter.requestAnswer("bag-2");
        awaitCallbacks();
        assertEquals(List.of("0 bag-1", "0 bag-2"), results);
    }

    @Test
    public void reopenedAndEmptyIdsGetServerMessage() throws Exception {
        presenter.requestAnswer("bag-1");
        // The server's opened set refuses the second request for the same id.
        presenter.requestAnswer("bag-1");
        presenter.requestAnswer("");
        awaitCallbacks();
        assertEquals(List.of("0 bag-1", RedBagServer.CODE_OPENED + " 红包已经领取过了", RedBagServer.CODE_EMPTY_ID + " 红包id不能为空"), results);
    }

    @Test
    public void stoppedServerGivesFailure() throws Exception {
        server.stop();
        presenter.requestAnswer("bag-1");
        awaitCallbacks();
        assertEquals(1, results.size());
        // The test expects code -1 when the connection is refused, with any message after it.
        assertTrue(results.get(0), results.get(0).startsWith("-1 "));
    }

    @Test
    public void releaseDropsPendingCallback() throws Exception {
        presenter.requestAnswer("bag-1");
        // Releasing before the posted callback runs means nothing reaches the view.
        presenter.release();
        awaitCallbacks();
        assertEquals(List.of(), results);
    }

    /** Waits until the background requests are done, then runs what they posted to the main thread. */
    private static void awaitCallbacks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskScheduler.getInstance().execute(done::countDown);
        assertTrue(done.await(30, TimeUnit.SECONDS));
        // The background work posts its callbacks to the paused main looper, and idle runs them
        // here.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
