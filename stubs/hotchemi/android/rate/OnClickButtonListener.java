// Stand-in for the rate-prompt library's button listener: which is the DialogInterface button
// (BUTTON_POSITIVE rate, BUTTON_NEUTRAL later, BUTTON_NEGATIVE no thanks).
package hotchemi.android.rate;

public interface OnClickButtonListener {

    void onClickButton(int which);
}
