/*
 * Tests the keyword search screen: its hot words, rejection of blank input, and the start of the
 * category detail screen with the keyword. It also checks the search history that is stored
 * between screen instances, which keeps the newest first, drops repeats, is cleared by delete and
 * holds at most ten words.
 */
package com.xj.hpqq.huopinquanqiu.home;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.classify.view.ClassifyDetailActivity;
import com.xj.hpqq.huopinquanqiu.home.view.HomeActivity;
import com.xj.hpqq.huopinquanqiu.home.view.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

    /** Types the word and taps 搜索; returns the screen it starts (null when none). */
    private static Intent search(SearchActivity page, String word) {
        ((EditText) page.findViewById(R.id.et_search)).setText(word);
        page.findViewById(R.id.tv_search).performClick();
        // Rejected input starts no screen, so this returns null.
        return nextStarted(page);
    }

    private static List<String> history(SearchActivity page) {
        // A hidden history section counts as empty even if its flow layout still has children.
        return page.findViewById(R.id.ll_history).isShown() ? texts(page.findViewById(R.id.fl_history)) : Arrays.asList();
    }

    @Test
    public void h4_keywordSearch() {
        HomeActivity home = HomeLinksTest.home();
        home.findViewById(R.id.in_search).performClick();
        Intent intent = nextStarted(home);
        SearchActivity page = start(SearchActivity.class, intent);
        assertEquals(Arrays.asList("面膜", "奶粉", "坚果", "口红", "四件套"), texts(page.findViewById(R.id.fl_hot)));
        assertEquals(Arrays.asList(), history(page));

        // Input made only of spaces counts as empty and gets a toast instead of a search.
        assertNull(search(page, "   "));
        assertEquals("搜索内容不能为空！", lastToast());

        Intent result = search(page, "面膜");
        assertEquals(ClassifyDetailActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("面膜", result.getStringExtra("keyWord"));
        // A "search" value of 2 marks a search started from this screen.
        assertEquals(2, result.getIntExtra("search", 0));
        ((ViewGroup) page.findViewById(R.id.fl_hot)).getChildAt(3).performClick();
        // Tapping the fourth hot word searches it with no typing.
        assertEquals("口红", nextStarted(page).getStringExtra("keyWord"));
        search(page, "坚果");
        search(page, "面膜");

        SearchActivity again = start(SearchActivity.class, intent);
        // The searches were 面膜, 口红, 坚果 and 面膜 again, so the list shows 面膜, 坚果, 口红: a repeated word
        // moves to the front and is not listed twice.
        assertEquals(Arrays.asList("面膜", "坚果", "口红"), history(again));
        again.findViewById(R.id.iv_delete).performClick();
        assertEquals(Arrays.asList(), history(again));
        // The cleared history stays empty on a fresh screen.
        assertEquals(Arrays.asList(), history(start(SearchActivity.class, intent)));
    }

    @Test
    public void historyKeepsTheTenNewest() {
        SearchActivity page = start(SearchActivity.class, null);
        // Twelve searches run, from 词1 to 词12.
        for (int i = 1; i <= 12; i++) {
            search(page, "词" + i);
        }
        List<String> shown = history(start(SearchActivity.class, null));
        assertEquals(10, shown.size());
        // Newest first, so 词12 is at index 0 and 词3 at index 9; 词1 and 词2 have been dropped.
        assertEquals("词12", shown.get(0));
        assertEquals("词3", shown.get(9));
        assertFalse(shown.contains("词2"));
    }
}
