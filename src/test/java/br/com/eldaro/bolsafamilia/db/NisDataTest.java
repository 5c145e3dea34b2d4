/*
 * Checks paging over the seeded table of 120 NisData rows through two DAOs, and the first dates
 * that NisDataUtil produces. The DAO from DatabaseManager reads listPaginated's first argument as
 * a row offset. NisDataDaoImpl, built directly, reads it as a page index. Both must return a short
 * last page instead of failing.
 */
package br.com.eldaro.bolsafamilia.db;

import static org.junit.Assert.assertEquals;

import br.com.eldaro.bolsafamilia.TestSupport;
import br.com.eldaro.bolsafamilia.dao.GenericDao;
import br.com.eldaro.bolsafamilia.dao.impl.NisDataDaoImpl;
import br.com.eldaro.bolsafamilia.model.NisData;
import br.com.eldaro.bolsafamilia.util.NisDataUtil;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NisDataTest {

    @Test
    public void pagesOfTheSeededCalendarHoldTheirRowsUpToTheEnd() throws Exception {
        TestSupport.startApp();
        GenericDao<Integer, NisData> byOffset = DatabaseManager.getInstance().getNisDataDao();
        List<NisData> all = byOffset.listAll();
        assertEquals(120, all.size());
        assertEquals(ids(all.subList(0, 12)), ids(byOffset.listPaginated(0, 12)));
        // With an offset of 114 and a count of 12, only rows 114 to 119 exist, so the page holds 6
        // rows.
        assertEquals(ids(all.subList(114, 120)), ids(byOffset.listPaginated(114, 12)));

        GenericDao<Integer, NisData> byPage = new NisDataDaoImpl(
                ConnectionFactory.getDatabaseHelper(RuntimeEnvironment.getApplication()).getConnectionSource());
        assertEquals(ids(all.subList(0, 12)), ids(byPage.listPaginated(0, 12)));
        // Page 9 with size 13 starts at 9 × 13 = 117, so it holds the last 3 rows, 117 to 119.
        assertEquals(ids(all.subList(117, 120)), ids(byPage.listPaginated(9, 13)));
    }

    @Test
    public void theFirstDayGivenFallsInJanuaryOfThisYear() {
        List<NisData> dates = NisDataUtil.getNisByDays(3, new int[]{10, 12});
        Calendar first = Calendar.getInstance();
        first.setTime(dates.get(0).getDate());
        assertEquals(Calendar.JANUARY, first.get(Calendar.MONTH));
        assertEquals(10, first.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), first.get(Calendar.YEAR));
        // Date.getMonth is zero-based like Calendar.FEBRUARY, so the second date must fall in
        // February.
        assertEquals(Calendar.FEBRUARY, dates.get(1).getDate().getMonth());
    }

    /**
     * Joins the ids, each followed by a space, so two row lists compare as one string and a
     * failure shows both orders.
     */
    private static String ids(List<NisData> rows) {
        StringBuilder ids = new StringBuilder();
        for (NisData row : rows) {
            ids.append(row.getId()).append(' ');
        }
        return ids.toString();
    }
}
