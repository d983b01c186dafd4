/*
 * Forwards a zero-length byte array to a.a and returns its result unchanged.
 */
package unnamed;

public class EmptyBytesCodec {
    // 将空字节数组交给 agoo 处理并返回结果
    public static byte[] encodeEmpty() {
        return org.android.agoo.proc.a.a(("").getBytes());
    }
}
