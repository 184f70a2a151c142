package com.galtetra.daddylabbaselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.galtetra.daddylabbaselibrary.entity.ImageEntity;
import com.galtetra.daddylabbaselibrary.utils.ImageUploader;
import com.galtetra.host.Api;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The base library's photo upload, as the after-sale and report forms call it: each photo goes to
 * the Upyun stand-in with a fresh upload token, behind a "正在处理..." dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageUploadTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** A photo that cannot be read on the first pass goes again in the retry pass, whose success answers. */
    @Test
    public void retryPassReportsItsSuccess() throws IOException {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File shown = dir.newFile("a.png");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", shown);
        File late = new File(dir.getRoot(), "b.png");
        // the second photo becomes readable once its first upload has failed
        PrintStream log = ShadowLog.stream;
        ShadowLog.stream = new PrintStream(OutputStream.nullOutputStream()) {
            @Override
            public void println(String line) {
                try {
                    if (line.contains("上传失败")) ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", late);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        Object[] answer = new Object[2];
        ImageUploader.create().upload(page, new File[] {shown, late}, null, "正在处理...", (ok, list) -> {
            answer[0] = ok;
            answer[1] = list;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();

        Api.waitFor("the upload answers success", () -> Boolean.TRUE.equals(answer[0]));
        List<ImageEntity> images = (List<ImageEntity>) answer[1];
        assertEquals("b.png", images.get(1).getFilename());
        assertTrue(images.get(1).getUrl(), images.get(1).getUrl().endsWith(".png?w=4&h=3"));
        assertFalse(dialog.isShowing());
        ShadowLog.stream = log;
    }
}
