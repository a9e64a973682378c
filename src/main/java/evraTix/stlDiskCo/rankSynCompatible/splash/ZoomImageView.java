/*
 * Shows a drawable through an image matrix that the user can pinch-zoom and drag around a centered
 * square crop area, inset by offsetX on the left and right. The first global layout with a
 * drawable fits and centers the image and sets the zoom limits. After that, onTouch feeds events
 * to a gesture detector and the scale detector and pans on drag, while onScale zooms within the
 * limits. Both paths end in constrainTranslation, and getCroppedBitmap renders the view and cuts
 * out the square.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import crypto.StringDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;

import evraTix.immBlockPl.crypto.Logger;

public class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener,
        View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

	private static final String TAG = "";
	boolean isScaling;
	float minScale = 1.0f;
	/**
	 * Static, like maxScale, so the initial layout of any instance changes the value that every
	 * instance reads.
	 */
	static float mediumScale = 2.0f;
	public static float maxScale = 4.0f;
	private boolean isDragging;
	private float lastFocusX;
	private float lastFocusY;
	private int lastPointerCount;
	private int touchSlop;
	private GestureDetector gestureDetector;
	/** initial scaling and centering is still pending */
	private boolean needsInitialLayout = true;
	/** left and right space of the crop area */
	private int offsetX;
	/** zoom image top space */
	private int offsetY;
	private final float[] matrixValues = new float[9];
	private ScaleGestureDetector scaleDetector = null;
	private Context context;
	/**
	 * Holds the whole image transform; each path that changes it ends with setImageMatrix so the
	 * view redraws.
	 */
	final Matrix matrix = new Matrix();

	private boolean exceedsTouchSlop(float dx, float dy) {
		// Euclidean length of the move: dx 3 and dy 4 give 5, which is then compared against
		// touchSlop.
		return Math.sqrt(dx * dx + dy * dy) >= touchSlop;
	}

	/**
	 * Maps the drawable's intrinsic bounds through the matrix to get its on-screen rectangle; with
	 * no drawable the rect stays empty at zero.
	 */
	private RectF getDisplayRect() {
		RectF rect = new RectF();
		Drawable d = getDrawable();
		if (null != d) {
			rect.set(0, 0, d.getIntrinsicWidth(), d
					.getIntrinsicHeight());
			matrix.mapRect(rect);
		}
		return rect;
	}

	/**
	 * Helper to constrain the translation
	 */
	final void constrainTranslation() {
		final RectF rect = getDisplayRect();

		final int imageViewWidth = getWidth();
		final int imageViewHeight = getHeight();

        Logger.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -107) + rect.width()
                + StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -107, new byte[]{}) + (imageViewWidth - 2 * offsetX));
		// Shifts only along an axis where the image is at least as large as the crop area, with
		// 0.01 of slack for float rounding. Example: view width 1080 and offsetX 40 give a crop
		// span of 40 to 1040, so a left edge at 100 yields deltaX -60.
		float deltaX = 0.0f;
		float deltaY = 0.0f;
		// vacuum left
		if (rect.width() + 0.01 >= imageViewWidth - 2 * offsetX) {
			if (rect.left > offsetX) {
				deltaX = -rect.left + offsetX;
			}

			if (rect.right < (imageViewWidth - offsetX)) {
				deltaX = (imageViewWidth - offsetX) - rect.right;
			}
		}

		// vacuum top
		if (rect.height() + 0.01 >= imageViewHeight - 2 * offsetY) {
			if (rect.top > offsetY) {
				deltaY = -rect.top + offsetY;
			}
			if (rect.bottom < (imageViewHeight - offsetY)) {
				deltaY = imageViewHeight
						- offsetY - rect.bottom;
			}
		}

		matrix.postTranslate(deltaX, deltaY);
	}

	/**
	 * Draws the whole view into an ARGB_8888 bitmap, then cuts a square whose side is the view
	 * width minus both offsets, which is the square onGlobalLayout centers vertically through
	 * offsetY.
	 */
	public Bitmap getCroppedBitmap() {
		Bitmap b = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		draw(canvas);
		return Bitmap.createBitmap(b, offsetX, offsetY, getWidth() - 2
				* offsetX, getWidth() - 2 * offsetX);
	}

	/**
	 * Reads only the horizontal scale; every scale step in this class is uniform, so this value
	 * stands for the zoom level.
	 */
	public final float getCurrentScale() {
		matrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Paired with the removal in onDetachedFromWindow, so the layout callback fires only while
		// the view is attached.
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		// Runs once: with no drawable it returns without clearing the flag, so a later layout
		// tries again.
		if (needsInitialLayout) {
			Drawable d = getDrawable();
			if (null == d) {
				return;
			}

			// Centers a square of side getWidth() minus 2 * offsetX vertically; setOffsetX must be
			// called before this first layout.
			offsetY = (getHeight() - (getWidth() - 2 * offsetX)) / 2;

			DisplayMetrics dm = new DisplayMetrics();
			WindowManager wm = context
					.getSystemService(WindowManager.class);
			wm.getDefaultDisplay().getMetrics(dm);

			Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -107),
					StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -107, new byte[]{}) + dm.widthPixels);
			Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -107),
					StringDecoder.decodeKeyFirst((byte) -107, new byte[]{}, new byte[]{}) + dm.heightPixels);

			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;

			Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -107),
					StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -107, new byte[]{}) + screenWidth);
			Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -107),
					StringDecoder.decodeKeyFirst((byte) -107, new byte[]{}, new byte[]{}) + screenHeight);

			int width = d.getIntrinsicWidth();
			int height = d.getIntrinsicHeight();

			Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -107),
					StringDecoder.decodeKeyFirst((byte) -107, new byte[]{}, new byte[]{}) + width);
			Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -107),
					StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -107, new byte[]{}) + height);

			Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -107),
					StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -107) + (getWidth() - 2 * offsetX));
			Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -107),
					StringDecoder.decodeKeyFirst((byte) -107, new byte[]{}, new byte[]{})
					+ (getHeight() - 2 * offsetY));

			// The four cases below compare the intrinsic size with the screen size minus the
			// offsets. They exclude each other, and a size exactly equal to its limit matches none
			// and keeps scale 1. Example: screen width 1080, offsetX 40 and a slim 500 by 2000
			// image give 1000 / 500 = 2.
			float scale = 1.0f;

			if (width < screenWidth - 2 * offsetX
					&& height > screenHeight - 2 * offsetY) { // slim
				scale = (float) (screenWidth * 1.0 - 2 * offsetX) / width;
				Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -107),
						StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -107) + scale);
			}

			if (height < screenHeight - 2 * offsetY
					&& width > screenWidth - 2 * offsetX) { // wide
				scale = (float) (screenHeight * 1.0 - 2 * offsetY) / height;
				Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -107),
						StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -107) + scale);
			}
			
			if (width < screenWidth - 2 * offsetX
					&& height < screenHeight - 2 * offsetY) { // small
				// A small image grows by the larger ratio, so both of its sides reach the crop
				// area.
				scale = Math.max((float) (screenWidth * 1.0 - 2 * offsetX)
						/ width, (float) (screenHeight * 1.0 - 2 * offsetY)
						/ height);
				Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -107),
						StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -107, new byte[]{}) + scale);
			}

			if (width > screenWidth - 2 * offsetX
					&& height > screenHeight - 2 * offsetY) { // big
				// A big image shrinks by the smaller ratio of full screen to image, without
				// subtracting the offsets.
				scale = Math.min((float) screenWidth * 1.0f / width,
						(float) screenHeight * 1.0f / height);
				Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -107),
						StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -107) + scale);
			}

			Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -107),
					StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -107) + scale);

			// minScale and maxScale later clamp onScale; maxScale allows four times the fitted
			// zoom.
			minScale = scale;
			mediumScale = scale * 0.8f;
			maxScale = scale * 4.0f;

			// Centers the image on the screen using integer division, such as (1080 - 500) / 2 =
			// 290, then scales about the screen center so the image stays centered.
			matrix.postTranslate((screenWidth - width) / 2,
					(screenHeight - height) / 2);
			matrix.postScale(scale, scale, screenWidth / 2, screenHeight / 2);

			setImageMatrix(matrix);

			needsInitialLayout = false;
		}
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		final float scale = getCurrentScale();
		float scaleFactor = detector.getScaleFactor();

		if (null == getDrawable()) {
			return true;
		}

		// Zooms only when it can still move toward a limit, growing below maxScale or shrinking
		// above minScale.
		if (scale < maxScale && scaleFactor > 1.0f || scale > minScale
				&& scaleFactor < 1.0f) {
			// Clamps the factor so the result lands exactly on the limit: at scale 3.8 with
			// maxScale 4, a factor of 1.2 becomes 4 / 3.8, about 1.05.
			if ((scaleFactor * scale) < minScale) {
				scaleFactor = minScale / scale;
			}

			if (scaleFactor * scale > maxScale) {
				scaleFactor = maxScale / scale;
			}

			matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(),
					detector.getFocusY());

			// Zooming about the focus point can uncover the crop area, so the edges are pulled
			// back before redrawing.
			constrainTranslation();
			setImageMatrix(matrix);
		}

		return true;

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Events that the gesture detector consumes skip scaling and dragging entirely.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		scaleDetector.onTouchEvent(event);
		// Get the center x, y for all pointers
		float x = 0, y = 0;
		// The focus is the average of all pointer positions, so a two-finger drag pans from its
		// midpoint.
		final int pointerCount = event.getPointerCount();
		for (int i = 0; i < pointerCount; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		x = x / pointerCount;
		y = y / pointerCount;

		// If the pointer count has changed
		// cancel the drag
		if (pointerCount != lastPointerCount) {
			isDragging = false;
			// Moving the stored focus to the new average stops a change in finger count from
			// reading as a jump.
			lastFocusX = x;
			lastFocusY = y;
		}
		lastPointerCount = pointerCount;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Resetting the count makes the next gesture move the stored focus to its first touch
			// point.
			lastPointerCount = 0;
			break;

		case MotionEvent.ACTION_MOVE: {
			final float dx = x - lastFocusX;
			final float dy = y - lastFocusY;

			if (!isDragging) {
				// Use a tolerance before activating the drag
				isDragging = exceedsTouchSlop(dx, dy);
			}

			if (isDragging && null != getDrawable()) {
				// Translate image
				final RectF rect = getDisplayRect();
				// Pans each axis only where the image is larger than the crop area, so a smaller
				// image stays put along that axis.
				if (rect.width() > getWidth() - 2 * offsetX) {
					matrix.postTranslate(dx, 0.0f);
				}

				if (rect.height() > getHeight() - 2 * offsetY) {
					matrix.postTranslate(0.0f, dy);
				}

				constrainTranslation();
				setImageMatrix(matrix);
			}

			// Stored on every move, so dx and dy are increments from one event to the next.
			lastFocusX = x;
			lastFocusY = y;
		}
			break;
		}
		return true;
	}

	/**
	 * Layout, dragging, constraint and cropping all read this inset; offsetY is derived from it
	 * only at the first layout with a drawable.
	 */
	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The MATRIX scale type makes the view draw through the image matrix that every zoom and
		// pan step sets.
		setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new DoubleTapListener(
				this));
		scaleDetector = new ScaleGestureDetector(context, this);
		setOnTouchListener(this);
	}

	public ZoomImageView(Context context) {
		this(context, null);
		this.context = context;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Returning true lets the detector deliver onScale calls for this gesture.
		return true;
	}
	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}
}
