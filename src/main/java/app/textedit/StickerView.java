/*
 * Draws one bitmap sticker placed by stickerMatrix and lets the user drag or delete it while in
 * edit mode. onDraw and onTouchEvent both work from getStickerBounds, the bitmap's rectangle
 * mapped through the matrix, so the frame, the delete circle at its top-left corner and the hit
 * test all follow each move. A drag posts translations onto the matrix. A press inside the delete
 * circle runs deleteCallback instead.
 */
package app.textedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function0;

/**
 * An image sticker over the video. stickerMatrix places stickerBitmap; while in edit it shows a
 * frame and a delete corner (top left) and can be dragged.
 */
public class StickerView extends View {
    public final Matrix stickerMatrix = new Matrix();
    public Bitmap stickerBitmap;
    private boolean inEdit;
    private Function0 deleteCallback;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Previous touch point of a drag, so each move adds only the change since the last event.
     */
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.framePaint.setColor(Color.WHITE);
        this.framePaint.setStyle(Paint.Style.STROKE);
        // 2 dp in pixels, e.g. 6 px on a screen of density 3.
        this.framePaint.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setDeleteCallback(Function0 deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    /**
     * The sticker's box in this view's coordinates.
     */
    public RectF getStickerBounds() {
        // Requires stickerBitmap to be set. The callers in this class check it for null first.
        RectF rect = new RectF(0f, 0f, this.stickerBitmap.getWidth(), this.stickerBitmap.getHeight());
        this.stickerMatrix.mapRect(rect);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.stickerBitmap == null) {
            return;
        }
        canvas.drawBitmap(this.stickerBitmap, this.stickerMatrix, null);
        if (this.inEdit) {
            RectF rect = getStickerBounds();
            canvas.drawRect(rect, this.framePaint);
            // The delete circle is centred on the frame's top-left corner, with a radius of 16 dp.
            canvas.drawCircle(rect.left, rect.top, deleteRadius(), this.framePaint);
        }
    }

    private float deleteRadius() {
        return 16f * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.stickerBitmap == null || !this.inEdit) {
            return false;
        }
        RectF rect = getStickerBounds();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete circle is tested before the box, so a press there deletes even where
                // the circle overlaps the sticker. At density 2 this means any touch within 32 px
                // of the corner.
                if (Math.hypot(event.getX() - rect.left, event.getY() - rect.top) <= deleteRadius()) {
                    if (this.deleteCallback != null) {
                        this.deleteCallback.invoke();
                    }
                    return true;
                }
                if (!rect.contains(event.getX(), event.getY())) {
                    // Returning false on ACTION_DOWN outside the sticker leaves the gesture to the
                    // views beneath, and this view gets no further events from it.
                    return false;
                }
                this.lastX = event.getX();
                this.lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves the sticker in view coordinates by the finger's change, applied after any
                // scale or rotation already in the matrix.
                this.stickerMatrix.postTranslate(event.getX() - this.lastX, event.getY() - this.lastY);
                this.lastX = event.getX();
                this.lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
