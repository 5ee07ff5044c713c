/*
 * Starts the layout pass of a print document adapter using the attributes fixed at construction.
 * It passes a LayoutCallback that carries this helper, the adapter, the target cache file and the
 * caller's ResultCallback. openOutputFile supplies a read-write descriptor for a file under the
 * cache directory.
 */
package app.print;

import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.util.Log;

import java.io.File;

/**
 * Print Layout Helper for PrintAdapter.onLayout()
 */
public class PrintLayoutHelper {
    private static final String TAG = "PrintLayoutHelper";

    private final PrintAttributes printAttributes;

    public PrintLayoutHelper(PrintAttributes printAttributes) {
        this.printAttributes = printAttributes;
    }

    public void layoutDocument(final PrintDocumentAdapter docAdapter, File cacheDir, String filename, final ResultCallback callback) {
        // Below KitKat nothing is started, so the ResultCallback is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Start the layout of the document we will be printing.
            docAdapter.onLayout(null, printAttributes, null,
                    new LayoutCallback(this, docAdapter, cacheDir, filename, callback),
                    null);
        }
    }

    /**
     * Creates any missing directories and then opens the file truncated. Any failure is logged and
     * yields null, so callers must check the result.
     */
    final ParcelFileDescriptor openOutputFile(File cacheDir, String filename) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        File fileOut = new File(cacheDir, filename);

        ParcelFileDescriptor pfd;
        try {
            fileOut.createNewFile();
            pfd = ParcelFileDescriptor.open(fileOut, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_TRUNCATE);
        } catch (Exception e) {
            Log.e(TAG, "Failed to open ParcelFileDescriptor", e);
            pfd = null;
        }

        return pfd;
    }

    public interface ResultCallback {
        void onComplete();

        void onError(String message);
    }

}
