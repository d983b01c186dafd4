/*
 * Error reporter that shows each report's message as a long toast, using the context passed with
 * the report.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.calridex.AppContext;

public class ToastErrorHandler extends ErrorReporter {
    final AppContext appContext;

    public ToastErrorHandler(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void report(Context context, ErrorReport error) {
        Toast.makeText(context, error.message, Toast.LENGTH_LONG).show();
    }
}
