/*
 * Tests PrintLayoutHelper.layoutDocument by driving it with a stub PrintDocumentAdapter whose
 * layout and write steps succeed or fail on demand. The helper calls onLayout, then onWrite into a
 * file with the given name in the given cache folder, and reports either completion or a message
 * naming the failed step through its ResultCallback. The layout method reads the result as soon as
 * layoutDocument returns, so these tests expect the callback to have fired before the call
 * returns.
 */
package app.print;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PrintLayoutHelperTest {
    /**
     * These are the bytes the stub writes by default, and the first test compares the cache file's
     * text with them.
     */
    private static final byte[] DOCUMENT = "%PDF-1.4 test".getBytes();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // Lays out at once, then writes the document, or fails where it is told to
    private static class Adapter extends PrintDocumentAdapter {
        private final String layoutError;
        private final String writeError;
        private final byte[] document;

        Adapter(String layoutError, String writeError) {
            this(layoutError, writeError, DOCUMENT);
        }

        Adapter(String layoutError, String writeError, byte[] document) {
            this.layoutError = layoutError;
            this.writeError = writeError;
            this.document = document;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal signal,
                             LayoutResultCallback callback, Bundle extras) {
            // A non-null layoutError fails layout with that text, and the tests expect the helper
            // to prefix it with Layout failed:.
            if (layoutError != null)
                callback.onLayoutFailed(layoutError);
            else
                callback.onLayoutFinished(new PrintDocumentInfo.Builder("doc.pdf").setPageCount(1).build(), true);
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal signal,
                            WriteResultCallback callback) {
            if (writeError != null) {
                callback.onWriteFailed(writeError);
                return;
            }
            // The stub writes through the descriptor the helper opened. Try-with-resources closes
            // the stream before success is reported, and an IOException is reported as a write
            // failure instead.
            try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                out.write(document);
            } catch (IOException e) {
                callback.onWriteFailed(e.getMessage());
                return;
            }
            // Handing the requested pages back reports that the whole request was written.
            callback.onWriteFinished(pages);
        }
    }

    private String layout(Adapter adapter, File cacheDir) {
        // A one-element array lets the anonymous callback store its result. It stays null if
        // neither callback method runs before layoutDocument returns.
        final String[] result = {null};
        new PrintLayoutHelper(new PrintAttributes.Builder().build()).layoutDocument(adapter, cacheDir, "doc.pdf",
                new PrintLayoutHelper.ResultCallback() {
                    @Override
                    public void onComplete() {
                        result[0] = "complete";
                    }

                    @Override
                    public void onError(String message) {
                        result[0] = message;
                    }
                });
        return result[0];
    }

    @Test
    public void layoutThenWriteFillsTheCacheFile() throws Exception {
        File cacheDir = new File(tmp.getRoot(), "print");
        // The print folder does not exist yet, so success here also shows that the helper creates
        // the cache folder.
        assertEquals("complete", layout(new Adapter(null, null), cacheDir));
        assertEquals(new String(DOCUMENT), new String(Files.readAllBytes(new File(cacheDir, "doc.pdf").toPath())));
        // A shorter document under the same name leaves only its own bytes
        assertEquals("complete", layout(new Adapter(null, null, "%PDF".getBytes()), cacheDir));
        // Without truncation, writing the 4 bytes over the earlier 13 would leave the last 9 old
        // bytes behind, so this check shows the file is rewritten from empty.
        assertEquals("%PDF", new String(Files.readAllBytes(new File(cacheDir, "doc.pdf").toPath())));
    }

    @Test
    public void failuresReachTheCaller() throws Exception {
        // Each failure reaches onError as the step's prefix plus the adapter's own message, for
        // example Layout failed: no paper or Write failed: disk full.
        assertEquals("Layout failed: no paper", layout(new Adapter("no paper", null), tmp.getRoot()));
        assertEquals("Write failed: disk full", layout(new Adapter(null, "disk full"), tmp.getRoot()));
        // A cache folder that is a file cannot hold the output
        assertEquals("Failed to open doc.pdf", layout(new Adapter(null, null), tmp.newFile("busy")));
    }
}
