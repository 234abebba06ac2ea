/*
 * Opens ClassifyDetailActivity with the extras each caller sends and drives it as a finger would.
 * It taps sort labels and drags the SmartRefreshLayout to refresh or load more, with the looper
 * advanced between steps. Offline swaps the app's server address for a local socket that fails
 * every request, so error paths run against a live screen. The static helpers (goods, frame, drag,
 * loadMore, Offline) are shared with ClassifyTabTest.
 */
package com.xj.hpqq.huopinquanqiu.classify;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.HomeOhterGridviewGoodsBean;
import com.xj.hpqq.huopinquanqiu.classify.view.ClassifyDetailActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C5: the product grid (ClassifyDetailActivity): sorts, paging, empty state, errors. */
@RunWith(RobolectricTestRunner.class)
public class ProductGridTest extends AppTest {

    /** The names of the goods the grid holds, in order. */
    public static List<String> goods(GridView grid) {
        // An empty list while the adapter is still null, i.e. before the first answer has been
        // bound.
        List<String> names = new ArrayList<>();
        if (grid.getAdapter() != null) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // Assumes every adapter item is a ResultsBean; another item type would throw
                // ClassCastException.
                names.add(((HomeOhterGridviewGoodsBean.ProductsBean.ResultsBean) grid.getAdapter().getItem(i)).getName());
            }
        }
        return names;
    }

    /** Lays the screen out as a frame would. */
    public static void frame() {
        // Advances the main looper's clock by 50 ms, running any layout and posted work due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A finger's drag over the refresh layout by dy pixels (negative: up, at the bottom = load more). */
    public static void drag(SmartRefreshLayout layout, float dy) {
        frame();
        // The gesture runs down at the centre, then ten moves each dy/10 further and 10 ms apart,
        // then up at 120 ms. For dy = -800 the moves go to y-80, y-160, and so on down to y-800.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Scrolls the goods to the bottom and pulls up: load more. */
    public static void loadMore(SmartRefreshLayout layout) {
        frame();
        ScrollView scroll = (ScrollView) layout.getChildAt(0);
        // Scrolling by the content's full height is clamped to the bottom, so the pull-up below
        // counts as load more.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(layout, -800);
    }

    static ClassifyDetailActivity couponGoods(int couponId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyDetailActivity.class);
        // HomeType 2, search 99 and a coupon id select the coupon's goods listing.
        intent.putExtra("HomeType", 2);
        intent.putExtra("search", 99);
        intent.putExtra("HomeCouponId", couponId);
        return start(ClassifyDetailActivity.class, intent);
    }

    static ClassifyDetailActivity keywordGoods(String keyWord, int search) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyDetailActivity.class);
        intent.putExtra("keyWord", keyWord);
        intent.putExtra("search", search);
        return start(ClassifyDetailActivity.class, intent);
    }

    /** While open, davinci.server points at a server that answers every request with HTTP 500, counting them. */
    public static class Offline implements AutoCloseable {
        /**
         * Counts accepted connections, so tests can wait until a given number of requests has
         * actually failed.
         */
        public final AtomicInteger requests = new AtomicInteger();
        private final ShopServer server;
        private final ServerSocket socket;

        public Offline(ShopServer server) throws IOException {
            this.server = server;
            // Port 0 takes any free port, bound to loopback only, with a backlog of 50.
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread thread = new Thread(() -> {
                // The loop ends only when accept throws, which happens once close() has closed the
                // socket.
                while (true) {
                    try (Socket s = socket.accept()) {
                        requests.incrementAndGet();
                        InputStream in = s.getInputStream();
                        StringBuilder head = new StringBuilder();
                        // Reads byte by byte until the blank line that ends the headers, or until
                        // the client closes first.
                        for (int c; !head.toString().endsWith("\r\n\r\n") && (c = in.read()) >= 0; ) {
                            head.append((char) c);
                        }
                        Matcher length = Pattern.compile("(?i)content-length: *(\\d+)").matcher(head);
                        // Drains the body by its Content-Length, matched case-insensitively and
                        // taken as 0 when absent, before replying.
                        for (int n = length.find() ? Integer.parseInt(length.group(1)) : 0; n > 0; n--) {
                            in.read();
                        }
                        // An empty 500 with Connection: close, so the client gets a failure and
                        // does not reuse the connection.
                        s.getOutputStream().write("HTTP/1.1 500 Internal Server Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            // A daemon thread, so a blocked accept never keeps the test JVM alive.
            thread.setDaemon(true);
            thread.start();
            System.setProperty("davinci.server", "http://127.0.0.1:" + socket.getLocalPort());
        }

        @Override
        public void close() throws IOException {
            // The address is restored before the socket closes, so requests made after this point
            // go to the stub server again.
            System.setProperty("davinci.server", server.url());
            socket.close();
        }
    }

    /** Pulls down at the top until a refresh starts, then waits until its spinner is gone. */
    public static void refreshAndWait(SmartRefreshLayout layout) {
        // Assumes the refresh header is the layout's last child and that it is a TextView.
        TextView header = (TextView) layout.getChildAt(layout.getChildCount() - 1);
        waitFor(() -> {
            // One drag may not start a refresh, so each round scrolls back to the top and pulls
            // down again until the header shows "正在刷新...".
            layout.getChildAt(0).scrollTo(0, 0);
            drag(layout, 800);
            return header.getText().toString().equals("正在刷新...");
        });
        // The header returning to its pull-down text means the refresh has ended, whether it
        // succeeded or failed.
        waitFor(() -> header.getText().toString().equals("下拉可以刷新"));
    }

    @Test
    public void c5_productGrid() {
        ClassifyDetailActivity a = couponGoods(1);
        GridView grid = a.findViewById(R.id.home_other_gridview);
        // Coupon 1 has twelve goods, and the first page holds ten of them.
        waitFor(() -> goods(grid).size() == 10);
        a.findViewById(R.id.tv_select_desc2).performClick();
        waitFor(() -> goods(grid).get(0).equals("氨基酸温和洁面乳"));
        assertEquals("玻尿酸补水面膜", goods(grid).get(1));
        // A second tap on the same sort label reverses the order, as the new first item shows.
        a.findViewById(R.id.tv_select_desc2).performClick();
        waitFor(() -> goods(grid).get(0).equals("纯棉四件套"));
        loadMore(a.findViewById(R.id.refresh));
        waitFor(() -> goods(grid).size() == 12);
        // Load more appends the last two goods after the first ten, giving 12.
        assertEquals(Arrays.asList("玻尿酸补水面膜", "氨基酸温和洁面乳"), goods(grid).subList(10, 12));
        loadMore(a.findViewById(R.id.refresh));
        // With every good loaded, a further load more only shows the toast and adds nothing.
        waitFor(() -> "暂无更多商品信息...".equals(lastToast()));
        assertEquals(12, goods(grid).size());

        clickItem(grid, 0);
        Intent product = nextStarted(a);
        assertEquals(OtherFragmentGoodsInfoAcitivty.class.getName(), product.getComponent().getClassName());
        // The first cell opens product 111 with OrderFrom 0.
        assertEquals(111, product.getIntExtra("ProductId", 0));
        assertEquals(0, product.getIntExtra("OrderFrom", -1));

        // search=2 with a word that matches nothing shows the empty state and hides the grid; the
        // title still shows the word.
        ClassifyDetailActivity none = keywordGoods("没有这种商品", 2);
        waitFor(() -> none.findViewById(R.id.rl_no_goods).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.home_other_gridview).getVisibility());
        assertTrue(screenShows(none, "暂无相关商品"));
        assertEquals("没有这种商品", ((TextView) none.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void failedRequestsEndTheSpinnerAndKeepThePage() throws IOException {
        ClassifyDetailActivity a = couponGoods(1);
        GridView grid = a.findViewById(R.id.home_other_gridview);
        waitFor(() -> goods(grid).size() == 10);
        try (Offline offline = new Offline(server)) {
            refreshAndWait(a.findViewById(R.id.refresh));
            loadMore(a.findViewById(R.id.refresh));
            // One failed refresh and one failed load more: exactly two requests reach the failing
            // server.
            waitFor(() -> offline.requests.get() == 2);
        }
        // Once the failed load-more has ended its spinner, the next one asks for the same page.
        waitFor(() -> {
            loadMore(a.findViewById(R.id.refresh));
            return goods(grid).size() > 10 || "暂无更多商品信息...".equals(lastToast());
        });
        // Twelve distinct names mean the failed page was neither skipped nor added twice.
        assertEquals(12, new HashSet<>(goods(grid)).size());
    }

    @Test
    public void loadMoreAfterAFailedFirstLoadShowsItsGoods() throws IOException {
        ClassifyDetailActivity a;
        try (Offline offline = new Offline(server)) {
            a = couponGoods(1);
            // The first load fails; the frame lets its failure callback run before the real server
            // is back.
            waitFor(() -> offline.requests.get() >= 1);
            frame();
        }
        GridView grid = a.findViewById(R.id.home_other_gridview);
        // Load more is retried until goods appear, so a failed first load does not block later
        // pages.
        waitFor(() -> {
            loadMore(a.findViewById(R.id.refresh));
            return goods(grid).size() > 0;
        });
    }

    @Test
    public void couponGoodsStripPicksACategory() {
        // Coupon 2 shows three goods titled "分类"; strip position 2 narrows the grid to one good
        // and position 0 restores all three.
        ClassifyDetailActivity a = couponGoods(2);
        GridView grid = a.findViewById(R.id.home_other_gridview);
        GridView strip = a.findViewById(R.id.home_other_gridview_top);
        waitFor(() -> goods(grid).size() == 3);
        assertEquals("分类", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        frame();
        assertEquals(Arrays.asList("全部", "面部护肤", "彩妆"), texts(strip));
        clickItem(strip, 2);
        waitFor(() -> goods(grid).equals(Arrays.asList("丝绒哑光唇膏")));
        clickItem(strip, 0);
        waitFor(() -> goods(grid).size() == 3);
    }

    @Test
    public void newUserGoodsShowTheirPriceAndOpenAsNewUserOrders() {
        // search=3 lists the new-user goods with their own prices; the second cell opens product
        // 107 with OrderFrom 2.
        ClassifyDetailActivity a = keywordGoods("新人专区", 3);
        GridView grid = a.findViewById(R.id.home_other_gridview);
        waitFor(() -> goods(grid).size() == 2);
        assertEquals(Arrays.asList("儿童不锈钢保温杯", "每日混合坚果"), goods(grid));
        frame();
        assertTrue(texts(grid).containsAll(Arrays.asList("￥59.0", "￥9.9")));
        clickItem(grid, 1);
        Intent product = nextStarted(a);
        assertEquals(107, product.getIntExtra("ProductId", 0));
        assertEquals(2, product.getIntExtra("OrderFrom", 0));
    }

    @Test
    public void backToTopShowsPastOneScreenAndScrollsUp() {
        ClassifyDetailActivity a = couponGoods(1);
        waitFor(() -> goods(a.findViewById(R.id.home_other_gridview)).size() == 10);
        frame();
        ScrollView scroll = a.findViewById(R.id.sc_scroll);
        View top = a.findViewById(R.id.iv_top);
        // The threshold is one display height: half a screen keeps the button hidden, while the
        // bottom of the ten goods lies past one screen.
        int screen = a.getWindowManager().getDefaultDisplay().getHeight();
        long t = SystemClock.uptimeMillis();
        scroll.scrollTo(0, screen / 2);
        // The check runs on a touch release, so each scroll is followed by an ACTION_UP before the
        // visibility is read.
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.GONE, top.getVisibility());
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        assertTrue(scroll.getScrollY() > screen);
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.VISIBLE, top.getVisibility());
        // The tap scrolls back to 0, and the button hides again once there.
        top.performClick();
        frame();
        assertEquals(0, scroll.getScrollY());
        assertEquals(View.GONE, top.getVisibility());
    }
}
