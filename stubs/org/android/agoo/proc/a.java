// Stand-in for the agoo push SDK helper (org.android.agoo.proc), not the real SDK.
package org.android.agoo.proc;

public class a {

    /**
     * Hands its input back unchanged.
     */
    public static byte[] a(byte[] data) {
        return data;
    }
}
