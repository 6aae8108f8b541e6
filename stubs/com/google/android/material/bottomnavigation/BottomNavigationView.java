// Stand-in for Material Components: BottomNavigationView, a row of the items of the menu that its
// "menu" attribute names; the selected item is underlined by its colour.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;
    private int selectedItemId;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PopupMenu popup = new PopupMenu(context, this);
        menu = popup.getMenu();
        // With null attrs this throws, unlike Material's view.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                popup.getMenuInflater().inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView tab = new TextView(context);
            tab.setText(item.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(v -> setSelectedItemId(item.getItemId()));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedItemId(int itemId) {
        // An unknown id reaches the listener as a null item and greys every tab here, while the
        // real view ignores unknown ids.
        MenuItem item = menu.findItem(itemId);
        if (listener == null || listener.onNavigationItemSelected(item)) {
            selectedItemId = itemId;
            for (int i = 0; i < menu.size(); i++) {
                ((TextView) getChildAt(i)).setTextColor(menu.getItem(i).getItemId() == itemId
                        ? Color.BLACK : Color.GRAY);
            }
        }
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }
}
