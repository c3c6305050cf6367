/*
 * Drives the report screens under Robolectric after the inherited login(), checking what each
 * screen shows and which screen a tap starts, with which extras. Helpers build an activity from an
 * Intent whose extras come as key/value pairs, and can recreate it to cover saved state. Other
 * helpers read views back: the flattened TextView texts, the ListView of the ListFragment in
 * R.id.list_container, and the resource a row's state icon came from. Lists and reports fill in
 * after the screen starts, so each test polls the view through waitFor before it asserts. Started
 * screens are read from the activity's shadow, one started Intent per read.
 */
package com.lanrelor.rubik.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.report.zjsrm.ReportAssayListActivity;
import com.lanrelor.rubik.report.zjsrm.ReportBiochemicalActivity;
import com.lanrelor.rubik.report.zjsrm.ReportExaminationActivity;
import com.lanrelor.rubik.report.zjsrm.ReportExaminationListActivity;
import com.lanrelor.rubik.report.zjsrm.ReportGeneralAssayActivity;
import com.lanrelor.rubik.report.zjsrm.ReportMicroAssayActivity;
import com.lanrelor.rubik.report.zjsrm.ReportPhysicalAssayActivity;
import com.lanrelor.rubik.report.zjsrm.ReportPhysicalExaminationActivity;
import com.lanrelor.rubik.report.zjsrm.ReportSearchActivity;
import com.lanrelor.rubik.report.zjsrm.task.AssayListTask;
import com.lanrelor.rubik.report_zjsrm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.AppTest;

/**
 * The report screens against the stand-in server: the seed user's card 100001 has two assays
 * (JY20240305001 physical, JY20240306002 microbe) and two examinations; card 200001 has none.
 */
public class ReportTest extends AppTest {

    /**
     * setup() runs create, start, postCreate, resume and visible, so the views exist before the
     * test reads them.
     */
    private <A extends Activity> A start(Class<A> type, String... extras) {
        return Robolectric.buildActivity(type, intent(extras)).setup().get();
    }

    /**
     * The screen started, then recreated from its saved state as after a rotation.
     */
    private <A extends Activity> A recreated(Class<A> type, String... extras) {
        // recreate() destroys the activity and rebuilds it from its saved Bundle. get() then
        // returns the new instance, not the one setup() made.
        return Robolectric.buildActivity(type, intent(extras)).setup().recreate().get();
    }

    /**
     * Extras alternate key and value, so ("patientCode", "100001") puts patientCode=100001.
     * Callers pass an even count: with an odd count, extras[i + 1] runs past the array. No extras
     * gives an empty Intent.
     */
    private static Intent intent(String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /**
     * The texts of the TextViews under a view, in layout order.
     */
    private static List<String> texts(View view) {
        // Walks depth-first in child index order, so a row laid out as name then number yields
        // [name, number]. Views that are neither TextView nor ViewGroup, such as ImageView, add
        // nothing. Buttons and EditTexts are TextViews, so their texts are included.
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Casts without a check, so the id must name a TextView in the activity's current layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The support ListFragment's getListView() needs the fragment's view, so call this only after
     * setup().
     */
    private static ListView list(FragmentActivity activity) {
        return ((ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.list_container)).getListView();
    }

    private static Intent click(Activity activity, ListView list, int position) {
        // getView builds a fresh row because convertView is null, and the position is passed as
        // the id too. Whatever the item listener starts is then taken from the shadow's queue,
        // which gives null if nothing started.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int icon(View row) {
        // Gives 0 when the row shows no drawable, otherwise the drawable resource id the shadow
        // recorded, so rows compare directly with R.drawable constants.
        ImageView state = row.findViewById(R.id.item_state);
        return state.getDrawable() == null ? 0 : shadowOf(state.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void chooseCardAndKind() throws Exception {
        login();
        ReportSearchActivity activity = start(ReportSearchActivity.class);
        ListView cards = activity.findViewById(R.id.report_card_list);
        // Two cards must be listed and the empty-list tip hidden before any tap.
        waitFor(() -> cards.getAdapter() != null);
        assertEquals(2, cards.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.report_card_tip).getVisibility());
        assertEquals("[张三, 100001]", texts(cards.getAdapter().getView(0, null, cards)).toString());

        // The click passes a null view, so only the position and id reach the listener. With the
        // default kind, the first card leads to the assay list with its number and name.
        cards.performItemClick(null, 0, 0);
        Intent assays = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportAssayListActivity.class.getName(), assays.getComponent().getClassName());
        assertEquals("100001", assays.getStringExtra("patientCode"));
        assertEquals("张三", assays.getStringExtra("patientName"));

        ((RadioButton) activity.findViewById(R.id.report_type_exam)).setChecked(true);
        // The examination radio button was checked just before, so the same kind of tap on the
        // second card now starts the examination list.
        cards.performItemClick(null, 1, 1);
        Intent exams = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportExaminationListActivity.class.getName(), exams.getComponent().getClassName());
        assertEquals("200001", exams.getStringExtra("patientCode"));
    }

    @Test
    public void searchWithoutLoginOpensLogin() throws Exception {
        // Without login() the search screen starts the login screen at once with the int extra
        // from=1, and it never fills the card list, so the adapter stays null.
        ReportSearchActivity activity = start(ReportSearchActivity.class);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppConfig.ACTIVITY_LOGIN, login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("from", 0));
        assertNull(((ListView) activity.findViewById(R.id.report_card_list)).getAdapter());
    }

