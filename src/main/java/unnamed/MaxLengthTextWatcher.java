/*
 * Keeps an input field at 140 characters. The panel's counter shows the current length and turns
 * red once the limit is passed.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.ActionView;

public final class MaxLengthTextWatcher implements TextWatcher {
    private ActionView actionView;
    private InputLayout inputLayout;

    public MaxLengthTextWatcher(ActionView actionView, InputLayout panel) {
        this.actionView = actionView;
        inputLayout = panel;
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the length before any trimming, followed by a resource string.
        inputLayout.countView.setText(inputLayout.inputText.getText().length() + actionView.getResources().getString(R.string.shop_txt_validate_info));
        // For example, pasting up to 150 characters shows 150 and trims to the first 140. Calling
        // setText makes the field fire this watcher again with the shorter text.
        if (inputLayout.inputText.getText().length() > 140) {
            inputLayout.inputText.setText(inputLayout.inputText.getText().subSequence(0, 140));
            inputLayout.countView.setTextColor(Color.RED);
        } else {
            // Within the limit, the counter goes back to the soft list font color.
            inputLayout.countView.setTextColor(actionView.getResources().getColor(R.color.list_soft_font));
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    public final void afterTextChanged(Editable s) {
        if (inputLayout.inputText.getText().length() > 140) {
            inputLayout.inputText.getText().subSequence(0, 140);
        }
    }
}
