/*
 * Tests that the log packer runs asynchronously and reports its outcome as a StatusEvent on the
 * event bus. The test registers itself as a subscriber, starts a pack with a time tag, and pumps
 * the main looper until a status arrives. With no log files present it expects status 1. After two
 * log files are written into the external log directory it expects status 2 and a zip at that
 * tag's path. The zip must hold both files with their text and must not hold the unwritten second
 * name. Deleting by the same tag must remove the zip and the zip folder.
 */
package com.lanvalix.core;

import android.os.Looper;

import com.lanvalix.data.event.EventBus;
import com.lanvalix.sys.log.StatusEvent;
import com.lanvalix.sys.log.ZegoLogPacker;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.zeroturnaround.zip.ZipUtil;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Zego logs are copied and zipped off the main thread, and the result is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class ZegoLogPackerTest {

    /**
     * Statuses in arrival order. packAndWait finds the new one by its index, which is the list
     * size taken before the call.
     */
    private final List<Integer> statuses = new ArrayList<>();

    @Subscribe
    public void onStatus(StatusEvent event) {
        statuses.add(event.status);
    }

    /**
     * Returns the first status posted after this call. For example, if one status is already
     * stored, before is 1, the loop waits for a second entry and returns statuses.get(1). Each
     * pass idles the main looper so posts queued there get delivered. The 30 s deadline turns a
     * missing post into an assertion failure instead of a hang.
     */
    private int packAndWait(long timeTag) throws InterruptedException {
        int before = statuses.size();
        ZegoLogPacker.packLogsAsync(timeTag);
        long deadline = System.currentTimeMillis() + 30000;
        while (statuses.size() == before) {
            assertTrue("no status posted", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return statuses.get(before);
    }

    @Test
    public void packsTheLogsItFindsAndReportsNoneAsFailure() throws Exception {
        // Registration comes first, because the subscriber only receives events posted while it is
        // on the bus.
        EventBus.register(this);
        assertEquals(1, packAndWait(100L));

        // The logs are written straight into the directory the packer reads, so the second pack
        // has exactly these two files to find.
        File dir = new File(ZegoLogPacker.getExternalLogDir());
        for (String name : new String[]{"zegoavlog1.txt", "zegoavlog3.txt"}) {
            try (FileWriter writer = new FileWriter(new File(dir, name))) {
                writer.write("log of " + name);
            }
        }
        assertEquals(2, packAndWait(200L));
        File zip = new File(ZegoLogPacker.getZipFilePath(200L));
        assertTrue(ZipUtil.containsEntry(zip, "zegoavlog1.txt"));
        assertTrue(ZipUtil.containsEntry(zip, "zegoavlog3.txt"));
        assertFalse(ZipUtil.containsEntry(zip, "zegoavlog2.txt"));
        assertEquals("log of zegoavlog3.txt", new String(ZipUtil.unpackEntry(zip, "zegoavlog3.txt"), "UTF-8"));

        // The zip is deleted by the same time tag it was created with.
        ZegoLogPacker.deleteZipFiles(200L);
        assertFalse(zip.exists());
        assertFalse(new File(dir, "micozegozip").exists());
        // Unregistering keeps events posted by later tests out of this instance's list.
        EventBus.unregister(this);
    }
}
