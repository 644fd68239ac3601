/*
 * A newly registered user opens real-name verification from the Mine grid, fills in name, ID and
 * card, and submits. After a resume the app holds the card as bound. Reopening the form then shows
 * masked values with submit hidden, while the server state keeps the full card number.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.BaseApplication;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new user verifies the real name and binds a card from Mine "实名认证". */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    private static CertificationActivity openCertification() throws Exception {
        ((GridView) CashInTest.mineFragment().getView().findViewById(R.id.mine_gridview)).performItemClick(null, 4, 4);
        return (CertificationActivity) AppDriver.follow(CashInTest.main.get());
    }

    private static String text(CertificationActivity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void newUserBindsACardAndTheFormThenShowsIt() throws Exception {
        AppDriver.register("13800000001");
        CashInTest.mine("13800000001");
        CertificationActivity form = openCertification();
        // The fields are typed only after both of the screen's loading dialogs have opened and
        // closed.
        AppDriver.waitUntil(() -> CashInTest.settled(form, 2));
        ((EditText) form.findViewById(R.id.realname_edittext)).setText("李四");
        ((EditText) form.findViewById(R.id.certno_edittext)).setText("110101199003074477");
        ((EditText) form.findViewById(R.id.bankcardno_edittext)).setText("6222021234567890123");
        form.findViewById(R.id.commit_imageview).performClick();
        AppDriver.waitUntil(form::isFinishing);
        assertEquals("实名认证成功", AppDriver.toast());

        CashInTest.back();
        AppDriver.waitUntil(() -> BaseApplication.instance.getUserInfoEntity().getData().getOperatorDetailView().isBankCardBinding());
        CertificationActivity bound = openCertification();
        // The card keeps its first four and last four digits with the rest starred. The ID is
        // masked the same way, and the name keeps only its first character.
        AppDriver.waitUntil(() -> "6222***********0123".equals(text(bound, R.id.bankcardno_edittext)));
        assertEquals("1101**********4477", text(bound, R.id.certno_edittext));
        assertEquals("李*", text(bound, R.id.realname_edittext));
        assertEquals(View.INVISIBLE, bound.findViewById(R.id.commit_imageview).getVisibility());
        assertTrue(CashInTest.state("13800000001").contains("\"card\": \"6222021234567890123\""));
    }
}
