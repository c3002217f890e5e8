package com.zl.mapschoolteacher;

import android.widget.ListView;

import com.zl.mapschoolteacher.activity.DeyuActivity;
import com.zl.mapschoolteacher.activity.WorkjifenActivity;
import com.zl.mapschoolteacher.bean.MarkBean;
import com.zl.mapschoolteacher.bean.SortModel;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;

/** The star marks of a class, one screen a dimension (mark/query with its type). */
@RunWith(RobolectricTestRunner.class)
public class StarMarksTest {
    private static SchoolServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // one server for the class: the app's URLs are built once per class loader
        server = SchoolServer.start(0, "src/test/resources/marks/marks.json");
        System.setProperty("school.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("school.server");
        server.stop();
    }

    @Before
    public void signIn() {
        SignedInTeacher.signIn();
    }

    @Test
    public void moralStarsOfEachClassByPinyin() throws Exception {
        DeyuActivity deyu = Robolectric.buildActivity(DeyuActivity.class).setup().get();
        SignedInTeacher.until(() -> SignedInTeacher.rows(deyu, R.id.country_lvcountry) == 3);
        ListView list = deyu.findViewById(R.id.country_lvcountry);
        assertEquals("安然", ((SortModel) list.getItemAtPosition(0)).getName());
        assertEquals("5", ((SortModel) list.getItemAtPosition(1)).getPoint());

        SignedInTeacher.pick(deyu, R.id.iv_popu, 1);
        SignedInTeacher.until(() -> SignedInTeacher.rows(deyu, R.id.country_lvcountry) == 1);
        assertEquals("陈晨", ((SortModel) list.getItemAtPosition(0)).getName());
    }

    @Test
    public void homeworkStarsPutNamesWithoutALetterLast() throws Exception {
        WorkjifenActivity work = Robolectric.buildActivity(WorkjifenActivity.class).setup().get();
        SignedInTeacher.pick(work, R.id.iv_data, 0);
        SignedInTeacher.until(() -> SignedInTeacher.rows(work, R.id.listview) == 3);
        ListView list = work.findViewById(R.id.listview);
        assertEquals("安然", ((MarkBean) list.getItemAtPosition(0)).getUserName());
        assertEquals("8号", ((MarkBean) list.getItemAtPosition(2)).getUserName());
        assertEquals("#", ((MarkBean) list.getItemAtPosition(2)).getSpell());
    }
}
