/*
 * Continues a print job after layout. On success it opens the output file through the helper, has
 * the adapter write every page into it, and closes the descriptor before forwarding the outcome to
 * the caller's ResultCallback. A failed or cancelled layout and a file that cannot be opened are
 * reported through onError instead, with no write attempted.
 */
package app.print;

import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.IOException;

/**
 * Layout result of PrintLayoutHelper.layoutDocument: once the layout is done, all pages are
 * written to cacheDir/filename, and the caller's ResultCallback hears how it ended.
 */
class LayoutCallback extends PrintDocumentAdapter.LayoutResultCallback {
    private final PrintLayoutHelper helper;
    private final PrintDocumentAdapter docAdapter;
    private final File cacheDir;
    private final String filename;
    private final PrintLayoutHelper.ResultCallback callback;

    LayoutCallback(PrintLayoutHelper helper, PrintDocumentAdapter docAdapter, File cacheDir, String filename,
                   PrintLayoutHelper.ResultCallback callback) {
        this.helper = helper;
        this.docAdapter = docAdapter;
        this.cacheDir = cacheDir;
        this.filename = filename;
        this.callback = callback;
    }

    @Override
    public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
        // The info and changed flag are not used, so every finished layout leads to a fresh write.
        // A null descriptor means the file could not be opened, so the caller gets an error and
        // onWrite is never called.
        final ParcelFileDescriptor pfd = helper.openOutputFile(cacheDir, filename);
        if (pfd == null) {
            callback.onError("Failed to open " + filename);
            return;
        }
        // A null CancellationSignal is passed, so the adapter cannot be cancelled from here. Each
        // of the three write outcomes closes pfd first and then reports, so the descriptor is
        // closed before the caller hears anything.
        docAdapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, pfd, null,
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        close(pfd);
                        callback.onComplete();
                    }

                    @Override
                    public void onWriteFailed(CharSequence error) {
                        close(pfd);
                        callback.onError("Write failed: " + error);
                    }

                    @Override
                    public void onWriteCancelled() {
                        close(pfd);
                        callback.onError("Write cancelled");
                    }
                });
    }

    @Override
    public void onLayoutFailed(CharSequence error) {
        callback.onError("Layout failed: " + error);
    }

    @Override
    public void onLayoutCancelled() {
        callback.onError("Layout cancelled");
    }

    /**
     * A failing close is only printed; it does not change which callback the caller receives.
     */
    private static void close(ParcelFileDescriptor pfd) {
        try {
            pfd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
