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
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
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
 * the Upyun stand-in with a fresh upload token, behind a "正在处理..." dialog. Also the community's
 * (dialog.ImageUploader), as the feedback form calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageUploadTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final PrintStream log = ShadowLog.stream;

    @After
    public void restoreLog() {
        ShadowLog.stream = log;
    }

    /** Counts the uploader's "上传失败" lines as it logs them. */
    private static int[] countFailures() {
        int[] failed = new int[1];
        ShadowLog.stream = new PrintStream(OutputStream.nullOutputStream()) {
            @Override
            public void println(String line) {
                if (line.contains("上传失败")) failed[0]++;
            }
        };
        return failed;
    }

    /** Photos gone from the phone: the first failure answers while the others still upload, and they add no answer. */
    @Test
    public void failureWhileOthersUploadAnswersOnce() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File[] lost = {new File(dir.getRoot(), "a.png"), new File(dir.getRoot(), "b.png"), new File(dir.getRoot(), "c.png")};
        int[] failed = countFailures();
        List<Boolean> answers = new ArrayList<>();
        ImageUploader.create().upload(page, lost, null, "正在处理...", (ok, list) -> answers.add(ok));
        Api.waitFor("every photo has failed", () -> failed[0] >= 3);
        assertEquals(List.of(false), answers);

        failed[0] = 0;
        answers.clear();
        com.galtetra.dialog.ImageUploader.newUploader().uploadFilesWithDialog(page, lost, null, "正在上传...", (ok, list) -> answers.add(ok));
        Api.waitFor("every photo has failed", () -> failed[0] >= 3);
        assertEquals(List.of(false), answers);
    }

    /** A photo that cannot be read on the first pass goes again in the retry pass, whose success answers. */
    @Test
    public void retryPassReportsItsSuccess() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File late = new File(dir.getRoot(), "b.png");
        // the photo becomes readable once its first upload has failed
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
        ImageUploader.create().upload(page, new File[] {late}, null, "正在处理...", (ok, list) -> {
            answer[0] = ok;
            answer[1] = list;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();

        Api.waitFor("the upload answers success", () -> Boolean.TRUE.equals(answer[0]));
        List<ImageEntity> images = (List<ImageEntity>) answer[1];
        assertEquals("b.png", images.get(0).getFilename());
        assertTrue(images.get(0).getUrl(), images.get(0).getUrl().endsWith(".png?w=4&h=3"));
        assertFalse(dialog.isShowing());
    }
}
