/*
 * Drives the real-name certificate screens through Robolectric against the test shop server, then
 * checks both what the screens show and the rows the server stored. Each test logs in, seeds
 * certificates through the update endpoint or the form, and opens RealNameActivity or
 * AddRealNameActivity. The test then taps views, answers dialogs and activity results, and polls
 * with waitFor until the background work lands. The certs helper reads the server's Certs table
 * directly, so assertions are made against stored state as well as the UI. The photo helper
 * uploads one image for a card view, and the form needs both card images before it submits.
 */
package com.xj.hpqq.huopinquanqiu.mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.mine.view.AddRealNameActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.RealNameActivity;
import com.xj.hpqq.huopinquanqiu.util.IDCardValidate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertTest extends AppTest {
    /**
     * Accepted by IDCardValidate in idNumberCheck, so it serves as the valid number in every test.
     * The list masks it as its first four and last four characters around ten asterisks.
     */
    static final String ID = "11010519491231002X";

    /**
     * Reads the user's live certificates straight from the server store, in store order. Rows
     * flagged Delstatus are skipped, so a deleted certificate drops out of the count even if its
     * row is kept. CustomerId is compared as a string against the id login returns.
     */
    private List<JsonObject> certs(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : server.store().rows("Certs")) {
            if (c.get("CustomerId").getAsString().equals(userId) && !c.get("Delstatus").getAsBoolean()) {
                out.add(c);
            }
        }
        return out;
    }

    @Test
    public void m18_certificates() throws Exception {
        // Both certificates are posted through the server endpoint before the screen opens, so the
        // first load should already list two rows.
        String me = login("13555220019");
        for (String name : new String[]{"张三", "李四"}) {
            call("http://www.shop.example/wap/customer/cert/update", new JSONObject().put("Cert", new JSONObject()
                    .put("Name", name).put("CardId", ID).put("Pic1", "/UpLoad/dpp/1.jpg").put("Pic2", "/UpLoad/dpp/2.jpg")));
        }
        RealNameActivity screen = MineTab.open(R.id.ll_tools_name, RealNameActivity.class);
        ListView list = screen.findViewById(R.id.lv_list);
        waitFor(() -> MineTab.rows(list) == 2);
        // The 18-character number is shown masked: 4 characters, 10 asterisks, 4 characters.
        assertTrue(screenShows(screen, "1101**********002X"));

        // getView with a null convertView builds a fresh row bound to position 1, the second
        // certificate. Clicking its checkbox runs the listener the adapter attached, even though
        // that view is not on screen.
        list.getAdapter().getView(1, null, list).findViewById(R.id.cb_default).performClick();
        waitFor(() -> "修改成功！".equals(lastToast()));
        // Setting one default must clear the other, so both rows are checked in the store.
        assertTrue(server.store().find("Certs", "Name", "李四").get("IsDefault").getAsBoolean());
        assertFalse(server.store().find("Certs", "Name", "张三").get("IsDefault").getAsBoolean());

        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定要删除这条信息吗？", shadowOf(confirm).getMessage().toString());
        // Deletion runs only after the confirm dialog's positive button, so its message is checked
        // first.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "删除成功！".equals(lastToast()) && MineTab.rows(list) == 1);
        // The list and the store must agree that exactly one certificate is left.
        assertEquals(1, certs(me).size());
    }

    /** Picks a photo from the gallery for the ID card view and waits until it's uploaded. */
    private void photo(AddRealNameActivity screen, int card) throws Exception {
        // The count is taken before the tap so the wait below can tell when this upload, and only
        // this one, has been stored.
        int uploads = server.store().rows("Images").size();
        screen.findViewById(card).performClick();
        // Tapping the card opens a chooser dialog, and its tv_photo entry launches the gallery
        // pick that is checked next.
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File jpg = File.createTempFile("card", ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            // Small placeholder image contents; the wait below only checks that an Images row
            // appears.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        // Feeds the pick result back as if the gallery returned this file's Uri, which starts the
        // upload.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        // Both conditions are needed: the row proves the upload reached the server, and the hidden
        // loading bar proves the screen finished handling it.
        waitFor(() -> server.store().rows("Images").size() == uploads + 1
                && screen.findViewById(R.id.pb_base_loading).getVisibility() == View.GONE);
    }

    @Test
    public void m19_addOrEditCertificate() throws Exception {
        String me = login("13555220020");
        // The gallery pick in photo reads external storage, so the permission is granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        call("http://www.shop.example/wap/customer/cert/update", new JSONObject().put("Cert", new JSONObject()
                .put("Name", "王五").put("CardId", ID).put("Pic1", "/UpLoad/dpp/1.jpg").put("Pic2", "/UpLoad/dpp/2.jpg")));
        RealNameActivity list = MineTab.open(R.id.ll_tools_name, RealNameActivity.class);
        ListView lv = list.findViewById(R.id.lv_list);
        waitFor(() -> MineTab.rows(lv) == 1);

        // Edit: the form comes filled.
        clickItem(lv, 0);
        // The edit form is started with the exact intent the list launched, so it receives the
        // selected certificate.
        AddRealNameActivity edit = start(AddRealNameActivity.class, nextStarted(list));
        assertEquals(ID, ((EditText) edit.findViewById(R.id.et_number)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("王五一");
        edit.findViewById(R.id.tv_yes).performClick();
        waitFor(edit::isFinishing);
        // Editing must update the existing certificate in place, not add a second one.
        assertEquals(1, certs(me).size());
        assertEquals("王五一", certs(me).get(0).get("Name").getAsString());

        // Add: both photos are needed, then a valid ID number.
        list.findViewById(R.id.tv_add_real_name).performClick();
        AddRealNameActivity form = start(AddRealNameActivity.class, nextStarted(list));
        ((EditText) form.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) form.findViewById(R.id.et_number)).setText(ID);
        // The number is valid here but no photos are attached, so the incomplete-form toast is
        // expected.
        form.findViewById(R.id.tv_yes).performClick();
        assertEquals("请完善信息！", lastToast());

        photo(form, R.id.iv_card1);
        photo(form, R.id.iv_card2);
        ((EditText) form.findViewById(R.id.et_number)).setText("110105194912310021");
        form.findViewById(R.id.tv_yes).performClick();
        assertEquals("请输入正确的身份证号码！", lastToast());

        ((EditText) form.findViewById(R.id.et_number)).setText(ID);
        form.findViewById(R.id.tv_yes).performClick();
        waitFor(form::isFinishing);
        assertEquals("提交成功！", lastToast());
        // Index 1 is the certificate added after the edited one, following store order in certs.
        JsonObject cert = certs(me).get(1);
        assertEquals("赵六", cert.get("Name").getAsString());
        List<JsonObject> uploads = server.store().rows("Images");
        // iv_card1 was uploaded before iv_card2, so Pic1 must be the second-to-last Images row and
        // Pic2 the last.
        assertEquals(uploads.get(uploads.size() - 2).get("Path").getAsString(), cert.get("Pic1").getAsString());
        assertEquals(uploads.get(uploads.size() - 1).get("Path").getAsString(), cert.get("Pic2").getAsString());
    }

    @Test
    public void cancelledCameraOrFailedUploadUploadsNothing() throws Exception {
        login("13555220021");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // A null intent opens the form in add mode with no certificate loaded.
        AddRealNameActivity form = start(AddRealNameActivity.class, null);
        int uploads = server.store().rows("Images").size();
        form.findViewById(R.id.iv_card1).performClick();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A cancelled camera result has no data, and the screen must not start an upload for it.
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        // No condition is available to wait on for a non-event, so the test sleeps briefly and
        // then runs the main looper's queued tasks before asserting.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, form.findViewById(R.id.pb_base_loading).getVisibility());
        assertEquals(uploads, server.store().rows("Images").size());

        // A picked photo that can't be read: the loading animation still ends.
        form.findViewById(R.id.iv_card2).performClick();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg");
        // The Uri points at a cache file that is never created, so reading it fails.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(missing)));
        // The loading bar shows as soon as the result is handled, which proves the later GONE
        // comes from the failure path and not from an upload that never started.
        assertEquals(View.VISIBLE, form.findViewById(R.id.pb_base_loading).getVisibility());
        waitFor(() -> form.findViewById(R.id.pb_base_loading).getVisibility() == View.GONE);
        assertEquals(uploads, server.store().rows("Images").size());
    }

    @Test
    public void idNumberCheck() {
        // validate_effective should return its argument for an accepted number. The rejected cases
        // only assert that the result differs from the input.
        assertEquals(ID, IDCardValidate.validate_effective(ID));
        assertEquals("11010519491231002x", IDCardValidate.validate_effective("11010519491231002x"));
        assertEquals("110105491231002", IDCardValidate.validate_effective("110105491231002"));
        assertNotEquals("110105194912310021", IDCardValidate.validate_effective("110105194912310021"));
        assertNotEquals("110105194902300021", IDCardValidate.validate_effective("110105194902300021"));
        assertNotEquals("11010519491231002", IDCardValidate.validate_effective("11010519491231002"));
        assertNotEquals("1101051949123100AX", IDCardValidate.validate_effective("1101051949123100AX"));
    }

    @Test
    public void certificateListWithoutSessionOrAnswer() throws Exception {
        // No login happened, so the screen should close itself and send the user to LoginActivity.
        RealNameActivity loggedOut = start(RealNameActivity.class, null);
        waitFor(loggedOut::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(loggedOut).getComponent().getClassName());

        int port;
        // Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
        // there, so requests to it fail.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        String server = System.getProperty("davinci.server");
        // Points the app's server address at the dead port, and the finally block restores it for
        // the tests that follow.
        System.setProperty("davinci.server", "http://127.0.0.1:" + port);
        try {
            RealNameActivity noAnswer = start(RealNameActivity.class, null);
            waitFor(noAnswer::isFinishing);
            // With no answer the screen still finishes, but it must not redirect to login.
            assertNull(nextStarted(noAnswer));
        } finally {
            System.setProperty("davinci.server", server);
        }
    }
}
