/*
 * Runs PrintLayoutHelper end to end with an inline PrintDocumentAdapter that reports a one-page
 * text document and writes one line to whatever descriptor it is given. The helper lays out into
 * the application's cache folder under a fixed name, and its ResultCallback prints how the job
 * ended. The test then reads the file back and prints it.
 */
package example;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import app.print.PrintLayoutHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Lays out and writes a small document through PrintLayoutHelper into the app's cache folder.
 * Run it with: mvn -q test -Dtest=PrintExample
 */
@RunWith(RobolectricTestRunner.class)
public class PrintExample {
    @Test
    public void run() throws IOException {
        PrintDocumentAdapter adapter = new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal signal,
                                 LayoutResultCallback callback, Bundle extras) {
                // The page count is 1 and changed is true, so the document is declared as a single
                // page; the same name is used for the output file below.
                callback.onLayoutFinished(new PrintDocumentInfo.Builder("example.txt")
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(1).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal signal,
                                WriteResultCallback callback) {
                // try-with-resources closes the stream on both the success and failure paths, and
                // onWriteFinished echoes back the requested ranges, which LayoutCallback passes as
                // all pages.
                try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                    out.write("Page 1: hello from the print example\n".getBytes());
                    callback.onWriteFinished(pages);
                } catch (IOException e) {
                    callback.onWriteFailed(e.getMessage());
                }
            }
        };
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        // Built with no attributes set; the adapter above ignores both attribute arguments.
        new PrintLayoutHelper(new PrintAttributes.Builder().build()).layoutDocument(adapter, cacheDir, "example.txt",
                new PrintLayoutHelper.ResultCallback() {
                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                    }

                    @Override
                    public void onError(String message) {
                        System.out.println("onError: " + message);
                    }
                });
        // Files.readAllBytes throws if the file does not exist, so a failed open or write surfaces
        // here as a test error rather than only a printed message.
        File written = new File(cacheDir, "example.txt");
        System.out.println(written + ":\n" + new String(Files.readAllBytes(written.toPath())));
    }
}