    @Test
    public void assayListOpensItsKindOfReport() throws Exception {
        login();
        ReportAssayListActivity activity = start(ReportAssayListActivity.class,
                "patientCode", "100001", "patientName", "张三");
        // The adapter can exist before results arrive, so the wait needs a non-null adapter and at
        // least one row.
        waitFor(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getCount() > 0);
        ListView list = list(activity);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("[血常规, 2024-03-05 09:30]", texts(list.getAdapter().getView(0, null, list)).toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_tip).getVisibility());
        assertEquals("张三", text(activity, R.id.name));

        // Row 0, the physical assay, opens the physical-assay screen, and row 1 opens the
        // biochemical screen. In both, the report number travels in the patientCode extra.
        Intent physical = click(activity, list, 0);
        assertEquals(ReportPhysicalAssayActivity.class.getName(), physical.getComponent().getClassName());
        assertEquals("JY20240305001", physical.getStringExtra("patientCode"));
        Intent biochemical = click(activity, list, 1);
        assertEquals(ReportBiochemicalActivity.class.getName(), biochemical.getComponent().getClassName());
        assertEquals("JY20240306002", biochemical.getStringExtra("patientCode"));

        // The two assays are the only page: before it there may be more, after it none.
        AssayListTask pages = new AssayListTask(activity, activity.getSupportFragmentManager().findFragmentById(R.id.list_container));
        assertTrue(pages.hasMore());
        // setParams takes the card number first, then the name, the same values the screen was
        // opened with.
        pages.setParams("100001", "张三");
        pages.requestIndex();
        waitFor(() -> !pages.hasMore());
    }

    @Test
    public void reportScreensKeepTheirCardOrReportWhenRecreated() throws Exception {
        login();
        // Every screen here is recreated before it is checked, so what it shows comes from its
        // Intent or saved state, not from the discarded first instance.
        ReportAssayListActivity assays = recreated(ReportAssayListActivity.class, "patientCode", "100001", "patientName", "张三");
        waitFor(() -> list(assays).getAdapter() != null && list(assays).getAdapter().getCount() == 2);
        ReportExaminationListActivity exams = recreated(ReportExaminationListActivity.class, "patientCode", "100001", "patientName", "张三");
        waitFor(() -> list(exams).getAdapter() != null && list(exams).getAdapter().getCount() == 2);
        // A tapped row of the examination list forwards the card number in the patientName extra.
        assertEquals("100001", click(exams, list(exams), 0).getStringExtra("patientName"));

        // The examination report takes the report number in patientCode and the card number in
        // patientName, and shows the card number in R.id.patient_code.
        ReportPhysicalExaminationActivity exam = recreated(ReportPhysicalExaminationActivity.class,
                "patientCode", "JC20240310002", "patientName", "100001");
        waitFor(() -> text(exam, R.id.report_code).length() > 0);
        assertEquals("100001", text(exam, R.id.patient_code));
        ReportBiochemicalActivity biochemical = recreated(ReportBiochemicalActivity.class, "patientCode", "JY20240306002");
        ReportPhysicalAssayActivity physical = recreated(ReportPhysicalAssayActivity.class, "patientCode", "JY20240305001");
        // The microbe screen is opened with the same report number as the biochemical screen.
        ReportMicroAssayActivity micro = recreated(ReportMicroAssayActivity.class, "patientCode", "JY20240306002");
        // Each report counts as loaded once its item container has any child.
        for (Activity report : List.of(biochemical, physical, micro)) {
            waitFor(() -> ((ViewGroup) report.findViewById(R.id.report_report_jy_list_item)).getChildCount() > 0);
        }
    }

    @Test
    public void cardWithoutReportsShowsNoResult() throws Exception {
        login();
        ReportAssayListActivity activity = start(ReportAssayListActivity.class,
                "patientCode", "200001", "patientName", "张三");
        // The empty-state text is looked for among all TextViews under the list container,
        // wherever the fragment puts it. With no rows, the top tip is hidden.
        waitFor(() -> texts(activity.findViewById(R.id.list_container)).contains("没有找到相关结果"));
        assertEquals(0, list(activity).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.top_tip).getVisibility());
    }

    @Test
    public void anotherPatientsCardIsRefused() throws Exception {
        login();
        ReportExaminationListActivity activity = start(ReportExaminationListActivity.class,
                "patientCode", "100002", "patientName", "李四");
        // Card 100002 is not among the user's cards, so the screen answers with a toast. The
        // adapter exists but stays empty.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择您已绑定的诊疗卡", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(activity).getAdapter().getCount());
    }

    @Test
    public void physicalAssayShowsStateIconsAndDecodedRanges() throws Exception {
        login();
        ReportPhysicalAssayActivity activity = start(ReportPhysicalAssayActivity.class,
                "patientCode", "JY20240305001", "patientName", "陈红");
        ViewGroup items = activity.findViewById(R.id.report_report_jy_list_item);
        waitFor(() -> items.getChildCount() > 0);
        assertTrue(texts(activity.findViewById(R.id.report_report_jy_info)).containsAll(
                List.of("检验单号", "JY20240305001", "病人姓名", "张三", "检验项目", "血常规", "样本类型", "全血")));
        // The sensitivity hints view stays hidden on this screen.
        assertEquals(View.GONE, activity.findViewById(R.id.sensitivity_hints).getVisibility());
        // qualitativeresult h, 低, z, 阴, 阳
        int[] icons = {R.drawable.ico_report_height, R.drawable.ico_report_lower, 0,
                R.drawable.ico_report_negative, R.drawable.ico_report_positive};
        // There is one expected icon per result row, in row order. A 0 marks a row with no
        // drawable, here the third.
        assertEquals(icons.length, items.getChildCount());
        for (int i = 0; i < icons.length; i++) {
            assertEquals("row " + i, icons[i], icon(items.getChildAt(i)));
        }
        // A row flattens to name, range label with a line break, value, then unit. For the fifth
        // row only R.id.item_range is read.
        assertEquals("[C反应蛋白, 参考范围：\n<10, 3.1, 单位：mg/L]", texts(items.getChildAt(2)).toString());
        assertEquals("参考范围：\n>20为阳性", ((TextView) items.getChildAt(4).findViewById(R.id.item_range)).getText().toString());
    }

    @Test
    public void biochemicalAssayShowsGroupsWithSensitivityWords() throws Exception {
        login();
        ReportBiochemicalActivity activity = start(ReportBiochemicalActivity.class, "patientCode", "JY20240306002");
        ViewGroup groups = activity.findViewById(R.id.report_report_jy_list_item);
        waitFor(() -> groups.getChildCount() > 0);
        assertTrue(texts(activity.findViewById(R.id.report_report_jy_info)).containsAll(
                List.of("检验单号", "JY20240306002", "检验项目", "尿培养+药敏")));
        // The flattened groups give the organism name first. Then, for each antibiotic, come its
        // name, its MIC text with the spacing the screen keeps, and its sensitivity word.
        assertEquals("[大肠埃希菌, 氨苄西林, MIC   >16, 耐药, 头孢他啶,   <=   1, 敏感, 左氧氟沙星, MIC   4, 中敏]",
                texts(groups).toString());
    }

    @Test
    public void wrongKindOfAssayIsRefused() throws Exception {
        login();
        ReportPhysicalAssayActivity activity = start(ReportPhysicalAssayActivity.class,
                "patientCode", "JY20240306002", "patientName", "陈红");
        // A microbe report number sent to the physical-assay screen is refused with a toast, and
        // no rows are added.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该报告不是常规检验报告", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.report_report_jy_list_item)).getChildCount());
    }

    @Test
    public void examinationListOpensTheReport() throws Exception {
        login();
        ReportExaminationListActivity activity = start(ReportExaminationListActivity.class,
                "patientCode", "100001", "patientName", "张三");
        waitFor(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getCount() > 0);
        ListView list = list(activity);
        // Row 1 is read because it is the row opened below.
        assertEquals("[腹部彩超, 2024-03-10 08:45]", texts(list.getAdapter().getView(1, null, list)).toString());
        assertEquals("张三", text(activity, R.id.name));
        Intent intent = click(activity, list, 1);
        assertEquals(ReportPhysicalExaminationActivity.class.getName(), intent.getComponent().getClassName());

        // The Intent the tap produced is fed to a new activity, so the report screen runs with
        // exactly the extras the list sent.
        ReportPhysicalExaminationActivity report = Robolectric.buildActivity(
                ReportPhysicalExaminationActivity.class, intent).setup().get();
        waitFor(() -> text(report, R.id.report_code).length() > 0);
        // Every field of the report comes back in one list, in layout order.
        assertEquals("[张三, 100001, JC20240310002, 腹部彩超, 肝胆胰脾, 2024-03-10 08:45, 孙丽, 肝脏大小正常，回声稍增强。, 轻度脂肪肝。]",
                texts(report.findViewById(R.id.exam_content_view)).toString());
    }

    @Test
    public void olderReportScreensShowTheirReports() throws Exception {
        login();
        // This examination screen takes its report number in check_id, and the general assay below
        // takes it in inspection_id. Both also get the card number in patientCode.
        ReportExaminationActivity exam = start(ReportExaminationActivity.class,
                "check_id", "JC20240302001", "patientCode", "100001");
        waitFor(() -> text(exam, R.id.report_code).length() > 0);
        assertEquals("[张三, 100001, JC20240302001, 胸部CT平扫, 胸部, 2024-03-02 10:20, 刘伟, 双肺纹理清晰，未见明显实质性病变。, 胸部CT平扫未见明显异常。]",
                texts(exam.findViewById(R.id.exam_content_view)).toString());

        ReportGeneralAssayActivity general = start(ReportGeneralAssayActivity.class,
                "inspection_id", "JY20240305001", "patientCode", "100001");
        ViewGroup rows = general.findViewById(R.id.report_report_jy_list_item);
        waitFor(() -> rows.getChildCount() > 0);
        // The general assay shows the same five rows as the physical assay of this report, the
        // first with the high icon.
        assertEquals(5, rows.getChildCount());
        assertEquals(R.drawable.ico_report_height, icon(rows.getChildAt(0)));
        assertTrue(texts(general.findViewById(R.id.report_report_jy_info)).containsAll(List.of("病人编号", "100001")));

        // The micro screen needs only the report number, passed in patientCode.
        ReportMicroAssayActivity micro = start(ReportMicroAssayActivity.class, "patientCode", "JY20240306002");
        ViewGroup groups = micro.findViewById(R.id.report_report_jy_list_item);
        waitFor(() -> groups.getChildCount() > 0);
        assertEquals("大肠埃希菌", texts(groups).get(0));
        assertTrue(texts(micro.findViewById(R.id.report_report_jy_info)).containsAll(List.of("检验单号", "JY20240306002")));
    }
}
