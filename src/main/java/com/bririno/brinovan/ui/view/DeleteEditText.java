/*
 * Adds a clear button to an EditText. The button is the end compound drawable, shown only while
 * the field has focus and is not empty. A text watcher and the focus callback decide when it
 * shows. A touch on the right edge clears the text, which fires the watcher again and hides the
 * button.
 */
package com.bririno.brinovan.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.bririno.brinovan.R;

/**
 * An input with a delete button at its end, shown while it has focus and holds text; tapping the
 * button clears the text.
 */
public class DeleteEditText extends AppCompatEditText {
    /**
     * Loaded once in init, which all three constructors call, and reused every time the icon is
     * shown.
     */
    private Drawable deleteDrawable;

    public DeleteEditText(Context context) {
        super(context);
        init();
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        deleteDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ui_close);
        // setCompoundDrawables draws each drawable at its current bounds, so without this the icon
        // would have zero size and never appear.
        deleteDrawable.setBounds(0, 0, deleteDrawable.getIntrinsicWidth(), deleteDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The focus check matters because text set in code on an unfocused field must not
                // show the icon.
                showDelete(hasFocus() && s.length() > 0);
            }
        });
        // Starts hidden, since a newly built field has no focus.
        showDelete(false);
    }

    private void showDelete(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // Slot 2 is the right drawable; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(drawables[0], drawables[1], show ? deleteDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Hides the icon on focus loss, and shows it again on refocus if text remains.
        showDelete(focused && getText() != null && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit test on release only. For example, with width 300, right padding 20 and a 48 px
        // icon, any x of 232 or more clears; a touch further left goes to the normal EditText
        // handling.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - deleteDrawable.getBounds().width()) {
            // This fires afterTextChanged with an empty text, which removes the icon. Returning
            // true keeps the superclass from moving the cursor or opening a selection.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
