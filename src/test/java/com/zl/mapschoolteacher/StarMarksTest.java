/*
 * Checks two star-mark screens against marks.json. The moral stars screen lists a class's students
 * by pinyin and switches class through its popup. The homework stars screen puts a name without a
 * leading letter last under "#". Each test seeds the signed-in teacher, builds the screen and
 * waits for the reply to fill its list before reading rows.
 */
package com.zl.mapschoolteacher;

import android.widget.ListView;

import com.zl.mapschoolteacher.activity.DeyuActivity;
import com.zl.mapschoolteacher.activity.WorkjifenActivity;
import com.zl.mapschoolteacher.bean.MarkBean;
import com.zl.mapschoolteacher.bean.SortModel;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The star marks of a class, one screen a dimension (mark/query with its type). */
@RunWith(RobolectricTestRunner.class)
public class StarMarksTest {
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/marks/marks.json");

    @Before
    public void signIn() {
        SignedInTeacher.signIn();
    }

    @Test
    public void moralStarsOfEachClassByPinyin() throws Exception {
        DeyuActivity deyu = Robolectric.buildActivity(DeyuActivity.class).setup().get();
        // The three rows are the first class's students. The wait also covers a reply that is only
        // partly applied.
        SignedInTeacher.until(() -> SignedInTeacher.rows(deyu, R.id.country_lvcountry) == 3);
        ListView list = deyu.findViewById(R.id.country_lvcountry);
        assertEquals("安然", ((SortModel) list.getItemAtPosition(0)).getName());
        assertEquals("5", ((SortModel) list.getItemAtPosition(1)).getPoint());

        // Row 1 of the class popup is the second seeded class. Its reply has a single student,
        // which is what the next wait expects.
        SignedInTeacher.pick(deyu, R.id.iv_popu, 1);
        SignedInTeacher.until(() -> SignedInTeacher.rows(deyu, R.id.country_lvcountry) == 1);
        // The same ListView reference is read again, so the screen is expected to refill this view
        // rather than replace it.
        assertEquals("陈晨", ((SortModel) list.getItemAtPosition(0)).getName());
    }

    @Test
    public void homeworkStarsPutNamesWithoutALetterLast() throws Exception {
        WorkjifenActivity work = Robolectric.buildActivity(WorkjifenActivity.class).setup().get();
        // Row 0 of the date picker is chosen right after setup, so the test does not depend on the
        // load started in onCreate.
        SignedInTeacher.pick(work, R.id.iv_data, 0);
        SignedInTeacher.until(() -> SignedInTeacher.rows(work, R.id.listview) == 3);
        ListView list = work.findViewById(R.id.listview);
        assertEquals("安然", ((MarkBean) list.getItemAtPosition(0)).getUserName());
        // The third row is the name that starts with a digit. Its spell is "#", which sorts it
        // after every letter.
        assertEquals("8号", ((MarkBean) list.getItemAtPosition(2)).getUserName());
        assertEquals("#", ((MarkBean) list.getItemAtPosition(2)).getSpell());
    }
}
