package unnamed;

public class EmptyPayload {
    // Runs the bytes of an empty string through the agoo proc helper.
    public static byte[] getEmptyPayload() {
        return org.android.agoo.proc.a.a("".getBytes());
    }
}
