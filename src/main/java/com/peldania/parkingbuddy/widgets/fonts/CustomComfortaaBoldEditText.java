/*
 * A bold-font edit text with its selection and editing aids turned off. It has no long press, no
 * text selection, no suggestions, and a selection action menu that is emptied and cancelled. On
 * every touch down, the cursor insertion handle is also switched off through reflection before
 * normal touch handling runs.
 */
package com.peldania.parkingbuddy.widgets.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.peldania.parkingbuddy.R;

import java.lang.reflect.Field;

public class CustomComfortaaBoldEditText extends AppCompatEditText {

    public CustomComfortaaBoldEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableTextInteraction();
        applyFont(context);
    }

    private void applyFont(Context context) {
        if (!isInEditMode()) {
            setTypeface(TypefaceCache.loadTypeface(context, context.getString(R.string.font_comfortaa_bold)));
        }
    }

    private void disableTextInteraction() {
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        // Long click and selectable text are both turned off, so text cannot be selected.
        setLongClickable(false);
        setTextIsSelectable(false);
        setSelected(false);

        // The callback empties and rejects the menu that would otherwise offer cut, copy and
        // paste.
        setCustomSelectionActionModeCallback(new ClearMenuCallback());
    }

    private class ClearMenuCallback implements ActionMode.Callback {

        @Override
        public boolean onActionItemClicked(ActionMode mode,
                                           MenuItem item) {
            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            try {
                // Any error from clearing is ignored, and the false return still cancels the mode.
                menu.clear();
            } catch (Exception e) {
            }

            // Returning false aborts the action mode, so no menu appears.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            try {
                menu.clear();
            } catch (Exception e) {
            }

            return false;
        }
    }

    private void disableInsertionHandle() {
        try {
            // Reaches TextView's private mEditor object and sets that editor's private
            // mInsertionControllerEnabled flag to false. Any failure, such as a field that is
            // absent on a given platform build, is swallowed and leaves the default behaviour in
            // place.
            final String METHOD_GET_FIELD = "mEditor";
            Field ref = TextView.class.getDeclaredField(METHOD_GET_FIELD);
            ref.setAccessible(true);
            Object theEditor = ref.get(this);

            final String VALUE_INSERTION_CONTROLLER_ENABLED = "mInsertionControllerEnabled";
            Field refEditor = Class.forName("android.widget.Editor").getDeclaredField(VALUE_INSERTION_CONTROLLER_ENABLED);
            refEditor.setAccessible(true);
            refEditor.set(theEditor, false);//Set value of internal field mInsertionControllerEnabled to false on the Editor class.

        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // This runs on every touch down, so the flag is cleared before the superclass handles
            // the touch.
            disableInsertionHandle();
        }
        return super.onTouchEvent(event);
    }

}
