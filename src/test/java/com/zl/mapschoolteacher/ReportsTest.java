/*
 * Tests the student ranking screens, the quality-report class list and one student's report
 * against a local JSON-backed server shared by the whole class. Before each test
 * SignedInTeacher.signIn() runs. Each test builds an activity, waits with SignedInTeacher.until
 * for the views to fill, and then reads texts, checks started intents or reads toasts. For lists
 * that are never laid out, it creates and binds a row holder by hand. Several tests build with
 * create() alone or create().resume() instead of setup(), so the requests made by those lifecycle
 * steps are enough for the checks.
 */
package com.zl.mapschoolteacher;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.zl.mapschoolteacher.View.MyProgressView;
import com.zl.mapschoolteacher.activity.QualityReportActivity;
import com.zl.mapschoolteacher.activity.QualityReportStaffActivity;
import com.zl.mapschoolteacher.activity.StudentRankingActivity;
import com.zl.mapschoolteacher.activity.StudentSortActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.utils.DbUtils;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Student ranking, the quality reports' class list and one student's report. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    // one server for the class: the Retrofit client keeps the first base URL it is built with
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/reports/reports.json");

    @Before
    public void signIn() {
        SignedInTeacher.signIn();
    }

    @Test
    public void rankingPutsTheFirstThreeOnThePodiumAndTheRestInTheList() throws Exception {
        // Only create() runs, and the ranking request it makes is enough for the podium to fill.
        StudentRankingActivity ranking = Robolectric.buildActivity(StudentRankingActivity.class).create().get();
        TextView first = ranking.findViewById(R.id.stuRanking_firstNameTv);
        SignedInTeacher.until(() -> "李明".equals(first.getText().toString()));
        assertEquals("一年级1班", ((TextView) ranking.findViewById(R.id.stuRanking_classTv)).getText().toString());
        assertEquals("86", ((TextView) ranking.findViewById(R.id.stuRanking_firstScoreTv)).getText().toString());
        assertEquals("张华", ((TextView) ranking.findViewById(R.id.stuRanking_secondNameTv)).getText().toString());
        assertEquals("赵丽", ((TextView) ranking.findViewById(R.id.stuRanking_thirdNameTv)).getText().toString());
        // fourth and fifth in the list, ranked from 4
        RecyclerView list = ranking.findViewById(R.id.stuRanking_recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // The RecyclerView is never laid out, so a holder is created against a FrameLayout parent
        // and bound by hand with view type 0.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(ranking), 0);
        adapter.bindViewHolder(row, 1);
        // Position 1 is the fifth student, so sort_tv reads 5: the list starts at rank 4, and the
        // rank is the position plus 4.
        assertEquals("5", ((TextView) row.itemView.findViewById(R.id.sort_tv)).getText().toString());
        assertEquals("孙悦", ((TextView) row.itemView.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("64", ((TextView) row.itemView.findViewById(R.id.score_tv)).getText().toString());
    }

    @Test
    public void aShorterRankingLeavesThePlacesBeyondItEmpty() throws Exception {
        StudentRankingActivity ranking = Robolectric.buildActivity(StudentRankingActivity.class).setup().get();
        TextView first = ranking.findViewById(R.id.stuRanking_firstNameTv);
        SignedInTeacher.until(() -> "李明".equals(first.getText().toString()));
        // The virtue tab sends another request; that ranking has only two students, so third place
        // shows 无 and 0 and the list below is empty.
        ranking.findViewById(R.id.stuRanking_virtueLl).performClick();
        SignedInTeacher.until(() -> "张华".equals(first.getText().toString()));
        assertEquals("李明", ((TextView) ranking.findViewById(R.id.stuRanking_secondNameTv)).getText().toString());
        assertEquals("无", ((TextView) ranking.findViewById(R.id.stuRanking_thirdNameTv)).getText().toString());
        assertEquals("0", ((TextView) ranking.findViewById(R.id.stuRanking_thirdScoreTv)).getText().toString());
        RecyclerView list = ranking.findViewById(R.id.stuRanking_recyclerView);
        assertEquals(0, Math.max(0, list.getAdapter().getItemCount()));
    }

    @Test
    public void olderRankingOpensTheReportOfThePodiumAndOfTheRowsBelowIt() throws Exception {
        StudentSortActivity sort = Robolectric.buildActivity(StudentSortActivity.class).create().get();
        TextView first = sort.findViewById(R.id.first_name);
        SignedInTeacher.until(() -> "李明".equals(first.getText().toString()));
        assertEquals("86", ((TextView) sort.findViewById(R.id.first_score)).getText().toString());
        assertEquals("赵丽", ((TextView) sort.findViewById(R.id.third_name)).getText().toString());
        // Clicking second place opens QualityReportActivity for st2 in class 101.
        sort.findViewById(R.id.second_ll).performClick();
        Intent opened = shadowOf(sort).getNextStartedActivity();
        assertEquals(QualityReportActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("st2", opened.getStringExtra("sid"));
        assertEquals("101", opened.getStringExtra("classId"));
        // the list's first row is the fourth student
        ListView list = sort.findViewById(R.id.student_listView);
        // One row is left below the podium, the fourth student, and a click on position 0 opens
        // st4's report.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("st4", shadowOf(sort).getNextStartedActivity().getStringExtra("sid"));
    }

    @Test
    public void staffListOpensTheReportOfASentStudent() throws Exception {
        // create and resume without start are enough to load the staff list.
        QualityReportStaffActivity staff = Robolectric.buildActivity(QualityReportStaffActivity.class).create().resume().get();
        RecyclerView list = staff.findViewById(R.id.quaRepSta_recyclerView);
        SignedInTeacher.until(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(staff), 0);
        // Row 0 is already sent, so its button reads 查看 and opens st1's report.
        adapter.bindViewHolder(row, 0);
        TextView send = row.itemView.findViewById(R.id.itemQuaRepSta_sendBtn);
        assertEquals("查看", send.getText().toString());
        send.performClick();
        Intent opened = shadowOf(staff).getNextStartedActivity();
        assertEquals(QualityReportActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("st1", opened.getStringExtra("sid"));
        assertEquals("101", opened.getStringExtra("classId"));

        // an unsent report is sent, and its row turns to "查看"
        adapter.bindViewHolder(row, 1);
        // The same holder is rebound to row 1, an unsent report, so the same TextView now reads
        // 发送.
        assertEquals("发送", send.getText().toString());
        send.performClick();
        // The wait reads the activity's own list item until its sendSave becomes "1"; rebinding
        // then turns the button to 查看.
        SignedInTeacher.until(() -> "1".equals(((com.zl.mapschoolteacher.bean.QualityReportStaffBean.DataBean) staffRow(staff, 1)).getSendSave()));
        adapter.bindViewHolder(row, 1);
        assertEquals("查看", send.getText().toString());
    }

    /**
     * Reads the private field mList by reflection; a missing field becomes an AssertionError,
     * while a bad position still throws from get.
     */
    private static Object staffRow(QualityReportStaffActivity staff, int position) {
        try {
            java.lang.reflect.Field f = QualityReportStaffActivity.class.getDeclaredField("mList");
            f.setAccessible(true);
            return ((java.util.List<?>) f.get(staff)).get(position);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void reportShowsTheStudentTheCourseScoresAndTheGrowthChart() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QualityReportActivity.class)
                .putExtra("sid", "st1").putExtra("classId", "101");
        QualityReportActivity report = Robolectric.buildActivity(QualityReportActivity.class, intent).create().get();
        LineChart chart = report.findViewById(R.id.qualityRep_lineChart);
        TextView name = report.findViewById(R.id.qualityRep_stuNameTv);
        TextView parent = report.findViewById(R.id.qualityRep_parentSignTv);
        // The chart data, the student name and the parent's sign arrive separately, so the wait
        // needs all three.
        SignedInTeacher.until(() -> chart.getData() != null && "李明".equals(name.getText().toString())
                && parent.getText().length() > 0);
        assertEquals("2024学年上学期", ((TextView) report.findViewById(R.id.qualityRep_termNameTv)).getText().toString());
        assertEquals("28", ((TextView) report.findViewById(R.id.qualityRep_mdxValTv)).getText().toString());
        assertEquals("班级：一年级1班", ((TextView) report.findViewById(R.id.qualityRep_classNameTv)).getText().toString());
        assertEquals("李爸爸", parent.getText().toString());

        // The first data set holds four monthly points; the x-axis label at index 2 is 十月, and the
        // fourth point's label is 星值24.
        LineDataSet months = chart.getData().getDataSets().get(0);
        assertEquals(4, months.getValues().size());
        assertEquals("十月", chart.getXAxis().label(2));
        assertEquals("星值24", months.label(months.getValues().get(3), 0));

        // course bars: the score truncated, coloured by level
        RecyclerView grades = report.findViewById(R.id.qualityRep_gradeRecyclerView);
        RecyclerView.Adapter adapter = grades.getAdapter();
        assertEquals(2, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(report), 0);
        adapter.bindViewHolder(row, 0);
        MyProgressView bar = row.itemView.findViewById(R.id.qualityRep_Progress);
        // The bar holds 92 while the text shows 92.5: the score is truncated, not rounded, and
        // 0xFF4CC776 is the colour for this level.
        assertEquals(92, bar.getProgress());
        assertEquals(0xFF4CC776, bar.getForegroundColor());
        assertEquals("92.5", ((TextView) row.itemView.findViewById(R.id.qualityRep_cValTv)).getText().toString());
    }

    @Test
    public void headTeacherSavesTheRemarkThenCommitsIt() throws Exception {
        QualityReportActivity report = headTeachersReportOfSt2();
        View save = report.findViewById(R.id.qualityRep_saveBtn);
        TextView sign = report.findViewById(R.id.qualityRep_teacherSignEt);
        SignedInTeacher.until(() -> "王芳".equals(sign.getText().toString()));
        ((TextView) report.findViewById(R.id.qualityRep_teacherCommentsEt)).setText("勤学好问");
        save.performClick();
        // showedToast matches any toast shown since the last reset, not only the latest, so a
        // later toast cannot hide it.
        SignedInTeacher.until(() -> ShadowToast.showedToast("已保存"));
        assertTrue(ShadowToast.showedToast("已保存"));
        // the draft saved, it can still be committed
        View commit = report.findViewById(R.id.qualityRep_commitBtn);
        // After a save the commit button stays enabled, so the draft can still be committed.
        assertTrue(commit.isEnabled());
        ((TextView) report.findViewById(R.id.qualityRep_teacherCommentsEt)).setText("勤学好问");
        // The comment text is set again before the commit, and the 已提交 toast confirms it was
        // committed.
        commit.performClick();
        SignedInTeacher.until(() -> ShadowToast.showedToast("已提交"));
        assertTrue(ShadowToast.showedToast("已提交"));
    }

    /** The quality report of st2, opened by the head teacher of class 101 with the report module on. */
    private static QualityReportActivity headTeachersReportOfSt2() {
        // The report module switch is stored as JSON under moduleControlls, with qualitySum state
        // "1"; commit() writes it at once, before the screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                .putString("moduleControlls", "[{\"name\":\"qualitySum\",\"state\":\"1\"}]").commit();
        // The head-teacher class is the first class DbUtils finds for t1.
        MyApplication.setMasterClass(DbUtils.getClassByTid("t1").get(0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QualityReportActivity.class)
                .putExtra("sid", "st2").putExtra("classId", "101");
        return Robolectric.buildActivity(QualityReportActivity.class, intent).setup().get();
    }

    @Test
    public void aPastTermsReportStaysLockedWhenItsRemarkComesIn() throws Exception {
        QualityReportActivity report = headTeachersReportOfSt2();
        TextView sign = report.findViewById(R.id.qualityRep_teacherSignEt);
        SignedInTeacher.until(() -> "王芳".equals(sign.getText().toString()));
        // The sign is cleared so that the next wait proves a new remark arrived for the past term,
        // instead of matching the old text.
        sign.setText("");
        // change_term opens a popup of terms, and item 0 is the past term.
        report.findViewById(R.id.change_term).performClick();
        // 2023学年下学期, the past term
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        SignedInTeacher.until(() -> "王芳".equals(sign.getText().toString()));
        // For a past term the save and commit buttons are gone and the remark field cannot be
        // edited.
        assertEquals(View.GONE, report.findViewById(R.id.qualityRep_saveBtn).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.qualityRep_commitBtn).getVisibility());
        assertFalse(report.findViewById(R.id.qualityRep_teacherCommentsEt).isEnabled());
    }

    @Test
    public void progressIsHeldWithinZeroToAHundred() {
        // setProgress clamps its value: 130 is held at 100 and -5 at 0.
        MyProgressView bar = new MyProgressView(RuntimeEnvironment.getApplication());
        bar.setProgress(130);
        assertEquals(100, bar.getProgress());
        bar.setProgress(-5);
        assertEquals(0, bar.getProgress());
    }
}
