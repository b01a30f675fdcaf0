/*
 * A LinearLayoutCompat that draws its own dividers so each one can be inset by separate start and
 * end paddings read from XML attributes. onDraw picks the vertical or horizontal pass by
 * orientation. Each pass asks hasDividerBeforeChildAt which children get a divider and places it
 * against that child's margin edge. It then hands the position to a helper that applies the insets
 * and draws the shared divider drawable. GONE children are skipped and do not count as preceding
 * content.
 */
package com.weldaza.fma.views.widgets.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Px;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.ViewUtils;

import app.styleables.StyleableIds;

/**
 * A {@code LinearLayoutCompat} whose dividers can have a start and an end padding.
 */
public class MBLinearLayoutCompat
        extends LinearLayoutCompat {

    /**
     * Inset in pixels at the divider's start: added to the left padding for horizontal dividers
     * and to the top padding for vertical ones.
     */
    @Px
    private int dividerPaddingStart;

    /**
     * Inset in pixels at the divider's end: added to the right padding for horizontal dividers and
     * to the bottom padding for vertical ones.
     */
    @Px
    private int dividerPaddingEnd;

    public MBLinearLayoutCompat(Context context) {
        super(context);
        extractDrawablePadding(null);
    }

    public MBLinearLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        extractDrawablePadding(attrs);
    }

    public MBLinearLayoutCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extractDrawablePadding(attrs);
    }

    /**
     * Determine whether the specified child is one that follows a divider.
     *
     * @param childIndex divider index to deliberate
     * @return true if a divider should be drawn before the specified child view
     */
    @Override
    protected boolean hasDividerBeforeChildAt(int childIndex) {
        final int count = getChildCount();
        final int showDividers = getShowDividers();
        // A childIndex equal to the child count asks about the trailing divider after the last
        // child.
        if (childIndex == count) {
            return (showDividers & SHOW_DIVIDER_END) != 0;
        } else if (allViewsAreGoneBefore(childIndex)) {
            return (showDividers & SHOW_DIVIDER_BEGINNING) != 0;
        } else {
            return (showDividers & SHOW_DIVIDER_MIDDLE) != 0;
        }
    }

    /**
     * Determine whether to suppress the current divider, because all of the children were GONE.
     *
     * @param childIndex index to deliberate
     * @return true if all children before the param were GONE
     */
    private boolean allViewsAreGoneBefore(int childIndex) {
        // Index 0 always returns true because the loop has nothing to check; null children are
        // treated like GONE ones.
        for (int i = childIndex - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child != null && child.getVisibility() != GONE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the divider start and end padding, falling back to the divider padding
     */
    private void extractDrawablePadding(AttributeSet attrs) {
        // The divider padding is the starting value and stays in use when no attribute set is
        // given, as with the one-argument constructor.
        dividerPaddingStart = dividerPaddingEnd = getDividerPadding();
        if (attrs != null) {
            // Default style attribute and resource are both 0, so only the attribute set and the
            // theme are consulted.
            final TypedArray array = getContext().getTheme()
                    .obtainStyledAttributes(attrs,
                            StyleableIds.DIVIDER_PADDING_ATTRS,
                            0,
                            0);
            try {
                // Start is read from index 1 and end from index 0 of the attribute array.
                dividerPaddingStart = array.getDimensionPixelSize(1, 0);
                dividerPaddingEnd = array.getDimensionPixelSize(0, 0);
            } finally {
                // Recycled in finally so the array is returned even if a read throws.
                array.recycle();
            }
        }
    }

    /**
     * Finds last view, that is not {@code View.GONE}
     */
    private View getLastNonGoneChild() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child != null && child.getVisibility() != GONE) {
                return child;
            }
        }
        return null;
    }

    void drawDividersHorizontal(Canvas canvas) {
        final int count = getChildCount();
        final boolean isLayoutRtl = ViewUtils.isLayoutRtl(this);
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child != null && child.getVisibility() != GONE && hasDividerBeforeChildAt(i)) {
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                final int position;
                // In right-to-left layouts children run from right to left, so the divider sits to
                // the right of the child's right margin instead of left of its left margin.
                if (isLayoutRtl) {
                    position = child.getRight() + lp.rightMargin;
                } else {
                    // Subtracting the divider width makes the divider end exactly at the child's
                    // left margin edge.
                    position = child.getLeft() - lp.leftMargin - getDividerWidth();
                }
                drawVerticalDivider(canvas, position);
            }
        }

        // The trailing divider goes after the last visible child, or against the padding on the
        // far side when every child is GONE.
        if (hasDividerBeforeChildAt(count)) {
            final View child = getLastNonGoneChild();
            int position;
            if (child == null) {
                if (isLayoutRtl) {
                    position = getPaddingLeft();
                } else {
                    position = getWidth() - getPaddingRight() - getDividerWidth();
                }
            } else {
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (isLayoutRtl) {
                    position = child.getLeft() - lp.leftMargin - getDividerWidth();
                } else {
                    position = child.getRight() + lp.rightMargin;
                }
            }
            drawVerticalDivider(canvas, position);
        }
    }

    void drawDividersVertical(final Canvas canvas) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child != null && child.getVisibility() != GONE) {
                if (hasDividerBeforeChildAt(i)) {
                    final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    // Spacing uses the drawable's intrinsic height, so the divider's bottom meets
                    // the child's top margin edge.
                    final int position = child.getTop() - lp.topMargin -
                            getDividerDrawable().getIntrinsicHeight();

                    drawHorizontalDivider(canvas, position);
                }
            }
        }

        if (hasDividerBeforeChildAt(count)) {
            final View child = getLastNonGoneChild();
            int position;
            if (child == null) {
                position = getHeight() - getPaddingBottom() -
                        getDividerDrawable().getIntrinsicHeight();
            } else {
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                position = child.getBottom() + lp.bottomMargin;
            }
            drawHorizontalDivider(canvas, position);
        }
    }

    void drawHorizontalDivider(final Canvas canvas, final int top) {
        // Start padding is always applied on the left and end padding on the right, whatever the
        // layout direction.
        getDividerDrawable().setBounds(getPaddingLeft() + dividerPaddingStart,
                top,
                getWidth() - getPaddingRight() - dividerPaddingEnd,
                top + getDividerDrawable().getIntrinsicHeight());

        getDividerDrawable().draw(canvas);
    }

    void drawVerticalDivider(final Canvas canvas, final int left) {
        // Vertical dividers span the height between the top and bottom paddings, shortened by the
        // start inset at the top and the end inset at the bottom.
        getDividerDrawable().setBounds(left,
                getPaddingTop() + dividerPaddingStart,
                left + getDividerWidth(),
                getHeight() - getPaddingBottom() - dividerPaddingEnd);
        getDividerDrawable().draw(canvas);
    }

    /**
     * Draws the dividers with their start and end padding
     *
     * @param canvas to draw dividers on
     * @see View#draw(Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // With no divider drawable nothing is drawn; the helpers below use the drawable without a
        // null check.
        if (getDividerDrawable() == null) {
            return;
        }

        // super.onDraw is not called, so this replaces the base class divider drawing entirely.
        if (getOrientation() == VERTICAL) {
            drawDividersVertical(canvas);
        } else {
            drawDividersHorizontal(canvas);
        }
    }
}
