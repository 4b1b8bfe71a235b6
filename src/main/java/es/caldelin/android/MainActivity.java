/*
 * Shows a ring-sizing gauge that draws a circle at a real physical diameter on screen and labels
 * it with four equivalent size systems. initDiameters turns a pixels-per-millimetre figure, read
 * from the "pxScreen" preference or derived from the display metrics, into 27 pixel diameters and
 * fills the four diameter-to-label maps. updateUI then draws the main ring and the four label
 * ovals for the current index actualPos. The plus and minus controls, tapped directly or hit by a
 * second finger on the content layout, move actualPos one step and redraw. Both onCreate and
 * onResume run initDiameters before updateUI, because drawing reads the diameters and maps it
 * builds.
 */
package es.caldelin.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import es.caldelin.android.adapter.HelpDialogFragment;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

	/**
	 * Static fields here are assigned in onCreate and initDiameters, so they hold values only
	 * after this activity has been created at least once.
	 */
	public static Activity activity;
	private ImageView imgRingSize, imgPlus, imgMinus, imgSize1, imgSize2, imgSize3, imgSize4, imgCalibrar, imgBanner,
			imgHelp;
	/**
	 * Ring diameters in pixels, ascending, indexed by actualPos; rebuilt on every initDiameters
	 * call from the current pixels-per-mm figure.
	 */
	private float[] diameters;
	/**
	 * Both set to pxScreen in initDiameters, so each border is one millimetre wide on screen.
	 */
	private float outerBorder, innerBorder;
	private int length;
	/**
	 * isMinimum starts true to match actualPos 0, so minus is refused until plus has been pressed
	 * once.
	 */
	private boolean isMinimum = true, isMaximum = false;
	/**
	 * Index shared by diameters, sizeMM and the four size tables, so all of them must keep the
	 * same entry count (27 here).
	 */
	private int actualPos = 0;
	private static final int INDEX_SIZE_1 = 1;
	private static final int INDEX_SIZE_2 = 2;
	private static final int INDEX_SIZE_3 = 3;
	private static final int INDEX_SIZE_4 = 4;
	/**
	 * Keyed by the exact float in diameters, so a lookup only hits when made with a value from the
	 * current diameters array.
	 */
	Map<Float, String> diamMapSize1 = new HashMap<Float, String>();
	Map<Float, String> diamMapSize2 = new HashMap<Float, String>();
	Map<Float, String> diamMapSize3 = new HashMap<Float, String>();
	Map<Float, String> diamMapSize4 = new HashMap<Float, String>();
	private LinearLayout mainContent;

	public static float pxScreen, widthScreen, mmScreen;
	public static DisplayMetrics metrics;
	public static SharedPreferences preferencias;

	HelpDialogFragment newFragment = null;

	/**
	 * Millimetre labels shown in parentheses under the main size; parallel to diameters by index.
	 */
	private String[] sizeMM = new String[] { "15.0", "15.3", "15.6", "15.9", "16.2", "16.6", "16.9", "17.2", "17.5",
			"17.8", "18.1", "18.5", "18.8", "19.1", "19.4", "19.7", "20.1", "20.4", "20.7", "21.0", "21.3", "21.6",
			"22.0", "22.3", "22.6", "22.9", "23.2" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		activity = this;
		// Must be set before initDiameters runs, since it reads the stored "pxScreen" value from
		// here.
		preferencias = getSharedPreferences("Settings", MODE_PRIVATE);

		// Needed by initDiameters for the screen width and density, so this has to come before
		// that call.
		metrics = getResources().getDisplayMetrics();

		imgRingSize = (ImageView) findViewById(R.id.imgRingSize);
		imgMinus = (ImageView) findViewById(R.id.imgMinus);
		imgCalibrar = (ImageView) findViewById(R.id.imgCalibrar);
		imgPlus = (ImageView) findViewById(R.id.imgPlus);
		imgSize1 = (ImageView) findViewById(R.id.imgSize1);
		imgSize2 = (ImageView) findViewById(R.id.imgSize2);
		imgSize3 = (ImageView) findViewById(R.id.imgSize3);
		imgSize4 = (ImageView) findViewById(R.id.imgSize4);
		mainContent = (LinearLayout) findViewById(R.id.mainContent);
		imgBanner = (ImageView) findViewById(R.id.imgBanner);
		imgBanner.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("http://www.ringshop.example"));
				startActivity(i);

			}
		});

		// The banner view is made visible only after the image loads; on error it keeps whatever
		// visibility the layout gave it.
		Picasso
				.with(activity)
				.load("http://www.ringshop.example/img/banner.jpg")
				.into(imgBanner, new Callback() {

					@Override
					public void onSuccess() {
						imgBanner.setVisibility(View.VISIBLE);
					}

					@Override
					public void onError() {
					}
				});
		imgHelp = (ImageView) findViewById(R.id.imgHelp);

		// Order matters: updateUI indexes diameters and the size maps that initDiameters creates.
		initDiameters();

		setListenners();

		updateUI();

		// The dimension is in pixels; the same square size is used for the minus, calibrate, plus
		// and help buttons, with radius half of it.
		float standarDiam = getResources().getDimension(R.dimen.standar_circle_size);
		imgMinus.setImageBitmap(createStandardCircleCanvas((int) standarDiam, (int) standarDiam, standarDiam / 2,
				"\u2014"));
		imgCalibrar.setImageBitmap(createStandardCircleCanvasCalibrar((int) standarDiam, (int) standarDiam,
				standarDiam / 2));
		imgPlus.setImageBitmap(createStandardCircleCanvas((int) standarDiam, (int) standarDiam, standarDiam / 2, "+"));
		imgHelp.setImageBitmap(createStandardCircleCanvas((int) standarDiam, (int) standarDiam, standarDiam / 2, "?"));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the stored pixels-per-mm and rebuilds diameters and maps, so a value saved
		// while the activity was paused takes effect on return.
		initDiameters();
		updateUI();
	}

	private void updateUI() {

		float diam = diameters[actualPos];
		float radius = diam / 2;
		// The bitmap is the diameter plus both borders on each side, i.e. diameter + 4 * pxScreen.
		// Drawn borders reach only radius + outerBorder, which leaves one millimetre of spare
		// margin each side.
		int width = (int) (radius * 2 + (outerBorder + innerBorder) * 2);
		int height = (int) (radius * 2 + (outerBorder + innerBorder) * 2);

		Bitmap bit = createMAinCircleCanvas(width, height, radius);
		imgRingSize.setImageBitmap(bit);
		imgSize1.setImageBitmap(createOvalSizeInfo(INDEX_SIZE_1));
		imgSize2.setImageBitmap(createOvalSizeInfo(INDEX_SIZE_2));
		imgSize3.setImageBitmap(createOvalSizeInfo(INDEX_SIZE_3));
		imgSize4.setImageBitmap(createOvalSizeInfo(INDEX_SIZE_4));

	}

	/**
	 * Builds one label bitmap for size system index 1 to 4, showing the label that table maps to
	 * the current diameter. An index outside 1 to 4 leaves the text empty.
	 */
	private Bitmap createOvalSizeInfo(int index) {

		int standardDiam = (int) getResources().getDimension(R.dimen.standar_circle_size);
		int radius = standardDiam / 2;
		int border = 6;
		Bitmap bitMap = Bitmap.createBitmap(standardDiam, standardDiam, Config.ARGB_8888);
		bitMap = bitMap.copy(bitMap.getConfig(), true);
		String text = "";
		switch (index) {
		case INDEX_SIZE_1:
			text = diamMapSize1.get(diameters[actualPos]);
			break;
		case INDEX_SIZE_2:
			text = diamMapSize2.get(diameters[actualPos]);
			break;
		case INDEX_SIZE_3:
			text = diamMapSize3.get(diameters[actualPos]);
			break;
		case INDEX_SIZE_4:
			text = diamMapSize4.get(diameters[actualPos]);
			break;
		}

		Canvas canvas = new Canvas(bitMap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.FILL);
		// The oval spans the full width and the top 60% of the square bitmap; the text is placed
		// at 33% of the height, inside it.
		RectF dim = new RectF(0, standardDiam * 0.6f, standardDiam, 0);

		canvas.drawOval(dim, paint);

		Paint innerPaint = new Paint();
		innerPaint.setColor(getResources().getColor(R.color.circle_border));
		innerPaint.setStyle(Style.STROKE);
		innerPaint.setAntiAlias(true);
		innerPaint.setStrokeWidth(border);
		// Inset by 3 with a 6-pixel stroke, so the border's outer edge meets the bitmap edge
		// instead of being clipped.
		RectF dimBorder = new RectF(0 + 3, standardDiam * 0.6f, standardDiam - 3, 0 + 3);
		canvas.drawOval(dimBorder, innerPaint);

		// Create text paint
		Paint mTextCenterPaint = new Paint();
		mTextCenterPaint.setColor(getResources().getColor(R.color.circle_text));
		mTextCenterPaint.setTextAlign(Align.CENTER);
		mTextCenterPaint.setTextSize((int) (radius * 0.6));

		int xPos2 = (int) (canvas.getWidth() * .5);
		// ascent is negative, so subtracting half of (descent + ascent) moves the baseline down to
		// centre the glyphs on the 33% line rather than sit above it.
		int yPos2 = (int) ((canvas.getHeight() * .33) - ((mTextCenterPaint.descent() + mTextCenterPaint.ascent()) / 2));

		canvas.drawText(text, xPos2, yPos2, mTextCenterPaint);

		return bitMap;
	}

	/**
	 * Draws the ring at true size: white fill of the given radius, a black stroke just outside it
	 * and the coloured border just inside it.
	 */
	private Bitmap createMAinCircleCanvas(int width, int height, float radius) {

		Bitmap bitMap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		bitMap = bitMap.copy(bitMap.getConfig(), true);

		Canvas canvas = new Canvas(bitMap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.FILL);
		canvas.drawCircle(width / 2, height / 2, radius, paint);

		Paint outterPaint = new Paint();
		outterPaint.setColor(Color.BLACK);
		outterPaint.setStyle(Style.STROKE);
		outterPaint.setAntiAlias(true);
		outterPaint.setStrokeWidth(outerBorder);
		// Centring the stroke at radius + outerBorder / 2 puts its inner edge exactly on the
		// radius, so the black band lies wholly outside the measured circle.
		canvas.drawCircle(width / 2, height / 2, radius + (outerBorder / 2), outterPaint);

		Paint innerPaint = new Paint();
		innerPaint.setColor(getResources().getColor(R.color.circle_border));
		innerPaint.setStyle(Style.STROKE);
		innerPaint.setAntiAlias(true);
		innerPaint.setStrokeWidth(innerBorder);
		// Centred at radius - innerBorder / 2, so the coloured band lies wholly inside; the
		// boundary between the two bands is the measured diameter.
		canvas.drawCircle(width / 2, height / 2, radius - (innerBorder / 2), innerPaint);

		// The large middle text always uses the first size table; the other three appear only in
		// the oval bitmaps.
		String text1 = "TALLA", text2 = diamMapSize1.get(diameters[actualPos]), text3 = "(" + sizeMM[actualPos]
				+ "mm\u00d8)";

		// Create text paint
		Paint mTextPaint = new Paint();
		mTextPaint.setColor(getResources().getColor(R.color.circle_text));
		mTextPaint.setTextAlign(Align.CENTER);
		// Text sizes scale with the radius, so labels grow with the ring: at radius 125 px this
		// gives 25 px here and 50 px for the centre text.
		mTextPaint.setTextSize((int) (radius * 0.2));

		int xPos1 = (int) (canvas.getWidth() * .5);
		int yPos1 = (int) ((canvas.getHeight() * .3) - ((mTextPaint.descent() + mTextPaint.ascent()) / 2));
		canvas.drawText(text1, xPos1, yPos1, mTextPaint);

		// Create text paint
		Paint mTextCenterPaint = new Paint();
		mTextCenterPaint.setColor(getResources().getColor(R.color.circle_text));
		mTextCenterPaint.setTextAlign(Align.CENTER);
		mTextCenterPaint.setTextSize((int) (radius * 0.4));

		int xPos2 = (int) (canvas.getWidth() * .5);
		int yPos2 = (int) ((canvas.getHeight() * .5) - ((mTextCenterPaint.descent() + mTextCenterPaint.ascent()) / 2));

		canvas.drawText(text2, xPos2, yPos2, mTextCenterPaint);

		int xPos3 = (int) (canvas.getWidth() * .5);
		int yPos3 = (int) ((canvas.getHeight() * .7) - ((mTextPaint.descent() + mTextPaint.ascent()) / 2));
		canvas.drawText(text3, xPos3, yPos3, mTextPaint);
		return bitMap;
	}

	/**
	 * Round button image: white disc, 6-pixel border inside the edge, and the given text centred
	 * at 1.5 times the radius in size.
	 */
	private Bitmap createStandardCircleCanvas(int width, int height, float radius, String text) {
		int border = 6;
		Bitmap bitMap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		bitMap = bitMap.copy(bitMap.getConfig(), true);

		Canvas canvas = new Canvas(bitMap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.FILL);
		canvas.drawCircle(width / 2, height / 2, radius, paint);

		Paint borderPaint = new Paint();
		borderPaint.setColor(getResources().getColor(R.color.circle_border));
		borderPaint.setStyle(Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setStrokeWidth(border);
		// Radius - 3 with stroke width 6 keeps the whole border within the disc, from radius - 6
		// to radius.
		canvas.drawCircle(width / 2, height / 2, radius - 3, borderPaint);

		// Create text paint
		Paint mTextPaint = new Paint();
		mTextPaint.setColor(getResources().getColor(R.color.circle_text));
		mTextPaint.setTextAlign(Align.CENTER);
		mTextPaint.setTextSize(radius * 1.5f);

		int xPos = (canvas.getWidth() / 2);
		int yPos = (int) ((canvas.getHeight() / 2) - ((mTextPaint.descent() + mTextPaint.ascent()) / 2));

		canvas.drawText(text, xPos, yPos, mTextPaint);
		return bitMap;

	}

	/**
	 * Same disc and border as the standard button, with the calibrate drawable scaled to the full
	 * bitmap and drawn over them.
	 */
	private Bitmap createStandardCircleCanvasCalibrar(int width, int height, float radius) {
		int border = 6;
		Bitmap bitMap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		bitMap = bitMap.copy(bitMap.getConfig(), true);

		Canvas canvas = new Canvas(bitMap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.FILL);
		canvas.drawCircle(width / 2, height / 2, radius, paint);

		Paint borderPaint = new Paint();
		borderPaint.setColor(getResources().getColor(R.color.circle_border));
		borderPaint.setStyle(Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setStrokeWidth(border);
		canvas.drawCircle(width / 2, height / 2, radius - 3, borderPaint);

		Bitmap scale = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.calibrar),
				width, height, false);
		canvas.drawBitmap(scale, 0, 0, null);

		return bitMap;

	}

	private void setListenners() {

		mainContent.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Only a second or later finger going down is handled; the first finger and moves
				// are ignored, though every event is consumed by returning true.
				if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
					Log.d("mainContent", "ACTION_POINTER_DOWN");
					// The pointer is relative to mainContent; its screen position makes it comparable
					// with the buttons' screen positions.
					int[] contentLocation = { 0, 0 };
					v.getLocationOnScreen(contentLocation);
					float x = contentLocation[0] + event.getX(event.getActionIndex());
					float y = contentLocation[1] + event.getY(event.getActionIndex());
					Log.d("COORDINATES:", "x[" + x + "], y[" + y + "]");

					int[] imgMinusLocation = { 0, 0 };
					imgMinus.getLocationOnScreen(imgMinusLocation);
					int imgMinusX = imgMinusLocation[0];
					int imgMinusY = imgMinusLocation[1];

					// Strict comparisons treat a touch exactly on a button's edge as outside it.
					// Minus is tested first, so plus is checked only when minus misses.
					if (x > imgMinusX && x < (imgMinusX + imgMinus.getWidth()) && y > imgMinusY
							&& y < (imgMinusY + imgMinus.getHeight())) {

						scaleMinus();

					} else {

						int[] imgPlusLocation = { 0, 0 };
						imgPlus.getLocationOnScreen(imgPlusLocation);
						int imgPlusX = imgPlusLocation[0];
						int imgPlusY = imgPlusLocation[1];
						if (x > imgPlusX && x < (imgPlusX + imgPlus.getWidth()) && y > imgPlusY
								&& y < (imgPlusY + imgPlus.getHeight())) {

							scalePlus();

						}

					}
				}
				return true;

			}
		});

		imgCalibrar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent it = new Intent(activity, CalibrarActivity.class);
				startActivity(it);
			}
		});

		imgMinus.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Returning true on ACTION_DOWN keeps this view receiving the gesture, so the step
				// happens once, on release.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					scaleMinus();
				} else
					return true;
				return true;
			}
		});

		imgPlus.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					scalePlus();
				} else
					return true;

				return true;
			}
		});

		imgHelp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				newFragment = HelpDialogFragment.newInstance();
				newFragment.show(getSupportFragmentManager(), "dialog");

			}
		});

	}

	/**
	 * Fills the four maps by position: diameter i maps to entry i of each table, so every table
	 * needs at least length entries or this throws.
	 */
	private void loadEquivalentTable() {

		String[] size1 = new String[] { "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19",
				"20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32", "33" };
		String[] size2 = new String[] { "47", "48", "49", "50", "51", "52", "53", "54", "55", "56", "57", "58", "59",
				"60", "61", "62", "63", "64", "65", "66", "67", "68", "69", "70", "71", "72", "73" };
		String[] size3 = new String[] { "I", "I 1/2", "J 1/2", "K", "L", "L 1/2", "M 1/2", "N 1/2", "O", "P", "P 1/2",
				"Q 1/2", "R", "S", "T", "T 1/2", "U 1/2", "V", "W", "W 1/2", "X 1/2", "Z", "Z 1/2", "Z 1/2", "Z+1",
				"Z+2", "Z+3" };
		String[] size4 = new String[] { "4", "4 1/2", "5", "5 1/4", "5 1/2", "6", "6 1/4", "6 3/4", "7", "7 1/2", "8",
				"8 1/4", "8 3/4", "9", "9 1/2", "10", "10 1/4", "10 1/2", "11", "11 1/4", "11 3/4", "12", "12 1/2",
				"13", "13 1/4", "13 3/4", "14" };

		for (int i = 0; i < length; i++) {

			diamMapSize1.put(diameters[i], size1[i]);
			diamMapSize2.put(diameters[i], size2[i]);
			diamMapSize3.put(diameters[i], size3[i]);
			diamMapSize4.put(diameters[i], size4[i]);
		}

	}

	public void scaleMinus() {
		// The actualPos > 0 check bounds the index, and reaching 0 sets isMinimum so the next
		// press only shows the toast.
		if (!isMinimum && actualPos > 0) {
			actualPos--;
			if (actualPos == 0) {
				isMinimum = true;
			} else {
				isMinimum = false;
			}
			isMaximum = false;
			updateUI();
		} else
			Toast.makeText(this, "Es la medida más pequeña", Toast.LENGTH_SHORT).show();

	}

	public void scalePlus() {
		// The bound length - 1 stops the index at the last diameter: with 27 entries, pressing
		// plus at position 26 shows the toast and leaves the ring unchanged.
		if (!isMaximum && actualPos < length - 1) {
			actualPos++;
			if (actualPos >= length) {
				isMaximum = true;
			} else {
				isMaximum = false;
			}
			isMinimum = false;
			updateUI();
		} else
			Toast.makeText(this, "Es la medida más grande", Toast.LENGTH_SHORT).show();

	}

	/**
	 * Calculate pixel of rings
	 */
	private void initDiameters() {

		// Pixels per millimetre is computed here as widthPixels / ppi * 25.4 for the width in mm,
		// then pixels divided by that width.
		float widthPixelScreen = metrics.widthPixels;
		float widthInchScreen = 0;

		// Gives the screen's pixels per inch. The three lower density buckets use the bucket value
		// itself; the higher ones and any intermediate density use the measured xdpi.
		switch (metrics.densityDpi) {

		case DisplayMetrics.DENSITY_LOW:
		case DisplayMetrics.DENSITY_MEDIUM:
		case DisplayMetrics.DENSITY_HIGH:

			widthInchScreen = metrics.densityDpi;
			break;
		case DisplayMetrics.DENSITY_XHIGH:
		case DisplayMetrics.DENSITY_XXHIGH:
		case DisplayMetrics.DENSITY_XXXHIGH:
		default:

			widthInchScreen = metrics.xdpi;
			break;

		}
		pxScreen = preferencias.getFloat("pxScreen", 0);
		// Worked example: 1080 px at 420 ppi gives 1080 / 420 * 25.4 = 65.31 mm, so the fallback
		// below is 1080 / 65.31, about 16.54 px per mm.
		float widthMmScreen = widthPixelScreen / widthInchScreen * 25.4f;
		widthScreen = widthPixelScreen;
		mmScreen = widthMmScreen;
		// A stored value of 0, which is also the default when the key is missing, means no saved
		// figure, so the metrics-based value is used.
		if (pxScreen == 0) {
			pxScreen = widthScreen / mmScreen;
		}
		Log.d("debug", "Display width: " + widthPixelScreen);
		Log.d("debug", "Screen width inch: " + widthPixelScreen / widthInchScreen);
		Log.d("debug", "Screen width mm: " + widthMmScreen);
		Log.d("debug", "Screen px: " + pxScreen);
		// pxScreen is re-read from preferences on each call before this, so the 0.1 is added once
		// per rebuild and does not pile up across resumes.
		pxScreen = (float) (pxScreen + 0.1);

		// Each entry rounds the constant to whole hundredths of a millimetre and scales it:
		// Math.round(1496.053f) / 100 = 14.96 mm, times 16.64 px/mm gives about 248.9 px.
		diameters = new float[] { pxScreen * ((Math.round(1496.053f)) / 100f),
				pxScreen * ((Math.round(1527.8839f)) / 100f),
				pxScreen * ((Math.round(1559.7148f)) / 100f),
				pxScreen * ((Math.round(1591.5458f)) / 100f),
				pxScreen * ((Math.round(1623.3767f)) / 100f),
				pxScreen * ((Math.round(1655.2076f)) / 100f),
				pxScreen * ((Math.round(1687.0385f)) / 100f),
				pxScreen * ((Math.round(1718.8694f)) / 100f),
				pxScreen * ((Math.round(1750.7004f)) / 100f),
				pxScreen * ((Math.round(1782.5311f)) / 100f),
				pxScreen * ((Math.round(1814.3622f)) / 100f),
				pxScreen * ((Math.round(1846.1931f)) / 100f),
				pxScreen * ((Math.round(1878.0239f)) / 100f),
				pxScreen * ((Math.round(1909.8549f)) / 100f),
				pxScreen * ((Math.round(1941.6859f)) / 100f),
				pxScreen * ((Math.round(1973.5166f)) / 100f),
				pxScreen * ((Math.round(2005.3477f)) / 100f),
				pxScreen * ((Math.round(2037.1786f)) / 100f),
				pxScreen * ((Math.round(2069.0093f)) / 100f),
				pxScreen * ((Math.round(2100.8403f)) / 100f),
				pxScreen * ((Math.round(2132.6714f)) / 100f),
				pxScreen * ((Math.round(2164.5022f)) / 100f),
				pxScreen * ((Math.round(2196.333f)) / 100f),
				pxScreen * ((Math.round(2228.164f)) / 100f),
				pxScreen * ((Math.round(2259.9949f)) / 100f),
				pxScreen * ((Math.round(2291.826f)) / 100f),
				pxScreen * ((Math.round(2323.6567f)) / 100f) };

		length = diameters.length;
		// Tying both border widths to pxScreen keeps each at one millimetre on screen, whatever
		// the display density.
		innerBorder = pxScreen;
		outerBorder = pxScreen;

		// Must run after diameters and length are set, since the map keys are the new diameter
		// values.
		loadEquivalentTable();

	}

}
