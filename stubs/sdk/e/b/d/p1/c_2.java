// Stand-in for IronSource's error class (the SDK's own obfuscated name e.b.d.p1.c_2), for running
// under Robolectric here.
package e.b.d.p1;

public class c_2 {
    final int code;
    final String message;

    public c_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
