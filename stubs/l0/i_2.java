// Stand-in: an unidentified Spannable type the emoji helper role tells apart (not served), a marker.
package l0;

public interface i_2 extends android.text.Spannable {
}
