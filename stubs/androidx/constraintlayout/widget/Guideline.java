// Stand-in for AndroidX ConstraintLayout: Guideline, a spacer as tall as its percent of the
// parent's height (none below zero).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Guideline extends View {

    private float percent;

    public Guideline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGuidelinePercent(float percent) {
        this.percent = percent;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View parent = (View) getParent();
        setMeasuredDimension(0, (int) (Math.max(0, percent) * parent.getHeight()));
    }
}
