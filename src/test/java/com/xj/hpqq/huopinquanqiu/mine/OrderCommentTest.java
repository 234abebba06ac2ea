/*
 * Exercises the order review screen, opened from a completed order's 评价商品 button: star ratings,
 * the review text, photos from the camera or the gallery, their uploads and the submit. A camera
 * photo is made by writing a PNG into the file the screen exposes as imageUri and then delivering
 * the camera's result, so the screen reads the picture back from disk and uploads it. Tests wait
 * on the screen's private imageArray until uploads settle, then compare the bytes the server
 * stored with the bytes written. Reviews are read back through the product's reviews endpoint,
 * newest last. One test recreates the screen between the camera's start and its result.
 */
package com.xj.hpqq.huopinquanqiu.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.mine.view.MineOrderActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OrderCommentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import static com.xj.hpqq.huopinquanqiu.mine.OrderScreens.list;
import static com.xj.hpqq.huopinquanqiu.mine.OrderScreens.myOrders;
import static com.xj.hpqq.huopinquanqiu.mine.OrderScreens.tapButton;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderCommentTest extends AppTest {

    /** The review screen of the user's completed order of the product, opened from 已完成 by 评价商品. */
    private OrderCommentActivity review(String phone, int productId) throws Exception {
        // The order is placed in state 5, which the 已完成 tab at position 5 lists.
        PlacedOrders.place(server, login(phone), productId, 5);
        MineOrderActivity orders = myOrders(5);
        ListView list = list(orders);
        waitFor(() -> PlacedOrders.rows(list) == 1);
        tapButton(list, 0, R.id.tv_button2);
        // The review screen is started for a result, with request code 999, so the list can react
        // when it closes.
        ShadowActivity.IntentForResult started = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(OrderCommentActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(999, started.requestCode);
        OrderCommentActivity screen = start(OrderCommentActivity.class, started.intent);
        // The product name arrives with the order's detail; while the text is empty, the detail
        // has not loaded.
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_pro_name)).getText().length() > 0);
        return screen;
    }

    /** Taps the add-photo button and 拍照; returns the camera's request. */
    private static ShadowActivity.IntentForResult openCamera(OrderCommentActivity screen) {
        // Granted before the tap, so the screen goes straight to the camera instead of asking for
        // the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.findViewById(R.id.iv_image_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        return camera;
    }

    /** Writes a size × size picture into the file, as the camera does; returns its bytes. */
    private static byte[] picture(String path, int size) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image is all black, so the picture's bytes depend only on its size,
        // and the 8-pixel and 9-pixel photos differ.
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", png);
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The file must exist before the result is delivered; the same bytes are returned so
            // they can be compared with what the server stored.
            out.write(png.toByteArray());
        }
        return png.toByteArray();
    }

    /** Takes a size × size photo with the camera; returns its bytes. */
    private static byte[] photo(OrderCommentActivity screen, int size) throws Exception {
        ShadowActivity.IntentForResult camera = openCamera(screen);
        byte[] picture = picture(screen.imageUri.getPath(), size);
        // The result carries no data, so the screen has to find the picture in its own file.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        return picture;
    }

    /** Waits until every photo shown is uploaded. */
    private static void uploaded(OrderCommentActivity screen, int photos) {
        // imageArray is private, so reflection fetches it once and the wait then polls that list.
        List<?> images = ReflectionHelpers.getField(screen, "imageArray");
        // The wait ends when the list holds one entry per photo and none of them is null.
        waitFor(() -> images.size() == photos && !images.contains(null));
    }

    /** The product's newest review, as its reviews list shows it. */
    private static JSONObject lastReview(int productId) throws Exception {
        // call posts the JSON body to the reviews endpoint and returns the raw answer.
        JSONArray reviews = new JSONObject(call("http://www.shop.example/wap/comments",
                new JSONObject().put("ProductId", productId))).getJSONArray("Results");
        // The newest review is taken as the last entry in Results; an empty array throws.
        return reviews.getJSONObject(reviews.length() - 1);
    }

    /** The bytes the server stored for the uploaded image at the path. */
    private byte[] uploadedImage(String path) {
        JsonObject stored = server.store().find("Images", "Path", path);
        // Stored images keep their content base64-encoded under Data.
        return Base64.getDecoder().decode(stored.get("Data").getAsString());
    }

    private static void stars(OrderCommentActivity screen, int product, int service, int express) {
        ((RatingBar) screen.findViewById(R.id.rb_star1)).setRating(product);
        ((RatingBar) screen.findViewById(R.id.rb_star2)).setRating(service);
        ((RatingBar) screen.findViewById(R.id.rb_star3)).setRating(express);
    }

    @Test
    public void m11_reviewOrderWithStarsTextAndPhoto() throws Exception {
        OrderCommentActivity screen = review("13800100015", 108);
        assertEquals("黑巧克力礼盒", ((TextView) screen.findViewById(R.id.tv_pro_name)).getText().toString());
        // Product 5, service 4, express 3; the product's stars are the ones the stored review
        // reports as DPStar.
        stars(screen, 5, 4, 3);
        ((EditText) screen.findViewById(R.id.et_comment)).setText("包装很好，味道不错");

        // The camera writes its picture into the file the screen gave it.
        byte[] picture = photo(screen, 8);
        // The photo's view appears as soon as the result arrives, before its upload ends.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.ll_add_photo)).getChildCount());
        // A submit before the photo's upload answers waits for it.
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals("图片上传中，请稍候", lastToast());
        assertFalse(screen.isFinishing());
        uploaded(screen, 1);

        // With the upload done, the same submit goes through and closes the screen.
        screen.findViewById(R.id.tv_commit).performClick();
        waitFor(screen::isFinishing);
        assertEquals("评价成功！", lastToast());

        // The review shows on the product's reviews, with the uploaded photo.
        JSONObject mine = lastReview(108);
        assertEquals("包装很好，味道不错", mine.getString("DPContent"));
        assertEquals(5, mine.getInt("DPStar"));
        // The review's first image path leads to exactly the bytes the camera wrote.
        assertArrayEquals(picture, uploadedImage(mine.getJSONArray("ImgUrls").getString(0)));
    }

    @Test
    public void missingStarsOrTextAsksToComplete() throws Exception {
        OrderCommentActivity screen = review("13800100016", 106);
        ((EditText) screen.findViewById(R.id.et_comment)).setText("不错");
        // A zero service rating counts as incomplete even when there is text.
        stars(screen, 5, 0, 5);
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals("请完善信息", lastToast());
        stars(screen, 5, 5, 5);
        ((EditText) screen.findViewById(R.id.et_comment)).setText("  ");
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals("请完善信息", lastToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void cancelledCameraAddsNoPhoto() throws Exception {
        OrderCommentActivity screen = review("13800100017", 105);
        // Counted first, so any upload from the cancelled camera would raise the count.
        int images = server.store().rows("Images").size();
        ShadowActivity.IntentForResult camera = openCamera(screen);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.ll_add_photo)).getChildCount());
        // The tv_tis hint stays visible while no photo has been added.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_tis).getVisibility());
        assertEquals(images, server.store().rows("Images").size());
    }

    @Test
    public void aFailedUploadDropsItsPhotoAndADeletedPhotoIsNotSent() throws Exception {
        OrderCommentActivity screen = review("13800100018", 107);
        stars(screen, 4, 4, 4);
        ((EditText) screen.findViewById(R.id.et_comment)).setText("还行");
        ViewGroup photos = screen.findViewById(R.id.ll_add_photo);

        // A picked picture that can't be read fails to upload, and its photo is dropped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(R.id.iv_image_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///gone.jpg")));
        // The camera photo is added after the failed pick, so one photo view remains and one
        // upload completes.
        photo(screen, 8);
        waitFor(() -> photos.getChildCount() == 1);
        assertEquals("上传失败，请重试！", lastToast());
        uploaded(screen, 1);

        // Of two uploaded photos, the deleted one is not sent.
        byte[] kept = photo(screen, 9);
        uploaded(screen, 2);
        // Child 0 is the earlier, 8-pixel photo.
        photos.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        screen.findViewById(R.id.tv_commit).performClick();
        waitFor(screen::isFinishing);
        JSONArray sent = lastReview(107).getJSONArray("ImgUrls");
        assertEquals(1, sent.length());
        // The only path sent leads to the 9-pixel picture.
        assertArrayEquals(kept, uploadedImage(sent.getString(0)));
    }

    @Test
    public void submitWithoutTheOrdersDetailShowsTheError() throws Exception {
        login("13800100019");
        // An order number with no order behind it leaves the screen without its detail, so the
        // submit stops with the error.
        OrderCommentActivity screen = start(OrderCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderCommentActivity.class).putExtra("OrderNo", "0"));
        stars(screen, 5, 5, 5);
        ((EditText) screen.findViewById(R.id.et_comment)).setText("不错");
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals("获取数据失败", lastToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void cameraPhotoReachesARecreatedScreen() throws Exception {
        // Only the intent is kept from the screen that review built; a second instance is built
        // from it and driven through its own lifecycle.
        Intent intent = review("13800100020", 104).getIntent();
        ActivityController<OrderCommentActivity> controller = Robolectric.buildActivity(OrderCommentActivity.class, intent).setup();
        try {
            ShadowActivity.IntentForResult camera = openCamera(controller.get());
            // The picture is written before recreation, into the path the first instance chose.
            picture(controller.get().imageUri.getPath(), 8);
            controller.recreate();
            // The result is delivered by hand to the new instance with the camera's request code,
            // and that instance must still know the file path to show and upload the photo.
            controller.get().onActivityResult(camera.requestCode, Activity.RESULT_OK, null);
            assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.ll_add_photo)).getChildCount());
            uploaded(controller.get(), 1);
        } finally {
            // Tears the controller's instance down even when an assertion fails.
            controller.pause().stop().destroy();
        }
    }
}
