// Stand-in for the Umeng push SDK's error report, not the real SDK.
package unnamed;

public class ErrorReport {
    public String message;

    public ErrorReport(String message) {
        this.message = message;
    }
}
